// Stand-in for the store's billing service, which can't be had here: every purchase is answered unpaid.
// Only a test's own call to setPaysForTest makes it pay.
package stub.billing;

import android.content.Context;

public class BillingClient {
    private static boolean pays;
    private boolean released;

    public BillingClient(Context context) {}

    public static void setPaysForTest(boolean paid) { pays = paid; }

    // whether the player paid for productId; the payload goes with the purchase
    public boolean purchase(String productId, byte[] payload) {
        if (released) throw new IllegalStateException("billing released");
        System.out.println("billing: " + productId + (pays ? " paid" : " not paid"));
        return pays;
    }

    public void release() { released = true; }
}
