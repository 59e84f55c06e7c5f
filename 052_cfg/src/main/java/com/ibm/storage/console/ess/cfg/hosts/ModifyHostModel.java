package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostID;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIQueryHostsResult;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Model for the modify-host wizard. The beans and tables are filled from the existing host, not
 * from blank defaults as in creation.
 */
public class ModifyHostModel extends CreateHostModel {

	public ModifyHostModel(EssDomainManager domainManager) {

		super(domainManager);

	}

	public DefinedHostPortsTableModel getDefinedPortsTableModel()
			throws ConsoleException {

		LogUtilities.logEntry(this, "getDefinedPortsTableModel()", null);

		// Built and filled from the current host once, then cached.
		if (definedPortsTableModel == null) {

			definedPortsTableModel = new DefinedHostPortsTableModel(
					getEssDomainManager(), true, null, getConsoleResource());
			definedPortsTableModel.populate(getCurrentHost(),
					getEnterpriseAdvisor());

		}

		LogUtilities.logExit(this, "getDefinedPortsTableModel()", null);

		return definedPortsTableModel;

	} // end public DefinedHostPortsTableModel getDefinedPortsTableModel()

	public Hashtable getEssParamsStepBeans() throws ConsoleException {

		LogUtilities.logEntry(this, "getEssParamsStepBeans()", null);

		if (essParamsStepBeans == null) {

			// The initial capacity is set to the number of selected ESSs.
			essParamsStepBeans = new Hashtable(getSelectedESSsListModel()
					.getSize());

		} // end if (essParamsStepBeans == null)

		LogUtilities.logExit(this, "getEssParamsStepBeans()", null);

		return essParamsStepBeans;

	} // end public Hashtable getEssParamsStepBeans()

	public CrModHostGeneralInfoStepBean getGenInfoStepBean()
			throws ConsoleException {

		// Filled from the current host only on first use. Later edits made through the bean are
		// kept.
		if (genInfoStepBean == null) {

			genInfoStepBean = new CrModHostGeneralInfoStepBean();
			genInfoStepBean.setCrtHostType(new HostTypeBean(getCurrentHost()
					.getHostType()));
			genInfoStepBean.setHostNickname(getCurrentHost().getUserName());
			genInfoStepBean.setHostDescription(getCurrentHost()
					.getHostDescription());

		} // end if (genInfoStepBean == null)

		return genInfoStepBean;

	} // end public CrModHostGeneralInfoStepBean getGenInfoStepBean()

	public boolean isHostNameUnique(String hostName) {

		// hostName must be non-null; compareTo throws on null.
		LogUtilities.log(this, "isHostNameUnique()",
				"newHostName=" + hostName + "  old host name="
						+ getCurrentHost().getUserName());

		// verify if the name was modified
		if (hostName.compareTo(getCurrentHost().getUserName()) != 0)

			return HostUtilities.checkHostNameUnicity(hostName);

		else {

			// when the name was not modified, consider
			// this unique
			LogUtilities.log(this, "isHostNameUnique()",
					"old nickname was not modified.. not checking");

			return true;

		}

	} // end public boolean isHostNameUnique()

	public CrModHostPortsStepBean getHostPortsStepBean() throws ConsoleException {

		LogUtilities.logEntry(this, "getHostPortsStepBean()", null);

		if (hostPortsStepBean == null) {

			hostPortsStepBean = new CrModHostPortsStepBean();

			hostPortsStepBean.setAttachmentTypeCombo(getAttachTypeComboModel());
			hostPortsStepBean.setPortsTableModel(getDefinedPortsTableModel());
			hostPortsStepBean.setQuantityReadOnly(isZSeriesHost());

			// Mode 1 (realtime) hides the WWPN choice and forces it on; mode 2 (offline) lets the
			// user choose, off by default. In any other mode the define flags keep the bean
			// defaults.
			if (getMode() == 1) {

				LogUtilities.log(this, "getHostPortsStepBean()",
						"working in REALTIME");

				hostPortsStepBean.setDefineWWPNsVisible(false);
				hostPortsStepBean.setDefineWWPNs(true);
				hostPortsStepBean.setDefineWWPNs(true);

			} // end if (getMode() == 1)

			else if (getMode() == 2) {

				LogUtilities.log(this, "getHostPortsStepBean()",
						"working in OFFLINE");

				hostPortsStepBean.setDefineWWPNsVisible(true);
				hostPortsStepBean.setDefineWWPNsEnabled(true);
				hostPortsStepBean.setDefineWWPNs(false);

			} // end if (getMode() == 2)

			hostPortsStepBean.setGroupPortsEnabled(true);
			hostPortsStepBean.setGroupPorts(false);

		} // end if (hostPortsStepBean == null)

		LogUtilities.logExit(this, "getHostPortsStepBean()", null);

		return hostPortsStepBean;

	} // end public CrModHostPortsStepBean getHostPortsStepBean()

