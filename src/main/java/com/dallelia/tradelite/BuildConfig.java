package com.dallelia.tradelite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
