/*
 * Holds the connection data for one remote system: host, password, instance path, device class and
 * user ID. It creates one inner thread per remote operation: start, stop, install a backup or
 * cloning system, update, and delete. Each inner class is bound to the outer instance that created
 * it and makes its RestClient call through ConfigThread.run, so any error ends up in
 * getExceptionMessage. The outer object is only a holder, and running it directly records a
 * FORBIDDEN error.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import java.nio.file.Path;

import javax.ws.rs.core.Response;

public class RemoteSystemThread extends ConfigThread {
    protected String hostname;
    protected String password;
    protected Path instancePath;
    protected String deviceClass;
    /**
     * This field is private, so it is not inherited. The inner classes therefore read it as
     * RemoteSystemThread.this.userID from the creating outer instance, while they read the other
     * fields from their own inherited protected copies.
     */
    private String userID;

    public RemoteSystemThread(String hostname, String password, Path instancePath, String deviceClass, String userID) {
        this.hostname = hostname;
        this.password = password;
        this.instancePath = instancePath;
        this.deviceClass = deviceClass;
        this.userID = userID;
    }

    /**
     * Each factory method copies this object's fields into a new, unstarted inner thread; the
     * caller must start it and then read getExceptionMessage once it ends.
     */
    public StartRemoteSystemThread getStartRemoteSystemThread () {
        return new StartRemoteSystemThread(hostname, password, instancePath, deviceClass, userID);
    }

    public NewBackupSystemThread getNewBackupSystemThread () {
        return new NewBackupSystemThread(hostname, password, instancePath, deviceClass, userID);
    }

    public NewCloningSystemThread getNewCloningSystemThread () {
        return new NewCloningSystemThread(hostname, password, instancePath, deviceClass, userID);
    }

    public UpdateRemoteSystemThread getUpdateRemoteSystemThread () {
        return new UpdateRemoteSystemThread(hostname, password, instancePath, deviceClass, userID);
    }

    /**
     * profilePath and type are the only extra inputs the delete operation needs.
     */
    public DeleteRemoteSystemThread getDeleteRemoteSystemThread(String profilePath, String type) {
        return new DeleteRemoteSystemThread(hostname, password, instancePath, deviceClass, userID, profilePath, type);
    }

    public StopRemoteSystemThread getStopRemoteSystemThread () {
        return new StopRemoteSystemThread(hostname, password, instancePath, deviceClass, userID);
    }

    /**
     * Starts the backup system on the remote host.
     */
    public class StartRemoteSystemThread extends RemoteSystemThread {
        public StartRemoteSystemThread (String hostname, String password, Path instancePath, String deviceClass, String userID) {
            super(hostname, password, instancePath, deviceClass, userID);
        }

        @Override
        protected void executeAction () throws RestClientException {
            RestClient.getInstance().startBackupSystem(hostname, password, instancePath, deviceClass, RemoteSystemThread.this.userID);
        }
    }

    /**
     * Stops the backup system on the remote host.
     */
    public class StopRemoteSystemThread extends RemoteSystemThread {
        public StopRemoteSystemThread (String hostname, String password, Path instancePath, String deviceClass, String userID) {
            super(hostname, password, instancePath, deviceClass, userID);
        }

        @Override
        protected void executeAction () throws RestClientException {
            RestClient.getInstance().stopBackupSystem(hostname, password, instancePath, deviceClass, RemoteSystemThread.this.userID);
        }
    }

    public class NewBackupSystemThread extends RemoteSystemThread {
        public NewBackupSystemThread (String hostname, String password, Path instancePath, String deviceClass, String userID) {
            super(hostname, password, instancePath, deviceClass, userID);
        }

        @Override
        protected void executeAction () throws RestClientException {
            // Unlike the other remote calls, installing a backup system sends no user ID.
            RestClient.getInstance().installNewBackupSystem(hostname, password, instancePath, deviceClass);
        }
    }

    /**
     * Installs a cloning system on the remote host.
     */
    public class NewCloningSystemThread extends RemoteSystemThread {
        public NewCloningSystemThread (String hostname, String password, Path instancePath, String deviceClass, String userID) {
            super(hostname, password, instancePath, deviceClass, userID);
        }

        @Override
        protected void executeAction () throws RestClientException {
            RestClient.getInstance().installNewCloneSystem(hostname, password, instancePath, deviceClass, RemoteSystemThread.this.userID);
        }
    }

    /**
     * Updates the backup system on the remote host.
     */
    public class UpdateRemoteSystemThread extends RemoteSystemThread {
        public UpdateRemoteSystemThread (String hostname, String password, Path instancePath, String deviceClass, String userID) {
            super(hostname, password, instancePath, deviceClass, userID);
        }

        @Override
        protected void executeAction () throws RestClientException {
            RestClient.getInstance().updateBackupSystem(hostname, password, instancePath, deviceClass, RemoteSystemThread.this.userID);
        }
    }

    public class DeleteRemoteSystemThread extends RemoteSystemThread {
        private String profilePath;
        private String type;
        
        public DeleteRemoteSystemThread (String hostname, String password, Path instancePath, String deviceClass, String userID, String profilePath, String type) {
            super(hostname, password, instancePath, deviceClass, userID);
            this.profilePath = profilePath;
            this.type = type;
        }

        @Override
        protected void executeAction () throws RestClientException {
            // type is passed in the argument position where the other calls pass deviceClass, and
            // profilePath is passed last.
            RestClient.getInstance().deleteRemoteSystem(hostname, password, instancePath, type, RemoteSystemThread.this.userID, profilePath);
        }
    }

    @Override
    protected void executeAction () throws RestClientException { throw new RestClientException("RemoteSystemThread can be executed itself", Response.Status.FORBIDDEN.getStatusCode()); }
}
