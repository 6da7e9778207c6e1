// Stand-in host: Forge 47's event bus, delivering each event to the listeners of its class or a superclass.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = new HashSet<>();
    public final List<Event> posted;

    public EventBus(boolean record) { posted = record ? new ArrayList<>() : null; }

    @Override public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass
                    || method.getParameterCount() != 1) continue;
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    @Override public <E extends Event> void addListener(Class<E> type, Consumer<E> listener) {
        listeners.add(new Listener(type, (Consumer<Event>) listener));
    }

    @Override public boolean post(Event event) {
        if (posted != null) posted.add(event);
        // Listeners run in the order they were added, unlike Forge, which sorts them by priority
        // first.
        for (Listener listener : new ArrayList<>(listeners))
            if (listener.type.isInstance(event)) listener.call.accept(event);
        // This always returns false because cancellation is not tracked, unlike Forge, which
        // returns true when a listener cancelled the event.
        return false;
    }
}
