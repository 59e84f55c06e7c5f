/*
 * Converts I/O port resources of the ESCON and Fibre Channel/FICON kinds to and from MC attribute
 * arrays and builds the structured arguments for port actions. toResource loads the incoming
 * attributes into a name-to-value table, reads the fields common to every port, then branches on
 * the numeric port type to build a port object. toMcAttributes_forModify goes the other way and
 * emits only the attributes a modify can change. convertQueryClassAction routes a class action
 * response by name to one of two parsers. Each parser reads header values at fixed element
 * positions, then walks parallel arrays into login descriptors. The only shared state is the
 * static logger, so an instance can be reused freely.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt32Array;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint64Array;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryClassActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIESCONPort;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIConversionConstants;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.resource.NIESCONPortImpl;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.results.NIQueryKnownWWPNResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryUnknownWWPNResultImpl;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * Class to handle converting between resource object and MC attributes.
 * 
 */
public class NIIOPortConverter implements NIResourceConverter, NIResourceModificationConverter, NIResourceQueryClassActionConverter
{
    // Initialize logger
    private static final Logger logger = NILoggerFactory.getLogger(NIIOPortConverter.class);

    /**
     * RAS property names used for the link authentication status action.
     */
    private static final String      RAS_LINK_AUTH_STATUS_SECURITY_ENABLE = "securityEnable";
    /**
     * These four names and securityEnable above are the only property names
     * toResetLinkAuthenticationStatusAction puts in the first field of its argument. When no
     * transition matches, it sends an empty name instead.
     */
    private static final String      RAS_LINK_AUTH_STATUS_SECURITY_DISABLE = "securityDisable";
    private static final String      RAS_LINK_AUTH_STATUS_SECURITY_ENFORCE = "securityEnforce";
    private static final String      RAS_LINK_AUTH_STATUS_SECURITY_REFRESH = "securityRefresh";
       
    /**
     * Constructor.
     */
    public NIIOPortConverter()
    {
    }
 
    /**
     * Builds the array at the exact size for the port type, so the running index i fills every
     * slot. Type 10 gives one ESCON attribute and types 20, 21 and 22 give four Fibre Channel
     * attributes. Any other type returns null, so callers must handle a null array.
     */
    @Override
    public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException {
        // A resource that is not an NIIOPort fails here with ClassCastException before any
        // attribute is built.
        NIIOPort ioPort = (NIIOPort) resource;
        int portType = ioPort.getPortType();
        McAttribute[] attributes = null;
        //build attr
        int i=0;
        // These are the same type codes toResource branches on: 10 for ESCON, and 20 to 22 for
        // Fibre Channel.
        switch (portType) {
            case 10:
                attributes = new McAttribute[1];    
                // Assumes that any port reporting type 10 implements NIESCONPort; a port that does
                // not throws ClassCastException.
                NIESCONPort esconPort = (NIESCONPort) ioPort;
                attributes[i++] = new McAttribute(Constants.Attr.ESCON_VOLUME_GROUP, 0, NItoMcConverter.fromVolumeGroupID(esconPort.getVolumeGroupID()));
                break;
            case 20:
            case 21:
            case 22:
                // The four slots are filled in a fixed order: topology, FICON access flag, FICON
                // port group, then FICON volume group.
                attributes = new McAttribute[4];        
                NIFibreChannelPort ficonPort = (NIFibreChannelPort) ioPort;
                attributes[i++] = new McAttribute(Constants.Attr.FC_TOPOLOGY, 0, NItoMcConverter.fromFCPortTopology(ficonPort.getTopology()));
                attributes[i++] = new McAttribute(Constants.Attr.FC_FICON_ACCESS, 0, NItoMcConverter.fromBoolean(ficonPort.isAnonymousFICONEnabled()));
                attributes[i++] = new McAttribute(Constants.Attr.FC_FICON_PORT_GROUP, 0, NItoMcConverter.fromInt(ficonPort.getAnonymousFICONPortGroup()));
                attributes[i++] = new McAttribute(Constants.Attr.FC_FICON_VOLUME_GROUP, 0, NItoMcConverter.fromVolumeGroupID(ficonPort.getAnonymousFICONVolumeGroup()));
                break;
            // Unknown types leave attributes null; nothing is thrown.
            default:
                break;
        }   
        return attributes;
    }

