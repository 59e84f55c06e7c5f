package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.cli.utils.CliResourceID;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCCGFailureInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterSubordinateInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatusMasterSubordinateAssociation;
import com.ibm.storage.ess.ni.application.results.NIXDCIncrementStatus;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCOnCGBoundary;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCSubordinate;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncr;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrBox;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrCG;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrLss;
import com.ibm.storage.ess.ni.option.NIXDCQueryIncrOOSBitmap;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
	Class:		CliGlobalMirrorHandler
	Extends:	CliHandler

	Description:	This class is used to invoke the global mirror (GM i.e. xdc) related commands.
			GM commands are invoked by mapping the CLI command parameter to NI parameter.
			The NI result is converted into the CLI result by referring the mapping defined in the classInfo.

**/
// GlobalMirror
public class CliGlobalMirrorHandler extends CliHandler
{
	private MetaClass mcMetrics;
	/**
		bRemoteDevFlag: boolean

		Remote device flag passed to doCSsetup; always "true" for the commands of this class
	*/
	private boolean bRemoteDevFlag = true;

	/**
		PairIDflag is a bit map passed to doCSsetup
		selecting the candidates from which the source ID is derived
	*/
	private int PairIDflag;

	/**
		asyncOption

		array of XDC option Master or Subordinate
	*/
	private NIAsyncPPRC[] asyncOption = null;

	/**
		queryOptions

		In the query XDC increment command
		array of NIXDCQueryIncr option
	*/
	private NIXDCQueryIncr[] queryOptions = null;

	/**
		sessionID
	*/
	private NISessionID sessionID = null;

	/**
		lssID
	*/
	private NILSSID lssID;

	/**
		pairID
	*/
	private NIResourceIDPair pairID = null;

	/**
		cgInterval:int the time between CG checks for this session.
	*/
	private int cgInterval;

	/**
		drain:int the max drain time
	*/
	private int drain;

	/**
		coordinate: int Consistency Group(CG) delay
	*/
	private int coordinate;

	/**
		DEFAULT_CG_INTERVAL: default CG interval
	*/
	private static final int DEFAULT_CG_INTERVAL = 0;
	/**
		DEFAULT_DRAIN: default CG Drain Interval
	*/
	private static final int DEFAULT_DRAIN = 30;
	/**
		DEFAULT_COORDINATE: default CG delay
	*/
	private static final int DEFAULT_COORDINATE = 50;
	/**
		CliGlobalMirrorHandler

		Constructor for CliGlobalMirrorHandler
	*/
	public CliGlobalMirrorHandler()
	{
		super("CliGlobalMirrorHandler");
	}
	/**
		mkgmir

		This method issues the "startAsyncPPRC" command with options.
		@param	method	MetaMethod which the handler is to work on.
		@param	mc	MetaClass which the entity is defined from MM side.
		@exception	MetaProcessException	fail in getting the parameter values for the command
		@exception	NIServerException	fail in issuing the command to the server
		@exception	CliException		fail in creating the the ID information and the command option
	*/
	public void mkgmir(MetaMethod method, MetaClass mc)
		throws MetaProcessException, NIServerException, CliException
	{
		// 0x5 (bits 1 and 4) is used by every command that changes GlobalMirror state. The show
		// and list commands pass 0x1.
		PairIDflag = 0x5;
		doCSsetup(method, mc, bRemoteDevFlag, PairIDflag);

		// get lss & sessionID ids from the parameters
		setCommandResourceIDs();

		// command options
		asyncOption = new NIAsyncPPRC[]{NIAsyncPPRCMaster.Option};

		/* get the parameters common to mkgmir and resume gmir */
		setTimerParameters();

		executeCScmd(createMethodCreate("startAsyncPPRC"));
	}

	/*			resumegmir
	// Method to resume XDC on specified lss/sessionID and Volume pairs.
	// @param	method	the metaMethod which the handler is to work on.
	//	@param	mc	the metaClass which the entity is defined from MM parser
	// @exception	MetaProcessException	fail in getting parameter or constructing MetaInstance.
	// @exception	NIServerException	fail in issuing a command to the server.
	// @exception	CliException		fail in creating the the ID information and the command option
	*/
	public void resumegmir(MetaMethod method, MetaClass mc)
		throws MetaProcessException, NIServerException, CliException
	{
		PairIDflag = 0x5;
		doCSsetup(method, mc, bRemoteDevFlag, PairIDflag);

		// get lss & sessionID ids from the parameters
		setCommandResourceIDs();

		// command options with master option
		asyncOption = new NIAsyncPPRC[]{NIAsyncPPRCMaster.Option};

		/* get the parameters common to mkgmir and resume gmir */
		int changeParams = setTimerParameters();
		// the timer parameters have to be specified all together or not at all
		if (changeParams != 0x0 && changeParams != 0x3)
		{
			// Reached when only 1 or 2 of the 3 timer options are given. Error 433 lists all three
			// options, using their CLI names from the MM side rather than the MM names.
			StringBuffer sb = new StringBuffer();
			sb.append("-").append(getMMParameterCLIName("cginterval"));
			sb.append(", -").append(getMMParameterCLIName("coordinate"));
			sb.append(", -").append(getMMParameterCLIName("drain"));
			throw new CliException(433, sb.toString());
		}
		executeCScmd(createMethodCreate("resumeAsyncPPRC"));
	}
	/*			pausegmir
	// Method to pause XDC on specified lss/sessionID and Volume pairs.
	// @param	method	the metaMethod which the handler is to work on.
	//	@param	mc	the metaClass which the entity is defined from MM parser
	// @exception	MetaProcessException	fail in getting parameter or constructing MetaInstance.
	// @exception	NIServerException	fail in issuing a command to the server.
	// @exception	CliException		fail in creating the the ID information and the command option
	*/
	public void pausegmir(MetaMethod method, MetaClass mc)
		throws MetaProcessException, NIServerException, CliException
	{
		PairIDflag = 0x5;
		doCSsetup(method, mc, bRemoteDevFlag, PairIDflag);

		// get lss & sessionID ids from the parameters
		setCommandResourceIDs();

		String commandName = null;

		List acOptions = new ArrayList();
		acOptions.add(NIAsyncPPRCMaster.Option);
		commandName = "pauseAsyncPPRC";

		// With withsecondary, the pause also carries the CG boundary option and is sent as
		// pauseGlobalMirror. Both pause names take the pair-array form in createMethodDelete.
		if (getMMFlag("withsecondary"))
		{
			acOptions.add(NIAsyncPPRCOnCGBoundary.Option);
			commandName = "pauseGlobalMirror";
		}

		// The array holds one option, or two with withsecondary.
		asyncOption = (NIAsyncPPRC[])acOptions.toArray(new NIAsyncPPRC[acOptions.size()]);

		executeCScmd(createMethodDelete(commandName));
	}
	/**
	// rmgmir

	// This method issues the "terminate" command with options.
	// @param	method	MetaMethod which the handler is to work on.
	// @param	mc	MetaClass which the entity is defined from MM side.
	// @exception	MetaProcessException	fail in getting the parameter values for the command
	// @exception	NIServerException	fail in issuing command to the server
	// @exception	CliException		fail in creating the ID information and command option
	*/
	public void rmgmir(MetaMethod method, MetaClass mc)
		throws MetaProcessException, NIServerException, CliException
	{
		String commandName = null;
		PairIDflag = 0x5;
		doCSsetup(method, mc, bRemoteDevFlag, PairIDflag);

		// get lss & sessionID ids from the parameters
		setCommandResourceIDs();

		// set common command option
		setCommandOption();

		// if Subordinate then "terminateSubordinateAsyncPPRC"
		if (getMMFlag("subordinate"))
		{
			// force cannot be combined with subordinate. Without subordinate, force selects
			// forceTerminateAsyncPPRC.
			if (getMMFlag("force"))
				throw new CliException(425, "-force, -subordinate");

			// The subordinate terminate goes to the non-pair branch of createMethodDelete, which
			// reads idInfoPairs[0] for the ESS ID. Rejecting an empty pair list here with error
			// 638 stops that read from failing on index 0.
			if (idInfoPairs.length == 0)
				throw new CliException(638, (Object)null);

			commandName = "terminateSubordinateAsyncPPRC";
		}
		else
		{
			if (getMMFlag("force"))
				commandName = "forceTerminateAsyncPPRC";
			else
				commandName = "terminateAsyncPPRC";
		}

		executeCScmd(createMethodDelete(commandName));
	}
	/**
	// setTimerParameters

	// This method checks the command parameter & sets the timer parameter values
	// @exception	CliException fail in getting the parameter values
	// @return		int count of parameters specified
	*/
	private int setTimerParameters()
		throws CliException
	{
		int paramCount = 0;

		// A value of -1 means the option was not given, so -1 itself can never be passed as an
		// explicit timer. For example, with only drain 60 given, the method returns 1 and leaves
		// cgInterval 0, coordinate 50 and drain 60.
		cgInterval = getMMParameterInt("cginterval", true);
		coordinate = getMMParameterInt("coordinate", true);
		drain = getMMParameterInt("drain");

		if (cgInterval == -1)
			cgInterval = DEFAULT_CG_INTERVAL;
		else
			paramCount++;

		if (coordinate == -1)
			coordinate = DEFAULT_COORDINATE;
		else
			paramCount++;

		if (drain == -1)
			drain = DEFAULT_DRAIN;
		else
			paramCount++;
		// The count runs from 0 to 3, one for each timer option that was given. resumegmir accepts
		// only 0 or 3.
		return paramCount;
	}

