// Stand-in for the ironSource ad SDK.
package com.ironsource.mediationsdk.ads.nativead.interfaces

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.utils.ErrorBuilder

/**
 * Unlike the SDK's NativeAdLoadListener, this stub has no onAdLoaded callback and reports failure
 * with ErrorBuilder.Error instead of IronSourceError.
 */
interface NativeAdLoadListener {
    fun onAdLoadFailed(ad: LevelPlayNativeAd, error: ErrorBuilder.Error)
}

/**
 * The SDK's interaction listener also declares onAdClicked, which this stub leaves out.
 */
interface NativeAdInteractionListener {
    fun onAdImpression(ad: LevelPlayNativeAd, adInfo: AdInfo)
}
