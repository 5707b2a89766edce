/* Plain stand-in for the game server's component type, written from this project's calls. */
package com.hypixel.hytale.component;

public record ComponentType<E, T>(Class<T> type) {}
