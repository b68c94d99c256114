package com.telridex.indianministers;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
