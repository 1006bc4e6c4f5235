// Stand-in for the game client's SquirePlugin: builds the plug-in's tasks into its TaskManager on start.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Getter
    private final TaskManager manager = new TaskManager();
    @Getter
    private Instant started;
    @Getter
    private boolean paintDisabled;
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;
    private final List<Object> registered = new ArrayList<>();

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    public void startUp() {
        started = Instant.now();
        registered.add(manager);
        for (Class<?> type : tasks()) {
            Task task = (Task) injector.getInstance(type);
            manager.add(task);
            if (type.getAnnotation(TaskDesc.class).register()) registered.add(task);
        }
        registered.forEach(eventBus::register);
        onStart();
    }

    public void shutDown() {
        registered.forEach(eventBus::unregister);
        registered.clear();
        onStop();
    }
}
