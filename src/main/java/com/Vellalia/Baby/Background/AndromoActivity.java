package com.Vellalia.Baby.Background;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. A subclass names its layout, whether it is a detail screen, whether
 * it shows the toolbar and whether its parent screen can be reached; the base applies those when
 * the screen is created, and calls onDelayedAdLoad once after the screen is first shown.
 */
public abstract class AndromoActivity extends FragmentActivity {
  private boolean delayedAdLoadPosted = false;

  /** Sets the screen's layout. */
  protected abstract void setContentView();

  protected abstract boolean isDetailActivity();

  protected abstract boolean isToolbarEnabled();

  protected abstract boolean isParentReachable();

  /** Class names of the screens that lead to this one. */
  public abstract String[] getParentClassNamesArray();

  /** The style laid over the theme of a detail screen. */
  protected int getDetailOverridesResId() {
    return R.style.DetailOverrides_UnpinnedNoImage;
  }

  protected void onCreate(Bundle savedInstanceState) {
    // The style goes on the theme before super.onCreate and the layout, so the window and the
    // inflated views both see it.
    if (isDetailActivity())
      getTheme().applyStyle(getDetailOverridesResId(), true);
    super.onCreate(savedInstanceState);
    setContentView();
    ActionBar actionBar = getActionBar();
    // A theme without an action bar gives null, and then neither the up arrow nor the hiding
    // applies.
    if (actionBar != null) {
      if (isToolbarEnabled())
        actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
      else
        actionBar.hide();
    }
  }

  protected void onResume() {
    super.onResume();
    // The flag belongs to this instance. A recreated screen posts again, but later resumes of the
    // same one do not.
    if (!delayedAdLoadPosted) {
      delayedAdLoadPosted = true;
      // A post on the decor view waits until the view is attached, so the load runs after the
      // screen is first shown.
      getWindow().getDecorView().post(new Runnable() {
        public void run() {
          onDelayedAdLoad();
        }
      });
    }
  }

  /** Called once, after the screen has been shown. */
  public void onDelayedAdLoad() {
  }

  public void setToolbarTitle(int resId) {
    setTitle(resId);
  }

  /** Tells whether one of an activity's parent screens is part of this program. */
  public static class ParentNavigationHelper {
    /** A parent is reachable when one of the activity's parent class names loads, whatever the navigation style. */
    public boolean isParentReachable(AndromoActivity activity, String navigationStyle) {
      // An empty array gives false. Class.forName also initialises any class it finds.
      for (String className : activity.getParentClassNamesArray()) {
        try {
          Class.forName(className);
          return true;
        } catch (ClassNotFoundException e) {
          // Not in this program; try the next one.
        }
      }
      return false;
    }
  }
}
