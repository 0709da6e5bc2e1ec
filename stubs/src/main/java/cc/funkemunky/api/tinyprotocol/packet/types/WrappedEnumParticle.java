// Stand-in for the Atlas library (cc.funkemunky.api): the particle kinds a particle packet can show.
package cc.funkemunky.api.tinyprotocol.packet.types;

public enum WrappedEnumParticle {
    CRIT_MAGIC
}
