package COM.ibm.storage.adsm.hsm.gui.logic;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmConnection;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmFsStatistics;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsConfiguration;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMfsStatistics;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmMgmtClass;
import COM.ibm.storage.adsm.hsm.gui.soap.HsmTsmPolicy;
import COM.ibm.storage.adsm.hsm.gui.view.DhgvClientNode;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads and saves the option data of the HSM node and file system property pages.
 * 
 */
public class DhglOptionDataController extends DBaseOptionDataController implements DscrIOptionsName
{
	/**--------------------------------------------------------------------------
	*							class members
	*---------------------------------------------------------------------------
	*/
	protected String							p_sClassName		= getClass().getName().substring(getClass().getName().lastIndexOf(".")+1);
	/**
	 * This relies on p_sClassName being declared above it, because field initializers run in
	 * textual order. If the order were swapped, the prefix would read "Entering null.".
	 */
	protected String							ENTERING			= "Entering " + p_sClassName + ".";
	protected String							INSIDE				= "" + p_sClassName + ".";
	
	/**
	 * Set only by the two constructors that take a node.
	 */
	private DhgvClientNode						p_SelectedClientNode= null;
	/**
	 * Set only by the file system constructor; it names the mount point looked up in HsmSystem.
	 */
	private String								p_sSelectedMountPoint= null;
	/**
	 * These file system fields are set only by the two-argument constructor. The Mfs objects are
	 * set only when the file system is HSM managed, and stay null otherwise.
	 */
	private HsmFileSystem						selectedHsmFileSystem = null;
	private HsmFsStatistics						currentHsmFsStatistics = null;
	/**
	 * These node-level fields are set only by the one-argument constructor. The node sections of
	 * loadOptionData depend on them.
	 */
	private HsmConfiguration					currentHsmConfiguration	= null;
	private HsmMfsStatistics					currentHsmMfsStatistics	= null;
	private HsmMfsConfiguration					currentHsmMfsConfiguration	= null;
	private HsmConnection						currentHsmConnection	= null;
	private HsmTsmPolicy						currentHsmTsmPolicy		= null;
	/**
	 * Filled by the "MCList" load, or lazily by the first ManagementClassOpt request.
	 */
	private HsmMgmtClass[]						mcList = null;
	private boolean								isExpress = false;
	private boolean								isApplication = false;
	private boolean								isOptionsSaved = false;
	
	/**--------------------------------------------------------------------------
	*							constructors
	*---------------------------------------------------------------------------
	*/
	
	/*
	 * constructor without parameters
	 */
	public DhglOptionDataController()
	{
		// Leaves every cached HSM object null. Loading or saving a known section needs one of the
		// other constructors.
		super();
	}
	
	/**
	 * Class Constructor.
	 * @param p_SelectedClientNode		The selected HSM node.
	 * @throws HsmException 
	 */
	public DhglOptionDataController(DhgvClientNode p_SelectedClientNode) throws HsmException
	{
		super();
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(ENTERING + "DhglOptionDataController(" + p_SelectedClientNode.toString() + ")");
		
		this.p_SelectedClientNode = p_SelectedClientNode;
		
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(INSIDE + "DhglOptionDataController() -> " + 
							   "Get current HsmConfiguration Object");
		
		// The node constructor reads configuration, connection and policy, but no file system
		// data. The file system sections and sendChangedPreferences need the two-argument
		// constructor.
		currentHsmConfiguration = this.p_SelectedClientNode.getHsmSystem().getConfiguration();
		
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(INSIDE + "DhglOptionDataController() -> " + 
							   "Get current HsmConnection Object");
		
		currentHsmConnection = this.p_SelectedClientNode.getHsmSystem().getTsmServerConnection();
		
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(INSIDE + "DhglOptionDataController() -> " + 
							   "Get current HsmTsmPolicy Object");
		
		currentHsmTsmPolicy = this.p_SelectedClientNode.getHsmSystem().getTsmPolicy();		
	}
	
