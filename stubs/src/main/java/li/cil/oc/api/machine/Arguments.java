// Stand-in for OpenComputers' API: only what pelnero calls.
package li.cil.oc.api.machine;

/** A script's call arguments, built by the host from plain values. */
public final class Arguments {
    private final Object[] values;

    public Arguments(Object... values) { this.values = values.clone(); }

    public boolean checkBoolean(int index) {
        if (index < 0 || index >= values.length || !(values[index] instanceof Boolean b))
            throw new IllegalArgumentException("bad argument #" + (index + 1) + " (boolean expected)");
        return b;
    }
}
