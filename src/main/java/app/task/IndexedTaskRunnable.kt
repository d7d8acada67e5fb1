/*
 * Runs one of many small UI, lifecycle, storage and network actions as a Runnable. The integer
 * code passed with the target object picks the action. Each branch casts the object to the class
 * it needs and calls into it, so the code and the object's class have to match. Type 17 only
 * counts down a CountDownLatch, and PairTaskRunnable type 3 reuses it to release waiting threads.
 * Any code outside 0 to 21 falls to a throttled remote config refresh that records its request
 * time in SharedPreferences.
 */
package app.task

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.core.util.Consumer
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.window.layout.WindowLayoutInfo
import com.da.config.AdMobBean
import com.google.android.material.internal.ViewUtils
import com.ironsource.kc
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.launcher.auto.wallpaper.ArtDetailFragment
import com.launcher.auto.wallpaper.gallery.ChosenPhotoDao
import com.launcher.auto.wallpaper.gallery.GalleryDatabase
import com.launcher.auto.wallpaper.gallery.GallerySettingsActivity
import com.launcher.auto.wallpaper.render.DemoRenderController
import com.launcher.sidebar.SidebarContainerView
import com.launcher.theme.store.MineThemeView
import com.liblauncher.launcherguide.BringToFrontActivity
import com.oreo.launcher.IconCache
import com.oreo.launcher.Launcher
import com.oreo.launcher.graphics.PreviewSurfaceRenderer
import com.oreo.launcher.welcomeguide.LauncherLoadingTermsView
import com.oreo.launcher.welcomeguide.WallpaperSelectFragment
import java.util.concurrent.CountDownLatch
import adconfig.AdConfig
import common.HttpUtils

/**
 * The object is stored untyped and cast only inside run, so a mismatched pair compiles but throws
 * ClassCastException when run. Types 3 and 5 use nullable casts and do nothing for a null object.
 */
class IndexedTaskRunnable(val `object`: Any?, val type: Int) :
    Runnable {
    override fun run() {
        // Codes outside 0 to 21, including negative ones, all reach the else branch.
        when (type) {
            0 -> {
                val callback = `object` as kc.b
                callback.onUIReady()
            }

            1 -> {
                val activity = `object` as ComponentActivity
                activity.invalidateMenu()
            }

            2 -> {
                val dialog = `object` as ComponentDialog
                dialog.onBackPressed()
            }

            3 -> {
                (`object` as ContentLoadingProgressBar?)?.hide()
            }

            4 -> {
                val liveData = `object` as ComputableLiveData<*>
                liveData.invalidate()
            }

            // The consumer gets a layout info whose list of display features is empty.
            5 -> {
                val consumer = `object` as Consumer<WindowLayoutInfo>?
                consumer?.accept(WindowLayoutInfo(emptyList()))
            }

            6 -> {
                val view = `object` as LauncherLoadingTermsView
                LauncherLoadingTermsView.runPostedTask(view)
            }

            7 -> {
                val selectFragment = `object` as WallpaperSelectFragment
                WallpaperSelectFragment.runPostedTask(selectFragment)
            }

            8 -> {
                ViewUtils.requestFocusAndShowKeyboard(`object` as View, false)
            }

            9 -> {
                val fragment = `object` as ArtDetailFragment
                fragment.placeholderView.visibility = View.GONE
            }

            // The chosen photos are read before deleteAll, so the static helper still gets the
            // full list. Reversing the two calls would hand it an empty list.
            10 -> {
                val activity = `object` as GallerySettingsActivity
                val dao = GalleryDatabase.getInstance(activity).chosenPhotoDao()
                val photos = dao.getChosenPhotos()
                ChosenPhotoDao.deleteChosenPhotos(activity, photos)
                // The table is cleared only after the static helper returns, and both run on
                // whatever thread runs this task.
                dao.deleteAll()
            }

            11 -> {
                val demoRenderController = `object` as DemoRenderController
                demoRenderController.renderer.setBlurred(true, false)
            }

            12 -> {
                (`object` as ViewGroup).visibility = View.GONE
            }

            // The view is refreshed first, then any view held in addedView is detached from its
            // parent. Nulling the reference means a later run skips the removal.
            13 -> {
                val view = `object` as SidebarContainerView
                view.refresh()

                if (view.addedView != null) {
                    val oldParent = view.addedView!!.parent as ViewGroup
                    oldParent.removeView(view.addedView)
                    view.addedView = null
                }
            }

            14 -> {
                val iconCache = `object` as IconCache
                IconCache.runPostedTask(iconCache)
            }

            15 -> {
                val launcher = `object` as Launcher
                Launcher.runPostedTask(launcher)
            }

            16 -> {
                val renderer = `object` as PreviewSurfaceRenderer
                renderer.destroy()
            }

            // Waiting threads resume once the count reaches zero. PairTaskRunnable type 3 builds
            // this case to signal completion of its wrapped task.
            17 -> {
                val latch = `object` as CountDownLatch
                latch.countDown()
            }

            18 -> {
                val mineThemeView = `object` as MineThemeView
                mineThemeView.reload()
            }

            19 -> {
                (`object` as TestSuiteActivity).finish()
            }

            20 -> {
                (`object` as BringToFrontActivity).finish()
            }

            21 -> {
                val adMobBean = `object` as AdMobBean
                // The bean is registered as an observer of the whole app process lifecycle, not of
                // a single activity.
                ProcessLifecycleOwner.get().lifecycle.addObserver(adMobBean)
            }

            else -> {
                // Refreshes the remote config at most once every 12 hours
                if (!TextUtils.isEmpty(AdConfig.url)) {
                    // When AdConfig.url is null or empty, TextUtils.isEmpty returns true, so
                    // nothing happens and the object is never cast to Context.
                    val context = `object` as Context
                    val sharedPreferences =
                        context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE)
                    // The default of -1 means a first run with no stored time always passes the
                    // check.
                    val lastReqTime = sharedPreferences.getLong("last_req_times", -1L)
                    val now = System.currentTimeMillis()
                    // The window is 43,200,000 ms. With a last request at 1,000,000 and now at
                    // 40,000,000, the gap is 39,000,000, so no request is made. At 45,000,000 the
                    // gap is 44,000,000, so a request runs. A clock set backwards gives a negative
                    // gap and also skips.
                    if (now - lastReqTime >= 12 * 60 * 60 * 1000L) {
                        try {
                            val params = Bundle()
                            val jsonData = HttpUtils.request(AdConfig.url, params)
                            // The new time is stored only after both the request and saveConfig
                            // return without throwing. A failure keeps the old time, so the next
                            // run tries again.
                            AdConfig.saveConfig(context, jsonData)
                            val editor = sharedPreferences.edit()
                            editor.putLong("last_req_times", now)
                            // commit writes synchronously and returns only once the value is
                            // stored, unlike apply.
                            editor.commit()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
