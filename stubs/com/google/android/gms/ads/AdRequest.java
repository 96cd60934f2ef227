// Stand-in for the ad service's SDK (no registry serves it): it serves blank ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }

    // A blank ad loads afterwards on the main thread, or fails when the device has no connection.
    static void serve(Context context, Runnable loaded, Supplier<AdListener> listener) {
        // Nothing is fetched, unlike the real SDK; connection alone decides.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loaded.run();
                listener.get().onAdLoaded();
            } else {
                listener.get().onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }
}
