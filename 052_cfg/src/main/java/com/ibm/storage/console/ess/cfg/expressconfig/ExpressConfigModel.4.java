package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.HostPortNamesComboModel;
import com.ibm.storage.console.ess.cfg.hosts.HostPortTypeBean;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImageIOPort;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicyAnyPort;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import java.util.List;
import java.util.Vector;

/**
 * Page model for the express configuration steps. It defines host port names, attaches the host to
 * the image and sizes volumes through the configuration advisor of the current ESS.
 */
public class ExpressConfigModel extends EssPageModel {

	/**
	 * Defaults to attaching the new host to the created volume group.
	 */
	private boolean attachHostToVolumeGroup = true;

	public void addHostPortWWPNs() throws ConsoleException {
		LogUtilities.logEntry(this, "addHostPortWWPNs(  )", null);
		// With no WWPNs to define, no port group is touched.
		if (getPortNamesStepBean().getNumberOfWWPNS() > 0) {

			int comboIndex = 0;
			for (int idx = 0; idx < getPortNamesStepBean().getHostPortGroups().size(); idx++) {
				NIEnterpriseHostPortGroup hpg = (NIEnterpriseHostPortGroup) getPortNamesStepBean().getHostPortGroups()
						.get(idx);
				Vector wwpnVector = new Vector(hpg.getPortCount());
				for (int widx = 0; widx < hpg.getPortCount(); widx++) {
					// Combo models are numbered across all port groups, not per group. With groups
					// of 2 and 3 ports, the first group uses combos 0 and 1 and the second uses 2,
					// 3 and 4.
					HostPortNamesComboModel comboModel = getPortNamesStepBean().getPortNameComboModel(comboIndex);
					if (comboModel.getSelectedWWPN() != null) {
						// WWPNs are stored in lower case whatever case the combo holds.
						String wwpn = comboModel.getSelectedWWPN().toLowerCase();

						if (wwpnVector.size() > widx) {
							wwpnVector.setElementAt(wwpn, widx);
						} else {
							wwpnVector.add(widx, wwpn);
						}
						LogUtilities.log(this, "addHostPortWWPNs(): attachmentID=" + hpg.getIdentifier()
								+ " port group nb=" + hpg.getPortGroupNumber() + " portNb=" + widx + " port name="
								+ wwpn, null);
					}
					// This is incremented even when no WWPN is selected, so later ports stay
					// aligned with their own combo.
					comboIndex++;
				}

				// A group with no selected WWPN is not modified, only logged.
				if (wwpnVector.size() > 0) {
					HostUtilities.modifyHostPort(getCreateHostModel().getCurrentHost(), hpg, wwpnVector,
							getCreateHostModel().getEnterpriseAdvisor());

				} else {

					LogUtilities.log(this, "addHostPortWWPNs(  )",
							"NULL Vector of WWPNS for hpg=" + hpg.getIdentifier());
				}
			}

		} else {

			LogUtilities.log(this, "addHostPortWWPNs()", " number of WWPNS to be defined = 0 !!!");
		}
		LogUtilities.logExit(this, "addHostPortWWPNs(  )", null);

	}

