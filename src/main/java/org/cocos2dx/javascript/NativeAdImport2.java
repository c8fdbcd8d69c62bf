/*
 * Loads native ads for its own fixed slot and passes each ad's text and image URLs to the game's
 * script through squareBindBannerAd, which draws it. A load success keeps the first ad in
 * mINativeAdData. ShowNativeAd then builds JSON from that ad and, if the ad is valid, reports an
 * impression on the UI thread against native_ad_container2. Clicks from the script go to the ad
 * through the action_bn2 view. Static entry points act on _appInstance, so an instance must be
 * built before any of them is called.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.jjyx777.nearme.gamecenter.R;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class NativeAdImport2 implements INativeAdListener {
    private AppActivity activity;
    private NativeAd mNativeAd;
    private INativeAdData mINativeAdData;
    /**
     * Each constructor overwrites this, and every static method dereferences it without a null
     * check.
     */
    private static NativeAdImport2 _appInstance;
    private static String Tag = "NativeAdImport AD====";
    public NativeAdImport2(AppActivity activity) {
        this.activity = activity;
        _appInstance = this;
        mNativeAd = new NativeAd(activity, "345110", this);
        mNativeAd.loadAd();

    }

    public static void LoadNativeAd() {
        _appInstance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appInstance.loadNativeAd();
            }
        });
    }

    public static void HideNativeAd() {
        _appInstance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appInstance.loadNativeAd();
            }
        });
    }

    /**
     * Builds JSON from only the non-null values among title, desc, imageUrl (first icon file's
     * URL) and iconAd (logo file's URL). For example, an ad with a description and one icon but no
     * title or logo gives desc and imageUrl only. When no ad is stored yet, it requests a load and
     * returns null; it also returns null if the JSON step throws.
     */
    public static String ShowNativeAd() {
        Log.d(Tag, "ShowNativeAd");
        Log.d(Tag, String.valueOf(_appInstance.mINativeAdData));
        if (_appInstance.mINativeAdData != null) {
            String title = _appInstance.mINativeAdData.getTitle(); //广告标题
            String desc = _appInstance.mINativeAdData.getDesc(); //广告描述
            String imageUrl = null;
            String iconAd = null;
            if (_appInstance.mINativeAdData.getIconFiles() != null && _appInstance.mINativeAdData.getIconFiles().size() > 0) {
                imageUrl = _appInstance.mINativeAdData.getIconFiles().get(0).getUrl(); //广告icon地址
            }

            if (_appInstance.mINativeAdData.getLogoFile() != null) {
                iconAd = _appInstance.mINativeAdData.getLogoFile().getUrl(); //广告logo地址
            }

            JSONObject object = new JSONObject();
            try {
                if (title != null)
                    object.put("title", title);
                if (desc != null)
                    object.put("desc", desc);
                if (imageUrl != null)
                    object.put("imageUrl", imageUrl);
                if (iconAd != null)
                    object.put("iconAd", iconAd);
                // Invalid ads still get their JSON returned, but no impression is reported for
                // them.
                if (_appInstance.mINativeAdData.isAdValid()) {
                    _appInstance.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            _appInstance.showNativeAd();
                        }
                    });
                }
                return object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The load's success callback calls this method again once data arrives.
            LoadNativeAd();
        }

        return null;
    }

    public static void onClickNativeAd() {
        _appInstance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appInstance.clickNativeAd();
            }
        });

    }

    /**
     * Reports a script-side click to the ad as coming from action_bn2; mINativeAdData must be
     * non-null by then.
     */
    void clickNativeAd() {
        View targetView = activity.findViewById(R.id.action_bn2);
        mINativeAdData.onAdClick(targetView);
    }

    public void loadNativeAd() {
        mNativeAd.loadAd();
    }

    public void hideNativeAd() {
        mNativeAd.loadAd();
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        Log.d(Tag, "onAdError =" + nativeAdError.getMsg());
        Log.d(Tag, "onAdError =" + iNativeAdData.getDesc());
    }

    /**
     * 广告拉取失败回调
     * @param nativeAdError 广告拉取失败的错误信息
     */
    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.d(Tag, "onAdFailed =" + nativeAdError.getMsg());
    }

    /**
     * 广告拉取成功回调
     * @param list 自然广告数据
     */
    @Override
    public void onAdSuccess(List list) {
        Log.d(Tag, "onAdSuccess");
        // With a null or empty list the old ad data stays, so the call below either resends that
        // ad or, if there was never one, starts another load.
        if (list != null && list.size() > 0) {
            //只取第一条广告
            mINativeAdData = (INativeAdData) list.get(0);
        }
        onAdSuccess();
    }

    public void onAdSuccess() {
        String nativeAdjson = ShowNativeAd();
        if (nativeAdjson != null) {
            // 转义后放入单引号包裹的 JS 字符串
            final String escapedJson = nativeAdjson.replace("\\", "\\\\").replace("'", "\\'");
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON is escaped beforehand, with backslashes first and single quotes
                    // second, so it survives the single-quoted literal. For example, a desc of
                    // it's serializes as it's and is sent as it\'s, which JS reads back as it's.
                    String scriptStr = "cc.gameManager.getManisSDK().squareBindBannerAd('" + escapedJson + " ');";
                    Log.i("onAdSuccess cb", scriptStr);
                    Cocos2dxJavascriptJavaBridge.evalString(scriptStr);
                }
            });
        }
    }

    /**
     * Runs on the UI thread after ShowNativeAd finds a valid ad; it relies on mINativeAdData being
     * set.
     */
    public void showNativeAd() {
        mINativeAdData.onAdShow(activity.findViewById(R.id.native_ad_container2));
    }
}
