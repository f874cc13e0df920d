package com.Vellalia.Baby.Background;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The photo gallery's pager, inflated from photo_main. */
public class PhotoViewPager extends ViewPager {
  /** State tied to the page on show; cleared when another page is selected. */
  Object d;

  /**
   * Layout inflation calls this two-argument constructor.
   */
  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