	public void attachHostToImage() throws ConsoleException {
		LogUtilities.logEntry(this, "attachHostToImage()", null);
		// This stays null when attachment to a volume group is switched off. The host port groups
		// are then attached to the image with no volume group.
		NIVolumeGroupID volGrpID = null;
		if (isAttachHostToVolumeGroup()) {
			volGrpID = getCreatedVolumeGroup();
			LogUtilities.log(this, "attachHostToImage()", "Attach to volGroup = TRUE volgrpID=" + volGrpID);
		}

		NIImage image = HostUtilities.getNIImage(getCreateHostModel().getCurrentHost(), getEssID(),
				getCreateHostModel().getEnterpriseAdvisor());

		Vector imageHPG = HostUtilities.getAttachableImageHostPortGroups(getCreateHostModel().getCurrentHost(), image,
				getCreateHostModel().getEnterpriseAdvisor());
		LogUtilities.log(this, "attachHostToImage()", "Nbr of imageHPGs=" + imageHPG.size());
		for (int idx = 0; idx < imageHPG.size(); idx++) {
			NIImageHostPortGroup hpg = (NIImageHostPortGroup) imageHPG.get(idx);

			Vector availableIOPorts = (Vector) HostUtilities.areAnyIOPortsAvailableForExpressConfig(image, hpg,
					getCreateHostModel().getEnterpriseAdvisor());
			boolean res;
			// Each attachable port group needs at least one free I/O port. The first group without
			// one stops the loop.
			if (availableIOPorts.isEmpty()) {
				res = false;
			} else {
				res = true;
			}

			if (res) {
				LogUtilities.log(this, "attachHostToImage()", "ENOUGH PORTS= TRUE. Attaching host...");
				// The attach call takes a typed array, so the vector's ports are copied into one
				// in order.
				NIImageIOPort[] ioPorts = new NIImageIOPort[availableIOPorts.size()];
				for (int z = 0; z < ioPorts.length; z++) {
					ioPorts[z] = (NIImageIOPort) availableIOPorts.get(z);
				}
				HostUtilities.attachHostPortGroupToImage(image, hpg, NIAttachLoginPolicyAnyPort.Option, volGrpID, ioPorts,
						getCreateHostModel().getEnterpriseAdvisor());
			} else {
				LogUtilities.log(this, "attachHostToImage()", "ENOUGH PORTS= FALSE. Building exception...");
				// Port groups earlier in the loop have already been attached by this point.
				// Nothing here detaches them.
				LogUtilities.throwError(this, "attachHostToImage",
						new ConsoleException(CfgMessageConstants.HOST_CREATE_NO_IOPORTS_AVAILABLE));
			}
		}
		LogUtilities.logExit(this, "attachHostToImage()", null);
	}

