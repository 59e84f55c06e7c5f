package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPITRelationship;
import com.ibm.storage.hw.common.ess.ESSSession;
import com.ibm.storage.hw.common.ess.ESSSessionMember;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.Continuous;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.RMUtil;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.flags.ContinuousCmdFlags;
import com.ibm.storage.rm.base.flags.PointInTimeCmdFlags;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.base.policy.MaxCGDrainTimeAttribute;
import com.ibm.storage.rm.base.policy.RPOPolicy;
import com.ibm.storage.rm.base.policy.XDCCoordinationIntervalAttribute;
import com.ibm.storage.rm.ejb.DriverHasNoPairsException;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejb.DriverLocalHome;
import com.ibm.storage.rm.ejb.PairLocal;
import com.ibm.storage.rm.ejb.PairLocalHome;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.hwdrv.internal.HWException;
import com.ibm.storage.rm.hwdrv.internal.ResultPackage;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.soap.SOAPException;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;

/**
 * Driver for ESS asynchronous (XDC) sessions.
 */

public class ESSAsyncDriver extends ESSBaseDriver implements Continuous {
	private static final long serialVersionUID = 1L;
	/**
	 * Master box, LSS, SSID and control paths chosen by start. It is assigned only when the driver
	 * has no hardware consistency group name, and is then reused by every later manageAsyncPPRC
	 * call, by the queries of the master and by control path deletion. It stays null until that
	 * first start.
	 */
	ESSAsyncMasterSelector masterSelection;
	/**
	 * Session number sent in every manageAsyncPPRC and queryAsync call. Its decimal text, for
	 * example "1" for the default, becomes the driver's hardware consistency group name and the AB
	 * drivers' consistency group name. It is also an insert of many session messages.
	 */
	int essSessionID = 1;
	/**
	 * Together with maxXDCCoordTime and maxCGDrain, this is passed with every manageAsyncPPRC
	 * call. start overwrites all three from the session copy rules (RPO, XDCCoordinationInterval,
	 * MaxCGDrainTime) when it selects a master, and setPolicy overwrites them from the rules it is
	 * given.
	 */
	int cgInterval = 0;
	int maxXDCCoordTime = 50;
	int maxCGDrain = 4;
	boolean startACFailed = false;
	/**
	 * Set when createPair could not terminate the master. The next start first retries
	 * terminateMaster and returns that result while it still fails.
	 */
	boolean createPairTermFailed = false;
	/**
	 * Set after a successful terminateMaster. start, on a driver that has a group name but is not
	 * shadowing, queries the master and stops with IWNR2715E until the query reports zero masters.
	 */
	boolean masterTerminatePending = false;
	/**
	 * Set by a successful pause and cleared by terminate. Until it is cleared, start stops with
	 * IWNR2722E while the master's first entry does not report state 2.
	 */
	boolean masterPausePending = false;
	/**
	 * Session state, one of the constants below. start sets STARTING, pause PAUSED and terminate
	 * NOSESSION, and session events set RUNNING, FAILEDERROR or FATALERROR. start sends resume
	 * only when the state is PAUSED, and deletePair skips the hardware terminate while it is
	 * NOSESSION.
	 */
	int state = 0;
	final int NOSESSION = 0;
	final int STARTING = 1;
	final int RUNNING = 2;
	final int PAUSED = 3;
	final int FATALERROR = 4;
	final int FAILEDERROR = 5;
	final int FATAL = 1;
	final int FAILED = 2;

	/**
	 * Constructor
	 */
	public ESSAsyncDriver(String driverName) {
		// The driver name is only traced. The fields keep their declared defaults until start and
		// setPolicy change them.
		Trace.getTraceLog().entry(32L, this, "<init>", driverName);
		Trace.getTraceLog().exit(4096L, this, "<init>");
	}

	// create pair is called once for each pair defined to be included in the group;
	// new AB drivers are started and the XDC master is restarted

	public CmdResult[] createPair(DriverLocal driver, PairLocal pair, CmdFlags flags) throws ControlException {
		// Called once per pair added to the group. Without a group name nothing reaches the
		// hardware and the pair just gets IWNR2001I. With a group name, new AB drivers are started
		// and the master is terminated and restarted so that the new boxes join the session.
		Trace.getTraceLog().entry(4096L, this, "AC createPair", new Object[] { pair.getSourceID() + " " + pair.getTargetID(), flags });

		// intialize vars
		Vector pairs = new Vector();
		pairs.add(pair);
		// The result package holds only this pair, so every message set below, and the cmdExit
		// result, concern this pair alone.
		ResultPackage resultPack = new ResultPackage(pairs);
		CommandResult hwResult = null;
		CmdResult[] cmdResult = null;
		// start sets the driver's group name when it selects a master, and deletePair clears it,
		// so its presence tells whether a session already exists.
		String sessionName = driver.getSessionName();
		String conGroupName = driver.getHwConsistencyGroupName();

		// if this was not already a verified copy pair, exit
		if (!pair.getCopyset().getIsVerified() && (conGroupName != null)) {
			Trace.getTraceLog().trace(2048L, this, "AC createPair  ", "this pair was not verified. ");
			resultPack.setMessage(pair, "IWNR2102E");
			return resultPack.cmdExit();
		}

		// if addpair is being called with a consistency group, then AB driver
		// may have already been created by create pair.
		if ((conGroupName != null) && !driver.areAllPairsDefined(sessionName)) {
			Trace.getTraceLog().trace(2048L, this, "AC createPair  ", " have a conistency group and some of the pairs are not defined.");
			Collection allABDriversWithIsNew = null;

			// AB drivers still flagged new are not yet part of the running session, and each one
			// is started before the master is restarted.
			allABDriversWithIsNew = driver.isAnyDriverInSequenceIsNew(driver.getSessionName(), "XD Target");
			if (!allABDriversWithIsNew.isEmpty()) {

				// every AB driver found to be new, will need to be started
				Iterator ABIsNew = allABDriversWithIsNew.iterator();
				while (ABIsNew.hasNext()) {
					DriverLocal driverAB = (DriverLocal) ABIsNew.next();
					// build flags for the run
					ContinuousCmdFlags contFlag = new ContinuousCmdFlags(new int[] { 1 });
					contFlag.setConsistencyGroupName(Integer.toString(getESSSessionID()));
					contFlag.setUseConsistencyGroup(true);
					try {
						CmdResult[] callResults = driverAB.run("start", contFlag);
						// AB failed, just return, no BC or AC driver should exist yet
						if (callResults[0].getResultType() != 0) {
							Trace.getTraceLog().trace(2048L, this, "AC createPair  ", "AB start failed with ", callResults[0].toString());
							resultPack.setMessage(pair, "IWNR2716E", new String[] { Integer.toString(essSessionID) });
							resultPack.cmdExit();
							ArrayList groupResults = new ArrayList();
							groupResults.add(callResults[0]);
							groupResults.add(resultPack.getPairCmdResult(pair));
							CmdResult[] returnResults = new CmdResult[groupResults.size()];
							return (CmdResult[]) groupResults.toArray(returnResults);
						}
					} catch (RMException rme) {
						Trace.getTraceLog().exception(2048L, this, "AC createPair issued driverAB.run(start)", rme);
						resultPack.setMessage(pair, rme.getMessageID());
						resultPack.cmdExit();
					}
				}
			}

			// nothing to do if no AB driver is new any more
			allABDriversWithIsNew = driver.isAnyDriverInSequenceIsNew(driver.getSessionName(), "XD Target");
			if (!allABDriversWithIsNew.isEmpty()) {
				// terminateMaster sends flag 3 to the current master, clears driver shadowing and
				// sets masterTerminatePending. The start below therefore takes its existing-group
				// branch, checks the master's connection to the new source boxes and waits for the
				// terminate to show.
				cmdResult = terminateMaster(driver);
				// if terminateMaster failed, remember it so that the next start retries it
				if (cmdResult[0].getResultType() != 0) {
					Trace.getTraceLog().trace(2048L, this, "terminateMaster failed ", " 2700E should have been issued  " + cmdResult[0].toString());
					// Remembered so that the next start issues the terminate again before anything
					// else. The terminate result is returned unchanged.
					createPairTermFailed = true;
					return cmdResult;
				} else {

					// The createPair flags are passed through, and start acts on all pairs of the
					// driver, not just this one.
					cmdResult = start(driver, flags);
					// Only the first start result decides. Success marks this pair SYNCHRONIZING;
					// failure puts it back to DEFINED with that result stored as its last result.
					if (cmdResult[0].getResultType() == 0) {
						// start worked.
						resultPack.setMessage(pair, "IWNR2001I");
						pair.setState("SYNCHRONIZING");
					} else {
						pair.setState("DEFINED");
						pair.setLastResult(cmdResult[0]);
					}
				}
			} else {
				Trace.getTraceLog().exit(2048L, this, "AC createPair called for pair who already had an AB driver");
				resultPack.setMessage(pair, "IWNR2001I");
			}
		} else {
			Trace.getTraceLog().exit(2048L, this, "AC createPair called for pair without group");
			resultPack.setMessage(pair, "IWNR2001I");
		}
		Trace.getTraceLog().exit(4096L, this, "AC createPair");
		// cmdExit turns the messages set on the pair into the returned results.
		return resultPack.cmdExit();
	} // createPair

	/**
	 * Deletes a pair. When it is the last pair on the driver and a session exists, the XDC
	 * session is terminated and its control paths are removed.
	 */

	public CmdResult[] deletePair(DriverLocal driver, PairLocal pair, CmdFlags flags) throws ControlException {
		// Runs once per removed pair, and only the last pair on the driver takes the session down.
		Trace.getTraceLog().entry(2048L, this, "AC deletePair", new Object[] { pair.getSourceID() + " " + pair.getTargetID(), flags });
		Vector pairs = new Vector();
		pairs.add(pair);
		ResultPackage resultPack = new ResultPackage(pairs);
		Collection pairsOnDriver = driver.getPair();
		CommandResult hwResult = null;

		// find out if this is the only pair in the group
		Trace.getTraceLog().trace(4096L, this, "AC deletePair", "pairs on this driver =" + pairsOnDriver.size());
		// A driver pair count of 1 is treated as the last pair. Any other count just resets this
		// pair below.
		if (pairsOnDriver.size() == 1) {
			Trace.getTraceLog().trace(2048L, this, "AC deletePair", "called last pair on driver");

			ESSHardwareProxy proxy = null;
			// don't bother to call terminate if the group is in state 0, nosession.
			if (state != NOSESSION) {
				// Flag 3 is the same operation that terminate and terminateMaster send. It reads
				// masterSelection, so a state other than NOSESSION needs a master chosen by start.
				ManageAsyncPPRCFlags asyncPPRCFlags = new ManageAsyncPPRCFlags(3);
				try {
					hwResult = issueAsyncPPRC(driver, getESSSessionID(), asyncPPRCFlags, masterSelection.getMaster(), masterSelection.getMasterLSS(), masterSelection
							.getMasterSSID(), masterSelection.getControlPaths(), getCGInterval(), getmaxXDCCoordTime(), getmaxCGDrain());
				} catch (HWException e) {
					Trace.getTraceLog().exception(2048L, this, "AC deletePair issued manageAsyncPPRC Terminate", e);
					resultPack.setMessage(pair, e.msgID);
					return resultPack.cmdExit();
				}
				// A hardware failure returns IWNR2108E through handleBadReturnCode. The pair's
				// state, the group name and the control paths are left unchanged.
				if (hwResult.getResultType() != 0) {
					return handleBadReturnCode(resultPack, hwResult);
				}
				// With the group name gone, the next start takes the master-selection branch again
				// and builds a fresh selector.
				driver.setHwConsistencyGroupName(null);
				// new session can be defined.
				try {
					proxy = hwGetProxy(driver);
				} catch (HWException e) {
					Trace.getTraceLog().exception(2048L, this, "AC deletePair issued hwGetProxy(driver)", e);
					resultPack.setMessage(pair, e.msgID);
					return resultPack.cmdExit();
				}
				// Control paths are removed only after a successful terminate. A proxy failure
				// returns before this point, after the group name has already been cleared.
				masterSelection.deleteControlPaths(proxy);
			}
		}
		// Every deleted pair, last or not, is reset to DEFINED with an empty timestamp, not
		// consistent and not shadowing.
		resultPack.setMessage(pair, "IWNR2002I");
		pair.setState("DEFINED");
		pair.setTimestamp("");
		pair.setIsConsistent(false);
		pair.setIsShadowing(false);
		// Driver shadowing is switched off only when no other pair of the driver is still
		// shadowing; see toggleDriverShadowing.
		toggleDriverShadowing(driver, false);
		Trace.getTraceLog().entry(4096L, this, "AC deletePair");
		return resultPack.cmdExit();
	} // delete pair

