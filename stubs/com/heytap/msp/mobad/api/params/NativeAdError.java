/* Stand-in for the ad SDK's native ad error (see MobAdManager). */
package com.heytap.msp.mobad.api.params;

public class NativeAdError {
    private final String msg;

    public NativeAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
