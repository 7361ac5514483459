/*
 * Records every tracked event in order in one static list; getRecordedEvents returns a copy.
 */
package analyticssdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK that usage events are sent to, which can't be had here. It
 * records each event it is sent, in order.
 */
public final class AnalyticsSdk {
    public static final class Event {
        public final String name;
        public final Map<String, String> variables;

        Event(String name, Map<String, String> variables) {
            this.name = name;
            this.variables = Collections.unmodifiableMap(new LinkedHashMap<String, String>(variables));
        }
    }

    private static final List<Event> _events = new ArrayList<Event>();

    private AnalyticsSdk() {
    }

    public static synchronized void trackEvent(String name, Map<String, String> variables) {
        _events.add(new Event(name, variables));
    }

    public static synchronized List<Event> getRecordedEvents() {
        return new ArrayList<Event>(_events);
    }
}