	/**
	// setCommandResourceIDs

	// This method creates the resource IDs that will be used as a parameter of
	//	the command to be issued.
	// @exception	CliException    fail in creating the resource IDs
	// @exception	NIServerException	fail in creating the resource IDs
	*/
	private void setCommandResourceIDs()
		throws NIServerException, CliException
	{
		/* get lss&sessionID ids from mkgmir, resume */
		// create the LSSID from specified lss parameter
		String lssParam = getMMParameter("lss");
		// Only the first ID that createResID produces is used for the LSS, and likewise for the
		// session below.
		lssID = (NILSSID)(createResID(new String[]{lssParam},
						NILSSID.class, "dev_id").getResourceIDs())[0];

		// create the SessionID from specified session parameter
		String sessionParam = getMMParameter("session");
		sessionID = (NISessionID)(createResID(new String[]{sessionParam},
						NISessionID.class, "dev_id").getResourceIDs())[0];
	}
	/**
	// setCommandOption

	// This method set the common command option for the rmgmir command
	*/
	private void setCommandOption()
	{
		asyncOption = new NIAsyncPPRC[1];
		if (getMMFlag("subordinate"))
			// command for Subordinate
			asyncOption[0] = NIAsyncPPRCSubordinate.Option;
		else // if primary
			asyncOption[0] = NIAsyncPPRCMaster.Option;
	}
	/**
	// createMethodCreate

	// Method to create serviceClassMethodInfo to issue NI methods for command like mkgmir, resumeAsyncPPRC with
	// corresponding parameters and options
	// @return	ServiceClassMethodInfo	created methodInfo for the NI method.
	// @exception	MetaProcessException	fail in getting parameter or constructing MetaInstance.
	// @exception	CliException	fail in getting Information about the parameter, validate the argument
	*/
	protected ServiceClassMethodInfo createMethodCreate(String command)
		throws MetaProcessException, CliException
	{
		// get the ID array
		Class[] parameterTypes;
		Object[] parameterValues;

		// resume without timer parameters leaves the timers out
		if (!command.equals("resumeAsyncPPRC") || isTimerModified())
		{
			// parameterTypes and parameterValues must stay the same length and in the same order.
			// Each value must match the type at its index, and the int parameters are given as
			// boxed Integer values.
			parameterTypes = new Class[]{
				NISessionID.class,
				Integer.TYPE, // cg_interval
				Integer.TYPE,	// coordinate
				Integer.TYPE,	// max Drain
				NILSSID.class,
				NIResourceIDPair[].class,
				NIAsyncPPRC[].class
			};
			parameterValues = new Object[]{
				sessionID,
				new Integer(cgInterval),
				new Integer(coordinate),
				new Integer(drain),
				lssID,
				idInfoPairs,
				asyncOption
			};
		}
		else
		{
			parameterTypes = new Class[]{
				NISessionID.class,
				NILSSID.class,
				NIResourceIDPair[].class,
				NIAsyncPPRC[].class
			};
			parameterValues = new Object[]{
				sessionID, lssID, idInfoPairs, asyncOption
			};
		}
		return new ServiceClassMethodInfo(parameterTypes, parameterValues, apcService, command);
	}

	/**
	// createMethodDelete

	// Method to create serviceClassMethodInfo to issue NI methods for command like pauseAsyncPPRC, PausedGlobalMirror
	// , terminateAsyncPPRC etc with corresponding parameters and options
	// @return	ServiceClassMethodInfo	created methodInfo for the NI method.
	// @exception	CliException	fail in getting Information about the parameter, validate the argument
	*/
	protected ServiceClassMethodInfo createMethodDelete(String command)
		throws CliException
	{
		// get the device id,for the parameter of NI method
		Class[] parameterTypes;
		Object[] parameterValues;
		/* if command is "pauseAsyncPPRC", "pauseGlobalMirror",
		"terminateAsyncPPRC", "forceTerminateAsyncPPRC", pairID
		// LSS , Async PPRC option is the parameter
		*/
		if (command.equals("terminateAsyncPPRC") || command.equals("pauseAsyncPPRC") ||
			command.equals("pauseGlobalMirror") ||
			command.equals("forceTerminateAsyncPPRC"))
		{
			parameterTypes = new Class[]{
				NISessionID.class,
				NILSSID.class,
				NIResourceIDPair[].class,
				NIAsyncPPRC[].class
			};
			parameterValues = new Object[]{
				sessionID, lssID, idInfoPairs, asyncOption
			};
		}
		else
		{
			// Only terminateSubordinateAsyncPPRC reaches this branch from the commands in this
			// class. It sends the ESS of the first pair's source in place of the pair array.
			parameterTypes = new Class[]{
				NISessionID.class,
				NILSSID.class,
				NIESSID.class,
				NIAsyncPPRC[].class
			};

			parameterValues = new Object[]{
				sessionID, lssID, idInfoPairs[0].getSource().getESS(), asyncOption
			};
		}

		// create the serviceClassMethodInfo for NI method of APC service
		return new ServiceClassMethodInfo(parameterTypes, parameterValues,
						apcService, command);
	}

