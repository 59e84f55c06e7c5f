// Stand-in for the director framework's set of int values (com.syrerio.twg.libs.IntValueSet), such
// as the ids of persistent objects.
package com.syrerio.twg.libs;

public class IntValueSet {
    private final int[] values;

    public IntValueSet(int[] values) {
        this.values = values == null ? new int[0] : values.clone();
    }

    public int Length() {
        return values.length;
    }

    public int GetValue(int index) {
        return values[index];
    }

    public int[] GetValues() {
        return values.clone();
    }
}
