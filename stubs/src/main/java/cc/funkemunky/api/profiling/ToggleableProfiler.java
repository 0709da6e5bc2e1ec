// Stand-in for the Atlas library (cc.funkemunky.api): times labelled sections and keeps the total time per label.
package cc.funkemunky.api.profiling;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ToggleableProfiler {
    // Start times (nanoseconds) of the sections open on each thread, by label.
    private final ThreadLocal<Map<String, Long>> started = ThreadLocal.withInitial(HashMap::new);
    // Total nanoseconds spent in each label's sections.
    private final Map<String, Long> totals = new ConcurrentHashMap<>();

    public void start(String label) {
        started.get().put(label, System.nanoTime());
    }

    public void stop(String label) {
        Long start = started.get().remove(label);
        if (start != null) {
            totals.merge(label, System.nanoTime() - start, Long::sum);
        }
    }
}
