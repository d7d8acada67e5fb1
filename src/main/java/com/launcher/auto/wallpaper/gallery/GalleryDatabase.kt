/*
 * Opens gallery.db through one helper shared by the process; its single chosen_photos table holds
 * one URI string per row and is queried through ChosenPhotoDao.
 */
package com.launcher.auto.wallpaper.gallery

import android.content.Context
import android.database.sqlite.*

class GalleryDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "gallery.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE chosen_photos (_id INTEGER PRIMARY KEY, uri TEXT)")
    }

    // Left empty: with the version fixed at 1, there is no schema change to migrate.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun chosenPhotoDao() = ChosenPhotoDao(this)

    companion object {
        private var instance: GalleryDatabase? = null

        @Synchronized
        fun getInstance(context: Context) = instance ?: GalleryDatabase(context.applicationContext).also { instance = it }
    }
}
