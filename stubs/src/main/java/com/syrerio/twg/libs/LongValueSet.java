// Stand-in for the director framework's set of long values (com.syrerio.twg.libs.LongValueSet),
// such as the ids of managed objects.
package com.syrerio.twg.libs;

public class LongValueSet {
    private final long[] values;

    public LongValueSet(long[] values) {
        this.values = values == null ? new long[0] : values.clone();
    }

    public int Length() {
        return values.length;
    }

    public long GetValue(int index) {
        return values[index];
    }

    public long[] GetValues() {
        return values.clone();
    }
}
