// Stand-in for the ironSource ad SDK.
package com.ironsource.mediationsdk.utils

object ErrorBuilder {
    class Error(val code: Int, val message: String)

    fun buildInitFailedError(message: String, adUnit: String) = Error(1, "$adUnit: $message")
}
