package com.android.systemui.overlay.pitchblack.notrans;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