	/*
	 * Issue the Manage Async PPRC call to the hardware
	 */
	public CommandResult issueAsyncPPRC(DriverLocal driver, int sessionNumber, ManageAsyncPPRCFlags asyncPPRCFlags, String Master, int LSS, int SSID,
			AsyncPPRCControlPaths controlPaths, int CGInterval, int maxXDCCoordTime, int maxCGDrain) throws com.ibm.storage.rm.hwdrv.internal.HWException {

		// Sends one manageAsyncPPRC request through a proxy obtained for the driver on each call.
		// The flags choose the operation: callers use 0 to start, 1 to pause, 2 to resume and 3 to
		// terminate. Every caller passes masterSelection's values plus the current timing fields.
		Trace.getTraceLog().entry(4096L, this, "issueAsyncPPRC");
		CommandResult cmdResult = null;
		try {
			ESSHardwareProxy proxy = hwGetProxy(driver);

			// Parameter trace
			Trace.getTraceLog().trace(2048L, this, "Issuing the asyncPPRC command with the following parameters:",
					" ManageAsyncPPRCFlags  " + asyncPPRCFlags + " sessionNumber  " + sessionNumber + " MASTER  " + Master + " LSS  " + LSS + " SSID  "
							+ SSID + " controlPaths  " + controlPaths + " CGInterval " + CGInterval + " maxXDCCoordTime " + maxXDCCoordTime
							+ " maxCGDrain " + maxCGDrain);
			// The hardware answer is returned unchecked, and callers test getResultType and
			// getCommandReturnCode themselves.
			cmdResult = proxy.manageAsyncPPRC(asyncPPRCFlags, sessionNumber, Master, LSS, SSID, controlPaths, CGInterval, maxXDCCoordTime, maxCGDrain);

			Trace.getTraceLog().trace(2048L, this, "issueAsyncPPRC", "Command result: ", cmdResult.getMsgKey() + " " + cmdResult.toString());
		} catch (SOAPException soape) {
			// Proxy and URL errors become an HWException, whose msgID the callers put on the pairs
			// as their message.
			Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", soape);
			throw hwProxyException(soape);
		} catch (MalformedURLException urle) {
			Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", urle);
			throw hwProxyException(urle);
		}

		Trace.getTraceLog().exit(2048L, this, "issueAsyncPPRC");
		return cmdResult;
	}

	/*
	 * Issue the queryAsync call to the hardware
	 */
	private QueryAsyncPPRCStatusResult queryAsync(DriverLocal driver, String essName, int lssNumber, int ssid, int essSessionID) throws HWException {

		// Queries the async status of the session on one box, given an LSS and SSID on that box.
		// start reads the number of masters and the state of the first listed master from the
		// result.
		Trace.getTraceLog().entry(4096L, this, "queryAsync");
		QueryAsyncPPRCStatusResult qResult = null;
		try {
			ESSHardwareProxy proxy = hwGetProxy(driver);

			Trace.getTraceLog().trace(2048L, this, "Issuing the queryAsync command with the following parameters:", "default SessionFlags();   ");
			// Default session flags are used for every query.
			SessionFlags flags = new SessionFlags();

			qResult = proxy.queryAsyncPPRCStatus(flags, essSessionID, essName, lssNumber, ssid);
			Trace.getTraceLog().trace(2048L, this, "queryConsistencyGroup", "Command result: ", qResult.getMsgKey());
			return qResult;
		} catch (SOAPException soape) {
			Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", soape);
			throw hwProxyException(soape);
		} catch (MalformedURLException urle) {
			Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", urle);
			throw hwProxyException(urle);
		}
	}

	/*
	 * Issue the Query Relationship call to the hardware
	 */
	protected RelationshipResult hwQueryPairs(DriverLocal driver, String boxName, ESSVolumeIdentification[] sourceVolume) throws HWException {
		// Queries the relationships of a list of source volumes on one box. recover matches the
		// returned result and relationship arrays to its BC pairs by index.
		RelationshipResult qResult = null;

		try {
			ESSHardwareProxy proxy = hwGetProxy(driver);

			Trace.getTraceLog().trace(2048L, this, "queryRelationships", "Issuing command with the following parameters:", new Object[] {
					"boxName:\t\t\t" + boxName, "sourceVolume:       " + sourceVolume });
			qResult = proxy.syncFCQueryRelationship(boxName, sourceVolume);
			Trace.getTraceLog().trace(2048L, this, "queryConsistencyGroup", "Command result: ", qResult.getMsgKey());
			return qResult;
		} catch (Exception e) {
			// Any exception here, not only SOAP or URL errors, is turned into an HWException.
			throw hwProxyException(e);
		}
	}

	/**
	 * Starts every pair of the driver. createPair and setPolicy also reach start through this
	 * method.
	 */
	public CmdResult[] start(DriverLocal driver, CmdFlags flags) throws ControlException {
		Trace.getTraceLog().entry(4096L, this, "start(DriverLocal, CmdFlags)");
		return start(driver, driver.getPair(), flags);
	} // start

