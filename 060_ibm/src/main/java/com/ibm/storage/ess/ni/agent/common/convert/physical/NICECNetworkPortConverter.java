/*
 * Turns the RMC attribute array of one CEC network port into an NICECNetworkPortImpl, and turns
 * edits made on such a port back into RMC attributes. toResource copies the attributes into a
 * table keyed by name and reads each field through the Attr names. toSelectString builds the
 * selection clause from the port's interface identifier. toMcAttributes_forModify reads the setter
 * names the port recorded and emits one attribute for each supported address setter, using the
 * same Attr names as the read path.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.converters.NIMiscConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NICECNetworkPortImpl;

import java.net.InetAddress;
import java.util.Hashtable;
import java.util.List;

public class NICECNetworkPortConverter implements
		NIResourceConverter,NIResourceModificationConverter {

	/**
	 * CLASS_NAME is the RMC resource class these attributes belong to; the Attr strings are
	 * attribute names and serve as lookup keys when reading and as attribute names when building
	 * modifications.
	 */
	public interface Constants {
		public static final String CLASS_NAME = "IBM.EssCECNetworkPort";

		public interface Attr {
			public static final String SFI_MTMS = "storageFacilityImageMTMS";
			public static final String SF_MTMS = "storageFacilityMTMS";
			public static final String INTERFACE_ID = "interfaceIdentifier";
			public static final String LOCATION_CODE = "locationCode";
			public static final String PORT_TYPE = "portType";
			public static final String PORT_SPEED = "portSpeed";
			public static final String IP_ADDR = "IPAddress";
			public static final String SUBNET_MASK = "subnetMask";
			public static final String GATEWAY = "gateway";
			public static final String PRIMARY_DNS = "primaryDNS";
			public static final String SECONDARY_DNS = "secondaryDNS";
			public static final String STATE = "state";
			public static final String SERVER = "server";
			public static final String USER_PORT = "userPort";
			public static final String FABRIC = "fabric";

		}
	}

	private static final Logger logger = NILoggerFactory.getLogger(NICECNetworkPortConverter.class);
	
	/* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter#toResource(com.ibm.rsct.rmcjni.McAttribute[])
     */
    @Override
    public NIResource toResource(McAttribute[] attributes)
            throws NIServerException {

        // The null check runs before any lookup and raises NIServerException with code 1. An empty
        // array passes, and every later lookup then finds no entry.
        if(attributes == null) {
        	logger.error("Attributes were null while querying the NIHAPort.");
            throw new NIServerException(1,
                    "Attributes were null while querying the NIHAPort.");
        }
        
        // Hashtable keys each value by attribute name, so a repeated name keeps only its last
        // value. Hashtable.put throws NullPointerException for a null name or value.
        Hashtable hash = new Hashtable();

        for(int i=0;i<attributes.length;i++) {
            // The message is built before the logger is called, so getClass runs on every
            // attribute value and a null value fails here, before put.
            logger.debug_general(
            	"adding " + attributes[i].getName()
              	+         ":" + attributes[i].getValue()
               	+         " type: " + ((Object) attributes[i].getValue()).getClass());
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

		// The port identity joins the image MTMS (wrapped in NIESSID), the integer interface
		// identifier and the location code.
		NICECNetworkPortID id = 
			new NICECNetworkPortID(
				new NIESSID(NIfromMcConverter.toString((CtDataType) hash
						.get(Constants.Attr.SFI_MTMS))), 
				NIfromMcConverter.toInteger((CtDataType) hash
						.get(Constants.Attr.INTERFACE_ID)),
				NIfromMcConverter.toString((CtDataType) hash
						.get(Constants.Attr.LOCATION_CODE)));

		int portType = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.PORT_TYPE));

		String portSpeed = NIfromMcConverter.toString((CtDataType) hash
				.get(Constants.Attr.PORT_SPEED));
		int state = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.STATE));
		boolean userPort = NIfromMcConverter.toBoolean((CtDataType) hash.get(Constants.Attr.USER_PORT));
		
		// The five address attributes arrive as strings and NIMiscConverter.toInetAddress parses
		// each into an InetAddress.
		InetAddress ipAddress = NIMiscConverter.toInetAddress(NIfromMcConverter
				.toString((CtDataType) hash
						.get(Constants.Attr.IP_ADDR)));

		InetAddress gateway = NIMiscConverter.toInetAddress(NIfromMcConverter
				.toString((CtDataType) hash
						.get(Constants.Attr.GATEWAY)));

		InetAddress primaryDNS = NIMiscConverter.toInetAddress(NIfromMcConverter
				.toString((CtDataType) hash
						.get(Constants.Attr.PRIMARY_DNS)));

		InetAddress secondaryDNS = NIMiscConverter.toInetAddress(NIfromMcConverter
				.toString((CtDataType) hash
						.get(Constants.Attr.SECONDARY_DNS)));

		InetAddress subnetMask = NIMiscConverter.toInetAddress(NIfromMcConverter
				.toString((CtDataType) hash.get(Constants.Attr.SUBNET_MASK)));
		int server = NIfromMcConverter.toInteger((CtDataType) hash
				.get(Constants.Attr.SERVER));
		// The constructor arguments are positional and their order differs from the read order
		// above. Swapping two InetAddress or two int arguments still compiles but stores values in
		// the wrong fields.
		return new NICECNetworkPortImpl(id, ipAddress, gateway, primaryDNS, 
                         secondaryDNS, subnetMask, portSpeed, portType,
                         server, state, userPort);
    }
    
	/**
	 * Method overriden to get this portion of the select string since this
	 * portion is constant for this resource type
	 */
	@Override
	public String toSelectString(NIResourceID id)
			throws NIServerException {
		// For an id whose interface identifier is 5, this yields "interfaceIdentifier==5". The
		// cast throws ClassCastException for any id that is not an NICECNetworkPortID.
		return new StringBuffer(Constants.Attr.INTERFACE_ID).append(
				"==").append(
				((NICECNetworkPortID) id).getInterfaceIdentifier()).toString();
	}

	@Override
	public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException {
		NICECNetworkPortImpl networkPort = ( NICECNetworkPortImpl )resource;
		// getSetMethods returns the names of the setters called on the port, and the result array
		// is sized by that list.
		List modifiedParams = networkPort.getSetMethods();
		int numModifiedParams = modifiedParams.size();
		McAttribute[] attributes = new McAttribute[numModifiedParams];
		// i counts the filled slots. The slots fill in a fixed order (IP, gateway, primary DNS,
		// secondary DNS, subnet mask), whatever the order of the list.
		int i = 0;
		// Example: for the list ["setSubnetMask", "setGateway"], the array has length 2, with the
		// gateway at index 0 and the subnet mask at index 1.
		if ( modifiedParams.contains("setIPAddress")) {
			// Each address goes to RMC form through NItoMcConverter.fromInetAddressIPAddress,
			// under the same attribute name that toResource reads.
			attributes[i++] = new McAttribute(Constants.Attr.IP_ADDR, 0,
					NItoMcConverter.fromInetAddressIPAddress(networkPort.getIPAddress()));
		}
		if ( modifiedParams.contains("setGateway")) {
			attributes[i++] = new McAttribute(Constants.Attr.GATEWAY, 0,
					NItoMcConverter.fromInetAddressIPAddress(networkPort.getGateway()));
		}
		if ( modifiedParams.contains("setPrimaryDNS")) {
			attributes[i++] = new McAttribute(Constants.Attr.PRIMARY_DNS, 0,
					NItoMcConverter.fromInetAddressIPAddress(networkPort.getPrimaryDNS()));
		}
		if ( modifiedParams.contains("setSecondaryDNS")) {
			attributes[i++] = new McAttribute(Constants.Attr.SECONDARY_DNS, 0,
					NItoMcConverter.fromInetAddressIPAddress(networkPort.getSecondaryDNS()));
		}
		if ( modifiedParams.contains("setSubnetMask")) {
			attributes[i++] = new McAttribute(Constants.Attr.SUBNET_MASK, 0, 
					NItoMcConverter.fromInetAddressIPAddress(networkPort.getSubnetMask()));
		}
		
		return attributes;
	}
	
	
	
    
}
