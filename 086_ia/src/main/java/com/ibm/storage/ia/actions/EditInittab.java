/*
 * Binds the shared line-edit action to the $EDITINITTAB_*$ installer variables, reading the same
 * set for install and uninstall.
 */
package com.ibm.storage.ia.actions;

public class EditInittab extends EditFileSuper {

	@Override
	protected void setInstallerVars() {
		path = getVariable("$EDITINITTAB_PATH$");
		fileToEdit = getVariable("$EDITINITTAB_EDITFILE$");
		stringToFind = getVariable("$EDITINITTAB_FINDSTRING$");
		value = getVariable("$EDITINITTAB_VALUE$");
		appendIfNotFound = getBoolean("$EDITINITTAB_APPENDIFNOTFOUND$", false);
		uninstall = getBoolean("$EDITINITTAB_UNINSTALL$", false);

	}

	@Override
	protected void setUninstallerVars() {
		// Same variables as install, so uninstall removes lines with the same search string; both
		// flags fall back to false.
		path = getVariable("$EDITINITTAB_PATH$");
		fileToEdit = getVariable("$EDITINITTAB_EDITFILE$");
		stringToFind = getVariable("$EDITINITTAB_FINDSTRING$");
		value = getVariable("$EDITINITTAB_VALUE$");
		appendIfNotFound = getBoolean("$EDITINITTAB_APPENDIFNOTFOUND$", false);
		uninstall = getBoolean("$EDITINITTAB_UNINSTALL$", false);

	}

}
