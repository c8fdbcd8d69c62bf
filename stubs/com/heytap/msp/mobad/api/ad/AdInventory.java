package com.heytap.msp.mobad.api.ad;

import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad network's material, which the ad SDK stand-in serves: whoever runs the app
 * stocks it first. Nothing is served that was not put here.
 */
public final class AdInventory {
    public static final String TAG = "MobAdStub";
    private static final Map<String, List<INativeAdData>> ADS = new HashMap<>();

    /** A native position gets its ads; any other position, stocked with none, has an ad. */
    public static void stock(String posId, INativeAdData... nativeAds) {
        ADS.put(posId, Arrays.asList(nativeAds));
    }

    public static void clear() {
        ADS.clear();
    }

    static boolean has(String posId) {
        return ADS.containsKey(posId);
    }

    static List<INativeAdData> nativeAds(String posId) {
        return ADS.getOrDefault(posId, List.of());
    }

    /** One native ad; onAdShow and onAdClick log the impression or click with the view's id name. */
    public static class NativeAdMaterial implements INativeAdData {
        private final String title;
        private final String desc;
        private final String logoUrl;
        private final boolean valid;
        private final String[] iconUrls;

        public NativeAdMaterial(String title, String desc, String logoUrl, boolean valid, String... iconUrls) {
            this.title = title;
            this.desc = desc;
            this.logoUrl = logoUrl;
            this.valid = valid;
            this.iconUrls = iconUrls;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public List<INativeAdFile> getIconFiles() {
            List<INativeAdFile> files = new ArrayList<>();
            for (String url : iconUrls) {
                files.add(() -> url);
            }
            return files;
        }

        public INativeAdFile getLogoFile() {
            return logoUrl == null ? null : () -> logoUrl;
        }

        public boolean isAdValid() {
            return valid;
        }

        public void onAdShow(View view) {
            report("impression", view);
        }

        public void onAdClick(View view) {
            report("click", view);
        }

        private void report(String event, View view) {
            Log.d(TAG, event + " of " + title + " on " + view.getResources().getResourceEntryName(view.getId()));
        }
    }
}
