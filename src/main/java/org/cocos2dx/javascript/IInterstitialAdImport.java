/*
 * Wraps one interstitial ad for calls from the game's script layer. The constructor creates the
 * ad, registers itself as listener and preloads it. The static showInterstitialAd reaches the
 * latest instance through _appInstance, so an instance must be constructed first. A show hides the
 * script-side banner, then shows the ad on the UI thread, and isShowing ties that show to the
 * close or failure callback that brings the banner back.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class IInterstitialAdImport implements IInterstitialAdListener {
    private InterstitialAd mInterstitialAd;
    private AppActivity activity;
    private static String Tag = "IInterstitialAdImport AD====";
    /**
     * Each constructor overwrites this, and the static entry points dereference it without a null
     * check.
     */
    private static IInterstitialAdImport _appInstance;
    private boolean isShowing = false;
    public IInterstitialAdImport(AppActivity activity,String adId){
        this.activity = activity;
        _appInstance = this;
        mInterstitialAd = new InterstitialAd(activity, adId);
        //添加广告监听器
        mInterstitialAd.setAdListener(this);
        //调用loadAd方法后广告物料将被预加载
        mInterstitialAd.loadAd();
    }


    /**
     * The script engine is reached through the GL thread, so the banner call is posted there
     * rather than run on the caller's thread.
     */
    public void setBannerShow(final boolean show){
        Log.d("AdImpo AD====","setBannerShow");
        _appInstance.activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String scriptStr = "cc.gameManager.getManisSDK().hideBannerAd();";
                if (show) {
                    scriptStr = "cc.gameManager.getManisSDK().showBannerAd();";
                }
                Log.i("setBannerShow cb", scriptStr);
                Cocos2dxJavascriptJavaBridge.evalString(scriptStr);
            }
        });
    }

    /**
     * The banner is hidden before the interstitial shows and restored in onAdClose, or in
     * onAdFailed when the show fails.
     */
    public static void showInterstitialAd(){
        _appInstance.setBannerShow(false);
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
            // Set before showAd so that a failure raised by this show finds the flag and restores
            // the banner.
            isShowing = true;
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
        // Only code 10006 starts another preload; any other failure just logs, plus the banner
        // restore below when a show was pending.
        if (code == 10006) {
            //再次拉取广告，进行预加载，以便下次继续展示
            loadInterAd();
        }
        // A failed show never closes, so the banner hidden for it is restored here.
        if (isShowing) {
            isShowing = false;
            setBannerShow(true);
        }
    }


    @Override
    public void onAdClose() {
        // Clearing the flag keeps a later load failure from restoring the banner a second time,
        // and the preload gives the next showInterstitialAd material to show.
        isShowing = false;
        loadInterAd();
        setBannerShow(true);

    }

    @Override
    public void onAdClick() {
        Log.d(Tag,"onAdClick ");
    }
}
