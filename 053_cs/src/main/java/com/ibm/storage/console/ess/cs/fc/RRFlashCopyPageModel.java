package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Page model for setting options for flash copy relationships
 */
public class RRFlashCopyPageModel extends EssPageModel {

	/**
	 * Positions in the array returned by getWidgetSettings.
	 */
	public static final int CHANGE_RECORDING_OPTION_INDEX = 0;
	public static final int ONLINE_TARGET_FLC_OPTION_INDEX = 1;
	public static final int INHIBIT_TARGET_WRITES_OPTION_INDEX = 2;
	public static final int SEQUENCE_NUMBER_OPTION_INDEX = 3;

	/**
	 * Creates a new EssPageModel given an ESS Domain Manager
	 * 
	 * @param essDM
	 *            the EssDomainManager used to create the underlying data model
	 */
	public RRFlashCopyPageModel(EssDomainManager essDM) {
		super(essDM);
		LogUtilities.logEntry(this, "RRFlashCopyPageModel ( EssDomainManager )",
				null);
		LogUtilities.logExit(this,
				"RRFlashCopyPageModel (  EssDomainManager )", null);
	}

	/**
	 * Returns a combo box model representing the options for the change
	 * recording combo box
	 * 
	 * @return a FlcOptionCombOBoxModel representing the "Change Recording:"
	 *         combo box options
	 */
	public FlcOptionComboBoxModel getChangeRecordingComboBoxModel() {
		LogUtilities.logEntry(this, "getChangeRecordingComboBoxModel ()", null);
		// Created on first use and reused until releaseResources clears it. The same pattern
		// applies to the other three combo box getters.
		if (changeRecordingComboboxModel == null) {
			changeRecordingComboboxModel = new FlcOptionComboBoxModel(this,
					getConsoleResource());
		}
		LogUtilities.logExit(this, "getChangeRecordingComboBoxModel ()", null);
		return changeRecordingComboboxModel;
	}

	/**
	 * Sets the current ESSID whose data is being edited
	 * 
	 * @param essID
	 *            the NIESSID representing the current ESS
	 */
	public void setEssID(NIESSID essID) {
		m_currentEssID = essID;
	}

	/**
	 * Gets the current Current ESSID being edited
	 * 
	 * @return the NIESSID representing the current ESS
	 */
	public NIESSID getEssID() {
		return m_currentEssID;
	}

	/**
	 * Returns a combo box model representing the options for the fast reverse
	 * combo box
	 * 
	 * @return a FlcOptionCombOBoxModel representing the "Fast Reverse:" combo
	 *         box options
	 */
	public FlcOptionComboBoxModel getFastReverseComboBoxModel() {
		LogUtilities.logEntry(this, "getFastReverseComboBoxModel ()", null);
		if (fastReverseComboboxModel == null) {
			fastReverseComboboxModel = new FlcOptionComboBoxModel(this,
					getConsoleResource());
		}
		LogUtilities.logExit(this, "getFastReverseComboBoxModel ()", null);
		return fastReverseComboboxModel;
	}

	/**
	 * Returns a combo box model representing the options for the inhibit target
	 * volume writes combo box
	 * 
	 * @return a FlcOptionCombOBoxModel representing the "Inhibit Target Volume
	 *         Writes:" combo box options
	 */
	public FlcOptionComboBoxModel getInhibitTargetVolWritesComboBoxModel() {
		LogUtilities.logEntry(this,
				"getInhibitTargetVolWritesComboBoxModel ()", null);
		if (inhibitTargetVolWritesComboboxModel == null) {
			inhibitTargetVolWritesComboboxModel = new FlcOptionComboBoxModel(
					this, getConsoleResource());
		}
		LogUtilities.logExit(this, "getInhibitTargetVolWritesComboBoxModel ()",
				null);
		return inhibitTargetVolWritesComboboxModel;
	}

	/**
	 * Returns a combo box model representing the options for the online target
	 * flash relationships combo box
	 * 
	 * @return a FlcOptionCombOBoxModel representing the "Online Target Volume
	 *         Flash Relationships" combo box options
	 */
	public FlcOptionComboBoxModel getOnlineTargetFlcComboBoxModel() {
		LogUtilities.logEntry(this, "getOnlineTargetFlcComboBoxModel ()", null);
		if (onlineTargetFlcComboBoxModel == null) {
			onlineTargetFlcComboBoxModel = new FlcOptionComboBoxModel(this,
					getConsoleResource());
		}
		LogUtilities.logExit(this, "getOnlineTargetFlcComboBoxModel ()", null);
		return onlineTargetFlcComboBoxModel;
	}

