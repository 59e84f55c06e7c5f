/*
 * Shows one remote system as an editable table of hostname, type, device class, password and, for
 * cloning systems, a clone user ID, and runs create, update, delete, start and stop actions for
 * it. The constructor adds the parameter rows in a fixed order that the INDEX constants rely on,
 * and a cloning type adds the clone user ID row last. Each action button reads the current row
 * values, starts a RemoteSystemThread, keeps redrawing the screen until the thread ends, then
 * reports success or passes the thread's exception message on. Changing the type through
 * updateWindow adds or drops the clone user ID row and rebuilds the table.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.dialogs.MessageDialogButton;
import com.googlecode.lanterna.gui2.dialogs.WaitingDialog;
import com.ibm.storage.configuration.profile.ParameterDescriptor;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;
import com.ibm.storage.snapshot.configuration.gui2.logic.RemoteSystemThread;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.RemoteSystemDetailsWindowStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SelectTableStrings;
import com.ibm.storage.snapshot.configuration.restserver.api.RemoteSystemPropertiesContainer;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Window for one remote system; isNewSystem chooses between creating and editing, and editing
 * reads the instance path, user ID, profile path and type from the given container.
 */
public class RemoteSystemDetailsWindow extends TableBasedSelectorWindowWithMoreButtons {

    private static final int INDEX_HOSTNAME = 0;  // Hostname index
    private static final int INDEX_TYPE = 1;      // Type: backup/cloning index
    private static final int INDEX_DEVCLASS = 2;  // Device class index
    private static final int INDEX_PASSWORD = 3;  // Password index
    /**
     * Valid only while hasCloningIDField is true, because the clone user ID row comes after the
     * password row and is absent for backup systems.
     */
    private static final int INDEX_USERID = 4;    // Clone ID index
    /**
     * Values offered in the Type row; the selector window maps stored types to these same strings
     * for display.
     */
    public static final String TYPE_BACKUP = "backup";
    public static final String TYPE_CLONING = "cloning";
   
    /**
     * Row selected before updateTable rebuilds the table, so the same row can be selected again
     * afterwards.
     */
    private int currentSelection;
    private boolean isNewSystem;
    /**
     * Tells whether the clone user ID row is the last parameter; updateTable uses it to add that
     * row at most once and to remove the last entry only when that row is there.
     */
    private boolean hasCloningIDField = false;
    private RemoteSystemPropertiesContainer remoteSystem;
    
    // Error messages for ssh actions
    private static final String SSH_WRONG_HOSTNAME = "UnknownHostException";
    /**
     * Together with SSH_WRONG_HOSTNAME, these are substrings searched for in a thread's exception
     * message; handleException tests the two password messages before the hostname one.
     */
    private static final String SSH_WRONG_PASSWORD_MESSAGE = "Auth cancel";
    private static final String SSH_WRONG_PASSWORD_MESSAGE_2 = "Auth fail";
    
    private static final ExtLogger logger = ExtLogger.create(RemoteSystemDetailsWindow.class);
    
