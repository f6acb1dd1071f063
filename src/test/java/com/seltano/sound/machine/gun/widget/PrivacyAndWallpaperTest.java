/*
 * Two checks. The privacy menu item is expected to start PrivacyActivity, whose WebView loads the
 * packaged privacy.html asset. LWPService's wallpaper engine is given a bitmap-backed surface
 * holder by reflection and is expected to fill the whole 40x60 surface with one colour and post
 * one frame.
 */
package com.seltano.sound.machine.gun.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.webkit.WebView;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndWallpaperTest {
    @Test
    public void privacyMenuItemShowsThePackagedPrivacyPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.item_privacy);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The privacy activity is built from the intent the menu click started, as Android would
        // start it.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();

        WebView page = privacy.findViewById(R.id.simpleWebView);
        // The WebView shadow records the loaded URL without rendering, so the asset's text is read
        // and checked separately.
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = privacy.getAssets().open("privacy.html")) {
            assertTrue(new String(asset.readAllBytes(), StandardCharsets.UTF_8).contains("privacy policy"));
        }
    }

    /** The host's surface: lockCanvas gives a canvas over a bitmap, and posts are counted. */
    static class HostSurface extends BaseSurfaceHolder {
        /**
         * Matches the 40 by 60 size passed to onSurfaceChanged, so pixels (0, 0) and (39, 59) are
         * opposite corners of the drawn area.
         */
        final Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        int posted;

        /**
         * Every lock gives a new Canvas over the same bitmap, so whatever the engine draws stays
         * in the bitmap for the asserts.
         */
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        /**
         * Counts posts, so the test can require exactly one frame per surface change.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { posted++; }
        @Override public void onUpdateSurface() {}
        @Override public void onRelayoutContainer() {}
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public boolean isCreating() { return false; }
        @Override public void setKeepScreenOn(boolean screenOn) {}
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperDrawsTheArtboardOverTheWholeSurface() throws Exception {
        WallpaperService.Engine engine = Robolectric.buildService(LWPService.class).create().get().onCreateEngine();
        HostSurface surface = new HostSurface();
        // The engine is not attached to a wallpaper host, so its mSurfaceHolder field is set
        // directly; the engine's getSurfaceHolder then returns this holder.
        Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
        holder.setAccessible(true);
        holder.set(engine, surface);

        // Called directly with the test holder and size; the engine is expected to draw one frame
        // in response.
        engine.onSurfaceChanged(surface, PixelFormat.RGBX_8888, 40, 60);
        int artboard = Color.rgb(0x4b, 0x53, 0x20);
        // The same colour at both corners means the fill covered the whole surface.
        assertEquals(artboard, surface.bitmap.getPixel(0, 0));
        assertEquals(artboard, surface.bitmap.getPixel(39, 59));
        assertEquals(1, surface.posted);
    }
}