  /**
   * Converts an Array of MC attributes into a resource object.
   * 
   * @param attributes
   *            Array of MC Attributes.
   * @return resource object
   * @throws NIServerException
   *             if an MC attribute contains an invalid value.
   */
  @Override
  public NIResource toResource(McAttribute[] attributes)
      throws NIServerException
  {

    // Only a null array is rejected. An empty array passes, and every lookup below then gets null
    // from the table.
    if (attributes == null)
    {
      logger.error("Attributes were null while querying the NIIOPort.");
      throw new NIServerException(
          1,
          "Attributes were null while querying the NIIOPort.");
    }
    // Keyed by attribute name. A duplicate name keeps the last value seen, and Hashtable.put
    // throws NullPointerException if a name or value is null.
    Hashtable hash = new Hashtable();
    for (int i = 0; i < attributes.length; i++)
    {
      hash.put(attributes[i].getName(), attributes[i].getValue());
    }

    //Set attributes common to all PORT types.
    String essMTMS = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.SFI_MTMS));     
    // The port ID combines the image MTMS with the interface identifier; the same identifier is
    // read again as interfaceId below.
    NIIOPortID id = new NIIOPortID(new NIESSID(essMTMS), NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.INTERFACE_ID)));        
    String location = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.LOCATION_CODE));
    // portType alone decides which branch below builds the object, or whether null is returned.
    int portType = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.PORT_TYPE));
    String portSpeed =  NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.PORT_SPEED));     
    
    // The status array is compared element by element with four constant arrays and mapped to
    // codes 2, 0, 1 or 3. Any other array, including a null one unless a constant is also null,
    // gives -1. The same 0 to 3 codes are the inputs toResetLinkAuthenticationStatusAction
    // switches on.
    int[] linkAuthStatus = NIfromMcConverter.toIntegerArray((CtArray) hash.get(Constants.Attr.LINK_AUTH_STATUS));
  	int portSecurityLinkAuth = 0;
      
    if(Arrays.equals(linkAuthStatus, NIConversionConstants.PortSecurityLinkAuth.RAS_LINK_AUTH_STATUS_DISABLED))
  				portSecurityLinkAuth = 0x0002;
  	else if(Arrays.equals(linkAuthStatus, NIConversionConstants.PortSecurityLinkAuth.RAS_LINK_AUTH_STATUS_INVALID))
  				portSecurityLinkAuth = 0;
  	else if(Arrays.equals(linkAuthStatus, NIConversionConstants.PortSecurityLinkAuth.RAS_LINK_AUTH_STATUS_ENABLED))
  				portSecurityLinkAuth = 0x0001;
  	else if(Arrays.equals(linkAuthStatus, NIConversionConstants.PortSecurityLinkAuth.RAS_LINK_AUTH_STATUS_ENFORCED))
  				portSecurityLinkAuth = 0x0003;
  	else
  				portSecurityLinkAuth = -1;
            
    // State and interface identifier are read here for both port kinds.
    int state = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.STATE));
    int interfaceId = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.INTERFACE_ID));  
    //Set port specific attributes
    if (portType == 10)
    {           
      // ESCON branch. The address group ID reuses the image MTMS, with the group number taken from
      // the attributes.
      NIAddressGroupID addressGroupID = new NIAddressGroupID(new NIESSID(essMTMS), NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.ESCON_ADDRESS_GROUP)));
      int volGroupNum = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.ESCON_VOLUME_GROUP));
      NIVolumeGroupID volumeGroupID =  null;
      // A volume group number of -1 means no group, so volumeGroupID stays null instead of holding
      // an ID with number -1.
      if (volGroupNum != -1){
          volumeGroupID =  new NIVolumeGroupID(new NIESSID(essMTMS), volGroupNum);
      }
      int portGroupID = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.ESCON_PORT_GROUP));
      // Passes the fixed 200 rather than a value from the attributes. portSpeed and the link
      // authentication code are not used for this port type.
      NIESCONPort essconPort = new NIESCONPortImpl(id, location, portType, 200,
          state, addressGroupID, volumeGroupID, interfaceId, portGroupID);

      return essconPort;
      
    } else if ((portType == 22)
        || (portType == 21)
        || (portType == 20))
    {   
        
     
      //---------------FICON ---------------
      int volGroupNum = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.FC_FICON_VOLUME_GROUP));
      // Same -1 convention as the ESCON branch: -1 means no anonymous FICON volume group, which
      // leaves the field null.
      NIVolumeGroupID anonymousFICONVolumeGroup = null;
      if(volGroupNum != -1){
          anonymousFICONVolumeGroup = new NIVolumeGroupID(new NIESSID(essMTMS), volGroupNum);
      }
      int anonymousFICONPortGroup = NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.FC_FICON_PORT_GROUP));
      
      // The integer topology attribute is mapped to the NIFabricTopology option type.
      NIFabricTopology topology = NIOptionConverter.toNIFabricTopology(NIfromMcConverter.toInteger((CtDataType) hash.get(Constants.Attr.FC_TOPOLOGY)));
      // The bit index is derived from the interface identifier together with a fixed model string
      // argument.
      int portMaskBitIndex = NIPortMaskBitIndexConverter.getPortMaskBitIndex("2107", interfaceId);
      
      // The WWPN arrives as a hex string and is parsed into a long.
      long wwpn = NIfromMcConverter.toLongfromHexString((CtDataType) hash.get(Constants.Attr.WWPN));
      String logicalName = NIfromMcConverter.toString((CtDataType) hash.get(Constants.Attr.LOGICAL_NAME));
      
      // Speed stays 0 when portSpeed is null, contains neither "Gb" nor "Mb", or its number fails
      // to parse.
      int tempSpeed = 0;
      if(portSpeed != null)
      {
      	  String subStr = null;
      	  // Removes all whitespace first. For example, "8 Gb/s" becomes "8Gb/s", the text before
      	  // "Gb" is "8", and the speed becomes 8000. "Gb" is tested before "Mb", so a string
      	  // containing both uses Gb.
      	  String str = portSpeed.replaceAll("\\s*", "");         	      	  
      	  if(str.indexOf("Gb") != -1)
		  {      		  
      		  subStr = str.substring(0, str.indexOf("Gb"));
			  try{				 
				  // A value like "1.5Gb" makes parseInt throw before the assignment, so tempSpeed
				  // keeps 0.
				  tempSpeed = Integer.parseInt(subStr);
				  tempSpeed = tempSpeed * 1000;				  
			  }catch(NumberFormatException e){
				  // Ignore
			  }
		  }
      	  else if (str.indexOf("Mb") != -1)
      	  {      		  
      		  // Megabit values are used as they are; for example, "400Mb" gives 400, in the same
      		  // units as the Gb case after it is multiplied by 1000.
      		  subStr = str.substring(0, str.indexOf("Mb"));
	      	  try{
				  tempSpeed = Integer.parseInt(subStr);
			  }catch(NumberFormatException e){
				  // Ignore
			  }      		  
      	  }
		  
      }
      
      // portSecurityLinkAuth is passed on as it is and may be -1 when the status array matched
      // none of the constants.
      NIFibreChannelPort fcPort = new NIFibreChannelPortImpl(id, location, portType,
        tempSpeed, wwpn, state, portSecurityLinkAuth, anonymousFICONPortGroup, anonymousFICONVolumeGroup,
        portMaskBitIndex, topology,interfaceId); 
      ((NIFibreChannelPortImpl)fcPort).setLogicalName(logicalName);
      ((NIFibreChannelPortImpl)fcPort).setPortSpeedString(portSpeed);
      return fcPort;
    } else {
        // Port types other than 10 and 20 to 22 yield null rather than an exception.
        return null;
    }    
    
  }

  /**
   * Create a select string
   * 
   */
  @Override
  public String toSelectString(NIResourceID iID) throws NIServerException
  {
      // Produces a selection expression such as "interfaceIdentifier==5". The ID must be an
      // NIIOPortID, or the cast throws ClassCastException.
      StringBuffer buffer = new StringBuffer();
      buffer.append(Constants.Attr.INTERFACE_ID);
      buffer.append("==");
      buffer.append(((NIIOPortID) iID).getInterfaceIdentifier());
      return buffer.toString();
  }
  
  /**
   * Create arg for change topology action.
   * 
   */
  public CtStructuredData toChangeTopologyAction(NIFibreChannelPortImpl port)
      throws NIServerException 
  {

      // The argument layout is positional: logical name first, topology second.
      CtStructuredData data = new CtStructuredData(
              new CtDataType[] { NItoMcConverter.fromString(port.getLogicalName()),  
            		               NItoMcConverter.fromFCPortTopology(port.getTopology()) });
      return data;
  }
  
  /**
   * Create arg for set/reset link authentication status action.
   * 
   */
  public CtStructuredData toResetLinkAuthenticationStatusAction(int currentLinkAuthStatus, int newLinkAuthStatus)
      throws NIServerException 
    {
      // If no transition below matches, these defaults are still sent: an empty property name with
      // value -1.
      String secAttribute = "";
      int secValue = -1;
     
 	// Code 9 is checked before the current status, so it always requests securityRefresh=1
 	// whatever the port's present state is.
 	if(newLinkAuthStatus == 0x0009){ 	  
     	  secAttribute = RAS_LINK_AUTH_STATUS_SECURITY_REFRESH; 
     	  secValue = 0x0001;
     	 } else if (currentLinkAuthStatus == 0x0000){
     		if (newLinkAuthStatus == 0x0002) {
     			  secAttribute = RAS_LINK_AUTH_STATUS_SECURITY_ENFORCE; 
     			  secValue = 0x0000;
     		}
     	}else if (currentLinkAuthStatus == 0x0002){
     		if (newLinkAuthStatus == 0x0003) {
     			  secAttribute = RAS_LINK_AUTH_STATUS_SECURITY_ENFORCE; 
     			  secValue = 0x0001;
     		}else if (newLinkAuthStatus == 0x0001) {
     			  secAttribute = RAS_LINK_AUTH_STATUS_SECURITY_ENABLE; 
     			  secValue = 0x0001;
     		}
     	}else if (currentLinkAuthStatus == 0x0001){
     		if (newLinkAuthStatus == 0x0002) {
				  secAttribute = RAS_LINK_AUTH_STATUS_SECURITY_ENABLE; 
				  secValue = 0x0000;
 		    } else if (newLinkAuthStatus == 0x0003) {
				  secAttribute = RAS_LINK_AUTH_STATUS_SECURITY_ENFORCE; 
				  secValue = 0x0001;
		   }
     	}else if (currentLinkAuthStatus == 0x0003){
     		 if (newLinkAuthStatus == 0x0002) {
				  secAttribute = RAS_LINK_AUTH_STATUS_SECURITY_DISABLE; 
				  secValue = 0x0000;
 		    } else if (newLinkAuthStatus == 0x0001){
 		          secAttribute = RAS_LINK_AUTH_STATUS_SECURITY_ENFORCE; 
 				  secValue = 0x0000;
 		    }
     	   
     	}

     logger.debug_general("About to modify port security from "+currentLinkAuthStatus+" to "+newLinkAuthStatus+", RAS Property: "+secAttribute+"="+secValue);
     
     // Positional layout: property name, then the value converted as a link authentication type.
     CtStructuredData data = new CtStructuredData(
              new CtDataType[] { NItoMcConverter.fromString(secAttribute),  
            		               NItoMcConverter.fromFCPortLinkAuthentication(secValue) });     
     
     return data;
  }
 
    
  /**
   * Create arg for queryUnknownWWPNs action.
   * 
   */
  public CtStructuredData toQueryUnknownWWPNsAction(int index, int count)
  {
	  // Two 32-bit integers in order: start index, then the number of entries requested.
	  CtStructuredData data = new  CtStructuredData(new CtDataType[]{
              new CtInt32(index), new CtInt32(count)});
	  return  data;
  }
  
  /**
   * Create arg for queryKnownWWPNs action.
   * 
   */ 
  public CtStructuredData toQueryKnownWWPNsAction(int index, int count)
  {
	  // Same start-index and count layout as the unknown-WWPN query argument.
	  CtStructuredData data = new  CtStructuredData(new CtDataType[]{
  			                                         new CtInt32(index), new CtInt32(count)});
	  return  data;
  }
  
  
    /**
   * Converts an Array of MC class Actions into a NIResult object.
   * 
   * @param actionName
   *            String. Name of the class action
   * @param response
   *            McClassActionRsp[] MC class Action Response
   * @param ess
   *            NIESSID
   * @return NIResult
   * @throws NIServerException
   */
  @Override
  public NIResult convertQueryClassAction(String actionName,
      McClassActionRsp[] response, NIESSID ess) throws NIServerException
  {
    // An unrecognised action name returns null. A null action name throws NullPointerException
    // from equals.
    NIResult result = null;
    if (actionName.equals(Constants.ClassAct.QUERY_UNKNOWN_WWPNS))
    {
      result = fromQueryUnknownWWPNsAction(response, ess);
    } else if (actionName.equals(Constants.ClassAct.QUERY_KNOWN_WWPNS))
    {
      result = fromQueryKnownWWPNsAction(response, ess);
    } 
    return result;
  }
  
  /**
   * Extract result for QueryUnkownWWPNs action.
   * 
   */
  public NIQueryUnknownWWPNResult fromQueryUnknownWWPNsAction(McClassActionRsp[] response , NIESSID ess) throws NIServerException
  {
  	// Only the first response and its first structured data element are read. An empty response
  	// array throws ArrayIndexOutOfBoundsException, which is not wrapped.
  	CtStructuredData data = response[0].getData()[0];
      
  	int                startIndex             = -1;
  	int                count                  = -1;
  	int                totalNumberOfUnknownWwpns = -1;   
  	boolean            noMoreEnteries         = true;
  	
  	// Header values sit at elements 2 to 5. Elements 0, 1 and 6 are not read here, and the default
  	// branch cannot run for j in this range.
  	for(int j = 2; j < 6; j++){
  		CtDataType element = null; 
  		try { 
  			element = data.getData(j);
  		switch(j){ 
  		case 2:   
  			totalNumberOfUnknownWwpns    = NIfromMcConverter.toInteger(element);
  			break;   
  		case 3:   
  			startIndex          = NIfromMcConverter.toInteger(element);
  			break;  
  		case 4:   
  			count               = NIfromMcConverter.toInteger(element);
  			break;   
  		case 5:   
  			noMoreEnteries      = NIfromMcConverter.toBoolean(element);
  			break;   
  		default:
  			logger.warning("We should never process data we don't need.");
  			break;
  		}
  		} catch (Exception e){
  			 logger.error("Caught exception when processing Header on element " + j + ".");
  			 logger.throwable(e);
  			 throw new NIServerException(1,"Caught exception when processing Header on element "+ j +".");
  		}
  	}
  	
  	// Sized from the header total; a total of 0 gives an empty descriptor array and the loop below
  	// does not run.
  	NILoginDescriptor[] loginDescriptor = new NILoginDescriptor[totalNumberOfUnknownWwpns];
  	int                    i        = 0;
  	int                    id       = 0;
  	long                   wwpn     = 0;
  	long                   wwnn     = 0;      

	CtInt32Array          idList    = null;
	CtUint64Array         wwpnList  = null;
	CtUint64Array         wwnnList  = null;
	try {
      	// Elements 7, 8 and 9 are parallel arrays of port IDs, WWPNs and WWNNs, indexed alike. A
      	// value of the wrong type fails the cast and is wrapped.
      	idList           =  (CtInt32Array)  data.getData(7);
  		wwpnList         =  (CtUint64Array) data.getData(8);
		wwnnList         =  (CtUint64Array) data.getData(9);
	  } catch (Exception e){
  		logger.error("Caught exception when casting id list, the wwpn list and the wwnn list from data element 7, 8, and 9.");
  		logger.throwable(e);
  		throw new NIServerException(1,"Caught exception when casting id list, the wwpn list and the wwnn list from data element 7, 8, and 9.");
	  }
  		  
  	// Walks all three arrays with the same index. An array shorter than the total throws inside
  	// the try and is reported with the failing index, because i is incremented only after the
  	// descriptor is stored.
  	while(i < totalNumberOfUnknownWwpns){
  		try { 
  			id   = NIfromMcConverter.toInteger(idList.getData()[i]);
  			wwpn = NIfromMcConverter.toLong(wwpnList.getData()[i]);
  			wwnn = NIfromMcConverter.toLong(wwnnList.getData()[i]);
      		// Each descriptor's port ID pairs the caller's ESS ID with the per-entry interface ID
      		// from element 7.
      		loginDescriptor[i] = new NILoginDescriptor(wwpn, wwnn, new NIIOPortID(ess, id));
      		i++;
  		}	catch (Exception e){
  			logger.error("Caught exception while creating Login Descriptor "+i + ".");
  			logger.throwable(e);
  			throw new NIServerException(1,"Caught exception while creating Login Descriptor "+i+".");
  		}
  	}
  	// Passes the header values through, followed by the constant arguments true and 0.
  	return new NIQueryUnknownWWPNResultImpl(
  				startIndex, 
  				count, 
  				noMoreEnteries,
  				loginDescriptor,
  				true, 
  				0);	
  }
  
  
  
  
  /**
   * Extract result for queryKnownWWPNs action.
   * 
   */
  public NIQueryKnownWWPNResultImpl fromQueryKnownWWPNsAction(McClassActionRsp[] response, NIESSID ess) throws NIServerException
  {
  	// Reads only the first data element of the first response, the same as the unknown-WWPN
  	// parser.
  	CtStructuredData data = response[0].getData()[0];
      
	int                 startIndex              = -1;
  	int                 count                   = -1;
  	int                 totalNumberOfKnownWwpns = -1;   
  	int                 numberActiveNPortLogins     = -1;
  	int                 numberActiveScsiNPortLogins = -1;
  	int                 numberActiveFiconNPortLogins = -1;
  	boolean             noMoreEnteries          = true;
  	
  	// Header values sit at elements 2 to 5 and 7 to 9. Element 6 is still fetched and only ignored
  	// by the default branch, so a failure fetching it also raises the exception.
  	for(int j = 2; j < 10; j++){
  		CtDataType element = null; 
  		try { 
  			element = data.getData(j);
  			switch(j){ 
  				case 2:   
  					totalNumberOfKnownWwpns    = NIfromMcConverter.toInteger(element);
  					break;   
  				case 3:   
  					startIndex          = NIfromMcConverter.toInteger(element);
  					break;  
  				case 4:   
  					count               = NIfromMcConverter.toInteger(element);
  					break;   
  				case 5:   
  					noMoreEnteries      = NIfromMcConverter.toBoolean(element);
  					break;   
  				case 7:   
  					numberActiveNPortLogins= NIfromMcConverter.toInteger(element);
  					break;    
  				case 8:   
  					numberActiveScsiNPortLogins= NIfromMcConverter.toInteger(element);
  					break;    
  				case 9:   
  					numberActiveFiconNPortLogins= NIfromMcConverter.toInteger(element);
  					break; 
  				default:
  					break;
  				}
  			} catch (Exception e){
  			 	logger.error("Caught exception when processing Header on element " + j + ".");
  			 	logger.throwable(e);
  			 	throw new NIServerException(1,"Caught exception when processing Header on element "+ j +".");
  			}
  	}
  	
  	// Sized from the known-WWPN total; a total of 0 produces an empty array.
  	NILoginDescriptor[] loginDescriptor = new NILoginDescriptor[totalNumberOfKnownWwpns];
  	int                    i        = 0;
  	int                    id       = 0;
  	int                    loginType= 0;
  	int                    numPathsEstablished = 0;
  	long                   wwpn     = 0;
  	long                   wwnn     = 0;      

  	CtInt32Array          idList              = null;
  	CtInt32Array          loginTypeList       = null;   
  	CtInt32Array          numEstablPathsList  = null;
  	CtUint64Array         wwpnList            = null;
  	CtUint64Array         wwnnList            = null;
  	try {
  		// Elements 10 to 14 are parallel arrays of port ID, login type, established path count,
  		// WWPN and WWNN, all indexed by the same entry number.
  		idList              =  (CtInt32Array)  data.getData(10);
  		loginTypeList       =  (CtInt32Array)  data.getData(11);
  		numEstablPathsList  =  (CtInt32Array)  data.getData(12);
  		wwpnList            =  (CtUint64Array) data.getData(13);
  		wwnnList            =  (CtUint64Array) data.getData(14);
  	} catch (Exception e){
  			logger.error("Caught exception when casting id list, the login type list, the num. paths established list, the wwpn list and the wwnn list from data elements 10 though 14.");
  			logger.throwable(e);
  			throw new NIServerException(1,"Caught exception when casting id list, the login type list, the num. paths established list, the wwpn list and the wwnn list from data elements 10 though 14.");
  	}
  		  
  	// A short array at any position throws inside the try and is reported with the current index.
  	while(i < totalNumberOfKnownWwpns){
  		try { 
  			id =    NIfromMcConverter.toInteger(idList.getData()[i]);
  			loginType    = NIfromMcConverter.toInteger(loginTypeList.getData()[i]);
  			numPathsEstablished    =  NIfromMcConverter.toInteger(numEstablPathsList.getData()[i]);
  			wwpn         =  NIfromMcConverter.toLong(wwpnList.getData()[i]);
  			wwnn         =  NIfromMcConverter.toLong(wwnnList.getData()[i]);
      		// Unlike the unknown-WWPN case, each descriptor also carries the established path
      		// count and the login type.
      		loginDescriptor[i] = new NILoginDescriptor(wwpn, wwnn, new NIIOPortID(ess, id), numPathsEstablished, loginType);
      		i++;
  		}	catch (Exception e){
  			logger.error("Caught exception while creating Login Descriptor "+i + ".");
  			logger.throwable(e);
  			throw new NIServerException(1,"Caught exception while creating Login Descriptor "+i+".");
  		}
  	}

  	// The three active login counts from elements 7 to 9 are passed through, followed by the
  	// constant arguments true and 0.
  	return new NIQueryKnownWWPNResultImpl( startIndex, 
  			count, 
  			noMoreEnteries,
  			loginDescriptor,
  			numberActiveNPortLogins, 
  			numberActiveScsiNPortLogins, 
  			numberActiveFiconNPortLogins,   
  			true, 
  			0);
  }
  


  /**
   * Helper interface to hold constants
   */
  public interface Constants
  {
    /**
     * Resource class name that these attributes and actions belong to.
     */
    String CLASS_NAME = "IBM.EssHAPort";

    public interface ClassAct 
    {
    	String QUERY_UNKNOWN_WWPNS			= "queryUnknownWWPNs";  // Class Action query unknown WWPNs
    	/**
    	 * The constant name differs from its value: convertQueryClassAction matches the incoming
    	 * action name against "queryLogins".
    	 */
    	String QUERY_KNOWN_WWPNS			= "queryLogins";   // Class Action query known WWPNs
    }
    
    public interface RsrcAct 
    {
    	/**
    	 * Resource action names; the argument builders toChangeTopologyAction and
    	 * toResetLinkAuthenticationStatusAction carry matching names.
    	 */
    	String CHANGE_TOPOLOGY					  = "changeTopology";  // Change FC topology.
    	String SET_RESET_LINK_AUTHENTICATION      = "setResetLinkAuthenticationStatus";  //Set Link Authentication
    }
    
    /**
     * Resource attribute names.
     */
    public static interface Attr
    {
      /**
       * These names are the keys toResource looks up in its table and the names
       * toMcAttributes_forModify writes.
       */
      public static final String SFI_MTMS                 			= "storageFacilityImageMTMS";
      public static final String INTERFACE_ID            			= "interfaceIdentifier";
      public static final String LOCATION_CODE        			    = "locationCode";
      public static final String PORT_TYPE                			= "portType";
      public static final String PORT_SPEED                			= "portSpeed";  
      public static final String WWPN							    = "wwpn";
      public static final String REQUESTED_STATE                    = "requestedState";
      public static final String STATE                   		    = "state";  
      public static final String LINK_AUTH_STATUS                   = "linkAuthenticationStatus";  
      // FibreChannel/FICON
      public static final String FC_TOPOLOGY 					    = "topologyULP"; 
      public static final String FC_SCSI_ACCESS 					= "anonymousSCSIAccess";
      public static final String FC_SCSI_PORT_PROFILE			    = "anonymousSCSIPortProfile";
      public static final String FC_SCSI_PORT_GROUP               	= "anonymousSCSIPortGroup";
      public static final String FC_SCSI_VOLUME_GROUP             	= "anonymousSCSIVolumeGroup";
      public static final String FC_SCSI_OVERRIDE_DEFAULT_PRIORITY  = "anonymousSCSIOverrideDefaultPriority";
      public static final String FC_SCSI_OVERRIDE_DEFAULT_PRIORITY_VALUE  = "anonymousSCSIOverrideDefaultPriorityValue"; 
      public static final String FC_SCSI_LOGON_LIMIT              = "scsiLoginLimit"; 
      public static final String FC_FICON_ACCESS    			    = "anonymousFICONAccess";
      public static final String FC_FICON_PORT_GROUP		    	= "anonymousFICONPortGroup";
      public static final String FC_FICON_VOLUME_GROUP		        = "anonymousFICONVolumeGroup";
      public static final String FC_FICON_INBAND_CS_ENABLED         = "anonymousFICONInbandCopyServiceEnabled";
      public static final String FC_FICON_LIMIT_INBAND_CS			= "anonymousFICONLimitInbandCopyServices";
      public static final String FC_FICON_OVERRIDE_PRIORITY         = "anonymousFICONOverrideDefaultPriority";
      public static final String FC_FICON_PRIORITY_VALUE            = "anonymousFICONDefaultPriorityOverrideValue"; 
      public static final String FC_FICON_CKD_PRIORITY_OFFSET       = "anonymousFICONCkdPriorityOffset"; 
      public static final String FC_FICON_LOGON_LIMIT               = "ficonLoginLimit"; 
      // ESCON
      public static final String ESCON_ADDRESS_GROUP        		= "esconAddressGroup";
      public static final String ESCON_PORT_GROUP           		= "esconPortGroup";
      public static final String ESCON_VOLUME_GROUP         		= "esconVolumeGroup";   
      public static final String ESCON_INBAND_CS_ENABLED	        = "esconInbandCopyServiceEnabled";
      public static final String ESCON_LIMIT_INBAND_CS			    = "esconLimitInbandCopyServices";
      public static final String ESCON_OVERRIDE_PRIORITY   	        = "esconOverrideDefaultPriority";
      public static final String ESCON_PRIORITY_VALUE         	    = "esconDefaultPriorityOverrideValue";
      public static final String ESCON_CKD_PRIORITY_OFFSET          = "esconCkdPriorityOffset";      
      /**
       * Read only for Fibre Channel ports and set after the port object is constructed.
       */
      public static final String LOGICAL_NAME                       = "logicalName";
    }    
  }
}
