/*
 * Tints surface-coloured backgrounds by elevation, using theme attributes and screen density read
 * once in the constructor. For the surface colour, compositeOverlay mixes in the overlay colour by
 * a fraction that depends on elevation, may add a faint accent layer, and puts back the
 * background's original alpha.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.lifecycle.k0_2;

import app.color.ColorMath;
import app.theme.ThemeAttributes;
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

public final class ElevationOverlay {

  /**
   * Math.round(5.1) yields 5, which is used below as the alpha of the accent colour.
   */
  public static final int BASE_ELEVATION_DP = (int) Math.round(5.1);

  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float density;
  public final boolean enabled;

  public ElevationOverlay(Context context) {
    this.enabled = ThemeAttributes.resolveBoolean(context, false, R.attr.elevationOverlayEnabled);
    this.overlayColor = k0_2.f(context, R.attr.elevationOverlayColor, 0);
    this.accentColor = k0_2.f(context, R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor = k0_2.f(context, R.attr.colorSurface, 0);
    this.density = context.getResources().getDisplayMetrics().density;
  }

  // Only opaque surface-coloured backgrounds get the overlay; other colours are returned unchanged.
  public final int compositeOverlay(float elevation, int backgroundColor) {
    // The background is forced opaque before the comparison, so a translucent surface colour still
    // matches. Example: density 2 and elevation 8 give 8/2 = 4, log1p(4) ≈ 1.609, and (4.5 × 1.609
    // + 2) / 100 ≈ 0.092; a zero or negative elevation or density gives 0.
    if (this.enabled && ColorMath.withAlpha(backgroundColor, 255) == this.surfaceColor) {
      // Overlay alpha grows logarithmically with elevation and is capped at 1.
      float overlayAlphaFraction = (elevation <= 0 || density <= 0)
          ? 0
          : Math.min((4.5f * (float) Math.log1p(elevation / this.density) + 2f) / 100f, 1.0f);
      // The original alpha is kept aside here and restored on the result, so the blending works on
      // the opaque colour.
      int alpha = Color.alpha(backgroundColor);
      int rgb = ColorMath.withAlpha(backgroundColor, 255);
      int compositeRgb = k0_2.h(overlayAlphaFraction, rgb, overlayColor);
      // The accent layer is added only when some overlay applies and the theme supplies a non-zero
      // accent colour.
      if (overlayAlphaFraction > 0.0f && this.accentColor != 0) {
        int accentColorRgb = ColorMath.withAlpha(this.accentColor, BASE_ELEVATION_DP);
        compositeRgb = ColorMath.composite(accentColorRgb, compositeRgb);
      }
      return ColorMath.withAlpha(compositeRgb, alpha);
    } else {
      return backgroundColor;
    }
  }
}