	/**
	 * Returns early, without any AB or BC command, when a pair is RECOVERING, a retried master
	 * terminate fails, a driver lookup fails, or master selection or the master connection check
	 * fails. Otherwise the result is the per-pair results, combined with selection results and
	 * failing AB or BC results whenever any of those exist.
	 */
	private CmdResult[] start(DriverLocal driver, Collection pairs, CmdFlags flags) throws ControlException {
		// Determine a master for the group, flash the BC pairs, start the AB pairs
		// and then start or resume the XDC session

		Trace.getTraceLog().entry(4096L, this, "AC start(DriverLocal,Collection)");

		CommandResult hwResult = null;
		// Messages set through resultPack apply to the pairs passed in, not to the AB or BC pairs.
		ResultPackage resultPack = new ResultPackage(pairs);
		String conGroupName = driver.getHwConsistencyGroupName();

		// maps each source ESS to a table of its LSS -> SSID
		Hashtable essBoxes = new Hashtable();

		// Reused as the LSS-to-SSID table of whichever box is being handled.
		Hashtable sourceBoxLssSsidTable = new Hashtable();
		// AB start results and BC flash results, each keyed by copyset name, which is the second
		// message insert of each result. The pairs are matched against them at the end.
		Hashtable ABResults = new Hashtable();
		Hashtable BCResults = new Hashtable();
		Collection allDriversInABSequence = null;
		Collection allDriversInBCSequence = null;
		String resultType = null;
		String copysetID = null;
		String sourceBoxESSName = null;
		String sourceBoxLSS = null;
		String sourceBoxSSID = null;
		CmdResult[] cmdResult = null;
		ArrayList groupResults = new ArrayList();
		// Source boxes whose query reports at least one master. This list is passed to
		// selectMaster.
		ArrayList masterForDiffSessionList = new ArrayList();
		int recoverPendingCount = 0;
		CmdResult[] startResultsToUser = null;
		CmdResult[] flashResultsToUser = null;

		// Pairs still RECOVERING after recover block start, and their count is the message insert.
		// For example, two such pairs give IWNR2703E with "2".
		recoverPendingCount = checkRecovering(pairs);
		if (recoverPendingCount > 0) {
			Trace.getTraceLog().trace(2048L, this, "AC Start", " 2726E recovery pending for " + recoverPendingCount + " number of pairs ");
			return messagesArrayCreate("IWNR2703E", new String[] { Integer.toString(recoverPendingCount) });
		}

		// if a prior createpair tried and failed, a pending term might be outstanding.
		if (createPairTermFailed) {
			// On success the flag is cleared and masterTerminatePending is set, so the
			// existing-group branch below, when taken, waits for the master to disappear.
			cmdResult = terminateMaster(driver);
			if (cmdResult[0].getResultType() != 0) {
				Trace.getTraceLog().trace(2048L, this, "AC Start terminateMaster failed during start",
						" 2700E should have been issued  " + cmdResult[0].toString());
				return cmdResult;
			} else {
				createPairTermFailed = false;
				masterTerminatePending = true;
			}
		}

		// Find all of the relevant drivers
		try {
			// AB and BC drivers are found by sequence and session name, not from the pairs passed
			// in, so start acts on the whole session.
			allDriversInABSequence = ((DriverLocalHome) driver.getEJBLocalHome()).findBySequence("XD Target", driver.getSessionName());

			allDriversInBCSequence = ((DriverLocalHome) driver.getEJBLocalHome()).findBySequence("FC Target", driver.getSessionName());

		} catch (FinderException fe) {
			Trace.getTraceLog().exception(2048L, this, "AC Start issued getEJBLocalHome()).findBySequence", fe);
			resultPack.setAllMsgs(fe.getMessage());
			return resultPack.cmdExit();
		}

		Iterator driversABs = allDriversInABSequence.iterator();
		Iterator driversBCs = allDriversInBCSequence.iterator();

		Trace.getTraceLog().trace(4096L, this, "AC Start ",
				"number of AB drivers " + allDriversInABSequence.size() + "number of BC drivers " + allDriversInBCSequence.size());

		// The box tables are built only when the driver is not shadowing. A shadowing driver
		// leaves them empty, so no source box is queried below.
		if (!driver.getIsShadowing()) {
			// build the ESS / LSS / SSID tables from the AB drivers
			while (driversABs.hasNext()) {
				DriverLocal driverAB = (DriverLocal) driversABs.next();

				// Each AB driver's cg info is cast to ESSBaseDriver to read its source box, LSS
				// and SSID, and LSS and SSID are stored as decimal strings.
				ESSBaseDriver driverABCGInfo = (ESSBaseDriver) driverAB.getCgInfo();
				sourceBoxESSName = driverABCGInfo.sourceBox;
				sourceBoxLSS = Integer.toString(driverABCGInfo.sourceLSS);
				sourceBoxSSID = Integer.toString((driverABCGInfo.sourceSSID));

				// Check to see if the box already exists in the hash table
				sourceBoxLssSsidTable = (Hashtable) essBoxes.get(sourceBoxESSName);

				// this box does not exist in the table yet... add it
				if (sourceBoxLssSsidTable == null) {
					sourceBoxLssSsidTable = new Hashtable();
					// Example: AB drivers on box X with LSS 16/SSID 256 and LSS 17/SSID 257 give X
					// -> {"16"->"256", "17"->"257"}. A second driver on the same LSS overwrites
					// that LSS's SSID.
					sourceBoxLssSsidTable.put(sourceBoxLSS, sourceBoxSSID);
					essBoxes.put(sourceBoxESSName, sourceBoxLssSsidTable);
					Trace.getTraceLog().trace(4096L, this, "AC Start ",
							"adding new box to hash table " + sourceBoxESSName + ", source LSS = " + sourceBoxLSS + ", source SSID = " + sourceBoxSSID);
				} else { // a new lss on an existing ess
					sourceBoxLssSsidTable.put(sourceBoxLSS, sourceBoxSSID);
					Trace.getTraceLog().trace(4096L, this, "AC Start ",
							"existing box on hash table " + sourceBoxESSName + ", source LSS = " + sourceBoxLSS + ", source SSID = " + sourceBoxSSID);
				}
			}
			Trace.getTraceLog().trace(2048L, this, "AC Start ",
					"Driver was not shadowing, hash tables built. Total Source boxes = " + essBoxes.size() + ", total source LSSs = "
							+ sourceBoxLssSsidTable.size());
		} // isShadowing

		if (conGroupName == null) {
			// no consistency group yet: check each source ESS for existing masters,
			// then select a master for this session
			Collection ESSs = essBoxes.keySet();
			Iterator essBoxList = ESSs.iterator();
			while (essBoxList.hasNext()) { // once per EssBox
				sourceBoxESSName = (String) essBoxList.next();
				sourceBoxLssSsidTable = (Hashtable) essBoxes.get(sourceBoxESSName);
				// get the box ssid and lss
				Collection LSSList = sourceBoxLssSsidTable.keySet();
				Object[] LSSarray = LSSList.toArray();
				// Only one LSS/SSID per box is queried: the first key of the Hashtable's key set,
				// which has no defined order.
				int LSS = Integer.parseInt((String) LSSarray[0]);
				int SSID = Integer.parseInt((String) sourceBoxLssSsidTable.get(LSSarray[0]));
				// query the source ess of the pair for its masters.
				QueryAsyncPPRCStatusResult qPPRCResult = null;
				try {
					qPPRCResult = queryAsync(driver, sourceBoxESSName, LSS, SSID, getESSSessionID());
				} catch (com.ibm.storage.rm.hwdrv.internal.HWException e) {
					resultPack.setAllMsgs(e.msgID);
					return resultPack.cmdExit();

				}
				// A failed query ends start with its message, so only answered boxes are checked here.
				if (qPPRCResult != null) {
					Trace.getTraceLog().trace(2048L, this, "AC Start ",
							" number of masters returned " + qPPRCResult.getNumberOfAsyncPeerToPeerRemoteCopyMasters());
					// A positive master count puts the box on the list handed to selectMaster; a
					// count of zero leaves it off.
					if (qPPRCResult.getNumberOfAsyncPeerToPeerRemoteCopyMasters() > 0) {
						// masters exist, save this info for master selection.
						Trace.getTraceLog().trace(2048L, this, "AC Start ",
								" number of masters returned " + qPPRCResult.getNumberOfAsyncPeerToPeerRemoteCopyMasters() + " for ESS " + sourceBoxESSName);
						masterForDiffSessionList.add(sourceBoxESSName);
					} else {
						Trace.getTraceLog().trace(2048L, this, "AC Start ", " number of masters returned was zero for ESS " + sourceBoxESSName);
					}
				}
			}

			ESSHardwareProxy proxy = null;
			try {
				proxy = hwGetProxy(driver);
			} catch (HWException e) {
				Trace.getTraceLog().exception(2048L, this, "AC Start issued hwGetProxy(driver)", e);
				resultPack.setAllMsgs(e.msgID);
				return resultPack.cmdExit();
			}

			// A new selector is created every time there is no group name, replacing any previous
			// master and control paths.
			masterSelection = new ESSAsyncMasterSelector();
			Object[] masterForDiffSessionArray = masterForDiffSessionList.toArray();
			// selectMaster receives the box tables, this driver and the boxes that already have
			// masters. Any results it returns are kept, and they make start return the combined
			// list at the end.
			CmdResult[] selectResults = masterSelection.selectMaster(proxy, essBoxes, driver, masterForDiffSessionArray);
			if (selectResults != null) {
				for (int i = 0; i < selectResults.length; i++) {
					groupResults.add(selectResults[i]);
					Trace.getTraceLog().trace(2048L, this, "AC Start ", " results form select Master " + selectResults[i].toString());
				}
			}

			if (masterSelection.getMaster() == null) {
				// couldn't find a master: clean up the control paths and report the failure

				Trace.getTraceLog().trace(2048L, this, "AC Start could not determine master.", "Master is still null, start can not continue.");

				try {
					// some of the paths may have been created, clean them up so that a retry
					// does not create a duplicate path.
					proxy = hwGetProxy(driver);

				} catch (HWException e) {
					Trace.getTraceLog().exception(2048L, this, "AC start issued hwGetProxy(driver)", e);
					resultPack.setAllMsgs(e.msgID);
					return resultPack.cmdExit();
				}
				masterSelection.deleteControlPaths(proxy);

				resultPack.setAllMsgs("IWNR2705E", new String[] { Integer.toString(essSessionID) });
				// Selector results, when present, are returned followed by each pair's IWNR2705E
				// result. Without any, only the pair results are returned.
				if (groupResults.isEmpty()) {
					return resultPack.cmdExit();
				} else {
					Iterator ACPairs = pairs.iterator();
					while (ACPairs.hasNext()) { // for each AC pair we got in the call, return results
						PairLocal pair = (PairLocal) ACPairs.next();
						resultPack.setMessage(pair, "IWNR2705E", new String[] { Integer.toString(essSessionID) });
						groupResults.add(resultPack.getPairCmdResult(pair));
					}
					// convert the array list of results into an array for passing back
					CmdResult[] returnResults = new CmdResult[groupResults.size()];
					return (CmdResult[]) groupResults.toArray(returnResults);
				}
			}

			Trace.getTraceLog().trace(4096L, this, "AC Start returned from select master with",
					" Master " + masterSelection.getMaster() + " controlPaths " + masterSelection.getControlPaths().getAllControlPaths());
			// From here on the group exists, so later createPair, pause, terminate, setPolicy and
			// start calls take their group-name branches.
			driver.setHwConsistencyGroupName(Integer.toString(essSessionID));

			// the AB drivers are no longer new
			driversABs = allDriversInABSequence.iterator();
			while (driversABs.hasNext()) {
				DriverLocal driverAB = (DriverLocal) driversABs.next();
				// Clearing the new flag keeps createPair from restarting the master for drivers
				// that are already in this session.
				driverAB.setIsNew(false);
			}

			// used by the manageAsyncPPRC call
			MaxCGDrainTimeAttribute maxCGDrain = (MaxCGDrainTimeAttribute) driver.getSession().getCopyRules().getAttributes().get("MaxCGDrainTime");
			// The session's copy rules must hold MaxCGDrainTime, XDCCoordinationInterval and RPO
			// entries. Their values replace the three timing fields used by every later
			// manageAsyncPPRC call.
			setmaxCGDrain(maxCGDrain.getCroosin_timer());
			// used by the manageAsyncPPRC call
			XDCCoordinationIntervalAttribute xdcCoord = (XDCCoordinationIntervalAttribute) driver.getSession().getCopyRules().getAttributes()
					.get("XDCCoordinationInterval");
			setmaxXDCCoordTime(xdcCoord.getChillin_timer());
			// used by the manageAsyncPPRC call
			RPOPolicy rpo = (RPOPolicy) driver.getSession().getCopyRules().getPolicies().get("RPO");
			setCGInterval(rpo.getDesiredRPO());

		} else {
			// A group exists but the driver is not shadowing, as after pause, terminate or
			// terminateMaster. The existing master is kept and checked rather than selected again.
			if (!driver.getIsShadowing()) {
				Trace.getTraceLog().trace(2048L, this, "AC Start group name exists, ", "but driver is not shadowing, may need to resume.");

				// collect the source boxes of the new AB drivers, which must be connected to the master
				ArrayList newSubordinates = new ArrayList();
				driversABs = allDriversInABSequence.iterator();

				while (driversABs.hasNext()) {
					DriverLocal driverAB = (DriverLocal) driversABs.next();
					// Only AB drivers still flagged new contribute their source boxes to the
					// connection check.
					if (driverAB.getIsNew()) {
						ESSBaseDriver driverABCGInfo = (ESSBaseDriver) driverAB.getCgInfo();
						newSubordinates.add(driverABCGInfo.sourceBox);
					}
				}

				ESSHardwareProxy proxy = null;
				try {
					proxy = hwGetProxy(driver);
				} catch (HWException e) {
					Trace.getTraceLog().exception(2048L, this, "AC Start issued hwGetProxy(driver)", e);
					// A proxy failure at this point always reports IWNR2107E rather than the
					// exception's own message.
					resultPack.setAllMsgs("IWNR2107E");
					return resultPack.cmdExit();
				}

				Object[] newSubordinatesArray = newSubordinates.toArray();

				masterSelection.checkMasterConnection(proxy, essBoxes, driver, newSubordinatesArray);
				Trace.getTraceLog().trace(4096L, this, "checkMasterConnection was called,",
						" did it work? " + masterSelection.getcheckMasterWorked());
				// checkMasterConnection records its outcome in the selector. A false outcome ends
				// start with IWNR2707E before any BC flash or AB start.
				if (!masterSelection.getcheckMasterWorked()) {
					Trace.getTraceLog().trace(2048L, this, "AC Start could not determine master.", "Master is still null, start can not continue.");
					resultPack.setAllMsgs("IWNR2707E", new String[] { Integer.toString(essSessionID) });
					return resultPack.cmdExit();

				} else {

					// the master has a valid path to the subordinates; check that any pending
					// terminate or pause has completed.

					if (masterTerminatePending) {
						Trace.getTraceLog().trace(2048L, this, "AC Start", "masterTerminatePending was on");
						// the terminate retry loop

						for (int i = 1; i < 2; i++) {
							QueryAsyncPPRCStatusResult qPPRCResult = null;
							try {
								// The master is queried with its own LSS and SSID. A count of zero
								// masters means the earlier terminate has taken effect, so the
								// flag is cleared.
								qPPRCResult = queryAsync(driver, masterSelection.getMaster(), masterSelection.getMasterLSS(), masterSelection.getMasterSSID(),
										getESSSessionID());
							} catch (com.ibm.storage.rm.hwdrv.internal.HWException e) {
								// A query exception only sets messages. qPPRCResult stays null,
								// the flag stays set, and the check below returns IWNR2715E.
								resultPack.setAllMsgs(e.msgID);
								resultPack.cmdExit();
							}

							if (qPPRCResult != null) {
								Trace.getTraceLog().trace(2048L, this, "AC Start ",
										" number of masters returned " + qPPRCResult.getNumberOfAsyncPeerToPeerRemoteCopyMasters());
								if (qPPRCResult.getNumberOfAsyncPeerToPeerRemoteCopyMasters() == 0) {
									masterTerminatePending = false;
									break;
								}
							}
						}
					}
					if (masterTerminatePending) {
						// terminate still pending, will try again next time.
						Trace.getTraceLog().trace(2048L, this, "AC Start could not terminate Master for configuration change,",
								" masterTerminatePending is still on.");
						// The message carries the session number and the session name. The flag
						// stays set, so the next start queries again.
						return messagesArrayCreate("IWNR2715E", new String[] { Integer.toString(essSessionID), driver.getSessionName() });
					}

					if (masterPausePending) {
						Trace.getTraceLog().trace(2048L, this, "AC Start", "masterPausePending was on");
						// the pause retry loop
						for (int i = 1; i < 2; i++) {
							QueryAsyncPPRCStatusResult qPPRCResult = null;
							try {
								qPPRCResult = queryAsync(driver, masterSelection.getMaster(), masterSelection.getMasterLSS(), masterSelection.getMasterSSID(),
										getESSSessionID());
							} catch (com.ibm.storage.rm.hwdrv.internal.HWException e) {
								resultPack.setAllMsgs(e.msgID);
								resultPack.cmdExit();
							}

							if (qPPRCResult != null) {
								Trace.getTraceLog().trace(2048L, this, "AC Start ",
										" number of masters returned " + qPPRCResult.getNumberOfAsyncPeerToPeerRemoteCopyMasters());
								QueryAsyncPPRCStatusResult.AsyncMasterInformation[] masters = qPPRCResult.getMasterInformation();
								// Only the first master's state is read, and state 2 clears the
								// pause flag.
								if (masters[0].getAsyncPeerToPeerRemoteCopyState() == 2) {
									masterPausePending = false;
									break;
								}
							}
						}
					}
					if (masterPausePending) {
						// pause still pending, will try again next time.
						Trace.getTraceLog().trace(2048L, this, "AC Start could not terminate Master for configuration change,",
								" masterTerminatePending is still on.");
						// As with the terminate check, the flag stays set and the next start
						// retries the query. IWNR2722E carries the session number and name.
						return messagesArrayCreate("IWNR2722E", new String[] { Integer.toString(essSessionID), driver.getSessionName() });
					}
				}
			} else if (driver.getIsShadowing()) {
				// session is already running, only the BC pairs get flashed and AB pairs started.
				Trace.getTraceLog().trace(2048L, this, "AC Start group name exists, ", "but driver is shadowing.");
			}
		} // have a con group

		// flash every BC driver in the sequence
		driversBCs = allDriversInBCSequence.iterator();

		// Every BC driver is flashed with point-in-time flags {3}, whether the group was just
		// created or already existed.
		PointInTimeCmdFlags pitFlag = new PointInTimeCmdFlags(new int[] { 3 });
		while (driversBCs.hasNext()) {
			DriverLocal driverBC = (DriverLocal) driversBCs.next();
			try {
				Trace.getTraceLog().trace(4096L, this, "AC Start issuing BC flash  ",
						"for driver " + driverBC.getDriverName() + "driver name " + driver.getDriverName() + " bc driver name " + driverBC.getDriverName());
				// Results are keyed by their second insert, the copyset name, so a later result
				// for the same copyset replaces an earlier one.
				CmdResult[] flashResults = driverBC.run("flash", pitFlag);
				flashResultsToUser = flashResults;

				for (int i = 0; i < flashResults.length; i++) {
					// message insert 1 is the copyset name
					String[] messageInsertHolder = flashResults[i].getInserts();
					copysetID = messageInsertHolder[1];
					BCResults.put(copysetID, flashResults[i]);
					Trace.getTraceLog().trace(4096L, this, "AC Start ", "issued driverAB.run(start)got results " + flashResults[i].toString()
							+ " for copysetID " + copysetID);
				}
			} catch (DriverHasNoPairsException rme) { // no pairs to flash and can be ignored.
			} catch (ControlException rme) {
				Trace.getTraceLog().exception(2048L, this, "AC Start issued driverBC.run(start)", rme);
				throw rme;
			} catch (RMException rme) {
				Trace.getTraceLog().exception(2048L, this, "AC Start issued driverBC.run(start)", rme);
				resultPack.setAllMsgs(rme.getMessageID());
				return resultPack.cmdExit();
			}
		} // BC setup

		driversABs = allDriversInABSequence.iterator();
		// AB drivers get the same continuous flags as in createPair, with the session number as
		// consistency group name.
		ContinuousCmdFlags contFlag = new ContinuousCmdFlags(new int[] { 1 });
		contFlag.setConsistencyGroupName(Integer.toString(getESSSessionID()));
		contFlag.setUseConsistencyGroup(true);
		while (driversABs.hasNext()) {
			DriverLocal driverAB = (DriverLocal) driversABs.next();
			try {
				Trace.getTraceLog().trace(4096L, this, "AC Start issuing AB start  ",
						"for driver " + driverAB.getDriverName() + " with flags " + contFlag);

				CmdResult[] startResults = driverAB.run("start", contFlag);
				startResultsToUser = startResults;

				for (int i = 0; i < startResults.length; i++) {
					// message insert 1 is the copyset name
					String[] messageInsertHolder = startResults[i].getInserts();
					copysetID = messageInsertHolder[1];
					ABResults.put(copysetID, startResults[i]);
					Trace.getTraceLog().trace(4096L, this, "AC Start ", "issued driverAB.run(start)got results " + startResults[i].toString()
							+ " for copysetID " + copysetID);
				}
			} catch (DriverHasNoPairsException rme) { // nothing to do on a no pair exception
			} catch (ControlException rme) {
				Trace.getTraceLog().exception(2048L, this, "AC Start issued driverAB.run(start)", rme);
				throw rme;
			} catch (RMException rme) {
				Trace.getTraceLog().exception(2048L, this, "AC Start issued driverAB.run(start)", rme);
				resultPack.setAllMsgs(rme.getMessageID());
				return resultPack.cmdExit();
			}
		}

		// The session is started or resumed only when the driver was not shadowing. A shadowing
		// driver only gets the BC flashes and AB starts.
		if (!driver.getIsShadowing()) {
			// resume a paused session, otherwise start it
			ManageAsyncPPRCFlags asyncPPRCFlags = null;
			// A paused session (state PAUSED, set by pause) is resumed with flag 2. Any other
			// state, including NOSESSION after terminate and the error states from events, starts
			// the session with flag 0.
			if (state == PAUSED) {
				asyncPPRCFlags = new ManageAsyncPPRCFlags(2);
				Trace.getTraceLog().trace(2048L, this, "AC Start will issue a ", "COMMAND_RESUME_XDC ");
			} else {
				asyncPPRCFlags = new ManageAsyncPPRCFlags(0);
				Trace.getTraceLog().trace(2048L, this, "AC Start will issue a ", "COMMAND_START_XDC ");
			}
			try {
				// Uses the selector from this start or from the start that created the group, so
				// master, LSS, SSID and control paths are those chosen at that time.
				hwResult = issueAsyncPPRC(driver, getESSSessionID(), asyncPPRCFlags, masterSelection.getMaster(), masterSelection.getMasterLSS(),
						masterSelection.getMasterSSID(), masterSelection.getControlPaths(), getCGInterval(), getmaxXDCCoordTime(), getmaxCGDrain());
			} catch (HWException e) {
				Trace.getTraceLog().exception(2048L, this, "AC Start issued manageAsyncPPRC ", e);
				resultPack.setAllMsgs(e.msgID);
				return resultPack.cmdExit();
			}
			// On hardware failure the control paths are deleted and IWNR2108E is returned through
			// handleBadReturnCode, while the group name stays set.
			if (hwResult.getResultType() != 0) {
				ESSHardwareProxy proxy = null;
				// clean up the control paths so that a retry does not create a duplicate path.
				try {
					proxy = hwGetProxy(driver);
				} catch (HWException e) {
					Trace.getTraceLog().exception(2048L, this, "AC start issued hwGetProxy(driver)", e);
					resultPack.setAllMsgs(e.msgID);
					return resultPack.cmdExit();
				}
				masterSelection.deleteControlPaths(proxy);

				return handleBadReturnCode(resultPack, hwResult);
			}
			// Success marks the driver shadowing, so a later start skips this call, and sets state
			// STARTING. Session events later replace that state with RUNNING, FAILEDERROR or
			// FATALERROR.
			driver.setIsShadowing(true);
			toggleDriverShadowing(driver, true);
			state = STARTING;
		} // shadowing test

		// update the pairs with success or fail; update groupresults with failed pairs results
		Iterator ACPairs = pairs.iterator();
		while (ACPairs.hasNext()) {
			PairLocal pair = (PairLocal) ACPairs.next();
			try {
				// The copyset key is built from the pair's source ID so that it matches the second
				// message insert used as the key in ABResults and BCResults.
				copysetID = ESSVolumeIdentification.buildElementIDFromKey(pair.getSourceID());
			} catch (VolumeBuildException vbe) {
				Trace.getTraceLog().exception(2048L, this, "AC start issued hwGetProxy(driver)", vbe);
				resultPack.setAllMsgs("IWNR2999E");
				return resultPack.cmdExit();
			}
			Trace.getTraceLog().trace(4096L, this, "AC Start checking results ",
					"for AB/BC pairs for copyset " + copysetID + ", command result for AB " + ABResults.get(copysetID) + ", command result for BC "
							+ BCResults.get(copysetID));

			// Unverified copysets get IWNR2102E, and their result joins groupResults, so start
			// returns the combined list.
			if (!pair.getCopyset().getIsVerified()) {
				resultPack.setMessage(pair, "IWNR2102E");
				groupResults.add(resultPack.getPairCmdResult(pair));
			} else if ((ABResults.get(copysetID) != null) && (BCResults.get(copysetID) != null)) {
				// if there were commands issued for both AB and BC, and the results for both AB
				// and BC were successful
				if ((((CmdResult) ABResults.get(copysetID)).getResultType() == 0) && (((CmdResult) BCResults.get(copysetID)).getResultType() == 0)) {
					// A pending state of DUPLEX is what changeConsistencyGroupState checks for
					// when the member event for this pair arrives.
					pair.setState("SYNCHRONIZING");
					pair.setPendingState("DUPLEX");
					pair.setIsShadowing(true);
					toggleDriverShadowing(driver, true);
					resultPack.setMessage(pair, "IWNR2011I");
					pair.setIsConsistent(false);
				} else {
					pair.setIsShadowing(false);
					toggleDriverShadowing(driver, false);
					// Any failure of AB or BC gives the pair IWNR2725E, and only the failing AB or
					// BC results are added to groupResults.
					resultPack.setMessage(pair, "IWNR2725E");
					pair.setIsConsistent(false);
					if (((CmdResult) ABResults.get(copysetID)).getResultType() != 0) {
						groupResults.add(((CmdResult) ABResults.get(copysetID)));
						Trace.getTraceLog().trace(4096L, this, "AC Start checking results AB was !=0", " error message should have been issued");
					}
					if (((CmdResult) BCResults.get(copysetID)).getResultType() != 0) {
						groupResults.add(((CmdResult) BCResults.get(copysetID)));
						Trace.getTraceLog().trace(4096L, this, "AC Start checking results BC was !=0", " error message should have been issued");
					}
				}
			} else {
				// When the copyset has no AB result or no BC result, for example because its
				// driver had no pairs, the pair gets IWNR2011I and its state is left unchanged.
				resultPack.setMessage(pair, "IWNR2011I");
			}
		} // while Message pairs

		// groupResults can hold selectMaster results, unverified-pair results and failing AB or BC
		// results. Any of them switches the return value to that list followed by every pair's own
		// result.
		if (!groupResults.isEmpty()) { // return combined results
			Trace.getTraceLog().exit(4096L, this, "AC start(*)with groupresults");
			// final set of messages to user
			resultPack.cmdExit();
			ACPairs = pairs.iterator();
			while (ACPairs.hasNext()) {
				PairLocal pair = (PairLocal) ACPairs.next();
				groupResults.add(resultPack.getPairCmdResult(pair));
			}
			// convert the array list of results into an array for passing back
			CmdResult[] returnResults = new CmdResult[groupResults.size()];
			return (CmdResult[]) groupResults.toArray(returnResults);
		} else { // return success messages
			return resultPack.cmdExit();
		}

	} // start

