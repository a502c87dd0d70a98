/*
 * Checks the sign-in flow that starting MainActivity runs through the game-center SDK: login and
 * user info, the role report, the real-name check, the exit on back and the floating window. The
 * gamecenter.realname property sets the player's verified age before start(); unset means not
 * verified.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest extends GameTest {

    @Test
    public void loginFetchesUserInfoWithIssuedTokenAndReportsDefaultRole() {
        start();
        GameCenterSDK sdk = GameCenterSDK.getInstance();
        // servedUserInfo is set only when doGetUserInfo got the token and ssoid that doLogin
        // issued, so non-null proves they were passed on.
        assertNotNull(sdk.servedUserInfo);
        assertEquals("default", sdk.reportedRole.roleName);
    }

    @Test
    public void realNameAgeShowsMinorOrAdultToastAndNonNumberShowsNothing() {
        System.setProperty("gamecenter.realname", "12");
        start();
        assertEquals("已实名但未成年，CP开始处理防沉迷", ShadowToast.getTextOfLatestToast());
        // Each start() builds a new activity and reruns the check with the current property.
        System.setProperty("gamecenter.realname", "18");
        start();
        assertEquals("已实名且成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());
        System.setProperty("gamecenter.realname", "unknown");
        start();
        // A record that is not a number adds no toast, leaving the count at two.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void notVerifiedShowsMessageThenEndsGameAfterOneSecond() {
        MainActivity activity = start();
        assertEquals("请先完成实名认证再进行游戏", ShadowToast.getTextOfLatestToast());
        // The end waits one second of looper time, then finishes the activity and marks the
        // process killed.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backKeyExitsGameThenShutsAdsDown() {
        System.setProperty("gamecenter.realname", "30");
        MainActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Exiting also shuts the ad SDK down, so a video load afterwards fails.
        MyOppoSdk.getInstance().loadVideo();
        idle();
        assertEquals("视频获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatWindowDragsAndTouchOpensMoreGames() {
        // Child 2 of the content frame is the floating window, after the layout and the icon ad.
        View floatWindow = content(start()).getChildAt(2);
        floatWindow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floatWindow.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 60, 0));
        floatWindow.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40, 60, 0));
        // Moving from (10,10) to (40,60) shifts the window by the difference, 30 and 50.
        assertEquals(30f, floatWindow.getTranslationX(), 0f);
        assertEquals(50f, floatWindow.getTranslationY(), 0f);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(GameCenterSDK.ACTION_LEISURE_SUBJECT, app.getNextStartedActivity().getAction());
        // Exactly one activity, the leisure-subject action, must start from the gesture.
        assertNull(app.getNextStartedActivity());
    }
}
