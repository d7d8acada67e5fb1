/*
 * A sidebar frame whose clock line is refreshed in the default locale's date-time format whenever
 * DateTimeListener reports a date or time change; addedView holds an extra view reference.
 */
package com.launcher.sidebar

import android.content.Context
import android.view.View
import android.widget.*
import common.DateTimeListener
import java.text.DateFormat
import java.util.Date

class SidebarContainerView(context: Context) : FrameLayout(context), DateTimeListener {
    val clockView = TextView(context)
    var addedView: View? = null

    init {
        addView(clockView)
    }

    fun refresh() {
        clockView.text = DateFormat.getDateTimeInstance().format(Date())
    }

    override fun onDateChange() = refresh()

    override fun onTimeChange() = refresh()
}
