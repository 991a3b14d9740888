package com.renviro;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.renviro.sobp2022";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "sobp";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "1.0.10 (20220422-163247)";
}
