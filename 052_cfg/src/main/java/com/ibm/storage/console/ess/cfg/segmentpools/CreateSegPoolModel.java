/*
 * Backs a storage console wizard that creates an extent pool (segment pool) on a storage unit. The
 * pool is either sized automatically from a requested capacity or custom-built from ranks the user
 * picks. populate loads the unit ID, a default nickname, the server choice and the storage-type
 * choices; the page code then fills in the settings through the setters. The validate and retrieve
 * methods ask the configuration advisor how much storage is available and how many ranks such a
 * pool would need. createAutoExtentPoolLongRunningTask and createCustomExtentPoolLongRunningTask
 * carry out the creation on the logical configuration service, publishing step labels as task
 * status, while the lazily built models, the unit ID and the chosen pool are shared state that
 * releaseResources partly clears.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.arrays.ArraysUtilities;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeListModel;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeListModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.ranks.CreateRankSelectSegPoolStep;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.ConsoleUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Holds the wizard's selections as plain fields and builds its combo, list and table models on
 * first use. Every backend call resolves its services and configuration advisor through the domain
 * manager, keyed on the unit ID that populate stores, so populate must run first.
 */
public class CreateSegPoolModel extends EssPageModel {
	/**
	 * A Boolean object rather than a primitive, so "never set" stays distinguishable; populate
	 * copies it from the params and the getter turns null into false.
	 */
	private Boolean launchFromCreateRank;

	private DefaultExtendedListModel autoSelectionModel;

	/**
	 * Built on the first call to getServerComboModel with SERVER_0 and then SERVER_1, so index 0
	 * holds server "0".
	 */
	private DefaultExtendedListModel serverComboModel;
	public static final String SERVER_0 = "0"; /*$NON-NLS-1$*/
	public static final String SERVER_1 = "1"; /*$NON-NLS-1$*/
	private DefaultExtendedListModel unitComboModel;

	/**
	 * Built lazily; clearPropertiesTableModel drops it so the next getPropertiesModel call
	 * rebuilds the column labels, which depend on isCustom and the unit string.
	 */
	private EssPropertiesTableModel propertiesTableModel;
	/**
	 * NIRank objects fetched by populateRanks for the rank IDs selected in the rank table; read by
	 * the custom creation and by populateRankTotalStorage.
	 */
	private List ranksList;
	/**
	 * Unit ID taken from the "CURRENT_SELECTIONS_USR.ESSID" parameter; the service and advisor
	 * lookups are keyed on it.
	 */
	private NIESSID ourEss;
	/**
	 * Pool proposed by the configuration advisor in retrieveFutureExtentPool;
	 * createAutoExtentPoolLongRunningTask sends this object to the backend, so that retrieve must
	 * be called first.
	 */
	private NIExtentPool futureSegPool;

	// holds the NIExtentPool object retrieved by the retrieveExtentPool method
	private NIExtentPool ourSegPool;
	private NIExtentPoolID ourSegPoolId;

	/**
	 * Extent type implied by an "OSV_DEVICE_TYPE" parameter; when it is set, populate fills the
	 * storage combo without its selection prompt.
	 */
	private NIExtentType preSelectedExtentType;
	private NIExtentType storageType;
	private NIRaidType raidType;
	private RaidTypeListModel raidSelectionModel;
	
	private SegPoolRankTableModel rankTableModel;

	private SegmentTypeListModel storageComboModel;

	private NIArray[] arraysArray;
	/**
	 * Selected rank IDs as converted by populateRanks; createCustomExtentPoolLongRunningTask casts
	 * them to NIRankID[] for assignRanks.
	 */
	private Comparable[] rankIds;
	private NIRaidType[] supportedRaidTypes;
	private NIExtentType[] supportedStorageTypes;

	private boolean customExtentPool;
	private boolean ignorePopulate;
	private boolean useExistingRanks;

	// Field Values
	private double maxAvailableStorage;
	
	private int numberRanks;
	
	/**
	 * Meant to hold ONLINE (1) or OFFLINE (0).
	 */
	private int onlineOrOffline;
	
	public static final int ONLINE = 1;

	public static final int OFFLINE = 0;

	/**
	 * Reserve as a percentage of the pool; FIELD_UNCHANGED (-1) means no extent limit is set at
	 * creation, while 20 gives an extent limit of 0.8.
	 */
	private int reserveStorage;

	/**
	 * Capacity in gigabytes; in automatic mode it is the target the advisor sizes arrays and ranks
	 * against, and populateRankTotalStorage overwrites it with the selected ranks' sum.
	 */
	private int totalStorage;

	private long defaultMaxStorage;

	//Values for field updates
	public static final int MAX_STORAGE_NOT_AVAILABLE = 0;

	/**
	 * Sentinel meaning the reserve field was left alone, so both creation paths skip
	 * setExtentLimitEnabled and setExtentLimit.
	 */
	public static final int FIELD_UNCHANGED = -1;

	/**
	 * Divisor from gigabytes to terabytes used when the total is shown in terabytes; 2048 GB shows
	 * as 2.
	 */
	public static final int TBtoGB = 1024;

	/**
	 * Storage type text and RAID type text joined by a space, built by validateRequiredStorage to
	 * describe which configuration the maximum refers to.
	 */
	private String MaxAvailableStorageConfiguration;
	private String defaultNickname;
	private String defaultNicknameNumber;
	private String defaultServer;

	private String nickname;
	private String server;
	private String unitString;

	/**
	 * @param essDomainManager
	 */
	public CreateSegPoolModel(EssDomainManager essDomainManager) {
		super(essDomainManager);
	}

	public void setCustom(boolean value) {
		LogUtilities.logEntry(this, "setCustom()",
				"custom extent pool is:" + value); /*$NON-NLS-1$*/
		this.customExtentPool = value;
	}

	public boolean isCustom() {
		LogUtilities.logEntry(this, "isCustom()",
				"custom extent pool is:" + customExtentPool); /*$NON-NLS-1$*/
		return this.customExtentPool;
	}

	/**
	 * @return the defaultMaxStorage
	 */
	public long getDefaultMaxStorage() {
		return defaultMaxStorage;
	}

	/**
	 * Formats LAB_SEG_POOL_DEFAULT_NICKNAME with the nickname number as argument {0} and caches
	 * the text. Once cached, a later setDefaultNicknameNumber does not change it until
	 * releaseResources clears the cache, so the number must be set before the first call.
	 */
	public String getDefaultNickname() {
		if (null == this.defaultNickname) {
			Object[] args = { getDefaultNicknameNumber() };
			MessageFormat form = new MessageFormat(getConsoleResource().getString(
					"LAB_SEG_POOL_DEFAULT_NICKNAME")); //$NON-NLS-1$
			this.defaultNickname = form.format(args);
		}
		return this.defaultNickname;
	}

	public void setDefaultNicknameNumber(String newNumberString) {
		LogUtilities.logEntry(this, "setDefaultNicknameNumber()", //$NON-NLS-1$
				String.valueOf(newNumberString));
		this.defaultNicknameNumber =newNumberString ;
	}

	public String getDefaultNicknameNumber() {
		return this.defaultNicknameNumber;
	}

	public void setDefaultServer(String serverString) {
		this.defaultServer = serverString;
	}

	public String getDefaultServer() {
		return this.defaultServer;
	}
	
	/**
	 * @return the extent pool
	 */
	public NIExtentPool getExtentPool() {
		return this.ourSegPool;
	}

	public void setIgnorePopulate(boolean ignore) {
		this.ignorePopulate = ignore;

	}

