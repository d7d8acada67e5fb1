// Stand-in for the ironSource ad SDK.
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
