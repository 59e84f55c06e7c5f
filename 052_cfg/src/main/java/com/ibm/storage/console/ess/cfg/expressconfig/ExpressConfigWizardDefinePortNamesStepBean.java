/*
 * Extends the inherited host port name step bean with state for the express configuration wizard:
 * two flags, a vector of combo labels and a vector of host port groups, each reached through plain
 * getters and setters. addPortNamesComboModels grows the inherited portNamesComboModels array by
 * appending further combo model sets.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ess.cfg.hosts.CrModHostPortNameStepBean;
import com.ibm.storage.console.ess.cfg.hosts.HostPortNamesComboModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class ExpressConfigWizardDefinePortNamesStepBean extends
		CrModHostPortNameStepBean {
	private boolean newAttachment = false;
	/**
	 * Starts as true, unlike newAttachment, until setResetWidgets changes it.
	 */
	private boolean resetWidgets = true;
	private Vector comboLabels;
	private Vector hostPortGroups;

	public void setComboLabels(Vector labelOfCombo) {
		this.comboLabels = labelOfCombo;
	}

	public Vector getComboLabels() {
		return this.comboLabels;
	}

	public void setHostPortGroups(Vector hostPortGroup) {
		this.hostPortGroups = hostPortGroup;
	}

	public Vector getHostPortGroups() {
		return this.hostPortGroups;
	}

	public void setNewAttachment(boolean newAtt) {
		this.newAttachment = newAtt;
	}

	public boolean isNewAttachment() {
		return this.newAttachment;
	}

	public void setResetWidgets(boolean reset) {
		this.resetWidgets = reset;
	}

	public boolean isResetWidgets() {
		return this.resetWidgets;
	}

	/********************************************
	 * This method adds a new port name combo model set for wizard to use.
	 * 
	 * @param cbModel
	 *            , will be added to the end of all the existing sets.
	 */
	public void addPortNamesComboModels(HostPortNamesComboModel[] cbModel) {
		LogUtilities.logEntry(this, "addPortNamesComboModels", "" + cbModel);
		// Copies the existing models first and the new ones after, so order is kept; for example,
		// 3 existing plus 2 new gives 5, with the new pair last. A null on either side is skipped,
		// and toArray always yields a fresh array, possibly of length 0.
		Vector models = new Vector();
		// check previous models
		if (portNamesComboModels != null) {
			for (int i = 0; i < portNamesComboModels.length; i++) {
				models.add(portNamesComboModels[i]);
			}
		}
		// add the new one
		if (cbModel != null) {
			for (int i = 0; i < cbModel.length; i++) {
				models.add(cbModel[i]);
			}
		}
		portNamesComboModels = (HostPortNamesComboModel[]) models
				.toArray(new HostPortNamesComboModel[0]);
		LogUtilities.logExit(this, "addPortNamesComboModels", null);
	}
}
