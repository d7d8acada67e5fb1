/*
 * Shows the about_activity layout, which holds the animated logo fragment, and posts a runnable to
 * the main looper to run after onCreate returns.
 */
package com.launcher.auto.wallpaper.settings

import android.os.*
import androidx.fragment.app.FragmentActivity
import app.task.UiTaskRunnable
import com.launcher.oreo.R

class AboutActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_activity)
        Handler(mainLooper).post(UiTaskRunnable(this, 13))
    }
}
