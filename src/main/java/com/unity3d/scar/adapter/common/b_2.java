package com.unity3d.scar.adapter.common;

import admeta.AdMetadata;

/**
 * Errors built here report the domain "GMA".
 */
public final class b_2 extends j_2 {
	public b_2(Object... scarArgs) {
		// Defaults to SCAR_NOT_PRESENT with a null message.
		super(c_2.SCAR_NOT_PRESENT, null, scarArgs);
	}

	@Override
	public final String getDomain() {
		return "GMA";
	}

	public static b_2 b(AdMetadata metadata) {
		String error = String.format("Missing queryInfoMetadata for ad %s", metadata.placementId);
		// The message is passed both as the message and as the last argument, after placementId
		// and adId.
		return new b_2(c_2.QUERY_NOT_FOUND_ERROR, error, metadata.placementId, metadata.adId, error);
	}

	public static b_2 a(AdMetadata metadata) {
		String error = String.format("Cannot show ad that is not loaded for placement %s", metadata.placementId);
		return new b_2(c_2.AD_NOT_LOADED_ERROR, error, metadata.placementId, metadata.adId, error);
	}

	public b_2(c_2 code, String message, Object... scarArgs) {
		super(code, message, scarArgs);
	}
}
