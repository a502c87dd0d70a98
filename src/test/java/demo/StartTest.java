/*
 * Checks the screen right after start: the native ad container hidden, the icon ad at content
 * child 1 visible with its title hidden and its icon loaded, and the floating window at child 2
 * placed 120 pixels down.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;

import com.hain.pcymn.nearme.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTest {

    @Test
    public void startShowsIconAdAndFloatWindowAndHidesNativeAd() {
        MainActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        View icon = content(activity).getChildAt(1);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, icon.findViewById(R.id.title_tv).getVisibility());
        View floatWindow = content(activity).getChildAt(2);
        assertEquals(View.VISIBLE, floatWindow.getVisibility());
        assertEquals(120, ((FrameLayout.LayoutParams) floatWindow.getLayoutParams()).topMargin);
        // The icon arrives from a background load, so it is polled.
        assertNotNull(waitForImage(icon.findViewById(R.id.icon_iv)));
    }
}
