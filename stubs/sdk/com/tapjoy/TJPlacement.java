// Stand-in for Tapjoy's placement: a request after connecting, for a name in the inventory, makes its content ready.
package com.tapjoy;

import android.content.Context;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean ready;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        if (!Tapjoy.isConnected()) {
            listener.onRequestFailure(this, new TJError("Tapjoy is not connected, placement " + name));
        } else if (!Tapjoy.inventory.contains(name)) {
            listener.onRequestFailure(this, new TJError("No content for placement " + name));
        } else {
            listener.onRequestSuccess(this);
            ready = true;
            listener.onContentReady(this);
        }
    }

    public boolean isContentReady() {
        return ready;
    }

    /**
     * This stub shows nothing and calls the listener at once, unlike Tapjoy, which opens the
     * content full screen first.
     */
    public void showContent() {
        if (ready) {
            ready = false;
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        }
    }
}
