// Stand-in for the Atlas library (cc.funkemunky.api): the game's mouse smoothing state (the plug-in only creates it).
package cc.funkemunky.api.utils.math;

public class MCSmooth {
}
