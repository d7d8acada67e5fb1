/*
 * Dispatches a Runnable on an integer code, where each code casts the stored object to one class
 * and performs one action on it. The actions include collapsing a toolbar, starting back-callback
 * listening and showing a toast. One branch prepares and loads a LevelPlay native ad. Another
 * rebuilds the favorites list from SQLite under a lock and then notifies its listeners. Every code
 * outside 0 to 8 is treated as a date change on a DateTimeListener.
 */
package app.task

import android.content.ComponentName
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.window.extensions.core.util.function.Consumer
import com.google.android.material.motion.MaterialBackOrchestrator
import com.ironsource.kc
import com.ironsource.l9
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.p_2
import com.ironsource.mediationsdk.utils.ErrorBuilder
import com.ironsource.n9
import com.launcher.auto.wallpaper.featuredart.FeaturedArtSource
import com.launcher.auto.wallpaper.gallery.GallerySettingsActivity
import com.launcher.oreo.R
import com.launcher.sidebar.SidebarContainerView
import com.oreo.launcher.allapps.AllAppsContainerView
import ui.SidebarHost
import favorite.FavoriteItem
import favorite.FavoriteStore
import common.DateTimeListener

/**
 * The run method has no shared state. All data comes from the object, and the cast in each branch
 * must match the type code.
 */
class ObjectTaskRunnable(val `object`: Any?, val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val bridge = `object` as kc
                bridge.f = true
            }

            1 -> {
                val toolbar = `object` as Toolbar
                toolbar.collapseActionView()
            }

            2 -> {
                // Generic types are erased at run time, so the cast checks only that the object is
                // a Consumer. The Integer argument is not checked until the consumer uses it.
                val sessionConsumer = `object` as Consumer<Int>
                sessionConsumer.accept(0)
            }

            3 -> {
                val orchestrator = `object` as MaterialBackOrchestrator
                orchestrator.startListeningForBackCallbacksWithPriorityOverlay()
            }

            4 -> {
                val activity = `object` as GallerySettingsActivity
                activity.overlayView.visibility = View.INVISIBLE
            }

            5 -> {
                val host = `object` as SidebarHost
                (host.sidebarView as SidebarContainerView).refresh()
            }

            6 -> {
                val levelPlayNativeAd = `object` as LevelPlayNativeAd
                // compareAndSet turns the flag from false to true only once. The setup block
                // therefore runs on the first run per ad object, and later runs reuse whatever it
                // stored.
                if (levelPlayNativeAd.g.compareAndSet(false, true)) {
                    val initializedApi: l9? = p_2.o().i()
                    levelPlayNativeAd.d = initializedApi
                    // When no API object comes back, the placement is left unset. The null stored
                    // in d then routes later runs to the failure callback.
                    if (initializedApi != null) {
                        initializedApi.a(levelPlayNativeAd)
                        val adPlacement: n9 = p_2.o().o(levelPlayNativeAd.a)
                        levelPlayNativeAd.b = Placement(adPlacement)
                    }
                }
                // The API is re-read from the ad object here, so a value stored by an earlier run
                // is used even when this run skipped setup.
                val nativeAdApi = levelPlayNativeAd.d
                if (nativeAdApi != null) {
                    nativeAdApi.a(levelPlayNativeAd.b)
                } else {
                    // A failure is reported only if a listener is set. Otherwise the failed load
                    // passes silently.
                    levelPlayNativeAd.c?.onAdLoadFailed(
                        levelPlayNativeAd,
                        ErrorBuilder.buildInitFailedError("init() has failed", "Native Ad")
                    )
                }
            }

            7 -> {
                val featuredArtSource = `object` as FeaturedArtSource
                Toast.makeText(
                    featuredArtSource,
                    R.string.featuredart_source_error_no_artwork_to_share,
                    Toast.LENGTH_SHORT
                ).show()
            }

            8 -> {
                // Reloads the favorite items from the database and notifies the listeners
                val favoriteStore = `object` as FavoriteStore
                var cursor: Cursor? = null

                // If opening the database or running the query throws, the branch returns early.
                // The list keeps its old contents and no listener is notified.
                try {
                    val db: SQLiteDatabase = favoriteStore.helper.readableDatabase
                    cursor = db.query("favorite", null, null, null, null, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                // Clearing and refilling happen under the list's own monitor. Code that also
                // synchronizes on the list never sees it half rebuilt.
                synchronized(favoriteStore.favoriteItemList) {
                    favoriteStore.favoriteItemList.clear()

                    if (cursor.moveToFirst()) {
                        do {
                            // Column indexes are looked up again for every row. getColumnIndex
                            // returns -1 for a column missing from the table.
                            val idCol = cursor.getColumnIndex("_id")
                            val compNameCol = cursor.getColumnIndex("componentname")
                            val packageCol = cursor.getColumnIndex("package")
                            val installCol = cursor.getColumnIndex("installed")
                            val countCol = cursor.getColumnIndex("count")
                            val lastCol = cursor.getColumnIndex("lastAccess")

                            val componentString = cursor.getString(compNameCol)
                            // unflattenFromString returns null for a string it cannot parse. Such
                            // rows are skipped, so the list can have fewer items than the cursor
                            // has rows.
                            val componentName = ComponentName.unflattenFromString(componentString)

                            componentName?.let { name ->
                                val item = FavoriteItem(name).apply {
                                    id = cursor.getInt(idCol)
                                    component = ComponentName.unflattenFromString(componentString)
                                    packageName = cursor.getString(packageCol)
                                    count = cursor.getInt(countCol)
                                    // The installed column fills firstInstallTime, and lastAccess
                                    // fills lastAccessTime.
                                    firstInstallTime = cursor.getLong(installCol)
                                    lastAccessTime = cursor.getLong(lastCol)
                                }
                                favoriteStore.favoriteItemList.add(item)
                            }
                        } while (cursor.moveToNext())
                    }

                    // Any exception from close is swallowed, so the list stays rebuilt.
                    try { cursor.close() } catch (_: Exception) {}
                }

                // Listeners are called after the lock is released. Each one is cast to
                // AllAppsContainerView and gets the recent change before the install change.
                for (listener in favoriteStore.listeners) {
                    (listener as AllAppsContainerView).onRecentChange()
                    listener.onAppInstallChange()
                }
            }

            else -> {
                // Every code outside 0 to 8 lands here, so the object must be a DateTimeListener.
                val dateTimeListener = `object` as DateTimeListener
                dateTimeListener.onDateChange()
            }
        }
    }
}
