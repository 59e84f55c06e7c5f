/*
 * Builds a CEC network port with constructor addresses, then sets its gateway before its IP
 * address. It converts the port into a modify request and checks that request. Only the two set
 * addresses appear, IP address first, which shows that the converter fixes the order and that
 * constructor values are left out.
 */
package com.ibm.storage.ess.ni.application.resource;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;

import org.junit.Test;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtString;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NICECNetworkPortConverter;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.resource.NICECNetworkPortImpl;

/**
 * Modifying a CEC network port sends only the addresses the client set, in the converter's
 * fixed order, whatever order the setters were called in.
 */
public class NICECNetworkPortModifyTest {

	@Test
	public void modifyRequestCarriesOnlyTheAddressesThatWereSet() throws Exception {
		NICECNetworkPort port = new NICECNetworkPortImpl(
				new NICECNetworkPortID(new NIESSID("2107-951-75ABCDE"), 1, "U1.P1-C1-T1"),
				InetAddress.getByName("10.0.0.1"), InetAddress.getByName("10.0.0.254"),
				null, null, InetAddress.getByName("255.255.255.0"), "1 Gb/s", 0, 0, 0, true);

		// The gateway is set first on purpose, so an order taken from the setter calls would put
		// it at index 0 and fail.
		port.setGateway(InetAddress.getByName("192.168.1.254"));
		port.setIPAddress(InetAddress.getByName("192.168.1.10"));

		McAttribute[] attributes = new NICECNetworkPortConverter().toMcAttributes_forModify(port);

		// The constructor's address and mask are not counted, so exactly the two set values
		// remain.
		assertEquals(2, attributes.length);
		assertEquals("IPAddress", attributes[0].getName());
		assertEquals("192.168.1.10", ((CtString) attributes[0].getValue()).getData());
		assertEquals("gateway", attributes[1].getName());
		assertEquals("192.168.1.254", ((CtString) attributes[1].getValue()).getData());
	}
}
