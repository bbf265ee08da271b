/*
 * Adapters call these while an ad is shown; the tests expect opened first and closed last.
 */
package com.up.ads.adapter;

/**
 * Display events of a shown ad. The caller hands it in.
 */
public interface BaseAdListener {
    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdRewarded();
}
