// Stand-in for the game client's LineComponent: a left and a right text.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public String getText() {
        return left + " " + right;
    }
}