	/**
	 * Sets the options that will be supplied to each flash copy relationship
	 * 
	 * @param options
	 *            an array of NIFlashCopyEstablish objects that reprents the
	 *            options to be used
	 */
	public void setOptions(NIFlashCopyEstablish[] options) {
		LogUtilities.logEntry(this, "setOptions ( NIFlashCopyEstablish[] )",
				null);
		LogUtilities
				.logExit(this, "setOptions ( NIFlashCopyEstablish[] )", null);
		// The array is stored as given, so later changes by the caller are seen by the model.
		m_options = options;
	}

	/**
	 * gets the current options represented in the model
	 * 
	 * @return the array of NIFlashCopyEstablish options
	 */
	public NIFlashCopyEstablish[] getOptions() {
		LogUtilities.logEntry(this, "getOptions ()", null);
		// Created lazily with six empty slots. The live array is returned, so callers fill options
		// in place, from index 0 without gaps, because establishing stops at the first null.
		if (null == m_options) {
			m_options = new NIFlashCopyEstablish[6];
			for (int idx = 0; idx < m_options.length; idx++) {
				m_options[idx] = null;
			}
		}
		LogUtilities.logExit(this, "getOptions ()", null);
		return m_options;
	}

	/**
	 * gets all of the exceptions that occurred on the panel
	 * 
	 * @return a MultipleConsoleExceptions containing all of the recoverable
	 *         errors seen by the panel model
	 */
	public MultipleConsoleExceptions getPanelException() {
		return flcConsoleEx;
	}

	/**
	 * sets the sequence number for the flash copy relationships
	 * 
	 * @param seqNo
	 *            the sequence number as a String
	 */
	public void setSequenceNumber(String seqNo) {
		LogUtilities.logEntry(this, "setSequenceNumber ( String )", null);
		m_sequenceNumber = seqNo;
		LogUtilities.logExit(this, "setSequenceNumber ( String )", seqNo);
	}

	/**
	 * gets the current sequence number for the flash copy relationships
	 * 
	 * @return the sequence number represented as a string.
	 */
	public String getSequenceNumber() {
		LogUtilities.logEntry(this, "getSequenceNumber ()", null);
		LogUtilities.logExit(this, "getSequenceNumber ()", m_sequenceNumber);
		return m_sequenceNumber;
	}

	/**
	 * gets widget settings for the flash copy relationships
	 * 
	 * @return the widget settings in an array
	 */
	public long[] getWidgetSettings() throws ConsoleException {
		// Requires populate to have run, because m_flcBeans is null before that and after
		// releaseResources.
		LogUtilities.logEntry(this, "getWidgetSettings ()", null);
		// Slots are indexed by the *_OPTION_INDEX constants. -1 means no value was derived for
		// that slot.
		long settings[] = { -1, -1, -1, -1 };
		boolean identical = true;
		long optionEnableCounts[] = { 0, 0, 0, 0 };
		long optionDisableCounts[] = { 0, 0, 0, 0 };
		long seqNum;
		// -1 marks that no bean has been seen yet. The first bean's number is always accepted, and
		// with no beans the sequence number setting stays -1.
		long prevSeqNum = -1;
		for (int i = 0; i < m_flcBeans.size(); i++) {
			FlashCopyTableBean bean = (FlashCopyTableBean) m_flcBeans.get(i);
			if (bean.getTargetWriteInhibited()) {
				optionEnableCounts[INHIBIT_TARGET_WRITES_OPTION_INDEX]++;
			} else {
				optionDisableCounts[INHIBIT_TARGET_WRITES_OPTION_INDEX]++;
			}
			seqNum = bean.getSeqNumber();
			if (prevSeqNum != -1 && seqNum != prevSeqNum) {
				identical = false;
				continue;
			}
			prevSeqNum = seqNum;
		}
		// Change recording and online target are always reported as 1 and 0, whatever the beans
		// hold.
		settings[CHANGE_RECORDING_OPTION_INDEX] = 1;
		settings[ONLINE_TARGET_FLC_OPTION_INDEX] = 0;
		// An empty bean list satisfies the first test (0 == 0), so it reports 1 (enable all)
		// rather than 2.
		if (optionEnableCounts[INHIBIT_TARGET_WRITES_OPTION_INDEX] == m_flcBeans
				.size()) {
			// These values follow the entry order in FlcOptionComboBoxModel.populate: 1 is "enable
			// all", 2 is "disable all" and 0 is the "select option" entry, used when the beans
			// disagree.
			settings[INHIBIT_TARGET_WRITES_OPTION_INDEX] = 1;
		} else if (optionDisableCounts[INHIBIT_TARGET_WRITES_OPTION_INDEX] == m_flcBeans
				.size()) {
			settings[INHIBIT_TARGET_WRITES_OPTION_INDEX] = 2;
		} else {
			settings[INHIBIT_TARGET_WRITES_OPTION_INDEX] = 0;
		}
		if (identical) {
			settings[SEQUENCE_NUMBER_OPTION_INDEX] = prevSeqNum;
		} else {
			settings[SEQUENCE_NUMBER_OPTION_INDEX] = -1;
		}
		LogUtilities.logExit(this, "getWidgetSettings ()", settings.toString());
		return settings;
	}

