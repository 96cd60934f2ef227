// Stand-in for the ad service's SDK (no registry serves it): the two ad sizes the game uses.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidthInPixels(Context context) { return Math.round(widthDp * context.getResources().getDisplayMetrics().density); }
    public int getHeightInPixels(Context context) { return Math.round(heightDp * context.getResources().getDisplayMetrics().density); }
}