	/**
	 * The WWPNs in use by all hosts, minus those of the host being edited, so its own ports can
	 * keep their names. With {A, B, C} in use and the host owning B, the result is {A, C}. The
	 * result is cached after the first call.
	 */
	public Vector getUsedWWPNs() throws ConsoleException {

		LogUtilities.logEntry(this, "getUsedWWPNs()", null);

		// get the used WWPNs
		if (usedWWPNs == null) {

			// the base used WWPNs from all hosts
			usedWWPNs = super.getUsedWWPNs();

			if (currentHost != null) {

				// go through all the port groups of the current host
				Vector hostPortGrps = currentHost.getPortGroups();

				for (int idx = 0; idx < hostPortGrps.size(); idx++) {

					NIEnterpriseHostPortGroup hpg = (NIEnterpriseHostPortGroup) hostPortGrps
							.get(idx);
					List wwpns = hpg.getWWPNs();

					for (int j = 0; j < wwpns.size(); j++) {

						// remove all used WWPNs for this host port group
						// (clean it up)
						String thisW = (String) wwpns.get(j);
						// Vector.remove(Object) drops only the first occurrence, so a WWPN listed
						// twice in the base list stays once.
						usedWWPNs.remove(thisW);

					} // end for loop (int j = 0; j < wwpns.size(); j++)

				} // end for loop (int idx = 0; idx < hostPortGrps.size(); idx++)

			} // end if (currentHost != null)

		} // end if (usedWWPNs == null)

		return usedWWPNs;

	} // end public Vector getUsedWWPNs() throws ConsoleException

	public HostPortNamesComboModel createPortNameComboModel(int comboIdx,
			String currentWWPN) throws ConsoleException {

		LogUtilities.logEntry(this, "createPortNameComboModel()",
				"currentWWPN=" + currentWWPN);

		HostPortNamesComboModel comboModel = new HostPortNamesComboModel(
				getEssDomainManager(), comboIdx, currentWWPN);

		LogUtilities.logExit(this, "createPortNameComboModel()", null);

		return comboModel;

	}

	public void modifyHostPortWWPNs(CrModHostPortNameStepBean bean)
			throws ConsoleException {

		LogUtilities.logEntry(this, "modifyHostPortWWPNs()", null);

		HostPortNamesComboModel[] arrayOfCombos = bean.getPortNamesComboModels();

		// A null or empty combo array does nothing.
		if (arrayOfCombos != null && arrayOfCombos.length > 0) {

			boolean modifyPortGroup = false;
			String[] wwpns = new String[arrayOfCombos.length];

			for (int idx = 0; idx < arrayOfCombos.length; idx++) {

				HostPortNamesComboModel comboMdl = arrayOfCombos[idx];

				// look in all WWPNs to see if they have changed
				if (comboMdl.hasChanged()) {

					modifyPortGroup = true;

				}

			} // end for loop (int idx = 0; idx < arrayOfCombos.length; idx++)

			// if WWPNs have changed, add the combined host port
			if (modifyPortGroup) {

				LogUtilities.log(this, "modifyHostPortWWPNs()",
						"WWPNs have changed, have to modify HostPortGroup ="
								+ bean.getAttachmentIdentifier()
										.getHostAttachment());

				addHostPortWWPNs(bean);

			} // end if (modifyPortGroup)

			else { // modifyPortGroup = false

				LogUtilities
						.log(this, "modifyHostPortWWPNs()",
								"WWPNs have NOT changed for host port group="
										+ bean.getAttachmentIdentifier());

			} // end else/if (modifyPortGroup)

		} // end if (arrayOfCombos != null && arrayOfCombos.length > 0)

		LogUtilities.logExit(this, "modifyHostPortWWPNs()", null);

	} // end public void modifyHostPortWWPNs(CrModHostPortNameStepBean bean)
		// throws ConsoleException

	public void modifyHostSystem() throws ConsoleException,
			MultipleConsoleExceptions {

		LogUtilities.logEntry(this, "modifyHostSystem()", null);

		// Commits every pending change to the current host through the enterprise advisor.
		HostUtilities.commitModificationsForHost(getEssDomainManager(),
				getCurrentHost(), getEnterpriseAdvisor());

		LogUtilities.logExit(this, "modifyHostSystem()", null);

	} // end public void modifyHostSystem() throws ConsoleException,
		// MultipleConsoleExceptions

	private boolean isInitialized = false;

