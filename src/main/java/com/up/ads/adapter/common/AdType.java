/*
 * The kinds an adapter can report from getAdType; reward video is the only one.
 */
package com.up.ads.adapter.common;

public enum AdType {
    REWARDVIDEO
}
