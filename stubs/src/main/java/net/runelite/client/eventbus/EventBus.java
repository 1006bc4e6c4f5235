// Stand-in for the game client's EventBus: posts an event to the @Subscribe methods that take its type.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet())) {
            for (Method method : entry.getValue()) {
                // Any assignable event matches here; RuneLite delivers only to subscribers of the
                // event's exact class.
                if (!method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(entry.getKey(), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    System.err.println("Exception in " + method + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
    }
}
