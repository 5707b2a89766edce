/* Plain stand-in for the game server's system group, written from this project's calls. */
package com.hypixel.hytale.component;

public class SystemGroup<E> {}
