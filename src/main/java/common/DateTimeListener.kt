/*
 * Callbacks for date and time changes, implemented by SidebarContainerView.
 */
package common

interface DateTimeListener {
    fun onDateChange()

    fun onTimeChange()
}
