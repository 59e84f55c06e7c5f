// Stand-in for the director engine's enumeration of the managed objects of a factory
// (com.syrerio.twg.engine.TWGManagedObjectEnumCommand), answered from the in-process store.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.IntValueSet;

import java.util.List;

public class TWGManagedObjectEnumCommand extends TWGEngineCommand {

    private final String factoryClassName;
    private IntValueSet ids = new IntValueSet(new int[0]);

    /** @param factoryClassName the class name of the managed-object factory */
    public TWGManagedObjectEnumCommand(String factoryClassName) {
        this.factoryClassName = factoryClassName;
    }

    long execute() {
        List factories = TWGPersistentObject.liveObjects(TWGManagedObjectFactory.class);
        int[] all = new int[0];
        for (int i = 0; i < factories.size(); i++) {
            TWGManagedObjectFactory f = (TWGManagedObjectFactory) factories.get(i);
            if (!f.getClass().getName().equals(factoryClassName))
                continue;
            int[] more = f.getManagedObjectSetAsIds(true).GetValues();
            int[] both = new int[all.length + more.length];
            System.arraycopy(all, 0, both, 0, all.length);
            System.arraycopy(more, 0, both, all.length, more.length);
            all = both;
        }
        ids = new IntValueSet(all);
        return 0;
    }

    public IntValueSet getObjectIDs() {
        return ids;
    }
}
