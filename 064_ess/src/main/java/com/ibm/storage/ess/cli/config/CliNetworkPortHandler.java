package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Iterator;
import java.util.List;

/**
 * Lists, shows and modifies the CEC network ports. Only user ports are ever returned by the
 * queries in this handler.
 */
public class CliNetworkPortHandler extends CliHandler {

   /**
    * Each port ID field has a mask, a max and a min. A port ID is valid only if every masked field
    * lies in [min, max]. Reserved fields must be zero, the port type bit must be set, and the
    * enclosure field must lie in 0x1800 to 0x1F00.
    */
   private static final int ID_RESERVED1_MASK = 0xFFFF0000;
   private static final int ID_RESERVED1_MAX = 0x00000000;
   private static final int ID_RESERVED1_MIN = 0x00000000;
   
   private static final int ID_PORT_TYPE_MASK = 0x00008000; // 1 bit
   private static final int ID_PORT_TYPE_MAX = 0x00008000;
   private static final int ID_PORT_TYPE_MIN = 0x00008000;
   
   private static final int ID_RESERVED2_MASK = 0x00006000; // 2 bits
   private static final int ID_RESERVED2_MAX = 0x00000000;
   private static final int ID_RESERVED2_MIN = 0x00000000;
   
   private static final int ID_ENCLOSURE_MASK = 0x00001F00; // 5 bits
   private static final int ID_ENCLOSURE_MAX = 0x00001F00;
   private static final int ID_ENCLOSURE_MIN = 0x00001800;
   
   private static final int ID_ADAPTER_MASK = 0x000000F0; // 4 bits
   private static final int ID_ADAPTER_MAX = 0x000000F0;
   private static final int ID_ADAPTER_MIN = 0x00000000;
   
   private static final int ID_PORT_MASK = 0x0000000F; // 4 bits
   private static final int ID_PORT_MAX = 0x0000000F;
   private static final int ID_PORT_MIN = 0x00000000;
   
   // Column indices into portIDValues
   private static final int ID_MASK = 0x00000000;
   private static final int ID_MAX = 0x00000001;
   private static final int ID_MIN = 0x00000002;
   
   /**
    * One row per field, read with the ID_MASK, ID_MAX and ID_MIN column indices. Changing a field
    * means changing its row here.
    */
   private static final int portIDValues[][] = {
         {ID_RESERVED1_MASK, ID_RESERVED1_MAX, ID_RESERVED1_MIN},
         {ID_PORT_TYPE_MASK, ID_PORT_TYPE_MAX, ID_PORT_TYPE_MIN},
         {ID_RESERVED2_MASK, ID_RESERVED2_MAX, ID_RESERVED2_MIN},
         {ID_ENCLOSURE_MASK, ID_ENCLOSURE_MAX, ID_ENCLOSURE_MIN},
         {ID_ADAPTER_MASK, ID_ADAPTER_MAX, ID_ADAPTER_MIN},
         {ID_PORT_MASK, ID_PORT_MAX, ID_PORT_MIN}
      };
   

   /**
    * Class Constructor
    */
   public CliNetworkPortHandler() {
      super("CliNetworkPortHandler");
   }
   
   /**
    * Override method from super class.
    * For multiple object call, set the resourceID array into the methodInfo. idInfo.
    */
   protected ServiceClassMethodInfo createMethodInfo(Object service, String methodName) {
      // With no IDs given, the whole ESS is queried. Otherwise the IDs are copied into a typed
      // array so the argument matches getPorts(NICECNetworkPortID[]).
      Object idObject;
      NIResourceID[] resourceID = idInfo.getResourceID();
      if (resourceID == null)
         idObject = idInfo.getESSID();
      else {
         NICECNetworkPortID[] caID = new NICECNetworkPortID[resourceID.length];
         for (int i = 0; i < resourceID.length; i++)
            caID[i] = (NICECNetworkPortID)resourceID[i];
         idObject = caID;
      }
      return new ServiceClassMethodInfo(idObject, service, methodName);
   }

   /**
    * Override method from super class.
    * Get information of the resource class that will be used by the requests of this handler.
    */
   protected Object[] getResourceInfo() {
      return new Object[] {
         NICECNetworkPort.class,
         NICECNetworkPortID.class,
         "port_id"
      };
   }
   
