/*
 * One process-wide bus maps each event name to a list that is kept sorted by priority when
 * listeners are added, so posting only walks the list. Adding and the snapshot copy are
 * synchronized, while listeners run outside the lock. A listener may therefore add listeners or
 * post events, and listeners added during a post are not called for that post.
 */
package event.core.bus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Event bus. Listeners of a name run on the poster's thread, higher priority first and in the
 * order added among equals, until one consumes the message.
 */
public class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    private final HashMap<String, ArrayList<Entry>> listeners = new HashMap<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(String name, int priority, EventMessage.Listener listener) {
        ArrayList<Entry> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(name, list);
        }
        int index = 0;
        // Steps past every entry with equal or higher priority, so a new listener goes after its
        // equals. For example, with priorities 5, 5, 0, -1, a new 5 lands at index 2.
        while (index < list.size() && list.get(index).priority >= priority) {
            index++;
        }
        list.add(index, new Entry(priority, listener));
    }

    public void postEvent(String name, Object data) {
        ArrayList<Entry> list;
        synchronized (this) {
            // Works on a copy, so the walk below never sees the list change. An unknown name gives
            // an empty list and nothing runs.
            list = listeners.containsKey(name) ? new ArrayList<>(listeners.get(name)) : new ArrayList<Entry>();
        }
        EventMessage message = new EventMessage(name, data);
        for (Entry entry : list) {
            entry.listener.onEvent(message);
            // consumed is checked after each listener: the consuming listener has run, but the
            // later, lower-priority ones do not.
            if (message.consumed) {
                return;
            }
        }
    }

    private static class Entry {
        final int priority;
        final EventMessage.Listener listener;

        Entry(int priority, EventMessage.Listener listener) {
            this.priority = priority;
            this.listener = listener;
        }
    }
}
