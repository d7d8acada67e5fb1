/*
 * Hosts a 400 by 600 TextView showing the app name in a SurfaceControlViewHost; destroy posts a
 * step for the host to the main looper, so it returns before that step runs.
 */
package com.oreo.launcher.graphics

import android.content.Context
import android.os.*
import android.view.*
import android.widget.TextView
import app.task.UiTaskRunnable
import com.launcher.oreo.R

class PreviewSurfaceRenderer(context: Context, display: Display, hostToken: IBinder?) {
    val host = SurfaceControlViewHost(context, display, hostToken)

    init {
        host.setView(TextView(context).apply { setText(R.string.app_name) }, 400, 600)
    }

    fun destroy() {
        Handler(Looper.getMainLooper()).post(UiTaskRunnable(host, 14))
    }
}
