/*
 * Reads and clears the chosen_photos table of GalleryDatabase, and deletes the local files behind
 * file URIs.
 */
package com.launcher.auto.wallpaper.gallery

import android.content.Context
import android.net.Uri
import java.io.File

class ChosenPhotoDao(private val database: GalleryDatabase) {
    // Newest first.
    fun getChosenPhotos(): List<Uri> =
        database.readableDatabase.query("chosen_photos", arrayOf("uri"), null, null, null, null, "_id DESC").use {
            // Builds the list by moving the cursor to each row in turn; rows inserted as old.jpg
            // then new.jpg come back with new.jpg first.
            List(it.count) { row -> it.moveToPosition(row); Uri.parse(it.getString(0)) }
        }

    fun deleteAll() {
        database.writableDatabase.delete("chosen_photos", null, null)
    }

    companion object {
        fun deleteChosenPhotos(context: Context, photos: List<Uri>) {
            // Only file-scheme URIs are touched; other schemes are skipped, and no database row is
            // removed here.
            for (photo in photos) if (photo.scheme == "file") File(photo.path!!).delete()
        }
    }
}
