package com.talrilin.tastyquiz;

import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Test;

// The start: `mvn test -Dtest=StartGame` launches Natives as Android does and prints what the player has on screen
// and what the engine stand-in received. The default test run leaves it out.
public class StartGame extends GameRun {

    @Test
    public void startsTheGame() throws Exception {
        notice.setNotice(1, "<h1>Welcome to Tasty Quiz</h1>");
        start();
        // Waits at most 5 s (100 × 50 ms) for the file noticever; timing out doesn't fail the
        // test.
        for (int i = 0; i < 100 && !new File(game.getFilesDir(), "noticever").exists(); i++) Thread.sleep(50);
        StringBuilder screen = new StringBuilder("On screen:\n");
        shown(game.getWindow().getDecorView(), "  ", screen);
        console.println(screen + "The engine stand-in received (among the game's own lines):\n" + engineSaid());
    }

    private static void shown(View view, String indent, StringBuilder screen) {
        // Hidden and gone views, and all their children, are left out of the listing.
        if (view.getVisibility() != View.VISIBLE) return;
        // A view without a positive id has no resource name to look up.
        screen.append(indent).append(view.getClass().getSimpleName()).append(view.getId() > 0
                ? " " + view.getResources().getResourceEntryName(view.getId()) : "")
                .append(" ").append(view.getWidth()).append("x").append(view.getHeight()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), indent + "  ", screen);
            }
        }
    }
}
