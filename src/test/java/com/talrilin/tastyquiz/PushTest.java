/*
 * Sends push broadcasts and reads back what the engine would see. While push is on, an item raises
 * the push state to 1 and is handed over as bytes. Clearing the state sets it to 0, and a later
 * push can then replace the item.
 */
package com.talrilin.tastyquiz;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.talrilin.tastyquiz.gptouchplus.GpTouchActivity;

import org.junit.Test;

public class PushTest extends GameRun {

    private void push(String item) {
        game.sendBroadcast(new Intent(GpTouchActivity.ACTION_PUSH).putExtra("item", item));
        // The queued work runs before returning, so the assertions after a push see the
        // broadcast's effect.
        idle();
    }

    @Test
    public void pushedItemReachesTheEngineUntilCleared() throws Exception {
        start();
        Natives.set_RunGCM(true);
        push("GOLD100");
        assertEquals(1, Natives.OnGetPushItemState());
        assertEquals("GOLD100", new String((byte[]) engineCalls("getPushItem")));
        Natives.OnsetPushItemState();
        assertEquals(0, Natives.OnGetPushItemState());
        push("HINT5");
        assertEquals("HINT5", new String((byte[]) engineCalls("getPushItem")));
        Natives.OnsetPushItemState();
    }

    @Test
    public void noItemWhilePushIsOff() {
        start();
        Natives.set_RunGCM(true);
        // Push is switched on and then off again. This covers the off state reached after being
        // on, not only the initial one.
        Natives.set_RunGCM(false);
        push("GOLD100");
        assertEquals(0, Natives.OnGetPushItemState());
    }
}
