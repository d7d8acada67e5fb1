/*
 * A service that refuses binding, since onBind returns null.
 */
package com.launcher.auto.wallpaper.featuredart

import android.app.Service
import android.content.Intent

class FeaturedArtSource : Service() {
    override fun onBind(intent: Intent?) = null
}
