/*
 * Binds the shared line-edit action to the $EDITSERVICES_*$ installer variables, reading the same
 * set for install and uninstall.
 */
package com.ibm.storage.ia.actions;

public class EditServices extends EditFileSuper {

	@Override
	protected void setInstallerVars() {
		path = getVariable("$EDITSERVICES_PATH$");
		fileToEdit = getVariable("$EDITSERVICES_EDITFILE$");
		stringToFind = getVariable("$EDITSERVICES_FINDSTRING$");
		value = getVariable("$EDITSERVICES_VALUE$");
		appendIfNotFound = getBoolean("$EDITSERVICES_APPENDIFNOTFOUND$", false);
		uninstall = getBoolean("$EDITSERVICES_UNINSTALL$", false);
	}

	@Override
	protected void setUninstallerVars() {
		// Same variables as install, so uninstall drops lines holding the same search string; both
		// flags fall back to false.
		path = getVariable("$EDITSERVICES_PATH$");
		fileToEdit = getVariable("$EDITSERVICES_EDITFILE$");
		stringToFind = getVariable("$EDITSERVICES_FINDSTRING$");
		value = getVariable("$EDITSERVICES_VALUE$");
		appendIfNotFound = getBoolean("$EDITSERVICES_APPENDIFNOTFOUND$", false);
		uninstall = getBoolean("$EDITSERVICES_UNINSTALL$", false);
	}

}
