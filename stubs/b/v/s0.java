// Stand-in for the outside runtime's null checks of parameters.
package b.v;

public final class s0 {
    /** Throws a NullPointerException naming the parameter when its value is null. */
    public static void b1(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
