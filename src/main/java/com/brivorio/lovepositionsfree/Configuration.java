/*
 * Holds compile-time feature switches, read as fixed constant values throughout.
 */
package com.brivorio.lovepositionsfree;

public class Configuration {

    public static final boolean FREE_VERSION = true;

    public static final boolean DO_UPDATE_ON_START = true;

    public static final boolean USE_FLURRY = false;

    public static final boolean DEVELOPMENT_MODE = true;

}
