/*
 * Exposes a sidebar view; Launcher implements it.
 */
package ui

import android.view.View

interface SidebarHost {
    val sidebarView: View
}
