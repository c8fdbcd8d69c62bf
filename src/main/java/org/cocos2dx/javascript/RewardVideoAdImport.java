/*
 * Wraps one rewarded-video ad for a Cocos2d-x JavaScript game. The constructor stores itself as
 * the single static instance and starts loading. Static entry points called from script then poll
 * readiness, request a load or show the ad. The isLoading flag is set when a load starts and
 * cleared by the success or failure callbacks, which keeps loads from overlapping. A reward
 * callback evaluates script on the GL thread, and closing or completing playback starts the next
 * load. The static methods dereference the shared instance, so the constructor must run before any
 * of them.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoAdImport implements IRewardVideoAdListener {
    private static String Tag = "RewardVideoAdImport AD====";

    private AppActivity activity;
    private RewardVideoAd mRewardVideoAd;
    /**
     * Every static method goes through this field, and each new construction overwrites it.
     */
    private static RewardVideoAdImport _appInstance;

    private String adId;
    /**
     * This is true from the start of a load until onAdSuccess or either onAdFailed overload runs.
     */
    private boolean isLoading = false;

    public RewardVideoAdImport(AppActivity activity, String adId) {
        this.activity = activity;
        _appInstance = this;
        this.adId = adId;
        loadVideo();
    }

    /**
     * Returns 1 only if the current ad is loaded, else 0. A 0 also starts a load unless one is
     * under way, so polling until 1 is the expected use.
     */
    public static int IsRewardAdReady() {
        if (_appInstance.mRewardVideoAd == null || !_appInstance.mRewardVideoAd.isReady()) {
            _appInstance.loadVideo();
            return 0;
        } else {
            return 1;
        }

    }

    public static void LoadRewardAd() {
        _appInstance.loadVideo();
    }

    /**
     * This posts the work to the UI thread and returns at once, before the ad is shown or any load
     * begins.
     */
    public static void ShowRewardAd() {
        Log.d(Tag, "\u958b\u59cb\u5c55\u793a\u5ee3\u544a");
        _appInstance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appInstance.showRewardedVideoAd();
            }
        });
    }

    /**
     * Both arguments are ignored. The script string is posted to the GL thread instead of being
     * evaluated on the listener's thread.
     */
    public void RewardAdFinishCallback(String jsonData, int i) {
        Log.e(Tag, "\u64ad\u653e\u5b8c\u6210\u8acb\u6c42\u734e\u52f5 \u50b3\u56dejs\u4ee3\u78bc");
        _appInstance.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("RewardAdFinishCallback", "cc.gameManager.getManisSDK().finished( );");
                Cocos2dxJavascriptJavaBridge.evalString("cc.gameManager.getManisSDK().finished( );");
            }
        });
    }

    /**
     * Every call replaces mRewardVideoAd with a new instance, dropping any ad already loaded, unless
     * a load is still under way. Fetch timeout is 3000 ms.
     */
    public void loadVideo() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // 创建奖励视频广告实例，传入当前activity及广告id
        mRewardVideoAd = new RewardVideoAd(activity, adId, this);
        // 构建广告请求参数
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        // 加载奖励视频广告
        mRewardVideoAd.loadAd(params);
    }


    @Override
    public void onAdClick(long clickTime) {
        Log.d(Tag, "onAdClick =" + clickTime);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.d(Tag, "onAdFailed =" + code + ",msg =" + msg);
        // Clearing the flag lets the next poll or show call start a fresh load.
        isLoading = false;
    }

    @Override
    public void onAdFailed(String s) {
        Log.d(Tag, "onAdFailed =" + s);
        isLoading = false;
    }

    @Override
    public void onAdSuccess() {
        Log.d(Tag, "onAdSuccess");
        // After success, isReady on this instance lets IsRewardAdReady return 1.
        isLoading = false;
    }

    @Override
    public void onLandingPageClose() {
        Log.d(Tag, "onLandingPageClose =");
    }

    @Override
    public void onLandingPageOpen() {
        Log.d(Tag, "onLandingPageOpen =");
    }

    @Override
    public void onReward(Object... rewardData) {
        Log.d(Tag, "onReward =" + rewardData);
        // The script callback fires on reward delivery, separately from the playback-complete and
        // close callbacks.
        RewardAdFinishCallback("", 0);
    }

    @Override
    public void onVideoPlayClose(long playTime) {
        Log.d(Tag, "onVideoPlayClose =" + playTime);
        // Close and complete both reload; the second is skipped while the first is under way.
        loadVideo();
    }

    @Override
    public void onVideoPlayComplete() {
        Log.d(Tag, "onVideoPlayComplete =");
        loadVideo();
    }

    @Override
    public void onVideoPlayError(String msg) {
        Log.d(Tag, "onVideoPlayError =" + msg);
    }

    @Override
    public void onVideoPlayStart() {
        Log.d(Tag, "onVideoPlayStart =");
    }

    /**
     * If the ad is not ready, nothing is shown and a load starts instead, so the caller has to
     * request the show again later.
     */
    public void showRewardedVideoAd() {
        if (mRewardVideoAd == null) {
            // no ad instance, nothing to show
        } else {
            if (mRewardVideoAd.isReady()) {
                mRewardVideoAd.showAd();
            } else {
                loadVideo();
            }
        }

    }
}
