// Stand-in for Forge 47's IEventBus: registers listeners and posts events to them.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);
    <E extends Event> void addListener(Class<E> type, Consumer<E> listener);
    boolean post(Event event);
}
