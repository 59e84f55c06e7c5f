package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.IAbortHandler;
import com.ibm.storage.fcm.gendev.api.IContext;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;

import java.util.logging.Logger;

/**
 * The implementation of the {@link IContext} interface
 * <p>
 */
class Context implements IContext {

    /**
     * Holds what one storage adapter call receives. The abort handler stays null until a handler
     * is registered.
     */
    private StorageDeviceProfile mProfile;
    private Logger mParentInfoLogger;
    private IAbortHandler mAbortHandler;

    /**
     * The constructor.
     * 
     * @param profile the StorageDeviceProfile
     * @param parentInfoLogger the parent InfoLogger
     */
    public Context(StorageDeviceProfile profile, Logger parentInfoLogger) {
        mProfile = profile;
        mParentInfoLogger = parentInfoLogger;
    }

    /**
     * The StorageDeviceProfile read from stdin related to the called storage adapter
     * 
     * @return the StorageDeviceProfile
     */
    public StorageDeviceProfile getProfile() {
        return mProfile;
    }

    /**
     * The singular InfoLogger of the GenDevAdapter.
     * 
     * @return The parent InfoLogger
     */
    public Logger getParentInfoLogger() {
        return mParentInfoLogger;
    }

    /**
     * Registers an IAbortHandler with this context.
     * 
     * @param handler an instance implementing the {@link IAbortHandler} interface.
     */
    public void registerAbortHandler(IAbortHandler handler) {
        // Only one handler is kept; a later call replaces the earlier one, and null clears it.
        mAbortHandler = handler;
    }

    /**
     * This is an internal method used for retrieving the currently registered AbortHandler.
     * 
     * @return the currently registered {@link IAbortHandler} instance.
     */
    public IAbortHandler getAbortHandler() {
        // Returns null when no handler has been registered.
        return mAbortHandler;
    }

}
