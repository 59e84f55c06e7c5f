package com.syrerio.sanmgmt.tsanm.event;

/**
 * Receives the changes ChangeMonitor finds in the SAN database. Devices are named by a two
 * letter class code and their world wide name; links either by a code and a name or by their
 * type and the two devices they join.
 */
public interface IEventListener {

    void handleNewDevice(String classCode, String wwn);

    void handleDeviceStateChange(String classCode, String wwn, Integer newState);

    void handleDevicePropertyChange(String classCode, String wwn);

    void handleNewLink(String classCode, String name);

    void handleNewLink(String linkType, String fromDevice, String toDevice);

    void handleLinkStateChange(String classCode, String name, int newState);

    void handleLinkStateChange(String linkType, String fromDevice, String toDevice, int newState);

    void handleEDFIStatusChange(String classCode, String wwn, Integer newState);

    void handleLostDBConnection();

    void handleReconnectedToDB();

    void handleDbInitialized();

    void handleHistoryCleared();

    void handleModelUpdated();
}
