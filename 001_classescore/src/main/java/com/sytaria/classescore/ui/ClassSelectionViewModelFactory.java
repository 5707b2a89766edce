/*
 * Builds the ordered rows for the class selection list from ClassesCoreAPI. It reads the player's
 * selected class id once, then streams every class, drops null entries, sorts them by lowercased
 * display name, and maps each to a ClassSelectionRowModel whose selected flag compares class ids.
 * Missing names or descriptions are shown as empty text through safe.
 */
package com.sytaria.classescore.ui;

import com.sytaria.classescore.api.ClassesCoreAPI;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Factory for building view models used by the class selection UI.
 *
 * <p>
 * This factory creates {@link ClassSelectionRowModel} instances that represent each available class in the selection
 * page. It sorts classes alphabetically by display name and marks the currently selected class (if any) for the given
 * player.
 * </p>
 *
 * <p>
 * This is a stateless factory class that can be safely reused across multiple calls to {@link #build(UUID)}.
 * </p>
 */
public final class ClassSelectionViewModelFactory {

    /**
     * Creates a new factory instance.
     *
     * <p>
     * The factory is stateless and thread-safe.
     * </p>
     */
    public ClassSelectionViewModelFactory() {}

    /**
     * Builds the list of class selection rows for the specified player.
     *
     * <p>
     * The returned list is sorted alphabetically by display name (case-insensitive) and each row is marked as selected
     * if it matches the player's currently selected class.
     * </p>
     *
     * @param playerId
     *            the player's UUID
     * @return an immutable list of row models for rendering
     */
    public List<ClassSelectionRowModel> build(UUID playerId) {
        // With no selection, selectedId stays null, so the equals check below is false for every
        // row and no row is marked selected.
        var selectedId = ClassesCoreAPI.getSelectedClassId(playerId).orElse(null);

        // For example, "Warrior" and "mage" sort as "mage" then "warrior", so case does not affect
        // order. Stream.toList returns an unmodifiable list.
        return ClassesCoreAPI.getClasses().stream().filter(Objects::nonNull)
                // Sort by display name (case-insensitive).
                .sorted(Comparator.comparing(c -> safe(c.displayName()).toLowerCase()))
                .map(c -> new ClassSelectionRowModel(c.id(), safe(c.displayName()), safe(c.description()), c.id()
                        .equals(selectedId))).toList();
    }

    /**
     * Safely handles null strings by converting them to empty strings.
     *
     * <p>
     * This prevents null pointer exceptions when processing class metadata and ensures the UI always has valid text to
     * display.
     * </p>
     *
     * @param s
     *            the string to process (may be null)
     * @return the original string if non-null, otherwise an empty string
     */
    private static String safe(String s) {
        // The empty string also becomes the sort key, so classes without a display name sort
        // before named ones.
        return s == null ? "" : s;
    }
}