	/**
	 * Class Constructor. for Filespace HSM properties type Page
	 * @param p_SelectedClientNode		The selected HSM node.
	 * @param p_sSelectedMountPoint		The selected mounted file system.
	 * @throws HsmException 
	 */
	public DhglOptionDataController(DhgvClientNode p_SelectedClientNode, String p_sSelectedMountPoint) throws HsmException
	{
		super();
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(ENTERING + "DhglOptionDataController()");
		
		this.p_SelectedClientNode = p_SelectedClientNode;
		this.p_sSelectedMountPoint = p_sSelectedMountPoint;
		
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(INSIDE + "DhglOptionDataController() -> " + 
							   "Get selected file system.");
		
		// The file system is looked up by its mount point. Its statistics are read next and must
		// not be null.
		selectedHsmFileSystem = this.p_SelectedClientNode.getHsmSystem().getFileSystem(this.p_sSelectedMountPoint);
		
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(INSIDE + "DhglOptionDataController() -> " + 
							   "Get current HsmFsStatistics Object");
		currentHsmFsStatistics = selectedHsmFileSystem.getFsStatistics();
		
		// Mfs statistics and configuration are fetched only for managed file systems. The load and
		// save paths check isHsmManaged before using them.
		if(currentHsmFsStatistics.isHsmManaged())
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
				DFcgTrace.trPrintf(INSIDE + "DhglOptionDataController() -> " + 
								   "FS is HSM managed, get HsmMFsConfiguration");
			currentHsmMfsStatistics = selectedHsmFileSystem.getMfsStatistics();
			currentHsmMfsConfiguration = selectedHsmFileSystem.getMfsConfiguration();
		}
	}

	/**--------------------------------------------------------------------------
	*							methods
	*---------------------------------------------------------------------------
	*/		
	/** Fills a new OptionData object with the current value of the requested option.
	 *
	 *	@param		sectionName			the name of the section the option belongs to
	 *
	 *	@param		optionName			the name of the requested option
	 *
	 *	@return		the value of the option in an OptionData object.
	 *
	 */
	@Override
	public OptionData loadOptionData(String sectionName, String optionName)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(ENTERING + "loadOptionData(" + sectionName + ", " + optionName + ")");
		
		// An unknown section or option returns this object with only the values set by its
		// constructor.
		OptionData data = new OptionData();
		
		// Fill the OptionData object
		if (sectionName.equals("GeneralNodeOpt"))
		{
			if (optionName.equals("NodeName"))
			{
				data.setOptionName("NodeName");	
				data.setAvailable(true);
			    data.setValue(currentHsmConfiguration.getNodeName());	 	    
			    data.setDefaultValue("");
				data.setMaxLength(10);
			}// end if NodeName  
			
			if (optionName.equals("NlsDataDir"))
			{
				data.setOptionName("NlsDataDir");	
				data.setAvailable(true);
			    data.setValue(currentHsmConfiguration.getDataStorageNLS());
				data.setMaxLength(256);
			}// end if NlsDataDir
			
			if (optionName.equals("DirForTsm"))
			{
				data.setOptionName("DirForTsm");	
				data.setAvailable(true);
			    data.setValue(currentHsmConfiguration.getDsmDirName());
			    data.setDefaultValue("");
				data.setMaxLength(256);
			}// end if DirForTsm
			
			if (optionName.equals("ErrorLog/PathFileName"))
			{
				data.setOptionName("ErrorLog/PathFileName");	
				data.setAvailable(true);
			    data.setValue(currentHsmConfiguration.getErrorLogName());
			    data.setDefaultValue("");
				data.setMaxLength(256);
			}// end if ErrorLog/PathFileName
			
			if (optionName.equals("ErrorProgram"))
			{
				data.setOptionName("ErrorProgram");	
				data.setAvailable(true);
			    data.setValue(currentHsmConfiguration.getErrorProgram());
			    data.setDefaultValue("");
				data.setMaxLength(256);
			}// end if ErrorProgram
			
			if (optionName.equals("MessageMode"))
			{
				data.setOptionName("MessageMode");	
				data.setAvailable(true);
				String messageMode = currentHsmConfiguration.getMessageMode();
				// "Verbose" maps to "1" and "Quiet" to "0", ignoring case. Any other mode leaves
				// the value unset.
				if(messageMode.equalsIgnoreCase("Verbose"))
					data.setValue("1");
				else if(messageMode.equalsIgnoreCase("Quiet"))
					data.setValue("0");
			    data.setDefaultValue("");
			}// end if MessageModeOption
			
		}// end if (sectionName.equals("GeneralNodeOpt"))

		if (sectionName.equals("ServerNodeOpt"))
		{
			if (optionName.equals("ServerName"))
			{
				data.setOptionName("ServerName");	
				data.setAvailable(true);
			    data.setValue(currentHsmConnection.getServerName());
			    data.setDefaultValue("");
				data.setMaxLength(256);
				data.setRestartRequired(true);
			}// end if ServerNameOption
			
			if (optionName.equals("DefaultServerName"))
			{
				data.setOptionName("DefaultServerName");	
				data.setAvailable(true);
			    data.setValue(currentHsmConfiguration.getDefServerName());
			    data.setDefaultValue("");
				data.setMaxLength(256);
				data.setRestartRequired(true);
			}// end if DefaultServerNameOption
			
			if (optionName.equals("MigrateServerName"))
			{
				data.setOptionName("MigrateServerName");	
				data.setAvailable(true);
			    data.setValue(currentHsmConfiguration.getMigServerName());
			    data.setDefaultValue("");
				data.setMaxLength(256);
				data.setRestartRequired(true);
			}// end if MigrateServerNameOption
			
			if (optionName.equals("ServerType"))
			{
				data.setOptionName("ServerType");	
				data.setAvailable(true);				
			    data.setValue(currentHsmConnection.getServerType());
			    data.setDefaultValue("");
				data.setMaxLength(20);
			}// end if ServerTypeOption
			
			if (optionName.equals("ServerVersion"))
			{
				data.setOptionName("ServerVersion");	
				data.setAvailable(true);
			    data.setValue(currentHsmConnection.getServerVersion());
			    data.setDefaultValue("");
				data.setMaxLength(10);
			}// end if ServerVersionOption
			
			if (optionName.equals("LastAccessDate"))
			{
				data.setOptionName("LastAccessDate");	
				data.setAvailable(true);
			    data.setValue(DFcgNLS.convertDateFormat(currentHsmConnection.getLastAccessDate(), "MM/dd/yy   k:mm:ss"));
			    data.setDefaultValue("");
				data.setMaxLength(20);
			}// end if LastAccessDateOption
			
			if (optionName.equals("DelBackFiles"))
			{
				data.setOptionName("DelBackFiles");	
				data.setAvailable(true);
			    data.setValue(currentHsmConnection.isBackDelete());
			    data.setDefaultValue("");
				data.setRestartRequired(true);
			}// end if DelBackFilesOption
			
			if (optionName.equals("DelArchFiles"))
			{
				data.setOptionName("DelArchFiles");	
				data.setAvailable(true);
			    data.setValue(currentHsmConnection.isArchDelete());
			    data.setDefaultValue("");
				data.setRestartRequired(true);
			}// end if DelArchFilesOption
		}// end if (sectionName.equals("ServerNodeOpt"))

		if (sectionName.equals("PolicyNodeOpt"))
		{
			if (optionName.equals("DefaultMgmtClass"))
			{
				data.setOptionName("DefaultMgmtClass");	
				data.setAvailable(true);				
			    data.setValue(currentHsmTsmPolicy.getDfltMCName());
				data.setMaxLength(10);
			}// end if DefaultMgmtClassOption
			
			if (optionName.equals("PolicyDomain"))
			{
				data.setOptionName("PolicyDomain");	
				data.setAvailable(true);				
			    data.setValue(currentHsmTsmPolicy.getDomainName());
				data.setMaxLength(10);
			}// end if PolicyDomainOption
			
			if (optionName.equals("ActivePolicySet"))
			{
				data.setOptionName("ActivePolicySet");	
				data.setAvailable(true);				
			    data.setValue(currentHsmTsmPolicy.getPolicySetName());
				data.setMaxLength(10);
			}// end if ActivePolicySetOption
			
			if (optionName.equals("ActivationDate"))
			{
				data.setOptionName("ActivationDate");	
				data.setAvailable(true);				
			    String actTimeStamp = currentHsmTsmPolicy.getActTimeStamp();
			    data.setValue(DFcgNLS.convertDateFormat(actTimeStamp, "MM/dd/yy   k:mm:ss"));
				data.setMaxLength(30);
			}// end if ActivationDateOption
			
			if (optionName.equals("MCList"))
			{
				data.setOptionName("MCList");	
				data.setAvailable(true);	
				Vector vector = new Vector();
				mcList = currentHsmTsmPolicy.getMgmtVector();
				// The fetched array is kept in mcList, so later ManagementClassOpt requests can
				// index into the same order as this vector.
				for (int i = 0; i < mcList.length; i++)
				{
					vector.add((mcList[i]).getMcName());
				}
			    data.setValue(vector);
			    data.setRestartRequired(true);
			}// end if MCListOption
		}// end if (sectionName.equals("PolicyNodeOpt"))

		if (sectionName.equals("ManagementClassOpt"))
		{			
			//Get MC index from optionName
			int mcIndex = 0;
			// Option names in this section may carry a management class index after a slash, e.g.
			// "MCName/2" gives optionName "MCName" and mcIndex 2. Tokens are read in name/index
			// pairs and the last pair wins. A name with no index after it makes nextToken throw
			// NoSuchElementException, and a non-numeric index throws NumberFormatException.
			// Without a slash, mcIndex stays 0, so the first management class is used.
			if(optionName.indexOf("/") != -1)
			{
				StringTokenizer tokenizer = new StringTokenizer(optionName, "/");
				while (tokenizer.hasMoreTokens())
				{
					optionName = tokenizer.nextToken();
					mcIndex = Integer.parseInt(tokenizer.nextToken());
				}
			}
			
			// Reuses the array fetched by an earlier "MCList" load, so indexes in this section
			// match the order of the list shown to the user. mcIndex must be within mcList.length,
			// or the array access throws.
			if(mcList == null)
				mcList = currentHsmTsmPolicy.getMgmtVector();
			
			// MC General
			if (optionName.equals("MCName"))
			{
				data.setOptionName("MCName");	
				data.setAvailable(true);				
			    data.setValue((mcList[mcIndex]).getMcName());
				data.setMaxLength(10);
			}// end if MCNameOption
			
			if (optionName.equals("Description"))
			{
				data.setOptionName("Description");	
				data.setAvailable(true);				
			    data.setValue((mcList[mcIndex]).getMcDesc());
				data.setMaxLength(256);
			}// end if DescriptionOption
			
			if (optionName.equals("SMTech"))
			{
				data.setOptionName("SMTech");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getSmTechnique()));
				data.setMaxLength(256);
			}// end if SMTech
			
			if (optionName.equals("Automig"))
			{
				data.setOptionName("Automig");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getAutoMigNonUse()));
				data.setMaxLength(256);
			}// end if AutomigOption
			
			// MC Migration
			if (optionName.equals("MigReqBackup"))
			{
				data.setOptionName("MigReqBackup");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).isMigReqBackup()));
			    data.setRestartRequired(true);
			}// end if MigReqBackupOption
			
			if (optionName.equals("Destination"))
			{
				data.setOptionName("Destination");	
				data.setAvailable(true);				
			    data.setValue((mcList[mcIndex]).getMigDestName());
				data.setMaxLength(256);
			}// end if DestinationOption
			
			// MC Backup and Archive
			if (optionName.equals("CopyType"))
			{
				data.setOptionName("CopyType");	
				data.setAvailable(true);
				
				// The vector holds only the copy groups that are defined, so it may contain one
				// entry, two, or none.
				HsmMgmtClass hmc = mcList[mcIndex];
				Vector vector = new Vector();
				
				// only backup and archive can be set
				if(hmc.isBcgDefined())
					vector.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Backup));
				
				if(hmc.isAcgDefined())
					vector.add(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_COPY_Archive));				
				
			    data.setValue(vector);
			}// end if CopyTypeOption
			
			if (optionName.equals("CopyName"))
			{
				data.setOptionName("CopyName");	
				data.setAvailable(true);				
			    data.setValue("STANDARD");
				data.setMaxLength(25);
			}// end if CopyNameOption
			
			// MC Backup and Archive copy group values
			if (optionName.equals("BackCopyFreq"))
			{
				data.setOptionName("BackCopyFreq");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getBcgFrequency()));
				data.setMaxLength(10);
			}// end if BackCopyFreqOption
			
			if (optionName.equals("ArchCopyFreq"))
			{
				data.setOptionName("ArchCopyFreq");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getAcgFrequency()));
				data.setMaxLength(10);
			}// end if ArchCopyFreqOption
			
			if (optionName.equals("BackCopyDest"))
			{
				data.setOptionName("BackCopyDest");	
				data.setAvailable(true);				
			    data.setValue((mcList[mcIndex]).getBcgDestName());
				data.setMaxLength(100);
			}// end if BackCopyDestOption
			
			if (optionName.equals("ArchCopyDest"))
			{
				data.setOptionName("ArchCopyDest");	
				data.setAvailable(true);				
			    data.setValue((mcList[mcIndex]).getAcgDestName());
				data.setMaxLength(100);
			}// end if ArchCopyDestOption
			
			if (optionName.equals("BackCopySerial"))
			{
				data.setOptionName("BackCopySerial");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getBcgCopySer()));
				data.setMaxLength(100);
			}// end if BackCopySerialOption
			
			if (optionName.equals("ArchCopySerial"))
			{
				data.setOptionName("ArchCopySerial");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getAcgCopySer()));
				data.setMaxLength(100);
			}// end if ArchCopySerialOption
			
			if (optionName.equals("BackCopyMode"))
			{
				data.setOptionName("BackCopyMode");	
				data.setAvailable(true);				
			    // The stored copy mode is shifted down by one, e.g. 1 becomes "0", to give a
			    // zero-based value.
			    data.setValue(String.valueOf((mcList[mcIndex]).getBcgCopyMode()-1));
			}// end if BackCopyModeOption
			
			if (optionName.equals("ArchCopyMode"))
			{
				data.setOptionName("ArchCopyMode");	
				data.setAvailable(true);				
			    // Same shift by one as for BackCopyMode, e.g. 2 becomes "1".
			    data.setValue(String.valueOf((mcList[mcIndex]).getAcgCopyMode()-1));
			}// end if ArchCopyModeOption
			
			if (optionName.equals("BackCopyVerExists"))
			{
				data.setOptionName("BackCopyVerExists");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getBcgVerDataExst()));
				data.setMaxLength(10);
			}// end if BackCopyVerExistsOption
			
			if (optionName.equals("BackCopyVerDeleted"))
			{
				data.setOptionName("BackCopyVerDeleted");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getBcgVerDataDltd()));
				data.setMaxLength(10);
			}// end if BackCopyVerDeletedOption
			
			if (optionName.equals("BackCopyRetExtra"))
			{
				data.setOptionName("BackCopyRetExtra");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getBcgRetXtraVers()));
				data.setMaxLength(10);
			}// end if BackCopyRetExtraOption
			
			if (optionName.equals("BackCopyRetOnly"))
			{
				data.setOptionName("BackCopyRetOnly");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getBcgRetOnlyVers()));
				data.setMaxLength(10);
			}// end if BackCopyRetOnlyOption
						
			if (optionName.equals("ArchCopyRetVer")) // this option is only for archive
			{
				data.setOptionName("ArchCopyRetVer");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf((mcList[mcIndex]).getAcgRetainVers()));
				data.setMaxLength(10);
			}// end if ArchCopyRetVerOption
			
		}// end if (sectionName.equals("ManagementClassOpt"))
		
		if (sectionName.equals("HsmPanel"))
		{
			if (optionName.equals("CheckUsageInterval"))
			{
				data.setOptionName("CheckUsageInterval");	
				data.setAvailable(true);				
			    data.setMaxValue(9999L);
				data.setValue(currentHsmConfiguration.getCheckThresholds());
				data.setDefaultValue("");
				data.setMinValue(1);
				data.setRestartRequired(true);
			}// end if CheckUsageIntervalOption
			
			if (optionName.equals("KeepFileDuration"))
			{
				data.setOptionName("KeepFileDuration");	
				data.setAvailable(true);				
			    data.setMaxValue(9999L);
				data.setValue(currentHsmConfiguration.getMigFileExpiration());
				data.setDefaultValue("");
				data.setMinValue(1);
				data.setRestartRequired(true);
			}// end if KeepFileDurationOption
			
			if (optionName.equals("ReconcileInterval"))
			{
				data.setOptionName("ReconcileInterval");	
				data.setAvailable(true);				
			    data.setMaxValue(9999L);
			    data.setValue(currentHsmConfiguration.getReconcileInterval());
				data.setDefaultValue("");
				// ReconcileInterval accepts 0, while the other intervals here start at 1.
				data.setMinValue(0);
				data.setRestartRequired(true);
			}// end if ReconcileIntervalOption
			
			if (optionName.equals("MinDaemons"))
			{
				data.setOptionName("MinDaemons");	
				data.setAvailable(true);				
			    data.setMaxValue(99L);
			    data.setValue(currentHsmConfiguration.getMinRecalld());
				data.setDefaultValue("");
				data.setMinValue(1);
				data.setRestartRequired(true);
			}// end if MinDaemonsOption
			
			if (optionName.equals("MaxDaemons"))
			{
				data.setOptionName("MaxDaemons");	
				data.setAvailable(true);				
			    data.setMaxValue(99L);
			    data.setValue(currentHsmConfiguration.getMaxRecalld());
				data.setDefaultValue("");
				// MaxDaemons starts at 2 while MinDaemons starts at 1.
				data.setMinValue(2);
				data.setRestartRequired(true);
			}// end if MaxDaemonsOption
			
			if (optionName.equals("ReconcileProcesses"))
			{
				data.setOptionName("ReconcileProcesses");	
				data.setAvailable(true);				
			    data.setMaxValue(99L);
			    data.setValue(currentHsmConfiguration.getMaxReconcile());
				data.setDefaultValue("");
				data.setMinValue(1);
				data.setRestartRequired(true);
			}// end if ReconcileProcessesOption
			
			if (optionName.equals("MigrationProcesses"))
			{
				data.setOptionName("MigrationProcesses");	
				data.setAvailable(true);				
			    data.setMaxValue(99L);
			    data.setValue(currentHsmConfiguration.getMaxThreshold());
				data.setDefaultValue("");
				data.setMinValue(1);
				data.setRestartRequired(true);
			}// end if MigrationProcessesOption
		}// end if (sectionName.equals("HsmPanel"))
		
		if (sectionName.equals("CommPanel"))
		{
			if (optionName.equals("CommMethodList"))
			{
				data.setOptionName("CommMethodList");	
				data.setAvailable(true);
				// The list is fixed at four entries and does not depend on the current connection.
				Vector vector = new Vector();
				vector.add("true");
				vector.add("false");
				vector.add("true");
				vector.add("false");
			    data.setValue(vector);
			    data.setDefaultValue("");
			}// end if CommMethodListOption
			
			if (optionName.equals("CommMethodListItemSelected"))
			{
				data.setOptionName("CommMethodListItemSelected");	
				data.setAvailable(true);					
			    // The communication method number is shifted to a zero-based list position, e.g. 1
			    // becomes "0".
			    data.setValue(String.valueOf( currentHsmConnection.getCommMethod() - 1 ));
			    data.setDefaultValue("");
			}// end if CommMethodListItemSelectedOption
			
			if (optionName.equals("TcpipPanel/ServerAddress"))
			{
				data.setOptionName("TcpipPanel/ServerAddress");	
				data.setAvailable(true);				
			    data.setMaxLength(64);
			    data.setValue(currentHsmConnection.getTcpServerAddr());
			    data.setDefaultValue("");
			    data.setRestartRequired(true);
			}// end if TcpipPanel/ServerAddress
			
			if (optionName.equals("TcpipPanel/Port"))
			{
				data.setOptionName("TcpipPanel/Port");	
				data.setAvailable(true);				
			    // Ports are limited to the range 1000 through 32767.
			    data.setMaxValue(32767L);
			    data.setValue(String.valueOf(currentHsmConnection.getTcpPortNum()));
			    data.setDefaultValue("");
				data.setMinValue(1000);
				data.setRestartRequired(true);
			}// end if TcpipPanel/Port
			
			if (optionName.equals("ShmPort"))
			{
				data.setOptionName("ShmPort");	
				data.setAvailable(true);				
			    data.setMaxValue(32767L);
			    data.setValue(String.valueOf( currentHsmConnection.getShmPortNum() ));
			    data.setDefaultValue("");
				data.setMinValue(1000);
				data.setRestartRequired(true);
			}// end if ShmPort
		}// end if (sectionName.equals("CommPanel"))
		
		if (sectionName.equals("GeneralFsInfo"))
		{
			if (optionName.equals("FsName"))
			{
				data.setOptionName("FsName");	
				data.setAvailable(true);				
			    data.setValue(currentHsmFsStatistics.getMountPoint());
			    data.setDefaultValue("");
				data.setMaxLength(256);
			}// end if FsNameOption
			
			if (optionName.equals("FsType"))
			{
				data.setOptionName("FsType");	
				data.setAvailable(true);				
			    data.setValue(currentHsmFsStatistics.getVfs());
			    data.setDefaultValue("");
				data.setMaxLength(10);
			}// end if FsTypeOption
			
			if (optionName.equals("FsSize"))
			{
				data.setOptionName("FsSize");	
				data.setAvailable(true);				
			    // Integer division by 1024 drops the remainder, e.g. a capacity of 2560 is shown
			    // as "2".
			    data.setValue(String.valueOf(currentHsmFsStatistics.getCapacity() / 1024 ));
			    data.setDefaultValue("");
				data.setMaxLength(256);
			}// end if FsSizeOption
			
			if (optionName.equals("FreeSpace"))
			{
				data.setOptionName("FreeSpace");	
				data.setAvailable(true);				
			    data.setValue(String.valueOf(currentHsmFsStatistics.getFreeSpace()));
			    data.setDefaultValue("");
			}// end if FreeSpaceOption
			
			if (optionName.equals("MigratedData"))
			{
				data.setOptionName("MigratedData");	
				data.setAvailable(true);				
			    data.setValue(currentHsmFsStatistics.isHsmManaged() ? String.valueOf(currentHsmMfsStatistics.getMigratedSpace()) : "");
			    data.setDefaultValue("");
			}// end if MigratedDataOption
			
			if (optionName.equals("FsState"))
			{
				data.setOptionName("FsState");	
				data.setAvailable(true);
				
				// The state is matched by the text of its toString(). Any state not listed below
				// leaves stateText null, and that null is stored as the value.
				String stateName = currentHsmFsStatistics.getState().toString();
				String stateText = null;
				
				if (stateName.equals("HsmFsStateActive"))
					stateText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_ACTIVE);
				else if (stateName.equals("HsmFsStateInactive"))
					stateText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_DEACTIVATED);
				else if (stateName.equals("HsmFsStateGlobalInactive"))
					stateText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_DEACTIVATED);
				if(stateName.equals("HsmFsStateUnmanaged"))
					stateText = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_FS_NOT_MANAGED);
								
				data.setValue(stateText);				
			    data.setDefaultValue("");
			    data.setMaxLength(50);
			}// end if FsStateOption
			
			if (optionName.equals("ServerName"))
			{
				data.setOptionName("ServerName");	
				data.setAvailable(true);				
			    data.setValue(currentHsmFsStatistics.isHsmManaged() ? currentHsmMfsConfiguration.getServerName() : "");
			    data.setDefaultValue("");
				data.setMaxLength(256);
			}// end if ServerNameOption
			
			// This check runs for every option of the section, not only the three below. On a file
			// system that is not HSM managed, it also marks FsName, FsType, FsSize and the other
			// values filled above as unavailable and blanks them.
			if(!currentHsmFsStatistics.isHsmManaged())
			{
				data.setAvailable(false);
				data.setValue("");
			}
			else
			{
				if (optionName.equals("HighThreshold"))
				{
					data.setOptionName("HighThreshold");	
					data.setAvailable(true);				
				    data.setValue(String.valueOf(currentHsmMfsConfiguration.getHighThreshold()));
				    data.setDefaultValue("");
				}// end if HighThresholdOption
				
				if (optionName.equals("LowThreshold"))
				{
					data.setOptionName("LowThreshold");	
					data.setAvailable(true);				
				    data.setValue(String.valueOf(currentHsmMfsConfiguration.getLowThreshold()));
				    data.setDefaultValue("");
				}// end if LowThresholdOption
				
				if (optionName.equals("Quota"))
				{
					data.setOptionName("Quota");
					long quota = currentHsmMfsConfiguration.getQuota();
					data.setAvailable(true);				
				    data.setValue(String.valueOf(quota));
				    data.setDefaultValue("");
				    data.setMinValue(0);
					data.setMaxValue(999999999L);
					data.setRestartRequired(true);
				}// end if QuotaOption
			}//end if else isHsmManaged				
		}// end if (sectionName.equals("GeneralFsInfo"))
		
		if (sectionName.equals("ThresholdFsInfo"))
		{
			// On a file system that is not HSM managed, the option is returned unavailable with an
			// empty value, and no option name is set.
			if(!currentHsmFsStatistics.isHsmManaged())
			{
				data.setAvailable(false);
				data.setValue("");
			}
			else
			{
				if (optionName.equals("HighThreshold"))
				{
					data.setOptionName("HighThreshold");	
					data.setAvailable(true);				
				    data.setValue(String.valueOf(currentHsmMfsConfiguration.getHighThreshold()));
				    data.setDefaultValue("90");
				    data.setMinValue(0);
					data.setMaxValue(100L);
				}// end if HighThresholdOption
				
				if (optionName.equals("LowThreshold"))
				{
					data.setOptionName("LowThreshold");	
					data.setAvailable(true);				
				    data.setValue(String.valueOf(currentHsmMfsConfiguration.getLowThreshold()));
				    data.setDefaultValue("80");
				    data.setMinValue(0);
					data.setMaxValue(100L);
				}// end if LowThresholdOption
			} //end if else isHsmManaged
		}// end if (sectionName.equals("ThresholdFsInfo"))
		
		if (sectionName.equals("MgmtFsInfo"))
		{
			// Same rule as ThresholdFsInfo: an unmanaged file system yields an unavailable, empty
			// option, whatever optionName is.
			if(!currentHsmFsStatistics.isHsmManaged())
			{				
				data.setAvailable(false);
				data.setValue("");
			}
			else
			{
				if (optionName.equals("Quota"))
				{
					data.setOptionName("Quota");
					long quota = currentHsmMfsConfiguration.getQuota();	
					data.setAvailable(true);				
				    data.setValue(String.valueOf(quota));
				    // The default quota is the full file system capacity, matching the fallback in
				    // saveOptionData.
				    data.setDefaultValue(String.valueOf(currentHsmFsStatistics.getCapacity()));
				    data.setMinValue(0);
					data.setMaxValue(999999999L);
					data.setRestartRequired(true);
				}// end if QuotaOption
							
				if (optionName.equals("StubSize"))
				{
					data.setOptionName("StubSize");
					int stubSize = currentHsmMfsConfiguration.getStubSize();	
					data.setAvailable(true);
					data.setMinValue(0);
					data.setMaxValue(currentHsmFsStatistics.getCapacity());
				    data.setValue(String.valueOf(stubSize));
				    data.setDefaultValue("");
				    data.setRestartRequired(true);
				}// end if StubSizeOption
				
				if (optionName.equals("BlockSize"))
				{
					data.setOptionName("BlockSize");
					int blockSize = currentHsmFsStatistics.getBlockSize();	
					data.setAvailable(true);
					data.setMinValue(0);
					data.setMaxValue(2147483647L);
				    data.setValue(String.valueOf(blockSize));
				    data.setDefaultValue("");
				    data.setRestartRequired(true);
				}// end if BlockSizeOption
				
				if (optionName.equals("FragmentSize"))
				{
					data.setOptionName("FragmentSize");
					long fragmentSize = currentHsmFsStatistics.getFragmentSize();	
					data.setAvailable(true);
					data.setMinValue(0);
					data.setMaxValue(2147483647L);
				    data.setValue(String.valueOf(fragmentSize));
				    data.setDefaultValue("");
				    data.setRestartRequired(true);
				}// end if FragmentSizeOption
				
				if (optionName.equals("PremigrateFsInfo"))
				{
					data.setOptionName("PremigrateFsInfo");
					int preMigratePercent = currentHsmMfsConfiguration.getPreMigratePercent();
					data.setAvailable(true);
					data.setValue(String.valueOf(preMigratePercent));
					// The default pre-migration percent is the gap between the thresholds, e.g.
					// high 90 and low 80 give "10". saveOptionData falls back to the same
					// difference when the field is left empty.
					int defaultPreMigPercent = currentHsmMfsConfiguration.getHighThreshold() - currentHsmMfsConfiguration.getLowThreshold();
				    data.setDefaultValue(String.valueOf(defaultPreMigPercent));
				    data.setMinValue(0);
					data.setMaxValue(100L);
				}// end if PremigrateFsInfoOption
			}//end if else isHsmManaged
		}// end if (sectionName.equals("MgmtFsInfo"))
		
		if (sectionName.equals("CandidatesFsInfo"))
		{
			// Same rule as the other file system sections: an unmanaged file system yields an
			// unavailable, empty option.
			if(!currentHsmFsStatistics.isHsmManaged())
			{
				data.setAvailable(false);
				data.setValue("");
			}
			else
			{
				if (optionName.equals("MaxCandidates"))
				{
					data.setOptionName("MaxCandidates");
					long maxCandidates = currentHsmMfsConfiguration.getMaxCandidates();	
					data.setAvailable(true);
					data.setValue(String.valueOf(maxCandidates));
					data.setDefaultValue("10000");
					// MaxCandidates accepts 9 through 9999999.
					data.setMinValue(9);
					data.setMaxValue(9999999L);
					data.setRestartRequired(true);
				}// end if MaxCandidatesOption
			}//end if else isHsmManaged
		}// end if (sectionName.equals("CandidatesFsInfo"))
		
		return data;
	}// end loadOptionData()
	
	/**
	 * Stores the entered value of a file system option in the cached
	 * HsmMfsConfiguration. An empty value falls back to the option's default.
	 * 
	 * @param sectionName  the name of the section the option belongs to
	 * @param optionName   the name of the option
	 * @param data         the data object holding the entered value
	 * 
	 * @return             always 0.
	 */
	@Override
	public short saveOptionData(String sectionName, String optionName, OptionData data)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(ENTERING + "saveOptionData(" + sectionName + ", " + optionName + ")");
		
		// the entered value as text
		String valueText = data.getValue().toString();
		
		if (sectionName.equals("ThresholdFsInfo"))
		{
			if (optionName.equals("HighThreshold"))
			{
				// The fallback 90 must match the default "90" set for this option in
				// loadOptionData.
				int number = 90;
				if(!valueText.equals(""))
					number = Integer.parseInt(valueText);
			    // This only changes the cached HsmMfsConfiguration. Nothing reaches the HSM system
			    // until sendChangedPreferences runs.
			    currentHsmMfsConfiguration.setHighThreshold(number);
			}// end if HighThresholdOption
			
			if (optionName.equals("LowThreshold"))
			{
				// The fallback 80 must match the default "80" set for this option in
				// loadOptionData.
				int number = 80;
				if(!valueText.equals(""))
					number = Integer.parseInt(valueText);
			    currentHsmMfsConfiguration.setLowThreshold(number);
			}// end if LowThresholdOption
		}// end if (sectionName.equals("ThresholdFsInfo"))
		
		if (sectionName.equals("MgmtFsInfo"))
		{
			if (optionName.equals("Quota"))
			{
				// An empty quota falls back to the file system capacity, the same value
				// loadOptionData offers as the default.
				long quota = currentHsmFsStatistics.getCapacity();
				if(!valueText.equals(""))
					quota = Long.parseLong(valueText);
			    currentHsmMfsConfiguration.setQuota(quota);
			}// end if QuotaOption
						
			if (optionName.equals("StubSize"))
			{
				int number = 0;
				if(!valueText.equals(""))
					number = Integer.parseInt(valueText);
			    currentHsmMfsConfiguration.setStubSize(number);
			}// end if StubSizeOption
			
			if (optionName.equals("PremigrateFsInfo"))
			{
				// The default is computed from the cached configuration. If HighThreshold or
				// LowThreshold were saved earlier in the same pass, their new values are used,
				// e.g. 90 - 80 gives 10. The same rule gives the default shown in loadOptionData.
				int defaultPreMigPercent = currentHsmMfsConfiguration.getHighThreshold() - currentHsmMfsConfiguration.getLowThreshold();
				int number = defaultPreMigPercent;
				if(!valueText.equals(""))
					number = Integer.parseInt(valueText);
			    currentHsmMfsConfiguration.setPreMigratePercent(number);
			}// end if PremigrateFsInfoOption
		}// end if (sectionName.equals("MgmtFsInfo"))
		
		if (sectionName.equals("CandidatesFsInfo"))
		{
			if (optionName.equals("MaxCandidates"))
			{
				// The fallback 10000 must match the default "10000" set for MaxCandidates in
				// loadOptionData.
				long maxCandidates = 10000;
				if(!valueText.equals(""))
					maxCandidates = Long.parseLong(valueText);
			    currentHsmMfsConfiguration.setMaxCandidates(maxCandidates);
			}// end if MaxCandidatesOption
		}// end if (sectionName.equals("CandidatesFsInfo"))
		
		// Every section and option, known or not, returns 0. Errors from storing values show up
		// only in sendChangedPreferences.
		return 0;
	}// end saveOptionData()
	
	/**
	 *  Sends the changed file system configuration to the HSM system.
	 *
	 *	@return the return code of setMfsConfiguration(), or the return code
	 *	        of the HsmException if it failed.
	 * 
	 */
	@Override
	public short sendChangedPreferences()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_LOGIC))
			DFcgTrace.trPrintf(ENTERING + "sendChangedPreferences()");
		
		int rc = 0;
		try
		{
			// Sends the configuration cached by saveOptionData for the file system chosen in the
			// two-argument constructor. The result is narrowed to int here and to short on return.
			rc = selectedHsmFileSystem.setMfsConfiguration(currentHsmMfsConfiguration);
		}
		catch (HsmException e)
		{
			// This trace is written whether or not the debug flag is enabled, so failures are
			// always recorded.
			DFcgTrace.trPrintf(INSIDE + "sendChangedPreferences() -> " +
							   "HsmException detected calling setMfsConfiguration(HsmMfsConfiguration) " +
							   "[message: " + e.getMessage() + ", errno: " + e.getErrno() + ", return code: " + e.getReturnCode() + "]");
			
			// catch and trace comprehensive Stack trace
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The stack trace is printed into a buffer so that it goes through DFcgTrace instead
			// of the standard error stream.
			e.printStackTrace(new PrintStream (baos));
			
			DFcgTrace.trPrintf(INSIDE + "sendChangedPreferences() -> " +
							   "Stack Trace: " + "\n" + baos.toString().trim());
			
			// The exception's return code replaces rc, so the caller sees a non-zero code from the
			// failed call.
			rc = e.getReturnCode();
		}
		return (short)rc;
	}// end sendChangedPreferences()
	
	/**
	 * Not used by this controller; there are no configuration options to send.
	 *
	 */
	@Override
	public void sendChangedConfigOptions()
	{
	}// end sendChangedConfigOptions()
	
	/**
	 * Not used by this controller.
	 *
	 * @param sSection          the name of the section
	 * @param sCfgOpt           the name of the option
	 * @param opt               the option data object
	 *
	 * @return                  always 0.
	 */
	@Override
	public short saveConfigData(String sSection, String sCfgOpt, OptionData opt)
	{
		return 0;	
	}// end saveConfigData()
	
		
	/**
	 *	Sets the initialization error flag.
	 *
	 */
	@Override
	public void setInitError(boolean p_bError) {
		this.p_bError = p_bError;
	}
	
	/**
	 *	Returns true if during initialization an error occures.
	 *
	 *	@return					True if an error occures.
	 */
	@Override
	public boolean isInitError() {
		return p_bError;
	}
	
	/**
	 *	Determine if the options panel should be started in express mode. If yes, a reduced
	 *	set of panels and option items will be shown.
	 *
	 *	@return			True if the options panel should run in express mode. False otherwise.
	 * 
	 */
	@Override
	public boolean isExpress()
	{
		return isExpress;
	}// end isExpress()
	
	/**
	 *	Set the options panel to run in the express mode.
	 *
	 *	@param expressMode	express mode if this is greater than 0.
	 * 
	 */
	@Override
	public void setExpressMode(int expressMode)
	{
		// Zero or a negative value turns express mode off.
		if(expressMode > 0)
			isExpress = true;
		else
			isExpress = false;
	}// end setExpressMode()
	
	/**
	 *	Determine if the backend should run in the application mode.
	 *
	 *	@return			True if run in application mode, false for standalone mode. 
	 * 
	 */
	@Override
	public boolean isApplication()
	{
		return isApplication;
	}// end isApplication()
	
	/**
	 *	Set the backend to run in the application mode or the standalone mode. 
	 * 
	 *	@param isApplication	is options panel used with another application or not
	 * 
	 */
	@Override
	public void setApplicationMode(boolean isApplication)
	{
		this.isApplication = isApplication;
	}// end setApplicationMode()
	
	/**
	 *	Check if the options had got saved.
	 *
	 * @return isOptionsSaved       the value of this var, is true, if options are saved, otherwise false.
	 * 
	 */
	@Override
	public boolean isOptionsSaved()
	{
		return isOptionsSaved;
	}// end isOptionsSaved()
	
	/**
	 * Set a boolean value which defines, if options had got saved
	 *
	 * @param optionsSaved  true, if options are saved, otherwise false.
	 * 
	 */
	@Override
	public void setOptionsSaved(boolean optionsSaved)
	{
		this.isOptionsSaved = optionsSaved;
	}// end setOptionsSaved()
	
	/** 
	 * Returns the XML-RPC return code, which is always 0 for this controller.
	 * 
	 * @return the XML-RPC return code.
	 * 
	 */
	public short getXmlRC()
	{
		return 0;			
	}// end getXmlRC()
}// end class DhglOptionDataController
