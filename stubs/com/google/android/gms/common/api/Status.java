// Stand-in for Google Play services' Status: whether a call to the service succeeded.
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Codes 0 and below mean success, as in the real service. */
    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
