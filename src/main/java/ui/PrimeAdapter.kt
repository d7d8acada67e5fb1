/*
 * Binds one plain TextView per prime_features string, so the item count is that array's length and
 * each position shows its own string.
 */
package ui

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.launcher.oreo.R

class PrimeAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val features = activity.resources.getStringArray(R.array.prime_features)

    override fun getItemCount() = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = features[position]
    }
}
