// Stand-in for the game client's ChatMessage event.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage {
    String message;
}
