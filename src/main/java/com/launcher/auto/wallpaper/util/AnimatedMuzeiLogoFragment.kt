/*
 * Hosts an AnimatedMuzeiLogoView as its whole view and keeps it in logoView, which is reassigned
 * each time the view is created.
 */
package com.launcher.auto.wallpaper.util

import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment

class AnimatedMuzeiLogoFragment : Fragment() {
    lateinit var logoView: AnimatedMuzeiLogoView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        AnimatedMuzeiLogoView(requireContext()).also { logoView = it }
}
