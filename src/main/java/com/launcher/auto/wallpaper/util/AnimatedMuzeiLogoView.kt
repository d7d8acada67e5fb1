/*
 * Draws a centred circle whose radius is a quarter of the view's width, and keeps scheduling
 * redraws only while the fade is incomplete; setState is the only way to change state from
 * outside.
 */
package com.launcher.auto.wallpaper.util

import android.content.Context
import android.graphics.*
import android.view.View

// In state 1 a solid circle fades in over one second from startTime.
class AnimatedMuzeiLogoView(context: Context) : View(context) {
    var startTime = 0L
    var state = 0
        private set
    private val paint = Paint()

    fun setState(state: Int) {
        this.state = state
    }

    override fun onDraw(canvas: Canvas) {
        if (state != 1) return
        // For example, 250 ms elapsed gives 0.25 and an alpha of 63, and a startTime in the future
        // clamps to 0.
        val shown = ((System.currentTimeMillis() - startTime) / 1000f).coerceIn(0f, 1f)
        paint.alpha = (255 * shown).toInt()
        canvas.drawCircle(width / 2f, height / 2f, width / 4f, paint)
        if (shown < 1f) postInvalidateOnAnimation()
    }
}
