/*
 * A RecyclerView decoration that decides which rows get a gap from the size of the list it holds,
 * not from the adapter's count.
 */
package com.oreo.launcher.widget.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// An 8dp gap after every item but the last.
class ClockWidgetItemDecoration(private val list: ArrayList<*>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With two items, only position 0 passes and gets 8 px at density 1; an empty list gives
        // no gaps.
        if (parent.getChildAdapterPosition(view) < list.size - 1) {
            outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
        }
    }
}
