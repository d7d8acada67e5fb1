/*
 * Lists the file names in the app's private themes directory in name order, one TextView each,
 * clearing old rows first; a null listing shows no rows.
 */
package com.launcher.theme.store

import android.content.Context
import android.widget.*

class MineThemeView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun reload() {
        removeAllViews()
        for (name in context.getDir("themes", Context.MODE_PRIVATE).list().orEmpty().sorted()) {
            addView(TextView(context).also { it.text = name })
        }
    }
}