	/**
	 * The parameters are replaced on every call, but the host lookup runs only on the first call.
	 */
	public void populate(Hashtable params) throws ConsoleException {

		LogUtilities.logEntry(this, "populate()", null);

		// copy the parameters
		setInitParams(params);

		// initialize the model only once
		if (isInitialized)
			return;

		// initialize the Enterprise Advisor
		try {

			// Called to load the enterprise advisor. The result is not used here, and any error is
			// logged and rethrown.
			HostUtilities.getAllHosts(getEssDomainManager(),
					getSelectedDomainIDs(), getEnterpriseAdvisor(), false, true);

		} catch (ConsoleException ce) {

			LogUtilities
					.logError(
							this,
							"ModifyHostModel(): Exception in initalizing the Enteprise Advisor! ",
							ce);

			// rethrow the error
			throw ce;

		} // end try...catch...

		if (params != null) {

			if (!params.isEmpty()) {

				// update the ESS domain IDs from the parameters
				Vector domains = (Vector) params.get("ESS_DOMAIN_ID");

				if ((domains != null) && (!domains.isEmpty())) {

					setDomainIDs((EssDomainID[]) domains
							.toArray(new EssDomainID[domains.size()]));

				} // end if (domains != null)

				// set the current host from the parameter with the same
				// value
				Object hostID = params.get("PARAMETER_HOST_ID");

				// A missing host ID is reported as a fatal error.
				if (hostID == null) {

					LogUtilities.throwError(this,
							"populate(): null host ID received!",
							new ConsoleException(ConsoleConstants.FATAL_ERROR,
									"Null hostID received!"));

				} // end if (params.hostID == null)
				else if (hostID instanceof NIEnterpriseHostID) {

					// The hosts are queried again to find the one matching the ID. A host ID of
					// any other type skips the lookup.
					NIQueryHostsResult niHostResult = HostUtilities.getAllHosts(getEssDomainManager(),
							getSelectedDomainIDs(), getEnterpriseAdvisor(), false, true);
					
					// Copied into a Vector for indexed access.
					Vector allHosts = new Vector();
					allHosts.addAll(niHostResult.getHosts());

					LogUtilities
							.log(this, "ModifyHostModel: getAllHosts() retuned "
									+ allHosts.size() + " hosts.", null);

					// find the host with the ID
					for (int indexOfHosts = 0; indexOfHosts < allHosts.size(); indexOfHosts++) {

						NIEnterpriseHost crtHost = (NIEnterpriseHost) allHosts
								.get(indexOfHosts);

						// The first host with an equal ID becomes the current host.
						if (crtHost.getID().equals(hostID)) {

							setCurrentHost(crtHost);

							LogUtilities
									.log(
											this,
											"ModifyHostModel: the name of the host "
													+ crtHost.getUserName(),
											null);

							break;
						}
					} // end for loop (int indexOfHosts = 0; indexOfHosts <
						// allHosts.size(); indexOfHosts++)

					// check if the host was found, otherwise throw exception
					if (getCurrentHost() == null) {

						// No host matched the ID, so the wizard has nothing to modify.
						LogUtilities
								.throwError(
										this,
										"populate(): null host obtained for the hostID="
												+ hostID,
										new ConsoleException(
												ConsoleConstants.FATAL_ERROR,
												"Null host obtained!"));

					} // end if(getCurrentHost() == null)

					LogUtilities.log(this, "populate()", "hostID=" + hostID
							+ ": host to be modified="
							+ getCurrentHost().getUserName());

				} // end else if (hostID instanceof NIEnterpriseHostID)

				LogUtilities.log(this, "populate()",
						": received parameter hostID=" + hostID.toString());

			} // end if (!params.isEmpty())
			else {

				// Empty parameters select no host. This is only logged.
				LogUtilities.log(this, "populate()", "NO HOST ID!!!!");

			} // end else/if (!params.isEmpty())

		} // end if (params != null)

		isInitialized = true;

		LogUtilities.logExit(this, "populate()", null);

	} // end public void populate(Hashtable params) throws ConsoleException

	/**
	 * Called from the general info step after it has filled the bean with the new nickname and
	 * description.
	 */
	protected void modifyCurrentHost() throws ConsoleException {

		LogUtilities.logEntry(this, "modifyCurrentHost()", null);

		currentHost.getUserName();

		// The host returned by modifyHost replaces the current one, so later steps work on the
		// modified host.
		setCurrentHost(HostUtilities.modifyHost(getCurrentHost(),
				getGenInfoStepBean().getHostNickname(),
					getGenInfoStepBean().getHostDescription(),
						getEnterpriseAdvisor()));

		// Must run after the host is replaced, so the ports step data matches the modified host.
		updateHostPortsStepData();

		LogUtilities.logExit(this, "modifyCurrentHost()", null);

	} // end protected void modifyCurrentHost() throws ConsoleException

} // end public class ModifyHostModel extends CreateHostModel
