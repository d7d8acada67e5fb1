/*
 * A mutable favourite record whose component and package start from the given name, with its
 * counters and times at zero.
 */
package favorite

import android.content.ComponentName

class FavoriteItem(name: ComponentName) {
    var id = 0
    var component: ComponentName? = name
    var packageName: String? = name.packageName
    var count = 0
    var firstInstallTime = 0L
    var lastAccessTime = 0L
}
