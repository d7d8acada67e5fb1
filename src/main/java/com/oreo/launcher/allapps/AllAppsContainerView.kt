package com.oreo.launcher.allapps

import android.content.*
import android.widget.*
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
            runCatching { pm.getActivityInfo(it.component!!, 0).loadLabel(pm) }.getOrDefault(it.packageName ?: "")
        }
    }

    fun onAppInstallChange() {
        val pm = context.packageManager
        appList.text = pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.loadLabel(pm).toString() }.sorted().joinToString("\n")
    }
}
