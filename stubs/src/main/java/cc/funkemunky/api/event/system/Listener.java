// Stand-in for the Atlas library (cc.funkemunky.api): marks a class whose @EventMethod methods EventManager calls.
package cc.funkemunky.api.event.system;

public interface Listener {
}
