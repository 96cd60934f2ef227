// Stand-in for the ad service's SDK (no registry serves it): a banner that shows a blank placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener = new AdListener();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Unlike the real SDK, needs no size.
        AdRequest.serve(getContext(), () -> {}, () -> listener);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFFFD54F); // a blank ad: a plain amber block
    }
}
