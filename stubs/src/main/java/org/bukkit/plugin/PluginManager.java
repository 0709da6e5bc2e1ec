// Stand-in for the game server's API (org.bukkit.plugin): registers listeners' event handlers and calls them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    /**
     * Ignores the plugin and silently skips malformed methods; Bukkit ties handlers to the plug-in
     * and logs a bad signature as an error.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                EventHandler annotation = method.getAnnotation(EventHandler.class);
                if (annotation == null || method.getParameterCount() != 1
                        || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                    continue;
                }
                method.setAccessible(true);
                handlers.add(new Handler(listener, method, annotation));
            }
        }
        // stable sort: equal priorities keep their registration order
        handlers.sort(Comparator.comparing(h -> h.annotation.priority()));
    }

    /** Drops every handler of the listener (HandlerList.unregisterAll). */
    public void unregisterEvents(Listener listener) {
        handlers.removeIf(h -> h.listener == listener);
    }

    /**
     * Handlers run even on a cancelled event; Bukkit's EventHandler has ignoreCancelled to skip
     * them.
     */
    public void callEvent(Event event) {
        for (Handler h : handlers) {
            if (!h.method.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException e) {
                System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to "
                        + h.listener.getClass().getName());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(Listener listener, Method method, EventHandler annotation) {
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
