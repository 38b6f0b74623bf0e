package com.adcolony.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the AdColony SDK (ad service, not served here): a banner view, laid out at its size. */
public class AdColonyAdView extends FrameLayout {

    AdColonyAdView(Context context, AdColonyAdSize size) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
    }

    /** Releases the banner; this stand-in holds nothing to release. */
    public void destroy() {
    }
}
