// Stand-in for the director framework's managed-object set (com.syrerio.twg.engine.TWGManagedObjectSet):
// the ids of the managed objects an association is asked to evaluate.
package com.syrerio.twg.engine;

public class TWGManagedObjectSet {

    private final int[] moids;

    public TWGManagedObjectSet(int[] moids) {
        this.moids = moids.clone();
    }

    public int[] getMoids() {
        return moids.clone();
    }
}
