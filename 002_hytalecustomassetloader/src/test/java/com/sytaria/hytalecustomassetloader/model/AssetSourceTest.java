/*
 * Checks that AssetSource rejects a null kind or a null name with a NullPointerException whose
 * message is the name of the null argument.
 */
package com.sytaria.hytalecustomassetloader.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class AssetSourceTest {

  @Test
  void refusesNullKindOrName() {
    assertEquals("kind", assertThrows(NullPointerException.class, () -> new AssetSource(null, "a")).getMessage());
    assertEquals("name", assertThrows(NullPointerException.class,
                                      () -> new AssetSource(AssetSourceKind.CLASSPATH_JAR, null)).getMessage());
  }
}