	/**

		getResourceInfo()

		Method to get the information of the resource from the classInfo.

		@return	Object[]	class object to call NIDeviceInfo setName()
						and information to call ResourceID factory
	*/
	protected Object[] getResourceInfo()
	{
	    // showgmiroos and showgmircg identify their resource by session ID, and every other
	    // command by LSS ID. The rest of the returned array keeps the same layout.
	    if (getCommandName().equals("showgmiroos") || getCommandName().equals("showgmircg"))
		return new Object[]{null, NISessionID.class, "pair_id"};
	    else
		return new Object[]{null, NILSSID.class, "pair_id"};
	}

	/**
	// getEnumInfo

	// Method to create the CliEnumInfo array from the NI constant.
	// @param	mmName	boolean for the mm enum name or cli ennum name
	// @return	CliEnumInfo[]	information of the Enum
	*/
	protected CliEnumInfo[] getEnumInfo(boolean mmName)
	{
		Object[][] constantList;
		// for fatalreason
		constantList = new Object[][]{
						{new Integer(6), "timeout"},
						{new Integer(10), "revflc_failed_timeout"},
						{new Integer(1), "revflc_failed"},
						{new Integer(0), "notfatal"},
						{new Integer(4), "invalidsessid"},
						{new Integer(2), "inacc_fail"},
						{new Integer(8), "concheck_not_complete"},
						{new Integer(3), "concheck_fail"},
						{new Integer(7), "comm_fail"},
						{new Integer(5), "cg_corrupted"},
						{new Integer(9), "busy_cond_prevent"}
					};
		// The names fatalReason, axdcState, failReason, failMState and failStatus must match the
		// names that createMetaInstance looks up through classInfo.getEnumInfo.
		CliEnumInfo paramFatalReason = new CliEnumInfo("fatalReason", constantList, mmName);

		// for Strings of enum axdcState in MM side
		constantList = new Object[][]{
						{new Integer(3), "fatal"},
						{new Integer(4), "pausing"},
						{new Integer(2), "paused"},
						{new Integer(1), "running"},
						{new Integer(5), "unowned"},
						{new Integer(6), "recovering"},
						{new Integer(7), "paused_with_secondary_consistency"},
						{new Integer(8), "pause_with_secondary_consistency_in_progress"},
						{new Integer(9), "paused_because_resume_failed"}
					};
		CliEnumInfo paramAxdcState = new CliEnumInfo("axdcState", constantList, mmName);

		// for failreason
		constantList = new Object[][]{
						{new Integer(17),"Volumes not Ready For Resync"},
{new Integer(18),"Volumes Not in Simplex Mode"},
{new Integer(19),"Volumes in Long Busy State"},
{new Integer(21),"Volumes Suspended with Pinned Data"},
{new Integer(22),"Invalid Secondary Volume Address"},
{new Integer(27),"Volumes Not in Remote Mirror and Copy Pair"},
{new Integer(28),"Volumes Still in Copy Pending State"},
{new Integer(34),"Volume Status Cannot Be Determined"},
{new Integer(38),"Volume Pairs Mismatch in Capacity or Type"},
{new Integer(55),"Code Load in Progress"},
{new Integer(81),"Path Limits Exceeded"},
{new Integer(82),"Channel Extender Error"},
{new Integer(83),"Invalid SSID"},
{new Integer(84),"Secondary Controller Cache Not Enabled or NVS Not Available"},
{new Integer(85),"Path Establish Failed"},
{new Integer(86),"Pair Establish Failed Due to Pinned Data"},
{new Integer(87),"Write Prohibited Due to Volumes Suspended"},
{new Integer(88),"Conflict with Existing Remote Mirror and Copy Pair on Volumes"},
{new Integer(89),"Path in Use by Other Pairs"},
{new Integer(90),"Communication to Secondary Timed Out"},
{new Integer(96),"Target Volume Already Online to a Host"},
{new Integer(98),"LSS Mismatch"},
{new Integer(101),"Volumes Already or Cannot be Reserved"},
{new Integer(112),"Peer-to-Peer Remote Copy Secondary Terminated"},
{new Integer(128),"Global Command is Disabled on Interface"},
{new Integer(130),"Pair Relationship Count Maxed Out"},
{new Integer(131),"Battery Feature not Installed"},
{new Integer(132),"Incompatible Volumes (Different LSS or Capacity)"},
{new Integer(133),"Target Already  Remote Mirror and Copy or Global Mirror Primary"},
{new Integer(134),"Feature not Installed"},
{new Integer(135),"Volumes Already in Use"},
{new Integer(138),"Volumes Not in Persistent FlashCopy Relationship for Restore"},
{new Integer(139),"Citical Mode Invalid for Non-Metro Mirror"},
{new Integer(140),"FlashCopy Initialize in Progress"},
{new Integer(141),"Volume Already in FlashCopy Relationship"},
{new Integer(143),"Volume Already a FlashCopy Target"},
{new Integer(148),"Inband Path Not Available"},
{new Integer(150),"Transition Between Modes Disallowed"},
{new Integer(151),"Volumes Still in Relationship with Other Volumes"},
{new Integer(152),"Establish FlashCopy Incremental Peer-to-Peer Remote Copy Device in Incorrect Peer-to-Peer Remote Copy State"},
{new Integer(153),"Action not Supported"},
{new Integer(154),"Internal Error"},
{new Integer(155),"Target Reserved"},
{new Integer(156),"FlashCopy Relationships on ESS Maxed Out"},
{new Integer(157),"FlashCopy Relationships on Volume Maxed Out"},
{new Integer(160),"FlashCopy Source not Remote Mirror and Copy Pair Target"},
{new Integer(161),"Source or Destination Ports not Unique"},
{new Integer(162),"ESCON and FCP Paths Mixed"},
{new Integer(163),"Invalid WWNN for ESS"},
{new Integer(164),"FCAL invalid for FCP path"},
{new Integer(165),"FlashCopy Operations Invalid for Extents"},
{new Integer(166),"FlashCopy Targets Maxed Out"},
{new Integer(167),"FlashCopy Target Already in Use"},
{new Integer(168),"FlashCopy Maximum Number of Relationships Exeeded"},
{new Integer(169),"FlashCopy Establish Inhibited on This Volume"},
{new Integer(173),"Volumes Inaccessible or in Offline State"},
{new Integer(174),"FlashCopy Target Aleady in Use"},
{new Integer(175),"FlashCopy Source Already in Use"},
{new Integer(176),"Establish ESCON Path on FCP Configured Port"},
{new Integer(177),"Establish FCP Path on FICON Configured Port"},
{new Integer(178),"Path Withdraw from Port with Incompatible Path"},
{new Integer(179),"Path Establish on Port with Incompatible Path"},
{new Integer(180),"Target Bitmap not All Zeros"},
{new Integer(181),"No volume 0 Exists on Secondary LSS"},
{new Integer(182),"Action Prohibited by Existing FlashCopy State"},
{new Integer(183),"Volumes Managed by VM_MINIDISK"},
{new Integer(184),"Invalid Revertible Relationship"},
{new Integer(188),"FRR Still in Progress"},
{new Integer(191),"Already in Failover or Failback Mode"},
{new Integer(192),"Mismatch with Existing Primary for the Volume"},
{new Integer(193),"Volume not Full Duplex Metro Mirror Secondary"},
{new Integer(194),"Mismatch with Existing Pimary for the Volume"},
{new Integer(195),"Volume not a Suspended  Remote Mirror and Copy Primary"},
{new Integer(196),"Global Mirror Consistency Cannot be Maintained"},
{new Integer(197),"Volumes Still Exist in the Session"},
{new Integer(198),"Cascading Secondary May not be Primary in a Metro Mirror"},
{new Integer(199),"Volume Previously not Established with Cascading Option"},
{new Integer(200),"Cascading Primary in Existing Global Mirror Relationship"},
{new Integer(201),"Session Already Open or Maxed Out"},
{new Integer(202),"Volumes Already in the Session"},
{new Integer(51968),"Session not Open"},
{new Integer(51969),"Add a compatibility volume into a session with MT format volume inside"},
{new Integer(51970),"Add a MT format volume into a session with compatibility volume inside"},
{new Integer(51971),"Session has no info about the MT format volume needed to be removed"},
{new Integer(51972),"Session has no info about the MT format secondary volume needed to be removed"},
{new Integer(51973),"MT volumes joined in session without secondary volume info specified"},
{new Integer(204),"Session or Session Members not in Correct State"},
{new Integer(205),"Session not in Correct State for FlashCopy"},
{new Integer(206),"Global Mirror Pause/Terminate with Secondary Error"},
{new Integer(208),"Paths Do not Exist for Specified Topology"},
{new Integer(209),"Master Process Already Running"},
{new Integer(210),"Configuration Specified Does Not Exist or LSS Incorrect"},
{new Integer(211),"Masters Maxed Out"},
{new Integer(212),"Master ESS Sequence Number or Session ID Mismatch"},
{new Integer(214),"Previous Global Mirror Command Still in Process"},
{new Integer(215),"Internal Structure Not Available for Update"},
{new Integer(216),"Termination Would Compromise the Consistent Copy of the Data"},
						{new Integer(-1099956124), "Operation Rejected for an Assigned Alias Device"},
						{new Integer(2), "Communication Path Error"},
						{new Integer(1024), "Invalid Parameter"},
						{new Integer(61469), "Long Busy"},
						{new Integer(4), "Max Drain Time Exceeded"},
						{new Integer(5), "Subordinate Has No Session"},
						{new Integer(6), "Session Number Mismatch"},
						{new Integer(7), "Max Collision Sidefile Size Exceeded"},
						{new Integer(8), "Session with z/OS Sysplex Name but Invalid Sysplex Time"},
						{new Integer(3), "Members in Incorrect State"},
						{new Integer(1), "Not Accessible"},
						{new Integer(61445), "Temporarily Unavailable"},
						{new Integer(28672), "Microcode Logic"},
						{new Integer(65535), "Unknown"}
					};
		CliEnumInfo paramFailReason = new CliEnumInfo("failReason", constantList, mmName);

		// for master state
		constantList = new Object[][]{
						{new Integer(11), "Global Mirror Paused"},
						{new Integer(3), "Between CG Formations"},
						{new Integer(6), "Drain in Progress"},
						{new Integer(14), "Error Recovery"},
						{new Integer(7), "Established FlashCopy Revert in Progress"},
						{new Integer(13), "Fatal Global Mirror"},
						{new Integer(1), "Pause Term Global Mirror in Progress"},
						{new Integer(12), "Post Consistency Group Task"},
						{new Integer(2), "Resume Global Mirror in Progress"},
						{new Integer(8), "Withdraw FlashCopy Commit in Progress"},
						{new Integer(10), "Withdraw FlashCopy Revert in Progress"},
						{new Integer(9), "Global Mirror complete in Progress"},
						{new Integer(4), "Global Mirror Run in Progress"},
						{new Integer(5), "Global Mirror Start Increment in Progress"}
					};
		CliEnumInfo paramFailMState = new CliEnumInfo("failMState", constantList, mmName);

		// for status byte
		constantList = new Object[][]{
						{new Integer(17), "Error"},
						{new Integer(18), "Failover or IML"},
						{new Integer(16), "No Error"}
					};
		// Code 17 is the "Error" status that createMetaInstance tests before it shows the failure
		// details.
		CliEnumInfo paramFailStatus = new CliEnumInfo("failStatus", constantList, mmName);


		return new CliEnumInfo[]{paramFatalReason, paramAxdcState,
			paramFailReason, paramFailMState, paramFailStatus};
	}

