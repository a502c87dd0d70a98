/* Stand-in for the ad SDK's interstitial (see MobAdManager): its creative is a plain dialog. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean ready;
    private AlertDialog dialog;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.load(posId, () -> {
            ready = true;
            listener.onAdReady();
        }, error -> listener.onAdFailed(1, error));
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        dialog = new AlertDialog.Builder(activity)
                .setMessage("Interstitial ad " + posId)
                .setPositiveButton("关闭", null)
                .setOnDismissListener(d -> listener.onAdClose())
                .show();
        MobAdManager.post(listener::onAdShow);
    }

    public void destroyAd() {
        ready = false;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
