// Stand-in for the ironSource ad SDK.
package com.ironsource.mediationsdk.model

import com.ironsource.n9

class Placement(val placement: n9)
