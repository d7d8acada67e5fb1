/*
 * Shows the newest chosen gallery photo as a grey placeholder block above a title holding the
 * photo's file name. onViewCreated raises deferredUpdate before posting a runnable to the view,
 * and updateViews returns at once while that flag is set, so an update asked for before the flag
 * is lowered is skipped.
 */
package com.launcher.auto.wallpaper

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import app.task.*
import com.launcher.auto.wallpaper.gallery.GalleryDatabase

class ArtDetailFragment : Fragment() {
    lateinit var placeholderView: View
    lateinit var titleView: TextView
    var deferredUpdate = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        placeholderView = View(context).apply { setBackgroundColor(0xFF9E9E9E.toInt()) }
        titleView = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(placeholderView, ViewGroup.LayoutParams.MATCH_PARENT, 300)
            addView(titleView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        deferredUpdate = true
        view.post(UiTaskRunnable(this, 7))
    }

    fun updateViews() {
        if (deferredUpdate) return
        // Takes the head of the DAO's newest-first list: with old.jpg inserted before new.jpg,
        // this is new.jpg.
        val photo = GalleryDatabase.getInstance(requireContext()).chosenPhotoDao().getChosenPhotos().firstOrNull()
        // A null photo sets null text, which empties the title.
        titleView.text = photo?.lastPathSegment
        if (photo != null) titleView.post(IndexedTaskRunnable(this, 9))
    }
}
