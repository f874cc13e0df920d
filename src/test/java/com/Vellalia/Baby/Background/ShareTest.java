package com.Vellalia.Baby.Background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
  /**
   * Reads the stream to its end in 4096-byte chunks and then closes it; WallpaperTest uses it too.
   */
  static byte[] read(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) != -1; )
      out.write(buffer, 0, n);
    in.close();
    return out.toByteArray();
  }

  @Test
  public void shareSendsSecondPhotoThroughProvider() throws IOException {
    Photogallery_1615361106_be0f73d6bb_Content activity = PhotoGalleryTest.launch();
    // Passing false jumps to the page without smooth scrolling; idling the looper then runs the
    // page-change work.
    activity.pager.setCurrentItem(1, false);
    ShadowLooper.idleMainLooper();
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));

    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/*", send.getType());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", stream.getScheme());
    assertEquals("com.Vellalia.Baby.Background.provider", stream.getAuthority());
    // Page 1 shows gallery_0/baby_sky.png, so the bytes served for the URI must match that asset
    // exactly.
    assertArrayEquals(read(activity.getAssets().open("Photogallery_1615361106_be0f73d6bb/gallery_0/baby_sky.png")),
        read(activity.getContentResolver().openInputStream(stream)));
  }
}
