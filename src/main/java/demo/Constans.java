package demo;

/**
 * App and ad position ids. The real ids are not part of this project: these are placeholders.
 */
public class Constans {
    public static final String SDK_APPID = "game-app-secret";
    public static final String AD_APPID = "ad-app-id";
    /**
     * Tests list these ids in the comma-separated property mobad.nofill, so an id that holds a
     * comma could never be matched there.
     */
    public static final String AD_BANNER_ID = "banner-pos";
    public static final String AD_INTERSTIAL_ID = "interstitial-pos";
    public static final String VIDEO_POSITION_ID = "video-pos";
    public static final String AD_NATIVE_ID = "native-pos";
    public static final String AD_NativeBANNER_ID = "native-banner-pos";
    public static final String AD_NativeICON_ID = "native-icon-pos";
}
