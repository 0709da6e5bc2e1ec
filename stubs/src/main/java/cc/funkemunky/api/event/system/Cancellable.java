// Stand-in for the Atlas library (cc.funkemunky.api): an event that its handlers may cancel.
package cc.funkemunky.api.event.system;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancelled);
}
