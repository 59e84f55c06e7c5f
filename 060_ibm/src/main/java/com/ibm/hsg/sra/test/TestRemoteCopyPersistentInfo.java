/*
 * Tests run GM session calls, copy-pair lookups and RemoteCopyPersistentInfo storage against a
 * real EssniService, logging what they find. None of the tests asserts anything, so each passes
 * unless a call throws. setUp builds a fresh EssniService before every test, and each test gets
 * the store through RemoteCopyPersistentInfo.getInstance. The tests write host port pairs, volume
 * statuses and TPCR copies into that store, then read them back or query by other keys.
 */
package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.LogicalSubsystem;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.hsg.sra.persistence.RemoteCopyPersistentInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestRemoteCopyPersistentInfo {
	/**
	 * Carries all test output except the class-level setup and teardown prints, which go to
	 * System.out.
	 */
	private final static Logger log = new Logger(
			"TestRemoteCopyInfo");
	private EssniService essniService = null;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		System.out.println("setUpBeforeClass");
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		System.out.println("tearDownAfterClass");
	}

	@Before
	public void setUp() throws Exception {
		// Runs before every test. A failure in this constructor therefore fails all four tests,
		// including testVolumeStatus and testTPCRVolumeStatus, which never use essniService.
		essniService = new EssniService("203.0.113.10", "admin", "<password>");
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testSetHostPortInfo() {
		// The subsystem found from this lun serves as the master for both status queries and the
		// terminate call.
		LogicalSubsystem masterLSS = LogicalSubsystem.getLogicalSubsystem(
				essniService, new Lun("IBM.2107-7502301-8990"));
		// Session 0x89 is used for both queries, the terminate call and both master info lookups;
		// all five must change together.
		NIAsyncPPRCStatus asyncPPRCStatus = essniService.queryGMMaster(
				essniService, masterLSS, 0x89);
		NIAsyncPPRCMasterInfo pprcMasterInfo;
		// look up the master info for the existing session and its master
		// state
		try {
			// The second value of this session id matches the session passed to queryGMMaster. An
			// invalid-parameter error is only printed, so the test carries on to the terminate
			// step.
			pprcMasterInfo = asyncPPRCStatus
					.getPPRCMasterInfo(new NISessionID(0x40, 0x89));
			log.printInfo("The state of GM session is :"
					+ pprcMasterInfo.getAXDCConsistencyState());
		} catch (NIParameterInvalidServerException e1) {
			e1.printStackTrace();
		}

		// stop/terminate the session
		NIAsyncPPRC master = NIAsyncPPRCMaster.Option;
		NIAsyncPPRC[] pprcs = new NIAsyncPPRC[] { master };
		// Terminates with an array holding only the master option, then logs the result code.
		NIAsyncPPRCResult asyncPPRCResult = essniService.terminateGMSession(
				0x89, masterLSS, pprcs);
		log.printInfo( asyncPPRCResult.getCode() + "=");
		// get the status again
		asyncPPRCStatus = essniService.queryGMMaster(
				essniService, masterLSS, 0x89);

		try {
			// Repeats the lookup after termination so the two logged states can be compared.
			pprcMasterInfo = asyncPPRCStatus
					.getPPRCMasterInfo(new NISessionID(0x40, 0x89));
			log.printInfo( "The state of GM session is :"
					+ pprcMasterInfo.getAXDCConsistencyState());
		} catch (NIParameterInvalidServerException e) {
			e.printStackTrace();
		}

		// The host port section does not depend on the GM steps above. It writes two pairs under
		// three fixed keys and reads them back with the same keys.
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo
				.getInstance();
		String array, lssSource, lssTarget;

		array = "arrayId";
		lssSource = "lssSource";
		lssTarget = "lssTarget";
		Vector<String> vecHostPortPairs = new Vector<String>();

		vecHostPortPairs.add("port1:port2");
		vecHostPortPairs.add("port3:port4");

		remoteCopyPersistentInfo.setHostPortPairs(array, lssSource, lssTarget,
				vecHostPortPairs);

		Vector<String> vecPair = remoteCopyPersistentInfo.getHostPortPairs(
				array, lssSource, lssTarget);

		for (String pair : vecPair) {
			log.printInfo( "====" + pair);
		}

	}

	@Test
	public void testSetRemoteCopy() {
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo
				.getInstance();

		List<String> lunDevIds = new ArrayList<String>();
		lunDevIds.add("IBM.2107-75H0301-7900");
		lunDevIds.add("IBM.2107-75H0301-7901");
		lunDevIds.add("IBM.2107-75H0301-7902");

		// Queries the live array with target set to false for three devices.
		Vector<CopyPairChain> listRemoteCopy = essniService.getPPRCs(
				lunDevIds, false);
		for (CopyPairChain pairChain : listRemoteCopy) {
			// Chains without a remote copy are skipped, so only real pairs reach the store.
			if (pairChain.getRemoteCopy() != null) {
				remoteCopyPersistentInfo.setRemoteCopy(pairChain
						.getRemoteCopy());
				remoteCopyPersistentInfo.setRemoteCopy(pairChain
						.getRemoteCopy());
			}
		}

		// The map is keyed by string, and each key holds a vector of copies. Both the whole vector
		// and each copy are logged.
		Map<String, Vector<RemoteCopy>> rcInfo = remoteCopyPersistentInfo
				.getMGMInfo();
		for (Map.Entry<String, Vector<RemoteCopy>> mgmRemoteCopy : rcInfo
				.entrySet()) {
			log.printInfo( mgmRemoteCopy.getKey());
			Vector<RemoteCopy> vecRemoteCopies = mgmRemoteCopy.getValue();
			log.printInfo( vecRemoteCopies.toString());
			for (RemoteCopy rc : vecRemoteCopies) {
				log.printInfo( "====" + rc.toString());
			}
		}
	}

	@Test
	public void testVolumeStatus() {
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo
				.getInstance();
		// Marks volumes ending 8888 and 8881 as failed over, under session strings "104" and
		// "9999". Of the three volumes queried below, only 8881 was written here, so 8880 and 8882
		// exercise lookups for volumes this test never set.
		remoteCopyPersistentInfo.setVolumeStatus(String.valueOf(104),
				"IBM.2107-7502301-8888",
				RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER);
		remoteCopyPersistentInfo.setVolumeStatus(String.valueOf(9999),
				"IBM.2107-7502301-8881",
				RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER);

		log.printInfo( "Is failed over?"
				+ remoteCopyPersistentInfo
						.isVolumeFailedOver("IBM.2107-7502301-8880"));
		log.printInfo( "Is failed over?"
				+ remoteCopyPersistentInfo
						.isVolumeFailedOver("IBM.2107-7502301-8881"));
		log.printInfo( "Is failed over?"
				+ remoteCopyPersistentInfo
						.isVolumeFailedOver("IBM.2107-7502301-8882"));

		log.printInfo( "Found session id?"
				+ remoteCopyPersistentInfo
						.getSessionIdOfVolume("IBM.2107-7502301-8880"));
		log.printInfo( "Found session id?"
				+ remoteCopyPersistentInfo
						.getSessionIdOfVolume("IBM.2107-7502301-8881"));
		log.printInfo( "Found session id?"
				+ remoteCopyPersistentInfo
						.getSessionIdOfVolume("IBM.2107-7502301-8882"));

		// Stores arbitrary strings with no later read, so this passes as long as the setter does
		// not throw.
		remoteCopyPersistentInfo.setVolumeTestFailovered("ssssssssss",
				"xxxxxxxxxxxxx");
		remoteCopyPersistentInfo.setVolumeTestFailoverVolumeCreated(
				120, "IBM.2107-7502301-8881");
	}

	@Test
	public void testTPCRVolumeStatus() {
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo
				.getInstance();
		// All four copies use session 2. rc1, rc2 and rc3 share one target lun, and rc3 and rc4
		// share one source lun, so the later per-array queries see overlapping copies.
		RemoteCopy rc1 = new RemoteCopy();
		rc1.setSourceLun(new Lun("IBM.2107-7502301-8880"));
		rc1.setTargetLun(new Lun("IBM.2107-7666666-8880"));
		rc1.setSession(2);

		RemoteCopy rc2 = new RemoteCopy();
		rc2.setSourceLun(new Lun("IBM.2107-7502301-8881"));
		rc2.setTargetLun(new Lun("IBM.2107-7666666-8880"));
		rc2.setSession(2);

		RemoteCopy rc3 = new RemoteCopy();
		rc3.setSourceLun(new Lun("IBM.2107-7503333-8880"));
		rc3.setTargetLun(new Lun("IBM.2107-7666666-8880"));
		rc3.setSession(2);

		RemoteCopy rc4 = new RemoteCopy();
		rc4.setSourceLun(new Lun("IBM.2107-7503333-8880"));
		rc4.setTargetLun(new Lun("IBM.2107-7666666-8884"));
		rc4.setSession(2);

		remoteCopyPersistentInfo.setTPCRRemoteCopy(rc1);
		remoteCopyPersistentInfo.setTPCRRemoteCopy(rc2);
		remoteCopyPersistentInfo.setTPCRRemoteCopy(rc3);
		remoteCopyPersistentInfo.setTPCRRemoteCopy(rc4);

		// Marks session 2 failed over for source array 7503333 only, so the next two checks
		// compare that array against 7502301.
		remoteCopyPersistentInfo.setTPCRSessionStatus("IBM.2107-7503333", 2,
				RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER, false,
				new Vector<String>());

		log.printInfo( "Is failed over?"
				+ remoteCopyPersistentInfo.isTPCRSessionFailedOver(
						"IBM.2107-7502301", 2, false, new Vector<String>()));
		log.printInfo( "Is failed over?"
				+ remoteCopyPersistentInfo.isTPCRSessionFailedOver(
						"IBM.2107-7503333", 2, false, new Vector<String>()));

		log.printInfo( "Is failed over?"
				+ remoteCopyPersistentInfo
						.isVolumeFailedOver("IBM.2107-75XC891-5D03"));

		List<RemoteCopy> tpcrRemoteCopis;
		log.printInfo( "Query by array id:[IBM.2107-7502301] and session [2]");
		tpcrRemoteCopis = remoteCopyPersistentInfo.getAllTPCRRemoteCopies(
				"IBM.2107-7502301", 2, false, new Vector());
		for (RemoteCopy rc : tpcrRemoteCopis) {
			log.printInfo( rc.toString());
		}

		log.printInfo( "Query by peer array id:[IBM.2107-7666666] and session [2]");
		// The boolean is true here, where the lookup is by the peer array; the array-id queries
		// pass false.
		tpcrRemoteCopis = remoteCopyPersistentInfo.getAllTPCRRemoteCopies(
				"IBM.2107-7666666", 2, true, new Vector());
		for (RemoteCopy rc : tpcrRemoteCopis) {
			log.printInfo( rc.toString());
		}

		log.printInfo( "Query by array id:[IBM.2107-7503333] and session [2]");
		tpcrRemoteCopis = remoteCopyPersistentInfo.getAllTPCRRemoteCopies(
				"IBM.2107-7503333", 2, false, new Vector());
		for (RemoteCopy rc : tpcrRemoteCopis) {
			log.printInfo( rc.toString());
		}

		// Removes session 2 for array 7503333, and the repeated query below shows what remains for
		// that array afterwards.
		remoteCopyPersistentInfo.removeTPCRSession("IBM.2107-7503333", 2,
				false, new Vector<String>());

		log.printInfo( "Query by array id:[IBM.2107-7503333] and session [2]");
		tpcrRemoteCopis = remoteCopyPersistentInfo.getAllTPCRRemoteCopies(
				"IBM.2107-7503333", 2, false, new Vector());
		for (RemoteCopy rc : tpcrRemoteCopis) {
			log.printInfo( rc.toString());
		}
	}
}