	/**
	 * Establishes the flash copy relationships using the current options set
	 * into the model
	 * 
	 * @return an array of results of the flash copy modification, or null if
	 *         the establish failed
	 */
	public NICopyResult[] establishFlashCopyRelationships()
			throws ConsoleException {
		LogUtilities.logEntry(this, "establishFlashCopyRelationships ()", null);
		NICopyResult[] results = null;

		try {
			NIFlashCopyService flcService = null;
			flcService = getEssDomainManager().getNIServices(getEssID())
					.getFlashCopyService();

			NIResourceIDPair[] pairVector = new NIResourceIDPair[m_flcPairIDs
					.size()];

			NIVolumeID targetId = null;
			NIVolumeID sourceId = null;

			/*
			 * put the pairs in a NIResourceIDPair array for the call to
			 * establish
			 */
			for (int idPairsCount = 0; idPairsCount < m_flcPairIDs.size(); idPairsCount++) {
				pairVector[idPairsCount] = (NIResourceIDPair) m_flcPairIDs
						.get(idPairsCount);
			}

			// Get the sequence number to pass to the establish
			String seqNum = getSequenceNumber();

			// Copy the leading non-null options into the options array
			int optLength = 0;
			NIFlashCopyEstablish[] fullOpts = getOptions();
			for (; optLength < fullOpts.length; optLength++) {
				if (fullOpts[optLength] == null) {
					break;
				}
			}

			NIFlashCopyEstablish[] opts = new NIFlashCopyEstablish[optLength];
			String optList = "";
			for (int optIdx = 0; optIdx < optLength; optIdx++) {
				opts[optIdx] = fullOpts[optIdx];
				optList += opts[optIdx] + " : ";
			}
			optList += seqNum;
			LogUtilities.log(this, "establishFlashCopyRelationships ()",
					"Options = " + optList);
			// Establish the relationships.
			results = flcService.establish(pairVector, opts, Long.parseLong(
					seqNum, 16));
		} catch (NIServerException nse) {
			LogUtilities.log(this, "establishFlashCopyRelationships ()",
					"NIServerException raised");
			results = null;
		} catch (Exception ex) {
			LogUtilities.log(this, "establishFlashCopyRelationships ()",
					"Exception raised");
			results = null;
		}
		LogUtilities.logExit(this, "establishFlashCopyRelationships ()", null);
		return results;
	}

