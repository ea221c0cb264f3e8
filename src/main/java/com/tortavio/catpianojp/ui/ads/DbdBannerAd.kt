package com.tortavio.catpianojp.ui.ads

import android.app.Activity
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Loads banner ads. With npa true every request asks for non-personalised ads.
 */
class DbdBannerAd(private val npa: Boolean?) {

    /** Loads a banner into a view that a layout holds. */
    fun showAd(adView: AdManagerAdView) {
        adView.loadAd(adRequest(npa))
    }

    /** Makes a banner view for the given unit and size, starts its load and returns it. */
    fun showAdProgrammatically(activity: Activity, adUnitId: String, adSize: AdSize): AdManagerAdView {
        val adView = AdManagerAdView(activity)
        adView.setAdUnitId(adUnitId)
        adView.setAdSizes(adSize)
        adView.loadAd(adRequest(npa))
        return adView
    }
}

/** A request; for npa, the AdMob adapter gets the extra "npa" = "1". */
internal fun adRequest(npa: Boolean?): AdManagerAdRequest {
    val builder = AdManagerAdRequest.Builder()
    if (npa == true) {
        val extras = Bundle()
        extras.putString("npa", "1")
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
    }
    return builder.build()
}
