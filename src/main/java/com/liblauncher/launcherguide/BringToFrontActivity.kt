/*
 * An activity with no content that posts a runnable to the main looper during onCreate, so it runs
 * once creation finishes.
 */
package com.liblauncher.launcherguide

import android.app.Activity
import android.os.*
import app.task.IndexedTaskRunnable

class BringToFrontActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Handler(mainLooper).post(IndexedTaskRunnable(this, 20))
    }
}
