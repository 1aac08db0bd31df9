package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Forge's event bus: hands each posted event to the listeners. */
public class IEventBus {

    private Consumer<Object> listeners = event -> { };

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        // Every listener gets every event; Forge delivers only the listener's event type.
        listeners = listeners.andThen(event -> listener.accept((T) event));
    }

    public void post(Object event) {
        listeners.accept(event);
    }
}
