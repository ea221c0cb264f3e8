package com.tortavio.catpianojp.ui.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

/**
 * Holds at most one loaded interstitial of the given unit. With npa true every request asks for
 * non-personalised ads.
 */
class DbdInterAd(private val adUnitId: String, private val npa: Boolean?) {
    private var interstitialAd: AdManagerInterstitialAd? = null

    /** Requests an interstitial. Without reload, an ad that is already loaded is kept. */
    fun loadInterstitial(activity: Activity, reload: Boolean) {
        if (interstitialAd != null && !reload) return
        AdManagerInterstitialAd.load(activity, adUnitId, adRequest(npa), object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
            }
        })
    }

    /** Shows the loaded ad once and runs onClosed when it is closed, or at once when none is loaded. */
    fun showInterstitial(activity: Activity, onClosed: () -> Unit) {
        val ad = interstitialAd ?: return onClosed()
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onClosed()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = onClosed()
        })
        ad.show(activity)
    }
}
