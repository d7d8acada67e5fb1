/*
 * Holds a reference to a MuzeiBlurRenderer and nothing else.
 */
package com.launcher.auto.wallpaper.render

class DemoRenderController(val renderer: MuzeiBlurRenderer)