	/**
	 * Extracts the initial data contained in Hashtable received at
	 * construction.
	 * 
	 * The keys associated with this class are as follows:
	 * CURRENT_SELECTIONS_USR.ESSID, FC_VOLUME_PAIR_IDS
	 * 
	 * @param params
	 *            Initialization data containing objects on which the model
	 *            will be based upon
	 * @throws ConsoleException
	 *             if the hashtable passed to populate is inconsistent
	 */
	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "populate ( Hashtable )", ""
				+ (Object) params);
		// Order matters: the ESS ID and pair IDs must be set before the relationship query reads
		// them, and the beans are built from that query's result.
		setEssID((NIESSID) params.get("CURRENT_SELECTIONS_USR.ESSID"));
		m_flcPairIDs = (Vector) params.get("FC_VOLUME_PAIR_IDS");
		Vector flcRelationships = getLatestFlashCopyRelationshipData();
		m_flcBeans = getFlashCopyBeans(flcRelationships);
		// The combo boxes are refilled on every populate, and their populate clears old entries
		// first, so repeated calls do not duplicate them.
		getChangeRecordingComboBoxModel().populate();
		getInhibitTargetVolWritesComboBoxModel().populate();
		getOnlineTargetFlcComboBoxModel().populate();
		getFastReverseComboBoxModel().populate();
		LogUtilities.logExit(this, "populate (Hashtable)", null);
	}

	/**
	 * Releases any resources that will not subsquently be released when the
	 * model is garbage collected, such as WCL form detail models
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources ()", null);
		// The combo box models are rebuilt on their next getter call, but they stay empty until
		// populate runs again.
		changeRecordingComboboxModel = null;
		fastReverseComboboxModel = null;
		inhibitTargetVolWritesComboboxModel = null;
		onlineTargetFlcComboBoxModel = null;
		m_currentEssID = null;
		m_flcBeans = null;
		m_flcPairIDs = null;
		// Nulling the options makes the next getOptions create a fresh empty array.
		m_options = null;
		// With the sequence number null, establishFlashCopyRelationships returns null until
		// setSequenceNumber is called again, because parsing a null string fails.
		m_sequenceNumber = null;
		LogUtilities.logExit(this, "releaseResources ()", null);
	}

	/**
	 * Reset the set of options in the model to null
	 */
	public void resetOptions() {
		LogUtilities.logEntry(this, "resetOptions ()", null);
		m_options = null;
		LogUtilities.logExit(this, "resetOptions ()", null);
	}

	/**
	 * Gets the parameters to be passed to a newly instantiated access view on
	 * this volume
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssPageModel#getInitParams ()
	 * @return should always return NULL for this class of objects
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams()", null);
		LogUtilities.logExit(this, "getInitParams ()", "");
		return null;
	}

	/**
	 * gets the FlashCopyTableBean that represents the given relationship
	 * 
	 * @param flcRel
	 *            the NICopy relationship whose details must be mapped
	 * @return the FlashCopyTableBean with the properties mapped
	 * @throws NIServerException
	 *             if the state cannot be determined
	 * @throws ConsoleException
	 *             if no current ESSID is set
	 */
	private FlashCopyTableBean getBean(NIRelationship flcRel)
			throws NIServerException, ConsoleException {
		LogUtilities.logEntry(this, "getBean ( NIRelationship )", ""
				+ (Object) flcRel);
		// create a new data bean
		NIVolume sourceVolume = null;
		NIVolume targetVolume = null;
		FlashCopyTableBean fcbean = new FlashCopyTableBean();
		if (null == getEssID()) {
			LogUtilities.throwError(this, "getDisplayedDataFromFCPair",
					new ConsoleException(ConsoleConstants.FATAL_ERROR,
							"The reference is NULL"));
		}
		// The relationship's resource pair is cast to volume IDs, so the pair must hold NIVolumeID
		// source and target entries.
		NIVolumeID sourceVolumeId = (NIVolumeID) flcRel.getResourcePair()
				.getSource();
		NIVolumeID targetVolumeId = (NIVolumeID) flcRel.getResourcePair()
				.getTarget();

		sourceVolume = VolumeUtilities.getVolumeByID(getEssDomainManager(),
				getEssID(), (NIVolumeID) flcRel.getResourcePair().getSource());

		targetVolume = VolumeUtilities.getVolumeByID(getEssDomainManager(),
				getEssID(), targetVolumeId);

		NIFlashCopyAttribute attr = (NIFlashCopyAttribute) flcRel
				.getAttributes();
		fcbean.setSrcVolId(sourceVolumeId);
		fcbean.setSrcVolNickname(sourceVolume.getUserName());
		fcbean.setSrcVolNo(sourceVolumeId.getVolNumber());

		fcbean.setTargetVolId(targetVolumeId);
		fcbean.setTargetVolNickname(targetVolume.getUserName());
		fcbean.setTargetVolNo(targetVolumeId.getVolNumber());

		// The state is derived before the other attribute fields are copied, and it is stored as a
		// resource key.
		fcbean.setState(getFCState(attr));

		fcbean.setPersistant(attr.isPersistent());
		fcbean.setChangeRecordingEnabled(attr.isChangeRecordingEnabled());
		fcbean.setRevertible(attr.isRevertible());
		fcbean.setResourceIDPair(flcRel.getResourcePair());
		fcbean.setTargetWriteInhibited(attr.isTargetWriteInhibited());
		fcbean.setSeqNumber(attr.getFLCSequenceNumber());
		LogUtilities.logExit(this, "getBean", "" + (Object) fcbean);
		return fcbean;
	}

	/**
	 * Figure out what the "status" is given the attributes returned from this
	 * flash copy volume
	 */
	private String getFCState(NIFlashCopyAttribute fcattr)
			throws NIUnsupportedException {
		LogUtilities.logEntry(this, "getFCState ( NIFlashCopyAttribute )", "");
		LogUtilities.logExit(this, "getFCState  ( NIFlashCopyAttribute )", "");
		// The returned values are resource keys, not display text. The order of the checks
		// matters: an active background copy is reported as running even when no tracks are out of
		// sync.
		if (fcattr == null) {
			return "CSL_FC_STATUS_NONE";
		} else if (fcattr.isBackGroundCopyActive()) {
			return "CSL_FC_STATUS_BKGROUND_RUNNING";
		} else {
			// When no background copy is active, zero out-of-sync tracks counts as complete and
			// any other count as still running.
			if (fcattr.getNumOutOfSyncTracks() == 0) {
				return "CSL_FC_STATUS_COMPLETE";
			}
			return "CSL_FC_STATUS_RUNNING";

		}
	}

	/**
	 * Obtain a Vector of FlashCopyTableBeans from the unmarshalled attribute
	 * information. 1 per NIRelationship
	 * 
	 * @param flcRelationships
	 *            a Vector of NIRelationships to translate
	 * @return the translated vector of NIRelationships
	 * @throws ConsoleException
	 *             if the flash copy relationships cannot be obtained
	 */
	private Vector getFlashCopyBeans(Vector flcRelationships)
			throws ConsoleException {
		LogUtilities.logEntry(this, "getFlashCopyBeans ( Vector )", "");
		Vector returnedData = new Vector();
		FlashCopyTableBean bean = null;
		try {
			// One bean is built per relationship, in the same order. A server error on any
			// relationship is converted into a ConsoleException.
			for (int i = 0; i < flcRelationships.size(); i++) {
				bean = getBean((NIRelationship) flcRelationships.elementAt(i));
				returnedData.addElement(bean);
			}
		} catch (NIServerException e) {
			LogUtilities
					.throwError(
							this,
							"getFlashCopyBeans ( Vector )",
							EssUtilities
									.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(this, "getFlashCopyBeans ( Vector )", "");
		return returnedData;
	}

	/**
	 * Queries the backend for the flash copy relationships of the current
	 * volume pairs. Invalid relationships are dropped and their errors are
	 * collected as the panel exception.
	 * 
	 * @return Vector of NIRelationship
	 */
	private Vector getLatestFlashCopyRelationshipData() throws ConsoleException {
		LogUtilities.logEntry(this, "getFlashCopiesFromBackendSystem ()", "");
		Vector rels = new Vector();
		NIServices serv = getEssDomainManager().getNIServices(getEssID());
		NIFlashCopyService flcService = serv.getFlashCopyService();
		NICopyServicesQueryResult queryResult = null;
		MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		mce.setMaxSize(m_flcPairIDs.size());
		ConsoleException ex = null;
		NIRelationship flc = null;
		try {
			/*
			 * put the pairs in a NIResourceIDPair array for the call to
			 * queryRelationship
			 */
			if (m_flcPairIDs != null) {
				NIResourceIDPair[] pairs = new NIResourceIDPair[m_flcPairIDs
						.size()];
				for (int idPairsCount = 0; idPairsCount < m_flcPairIDs.size(); idPairsCount++) {
					pairs[idPairsCount] = (NIResourceIDPair) m_flcPairIDs
							.get(idPairsCount);
				}
				queryResult = flcService.queryRelationship(pairs);
				if (queryResult != null) {
					rels = queryResult.getRelationshipList();
					LogUtilities.log(this,
							"getLatestFlashCopyRelationshipData ()",
							"returned FLCs size" + rels.size());
					// Relationships are checked for validity only when the whole query reports
					// failure. On a successful query every returned relationship is kept.
					if (!queryResult.isSuccessful()) {
						mce.setMaxSize(rels.size());
						int code;
						for (int flcSize = 0; flcSize < rels.size(); flcSize++) {
							flc = (NIRelationship) rels.get(flcSize);
							if (!flc.getAttributes().isValid()) {
								// The error code is narrowed to int with Long.intValue, so only
								// its low 32 bits reach the return-code lookup.
								code = new Long(
										((NIFlashCopyAttribute) flc
												.getAttributes())
												.getErrorCode()).intValue();
								// The message insert reads "source - target", each part built from
								// the LSS number and volume number of that side of the pair.
								String insert = VolumeUtilities
										.makeHexVolumeNumber(
												((NIVolumeID) flc
														.getResourcePair()
														.getSource()).getLSS()
														.getLSSNumber(),
												((NIVolumeID) flc
														.getResourcePair()
														.getSource())
														.getVolNumber())
										+ " - "
										+ VolumeUtilities
												.makeHexVolumeNumber(
														((NIVolumeID) flc
																.getResourcePair()
																.getTarget())
																.getLSS()
																.getLSSNumber(),
														((NIVolumeID) flc
																.getResourcePair()
																.getTarget())
																.getVolNumber());
								ex = EssUtilities
										.createConsoleExceptionFromESSNIReturnCode(
												code, insert);
								mce.addConsoleException(ex);
								rels.remove(flcSize);
								// stay on this index, the next element moved into it
								flcSize--;
								LogUtilities.logError(this,
										"queryFLCRelationships", ex);
							}
						}
					}
				} else {
					LogUtilities
							.logError(
									this,
									"getLatestFlashCopyRelationshipData()",
									new ConsoleException(
											ConsoleConstants.FATAL_ERROR,
											"The queryRelationship result is null"));
				}
			}
		} catch (NIServerException e) {
			ex = EssUtilities.createConsoleExceptionfromNIServerException(e);
			mce.addConsoleException(ex);
			LogUtilities
					.logError(this, "getLatestFlashCopyRelationshipData", ex);
		}
		// The panel exception is replaced only when errors were collected. If none have ever been
		// collected, getPanelException returns null.
		if (mce.getSize() > 0) {
			flcConsoleEx = mce;
		}
		LogUtilities.logExit(this, "getFlashCopiesFromBackendSystem ()", null);
		return rels;
	}

	private FlcOptionComboBoxModel changeRecordingComboboxModel = null;

	private FlcOptionComboBoxModel fastReverseComboboxModel = null;

	private FlcOptionComboBoxModel inhibitTargetVolWritesComboboxModel = null;

	private FlcOptionComboBoxModel onlineTargetFlcComboBoxModel = null;

	private MultipleConsoleExceptions flcConsoleEx;

	private NIESSID m_currentEssID = null;

	/**
	 * Parsed as hex when establishing, so this default is sent as -1.
	 */
	private String m_sequenceNumber = "-1";

	private Vector m_flcBeans = null;

	private Vector m_flcPairIDs = null;

	private NIFlashCopyEstablish m_options[];

	/**
	 * A simple combo box model that contains the options select option,
	 * enable all and disable all
	 */
	public static class FlcOptionComboBoxModel extends DefaultExtendedListModel {

		ConsoleResource consoleResource;

		private final RRFlashCopyPageModel pageModel;

		/**
		 * @param pageModel
		 *            the page model whose console resource supplies the
		 *            option texts
		 * @param consoleResource
		 *            the console resource to use in this model
		 */
		public FlcOptionComboBoxModel(RRFlashCopyPageModel pageModel,
				ConsoleResource consoleResource) {
			this.pageModel = pageModel;
			this.setConsoleResource(consoleResource);
			LogUtilities.logEntry(this, "comboModel", null);
			LogUtilities.logExit(this, "comboModel", null);
		}

		/**
		 * sets the console resource for this model
		 * 
		 * @param consoleResource
		 *            the console resource to use in this model
		 */
		public void setConsoleResource(ConsoleResource consoleResource) {
			this.consoleResource = consoleResource;
		}

		/**
		 * Fills the model with the select option, enable all and disable all
		 * entries
		 */
		public void populate() {
			LogUtilities.logEntry(this, "populate", null);
			// The entry order is significant, because widget settings use index 0 for select
			// option, 1 for enable all and 2 for disable all.
			removeAllElements();
			// The text comes from the page model's console resource, not from the consoleResource
			// field set in the constructor.
			this.addElement(pageModel.getConsoleResource().getString(
					"CSL_FLC_RR_SELECT_OPTION"));
			this.addElement(pageModel.getConsoleResource().getString(
					"CSL_FLC_RR_ENABLE_ALL"));
			this.addElement(pageModel.getConsoleResource().getString(
					"CSL_FLC_RR_DISABLE_ALL"));
			LogUtilities.logExit(this, "populate", null);
		}
	}

}