	public boolean isIgnorePopulate() {
		return ignorePopulate;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null or non-numeric text; it is used on
	 * the server string "0" or "1" to get the rank group index.
	 */
	public int getIntValue(String stringValue) {
			return Integer.parseInt(stringValue);
	}

	public void setLaunchFromCreateRank(Boolean value) {
		this.launchFromCreateRank = value;
	}

	/**
	 * @return the launchFromCreateRank
	 */
	public Boolean getLaunchFromCreateRank() {
		// A null here (never set, or populate found no flag in the params) is replaced by false
		// and kept, so later calls return the same object.
		if (null == this.launchFromCreateRank) {
			this.launchFromCreateRank = new Boolean(false);
		}
		return this.launchFromCreateRank;
	}
	
	/**
	 * Retrieves the maximum total storage (in gigabytes) available for allocation using selected
	 * configuration.
	 * 
	 * @return the maximum total storage (in gigabytes) available for allocation using selected
	 *         configuration.
	 */
	public double getMaxAvailableStorage() {
		return this.maxAvailableStorage;
	}
	
	public void setMaxAvailableStorageConfiguration(String configuration) {
		this.MaxAvailableStorageConfiguration = configuration;
	}

	/**
	 * @return the MaxAvailableStorageConfiguration
	 */
	public String getMaxAvailableStorageConfiguration() {
		return MaxAvailableStorageConfiguration;
	}
	
	/**
	 * Sets the nickname for the Segment Pool
	 * 
	 * @param aNickname
	 *            = nickname for Segment Pool
	 */
	public void setNickname (String aNickname) {
		LogUtilities.logEntry(this, "setNickname()", //$NON-NLS-1$
				"Nickname is: " + aNickname); /*$NON-NLS-1$*/
		this.nickname=aNickname;
	}
	
	/**
	 * Retrieves the nickname for the Segment Pool
	 * 
	 * @return the nickname for the Segment Pool
	 */
	public String getNickname() {
		return this.nickname;
	}
	
	public void setNumberRanks(int aNumberRanks) {
		LogUtilities.logEntry(this, "setNumberRanks()", //$NON-NLS-1$
				"number of ranks is: " + aNumberRanks); /*$NON-NLS-1$*/
		this.numberRanks = aNumberRanks;
	}

	/**
	 * @return the numberRanks
	 */
	public int getNumberRanks() {
		return this.numberRanks;
	}
	
	public void setOnlineOrOffline(int anOnlineOrOffline) {
		LogUtilities.logEntry(this, "setOnlineOrOffline()",null); //$NON-NLS-1$
		this.onlineOrOffline= anOnlineOrOffline;
	}
	
	/**
	 * @return the onlineOrOffline
	 */
	public int getOnlineOrOffline() {
		return this.onlineOrOffline;
	}

	public void setPreSelectedExtentType(NIExtentType extentType) {
			// extentType must be non-null, since getClass() is called on it before anything is
			// stored.
			Class extentClass= extentType.getClass();
			LogUtilities.logEntry(this, "setPreSelectedExtentType",
					"extentType is:"+extentClass.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			this.preSelectedExtentType = extentType;
	}

	/**
	 * @return the preSelectedExtentType
	 */
	public NIExtentType getPreSelectedExtentType() {
		return this.preSelectedExtentType;
	}

	/**
	 * Builds the current selections list.
	 *
	 * @throws ConsoleException
	 */
	public void setPropertiesData() throws ConsoleException {
		// Builds six value cells in the same order as the six labels from getPropsAttributes:
		// nickname, storage type, RAID type, rank count, reserve and total storage. The properties
		// table pairs labels and values by position, so the two lists must stay aligned.
		LogUtilities.logEntry(this, "setPropertiesData", ""); /*$NON-NLS-1$*/

		Vector values = new Vector();
		EssTableStringCellInfo stringCell = null;
		EssTableNumberCellInfo numberCell = null;

		/*
		 * Values list
		 */

		stringCell = new EssTableStringCellInfo(getNickname());
		values.addElement(stringCell);

		NIExtentType extentType= getStorageType();
		// Stays empty when the storage type is null or is neither CKD nor FB, giving a blank cell.
		String extentTypeValue =""; //$NON-NLS-1$
		if (extentType instanceof NIExtentTypeCKD) {
				extentTypeValue =getConsoleResource().getString( "LAB_LABEL_CKD_STRING"); //$NON-NLS-1$
		}
		if (extentType instanceof NIExtentTypeFB) {
				extentTypeValue =getConsoleResource().getString( "LAB_LABEL_FB_STRING"); //$NON-NLS-1$
		}

		stringCell = new EssTableStringCellInfo(extentTypeValue);
		values.addElement(stringCell);

		String raidTypeString = createRaidTypeString(getRaidType());
		stringCell = new EssTableStringCellInfo(raidTypeString);
		values.addElement(stringCell);

		stringCell= new EssTableStringCellInfo( Integer.toString(getNumberRanks()) );
		values.addElement(stringCell);

		stringCell= new EssTableStringCellInfo( Integer.toString(getReserveStorage()) );
		values.addElement(stringCell);

		// Custom pools show the capacity left after the reserve, truncated by the int cast: 500 GB
		// with a 20 percent reserve gives 500*(1.0-0.2)=400.
		if (isCustom()) {
				stringCell = new EssTableStringCellInfo(
					Integer.toString((int)(getTotalStorage()*(1.0-(double)getReserveStorage()/100.0))));
		} else {
				String tbString = getConsoleResource().getString("LAB_TB_UNIT");
				// chosenUnit must be non-null here because compareTo is called on it;
				// getPropsAttributes, by contrast, substitutes an empty string for null.
				String chosenUnit = getUnitString();

				// In terabytes the gigabyte total is divided by 1024 and rounded half up: 1536 GB
				// gives 1.5 and is shown as 2, while 1024 GB shows as 1.
				if (chosenUnit.compareTo(tbString) == 0) {
					float storageValue = getTotalStorage() / (float) TBtoGB;
					stringCell = new EssTableStringCellInfo(Integer.toString (Math.round (storageValue)));
				}
				else {
					stringCell = new EssTableStringCellInfo(Integer.toString(Math.round(getTotalStorage())));
				}
		}
		values.addElement(stringCell);

		// getPropertiesModel builds the table on first use, taking its labels from
		// getPropsAttributes at that moment.
		getPropertiesModel().setColumnValues(values);

		LogUtilities.logExit(this, "setPropertiesData", null); /*$NON-NLS-1$*/

	}

	/**
	 * @return the propertiesTableModel
	 * @throws ConsoleException
	 */
	public EssPropertiesTableModel getPropertiesModel() throws ConsoleException {
		// Reuses the cached model, so labels computed at construction do not follow later changes
		// to custom mode or unit until clearPropertiesTableModel is called.
		if (null == this.propertiesTableModel) {
			this.propertiesTableModel = new EssPropertiesTableModel(getEssDomainManager(),
					getPropsAttributes(),getConsoleResource());
		}
		return this.propertiesTableModel;
	}

	/**
	 * Returns the Vector of Attributes for the Properties Table.
	 *
	 * @return atts: Vector
	 */
	public Vector getPropsAttributes() {
		Vector attributes = new Vector();
		EssTableStringCellInfo stringCell = null;
		LogUtilities.logEntry(this, "getPropsAttributes", null); /*$NON-NLS-1$*/

		stringCell = new EssTableStringCellInfo(
				getConsoleResource().getString( "LAB_NICKNAME_LABEL")); //$NON-NLS-1$
		attributes.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(
				getConsoleResource().getString("LAB_STORAGE_TYPE_LABEL")); //$NON-NLS-1$
		attributes.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(
				getConsoleResource().getString("LAB_RAID_TYPE_LABEL")); //$NON-NLS-1$
		attributes.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(
				getConsoleResource().getString("LAB_RANK_QUANTITY_LABEL")); //$NON-NLS-1$
		attributes.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(
				getConsoleResource().getString("LAB_RESERVE_STORAGE_LABEL")); //$NON-NLS-1$
		attributes.addElement(stringCell);

		// The last label differs by mode. Custom uses LAB_TOTAL_STORAGE_LABEL, while automatic
		// uses LAB_TOTAL_REQUESTED_STOR_LABEL with the unit in parentheses inserted at {0}, so a
		// unit string u becomes "(u)" and a null unit becomes "()".
		String storageLabel = ""; //$NON-NLS-1$
		if ( isCustom() ) {
			storageLabel = getConsoleResource().getString (
				"LAB_TOTAL_STORAGE_LABEL"); //$NON-NLS-1$
		} else {
			String unitString = getUnitString();
			if (null == unitString)
				unitString = ""; //$NON-NLS-1$
			String message = getConsoleResource().getString(
				"LAB_TOTAL_REQUESTED_STOR_LABEL"); //$NON-NLS-1$
			LogUtilities.logExit(this, "getPropsAttributes","message is: "+message); //$NON-NLS-1$
			Object[] arg = { "("+unitString+")" }; //$NON-NLS-1$ //$NON-NLS-2$
			storageLabel = MessageFormat.format(message, arg);
		}
		stringCell = new EssTableStringCellInfo(storageLabel);
		attributes.addElement(stringCell);

		LogUtilities.logExit(this, "getPropsAttributes", null); /*$NON-NLS-1$*/

		return attributes;
	}

	/**
	 * @return the raidSelModel
	 * @throws ConsoleException
	 */
	public RaidTypeListModel getRaidSelModel() throws ConsoleException {
		// Lazily built; populate fills it for the current unit through getRaidSelModel().populate.
		if (null ==this.raidSelectionModel) {
			this.raidSelectionModel = new RaidTypeListModel(
											getEssDomainManager(),
											getConsoleResource());
		}
		return this.raidSelectionModel;
	}

	public void setRaidType(NIRaidType aRaidType) {
		LogUtilities.logEntry(this, "setRaidType()", //$NON-NLS-1$
				"raid type is: "+aRaidType); /*$NON-NLS-1$*/
		this.raidType=aRaidType;
	}

	/**
	 * @return the raidType
	 */
	public NIRaidType getRaidType() {
		return this.raidType;
	}

	public void setRankIds(Comparable[] ranks) {
		LogUtilities.logEntry(this, "setRankIds", null); /*$NON-NLS-1$*/
		this.rankIds = ranks;
	}

	/**
	 * @return the rankIds
	 */
	public Comparable[] getRankIds() {
		return this.rankIds;
	}

	/**
	 * @return the rankTableModel
	 * @throws ConsoleException
	 */
	public SegPoolRankTableModel getRankTableModel() throws ConsoleException {
		// Created once in selectable mode with the page mode. A ConsoleException from the
		// constructor goes to LogUtilities.throwError, and the field stays null if construction
		// failed.
		if (null == this.rankTableModel) {
			try {
				this.rankTableModel = new SegPoolRankTableModel(true, null,
						getEssDomainManager(), getConsoleResource(),getMode());
			} catch (ConsoleException exc) {
				LogUtilities.throwError(this, "getRankTableModel",exc);
			}
		}
		return this.rankTableModel;
	}

	public void setReserveStorage(int reservedStorage) {
		LogUtilities
				.logEntry(this, "setReserveStorage()", "reservedStorage is:" + reservedStorage);
		reserveStorage = reservedStorage;
	}

	/**
	 * @return the reserveStorage
	 */
	public int getReserveStorage() {
		return reserveStorage;
	}

	public void setServer(String theServer) {
		LogUtilities.logEntry(this, "setServer()", theServer); /*$NON-NLS-1$*/
		this.server = theServer;
	}

	/**
	 * @return the server
	 */
	public String getServer() {
		return this.server;
	}

	/**
	 * The order in which the two elements are added decides the index-to-server mapping that
	 * populateServerValue reads.
	 */
	public DefaultExtendedListModel getServerComboModel() {
		if (null == this.serverComboModel) {
			this.serverComboModel = new DefaultExtendedListModel();
			serverComboModel.addElement(SERVER_0);
			serverComboModel.addElement(SERVER_1);
		}
		return this.serverComboModel;
	}

	/**
	 * @throws ConsoleException
	 */
	public SegmentTypeListModel getStorageComboModel() throws ConsoleException {
		// Seeds the combo with a prompt entry whose bean wraps null, so choosing the prompt gives
		// no storage type; populate fills in the real types later.
		if (null == this.storageComboModel) {
			this.storageComboModel = new SegmentTypeListModel(getEssDomainManager(),
					getConsoleResource());
			this.storageComboModel.addElement(
					getConsoleResource().getString("LAB_LABEL_SELECT_SEG_TYPE"), //$NON-NLS-1$
					new SegmentTypeBean(null) );
		}
		return this.storageComboModel;
	}

	public void setStorageType(NIExtentType aStorageType) {
		LogUtilities.logEntry(this, "setStorageType()", //$NON-NLS-1$
				"storage type is"+aStorageType); /*$NON-NLS-1$*/
		this.storageType=aStorageType;
	}

	/**
	 * @return the storageType
	 */
	public NIExtentType getStorageType() {
		return this.storageType;
	}

	public NIRaidType[] getSupportedRaidTypes() {
		return supportedRaidTypes;
	}

	public NIExtentType[] getSupportedStorageTypes() {
		return supportedStorageTypes;
	}

	public void setTotalStorage(int aTotalStorage) {
		LogUtilities.logEntry(this, "setTotalStorage()",String.valueOf(aTotalStorage)); /*$NON-NLS-1$*/
		this.totalStorage=aTotalStorage;
	}

	/**
	 * @return the totalStorage
	 */
	public int getTotalStorage() {
		return this.totalStorage;
	}

	/**
	 * @return the unitComboModel
	 */
	public DefaultExtendedListModel getUnitComboModel() {
		// Starts empty; no entries are added here, so the page code must fill it with the unit
		// labels.
		if (null == this.unitComboModel) {
			this.unitComboModel = new DefaultExtendedListModel();
		}
		return this.unitComboModel;
	}

	/**
	 * Sets the unit String
	 *
	 * @param aUnit
	 */
	public void setUnitString (String aUnit) {
			LogUtilities.logEntry(this, "setUnitString( String aUnit )", aUnit); /*$NON-NLS-1$*/
			this.unitString=aUnit;
	}

	/**
	 * Returns the unit String
	 */
	public String getUnitString() {
			return this.unitString;
	}

	public void setUseExistingRanks(boolean useRanks) {
		LogUtilities.logEntry(this, "setUseExistingRanks", String.valueOf(useRanks)); //$NON-NLS-1$
		this.useExistingRanks = useRanks;
	}

	/**
	 * @return the useExistingRanks
	 */
	public boolean getUseExistingRanks() {
		return this.useExistingRanks;
	}

	/**
	 * @throws ConsoleException
	 */
	public boolean checkUpdatesByEvents() throws ConsoleException {
		// Returns false without building a rank table model when none exists yet; otherwise it
		// relays the rank model's own check.
		LogUtilities.logEntry(this, "checkUpdatesByEvents()", ""); /*$NON-NLS-1$ //$NON-NLS-2$*/
		boolean update = false;
		if (rankTableModel != null) {
			update = rankTableModel.checkUpdatesByEvents();
		}
		LogUtilities.logExit(this, "checkUpdatesByEvents()", "update=" + update); /*$NON-NLS-1$ //$NON-NLS-2$*/
		return update;
	}

	/**
	 * Forces the next getPropertiesModel call to rebuild the labels, which is needed after
	 * switching between custom and automatic mode or after changing the unit.
	 */
	public void clearPropertiesTableModel() {
		this.propertiesTableModel = null;
	}

	/**
	 * @param params
	 * @throws ConsoleException
	 */
	public void createAutoExtentPoolLongRunningTask(Hashtable params)
			throws ConsoleException, MultipleConsoleExceptions,
			LongRunningTaskException {
		// Automatic creation first creates the advisor's proposed pool, then optionally assigns
		// existing ranks that the advisor picks. If the gigabytes gained that way fall below the
		// requested total, it creates new arrays and ranks, waits for the ranks to settle, and
		// assigns them. retrieveFutureExtentPool must have run so the proposed pool exists, and
		// each phase publishes a LAB_..._STEP_n status label.
		LogUtilities.logEntry(this, "createAutoExtentPool", String
				.valueOf(params));

		NIExtentPoolID[] ourIDs = new NIExtentPoolID[1];
		NIExtentPoolID ourID = null;
		ConsoleException ce = null;
		NIConfigResult result = null;
		// Gigabytes from existing ranks that were assigned successfully; this decides whether step
		// 3 is needed.
		double existingStorage = 0;

		// Sets the long running task's title and context before any status update is published.
		RanksUtilities.setLongRunningTaskValues(
				"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_TITLE", this,
				getEssDomainManager(), getEssID());

		// 1. create the extent pool
		LogUtilities.log(this, "createAutoExtentPool",
				"***** 1. Create extent pool"); /*$NON-NLS-1$*/
		setLongRunningTaskStatus(getConsoleResource().getString(
				"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_1"));

		try {

			LogUtilities.log(this, "createAutoExtentPool",
				"# getFutureAutoSegPool(  )= " + getFutureAutoSegPool());

				// A 20 percent reserve becomes extent limit 0.8 on the proposed pool before it is
				// sent; -1 leaves the limit untouched.
				if (getReserveStorage()!= FIELD_UNCHANGED) {
					float aLimit = this.getExtentLimitFromReserve(getReserveStorage());
					LogUtilities.log(this, "createAutoExtentPool",
							"# CALL getFutureAutoSegPool(  ).setExtentLimit( " + aLimit + " );");
					getFutureAutoSegPool().setExtentLimitEnabled(true);
					getFutureAutoSegPool().setExtentLimit(aLimit);
				}

				LogUtilities.log(
					this,
					"createAutoExtentPool",
					"# CALL getLogicalConfigService(  ).createExtentPool( "
							+ getFutureAutoSegPool() + " );");
				result = getLogicalConfigService().createExtentPool(
						getFutureAutoSegPool());

				LogUtilities.log(this, "createAutoExtentPool", "# RETURN result= " + result);

				// A failed result is reported before the resource ID is read, since that ID names
				// the new pool used by every later step.
				if (!result.isSuccessful()) {
					LogUtilities.throwError(this, "createAutoExtentPool",
							new ConsoleException(
									CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION));
				}

				ourID = (NIExtentPoolID) result.getResourceID();
				// Replaces the local proposal with the pool as the backend now stores it; later
				// assignRanks and advisor calls use getExtentPool(), not the future pool.
				this.setExtentPool(retrieveExtentPool(ourID));
		} catch (NIServerException serverException) {
			ce = EssUtilities.createConsoleExceptionfromNIServerException(serverException);
			ce.setHighSeverity(true);
			LogUtilities.throwError(this, "createAutoExtentPool", ce);
		}

		// 2. get ranks for that storagetype, raid type and server from CA, create with essni

		LogUtilities.log(this, "createAutoExtentPool",
				"***** 2. Get existing ranks");
		LogUtilities.log(this, "createAutoExtentPool",
				"# getExtentPool(  )= " + getExtentPool());
		LogUtilities.log(this, "createAutoExtentPool",
				"# getUseExistingRanks(  )= " + getUseExistingRanks());
		// create and assign existing ranks to pool
		if (this.getUseExistingRanks()) {
			// Runs only when the user chose to reuse existing ranks; otherwise existingStorage
			// stays 0 and step 3 runs for any positive total.
			try {
				LogUtilities.log(this, "createAutoExtentPool",
						"***** 2.1. Get existing ranks from CA");
				LogUtilities.log(
					this,
					"createAutoExtentPool",
					"# CALL getConfigAdvisor(  ).getExistingRanksForExtentPool( "
								+ ArraysUtilities.getEssByID(getEssDomainManager(),getEssID())+ ","
								+ ourID + ","
								+ getStorageType() + "," + getRaidType() + "," +
								+ getTotalStorage() + " );");

				setLongRunningTaskStatus(this.getConsoleResource().getString(
						"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_2"));

				// The advisor chooses existing ranks that match the storage type, RAID type and
				// capacity for the new pool ID; an empty list skips assignment and leaves
				// existingStorage at 0.
				List autoRanks = this.getConfigAdvisor()
								.getExistingRanksForExtentPool(
										ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()),
										ourID,
										getStorageType(),
										getRaidType(),
										getTotalStorage(),
										false);

				LogUtilities.log(this, "createAutoExtentPool","# RETURN autoRanks= " + autoRanks);

				if (autoRanks.size() > 0) {

					LogUtilities.log(this, "createAutoExtentPool",
							"***** 2.2 Assign ranks");
					setLongRunningTaskStatus(this
							.getConsoleResource()
							.getString(
									"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_3"));
					NIRank rank;
					NIRankID rankID;
					// IDs go into the array in the same order as autoRanks, so results[i],
					// ranks[i] and autoRanks.get(i) refer to the same rank below.
					NIRankID[] ranks = new NIRankID[autoRanks.size()];

					for (int counter = 0; counter < autoRanks.size(); counter++) {

						rank = (NIRank) autoRanks.get(counter);
						rankID = (NIRankID) rank.getID();
						ranks[counter] = rankID;
					}

					LogUtilities.log(this, "createAutoExtentPool",
							"# ranks= " + ranks);
					LogUtilities
							.log(this,
									"createAutoExtentPool",
									"# CALL getLogicalConfigService(  ).assignRanks( "
											+ getExtentPool() + "," + ranks + " );");
					NIConfigResult[] results = getLogicalConfigService()
							.assignRanks(getExtentPool(),ranks);

					LogUtilities.log(this, "createAutoExtentPool",
							"# RETURN results= " + results);

					MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();
					multipleConsoleException.setMaxSize(results.length);

					// Each failed assignment adds one exception and each successful one adds its
					// rank's gigabytes, so two 300 GB ranks with one failure give existingStorage
					// 300.
					for (int counter = 0; counter < ranks.length; counter++) {

						if (!results[counter].isSuccessful()) {
							multipleConsoleException
									.addConsoleException(new ConsoleException(
											CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION));
						}
						else {
							existingStorage += this.getConfigAdvisor().getTotalStorageGB((NIRank) autoRanks.get(counter));
						}
					}

					LogUtilities.log(this,"createAutoExtentPool", "# existingStorage= " + existingStorage);

					// Any failed assignment is reported as a batch before capacity is topped up.
					if (multipleConsoleException.getSize() > 0) {
						LogUtilities.throwError(this,
								"createAutoExtentPool(  )", /*$NON-NLS-1$*/
								"", multipleConsoleException); /*$NON-NLS-1$*/
					}
				}
			} catch (NICAException caException) {
				ce = EssUtilities.createConsoleExceptionfromNICAException(caException);
				ce.setHighSeverity(true);
				LogUtilities.throwError(this, "createAutoExtentPool", ce);
			} catch (NIServerException serverException) {
				ce = EssUtilities.createConsoleExceptionfromNIServerException(serverException);
				ce.setHighSeverity(true);
				LogUtilities.throwError(this, "createAutoExtentPool", ce);
			}
		}

		// Example: 1000 GB requested and 600 GB from existing ranks leaves 600 < 1000, so new
		// arrays and ranks are built; with 1000 GB or more the code goes straight to the final
		// status.
		if (existingStorage < getTotalStorage()) {
			// 3. create the arrays and ranks needed for the extent pool
			LogUtilities.log(this, "createAutoExtentPool",
					"***** 3. Create arrays and ranks needed for extent pool");

			try {
				MultipleConsoleExceptions multipleConsoleException = null;

				// When ranks are not reused, every existing array on the unit is fetched and
				// passed to the rank advisor as the exclude list, so new ranks are placed only on
				// arrays created in this run.
				Vector excludeArrays = new Vector();

				// get existing for the exclude list
				if (!this.getUseExistingRanks()) {
					// exclude existing arrays
					NIConfigQueryResult queryResult = this
							.getLogicalConfigService().getArrays(getEssID());

					multipleConsoleException = new MultipleConsoleExceptions();

					// A failed array query is reported before getResourceList is read.
					if (!queryResult.isSuccessful()) {
						multipleConsoleException
								.addConsoleException(new ConsoleException(
										CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION));
					}

					if (multipleConsoleException.getSize() > 0) {
						LogUtilities.throwError(this,
								"createAutoExtentPool(  )", /*$NON-NLS-1$*/
								"", multipleConsoleException); /*$NON-NLS-1$*/
					}

					excludeArrays = new Vector(queryResult.getResourceList());
					LogUtilities.log(this, "createAutoExtentPool",
							"# excludeArrays= " + excludeArrays);
				}

				// get arrays from ca, create arrays from essni
				LogUtilities
								.log(
										this,
										"createAutoExtentPool",
										"***** 3.1. Create arrays needed for extent pool");
				LogUtilities
								.log(
										this,
										"createAutoExtentPool",
										"# CALL getConfigAdvisor(  ).getFutureArraysForExtentPool( "
													+ ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()) + ","
													+ ourID + ","
													+ getStorageType() + "," + getRaidType() + ","
													+ getTotalStorage() + "," + getUseExistingRanks()+ " );");

				setLongRunningTaskStatus(getConsoleResource().getString(
						"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_4"));

				// The advisor proposes the arrays to create for the requested capacity. Each is
				// created in turn and failures are collected rather than stopping the loop, so one
				// bad array does not keep the others from being attempted.
				List autoArrays = this
								.getConfigAdvisor()
								.getFutureArraysForExtentPool(
										ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()),
										ourID,
										getStorageType(),
										getRaidType(),
										false,
										getTotalStorage(),getUseExistingRanks());

				LogUtilities.log(this, "createAutoExtentPool","# autoArrays= "+ autoArrays);

				multipleConsoleException = new MultipleConsoleExceptions();
				multipleConsoleException.setMaxSize(autoArrays.size());

				for (int counter = 0; counter < autoArrays.size(); counter++) {

					LogUtilities
							.log(this,
									"createAutoExtentPool",
									"# CALL getLogicalConfigService(  ).createArray( "
											+ (NIArray) autoArrays.get(counter)+ " );");
					result = getLogicalConfigService().createArray(
							(NIArray) autoArrays.get(counter));
					LogUtilities.log(this, "createAutoExtentPool",
							"# RETURN result= " 	+ result);

					if (!result.isSuccessful()) {
						multipleConsoleException
							.addConsoleException(new ConsoleException(
								CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION));
					}
				}

				// All array creation failures are reported together before rank creation begins.
				if (multipleConsoleException.getSize() > 0) {
					LogUtilities.throwError(this,"createAutoExtentPool(  )",/*$NON-NLS-1$*/
											"", multipleConsoleException); /*$NON-NLS-1$*/
				}

				// Generate the ranks
				LogUtilities
								.log(
										this,
										"createAutoExtentPool",
										"***** 3.2. Get recommended ranks from CA, create with essni");
				LogUtilities
								.log(
										this,
										"createAutoExtentPool",
										"# CALL getConfigAdvisor(  ).getFutureRanksForExtentPool( "
												+ ArraysUtilities.getEssByID(getEssDomainManager(),getEssID())
												+ "," + getExtentPool() + ","
												+ getStorageType() + ","+ getRaidType() + ","
												+ getTotalStorage() + "," + getUseExistingRanks()
												+ "," + excludeArrays + " );");

				setLongRunningTaskStatus(getConsoleResource()
									.getString(
									"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_5"));

				// Rank recommendations are computed against the created pool and the arrays that
				// now exist, minus the exclude list, so the arrays must be created first.
				List autoRanks = this
							.getConfigAdvisor()
							.getFutureRanksForExtentPool(
									ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()),
									getExtentPool(),
									getStorageType(),
									getRaidType(),
									getTotalStorage(),
									getUseExistingRanks(),
									excludeArrays,
									false);

				LogUtilities.log(this, "createAutoExtentPool",
						"# RETURN autoRanks= " + autoRanks);

				if (autoRanks.size() > 0) {

					multipleConsoleException = new MultipleConsoleExceptions();

					multipleConsoleException.setMaxSize(autoRanks.size());

					// Holds IDs only of ranks created successfully; failed ones are counted in the
					// exception batch and are neither polled nor assigned.
					Vector associatedRanks = new Vector();

					for (int counter = 0; counter < autoRanks.size(); counter++) {

						NIRank rank = (NIRank) autoRanks.get(counter);

						result = this.getLogicalConfigService().createRank(rank);

						if (!result.isSuccessful()) {
							multipleConsoleException.addConsoleException(new ConsoleException(CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION));
						}
						else {
							associatedRanks.add(result.getResourceID());
						}
					}

					LogUtilities.log(this, "createAutoExtentPool","# associatedRanks= "+associatedRanks);

					if (multipleConsoleException.getSize() > 0) {
						LogUtilities.throwError(this, "createAutoExtentPool(  )",
								"", multipleConsoleException);
					}

					LogUtilities.log(this, "createAutoExtentPool",
							"***** 3.3. Query ranks state until they are unassigned");
					setLongRunningTaskStatus(getConsoleResource().getString("LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_6"));

					NIRankID[] ranks = new NIRankID[associatedRanks.size()];

					for (int index = 0; index < associatedRanks.size(); index++) {
						ranks[index] = (NIRankID) associatedRanks.get(index);
					}

					LogUtilities.log(this, "createAutoExtentPool",
							"# ranks= " + ranks);

					boolean allAvailable = true;
					int retry = 0;

					// Polls every 3000 ms until each new rank reports configuration state 2, or
					// until the pass count reaches 50 times the rank count. With 2 ranks that is
					// up to 100 passes, about 300 seconds of sleeping.
					while (true) {
						try {
							// An interrupt only cuts a sleep short; the loop carries on to the
							// next query.
							Thread.sleep(3000);
						} catch (InterruptedException interruptedException) {
							// intentionally ignored
						}

						// The list is read by position, which relies on getRanks returning ranks
						// in the order of the ID array.
						List rankList = getLogicalConfigService().getRanks(ranks).getResourceList();
						allAvailable = true;

						for (int counter = 0; counter < associatedRanks.size(); counter++) {
							NIRank rank = (NIRank) rankList.get(counter);
							LogUtilities.log(this, "createAutoExtentPool","# rank= "+ rank);

							if (rank.getConfigurationState() != 2) {
								allAvailable = false;
							}
						}

						LogUtilities.log(this, "createAutoExtentPool","# allAvailable= "+ allAvailable);
						// Runs once per pass, after the states are checked and before the exit
						// test.
						isTerminated();

						retry++;

						if (allAvailable || retry >= 50* associatedRanks.size()) {
							LogUtilities.log(this, "createAutoExtentPool",
									"# retry= " + retry);
							break;
						}
					}

					// If the polling ends with any rank not yet in state 2, this is reported as an
					// unsuccessful configuration instead of assigning the ranks.
					if (!allAvailable) {
						LogUtilities
								.throwError(this,
										"createAutoExtentPool(  )",
										"",
										new ConsoleException(/*$NON-NLS-1$*/
												CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION))/*$NON-NLS-1$*/;
					}

					LogUtilities.log(this, "createAutoExtentPool",
							"***** 3.4. Assign ranks");

					LogUtilities
							.log(
									this,
									"createAutoExtentPool",
									"# CALL getLogicalConfigService(  ).assignRanks( "
											+ getExtentPool() + ","
											+ ranks + " );");

					setLongRunningTaskStatus(getConsoleResource().getString("LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_7"));

					// Assigns only the ranks created in this run; the results are indexed in
					// parallel with ranks.
					NIConfigResult[] results = getLogicalConfigService().assignRanks(getExtentPool(),ranks);

					LogUtilities.log(this, "createAutoExtentPool",
							"# RETURN results= " + results);

					multipleConsoleException = new MultipleConsoleExceptions();

					multipleConsoleException.setMaxSize(results.length);

					for (int counter = 0; counter < ranks.length; counter++) {

						if (!results[counter].isSuccessful()) {
							multipleConsoleException
									.addConsoleException(new ConsoleException(
											CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION));
						}
					}

					if (multipleConsoleException.getSize() > 0) {
						LogUtilities.throwError(this,
								"createAutoExtentPool(  )", "",
								multipleConsoleException);
					}
				}
			} catch (NICAException caException) {
				ce = EssUtilities
						.createConsoleExceptionfromNICAException(caException);
				ce.setHighSeverity(true);
				LogUtilities.throwError(this, "createAutoExtentPool", ce);
			} catch (NIServerException serverException) {
				ce = EssUtilities
						.createConsoleExceptionfromNIServerException(serverException);
				ce.setHighSeverity(true);
				LogUtilities.throwError(this, "createAutoExtentPool", ce);
			}
		}

		// finish
		setLongRunningTaskStatus(this.getConsoleResource().getString(
				"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_8"));
		LogUtilities.logExit(this, "createAutoExtentPool", null);
	}

	/**
	 * @param params
	 * @throws ConsoleException
	 */
	public void createCustomExtentPoolLongRunningTask(Hashtable params)
			throws ConsoleException, MultipleConsoleExceptions,
			LongRunningTaskException {
		// Custom creation first removes the rank table's listeners, so rank changes made by this
		// task are not tracked by the wizard's table. It then asks the advisor for a pool with the
		// chosen nickname, storage type and server, applies the reserve, creates the pool, reloads
		// it from the backend and assigns the ranks picked in the rank table. populateRanks must
		// have run so that getRanks and getRankIds hold the selection, and getServer must parse as
		// an integer.
		LogUtilities.logEntry(this, "createCustomExtentPool", String
				.valueOf(params));

		// need to remove the listeners so we don't track rank changes.
		getRankTableModel().removeModelEventListeners();
		
		// 1. create the extent pool (empty) through the CA

		RanksUtilities.setLongRunningTaskValues(
				"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_TITLE", this,
				getEssDomainManager(), getEssID());

		setLongRunningTaskStatus(this.getConsoleResource().getString(
				"LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_1"));

		try {
			LogUtilities
							.log(
									this,
									"createCustomExtentPool",
									"# CALL getConfigAdvisor(  ).getFutureExtentPool( "
												+ getEssID() + "," + getNickname() + "," + 
												getStorageType() +  "," + getIntValue(getServer()) + " );");

			// The server string "0" or "1" is parsed into the rank group index passed to the
			// advisor.
			setExtentPool(this.getConfigAdvisor().getFutureExtentPool(getEssID(),getNickname(),getStorageType(),getIntValue(getServer())));
																
			LogUtilities.log(this, "createCustomExtentPool","# RETURN " + getExtentPool());
			// Print values from the new extent pool
			LogUtilities.log(this, "createCustomExtentPool","# printing values from our future extent pool");
			printExtentValues(getExtentPool());

			// Same reserve-to-limit conversion as automatic creation: a reserve of 25 gives limit
			// 0.75.
			if (getReserveStorage() != FIELD_UNCHANGED) {
				float aLimit = this.getExtentLimitFromReserve(getReserveStorage());
				LogUtilities.log(this, "createCustomExtentPool","# reserve storage is: "+getReserveStorage());
				LogUtilities.log(this, "createCustomExtentPool","# extent limit is: "+aLimit);
				getExtentPool().setExtentLimitEnabled(true);
				getExtentPool().setExtentLimit(aLimit);
			}
			LogUtilities.log(this, "createCustomExtentPool","# printing values after setting extent limit");

			printExtentValues(getExtentPool());
			LogUtilities
					.log(this,
							"createCustomExtentPool",
							"# CALL getLogicalConfigService(  ).createExtentPool( "+ getExtentPool() + " )"); /*$NON-NLS-1$*/
			NIConfigResult result = getLogicalConfigService().createExtentPool(getExtentPool());
			LogUtilities.log(this, "createCustomExtentPool","# RETURN " + result); /*$NON-NLS-1$*/
			// There are three outcomes: failure, success with an ID, and success without an ID;
			// the last is also reported as unsuccessful, since the pool then cannot be reloaded.
			if (!result.isSuccessful()) {
				// If the configuration is unsuccessful.
				LogUtilities
						.throwError(
								this,
								"createCustomExtentPool",
								new ConsoleException(CfgMessageConstants.CONFIG_CREATED_UNSUCCESSFUL_EXCEPTION)); /*$NON-NLS-1$*/

			} else if (result.getResourceID()!= null)  {

				LogUtilities
						.log(this, "createCustomExtentPool",
								"# extent pool successfully created ID=" + result.getResourceID());

				// Reloaded so that the object passed to assignRanks is the stored pool rather than
				// the advisor's proposal.
				setExtentPool(this.retrieveExtentPool((NIExtentPoolID) result.getResourceID()));

				LogUtilities.log(this, "createCustomExtentPool","# Extent Pool= " + getExtentPool());

				setLongRunningTaskStatus(this.getConsoleResource().getString("LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_2"));

				// get the ranks to set in the pool
				List existingRanks = this.getRanks();
				LogUtilities.log(this, "createCustomExtentPool","# existingRanks= " + existingRanks);
				for (int counter = 0; counter < existingRanks.size(); counter++) {
					LogUtilities
							.log(this, "createCustomExtentPool",
									"# existingRanks[" + counter+ "]= "+ (NIRank) existingRanks.get(counter));
				}

				// With no ranks selected, the pool is created empty and the assignment step is
				// skipped.
				if (existingRanks.size() > 0) {
					LogUtilities
							.log(
									this,
									"createCustomExtentPool",
									"# CALL getLogicalConfigService(  ).assignRanks( "+ getExtentPool() + ","+ (NIRankID[]) this.getRankIds() + " );");
					setLongRunningTaskStatus(getConsoleResource().getString("LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_7"));

					NIConfigResult[] results = getLogicalConfigService().assignRanks(
										getExtentPool(), (NIRankID[])this.getRankIds() );

					LogUtilities.log(this, "createCustomExtentPool","# RETURN " + results);

					// Collects the resource IDs of failed assignments so the error can name which
					// ranks failed.
					Vector badResultIds = new Vector();
					for (int counter = 0; counter < results.length; counter++) {
						LogUtilities
								.log(this, "createCustomExtentPool",
										"# results[" + counter + "] = "	+ results[counter]);
						if (!results[counter].isSuccessful()) {
							LogUtilities
									.log(this, "createCustomExtentPool",
											"# received an error modifying ranks");
							badResultIds.add(results[counter].getResourceID());
						}
					}
					// need to get the series of rank IDs that are bad
					if (!badResultIds.isEmpty()) {
						LogUtilities.throwError(
								this,
								"createCustomExtentPool",
								new ConsoleException(
										CfgMessageConstants.CONFIG_UNSUCCESSFUL_EXCEPTION,
										badResultIds));
					}
					badResultIds = null;

				}
			} else {
				LogUtilities
				.throwError(
						this,
						"createCustomExtentPool: result.getResourceID() == null",
						new ConsoleException(CfgMessageConstants.CONFIG_CREATED_UNSUCCESSFUL_EXCEPTION)); /*$NON-NLS-1$*/
			}

		} catch (NIServerException e) {
			LogUtilities.throwError(
					this,
					"createCustomExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(e)); /*$NON-NLS-1$ //$NON-NLS-2$*/
		} catch (NICAException e) {
			LogUtilities.throwError(
					this,
					"createCustomExtentPool", EssUtilities.createConsoleExceptionfromNICAException(e)); /*$NON-NLS-1$ //$NON-NLS-2$*/
		}

		setLongRunningTaskStatus(getConsoleResource().getString("LAB_CREATE_SEGMENT_POOL_LONG_RUNNING_TASK_STEP_8"));
		LogUtilities.logExit(this, "createCustomExtentPool", null);
	}

	/**
	 * Initializes the model from the given parameters and loads the backend data.
	 * 
	 */
	public void populate(Hashtable params) throws ConsoleException {
		// Does nothing but log when ignorePopulate is set. Otherwise it reads the unit ID,
		// nickname number, nickname and any pre-selected type from params, then fills the RAID and
		// storage models and chooses the default server. A null params map skips the parameter
		// reading but still populates the models with whatever unit ID is already stored.
		LogUtilities.logEntry(this, "populate", null); /*$NON-NLS-1$*/
		if (!isIgnorePopulate()) {
		    if (null != params ) {
			    // A missing flag stores null, which getLaunchFromCreateRank later turns into
			    // false.
			    this.setLaunchFromCreateRank((Boolean) params.get(CreateRankSelectSegPoolStep.LAUNCH_FROM_CREATE_RANK));
		        if ( null !=  params.get("CURRENT_SELECTIONS_USR.ESSID") ) {
			        // The unit ID is stored only when present. The nickname number then comes from
			        // the params if given; otherwise the pool table is loaded for that unit and
			        // supplies it.
			        this.setEssID((NIESSID)params.get("CURRENT_SELECTIONS_USR.ESSID"));
              // check to see if we have a NicknameNumber value
              if ( null !=  params.get("nickname number") ) {
              	this.setDefaultNicknameNumber((String)params.get("nickname number"));
              } else {
              	SegPoolTableModel table = 
              	new SegPoolTableModel (
              	getEssDomainManager(), true, null, getConsoleResource());
                table.populate (getEssID());
              	this.setDefaultNicknameNumber (table.getNicknameNumber()); 
              }
              // The nickname number must be set before this point, since getDefaultNickname
              // formats from it and caches the result.
              this.setNickname(this.getDefaultNickname());
              
              // check to see if there is a pre-selected type
              if ( null !=  params.get("OSV_DEVICE_TYPE") ) {
                // A CKD device type maps to the CKD extent type and FB maps to FB; any other type
                // leaves no pre-selection.
                if (params.get("OSV_DEVICE_TYPE") instanceof NIDeviceTypeCKD) {
                  LogUtilities.log(this, "populate", "type is NIDeviceTypeCKD" );
                  this.setPreSelectedExtentType(NIExtentTypeCKD.Option);
                } else if (params.get("OSV_DEVICE_TYPE") instanceof NIDeviceTypeFB) {
                	LogUtilities.log(this, "populate", "type is NIDeviceTypeFB" );
                  this.setPreSelectedExtentType(NIExtentTypeFB.Option);
                } else {
                	LogUtilities.log(this, "populate", "type is neither CKD or FB" );
                }
              }
            }
          }
          getRaidSelModel().populate(getEssID());
          // Listeners are removed so the rank table does not react to events while the wizard is
          // being set up.
          getRankTableModel().removeModelEventListeners();
          // Without a pre-selected type the storage combo gets the selection prompt; with one it
          // is passed null for the prompt.
          if (this.getPreSelectedExtentType() == null) {
            this.getStorageComboModel().populate(getEssID(), getConsoleResource().getString("LAB_LABEL_SELECT_SEG_TYPE"));
          } else {
            this.getStorageComboModel().populate(getEssID(), null);
          }
          
          // Runs last because it needs the unit ID to query the pools, and it sets both the
          // default server and the server.
          this.getInitialBackendData();
        }
		LogUtilities.logExit(this, "populate", null); /*$NON-NLS-1$*/
	}

	/**
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 */
	public void populateByEvents() throws ConsoleException,
			MultipleConsoleExceptions {
		getRankTableModel().populateByEvents();
	}

	public void populateRaidTypeValue()  throws ConsoleException {
		LogUtilities.logEntry(this, "setTotalStorage()", null);
		int selection = getRaidSelModel().getMinSelectionIndex();
		String result = (String) getRaidSelModel().getElementAt(selection);

		// need to figure out how to get the actual raid type from here
		setRaidType(null);
	}

	/**
	 * Populates the total storage (in gigabytes) of the selected ranks.
	 * 
	 */
	public void populateRankTotalStorage()
			throws ConsoleException {
	  LogUtilities.logEntry(this, "populateRankTotalStorage", null);

		// populateRanks must have run first, since the list it stored is read here.
		Object[] ourRanks = this.getRanks().toArray();

		float tempTotalStorage = 0;

		// Each rank's gigabytes from the advisor are summed as a float and rounded half up: 272.6
		// and 272.6 give 545.2, stored as 545.
		for (int counter = 0; counter < ourRanks.length; counter++) {
			try {
				tempTotalStorage += this.getConfigAdvisor()
						.getTotalStorageGB((NIRank) ourRanks[counter]);
			} catch (NICAException caException) {
				LogUtilities
						.throwError(
								this,
								"populateRankTotalStorage",
								EssUtilities.createConsoleExceptionfromNICAException(caException));
			}
		}
		
		this.setTotalStorage(Math.round(tempTotalStorage));
		
		LogUtilities.logExit(this, "populateRankTotalStorage", null);
	}

	/**
	 * Populates the Ranks that belong to this Extent Pool.
	 * 
	 * @throws ConsoleException
	 */
	public void populateRanks() throws ConsoleException {
		LogUtilities.logEntry(this, "populateRanks", null);
		
		// The rank table's selected IDs become NIRankIDs, are queried from the backend and stored
		// as NIRank objects; the rank count comes from the table's selected row count.
		this.setRankIds(RanksUtilities.convertComparablesToNIRankIDs(this.getRankTableModel().returnSelectedIDs()));

		try {
			NIConfigQueryResult result = this.getLogicalConfigService().getRanks((NIRankID[]) this.getRankIds());

			this.setRanks(result.getResourceList());

		} catch (NIServerException serverException) {
			LogUtilities.throwError(this, "populateRanks",EssUtilities.createConsoleExceptionfromNIServerException(serverException)); 
		}
		
		this.setNumberRanks( this.getRankTableModel().getSelectedModelRowCount() );
		
		LogUtilities.logExit(this, "populateRanks", null); 
	}

	public void populateServerValue() {
		LogUtilities.logEntry(this, "populateServerValue()", null);
		// Takes the first selected index of the server combo; with SERVER_0 at index 0 and
		// SERVER_1 at index 1, the stored server is "0" or "1".
		int selection =getServerComboModel().getMinSelectionIndex();
		String result = (String) getServerComboModel().getElementAt(selection);
		setServer(result);
	}

	/**
	 * Writes the values of the extentPools attributes to the log. This is for debugging
	 * purposes only.
	 *
	 * @param ourDebugPool
	 *            - a NIExtentPool
	 */
	public void printExtentValues(NIExtentPool ourDebugPool) {
		LogUtilities.logEntry(this, "printExtentValues", null); /*$NON-NLS-1$*/
		if (null == ourDebugPool) {

			LogUtilities.log(this, "printExtentValues",
					"extent pool is null"); /*$NON-NLS-1$*/

		} else {

			// getRankGroup is logged as the server, matching how getInitialBackendData counts rank
			// groups 0 and 1.
			LogUtilities.log(this, "printExtentValues",
					"nickname:"+ ourDebugPool.getUserName()); /*$NON-NLS-1$*/

			LogUtilities.log(this, "printExtentValues",
					"storage type:"	+ ourDebugPool.getExtentType()); /*$NON-NLS-1$*/

			LogUtilities.log(this, "printExtentValues",
					"server"+ ourDebugPool.getRankGroup()); /*$NON-NLS-1$*/

			LogUtilities.log(this, "printExtentValues",
					"extent limit is: " + ourDebugPool.getExtentLimit());

		}

	}

	/**
	 * Dereferences any objects used by this model that could be referencing heavy jvm resources.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", null);
		// Each lazy model is cleared, so its getter rebuilds it if the model is used again.
		autoSelectionModel = null;
		raidSelectionModel = null;
		serverComboModel = null;
		storageComboModel = null;
		unitComboModel = null;
		try {
			// getRankTableModel builds a table model if none exists, so a table may be created
			// here only to be released before the field is cleared.
			getRankTableModel().releaseResources();
			getRankTableModel().removeModelEventListeners();
			this.rankTableModel = null;
		} catch(ConsoleException e) {
			LogUtilities.logError(this, "releaseResources(  )", e); /*$NON-NLS-1$*/
		}
		// Clearing the cached nickname lets getDefaultNickname reformat it from the current
		// number.
		defaultNickname = null;
		raidType = null;
		storageType=null;
		LogUtilities.logExit(this, "releaseResources", null);
	}

	/**
	 * @param extPoolID
	 * @throws ConsoleException
	 */
	public NIExtentPool retrieveExtentPool(NIExtentPoolID extPoolID) throws ConsoleException {
		// Queries one pool ID and returns the first element of the result list. An unsuccessful
		// query or an empty or null list is reported as a high-severity ConsoleException, and a
		// server exception is converted and reported. extPoolID must be non-null, since toString
		// is called on it for logging.
		LogUtilities.logEntry(this, "retrieveExtentPool()", extPoolID.toString());
		NIExtentPool extPool = null;
		NIExtentPoolID[] extentPoolIDs = new NIExtentPoolID[] { extPoolID };

		NIConfigQueryResult queryResult = null;
		try {
			LogUtilities.log(this, "retrieveExtentPool()", "# CALL getLogicalConfigService(  ).getExtentPools("+ extentPoolIDs + " );");
			queryResult = getLogicalConfigService().getExtentPools( extentPoolIDs );
			LogUtilities.log(this, "retrieveExtentPool()","# RETURN "+queryResult);
		} catch (NIServerException exc) {
			LogUtilities.throwError( this, "retrieveExtentPool()",
					EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}

		// We are only expecting to get back one extent pool here
		if ((queryResult != null) && queryResult.isSuccessful()) {

			List qryResult = queryResult.getResourceList();
			if ((qryResult == null) || qryResult.isEmpty()) {
				ConsoleException ce = new ConsoleException(CfgMessageConstants.QUERY_FAILURE_CA_EXCEPTION, "Null or empty query result!");
				ce.setHighSeverity(true);
				LogUtilities.throwError( this, "retrieveExtentPool()",ce);
			} else {
				extPool = (NIExtentPool) qryResult.get(0);
				LogUtilities.log(this, "retrieveExtentPool()","# extPool= "+extPool );
			}
		} else {
			ConsoleException ce = new ConsoleException( CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION);
			ce.setHighSeverity(true);
			LogUtilities.throwError( this, "retrieveExtentPool()", ce);
		}
		LogUtilities.logExit( this, "retrieveExtentPool()", extPool.toString());
		return extPool;

	}

	/**
	 * Retrieves the extent pool from the config advisor.
	 * 
	 * @throws ConsoleException
	 */
	public void retrieveFutureExtentPool() throws ConsoleException {
		LogUtilities.logEntry(this, "retrieveFutureExtentPool", null);

		try {
			// The advisor proposes a pool from the unit, nickname and storage type, and the future
			// rank count is then derived from it. Storage type, RAID type, total storage and the
			// rank reuse flag must therefore be set first.
			this.setFutureAutoSegPool(this.getConfigAdvisor().getFutureExtentPool(getEssID(),
				getNickname(), getStorageType()));
			this.retrieveFutureSegPoolValues();
		} catch (NICAException caException) {
			LogUtilities.throwError(
					this,
					"retrieveFutureExtentPool",EssUtilities.createConsoleExceptionfromNICAException(caException)); 
		} catch (NIServerException serverException) {
			LogUtilities.throwError(
					this,
					"retrieveFutureExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(serverException)); 
		}
	}

	/**
	 * Validates the requested storage.
	 * 
	 * @throws ConsoleException
	 */
	public boolean validateRequiredStorage() throws ConsoleException {
		LogUtilities.logEntry(this, "validateRequiredStorage()", null);
		boolean result = false;
		LogUtilities.log(this, "validateRequiredStorage()", "getEssID: "+ getEssID());
		LogUtilities.log(this, "validateRequiredStorage()", "getStorageType: "+ getStorageType());
		LogUtilities.log(this, "validateRequiredStorage()", "getRaidType: "+ getRaidType());
		LogUtilities.log(this, "validateRequiredStorage()", "getTotalStorage: "+ getTotalStorage());
		LogUtilities.log(this, "validateRequiredStorage()", "useExistingRanks: "+ getUseExistingRanks());
		try {

			String maxConfiguration = ""; //$NON-NLS-1$
			double maxStorage = 0.0;
			// With a storage type, the description starts with its name and a space, and the
			// advisor reports the available gigabytes for that type.
			if ( getStorageType() != null ) {
				maxConfiguration = maxConfiguration.concat ( SegPoolUtilities.createStorageTypeString 
						(this.getStorageType(), getConsoleResource()));
			    	maxConfiguration = maxConfiguration.concat(" "); //$NON-NLS-1$
				maxStorage = this.getConfigAdvisor().getAvailableStorageGBForFutureExtentPool( 
													ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()), getStorageType(), 
													getRaidType(), getUseExistingRanks());
			} else {
				/**
				 * If storageType = null, select the highest of the ckd type or 
				 * the fb type.  Don't mention what type is the higher storage. 
				 **/
				double maxStorageFB = this.getConfigAdvisor().getAvailableStorageGBForFutureExtentPool(
						ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()), NIExtentTypeFB.Option, getRaidType(),
						getUseExistingRanks());
				double maxStorageCKD = this.getConfigAdvisor().getAvailableStorageGBForFutureExtentPool(
						ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()), NIExtentTypeCKD.Option, getRaidType(),
						getUseExistingRanks());
				// With no storage type, both FB and CKD are queried and the larger figure is kept:
				// 800 for FB and 1200 for CKD give 1200. The description then holds only the RAID
				// type.
				maxStorage = maxStorageFB > maxStorageCKD ? maxStorageFB
						: maxStorageCKD;
			}
			maxConfiguration = maxConfiguration.concat (SegPoolUtilities.createRaidTypeString ( this.getRaidType(), 
				getConsoleResource() ));			
		    this.setMaxAvailableStorageConfiguration(maxConfiguration);
			this.setMaxAvailableStorage(maxStorage);
			// Passes when the available figure is at least the request: 1000.5 available and 1000
			// requested gives true, while 999.9 gives false.
			if (maxStorage < this.getTotalStorage()) {
				result = false;
			} else {
				result = true;
			}

		} catch (NICAException caException) {
			LogUtilities.throwError(
					this,
					"validateRequiredStorage",EssUtilities.createConsoleExceptionfromNICAException(caException)); 
		} catch (NIServerException serverException) {
			LogUtilities.throwError(
					this,
					"validateRequiredStorage", EssUtilities.createConsoleExceptionfromNIServerException(serverException)); 
		}
		
		return result;
	}

	/**
	 * Validates the reserved storage.
	 */
	public boolean validateReserveStorage() {
		LogUtilities.logEntry(this, "validateReserveStorage()", null); 

		boolean result = true;

		return result;
	}

	protected NIESSID getEssID() {
		return this.ourEss;
	}

	/**
	 * Retrieves a hashtable of the params necessary to initialize this model.
	 * 
	 * @return the hashtable
	 * @throws ConsoleException
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		// Only the unit ID is carried over, under the same key that populate reads it from.
		LogUtilities.logEntry(this, "getInitParams()", null); /*$NON-NLS-1$*/
		Hashtable params = new Hashtable();
		NIESSID essID = getEssID();
		if (null != essID) {
			params.put("CURRENT_SELECTIONS_USR.ESSID", essID);
		}
		LogUtilities.logExit(this, "getInitParams()",String.valueOf(params));
		return params;
	}

	/**
	 * Sets the maximum total storage (in gigabytes) available for allocation using selected
	 * configuration.
	 * 
	 * @param maxStorage
	 *            the maximum total storage (in gigabytes) available for allocation using selected
	 *            configuration.
	 */
	protected void setMaxAvailableStorage(double maxStorage) {
		LogUtilities.logEntry(this, "setMaxAvailableStorage()",
				"max storage is: " + maxStorage);
		this.maxAvailableStorage = maxStorage;
	}

	private NIConfigurationAdvisor getConfigAdvisor() {
		// A fresh lookup on each call, keyed on the current unit ID, so it reflects a later
		// setEssID.
		return getEssDomainManager().getConfigurationAdvisor(getEssID());
	}

	/**
	 * @param maxStorage
	 *            the maximum available storage to set
	 */
	private void setDefaultMaxStorage(long maxStorage) {
		LogUtilities.logEntry(this, "setDefaultMaxStorage", String.valueOf(maxStorage)); /*$NON-NLS-1$*/
		this.defaultMaxStorage = maxStorage;
	}

	private void setEssID(NIESSID essID) {
		LogUtilities.logEntry(this, "setEssID", "essid is:" + essID);
		this.ourEss = essID;
	}

	/**
	 * returns the extent limit calculated as a percentage from a supplied reserve storage percent
	 * @param reservePercent
	 * @return float: extentLimit
	 */
	private float getExtentLimitFromReserve(int reservePercent){
		LogUtilities.logEntry(this, "getExtentLimitFromReserve()", 
				"reservePercent is: "+ (float) reservePercent);
		// reservePercent 20 gives (100-20)/100 = 0.8, the fraction of the pool that may be used; 0
		// gives 1.0 and 100 gives 0.0.
		float result = ( (float) 100 - reservePercent) / (float) 100;
		LogUtilities.logEntry(this, "getExtentLimitFromReserve()", 
				"calculated extent limit is: "+ result);
		return result;
	}


	/**
	 * @param extentPool
	 *            the extent pool to set
	 */
	private void setExtentPool(NIExtentPool extentPool) {
		this.ourSegPool = extentPool;
	}

	/**
	 * @param aFutureSegPool
	 *            the future extent pool used for automatic creation
	 */
	private void setFutureAutoSegPool(NIExtentPool aFutureSegPool)  {
		LogUtilities.logEntry(this, "setFutureExtentPool()", String.valueOf(aFutureSegPool));
		this.futureSegPool=aFutureSegPool;
	}
	
	private NIExtentPool getFutureAutoSegPool() {
		// Null until retrieveFutureExtentPool stores the advisor's proposal.
		return this.futureSegPool;
	}

	/**
	 * Chooses the default server from the extents already held by the extent pools of each rank
	 * group.
	 * 
	 * @throws ConsoleException
	 */
	private void getInitialBackendData() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitialBackendData()", null); /*$NON-NLS-1$*/
		try {
			// Counts the extents already held per rank group across all pools on the unit and
			// makes the less loaded group the default. 300 extents in group 0 and 200 in group 1
			// choose "1"; a tie chooses "0", as does having no pools. Groups other than 0 and 1
			// are ignored.
			NIConfigQueryResult segPoolQuery = this.getLogicalConfigService().getExtentPools(getEssID());
			if (segPoolQuery.isSuccessful() ) {	
				int server0 = 0;
				int server1 = 0;
				List ourSegPoolResources = segPoolQuery.getResourceList();
				for (int counter = 0; counter < ourSegPoolResources.size(); counter++) {
					NIExtentPool aSegPool = (NIExtentPool)ourSegPoolResources.get(counter);
					if (aSegPool.getRankGroup() == 0) {
						server0+= aSegPool.getNumExtents();
					} else if (aSegPool.getRankGroup() == 1) {
						server1+= aSegPool.getNumExtents();
					}
				}
				if (server1 < server0) {
					this.setDefaultServer(SERVER_1);	
				} else {
					this.setDefaultServer(SERVER_0);
				}
				this.setServer(this.getDefaultServer());
			} else {
				// A failed query is turned into an exception built from its return code.
				int retCode = segPoolQuery.getCode();
				String insert = "/*Query SegmentPools*/"; //$NON-NLS-1$
				ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
				LogUtilities.throwError( this,"getInitialBackendData(  )", "", ce); /*$NON-NLS-1$*/
			}
		} catch (NIServerException serverException) {
			LogUtilities.throwError(this, "getInitialBackendData",EssUtilities.createConsoleExceptionfromNIServerException(serverException)); /*$NON-NLS-1$*/
		}	
	}
	
	private NILogicalConfigurationService getLogicalConfigService() {
		return this.getNIServices().getLogicalConfigurationService();
	}

	private NIServices getNIServices() {
		// Services are looked up per unit ID on every call, so setEssID must have run before any
		// backend access.
		return getEssDomainManager().getNIServices(this.getEssID());
	}

	private void setRanks(List aList) {
		LogUtilities.logEntry(this, "setRanks()", String.valueOf(aList));
		this.ranksList=aList;
	}

	private List getRanks() {
		return this.ranksList;
	}

	/**
	 * @param raidTypes
	 *            the supportedRaidTypes to set
	 */
	private void setSupportedRaidTypes(NIRaidType[] raidTypes) {
		LogUtilities.logEntry(this, "setSupportedRaidTypes", null); /*$NON-NLS-1$*/
		this.supportedRaidTypes = raidTypes;
	}

	/**
	 * @param segTypes
	 *            the supportedSegmentPoolTypes to set
	 */
	private void setSupportedStorageTypes(NIExtentType[] segTypes) {
		LogUtilities.logEntry(this, "setSupportedStorageTypes", null); /*$NON-NLS-1$*/
		this.supportedStorageTypes = segTypes;
	}

	/**
	 * Returns the String value of the RaidType.
	 *
	 * @param raidType
	 * @return the display string of the raid type
	 */
	private String createRaidTypeString(NIRaidType raidType) {
		// Returns an empty string for null or unrecognised RAID types; the RAID 10 and RAID 5
		// labels come from the console resources.
		String result = "";
		if (raidType instanceof NIRaidType10 ) {
			result = getConsoleResource().getString("CML_RAID_10"); //$NON-NLS-1$
		}
		if (raidType instanceof NIRaidType5) {
			result = getConsoleResource().getString("CML_RAID_5"); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * delete extent pools
	 * 
	 * @param segPoolIds
	 * @throws ConsoleException
	 */
	private void deleteExtentPools(NIExtentPoolID[] segPoolIds)
			throws ConsoleException, MultipleConsoleExceptions,
			LongRunningTaskException {
		LogUtilities.logEntry(this, "deleteExtentPools( NIExtentPoolID[] segPoolIds )" , ""); /*$NON-NLS-1$ //$NON-NLS-2$*/

		try {

			List ranks;
			for (int extentPoolCounter = 0; extentPoolCounter < segPoolIds.length; extentPoolCounter++) {

				ranks = getConfigAdvisor().getRanksInExtentPool(segPoolIds[extentPoolCounter]);

				NIRankID[] rankIDList = new NIRankID[ranks.size()];

				for (int rankCounter = 0; rankCounter < ranks.size(); rankCounter++) {
					rankIDList[rankCounter] = (NIRankID) ((NIRank) ranks.get(rankCounter)).getID();
				}

				if (rankIDList.length > 0) {

					RanksUtilities.unassignAndReserveRanks(rankIDList, this.getMode(), this, getLogicalConfigService());
				}
			}

			getLogicalConfigService().deleteExtentPool(segPoolIds);

		} catch (NICAException caException) {
			LogUtilities
					.throwError(
							this,
							"deleteExtentPools",
							EssUtilities.createConsoleExceptionfromNICAException(caException)); /*$NON-NLS-1$*/

		} catch (NIServerException serverException) {
			LogUtilities.throwError(this, "deleteExtentPools",
					EssUtilities
							.createConsoleExceptionfromNIServerException(serverException));

		}

		LogUtilities.logExit(this, "deleteExtentPools( NIExtentPoolID[] segPoolIds )", ""); /*$NON-NLS-1$ //$NON-NLS-2$*/

	}

	/**
	 * @throws ConsoleException
	 */
	private void retrieveEssId(String serializedEssId) throws ConsoleException {
		LogUtilities.logEntry(this, "retrieveEssId()", null); /*$NON-NLS-1$*/
		NIESSID anID = (NIESSID) ConsoleUtilities.restoreSerializedObject(serializedEssId);
		this.setEssID(anID);
		LogUtilities.logExit(this, "retrieveEssId()", null); /*$NON-NLS-1$*/

	}

	/**
	 * @throws ConsoleException
	 */
 	private void retrieveFutureSegPoolValues() throws NIServerException,
			NICAException, ConsoleException {

		// Asks the advisor how many new ranks a pool of the stored storage type, RAID type and
		// total storage would need, given the rank reuse flag, and stores that number as the rank
		// count.
		this.setNumberRanks(this.getConfigAdvisor().getNumberOfFutureRanksForExtentPool( 
												ArraysUtilities.getEssByID(getEssDomainManager(),getEssID()), 
												getStorageType(), 
												getRaidType(),
												getTotalStorage(), 
												getUseExistingRanks()));

	}
	
}
