// Stand-in for the ironSource ad SDK.
package com.ironsource.mediationsdk

import com.ironsource.*

class p_2 {
    var nativeAdApi: l9? = null

    fun i(): l9? = nativeAdApi

    fun o(name: String?) = n9(name)

    companion object {
        private val instance = p_2()

        fun o() = instance
    }
}
