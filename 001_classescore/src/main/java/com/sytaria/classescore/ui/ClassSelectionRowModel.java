package com.sytaria.classescore.ui;

/**
 * UI row model for the class selection list.
 *
 * <p>
 * This record represents a single row in the class selection page. It contains all the data needed to render a class
 * option in the player selection UI, including identification, display information, and selection state.
 * </p>
 *
 * <p>
 * Instances of this record are created by {@link ClassSelectionViewModelFactory} and consumed by
 * {@link ClassSelectionPage} to render the class list.
 * </p>
 *
 * @param id
 *            the unique identifier of the class (e.g., "warrior", "mage")
 * @param displayName
 *            the human-readable display name shown in the UI
 * @param description
 *            the class description shown in the UI
 * @param selected
 *            whether this class is currently selected by the player
 */
public record ClassSelectionRowModel(String id, String displayName, String description, boolean selected) {}