	/**

		createMetaInstance()

		Method to construct MetaInstances from the registered MetaClass structure and the results
		from methods of Service classes.
		@param	mcls	the MetaClass to create MetaInstance.
		@return	MetaInstance[]	array of constructed MetaInstances.

		@exception	MetaProcessException	in case of fail in setting values to the properties
		@exception	CliException			in the case of the unexpected NI result or multiple masters
	*/
	protected MetaInstance[] createMetaInstance(MetaClass mcls)
		throws MetaProcessException, CliException
	{
		// resource id of the session parameter
		CliResourceID resourceID = null;
		NIAsyncPPRCStatus parsList;
		MetaClass instanceClass = mcls;
		String masterID = null;
		String masterIds = null;
		NISessionID masterSession;
		NIAsyncPPRCCGFailureInfo cgFailureInfo = null;
		String failPrefix = "";

		// get LSS ID & session Id in the case of remote
		lssID = (NILSSID)idInfo.getResourceIDs()[0];
		// The session resource ID is built even when no session was given, because its ESS ID is
		// used in the error messages below.
		String sessionParam = getMMParameter("session").trim();
		resourceID = createResID(new String[]{sessionParam},
					NISessionID.class, "dev_id");

		try
		{
			// get the status details for the session in the given lss
			// if session mentioned get for the mpecific session otherwise for all the sessions in that lss.
			if (isParameterSpecified("session"))
			{
				// create the SessionID from specified session parameter
				NISessionID sessionID = (NISessionID)(resourceID.getResourceIDs())[0];

				parsList = apcService.queryAsyncPPRC(lssID, sessionID);
			}
			else
				parsList = apcService.queryAsyncPPRC(lssID);
		}
		catch (Exception e)
		{
			// Any failure of the query becomes CLI error 200 for this LSS, before checkNIResult
			// looks at the result.
			throw new CliException(e, 200, lssID);
		}

		checkNIResult(parsList, lssID);

		// create new CLI MetaInstance
		MetaInstance[] metaInstances = new MetaInstance[1];
		// In metrics mode the instance uses the CliGlobalMirror_Perf_Metrics class, and every
		// property name below is looked up on that class.
		if (flagMetrics)
		{
			instanceClass = mm.getMotherProvider().getClassByName("CliGlobalMirror_Perf_Metrics");

		}
		metaInstances[0] = new MetaInstance(instanceClass, null, getObserver());


		// the data of the masters or subordinates is inaccessible
		if (parsList.inaccessibleData() || parsList.dataInaccessibleForMasters() ||
			parsList.subordDataInaccessible())
			throw new CliException(503, new Object[]{resourceID.getESSID().toString()});
		else if (parsList.isNotConfigured())
		{
			// report the missing session if one was asked for, otherwise the missing global mirror
			if (isParameterSpecified("session"))
				throw new MetaProcessException(mm, "syntax.objectnotexist",
										new Object[]{mm.getCLIName() + ":",
										"GlobalMirror session " + sessionParam + " on " + resourceID.getESSID().toString()});
			else
				throw new MetaProcessException(mm, "syntax.objectnotexist",
										new Object[]{mm.getCLIName() + ":",
										"GlobalMirror on " + resourceID.getESSID().toString()});
		}

		// The two counts are checked together. If both are zero the GlobalMirror is reported as
		// not existing, and if their sum is above 1 error 502 is thrown. Past that check, exactly
		// one master or one association is processed into the single instance.
		int pprcMasterCnt = parsList.getNumberOfMasters();
		int mstSubordAssnCnt = parsList.getNumberMasterSubordinateAssociations();

		if (pprcMasterCnt == 0 && mstSubordAssnCnt == 0)
			throw new MetaProcessException(mm, "syntax.objectnotexist",
									new Object[]{mm.getCLIName() + ":",
									"GlobalMirror on " + resourceID.getESSID().toString()});
		// not currently supporting multiple masters, so throw exception
		if ((pprcMasterCnt + mstSubordAssnCnt) > 1)
		{
			throw new CliException(502, (Object[])null);
		}

		// mst/ Subordinate association count may be non zero
		if (mstSubordAssnCnt > 0 && !flagMetrics)
		{

			// Associations are shown only outside metrics mode, and only the ones that report
			// success. Their master IDs are uppercased.
			Enumeration mstSubordAssnEnum = parsList.getMasterSubordinateAssociations();
			while (mstSubordAssnEnum.hasMoreElements())
			{
				NIAsyncPPRCStatusMasterSubordinateAssociation mstSubord = (NIAsyncPPRCStatusMasterSubordinateAssociation)mstSubordAssnEnum.nextElement();

				if (mstSubord.isSuccessful())
				{
					metaInstances[0].addProperty(instanceClass.getPropertyByName("master_sid"),
							"0x" + CliHandlerCommon.toHexText(mstSubord.getSessionID().getSessionNumber(), 2));
					masterID = "IBM." + mstSubord.getControlUnitType().toUpperCase() +
							"-" + mstSubord.getPlantOfManufacture().toUpperCase() +
							mstSubord.getOwningAXDCMasterSequence().toUpperCase();
					metaInstances[0].addProperty(instanceClass.getPropertyByName("master_id"), masterID);
				}
			}
		}
		if (pprcMasterCnt > 0)
		{
			Enumeration master = parsList.getPPRCMasterInfoEnum();
			while (master.hasMoreElements())
			{
				NIAsyncPPRCMasterInfo pprcMaster = (NIAsyncPPRCMasterInfo)master.nextElement();

				// locate the attributes and set them
				masterID = "IBM." + pprcMaster.getControlUnitType() + "-" +
						pprcMaster.getPlantOfManufacture() + pprcMaster.getMasterCUSequenceNum();

				// Masters are joined with commas. Because more than one master is rejected above,
				// masterIds ends up with a single entry of the form
				// IBM.<type>-<plant><sequence>/<master LSS hex text>.
				if (masterIds == null)
					masterIds = "";
				else
					masterIds = masterIds + ",";
				masterIds = masterIds + masterID + "/" + CliHandlerCommon.toHexText(pprcMaster.getMasterLSS(), 2);

				if (!flagMetrics)
				{
					// For an unowned or recovering session, the counters, fatal reason and
					// timestamps are skipped. The session ID, state and timers are still shown.
					if (!pprcMaster.isAXDCSessionUnowned() && !pprcMaster.isAXDCSessionRecovering())
					{
						metaInstances[0].addProperty(instanceClass.getPropertyByName("mastercnt"),
								Integer.toString(pprcMasterCnt));
						metaInstances[0].addProperty(instanceClass.getPropertyByName("fatal_reason"),
								classInfo.getEnumInfo("fatalReason").getString(new Integer(pprcMaster.getAXDCFatalReason())));
						metaInstances[0].addProperty(instanceClass.getPropertyByName("cur_time"), CliHandlerCommon.getDateAndTimeText(pprcMaster.getCurrentTimestamp()));

						// A last-success time of -1 ms means no consistency group has formed yet.
						// In that case cg_time is left unset instead of being formatted.
						if (pprcMaster.getLastSuccessfulCGFormTimestamp().getTime().getTime() != -1)
							metaInstances[0].addProperty(instanceClass.getPropertyByName("cg_time"), CliHandlerCommon.getDateAndTimeText(pprcMaster.getLastSuccessfulCGFormTimestamp()));
						metaInstances[0].addProperty(instanceClass.getPropertyByName("successCGRate"), Integer.toString(pprcMaster.getPercentageCGFormAttemptsSuccess()));
						// fcseqnum is skipped when the ESS type string is "2105".
						if (!lssID.getESS().getType().equals("2105"))
							metaInstances[0].addProperty(instanceClass.getPropertyByName("fcseqnum"), "0x" + CliHandlerCommon.toHexText(pprcMaster.getFLCSequenceNumber(), 8));
					}
					masterSession = pprcMaster.getSessionID();
					metaInstances[0].addProperty(instanceClass.getPropertyByName("master_sid"),
								"0x" + CliHandlerCommon.toHexText(masterSession.getSessionNumber(), 2));
					metaInstances[0].addProperty(instanceClass.getPropertyByName("copy_state"),
							classInfo.getEnumInfo("axdcState").getString(new Integer(pprcMaster.getAXDCConsistencyState())));
					metaInstances[0].addProperty(instanceClass.getPropertyByName("cg_interval"),
							Integer.toString(pprcMaster.getCGIntervalTime()));
					metaInstances[0].addProperty(instanceClass.getPropertyByName("xdc_interval"),
							Integer.toString(pprcMaster.getXDCMaxCoordInterval()));
					metaInstances[0].addProperty(instanceClass.getPropertyByName("cg_drain"),
						Integer.toString(pprcMaster.getMaxCGDrainTime()));
					metaInstances[0].addProperty(instanceClass.getPropertyByName("master_id"),
						classInfo.getIDText(lssID.getESS(), true));
					metaInstances[0].addProperty(instanceClass.getPropertyByName("subor_count"),
								Integer.toString(pprcMaster.getNumSubordinateAssociatons()));
					String masterSubordinateAssociationPathsText = getMasterSubordinateAssociationPathsText(masterID,
										pprcMaster.getSubordinateAssociations());
					// The mastsubo_lssid property is added only if the master has at least one
					// subordinate association.
					if (!masterSubordinateAssociationPathsText.equals(""))
						metaInstances[0].addProperty(instanceClass.getPropertyByName("mastsubo_lssid"), masterSubordinateAssociationPathsText);
				}
				if (flagMetrics)
				{
					if (!pprcMaster.isAXDCSessionUnowned() && !pprcMaster.isAXDCSessionRecovering())
					{
						metaInstances[0].addProperty(instanceClass.getPropertyByName("failCGCnt"), Integer.toString(pprcMaster.getNumUnsuccessfulCGs()));
						metaInstances[0].addProperty(instanceClass.getPropertyByName("successCGCnt"), Integer.toString(pprcMaster.getNumSuccessfulCGs()));
						metaInstances[0].addProperty(instanceClass.getPropertyByName("successCGRate"), Integer.toString(pprcMaster.getPercentageCGFormAttemptsSuccess()));
						metaInstances[0].addProperty(instanceClass.getPropertyByName("failAfterLast"), Integer.toString(pprcMaster.getUnsuccessfulCGFormAttemptsSinceLastSuccess()));
						// set timer info only if it is present
						if (pprcMaster.getLastSuccessfulCGFormTimestamp().getTime().getTime() != -1)
							metaInstances[0].addProperty(instanceClass.getPropertyByName("timeLastSucc"), CliHandlerCommon.getDateAndTimeText(pprcMaster.getLastSuccessfulCGFormTimestamp()));
						// The loop fills the first, most recent and previous failure in that
						// order. The matching prefix builds names such as firstFailStatus or
						// lastFailCU, so these prefixes must match the property names of the
						// metrics class. The default case is never reached.
						for (int i = 0; i < 3; i++)
						{
							switch (i)
							{
							case 0:
								cgFailureInfo = pprcMaster.getFirstCGFailureInfo();
								failPrefix = "firstFail";
								break;
							case 1:
								cgFailureInfo = pprcMaster.getMostRecentCGFailureInfo();
								failPrefix = "lastFail";
								break;
							case 2:
								cgFailureInfo = pprcMaster.getPreviousCGFailureInfo();
								failPrefix = "prevFail";
								break;
							default:
								break;
							}

							metaInstances[0].addProperty(instanceClass.getPropertyByName(failPrefix + "Status"),
										classInfo.getEnumInfo("failStatus").getString(new Integer(cgFailureInfo.getStatus())));
							// status 17 is "Error"
							if (cgFailureInfo.getStatus() == 17)
							{
								// The CU, LSS, reason and master state are added only for status
								// 17. Other statuses, such as 16 "No Error", leave these four
								// properties unset.
								metaInstances[0].addProperty(instanceClass.getPropertyByName(failPrefix + "CU"),
										"IBM." + cgFailureInfo.getControlUnitType() + "-" + cgFailureInfo.getPlantOfManufacture() + cgFailureInfo.getESSSequence());
								// A failing LSS of 0xff is shown as "Not Available" instead of as
								// hex text.
								int failingLss = cgFailureInfo.getFailingLSS();
								metaInstances[0].addProperty(instanceClass.getPropertyByName(failPrefix + "LSS"),
									failingLss == 0xff ? "Not Available" : "0x" + CliHandlerCommon.toHexText(cgFailureInfo.getFailingLSS(), 2));
								metaInstances[0].addProperty(instanceClass.getPropertyByName(failPrefix + "Reason"),
										classInfo.getEnumInfo("failReason").getString(new Integer(cgFailureInfo.getErrorReason())));
								metaInstances[0].addProperty(instanceClass.getPropertyByName(failPrefix + "MState"),
										classInfo.getEnumInfo("failMState").getString(new Integer(cgFailureInfo.getMasterState())));
							}
						}
					} // if not recovering or unowned
					metaInstances[0].addProperty(instanceClass.getPropertyByName("coordTime"),
										Integer.toString(pprcMaster.getXDCMaxCoordInterval()));
					metaInstances[0].addProperty(instanceClass.getPropertyByName("intervTime"),
										Integer.toString(pprcMaster.getCGIntervalTime()));
					metaInstances[0].addProperty(instanceClass.getPropertyByName("drainTime"),
										Integer.toString(pprcMaster.getMaxCGDrainTime()));
				}
			}
			// pair_id is set once after the loop, from the joined master IDs, and only when a
			// master exists.
			metaInstances[0].addProperty(instanceClass.getPropertyByName("pair_id"), masterIds);
		}
		return metaInstances;
	}
	/**

	// createMetaInstanceForList

	// Method to construct MetaInstances from the registered MetaClass structure & the results
	// from methods of Service classes for the lsgmir list command

	// @param	mcls	the MetaClass to create MetaInstance.
	// @return	MetaInstance[]	array of constructed MetaInstances.

	// @exception	MetaProcessException	in case of fail in setting values to the properties
	// @exception	CliException			in the case of the unexpected NI result
	*/
	protected MetaInstance[] createMetaInstanceForList(MetaClass mcls, String[] queryCols)
		throws MetaProcessException, CliException
	{
		// resource id of the session parameter
		CliResourceID resourceID = null;
		NIAsyncPPRCStatus parsList = null;
		Vector vMetaInstances = new Vector();
		NISessionID mstSesnId = null;
		String mstLSSNum;
		String masterID;
		MetaClass instanceClass = mcls;

		// get LSS ID & session Id in the case of remote
		lssID = (NILSSID)idInfo.getResourceIDs()[0];

		String sessionParam = getMMParameter("session").trim();
		resourceID = createResID(new String[]{sessionParam},
					NISessionID.class, "dev_id");

		try
		{
			// get the status details for the session in the given lss
			// if session mentioned get for the mpecific session otherwise for all the sessions in that lss.
			if (isParameterSpecified("session"))
			{
				// create the SessionID from specified session parameter
				NISessionID sessionID = (NISessionID)(resourceID.getResourceIDs())[0];

				parsList = apcService.queryAsyncPPRC(lssID, sessionID);
			}
			else
				parsList = apcService.queryAsyncPPRC(lssID);
		}
		catch (Exception e)
		{
			throw new CliException(e, 200, lssID);
		}

		checkNIResult(parsList, lssID);

		// the data of the masters or subordinates is inaccessible
		if (parsList.inaccessibleData() || parsList.dataInaccessibleForMasters() ||
			parsList.subordDataInaccessible())
			throw new CliException(503, new Object[]{resourceID.getESSID().toString()});
		else if (parsList.isNotConfigured())
		{
			// report the missing session only if one was asked for
			if (isParameterSpecified("session"))
				throw new MetaProcessException(mm, "syntax.objectnotexist",
										new Object[]{mm.getCLIName() + ":",
										"GlobalMirror session " + sessionParam + " on " + resourceID.getESSID().toString()});
			else
				return null;
		}

		int pprcMasterCnt = parsList.getNumberOfMasters();
		int mstSubordAssnCnt = parsList.getNumberMasterSubordinateAssociations();

		// Unlike showgmir, a list with no master and no association returns null instead of
		// failing. There is also no limit of one master, so one instance is made for each
		// successful association and for each master.
		if (pprcMasterCnt == 0 && mstSubordAssnCnt == 0)
			return null;
		// mst/ Subordinate association count may be non zero
		if (mstSubordAssnCnt > 0)
		{

			Enumeration mstSubordAssnEnum = parsList.getMasterSubordinateAssociations();
			while (mstSubordAssnEnum.hasMoreElements())
			{
				NIAsyncPPRCStatusMasterSubordinateAssociation mstSubord = (NIAsyncPPRCStatusMasterSubordinateAssociation)mstSubordAssnEnum.nextElement();
				if (mstSubord.isSuccessful())
				{
					// create new CLI MetaInstance
					MetaInstance mi = new MetaInstance(instanceClass, null, getObserver());
					mi.addProperty(instanceClass.getPropertyByName("master_sid"),
							"0x" + CliHandlerCommon.toHexText(mstSubord.getSessionID().getSessionNumber(), 2));
					masterID = "IBM." + mstSubord.getControlUnitType().toUpperCase() +
							"-" + mstSubord.getPlantOfManufacture().toUpperCase() +
							mstSubord.getOwningAXDCMasterSequence().toUpperCase();
					mi.addProperty(instanceClass.getPropertyByName("master_id"), masterID);
					vMetaInstances.add(mi);
				}
			}
		}
		if (pprcMasterCnt > 0)
		{
			NIAsyncPPRCMasterInfo pprcMaster;
			MetaInstance mi;
			Enumeration master = parsList.getPPRCMasterInfoEnum();
			while (master.hasMoreElements())
			{
				pprcMaster = (NIAsyncPPRCMasterInfo)master.nextElement();
				// get the master LSS Number
				mstLSSNum = CliHandlerCommon.toHexText(pprcMaster.getMasterLSS(), 2);
				// create new CLI MetaInstance
				mi = new MetaInstance(instanceClass, null, getObserver());

				if (!pprcMaster.isAXDCSessionUnowned() && !pprcMaster.isAXDCSessionRecovering())
				{
					if (pprcMaster.getLastSuccessfulCGFormTimestamp().getTime().getTime() != -1)
						mi.addProperty(instanceClass.getPropertyByName("cg_time"), CliHandlerCommon.getDateAndTimeText(pprcMaster.getLastSuccessfulCGFormTimestamp()));
					mi.addProperty(instanceClass.getPropertyByName("successCGRate"), Integer.toString(pprcMaster.getPercentageCGFormAttemptsSuccess()));
				}
				mstSesnId = pprcMaster.getSessionID();
				mi.addProperty(instanceClass.getPropertyByName("master_sid"),
							"0x" + CliHandlerCommon.toHexText(mstSesnId.getSessionNumber(), 2));
				mi.addProperty(instanceClass.getPropertyByName("copy_state"),
							classInfo.getEnumInfo("axdcState").getString(new Integer(pprcMaster.getAXDCConsistencyState())));
				mi.addProperty(instanceClass.getPropertyByName("pair_id"), mstLSSNum);
				mi.addProperty(instanceClass.getPropertyByName("master_id"),
							classInfo.getIDText(lssID.getESS(), true));
				vMetaInstances.add(mi);
			}
		}
		// An empty vector, which happens when no association was successful and there are no
		// masters, gives an empty array rather than null.
		if (vMetaInstances.size() > 0)
			return (MetaInstance[])vMetaInstances.toArray(new MetaInstance[vMetaInstances.size()]);
		else
			return new MetaInstance[0];
	}
	/**

		createMetaInstance()

		Method to construct MetaInstances from the results of the query XDC increment command.
		@param	mcls	the MetaClass of the command.
		@param	args	name of the MetaClass for the MetaInstance.
		@param	queryOptions	options for the query XDC increment command.
		@param	option	scope of the query, null for the CG status.
		@return	MetaInstance[]	array of constructed MetaInstances.

		@exception	MetaProcessException	in case of fail in setting values to the properties
		@exception	CliException			in the case of the unexpected NI result or session not started
	*/
	protected MetaInstance[] createMetaInstance(MetaClass mcls, String args, NIXDCQueryIncr[] queryOptions, String option)
		throws MetaProcessException, CliException
	{
		MetaInstance[] mi = null;

		// get device id for the command execution
		// create the LSSID from specified lss parameter
		NISessionID sessionID = (NISessionID)(idInfo.getResourceIDs())[0];
		// The session comes from idInfo, set up by doCSsetup with the session class for these
		// commands, while the LSS is parsed here from the lss parameter.
		String lssParam = getMMParameter("lss");
		NILSSID ilss = (NILSSID)(createResID(new String[]{lssParam},
			NILSSID.class, "dev_id").getResourceIDs())[0];
		NIXDCIncrementStatus incrementStatus;
		byte cgStatus;

		try
		{
			// Any exception from the query is wrapped as CLI error 200 for this LSS.
			incrementStatus = apcService.queryXDCIncrementStatus(sessionID, ilss,
					queryOptions);
		}
		catch (Exception e)
		{
			throw new CliException(e, 200, ilss);
		}
		// handle the reason code returned by NI service
		checkNIResult(incrementStatus, null);

		// create new CLI MetaInstance
		mi = new MetaInstance[1];
		// The instance is built from the class named by args, not from mcls, so its property names
		// come from that class.
		MetaClass mc = mm.getMotherProvider().getClassByName(args);
		mi[0] = new MetaInstance(mc, null, getObserver());

		// set the parameters
		if (option == null || option.compareToIgnoreCase("lss") == 0)
			mi[0].addProperty(mc.getPropertyByName("pair_id"),
							classInfo.getIDText(ilss, true).toUpperCase());
		else
			mi[0].addProperty(mc.getPropertyByName("pair_id"),
							classInfo.getIDText(ilss.getESS(), true).toUpperCase());
		// pair_id and session_id are set before the inaccessible check, so even an early return
		// carries these two properties.
		mi[0].addProperty(mc.getPropertyByName("session_id"),
				classInfo.getIDText(incrementStatus.getSessionID(), isFullIDEnabled()).toUpperCase());
		// if the session is inaccessible, leave other properties as null
		if (incrementStatus.inaccessibleData())
			return mi;

		// a session not started is an error for the CG status and the "si" scope
		if ((option == null || option.compareToIgnoreCase("si") == 0) &&
			incrementStatus.sessionNotStarted())
			throw new CliException(504, sessionID.getSessionNumber());

		// A null option means the CG status query of showgmircg. A non-null option means the
		// out-of-sync track count of showgmiroos.
		if (option == null)
		{
			if (incrementStatus.isConsistencyGroupCorrupted())
				mi[0].addProperty(mc.getPropertyByName("cgstatus"),
					"corrupted");
			else
			{
				// Byte 1 of the raw data is shown with Byte.toString, which prints signed decimal.
				// A raw 0x80 shows as -128 and 0xFF shows as -1.
				cgStatus = incrementStatus.getRawData()[1];
				mi[0].addProperty(mc.getPropertyByName("cgstatus"),
							Byte.toString(cgStatus));
			}
		}
		else
			mi[0].addProperty(mc.getPropertyByName("oos_count"),
				Long.toString(incrementStatus.getOOSTracksForSession()));

		return mi;
	}