	/**
	 * Pauses the session with flag 1 on the master. It needs a group name and a master chosen by
	 * start.
	 */
	public CmdResult[] pause(DriverLocal driver, CmdFlags flags) throws ControlException {
		Trace.getTraceLog().entry(4096L, this, "AC pause(DriverLocal, CmdFlags)");
		String conGroupName = driver.getHwConsistencyGroupName();
		Collection pairs = driver.getPair();
		ResultPackage resultPack = new ResultPackage(pairs);
		CommandResult hwResult = null;
		int recoverPendingCount = 0;

		// This is the same RECOVERING check as in start.
		recoverPendingCount = checkRecovering(pairs);
		if (recoverPendingCount > 0) {
			Trace.getTraceLog().trace(2048L, this, "AC Start", " 2726E recovery pending for " + recoverPendingCount + " number of pairs ");
			return messagesArrayCreate("IWNR2703E", new String[] { Integer.toString(recoverPendingCount) });
		}

		if (conGroupName != null) {
			String cmdTimestamp = null;
			// check for a timestamp in the flags, if the timestamp exists in the flags, get it, if
			// not, create one
			if ((flags != null) && (flags.getTimestamp() != null)) {
				cmdTimestamp = flags.getTimestamp();
			} else {
				cmdTimestamp = RMUtil.getFormattedDate();
			}

			ManageAsyncPPRCFlags asyncPPRCFlags = new ManageAsyncPPRCFlags(1);
			try {
				hwResult = issueAsyncPPRC(driver, getESSSessionID(), asyncPPRCFlags, masterSelection.getMaster(), masterSelection.getMasterLSS(),
						masterSelection.getMasterSSID(), masterSelection.getControlPaths(), getCGInterval(), getmaxXDCCoordTime(), getmaxCGDrain());

				Trace.getTraceLog().trace(4096L, this, "Async result ", " hwResult " + hwResult.toString());
			} catch (HWException e) {
				Trace.getTraceLog().exception(2048L, this, "AC Pause issued manageAsyncPPRC ", e);
				resultPack.setAllMsgs(e.msgID);
				return resultPack.cmdExit();
			}
			if (hwResult.getResultType() != 0) {
				Trace.getTraceLog().trace(2048L, this, "ERROR***  Pause called  ", "but failed with " + hwResult.toString());
				// The return code is shown in hex; for example, 37074 appears as "90d2".
				resultPack.setAllMsgs("IWNR2704E", new String[] { Integer.toString(essSessionID), Integer.toHexString(hwResult.getCommandReturnCode()) });
				return resultPack.cmdExit();
			} else { // success, mark the pairs as suspended
				Trace.getTraceLog().trace(4096L, this, "AC Pause", " pause worked");
				// PAUSED makes the next start resume instead of start, and masterPausePending
				// makes that start first confirm the master's state.
				state = PAUSED;
				masterPausePending = true;
				// Driver shadowing is cleared directly here, so the toggle calls after it have
				// nothing left to change.
				driver.setIsShadowing(false);
				toggleDriverShadowing(driver, false);
				resultPack.setAllMsgs("IWNR2017I");
				// Pending states are cleared before the pairs are marked SUSPENDED.
				resultPack.clearAllPendingState();
				Iterator resultPairs = resultPack.getPairCollection().iterator();
				while (resultPairs.hasNext()) {
					PairLocal pair = (PairLocal) resultPairs.next();
					pair.setState("SUSPENDED");
					pair.setIsShadowing(false);
					Trace.getTraceLog().trace(4096L, this, "AC Pause", " pair suspended " + pair.getCopysetID());
					toggleDriverShadowing(driver, false);
					// consistent pairs get the pause timestamp
					if (pair.getIsConsistent()) {
						// Only pairs that were already consistent get the pause time. Inconsistent
						// pairs are the ones recover later counts.
						pair.setTimestamp(cmdTimestamp);
					}
				}
			}
		} else {
			// Without a group nothing is sent and no message is set on the pairs.
			Trace.getTraceLog().trace(2048L, this, "ERROR***  Pause called  ", "but no GroupName, so no action take");
		}
		Trace.getTraceLog().exit(4096L, this, "AC pause");
		return resultPack.cmdExit();
	} // pause

