// Stand-in for the ironSource ad SDK.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.l9
import com.ironsource.mediationsdk.ads.nativead.interfaces.*
import com.ironsource.mediationsdk.model.Placement
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unlike the SDK's LevelPlayNativeAd, this stub has only plain fields and no loadAd, destroyAd or
 * asset getters, so nothing here loads, shows or releases an ad.
 */
class LevelPlayNativeAd(val a: String?) {
    var b: Placement? = null
    var c: Listener? = null
    var d: l9? = null
    val g = AtomicBoolean()

    interface Listener : NativeAdLoadListener, NativeAdInteractionListener
}
