// Stand-in for Google Play services' Drive entry point: only the API and scope names that the
// sign-in client is built with.
package com.google.android.gms.drive;

public final class Drive {
    public static final String API = "Drive.API";
    public static final String SCOPE_APPFOLDER = "https://www.googleapis.com/auth/drive.appdata";

    private Drive() {
    }
}
