/*
 * Fixed-input checks of UIUtil's description wrapping and height, and of ItemPatternMatcher's
 * whole-id wildcard matching.
 */
package com.sytaria.classescore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class UtilTest {

  @Test
  void rowDescriptionWrapsCutsLongWordsAndEndsWithAnEllipsis() {
    // Rows hold 41 characters. A whitespace run, line breaks included, collapses at a wrap, and a
    // 50-character word is cut into 41 and 9.
    assertEquals("x".repeat(41) + "\nyy", UIUtil.rowDescription("x".repeat(41) + " \n yy"));
    assertEquals("x".repeat(41) + "\n" + "x".repeat(9), UIUtil.rowDescription("x".repeat(50)));
    String line = "word ".repeat(8).strip();
    // Eight four-letter words fill a 41-character row at 39 characters, since a ninth would need
    // 44. After three rows the rest becomes an ellipsis.
    assertEquals(line + "\n" + line + "\n" + line + "\u2026", UIUtil.rowDescription("word ".repeat(30)));
  }

  @Test
  void previewDescriptionHeightCountsWrappedLines() {
    assertEquals(24, UIUtil.previewDescriptionHeight(null));
    assertEquals(42, UIUtil.previewDescriptionHeight("a\n"));
    assertEquals(42, UIUtil.previewDescriptionHeight("word ".repeat(7)));
    assertEquals(61, UIUtil.previewDescriptionHeight("x".repeat(65)));
  }

  @Test
  void itemPatternsMatchWholeIdsWithWildcards() {
    assertTrue(ItemPatternMatcher.matches(List.of(), "Anything"));
    assertTrue(ItemPatternMatcher.matches(List.of("Weapon_*_Iron"), "Weapon_Sword_Iron"));
    assertFalse(ItemPatternMatcher.matches(List.of("Weapon_*"), "Tool_Weapon_Pick"));
    // The dot is quoted, so it matches only a literal dot and not the underscore.
    assertFalse(ItemPatternMatcher.matches(List.of("Weapon.Sword"), "Weapon_Sword"));
  }
}
