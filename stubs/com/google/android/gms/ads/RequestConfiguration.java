// Stand-in for com.google.android.gms.ads.RequestConfiguration (Google Mobile Ads SDK, not served by any registry).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Settings applied to every ad request: here the devices that get test ads. */
public final class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(Builder builder) {
        this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(builder.testDeviceIds));
    }

    public static final class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            if (testDeviceIds != null) {
                this.testDeviceIds.addAll(testDeviceIds);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
