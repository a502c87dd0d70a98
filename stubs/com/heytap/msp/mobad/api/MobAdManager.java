/*
 * Stand-in for the ad SDK, an ad service that this project cannot have: it serves plain local
 * creatives. Every answer is posted to the main looper. A load fails while the manager is not
 * initialized, or when its position is listed in the system property "mobad.nofill" (comma
 * separated, out of fill), which only a test sets.
 */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.function.Consumer;

public class MobAdManager {

    private static final MobAdManager INSTANCE = new MobAdManager();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private InitParams params;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params) {
        this.params = params;
    }

    public void exit(Context context) {
        params = null;
    }

    /** Answers a load of the position on the main looper: filled, or failed with the reason. */
    public static void load(String posId, Runnable filled, Consumer<String> failed) {
        HANDLER.post(() -> {
            InitParams params = INSTANCE.params;
            String error = params == null ? "ad SDK not initialized"
                    : Arrays.asList(System.getProperty("mobad.nofill", "").split(",")).contains(posId)
                    ? "no fill for " + posId : null;
            if (params != null && params.debug) {
                Log.d("MobAdManager", "load " + posId + ": " + (error == null ? "filled" : error));
            }
            if (error == null) {
                filled.run();
            } else {
                failed.accept(error);
            }
        });
    }

    public static void post(Runnable answer) {
        HANDLER.post(answer);
    }
}