	/**

		showgmiroos command

		Method to handle the showgmiroos command
		@param	method	the metaMethod which the handler is to work on.
		@param	mctmp	the metaClass which the entity is defined from MM parser
		@return	MetaInstance[]	array of constructed MetaInstances.

		@exception	MetaProcessException	fail in getting parameter or constructing MetaInstance.
		@exception	NIServerException	fail in issuing a command to the server.
		@exception	CliException	fail in creating the the ID information and the command option
	*/
	public MetaInstance[] showgmiroos(MetaMethod method, MetaClass mctmp)
		throws MetaProcessException, NIServerException, CliException
	{
		MetaClass mc = null;

		// setup class & id information from parameter
		PairIDflag = 0x1;
		doCSsetup(method, mctmp, bRemoteDevFlag, PairIDflag);

		// add the enum info for each constant's display names
		classInfo.addEnumInfo(getEnumInfo(true));
		mc = mctmp;

		String scope = getMMParameter("scope").trim();
		// command option
		queryOptions = new NIXDCQueryIncr[2];
		queryOptions[0] = NIXDCQueryIncrOOSBitmap.Option;
		// Only the scope "lss" (ignoring case) selects the LSS option. Any other scope, including
		// "si", queries at box level.
		if (scope.compareToIgnoreCase("lss") == 0)
			queryOptions[1] = NIXDCQueryIncrLss.Option;
		else
			queryOptions[1] = NIXDCQueryIncrBox.Option;

		// The scope is passed as the option, so "lss" selects the LSS ID for pair_id and any other
		// value selects the ESS ID.
		return createMetaInstance(mc, "CliGlobalMirrorOOs", queryOptions, scope);
	}

