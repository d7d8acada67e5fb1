// Stand-in for the ironSource ad SDK.
package com.ironsource

import android.app.Activity
import android.view.*
import android.webkit.WebView
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.model.Placement
import java.lang.ref.WeakReference

class kc(@JvmField val c: WebView) {
    var f = false

    interface b {
        fun onUIReady()
    }
}

interface a7_2 {
    fun onUIReady()
}

class xb(val a: WeakReference<Activity>, var c: ViewGroup?, val d: View)

interface l9 {
    fun a(ad: LevelPlayNativeAd)
    fun a(placement: Placement?)
}

class n9(val name: String?)
