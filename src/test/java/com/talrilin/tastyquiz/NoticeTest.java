/*
 * Checks that the notice is downloaded in the background, stored with its version, handed to the
 * engine and shown in the web view. It also checks that a stored notice is replaced only by a
 * higher version.
 */
package com.talrilin.tastyquiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;

public class NoticeTest extends GameRun {

    private String stored(String name) throws Exception {
        return new String(Files.readAllBytes(new File(game.getFilesDir(), name).toPath()), "UTF-8");
    }

    @Test
    public void noticeIsDownloadedStoredAndShown() throws Exception {
        // The server is set to serve version 3 with this body before the game starts.
        notice.setNotice(3, "<p>Quiz night</p>");
        start();
        File version = new File(game.getFilesDir(), "noticever");
        // The download runs on another thread, so the test polls up to 100 times at 50 ms each.
        for (int i = 0; i < 100 && !(version.exists() && stored("noticever").equals("3")); i++) Thread.sleep(50);
        assertEquals("3", stored("noticever"));
        assertEquals("<p>Quiz night</p>\n", stored("notice.html"));
        // The data is the version's digit count, then the version, then the body: "1", "3" and 17
        // body characters plus a newline, which makes 20 bytes.
        assertEquals("13<p>Quiz night</p>\n", new String((byte[]) engineCalls("GpTouchReceiveData"), "UTF-8"));
        assertEquals(20, engineCalls("GpTouchReceiveLength"));

        Natives.SetWebView(true);
        assertEquals(View.VISIBLE, Natives.webview.getVisibility());
        // The web view loads the stored notice.html from the files directory.
        assertTrue(shadowOf(Natives.webview).getLastLoadedUrl().endsWith("/notice.html"));
        Natives.SetWebView(false);
        assertEquals(View.GONE, Natives.webview.getVisibility());
    }

    @Test
    public void onlyANewerNoticeReplacesTheStoredOne() throws Exception {
        // Nothing listens on port 1, so the download fails and the game starts with nothing
        // stored.
        build().get().addr = "http://127.0.0.1:1/banner.php?"; // no server: the game starts, storing nothing
        controller.setup();
        Thread.sleep(300);
        assertFalse(new File(game.getFilesDir(), "noticever").exists());

        Method check = Natives.class.getDeclaredMethod("CheckNoticeVersion", String.class);
        check.setAccessible(true);
        // "13first" is a one-digit version, 3, with the body "first". "13second" carries the same
        // version and does not replace it. "210tenth" is a two-digit version, 10, and replaces it.
        check.invoke(game, "13first");
        check.invoke(game, "13second");
        assertEquals("first", stored("notice.html"));
        check.invoke(game, "14fourth");
        check.invoke(game, "210tenth");
        assertEquals("tenth", stored("notice.html"));
        assertEquals("10", stored("noticever"));
    }
}
