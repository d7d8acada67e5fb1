/*
 * A settings screen with a single checkbox backed by the auto_location flag in the weather
 * preferences, read once in onCreate and defaulting to false.
 */
package com.weather.widget

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import com.launcher.oreo.R

class WidgetWeatherActivity : Activity() {
    lateinit var autoClickView: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = getSharedPreferences("weather", MODE_PRIVATE)
        autoClickView = CheckBox(this).apply {
            setText(R.string.auto_location)
            isChecked = preferences.getBoolean("auto_location", false)
            // By the time the listener runs, the click has already toggled isChecked, so the new
            // state is saved; apply updates memory at once and writes to disk later.
            setOnClickListener { preferences.edit().putBoolean("auto_location", isChecked).apply() }
        }
        setContentView(autoClickView)
    }
}
