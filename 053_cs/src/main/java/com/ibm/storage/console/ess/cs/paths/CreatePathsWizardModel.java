package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.NoneSelectedBean;
import com.ibm.storage.console.ess.cfg.zserieslcus.LssListModel;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPathData;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIConnectionCSAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCSAException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPath;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathConsistencyGroup;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishPathDoNotCreateIfPathExists;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
  * CreatePathsWizardModel is the data model class used by panels in the "Create Paths" wizard.
  * <BR>
  * @see com.ibm.storage.console.ess.cs.paths.IOPortsListModel
  * @see com.ibm.storage.console.ess.cs.paths.IOPortsTableModel
  * @see com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils
  */
public class CreatePathsWizardModel extends EssPageModel {
	/** CSGeneralComponentModel object for the source LSUs */
	private CsGeneralComponentModel generalSourceModel;

	/** CSGeneralComponentModel object for the target LSUs */
	private CsGeneralComponentModel generalTargetModel;

	/** EssDomainID object for the source StoragePlex */
	private EssDomainID sourceStoragePlex;

	/** EssDomainID object for the target StoragePlex */
	private EssDomainID targetSoragePlex;

	/** EssPropertiesTableModel object for the attributes table */
	private EssPropertiesTableModel m_attributesTableModel;

	/** IOPortsListModel object for the target I/O Ports list */
	private IOPortsListModel ioPortsListModel;

	/** IOPortsTableModel object for the source I/O Ports table */
	private IOPortsTableModel sourceIOPortsTableModel;

	/** NIESSID representing the Source storage image */
	private NIESSID sourceStorageImage;

	/** NIESSID representing the Target storage image */
	private NIESSID targetStorageImage;

	/** NILSSID object for the Source LSU */
	private NILSSID sourceLSS;

	/** NILSSID object for the Target LSU */
	private NILSSID targetLSS;

	/** NIStorageFacilityID object for the source StorageFacility objects */
	private NIStorageFacilityID sourceSorageUnit;

	/** Vector object for the modified IOPortListModel's*/
	private Vector ioPortsListModelVector;

	/**
	 * CreatePathsWizardModel creates new CreatePathsWizardModel objects.
	 * <BR>
	 * @param   essDomainManager  EssDomainManager object.
	 */
	public CreatePathsWizardModel(EssDomainManager essDomainManager) {
		super(essDomainManager);

		LogUtilities.logEntry(this, "CreatePathsWizardModel ( EssDomainManager )", null);
		LogUtilities.logExit(this, "CreatePathsWizardModel ( EssDomainManager )", null);
	}

	/**
	  * Returns the EssPropertiesTableModel used to display the attributes that the user has selected for the current
	  * session.
	  * @return  EssPropertiesTableModel  the model used to display the attributes.
	  * @throws  ConsoleException  if an error occurs.
	  * @see com.ibm.storage.console.ess.gui.EssPropertiesTableModel
	  */
	public EssPropertiesTableModel getAttributesTableModel() throws ConsoleException {
		LogUtilities.logEntry(this, "getAttributesTableModel ()", null);

		// Built once on first use. The rows are fixed as source LSS, target LSS, then consistency
		// group.
		if (null == m_attributesTableModel) {
			Vector attributes = new Vector();

			attributes.addElement(new EssTableStringCellInfo(getConsoleResource().getString("CSL_PATH_VERIFICATION_SOURCE_LSS")));
			attributes.addElement(new EssTableStringCellInfo(getConsoleResource().getString("CSL_PATH_VERIFICATION_TARGET_LSS")));
			attributes.addElement(new EssTableStringCellInfo(getConsoleResource().getString("CSL_PATH_VERIFICATION_CONSISTENCY_GROUP")));

			m_attributesTableModel = new EssPropertiesTableModel(getEssDomainManager(),
																 attributes,
																 getConsoleResource());
		}

        LogUtilities.logExit(this, "getAttributesTableModel ()", null);
		return m_attributesTableModel;
	}

	/**
	 * Sets the candidate connections.
	 * @param cPairs the candidate connections
	 */
	public void setConnectionPairs(NIFCPCandidateConnection cPairs[]) {
		this.connectionPairs = cPairs;
	}