    /**
     * For an existing system with a container, the rows start from its values; for a new system or
     * a null container, hostname, type and device class start empty.
     */
    public RemoteSystemDetailsWindow(String title, RemoteSystemPropertiesContainer remoteSystem, ConfigWindow parentWindow, boolean isNewSystem) {
        super(title, parentWindow);
        this.remoteSystem = remoteSystem;
        this.isNewSystem = isNewSystem;

        String hostname = "";
        String type = "";
        String devClass = "";

        if (!this.isNewSystem && remoteSystem != null) {
            hostname = remoteSystem.getHostName();
            type = remoteSystem.getType();
            // Stored type names are mapped to the option values, e.g. cloneSystem becomes cloning;
            // any other string is kept as it is and matches neither option.
            if (type.equals("cloneSystem")) {
                type = TYPE_CLONING;
            }
            else if (type.equals("backupSystem")) {
                type = TYPE_BACKUP;
            }
            devClass = remoteSystem.getDeviceClass();
        }
        
        parameters = new ArrayList<ProfileParameter>();
        parameters.add(new ProfileParameter(false, "Client", "Hostname", "Hostname",
                RemoteSystemDetailsWindowStrings.getSystemHelpText(), Arrays.asList(hostname),
                Arrays.asList(hostname), ProfileParameterDetails.ParameterType.mandatory.toString(),
                ParameterDescriptor.Type.string.toString(), 1, ""));
        parameters.add(new ProfileParameter(false, "Client", "Type", "Type",
                RemoteSystemDetailsWindowStrings.getTypeHelpText(), Arrays.asList(type),
                Arrays.asList(TYPE_BACKUP, TYPE_CLONING), ProfileParameterDetails.ParameterType.mandatory.toString(),
                ParameterDescriptor.Type.option.toString(), 1, ""));

        // Stays empty if the REST call throws, so the help text then lists no device classes.
        List<String> availableDevClasses = new ArrayList<String>();

        try {
            availableDevClasses = RestClient.getInstance().getProfileSectionsOfType(ProfileValues.SECTION.DEVICE_CLASS);
        } catch (RestClientException e) {
        }

        // The help text ends with the available device class sections joined by commas, e.g.
        // sections DC1 and DC2 add DC1,DC2.
        parameters.add(new ProfileParameter(false, "Client", "Device Classes", "Device Classes",
                RemoteSystemDetailsWindowStrings.getStorageConfigHelpText() + String.join(",", availableDevClasses),
                Arrays.asList(devClass), Arrays.asList("XIV01", "XIV02", "SVC01"),
                ProfileParameterDetails.ParameterType.mandatory.toString(), ParameterDescriptor.Type.string.toString(),
                1, ""));
        // The password row starts empty even when editing, so the user types it in again before an
        // action.
        parameters.add(new ProfileParameter(false, "Client", "Password", "Password",
                RemoteSystemDetailsWindowStrings.getPasswordHelpText(), Arrays.asList(""),
                Arrays.asList(""), ProfileParameterDetails.ParameterType.mandatory.toString(),
                ParameterDescriptor.Type.string.toString(), 1, ""));

        // type can equal cloning only when editing with a non-null container, since it starts
        // empty otherwise, so remoteSystem.getUserID() is only reached then.
        if (type.equals(TYPE_CLONING)) {
            parameters.add(new ProfileParameter(false, "Client", "Clone User-ID", "Clone User-ID",
                    RemoteSystemDetailsWindowStrings.getCloneUserIDHelpText(), Arrays.asList(remoteSystem.getUserID()),
                    Arrays.asList(remoteSystem.getUserID()), ProfileParameterDetails.ParameterType.mandatory.toString(),
                    ParameterDescriptor.Type.string.toString(), 1, ""));
            hasCloningIDField = true;
        }

        // Builds the table from the rows just assembled, then turns REST server validation off;
        // the Save button turns it back on when it closes the window.
        init(createTableParameters());
        WindowManager.getInstance().setValidateRESTServer(false);
    }

