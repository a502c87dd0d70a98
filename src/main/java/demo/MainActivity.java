/*
 * Ties the game screen to the MyOppoSdk singleton: creation registers this activity and adds the
 * floating window, back goes to the exit flow, and destruction releases the ads.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class MainActivity extends Activity {

    /** "show" lets a closed interstitial or native ad open the native banner. */
    public static String isshowbanner = "show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyOppoSdk.getInstance().setAdActivity(this);
        MyOppoSdk.getInstance().initFloatView(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true keeps the default back handling from finishing the activity; exitGame
            // decides.
            MyOppoSdk.getInstance().exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        MyOppoSdk.getInstance().DestroyMyAD();
        super.onDestroy();
    }
}
