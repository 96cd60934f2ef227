/*
 * Calls the engine's entry points in Natives the way JNI would and checks their return values and
 * what the engine printed. The areas covered are assets, save files, device information, links,
 * installed packages, cheat detection and quitting. Every test starts the game first.
 */
package com.talrilin.tastyquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

public class EngineServicesTest extends GameRun {

    @Before
    public void startGame() {
        start();
    }

    /**
     * Adds a package to Robolectric's package manager, so that lookups by that name find it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    // a call that must end: it runs on its own thread, given ten seconds, as a read that spins ignores interrupts
    private static Object engineCallsWithin(String name, String fileName) throws Exception {
        // A daemon thread does not keep the test JVM alive if the call never returns. get throws
        // TimeoutException after ten seconds, so a stuck call fails the test.
        FutureTask<Object> call = new FutureTask<>(() -> engineCalls(name, fileName));
        Thread caller = new Thread(call);
        caller.setDaemon(true);
        caller.start();
        return call.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void assetsAndText() throws Exception {
        // Texture loading gives 1 for an asset that exists and 0 for a missing one.
        assertEquals(1, engineCalls("loadTextureFromImage", "quiz.png"));
        assertEquals(0, engineCalls("loadTextureFromImage", "none.png"));
        assertEquals(1, engineCalls("getResFileSize", "stage.dat"));
        assertTrue(engineSaid().contains("nativeSetTexture(73)\nnativeSetDataForSize(10)"));
        // For an existing asset, isAssetExist gives its size, 10 bytes here, and 0 for a missing
        // one.
        assertEquals(10, engineCalls("isAssetExist", "stage.dat"));
        assertEquals(0, engineCalls("isAssetExist", "none.dat"));
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, (byte[]) engineCalls("readAssete", "stage.dat"));
        // Empty assets go through the time-limited call, so a read that never ends on empty input
        // fails the test within ten seconds.
        assertArrayEquals(new byte[0], (byte[]) engineCallsWithin("readAssete", "empty.dat"));
        assertEquals(1, engineCallsWithin("loadTextureFromImage", "empty.dat"));
        assertEquals(1, engineCallsWithin("getResFileSize", "empty.dat"));
        // readTextFile gives 2 for this file and leaves the text in Natives.getString, where index
        // 1 holds the value checked below.
        assertEquals(2, engineCalls("readTextFile", "quiz.txt"));
        assertEquals("정답은 김치", Natives.getString[1]);
        engineCalls("getJavaString", "김치");
        assertTrue(engineSaid().contains("nativeSetString(4)"));
    }

    @Test
    public void saveFiles() throws Exception {
        // Saving and loading go through the app's files directory, and the bytes come back as they
        // were written.
        engineCalls("saveFile", "save.dat", new byte[] {7, 8, 9});
        assertArrayEquals(new byte[] {7, 8, 9}, (byte[]) engineCalls("loadFile", "save.dat"));
        engineCalls("saveFile", "empty.dat", new byte[0]);
        assertArrayEquals(new byte[0], (byte[]) engineCallsWithin("loadFile", "empty.dat"));
        // For an existing file, isFileExist gives its size, 3 bytes here. A missing file gives 0,
        // and loading it gives null.
        assertEquals(3, engineCalls("isFileExist", "save.dat"));
        assertNull(engineCalls("loadFile", "none.dat"));
        assertEquals(0, engineCalls("isFileExist", "none.dat"));
        assertEquals(game.getFilesDir().getAbsolutePath(), engineCalls("getAbsolueFilePath"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted, the named folder is created and its path is given back.
        String sdcard = (String) engineCalls("getAbsoluteFilePathForSDCard", "tastyquiz");
        assertTrue(sdcard.endsWith("/tastyquiz") && new File(sdcard).isDirectory());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted, the answer is the string "null", not a null reference.
        assertEquals("null", engineCalls("getAbsoluteFilePathForSDCard", "tastyquiz"));
    }

    @Test
    public void deviceInfo() {
        Locale[] locales = {Locale.KOREA, Locale.JAPAN, Locale.US};
        // Korea maps to 0, Japan to 2 and the United States to 1.
        for (int nation = 0; nation < 3; nation++) {
            game.getResources().getConfiguration().locale = locales[nation];
            assertEquals(new int[] {0, 2, 1}[nation], Natives.OnGetNation());
        }
        GregorianCalendar now = new GregorianCalendar();
        assertEquals(now.get(GregorianCalendar.YEAR), Natives.OnGetSystemYear());
        // The engine's month starts at 1, while the calendar's MONTH field starts at 0.
        assertEquals(now.get(GregorianCalendar.MONTH) + 1, Natives.OnGetSystemMonth());
        assertEquals(now.get(GregorianCalendar.DAY_OF_WEEK), Natives.OnGetSystemDayofWeek());
        assertTrue(Natives.AppTotalMemory() >= 0 && Natives.AppFreeMemory() >= 0 && Natives.AppAllocMemory() >= 0);
        assertEquals(0, Natives.GetPhoneModel());
        ShadowBuild.setModel("Nexus 9");
        assertEquals(1, Natives.GetPhoneModel());
    }

    @Test
    public void linksAndNickname() throws Exception {
        Natives.jumpToURL("https://example.com/quiz");
        Intent link = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/quiz", link.getDataString());
        Natives.jumpToOzstoreUpdate("https://example.com/update");
        // The update link is started with its own action rather than ACTION_VIEW.
        assertEquals("ozstore.external.linked", shadowOf(game).getNextStartedActivity().getAction());
        Natives.getTextEdit("김치");
        // The nickname typed in is handed to the engine as KSC5601 bytes.
        assertArrayEquals("김치".getBytes("KSC5601"), (byte[]) engineCalls("getNickName"));
    }

    @Test
    public void installedGames() {
        install("com.talrilin.example.game1");
        // After one package is installed, only index 0 reports it. Indexes 1 and 2 stay false.
        assertTrue(Natives.getInstallApp(0));
        assertFalse(Natives.getInstallApp(1));
        assertFalse(Natives.getInstallApp(2));
    }

    @Test
    public void cheatToolEndsTheGame() {
        game.cheatAppDetect();
        // With no matching package installed, no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        install("org.sbtools.gamehack");
        game.cheatAppDetect();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notice", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        // The quit button on the dialog, which cannot be cancelled, finishes the activity once the
        // looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void quitAndLicence() {
        // The app flag starts false, and OnDestroyApp finishes the activity.
        assertFalse(Natives.OnGetAppFlag());
        Natives.OnDestroyApp();
        assertTrue(game.isFinishing());
    }
}
