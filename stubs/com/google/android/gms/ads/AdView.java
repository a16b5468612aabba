// Stand-in for Google Mobile Ads' AdView: a plain, empty view that layouts can hold. No ad is
// fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in has no ad service, so nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}
