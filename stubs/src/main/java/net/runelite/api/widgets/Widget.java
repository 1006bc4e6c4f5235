// Stand-in for the game client's Widget: an interface part, by group and child.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class Widget {
    int group;
    int child;
}
