// Stand-in for the game client's TaskDesc: how the TaskManager names, orders and runs a task.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDesc {
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
