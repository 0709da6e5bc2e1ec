// Stand-in for the Atlas library (cc.funkemunky.api): the base of every event EventManager delivers.
package cc.funkemunky.api.event.system;

public abstract class Event {
}
