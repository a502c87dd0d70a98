/*
 * Runs the MyOppoSdk singleton's two app-level setup calls once, at process start, before any
 * activity.
 */
package demo;

import android.app.Application;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MyOppoSdk.getInstance().initSDkInApp(this);
        MyOppoSdk.getInstance().initOppoAdSdk(this);
    }
}
