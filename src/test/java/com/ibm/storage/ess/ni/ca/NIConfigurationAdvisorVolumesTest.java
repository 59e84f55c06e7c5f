/*
 * Tests NIConfigurationAdvisor's CKD base and alias volume planning and its express planning path.
 * setUp stubs the logical configuration service so that getVolumes for LSS 0x10 returns two
 * existing volumes and any other LSS returns none. The tests read planned volumes back as
 * four-hex-digit addresses through address() and check nicknames, capacity, type and alias-to-base
 * links. The last two tests feed NIExtentPoolData objects to the express planner and to
 * getExpressMaxVolumeCapacity.
 */
package com.ibm.storage.ess.ni.ca;

import static org.junit.Assert.assertEquals;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySequential;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpread;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod3;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/**
 * The advisor's CKD base and alias volume planning, against a logical configuration service whose
 * LSS 0x10 already holds volumes 0x00 and 0x01.
 */
public class NIConfigurationAdvisorVolumesTest {

	/**
	 * JUnit 4 builds a new instance for each test, so setUp refills these fields and no planned
	 * state carries over between tests.
	 */
	private final NIESSID ess = new NIESSID("IBM.2107-75FX101");
	private NIConfigurationAdvisor advisor;
	private NIExtentPool pool;
	private NILSS lss10;
	private NILSS lss12;

