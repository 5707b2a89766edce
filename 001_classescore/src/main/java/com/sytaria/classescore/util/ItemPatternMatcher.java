/* Matches item ids against weapon patterns in which `*` stands for any run of characters. */
package com.sytaria.classescore.util;

import java.util.List;
import java.util.regex.Pattern;

public final class ItemPatternMatcher {

  private ItemPatternMatcher() {}

  /** True when the list is empty or one pattern matches the whole item id. */
  public static boolean matches(List<String> patterns, String itemId) {
    return patterns.isEmpty() || patterns.stream()
      .anyMatch(pattern -> itemId.matches(Pattern.quote(pattern).replace("*", "\\E.*\\Q")));
  }
}
