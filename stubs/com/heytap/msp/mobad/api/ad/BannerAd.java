/* Stand-in for the ad SDK's banner (see MobAdManager): its creative is a plain coloured strip. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String posId;
    private final TextView view;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        MobAdManager.load(posId, () -> {
            view.setText("Banner ad " + posId);
            view.setBackgroundColor(Color.rgb(30, 100, 200));
            listener.onAdReady();
            listener.onAdShow();
        }, error -> listener.onAdFailed(1, error));
    }

    public void destroyAd() {
        view.setText(null);
        view.setBackground(null);
    }
}
