/*
 * Checks listener order and consume on the shared EventCenter. It uses an event name of its own
 * because listeners stay registered for the whole process.
 */
package event.core.bus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EventCenterTest {
    private final List<String> calls = new ArrayList<>();

    private EventMessage.Listener listener(final String label, final boolean consume) {
        return new EventMessage.Listener() {
            @Override
            public void onEvent(EventMessage event) {
                calls.add(label + ":" + event.data);
                if (consume) {
                    event.consume();
                }
            }
        };
    }

    @Test
    public void higherPriorityRunsFirstAndConsumeStopsTheRest() {
        EventCenter center = EventCenter.getInstance();
        center.addListener("orderTest", -1, listener("low", false));
        center.addListener("orderTest", 5, listener("high", false));
        center.addListener("orderTest", 0, listener("consumer", true));
        // Added last with priority 5, it goes after high but before consumer.
        center.addListener("orderTest", 5, listener("high2", false));

        center.postEvent("orderTest", "x");

        // Order is by priority, then by insertion: high and high2 at 5, then consumer at 0.
        // consumer consumes the message, so low at -1 never runs.
        assertEquals(Arrays.asList("high:x", "high2:x", "consumer:x"), calls);
    }
}