	/**
	 * Attach the host referred by the wizard data to the volume group created by
	 * the build volumes panel. At the end of this operation, the new host will have
	 * read/write access to the volume group. If isAttachHostToVolumeGroup is FALSE
	 * or no volume group was created, an error is thrown.
	 */
	public void attachHostToVolumeGroup() throws ConsoleException {
		LogUtilities.logEntry(this, "attachHostToVolumeGroup()", null);
		NIVolumeGroupID volGrpID = null;
		if (isAttachHostToVolumeGroup()) {
			volGrpID = getCreatedVolumeGroup();
			LogUtilities.log(this, "attachHostToVolumeGroup()", "Attach to volGroup = TRUE volgrpID=" + volGrpID);
		}
		// This is null either when attachment is switched off or when no volume group was created.
		// Both cases end in the error below.
		if (volGrpID != null) {
			NIImage image = HostUtilities.getNIImage(getCreateHostModel().getCurrentHost(), getEssID(),
					getCreateHostModel().getEnterpriseAdvisor());
			Vector imageHPG = HostUtilities.getAttachableImageHostPortGroups(getCreateHostModel().getCurrentHost(),
					image, getCreateHostModel().getEnterpriseAdvisor());
			LogUtilities.log(this, "attachHostToVolumeGroup()", "Nbr of imageHPGs=" + imageHPG.size());
			// Every attachable port group of the image is given the same volume group.
			for (int idx = 0; idx < imageHPG.size(); idx++) {
				NIImageHostPortGroup hpg = (NIImageHostPortGroup) imageHPG.get(idx);

				HostUtilities.expressaAsignVolumeGroupToHostAttachment(image, hpg, volGrpID,
						getCreateHostModel().getEnterpriseAdvisor());
			}
		} else {
			LogUtilities.throwError(this, "attachHostToVolumeGroup",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "No volume group to attach the host to."));
		}
		LogUtilities.logExit(this, "attachHostToVolumeGroup()", null);
	}

	public boolean attachTypeHasChanged() throws ConsoleException {
		LogUtilities.logEntry(this, "attachTypeHasChanged()", null);

		boolean result = true;
		Comparable[] sel = getCreateHostModel().getHostPortsStepBean().getAttachmentTypeCombo().getSelectedIds();
		// This expects at least one attachment type to be selected. An empty selection fails here.
		HostPortTypeBean newAttachType = (HostPortTypeBean) sel[0];
		HostPortTypeBean oldAttachType;

		Vector hostPortGrps = getCreateHostModel().getCurrentHost().getPortGroups();
		// A host with no port groups yet counts as changed. Otherwise only the first port group's
		// type is compared.
		if (hostPortGrps.size() > 0) {
			NIEnterpriseHostPortGroup hpg = (NIEnterpriseHostPortGroup) hostPortGrps.get(0);
			// The raw port type is wrapped so it can be compared with the selected bean.
			oldAttachType = new HostPortTypeBean(hpg.getHostPortType());
			result = oldAttachType.compareTo(newAttachType) != 0;
		}
		LogUtilities.logExit(this, "attachTypeHasChanged()", "result=" + result);
		return result;
	}

	public double calcStorageCapacityISeries() throws ConsoleException {
		LogUtilities.logEntry(this, "calcStorageCapacityISeries", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		NIAs400VolumeSize volumeSize = getISeriesStepBean().getVolumeSize();

		int volumeQuantity = 0;
		// A missing quantity is treated as zero volumes.
		if (getISeriesStepBean().getVolumeQuantity() != null) {
			volumeQuantity = getISeriesStepBean().getVolumeQuantity().intValue();
		}

		double requestedCapacityGB = 0f;
		try {
			requestedCapacityGB = ca.getExpressTotalStorageGB(getFutureExtentPoolsData(), volumeQuantity, volumeSize);
		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcStorageCapacityISeries",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this, "calcStorageCapacityISeries", "" + requestedCapacityGB);
		return requestedCapacityGB;
	}

	/**
	 * Returns the total GB that the given number of fixed-size open systems volumes would need in
	 * the future extent pools.
	 */
	public double calcStorageCapacityOpenSystems(int volumeSize, int volumeQuantity) throws ConsoleException {
		LogUtilities.logEntry(this, "calcStorageCapacityOpenSystems()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();

		double requestedCapacityGB = -1;
		try {
			requestedCapacityGB = ca.getExpressTotalStorageGB(extentPoolData, volumeQuantity, volumeSize);

		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcStorageCapacityOpenSystems",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this, "calcStorageCapacityOpenSystems()", "" + requestedCapacityGB);
		return requestedCapacityGB;
	}

	/**
	 * Returns the total GB for the given number of CKD volumes of the model's current CKD volume
	 * type.
	 */
	public double calcStorageCapacityZSeries(int volumeQuantity) throws ConsoleException {
		LogUtilities.logEntry(this, "calcStorageCapacityZSeries()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		NICKDVolumeType ckdVolType = getCkdVolumeType();

		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();

		double requestedCapacityGB = 0f;
		try {

			requestedCapacityGB = ca.getExpressTotalStorageGB(extentPoolData, volumeQuantity, ckdVolType);
			LogUtilities.log(this, "", "zseries -> requestedCapacityGB = " + requestedCapacityGB);

		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcStorageCapacityZSeries",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this, "calcStorageCapacityOpenSystems()", "" + requestedCapacityGB);
		return requestedCapacityGB;
	}

	public int calcVolumeQuantityISeries() throws ConsoleException {
		LogUtilities.logEntry(this, "calcVolumeQuantityISeries", null);

		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
		// The capacity comes from the model's resulting storage value, not from a parameter as in
		// the other quantity calculations.
		double requestedCapacityGB = getResultingStorageGBToConfigure();
		NIAs400VolumeSize volumeSize = getISeriesStepBean().getVolumeSize();
		int volumeQuantity = 0;
		try {
			volumeQuantity = ca.getExpressMaxAs400VolumeQuantity(getFutureExtentPoolsData(), requestedCapacityGB,
					volumeSize);
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "calcVolumeQuantityISeries",
					EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcVolumeQuantityISeries",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}
		LogUtilities.logExit(this, "calcVolumeQuantityISeries", "" + volumeQuantity);
		return volumeQuantity;
	}

	public int calcVolumeQuantityOpenSystems(double requestedCapacityGB, int volumeSize) throws ConsoleException {
		LogUtilities.logEntry(this, "calcVolumeQuantityOpenSystems()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();

		int volumeQuantity = -1;
		try {
			// The advisor works in blocks, so the GB size is converted first.
			long volSizeBlockUnits = ca.convertGBToBlocks(volumeSize, true);
			// The capacity is truncated to whole GB before the advisor sees it, so 10.9 GB is
			// requested as 10.
			volumeQuantity = ca.getExpressMaxVolumeQuantity(extentPoolData, (int) requestedCapacityGB,
					volSizeBlockUnits);
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "calcVolumeQuantityOpenSystems",
					EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcVolumeQuantityOpenSystems",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}
		LogUtilities.logExit(this, "calcVolumeQuantityOpenSystems()", "" + volumeQuantity);
		return volumeQuantity;
	}

	public int calcVolumeQuantityZSeries(double requestedCapacityGB) throws ConsoleException {
		LogUtilities.logEntry(this, "calcVolumeQuantityZSeries()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		int volumeQuantity = -1;
		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
		// The available LCUs are taken from the same future extent pool data that is passed to the
		// advisor.
		NIAvailableLSS[] availableLsss = getAvailableLCUs(extentPoolData);

		NICKDVolumeType ckdVolType = getCkdVolumeType();
		try {
			volumeQuantity = ca.getExpressMaxCkdVolumeQuantity(extentPoolData, requestedCapacityGB, availableLsss,
					ckdVolType);
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "calcVolumeQuantityZSeries",
					EssUtilities.createConsoleExceptionfromNIServerException(niServerException));

		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "calcVolumeQuantityZSeries",
					EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		LogUtilities.logExit(this, "calcVolumeQuantityZSeries()", "" + volumeQuantity);
		return volumeQuantity;
	}

	/**
	 * Returns the largest volume size in GB that lets the given number of volumes fit the
	 * requested capacity.
	 */
	public int calcVolumeSizeOpenSystems(double requestedCapacityGB, int volumeQuantity) throws ConsoleException {
		LogUtilities.logEntry(this, "calcVolumeSizeOpenSystems()", null);
		NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());

		NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();

		int volSizeGB = -1;
		// A negative quantity skips the advisor and returns -1.
		if (volumeQuantity >= 0) {
			try {
				// The advisor answers in blocks. The result is converted back to GB for the
				// caller.
				long volSizeBlockUnits = ca.getExpressMaxVolumeCapacity(extentPoolData, requestedCapacityGB,
						volumeQuantity);
				volSizeGB = ca.convertBlocksToGB(volSizeBlockUnits, true);
			} catch (NIServerException niServerException) {
				LogUtilities.throwError(this, "calcVolumeSizeOpenSystems",
						EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
			} catch (NICAException niCAException) {
				LogUtilities.throwError(this, "calcVolumeSizeOpenSystems",
						EssUtilities.createConsoleExceptionfromNICAException(niCAException));

			}
		}

		LogUtilities.logExit(this, "calcVolumeSizeOpenSystems", "" + volSizeGB);

		return volSizeGB;
	}

	/**
	 * Checks the first attachable image host port group for available I/O ports.
	 * The outcome is only logged; the method always returns true.
	 */
	public boolean checkForAvailableIOPorts() throws ConsoleException {

		LogUtilities.logEntry(this, "checkForAvailableIOPorts()", null);

		boolean result = false;

		NIImage image = HostUtilities.getNIImage(getCreateHostModel().getCurrentHost(), getEssID(),
				getCreateHostModel().getEnterpriseAdvisor());

		Vector imageHPGs = HostUtilities.getAttachableImageHostPortGroups(getCreateHostModel().getCurrentHost(), image,
				getCreateHostModel().getEnterpriseAdvisor());
		int idx = 0;
		// Only the group at index 0 is examined. With no attachable groups, the logged result
		// stays false.
		if (idx < imageHPGs.size()) {
			Vector availIOPorts = (Vector) HostUtilities.areAnyIOPortsAvailableForExpressConfig(image,
					(NIImageHostPortGroup) imageHPGs.get(idx), getCreateHostModel().getEnterpriseAdvisor());
			if (availIOPorts.isEmpty())
				result = false;
			else
				result = true;
		}

		LogUtilities.logExit(this, "checkForAvailableIOPorts()", "result=" + result);
		return true;
	}

	public List checkWWPNUniqueness() throws ConsoleException {
		LogUtilities.logEntry(this, "checkWWPNUniqueness() ", null);
		Vector result = new Vector();

		NIImage image = HostUtilities.getNIImage(getCreateHostModel().getCurrentHost(), getEssID(),
				getCreateHostModel().getEnterpriseAdvisor());

		Vector imageHPG = HostUtilities.getAttachableImageHostPortGroups(getCreateHostModel().getCurrentHost(), image,
				getCreateHostModel().getEnterpriseAdvisor());
		// Conflicts found for each attachable port group are concatenated. With no groups the list
		// is empty.
		for (int idx = 0; idx < imageHPG.size(); idx++) {
			NIImageHostPortGroup hostP = (NIImageHostPortGroup) imageHPG.get(idx);
			result.addAll(HostUtilities.checkWWPNUniqueness(image, hostP,
					getCreateHostModel().getEnterpriseAdvisor()));
		}
		LogUtilities.logExit(this, "checkWWPNUniqueness() ", "" + result);
		return result;

	}

	public boolean createHost() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "createHost()", null);
		MultipleConsoleExceptions mex = new MultipleConsoleExceptions();

		try {

			// The host is attached to the image before createHostSystem runs. Both steps are
			// attempted even if the first fails. Their errors are collected so they can be
			// reported together.
			attachHostToImage();

		} catch (ConsoleException cex) {

			mex.addConsoleException(cex);
		}
		try {
			getCreateHostModel().createHostSystem();
		} catch (ConsoleException cex) {
			mex.addConsoleException(cex);
		} catch (MultipleConsoleExceptions moreExc) {
			// A multi-error result from host creation is merged into the same collection rather
			// than nested.
			mex.addConsoleException(moreExc.getConsoleExceptions());

		}

		// Nothing that succeeded above is undone when errors are reported.
		if (mex.getSize() > 0) {
			LogUtilities.throwError(this, "createHost", "MultipleExceptions at creating host", mex);

		}

		LogUtilities.logExit(this, "createHost()", "true");

		return true;
	}

	public void initGroupVolumesStepBean() throws ConsoleException {
		LogUtilities.logEntry(this, "initGroupVolumesStepBean()", null);
		// The group volumes step is cleared each time it is initialised, so earlier entries are
		// not carried over.
		getGroupVolumesStepBean().resetValues();
		LogUtilities.logExit(this, "initGroupVolumesStepBean()", null);
	}

	public void initISeriesStepBean() throws ConsoleException {
		LogUtilities.logEntry(this, "initISeriesStepBean()", null);
		getISeriesStepBean().resetValues();
		LogUtilities.logExit(this, "initISeriesStepBean()", null);
	}

	public void initLcuStepBean() throws ConsoleException {
	}

	public void initVerificationStepBean() throws ConsoleException {
	}

}
