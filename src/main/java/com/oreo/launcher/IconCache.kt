/*
 * Caches launcher activity icons by component name; the companion's runPostedTask fills the cache
 * from a package manager query for MAIN/LAUNCHER activities.
 */
package com.oreo.launcher

import android.content.*
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import java.util.concurrent.ConcurrentHashMap

class IconCache(val context: Context) {
    /**
     * A concurrent map, so it can be filled on one thread while being read on another.
     */
    val icons = ConcurrentHashMap<ComponentName, Drawable>()

    companion object {
        fun launcherActivities(pm: PackageManager) = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)

        fun runPostedTask(cache: IconCache) {
            val pm = cache.context.packageManager
            for (info in launcherActivities(pm)) {
                // A component reported twice keeps the icon loaded last.
                cache.icons[ComponentName(info.activityInfo.packageName, info.activityInfo.name)] = info.loadIcon(pm)
            }
        }
    }
}
