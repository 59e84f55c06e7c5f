/*
 * JUnit 4 tests for the discovery calls of Array. Before each test, an Array instance is obtained
 * and its ESSNI service is initialised twice, once for each of two addresses. After each test,
 * both its local and remote arrays must be non-null. Discovery results are printed, not asserted.
 */
package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.ds.Array;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * This JUnit test tests an Array object for its various public methods.
 */
public class TestArray {
	private Array array = null;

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
		this.array = Array.getArrayInstantce();
		
		// Both initialisations run before every test, including the empty testInitEssniService.
		// The tearDown checks therefore apply to each test's setup.
		this.array.initEssniService("203.0.113.1","admin","<password>","");
		
		this.array.initEssniService("203.0.113.2","admin","<password>","");
	}

	@After
	public void tearDown() throws Exception {
		// Local array should not be null.
		TestCase.assertNotNull(array.getLocalArray());
		
		// Remote array should not be null.
		TestCase.assertNotNull(array.getRemoteArray());
	}

	@Test
	public void testInitEssniService() {
	}

	@Test
	public void testDiscoverArray() {
		String xmlString = this.array.discoverArray();
		System.out.println("DiscoverArrays output: [" + xmlString + "]");
	}

	@Test
	public void testDiscoverDevices() {
		String xmlString = this.array.discoverDevices("IBM.2107-75LH331");
		System.out.println("DiscoverArrays output: [" + xmlString + "]");
	}

	@Test
	public void testSyncOnceDevice() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testSyncOnceGroup() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testQueryStatusDevice() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testQueryStatusGroup() {
		Assert.fail("Not yet implemented");
	}

}
