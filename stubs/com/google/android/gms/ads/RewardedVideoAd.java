// Stand-in for the ad service's SDK (no registry serves it): a blank rewarded video that closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class RewardedVideoAd extends InterstitialAd {
    private boolean paused;

    public RewardedVideoAd(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (!paused) super.show();
    }

    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void destroy() { listener = new AdListener(); }
}
