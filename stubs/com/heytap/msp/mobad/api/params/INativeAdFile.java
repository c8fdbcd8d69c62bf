package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK's native ad file (an icon or a logo), which is not served here. */
public interface INativeAdFile {
    String getUrl();
}
