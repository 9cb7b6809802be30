package com.talvalio.hexflow;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
