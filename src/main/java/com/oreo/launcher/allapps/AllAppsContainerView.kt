/*
 * Two text rows, each rebuilt from scratch by its refresh method: recentRow from the store's
 * favourites, and appList from every launcher activity label.
 */
package com.oreo.launcher.allapps

import android.content.Context
import android.widget.*
import com.oreo.launcher.IconCache
import favorite.FavoriteStore

class AllAppsContainerView(context: Context, private val store: FavoriteStore) : LinearLayout(context) {
    val recentRow = TextView(context)
    val appList = TextView(context)

    init {
        orientation = VERTICAL
        addView(recentRow)
        addView(appList)
    }

    // The favourites' labels, newest first.
    fun onRecentChange() {
        val pm = context.packageManager
        recentRow.text = store.favoriteItemList.sortedByDescending { it.lastAccessTime }.joinToString("  ") {
            // A missing activity or a null component falls back to the package name, then to an
            // empty string; an uninstalled mail/.Old shows as mail.
            runCatching { pm.getActivityInfo(it.component!!, 0).loadLabel(pm) }.getOrDefault(it.packageName ?: "")
        }
    }

    fun onAppInstallChange() {
        val pm = context.packageManager
        appList.text = IconCache.launcherActivities(pm).map { it.loadLabel(pm).toString() }.sorted().joinToString("\n")
    }
}
