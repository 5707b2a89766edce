/* Plain stand-in for the game server's entity store type, written from this project's calls. */
package com.hypixel.hytale.server.core.universe.world.storage;

public class EntityStore {}
