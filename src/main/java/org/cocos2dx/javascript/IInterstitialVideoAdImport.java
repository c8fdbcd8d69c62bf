/*
 * Wraps one interstitial video ad. The constructor creates the ad with itself as listener and
 * preloads it. The static showInterstitialAd shows the ad on the UI thread through _appInstance,
 * the latest instance, which must exist first. A close, or failure code 10006, starts the next
 * preload; the other callbacks only log or do nothing.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class IInterstitialVideoAdImport implements IInterstitialVideoAdListener {
    private InterstitialVideoAd mInterstitialAd;
    private AppActivity activity;
    private static String Tag = "IInterstitialAdImport AD====";
    /**
     * Each constructor overwrites this, and the static entry point reads it without a null check.
     */
    private static IInterstitialVideoAdImport _appInstance;
    public IInterstitialVideoAdImport(AppActivity activity,String adId){
        this.activity = activity;
        _appInstance = this;
        mInterstitialAd = new InterstitialVideoAd(activity, adId, this);
        mInterstitialAd.loadAd();

    }

    public static void showInterstitialAd(){

        Log.d("AdImpo AD====","開始展示video InterstitialAd廣告");
        _appInstance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appInstance.showInterAD();
            }
        });
    }

    public void showInterAD(){
        //调用该方法时若有广告物料被预加载则会激活广告样式展示
        if(null != mInterstitialAd){
            mInterstitialAd.showAd();
        }
    }

    public void loadInterAd(){
        if(null != mInterstitialAd){
            mInterstitialAd.loadAd();
        }
    }
    @Override
    public void onAdReady() {
        Log.d(Tag,"onAdReady ");
    }

    @Override
    public void onAdShow() {
        Log.d(Tag,"onAdShow ");
    }

    @Override
    public void onAdFailed(String msg) {

    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.d(Tag,"onAdFailed =" + code + ",msg =" + msg);
        if (code == 10006) {
            //再次拉取广告，进行预加载，以便下次继续展示
            loadInterAd();
        }
    }

    @Override
    public void onVideoPlayComplete() {

    }

    @Override
    public void onAdClose() {
        // Reloading after every close keeps material preloaded for the next showInterstitialAd;
        // unlike the plain interstitial, no banner state is touched here.
        loadInterAd();
    }

    @Override
    public void onAdClick() {
        Log.d(Tag,"onAdClick ");
    }
}
