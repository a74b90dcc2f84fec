/*
 * Builds a display label for a w0_2 format from string resources. getTrackLabel picks a kind from
 * t_2.h of n, or from k, s, t, A and B when that gives -1. Kind 2 joins role, resolution and
 * bitrate, kind 1 joins language, channel label and bitrate, and any other kind uses only the
 * language label. joinNonEmpty combines the parts through exo_item_list, and an empty result
 * becomes exo_track_unknown.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R;

import app.timeline.w0_2;

import java.util.Locale;

import w7.l0_2;
import w7.t_2;

public final class TrackNameFormatter implements TrackLabelProvider {
  public final Resources resources;

  public TrackNameFormatter(Resources resources) {
    // getClass() throws NullPointerException for null resources before the field is set.
    resources.getClass();
    this.resources = resources;
  }

  public final String getBitrateLabel(w0_2 format) {
    int i = format.j;
    if (i == -1) {
      return "";
    }
    // j is divided by 1,000,000, so 1,500,000 is passed as 1.5f into exo_track_bitrate, while a j
    // of -1 gives an empty string.
    return this.resources.getString(R.string.exo_track_bitrate, new Object[]{Float.valueOf(((float) i) / 1000000.0f)});
  }

  public final String getLanguageLabel(w0_2 format) {
    String languageName;
    String str = format.e;
    // An empty tag or "und" yields no language name, leaving only the role label or the fallback
    // to d.
    if (TextUtils.isEmpty(str) || "und".equals(str)) {
      languageName = "";
    } else {
      int i = l0_2.a;
      // Locale.forLanguageTag is used when l0_2.a is at least 21, and the DISPLAY-category default
      // locale is used when it is at least 24.
      Locale forLanguageTag = i >= 21 ? Locale.forLanguageTag(str) : new Locale(str);
      Locale default1 = i >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
      languageName = forLanguageTag.getDisplayName(default1);
      if (!TextUtils.isEmpty(languageName)) {
        // Upper-case the first code point of the display name.
        try {
          int offsetByCodePoints = languageName.offsetByCodePoints(0, 1);
          StringBuilder sb = new StringBuilder();
          sb.append(languageName.substring(0, offsetByCodePoints).toUpperCase(default1));
          sb.append(languageName.substring(offsetByCodePoints));
          languageName = sb.toString();
        } catch (IndexOutOfBoundsException unused) {
        }
      } else {
        languageName = "";
      }
    }
    String joinNonEmpty = joinNonEmpty(languageName, getRoleLabel(format));
    if (TextUtils.isEmpty(joinNonEmpty)) {
      String label = format.d;
      joinNonEmpty = !TextUtils.isEmpty(label) ? label : "";
    }
    return joinNonEmpty;
  }

  public final String getRoleLabel(w0_2 format) {
    Resources resources2 = this.resources;
    String str;
    if ((format.g & 2) != 0) {
      str = resources2.getString(R.string.exo_track_role_alternate);
    } else {
      str = "";
    }
    int flags = format.g;
    if ((flags & 4) != 0) {
      str = joinNonEmpty(str, resources2.getString(R.string.exo_track_role_supplementary));
    }
    if ((flags & 8) != 0) {
      str = joinNonEmpty(str, resources2.getString(R.string.exo_track_role_commentary));
    }
    // Bits 2, 4 and 8 add alternate, supplementary and commentary in that order, and any bit of
    // 0x440 adds closed captions last.
    return (flags & 0x440) != 0 ? joinNonEmpty(str, resources2.getString(R.string.exo_track_role_closed_captions)) : str;
  }

  public final String joinNonEmpty(String... strArr) {
    String str = "";
    for (String str2 : strArr) {
      // length() is called on each element, so no element may be null. With parts "A", "" and "B",
      // the result is first "A", then exo_item_list applied to "A" and "B".
      if (str2.length() > 0) {
        if (TextUtils.isEmpty(str)) {
          str = str2;
        } else {
          str = this.resources.getString(R.string.exo_item_list, new Object[]{str, str2});
        }
      }
    }
    return str;
  }

  @Override
  public final String getTrackLabel(w0_2 format) {
    int i = t_2.h(format.n);
    if (i == -1) {
      String str = format.k;
      // The fallback checks in order: a non-null t_2.i(k) gives 2, a non-null t_2.b(k) gives 1,
      // any known s or t gives 2, and any known A or B gives 1. If all of these are unknown, the
      // kind stays -1.
      if (t_2.i(str) != null) {
        i = 2;
      } else if (t_2.b(str) != null) {
        i = 1;
      } else if (format.s != -1 || format.t != -1) {
        i = 2;
      } else if (format.A == -1 && format.B == -1) {
        i = -1;
      } else {
        i = 1;
      }
    }
    String str2 = "";
    Resources resources2 = this.resources;
    String label;
    if (i == 2) {
      String roleLabel = getRoleLabel(format);
      int i2 = format.s;
      int i3 = format.t;
      if (!(i2 == -1 || i3 == -1)) {
        str2 = resources2.getString(R.string.exo_track_resolution, new Object[]{Integer.valueOf(i2), Integer.valueOf(i3)});
      }
      label = joinNonEmpty(roleLabel, str2, getBitrateLabel(format));
    } else if (i != 1) {
      label = getLanguageLabel(format);
    } else {
      String[] strArr = new String[3];
      strArr[0] = getLanguageLabel(format);
      int i4 = format.A;
      // Channel counts below 1 add no channel label. A count of 1 or 2 maps to mono or stereo, 6
      // or 7 to 5.1, 8 to 7.1, and any other count to the generic surround string.
      if (!(i4 == -1 || i4 < 1)) {
        if (i4 == 1) {
          str2 = resources2.getString(R.string.exo_track_mono);
        } else if (i4 == 2) {
          str2 = resources2.getString(R.string.exo_track_stereo);
        } else if (i4 == 6 || i4 == 7) {
          str2 = resources2.getString(R.string.exo_track_surround_5_point_1);
        } else if (i4 != 8) {
          str2 = resources2.getString(R.string.exo_track_surround);
        } else {
          str2 = resources2.getString(R.string.exo_track_surround_7_point_1);
        }
      }
      strArr[1] = str2;
      strArr[2] = getBitrateLabel(format);
      label = joinNonEmpty(strArr);
    }
    return label.length() == 0 ? resources2.getString(R.string.exo_track_unknown) : label;
  }
}
