/*
 * Android activity that hosts the native quiz game. It loads the native library, puts a GL surface
 * and a hidden notice WebView into the layout, sets up two AdMob banners and two interstitials,
 * and passes pause, resume and destroy on to native code. Its static methods give the game access
 * to assets, internal files, sound, ad visibility and state, calendar fields, and sign-in and
 * ranking calls. Those methods depend on objects that onCreate creates, such as the ad views, the
 * interstitials and GpTouchActivity.myActivity, so onCreate must run before any of them is used.
 * Ad progress is not stored here: listeners write it into GpTouchGameInit, and getters read it
 * back from there. A background download of the notice fills receiveData and receiveLength, which
 * are read back through GpTouchReceiveData and GpTouchReceiveLength.
 */
package com.talrilin.tastyquiz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talrilin.tastyquiz.gptouchplus.GpTouchActivity;
import com.talrilin.tastyquiz.gptouchplus.GpTouchGLSurfaceView;
import com.talrilin.tastyquiz.gptouchplus.GpTouchGameInit;
import com.talrilin.tastyquiz.gptouchplus.GpTouchRenderer;
import com.talrilin.tastyquiz.gptouchplus.GpTouchSound;
import com.talrilin.tastyquiz.network.GpTouchNetwork;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class Natives extends GpTouchActivity {

    /**
     * Holds the Bundle passed to the latest onCreate. It is null on a cold start.
     */
    public static Bundle mSaveInstanceState = null;

    /**
     * These native entry points are bound by the library loaded in the static block below. If that
     * load failed, any call to one of them throws UnsatisfiedLinkError.
     */
    public static native void nativeSetPaths(String apkPath);

    public static native void nativeInit(int width, int height);
    public static native void nativePause();
    public static native void nativeResume();
    public static native void nativeDestroy();
    public static native void nativeRender();
    public static native void nativeTouchesBegin(final int id, final float x, final float y);
    public static native void nativeTouchesEnd(final int id, final float x, final float y);
    public static native void nativeTouchesMove(final int[] id, final float[] x, final float[] y);
    public static native void nativeTouchesCancel(final float x, final float y);
    public static native void nativeTouchesClear(final int id, final float x, final float y);
    public static native void nativeTextEnter(final int nEventMode, final int ch);
    public static native void nativePlusTapjoyReward(int rewardAmount);
    public static native void nativeResize(final int nWidth, final int nHeight);
    public static native void setTextureEx( byte[] data, int ch ,int nWidth, int nHeight );
    public static native void nativeReloadTexture();
	public static native void nativePurchaseState( int mode, int type );
    public static native void nativeSetAppInit( int mode );
    public static native int  nativeGetPushMode();
    public static native int  nativeCheckGameState();
    public static native void nativeSetTexture(byte[] data);
    public static native void nativeSetString( byte[] data );
    public static native void nativeSetDataForSize(byte[] data);

    /**
     * Called as the very last step of onCreate, after the views, ads, sound and network objects
     * exist.
     */
    public static native void initializeJNIGlobalRef();

    private static Natives mInstance;

    /**
     * Created and loaded in onCreate, and loaded again by OnSetFullAdMob. It stays hidden until
     * OnSetFullAdView calls show().
     */
    private static InterstitialAd interstitialAd;

    /**
     * Unlike interstitialAd, this one has no load in onCreate. OnSetFullAdMob2 loads it, and its
     * listener shows it as soon as it loads.
     */
    private static InterstitialAd interstitialAd2;

    public static GpTouchNetwork network;

    static long kill_count = 0;
    static long play_time = 0;
    static long total_score = 0;
    static long cur_stage = 0;
    static long player_level = 0;


    static {
        // A failed load is only printed and not rethrown, so the class still initialises. The
        // error shows up later as UnsatisfiedLinkError on the first native call.
        try {
            System.loadLibrary("tastyquizGame");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Native code library failed to load.\n" + e);
        }
    }

    static ConnectivityManager connectivityManager;


    /**
     * Holds the raw bytes of the last successful notice download, in the platform default charset.
     * It stays null until DownNotice's worker thread finishes.
     */
    private static byte[] receiveData;
    /**
     * Byte length of receiveData. It stays 0 until a download succeeds.
     */
    private static int receiveLength;
    public static String gdata;
    public static int    gdata1;
    public static int    gdata2;
    public static int    gdata3;
    public static int    gdata4;
    public static String[] getString;	// 문자열 겟트용
    public static int totalLineCnt;		// 문자열 겟트용
    public static String gstelecom = "";

    /**
     * Frame period in nanoseconds, computed by setAnimationInterval.
     */
    public static long mAnimationInterval	= 0;
    private static int mWidth				= 0;
    private static int mHeight 				= 0;
    public static String phonenumber;
    /**
     * Pixel size of an AdMob BANNER ad on this device, filled in by getAdSize.
     */
    public static int mAdWidth;
    public static int mAdHeight;

    /**
     * Pixel size of an AdMob MEDIUM_RECTANGLE ad, filled in by getAdSize.
     */
    public static int mAdHalfWidth;
    public static int mAdHalfHeight;

    /**
     * When true, OnGetUnityAdState reports 0 no matter what GpTouchGameInit holds. onCreate sets
     * it for one specific device model.
     */
    public static boolean mUnityadNone = false;

    public static String s_Email="";
    public static String s_NickName="";

    public static EditText etext_test;
    public static EditText etext_Email ;
    public static EditText etext_Nickname ;

    /**
     * Notice view built by SetNotice. It starts as GONE, and ShowNotice or HideNotice toggle it
     * through SetWebView.
     */
    public static WebView webview ;
    public static AdView adview ;
    public static AdView adviewHalf ;
    /**
     * Shared by both interstitials whenever they load again. Inside the banner blocks of onCreate,
     * a local variable of the same name hides this field.
     */
    public static AdRequest adRequest;

    /**
     * Not assigned anywhere in this class.
     */
    public static LinearLayout adLayout;
    public static LinearLayout adLayoutHalf;


    /**
     * maxVer is the version read from the last downloaded notice. noticeVer is the version stored
     * on the device from the previous run.
     */
    String NoticeHtml = "";
    int noticeVer = 0;
    int maxVer = 0;
    /**
     * Set in onPause and cleared in onResume, so nativeResume only runs after a matching
     * nativePause.
     */
    public static boolean bPaused = false;

    private String Msg;

    private GLSurfaceView mGLView;

    private FrameLayout mLayout;

    /**
     * Real screen size in pixels, and its ratio to a 480x800 reference, all set by SetNotice.
     */
    float m_nRealScrHeight;
    float m_nRealScrWidth;
    float m_scaleDX;
    float m_scaleDY;
    ProgressBar pBar;


    /**
     * The default constructor binds this Handler to the looper of the thread that builds the
     * activity, which is the main thread. Message 0 therefore runs DownNotice on the UI thread,
     * after onCreate has returned.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    DownNotice();
                    break;
            }
        };
    };

    /**
     * Base query URL. DownNotice appends parameters to this field in place, so every call makes it
     * longer.
     */
    String addr = "http://m.quizbanner.example/banner.php?" ;
    StringBuilder html = new StringBuilder();

    /**
     * Sets up the views, ads, sound and network, in an order where later steps rely on earlier
     * ones. SetNotice must add the WebView before SetWebView can show or hide it. getAdSize and
     * the banner lookups rely on main.xml having been inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Natives.mSaveInstanceState = savedInstanceState;

        super.setPackgeName(getApplication().getPackageName());


        setContentView( R.layout.main );
        // On this model the Unity ad state is always reported as 0. See OnGetUnityAdState.
        if (Build.MODEL.equals("Nexus 9"))
        {
            mUnityadNone = true;
        }
            // Removes every StrictMode thread check, so disk or network work done on the UI thread
            // is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);


            FrameLayout frameLayout = findViewById( R.id.FrameLayout );
            mGLView = new GpTouchGLSurfaceView(this);
            frameLayout.addView(mGLView);
            mInstance = this;


            SetNotice(frameLayout);


            // Queued rather than called directly, so the notice download starts only once the main
            // looper gets to it, after onCreate.
            Message msg = Message.obtain(handler, 0);
            handler.sendMessage(msg);

            // ShowNotice runs first and SetWebView(false) right after it. SetWebView posts
            // HideNotice to the UI thread, so the notice ends up hidden until the game asks for
            // it.
            ShowNotice();

            SetWebView(false);

            getAdSize();


            // The top banner loads straight away but stays disabled and GONE until
            // OnSetAbMob(true) makes it visible.
            if (GpTouchGameInit.IsUseAdMob()) {
                adview = findViewById(R.id.adMobView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adview.loadAd(adRequest);
                adview.setBackgroundColor(Color.TRANSPARENT);
                adview.setEnabled(false);
                adview.setVisibility(View.GONE);
                adview.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            }

            // The medium-rectangle banner. Only its onAdLoaded callback reports anything: it
            // writes 1 into banner state 2, which OnGetBannerAdState2 returns.
            if (GpTouchGameInit.IsUseAdMob()) {
                adviewHalf = findViewById(R.id.adMobHalfView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adviewHalf.loadAd(adRequest);
                adviewHalf.setBackgroundColor(Color.TRANSPARENT);
                adviewHalf.setEnabled(false);
                adviewHalf.setVisibility(View.GONE);
                adviewHalf.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d("LOG_OK", "error");

                    }

                    @Override
                    public void onAdLoaded() {
                        GpTouchGameInit.SetBannerAdState2(1);
                        Log.d("LOG_OK", "onAdLoaded");
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            }


            // Both interstitials write to the same full-ad state: 0 means a load was requested, 1
            // loaded, 2 failed, 3 closed. OnGetFullAdState gives the game that value.
            interstitialAd = new InterstitialAd( this );
            interstitialAd.setAdUnitId( "ca-app-pub-0000000000000000/0000000000" );

            // Set to 0 before loadAd, so code polling the state sees that a load is in progress
            // instead of a value left over from earlier.
            GpTouchGameInit.SetFullAdState(0);

            adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.d("Interstitial",  "onReceivedAdFullad Open.");
                    GpTouchGameInit.SetFullAdState(1);
                }

                public void onAdFailedToLoad( int errorCode ) {
                    Log.d("Interstitial",  "onReceivedAdFullad fail.");
                    GpTouchGameInit.SetFullAdState(2);
                }

                public void onAdOpened() {
                }

                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    Log.d("Interstitial",  "onReceivedAdFullad close.");

                    GpTouchGameInit.SetFullAdState(3);
                }
            });

            interstitialAd2 = new InterstitialAd( this );
            interstitialAd2.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            interstitialAd2.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.d("Interstitial",  "onReceivedAdFullad Open.");
                    GpTouchGameInit.SetFullAdState(1);
                    // Shows the ad as soon as it loads, so the game never calls a separate show
                    // for this interstitial.
                    interstitialAd2.show();
                }

                public void onAdFailedToLoad( int errorCode ) {
                    Log.d("Interstitial",  "onReceivedAdFullad fail.");
                    GpTouchGameInit.SetFullAdState(2);
                }

                public void onAdOpened() {
                }

                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    Log.d("Interstitial",  "onReceivedAdFullad close.");
                    GpTouchGameInit.SetFullAdState(3);
                }
            });



            GpTouchSound.initSFXSounds(15);


            GpTouchGameInit.SetShowAlert(false);

            // When the Arm check is in use, IsArmPassed is called and its result is dropped here;
            // OnGetAppFlag reads it again later. When it is not in use, the check is marked passed
            // and native code is told with mode -1.
            if( GpTouchGameInit.IsUseArm() ){
                GpTouchGameInit.IsArmPassed();
            }else{
                GpTouchGameInit.SetArmPassed( true );
                nativeSetAppInit( -1 );
            }

            network = new GpTouchNetwork( GpTouchGameInit.IsFullNetwork() );



        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


        initializeJNIGlobalRef();

    }


    /**
     * Pauses the reward ads before super.onPause, then the native game, then all sound. It sets
     * bPaused last so onResume knows a nativePause happened.
     */
    @Override
    protected void onPause() {
        GpTouchActivity.onPauseADMobReward();
        super.onPause();
        System.out.println("<<//////// onPause ////////>>");
        nativePause();
        GpTouchSound.stopAllSound();
        bPaused = true;
    }

    /**
     * nativeResume runs only if onPause ran before it. The first onResume after onCreate skips it
     * because bPaused starts false. Silent sign-in is tried on every resume.
     */
    @Override
    protected void onResume() {
        GpTouchActivity.onResumeADMobReward();

        super.onResume();
        System.out.println("<<//////// onResume ////////>>");
        if(bPaused)
        {
            bPaused = false;
            nativeResume();
        }
        GpTouchActivity.myActivity.signInSilently();
    }

    /**
     * Releases the reward ads, billing, sound and native state, clears the static activity and
     * renderer references, and then kills the process. The process never outlives this activity.
     */
    @Override
    protected void onDestroy() {
        GpTouchActivity.onDestoryADMobReward();


        GpTouchActivity.myActivity.bpDestory();
        super.onDestroy();
        System.out.println("<<//////// onDestroy ////////>>");
        GpTouchSound.stopAllSound();
        GpTouchSound.releaseAll();
		nativeDestroy();
        GpTouchActivity.myActivity = null;
        GpTouchRenderer.mRenderer = null;
        if (network != null) {
            network = null;
        }


        android.os.Process.killProcess(android.os.Process.myPid());


    }

    /**
     * Returns 0 for load requested, 1 loaded, 2 failed or 3 closed, as written by the interstitial
     * listeners.
     */
    public static int OnGetFullAdState(){

        return  GpTouchGameInit.GetFullAdState();

    }

    public static int OnGetUnityAdState(){

        if( mUnityadNone == true ) return 0;
        return  GpTouchGameInit.GetUnityAdState();

    }

    public static int OnGetUnityAdCloseState(){
        return GpTouchGameInit.GetUnityAdCloseState();
    }

    public static void OnSetUnityAdView( boolean bShow ){
        GpTouchActivity.SetUnityAdView( bShow );
    }

    /**
     * Maps the locale's country to a code: KR gives 0, JP gives 2, anything else gives 1. JP
     * returns without calling SetCurNation, so the stored nation keeps its previous value. For
     * example, a device set to fr_FR stores and returns 1.
     */
    public static int OnGetNation(){

        Locale systemLocale = GpTouchActivity.myActivity.getResources().getConfiguration().locale;
        if( systemLocale.getCountry().compareTo( "KR" ) == 0 ){
            GpTouchGameInit.SetCurNation( 0 );
            return 0;
        } else if (systemLocale.getCountry().compareTo( "JP" ) == 0) {
            return 2;
        } else{
            GpTouchGameInit.SetCurNation( 1 );
            return 1;
        }
    }

    /**
     * Goes through every installed application and flags a match when any listed name appears
     * anywhere in its package name. The match uses indexOf, so a package named
     * com.cih.gamecih.extra also matches. The break leaves only the inner loop, but once bCheat is
     * true it stays true. On a match it shows an exit dialog.
     */
    public void cheatAppDetect() {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        int size = packages.size();

        boolean bCheat = false;

        // 알려진 게임 해킹 툴 패키지명
        String [] gamekiller = {
                "com.cih.gamecih","com.cih.gamecih2","com.cih.game_cih","cn.luomao.gamekiller","cn.maocai.gameki11er",
                "com.google.android.xyz","com.google.android.kkk","com.android.xxx","org.aqua.gg","cn.mc.sq",
                "cc.cz.madkite.freedom","rmeodu.skdml.djflsdo","idv.aqua.bulldog","com.android.ggjb","appzzang.andl.ver5",
                "OvenBreak2.angbery.gamga","jervr6y.guar.dian","com.android.suzy","kakao.cafe.coffee","com.android.appzzang",
                "vulssazo.aqua.gg","org.sbtools.gamehack","cn.mc1.sq"
        };



        for( int i = 0; i < size; ++i){
            for( int j = 0; j < gamekiller.length; ++j ){
                if( packages.get(i).packageName.indexOf(gamekiller[j]) != -1 ){
                    bCheat = true;
                    break;
                }
            }
        }

        if( bCheat == true ){

            GpTouchActivity.myActivity.showDialogExitForUPlus("Notice", "\ufffd\ub1d6\ufffd\uada1\u7457\ubc44\uc619\u733f\ubce6\uc095\u7e79\uba2e\ub0f1\u903e\ufffd \ufffd\ub6fe\ufffd\ub8c7\u88d5\uafa4\ub67c\u5360\uc372\ub71d\ufffd\ub7e9\u7457\ub8e9\uad62\u5360\uc38c\uc095\u5360\uc2fc\ub430\ud275\ufffd\ub71d\ufffd\ub8de\ufffd\uc095\n\ufffd\ub1d6\ufffd\uada1\u7457\ubc44\uc619\u733f\ubce6\uc095\ufffd\ub71d\ufffd\ub742\ufffd\uaf5e\u5360\uc388\uad5e\ufffd\ubd79 \ufffd\ub71d\ufffd\ub8de\ufffd\uc095\ufffd\ub71d\ufffd\ub72b\ufffd\uac62\u7b4c\ubb12\ubf32\ufffd\uc095\ufffd\ub71d\ufffd\ub732\ufffd\ub58a\u5360\uc384\ud26b\ufffd\ub3ea\ufffd\ub71d\ufffd\ub8de\ufffd\uc095");
        }
    }




    /**
     * Reads a whole asset into memory and hands the bytes to nativeSetTexture. It returns 1 on
     * success and 0 if any IOException occurs. The buffer has at least 1 byte because read() on an
     * empty buffer returns 0 instead of -1, and the loop would then never end. available() only
     * sizes the chunk, so assets larger than that value are still read in full.
     */
    private static int loadTextureFromImage(String fullImagePath) {
        InputStream iStream = null;
        ByteArrayOutputStream oStream = null;
        int result = 0;

        try
        {
            iStream = myActivity.getAssets().open( fullImagePath );
            byte[] byData = new byte[ Math.max( iStream.available(), 1 ) ];
            oStream = new ByteArrayOutputStream();
            int nLength   = 0;
            while( (nLength = iStream.read(byData ) ) != -1)
            {
                oStream.write( byData, 0, nLength );
            }
            iStream.close();
            byData = oStream.toByteArray();
            oStream.close();

            nativeSetTexture( byData );

            result = 1;
        }
        catch ( IOException e)
        {
            result = 0;

            if( iStream != null )
            {
                try
                {
                    iStream.close();
                }
                catch( IOException ie )
                {
                    // Do nothing
                }
            } //  if
            if( oStream != null )
            {
                try
                {
                    oStream.close();
                }
                catch( IOException ie )
                {
                    // Do nothing
                }
            } // if
        }
        return result;

    }
    /**
     * Same read as loadTextureFromImage, but the bytes go to nativeSetDataForSize. It returns 1
     * when they were delivered and 0 on an IOException.
     */
    private static int getResFileSize( String fullImagePath ){
        InputStream iStream = null;
        ByteArrayOutputStream oStream = null;
        int result = 0;

        try
        {
            iStream = myActivity.getAssets().open( fullImagePath );
            byte[] byData = new byte[ Math.max( iStream.available(), 1 ) ];
            oStream = new ByteArrayOutputStream();
            int nLength   = 0;
            while( (nLength = iStream.read(byData ) ) != -1)
            {
                oStream.write( byData, 0, nLength );
            }
            iStream.close();
            byData = oStream.toByteArray();
            oStream.close();

            nativeSetDataForSize( byData );

            result = 1;
        }
        catch ( IOException e)
        {
            result = 0;

            if( iStream != null )
            {
                try
                {
                    iStream.close();
                }
                catch( IOException ie )
                {
                    // Do nothing
                }
            } //  if
            if( oStream != null )
            {
                try
                {
                    oStream.close();
                }
                catch( IOException ie )
                {
                    // Do nothing
                }
            } // if
        }
        return result;
    }

    /**
     * Returns available() for the opened asset, or 0 when it cannot be opened. An asset that
     * exists but reports 0 bytes therefore looks missing.
     */
    private static int isAssetExist( String fullImagePath ){
        InputStream iStream = null;
        int result = 0;

        try
        {
            iStream = myActivity.getAssets().open( fullImagePath );
            result = iStream.available();
            iStream.close();
        } catch ( IOException e){

            if( iStream != null ){
                try
                {
                    iStream.close();
                }
                catch( IOException ie )
                {

                }
            }

        }

        return result;
    }

    /**
     * Returns the full contents of an asset, or null on any IOException. An empty asset gives an
     * empty array.
     */
    private static byte[] readAssete( String fullImagePath ){
        InputStream iStream = null;
        ByteArrayOutputStream oStream = null;
        byte[] byData = null;

        try
        {
            iStream = myActivity.getAssets().open( fullImagePath );
            byData = new byte[ Math.max( iStream.available(), 1 ) ];
            oStream = new ByteArrayOutputStream();
            int nLength   = 0;
            while( (nLength = iStream.read(byData ) ) != -1)
            {
                oStream.write( byData, 0, nLength );
            }
            iStream.close();
            byData = oStream.toByteArray();
            oStream.close();

        }
        catch ( IOException e)
        {
            byData = null;

            if( iStream != null )
            {
                try
                {
                    iStream.close();
                }
                catch( IOException ie )
                {
                    // Do nothing
                }
            } //  if
            if( oStream != null )
            {
                try
                {
                    oStream.close();
                }
                catch( IOException ie )
                {
                    // Do nothing
                }
            } // if
        }


        return byData;

    }


    /**
     * Checks the app's private files directory, not the assets. It returns the available() count,
     * or 0 when the file is missing or reading fails.
     */
    private static int isFileExist( String fileName ){
        InputStream iStream = null;
        int result = 0;

        try
        {
            iStream = myActivity.openFileInput( fileName );
            result = iStream.available();
            iStream.close();
        } catch ( FileNotFoundException e){

            if( iStream != null ){
                try
                {
                    iStream.close();
                }
                catch( IOException ie )
                {

                }
            }

        }catch (IOException e1) {
            return 0;
        }

        return result;
    }


    /**
     * Decodes a text asset as EUC-KR and stores its lines in the static getString, returning the
     * line count. It resets getString to null and totalLineCnt to 0 first, so an empty asset or a
     * read error leaves null and 0. mLine starts as an empty string so the while test passes on
     * the first round. The break on null stops before a null line is stored.
     */
    private static int readTextFile( String pathName )
    {
        getString = null;
        totalLineCnt = 0;
        String mLine = "";
        int idx = 0;

        try{
            InputStream iStream = myActivity.getAssets().open( pathName );
            Vector<String> buffer = new Vector<>();
            BufferedReader bReader = null;
            InputStreamReader strReader = null;
            if( iStream.available() > 0 )
            {
                strReader = new InputStreamReader(iStream, "euc-kr");
                bReader = new BufferedReader( strReader );

                while( !(mLine == null) )
                {
                    mLine =  bReader.readLine();
                    System.out.println( "==== readTextFile: " + mLine +"  ====" );
                    if( mLine == null ) break;
                    buffer.addElement( mLine );
                }
                strReader.close();
                bReader.close();

                totalLineCnt = buffer.size();
                getString = new String[totalLineCnt];
                for( idx = 0; idx < totalLineCnt; idx++ ){
                    getString[idx] = buffer.elementAt( idx );
                }
                buffer.removeAllElements();
            }
            iStream.close();
        }
        catch( IOException e )
        {
            System.out.println( "==== readTextFile: " + pathName + " read error ====" );
        }

        return totalLineCnt;
    }

    /**
     * Encodes the string as KSC5601 and passes the bytes to native code. Any exception, including
     * a null argument, is swallowed and nativeSetString is then not called.
     */
    private static void getJavaString( String tempString ){
        try{
            nativeSetString( tempString.getBytes( "KSC5601" ) );
        } catch ( Exception e ){
        }

    }

    /**
     * Creates or overwrites the file in the app's private files directory. Every exception is
     * swallowed, so the caller gets no sign of failure.
     */
    private static void saveFile( String fileName, byte[] saveData ){
        String mapPath = GpTouchActivity.myActivity.getFilesDir().getAbsolutePath();
        File file = new File( mapPath + "/" + fileName );

        try{
            FileOutputStream fos = new FileOutputStream( file );
            fos.write( saveData );

            fos.close();
        }
        catch( Exception e ){
        }
    }

    /**
     * Reads a whole file from the private files directory. It returns null when the file is
     * missing or reading fails.
     */
    private static byte[] loadFile( String fileName ){

        byte[] result= null;

        String mapPath = GpTouchActivity.myActivity.getFilesDir().getAbsolutePath();
        File file = new File( mapPath + "/" + fileName );

        try
        {
            FileInputStream is = new FileInputStream( file );

            ByteArrayOutputStream oStream = new ByteArrayOutputStream();
            byte[] byData = new byte[ Math.max( is.available(), 1 ) ];
            int nLength   = 0;
            while( (nLength = is.read(byData ) ) != -1)
            {
                oStream.write( byData, 0, nLength );
            }

            is.close();
            byData = oStream.toByteArray();
            oStream.close();

            result = byData;
        }
        catch( FileNotFoundException e )
        {
            System.out.println( "FileNotFoundException" );
            result = null;
        }
        catch( Exception e )
        {
            result = null;
        }

        return result;
    }


    private static String getAbsolueFilePath(){


        return GpTouchActivity.myActivity.getFilesDir().getAbsolutePath();
    }
    /**
     * Returns the literal string "null" when external storage is not mounted. Otherwise it returns
     * the storage root plus path, and creates that directory if it is not one already.
     */
    private static String getAbsoluteFilePathForSDCard( String path ){

        String sdcardPath = "null";

        boolean sdcardExist = Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );

        if( sdcardExist ){
            sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            sdcardPath += path;
            System.out.println("getAbsoluteFilePathForSDCard : " + sdcardPath );
            File file = new File( sdcardPath );
            if( file.isDirectory() == false )
            {
                file.mkdirs();
            }
        }

        return sdcardPath;
    }


    /**
     * Caps the frame rate at 60 and turns it into a period in nanoseconds. For example, 30 gives
     * 1/30*1e9 = 33,333,333 ns, and 120 is capped to 60 and gives 16,666,666 ns. An interval of 0
     * divides to Infinity, which the long cast turns into Long.MAX_VALUE.
     */
    private static void setAnimationInterval(int interval) {
        double fps = interval > 60 ? 60 : interval;
        mAnimationInterval	= (long) (1.0 / fps * 1000000000L);
    }

    public static void OnSoundMakeList( String[] saSndList, int nMount ){
        Log.d("MY_LOG", "OnSoundMakeList@#@#@#@#@#@#@");
        GpTouchSound.makeSoundList( saSndList, nMount );
    }

    private static void OnSoundLoad( int nSndIdx, boolean bLoop ){

        System.out.println( "===== OnSoundLoad(0) sndID:" + nSndIdx + ",isLoop:" + bLoop );
        GpTouchSound.loadSoundEx( nSndIdx, bLoop );

    }

    private static void OnSoundRelease(){

        GpTouchSound.stopAllSound();
        GpTouchSound.releaseSFXSound();

    }

    /**
     * When the volume is 0, a looping request stops the background music and returns. A one-shot
     * request at volume 0 still reaches playIdxSound.
     */
    private static void OnSoundPlay( int nSndIdx, boolean bLoop ){

        if (GpTouchSound.getVolume() == 0)
        {
            if (bLoop == true)
            {
                GpTouchSound.stopBGMSound();
                return;
            }
        }
        GpTouchSound.playIdxSound(nSndIdx, bLoop);
    }

    /**
     * Does nothing while the volume is 0. Otherwise it plays the sound once.
     */
    private static void OnSoundPlayNoLoop( int nSndIdx ){

        if (GpTouchSound.getVolume() == 0)
        {
            return;
        }
        GpTouchSound.playIdxSoundNoLoop( nSndIdx );
    }

    private static void OnSoundPlaySfx(int nSndIdx )
    {
        if( GpTouchSound.getVolume() == 0 )	return;
        GpTouchSound.playIdxSoundSfx(nSndIdx);
    }

    /**
     * A looping track at volume 0 is skipped entirely. Otherwise the volume is divided by 10 using
     * integer division, so 75 becomes 7 and 5 becomes 0, and then the path is played.
     */
    private static void OnSoundPlayBGMforPath( String _path, int _volume, boolean _bloop )
    {
        if( _volume == 0 && _bloop == true)	return;
        GpTouchSound.setVolume(_volume / 10);
        GpTouchSound.playPathSound( _path, _bloop );
    }

    private static void OnSetBGMVolume(int volume)
    {

    }