	/**
	 * Returns the candidate connections.
	 * @return com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection[]
	 */
	public com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection[] getConnectionPairs() {
		return connectionPairs;
	}

	/**
	 * Sets whether the path is defined as a consistency group.
	 * @param defineAsConsistencyGroup boolean
	 */
	public void setDefineAsConsistencyGroup(boolean defineAsConsistencyGroup) {
		LogUtilities.logEntry(this, "setDefineAsConsistencyGroup ( boolean )", null);

		this.defineAsConsistencyGroup = defineAsConsistencyGroup;

		LogUtilities.logExit(this, "setDefineAsConsistencyGroup ( boolean )", null);
	}

	/**
	 * Returns whether the path is defined as a consistency group.
	 * @return boolean
	 */
	public boolean getDefineAsConsistencyGroup() {
		return defineAsConsistencyGroup;
	}

	/**
	 * Returns the IOPortsListModel Vector object.
	 * <BR>
	 * @return  Vector  the IOPortsListModel Vector object.
	 */
	public Vector getFinalIoPortsListModelVector() {
		return ioPortsListModelVector;
	}

	/**
	  *setFromMainPanel is to indicate that the wizard is invoked from the main path panel or not
	  *
	  * @param bFromMainPanel - indicate the wizard is invoked from the main path panel or not
	  */
	public void setFromMainPanel(boolean bFromMainPanel) {
		LogUtilities.logEntry(this, "setFromMainPanel ( boolean )", "");

		fromMainPanel = bFromMainPanel;

		LogUtilities.logExit(this, "setFromMainPanel ( boolean )", "");
	}

	/**
	  *isFromMainPanel returns true if the wizard is invoked from the main path panel
	  *
	  * @return fromMainPanel - returns true wizard is invoked from the main path panel
	  */
	public boolean isFromMainPanel() {
		return fromMainPanel;
	}

	/**
	 * Returns the CSGeneralComponentModel object for the source LSUs.
	 * <BR>
	 * @return  CSGeneralComponentModel object for the source LSUs.
	 * @throws  ConsoleException  if an error occurs.
	 */
	public CsGeneralComponentModel getGeneralSourceModel()throws ConsoleException {
		// Created on first use. The source and target models are constructed with identical
		// arguments and differ only in how they are populated.
		if (null == generalSourceModel) {
			generalSourceModel = new CsGeneralComponentModel(getEssDomainManager(),
															 null, true, true,
															 true, true, false,
															 false, null,
															 getConsoleResource(),
															 true);
		}

		return generalSourceModel;
	}

	/**
	 * Returns the CSGeneralComponentModel object for the target LSUs.
	 * @return com.ibm.storage.console.ess.cs.filter.CsGeneralComponentModel
	 */
	public CsGeneralComponentModel getGeneralTargetModel()throws ConsoleException {

		if (null == generalTargetModel) {
			generalTargetModel = new CsGeneralComponentModel(getEssDomainManager(),
															 null, true, true,
															 true, true, false,
															 false, null,
															 getConsoleResource(),
															 true);
		}

		return generalTargetModel;
	}

	/**
	 * Returns a Vector contains all the IoPortsListModel objects.
	 * <BR>
	 * @return Vector - contains a IOPortsListModel object for each source IO port to display in the Target IO Ports list.
	 * @throws  ConsoleException  if an error occurs.
	 */
	public Vector getIoPortsListModelVector() throws ConsoleException {
		LogUtilities.logEntry(this, "getIoPortsListModelVector ()", null);

		// The list is rebuilt on every call. The same Vector instance is cleared and refilled, so
		// a reference already obtained from getFinalIoPortsListModelVector sees the new contents.
		SourceTargetPortBean[] sourceTargetPortsIds = getSourceTargetPortsIDs();

		if (null == ioPortsListModelVector) {
			ioPortsListModelVector = new Vector();
		}

		ioPortsListModelVector.clear();

		if (sourceTargetPortsIds != null) {
			if (sourceTargetPortsIds.length > 0) {
				IOPortsListModel temp = null;

				// One IOPortsListModel per source port, filled from the candidate connections for
				// that port on the source storage image. A null or empty port array leaves the
				// vector empty.
				for (int i = 0; i < sourceTargetPortsIds.length; i++) {
					temp = new IOPortsListModel(getEssDomainManager());
					temp.populate(connectionPairs,
								  sourceTargetPortsIds[i].getSourcePort(),
								  getSourceStorageImage());
					ioPortsListModelVector.add(temp);
				}
			}
		}

		LogUtilities.logExit(this, "getIoPortsListModelVector ()", null);

		return ioPortsListModelVector;
	}

