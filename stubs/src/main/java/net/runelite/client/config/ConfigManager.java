// Stand-in for the game client's ConfigManager: a stored value wins, else the setting's default method.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
    }

    public <T> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
            // Returns stored objects unconverted; RuneLite stores strings, converting them to the
            // return type.
            return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
        }));
    }
}
