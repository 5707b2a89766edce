/* Plain stand-in for the game server's plug-in identifier, written from this project's calls. */
package com.hypixel.hytale.common.plugin;

public record PluginIdentifier(String group, String name) {}
