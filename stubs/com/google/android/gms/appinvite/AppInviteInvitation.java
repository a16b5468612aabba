// Stand-in for Google Play services' AppInviteInvitation (app invites): builds the intent that
// opens the invitation screen, and reads the ids of the invitations sent from its result.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {
    private static final String ACTION_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    private static final String EXTRA_TITLE = "com.google.android.gms.appinvite.TITLE";
    private static final String EXTRA_MESSAGE = "com.google.android.gms.appinvite.MESSAGE";
    private static final String EXTRA_DEEP_LINK = "com.google.android.gms.appinvite.DEEP_LINK";
    private static final String EXTRA_CUSTOM_IMAGE = "com.google.android.gms.appinvite.CUSTOM_IMAGE";
    private static final String EXTRA_CALL_TO_ACTION = "com.google.android.gms.appinvite.CALL_TO_ACTION_TEXT";
    private static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    private AppInviteInvitation() {
    }

    /** The ids of the invitations sent, which the result carries when resultCode is RESULT_OK; else none. */
    public static String[] getInvitationIds(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK && result != null) {
            String[] ids = result.getStringArrayExtra(EXTRA_INVITATION_IDS);
            if (ids != null) {
                return ids;
            }
        }
        return new String[0];
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent(ACTION_INVITE);

        public IntentBuilder(CharSequence title) {
            intent.putExtra(EXTRA_TITLE, title);
        }

        /**
         * Any message is accepted here, whereas the Play services builder throws
         * IllegalArgumentException when the message is longer than its MAX_MESSAGE_LENGTH.
         */
        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra(EXTRA_MESSAGE, message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.putExtra(EXTRA_DEEP_LINK, deepLink);
            return this;
        }

        public IntentBuilder setCustomImage(Uri image) {
            intent.putExtra(EXTRA_CUSTOM_IMAGE, image);
            return this;
        }

        /**
         * No length check is made here, unlike the Play services builder, which rejects
         * call-to-action text outside its allowed length.
         */
        public IntentBuilder setCallToActionText(CharSequence text) {
            intent.putExtra(EXTRA_CALL_TO_ACTION, text);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
