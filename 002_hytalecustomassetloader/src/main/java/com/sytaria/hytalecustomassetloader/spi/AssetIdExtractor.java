package com.sytaria.hytalecustomassetloader.spi;

/**
 * Extracts the asset ID from a parsed asset.
 *
 * @param <T> asset type
 */
@FunctionalInterface
public interface AssetIdExtractor<T> {
    /**
     * Returns the ID under which the parsed asset is identified.
     */
    String getId(T asset);
}
