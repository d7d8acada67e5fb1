/*
 * Holds the favorite.db helper with its one favorite table, an in-memory favoriteItemList, and an
 * untyped listeners list that Launcher adds the all-apps view to; the database opens on first use.
 */
package favorite

import android.content.Context
import android.database.sqlite.*

class FavoriteStore(context: Context) {
    val helper = object : SQLiteOpenHelper(context, "favorite.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY, componentname TEXT, package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
    val favoriteItemList = ArrayList<FavoriteItem>()
    val listeners = ArrayList<Any>()
}