	/*

	    showgmircg command

	    Method to handle the showgmircg command
	    @param	method	the metaMethod which the handler is to work on.
	    @param	mctmp	the metaClass which the entity is defined from MM parser
	    @return	MetaInstance[]	array of constructed MetaInstances.

	    @exception	MetaProcessException	fail in getting parameter or constructing MetaInstance.
	    @exception	NIServerException	fail in issuing a command to the server.
	    @exception	CliException	fail in creating the the ID information and the command option
	*/
	public MetaInstance[] showgmircg(MetaMethod method, MetaClass mctmp)
		throws MetaProcessException, NIServerException, CliException
	{
		// setup class & id information from parameter
		PairIDflag = 0x1;
		doCSsetup(method, mctmp, bRemoteDevFlag, PairIDflag);

		// add the enum info for each constant's display names
		classInfo.addEnumInfo(getEnumInfo(false));

		// command option
		queryOptions = new NIXDCQueryIncr[]
			{NIXDCQueryIncrBox.Option, NIXDCQueryIncrCG.Option};
		// A null option asks createMetaInstance for the CG status.
		return createMetaInstance(mctmp, "CliGlobalMirrorCG", queryOptions, null);
	}
	/**
	// showgmir command

	// To handle the showgmir command
	// @param	method	the metaMethod which the handler is to work on.
	// @param	mctmp	the metaClass which the entity is defined from MM parser
	// @return	MetaInstance[]	array of constructed MetaInstances.

	// @exception	MetaProcessException	fail in getting parameter or constructing MetaInstance.
	// @exception	NIServerException	fail in issuing a command to the server.
	// @exception	CliException	fail in creating the the ID information and the command option
	*/
	public MetaInstance[] showgmir(MetaMethod method, MetaClass mctmp)
		throws MetaProcessException, NIServerException, CliException
	{
		// setup class & id information from parameter
		PairIDflag = 0x1;
		doCSsetup(method, mctmp, bRemoteDevFlag, PairIDflag);

		// add the enum info for each constant's display names
		classInfo.addEnumInfo(getEnumInfo(true));

		// The enum info must be added before this call, because createMetaInstance reads it
		// through classInfo.
		return createMetaInstance(mctmp);
	}
	/**
	// lsgmir command

	// To handle the lsgmir command
	// @param	method	the metaMethod which the handler is to work on.
	// @param	mctmp	the metaClass which the entity is defined from MM parser
	// @return	MetaInstance[]	array of constructed MetaInstances.

	// @exception	MetaProcessException	fail in getting parameter or constructing MetaInstance.
	// @exception	NIServerException	fail in issuing a command to the server.
	// @exception	CliException	fail in creating the the ID information and the command option
	*/
	public MetaInstance[] lsgmir(MetaMethod method, MetaClass mctmp, Hashtable listParams, String[] queryCols)
		throws MetaProcessException, NIServerException, CliException
	{
		MetaClass mc = null;
		// setup class & id information from parameter
		PairIDflag = 0x1;
		// get the metaclass from mm if no list specific class is defined take its orginal class
		mc = method.getMotherProvider().getClassByName(mctmp.getName() + "_List");
		// If an MM class named <name>_List exists, it replaces the given class before doCSsetup.
		// That way the setup and the instances both use the list properties.
		if (mc != null)
		{
			m_logger.debug("mc (" + mctmp.getName() + ") is replaced with mc_list(" +
							mc.getName() + ")");
			// replace mc with mc_List
			mctmp = mc;
		}
		else
			m_logger.debug("no list specific class definition");
		// doCSsetup runs after the possible class replacement, so the ID setup uses the class that
		// is chosen here.
		doCSsetup(method, mctmp, bRemoteDevFlag, PairIDflag);

		// add the enum info for each constant's display names
		classInfo.addEnumInfo(getEnumInfo(true));

		return createMetaInstanceForList(mctmp, queryCols);
	}