//	동영상...
    private void OnMoviePlay( String path )
    {

    }

    private static void OnStopSound(){
        GpTouchSound.stopAllSound();
    }

    private static void OnVibrate(int time)
    {
        System.out.println( "===== OnVibrate() time:" + time );
        GpTouchSound.Vibrator( time );

    }

    //============== adMob ==============//
    public static void getAdSize(){

        mAdWidth = AdSize.BANNER.getWidthInPixels( GpTouchActivity.myActivity );
        mAdHeight = AdSize.BANNER.getHeightInPixels( GpTouchActivity.myActivity );

        mAdHalfWidth = AdSize.MEDIUM_RECTANGLE.getWidthInPixels( GpTouchActivity.myActivity );
        mAdHalfHeight = AdSize.MEDIUM_RECTANGLE.getHeightInPixels( GpTouchActivity.myActivity );
    }


    public static int OnADWidth(){

        return mAdWidth;
    }

    public static int OnADHeight(){

        return mAdHeight;
    }

    public static int OnADHalfWidth(){
        return mAdHalfWidth;
    }

    public static int OnADHalfHeight(){
        return mAdHalfHeight;
    }

    public static int OnGetBannerAdState2(){

        return GpTouchGameInit.GetBannerAdState2();
    }


    /**
     * Stores the flag and then, on the UI thread, reads it back to show or hide the
     * medium-rectangle view. Because the runnable reads the stored flag when it runs, the latest
     * call wins if several are queued. When AdMob is off, adviewHalf was never looked up, so the
     * method returns at once.
     */
    public static void OnSetAbMobHalf(boolean bShow) {
        if (GpTouchGameInit.IsUseAdMob() == false) {
            return;
        }
        GpTouchGameInit.SetShowAdMobHalf(bShow);
        GpTouchActivity.myActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (GpTouchGameInit.isShowAdMobHalf()) {
                    adviewHalf.setEnabled(true);
                    adviewHalf.setVisibility(View.VISIBLE);
                } else {
                    adviewHalf.setEnabled(false);
                    adviewHalf.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Same pattern as OnSetAbMobHalf, for the top banner view.
     */
    public static void OnSetAbMob(boolean bShow) {
        if (GpTouchGameInit.IsUseAdMob() == false) {
            return;
        }
        GpTouchGameInit.SetShowAdMob(bShow);
        GpTouchActivity.myActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (GpTouchGameInit.isShowAdMob()) {
                    adview.setEnabled(true);
                    adview.setVisibility(View.VISIBLE);
                } else {
                    adview.setEnabled(false);
                    adview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resets the full-ad state to 0 and loads the first interstitial again on the UI thread,
     * reusing the shared adRequest. The listener then moves the state to 1 or 2.
     */
    public static void OnSetFullAdMob( boolean bShow ){

        GpTouchActivity.myActivity.runOnUiThread( new Runnable() {

            public void run() {
                GpTouchGameInit.SetFullAdState( 0 );
                interstitialAd.loadAd( adRequest );

            }
        } );
    }

    /**
     * Calls show() on the UI thread and adds a slide transition. Whether an ad has loaded is
     * tracked separately, through OnGetFullAdState.
     */
    public static void OnSetFullAdView( boolean bShow ){
        GpTouchActivity.myActivity.runOnUiThread( new Runnable() {
            public void run() {
                interstitialAd.show();
                GpTouchActivity.myActivity.overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
            }
        } );
    }

    /**
     * Resets the state and loads the second interstitial. Its listener shows it as soon as
     * onAdLoaded fires.
     */
    public static void OnSetFullAdMob2( boolean bShow ){

        GpTouchActivity.myActivity.runOnUiThread( new Runnable() {

            public void run() {
                GpTouchGameInit.SetFullAdState( 0 );
                interstitialAd2.loadAd( adRequest );
            }
        } );
    }

    //============== open URL ==============//
    public static void jumpToURL( String url )
    {
        System.out.println( "===== jumpToURL() " );
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        myActivity.startActivity(intent);

    }

    //============== open URL ==============//
    public static void jumpToOzstoreUpdate( String url )
    {
        System.out.println( "===== jumpToOzstoreUpdate() " );
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("ozstore.external.linked");
        intent.setData(uri);
        myActivity.startActivity(intent);

    }



    public static int GetPhoneModel(){return GpTouchGameInit.GetPhoneModel();}


    private static void GpTouchRequestPurchase( int item,  String productId,  byte[] payload  )
    {
        GpTouchActivity.myActivity.requestPurchase( item, productId, payload );
    }


    /**
     * Stores the text that getNickName later encodes.
     */
    public static void getTextEdit( String strText ){
        s_NickName = null;
        s_NickName = strText;
    }


    /**
     * Returns the stored nickname as KSC5601 bytes, or null when encoding fails or no nickname is
     * set.
     */
    private static byte[] getNickName(){
        byte[] byData = null;

        try{
            byData = s_NickName.getBytes( "KSC5601" );
        } catch ( Exception e ){
            byData = null;
        }

        return byData;
    }

    /**
     * Encodes using the platform default charset, not KSC5601 like the other string helpers.
     */
    private static byte[] getPushItem()
    {


        return GpTouchGameInit.GetPushItemCode().getBytes();
    }

    /**
     * These three return native heap figures in bytes, taken from android.os.Debug.
     */
    public static long AppTotalMemory(){
        return Debug.getNativeHeapSize();
    }

    public static long AppFreeMemory(){
        return Debug.getNativeHeapFreeSize();
    }

    public static long AppAllocMemory(){
        return Debug.getNativeHeapAllocatedSize();

    }

    public static boolean checkInstallPackage( String packageName ){

        return false;

    }

    public static void OnSetNickname( boolean bEnabled )
    {


    }


    public static void OnDestroyApp(){
        GpTouchActivity.myActivity.destroyApp();
    }

    public static boolean OnGetAppFlag(){
        return GpTouchGameInit.IsArmPassed();
    }

    public static int OnGetSystemYear(){
        GregorianCalendar cal = new GregorianCalendar();
        return cal.get( GregorianCalendar.YEAR );
    }

    // 0-11 1 더해주기
    public static int OnGetSystemMonth(){
        GregorianCalendar cal = new GregorianCalendar();
        return cal.get( GregorianCalendar.MONTH ) + 1;
    }

    public static int OnGetSystemDay(){
        GregorianCalendar cal = new GregorianCalendar();
        return cal.get( GregorianCalendar.DAY_OF_MONTH );
    }

    public static int OnGetSystemHour(){
        GregorianCalendar cal = new GregorianCalendar();
        return cal.get( GregorianCalendar.HOUR_OF_DAY );
    }

    public static int OnGetSystemMinute(){
        GregorianCalendar cal = new GregorianCalendar();
        return cal.get( GregorianCalendar.MINUTE );
    }

    //1-7
    public static int OnGetSystemDayofWeek(){
        GregorianCalendar cal = new GregorianCalendar();
        return cal.get( GregorianCalendar.DAY_OF_WEEK);
    }

    public static int OnGetPushItemState(){
        return GpTouchGameInit.GetPushItem();
    }

    public static boolean getInstallApp( int iValue )
    {
        return myActivity.AppInstallCheck( iValue );
    }

    /**
     * Builds the notice WebView with JavaScript on, and lays it out by scaling margins from a
     * 480x800 reference. On a 1080x1920 screen the side padding is 1080*12/480 = 27 and the bottom
     * padding is 1920*66/800 = 158. The top padding is 158 - 132 = 26, because 55*1920/800 = 132.
     * The view is added to the given frame and left GONE.
     */
    public void SetNotice( FrameLayout frameLayout )
    {

        FrameLayout.LayoutParams editParams = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        m_nRealScrWidth = wm.getDefaultDisplay().getWidth();
        m_nRealScrHeight = wm.getDefaultDisplay().getHeight();
        m_scaleDX = m_nRealScrWidth/ 480.0f;
        m_scaleDY = m_nRealScrHeight/ 800.0f;

        int nStartSpace = ((int)m_nRealScrWidth * 12) / 480;
        int nTopSpace = ((int)m_nRealScrHeight * 66) / 800;



        webview = new WebView(this);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);

        LinearLayout linearLayout = new LinearLayout(GpTouchActivity.myActivity.getBaseContext());
        webview.setVerticalScrollBarEnabled( true );
        webview.setHorizontalScrollBarEnabled( true );

        webview.setLayoutParams(editParams);

        linearLayout.setPadding(nStartSpace, nTopSpace - (int)(55*m_nRealScrHeight)/800, nStartSpace,nTopSpace );
        linearLayout.addView(webview);


        frameLayout.addView(linearLayout);

        webview.setVisibility(View.GONE);
    }

    /**
     * Fetches the notice on a new thread with a 10-second connect timeout, appending each line
     * plus a newline to html. Only an HTTP 200 response fills receiveData and receiveLength and
     * goes on to CheckNoticeVersion. Every exception, including ones thrown while parsing the
     * notice, is swallowed by the catch on the worker thread.
     */
    private void DownNotice()
    {
        addr += "gamecode=" + 3;
        addr += "&os=" + "aos";
        addr += "&area=" + "KR";

        new Thread(new Runnable() {
            BufferedReader reader;
            @Override
            public void run() {
                try {
                    URL url = new URL(addr);				// 주소 URL 화
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();	// URL 접속을 시도함
                    if (conn != null) {
                        conn.setConnectTimeout(10000);// 타임아웃 시간설정 ( 10000ms = 10초 )
                        conn.setUseCaches(false);	// 케시 사용 여부 ( 사용안함 )
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { // 접속이 성공했다면..
                            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                            while (true) {
                                String line = reader.readLine();	// line 단위로 읽음
                                if (line == null)
                                    break;
                                html.append(line + "\n");
                            }
                            receiveData = html.toString().getBytes();
                            receiveLength = receiveData.length;
                            reader.close();
                            CheckNoticeVersion(html.toString());
                        }
                        conn.disconnect();
                    }
                } catch (Exception ex) {
                }
            }
        }).start();
    }

    /**
     * Reads the stored notice version from the private file "noticever". A missing or empty file
     * gives 0. Text that is not an integer makes parseInt throw out of this method, since that
     * call sits outside the try.
     */
    private int getNoticeVersion()
    {
        String data = "0";

        try
        {
            FileInputStream fis = openFileInput("noticever");

            byte[] buffer = new byte[fis.available()];
            if( fis.available() == 0 ){
                fis.close();
                return 0;
            }

            while(fis.read(buffer) != -1);
            fis.close();
            data = new String(buffer);
        } catch(Exception e)
        {

        }
        return Integer.parseInt(data);
    }

    /**
     * Example: for the input "212<p>hi", count is 3, maxVer is 12 and data becomes "<p>hi". If the
     * stored version is 9, notice.html is rewritten, and then 12 is saved as the new version. If
     * writing notice.html fails, the method returns before the version is saved, so the next
     * download tries again.
     */
    private void CheckNoticeVersion(String data)
    {
        // 첫 글자: 버전 숫자의 자릿수, 그 다음: 버전, 나머지: 공지 HTML
        int count = Integer.parseInt(data.substring(0, 1)) + 1;
        maxVer = Integer.parseInt(data.substring(1, count));

        data = data.substring(count);
        noticeVer = getNoticeVersion();

        if(noticeVer < maxVer)
        {
            try
            {
                FileOutputStream fos = openFileOutput( "notice.html" , Context.MODE_PRIVATE );
                fos.write(data.getBytes());
                fos.close();
            } catch(Exception e){
                return;
            }
        }

        try
        {
            FileOutputStream fos = openFileOutput( "noticever", Context.MODE_PRIVATE );
            fos.write(Integer.toString(maxVer).getBytes());
            fos.close();
        } catch(Exception e){
        }

    }


    /**
     * Stores the flag and then, on the UI thread, shows or hides the notice according to the
     * stored value. When calls overlap, the latest flag decides.
     */
    public static void SetWebView( boolean bShow ){

        GpTouchGameInit.SetWebview( bShow );
        GpTouchActivity.myActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (GpTouchGameInit.GetWebview()) {
                    GpTouchActivity.myActivity.ShowNotice();
                } else {
                    GpTouchActivity.myActivity.HideNotice();
                }
            }
        });


    }
    public static void OnsetPushItemState(){

        GpTouchGameInit.SetPushItem( 0 );

    }


    /**
     * Returns the shared array itself, not a copy, and null before a download has finished.
     */
    private static byte[] GpTouchReceiveData(){
        return receiveData;
    }

    private static         int GpTouchReceiveLength(){
        return receiveLength;
    }
    /**
     * Forwards the network state held in GpTouchGameInit.
     */
    private static 		int GpTouchResponseHandler(){

        return  GpTouchGameInit.GetNetworkState();
    }

    /**
     * true re-registers for push messages and false unregisters.
     */
    public static void set_RunGCM( boolean bRunPush )
    {
        if(bRunPush)
            GCM_reRegister();
        else
            GCM_unRegister();
    }

    public static void OnCallGPlusApi(){
        GpTouchActivity.callGPlusApi();
    }

    public static boolean getGooglePlusLoginState()
    {
        return 	GpTouchActivity.myActivity.isSignedIn();

    }

    public static void setGooglePlusLogin()
    {
        GpTouchActivity.myActivity.beginUserInitiatedSignIn();
    }

    public static void setGooglePlusLogout()
    {
        GpTouchActivity.myActivity.googleSignOut();
    }

    public static void callLeadBoard()
    {
        GpTouchActivity.myActivity.getLeadBoard();
    }

    public static void callTotalRanking()
    {
        GpTouchActivity.myActivity.getTotalRanking();
    }

    public static void callMyRanking()
    {
        GpTouchActivity.myActivity.getMyRanking();
    }

    public static void callTotalRankingWeekly()
    {
        GpTouchActivity.myActivity.getTotalRankingWeekly();
    }

    public static void callMyRankingWeekly()
    {
        GpTouchActivity.myActivity.getMyRankingWeekly();
    }


    public static void callAchievement()
    {
        GpTouchActivity.myActivity.getAchievement();
    }


    public static boolean getClientConnectState()
    {
        return GpTouchActivity.myActivity.isClientConnected();
    }

    /**
     * Passes a leaderboard index and score to the activity's setGameScore.
     */
    public static void callSendScore( int leader, double score )
    {
        GpTouchActivity.myActivity.setGameScore( leader, score );
    }

    public static void callUnlockSchievement( int achievement )
    {
        GpTouchActivity.myActivity.setUnlockAchievement( achievement );
    }

    public static boolean CallKakaoTalkLink( String str, String strURL ) throws UnsupportedEncodingException
    {
        return false;
    }

}