    @Override
    protected List<Button> getButtons() {
        // Builds Delete, Back and Save buttons; the Save label becomes the new-system label when
        // isNewSystem is set.
        List<Button> buttonList = new ArrayList<>();
        
        buttonList.add(new Button(RemoteSystemDetailsWindowStrings.getDeleteButtonString(), new Runnable() {
            @Override
            public void run() {
                // A window opened without a container has no stored system to delete.
                if (remoteSystem == null) {
                    return;
                }

                if (WindowManager.getInstance().getDialogBuilder().showDeleteRemoteSystemChoice() == MessageDialogButton.Cancel) {
                    return;
                }

                // Non-blocking, so the loop below can keep redrawing the screen while the thread
                // works.
                WaitingDialog w = WindowManager
                        .getInstance().getDialogBuilder()
                        .showNonBlockingWaitingDialogWithoutTitle(RemoteSystemDetailsWindowStrings.getWaitingForDeleteString());
                RemoteSystemThread actionThread = null;
                // Values are read from the table at click time, so what the user typed is used
                // rather than the container's stored values.
                String hostname = parameters.get(INDEX_HOSTNAME).getValue().get(0);
                String password = parameters.get(INDEX_PASSWORD).getValue().get(0);
                String deviceClass = parameters.get(INDEX_DEVCLASS).getValue().get(0);
                // Spaces become commas, e.g. "DC1 DC2" is passed on as "DC1,DC2".
                deviceClass = deviceClass.replaceAll(" ", ",");
                actionThread = new RemoteSystemThread(hostname, password,
                        Paths.get(remoteSystem.getInstancePath()),
                        deviceClass, remoteSystem.getUserID()).getDeleteRemoteSystemThread(remoteSystem.getProfilePath(),
                        remoteSystem.getType());
                actionThread.start();

                // Waits on the UI thread, redrawing the screen on each pass; an IOException from
                // the redraw is ignored so the wait goes on until the thread ends.
                while (actionThread.isAlive()) { // wait for the thread to finish
                    try {
                        getTextGUI().updateScreen();
                    } catch (IOException e) {
                    }

                }
                w.close();
                
                // Stays null unless handleException showed a cancel/retry choice.
                MessageDialogButton exceptionButton = null;
                if (actionThread.getExceptionMessage() == null) {
                    WindowManager.getInstance().getDialogBuilder().showNotificationDialog("", RemoteSystemDetailsWindowStrings.getDeletedOKString());
                }
                else {
                    exceptionButton = handleException(actionThread.getExceptionMessage());
                }
                
                // The window closes after success, after a plain error dialog (null button) and
                // after Cancel; only Retry keeps it open with the entered values.
                if (exceptionButton != MessageDialogButton.Retry) {
                    WindowManager.getInstance().setValidateRESTServer(false);
                    close();
                    parentWindow.updateWindow();
                }
            }
        }));
        
        buttonList.add(new Button(RemoteSystemDetailsWindowStrings.getBackButtonString(), new Runnable() {
            @Override
            public void run() {
                // Leaves only when the user confirms with OK; the parent then refreshes itself.
                if (WindowManager.getInstance().getDialogBuilder().showCancelChoice() == MessageDialogButton.OK) {
                    close();
                    parentWindow.updateWindow();
                }
            }
        }));
        

        String buttonString = RemoteSystemDetailsWindowStrings.getSaveButtonString();
        if (isNewSystem) {
            buttonString = RemoteSystemDetailsWindowStrings.getNewSystemButtonString();
        }
        buttonList.add(new Button(buttonString, new Runnable() {
            @Override
            public void run() {
                // Every empty mandatory value is collected so one error names all of them, e.g. an
                // empty hostname and password give "Hostname, Password"; nothing is started then.
                RemoteSystemThread actionThread = null;
                String hostname = parameters.get(INDEX_HOSTNAME).getValue().get(0);
                String password = parameters.get(INDEX_PASSWORD).getValue().get(0);
                String deviceClass = parameters.get(INDEX_DEVCLASS).getValue().get(0);
                deviceClass = deviceClass.replaceAll(" ", ",");
                String systemType = parameters.get(INDEX_TYPE).getValue().get(0);
                
                List<String> missingValues = new ArrayList<>();
                
                if (hostname.isEmpty()) {
                    missingValues.add("Hostname");
                }
                
                if (systemType.isEmpty()) {
                    missingValues.add("Type");
                }

                if (deviceClass.isEmpty()) {
                    missingValues.add("Device class");
                }
                
                if (password.isEmpty()) {
                    missingValues.add("Password");
                }
                
                if (!missingValues.isEmpty()) {
                    logger.trace("One or more parameters are missing");
                    WindowManager.getInstance().getDialogBuilder().showErrorDialog(SelectTableStrings.getParamEmptyErrorString(String.join(", ", missingValues)));
                }
                else {
                    WaitingDialog w = WindowManager.getInstance().getDialogBuilder()
                            .showNonBlockingWaitingDialogWithoutTitle(RemoteSystemDetailsWindowStrings.getWaitingForUpdateString());
                    
                    // New systems go under the remote instance home plus /acs; a backup system
                    // uses the local user.name property as user ID, a cloning system the value of
                    // the clone user ID row.
                    if (isNewSystem) {
                        if (systemType.equals(TYPE_BACKUP)) {
                            actionThread = new RemoteSystemThread(hostname, password,
                                    Paths.get(Host.getRemoteInstanceHome() + "/" + "acs"),
                                    deviceClass, System.getProperty("user.name"))
                                    .getNewBackupSystemThread();
                        }
                        else if (systemType.equals(TYPE_CLONING)) {
                            // Reads INDEX_USERID, so it depends on the clone user ID row having
                            // been added for the cloning type.
                            actionThread = new RemoteSystemThread(hostname, password,
                                    Paths.get(Host.getRemoteInstanceHome() + "/" + "acs"),
                                    deviceClass,
                                    parameters.get(INDEX_USERID).getValue().get(0))
                                    .getNewCloningSystemThread();
                            
                        }
                    }
                    else {
                        // Existing systems are updated with the instance path and user ID stored
                        // in the container, not the clone user ID row.
                        actionThread = new RemoteSystemThread(hostname, password,
                                Paths.get(remoteSystem.getInstancePath()),
                                deviceClass, remoteSystem.getUserID())
                                .getUpdateRemoteSystemThread(); 
                    }
                    
                    actionThread.start();

                    while (actionThread.isAlive()) { // wait for the thread to finish
                        try {
                            getTextGUI().updateScreen();
                        }
                        catch (IOException e) {
                        }
                    }

                    w.close();
                    
                    MessageDialogButton exceptionButton = null;
                    // Success shows a notification; otherwise handleException picks the dialog and
                    // may return the user's choice.
                    if (actionThread.getExceptionMessage() == null) {
                        WindowManager.getInstance().getDialogBuilder().showNotificationDialog("", RemoteSystemDetailsWindowStrings.getUpdatedOKString());
                    }
                    else {
                        exceptionButton = handleException(actionThread.getExceptionMessage());
                    }

                    // Closes after success, or after a cancel/retry choice other than Retry; a
                    // plain error dialog returns null and leaves the window open so the values can
                    // be changed. Validation is switched back on before closing.
                    if ((actionThread.getExceptionMessage() != null && exceptionButton != null && exceptionButton != MessageDialogButton.Retry) || (actionThread.getExceptionMessage() == null)) {
                        WindowManager.getInstance().setValidateRESTServer(true);
                        close();
                        parentWindow.updateWindow();
                    }
                }
                
            }
        }));
        return buttonList;
    }

