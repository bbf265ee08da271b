/*
 * Base class for network adapters. It holds the AffInfo and listener that the caller sets, for
 * subclasses to read; both are null until set, and neither setter checks its argument.
 * supportsPreload answers false unless a subclass overrides it, and each subclass supplies its own
 * recycle and restore hooks.
 */
package com.up.ads.adapter;

import com.up.ads.adapter.common.AdType;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.manager.load.LoadCallback;

/**
 * An ad network adapter: the caller hands it its config and listener, loads, then shows when ready.
 */
public abstract class BaseAdapter {
    protected AffInfo affInfo;
    protected BaseAdListener adListener;

    public void setAffInfo(AffInfo affInfo) {
        this.affInfo = affInfo;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean supportsPreload() {
        return false;
    }

    public abstract String getType();

    public abstract AdType getAdType();

    public abstract void load(LoadCallback loadCallback);

    public abstract boolean isReady();

    public abstract void show();

    public abstract void destroy();

    public abstract void recycleForPreload();

    public abstract void restoreForPreload();
}
