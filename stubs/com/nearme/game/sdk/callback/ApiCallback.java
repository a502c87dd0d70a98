/* Stand-in for the game-center SDK's answer callback (see GameCenterSDK). */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String msg, int resultCode);
}
