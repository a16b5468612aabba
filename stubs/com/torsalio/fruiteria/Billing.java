// Stand-in for the store's in-app billing: there is no store here, so it always answers unpaid.
package com.torsalio.fruiteria;

import android.app.Activity;

public class Billing {
    static Billing service = new Billing();

    /** Asks the store to buy one unit of productId for the player; true only when it was paid. */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }
}
