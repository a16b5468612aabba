// Stand-in for BaseGameUtils, the Play Games sample helper for sign-in: tells the player why
// signing in did not work, as no resolution of a failed connection can be offered here.
package com.torsalio.fruiteria;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class BaseGameUtils {

    /** Shows message and returns false: no resolution is started. */
    static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
        return false;
    }

    /** Shows the message messageResId after a sign-in screen answered with an error. */
    static void showActivityResultError(Activity activity, int requestCode, int resultCode, int messageResId) {
        new AlertDialog.Builder(activity).setMessage(messageResId).setNeutralButton(android.R.string.ok, null).show();
    }
}