	/**
	  *getOptions returns an array of NIEstablish/Suspend path options object that is supported.
	  *NIPPRCEstablishPathConsistencyGroup and NIPPRCEstablishPathDoNotCreateIfPathExists are the only two Options
	  *supported for ESS
	  */
	public NIPPRCEstablishPath[] getOptions() {
		// A new array is built and stored in the options field on every call, so a later change to
		// the consistency group flag shows up on the next call.
		if (getDefineAsConsistencyGroup()) {
			options = new NIPPRCEstablishPath[2];
			options[0] = NIPPRCEstablishPathConsistencyGroup.Option;
		} else {
			options = new NIPPRCEstablishPath[1];
		}

		// The do-not-create-if-exists option always takes the last slot. With the consistency
		// group flag set the result is [ConsistencyGroup, DoNotCreateIfPathExists]; without it,
		// just [DoNotCreateIfPathExists].
		options[options.length - 1] = NIPPRCEstablishPathDoNotCreateIfPathExists.Option;

		return options;
	}

	/**
	 * Returns the IOPortsTableModel object for the Source IO Ports Table.
	 * <BR>
	 * @return  IOPortsTableModel object for the Source IO Ports Table.
	 * @throws  com.ibm.storage.console.ConsoleException  if an error occurs.
	 */
	public IOPortsTableModel getSourceIOPortsTableModel() throws com.ibm.storage.console.ConsoleException {
		LogUtilities.logEntry(this, "getSourceIOPortsTableModel ()", "");
		
		if (null == sourceIOPortsTableModel) {
			sourceIOPortsTableModel = new IOPortsTableModel(getEssDomainManager(), getConsoleResource());
		}

		LogUtilities.logExit(this, "getSourceIOPortsTableModel ()", "");

		return sourceIOPortsTableModel;
	}

	/**
	 * Sets the Source LSU.
	 * <BR>
	 * @param  lss  the Source LSU.
	 */
	public void setSourceLSS(NILSSID lss) {
		LogUtilities.logEntry(this, "setSourceLSS ( NILSSID )", "");

		sourceLSS = lss;

		LogUtilities.logExit(this, "setSourceLSS ( NILSSID) ", "");
	}

	/**
	 * Returns the Source LSU.
	 * <BR>
	 * @return  NILSSID  the Source LSU.
	 */
	public NILSSID getSourceLSS() {
		return sourceLSS;
	}

	/**
	 * Sets the Source Storage Unit NIStorageFacilityID object.
	 * <BR>
	 * @param   facilityID  the Source Storage Unit NIStorageFacilityID object.
	 */
	public void setSourceSorageUnit(NIStorageFacilityID facilityID)
	{
		LogUtilities.logEntry(this, "setSourceSorageUnit ( NIStorageFacilityID )", "");

		sourceSorageUnit = facilityID;

		LogUtilities.logExit(this, "setSourceSorageUnit ( NIStorageFacilityID )", "");
	}

	/**
	 * Returns the Source Storage Unit NIStorageFacilityID object.
	 * <BR>
	 * @return  NIStorageFacilityID  the Source Sotrage Unit NIStorageFacilityID object.
	 */
	public NIStorageFacilityID getSourceSorageUnit()
	{
		return sourceSorageUnit;
	}

	/**
	 * Sets the Source Storage Image.
	 * <BR>
	 * @param  niessid  the Source Storage Image.
	 */
	public void setSourceStorageImage(NIESSID niessid) {
		LogUtilities.logEntry(this, "setSourceStorageImage ( NIESSID )", "");

		sourceStorageImage = niessid;

		LogUtilities.logExit(this, "setSourceStorageImage ( NIESSID )", "");
	}

