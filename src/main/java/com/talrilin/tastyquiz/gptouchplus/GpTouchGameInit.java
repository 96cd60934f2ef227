/*
 * Holds the game's switches and state codes as plain static fields with setters and getters. The
 * ad listener and the push receiver in GpTouchActivity and the network receiver write here. Three
 * of the switches are constant true. The licence answer is fetched once and then kept.
 */
package com.talrilin.tastyquiz.gptouchplus;

import android.os.Build;

import stub.arm.ArmClient;

// The game's switches, and the state that the Java side and the engine share.
public class GpTouchGameInit {

    /**
     * A Boolean rather than a boolean, so that null can mean the licence has not been checked yet.
     */
    private static Boolean armPassed;
    private static boolean showAlert;
    private static boolean showAdMob;
    private static boolean showAdMobHalf;
    private static boolean webview;
    private static int bannerAdState2;
    private static int fullAdState;
    private static int unityAdState;
    private static int unityAdCloseState;
    private static int curNation;
    private static int networkState;
    private static int pushItem;
    /**
     * Empty until a push arrives.
     */
    private static String pushItemCode = "";

    public static boolean IsUseAdMob() { return true; }
    public static boolean IsFullNetwork() { return true; }
    // ARM: the store's licence check
    public static boolean IsUseArm() { return true; }

    // asks the licence server once; its answer stands from then on
    public static boolean IsArmPassed() {
        if (armPassed == null) {
            // The first call does the check and needs GpTouchActivity.myActivity to be set. Later
            // calls reuse the stored answer.
            armPassed = ArmClient.check(GpTouchActivity.myActivity);
        }
        return armPassed;
    }
    /**
     * Replaces the stored answer, so later IsArmPassed calls skip the check.
     */
    public static void SetArmPassed(boolean b) { armPassed = b; }

    /**
     * Gives 1 only for the exact model string "Nexus 9", otherwise 0.
     */
    public static int GetPhoneModel() { return Build.MODEL.equals("Nexus 9") ? 1 : 0; }

    public static void SetShowAlert(boolean b) { showAlert = b; }
    public static void SetCurNation(int n) { curNation = n; }

    public static void SetShowAdMob(boolean b) { showAdMob = b; }
    public static boolean isShowAdMob() { return showAdMob; }
    public static void SetShowAdMobHalf(boolean b) { showAdMobHalf = b; }
    public static boolean isShowAdMobHalf() { return showAdMobHalf; }
    public static void SetBannerAdState2(int n) { bannerAdState2 = n; }
    public static int GetBannerAdState2() { return bannerAdState2; }
    public static void SetFullAdState(int n) { fullAdState = n; }
    public static int GetFullAdState() { return fullAdState; }
    /**
     * The rewarded video listener sets this to 1 when an ad has loaded, and SetUnityAdView resets
     * it to 0 before showing.
     */
    public static void SetUnityAdState(int n) { unityAdState = n; }
    public static int GetUnityAdState() { return unityAdState; }
    public static void SetUnityAdCloseState(int n) { unityAdCloseState = n; }
    public static int GetUnityAdCloseState() { return unityAdCloseState; }

    public static void SetWebview(boolean b) { webview = b; }
    public static boolean GetWebview() { return webview; }

    public static void SetNetworkState(int n) { networkState = n; }
    public static int GetNetworkState() { return networkState; }

    /**
     * The push receiver sets this to 1 each time a push arrives.
     */
    public static void SetPushItem(int n) { pushItem = n; }
    public static int GetPushItem() { return pushItem; }
    public static void SetPushItemCode(String code) { pushItemCode = code; }
    public static String GetPushItemCode() { return pushItemCode; }
}