	/**
	// isTimerModified

	// This method checks the command parameter whether any of the  mkgmir/resume timer parameter values
	// specified to modify them or not
	// @exception	CliException fail in getting the parameter values
	// @return		boolean true when any one of timer parameter specified.
	*/
	private boolean isTimerModified()
		throws CliException
	{
		// True as soon as any one of the three timers is not -1. With all three absent, resume
		// uses the short parameter form.
		if (getMMParameterInt("cginterval") == -1 &&
			getMMParameterInt("coordinate") == -1 &&
			getMMParameterInt("drain") == -1)
			return false;
		else
			return true;
	}
	private NIESSID getSourceESS()
	{
		return idInfo.getESSID();
	}

	/**
	// getMasterSubordinateAssociationPathsText()

	// Method to get a list of the mst Subordinate session association text from the input array of
	// NIAsyncPPRCMasterSubordinateInfo data
	// @param	masterID	MasterId used to construct the source for the show command.
	// @param	asyncMstSubordAssn	enumeration of NIAsyncPPRCMasterSubordinateInfo
	// @return	String	a text string consisting of a list of the mst Subordinate primary association paths

	*/
	private String getMasterSubordinateAssociationPathsText(String masterID, Enumeration asyncMstSubordAssn)
	{
		// Each association adds one entry of the form <master>/<LSS>:<subordinate>/<LSS> followed
		// by a space. No associations give the empty string.
		String primaryPort = "";
		String subordinatePort = "";
		String MasterSubordinateAssociationPathsText = "";

		NIAsyncPPRCMasterSubordinateInfo masterSubordinateInfo;
		while (asyncMstSubordAssn.hasMoreElements())
		{
			// The enumeration is used up by this loop and cannot be read a second time.
			masterSubordinateInfo = (NIAsyncPPRCMasterSubordinateInfo)asyncMstSubordAssn.nextElement();
			primaryPort = masterID + "/" + CliHandlerCommon.toHexText(masterSubordinateInfo.getMasterPathAssociationLSSNumber(), 2);
			subordinatePort = "IBM." + masterSubordinateInfo.getControlUnitType() + "-" +
					masterSubordinateInfo.getPlantOfManufacture() +
					masterSubordinateInfo.getSubordinateSequenceNumber() + "/" +
					CliHandlerCommon.toHexText(masterSubordinateInfo.getSubordinatePathAssociationLSSNumber(), 2) ;

				MasterSubordinateAssociationPathsText = MasterSubordinateAssociationPathsText + primaryPort + ":" + subordinatePort + " ";
		}
		return MasterSubordinateAssociationPathsText;
	}
}
