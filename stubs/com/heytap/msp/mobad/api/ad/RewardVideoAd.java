/* Stand-in for the ad SDK's reward video (see MobAdManager): playing it runs to its end at once. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        MobAdManager.load(posId, () -> {
            ready = true;
            listener.onAdSuccess();
        }, error -> listener.onAdFailed(1, error));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            MobAdManager.post(() -> listener.onVideoPlayError("video not ready"));
            return;
        }
        ready = false;
        MobAdManager.post(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
        });
    }

    public void destroyAd() {
        ready = false;
    }
}
