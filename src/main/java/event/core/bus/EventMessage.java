package event.core.bus;

/**
 * One posted event. A listener that calls consume() stops it from reaching the later listeners.
 */
public class EventMessage {
    public final String name;
    public final Object data;
    boolean consumed = false;

    public EventMessage(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public void consume() {
        consumed = true;
    }

    public interface Listener {
        void onEvent(EventMessage event);
    }
}