	public CmdResult[] terminate(DriverLocal driver, CmdFlags flags) throws ControlException {
		// Ends the session: terminates the master if one was chosen, removes its control paths,
		// resets every pair, and then terminates every AB and BC driver of the session.
		Trace.getTraceLog().entry(4096L, this, "AC terminate(DriverLocal, CmdFlags)");
		String conGroupName = driver.getHwConsistencyGroupName();
		Collection pairs = driver.getPair();
		ResultPackage resultPack = new ResultPackage(pairs);
		CommandResult hwResult = null;
		// The pause flag is cleared even when there is no group, so a later start does not wait
		// for a paused master.
		masterPausePending = false;
		ArrayList groupResults = new ArrayList();
		Hashtable ABResults = new Hashtable();
		Hashtable BCResults = new Hashtable();
		String copysetID = null;
		CmdResult[] callResults = null;

		Trace.getTraceLog().entry(4096L, this, "AC terminate conGroupName=" + conGroupName);
		if (conGroupName != null) {
			Collection allDriversInABSequence = null;
			Collection allDriversInBCSequence = null;

			// Find all of the relevant drivers
			try {
				allDriversInABSequence = ((DriverLocalHome) driver.getEJBLocalHome()).findBySequence("XD Target", driver.getSessionName());

				allDriversInBCSequence = ((DriverLocalHome) driver.getEJBLocalHome()).findBySequence("FC Target", driver.getSessionName());

			} catch (FinderException fe) {
				Trace.getTraceLog().exception(2048L, this, "AC terminate issued getEJBLocalHome()).findBySequence", fe);
				resultPack.setAllMsgs(fe.getMessage());
				return resultPack.cmdExit();
			}

			Iterator driversABs = allDriversInABSequence.iterator();
			Iterator driversBCs = allDriversInBCSequence.iterator();

			ManageAsyncPPRCFlags asyncPPRCFlags = new ManageAsyncPPRCFlags(3);
			if (masterSelection != null) {// never want to call manage on a ESS that isn't ours.
				Trace.getTraceLog().trace(4096L, this, "AC terminate", " issued for driver " + driver.getDriverName() + " Master "
						+ masterSelection.getMaster() + " getESSSessionID() " + getESSSessionID() + " asyncPPRCFlags " + asyncPPRCFlags
						+ " masterSelection.getMasterLSS() " + masterSelection.getMasterLSS() + " masterSelection.getMasterSSID() "
						+ masterSelection.getMasterSSID() + " masterSelection.getControlPaths() " + masterSelection.getControlPaths());
				try {
					hwResult = issueAsyncPPRC(driver, getESSSessionID(), asyncPPRCFlags, masterSelection.getMaster(), masterSelection.getMasterLSS(),
							masterSelection.getMasterSSID(), masterSelection.getControlPaths(), getCGInterval(), getmaxXDCCoordTime(), getmaxCGDrain());
				} catch (HWException e) {
					Trace.getTraceLog().exception(2048L, this, "AC terminate issued manageAsyncPPRC ", e);
					resultPack.setAllMsgs(e.msgID);
					return resultPack.cmdExit();
				}
				// Return code 0x90D2 counts as success here. Any other failure gives IWNR2714E
				// with the code in hex and returns before the control paths are removed.
				if ((hwResult.getResultType() != 0) && (hwResult.getCommandReturnCode() != 0x90D2)) {
					// 0x90D2 suppress session not existing messages
					resultPack.setAllMsgs("IWNR2714E", new String[] { Integer.toString(essSessionID), Integer.toHexString(hwResult.getCommandReturnCode()) });
					return resultPack.cmdExit();
				}
				ESSHardwareProxy proxy = null;
				try {
					proxy = hwGetProxy(driver);
				} catch (HWException e) {
					Trace.getTraceLog().exception(2048L, this, "AC terminate issued hwGetProxy(driver)", e);
					resultPack.setAllMsgs(e.msgID);
					return resultPack.cmdExit();
				}
				// Control paths are removed after the terminate whether it succeeded or reported
				// 0x90D2. The group name stays set, so the next start keeps this selector.
				masterSelection.deleteControlPaths(proxy);
			}
			if ((masterSelection != null) // never want to call manage on a ESS that isn't ours.
					&& (hwResult.getResultType() != 0) && (hwResult.getCommandReturnCode() != 0x90D2)) {
				// 0x90D2 suppress session not existing messages
				return handleBadReturnCode(resultPack, hwResult);
			}
			// NOSESSION makes deletePair skip the hardware terminate and makes start send flag 0.
			state = NOSESSION;
			driver.setIsShadowing(false);
			toggleDriverShadowing(driver, false);
			resultPack.setAllMsgs("IWNR2013I");
			Iterator resultPairs = resultPack.getPairCollection().iterator();
			while (resultPairs.hasNext()) {
				PairLocal pair = (PairLocal) resultPairs.next();
				pair.setState("DEFINED");
				pair.setIsConsistent(false);
				pair.setIsShadowing(false);
				toggleDriverShadowing(driver, false);
				pair.setTimestamp("");
			}
			if (hwResult != null && hwResult.getCommandReturnCode() == 0x90D2) {
				Trace.getTraceLog().trace(4096L, this, "AC terminate", " issued for driver " + driver.getDriverName()
						+ "failed with session does not exist.  Message was supressed.");
			}

			// AB drivers are terminated before BC drivers, using the caller's flags. Exceptions
			// are only traced, so the session reset above stands even if these calls fail.
			while (driversABs.hasNext()) {
				DriverLocal driverAB = (DriverLocal) driversABs.next();
				callResults = null;
				try {
					callResults = driverAB.run("terminate", flags);
				} catch (RMException rme) { // errors are logged, the pair results are returned below
					Trace.getTraceLog().exception(2048L, this, "ERROR!!! AC Terminate issued driverAB.run(terminate)", rme);
				}
				// message insert 1 is the copyset name
				if (callResults != null) {
					for (int i = 0; i < callResults.length; i++) {
						String[] messageInsertHolder = callResults[i].getInserts();
						// Keyed by the second insert, the copyset name, so the results can be
						// matched to the AC pairs below.
						copysetID = messageInsertHolder[1];
						ABResults.put(copysetID, callResults[i]);
					}
				}
			}
			while (driversBCs.hasNext()) {
				DriverLocal driverBC = (DriverLocal) driversBCs.next();
				callResults = null;
				try {
					callResults = driverBC.run("terminate", flags);
				} catch (RMException rme) { // errors are logged, the pair results are returned below
					Trace.getTraceLog().exception(2048L, this, "ERROR!!! AC Terminate issued driverBC.run(terminate)", rme);
				}
				// message insert 1 is the copyset name
				if (callResults != null) {
					for (int i = 0; i < callResults.length; i++) {
						String[] messageInsertHolder = callResults[i].getInserts();
						copysetID = messageInsertHolder[1];
						BCResults.put(copysetID, callResults[i]);
					}
				}
			}

			// update groupresults with failed pairs results
			Iterator ACPairs = pairs.iterator();
			while (ACPairs.hasNext()) {
				PairLocal pair = (PairLocal) ACPairs.next();
				try {
					// This is the same source-ID key as in start.
					copysetID = ESSVolumeIdentification.buildElementIDFromKey(pair.getSourceID());
				} catch (VolumeBuildException vbe) {
					Trace.getTraceLog().exception(2048L, this, "AC start issued hwGetProxy(driver)", vbe);
					resultPack.setAllMsgs("IWNR2999E");
					return resultPack.cmdExit();
				}
				Trace.getTraceLog().trace(4096L, this, "AC Start checking results ",
						"for AB/BC pairs for copyset " + copysetID + ", command result for AB " + ABResults.get(copysetID) + ", command result for BC "
								+ BCResults.get(copysetID));
				// Only failing AB or BC results are added, and the pair states set above are not
				// changed back.
				if (ABResults.containsKey(copysetID)) {
					if (((CmdResult) ABResults.get(copysetID)).getResultType() != 0) {
						groupResults.add(((CmdResult) ABResults.get(copysetID)));
						Trace.getTraceLog().trace(4096L, this, "AC Terminate checking results AB was !=0", " error message should have been issued");
					}
				}
				if (BCResults.containsKey(copysetID)) {
					if (((CmdResult) BCResults.get(copysetID)).getResultType() != 0) {
						groupResults.add(((CmdResult) BCResults.get(copysetID)));
						Trace.getTraceLog().trace(4096L, this, "AC Terminate checking results BC was !=0", " error message should have been issued");
					}
				}
			}
		} else {
			Trace.getTraceLog().trace(2048L, this, "ERROR***  Terminate called  ", "but no GroupName, so no action take");
		}

		// Without failures, every pair result carries IWNR2013I.
		if (!groupResults.isEmpty()) { // return combined results
			Trace.getTraceLog().exit(4096L, this, "AC start(*)with groupresults");
			// final set of messages to user
			resultPack.cmdExit();
			Iterator ACPairs = pairs.iterator();
			while (ACPairs.hasNext()) {
				PairLocal pair = (PairLocal) ACPairs.next();
				groupResults.add(resultPack.getPairCmdResult(pair));
			}
			// convert the array list of results into an array for passing back
			CmdResult[] returnResults = new CmdResult[groupResults.size()];
			return (CmdResult[]) groupResults.toArray(returnResults);
		} else { // return success messages
			Trace.getTraceLog().exit(4096L, this, "AC terminate");
			return resultPack.cmdExit();
		}
	}

	// A recover is issued after the AC pairs have been paused and suspended.
	// The BC relationships are queried for their sequence numbers, and the BC pairs
	// are committed or reverted accordingly before they are recovered.

	public CmdResult[] recover(DriverLocal driver, CmdFlags flags) throws ControlException {
		// Recovers all pairs of the driver.
		Trace.getTraceLog().entry(4096L, this, "recover(DriverLocal, CmdFlags)");
		return recover(driver, driver.getPair(), flags);
	} // recover

