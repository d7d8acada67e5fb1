package adconfig

import android.content.Context
import org.json.JSONObject

object AdConfig {
    var url: String? = null

    fun saveConfig(context: Context, json: String?) {
        // Invalid JSON throws, so the refresh is retried.
        JSONObject(json)
        context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit().putString("config", json).commit()
    }
}
