// Stand-in for the ad bean: it shows no ad.
package com.da.config

import androidx.lifecycle.DefaultLifecycleObserver

class AdMobBean : DefaultLifecycleObserver
