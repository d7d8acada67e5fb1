/*
 * Dispatches a Runnable on an integer code to a fixed set of UI actions. Each branch casts the
 * object to one class. Type 1 tears down the overlay that PairTaskRunnable type 1 attaches. Type 9
 * drives a blur cycle by reposting the engine's own blur runnable on its handler. Any code outside
 * 0 to 16 is handled as a wallpaper change.
 */
package app.task

import android.view.SurfaceControlViewHost
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.window.area.WindowAreaPresentationSessionCallback
import com.google.android.material.checkbox.MaterialCheckBox
import com.ironsource.a7_2
import com.ironsource.xb
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.launcher.auto.wallpaper.ArtDetailFragment
import com.launcher.auto.wallpaper.IntroFragment
import com.launcher.auto.wallpaper.MuzeiWallpaperService
import com.launcher.auto.wallpaper.gallery.GallerySettingsActivity
import com.launcher.auto.wallpaper.render.MuzeiBlurRenderer
import com.launcher.auto.wallpaper.settings.AboutActivity
import com.launcher.auto.wallpaper.util.AnimatedMuzeiLogoFragment
import com.launcher.auto.wallpaper.util.AnimatedMuzeiLogoView
import com.launcher.oreo.R
import com.oreo.ad.billing.PrimeActivityNew
import com.weather.widget.WidgetWeatherActivity
import ui.PrimeAdapter
import common.DateTimeListener
import common.WallpaperListener

class UiTaskRunnable(val `object`: Any?, val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val listener = `object` as a7_2
                listener.onUIReady()
            }

            1 -> {
                val overlay = `object` as xb
                val host = overlay.c
                host?.removeAllViews()

                // When the reference yields no activity, container removal is skipped, but the
                // host is still emptied and cleared below.
                val activity = overlay.a.get() as TestSuiteActivity?
                if (activity != null) {
                    val container = activity.container
                    container?.removeView(overlay.c)
                }

                // Clearing the host field means a repeat of this branch skips the removal steps
                // through the null checks.
                overlay.c = null
            }

            2 -> {
                val toolbar = `object` as Toolbar
                toolbar.invalidateMenu()
            }

            3 -> {
                val bar = `object` as ContentLoadingProgressBar
                bar.show()
            }

            4 -> {
                val callback = `object` as WindowAreaPresentationSessionCallback
                // The session is ended with an exception instead of being started.
                callback.onSessionEnded(IllegalArgumentException("Invalid WindowAreaInfo token"))
            }

            5 -> {
                val activityNew = `object` as PrimeActivityNew
                activityNew.getBinding().recyclerView.adapter = PrimeAdapter(activityNew)
            }

            6 -> {
                val checkBox = `object` as MaterialCheckBox
                // The drawable snaps to its current state without animating.
                checkBox.buttonIconDrawable?.jumpToCurrentState()
            }

            7 -> {
                val fragment = `object` as ArtDetailFragment
                // The deferral flag is cleared before the refresh, so updateViews runs in the
                // non-deferred state.
                fragment.deferredUpdate = false
                fragment.updateViews()
            }

            8 -> {
                val fragment = `object` as IntroFragment
                fragment.contentView.animate().alpha(1f).setDuration(500)
            }

            9 -> {
                // Toggles the blur and schedules the next blur unless it is disabled
                val engine = `object` as MuzeiWallpaperService.MuzeiWallpaperEngine
                // The blur state is flipped and the new value read back. From blurred, the
                // renderer becomes unblurred and a new blur is scheduled. From unblurred, it
                // becomes blurred and nothing is scheduled.
                engine.renderer.setBlurred(!engine.renderer.blurred, false)
                if (!engine.autoBlurDisabled) {
                    if (!engine.renderer.blurred) {
                        // Removing pending callbacks before posting keeps at most one blur
                        // runnable queued. It fires 3000 ms after the latest unblur.
                        engine.handler.removeCallbacks(engine.blurRunnable)
                        engine.handler.postDelayed(engine.blurRunnable, 3000L)
                    }
                }
            }

            10 -> {
                val activity = `object` as GallerySettingsActivity
                activity.showPhotoPickingHint()
            }

            11 -> {
                val view = `object` as View
                view.visibility = View.INVISIBLE
            }

            12 -> {
                val renderer = `object` as MuzeiBlurRenderer
                renderer.update()
            }

            13 -> {
                val activity = `object` as AboutActivity
                val logoFragment = activity.supportFragmentManager
                    .findFragmentById(R.id.animated_logo_fragment) as AnimatedMuzeiLogoFragment?
                if (logoFragment != null) {
                    val logoView: AnimatedMuzeiLogoView = logoFragment.logoView
                    // The start time is reset before the state change, so the animation measures
                    // from now. postInvalidateOnAnimation then requests a redraw on the next
                    // frame.
                    logoView.startTime = System.currentTimeMillis()
                    logoView.setState(1)
                    logoView.postInvalidateOnAnimation()
                }
            }

            14 -> {
                val viewHost = `object` as SurfaceControlViewHost
                viewHost.release()
            }

            15 -> {
                val activity = `object` as WidgetWeatherActivity
                // performClick runs the view's click listener as if the user had tapped it.
                activity.autoClickView.performClick()
            }

            16 -> {
                val tickListener = `object` as DateTimeListener
                tickListener.onTimeChange()
            }

            else -> {
                // Every code outside 0 to 16 lands here, so the object must be a
                // WallpaperListener.
                val wallpaperListener = `object` as WallpaperListener
                wallpaperListener.onWallpaperChange()
            }
        }
    }
}