	/**
	 * Returns the Source Storage Image.
	 * <BR>
	 * @return  NIESSID  the Source Storage Image.
	 */
	public NIESSID getSourceStorageImage() {
		return sourceStorageImage;
	}

	/**
	 * Sets the Source StoragePlex.
	 * <BR>
	 * @param  domainID  the Source StoragePlex.
	 */
	public void setSourceStoragePlex(EssDomainID domainID)
	{
		LogUtilities.logEntry(this, "setSourceStoragePlex ( EssDomainID )", "");

		sourceStoragePlex = domainID;

		LogUtilities.logExit(this, "setSourceStoragePlex ( EssDomainID )", "");
	}

	/**
	 * Returns the Source StoragePlex.
	 * <BR>
	 * @return  EssDomainID  the Source StoragePlex.
	 */
	public EssDomainID getSourceStoragePlex()
	{
		return sourceStoragePlex;
	}

	/**
	 * Sets the Source and their respective target port IDs.
	 * 			The logical link displayed in the Target IO Ports table is based on the source port.
	 * <BR>
	 * @param beans
	 */
	public void setSourceTargetPortsIDs(SourceTargetPortBean[] beans)
	{
		sourceTargetPortsIDs = beans;
	}

	/**
	 * Returns the Source I/O Ports.
	 * <BR>
	 * @return  SourceTargetPortsBean[]  the Source I/O Ports.
	 */
	public com.ibm.storage.console.ess.cs.paths.SourceTargetPortBean[] getSourceTargetPortsIDs() {
		return sourceTargetPortsIDs;
	}

	/**
	 * Sets the Target LSU.
	 * <BR>
	 * @param  lss  the Target LSU.
	 */
	public void setTargetLSS(NILSSID lss) {
		LogUtilities.logEntry(this, "setTargetLSS ( NILSSID )", "");

		targetLSS = lss;

		LogUtilities.logExit(this, "setTargetLSS ( NILSSID )", "");
	}

	/**
	 * Returns the Target LSU.
	 * <BR>
	 * @return NILSSID  the Target LSU.
	 */
	public NILSSID getTargetLSS() {
		return targetLSS;
	}

	/**
	 * Sets the Target Storage Image.
	 * <BR>
	 * @param  niessid  the Target Storage Image.
	 */
	public void setTargetStorageImage(NIESSID niessid) {
		LogUtilities.logEntry(this, "setTargetStorageImage ( NIESSID )", "");

		targetStorageImage = niessid;

		LogUtilities.logExit(this, "setTargetStorageImage ( NILSSID )", "");
	}

	/**
	 * Returns the Target Storage Image.
	 * <BR>
	 * @return NIESSID the Target Storage Image.
	 */
	public NIESSID getTargetStorageImage() {
		return targetStorageImage;
	}

	/**
	 * Sets the Target StoragePlex.
	 * <BR>
	 * @param domainID  the Target StoragePlex.
	 */
	public void setTargetStoragePlex(EssDomainID domainID)
	{
		LogUtilities.logEntry(this, "setTargetStoragePlex ( EssDomainID )", "");

		targetSoragePlex = domainID;

		LogUtilities.logExit(this, "setTargetStoragePlex ( EssDomainID )", "");
	}

	/**
	 * Returns the Target StoragePlex.
	 * <BR>
	 * @return EssDomainID  the Target StoragePlex.
	 */
	public EssDomainID getTargetStoragePlex()
	{
		return targetSoragePlex;
	}