    /**
     * Keeps the clone user ID row in step with the Type value: cloning adds an empty row if none
     * is there, backup removes it if present, and null or any other value changes nothing.
     */
    private void updateTable() {
        String systemType = parameters.get(INDEX_TYPE).getValue().get(0);
        if (systemType == null) {
            // do nothing
        }
        else if (systemType.equals(TYPE_CLONING)) {
            if (!hasCloningIDField) {
                parameters.add(new ProfileParameter(false, "Client", "Clone User-ID", "Clone User-ID",
                        RemoteSystemDetailsWindowStrings.getCloneUserIDHelpText(), Arrays.asList(""),
                        Arrays.asList(""), ProfileParameterDetails.ParameterType.mandatory.toString(),
                        ParameterDescriptor.Type.string.toString(), 1, ""));
                hasCloningIDField = true;
            }
        }
        else if (systemType.equals(TYPE_BACKUP)) {
            if (hasCloningIDField) {
                // The clone user ID row is added after all other rows, so removing the last
                // element drops it.
                parameters.remove(parameters.size() - 1);
                hasCloningIDField = false;
            }
        }

        currentSelection = table.getTable().getSelectedRow();
        init(createTableParameters());
        // init rebuilds the table from the parameters; setting the saved row again keeps the
        // selection where it was.
        table.getTable().setSelectedRow(currentSelection);
    }

    @Override
    public void updateWindow() {
        updateTable();
    }

