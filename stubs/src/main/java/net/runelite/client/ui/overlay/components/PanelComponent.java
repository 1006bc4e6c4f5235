// Stand-in for the game client's PanelComponent: draws its children as text lines inside the border.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PanelComponent {
    @Getter
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    @Setter
    private Rectangle border = new Rectangle();

    /**
     * Draws only text lines, with no background or wrapping, unlike RuneLite's PanelComponent.
     */
    public Dimension render(Graphics2D graphics) {
        FontMetrics metrics = graphics.getFontMetrics();
        int y = border.y;
        int width = 0;
        for (LayoutableRenderableEntity child : children) {
            y += metrics.getHeight();
            graphics.setColor(child.getColor());
            graphics.drawString(child.getText(), border.x, y);
            width = Math.max(width, metrics.stringWidth(child.getText()));
        }
        return new Dimension(border.x + width + border.width, y + border.height);
    }
}
