// Stand-in for the GL blur renderer: it steps the blur and draws nothing.
package com.launcher.auto.wallpaper.render

class MuzeiBlurRenderer {
    var blurred = false
    var blurAmount = 0f

    private val target get() = if (blurred) 1f else 0f

    fun setBlurred(blurred: Boolean, animate: Boolean) {
        this.blurred = blurred
        if (!animate) blurAmount = target
    }

    fun update() {
        blurAmount += (target - blurAmount).coerceIn(-0.1f, 0.1f)
    }
}
