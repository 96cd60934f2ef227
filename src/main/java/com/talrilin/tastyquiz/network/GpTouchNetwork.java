/*
 * Keeps GpTouchGameInit's network state in line with whether the device has a connected active
 * network.
 */
package com.talrilin.tastyquiz.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrilin.tastyquiz.gptouchplus.GpTouchActivity;
import com.talrilin.tastyquiz.gptouchplus.GpTouchGameInit;

// Records whether the device is connected as the game's network state (1 connected, 0 not).
public class GpTouchNetwork extends BroadcastReceiver {

    public GpTouchNetwork(boolean bFullNetwork) {
        Context context = GpTouchActivity.myActivity.getApplicationContext();
        // Records the state at construction. The intent is not read, so passing null is fine.
        onReceive(context, null);
        if (bFullNetwork) {
            // Only in full network mode does the state keep updating. Otherwise it stays as it was
            // measured at construction.
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        GpTouchGameInit.SetNetworkState(info != null && info.isConnected() ? 1 : 0);
    }
}