    @Override
    protected List<Button> getAdditionalButtons() {
        List<Button> buttonList = new ArrayList<>();
        
        if (isNewSystem) {
            return buttonList;
        }
        
        buttonList.add(new Button(RemoteSystemDetailsWindowStrings.getStopButtonString(), new Runnable() {
            @Override
            public void run() {
                // Stop passes the entered hostname, password and device class with the container's
                // instance path and user ID; an error message is shown as it is, without the retry
                // handling of Save and Delete.
                WaitingDialog w = WindowManager
                        .getInstance().getDialogBuilder()
                        .showNonBlockingWaitingDialogWithoutTitle(RemoteSystemDetailsWindowStrings.getWaitingForStopString());
                
                String hostname = parameters.get(INDEX_HOSTNAME).getValue().get(0);
                String password = parameters.get(INDEX_PASSWORD).getValue().get(0);
                String deviceClass = parameters.get(INDEX_DEVCLASS).getValue().get(0);
                deviceClass = deviceClass.replaceAll(" ", ",");
                RemoteSystemThread actionThread = new RemoteSystemThread(hostname, password,
                        Paths.get(remoteSystem.getInstancePath()),
                        deviceClass, remoteSystem.getUserID()).getStopRemoteSystemThread();
                actionThread.start();

                while (actionThread.isAlive()) { // wait for the thread to finish
                    try {
                        getTextGUI().updateScreen();
                    } catch (IOException e) {
                    }

                }
                w.close();
                
                if (actionThread.getExceptionMessage() == null) {
                    WindowManager.getInstance().getDialogBuilder().showNotificationDialog("", RemoteSystemDetailsWindowStrings.getStoppedOKString());
                }
                else {
                    WindowManager.getInstance().getDialogBuilder().showErrorDialog(actionThread.getExceptionMessage());
                }
            }
        }));
        
        buttonList.add(new Button(RemoteSystemDetailsWindowStrings.getStartButtonString(), new Runnable() {
            @Override
            public void run() {
                // Same flow as Stop, but the thread starts the remote system and success shows the
                // started message.
                WaitingDialog w = WindowManager
                        .getInstance().getDialogBuilder()
                        .showNonBlockingWaitingDialogWithoutTitle(RemoteSystemDetailsWindowStrings.getWaitingForStartString());
                
                String hostname = parameters.get(INDEX_HOSTNAME).getValue().get(0);
                String password = parameters.get(INDEX_PASSWORD).getValue().get(0);
                String deviceClass = parameters.get(INDEX_DEVCLASS).getValue().get(0);
                deviceClass = deviceClass.replaceAll(" ", ",");
                RemoteSystemThread actionThread = new RemoteSystemThread(hostname, password,
                        Paths.get(remoteSystem.getInstancePath()),
                        deviceClass, remoteSystem.getUserID()).getStartRemoteSystemThread();
                actionThread.start();

                while (actionThread.isAlive()) { // wait for the thread to finish
                    try {
                        getTextGUI().updateScreen();
                    } catch (IOException e) {
                    }

                }
                w.close();
                
                if (actionThread.getExceptionMessage() == null) {
                    WindowManager.getInstance().getDialogBuilder().showNotificationDialog("", RemoteSystemDetailsWindowStrings.getStartedOKString());
                }
                else {
                    WindowManager.getInstance().getDialogBuilder().showErrorDialog(actionThread.getExceptionMessage());
                }
            }
        }));
        
        return buttonList;
    }
    
    /**
     * Maps the thread's message to a dialog: "Auth cancel" or "Auth fail" gives a cancel/retry
     * choice with the wrong-password text, "UnknownHostException" one with the wrong-hostname
     * text, and the button picked is returned; any other message shows an error dialog and returns
     * null.
     */
    private MessageDialogButton handleException(String exceptionMessage) {
        MessageDialogButton returnButton = null;
        
        if (exceptionMessage.contains(SSH_WRONG_PASSWORD_MESSAGE)) {
            returnButton = WindowManager.getInstance().getDialogBuilder().showCancelRetryChoice("", RemoteSystemDetailsWindowStrings.getWrongPasswordString());
        }
        else if (exceptionMessage.contains(SSH_WRONG_PASSWORD_MESSAGE_2)) {
            returnButton = WindowManager.getInstance().getDialogBuilder().showCancelRetryChoice("", RemoteSystemDetailsWindowStrings.getWrongPasswordString());
        }
        else if (exceptionMessage.contains(SSH_WRONG_HOSTNAME)) {
            returnButton = WindowManager.getInstance().getDialogBuilder().showCancelRetryChoice("", RemoteSystemDetailsWindowStrings.getWrongHostnameString());
        }
        else {
            WindowManager.getInstance().getDialogBuilder().showErrorDialog(exceptionMessage);
        }
            
        
        return returnButton;
    }
}
