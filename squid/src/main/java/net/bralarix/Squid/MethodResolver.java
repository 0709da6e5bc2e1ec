package net.bralarix.Squid;

/**
 * Turns a method's name into the name the running server gives it on owner (with the given parameter types).
 * The plug-in carries no table of other names, so a name stands as it is given.
 */
public class MethodResolver {

    public static String resolve(String name, Class owner, Class[] params) {
        return name;
    }
}
