/*
 * Prepares text and lists for class-selection UI pages: a case-insensitively sorted list of
 * registered class definitions, a description cut to at most three wrapped lines with an ellipsis,
 * and a pixel height estimate for a full preview paragraph. All members are static and keep no
 * state. `safe` turns null text into an empty string before the other methods work on it.
 */
package com.sytaria.classescore.util;

import com.sytaria.classescore.ClassesCore;
import com.sytaria.classescore.data.ClassDefinition;
import com.sytaria.classescore.data.ClassRegistry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Shared utility logic for UI pages.
 */
public final class UIUtil {

    public static final int ROWS_PER_PAGE = 8;
    private static final int ROW_DESCRIPTION_MAX_LINES = 3;
    private static final int ROW_DESCRIPTION_ITEMS_PER_LINE = 41;
    // The last line is one shorter to leave room for the ellipsis.
    private static final int LAST_ROW_DESCRIPTION_ITEMS_PER_LINE =
            ROW_DESCRIPTION_ITEMS_PER_LINE - 1;

    private UIUtil() {}

    /** Returns all registered classes sorted alphabetically. */
    public static List<ClassDefinition> getSortedClasses() {
        // Returns an empty list when no registry is present. Null entries are dropped, and entries
        // with a null name sort as if the name were empty. `toList` gives an unmodifiable result.
        return ClassesCore.getClassRegistryIfPresent()
                .map(ClassRegistry::all)
                .orElse(List.of())
                .stream()
                .filter(Objects::nonNull)
                .sorted(Comparator.comparing((ClassDefinition def) -> safe(def.displayName()).toLowerCase()))
                .toList();
    }

    /** Null-safe string accessor used throughout the UI layer. */
    public static String safe(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * Returns at most three explicit lines for a class-card row, wrapped at word boundaries where
     * possible. Appends an ellipsis to the last line when a non-empty tail could not fit.
     */
    public static String rowDescription(@Nullable String value) {
        // Every run of Unicode whitespace, including line breaks, becomes one space, so wrapping
        // works on a single flat line.
        String remaining = safe(value).replaceAll("(?U)\\s+", " ").strip();
        List<String> lines = new ArrayList<>();
        while (!remaining.isEmpty() && lines.size() < ROW_DESCRIPTION_MAX_LINES) {
            // The third line uses the shorter limit so that an appended ellipsis still fits within
            // 41 code points.
            int itemsPerLine = lines.size() == 2
                    ? LAST_ROW_DESCRIPTION_ITEMS_PER_LINE
                    : ROW_DESCRIPTION_ITEMS_PER_LINE;
            if (remaining.codePointCount(0, remaining.length()) <= itemsPerLine) {
                lines.add(remaining);
                remaining = "";
                break;
            }

            // `end` is the char index just after `itemsPerLine` code points. Because `lastIndexOf`
            // searches back from there, a space exactly at the limit is used as the break. With no
            // space after index 0, the word is cut at the limit.
            int end = remaining.offsetByCodePoints(0, itemsPerLine);
            int breakAt = remaining.lastIndexOf(' ', end);
            if (breakAt > 0) {
                end = breakAt;
            }
            lines.add(remaining.substring(0, end).stripTrailing());
            remaining = remaining.substring(end).stripLeading();
        }
        // Text left over after three lines marks the third line with an ellipsis. The list is
        // non-empty here because `remaining` was non-empty when the loop started.
        if (!remaining.isEmpty()) {
            int lastLine = lines.size() - 1;
            lines.set(lastLine, lines.get(lastLine) + "\u2026");
        }
        return String.join("\n", lines);
    }

    private static final int PREVIEW_DESCRIPTION_ITEMS_PER_LINE = 30;
    private static final int PREVIEW_DESCRIPTION_LINE_PX = 19;
    private static final int PREVIEW_DESCRIPTION_HEIGHT_PADDING = 4;
    private static final int PREVIEW_DESCRIPTION_MIN_HEIGHT = 24;

    /** Estimated pixel height for the full preview paragraph. */
    public static int previewDescriptionHeight(@Nullable String value) {
        int lines = 0;
        // The -1 limit keeps trailing empty paragraphs, so every line break, even a final one,
        // adds a line.
        for (String paragraph : safe(value).split("\\R", -1)) {
            int lineItems = 0;
            lines++;
            for (String word : paragraph.split("(?U)\\s+")) {
                int wordItems = word.codePointCount(0, word.length());
                if (wordItems == 0) {
                    continue;
                }
                // A separating space plus this word would pass 30 code points, so the word starts
                // a new line.
                if (lineItems > 0 && lineItems + 1 + wordItems > PREVIEW_DESCRIPTION_ITEMS_PER_LINE) {
                    lines++;
                    lineItems = 0;
                }
                if (lineItems > 0) {
                    lineItems++;
                }
                lineItems += wordItems;
                // Long words wrap in place. For example, a 65-code-point word adds 2 lines and
                // leaves 5 items on the current line.
                lines += (lineItems - 1) / PREVIEW_DESCRIPTION_ITEMS_PER_LINE;
                lineItems = ((lineItems - 1) % PREVIEW_DESCRIPTION_ITEMS_PER_LINE) + 1;
            }
        }
        // One short line gives 1*19+4=23, which is raised to the 24 minimum. Empty input also
        // counts as one line.
        return Math.max(PREVIEW_DESCRIPTION_MIN_HEIGHT,
                lines * PREVIEW_DESCRIPTION_LINE_PX + PREVIEW_DESCRIPTION_HEIGHT_PADDING);
    }

}
