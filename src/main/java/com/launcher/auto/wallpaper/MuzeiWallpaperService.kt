/*
 * Supplies wallpaper engines, each owning a blur renderer, an auto-blur switch and a main-thread
 * handler; taps reported through onCommand are posted to that handler instead of being handled
 * inline.
 */
package com.launcher.auto.wallpaper

import android.app.WallpaperManager
import android.os.*
import android.service.wallpaper.WallpaperService
import app.task.UiTaskRunnable
import com.launcher.auto.wallpaper.render.MuzeiBlurRenderer

class MuzeiWallpaperService : WallpaperService() {
    override fun onCreateEngine() = MuzeiWallpaperEngine()

    inner class MuzeiWallpaperEngine : Engine() {
        val renderer = MuzeiBlurRenderer()
        var autoBlurDisabled = false
        val handler = Handler(Looper.getMainLooper())
        // Turns blur on with animation, so blurAmount moves toward 1 in update steps instead of
        // jumping there.
        val blurRunnable = Runnable { renderer.setBlurred(true, true) }

        override fun onCommand(action: String?, x: Int, y: Int, z: Int, extras: Bundle?, resultRequested: Boolean): Bundle? {
            if (action == WallpaperManager.COMMAND_TAP) handler.post(UiTaskRunnable(this, 9))
            return null
        }
    }
}
