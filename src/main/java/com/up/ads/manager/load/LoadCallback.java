/*
 * An adapter reports a load here and names the slot by its ad key, for example slot_1.
 */
package com.up.ads.manager.load;

/**
 * Result of an adapter's load. The caller hands it in.
 */
public interface LoadCallback {
    void onLoaded(String adKey);

    void onError(String adKey, String message);
}
