package demo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;

/** Starts the game as the manifest does and reads its screen. */
abstract class GameTest {

    @After
    public void clearSettings() {
        // System properties and isshowbanner outlive a test, so each is reset here. Otherwise the
        // next test would start out of fill, verified, or with the banner hidden.
        System.clearProperty("gamecenter.realname");
        System.clearProperty("mobad.nofill");
        MainActivity.isshowbanner = "show";
    }

    MainActivity start() {
        // setup() creates, starts and resumes the activity as a launch does. idle() then delivers
        // the SDK answers that were posted during startup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game laid over the activity's content, in the order it added them. */
    static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static View last(MainActivity activity) {
        return content(activity).getChildAt(content(activity).getChildCount() - 1);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The picture an ImageView shows once the image loader's background load has finished. */
    static Drawable waitForImage(View view) {
        ImageView image = (ImageView) view;
        // Polls for up to 200 × 10 ms = 2 s. A picture that never loads gives null.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared.
                Thread.currentThread().interrupt();
            }
            idle();
        }
        return image.getDrawable();
    }
}
