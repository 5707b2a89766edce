/*
 * Pairs where an asset came from with its display name, rejecting null for either.
 */
package com.sytaria.hytalecustomassetloader.model;

import java.util.Objects;

public record AssetSource(
    AssetSourceKind kind,
    /**
     * What to log/display for debugging.
     */
    String name
) {

    public AssetSource {
        // A null component throws NullPointerException carrying that component's name as message.
        Objects.requireNonNull(kind, "kind");
        Objects.requireNonNull(name, "name");
    }
}
