/*
 * Drives each ad format through the MyOppoSdk singleton on a started MainActivity and checks the
 * screen, toasts, log and private SDK fields. Ad answers are main-looper posts, so each load or
 * show is followed by idle(). Listing a position id in mobad.nofill makes its loads fail.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hain.pcymn.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.params.INativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdTest extends GameTest {

    private final MyOppoSdk sdk = MyOppoSdk.getInstance();

    @Test
    public void bannerSitsAtBottomWithLoadedCreative() {
        MainActivity activity = start();
        sdk.showBanner();
        idle();
        // The banner is expected as the last view laid over the content frame.
        ViewGroup banner = (ViewGroup) last(activity);
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("Banner ad " + Constans.AD_BANNER_ID, creative(banner).getText().toString());
    }

    @Test
    public void interstitialShowsWhenReadyAndClosingOpensNativeBannerOnlyWhenShowSet() {
        MainActivity activity = start();
        // Counted first, so each close is checked for adding exactly one view, the native banner.
        int views = content(activity).getChildCount();
        closeInterstitial();
        assertEquals(views + 1, content(activity).getChildCount());
        assertEquals("Open " + Constans.AD_NativeBANNER_ID, text(last(activity), R.id.action_bn));
        // With "hide", a second close must add nothing.
        MainActivity.isshowbanner = "hide";
        closeInterstitial();
        assertEquals(views + 1, content(activity).getChildCount());
    }

    /**
     * Loads and shows an interstitial, then presses its positive button; the dismissal reaches the
     * ad's close callback, whose work the second idle() runs.
     */
    private void closeInterstitial() {
        sdk.loadMyAD();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void rewardVideoPlaysAndRewardsOrFailsOutOfFill() {
        start();
        sdk.loadVideo();
        idle();
        // Load, play and reward arrive as separate posts; one idle() is expected to run them all.
        assertEquals("完成任务、恭喜成功获取奖励", ShadowToast.getTextOfLatestToast());
        // An out-of-fill video load must show the failure toast.
        System.setProperty("mobad.nofill", Constans.VIDEO_POSITION_ID);
        sdk.loadVideo();
        idle();
        assertEquals("视频获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdShowsTakesClicksAndCloseOpensNativeBanner() {
        MainActivity activity = start();
        int views = content(activity).getChildCount();
        sdk.loadNativeAd();
        idle();
        // The container is part of the activity from start, so it is found by id.
        View ad = activity.findViewById(R.id.native_ad_container);
        assertShowsAd(ad, Constans.AD_NATIVE_ID, R.id.img_iv, R.id.click_bn);
        ShadowLog.clear();
        ad.findViewById(R.id.click_bn).performClick();
        ad.performClick();
        // Both the click button and the ad view itself must report a click, hence two entries.
        assertEquals(2, ShadowLog.getLogsForTag("NativeAd").stream()
                .filter(log -> log.msg.equals("click " + Constans.AD_NATIVE_ID)).count());
        // Closing must hide the ad and add exactly one content view.
        ad.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(views + 1, content(activity).getChildCount());
    }

    @Test
    public void outOfFillNativeAdFallsBackToInterstitial() {
        // Set before start, so native loads fail and must fall back to an interstitial dialog.
        System.setProperty("mobad.nofill", Constans.AD_NATIVE_ID);
        start();
        sdk.loadNativeAd();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void nativeBannerShowsAdAndCloseOrHideHidesIt() {
        MainActivity activity = start();
        sdk.initNativeBanner();
        idle();
        View banner = last(activity);
        assertShowsAd(banner, Constans.AD_NativeBANNER_ID, R.id.icon_iv, R.id.action_bn);
        // close_iv2 hides the banner; calling initNativeBanner again must leave a visible banner
        // last, which hideNativeBanner hides.
        banner.findViewById(R.id.close_iv2).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        sdk.initNativeBanner();
        idle();
        assertEquals(View.VISIBLE, last(activity).getVisibility());
        sdk.hideNativeBanner();
        assertEquals(View.GONE, last(activity).getVisibility());
    }

    @Test
    public void closedNativeIconAndBannerShowAgainEvery30Seconds() {
        // A verified adult record keeps the not-verified exit from ending the test early.
        System.setProperty("gamecenter.realname", "30");
        MainActivity activity = start();
        sdk.initNativeBanner();
        idle();
        View icon = content(activity).getChildAt(1);
        View banner = last(activity);
        for (int round = 0; round < 2; round++) {
            // Each round closes both, then 30 seconds of main-looper time must show both again;
            // two rounds check the reshow repeats.
            icon.findViewById(R.id.close_iv2).performClick();
            sdk.hideNativeBanner();
            assertEquals(View.GONE, icon.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void destroyingActivityDestroysInterstitialBannerVideoAndNativeAd() throws Exception {
        // Built directly rather than through start(), to keep the controller for destroy().
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        sdk.showBanner();
        sdk.loadMyAD();
        sdk.loadVideo();
        sdk.loadNativeAd();
        idle();
        // Still last: the interstitial is a dialog and the native ad fills its container in the
        // layout.
        TextView creative = creative((ViewGroup) last(controller.get()));
        controller.destroy();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // An emptied creative shows the banner was destroyed.
        assertEquals("", creative.getText().toString());
        assertFalse(((INativeAdData) field("mINativeAdData")).isAdValid());
        assertFalse(((RewardVideoAd) field("mRewardVideoAd")).isReady());
    }

    /**
     * Images arrive from a background load, so both pictures are polled with waitForImage.
     */
    private static void assertShowsAd(View ad, String posId, int pictureId, int buttonId) {
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Title of " + posId, text(ad, R.id.title_tv));
        assertEquals("Description of " + posId, text(ad, R.id.desc_tv));
        assertEquals("Open " + posId, text(ad, buttonId));
        assertNotNull(waitForImage(ad.findViewById(pictureId)));
        assertNotNull(waitForImage(ad.findViewById(R.id.logo_iv)));
    }

    private static TextView creative(ViewGroup banner) {
        return (TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
    }

    /**
     * Throws NoSuchFieldException if the private field is renamed.
     */
    private Object field(String name) throws Exception {
        Field field = MyOppoSdk.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(sdk);
    }
}
