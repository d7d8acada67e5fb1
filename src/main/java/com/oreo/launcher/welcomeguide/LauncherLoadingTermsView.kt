/*
 * A loading row whose progress bar starts visible and whose terms text starts gone, until
 * runPostedTask swaps them by hiding the bar and showing the terms.
 */
package com.oreo.launcher.welcomeguide

import android.content.Context
import android.widget.*
import com.launcher.oreo.R

class LauncherLoadingTermsView(context: Context) : LinearLayout(context) {
    val progressBar = ProgressBar(context)
    val termsView = TextView(context).apply { setText(R.string.terms); visibility = GONE }

    init {
        addView(progressBar)
        addView(termsView)
    }

    companion object {
        fun runPostedTask(view: LauncherLoadingTermsView) {
            view.progressBar.visibility = GONE
            view.termsView.visibility = VISIBLE
        }
    }
}
