// Stand-in for the Facebook SDK's CallbackManager: a type only, since the title screen just
// declares a field of it.
package com.facebook;

public interface CallbackManager {
}