	/**
	 * Runs only when no pair is RECOVERING, all pairs are SUSPENDED or DEFINED, at least one pair
	 * is inconsistent and the driver is not shadowing. Each refusal is returned as a one-element
	 * message array.
	 */
	private CmdResult[] recover(DriverLocal driver, Collection pairs, CmdFlags flags) throws ControlException {

		Trace.getTraceLog().entry(4096L, this, "recover(DriverLocal,Collection)");

		CommandResult hwResult = null;
		ResultPackage resultPack = new ResultPackage(pairs);
		String conGroupName = driver.getHwConsistencyGroupName();
		int inconsistentCount = 0;
		CmdResult[] cmdResult = null;
		Hashtable bcCommitRevertResults = new Hashtable();
		Hashtable bcFrrResults = new Hashtable();
		String resultType = null;
		String copysetID = null;
		ArrayList groupResults = new ArrayList();
		Collection allDriversInBCSequence = null;
		Collection allDriversInABSequence = null;
		ArrayList BCSourceList = new ArrayList();
		ArrayList BCTargetList = new ArrayList();
		ArrayList allBCPairs = new ArrayList();
		ArrayList BCPairsWithSeqNum = new ArrayList();
		RelationshipResult qPairResult = null;
		// Each of these holds the first positive sequence number seen among revertible or
		// non-revertible relationships; zero means none has been seen yet.
		long revertSeqNum = 0;
		long nonrevertSeqNum = 0;
		boolean revertSeqMismatch = false;
		boolean nonrevertSeqMismatch = false;
		boolean bcFailed = false;
		int recoverPendingCount = 0;

		recoverPendingCount = checkRecovering(pairs);
		if (recoverPendingCount > 0) {
			Trace.getTraceLog().trace(2048L, this, "AC Start", " 2726E recovery pending for " + recoverPendingCount + " number of pairs ");
			return messagesArrayCreate("IWNR2703E", new String[] { Integer.toString(recoverPendingCount) });
		}

		Iterator resultPairs = resultPack.getPairCollection().iterator();
		while (resultPairs.hasNext()) {
			PairLocal pair = (PairLocal) resultPairs.next();
			// Any pair in another state, such as DUPLEX, ends recover before the master is
			// touched.
			if (!pair.getState().equalsIgnoreCase("SUSPENDED") && (!pair.getState().equalsIgnoreCase("DEFINED"))) {
				Trace.getTraceLog().trace(2048L, this, "ERROR***2703E  recover  ",
						"not all pairs suspended : " + pair.getCopysetID() + " pairState " + pair.getState());
				return messagesArrayCreate("IWNR2703E", new String[] { Integer.toString(essSessionID), driver.getSessionName() });
			}
			if (!pair.getIsConsistent()) {
				inconsistentCount++;
			}
		}
		// When every pair is consistent there is nothing to recover, and the same IWNR2703E
		// message is returned.
		if (inconsistentCount == 0) {
			Trace.getTraceLog().trace(2048L, this, "recover  ", "no inconsistent pairs, return 2702I");
			return messagesArrayCreate("IWNR2703E", new String[] { Integer.toString(essSessionID), driver.getSessionName() });
		}

		if (driver.getIsShadowing()) {
			Trace.getTraceLog().trace(2048L, this, "ERROR***2701E  recover  ", "driver.getIsShadowing() " + driver.getIsShadowing());
			return messagesArrayCreate("IWNR2701E", new String[] { Integer.toString(essSessionID), driver.getSessionName() });
		}

		// The master is terminated first, and a failure result (IWNR2700E) is returned with
		// nothing else done. On success masterTerminatePending is set, so a later start waits for
		// the master to go.
		cmdResult = terminateMaster(driver);
		if (cmdResult[0].getResultType() != 0) {
			Trace.getTraceLog().trace(2048L, this, "ERROR***2700E  recover  ", " terminateMaster failed  " + cmdResult[0].toString());
			return cmdResult;
		}

		try {
			allDriversInBCSequence = ((DriverLocalHome) driver.getEJBLocalHome()).findBySequence("FC Target", driver.getSessionName());

			allDriversInABSequence = ((DriverLocalHome) driver.getEJBLocalHome()).findBySequence("XD Target", driver.getSessionName());

		} catch (FinderException fe) {
			Trace.getTraceLog().exception(2048L, this, "Recover issued getEJBLocalHome()).findBySequence", fe);
			resultPack.setAllMsgs(fe.getMessage());
			return resultPack.cmdExit();
		}

		Iterator driversABs = allDriversInABSequence.iterator();
		while (driversABs.hasNext()) {
			DriverLocal driverAB = (DriverLocal) driversABs.next();
			try {
				// AB results are discarded and errors are only traced, so recovery continues with
				// the BC drivers either way.
				driverAB.run("terminate", flags);
			} catch (RMException rme) { // errors are logged and otherwise ignored
				Trace.getTraceLog().exception(2048L, this, "AC Recover issued driverAB.run(terminate)", rme);
			}
		}
		Iterator driversBCs = allDriversInBCSequence.iterator();

		Hashtable essTable = new Hashtable();
		ArrayList essDriverList = new ArrayList();
		DriverLocal driverBC = null;
		// loop through BC drivers and build a hash table of ess name to a list of driver objects
		while (driversBCs.hasNext()) {
			driverBC = (DriverLocal) driversBCs.next();
			// The source box comes from the BC driver name via ESSHelper.parseName. It is written
			// to the inherited sourceBox field, which ends up holding the last box handled.
			Object[] result = ESSHelper.parseName(driverBC.getDriverName());
			sourceBox = (String) result[ESSHelper.SOURCE_BOX];
			// Drivers are grouped so that each box gets one relationship query and one commit or
			// revert decision. Example: BC drivers on boxes X, X and Y give X -> [d1, d2] and Y ->
			// [d3].
			if (essTable.containsKey(sourceBox)) {
				essDriverList = (ArrayList) essTable.get(sourceBox);

				essDriverList.add(driverBC);
				essTable.put(sourceBox, essDriverList);
			} else {
				Trace.getTraceLog().trace(2048L, this, "AC Recover", " added ess to hashtable  " + sourceBox);
				essDriverList = new ArrayList();
				essDriverList.add(driverBC);
				essTable.put(sourceBox, essDriverList);

			}
		}
		// loop through hashtable and process each ess query and commit or revert.
		Collection ESSs = essTable.keySet();
		Iterator essBoxList = ESSs.iterator();
		while (essBoxList.hasNext()) {
			sourceBox = (String) essBoxList.next();
			essDriverList = (ArrayList) essTable.get(sourceBox);
			// The source and pair lists are cleared for each box, but the two sequence numbers are
			// not.
			BCSourceList.clear();
			allBCPairs.clear();

			driversBCs = essDriverList.iterator();
			while (driversBCs.hasNext()) {
				driverBC = (DriverLocal) driversBCs.next();
				Collection BCpairs = driverBC.getPair();
				Iterator iterBCPairs = BCpairs.iterator();
				Trace.getTraceLog().trace(4096L, this, "Recover looping through BC drivers  ", "for driver " + driverBC.getDriverName());
				while (iterBCPairs.hasNext()) { // once per pair
					PairLocal BCpair = (PairLocal) iterBCPairs.next();
					// add to master list for hw query to get sequence number
					allBCPairs.add(BCpair);

					try { // get the source volume to build the query relationship request
						// A source ID that cannot be parsed ends recover with IWNR2999E, after the
						// master and the AB drivers have already been terminated.
						ESSVolumeIdentification sourceESS = new ESSVolumeIdentification(BCpair.getSourceID());
						BCSourceList.add(sourceESS);
					} catch (VolumeBuildException vbe) {
						// we can't get the source Volume identification from the key, exit
						resultPack.setMessage(BCpair, "IWNR2999E");
						return resultPack.cmdExit();
					}
				} // this driver's pairs
			}

			// query the relationships for their sequence numbers
			try {
				ESSVolumeIdentification[] sourceESSs = new ESSVolumeIdentification[BCTargetList.size()];
				sourceESSs = (ESSVolumeIdentification[]) BCSourceList.toArray(sourceESSs);
				Trace.getTraceLog().trace(2048L, this, "issuing query", " in recover");
				// The query goes through the last BC driver of the box, which driverBC still holds
				// from the loop above.
				qPairResult = hwQueryPairs(driverBC, sourceBox, sourceESSs);
				Trace.getTraceLog().trace(2048L, this, "issued query in recover", "    hwResult: " + qPairResult.getMsgKey());
			} catch (HWException e) {
				Trace.getTraceLog().exception(2048L, this, "Recover issued query sequence number", e);
				resultPack.setAllMsgs(e.getMessage());
				return resultPack.cmdExit();
			}

			// save sequence numbers to decide between commit and revert
			Relationship[] relationships = qPairResult.getTheRelationships();
			// With no result array, nothing is compared for this box, and the decision below uses
			// numbers from earlier boxes or zero.
			if (qPairResult.getTheResults() != null) {

				int resultLength = qPairResult.getTheResults().length;
				Relationship[] relationshipsArray = qPairResult.getTheRelationships();
				RelationshipResult[] theResults = qPairResult.getTheResults();
				Iterator iterBCPairs = allBCPairs.iterator();
				for (int i = 0; i < resultLength; i++) {
					PairLocal queryPair = (PairLocal) iterBCPairs.next();
					// A failed relationship query returns IWNR2709E with the source volume and the
					// decimal return code, before any commit or revert.
					if (theResults[i].getResultType() != 0) {
						Trace.getTraceLog().trace(2048L, this, "recover ",
								" error on query for source:" + queryPair.getSourceID().toString() + " target:" + queryPair.getTargetID().toString()
										+ " hardware error msgKey = " + theResults[i].getMsgKey());
						return messagesArrayCreate("IWNR2709E",
								new String[] { Integer.toString(essSessionID), driver.getSessionName(), queryPair.getSourceID(),
										Integer.toString(theResults[i].getCommandReturnCode()) });
					} else {

						// Each relationship is cast to ESSPITRelationship to read its async
						// sequence number. hasCopyMode(13) decides which of the two saved numbers
						// it is compared with.
						long seq = ((ESSPITRelationship) (Object) relationships[i]).getAsyncSequenceNumber();
						boolean revertible = ((ESSPITRelationship) (Object) relationships[i]).hasCopyMode(13);
						if (revertible) {
							if (seq > 0) {
								// Example: revertible relationships with 7, 7 and 0 keep
								// revertSeqNum at 7, and a further 8 returns IWNR2708E. Zero
								// numbers are skipped.
								if (revertSeqNum > 0) {
									if (revertSeqNum == seq) {
										// this pair's sequence number matches the prior pair's
									} else {
										Trace.getTraceLog().trace(2048L, this, "ERROR***2708E  recover  ",
												"sequence numbers are inconsistent. Prior pair seq=" + revertSeqNum + ", source " + queryPair.getSourceID()
														+ " had sequence number " + seq);
										return messagesArrayCreate("IWNR2708E",
												new String[] { Integer.toString(essSessionID), driver.getSessionName() });
									}
								} else {
									// no sequence number seen yet, just set it.
									revertSeqNum = seq;
								}
							}
						} else {
							// non revertible pair
							if (seq > 0) {
								if (nonrevertSeqNum > 0) {
									if (nonrevertSeqNum == seq) {
										// this pair's sequence number matches the prior pair's
									} else {
										Trace.getTraceLog().trace(2048L, this, "ERROR***2708E  recover  ",
												"sequence numbers are inconsistent. Prior pair seq=" + nonrevertSeqNum + ", source " + queryPair.getSourceID()
														+ " had sequence number " + seq);
										return messagesArrayCreate("IWNR2708E",
												new String[] { Integer.toString(essSessionID), driver.getSessionName() });
									}
								} else {
									// no sequence number seen yet, just set it.
									nonrevertSeqNum = seq;
								}
							}
						}
					}
				} // for loop
			}
			// Decision over the collected numbers. Revertible 7 with non-revertible 7 commits.
			// Revertible 8 with non-revertible 7 reverts. Revertible 7 with no non-revertible
			// number reverts. Non-revertible only issues neither. All zero also issues nothing.
			// The two numbers are not reset per box, so they compare across every
			// source box in the session.
			driversBCs = essDriverList.iterator();
			if ((nonrevertSeqNum > 0) && (revertSeqNum == nonrevertSeqNum)) {
				// all copies are at the same sequence number: commit
				while (driversBCs.hasNext()) {
					driverBC = (DriverLocal) driversBCs.next();
					try {
						// Commit runs with null flags on each BC driver of this box, and its
						// results are keyed by copyset name.
						CmdResult[] commitResults = driverBC.run("commit", null);
						for (int i = 0; i < commitResults.length; i++) {
							// message insert 1 is the copyset name
							String[] messageInsertHolder = commitResults[i].getInserts();
							copysetID = messageInsertHolder[1];
							resultType = Integer.toString(commitResults[i].getResultType());
							// The value is the command result, keyed by copyset name.
							bcCommitRevertResults.put(copysetID, commitResults[i]);
						}
					} catch (DriverHasNoPairsException rme) { // nothing to do on a no pair exception
					} catch (ControlException rme) {
						Trace.getTraceLog().exception(2048L, this, "Recover issued driverBC.run(commit)", rme);
						throw rme;
					} catch (RMException rme) {
						Trace.getTraceLog().exception(2048L, this, "Recover issued driverBC.run(commit)", rme);
						resultPack.setAllMsgs(rme.getMessageID());
						return resultPack.cmdExit();
					}
				}
			} else if ((revertSeqNum > 0) && (nonrevertSeqNum == 0)) {
				// revert all
				while (driversBCs.hasNext()) {
					driverBC = (DriverLocal) driversBCs.next();

					try {
						// Revert runs with null flags on each BC driver of this box, with the same
						// result keying as commit.
						CmdResult[] flashResults = driverBC.run("revert", null);
						for (int i = 0; i < flashResults.length; i++) {
							// message insert 1 is the copyset name
							String[] messageInsertHolder = flashResults[i].getInserts();
							copysetID = messageInsertHolder[1];
							resultType = Integer.toString(flashResults[i].getResultType());
							bcCommitRevertResults.put(copysetID, flashResults[i]);
						}
					} catch (DriverHasNoPairsException rme) {
					} catch (ControlException rme) {
						Trace.getTraceLog().exception(2048L, this, "Recover issued driverBC.run(revert)", rme);
						throw rme;
					} catch (RMException rme) {
						Trace.getTraceLog().exception(2048L, this, "Recover issued driverBC.run(revert)", rme);
						resultPack.setAllMsgs(rme.getMessageID());
						return resultPack.cmdExit();
					}
				} // FC pairs for ESS
			} else if ((revertSeqNum > 0) && (nonrevertSeqNum > 0) && (revertSeqNum != nonrevertSeqNum)) {
				// revertible and non-revertible sequence numbers differ: revert all
				while (driversBCs.hasNext()) {
					driverBC = (DriverLocal) driversBCs.next();

					try {
						CmdResult[] flashResults = driverBC.run("revert", null);
						for (int i = 0; i < flashResults.length; i++) {
							// message insert 1 is the copyset name
							String[] messageInsertHolder = flashResults[i].getInserts();
							copysetID = messageInsertHolder[1];
							resultType = Integer.toString(flashResults[i].getResultType());
							bcCommitRevertResults.put(copysetID, flashResults[i]);
						}
					} catch (DriverHasNoPairsException npe) {
					} catch (ControlException ce) {
						Trace.getTraceLog().exception(2048L, this, "Recover issued driverBC.run(revert)", ce);
						throw ce;
					} catch (RMException rme) {
						Trace.getTraceLog().exception(2048L, this, "Recover issued driverBC.run(revert)", rme);
						resultPack.setAllMsgs(rme.getMessageID());
						return resultPack.cmdExit();
					}
				}
			} else if ((revertSeqNum == 0) && (nonrevertSeqNum > 0)) {
				// Nothing is sent for this box, so its pairs get no commit or revert result and
				// are treated as successful below.
				Trace.getTraceLog().trace(2048L, this, "Recover", " no revertible, all non-revertible");
			}
		} // for all ESSs in the session

		// set the consistency of each pair from the commit/revert results
		Iterator ACPairs = pairs.iterator();
		while (ACPairs.hasNext()) { // for each pair we got in the call, return results
			PairLocal pair = (PairLocal) ACPairs.next();
			// Here the key is the pair's copyset ID, which must equal the second insert of the BC
			// results.
			copysetID = pair.getCopysetID();

			if ((bcCommitRevertResults.get(copysetID) != null)
					&& ((CmdResult) bcCommitRevertResults.get(copysetID)).getResultType() != 0) {
				// command was issued for BC pairs and the results there was a failure
				pair.setIsConsistent(false);
				Trace.getTraceLog().trace(2048L, this, "Recover", " the following BC pair failed commit/revert " + pair.getCopysetID()
						+ " with message key " + ((CmdResult) bcCommitRevertResults.get(copysetID)).getMsgKey());
				// The failing commit or revert result is returned to the caller and also stored as
				// the pair's last result.
				groupResults.add(((CmdResult) bcCommitRevertResults.get(copysetID)));
				pair.setLastResult(((CmdResult) bcCommitRevertResults.get(copysetID)));
				bcFailed = true;
				pair.setState("RECOVER FAILED");
			} else {
				// Pairs without a failing commit or revert result, including those never committed
				// or reverted, become RECOVERING and consistent. start, pause and recover then
				// refuse with IWNR2703E until their state changes.
				pair.setState("RECOVERING");
				pair.setIsConsistent(true);
				pair.setIsShadowing(false);
				toggleDriverShadowing(driver, false);
			}
		}

		driversBCs = allDriversInBCSequence.iterator();
		// Recover runs on every BC driver of the session, including those whose commit or revert
		// failed.
		while (driversBCs.hasNext()) {
			driverBC = (DriverLocal) driversBCs.next();
			try {
				// pass null for no flags
				CmdResult[] recoverResults = driverBC.run("recover", null);
				for (int i = 0; i < recoverResults.length; i++) {
					// message insert 1 is the copyset name
					String[] messageInsertHolder = recoverResults[i].getInserts();
					copysetID = messageInsertHolder[1];
					resultType = Integer.toString(recoverResults[i].getResultType());
					bcFrrResults.put(copysetID, recoverResults[i]);
				}
			} catch (DriverHasNoPairsException npe) {
			} catch (ControlException ce) {
				Trace.getTraceLog().exception(2048L, this, "Recover issued driverBC.run(recover)", ce);
				throw ce;
			} catch (RMException rme) {
				Trace.getTraceLog().exception(2048L, this, "Recover issued driverBC.run(recover)", rme);
				resultPack.setAllMsgs(rme.getMessageID());
				return resultPack.cmdExit();
			}
		} // FC pairs for ESS

		// update the pairs from the recover results
		ACPairs = pairs.iterator();
		while (ACPairs.hasNext()) {
			PairLocal pair = (PairLocal) ACPairs.next();
			copysetID = pair.getCopysetID();
			// A failing recover marks the pair RECOVER FAILED, overwriting the state set above.
			if ((bcFrrResults.get(copysetID) != null) && (((CmdResult) bcFrrResults.get(copysetID)).getResultType() != 0)) {
				pair.setIsShadowing(false);
				toggleDriverShadowing(driver, false);
				groupResults.add((CmdResult) bcFrrResults.get(copysetID));
				Trace.getTraceLog().trace(4096L, this, "AC recover checking results BC was !=0",
						" error message should have been issued" + ((CmdResult) bcFrrResults.get(copysetID)));
				bcFailed = true;
				pair.setState("RECOVER FAILED");
			} else {
				// IWNR2724I is set only when neither the commit or revert nor the recover failed
				// for the copyset.
				if ((bcCommitRevertResults.get(copysetID) == null) || (((CmdResult) bcCommitRevertResults.get(copysetID)).getResultType() == 0)) {
					resultPack.setMessage(pair, "IWNR2724I", new String[] { Integer.toString(essSessionID) });
				}
			}
		}
		// When anything failed, the result is the failing BC results followed by IWNR2723E, with
		// no per-pair results.
		if (bcFailed) {
			// add the session message
			groupResults.add(messageCreate("IWNR2723E", new String[] { Integer.toString(essSessionID), driver.getSessionName() }));
			// convert the array list of results into an array for passing back
			CmdResult[] returnResults = new CmdResult[groupResults.size()];
			return (CmdResult[]) groupResults.toArray(returnResults);
		} else if (!groupResults.isEmpty()) { // return combined results
			Trace.getTraceLog().exit(4096L, this, "AC recover(*)with groupresults");
			// final set of messages to user
			resultPack.cmdExit();
			ACPairs = pairs.iterator();
			while (ACPairs.hasNext()) {
				PairLocal pair = (PairLocal) ACPairs.next();
				groupResults.add(resultPack.getPairCmdResult(pair));
			}
			// convert the array list of results into an array for passing back
			CmdResult[] returnResults = new CmdResult[groupResults.size()];
			return (CmdResult[]) groupResults.toArray(returnResults);
		}
		// else return success messages
		return resultPack.cmdExit();
	} // recover

