package com.dalmevex.art;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
