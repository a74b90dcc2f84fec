package com.unity3d.scar.adapter.common;

import admeta.AdMetadata;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/**
 * Ad loaders keyed by format. Each load reports through the handler given with the request.
 */
public interface f {
	// Loads a rewarded ad for the given metadata.
	void a(Context context, AdMetadata metadata, ScarRewardedAdHandler scarAdHandler);

	// Loads an interstitial ad for the given metadata.
	void b(Context context, AdMetadata metadata, ScarInterstitialAdHandler scarAdHandler);
}
