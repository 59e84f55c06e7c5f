package com.ibm.storage.mdm.dm;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGExtensionInitException;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskCreationException;
import com.syrerio.twg.log.TWGRas;

/**
 * This class is the extension that configures device discovery.
 *
 * @ibm-private
 */
public class MDMDiscoveryExtension extends TWGExtension {
    private static final String CLASSNAME_MO = "com.ibm.storage.mdm.dm.discovery.DMManagedObject";
    private static final String CLASSNAME_MOF = "com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory";
    private static final String OTHERINFO = "com.ibm.storage.mdm.dm.dirbase.DMPersistentInfo";

    private static final String PROP_FILE_COLLECTION = "com/ibm/storage/mdm/dm/DMCollectionTask.properties";
    private static final String PROP_FILE = "com/ibm/storage/mdm/dm/DMExtension.properties";

    /**
     * InitClassRegistration method comment.  Register the DM managed object,
     * its factory and the other classes needed for DM managed object
     * database persistence.
     *
     * @exceptions TWGExtensionInitException if a class cannot be found.
     */
    public void InitClassRegistration() throws TWGExtensionInitException {
        // establish tracing mechanism
        TWGRas.entry(DMConstants.getRasComponent(), "MDMDiscoveryExtension InitClassRegistration");

        try
        {
            RegisterClass(CLASSNAME_MO);
            RegisterClass(OTHERINFO);
            RegisterClass(CLASSNAME_MOF);
        }
        catch (ClassNotFoundException cnfe)
        {
            // Convert to TWGExtensionInitException, the only exception allowed to be thrown
            TWGRas.error(DMConstants.getRasComponent(), "MDMDiscoveryExtension: ClassNotFound");
            throw new TWGExtensionInitException("Class not found: "+cnfe);
        }

        TWGRas.exit(DMConstants.getRasComponent(), "MDMDiscoveryExtension InitClassRegistration");
    }

    /**
     * Creates the device discovery task.
     *
     * @exceptions TWGExtensionInitException if the task cannot be created.
     */
    public void InitClassInstances() throws TWGExtensionInitException {
        // trace
        TWGRas.entry(DMConstants.getRasComponent(), "MDMDiscoveryExtension InitClassInstances");

        try
        {
            // Create the task
            if (!TWGTask.isTaskID("MDM|Discovery"))
                new TWGDefaultTask(PROP_FILE);
        }
        catch (TWGTaskCreationException tce)
        {
            // Convert to TWGExtensionInitException, the only exception allowed to be thrown
            TWGRas.error(DMConstants.getRasComponent(), "MDMDiscoveryExtension: TWGTaskCreationException");
            throw new TWGExtensionInitException("Error creating Discovery Or Collection task");
        }

        // trace
        TWGRas.exit(DMConstants.getRasComponent(), "MDMDiscoveryExtension InitClassInstances");
    }
}
