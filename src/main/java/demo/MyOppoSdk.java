/*
 * Wraps the game-center SDK and the mobile ad SDK behind one lazily created singleton that a
 * MainActivity drives. initSDkInApp and initOppoAdSdk set up the two SDKs from a Context.
 * setAdActivity then stores the activity in a static field that later calls use for views, toasts
 * and SDK calls, so it must run before the login, ad and exit methods. Login chains token
 * retrieval, a user-info request and a role report, while the verified-info result can show a
 * toast or end the process. Ads come as a banner, an interstitial, a reward video and three native
 * slots, each shown by adding views to the activity's content, with a handler reloading two native
 * slots every 30 seconds until DestroyMyAD.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.hain.pcymn.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOppoSdk {

    /**
     * The shared object that getInstance returns; it stays null until the first getInstance call.
     */
    private static MyOppoSdk instance;
    /**
     * Static so every instance method and every anonymous callback reaches the same activity; it
     * is null until setAdActivity stores it, and the methods here dereference it without checking.
     */
    private static MainActivity ADContext;

    private InterstitialAd mInterstitialAd;
    private RewardVideoAd mRewardVideoAd;

    private LinearLayout adMiniLayout;
    private AQuery mAQuery;
    private BannerAd mBannerAd;
    /**
     * Three separate native slots: a large image card, a text/icon banner and an icon. Each is
     * paired with the INativeAdData field on the next line, which holds the first item from that
     * slot's last successful load.
     */
    private NativeAd mNativeAd, mNativeBannerAd,mNativeIconAd;
    private INativeAdData mINativeAdData, mINativeBannerAdData,mINativeIconAdData;
    private String mRewardTips;

    private final static String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取奖励";
    private final static String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取奖励";
    private final static String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取奖励";
    private final static String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取奖励";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this instance, so
     * getInstance must first run on a thread that has one, normally the main thread.
     */
    private Handler bannerhandler=new Handler();
    /**
     * Refresh loop for the two native slots; setAdActivity posts it once.
     */
    private Runnable bannerrunnable=new Runnable(){
        @Override
        public void run() {
            //刷新banner数据
            if(mNativeBannerAd!=null) {
                mNativeBannerAd.loadAd();
            }
            if(mNativeIconAd!=null) {
                mNativeIconAd.loadAd();
            }
            // Reposting itself is what keeps the loop going. Posted at t = 0 by setAdActivity, it
            // runs at 30 s, 60 s, 90 s and so on, and only removeCallbacks in DestroyMyAD stops
            // it.
            bannerhandler.postDelayed(this, 30*1000);
        }
    };

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static MyOppoSdk getInstance() {
        if (instance == null) {
            instance = new MyOppoSdk();
        }
        return instance;
    }

    //初始化SDK inApp
    public void initSDkInApp(Context context) {
        // Any exception inside this reflection step is swallowed, so SDK initialisation on the
        // next line always runs.
        closeAndroidPDialog();
        GameCenterSDK.init(Constans.SDK_APPID, context);
    }

    //sdk退出
    public void exitGame() {
        // The process exit and exitMyAD run only when the SDK invokes exitGame on this callback.
        GameCenterSDK.getInstance().onExit(ADContext, new GameExitCallback() {
            @Override
            public void exitGame() {
                AppUtil.exitGameProcess(ADContext);
                //SDK退出
                exitMyAD();
            }
        });
    }

    //跳转更多游戏
    public void moreGame() {
        Log.e("test", "moreGame");
        // Also reached from the floating window's touch handler in initFloatView.
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    //初始化广告activity
    public void setAdActivity(MainActivity ADContext) {
        // Stored first because initNativeLayout, gameLogin and initNativeIcon all read ADContext.
        MyOppoSdk.ADContext = ADContext;
        // 初始化imageLoader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ADContext));
        // Order matters for overlap: addContentView stacks later children on top, so the image
        // card is added beneath the icon view that initNativeIcon adds afterwards.
        initNativeLayout();
        gameLogin();
        initNativeIcon();
        // initNativeIcon has already loaded the icon once, so this only schedules the first
        // refresh, 30 seconds from now.
        bannerhandler.postDelayed(bannerrunnable, 30*1000);
    }

    /**
     * Reaches the process's ActivityThread through reflection and sets its private boolean
     * mHiddenApiWarningShown to true.
     */
    private void closeAndroidPDialog() {
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // A null receiver works because currentActivityThread is a static method; the call
            // returns the current ActivityThread object.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful login triggers the token lookup and the role report. getVerifiedInfo is
     * issued right after doLogin is sent, without waiting for the login result, so the two
     * requests run independently.
     */
    public void gameLogin() {
        GameCenterSDK.getInstance().doLogin(ADContext, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                //登录成功后回调
                doGetTokenAndSsoid();
                //上报登录角色信息
                sendRoleInfo();
            }

            @Override
            public void onFailure(String msg, int resultCode) {
            }
        });
        getVerifiedInfo();
    }

    /**
     * Both callbacks ignore their results, so the request is made but nothing is kept from it.
     */
    private void doGetUserInfoByCpClient(final String token, final String ssoid) {
        ReqUserInfoParam infoParam = new ReqUserInfoParam(token, ssoid);
        GameCenterSDK.getInstance().doGetUserInfo(infoParam, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String msg, int resultCode) {
            }
        });
    }

    /**
     * The success string must be a JSON object with string fields "token" and "ssoid".
     */
    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when a key is missing; the catch below only
                    // prints it, so the user-info request is then skipped.
                    String token = jsonObject.getString("token");
                    String ssoid = jsonObject.getString("ssoid");
                    doGetUserInfoByCpClient(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }

    private void sendRoleInfo() {
        //上报登录角色信息，使用默认参数
        ReportUserGameInfoParam infoParam = new ReportUserGameInfoParam("default", "default", 0, "default", "default", "default", null);
        GameCenterSDK.getInstance().doReportUserGameInfoData(infoParam, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String msg, int resultCode) {
            }
        });
    }

    private void getVerifiedInfo() {
        //获取实名认证信息
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The result is read as an age. For example, "17" gives the under-18 toast and
                    // "18" gives the adult toast; a non-numeric string throws
                    // NumberFormatException, which the catch prints, and no toast is shown.
                    int age = Integer.parseInt(result);
                    if (age < 18) {
                        //已实名但未成年，CP开始处理防沉迷
                        Toast.makeText(ADContext, "已实名但未成年，CP开始处理防沉迷", Toast.LENGTH_SHORT).show();
                    } else {
                        //已实名且成年，尽情玩游戏吧~
                        Toast.makeText(ADContext, "已实名且成年，尽情玩游戏吧~", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int resultCode) {
                // Only two codes are handled. 1012 does nothing, 1013 shows the message and ends
                // the process, and any other code is ignored.
                if (resultCode == 1012) {
                    //网络未连接
                } else if (resultCode == 1013) {
                    //CP需中断游戏引导用户实名后再进行游戏
                    Toast.makeText(ADContext, msg, Toast.LENGTH_SHORT).show();
                    // The Handler binds to the callback thread's Looper. Ending the process 1000
                    // ms later, instead of at once, lets the toast be posted first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //关闭游戏
                            AppUtil.exitGameProcess(ADContext);
                        }
                    }, 1000);
                }
            }
        });
    }

    //初始化广告SDK
    public void initOppoAdSdk(Context applicationContext) {
        // Debug mode is switched on for the ad SDK.
        InitParams params = new InitParams.Builder().setDebug(true).build();
        MobAdManager.getInstance().init(applicationContext, Constans.AD_APPID, params);
    }

    //初始化广告组件
    public void showBanner() {
        // Each call adds a new bottom-centred container to the activity and replaces mBannerAd.
        // Containers from earlier calls stay in the view tree, and their ads are no longer
        // referenced here.
        LinearLayout bannerLayout = new LinearLayout(ADContext);
        bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        ADContext.addContentView(bannerLayout, adParams);

        LinearLayout childLayout = new LinearLayout(ADContext);
        childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        bannerLayout.addView(childLayout);

        mBannerAd = new BannerAd(ADContext, Constans.AD_BANNER_ID);
        IBannerAdListener listener = new IBannerAdListener() {
            @Override
            public void onAdFailed(String msg) {
                Log.e("test", "onAdFailed: " + msg);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Log.e("test", "onAdFailed: " + msg);
            }

            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdClick() {
            }

        };
        mBannerAd.setAdListener(listener);
        View view = mBannerAd.getAdView();
        // getAdView may return null. The ad is then still loaded below, but nothing is attached to
        // the layout.
        if (view != null) {
            childLayout.addView(view);
        }
        // Loaded only after the listener is set and the view is attached, so the callbacks and the
        // display are both in place.
        mBannerAd.loadAd();
    }

    //加载插屏
    public void loadMyAD() {
        // Each call builds a new interstitial and overwrites the field, so DestroyMyAD only
        // reaches the latest one.
        mInterstitialAd = new InterstitialAd(ADContext, Constans.AD_INTERSTIAL_ID);
        IInterstitialAdListener listener = new IInterstitialAdListener() {
            @Override
            public void onAdFailed(String msg) {
                Log.e("test",  "onAdFailed:errMsg=" + (null == msg ? "" : msg));
                // The string-form failure reloads the same ad, so repeated failures keep reloading
                // it with no limit. The int-form failure below does nothing.
                mInterstitialAd.loadAd();
            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdReady() {
                // Shown as soon as it is ready, so loadMyAD means load-and-show.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                // When the interstitial closes, the native banner is created only if
                // MainActivity.isshowbanner equals "show". Each call replaces the earlier banner view.
                if(MainActivity.isshowbanner.equals("show")){
                    initNativeBanner();
                }
            }

            @Override
            public void onAdClick() {
            }
        };
        mInterstitialAd.setAdListener(listener);
        mInterstitialAd.loadAd();
    }

    // 加载激励视频，准备成功后在onAdSuccess中播放
    public void loadVideo() {
        // A fresh RewardVideoAd with its listener is built on every call, so mRewardVideoAd always
        // refers to the one being loaded.
        initVideo();
        //视频显示
        // Fetch timeout is 3000 ms (3 seconds).
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000L).build();
        mRewardVideoAd.loadAd(params);
    }

    private void initVideo() {
        // Playback is driven by onAdSuccess below: once loading succeeds, the listener shows the
        // video only if isReady reports true.
        mRewardVideoAd = new RewardVideoAd(ADContext, Constans.VIDEO_POSITION_ID, new IRewardVideoAdListener() {
            @Override
            public void onReward(Object... args) {
                // Only a toast is shown; no reward is applied in this method.
                Toast.makeText(ADContext, REWARD_TOAST_TEXT, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLandingPageOpen() {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoPlayError(String reason) {
                // 视频播放错误返回的失败原因
                Log.e("test","onVideoPlayError"+reason);
                Toast.makeText(ADContext,"视频播放失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClick(long playedTime) {
                // 视频广告点击的回调
            }

            @Override
            public void onVideoPlayStart() {
                // 视频开始播放回调
            }

            @Override
           public void onLandingPageClose() {
            }

            @Override
            public void onVideoPlayClose(long playedTime) {
                // 视频播放中的 close 点击的回调
            }

            @Override
            public void onAdSuccess() {
                // Success on its own is not enough; isReady is checked again, and if it reports
                // false a failure toast is shown instead of the video.
                if(mRewardVideoAd.isReady()){
                    mRewardVideoAd.showAd();
                }else{
                    Toast.makeText(ADContext,"视频获取失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdFailed(int errCode, String errMsg) {
                // 广告请求失败
                Log.e("test","onVideoPlayError"+errMsg);
                // The int-form failure logs and shows a toast, while the string-form failure below
                // only logs.
                Toast.makeText(ADContext,"视频获取失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailed(String errMsg) {
                // 广告请求失败
                Log.e("test","onVideoPlayError"+errMsg);
            }
        });
    }

    //销毁SDK
    public void exitMyAD(){
        // Releases the ad SDK for the stored activity; exitGame calls this after the process-exit
        // call.
        MobAdManager.getInstance().exit(ADContext);
    }

    /**
     * Only the objects this class still references are destroyed, and the 30 s refresh stops.
     */
    public void DestroyMyAD(){
        // Removed before the native ads are destroyed, so a pending refresh cannot call loadAd on
        // a destroyed object.
        bannerhandler.removeCallbacks(bannerrunnable);
        if(mInterstitialAd!=null){
            mInterstitialAd.destroyAd();
        }
        if(mBannerAd!=null) {
            mBannerAd.destroyAd();
        }
        if(mRewardVideoAd!=null) {
            mRewardVideoAd.destroyAd();
        }
        if(mNativeAd!=null) {
            mNativeAd.destroyAd();
        }
        if(mNativeBannerAd!=null) {
            mNativeBannerAd.destroyAd();
        }
        if(mNativeIconAd!=null) {
            mNativeIconAd.destroyAd();
        }
    }

    /**
     * Builds the hidden image card used by showNativeAd: a vertical, centred container holding the
     * 640x320 layout, added to the activity's content.
     */
    private void initNativeLayout(){
        adMiniLayout=new LinearLayout(ADContext);
        adMiniLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        ADContext.addContentView(adMiniLayout, layoutParams);

        LayoutInflater inflater = ADContext.getLayoutInflater();
        // Inflated with a null parent, so the layout params come from the container it is added
        // to.
        View nativeView = inflater.inflate(R.layout.activity_native_text_img_640_320, null);
        adMiniLayout.addView(nativeView);

        // The activity-level lookup returns the first matching view in tree order. The card is
        // added before the banner and icon views, which reuse this id, so its container is the one
        // found here and in showNativeAd.
        ADContext.findViewById(R.id.native_ad_container).setVisibility(View.GONE);

    }
    /**
     * Each call re-creates the NativeAd and an AQuery bound to the whole activity, so the AQuery
     * id lookups in showNativeAd search the full view tree.
     */
    public void initNative() {
        // 初始化imageLoader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ADContext));
        mAQuery=new AQuery(ADContext);
        mNativeAd = new NativeAd(ADContext, Constans.AD_NATIVE_ID, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                // A null or empty list leaves the card hidden; only the first item is used.
                if (list != null && list.size() > 0) {
                    mINativeAdData = list.get(0);
                    showNativeAd();
                }
            }

            @Override
            public void onAdFailed(NativeAdError error) {
                Log.e("test","onAdFailed: " + error.getMsg());
                // A failed native load falls back to loadMyAD, which loads and then shows an
                // interstitial.
                loadMyAD();
            }

            @Override
            public void onAdError(NativeAdError error, INativeAdData adData) {
                Log.e("test","onAdError: " + error.getMsg());
            }
        });
    }

    /**
     * initNative builds the ad object first, so the null check normally passes and the load starts
     * at once.
     */
    public void loadNativeAd() {
        initNative();
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }
    private void showImage(String url, ImageView img) {
        // Loads the URL into the ImageView through the ImageLoader set up in setAdActivity or
        // initNative.
        ImageLoader.getInstance().displayImage(url, img);
    }

    private void showNativeAd() {

        // Nothing is shown unless the data exists and isAdValid reports true; otherwise the card
        // stays as it was.
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            ADContext.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            if((mINativeAdData.getImgFiles() != null &&
                    mINativeAdData.getImgFiles().size() > 0)){
                // Only the first image file is used.
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(),ADContext.findViewById(R.id.img_iv));
            }

            if(mINativeAdData.getLogoFile()!=null){
                showImage(mINativeAdData.getLogoFile().getUrl(),ADContext.findViewById(R.id.logo_iv));
            }
            // A null title or description becomes an empty string, so no null text is set.
            mAQuery.id(R.id.title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
            mAQuery.id(R.id.desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() :"");

            // Closing hides the card and, under the same "show" check as the interstitial close,
            // builds the native banner.
            mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ADContext.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    if(MainActivity.isshowbanner.equals("show")) {
                        initNativeBanner();
                    }
                }
            });
            // The container and the button both forward clicks to the ad data, so the SDK handles
            // either tap as an ad click.
            mAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeAdData.onAdClick(view);
                }
            });
            mAQuery.id(R.id.click_bn).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeAdData.onAdClick(view);
                }
            });
            // Exposure is reported on the container only after every field has been filled and the
            // click handlers set.
            mINativeAdData.onAdShow(ADContext.findViewById(R.id.native_ad_container));
        }

    }

    /**
     * The banner view currently attached to the activity; null until the first initNativeBanner
     * call.
     */
    private View nBannerView;
    private AQuery mBannerAQuery;
    /**
     * Can be called repeatedly, from the interstitial close and from the card's close button.
     */
    public void initNativeBanner() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = ADContext.getLayoutInflater();
        // Inflated each time this runs; the earlier copy and its ad are removed and destroyed first.
        if(nBannerView!=null) {
            ((ViewGroup) nBannerView.getParent()).removeView(nBannerView);
            mNativeBannerAd.destroyAd();
        }
        // Inflated with a null parent; addContentView on the next line supplies the MATCH_PARENT x
        // WRAP_CONTENT params.
        nBannerView = inflater.inflate(R.layout.activity_native_text_icon_512_512,null);

        ADContext.addContentView(nBannerView, layoutParams);
        mNativeBannerAd = new NativeAd(ADContext, Constans.AD_NativeBANNER_ID, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                mINativeBannerAdData = list.get(0);
                showNativeBanner();
            }

            @Override
            public void onAdFailed(NativeAdError error) {
                Log.e("test","onAdFailed: " + error.getMsg());
            }

            @Override
            public void onAdError(NativeAdError error, INativeAdData adData) {
                Log.e("test","onAdError: " + error.getMsg());
            }
        });
        // Hidden until the load succeeds; showNativeBanner makes it visible.
        nBannerView.setVisibility(View.GONE);
        mNativeBannerAd.loadAd();
        // Bound to nBannerView, so its id lookups stay inside this view and do not reach the
        // card's views with the same ids.
        mBannerAQuery=new AQuery(nBannerView);
    }

    private void showNativeBanner() {
        // The root view is made visible before the validity check below, so it shows even when the
        // data fails that check.
        nBannerView.setVisibility(View.VISIBLE);
        if (mINativeBannerAdData != null && mINativeBannerAdData.isAdValid()) {
            nBannerView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            if(mINativeBannerAdData!=null
                    && mINativeBannerAdData.getIconFiles() != null && mINativeBannerAdData.getIconFiles().size()>0){
                // Only the first icon file is used; if there are none, the icon view keeps
                // whatever it showed before.
                showImage(mINativeBannerAdData.getIconFiles().get(0).getUrl(),nBannerView.findViewById(R.id.icon_iv));
            }
            if(mINativeBannerAdData.getLogoFile()!=null){
                showImage(mINativeBannerAdData.getLogoFile().getUrl(),nBannerView.findViewById(R.id.logo_iv));
            }

            mBannerAQuery.id(R.id.title_tv).text(mINativeBannerAdData.getTitle() != null ? mINativeBannerAdData.getTitle() : "");
            mBannerAQuery.id(R.id.desc_tv).text(mINativeBannerAdData.getDesc() != null ? mINativeBannerAdData.getDesc() :"");

            // The action button shows the ad's click text, or an empty string, and forwards taps
            // to the SDK, just like the container below.
            mBannerAQuery.id(R.id.action_bn).text(mINativeBannerAdData.getClickBnText() != null ? mINativeBannerAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeBannerAdData.onAdClick(view);
                }
            });
            mBannerAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeBannerAdData.onAdClick(view);
                }
            });
            mBannerAQuery.id(R.id.close_iv2).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only hides the view. The ad is kept, and the 30 s refresh calls loadAd
                    // again; a successful load runs showNativeBanner, which makes the view visible
                    // again.
                    nBannerView.setVisibility(View.GONE);
                }
            });

            mINativeBannerAdData.onAdShow(nBannerView.findViewById(R.id.native_ad_container));
        }
    }
    public void hideNativeBanner(){
        // Hides the current banner view without destroying its ad; the next refresh can show it
        // again.
        nBannerView.setVisibility(View.GONE);
    }

    /**
     * The icon view added by initNativeIcon. It is created once from setAdActivity and refreshed
     * by the 30 s loop.
     */
    private View nIconView;
    private AQuery mIconAQuery;
    public void initNativeIcon() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = ADContext.getLayoutInflater();
        // Unlike initNativeBanner, no earlier view is removed here, so each call adds another view
        // to the activity.
        nIconView = inflater.inflate(R.layout.activity_native_text_nativeicon,null);

        ADContext.addContentView(nIconView, layoutParams);
        mNativeIconAd = new NativeAd(ADContext, Constans.AD_NativeICON_ID, new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                mINativeIconAdData = list.get(0);
                showNativeIcon();
            }

            @Override
            public void onAdFailed(NativeAdError error) {
                Log.e("test","icon=====onAdFailed: " + error.getMsg());
            }

            @Override
            public void onAdError(NativeAdError error, INativeAdData adData) {
                Log.e("test","icon====onAdError: " + error.getMsg());
            }
        });
        // Hidden until the first successful load; showNativeIcon makes it visible.
        nIconView.setVisibility(View.GONE);
        mNativeIconAd.loadAd();
        // Scoped to nIconView so ids like native_ad_container resolve inside the icon view.
        mIconAQuery=new AQuery(nIconView);
    }
    private void showNativeIcon() {
        nIconView.setVisibility(View.VISIBLE);
        if (mINativeIconAdData != null && mINativeIconAdData.isAdValid()) {
            nIconView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            if(mINativeIconAdData!=null
                    && mINativeIconAdData.getIconFiles() != null && mINativeIconAdData.getIconFiles().size()>0){
                // Prefers the first icon file and falls back to the first image file; with
                // neither, the icon view keeps its previous image.
                showImage(mINativeIconAdData.getIconFiles().get(0).getUrl(),nIconView.findViewById(R.id.icon_iv));
            }else if(mINativeIconAdData!=null
                    && mINativeIconAdData.getImgFiles() != null && mINativeIconAdData.getImgFiles().size()>0){
                showImage(mINativeIconAdData.getImgFiles().get(0).getUrl(),nIconView.findViewById(R.id.icon_iv));
            }
            if(mINativeIconAdData.getLogoFile()!=null){
                showImage(mINativeIconAdData.getLogoFile().getUrl(),nIconView.findViewById(R.id.logo_iv));
            }

            mIconAQuery.id(R.id.title_tv).text(mINativeIconAdData.getTitle() != null ? mINativeIconAdData.getTitle() : "");
            // AQuery acts on its last selected view, title_tv, so this hides the title.
            mIconAQuery.visibility(View.GONE);
            mIconAQuery.id(R.id.native_ad_container).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeIconAdData.onAdClick(view);
                }
            });
            // Closing only hides the view; the next successful refresh load shows it again.
            mIconAQuery.id(R.id.close_iv2).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nIconView.setVisibility(View.GONE);
                }
            });

            // Exposure is reported after the views are filled, on this view's own container.
            mINativeIconAdData.onAdShow(nIconView.findViewById(R.id.native_ad_container));
        }
    }

    /**
     * Marks the float as shown and opens a draggable float_window layout at x 0, y 120 for the
     * given activity.
     */
    public void initFloatView(final Activity act){
        isCanShow = true;
        EasyFloat.with(act)
                .setDragEnable(true)
                .setLayout(R.layout.float_window)
                .setLocation(0,120)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean b, String s, View view) {

                    }

                    @Override
                    public void show(@NotNull View view) {

                    }

                    @Override
                    public void hide(@NotNull View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {
                        //点击浮窗事件，跳转随机更多游戏
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            MyOppoSdk.getInstance().moreGame();
                        }
                    }

                    @Override
                    public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(@NotNull View view) {

                    }
                }).show();
    }

    /**
     * Boxed flag that starts false and is set to true when initFloatView runs.
     */
    Boolean isCanShow = false;
}
