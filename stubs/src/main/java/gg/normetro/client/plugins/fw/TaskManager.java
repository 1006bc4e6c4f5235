// Stand-in for the game client's TaskManager: runs the plug-in's tasks once a tick, by priority.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private int sleeping;
    @Getter
    private String currentTask;

    public void add(Task task) {
        task.manager = this;
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
    }

    void sleep(int ticks) {
        sleeping = Math.max(sleeping, ticks);
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        if (sleeping > 0) {
            sleeping--;
            return;
        }
        for (Task task : tasks) {
            TaskDesc desc = desc(task);
            try {
                if (task.run()) {
                    currentTask = desc.name();
                    if (desc.blocking()) return;
                }
            } catch (RuntimeException e) {
                Log.info(desc.name() + " failed: " + e);
            }
        }
    }

    static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
