/*
 * Shows an invite screen that sends app invitations through the Google Play services
 * AppInviteInvitation builder and rewards the sender for each one. invite_friends starts the
 * invitation flow with startActivityForResult. When onActivityResult gets a RESULT_OK answer for
 * REQUEST_INVITE, it adds two randomly chosen boosters per sent invitation to the counts in the
 * same preferences file the exchange screen uses. cancle_invitation goes back to main_activity,
 * and onResume keeps the system bars hidden.
 */
package com.torsalio.fruiteria;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.appinvite.AppInviteInvitation;

import java.util.Random;

public class firebase_app_invites extends AppCompatActivity {
    /**
     * Request code that ties the result seen in onActivityResult to the invite flow started by
     * invite_friends.
     */
    static final int REQUEST_INVITE = 12583;
    /**
     * Declared as -1, the value the platform uses for a successful activity result.
     */
    static final int RESULT_OK = -1;
    public static final String TAG = "firebase_invites";
    float smallestWidth;
    /**
     * Hides the navigation and status bars and sets sticky immersive mode, adding each flag only
     * on API levels that define it; the flags are ORed onto the current state, so repeated calls
     * keep them set.
     */
    public void HideNavigationBar () {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ");
        } else {
            Log.i(TAG, "Turning immersive mode mode on.");
        }
        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }
    /**
     * Scales a size by smallestWidth tiers (factor 2 above 720, 1.5 above 600, 1.2 above 480); DIP
     * values are converted to pixels, SP values are returned unconverted, and any other unit
     * returns 0.
     */
    public int applyDimension (String unit, double value) {
        int output = 0;
        Resources r = getResources();
        if (unit == "COMPLEX_UNIT_DIP") {
            if (smallestWidth > 720) {
                value = value*2;
            } else if (smallestWidth > 600) {
                value = value*1.5;
            } else if (smallestWidth > 480) {
                value = value*1.2;
            }
            output = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)value, r.getDisplayMetrics());
        } else if (unit == "COMPLEX_UNIT_SP") {
            if (smallestWidth > 720) {
                value = value*2;
            } else if (smallestWidth > 600) {
                value = value*1.5;
            } else if (smallestWidth > 480) {
                value = value*1.2;
            }
            output = (int) value;
        }
        return output;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase_app_invites);
    }
    /**
     * Builds the invitation from string resources and waits for its result under REQUEST_INVITE;
     * rewards are granted only in onActivityResult, never here.
     */
    public void invite_friends(View v) {
        Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.firebase_invitation_title))
                .setMessage(getString(R.string.firebase_invitation_message))
                .setDeepLink(Uri.parse(getString(R.string.firebase_invitation_deep_link)))
                .setCustomImage(Uri.parse(getString(R.string.firebase_invitation_deep_link)))
                .setCallToActionText(getString(R.string.firebase_invitation_cta))
                .build();
        startActivityForResult(intent, REQUEST_INVITE);
    }
    @Override
    protected void onResume() {
        super.onResume();  // Always call the superclass method first
        HideNavigationBar();
    }
    /**
     * Returns to main_activity; finishActivity(1) only finishes a child started with request code
     * 1, so this activity itself is not finished.
     */
    public void cancle_invitation(View v) {
        Intent intent;
        intent = new Intent (firebase_app_invites.this, main_activity.class);
        finishActivity(1);
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Results for other request codes, and cancelled or failed invitations, grant nothing.
        if (requestCode == REQUEST_INVITE) {
            if (resultCode == RESULT_OK) {
                // Get the invitation IDs of all sent messages
                String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                // One pass per sent invitation, so an empty id array grants nothing and three ids
                // grant six boosters.
                for (String id : ids) {
                    Log.d(TAG, "onActivityResult: sent invitation " + id);
                    // Same preferences file and keys as the exchange screen, so boosters earned
                    // here show up in its counts.
                    SharedPreferences settings = getSharedPreferences("com.torsalio.fruiteria", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    Random rand = new Random();
                    // nextInt(6) + 1 yields 1 to 6, so each of the six booster types has a one in
                    // six chance.
                    int randint_booster = rand.nextInt(6) + 1;
                    // Each branch reads the stored count (2 if absent), adds one and commits.
                    if(randint_booster == 1) {
                        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                        booster1_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                        editor.commit();
                    } else if(randint_booster == 2) {
                        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                        booster2_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                        editor.commit();
                    } else if(randint_booster == 3) {
                        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                        booster3_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                        editor.commit();
                    } else if(randint_booster == 4) {
                        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                        booster4_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                        editor.commit();
                    } else if(randint_booster == 5) {
                        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                        booster5_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                        editor.commit();
                    } else if(randint_booster == 6) {
                        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                        booster6_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                        editor.commit();
                    }
                    // A second, independent draw grants another booster and may repeat the first
                    // type. For example, two draws of 4 read booster4 as 2 and commit 3, then read
                    // 3 and commit 4, because commit updates the values that getInt returns.
                    Random rand2 = new Random();
                    int randint_booster2 = rand2.nextInt(6) + 1;
                    if(randint_booster2 == 1) {
                        int booster1_counts = settings.getInt("com.torsalio.fruiteria.booster1_counts", 2);
                        booster1_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster1_counts", booster1_counts);
                        editor.commit();
                    } else if(randint_booster2 == 2) {
                        int booster2_counts = settings.getInt("com.torsalio.fruiteria.booster2_counts", 2);
                        booster2_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster2_counts", booster2_counts);
                        editor.commit();
                    } else if(randint_booster2 == 3) {
                        int booster3_counts = settings.getInt("com.torsalio.fruiteria.booster3_counts", 2);
                        booster3_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster3_counts", booster3_counts);
                        editor.commit();
                    } else if(randint_booster2 == 4) {
                        int booster4_counts = settings.getInt("com.torsalio.fruiteria.booster4_counts", 2);
                        booster4_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster4_counts", booster4_counts);
                        editor.commit();
                    } else if(randint_booster2 == 5) {
                        int booster5_counts = settings.getInt("com.torsalio.fruiteria.booster5_counts", 2);
                        booster5_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster5_counts", booster5_counts);
                        editor.commit();
                    } else if(randint_booster2 == 6) {
                        int booster6_counts = settings.getInt("com.torsalio.fruiteria.booster6_counts", 2);
                        booster6_counts ++;
                        editor.putInt("com.torsalio.fruiteria.booster6_counts", booster6_counts);
                        editor.commit();
                    }
                }
            }
        }
    }
}
