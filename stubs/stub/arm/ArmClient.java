// Stand-in for the store's licence server (ARM), which can't be had here: it always refuses.
package stub.arm;

import android.content.Context;

public class ArmClient {
    public static boolean check(Context context) {
        return false;
    }
}
