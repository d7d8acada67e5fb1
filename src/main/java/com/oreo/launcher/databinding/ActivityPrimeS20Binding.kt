/*
 * Inflates activity_prime_s20 without a parent and holds its root and the RecyclerView found by
 * id, which must exist or requireViewById throws.
 */
package com.oreo.launcher.databinding

import android.view.*
import androidx.recyclerview.widget.RecyclerView
import com.launcher.oreo.R

class ActivityPrimeS20Binding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPrimeS20Binding {
            val root = inflater.inflate(R.layout.activity_prime_s20, null)
            return ActivityPrimeS20Binding(root, root.requireViewById(R.id.recyclerView))
        }
    }
}
