/*
 * Adds up float violation amounts for each check, on behalf of one owning AbstractCheck, and keeps
 * a running total of every amount added.
 */
package net.bralarix.Squid;

import java.util.HashMap;
import java.util.Map;

public class ViolationTracker {

    private AbstractCheck owner;
    private Map<Check, Float> values;

    private float total;

    public ViolationTracker(AbstractCheck owner) {
        this.owner = owner;
        this.total = 0;
        this.values = new HashMap<>();

    }

    public void addValue(Check check, float amount) {
        float current = values.getOrDefault(check,0f);
        current += amount;

        values.put(check, current);
        // The total moves by the same amount as the check's entry, so it stays equal to the sum of
        // the map's values.
        total += amount;
    }

    public float getValue(Check check) {
        return values.getOrDefault(check,0f);
    }

    public void reset() {
        this.total = 0;
        this.values.clear();
    }

    public void resetIfPresent(Check check){
        // Subtracts the removed entry from the total; if the check is absent, nothing changes.
        if(values.containsKey(check)) total -= values.remove(check);
    }

    public AbstractCheck getOwner() {
        return owner;
    }

    /**
     * Returns the live map, so edits made through it bypass the total.
     */
    public Map<Check, Float> getValues() {
        return values;
    }

    public float getTotal() {
        return total;
    }
}
