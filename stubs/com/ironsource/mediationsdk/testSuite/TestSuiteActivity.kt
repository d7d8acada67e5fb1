// Stand-in for the ironSource ad SDK.
package com.ironsource.mediationsdk.testSuite

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout

/**
 * This stub only shows an empty FrameLayout, while the SDK's TestSuiteActivity presents its
 * integration test suite screen.
 */
class TestSuiteActivity : Activity() {
    val container by lazy { FrameLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(container)
    }
}
