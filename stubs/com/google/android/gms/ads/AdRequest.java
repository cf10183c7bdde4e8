// Stand-in for the Google Mobile Ads SDK's ad request: it holds the keywords and test devices it was built with.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This stub has no getters, unlike the real request, which offers getKeywords(); tests read its
 * fields by reflection.
 */
public final class AdRequest {
	private final Set<String> keywords;
	private final Set<String> testDevices;

	private AdRequest(Builder builder) {
		keywords = new LinkedHashSet<>(builder.keywords);
		testDevices = new LinkedHashSet<>(builder.testDevices);
	}

	public static final class Builder {
		private final Set<String> keywords = new LinkedHashSet<>();
		private final Set<String> testDevices = new LinkedHashSet<>();

		public Builder addKeyword(String keyword) {
			keywords.add(keyword);
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
