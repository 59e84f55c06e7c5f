/*
 * Fills the inherited EditFileSuper fields from $EDITFILE_...$ installer variables, with one
 * method for install and one for uninstall. The install method also reads whether to create a
 * missing file and always clears uninstall. The uninstall method instead reads uninstall from
 * $EDITFILE_UNINSTALL$ and does not assign createFileIfNotExisting.
 */
package com.ibm.storage.ia.actions;

public class EditFile extends EditFileSuper {

    /**
     * sets the variables for installation
     */
    @Override
    protected void setInstallerVars() {
        path = getVariable("$EDITFILE_PATH$");
        fileToEdit = getVariable("$EDITFILE_EDITFILE$");
        stringToFind = getVariable("$EDITFILE_FINDSTRING$");
        value = getVariable("$EDITFILE_VALUE$");
        appendIfNotFound = getBoolean("$EDITFILE_APPENDIFNOTFOUND$", false);
        createFileIfNotExisting = getBoolean("$EDITFILE_CREATEFILEIFNOTEXISTING$", false);
        // Always false here, so the base class is told this run is an install.
        uninstall = false;
    }

    /**
     * sets the variables for uninstallation
     */
    @Override
    protected void setUninstallerVars() {
        path = getVariable("$EDITFILE_PATH$");
        fileToEdit = getVariable("$EDITFILE_EDITFILE$");
        stringToFind = getVariable("$EDITFILE_FINDSTRING$");
        value = getVariable("$EDITFILE_VALUE$");
        appendIfNotFound = getBoolean("$EDITFILE_APPENDIFNOTFOUND$", false);
        // Only here can uninstall come from a variable; it defaults to false when
        // $EDITFILE_UNINSTALL$ is not set.
        uninstall = getBoolean("$EDITFILE_UNINSTALL$", false);

    }

}