	/**
	 * Create the path defined by the user.
	 * <BR>
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 */
	public void createPath() throws ConsoleException,
									MultipleConsoleExceptions {
		try {
			LogUtilities.logEntry(this, "createPath ()", null);

			NILSSID sourceLSS = getSourceLSS();
			NILSSID targetLSS = getTargetLSS();
			SourceTargetPortBean[] sourceTargetPorts = getSourceTargetPortsIDs();
			NIPPRCEstablishPath[] options = getOptions();
			com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl connImpl = null;
			java.util.Vector establishConnections = new Vector();
			java.util.Vector newConnections = new Vector();
			NICopyResult copyResult = null;
			NIFCPPortID sourcePort = null;
			NIFCPPortID targetPort = null;
			NIFCPPortID[] targetPorts = null;

			// Builds one connection per (source port, target port) pair. For example, source A
			// with targets X and Y plus source B with target Z gives 3 connections. The
			// source/target port beans must be set before this call, or the loop fails on a null
			// array.
			for (int i = 0; i < sourceTargetPorts.length; i++) {
				sourcePort = sourceTargetPorts[i].getSourcePort();

				// get target ports for current source port
				targetPorts = sourceTargetPorts[i].getTargetPorts();

				// A source port whose target port array is null contributes no connection.
				for (int j = 0; (null != targetPorts) && (j < targetPorts.length); j++) {
					targetPort = targetPorts[j];
					connImpl = new com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl(sourcePort, targetPort);
					establishConnections.add(connImpl);
					// The same object goes into both vectors. newConnections keeps only the user's
					// selections so that existing paths can be checked against them later.
					newConnections.add(connImpl);
				}
			}

			NIPPRCService service = getEssDomainManager().getNIServices(getSourceStorageImage()).getPPRCService();
			NILogicalPathQueryResult result = service.queryPPRCPath(new NILSSID[] {sourceLSS});

			if (result.isSuccessful() == false) {
				LogUtilities.throwError(this,
								   "createPath",
								   new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
			}

			java.util.Vector existingPaths = result.getLogicalPPRCPaths();
			NILogicalPPRCPath path = null;
			NIResourceIDPair resourcePair = null;
			NILogicalPPRCPathData[] pathData = null;

			// the existing paths to the target LSS are established again together with the new ones
			for (int i = 0; i < existingPaths.size(); i++) {
				path = (NILogicalPPRCPath) existingPaths.get(i);
				resourcePair = path.getResourcePair();
				pathData = path.getPPRCPathData();

				if (0 == resourcePair.getTarget().compareTo(targetLSS)) {
					for (int j = 0; (null != pathData) && (j < pathData.length); j++) {
						 // The primary and secondary port IDs are cast to NIFCPPortID, so path
						 // data carrying another port ID type raises ClassCastException here.
						 connImpl = new com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl((NIFCPPortID) pathData[j].getPrimaryPortID(),
											 (NIFCPPortID) pathData[j].getSecondaryPortID());

						// An existing path that the user also selected is not added twice. It is
						// checked only against the user-selected connections in newConnections.
						if (!containConnection(newConnections, connImpl)) {
							establishConnections.add(connImpl);
						}
					}
				}
			}

			NICopyServicesAdvisor nicsa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), getGeneralSourceModel().getSelectedStorageImage());

			// Copies the vector into a typed array because the advisor and the establish call take
			// arrays.
			NIFCPCandidateConnection[] establishConnectionsArray = new NIFCPCandidateConnection[establishConnections.size()];

			for (int i = 0; i < establishConnections.size(); i++) {
				establishConnectionsArray[i] = (NIFCPCandidateConnection) establishConnections.get(i);
			}

			// The array's runtime type is NIFCPCandidateConnection[], so this cast works only
			// while NIFCPCandidateConnection is a subtype of NIPPRCCandidateConnection; otherwise
			// it raises ClassCastException.
			boolean valid = nicsa.validatePPRCEstablishPath(sourceLSS,
															targetLSS,
															options,
															(NIPPRCCandidateConnection[]) establishConnectionsArray);

			MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();

			if (valid == true) {
				if (true == true) {
					copyResult = service.establishPath(sourceLSS, targetLSS, options, (NIPPRCCandidateConnection[]) establishConnectionsArray);

					if (false == copyResult.isSuccessful()) {
						// The message insert is the source and target LSS numbers as two-digit hex
						// joined by a space. For example, 18 and 32 give "12 20".
						String insert = new StringBuffer().append(PsUtilities.intToHexString(sourceLSS.getLSSNumber(), 2)).append(" ").append(PsUtilities.intToHexString(targetLSS.getLSSNumber(),2)).toString();
						ConsoleException ex = EssUtilities.createConsoleExceptionFromESSNIReturnCode(copyResult.getCode(), insert);

						// A single establish call can produce at most one failure, so the
						// collection is capped at one entry.
						multipleConsoleException.setMaxSize(1);
						multipleConsoleException.addConsoleException(ex);
					}
				}
			} else {
				if (true == true) {
					copyResult = service.establishPath(sourceLSS, targetLSS, options, (NIPPRCCandidateConnection[]) establishConnectionsArray);

					if (false == copyResult.isSuccessful()) {
						String insert = new StringBuffer().append(PsUtilities.intToHexString(sourceLSS.getLSSNumber(), 2)).append(" ").append(PsUtilities.intToHexString(targetLSS.getLSSNumber(),2)).toString();
						ConsoleException ex = EssUtilities.createConsoleExceptionFromESSNIReturnCode(copyResult.getCode(), insert);

						multipleConsoleException.setMaxSize(1);
						multipleConsoleException.addConsoleException(ex);
					}
				}
			}

			// The combined exception is raised only when the establish call reported failure.
			if (multipleConsoleException.getSize() > 0) {
				LogUtilities.throwError(this, "createPath", "", multipleConsoleException);
			}
		} catch (NICSAException e) {
			LogUtilities.throwError(this, "createPath", EssUtilities.createConsoleExceptionfromNICSAException(e));
		} catch (NIServerException e) {
			LogUtilities.throwError(this, "createPath", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}

		LogUtilities.logExit(this, "createPath ()", null);
	}

