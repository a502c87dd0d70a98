/*
 * Stand-in for the game-center SDK, a sign-in service that this project cannot have: it keeps one
 * local player. Every answer is posted to the main looper. The player's real-name record is the
 * system property "gamecenter.realname" (unset: not verified), set only by a test.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GameCenterSDK {

    public static final String ACTION_LEISURE_SUBJECT = "com.nearme.gamecenter.action.LEISURE_SUBJECT";
    private static GameCenterSDK instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String token, ssoid;
    /** What the game reported and asked for, kept as the service would. */
    public ReportUserGameInfoParam reportedRole;
    public String servedUserInfo;

    private GameCenterSDK(Context context) {
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(context);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Context activity, ApiCallback callback) {
        token = UUID.randomUUID().toString();
        ssoid = String.valueOf(Math.abs(token.hashCode()));
        handler.post(() -> callback.onSuccess("login success"));
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        handler.post(() -> {
            if (token == null) {
                callback.onFailure("not signed in", 1001);
                return;
            }
            try {
                callback.onSuccess(new JSONObject().put("token", token).put("ssoid", ssoid).toString());
            } catch (JSONException e) {
                callback.onFailure(e.getMessage(), 1001);
            }
        });
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        handler.post(() -> {
            if (token != null && token.equals(param.token) && ssoid.equals(param.ssoid)) {
                servedUserInfo = "{\"ssoid\":\"" + ssoid + "\",\"nickName\":\"player\"}";
                callback.onSuccess(servedUserInfo);
            } else {
                callback.onFailure("token or ssoid not valid", 1001);
            }
        });
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        handler.post(() -> {
            if (token == null) {
                callback.onFailure("not signed in", 1001);
            } else {
                reportedRole = param;
                callback.onSuccess("report success");
            }
        });
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        String record = System.getProperty("gamecenter.realname");
        handler.post(() -> {
            if (record == null) {
                callback.onFailure("请先完成实名认证再进行游戏", 1013);
            } else {
                callback.onSuccess(record);
            }
        });
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        handler.post(callback::exitGame);
    }

    public void jumpLeisureSubject() {
        context.startActivity(new Intent(ACTION_LEISURE_SUBJECT).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
