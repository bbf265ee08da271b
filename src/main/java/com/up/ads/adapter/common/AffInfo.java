/*
 * Plain fields with no checks; each adapter reads only the ones it needs.
 */
package com.up.ads.adapter.common;

/**
 * One ad slot's configuration. Each adapter reads the fields its network needs.
 */
public class AffInfo {
    public String slotKey;
    public String appId;
    public String appKey;
    public String adId;
    public String codeId;
    public String placementId;
    /**
     * Comma-separated, e.g. "a, b".
     */
    public String extraPlacementIds;

    /**
     * Example: slotKey slot and adId 1 give slot_1; a null field shows up as the text null.
     */
    public String getAdKey() {
        return slotKey + "_" + adId;
    }
}