   /**
    * Override method from super class.
    * Get information of all enumeration fields of the resource that will be used
    * by the requests of this handler.
    */
   protected CliEnumInfo[] getEnumInfo(boolean forCamel) {
      // Each row pairs the numeric value with its CLI word. The rows are not in value order, so
      // keep each number with its word when editing.
      Object[][] state = {                         
         {new Integer(0), "online"},
         {new Integer(1), "offline"},
         {new Integer(4), "fenced"},
         {new Integer(3), "quiescing"},
         {new Integer(2), "resuming"}
      };
      CliEnumInfo stateInfo = new CliEnumInfo("state", state, forCamel);
      
      Object[][] type = {                         
         {new Integer(1), "ether"}
      };
      CliEnumInfo typeInfo = new CliEnumInfo("type", type, forCamel);
      
      Object[][] server = {                         
         {new Integer(0), "cec_0"},
         {new Integer(1), "cec_1"}                                     
      };
      CliEnumInfo serverInfo = new CliEnumInfo("server", server, forCamel);
      return new CliEnumInfo[] {stateInfo, typeInfo, serverInfo};
   }
   
   
   /**
    * Override method from super class.
    * Create an instance of {@code ServiceClassMethodInfo} to wrap information
    * of the service class, the method name and the parameter list that will be
    * used by CallServiceMethodThread when execute a generic command.
    */
   protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
      return createMethodInfo(this, "getPorts");
   }
   
   /**
    * This method gets the CEC network ports from phService and removes
    * all ports that are not user ports from the returned result list.
    * 
    * @param essID    the resource ID of the ESS
    * @return    an instance of {@code NIConfigQueryResult}
    * @throws NIUnavailableServerException
    * @throws NIServerException
    * @throws CliException
    * @throws NIUnsupportedException
    * @throws NIUnauthorizedServerException
    */
   public NIConfigQueryResult getPorts(NIESSID essID)
      throws NIUnavailableServerException, NIServerException, CliException, 
         NIUnsupportedException, NIUnauthorizedServerException {
      // A failed query is returned as is, without filtering.
      NIConfigQueryResult result = phService.getCECNetworkPorts(essID);
      if (!result.isSuccessful())
         return result;
      List resourceList = result.getResourceList();
      // Iterator.remove is used so the list can shrink while it is walked. The result returned
      // holds the same, now filtered, list.
      for (Iterator it = resourceList.iterator(); it.hasNext();) {
         NICECNetworkPort res = (NICECNetworkPort)it.next();
         if (!res.isUserPort()) // Remove all the ports that are not user ports.
            it.remove();
      }
      return result;
   }
   
   /**
    * Get information of the network ports with the specified resource IDs.
    * For each ID whose port is not found, a not found or invalid ID message
    * is output if at least one port was found; if no port was found, a
    * CliException is thrown instead.
    * 
    * @param resourceID    An array of specified resource IDs
    * @return    an instance of {@code NIConfigQueryResult}
    * @throws NIUnavailableServerException
    * @throws NIServerException
    * @throws CliException
    * @throws NIUnsupportedException
    * @throws NIUnauthorizedServerException
    */
   public NIConfigQueryResult getPorts(NICECNetworkPortID[] resourceID)
      throws NIUnavailableServerException, NIServerException, CliException, 
         NIUnsupportedException, NIUnauthorizedServerException {
      // Precondition: at least one ID. Only the ESS of the first ID is queried, so all IDs are
      // expected to belong to that ESS.
      NIConfigQueryResult result = getPorts(resourceID[0].getESS());
      if (!result.isSuccessful())
         return result;
      List resourceList = result.getResourceList();
      Iterator it;
      // Ports matching none of the requested IDs are dropped from the result in place.
      for (it = resourceList.iterator(); it.hasNext();) {
         NICECNetworkPort res = (NICECNetworkPort)it.next();
         boolean found = false;
         for (int i = 0; i < resourceID.length; i++) {
            if (resourceID[i].compareTo(res.getID()) == 0) {
               found = true;
               break;
            }
         }
         if (!found) // Keep all the ports of which port ID is in resourceID
            it.remove();
      }
      // Duplicate IDs in the request also make the sizes differ. In that case each ID is still
      // found and no message is output.
      if (resourceList.size() != resourceID.length) {
         // If some ports were found, each missing ID gets a message and the found ports are still
         // returned. If none were found, the first missing ID throws.
         boolean handledByErrorMessage = (resourceList.size() != 0);
         for (int i = 0; i < resourceID.length; i++) {
            boolean found = false;
            for (Iterator it1 = resourceList.iterator(); it1.hasNext();) {
               NICECNetworkPort res = (NICECNetworkPort)it1.next();
               if (resourceID[i].compareTo(res.getID()) == 0) {
                  found = true;
               }
            }
            if (!found) {
               Class resourceClass;
               int messageCode;
               // A well-formed ID with no port gets code 283 against the port class. An ID that
               // fails validatePortID gets code 324 against the ID class.
               if (validatePortID(resourceID[i])) {
                  resourceClass = NICECNetworkPort.class;
                  messageCode = 283;
               } else {
                  resourceClass = NICECNetworkPortID.class;
                  messageCode = 324;
               }
               String resourceKey = CliHandlerCommon.getResourceIDText(resourceID[i], false);
               if (handledByErrorMessage)
                  outputCliExceptionMessage(messageCode, resourceKey);
               else
                  throw new CliException(messageCode, resourceClass, resourceKey);
            }
         }
      } 
      return result;
   }
   
   /**
    * Outputs a CliExceptionMessage.
    * @param messageCode    message code
    * @param arguments    message argument
    */
   private void outputCliExceptionMessage(int messageCode, Object arguments) {
      // For example, code 283 gives the key "esscli.exception.283".
      String key = "esscli.exception." + messageCode;
      putMessage(key, new Object[] {arguments});
   }
   
   /**
    * Validates a Network Port ID.
    * @param id
    * @return    true if successful; otherwise, false
    */
   boolean validatePortID(NICECNetworkPortID id) {
      boolean retValue = true;
      // Example: 0x00009A23 passes. Its reserved bits are 0, the type bit is 0x8000, the enclosure
      // is 0x1A00, the adapter is 0x20 and the port is 0x3. An ID with the top bit set masks to a
      // negative value below min 0 and fails.
      int fullPortID = id.getInterfaceIdentifier();
      for (int i = 0; i < portIDValues.length; i++) {
         int maskedValue = fullPortID & portIDValues[i][ID_MASK];
         if (maskedValue > portIDValues[i][ID_MAX] || 
               maskedValue < portIDValues[i][ID_MIN]) {
            retValue = false;
            break;
         }
      }
      return retValue;
   }
   
   
   /**
    * Override method from super class.
    * Get information of the {@code NICECNetworkPort} resource class that will
    * be used to create the list.
    */
   protected Object[][] getResourceClassMethodInfoList() throws CliException {
      // Rows built with getLocalHandlerGet name the methods below that turn addresses into text.
      // Four-element rows name getters on the port itself.
      Object[][] commands = {
         {"port_id", "getID", null, NICECNetworkPortID.class},
         getLocalHandlerGet("ipaddr", "getIPAddr", String.class),
         getLocalHandlerGet("subnet", "getSubnet", String.class),
         getLocalHandlerGet("gateway", "getGateway", String.class),
         getLocalHandlerGet("primary", "getPrimary", String.class),
         getLocalHandlerGet("secondary", "getSecondary", String.class),
         {"state", "getState", null, CliEnumInfo.class},
         {"server", "getServer", null, CliEnumInfo.class},
         {"type", "getPortType", null, CliEnumInfo.class},
         {"speed", "getPortSpeed", null, String.class},
         getLocalHandlerGet("location", "getLocation", String.class),
      };
      return commands;
   }
   
   /**
    * Override method from super class.
    * Get information of the {@code NICECNetworkPort} resource class that will
    * be used by handlers to perform resource operation. It contains the 
    * mapping between the get*() methods and the CLI command names.
    */
   protected Object[][] getResourceClassMethodInfoShow() throws CliException {
      Class[] argTypes = {NICECNetworkPort.class};
      // Same rows as getResourceClassMethodInfoList. A column added to one does not appear in the
      // other.
      Object[][] commands = {
         {"port_id", "getID", null, NICECNetworkPortID.class},
         getLocalHandlerGet("ipaddr", "getIPAddr", String.class),
         getLocalHandlerGet("subnet", "getSubnet", String.class),
         getLocalHandlerGet("gateway", "getGateway", String.class),
         getLocalHandlerGet("primary", "getPrimary", String.class),
         getLocalHandlerGet("secondary", "getSecondary", String.class),
         {"state", "getState", null, CliEnumInfo.class},
         {"server", "getServer", null, CliEnumInfo.class},
         {"type", "getPortType", null, CliEnumInfo.class},
         {"speed", "getPortSpeed", null, String.class},
         getLocalHandlerGet("location", "getLocation", String.class),
      };
      return commands;
   }
   
   /**
    * Returns the IP address of the port as text.
    * 
    * @param port
    * @return port.getIPAddress().getHostAddress()
    */
   public String getIPAddr(NICECNetworkPort port) {
      // The port must have an address set. A null address throws NullPointerException here, and
      // the same holds for the subnet, gateway and DNS getters below.
      return port.getIPAddress().getHostAddress();
   }
   
   /**
    * Returns the subnet mask of the port as text.
    * 
    * @param port
    * @return port.getSubnetMask().getHostAddress()
    */
   public String getSubnet(NICECNetworkPort port) {
      return port.getSubnetMask().getHostAddress();
   }
   
   /**
    * Returns the gateway of the port as text.
    * 
    * @param port
    * @return port.getGateway().getHostAddress()
    */
   public String getGateway(NICECNetworkPort port) {
      return port.getGateway().getHostAddress();
   }
   
   /**
    * Returns the primary DNS of the port as text.
    * 
    * @param port
    * @return port.getPrimaryDNS().getHostAddress()
    */
   public String getPrimary(NICECNetworkPort port) {
      return port.getPrimaryDNS().getHostAddress();
   }
   
   /**
    * Returns the secondary DNS of the port as text.
    * 
    * @param port
    * @return port.getSecondaryDNS().getHostAddress()
    */
   public String getSecondary(NICECNetworkPort port) {
      return port.getSecondaryDNS().getHostAddress();
   }
   
   public String getLocation(NICECNetworkPort port) {
      // The port's ID is cast to NICECNetworkPortID to read its location code.
      return ((NICECNetworkPortID)port.getID()).getLocationCode();
   }

   /**
    * Override method from super class.
    * Get information of the {@code NICECNetworkPort} resource class that will
    * be used to modify the object.
    */
   protected Object[][] getResourceClassMethodInfoModify() throws CliException {
      // Only the address fields can be modified. State, server, type, speed and location are
      // read-only.
      Object[][] commands = {
         getLocalHandlerSet("ipaddr", "setIPAddr", String.class),
         getLocalHandlerSet("subnet", "setSubnet", String.class),
         getLocalHandlerSet("gateway", "setGateway", String.class),
         getLocalHandlerSet("primary", "setPrimary", String.class),
         getLocalHandlerSet("secondary", "setSecondary", String.class),
      };
      return commands;
   }
   
   /**
    * Create an instance of {@code ServiceClassMethodInfo} to contain the
    * information of the service class, the method name of the service and
    * the parameter list of the method that modifies the network ports.
    */
   protected ServiceClassMethodInfo createMethodInfoModify(Object[] modifyInfo) throws CliException {
      return new ServiceClassMethodInfo(Object[].class, modifyInfo, this,
            "modifyPorts");
   }
   
   /**
    * Sets the IP address of the NICECNetworkPort.
    * 
    * @param ipaddr    IP address
    * @param port    a network port
    * @throws CliException
    */
   public void setIPAddr(String ipaddr, NICECNetworkPort port) throws CliException {
      // Only the first parsed address is used, and the same holds for the setters below.
      port.setIPAddress(CliHandlerCommon.parseInetAddress(ipaddr, null)[0]);
   }
   
   /**
    * Sets the subnet mask of the NICECNetworkPort.
    * 
    * @param subnet    subnet mask
    * @param port    a network port
    * @throws CliException
    */
   public void setSubnet(String subnet, NICECNetworkPort port) throws CliException {
      port.setSubnetMask(CliHandlerCommon.parseInetAddress(subnet, null)[0]);
   }
   
   /**
    * Sets the gateway of the NICECNetworkPort.
    * 
    * @param gateway    gateway
    * @param port    a network port
    * @throws CliException
    */
   public void setGateway(String gateway, NICECNetworkPort port) throws CliException {
      port.setGateway(CliHandlerCommon.parseInetAddress(gateway, null)[0]);
   }
   
   /**
    * Sets the primary DNS of the NICECNetworkPort.
    * 
    * @param primary    primary DNS
    * @param port    a network port
    * @throws CliException
    */
   public void setPrimary(String primary, NICECNetworkPort port) throws CliException {
      port.setPrimaryDNS(CliHandlerCommon.parseInetAddress(primary, null)[0]);
   }
   
   /**
    * Sets the secondary DNS of the NICECNetworkPort.
    * 
    * @param secondary    secondary DNS
    * @param port    a network port
    * @throws CliException
    */
   public void setSecondary(String secondary, NICECNetworkPort port) throws CliException {
      port.setSecondaryDNS(CliHandlerCommon.parseInetAddress(secondary, null)[0]);
   }
   
   /**
    * Modifies the NICECNetworkPort.
    * 
    * @param newNetworkPorts    an array of new updates networkports
    * @return result list
    * @throws NIServerException
    * @throws CliException
    */
   public NIConfigResult[] modifyPorts(Object[] newNetworkPorts)
         throws NIServerException, CliException {
      // Copies into a typed array for modifyCECNetworkPorts. Any element that is not a network
      // port throws ClassCastException.
      int size = newNetworkPorts.length;
      NICECNetworkPort[] newNP = new NICECNetworkPort[size];
      for (int i = 0; i < size; i++)
         newNP[i] = (NICECNetworkPort)newNetworkPorts[i];
      return phService.modifyCECNetworkPorts(newNP);
   }
}
