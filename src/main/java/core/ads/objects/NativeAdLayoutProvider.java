/*
 * Supplies the native ad layouts: team_layout_ad_native_container as the container and
 * team_layout_ad_native_zone as the zone.
 */
package core.ads.objects;

import android.content.Context;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

public class NativeAdLayoutProvider extends AdLayoutProvider {

    public NativeAdLayoutProvider(Context context) {
        super(context);
    }

    @Override
    public LayoutIds getLayouts() {
        return new LayoutIds(
                R.layout.team_layout_ad_native_container,
                R.layout.team_layout_ad_native_zone
        );
    }
}
