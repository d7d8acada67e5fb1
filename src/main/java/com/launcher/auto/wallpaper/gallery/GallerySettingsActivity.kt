/*
 * Gallery settings screen with a hidden photo-picking hint under a translucent black overlay. It
 * posts one step to the main handler after onCreate, and a second step only when no photo has been
 * chosen yet.
 */
package com.launcher.auto.wallpaper.gallery

import android.app.Activity
import android.os.*
import android.view.View
import android.widget.*
import app.task.*
import com.launcher.oreo.R

class GallerySettingsActivity : Activity() {
    lateinit var overlayView: View
    lateinit var hintView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hintView = TextView(this).apply { setText(R.string.gallery_photo_picking_hint); visibility = View.GONE }
        overlayView = View(this).apply { setBackgroundColor(0x80000000.toInt()) }
        setContentView(FrameLayout(this).apply {
            addView(hintView)
            // Added after the hint, so the overlay is drawn on top of it.
            addView(overlayView)
        })
        val handler = Handler(mainLooper)
        handler.post(ObjectTaskRunnable(this, 4))
        // Reads the database on the main thread; both posts run after onCreate returns, in the
        // order they were posted.
        if (GalleryDatabase.getInstance(this).chosenPhotoDao().getChosenPhotos().isEmpty()) {
            handler.post(UiTaskRunnable(this, 10))
        }
    }

    fun showPhotoPickingHint() {
        hintView.visibility = View.VISIBLE
    }
}
