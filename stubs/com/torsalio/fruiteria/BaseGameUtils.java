// Stand-in for BaseGameUtils, the Play Games sample helper for sign-in: starts the resolution of a
// failed connection, or tells the player why signing in did not work.
package com.torsalio.fruiteria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class BaseGameUtils {

    /**
     * Starts the resolution that result offers; its answer comes back to the activity's
     * onActivityResult with requestCode. Without one, shows message. Returns true only when a
     * resolution was started.
     */
    static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String message) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The resolution could not be sent, so connect again.
                client.connect();
                return false;
            }
        }
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
        return false;
    }

    /** Shows the message messageResId after a sign-in screen answered with an error. */
    static void showActivityResultError(Activity activity, int requestCode, int resultCode, int messageResId) {
        new AlertDialog.Builder(activity).setMessage(messageResId).setNeutralButton(android.R.string.ok, null).show();
    }
}
