/*
 * Shared base for reward-video adapters that tracks load time. markStart records the start and
 * markLoadCompleted stores the elapsed milliseconds; otherwise loadDuration holds -1 initially or
 * after reset, and -2 after setLoadFailed.
 */
package com.up.ads.adapter.rewardvideo;

import com.up.ads.adapter.BaseAdapter;
import com.up.ads.adapter.common.AdType;

abstract public class RewardVideoBaseAdapter extends BaseAdapter {
    protected long loadDuration = -1;
    protected long startTime;

    protected void markStart() {
        startTime = System.currentTimeMillis();
    }

    protected void markLoadCompleted() {
        loadDuration = System.currentTimeMillis() - startTime;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public void resetLoadDuration() {
        loadDuration = -1;
    }

    public void setLoadFailed() {
        loadDuration = -2;
    }


    @Override
    public AdType getAdType() {
        return AdType.REWARDVIDEO;
    }

}
