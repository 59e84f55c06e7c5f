// Stand-in for the director framework's managed-object factory
// (com.syrerio.twg.engine.TWGManagedObjectFactory): the persistent object that owns one class of
// managed objects, with its console name, presence-check (ping) and discovery settings, the
// persistent-info object it keeps beside them, and its active state.
package com.syrerio.twg.engine;

public class TWGManagedObjectFactory extends TWGPersistentObject {

    private final Class managedObjectClass;
    private String nameKey;
    private String nameBundle;
    private int licenseProductCode;
    private long pingInterval;
    private int pingType;
    private long discoveryInterval = -1;
    private boolean discoverySupported;
    private int filterImageSet;
    private TWGPersistentObject persistentInfo;
    private boolean active;

    public TWGManagedObjectFactory(String managedObjectClassName) throws ClassNotFoundException {
        managedObjectClass = Class.forName(managedObjectClassName);
        if (!TWGManagedObject.class.isAssignableFrom(managedObjectClass))
            throw new ClassNotFoundException(managedObjectClassName + " is not a managed object class");
    }

    public void setName(String key, String bundle) {
        nameKey = key;
        nameBundle = bundle;
    }

    /** The factory's console name, by its bundle key. */
    public String getName() {
        return nameKey;
    }

    public long getPingInterval() {
        return pingInterval;
    }

    /**
     * The ids of the saved objects of the factory's managed-object class; the flag asks for saved
     * objects, the only kind this store holds.
     */
    public com.syrerio.twg.libs.IntValueSet getManagedObjectSetAsIds(boolean persisted) {
        java.util.List all = liveObjects(managedObjectClass);
        int[] ids = new int[all.size()];
        for (int i = 0; i < ids.length; i++) {
            try {
                ids[i] = ((TWGPersistentObject) all.get(i)).PersistID();
            } catch (InvalidObjectIDException e) {
                ids[i] = 0;
            }
        }
        return new com.syrerio.twg.libs.IntValueSet(ids);
    }

    public void setLicenseProductCode(int code) {
        licenseProductCode = code;
    }

    public void setPingInterval(long millis) {
        pingInterval = millis;
    }

    public void setPingType(int type) {
        pingType = type;
    }

    public void SetDiscoveryInterval(long millis) {
        discoveryInterval = millis;
    }

    public void SetDiscoverySupported(boolean supported) {
        discoverySupported = supported;
    }

    public void setFilterImageSet(int imageSetId) {
        filterImageSet = imageSetId;
    }

    public void setPersistentInfoObject(TWGPersistentObject info) {
        persistentInfo = info;
    }

    /** Saves the persistent-info object set by setPersistentInfoObject. */
    public void savePersistentInfo() {
        if (persistentInfo == null)
            return;
        try {
            persistentInfo.save();
        } catch (TWGPersistentObjectSaveException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void Activate() throws ManagedObjectFactoryActivateException {
        active = true;
    }

    public void Deactivate() throws ManagedObjectFactoryDeactivateException {
        active = false;
    }

    private static final java.util.Map databaseTables = new java.util.HashMap();

    /** Names the inventory table class that holds the rows of a managed-object class. */
    public static void associateDatabaseTable(String managedObjectClassName, String tableClassName) {
        synchronized (databaseTables) {
            databaseTables.put(managedObjectClassName, tableClassName);
        }
    }
}
