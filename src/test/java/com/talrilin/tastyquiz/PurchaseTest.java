package com.talrilin.tastyquiz;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import stub.billing.BillingClient;

public class PurchaseTest extends GameRun {

    @Test
    public void unpaidPurchaseReachesTheEngine() throws Exception {
        start();
        engineCalls("GpTouchRequestPurchase", 3, "hint_pack", "player1".getBytes());
        // The expected state is 0 for unpaid, followed by the request's own number, 3.
        assertTrue(engineSaid().contains("nativePurchaseState(0, 3)"));
    }

    @Test
    public void paidPurchaseReachesTheEngine() throws Exception {
        start();
        // The pays flag is static and shared by every BillingClient, so the finally block turns it
        // off again. Otherwise later tests would be answered paid.
        BillingClient.setPaysForTest(true);
        try {
            engineCalls("GpTouchRequestPurchase", 4, "coins_100", "player1".getBytes());
        } finally {
            BillingClient.setPaysForTest(false);
        }
        // Here the state is 1 for paid, paired with request number 4.
        assertTrue(engineSaid().contains("nativePurchaseState(1, 4)"));
    }
}
