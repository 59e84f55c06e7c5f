package com.ibm.storage.ess.ni.agent.common.convert.host;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryClassActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.host.NISCSIHostPortConverter.Constants.Attr;
import com.ibm.storage.ess.ni.agent.common.convert.host.NISCSIHostPortConverter.Constants.ClassAct;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIHostUserNamesResult;
import com.ibm.storage.ess.ni.application.results.NIPortProfilesResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortWWPN;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.results.NIHostUserNamesResultImpl;
import com.ibm.storage.ess.ni.results.NIPortProfilesResultImpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import static com.ibm.storage.ess.ni.agent.common.convert.host.NISCSIHostPortConverter.Constants.WWPN_LENGTH;

/**
 * This class converts the NIScsiHostPort resource and actions to and from
 * the related RSCT constructs. The implemented methods are as follows:
 *
 * <ul>
 * <li>public NIResource toResource(McAttribute[])</li>
 * <br>Parses the attributes from a resource query to create and return an
 *     NISCSIHostPort object.</br>
 * <li>public NIResourceID toResourceID(McAttribute[])</li>
 * <br>Parses the attributes from a resource query to create and return
 *     an NIResourceID for an NISCSIHostPort object.</br>
 * <li>public McAttribute[] toMcAttributes_forCreate(NIResource)</li>
 * <br>Uses the attributes in the given NISCSIHostPort object to create and
 *     return an array of McAttribute objects which represent the create-
 *     attributes of the resource.</br>
 * <li>public McAttribute[] toMcAttributes_forModify(NIResource)</li>
 * <br>Uses the attributes in the given NISCSIHostPort object to create and
 *     return an array of McAttribute objects that is used with a resource
 *     modify operation.</br>
 * <li>public String toSelectString(NIResourceID)</li>
 * <br>The toSelectStringXXXXX() methods return the string to be passed
 *     to a resource query operation.</br>
 * <li>public CtStructuredData toQueryPortProfilesAction()</li>
 * <li>public CtStructuredData toQueryUserNamesAction()</li>
 * <br>The toQueryXXXXXAction() methods return the arguments to be passed
 *     to a query class action.</br>
 * <li>public NIxxxResult fromQueryXXXXXAction(McClassActionRsp[], NIESSID)</li>
 * <br>Receives the results from a call to a query class action and creates
 *     the result object to be returned.</br>
 * </ul>
 *
 * @see NIResourceConverter
 * @see NIResourceCreationConverter
 * @see NIResourceModificationConverter
 * @see NIResourceQueryClassActionConverter
 */
