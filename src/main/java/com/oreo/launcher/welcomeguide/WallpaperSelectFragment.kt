/*
 * A row of colour swatches, one per wallpaper_colors entry. A click records the swatch index and
 * posts a runnable, and runPostedTask marks only the swatch at that index as selected.
 */
package com.oreo.launcher.welcomeguide

import android.os.Bundle
import android.view.*
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.task.IndexedTaskRunnable
import com.launcher.oreo.R

class WallpaperSelectFragment : Fragment() {
    var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val row = LinearLayout(context)
        resources.getIntArray(R.array.wallpaper_colors).forEachIndexed { index, color ->
            val swatch = View(context).apply { setBackgroundColor(color) }
            swatch.setOnClickListener {
                selected = index
                swatch.post(IndexedTaskRunnable(this, 7))
            }
            row.addView(swatch, 120, 200)
        }
        return row
    }

    companion object {
        /**
         * Needs the fragment's view to exist, or the cast fails; with three swatches and selected
         * set to 1, the states become false, true, false.
         */
        fun runPostedTask(fragment: WallpaperSelectFragment) {
            (fragment.view as ViewGroup).children.forEachIndexed { index, swatch -> swatch.isSelected = index == fragment.selected }
        }
    }
}
