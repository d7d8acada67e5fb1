/*
 * Activity that builds the icon cache, favourite store, sidebar and all-apps views in onCreate,
 * stacks the two views, and keeps a receiver for clock ticks, date changes and wallpaper changes
 * registered until onDestroy. Each received action is passed to a task runnable aimed at the
 * sidebar or at this activity, and a wallpaper change reported through WallpaperListener recreates
 * the activity. The companion's runPostedTask runs five steps, the last two on a new thread.
 */
package com.oreo.launcher

import android.app.Activity
import android.content.*
import android.os.Bundle
import android.widget.LinearLayout
import app.task.*
import com.da.config.AdMobBean
import com.launcher.sidebar.SidebarContainerView
import com.oreo.launcher.allapps.AllAppsContainerView
import common.WallpaperListener
import favorite.FavoriteStore
import ui.SidebarHost

class Launcher : Activity(), SidebarHost, WallpaperListener {
    lateinit var iconCache: IconCache
    lateinit var favoriteStore: FavoriteStore
    override lateinit var sidebarView: SidebarContainerView
    lateinit var allAppsView: AllAppsContainerView

    private val receiver = object : BroadcastReceiver() {
        // With this filter, only wallpaper changes reach the else branch; the receiver is
        // registered only after sidebarView has been assigned.
        override fun onReceive(context: Context, intent: Intent) = when (intent.action) {
            Intent.ACTION_TIME_TICK -> UiTaskRunnable(sidebarView, 16).run()
            Intent.ACTION_DATE_CHANGED -> ObjectTaskRunnable(sidebarView, 9).run()
            else -> UiTaskRunnable(this@Launcher, 17).run()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iconCache = IconCache(this)
        favoriteStore = FavoriteStore(this)
        sidebarView = SidebarContainerView(this)
        allAppsView = AllAppsContainerView(this, favoriteStore)
        favoriteStore.listeners.add(allAppsView)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(sidebarView)
            addView(allAppsView)
        })
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED)
        registerReceiver(receiver, filter)
        // Posted so it runs after onCreate returns, when every field above is assigned.
        sidebarView.post(IndexedTaskRunnable(this, 15))
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun onWallpaperChange() = recreate()

    companion object {
        fun runPostedTask(launcher: Launcher) {
            IndexedTaskRunnable(AdMobBean(), 21).run()
            ObjectTaskRunnable(launcher, 5).run()
            ObjectTaskRunnable(launcher.favoriteStore, 8).run()
            // These two run in order on a new thread, after the first three have finished on the
            // caller's thread.
            Thread {
                IndexedTaskRunnable(launcher.iconCache, 14).run()
                IndexedTaskRunnable(launcher, 22).run()
            }.start()
        }
    }
}
