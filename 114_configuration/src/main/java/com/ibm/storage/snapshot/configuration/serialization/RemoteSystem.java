package com.ibm.storage.snapshot.configuration.serialization;

import java.io.Serializable;

/**
 * Base class for remote system specifications.
 *
 */
public abstract class RemoteSystem implements Serializable {

    /**
     * Instances are written to the repository with Java serialization, so changing this makes
     * existing repository files unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * These strings are the first part of getIdentifier(). The type field is serialized, so stored
     * systems keep the old string if a constant changes, and later ones would no longer match them
     * as duplicates.
     */
    public static final String TYPE_CLONING_SYS = "cloneSystem";
    public static final String TYPE_BACKUP_SYS = "backupSystem";
    /**
     * setStatus() accepts any string, so these values are not enforced here.
     */
    public static final String STATUS_RUNNING = "running";
    public static final String STATUS_STOPPED = "stopped";

    private String           hostName;
    private String           userID;
    private String           deviceClass;
    /**
     * Protected so that subclass constructors can set it. The no-argument constructor leaves it
     * null, and getIdentifier() then starts with "null".
     */
    protected String         type;
    private String           profilePath;
    private String           instancePath;
    private String           status;


    /**
     * Creates an empty instance.
     */
    public RemoteSystem() {
    }


    /**
     * Creates an instance.
     * @param hostName the hostname of the remote host
     * @param userID the UserID to connect to the remote host
     * @param type the type of remote system
     */
    public RemoteSystem(String hostName, String userID, String type) {
        this.hostName = hostName;
        this.userID = userID;
        this.type = type;
    }

    /**
     * Returns the host name of the remote system.
     * @return the host name of the remote system.
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Sets the hostname of this remote systems object.
     * @param hostName hostname of the to be created system
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Returns the user ID to use for this remote system.
     * @return the user ID to use for this remote system.
     */
    public String getUserID() {
        return userID;
    }

    /**
     * Sets the user ID to use for this remote system.
     * @param userID the user ID to use for this remote system.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Retrieves the device class.
     * @return the device class
     */
    public String getDeviceClass() {
        return deviceClass;
    }

    /**
     * Sets the device class.
     * @param deviceClass the device class to set
     */
    public void setDeviceClass(String deviceClass) {
        this.deviceClass = deviceClass;
    }

    /**
     * Retrieves the type of this remote system.
     * @return the type of this remote system.
     */
    public String getType() {
        return type;
    }

    /** Retrieves the identifier of this remote system.
     * The type, the hostname and the user ID (if existing), joined by dots.
     * @return the identifier of this remote system.
     */
    public String getIdentifier() {
        // This is the key the handler uses to detect duplicates and to find systems. A null userID
        // gives an empty last part: type "backupSystem", host "h1" and no user give
        // "backupSystem.h1.". Dots inside the host name are not escaped.
        return type + "." + hostName + "." + (userID!=null ? userID : "");
    }

    /**
     * Retrieves the path to the profile.
     * @return the path to the profile.
     */
    public String getProfilePath() {
        return profilePath;
    }

    /**
     * Sets the path to the profile.
     * @param profilePath  the path to the profile.
     */
    public void setProfilePath(String profilePath) {
        this.profilePath = profilePath;
    }

    /**
     * Retrieves the instance path.
     * @return the instance path
     */
    public String getInstancePath() {
        return instancePath;
    }

    /**
     * Sets the instance path.
     * @param instancePath the instance path
     */
    public void setInstancePath(String instancePath) {
        this.instancePath = instancePath;
    }

    /**
     * Retrieves the status of this remote system.
     * @return the status of this remote system.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status.
     * @param status the status to set.
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
