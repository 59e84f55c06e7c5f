/*
 * Tests NIConfigurationAdvisor's array planning against a stubbed services object. advisor() puts
 * the test's sites and existing arrays behind a dynamic proxy for the logical configuration
 * service, and the other services answer null to every call. Each test builds its sites with
 * site(), hands the same array to the advisor's query methods, and checks which sites the advisor
 * picks, which array numbers it gives them and what capacity it reports.
 */
package com.ibm.storage.ess.ni.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIArraySize8DDM;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * The advisor's array planning: which array sites take a new array, the future arrays made of
 * them, and the arrays a new extent pool of a given size needs. The logical configuration service
 * answers from the sites and arrays each test builds.
 */
public class NIConfigurationAdvisorArrayTest {

	/**
	 * Passed as the drive list in every call, so no test supplies any drive records.
	 */
	private static final NIStorageDeviceFRU[] NO_DDMS = new NIStorageDeviceFRU[0];

	/**
	 * A JDK dynamic proxy for one interface: every call, toString included, goes to the handler,
	 * so a handler that returns null makes object-returning methods answer null.
	 */
	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}

	/**
	 * Stub storage unit that answers only getID, getModel and toString; the tests pass model "921"
	 * for the 2107 unit and "511" for the 1750 unit.
	 */
	private static NIESS ess(final NIESSID id, final String model) {
		return (NIESS) proxy(NIESS.class, (p, m, a) -> m.getName().equals("getID") ? id
				: m.getName().equals("getModel") ? model : m.getName().equals("toString") ? id.toString() : null);
	}

	/**
	 * A negative arrayNumber builds an unassigned site with no array ID; any other value builds a
	 * site assigned to that array, e.g. site(id, 2, 0, 146000, 15000, 1, 0) is site 2 on adapter
	 * pair 0, already in array 0.
	 */
	private static NIArraySite site(NIESSID ess, int number, int daPair, int capacityMB, int rpm, int spares,
			int arrayNumber) {
		return new NIArraySiteImpl(new NIArraySiteID(ess, number), arrayNumber < 0 ? null : new NIArrayID(ess, arrayNumber),
				new String[0], daPair, capacityMB, rpm, "FC", 2L, spares,
				arrayNumber < 0 ? NIArraySite.STATUS_UNASSIGNED : NIArraySite.STATUS_ASSIGNED, 0);
	}

	/**
	 * getArraySites copies the sites into a new list on each call, so nothing done to that list
	 * reaches the test's array. The arrays list is handed over as is. Any other method throws
	 * UnsupportedOperationException, so a query the test does not expect fails the test.
	 */
	private static NIConfigurationAdvisor advisor(final NIArraySite[] sites, final List arrays) throws Exception {
		InvocationHandler logical = (proxy, method, args) -> {
			if (method.getName().equals("getArraySites"))
				return new NIConfigQueryResultImpl(new ArrayList(Arrays.asList(sites)), true, 0);
			if (method.getName().equals("getArrays"))
				return new NIConfigQueryResultImpl(arrays, true, 0);
			if (method.getName().equals("getRanks"))
				return new NIConfigQueryResultImpl(new ArrayList(), true, 0);
			throw new UnsupportedOperationException(method.getName());
		};
		final Object logicalService = proxy(NILogicalConfigurationService.class, logical);
		// Only the four service getters are overridden; the domain, host and physical services are
		// fresh null-answering proxies on each call.
		NIServices services = new NIServices(null, null) {
			public synchronized NILogicalConfigurationService getLogicalConfigurationService() {
				return (NILogicalConfigurationService) logicalService;
			}
			public synchronized NIDomainService getDomainService() {
				return (NIDomainService) proxy(NIDomainService.class, (p, m, a) -> null);
			}
			public synchronized NIHostConfigurationService getHostConfigurationService() {
				return (NIHostConfigurationService) proxy(NIHostConfigurationService.class, (p, m, a) -> null);
			}
			public synchronized NIPhysicalConfigurationService getPhysicalConfigurationService() {
				return (NIPhysicalConfigurationService) proxy(NIPhysicalConfigurationService.class, (p, m, a) -> null);
			}
		};
		return new NIConfigurationAdvisor(services);
	}

	private static int arrayNumber(Object array) {
		return ((NIArrayID) ((NIArray) array).getID()).getArrayNumber();
	}

	/**
	 * Free sites 1, 4 and 5 match 146000 MB at 15000 rpm. Site 2 is taken by array 0 and site 3
	 * differs in capacity and speed, so at most 3 arrays are possible. Asking for 5 yields 3,
	 * numbered 1, 2 and 3 because 0 is in use, with the middle array on site 4.
	 */
	@Test
	public void futureArraysTakeFreeMatchingSitesAndNextFreeNumbers() throws Exception {
		NIESSID id = new NIESSID("IBM.2107-75FX101");
		NIArraySite[] sites = { site(id, 1, 0, 146000, 15000, 1, -1), site(id, 2, 0, 146000, 15000, 1, 0),
				site(id, 3, 1, 300000, 10000, 0, -1), site(id, 4, 1, 146000, 15000, 1, -1),
				site(id, 5, 2, 146000, 15000, 0, -1) };
		List existing = new ArrayList();
		// Builds array 0 on site 2, so the advisor sees that number as taken when it numbers new
		// arrays.
		existing.add(new NIConfigurationAdvisorArray(null).newFutureArray(id, 0, NIRaidType5.Option,
				new NIArraySite[] { sites[1] }));
		NIConfigurationAdvisor advisor = advisor(sites, existing);
		NIESS ess = ess(id, "921");

		assertEquals(3, advisor.getMaxAvailableArrays(ess, sites, NO_DDMS, NIRaidType5.Option, 146000, 15000));
		List arrays = advisor.getFutureArray(ess, sites, NO_DDMS, NIRaidType5.Option, 5, 146000, 15000);
		assertEquals(3, arrays.size());
		assertEquals(1, arrayNumber(arrays.get(0)));
		assertEquals(3, arrayNumber(arrays.get(2)));
		assertEquals(4, ((NIArray) arrays.get(1)).getArraySites()[0].getArraySiteNumber());

		// 8 drives less 1 spare: RAID 5 keeps 6 data drives, RAID 10 mirrors 3 of the remaining 7
		NIArray raid5 = (NIArray) arrays.get(0);
		// FB capacity must match exactly (delta 0.0), while the CKD figure only needs to agree
		// within 1e-6.
		assertEquals(815.0, advisor.getTotalStorageGB(raid5, NIExtentTypeFB.Option), 0.0);
		assertEquals(925 * 0.88104, advisor.getTotalStorageGB(raid5, NIExtentTypeCKD.Option), 1e-6);
		// Reuses the same free sites for RAID 10. The 407 GB expected below is about half the RAID
		// 5 array's 815 GB, which fits 3 mirrored data drives against 6.
		NIArray raid10 = (NIArray) advisor.getFutureArray(ess, sites, NO_DDMS, NIRaidType10.Option, 1, 146000, 15000).get(0);
		assertEquals(407.0, advisor.getTotalStorageGB(raid10, NIExtentTypeFB.Option), 0.0);
	}

	/**
	 * Three free matching sites and no arrays: asking for 1000 GB without requiring capacity gives
	 * 2 arrays, since one array (815 GB) falls short and two (1630 GB) reach it. With capacity
	 * required, 5000 GB exceeds three arrays' 2445 GB, so the call must throw.
	 */
	@Test
	public void poolArraysStopWhenTheSizeIsReachedAndFailWhenCapacityIsRequired() throws Exception {
		NIESSID id = new NIESSID("IBM.2107-75FX101");
		NIArraySite[] sites = { site(id, 1, 0, 146000, 15000, 1, -1), site(id, 2, 0, 146000, 15000, 1, -1),
				site(id, 3, 1, 146000, 15000, 1, -1) };
		NIConfigurationAdvisor advisor = advisor(sites, new ArrayList());
		NIESS ess = ess(id, "921");
		NIExtentPoolID pool = new NIExtentPoolID(id, 0);

		List arrays = advisor.getFutureArraysForExtentPool(ess, pool, NIExtentTypeFB.Option, NIRaidType5.Option,
				false, 1000, false);
		assertEquals(2, arrays.size());
		try {
			advisor.getFutureArraysForExtentPool(ess, pool, NIExtentTypeFB.Option, NIRaidType5.Option, true, 5000,
					false);
			fail("three arrays of 815 GB cannot hold 5000 GB");
		} catch (NIParameterInvalidCAException expected) {
		}
	}

	/**
	 * On the 1750 unit, sites 1 and 3 share adapter pair 0 and 73000 MB, so only site 3 pairs with
	 * site 1. Site 2 on pair 1 has no partner, because site 4 there holds 146000 MB; asking for 4
	 * eight-drive arrays therefore gives one, built from sites 1 and 3. No primary sites are
	 * offered for RAID 6.
	 */
	@Test
	public void eightDiskArraysOnA1750PairSitesOfOneAdapterPairAndRaid6IsNotOffered() throws Exception {
		NIESSID id = new NIESSID("IBM.1750-13AB12C");
		NIArraySite[] sites = { site(id, 1, 0, 73000, 15000, 1, -1), site(id, 2, 1, 73000, 15000, 1, -1),
				site(id, 3, 0, 73000, 15000, 0, -1), site(id, 4, 1, 146000, 15000, 0, -1) };
		NIConfigurationAdvisor advisor = advisor(sites, new ArrayList());
		NIESS ess = ess(id, "511");

		List secondary = advisor.getAvailableSecondaryArraySites(ess, sites, NO_DDMS, NIRaidType5.Option, sites[0]);
		assertEquals(1, secondary.size());
		assertEquals(sites[2], secondary.get(0));
		List arrays = advisor.getFutureArray(ess, sites, NO_DDMS, NIRaidType5.Option, NIArraySize8DDM.Option, 4, 73000, 15000);
		assertEquals(1, arrays.size());
		NIArraySiteID[] used = ((NIArray) arrays.get(0)).getArraySites();
		assertEquals(1, used[0].getArraySiteNumber());
		assertEquals(3, used[1].getArraySiteNumber());
		assertEquals(0, advisor.getAvailablePrimaryArraySites(ess, sites, NO_DDMS, NIRaidType6.Option).size());
	}
}
