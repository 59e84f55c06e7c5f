/*
 * Five unrelated checks of converters and parsers on the agent side. They cover a fibre channel
 * port's modify attributes and an enclosure read from RMC attributes. They also cover an
 * eight-byte binary read as a long, a port mask turned into interface IDs, and a 49-byte query
 * reply parsed into candidate connections.
 */
package com.ibm.storage.ess.ni.application.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtString;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.cs.pprc.NI49QueryParser;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIIOPortConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIProcessorComplexEnclosureConverter;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.resource.NIProcessorComplexEnclosureImpl;
import com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl;

import java.util.List;

/**
 * Modifying a fibre channel port sends its topology and its three anonymous FICON settings, and
 * nothing else.
 */
public class NIIOPortModifyTest {

	@Test
	public void fibreChannelModifyRequestHoldsOnlyFilledAttributes() throws Exception {
		NIFibreChannelPort port = new NIFibreChannelPortImpl(
				new NIIOPortID(new NIESSID("2107-951-75ABCDE"), 0), "U1.P1-C1-T0", 20, 0, 0L, 0,
				0, null, 0, NIFabricTopologyScsiFcp.Option, 0);

		McAttribute[] attributes = new NIIOPortConverter().toMcAttributes_forModify(port);

		// Four is the topology plus the three FICON settings; each slot is also checked non-null,
		// so a short-filled array of the right length still fails.
		assertEquals(4, attributes.length);
		for (McAttribute attribute : attributes) {
			assertNotNull(attribute);
		}
	}

	@Test
	public void processorComplexEnclosureKeepsItsState() throws Exception {
		McAttribute[] attributes = {
				new McAttribute("storageFacilityMTMS", 0, new CtString("2107-951-75ABCDE")),
				new McAttribute("cecEnclosureMTMS", 0, new CtString("9117-MMA-0123456")),
				new McAttribute("state", 0, new CtInt32(2)) };

		// The converter builds the enclosure from attributes found by name; the state value 2 must
		// come back unchanged from getEnclosureState.
		NIProcessorComplexEnclosureImpl enclosure = (NIProcessorComplexEnclosureImpl)
				new NIProcessorComplexEnclosureConverter().toResource(attributes);

		assertEquals(2, enclosure.getEnclosureState());
	}

	@Test
	public void eightByteBinaryWithHighBitReadsAsLong() {
		byte[] data = { (byte) 0x80, 0, 0, 0, 0, 0, 0, 1 };

		// Bytes are read most significant first, so 0x80 at index 0 becomes the sign bit and the
		// value is the negative long 0x8000000000000001.
		assertEquals(0x8000000000000001L, NIfromMcConverter.byteArrayToLong(new CtBinary(data)));
	}

	@Test
	public void portMaskFromBytesListsItsPorts() {
		byte[] bits = new byte[48];
		bits[4] = 0x04; // bit 37: enclosure 2, adapter 1, port 1

		// The single set bit gives exactly one interface ID.
		assertArrayEquals(new int[] { 0x211 }, new NIPortMask("2107", bits).getInterfaceIDs());
	}

	@Test
	public void candidatePortWithTwoSecondariesIsReported() {
		byte[] data = new byte[49];
		data[7] = 8; // eight secondaries, port IDs 0x10 to 0x17 at 24-39
		for (int i = 0; i < 8; i++) data[25 + 2 * i] = (byte) (0x10 + i);
		data[41] = 1; // one primary, port 0x0100, active, bitmap naming secondaries 0 and 1
		data[44] = 1;
		data[48] = (byte) 0xC0;
		NIESSID ess = new NIESSID("2107-951-75ABCDE");

		List connections = new NI49QueryParser(data).getValidConnections(ess, ess);
		// One connection is expected for the single active primary.
		assertEquals(1, connections.size());
		// The attached port is secondary 0, whose ID 0x10 was written at data[25].
		assertEquals(0x10, ((NIFCPCandidateConnectionImpl) connections.get(0)).getAttachedPort().getPortID());
	}
}