	public CmdResult[] thaw(DriverLocal driverBean, CmdFlags flags) throws ControlException {
		// Takes no action and returns null instead of results.
		Trace.getTraceLog().entry(4096L, this, "thaw(DriverLocal, CmdFlags)");

		Trace.getTraceLog().exit(4096L, this, "thaw");
		return null;
	}

	public CmdResult[] saveHWExceptionResults(ResultPackage resultPack, HWException hwe) {
		// Turns a hardware exception into results: pending states are cleared and every pair gets
		// the exception's message.
		resultPack.clearAllPendingState();
		resultPack.setAllMsgs(hwe.msgID);
		Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", hwe);
		return resultPack.cmdExit();
	} // saveExceptionResults

	public CmdResult[] saveFEExceptionResults(ResultPackage resultPack, FinderException fe) {
		// Turns a finder exception into results: pending states are cleared and every pair gets
		// the exception's text as its message.
		resultPack.clearAllPendingState();
		resultPack.setAllMsgs(fe.getMessage());
		Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", fe);
		return resultPack.cmdExit();
	} // saveExceptionResults

	public CmdResult[] handleBadReturnCode(ResultPackage resultPack, CommandResult hwResult) {
		resultPack.clearAllPendingState();
		// A positive return code becomes the message insert, and zero or a negative code falls
		// back to the message key. For example, a code of 5 gives IWNR2108E with 5.
		if (hwResult.getCommandReturnCode() > 0) {
			resultPack.setAllMsgs("IWNR2108E", hwResult.getCommandReturnCode());
		} else {
			resultPack.setAllMsgs("IWNR2108E", hwResult.getMsgKey());
		}
		Trace.getTraceLog().trace(2048L, this, "handleBadReturnCode ", "    hwResult: " + hwResult.toString());
		return resultPack.cmdExit();
	} // handleBadReturnCode

	private void toggleDriverShadowing(DriverLocal driver, boolean value) {
		// Keeps the driver's shadowing flag in line with its pairs. On true the flag is set; on
		// false it is cleared only when the driver reports that no pair is shadowing any more, so
		// pair flags must be updated before the call, as the callers do.
		Trace.getTraceLog().entry(4L, this, "toggleDriverShadowing", "proposed isActive value = " + value);
		// if the proposed isActive is true
		if (value) {
			// if the driver is not shadowing yet, set it
			if (!driver.getIsShadowing()) {
				driver.setIsShadowing(true);
			}
		} else {
			// if the driver is shadowing and no pair in it is shadowing any more
			if ((driver.getIsShadowing()) && (!driver.isAnyPairInDriverShadowing(driver.getSessionName()))) {
				driver.setIsShadowing(false);
			}
		}
	} // toggleDriverShadowing

	public CmdResult[] stop(DriverLocal driver, CmdFlags flags) throws ControlException {
		// Takes no action and returns null.
		Trace.getTraceLog().entry(4096L, this, "stop");
		return null;
	}

	public CmdResult[] freeze(DriverLocal driver, CmdFlags flags) throws ControlException {
		// Takes no action and returns null.
		Trace.getTraceLog().entry(4096L, this, "freeze");
		return null;
	}

	// Handles session member and session events from the hardware

	public Event changeConsistencyGroupState(DriverLocal driver, ConsistencyGroup group) {
		// Handles two kinds of hardware events. A member event updates the one pair whose source
		// volume matches, and a session event updates every pair of the driver; every path returns
		// null.
		Trace.getTraceLog().entry(2048L, this, "changeConsistencyGroupState");

		Event event = new Event();

		CommandResult hwResult = null;
		Collection pairs = driver.getPair();
		ResultPackage resultPack = new ResultPackage(pairs);
		PairLocal pair;
		Context jndiContext = null;
		// JNDI name of the local pair home, used to find the pair for a member event.
		String PAIR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/PairLocalHome";

		if ((Object) group instanceof ESSSessionMember) {
			Trace.getTraceLog().trace(2048L, this, "changeConsistencyGroupState ", " ESSSessionMember Event");
			ESSSessionMember member = (ESSSessionMember) (Object) group;
			int eventType = member.getGroupState();
			ESSVolumeIdentification essID = member.getSessionMember();
			PairLocalHome pairHome = null;
			pair = null;
			try {

				jndiContext = new InitialContext();

				pairHome = (PairLocalHome) jndiContext.lookup(PAIR_HOME);
				// The pair is found by session name, driver name and the member volume's text
				// form. Lookup failures are traced and leave pair null, so the event changes
				// nothing.
				pair = pairHome.findPairBySource(driver.getSessionName(), driver.getDriverName(), essID.toString());
			} catch (NamingException ne) {
				Trace.getTraceLog().exception(8L, this,
						"setPairHome: Naming Exception occured looking for driverID " + driver.getDriverName() + " for ESSID " + essID.toString() + " "
								+ PAIR_HOME, ne);
			} catch (FinderException fe) {
				Trace.getTraceLog().exception(8L, this,
						"setPairHome: Naming Exception occured looking for driverID " + driver.getDriverName() + " for ESSID " + essID.toString() + " "
								+ PAIR_HOME, fe);

			} finally {
				// The context is closed whether or not the lookup worked.
				if (jndiContext != null) {
					try {
						jndiContext.close();
					} catch (NamingException ce) {
						Trace.getTraceLog().exception(8L, this, "changeConsistencyGroupState closing context", ce);
					}
				}
			}
			// Only member state 2 with a found pair changes anything: the pair becomes DUPLEX,
			// consistent and shadowing. A pending state other than DUPLEX is traced but does not
			// stop the change.
			if ((eventType == 2) && (pair != null)) {
				// the pair has reached duplex
				if (!(pair.getPendingState().equalsIgnoreCase("DUPLEX"))) {
					Trace.getTraceLog().trace(4096L, this, "changePairState", "Bad pending state, pending state was " + pair.getPendingState());
				}
				pair.setPendingState("");
				pair.setState("DUPLEX");
				pair.setIsConsistent(true);
				pair.setIsShadowing(true);
				toggleDriverShadowing(driver, true);

				resultPack.cmdExit();
				return null;
			} else {
				Trace.getTraceLog().trace(2048L, this, "changeConsistencyGroupState ", " not an EVENT_TYPE_ACTIVE");
			}
		} else if ((Object) group instanceof ESSSession) {
			Trace.getTraceLog().trace(2048L, this, "changeConsistencyGroupState ", " ESSSession Event");
			ESSSession member = (ESSSession) (Object) group;
			int eventType = member.getGroupState();
			Iterator iter = pairs.iterator();
			// Session state 2 or 3 suspends every pair and clears consistency, and state 1 makes
			// every pair DUPLEX. Any other value changes nothing.
			if (eventType == 2) {
				// failed session event: suspend all pairs
				state = FAILEDERROR;
				while (iter.hasNext()) {
					pair = (PairLocal) iter.next();
					pair.setState("SUSPENDED");
					pair.setIsConsistent(false);
					pair.setIsShadowing(false);
					toggleDriverShadowing(driver, false);
					pair.setPendingState("");
					Trace.getTraceLog().trace(4096L, this, "AC changeConsistencyGroupState  ", " Failed event " + pair.getCopysetID());
					resultPack.setMessage(pair, "IWNR2717E", new String[] { Integer.toString(essSessionID) });
				}
			} else if (eventType == 3) {
				// fatal session event: suspend all pairs
				state = FATALERROR;
				while (iter.hasNext()) {
					pair = (PairLocal) iter.next();
					pair.setState("SUSPENDED");
					pair.setIsConsistent(false);
					pair.setIsShadowing(false);
					toggleDriverShadowing(driver, false);
					pair.setPendingState("");
					Trace.getTraceLog().trace(4096L, this, "AC changeConsistencyGroupState  ", " Fatal event " + pair.getCopysetID());
					resultPack.setMessage(pair, "IWNR2718E", new String[] { Integer.toString(essSessionID) });
				}
			} else if (eventType == 1) {
				// session is running: all pairs are duplex
				state = RUNNING;
				while (iter.hasNext()) {
					pair = (PairLocal) iter.next();
					pair.setPendingState("");
					pair.setState("DUPLEX");
					pair.setIsConsistent(true);
					pair.setIsShadowing(true);
					toggleDriverShadowing(driver, true);
					Trace.getTraceLog().trace(4096L, this, "AC changeConsistencyGroupState  ", " Successful event " + pair.getCopysetID());
					resultPack.setMessage(pair, "IWNR2719I", new String[] { Integer.toString(essSessionID) });
				}
			}
		} else {
			Trace.getTraceLog().trace(2048L, this, "changeConsistencyGroupState ",
					" Not an ESSSession Event for group " + group.toString());
		}

		Trace.getTraceLog().exit(2048L, this, "changeConsistencyGroupState");
		// The messages built here go only to cmdExit; the caller receives null.
		resultPack.cmdExit();
		return null;
	} // changeConsistencyGroupState

