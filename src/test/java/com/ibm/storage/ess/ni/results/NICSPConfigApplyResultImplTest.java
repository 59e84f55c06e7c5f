/*
 * Checks how a cloud service provider config apply result combines results from several nodes.
 * Each node result carries a map from a one-element array holding a provider to an int code.
 * Combining must keep a provider that only one node reports, keeping its nonzero code among the
 * failed clouds. It must also accept a node result built without any cloud map.
 */
package com.ibm.storage.ess.ni.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.ibm.storage.ess.ni.resource.NICloudServiceProviderImpl;

public class NICSPConfigApplyResultImplTest {

	/**
	 * Each call makes a new array. Arrays compare by identity, so the two "A" keys in different
	 * maps are never the same key.
	 */
	private static Object[] cloud(String name) {
		return new Object[] { new NICloudServiceProviderImpl(null, name, "swift", "u", "p", "t", "e", 0) };
	}

	@Test
	public void combineKeepsACloudThatOnlyTheSecondNodeReports() {
		Map<Object[], Integer> node0 = new LinkedHashMap<Object[], Integer>();
		node0.put(cloud("A"), 0);
		Map<Object[], Integer> node1 = new LinkedHashMap<Object[], Integer>();
		node1.put(cloud("A"), 0);
		node1.put(cloud("B"), 5);
		// Both results are successful and differ in their map and in the fifth argument, 0 or 1.
		NICSPConfigApplyResultImpl r0 = new NICSPConfigApplyResultImpl(true, 0L, node0, null, 0, null);
		NICSPConfigApplyResultImpl r1 = new NICSPConfigApplyResultImpl(true, 0L, node1, null, 1, null);

		// combine is called on r0 with an array holding r0 itself and r1.
		NICSPConfigApplyResultImpl combined = (NICSPConfigApplyResultImpl) r0.combine(new Object[] { r0, r1 });

		assertEquals(1, combined.getCloudsFailed().size());
		// Only cloud B, reported by the second node with code 5, ends up failed; A, reported as 0
		// by both nodes, does not.
		assertEquals(Integer.valueOf(5), combined.getCloudsFailed().values().iterator().next());
	}

	@Test
	public void combineTakesANodeResultWithoutClouds() {
		// The four-argument constructor builds an unsuccessful result with a null cloud map.
		NICSPConfigApplyResultImpl r0 = new NICSPConfigApplyResultImpl(false, 7L, null, null);

		NICSPConfigApplyResultImpl combined = (NICSPConfigApplyResultImpl) r0.combine(new Object[] { r0 });

		assertFalse(combined.isSuccessful());
		// Combining the single result keeps the failure, and the applied clouds come back as an
		// empty map rather than null.
		assertEquals(0, combined.getCloudsApplied().size());
	}
}
