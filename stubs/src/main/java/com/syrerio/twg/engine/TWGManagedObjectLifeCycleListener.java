// Stand-in for the director framework's listener to managed-object life-cycle events
// (com.syrerio.twg.engine.TWGManagedObjectLifeCycleListener).
package com.syrerio.twg.engine;

public interface TWGManagedObjectLifeCycleListener {

    void managedObjectCreated(TWGManagedObject mo);

    void managedObjectChanged(TWGManagedObject mo, int property);

    void managedObjectDestroyed(TWGManagedObject mo);
}
