/*
 * Runs actions that need two objects, chosen by an integer code. Type 1 attaches views into a
 * TestSuiteActivity container, and UiTaskRunnable type 1 undoes that. Type 3 runs a wrapped
 * Runnable and then counts down a latch through IndexedTaskRunnable type 17. Any other code
 * reports a native ad impression.
 */
package app.task

import androidx.recyclerview.widget.RecyclerView
import com.ironsource.kc
import com.ironsource.xb
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdInteractionListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.oreo.launcher.widget.custom.ClockWidgetItemDecoration
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * The type code comes first here, while the one-object runnables take it last.
 */
class PairTaskRunnable(
    val type: Int,
    val `object`: Any?,
    val objectAppendix: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val bridge = `object` as kc
                val jsFunction = objectAppendix as String
                bridge.c.loadUrl("javascript:" + jsFunction)
            }

            1 -> {
                val overlay = `object` as xb
                val host = overlay.c
                // The child view is added into the host only when the host exists. The host is
                // then added to the activity's container.
                host?.addView(overlay.d)

                val container = (objectAppendix as TestSuiteActivity).container
                container.addView(overlay.c)
            }

            2 -> {
                val itemDecoration = ClockWidgetItemDecoration(objectAppendix as ArrayList<*>)
                (`object` as RecyclerView).addItemDecoration(itemDecoration)
            }

            3 -> {
                // Runs the task, then releases the latch
                val task = `object` as Runnable
                val latch = objectAppendix as CountDownLatch
                // The latch is counted down only after the task returns, so a thread waiting on it
                // resumes after the task's work is done.
                task.run()
                IndexedTaskRunnable(latch, 17).run()
            }

            else -> {
                // Ads
                val levelPlayNativeAd = `object` as LevelPlayNativeAd
                val listener: NativeAdInteractionListener? = levelPlayNativeAd.c
                // The AdInfo is cast only when a listener is present. With no listener the second
                // object is never checked.
                if (listener != null) {
                    val adInfo = objectAppendix as AdInfo
                    listener.onAdImpression(levelPlayNativeAd, adInfo)
                }
            }
        }
    }
}
