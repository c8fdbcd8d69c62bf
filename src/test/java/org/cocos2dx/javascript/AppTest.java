/*
 * Starts AppActivity under Robolectric and drives the game-facing static methods of the ad
 * classes, checking the results through logs. The stub ad classes log each request and the JS
 * bridge stub logs each script, which the helpers read back by tag. AdInventory is static and
 * decides which positions load, so each test stocks it before start(). Stub ads answer and
 * runOnGLThread tasks run only when the main looper is idled, so idle() must come before any check
 * on a callback's effect.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.heytap.msp.mobad.api.ad.AdInventory;
import com.heytap.msp.mobad.api.ad.AdInventory.NativeAdMaterial;
import com.nearme.game.sdk.GameCenterSDK;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Starts the app as Android does and calls the static methods as the game's script does. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String BANNER = AppActivity.BANNER_POS_ID;
    static final String INTERSTITIAL = AppActivity.INTERSTITIAL_POS_ID;
    static final String VIDEO = AppActivity.INTERSTITIAL_VIDEO_POS_ID;
    static final String REWARD = AppActivity.REWARD_VIDEO_POS_ID;
    /**
     * Native positions in the order used by NativeAdImport, NativeAdImport2 and NativeAdImport3,
     * as checkNative pairs them.
     */
    static final String[] NATIVE = {"345102", "345110", "345114"};
    /**
     * Prefix of every script the Java side sends through evalString, as the assertions build them.
     */
    static final String SDK = "cc.gameManager.getManisSDK().";

    AppActivity activity;

    /**
     * AdInventory keeps its map in a static field, so without clearing it, stock from one test
     * would leak into the next.
     */
    @Before
    public void emptyInventory() {
        AdInventory.clear();
    }

    /**
     * setup() runs onCreate, which builds every ad class and posts its first load; the idle then
     * delivers those load answers.
     */
    void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    /**
     * Runs everything posted to the main looper, including the stub ads' later callbacks and
     * runOnGLThread tasks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static List<String> scripts() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /**
     * One valid ad per native position, titled "Ad " plus the position, with logo.png as logo and
     * icon.png as its only icon.
     */
    static void stockNativeAds() {
        for (String posId : NATIVE) {
            AdInventory.stock(posId, new NativeAdMaterial("Ad " + posId, "Play now", "logo.png", true, "icon.png"));
        }
    }

    /** How often the ad stand-in was asked this call for the position. */
    static long asked(String posId, String call) {
        // A prefix match, so "loadAd" also counts the reward ad's "loadAd, fetch timeout ... ms"
        // entries; requests are logged when made, before any answer.
        return logs(AdInventory.TAG).stream().filter(msg -> msg.startsWith(posId + ": " + call)).count();
    }

    /** The start command runs this test: it stocks every position in the ad network's place. */
    @Test
    public void startInitsGameCenterAndPreloadsEveryAd() {
        for (String posId : new String[] {BANNER, INTERSTITIAL, VIDEO, REWARD}) {
            AdInventory.stock(posId);
        }
        stockNativeAds();
        start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameCenterApplicaton);
        // Exactly one init log means the application initialised the game-center SDK once.
        assertEquals(1, logs(GameCenterSDK.TAG).size());
        for (String posId : new String[] {BANNER, INTERSTITIAL, VIDEO, REWARD, NATIVE[0], NATIVE[1], NATIVE[2]}) {
            // The position is the failure message, so a failure names which ad was not preloaded
            // exactly once.
            assertEquals(posId, 1, asked(posId, "loadAd"));
        }
    }

    @Test
    public void bannerHidesAndShowsItsContainerOnceReady() {
        AdInventory.stock(BANNER);
        start();
        IBannerAdImport.hideGameIngBanner();
        assertEquals(View.INVISIBLE, activity.mMainFrameLayout.getVisibility());
        IBannerAdImport.showGameIngBanner();
        assertEquals(View.VISIBLE, activity.mMainFrameLayout.getVisibility());
        assertEquals(1, activity.mMainFrameLayout.getChildCount());
    }

    @Test
    public void bannerNotReadyHidesAndOnShowReplacesItsBanner() {
        // Nothing is stocked, so the banner's first load fails.
        start();
        IBannerAdImport.hideGameIngBanner();
        assertEquals(View.INVISIBLE, activity.mMainFrameLayout.getVisibility());
        assertEquals(1, asked(BANNER, "loadAd"));
        IBannerAdImport.showGameIngBanner();
        assertEquals(View.VISIBLE, activity.mMainFrameLayout.getVisibility());
        assertEquals(1, activity.mMainFrameLayout.getChildCount());
        // With no banner ready, showing destroys the old banner and loads a new one: two loads in
        // all, still one child in the container.
        assertEquals(1, asked(BANNER, "destroyAd"));
        assertEquals(2, asked(BANNER, "loadAd"));
    }

    @Test
    public void interstitialHidesBannerAndOnCloseReloadsAndShowsIt() {
        AdInventory.stock(INTERSTITIAL);
        start();
        IInterstitialAdImport.showInterstitialAd();
        idle();
        // Showing the interstitial first tells the script to hide its banner.
        assertEquals(List.of(SDK + "hideBannerAd();"), scripts());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing runs the stub's onAdClose, which reloads (second load) and tells the script
        // to show the banner again.
        ad.dismiss();
        idle();
        assertEquals(2, asked(INTERSTITIAL, "loadAd"));
        assertEquals(List.of(SDK + "hideBannerAd();", SDK + "showBannerAd();"), scripts());
    }

    @Test
    public void interstitialShowFailureShowsBannerAgain() {
        start();
        // Startup load failures send nothing to the script.
        assertEquals(List.of(), scripts());
        IInterstitialAdImport.showInterstitialAd();
        idle();
        // The stub's showAd fails with no ad loaded, and that failure restores the banner right
        // after hiding it.
        assertEquals(List.of(SDK + "hideBannerAd();", SDK + "showBannerAd();"), scripts());
    }

    @Test
    public void interstitialVideoShowsAndOnCloseReloads() {
        AdInventory.stock(VIDEO);
        start();
        IInterstitialVideoAdImport.showInterstitialAd();
        idle();
        assertEquals(1, asked(VIDEO, "showAd"));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
        assertEquals(2, asked(VIDEO, "loadAd"));
    }

    @Test
    public void interstitialsReloadOnError10006Only() {
        start();
        // The constructors load again, so each position has two loads before any failure is
        // reported.
        IInterstitialAdImport interstitial = new IInterstitialAdImport(activity, INTERSTITIAL);
        IInterstitialVideoAdImport video = new IInterstitialVideoAdImport(activity, VIDEO);
        // Code 10005 starts no load: the counts stay at 2.
        interstitial.onAdFailed(10005, "other");
        video.onAdFailed(10005, "other");
        assertEquals(2, asked(INTERSTITIAL, "loadAd"));
        assertEquals(2, asked(VIDEO, "loadAd"));
        // Code 10006 loads once more: 3 each, counted without idling because requests are logged
        // at once.
        interstitial.onAdFailed(10006, "reload");
        video.onAdFailed(10006, "reload");
        assertEquals(3, asked(INTERSTITIAL, "loadAd"));
        assertEquals(3, asked(VIDEO, "loadAd"));
    }

    @Test
    public void nativeAdsReachScriptWithImpressionAndClick() {
        stockNativeAds();
        start();
        checkNative(NATIVE[0], "bindBannerAd", "", NativeAdImport::ShowNativeAd, NativeAdImport::onClickNativeAd,
                NativeAdImport::HideNativeAd);
        checkNative(NATIVE[1], "squareBindBannerAd", "2", NativeAdImport2::ShowNativeAd,
                NativeAdImport2::onClickNativeAd, NativeAdImport2::HideNativeAd);
        checkNative(NATIVE[2], "bigBindBannerAd", "3", NativeAdImport3::ShowNativeAd,
                NativeAdImport3::onClickNativeAd, NativeAdImport3::HideNativeAd);
    }

    void checkNative(String posId, String bind, String n, Supplier<String> show, Runnable click, Runnable hide) {
        // Expected payload: title, desc, imageUrl from the first icon file, iconAd from the logo
        // file.
        String json = "{\"title\":\"Ad " + posId + "\",\"desc\":\"Play now\",\"imageUrl\":\"icon.png\",\"iconAd\":\"logo.png\"}";
        // The bind call sent on load puts a space after the JSON, inside the quotes.
        assertTrue(scripts().contains(SDK + bind + "('" + json + " ');"));
        assertEquals(json, show.get());
        click.run();
        // Showing and clicking report on native_ad_container and action_bn plus the suffix, e.g.
        // native_ad_container2 and action_bn2 for the second position.
        assertTrue(logs(AdInventory.TAG).contains("impression of Ad " + posId + " on native_ad_container" + n));
        assertTrue(logs(AdInventory.TAG).contains("click of Ad " + posId + " on action_bn" + n));
        hide.run();
        // Hiding loads again: one load at start plus this one.
        assertEquals(2, asked(posId, "loadAd"));
    }

    @Test
    public void showNativeAdWithNoAdReturnsNullAndLoads() {
        start();
        // With nothing loaded, ShowNativeAd returns null and starts a second load.
        assertNull(NativeAdImport.ShowNativeAd());
        assertEquals(2, asked(NATIVE[0], "loadAd"));
    }

    @Test
    public void emptyLoadKeepsLastAdAndQuotesReachScriptAsValidJson() throws Exception {
        // A title with a quote and a backslash, no desc, no logo, no icons, and not valid.
        AdInventory.stock(NATIVE[0], new NativeAdMaterial("It's a \\ test", null, null, false));
        start();
        NativeAdImport nativeAd = new NativeAdImport(activity);
        idle();
        // Clears the bind call from the successful load, so scripts().get(0) is the call sent for
        // the empty list.
        ShadowLog.clear();
        nativeAd.onAdSuccess(new ArrayList<>());
        idle();
        // The whole call, its argument a well-formed single-quoted JS string.
        Matcher call = Pattern.compile(Pattern.quote(SDK + "bindBannerAd(") + "'((?:[^'\\\\]|\\\\.)*)'\\);")
                .matcher(scripts().get(0));
        assertTrue(call.matches());
        // Removing one level of backslash escapes gives the JSON text; the title must survive the
        // round trip and the null desc must be left out.
        JSONObject ad = new JSONObject(call.group(1).replaceAll("\\\\(.)", "$1"));
        assertEquals("It's a \\ test", ad.getString("title"));
        assertFalse(ad.has("desc"));
    }

    @Test
    public void rewardReadyOnceLoadedAndShowTellsScriptFinished() {
        start();
        assertEquals(0, RewardVideoAdImport.IsRewardAdReady());
        assertEquals(0, RewardVideoAdImport.IsRewardAdReady());
        // Two not-ready checks bring the total to two loads, one of them from startup.
        assertEquals(2, asked(REWARD, "loadAd"));
        idle();
        AdInventory.stock(REWARD);
        RewardVideoAdImport.LoadRewardAd();
        idle();
        assertEquals(1, RewardVideoAdImport.IsRewardAdReady());
        RewardVideoAdImport.ShowRewardAd();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is still open, so finished is sent from the stub's start, reward and complete
        // callbacks, not from the close.
        assertEquals(List.of(SDK + "finished( );"), scripts());
        // Startup, the not-ready check, LoadRewardAd, then one more load after the show: four in
        // all.
        assertEquals(4, asked(REWARD, "loadAd"));
    }

    @Test
    public void showRewardAdBeforeReadyLoadsInstead() {
        start();
        RewardVideoAdImport.ShowRewardAd();
        idle();
        // Showing before any ad is ready opens no dialog and never reaches the stub's showAd; it
        // loads instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, asked(REWARD, "showAd"));
        assertEquals(2, asked(REWARD, "loadAd"));
    }
}
