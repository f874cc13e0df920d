/*
 * Checks the gallery screen under Robolectric: its state at launch, opening at a given index, page
 * selection, the caption toggle across a recreate, the long-press menu and the single banner. Each
 * test launches a fresh activity through launch(intent). The helpers reach a page's view through
 * the adapter's fragmentCache and read its children in the order PhotoViewerFragment adds them:
 * image, title, caption.
 */
package com.Vellalia.Baby.Background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import adnetwork.BannerView;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {
  static ActivityController<Photogallery_1615361106_be0f73d6bb_Content> launch(Intent intent) {
    // FileProvider caches its roots statically, while each test gets a new files dir.
    ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    ActivityController<Photogallery_1615361106_be0f73d6bb_Content> controller =
        Robolectric.buildActivity(Photogallery_1615361106_be0f73d6bb_Content.class, intent).setup();
    // Runs posted work, such as the delayed ad load, before a test reads the screen.
    ShadowLooper.idleMainLooper();
    return controller;
  }

  static Photogallery_1615361106_be0f73d6bb_Content launch() {
    return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
  }

  /**
   * Only pages the pager has built can be read. ViewPager keeps one page on each side built by
   * default, so at index 0 pages 0 and 1 both have views.
   */
  static ViewGroup page(Photogallery_1615361106_be0f73d6bb_Content activity, int index) {
    return (ViewGroup) activity.adapter.fragmentCache.get(index).get().getView();
  }

  static boolean captionShown(Photogallery_1615361106_be0f73d6bb_Content activity, int index) {
    return page(activity, index).getChildAt(2).getVisibility() == View.VISIBLE;
  }

  @Test
  public void launchShowsFirstPhotoTitleAndMenu() {
    Photogallery_1615361106_be0f73d6bb_Content activity = launch();
    assertEquals("Baby Wallpapers", activity.getTitle().toString());
    assertEquals(3, activity.adapter.getCount());
    assertEquals(0, activity.pager.getCurrentItem());
    ViewGroup page = page(activity, 0);
    assertTrue(((ImageView) page.getChildAt(0)).getDrawable() != null);
    assertEquals("Sunny Morning", ((TextView) page.getChildAt(1)).getText().toString());
    assertFalse(captionShown(activity, 0));
    Menu menu = shadowOf(activity).getOptionsMenu();
    // The menu is expected to hold only the two items. The captions id is still handled by
    // onOptionsItemSelected, as captionToggleReachesLivePagesAndSurvivesRecreate shows.
    assertEquals(2, menu.size());
    assertTrue(menu.findItem(R.id.set_as_wallpaper) != null);
    assertTrue(menu.findItem(R.id.share) != null);
    assertNull(menu.findItem(R.id.captions));
  }

  @Test
  public void opensAtIndexPositionExtra() {
    Intent intent = new Intent().putExtra("index_position", 2);
    assertEquals(2, launch(intent).get().pager.getCurrentItem());
    // An intent without index_position opens at the first photo.
    assertEquals(0, launch(new Intent()).get().pager.getCurrentItem());
  }

  @Test
  public void swipeReachesTheSelectedPage() {
    Photogallery_1615361106_be0f73d6bb_Content activity = launch();
    ((PhotoViewerFragment) activity.adapter.fragmentCache.get(1).get()).showCaption(true, false);
    activity.pager.d = new Object();
    activity.pager.setCurrentItem(1);
    ShadowLooper.idleMainLooper();
    assertNull(activity.pager.d);
    // Selecting the page is expected to clear pager.d and to bring the caption back to hidden,
    // rather than keep the state set on the fragment.
    assertFalse(captionShown(activity, 1));
    assertEquals("Blue Sky", ((TextView) page(activity, 1).getChildAt(1)).getText().toString());
  }

  @Test
  public void captionToggleReachesLivePagesAndSurvivesRecreate() {
    ActivityController<Photogallery_1615361106_be0f73d6bb_Content> controller = launch(new Intent());
    // The captions id returns true and shows the caption on both built pages, not only the current
    // one.
    assertTrue(controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
    assertTrue(captionShown(controller.get(), 0));
    assertTrue(captionShown(controller.get(), 1));
    // PhotoViewerFragment keeps the caption state in its arguments, which outlive the recreate, so
    // page 0 comes back with its caption shown.
    controller.recreate();
    ShadowLooper.idleMainLooper();
    assertTrue(captionShown(controller.get(), 0));
    controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
    assertFalse(captionShown(controller.get(), 0));
    assertFalse(captionShown(controller.get(), 1));
  }

  @Test
  public void longPressOpensContextMenuAndShares() {
    Photogallery_1615361106_be0f73d6bb_Content activity = launch();
    // PhotoViewerFragment registers the image for the activity's context menu, so a long press
    // opens that menu, which the test reads as the latest alert dialog.
    page(activity, 0).getChildAt(0).performLongClick();
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Photo", shadowOf(dialog).getTitle().toString());
    assertEquals("Wallpaper", dialog.getListView().getAdapter().getItem(0).toString());
    assertEquals("Share", dialog.getListView().getAdapter().getItem(1).toString());
    // Item 1 is Share; it is expected to start a chooser that wraps an ACTION_SEND intent.
    shadowOf(dialog).clickOnItem(1);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
  }

  @Test
  public void contentPlacementHoldsOneBanner() {
    Photogallery_1615361106_be0f73d6bb_Content activity = launch();
    LinearLayout ads = activity.findViewById(R.id.contentAdLayout);
    // AdHelper.loadBanner adds a banner only to a layout that holds none, so the count stays at 1
    // however often the screen loads its banner.
    assertEquals(1, ads.getChildCount());
    assertTrue(ads.getChildAt(0) instanceof BannerView);
  }
}
