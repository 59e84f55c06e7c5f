/*
 * Holds one process-wide set of device-manager proxies in a lazily created singleton. Each field
 * starts null and stays null until its setter runs. Readers such as DeviceManager treat a null
 * storage controller or catalog as a communication failure. Only getInstance is synchronized; the
 * getters and setters read and write the fields without locking.
 */
package com.ibm.storage.mdm.cli.common;

import com.ibm.storage.mdm.dm.coserver.proxy.DMConfig;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.totalstorage.vlm.coserver.proxy.DMStorageConfiguration;

/**
 * The proxies of the device-manager server that the command line's handlers share. The client
 * sets them once it has connected.
 */
public class CommonContext {

    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    private static CommonContext instance;

    private DMConfig dmConfigProxy;
    private DMDiscovery dmDiscoveryProxy;
    private DMStorageCatalog dmStorageCatalogProxy;
    private DMStorageConfiguration dmStorageConfigurationProxy;
    private StorageController dmStorageController;

    private CommonContext() {
    }

    /**
     * Synchronized so that concurrent first calls share a single instance instead of each creating
     * its own.
     */
    public static synchronized CommonContext getInstance() {
        if (instance == null) {
            instance = new CommonContext();
        }
        return instance;
    }

    public DMConfig getDmConfigProxy() {
        return dmConfigProxy;
    }

    public void setDmConfigProxy(DMConfig proxy) {
        // Replaces any earlier proxy; passing null makes later readers see no connection.
        dmConfigProxy = proxy;
    }

    public DMDiscovery getDmDiscoveryProxy() {
        return dmDiscoveryProxy;
    }

    public void setDmDiscoveryProxy(DMDiscovery proxy) {
        dmDiscoveryProxy = proxy;
    }

    public DMStorageCatalog getDmStorageCatalogProxy() {
        return dmStorageCatalogProxy;
    }

    public void setDmStorageCatalogProxy(DMStorageCatalog proxy) {
        dmStorageCatalogProxy = proxy;
    }

    public DMStorageConfiguration getDmStorageConfigurationProxy() {
        return dmStorageConfigurationProxy;
    }

    public void setDmStorageConfigurationProxy(DMStorageConfiguration proxy) {
        dmStorageConfigurationProxy = proxy;
    }

    public StorageController getDmStorageController() {
        return dmStorageController;
    }

    public void setDmStorageController(StorageController controller) {
        dmStorageController = controller;
    }
}
