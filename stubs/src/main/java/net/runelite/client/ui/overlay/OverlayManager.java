// Stand-in for the game client's OverlayManager: keeps the added overlays.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class OverlayManager {
    @Getter
    private final List<OverlayPanel> overlays = new ArrayList<>();

    public void add(OverlayPanel overlay) {
        overlays.add(overlay);
    }

    public void remove(OverlayPanel overlay) {
        overlays.remove(overlay);
    }
}
