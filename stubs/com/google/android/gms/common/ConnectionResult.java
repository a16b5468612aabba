// Stand-in for Google Play services' ConnectionResult (the outcome of a failed sign-in
// connection): a type only, since the client stand-in never fails and so never makes one.
package com.google.android.gms.common;

public class ConnectionResult {
}
