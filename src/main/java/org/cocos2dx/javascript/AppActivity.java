package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jjyx777.nearme.gamecenter.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen: shows the native ad views and the banner container, then creates each ad class
 * once, so the script's static calls have their instances. Each ad class preloads.
 */
public class AppActivity extends Cocos2dxActivity {
    //广告位 id
    static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    static final String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
    static final String INTERSTITIAL_VIDEO_POS_ID = "YOUR_INTERSTITIAL_VIDEO_POS_ID";
    static final String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";

    //banner 的容器
    FrameLayout mMainFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mMainFrameLayout = new FrameLayout(this);
        addContentView(mMainFrameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        new IBannerAdImport(this, BANNER_POS_ID);
        new IInterstitialAdImport(this, INTERSTITIAL_POS_ID);
        new IInterstitialVideoAdImport(this, INTERSTITIAL_VIDEO_POS_ID);
        new RewardVideoAdImport(this, REWARD_VIDEO_POS_ID);
        new NativeAdImport(this);
        new NativeAdImport2(this);
        new NativeAdImport3(this);
    }
}
