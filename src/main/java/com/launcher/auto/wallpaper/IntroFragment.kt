/*
 * Shows the intro text in a bare TextView that starts fully transparent, and once the view exists
 * posts a runnable to it, so that step runs on a later main-thread turn.
 */
package com.launcher.auto.wallpaper

import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.task.UiTaskRunnable
import com.launcher.oreo.R

class IntroFragment : Fragment() {
    lateinit var contentView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = TextView(context).apply { setText(R.string.intro); alpha = 0f }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.post(UiTaskRunnable(this, 8))
    }
}
