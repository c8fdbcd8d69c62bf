package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Wraps one banner ad. The static show/hide calls act on the most recently constructed instance.
 */
public class IBannerAdImport implements IBannerAdListener {

    private BannerAd mBannerAd;
    private String adId;
    private AppActivity activity;
    private static String Tag = "IBannerAdImport AD====";
    private boolean isReady = false;

    private static IBannerAdImport _appInstance;
    public IBannerAdImport(AppActivity activity, String adId){
        this.activity = activity;
        this.adId = adId;
        _appInstance = this;
        createBanner();
    }

    /**
     * Switches to the UI thread. Throws NullPointerException if no instance has been constructed
     * yet.
     */
    public static void hideGameIngBanner(){
        Log.d(Tag,"hideGameIngBanner =");
        _appInstance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appInstance.hideBanner();
            }
        });
    }

    public static void showGameIngBanner(){
        Log.d(Tag,"showGameIngBanner =");
        _appInstance.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appInstance.showBanner();
            }
        });

    }

    /**
     * Builds a new BannerAd on every call, in place of the last one, adds its view to
     * mMainFrameLayout if one is returned, then starts loading.
     */
    public void createBanner(){
        if (mBannerAd != null) {
            activity.mMainFrameLayout.removeView(mBannerAd.getAdView());
            mBannerAd.destroyAd();
        }
        mBannerAd =  new BannerAd(activity,adId);
        //添加广告监听器
        mBannerAd.setAdListener(this);
        // mBannerAd.getAdView（）:是要添加到容器的ViewGroup
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            //mMainFrameLayout 是容器ViewGroup
            activity.mMainFrameLayout.addView(adView);
        }
        mBannerAd.loadAd();
    }

   /**
    * Visibility is set on the whole container, not only the banner view. Before onAdReady has
    * fired, this also builds and loads another banner.
    */
   public void showBanner(){
        activity.mMainFrameLayout.setVisibility(View.VISIBLE);
        if(!isReady){
            createBanner();
        }

    }
    /**
     * Hides the container, ready or not, so a banner that loads later stays hidden.
     */
    public void hideBanner(){
        activity.mMainFrameLayout.setVisibility(View.INVISIBLE);

    }
    @Override
    public void onAdReady() {
        Log.d(Tag,"onAdReady =");
        // Never cleared, so after the first ready event show only toggles visibility.
        isReady = true;
    }

    @Override
    public void onAdShow() {
        Log.d(Tag,"onAdShow =");
    }

    @Override
    public void onAdFailed(String msg) {
        Log.d(Tag,"onAdFailed =" + msg);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.d(Tag,"onAdFailed =" + code + ",msg =" + msg);
    }

    public void onAdSuccess() {
        Log.d(Tag,"onAdSuccess");
    }

    @Override
    public void onAdClose() {
        Log.d(Tag,"onAdClose =");
    }

    @Override
    public void onAdClick() {
        Log.d(Tag,"onAdClick =");
    }
}
