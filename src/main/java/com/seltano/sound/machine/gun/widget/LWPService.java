/*
 * Runs a live wallpaper that paints one bitmap resource stretched to the surface size, with no
 * animation loop. The engine redraws when it becomes visible and when the surface size changes.
 * Each redraw locks the canvas, draws, and posts it back.
 */
package com.seltano.sound.machine.gun.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LWPService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new LWPEngine();
    }

    /**
     * The engine performs all the work of the live wallpaper.
     */
    private class LWPEngine extends Engine {

        /**
         * Bound to the thread that creates the engine; draw and every removeCallbacks call go
         * through it.
         */
        private final Handler mHandler = new Handler();
        /**
         * Zero until onSurfaceChanged runs; a draw before then gets an empty destination rect and
         * paints nothing visible.
         */
        private int screenWidth, screenHeight;
        private final Runnable mUpdateDisplay = new Runnable() {

            @Override
            public void run() {
                draw();
            }
        };

        /**
         * Runs synchronously on the caller's thread and does not schedule a next frame.
         */
        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                // lockCanvas can return null when the surface is not ready, so drawing and
                // unlocking are both guarded.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    // draw the background
                    Paint paint = new Paint();
                    Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.artboard);
                    // A null source rect takes the whole bitmap and scales it into the screen
                    // rect, so the aspect ratio follows the screen.
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, screenWidth, screenHeight), paint);
                }
            }
            finally {
                // Posts only a canvas that was actually locked, even if drawing threw.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            // static wallpaper: no next frame is scheduled
            mHandler.removeCallbacks(mUpdateDisplay);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible)
                draw();
            else
                mHandler.removeCallbacks(mUpdateDisplay);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Stored before draw so this redraw already uses the new size.
            this.screenWidth= width;
            this.screenHeight = height;
            draw();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            mHandler.removeCallbacks(mUpdateDisplay);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mHandler.removeCallbacks(mUpdateDisplay);
        }
    }
}
