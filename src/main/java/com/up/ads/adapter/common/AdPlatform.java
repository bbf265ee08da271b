/*
 * Names the ad networks. getPlatformName lower-cases with Locale.US, so UNITY gives unity whatever
 * the device language is.
 */
package com.up.ads.adapter.common;

import java.util.Locale;

public enum AdPlatform {
    PLAYABLEADS_INNER, TAPJOY, TOUTIAO, UNITY, VK, VUNGLE;

    public String getPlatformName() {
        return name().toLowerCase(Locale.US);
    }
}
