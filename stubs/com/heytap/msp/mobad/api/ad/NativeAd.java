/*
 * Stand-in for the ad SDK's native ad (see MobAdManager): its picture, icon and logo are plain
 * solid-colour PNG files written to the app's cache directory.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final Context context;
    private final String posId;
    private final INativeAdListener listener;
    private boolean destroyed;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.load(posId, () -> listener.onAdSuccess(Collections.singletonList(new Data())),
                error -> listener.onAdFailed(new NativeAdError(error)));
    }

    public void destroyAd() {
        destroyed = true;
    }

    private INativeAdFile png(String name, int width, int height, int color) {
        File file = new File(context.getCacheDir(), posId + "_" + name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("NativeAd", "cannot write " + file, e);
        }
        String url = Uri.fromFile(file).toString();
        return () -> url;
    }

    private class Data implements INativeAdData {
        private final INativeAdFile img = png("img", 640, 320, Color.rgb(30, 100, 200));
        private final INativeAdFile icon = png("icon", 512, 512, Color.rgb(40, 160, 70));
        private final INativeAdFile logo = png("logo", 48, 24, Color.GRAY);

        public String getTitle() {
            return "Title of " + posId;
        }

        public String getDesc() {
            return "Description of " + posId;
        }

        public String getClickBnText() {
            return "Open " + posId;
        }

        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(img);
        }

        public List<INativeAdFile> getIconFiles() {
            return Collections.singletonList(icon);
        }

        public INativeAdFile getLogoFile() {
            return logo;
        }

        public boolean isAdValid() {
            return !destroyed;
        }

        public void onAdShow(View view) {
            Log.i("NativeAd", "impression " + posId);
        }

        public void onAdClick(View view) {
            Log.i("NativeAd", "click " + posId);
        }
    }
}
