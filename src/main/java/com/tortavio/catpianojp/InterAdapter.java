/*
 * Keeps one lazily created interstitial ad for the app and tries to keep it loaded. init creates
 * the ad on its first call, attaches a listener that requests a new ad after each close or failed
 * load, and requests the first ad; later init calls only issue a request when no ad is ready. show
 * displays the ad if one is loaded and then issues another load request either way. Every request
 * is built the same way: when GDPRManager reports that personalized ads are not allowed, an
 * "npa"="1" extra for the AdMob adapter asks for non-personalized ads. init must run before show,
 * which reads the ad field directly.
 */
package com.tortavio.catpianojp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tortavio.gdpr_lib.GDPRManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterAdapter {
	private static InterAdapter instance;
	public static String INTERSTITIAL_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * The instance is created on the first call and reused afterwards; this method is not
	 * synchronized.
	 */
	public static InterAdapter getInstance(){
		if (instance == null){
			instance = new InterAdapter();
		}
		return instance;
	}

	/**
	 * Null until the first init; after that the same object and its listener are reused.
	 */
	private InterstitialAd interstitialAd;

	public void init(final Context context){
		Log.d("InterAdapter", "init: interstitial : "+interstitialAd);
		// On repeat calls the existing ad and listener are kept, and a loaded ad is never
		// replaced.
		if (interstitialAd != null){
			Log.d("InterAdapter", "init: interstitial.isLoaded : "+interstitialAd.isLoaded());
			if (!interstitialAd.isLoaded()){
				AdRequest adRequest;
				// Consent is checked each time a request is built, so a change in consent applies
				// to the next load.
				if (GDPRManager.instance().isPersonalizedAds(context.getApplicationContext())) {
					adRequest = new AdRequest.Builder()
							.build();
				}else{
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				}
				interstitialAd.loadAd(adRequest);
			}
			return;
		}
		// Interstitial ad
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
		// The listener reloads the ad itself, so callers never need to request ads after a close
		// or failure.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.d("InterAdapter", "onAdClosed: ");
				AdRequest adRequest;
				if (GDPRManager.instance().isPersonalizedAds(context.getApplicationContext())) {
					adRequest = new AdRequest.Builder()
							.build();
				}else{
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				}
				interstitialAd.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				Log.d("InterAdapter", "onAdFailedToLoad: ");
				AdRequest adRequest;
				if (GDPRManager.instance().isPersonalizedAds(context.getApplicationContext())) {
					adRequest = new AdRequest.Builder()
							.build();
				}else{
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				}
				interstitialAd.loadAd(adRequest);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d("InterAdapter", "onAdLoaded: ");
			}
		});
		AdRequest adRequest;
		if (GDPRManager.instance().isPersonalizedAds(context.getApplicationContext())) {
			adRequest = new AdRequest.Builder()
					.build();
		}else{
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
		}
		interstitialAd.loadAd(adRequest);
	}

	public void show(Context context) {
		// Show the ad
		Log.d("InterAdapter", "show: interstitial.isLoaded : "+interstitialAd.isLoaded());
		// If no ad is ready nothing is shown, but the load below still runs.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		AdRequest adRequest;
		if (GDPRManager.instance().isPersonalizedAds(context)) {
			adRequest = new AdRequest.Builder()
					.build();
		}else{
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
		}
		// Runs whether or not an ad was just shown.
		interstitialAd.loadAd(adRequest);
	}
}
