package demo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.After;
import org.robolectric.Robolectric;

/** Starts the game as the manifest does and reads its screen. */
abstract class GameTest {

    @After
    public void clearSettings() {
        System.clearProperty("gamecenter.realname");
        System.clearProperty("mobad.nofill");
        MainActivity.isshowbanner = "show";
    }

    MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The n-th view that the game laid over its content, in the order it added them. */
    static View content(MainActivity activity, int n) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(n);
    }

    /** The picture an ImageView shows once the image loader's background load has finished. */
    static Drawable waitForImage(View view) {
        ImageView image = (ImageView) view;
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle();
        }
        return image.getDrawable();
    }
}
