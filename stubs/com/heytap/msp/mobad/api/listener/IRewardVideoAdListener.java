/* Stand-in for the ad SDK's reward video listener (see MobAdManager). */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int errCode, String errMsg);

    void onAdFailed(String errMsg);

    void onAdClick(long playedTime);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String reason);

    void onVideoPlayClose(long playedTime);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
