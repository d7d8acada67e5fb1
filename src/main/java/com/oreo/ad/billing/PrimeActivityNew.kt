/*
 * Inflates the prime screen through ActivityPrimeS20Binding, shows its root and posts a runnable
 * to that root; getBinding lets other code reach the binding's views.
 */
package com.oreo.ad.billing

import android.app.Activity
import android.os.Bundle
import app.task.UiTaskRunnable
import com.oreo.launcher.databinding.ActivityPrimeS20Binding

class PrimeActivityNew : Activity() {
    private lateinit var binding: ActivityPrimeS20Binding

    /**
     * Throws if called before onCreate has assigned binding.
     */
    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrimeS20Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.post(UiTaskRunnable(this, 5))
    }
}