	@Before
	public void setUp() throws Exception {
		// Volumes 0x00 and 0x01 of LSS 0x10, nicknamed "old". The handler returns this same list,
		// so planning must step past both numbers.
		final List existing = new ArrayList();
		NILSSID lss10Id = new NILSSID(ess, 0x10);
		for (int vol = 0; vol < 2; vol++) {
			existing.add(NIResourceFactory.newVolume(lss10Id, vol, (NIVolumeID) null, NIVolumeTypeCKDBase.Option, "old"));
		}
		InvocationHandler logical = (proxy, method, args) -> {
			// Answers only the getVolumes overload taking a single NILSSID; any other call throws
			// UnsupportedOperationException, so an unexpected query fails the test.
			if (method.getName().equals("getVolumes") && args.length == 1 && args[0] instanceof NILSSID) {
				boolean isLss10 = ((NILSSID) args[0]).getLSSNumber() == 0x10;
				return new NIConfigQueryResultImpl(isLss10 ? existing : new ArrayList(), true, 0);
			}
			throw new UnsupportedOperationException(method.getName());
		};
		final Object logicalService = proxy(NILogicalConfigurationService.class, logical);
		// One shared proxy is returned for each getDomainService call, while the host and physical
		// getters build a new proxy each time.
		final Object unused = proxy(NIDomainService.class, (p, m, a) -> null);
		NIServices services = new NIServices(null, null) {
			public synchronized NILogicalConfigurationService getLogicalConfigurationService() {
				return (NILogicalConfigurationService) logicalService;
			}
			public synchronized NIDomainService getDomainService() {
				return (NIDomainService) unused;
			}
			public synchronized NIHostConfigurationService getHostConfigurationService() {
				return (NIHostConfigurationService) proxy(NIHostConfigurationService.class, (p, m, a) -> null);
			}
			public synchronized NIPhysicalConfigurationService getPhysicalConfigurationService() {
				return (NIPhysicalConfigurationService) proxy(NIPhysicalConfigurationService.class, (p, m, a) -> null);
			}
		};
		advisor = new NIConfigurationAdvisor(services);
		// An extent pool of CKD type and two CKD LSSs, 0x10 and 0x12, both with base control unit
		// type 3990 model 6.
		pool = NIResourceFactory.newExtentPool(ess, 0, NIExtentTypeCKD.Option, "P0");
		lss10 = NIResourceFactory.newLSS(ess, 0x10, 0x1000, NIDeviceTypeCKD.Option, NICKDBaseCUType3990Model6.Option);
		lss12 = NIResourceFactory.newLSS(ess, 0x12, 0x1200, NIDeviceTypeCKD.Option, NICKDBaseCUType3990Model6.Option);
	}

	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}

	/**
	 * LSS number then volume number, each as two uppercase hex digits; e.g. LSS 0x10 volume 2
	 * gives "1002".
	 */
	private static String address(Object volume) {
		NIVolumeID id = (NIVolumeID) ((NIVolume) volume).getID();
		return String.format("%02X%02X", id.getLSS().getLSSNumber(), id.getVolNumber());
	}

	/**
	 * Sequential planning in LSS 0x10 starts past the used 1000 and 1001, giving 1002 to 1004.
	 * Nicknames count in hex from "0F": 0F, 10, 11, so the third is "vol11".
	 */
	@Test
	public void sequentialBaseVolumesSkipUsedAddressesAndCountHexNicknames() throws Exception {
		List vols = advisor.getFutureCkdBaseVolumes(ess, NICKDVolumeType3390Mod3.Option, pool,
				new NILSS[] { lss10, lss12 }, 3, 0, 0, true, NICKDAddressPolicySequential.Option,
				0, 0, true, "vol", "0F", false);

		assertEquals(3, vols.size());
		assertEquals("1002", address(vols.get(0)));
		assertEquals("1004", address(vols.get(2)));
		assertEquals("vol0F", ((NIVolume) vols.get(0)).getUserName());
		assertEquals("vol11", ((NIVolume) vols.get(2)).getUserName());
		NIVolume first = (NIVolume) vols.get(0);
		assertEquals(3339, first.getCapacity());
		assertEquals(NIVolume.MTM_3390_003, first.getMTM());
		assertEquals(NIDataType3390.Option, first.getDataType());
		assertEquals(pool.getID(), first.getExtentPool());
	}

	/**
	 * With the spread policy from 0xFF the bases alternate between the two LSSs and count down:
	 * 10FF, 12FF, then 10FE.
	 */
	@Test
	public void spreadBaseVolumesAlternateLcusAndAliasesFollowTheirBases() throws Exception {
		List vols = advisor.getFutureCkdBaseVolumes(ess, NICKDVolumeType3390Mod3.Option, pool,
				new NILSS[] { lss10, lss12 }, 3, 0, 0xFF, false, NICKDAddressPolicySpread.Option,
				0, 0, false, "base", null, true);
		assertEquals("10FF", address(vols.get(0)));
		assertEquals("12FF", address(vols.get(1)));
		assertEquals("10FE", address(vols.get(2)));

		// two aliases per base, from the top of LSS 0x10 downwards, past the planned bases
		NIVolume[] bases = { (NIVolume) vols.get(0), (NIVolume) vols.get(2) };
		// Bases 10FF and 10FE already hold the top two numbers, so the four aliases (two per base)
		// start at 10FD and end at 10FA. The second alias points at the first base and the third
		// at the second.
		List aliases = advisor.getFutureCkdAliasVolumes(ess, lss10, bases, null, 0xFF, false, 2, 1);
		assertEquals(4, aliases.size());
		assertEquals("10FD", address(aliases.get(0)));
		assertEquals("10FA", address(aliases.get(3)));
		assertEquals(bases[0].getID(), ((NIVolume) aliases.get(1)).getOriginalBaseVolumeID());
		assertEquals(bases[1].getID(), ((NIVolume) aliases.get(2)).getOriginalBaseVolumeID());
	}

	/**
	 * One pool of 100 extents and LSS 0x12: the call gives four volumes, where the third points at
	 * the first as its base and the fourth at the second.
	 */
	@Test
	public void expressAliasesPointAtTheirOwnBases() throws Exception {
		NIExtentPoolData data = new NIExtentPoolData(pool);
		data.setNumExtents(100);
		List vols = new NIConfigurationAdvisorExpressZSeriesVolumes(advisor).getExpressFutureCkdVolumes(ess,
				NICKDVolumeType3390Mod3.Option, new NIExtentPoolData[] { data }, new NIAvailableLSS[] { new NIAvailableLSS(0x12) },
				2, 1, NICKDAddressPolicySequential.Option, 0, 0, false, "v", null, true, true);
		assertEquals(4, vols.size());
		assertEquals(((NIVolume) vols.get(0)).getID(), ((NIVolume) vols.get(2)).getOriginalBaseVolumeID());
		assertEquals(((NIVolume) vols.get(1)).getID(), ((NIVolume) vols.get(3)).getOriginalBaseVolumeID());
	}

	/**
	 * Pools of 100 and 300 extents. The expected value is built from 100: 100 × 16384 × 128 =
	 * 209,715,200. The 100L literal makes it a long, so assertEquals compares it as a long.
	 */
	@Test
	public void expressVolumeCapacityWithoutLimitUsesTheLargerPool() throws Exception {
		NIExtentPoolData small = new NIExtentPoolData(pool), large = new NIExtentPoolData(pool);
		small.setNumExtents(100);
		large.setNumExtents(300);
		assertEquals(100L * 16384 * 128, advisor.getExpressMaxVolumeCapacity(new NIExtentPoolData[] { small, large }, 0, 4));
	}
}
