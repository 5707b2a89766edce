package com.sytaria.hytalecustomassetloader.spi;

/**
 * Minimal logging abstraction so the library can run without requiring a specific logging framework.
 */
public interface AssetLogger {
    /**
     * Implementations supply the actual output, so callers need no logging framework.
     */
    void info(String message);

    void warn(String message);
}
