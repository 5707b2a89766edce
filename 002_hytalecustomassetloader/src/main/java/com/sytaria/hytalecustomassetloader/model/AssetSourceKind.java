package com.sytaria.hytalecustomassetloader.model;

/**
 * Indicates where content is being loaded from, passed to
 * {@link com.sytaria.hytalecustomassetloader.spi.AssetParser} so it can optionally branch behavior.
 */
public enum AssetSourceKind {

    /**
     * Loaded from a directory on the classpath.
     */
    CLASSPATH_DIRECTORY,

    /**
     * Loaded from a jar on the classpath.
     */
    CLASSPATH_JAR,

    /**
     * Loaded from an external zip file on disk.
     */
    EXTERNAL_ZIP,

    /**
     * Loaded from an external jar file on disk.
     */
    EXTERNAL_JAR,

    /**
     * Loaded from an external directory on disk.
     */
    EXTERNAL_DIRECTORY
}
