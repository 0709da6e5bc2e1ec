// Stand-in for the Atlas library (cc.funkemunky.api): chat colour codes.
package cc.funkemunky.api.utils;

public class Color {
    public static final String Red = "\u00a7c";
    public static final String Green = "\u00a7a";
    public static final String Yellow = "\u00a7e";
    public static final String Aqua = "\u00a7b";
}