	/**
	 * Test the Source LSUs and remove the LSUs that cannot have a path created.
	 * NICSA is used to perform the testing.
	 * <BR>
	 * @return long the number of remaining Source LSUs, not counting the NONE entry.
	 * @throws ConsoleException if an error occurs.
	 */
	public long filterSourceLSS() throws ConsoleException {
		LogUtilities.logEntry(this, "filterSourceLSS ()", null);

		LssListModel lssSourceListModel = getGeneralSourceModel().getLssListModel();
		Comparable tempId = null;
		NICopyServicesAdvisor nicsa = null;

		try {
			nicsa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), getGeneralSourceModel().getSelectedStorageImage());
		} catch (ConsoleException ex) {
			LogUtilities.logError(this, "filterSourceLSS", ex);
		}

		// need backwards looping to remove items
		for (int i = lssSourceListModel.getSize() - 1; (i >= 0) && (nicsa != null); i--) {
			tempId = lssSourceListModel.getIdObjectAt(i);

			// the NONE LSS always needs to remain visible
			try {
				if ((tempId != null) && (tempId instanceof NILSSID)) {
					if (((NILSSID) tempId).getLSSNumber() != -1) {
						// A source LSS is dropped when the advisor reports zero available target
						// LSSs for it, or when any of the advisor or server exceptions below is
						// raised while checking it.
						if (nicsa.getPPRCPathMaxAvailableTargetLSSs((NILSSID) tempId) == 0) {
							lssSourceListModel.removeElementAt(i);
						}
					}
				}
			} catch (NIUnknownCSAException e) {
				lssSourceListModel.removeElementAt(i);
			} catch (NIParameterInvalidCSAException e) {
				lssSourceListModel.removeElementAt(i);
			} catch (NIConnectionCSAException e) {
				lssSourceListModel.removeElementAt(i);
			} catch (NIUnavailableServerException e) {
				lssSourceListModel.removeElementAt(i);
			} catch (NIServerException e) {
				lssSourceListModel.removeElementAt(i);
			} catch (NIQueryFailureCSAException e) {
				lssSourceListModel.removeElementAt(i);
			}
		}

		// Restores the selection to the chosen source LSS now that entries may have been removed.
		lssSourceListModel.setSelectedIds(new Comparable[] { getSourceLSS() });

		LogUtilities.logExit(this, "filterSourceLSS ()", "" + (lssSourceListModel.size() - 1));

		// Subtracts one for the NONE entry. For example, NONE plus three LSSs returns 3.
		return (lssSourceListModel.size() - 1);
	}

	/**
	 * Test the Target LSUs and remove the LSUs that cannot have a path created.
	 * NICSA is used to perform the testing.
	 * <BR>
	 * @return long the number of remaining Target LSUs, not counting the NONE entry.
	 * @throws ConsoleException if an error occurs.
	 */
	public long filterTargetLSS() throws ConsoleException {
		LogUtilities.logEntry(this, "filterTargetLSS ()", null);

		LssListModel lssTargetListModel = getGeneralTargetModel().getLssListModel();

		NICopyServicesAdvisor nicsa = null;

		try {
			nicsa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(),
															   getGeneralSourceModel().getSelectedStorageImage());
		} catch (ConsoleException ex) {
			LogUtilities.logError(this, "filterTargetLSS", ex);
		}

		List resourceList = new ArrayList();

		// Without an advisor, the target list is left as it was and its current count is returned.
		if (nicsa != null) {
			try {
				NIESSID selectedTargetSI = getGeneralTargetModel().getSelectedStorageImage();
				// The list is rebuilt only when a source LSS and a target storage image are set,
				// the target connection check passes, and the LSS query succeeds. Otherwise
				// resourceList stays empty and the loops below add nothing.
				if (null != getSourceLSS() && null != selectedTargetSI){
					NIServices services = getEssDomainManager().getNIServices(selectedTargetSI);
					if (null != services && services.checkConnection()){
						NILogicalConfigurationService confService = services.getLogicalConfigurationService();
						NIConfigQueryResult result
							= confService.getLogicalSubsystems(selectedTargetSI);
						if (null != result && result.isSuccessful()){
							NILSS[] targetLSSs = (NILSS[]) result.getResourceList()
								                       .toArray(new NILSS[0]);
							// Clears the list and adds the NONE entry first, so it sits at index 0
							// and is the one entry excluded from the returned count.
							lssTargetListModel.removeAllElements();
							NoneSelectedBean bean = new NoneSelectedBean(getConsoleResource(), new NIESSID(""));
							lssTargetListModel.addElement(bean.toString(), bean.getLssId());
							resourceList = nicsa.getPathCandidateTargetLSSs(getSourceLSS(), targetLSSs, false);
						}
					}
				}
				java.util.Vector keyNumbers = new Vector();
				NILSS lss;
				for (int index = 0; index < resourceList.size(); index++) {
					lss = (NILSS) resourceList.get(index);
					// Each candidate's LSS number is the sort key for the matching entry in
					// resourceList.
					keyNumbers.addElement(new Integer(((NILSSID) lss.getID()).getLSSNumber()));
				}
				List sortedResourceList = EssUtilities.sortByNumberProperty(keyNumbers, resourceList, true);
				String lssNumber = null;
				for (int lssIndex = 0; lssIndex < sortedResourceList.size(); lssIndex++) {
					lss = (NILSS) sortedResourceList.get(lssIndex);
					// Targets are listed as two-digit hex LSS numbers, for example 32 shows as
					// "20", with the LSS ID as the item's ID.
					lssNumber = com.ibm.storage.console.util.PsUtilities.intToHexString(
								((NILSSID) lss.getID()).getLSSNumber(),2);
					lssTargetListModel.addElement(lssNumber, lss.getID());
				}

			} catch (NICSAException ex) {
				LogUtilities.logError(this, "filterTargetLSS", EssUtilities.createConsoleExceptionfromNICSAException(ex));
			} catch (NIServerException e) {
				LogUtilities.logError(this, "filterTargetLSS", EssUtilities.createConsoleExceptionfromNIServerException(e));
			}
		}

		LogUtilities.logExit(this, "filterTargetLSS ()", "" + (lssTargetListModel.size() - 1));

		return (lssTargetListModel.size() - 1);
	}

	/**
	 * Populates this CreatePathsWizardModel based on the information in params.
	 * <BR>
	 * @param   params  the Hashtable containing the information used to populate this model.
	 * @throws  ConsoleException  if an error occurs.
	 * @throws  MultipleConsoleExceptions  if multiple errors occur.
	 */
	public void populate(Hashtable params) throws ConsoleException,
												MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "populate ( Hashtable )", "" + params);

		// Source selections come from params under the keys StoragePlex, STORAGE_UNIT, ESS and
		// LSS. A missing key leaves the matching field null.
		setSourceStoragePlex((EssDomainID) params.get("StoragePlex"));
		setSourceSorageUnit((NIStorageFacilityID) params.get("STORAGE_UNIT"));
		setSourceStorageImage((NIESSID) params.get("ESS"));
		setSourceLSS((NILSSID) params.get("LSS"));

		Hashtable table = new Hashtable();

		// Only non-null selections are passed on, because a Hashtable cannot hold null values.
		if (getSourceStoragePlex() != null) {
			table.put("SELECTED_STORAGE_PLEX", getSourceStoragePlex());
		}

		if (getSourceSorageUnit() != null) {
			table.put("SELECTED_STORAGE_UNIT", getSourceSorageUnit());
		}

		if (getSourceStorageImage() != null) {
			table.put("CURRENT_SELECTIONS_USR.ESSID", getSourceStorageImage());
		}

		if (getSourceLSS() != null) {
			table.put("SELECTED_LSS", getSourceLSS());
		}

		getGeneralSourceModel().populate(table);

		// The target model is populated with an empty table, so it starts with no selection.
		getGeneralTargetModel().populate(new Hashtable());

		// Only the presence of the key matters, not its value. A missing key does not reset the
		// flag to false.
		if (params.get("PATH_FROM_MAIN_PAGE") != null) {
			setFromMainPanel(true);
		}

		LogUtilities.logExit(this, "populate ( Hashtable )", null);
	}

	/**
	  * Releases the resources not used any more; intended for GC
	  *
	  * No parameters required. <br>
	  */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources ()", null);

		// The general models are released but still referenced, so their getters return the same
		// released objects afterwards.
		if (generalSourceModel !=  null) {
			generalSourceModel.releaseResources();
		}

		if (generalTargetModel !=  null) {
			generalTargetModel.releaseResources();
		}

		// The source ports table model is recreated by its getter on the next call.
		ioPortsListModel = null;
		sourceIOPortsTableModel = null;

		LogUtilities.logExit(this, "releaseResources ()", null);
	}

	/**
	 * @return Hashtable
	 * @throws ConsoleException
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams ()", null);

		Hashtable temp = null;

		LogUtilities.logExit(this, "getInitParams ()", null);

		return temp;
	}

	/**
	 * Checks if the specified connection is contained in the connections vector.
	 * <BR>
	 * @param connections Vector - contains all the connections.
	 * @param connection NIFCPCandidateConnectionImpl - the connection to check if it is contained in the connections vector.
	 * @return boolean - true if the connection is contained in the connections otherwise false. 
	 */
	private boolean containConnection(java.util.Vector connections, com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl connection) {
		LogUtilities.logEntry(this, "containConnection ( Vector, NIFCPCandidateConnectionImpl )", null);

		boolean isContained = false;
		// Stops at the first match. A match needs both the source port and the attached port to
		// compare equal.
		for (int i = 0; i < connections.size() && isContained == false; i++) {
			com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl temp = (com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl)connections.get(i);
			if (temp.getSourcePort().compareTo(connection.getSourcePort()) == 0
					&& temp.getAttachedPort().compareTo(connection.getAttachedPort()) == 0) {
				isContained = true;
			}
		}

		LogUtilities.logExit(this, "containConnection ( Vector, NIFCPCandidateConnectionImpl )", "" + isContained);

		return isContained;
	}

	/** NIFCPCandidateConnection array of the candidate connections. */
	private NIFCPCandidateConnection[] connectionPairs = null;

	/** NIPPRCEstablishPath array, options */
	private NIPPRCEstablishPath[] options;

	/** SourceTargetPortBean array, itemlist of source and target */
	private SourceTargetPortBean[] sourceTargetPortsIDs;

	/** boolean, define as consistency group */
	private boolean defineAsConsistencyGroup = false;

	/** boolean to indicate the wizard is invoked from the main path panel */
	private boolean fromMainPanel = false;
}
