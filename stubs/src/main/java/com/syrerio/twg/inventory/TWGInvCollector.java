// Stand-in for the director framework's inventory collector (com.syrerio.twg.inventory.TWGInvCollector):
// a product's collector, registered with the managed-object class it collects for. Registration
// creates the collector and the tables it names. collect(...) runs a collection of one object as
// the server's inventory task does; the collector stores rows with sendToDb and reports the end
// with inventoryComplete.
package com.syrerio.twg.inventory;

import com.syrerio.twg.engine.TWGDatabaseTable;
import com.syrerio.twg.engine.TWGDbException;
import com.syrerio.twg.engine.TWGDbReplaceManagedObjCmd;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGManagedObject;

import java.util.HashMap;
import java.util.Map;

public abstract class TWGInvCollector {

    /** Database command code of "replace the rows of a managed object". */
    public static final int DB_REPLACE_MANAGED_OBJ = 65554;

    private static final Map collectors = new HashMap();

    private final Map results = new HashMap();

    public abstract String[] getDatabaseTableClassNames();

    public abstract String getCollectorThreadName();

    public abstract void shutdown();

    public abstract void startInventory(long moid, String userId, byte[] activationId);

    public abstract void stopInventory(long moid);

    public static void registerCollector(TWGExtension extension, String collectorClass, String managedObjectClass)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        Class.forName(managedObjectClass);
        TWGInvCollector collector;
        try {
            collector = (TWGInvCollector) Class.forName(collectorClass).getDeclaredConstructor().newInstance();
        } catch (NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
            throw new InstantiationException(collectorClass + ": " + e);
        }
        String[] tables = collector.getDatabaseTableClassNames();
        for (int i = 0; i < tables.length; i++) {
            if (TWGDatabaseTable.findTableByClassName(tables[i]) != null)
                continue;
            TWGDatabaseTable table;
            try {
                table = (TWGDatabaseTable) Class.forName(tables[i]).getDeclaredConstructor().newInstance();
            } catch (NoSuchMethodException | java.lang.reflect.InvocationTargetException e) {
                throw new InstantiationException(tables[i] + ": " + e);
            }
            try {
                table.create();
            } catch (TWGDbException e) {
                throw new InstantiationException(tables[i] + ": " + e.getMessage());
            }
        }
        synchronized (collectors) {
            collectors.put(managedObjectClass, collector);
        }
    }

    /**
     * Collects the inventory of a managed object for a user, as the server's inventory task does: each
     * collector registered for the object's class starts its inventory; answers the reason code the
     * last one reported with inventoryComplete, or null when none reported (or none is registered).
     */
    public static Integer collect(int moid, String userId) throws ClassNotFoundException {
        TWGManagedObject mo = TWGManagedObject.getManagedObjectByID(moid);
        Map found;
        synchronized (collectors) {
            found = new HashMap(collectors);
        }
        Integer reason = null;
        for (java.util.Iterator it = found.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (!Class.forName((String) e.getKey()).isInstance(mo))
                continue;
            TWGInvCollector collector = (TWGInvCollector) e.getValue();
            collector.startInventory(moid, userId, new byte[0]);
            synchronized (collector.results) {
                reason = (Integer) collector.results.get(Long.valueOf(moid));
            }
        }
        return reason;
    }

    /** Runs a database command; false when the command is unknown or fails. */
    protected boolean sendToDb(int commandCode, TWGDbReplaceManagedObjCmd command) {
        if (commandCode != DB_REPLACE_MANAGED_OBJ)
            return false;
        try {
            command.execute();
            return true;
        } catch (TWGDbException e) {
            return false;
        }
    }

    /** The collector's report that the collection of an object ended, with its reason code. */
    public void inventoryComplete(long moid, int reason, long time) {
        synchronized (results) {
            results.put(Long.valueOf(moid), Integer.valueOf(reason));
        }
    }
}
