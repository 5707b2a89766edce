package com.sytaria.hytalecustomassetloader.spi;

import com.sytaria.hytalecustomassetloader.model.AssetSourceKind;

import java.io.InputStream;

/**
 * Parses asset input to produce an asset instance.
 *
 * @param <T> asset type
 */
@FunctionalInterface
public interface AssetParser<T> {

    /**
     * Parses the given asset stream.
     *
     * @param in       input stream of the asset file
     * @param fileName file name of the asset
     * @param source   where the file came from
     * @return parsed asset instance
     *
     * @throws Exception if parsing fails
     */
    T parse(InputStream in, String fileName, AssetSourceKind source) throws Exception;
}
