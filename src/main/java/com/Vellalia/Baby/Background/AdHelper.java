package com.Vellalia.Baby.Background;

import android.app.Activity;
import android.widget.LinearLayout;

import adnetwork.BannerView;

/** Puts the ad network's banner into a screen's ad layout. */
public final class AdHelper {
  private AdHelper() {
  }

  /** Adds one banner to the layout when the placement carries one; a layout that holds one keeps it. */
  public static void loadBanner(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
    // A null layout or a placement without a banner adds nothing; the placement itself must not be
    // null.
    if (layout == null || !placement.bannerEnabled)
      return;
    // A repeated call finds the existing banner and adds none, so the layout holds at most one.
    for (int i = 0; i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i) instanceof BannerView)
        return;
    }
    layout.addView(new BannerView(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
  }
}
