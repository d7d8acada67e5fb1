/*
 * A single callback for wallpaper changes, implemented by Launcher to recreate itself.
 */
package common

interface WallpaperListener {
    fun onWallpaperChange()
}
