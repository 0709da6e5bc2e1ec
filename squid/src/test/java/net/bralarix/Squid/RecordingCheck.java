/*
 * A sub-check that joins the given group as soon as it is built and appends every object and
 * server event handed to it, leaving all judgement to the tests that read its lists.
 */
package net.bralarix.Squid;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;

/** A sub-check that records what the listener hands it. */
class RecordingCheck extends Check {
    /**
     * Copy-on-write lists let handlers append from any thread while a test iterates them.
     */
    final List<Object> objects = new CopyOnWriteArrayList<>();
    final List<Event> events = new CopyOnWriteArrayList<>();

    RecordingCheck(AbstractCheck group, boolean enabled) {
        super(group, "recorder", enabled, false);
        group.addCheck(this);
    }

    @Override
    public void handleObject(Object object, PlayerData data) {
        objects.add(object);
    }

    @Override
    public void handleEvent(Event event, PlayerData data) {
        events.add(event);
    }
}
