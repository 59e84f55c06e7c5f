package com.ibm.storage.ess.ni.systemevent.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIBackupVolumeLockChangeEvent;
import com.ibm.storage.ess.ni.application.resource.NIBackupVolumeLock;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The System Event Generator for NIBackupVolumeLockChangeEvent
 */
public class NIBackupVolumeLockSystemEventGenerator extends NIAbstractSystemEventGenerator {

    /**
     * the logger
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIBackupVolumeLockSystemEventGenerator.class);

    /**
     * Constructor
     * @param systemEventAgent 
     */
    public NIBackupVolumeLockSystemEventGenerator(NISystemEventAgent systemEventAgent) {
        super(systemEventAgent);
    }

    /**
     * Generate System events for NIBackupVolumeLockChangeEvent
     * 
     * @param event
     * @return List of NISystemEvent(can be empty but not null)
     */
    @Override
    public List generateFromEvent(NIEventImpl event) {
        // Never null. It stays empty because the helper below always returns null.
        List systemEvents = new ArrayList();

        if (event instanceof NIBackupVolumeLockChangeEvent) {
            NIBackupVolumeLockChangeEvent lockChgEvt = (NIBackupVolumeLockChangeEvent) event;

            NISystemEvent systemEvent = generateBackupVolumeLockStateChangedEvent(lockChgEvt);
            if (systemEvent != null) {
                systemEvents.add(systemEvent);
            }
        }

        return systemEvents;
    }

    /**
     * Logs the old and new lock values. No system event is generated for a lock change.
     * @return always null
     */
    private NISystemEvent generateBackupVolumeLockStateChangedEvent(NIBackupVolumeLockChangeEvent lockChgEvt) {
        // Both the old and new resources are dereferenced without checks, so the event must carry
        // both.
        NIBackupVolumeLock oldResource = lockChgEvt.getOldResource();
        NIBackupVolumeLock newResource = lockChgEvt.getNewResource();

        int oldLockValue = oldResource.getBackupVolumeLockValue();
        int newLockState = newResource.getBackupVolumeLockValue();

        logger.debug_general("Old Volume Lock value: " + oldLockValue
            + "; New Volume Lock value: " + newLockState);

        // Returning null means a lock change is only logged and never becomes a system event.
        return null;
    }
}
