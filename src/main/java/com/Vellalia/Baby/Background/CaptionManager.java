package com.Vellalia.Baby.Background;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

/** Shows and hides photo captions, the same way for every page. */
public class CaptionManager {
  private static CaptionManager instance;
  private final long fadeMillis;

  private CaptionManager(Context context) {
    this.fadeMillis = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  /**
   * The first caller's context fixes the fade time for every later caller.
   */
  public static synchronized CaptionManager getInstance(Context context) {
    if (instance == null)
      instance = new CaptionManager(context.getApplicationContext());
    return instance;
  }

  /** Sets the caption's visibility, fading it when animate is set and the visibility changes. */
  public void showCaption(View caption, boolean visible, boolean animate) {
    int visibility = visible ? View.VISIBLE : View.GONE;
    // There is no fade when the caption already has the wanted visibility, but the visibility is
    // still set below.
    if (animate && caption.getVisibility() != visibility) {
      AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
      fade.setDuration(fadeMillis);
      caption.startAnimation(fade);
    }
    caption.setVisibility(visibility);
  }
}