	public CmdResult[] terminateMaster(DriverLocal driver) throws ControlException {
		// Terminates the session on the master with flag 3 but, unlike terminate, leaves pairs,
		// state, control paths and group name unchanged. It is called by createPair, start and
		// recover, and needs masterSelection set by start.
		Trace.getTraceLog().entry(4096L, this, " terminateMaster ");
		CommandResult hwResult = null;
		Collection pairs = driver.getPair();
		ResultPackage resultPack = new ResultPackage(pairs);
		ManageAsyncPPRCFlags asyncPPRCFlags = new ManageAsyncPPRCFlags(3);
		Trace.getTraceLog().trace(2048L, this, "terminateMaster  ", "is issuing terminate master for " + masterSelection.getMasterSSID());
		try {
			hwResult = issueAsyncPPRC(driver, getESSSessionID(), asyncPPRCFlags, masterSelection.getMaster(), masterSelection.getMasterLSS(),
					masterSelection.getMasterSSID(), masterSelection.getControlPaths(), getCGInterval(), getmaxXDCCoordTime(), getmaxCGDrain());
		} catch (HWException e) {
			Trace.getTraceLog().exception(2048L, this, "terminateMaster  Terminate XDC", e);
			resultPack.setAllMsgs(e.msgID);
			return resultPack.cmdExit();
		}
		if (hwResult.getResultType() != 0) {
			// On failure every pair gets IWNR2700E with the return code in hex, and callers check
			// only the first result.
			resultPack.setAllMsgs("IWNR2700E", new String[] { Integer.toString(essSessionID), Integer.toHexString(hwResult.getCommandReturnCode()) });
			return resultPack.cmdExit();
		} else {
			driver.setIsShadowing(false);
			toggleDriverShadowing(driver, false);
			// The pending flag makes the next start query the master before restarting the
			// session.
			masterTerminatePending = true;
		}
		Trace.getTraceLog().exit(4096L, this, " terminateMaster ");
		return resultPack.cmdExit();
	} // terminateMaster

	public void stateCheck(DriverLocal driver) {
		Trace.getTraceLog().entry(4096L, this, "stateCheck");
		Trace.getTraceLog().exit(4096L, this, "stateCheck");
	}

	public Event changePairState(DriverLocal driver, PairLocal pair, Relationship newRelState) {
		// Handles a hardware pair state change reported for this driver.
		Trace.getTraceLog().entry(4096L, this, "changePairState", new Object[] { pair.getSourceID() + " " + pair.getTargetID(), newRelState.getPairState() });
		Trace.getTraceLog().trace(2048L, this, "changePairState", "Relationship Information:", new String[] {
				"source: " + ((ESSVolumeIdentification) (Object) newRelState.getSource()).toString(),
				"target: " + ((ESSVolumeIdentification) (Object) newRelState.getTarget()).toString(),
				"state: " + newRelState.getPairState(), "source state: " + newRelState.getSourceState(), "target state: " + newRelState.getTargetState() });

		CommandResult hwResult = null;
		Vector pairs = new Vector();
		pairs.add(pair);
		ResultPackage resultPack = new ResultPackage(pairs);
		Collection ACPairs = driver.getPair();
		Event event = new Event();

		boolean pairParameterIsAC = false;
		boolean pairParameterIsBC = false;
		PairLocal translatedACPair = null;

		// find out whether the pair passed in is one of our AC pairs or matches one by target
		Iterator iter = ACPairs.iterator();
		// A pair with the same source as an AC pair is one of this driver's pairs. A pair matching
		// only by target is a BC pair mapped to that AC pair, and if several AC pairs match, the
		// last one wins.
		while (iter.hasNext()) { // once per pair
			PairLocal ACPair = (PairLocal) iter.next();
			if (ACPair.getSourceID().equals(pair.getSourceID())) {
				pairParameterIsAC = true;
			} else if (ACPair.getTargetID().equals(pair.getTargetID())) {
				pairParameterIsBC = true;
				translatedACPair = ACPair;
			}
		}

		if (pairParameterIsBC) {
			Trace.getTraceLog().trace(2048L, this, "AC changePairState ",
					"BC pair was passed in, which matched an AC Pair " + translatedACPair.getCopysetID());
			// A BC pair whose target state is 0 is marked RECOVER FAILED, not consistent and not
			// shadowing; the change applies to the pair passed in.
			if (newRelState.getTargetState() == 0) {
				pair.setPendingState("");
				pair.setState("RECOVER FAILED");
				pair.setIsConsistent(false);
				pair.setIsShadowing(false);
				toggleDriverShadowing(driver, false);

				resultPack.cmdExit();
				return null;
			} else if (newRelState.getTargetState() == 0) {
				pair.setPendingState("");
				pair.setState("SEMI-RECOVERED");
				pair.setIsConsistent(false);
				pair.setIsShadowing(false);
				toggleDriverShadowing(driver, false);

				resultPack.cmdExit();
				return null;
			} else if (newRelState.getTargetState() == 0) {
				pair.setPendingState("");
				pair.setState("RESTORED");
				pair.setIsConsistent(true);
				pair.setIsShadowing(false);
				toggleDriverShadowing(driver, false);
				resultPack.cmdExit();
				return null;
			}
		} else if (pairParameterIsAC) {
			// An AC pair changes nothing here.
			Trace.getTraceLog().trace(2048L, this, "AC changePairState ", "AC pair was passed in");
		} else {
			Trace.getTraceLog().trace(2048L, this, "AC changePairState ",
					"ERROR... pair was passed in, which did NOT match an AC Pair or a BC Pair ");
		}
		Trace.getTraceLog().exit(4096L, this, "changePairState", " was not newRelState duplex");
		return null;

	} // changePairState

	/*
	 * Method to set the ESS session ID
	 */
	public void setESSSessionID(int sessionNum) {
		// Changing the number affects later hardware calls and messages. A group name already
		// stored on the driver keeps the old number, because start writes the name only when none
		// exists.
		essSessionID = sessionNum;
	} // setESSSessionID

	/*
	 * Method to get the ESS session ID
	 */
	public int getESSSessionID() {
		return essSessionID;
	} // getESSSessionID

	/*
	 * Method to set the CG interval
	 */
	public void setCGInterval(int interval) {
		// Sent as the consistency group interval. start and setPolicy take it from the RPO
		// policy's desired RPO.
		cgInterval = interval;
	} // setCGInterval

	/*
	 * Method to get the CG interval
	 */
	public int getCGInterval() {
		return cgInterval;
	} // getCGInterval

	/*
	 * Method to set the maxXDCCoord time
	 */
	public void setmaxXDCCoordTime(int time) {
		// Sent as the coordination time. It stays at the default of 50 until start or setPolicy
		// reads the XDCCoordinationInterval attribute.
		maxXDCCoordTime = time;
	} // setmaxXDCCoordTime

	/*
	 * Method to get the maxXDCCoord time
	 */
	public int getmaxXDCCoordTime() {
		return maxXDCCoordTime;
	} // getmaxXDCCoordTime

	/*
	 * Method to set the maxCGDrain
	 */
	public void setmaxCGDrain(int drain) {
		// Sent as the drain time. It stays at the default of 4 until start or setPolicy reads the
		// MaxCGDrainTime attribute.
		maxCGDrain = drain;
	} // setmaxCGDrain

	/*
	 * Method to get the maxCGDrain
	 */
	public int getmaxCGDrain() {
		return maxCGDrain;
	} // getmaxCGDrain

	// convenience method
	public static CmdResult messageCreate(String msgID, String[] msgInsert) {
		// Wraps one message and its inserts; recover appends IWNR2723E this way.
		return new CmdResult(msgID, msgInsert);
	}

	public static CmdResult[] messagesArrayCreate(String msgID, String[] msgInsert) {
		CmdResult[] returnedArrayResult;
		returnedArrayResult = new CmdResult[1];
		// One-element result array, used for refusals that return before any pair message is set.
		returnedArrayResult[0] = new CmdResult(msgID, msgInsert);
		return returnedArrayResult;
	}

	// counts the pairs in state RECOVERING
	private int checkRecovering(Collection pairs) {
		int recoverPendingCount = 0;
		Iterator iter = pairs.iterator();
		while (iter.hasNext()) { // once per pair
			PairLocal ACPair = (PairLocal) iter.next();
			// The match ignores case, so "Recovering" also counts. An empty collection gives 0.
			if (ACPair.getState().equalsIgnoreCase("RECOVERING")) {
				Trace.getTraceLog().trace(2048L, this, "AC Start", " 2726E recovery pending for pair " + ACPair.getCopysetID());
				recoverPendingCount++;
			}
		}
		return recoverPendingCount;
	}

	/**
	 * Applies a policy update by pausing and restarting the session with the new values.
	 */
	public CmdResult[] setPolicy(DriverLocal driver, CopyRules copyRules) throws ControlException {

		// Applies new copy rules by pausing and then restarting. The new values are stored first,
		// so both the pause and the following resume carry them.
		Trace.getTraceLog().entry(4096L, this, "AC setPolicy");

		CmdResult[] cmdResult = null;
		String sessionName = driver.getSessionName();
		String conGroupName = driver.getHwConsistencyGroupName();
		CmdFlags flags = null;
		Collection pairs = driver.getPair();
		ResultPackage resultPack = new ResultPackage(pairs);
		CommandResult hwResult = null;
		ArrayList groupResults = new ArrayList();

		// Without a group there is no session to change: IWNR2721W with the session name is
		// returned and the values are not stored.
		if (conGroupName != null) {
			MaxCGDrainTimeAttribute maxCGDrain = (MaxCGDrainTimeAttribute) copyRules.getAttributes().get("MaxCGDrainTime");
			setmaxCGDrain(maxCGDrain.getCroosin_timer());
			XDCCoordinationIntervalAttribute xdcCoord = (XDCCoordinationIntervalAttribute) copyRules.getAttributes().get("XDCCoordinationInterval");
			setmaxXDCCoordTime(xdcCoord.getChillin_timer());
			RPOPolicy rpo = (RPOPolicy) copyRules.getPolicies().get("RPO");
			setCGInterval(rpo.getDesiredRPO());
			// pause with null flags stamps consistent pairs with the current date. On success the
			// state is PAUSED and driver shadowing is off, so start takes its existing-group
			// branch and sends resume (flag 2) with the new values, which survive because that
			// branch does not reread the session's copy rules.
			cmdResult = pause(driver, flags);
			// Only the first result of each step is checked.
			if (cmdResult[0].getResultType() == 0) {
				// the driver and its pairs are suspended
				cmdResult = start(driver, flags);
				Iterator iter = pairs.iterator();
				if (cmdResult[0].getResultType() == 0) {
					while (iter.hasNext()) {
						PairLocal pair = (PairLocal) iter.next();
						// Every pair gets IWNR2720I and SYNCHRONIZING, and these replace the
						// individual start results.
						resultPack.setMessage(pair, "IWNR2720I");
						pair.setState("SYNCHRONIZING");
					}
					Trace.getTraceLog().exit(4096L, this, "AC setPolicy");
					return resultPack.cmdExit();
				} else {
					while (iter.hasNext()) {
						PairLocal pair = (PairLocal) iter.next();
						// A failed start, including the IWNR2722E refusal when the master's first
						// entry does not yet report state 2, puts every pair back to DEFINED with
						// the first start result as its last result, and start's own results are
						// returned.
						pair.setState("DEFINED");
						pair.setLastResult(cmdResult[0]);
						Trace.getTraceLog().trace(2048L, this, "setPolicy  ", " Pause Master failed  " + cmdResult[0].toString());
					}
					return cmdResult;
				}
			} else {
				// pause failed, return its results
				Trace.getTraceLog().trace(2048L, this, "ERROR***2704E  setPolicy  ", " Pause Master failed  " + cmdResult[0].toString());
				return cmdResult;
			}
		} else {
			Trace.getTraceLog().trace(2048L, this, "setPolicy  ", " Pause Master failed because conGroupName was null.");
			return messagesArrayCreate("IWNR2721W", new String[] { driver.getSessionName() });

		}
	}

}// ESSAsyncDriver
