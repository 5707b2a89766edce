/* Plain stand-in for the game server's chat message, written from this project's calls. */
package com.hypixel.hytale.server.core;

public record Message(String text) {

  public static Message raw(String text) {
    return new Message(text);
  }
}
