/*
 * Holds the settings screen's views in final fields set by a public constructor, with getRoot
 * returning the root layout. The constructor takes twenty-four views and fills twenty-eight
 * fields, because four extra fields receive the same CheckBox objects as existing ones. A listener
 * reading either name of a pair therefore sees one widget's checked state. There is no inflate or
 * bind here, so the caller supplies views already found in the layout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activty_setting (SettingActivity). The Java listeners read some switches under other
 * names: switchVibration = swVibration, switchUninstall = swUninstall, lockNewAppSwitch =
 * swLockNewapp, toggleSwitch = swApplock (the app-lock row).
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout containerAppLock;
    public final LinearLayout containerCamouflage;
    public final LinearLayout containerChangePassword;
    public final LinearLayout containerFingerprint;
    public final LinearLayout containerLanguage;
    public final LinearLayout containerLockNewApp;
    public final LinearLayout containerPasswordType;
    public final LinearLayout containerPrivacy;
    public final LinearLayout containerRate;
    public final LinearLayout containerRelock;
    public final LinearLayout containerShare;
    public final LinearLayout containerUninstall;
    public final LinearLayout containerVibration;
    public final FrameLayout layoutAds;
    public final View line;
    public final CheckBox lockNewAppSwitch;
    public final CheckBox swApplock;
    /**
     * The fingerprint switch is the only CheckBox here with a single name.
     */
    public final CheckBox swFinger;
    public final CheckBox swLockNewapp;
    public final CheckBox swUninstall;
    public final CheckBox swVibration;
    public final CheckBox switchUninstall;
    public final CheckBox switchVibration;
    public final CheckBox toggleSwitch;
    public final Toolbar toolbar;
    public final TextView tvRelock;
    public final TextView tvType;

    /**
     * The argument order must match the parameter order exactly. The thirteen LinearLayout
     * containers come in alphabetical order and share one type, so swapping two compiles but wires
     * a listener to the wrong row.
     */
    public ActivitySettingBinding(ConstraintLayout root, LinearLayout containerAppLock, LinearLayout containerCamouflage, LinearLayout containerChangePassword, LinearLayout containerFingerprint, LinearLayout containerLanguage, LinearLayout containerLockNewApp, LinearLayout containerPasswordType, LinearLayout containerPrivacy, LinearLayout containerRate, LinearLayout containerRelock, LinearLayout containerShare, LinearLayout containerUninstall, LinearLayout containerVibration, FrameLayout layoutAds, View line, CheckBox swApplock, CheckBox swFinger, CheckBox swLockNewapp, CheckBox swUninstall, CheckBox swVibration, Toolbar toolbar, TextView tvRelock, TextView tvType) {
        this.root = root;
        this.containerAppLock = containerAppLock;
        this.containerCamouflage = containerCamouflage;
        this.containerChangePassword = containerChangePassword;
        this.containerFingerprint = containerFingerprint;
        this.containerLanguage = containerLanguage;
        this.containerLockNewApp = containerLockNewApp;
        this.containerPasswordType = containerPasswordType;
        this.containerPrivacy = containerPrivacy;
        this.containerRate = containerRate;
        this.containerRelock = containerRelock;
        this.containerShare = containerShare;
        this.containerUninstall = containerUninstall;
        this.containerVibration = containerVibration;
        this.layoutAds = layoutAds;
        this.line = line;
        this.swApplock = swApplock;
        this.swFinger = swFinger;
        this.swLockNewapp = swLockNewapp;
        this.swUninstall = swUninstall;
        this.swVibration = swVibration;
        this.toolbar = toolbar;
        this.tvRelock = tvRelock;
        this.tvType = tvType;
        // These assignments run after their sources and reuse the same parameters, so each pair
        // holds one reference; toggling through either name changes what the other returns.
        this.switchVibration = swVibration;
        this.switchUninstall = swUninstall;
        this.lockNewAppSwitch = swLockNewapp;
        this.toggleSwitch = swApplock;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