public class NISCSIHostPortConverter implements NIResourceConverter,
NIResourceCreationConverter, NIResourceModificationConverter, 
NIResourceQueryClassActionConverter {
	
	private static final Logger logger = NILoggerFactory.getLogger(NISCSIHostPortConverter.class);


	/**
	 * Used to get attributes for NIScsiHostPort resource creation.
	 *
	 * @param resource NIResource
	 * @return McAttributes
     * @throws NIServerException
	 */
	@Override
    public McAttribute[] toMcAttributes_forCreate(NIResource resource) throws NIServerException {

		// The resource must be an NISCSIHostPort, otherwise this cast throws ClassCastException
		// before any attribute is built.
		final NISCSIHostPort scsiPort = (NISCSIHostPort) resource;

		// Create adds the six mandatory attributes every time, but adds an optional one only when
		// it is set. Unset optional values are left out of the request instead of being sent as
		// sentinels, which is the opposite of what modify does.
		List attrList = new ArrayList();

		//Add mandatory attributes
		attrList.add(new McAttribute(Attr.WWPN, 0,
				NItoMcConverter.hexStringFromLong(scsiPort.getWWPN(), WWPN_LENGTH)));
		attrList.add(new McAttribute(Attr.PORT_PROFILE, 0,
				NItoMcConverter.fromString(scsiPort.getPortProfile())));
		attrList.add(new McAttribute(Attr.HOST_NAME, 0,
				NItoMcConverter.fromString(scsiPort.getUserHostName())));
		attrList.add(new McAttribute(Attr.HOST_DESCRIPTION,0,
				NItoMcConverter.fromString(scsiPort.getUserHostDescription())));
		attrList.add(new McAttribute(Attr.BLOCK_SIZE,0,
				NItoMcConverter.fromInt(scsiPort.getLogicalBlockSize())));
		attrList.add(new McAttribute(Attr.ADDRESS_DISCOVERY,0,
				NItoMcConverter.fromInt(scsiPort.getAddressDiscovery())));

		//Add optional attributes
		if (scsiPort.getHostType() != null)
			attrList.add(new McAttribute(Attr.HOST_TYPE, 0,
					NItoMcConverter.fromString(scsiPort.getHostType())));
		if (scsiPort.getPortMask() != null)
			attrList.add(new McAttribute(Attr.PORT_MASK, 0,
					NItoMcConverter.fromPortMask(scsiPort.getPortMask())));
		if (scsiPort.getHost() != null)
			attrList.add(new McAttribute(Attr.HOST, 0,
					NItoMcConverter.fromString(String.valueOf(scsiPort.getHost().getHostIdentifier()))));
		// A port group of 0 counts as unset and is left out on create. Modify always sends the
		// port group, including 0.
		if (scsiPort.getPortGroup() != 0)
			attrList.add(new McAttribute(Attr.PORT_GROUP, 0,
					NItoMcConverter.fromInt(scsiPort.getPortGroup())));

		// The list is raw, so the typed array has to be cast. Passing a correctly sized array
		// fills that array directly.
		return (McAttribute[]) attrList.toArray(new McAttribute[attrList.size()]);

	}


	/**
	 * Used to get attributes for modifying an NIScsiHostPort resource.
	 *
	 * @param resource NIResource
	 * @return McAttribute[]
	 *
	 * @throws NIServerException
	 */
	@Override
    public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException {
		
		final NISCSIHostPort scsiPort = (NISCSIHostPort) resource;
		
		// Modify always fills all twelve slots in this fixed order, so no entry is ever null. An
		// absent value is written as an explicit default rather than left out.
		McAttribute[] attributes = new McAttribute[12];

		// A missing volume group is sent as -1, and toResource maps -1 back to a null volume
		// group, so the value survives a round trip.
		if (scsiPort.getVolumeGroup() != null)
			attributes[0] = new McAttribute(Attr.VOLUME_GROUP, 0,
					NItoMcConverter.fromInt(scsiPort.getVolumeGroup()
							.getVolumeGroupNumber()));
		else
            attributes[0] = new McAttribute(Attr.VOLUME_GROUP, 0, NItoMcConverter.fromInt(-1));
		attributes[1] = new McAttribute(Attr.BLOCK_SIZE, 0,
				NItoMcConverter.fromInt(scsiPort.getLogicalBlockSize()));
		attributes[2] = new McAttribute(Attr.ADDRESS_DISCOVERY, 0,
				NItoMcConverter.fromInt(scsiPort.getAddressDiscovery()));
		attributes[3] = new McAttribute(Attr.HOST_NAME, 0,
				NItoMcConverter.fromString(scsiPort.getUserHostName()));
		attributes[4] = new McAttribute(Attr.HOST_DESCRIPTION, 0,
				NItoMcConverter.fromString(scsiPort.getUserHostDescription()));
		attributes[5] = new McAttribute(Attr.HOST_TYPE, 0,
				NItoMcConverter.fromString(scsiPort.getHostType()));
		attributes[6] = new McAttribute(Attr.PORT_GROUP, 0,
				NItoMcConverter.fromInt(scsiPort.getPortGroup()));
		attributes[7] = new McAttribute(Attr.PORT_PROFILE, 0,
				NItoMcConverter.fromString(scsiPort.getPortProfile()));
		// A missing mask is sent as a mask built from "2107", the same value toResource uses when
		// it rebuilds masks from query results.
		if (scsiPort.getPortMask() != null)
			attributes[8] = new McAttribute(Attr.PORT_MASK, 0,
					NItoMcConverter.fromPortMask(scsiPort.getPortMask()));
		else
			attributes[8] = new McAttribute(Attr.PORT_MASK, 0,
					NItoMcConverter.fromPortMask(new NIPortMask("2107")));
		// A missing topology is sent as NIFabricTopologyUnknown.Option, not left out.
		if (scsiPort.getAttachingPortTopology() != null)
			attributes[9] = new McAttribute(Attr.PORT_TOPOLOGY, 0,
					NItoMcConverter.fromAttachingPortTopology(scsiPort
							.getAttachingPortTopology()));
		else
			attributes[9] = new McAttribute(Attr.PORT_TOPOLOGY, 0,
					NItoMcConverter.fromAttachingPortTopology(NIFabricTopologyUnknown.Option));
        attributes[10] = new McAttribute(Attr.PORT_SPEED, 0,
                NItoMcConverter.fromString(scsiPort.getPortSpeedString()));
		// A host identifier of -1 is treated the same as having no host. The empty string sent
		// here is what getSCSIHostID turns back into null, and what
		// toSelectStringVolumeGroupOnUnassignedPorts matches as unassigned.
		if (scsiPort.getHost() != null && scsiPort.getHost().getHostIdentifier() != -1)
			attributes[11] = new McAttribute(Attr.HOST, 0,
					NItoMcConverter.fromString(String.valueOf(scsiPort.getHost().getHostIdentifier())));
		else
            attributes[11]= new McAttribute(Attr.HOST, 0,
                    NItoMcConverter.fromString(""));
		return attributes;
	}

	/**
	 * Method used to create the resource from list of attributes returned
	 * by an RSCT call.
	 *
	 * @param attributes the attributes of the queried resource
     *
	 * @return the host port resource, or null if the port is hidden
     * @throws NIServerException 
	 */
	@Override
    public NIResource toResource(McAttribute[] attributes) throws NIServerException {
		
		if (attributes == null) 
		{
			logger.error("Attributes were null while querying the NIScsiHostPort.");
			throw new NIServerException (1, "Attributes were null while querying the NIScsiHostPort.");
		}
		
		// Attributes are keyed by name, so if a name appears twice, the later value wins.
		// Hashtable throws NullPointerException if a name or value is null.
		Hashtable hash = new Hashtable();
		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}

        // The hidden flag is read before any other attribute, so a hidden port returns null
        // without parsing anything else. Callers must be ready for a null resource.
        final int hidden = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.HIDDEN));

        // Only the value 1 counts as hidden. Every select string in this class filters on
        // hidden==0.
        if (hidden == 1)
        {
            return null;
        }

		final String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Attr.SFI_MTMS));
		final int scsiPortNum = NIfromMcConverter.toInteger((CtDataType) hash.
				get(Attr.SCSI_HOST));

		// A port's identity is its ESS MTMS plus its port number, built the same way as in
		// toResourceID.
		final NISCSIHostPortID iD = new NISCSIHostPortID(new NIESSID(essMTMS), scsiPortNum);

		long wwpn = NIfromMcConverter.toLongfromHexString((CtDataType) hash.
				get(Attr.WWPN));
		int volumeGroup = NIfromMcConverter.toInteger((CtDataType) hash.
				get(Attr.VOLUME_GROUP));
        NIVolumeGroupID volumeGroupID = null;
        // A volume group of -1 means no volume group, which is the same sentinel modify writes.
        if (volumeGroup != -1) {
            volumeGroupID = new NIVolumeGroupID(new NIESSID(essMTMS), volumeGroup);
        }
		String portProfile = NIfromMcConverter.toString((CtDataType) hash.
				get(Attr.PORT_PROFILE));
		String userHostName = NIfromMcConverter.toString((CtDataType) hash.
				get(Attr.HOST_NAME));
		String userHostDescription= NIfromMcConverter.toString((CtDataType) hash.
				get(Attr.HOST_DESCRIPTION));
		String hostType = NIfromMcConverter.toString((CtDataType) hash.
				get(Attr.HOST_TYPE));
		int logicalBlockSize = NIfromMcConverter.toInteger((CtDataType) hash.
				get(Attr.BLOCK_SIZE));
		int addressDiscovery = NIfromMcConverter.toInteger((CtDataType) hash.
				get(Attr.ADDRESS_DISCOVERY));
		NIFabricTopology attachingPortTopology = 
				NIOptionConverter.toNIFabricTopology(NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.PORT_TOPOLOGY)));
        int portGroup = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.PORT_GROUP));
        // The mask is rebuilt from "2107", matching the default that modify sends.
        NIPortMask portMask = new NIPortMask("2107", NIfromMcConverter.toByteArrayfromHexString((CtDataType) hash.get(Attr.PORT_MASK)));
        String portSpeed = NIfromMcConverter.toString((CtDataType) hash.get(Attr.PORT_SPEED));
		String host = NIfromMcConverter.toString((CtDataType) hash.get(Attr.HOST));

		// The host attribute is decimal text and becomes null when it is empty or not a number.
		NISCSIHostPort hostport = new NISCSIHostPortImpl(iD, wwpn, volumeGroupID, portProfile, userHostName, userHostDescription, hostType,
        		logicalBlockSize, addressDiscovery, attachingPortTopology, portGroup, portMask, portSpeed, getSCSIHostID(host, new NIESSID(essMTMS)));
		
		return hostport;
	}

	/**
	* Method used to create the resource id from list of attributes returned
	* by an RSCT call.
	*
	* @param attributes the attributes of the queried resource
	*
	* @return the NISCSIHostPortID of the resource
	* @throws NIServerException
	*/
	@Override
	public NIResourceID toResourceID(McAttribute[] attributes) throws NIServerException {
	
		// Unlike toResource, this never checks the hidden flag, so a hidden port still yields an
		// ID.
		if (attributes == null) 
		{
			logger.error("Attributes were null while querying the NIHAPort.");
			throw new NIServerException (1, "Attributes were null while querying the NIHAPort.");
		}
		
		Hashtable hash = new Hashtable();
		for (int i = 0; i < attributes.length; i++) {
			hash.put(attributes[i].getName(), attributes[i].getValue());
		}

		final String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Attr.SFI_MTMS));
		final int scsiPortNum = NIfromMcConverter.toInteger((CtDataType) hash.get(Attr.SCSI_HOST));

		final NISCSIHostPortID iD = new NISCSIHostPortID(new NIESSID(essMTMS), scsiPortNum);
	
		return iD;
	}

    /**
	 * Method used to get the value for the select statement (returned as a string)
	 *
	 * @param id resource identifier
	 *
	 * @return String value of the select statement, or null for an unsupported identifier type
     * @throws NIServerException
	 */
	@Override
    public String toSelectString(NIResourceID id) throws NIServerException {


		// Every select string starts with hidden==0, so queries never return the ports that
		// toResource would turn into null.
		StringBuffer selectString = new StringBuffer(toSelectHostPortString());


		// An ESS id was passed in
		if (id instanceof NIESSID)
		{
			// An ESS ID adds no extra term, so this selects every port that is not hidden.
			return selectString.toString();
		}

		if (id instanceof NISCSIHostPortID)
		{
			NISCSIHostPortID shpId = (NISCSIHostPortID) id;
			selectString.append(" AND ");
			selectString.append(Attr.SCSI_HOST);
			selectString.append("==");
			selectString.append(Integer.toString(shpId.getPortID()));
			return selectString.toString();
		}

		if (id instanceof NISCSIHostPortWWPN)
		{
			NISCSIHostPortWWPN wwpn = (NISCSIHostPortWWPN) id;
			selectString.append(" AND ");
			selectString.append(Attr.WWPN);
			selectString.append("==");
			// The WWPN is compared as quoted text, so it must use the stored format exactly: 16
			// uppercase hex digits, zero-padded.
			selectString.append("\"");

			selectString.append(hexStringFromLong(wwpn.getWWPN(), WWPN_LENGTH));

			selectString.append("\"");
			return selectString.toString();
		}

		/* Unsupported identifier types yield null */
		return null;
	}

	private String toSelectHostPortString()
	{
		// Only ports that are not hidden are selected
		return "hidden==0";
	}
	
	/**
	 * Host IDs are quoted because the host attribute holds decimal text. For example, IDs 3 and 7
	 * give hidden==0 AND (host IN {"3","7"}).
	 */
	public String toSelectStringHostIDs(NISCSIHostID... hostIDs)
	{
		StringBuffer selectString = new StringBuffer(toSelectHostPortString());
		
		selectString.append(" AND ");

		selectString.append("(");
		selectString.append(Attr.HOST);
		selectString.append(" IN ");
		
		selectString.append("{");
		
		for(int i = 0;i < hostIDs.length; i++)
		{
			selectString.append("\"");
			selectString.append(hostIDs[i].getHostIdentifier());
			selectString.append("\"");
			
			// Append commas between the entries
			if(i+1 < hostIDs.length)
				selectString.append(",");
		}
		selectString.append("}");
		selectString.append(")");
		
		return selectString.toString();
	}
	
	/**
	 * Create an select string for the Host Port query constraining on a host name.
	 * 
	 * @param ess the identifier for the ESS the host name belongs to
	 * @param userHostName the user host name to match
	 * 
	 * @return the select string
	 */
	public String toSelectStringHostName(NIESSID ess, String userHostName)
	{
		StringBuffer selectString = new StringBuffer(toSelectHostPortString());
		selectString.append(" AND ");
		selectString.append(Attr.HOST_NAME);
		selectString.append("==");
		selectString.append("\"");
		// Any double quote inside the name is doubled, so a"b becomes a""b and stays one literal.
		selectString.append(quoteStringLiteral(userHostName));
		selectString.append("\"");
		
		return selectString.toString();
	}

	/**
	 * Doubles any double quotation marks so the value stays a single
	 * string literal inside a double-quoted select expression term.
	 *
	 * @param value the string value to place between double quotation marks
	 * @return the value with embedded double quotation marks doubled
	 */
	private String quoteStringLiteral(String value)
	{
		if (value == null)
			return null;
		return value.replace("\"", "\"\"");
	}
	
	/**
	 * Create a select string for the Host Port query matching any of the given port ids.
	 *
	 * @param ports the port identifiers to match
	 * @return the select string
	 */
	public String toSelectStringPortIDs(NISCSIHostPortID... ports)
	{
		// Port numbers are ORed together inside parentheses so the result still ANDs correctly
		// with hidden==0. For example, ports 0 and 2 give hidden==0 AND (scsiHostPort==0 OR
		// scsiHostPort==2).
		StringBuffer selectString = new StringBuffer(toSelectHostPortString());
		selectString.append(" AND ");
		selectString.append("(");
		
		for(int i = 0;i < ports.length; i++)
		{
			if(i > 0)
				selectString.append(" OR ");
			int portid = ports[i].getPortID();
			selectString.append(Attr.SCSI_HOST);
			selectString.append("==");
			selectString.append(portid);
		}
		selectString.append(")");
		
		return selectString.toString();
	}
	
	public String toSelectStringWWPNs(NISCSIHostPortWWPN... wwpns)
	{
		StringBuffer selectString = new StringBuffer(toSelectHostPortString());
		selectString.append(" AND ");
		selectString.append("(");
		
		for(int i = 0;i < wwpns.length; i++)
		{
			if(i > 0)
				selectString.append(" OR ");
			
			// The same formatting as toSelectString is used, so WWPN matches stay consistent
			// between the two methods.
			String wwpnText = hexStringFromLong(wwpns[i].getWWPN(), WWPN_LENGTH);
			
			selectString.append(Attr.WWPN);
			selectString.append("==");
			selectString.append("\"");
			selectString.append(wwpnText);
			selectString.append("\"");
		}
		selectString.append(")");
		
		return selectString.toString();
	}
	
	public String toSelectStringVolumeGroupID(NIVolumeGroupID volgrp)
	{
		StringBuffer selectString = new StringBuffer(toSelectHostPortString());
		selectString.append(" AND ");
		
		selectString.append(Attr.VOLUME_GROUP);
		selectString.append("==");
		// The volume group number is numeric, so it is not quoted.
		selectString.append(volgrp.getVolumeGroupNumber());
		
		return selectString.toString();
	}
	
	/**
	 * A port is unassigned when its host attribute is the empty string, which is what modify
	 * writes for a port with no host.
	 */
	public String toSelectStringVolumeGroupOnUnassignedPorts(NIVolumeGroupID volgrp)
	{
		StringBuffer selectString = new StringBuffer(toSelectStringVolumeGroupID(volgrp));
		selectString.append(" AND ");
		
		selectString.append(Attr.HOST);
		selectString.append("==");
		selectString.append("\"");
		selectString.append("\"");
		
		return selectString.toString();	
	}
	

	/**
	 * Returns null, so no argument structure is built for this action.
	 */
	public CtStructuredData toQueryPortProfilesAction()
	{
		return null;
	}
	
	/**
	 * Returns null, so no argument structure is built for this action.
	 */
	public CtStructuredData toQueryUserNamesAction()
	{
		return null;
	}

	/**
	 * Method used to create the class action result from the raw data. 
	 *
	 * @param actionName action name
	 * @param response action response
	 * @param ess ESS identifier
	 * 
	 * @return data NIResult, or null for an unknown action
     * @throws NIServerException 
	 */
	@Override
	public NIResult convertQueryClassAction(String actionName, McClassActionRsp[] response, NIESSID ess) throws NIServerException {
		
		NIResult result = null;
		// The action name must not be null. A name that matches neither action returns null.
		if(actionName.equals(ClassAct.QUERY_PORT_PROFILES))
		{
			result = fromQueryPortProfilesAction(response, ess);
		}
		else if(actionName.equals(ClassAct.QUERY_USER_HOST_NAMES))
		{
			result = fromQueryUserNamesAction(response, ess);
		}
		
		return result;
	}
	
	/**
	 * Create an array of port profile strings from the response from querying listPortProfiles.
	 * 
	 * @param response the class action response
	 * 
	 * @return a result holding the port profiles
     * @throws NIServerException
	 */
    public NIPortProfilesResult fromQueryPortProfilesAction(McClassActionRsp[] response, NIESSID ess) throws NIServerException
    {
    	CtStructuredData data = null;
    	// Only the first response and its first data element are read, and any further ones are
    	// ignored. The response must hold at least one entry.
    	if(response[0].getData() != null) {
    		data = response[0].getData()[0];
    	}
    	
        int elementCount = 0;
        
    	if(data != null)
    	{
    		elementCount = data.getElementCount(); 
    	}
    	
        String[] portProfiles = new String[elementCount];
        
        for(int i = 0; i < elementCount; i++)
        {
            CtDataType element = null;
            // If reading any element fails, the whole conversion stops with an NIServerException
            // naming the index, and the partly filled array is discarded.
            try 
            {
                element = data.getData(i);
            } 
            catch (Exception e) 
            {
                logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                logger.throwable(e);
                throw new NIServerException(1, "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
            } 

            portProfiles[i] = NIfromMcConverter.toString(element);
        }
		return new NIPortProfilesResultImpl(portProfiles, 0L);
    }

	/**
	 * Create an array of user host names from the response from querying User names.
	 *
	 * @param response the class action response
     *
	 * @return a result holding all of the user host names for the device
     * @throws NIServerException
	 */
	public NIHostUserNamesResult fromQueryUserNamesAction(McClassActionRsp[] response, NIESSID ess) throws NIServerException
	{
		int elementCount = 0;
        CtStructuredData data = null;
        if(response[0].getData() != null) {
        	data = response[0].getData()[0];
        }
		if(data != null)
		{
			elementCount = data.getElementCount();
		}

		String[] hostUserNames = new String[elementCount];

		for(int i = 0; i < elementCount; i++)
		{
			CtDataType element = null;
			try
			{
				element = data.getData(i);
			}
			catch (Exception e)
			{
				logger.error("Caught exception from CtStructuredData.getData(int) on element " + i + ".");
				logger.throwable(e);
				throw new NIServerException(1, "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
			}

			hostUserNames[i] = NIfromMcConverter.toString(element);
		}
		return new NIHostUserNamesResultImpl(true,0L,hostUserNames);
	}

    /**
     * Parses the host attribute into a host id.
     *
     * @param hostStr the host identifier as a string
     * @param ess the ESS the host belongs to
     * @return the host id, or null if the string is empty or not a number
     */
    private NISCSIHostID getSCSIHostID(String hostStr, NIESSID ess)
    {
        // A null or empty string returns null without logging. Non-numeric text is logged and also
        // returns null. For example, "12" gives host 12 and "abc" gives null.
        if (hostStr != null && hostStr.length() > 0)
        {
            try
            {
                int identifier = Integer.parseInt(hostStr);
                return new NISCSIHostID(ess, identifier);
            }
            catch (NumberFormatException e)
            {
                logger.error("Can not get host ID, it is not an identifier: " + hostStr); 
                return null;
            }
        }
        return null;
    }
    
	/**
	 * This method returns the hex string of the long number passed in with added leading 0s if it doesn't 
	 * have the minimum number of characters parameter.
	 * 
	 * @param number the number to be converted to a hex string
	 * @param minCharacters the minimum number of characters in the string
	 * 
	 * @return the hex string of the long number
	 */
	private String hexStringFromLong(long number, int minCharacters)
	{
		// Long.toHexString treats the value as unsigned, so negative values already come back as
		// 16 digits. Shorter strings get leading zeros up to minCharacters, and longer ones are
		// left as they are. For example, 26 becomes "1a", then "000000000000001A".
		String id = Long.toHexString(number);
		
		int i = 0;
		while(id.length() < minCharacters)
		{
			id = "0" + id;
			i++;
		}
		
		// When converting this number to a string it is important to make sure that letters a-f are uppercase
		return id.toUpperCase();
	}

		
	/**
	 * Interface which keeps track of the host port constants.
	 */
	public interface Constants
	{
		/**
		 * 16 hex digits cover all 64 bits of a long.
		 */
		public static final int WWPN_LENGTH = 16;
		
		// ============= Class and Attribute Names ================	
		// ========================================================
		public static final String CLASS_NAME = "IBM.EssScsiHostPort";
		
		// ================ Class Action Names ====================
		// ========================================================
		public interface ClassAct
		{
			public static final String QUERY_PORT_PROFILES = "listPortProfiles";
			public static final String QUERY_USER_HOST_NAMES = "listUserHostNames";
		}
		
		
		// ================ Resource Action Names ====================
		// ===========================================================
		public interface RsrcAct
		{
		}
		
		// ================ Attribute Names ====================
		// =====================================================
		public interface Attr
		{
			public static final String SFI_MTMS = "storageFacilityImageMTMS";
			public static final String SCSI_HOST = "scsiHostPort";
			public static final String WWPN = "aWWPN";
			public static final String VOLUME_GROUP = "scsiVolumeGroup";
			public static final String HOST_NAME = "userHostName";
			public static final String HOST_DESCRIPTION = "userHostDescription";
			public static final String HOST_TYPE = "hostType";
			public static final String BLOCK_SIZE = "logicalBlockSize";
			public static final String ADDRESS_DISCOVERY = "addressDiscovery";
			public static final String PORT_TOPOLOGY = "attachingPortTopology";
			public static final String PORT_PROFILE = "portProfile";
			public static final String PORT_GROUP = "portGroup";
			public static final String PORT_MASK = "ioPortMask";
            public static final String PORT_SPEED = "portSpeed";
            public static final String HOST = "host";
            public static final String CLUSTER = "cluster";
            public static final String HIDDEN = "hidden";
		}
	}
}
