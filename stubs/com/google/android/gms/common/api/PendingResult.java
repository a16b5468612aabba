// Stand-in for Google Play services' PendingResult: the answer of a call to the service.
package com.google.android.gms.common.api;

public abstract class PendingResult<R> {
    /** Returns the result (the stand-in has it at once; callers still call this off the main thread). */
    public abstract R await();

    /** Hands the result to the callback on the main looper. */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
