// Stand-in for the app store's in-app billing, used by the in_app_purchase screen.
package com.torsalio.fruiteria;

import android.app.Activity;

/** Stand-in for the store's billing service: there is no store here, so it always answers unpaid. */
public class Billing {
    static Billing service = new Billing();   // package-private so only same-package code (tests) can replace it

    /** Asks the store to buy one unit of productId for the player; true only when it was paid. */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }
}
