// Stand-in for the game client's saved-setup selection, as a setting returns it.
package net.runelite.client.plugins.squire;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class SetupSelection {
    private final Object setup;

    public <T> T selected(Class<T> type) {
        return type.isInstance(setup) ? type.cast(setup) : null;
    }
}
