package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.CIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.syrerio.twg.log.TWGOutput;

import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
* This class encapsulates all information relating to the creation,
* deletion, modification, and testing of one CIMOM.
*/
public class UICIMOM extends UIObject implements Cloneable {
  private static DMStorageCatalog m_storageCatalog;
  //DM message keys whose errors are printed to TWGOutput instead of being logged
  private static HashSet DMErrorCodesNotToLog = new HashSet();
  static {
    DMErrorCodesNotToLog.add("HWN021537E");
    DMErrorCodesNotToLog.add( "HWN021538E");
  }
  private static CIMOM m_cimom;
  private static StorageController m_storageController; 
  private String m_IPAddress;
  private String m_namespace;
  private int m_port;
  private String m_user;
  private String m_password;
  private String m_protocol;
 
  private final String HTTP = "http";
  private final String HTTPS = "https";
  private String m_level;
  private String m_primaryKey;
  private String m_slpAttributes;

  private static UICIMOM m_uiCimom;
  /**
   * These fields start empty and are filled by changeLastStatusValues or the setters.
   */
  private String m_lastStatusIcon = "";
  private String m_lastStatusSimpleText = "";
  private String m_lastStatusText = "";

  /**
  * Construct an UICIMOM from a DMCIMOM.
  * 
  * @param dmCimom The DMCIMOM to use
  * @throws ConsoleException
  *           by UICIMOM(
  *           String ipAddress,
  *           String namespace,
  *           int port, 
  *           String user,
  *           String password,
  *           String protocol)
  **/
  public UICIMOM(DMCIMOM dmCimom) throws ConsoleException  {
          // The delegating constructor applies the protocol default. Level, primary key and SLP
          // attributes are copied afterwards. A null primary key is only logged, not rejected.
          this( dmCimom.getIpAddress(), dmCimom.getNameSpace(), dmCimom.getPort(),
                          dmCimom.getUsername(),dmCimom.getPassword(),dmCimom.getProtocol());
    DMDefaultLogger.logEntry( this, "UICIMOM");
    m_level=dmCimom.getSoftwareLevel();
    m_primaryKey = dmCimom.getPrimaryKey();
    m_slpAttributes = dmCimom.getSlpAttributes();
    if (  m_primaryKey == null )  {
      DMDefaultLogger.logDebug( this, "UICIMOM", "m_primaryKey " +
        "from dmCimom.getPrimaryKey(  ) was null "  );
    }
    DMDefaultLogger.logExit( this, "UICIMOM");

  }


  /**
  * Construct an UICIMOM. A missing or unknown protocol is replaced by https.
  **/
  public UICIMOM(
    String ipAddress,
    String namespace,
    int port,
    String user,
    String password,
    String protocol) throws ConsoleException  {
    DMDefaultLogger.logEntry( this, "UICIMOM");

    m_IPAddress = ipAddress;
    m_namespace = namespace;
    m_port = port;
    m_user = user;
    m_password = password;

    boolean boolProtocolIssue = false;
   
    // The protocol becomes https when LN returns true. It also becomes https when the value is
    // neither "http" nor "https". The match is case-sensitive, so "HTTP" becomes https.
    if (  ConsoleUtilities.LN( protocol, "protocol") )  {
      boolProtocolIssue = true;
    }
    else  {
      if (  !protocol.equals( HTTP  ) && !protocol.equals( HTTPS  )  )  {
        boolProtocolIssue = true;
      }
    }
    m_protocol = (boolProtocolIssue == true) ? HTTPS: protocol;
    DMDefaultLogger.logExit( this, "UICIMOM");
  }

  /**
  * Private empty constructor for getInstance( ) method 
  **/
  private  UICIMOM(   )  {
  }

  /**
   * The first proxy built is kept in a static and shared by every instance. Its user ID and
   * endpoint stay fixed from that first call on.
   */
  public static CIMOM getCIMOMProxy() throws ConsoleException{

    // The ternary assigns uiCimomClass on first use, so the class lookup runs only once for all
    // static logging calls.
    DMDefaultLogger.logEntry( UICIMOM.class, "getCIMOMProxy");
    if (m_cimom == null) {
      m_cimom  = getUncachedCIMOMProxy();
    }

  DMDefaultLogger.logExit( UICIMOM.class, "getCIMOMProxy");
  return m_cimom;
} 
  /** 
  * Returns a unique instance of a UICimom pbject.
  *
  **/
  public static UICIMOM getInstance(   )  {
    // The instance comes from the empty constructor. Its string getters return "" and its port is
    // 0 until the setters are called.
    DMDefaultLogger.logEntryExit( UICIMOM.class, "getInstance");
    if (  m_uiCimom == null )  {
      m_uiCimom = new UICIMOM(   );
    }
    return  m_uiCimom;    
}

  public static DMStorageCatalog getStorageCatalogProxy() throws ConsoleException{

      DMDefaultLogger.logEntry( UICIMOM.class, "getStorageCatalogProxy");       
      if (m_storageCatalog == null) {
          // info is read as the user name at index 0 and the password at index 1.
          URL coserverURL = DMUtilities.getSecureCoserverURL();             
            String[] info = DMUtilities.getUnsecureSOAPUserInfo();
            String un= info[0];
            String pw = info[1];
            m_storageCatalog = new DMStorageCatalog(un,pw,DMUtilities.getUserID());
            m_storageCatalog.setEndPoint(coserverURL);
      } 
      DMDefaultLogger.logExit( UICIMOM.class, "getStorageCatalogProxy");

      return m_storageCatalog;
  }
  
  public static StorageController getStorageControllerProxy() throws ConsoleException{

      DMDefaultLogger.logEntry( UICIMOM.class, "getStorageControllerProxy");       
      if (m_storageController == null) {
          URL coserverURL = DMUtilities.getSecureCoserverURL();             
            String[] info = DMUtilities.getUnsecureSOAPUserInfo();
            String un= info[0];
            String pw = info[1];
            m_storageController = new StorageController(un,pw,DMUtilities.getUserID());
            m_storageController.setEndPoint(coserverURL);
      } 
      DMDefaultLogger.logExit( UICIMOM.class, "getStorageControllerProxy");

      return m_storageController;
  }

  static URL m_coserverURL;
  static String[] m_info;
  
  public static CIMOM getUncachedCIMOMProxy() throws ConsoleException{

    DMDefaultLogger.logEntry( UICIMOM.class, "getUncachedCIMOMProxy");       
    // The URL and SOAP user info are fetched once and kept in statics for the life of the class.
    // Each call still builds a new CIMOM proxy and reads the user ID again.
    if (m_coserverURL == null) {
    	m_coserverURL = DMUtilities.getSecureCoserverURL();              
    }
    if (m_info == null) {
    	m_info = DMUtilities.getUnsecureSOAPUserInfo();
    }
   
    String un= m_info[0];
    String pw = m_info[1];
    CIMOM cimom = new CIMOM(un,pw,DMUtilities.getUserID());
    cimom.setEndPoint(m_coserverURL);
   
  DMDefaultLogger.logExit( UICIMOM.class, "getUncachedCIMOMProxy");
  return cimom;
} 
  /** 
  * Sets the IPAddress of the CIMOM
  * 
  * @param ipAddress the new IPAddress
  */
  public void setIPAddress( String ipAddress )  {
    m_IPAddress = ipAddress; 
  }
  

  /** 
  * @return The IP address of the CIMOM
  **/
  public String getIPAddress(   )  {
      if (  m_IPAddress == null )  {
        return "";
      }
      return m_IPAddress;
  }

  /** 
  * Sets the last status icon reflecting the last test operation results
  * 
  * @param icon the icon identification
  */
  public void setLastStatusIcon( String icon )  {
    m_lastStatusIcon = icon; 
  }
  

  /** 
  * @return The last status icon
  **/
  public String getLastStatusIcon(   )  {
    return m_lastStatusIcon;
}

  /** 
  * Sets the last status simple text reflecting the last test operation results
  * 
  * @param simpleText status text
  */
  public void setLastStatusSimpleText( String simpleText )  {
    m_lastStatusSimpleText = simpleText; 
  }


  /** 
  * @return The last status simple text 
  **/
  public String getLastStatusSimpleText(   )  {
    return m_lastStatusSimpleText;
}

  
  /** 
  * Sets the last status text reflecting the last test operation results
  * 
  * @param text status text
  */
  public void setLastStatusText( String text )  {
    m_lastStatusText = text; 
  }
  

  /** 
  * @return The last status text 
  **/
  public String getLastStatusText(   )  {
    return m_lastStatusText;
}

   /** 
  * Sets the level of the CIMOM
  * 
  * @param level the new level
  */
  public void setLevel( String level )  {
    m_level = level; 
  }
  
  /** 
  * @return The Level of the CIMOM
  **/
  public String getLevel(   )  {
    if (  m_level == null )  {
      return "";
    }
    return m_level;
  }

  /** 
  * Sets the namespace of the CIMOM
  * 
  * @param namespace the namespace
  */
  public void setNamespace( String namespace )  {
    m_namespace = namespace; 
  }
  
  /** 
  * @return The Namespace of the CIMOM
  **/
  public String getNamespace(   )  {
    if (  m_namespace == null )  {
      return "";
    }
    return m_namespace;
  }

  /** 
  * Sets the password of the CIMOM
  * 
  * @param password the new password
  */
  public void setPassword( String password )  {
    m_password = password; 
  }


 /** 
  * @return The Password of the CIMOM
  **/
  public String getPassword(   )  {
    if (  m_password == null )  {
      return "";
    }
    return m_password;
  }

  /** 
  * Sets the port of the CIMOM
  * 
  * @param port the new port
  */
  public void setPort( int port )  {
    m_port = port; 
  }
  

  /** 
  * @return The Port of the CIMOM
  **/
  public int getPort(   )  {
      return m_port;  
  }

  /** 
  * Sets the primary key of the CIMOM
  * 
  * @param primaryKey the primary key
  */
  public void setPrimaryKey( String primaryKey )  {
    m_primaryKey = primaryKey; 
  }
  
  /** 
  * @return The PrimaryKey of the CIMOM, possibly null
  **/
  public String getPrimaryKey(   )  {
    return m_primaryKey;
  }

  /** 
  * Sets the protocol of the CIMOM
  * 
  * @param protocol the protocol
  */
  public void setProtocol( String protocol )  {
    m_protocol = protocol; 
  }

  /** 
  * @return The Protocol of the CIMOM
  **/
  public String getProtocol(   )  {
    if (  m_protocol == null )  {
      return "";
    }
    return m_protocol;
  }


  /** 
  * Sets the slpAttributes of the CIMOM
  * 
  * @param slpAttributes the slpAttributes
  */
  public void setSlpAttributes( String slpAttributes )  {
    m_slpAttributes = slpAttributes; 
  }

  /** 
  * @return The slpAttributes of the CIMOM
  **/
  public String getSlpAttributes(   )  {
    return m_slpAttributes;
  }

  /**
   * Sets the user of the CIMOM
   * 
   * @param user the user name
   */
  public void setUser(String user) {
      m_user = user;
  }

  /** 
  * @return The User of the CIMOM
  **/
  public String getUser(   )  {
      if (  m_user == null )  {
        return "";
      }
      return m_user;
  }

  public void changeLastStatusValues( boolean success,
                                      DMConsoleException e) {
    DMDefaultLogger.logEntry( this, "changeLastStatusValues");
    // The timestamp uses the default locale's date-time format and is passed as a message
    // argument.
    DateFormat f = DateFormat.getDateTimeInstance( );
    String time = f.format( Calendar.getInstance(  ).getTime(  )  );
    DmPkg d = new DmPkg(   );
    MdmPkg m = new MdmPkg(   );
    if (  success )  {
      m_lastStatusIcon = "com/ibm/storage/mdm/console/cmn/images/normal.gif";
      m_lastStatusText = d.getString( Locale.getDefault(  ), "SUCCESS_EXPLANATION",
                                      new String[]{ time }  );
      m_lastStatusSimpleText = m.getString( "SUCCESS"  );
    }
    else {
      m_lastStatusIcon = "com/ibm/storage/mdm/console/cmn/images/error.gif";
      String explanation = "";
      String key = "FAILURE_NO_EXPLANATION";
      // The explanation is used only when the root message string is present. Otherwise the key
      // switches to FAILURE_NO_EXPLANATION and "" is still passed.
      if (  e != null  &&  e.getRootMessage(  ) != null  && 
        e.getRootMessage(  ).getMessageString(   ) != null 
        )  {
        explanation = e.getRootMessage(  ).getMessageString(   );
        key = "FAILURE_EXPLANATION";
      }
      m_lastStatusText = d.getString( Locale.getDefault(  ), key,
                                      new String[]{ explanation, time }  );
      m_lastStatusSimpleText = m.getString( "FAILURE"  );
    }
    DMDefaultLogger.logExit( this, "changeLastStatusValues");
  }

  public Object clone(  )  {
    Object o = null;
    try  {
      // This is a shallow copy. The copy shares field references with the original.
      o = super.clone(  );
    }
    catch(  CloneNotSupportedException e  )  {
      // If cloning is refused, an empty instance with null fields is returned instead of throwing.
      return new UICIMOM(   );
    }

    return o;
  }

  /**
  * Returns a DMCIMOM object that can be used as an input parameter when
  * invoking a DM API commmand. 
  * 
  * @param forCreation not used
  **/
  public DMCIMOM copyAsDMCIMOM( boolean forCreation )  {
    DMDefaultLogger.logEntryExit( UICIMOM.class,
     "copyAsDMCIMOM");
  
    // The getters turn null strings into "". SLP attributes and the primary key are passed as they
    // are and may be null.
    return new DMCIMOM( getIPAddress(   ), getNamespace(   ),
                            new Integer( getPort(  )  ), getSlpAttributes(   ),  getUser(   ),
                            getPassword(   ), getProtocol(   ), getLevel(   ),  getPrimaryKey(   ));                           
  }
                                                            
  /**
  * Adds this UICIMOM to the Device Managers repository 
  **/
  public void create(   )  throws DMConsoleException {
    DMDefaultLogger.logEntry( this, "create");
    StringArrayResult cimomRes = null;
    DMCIMOM[] dmc = new DMCIMOM[]{ copyAsDMCIMOM( true) };

    try  {
      cimomRes = getCIMOMProxy().addCIMOMs( dmc);
      checkResultByError( cimomRes, true);
    }
    catch (  DMConsoleException de  ) {
      throw de;
    }
    catch (  Exception e  )  {
      UIObject.throwDMProxyException( e  );
    }
    // The key returned by the repository is stored here. Later delete and modify calls carry it
    // through copyAsDMCIMOM.
    m_primaryKey = cimomRes.getValue(  )[0];
    DMDefaultLogger.logExit( this, "create");

  }

  /**
  * Deletes this UICIMOM from the Device Managers repository 
  **/
  public void delete(   )  throws DMConsoleException {
    DMDefaultLogger.logEntry( this, "delete");
    CmdResult cimomRes = null;
    try  {
      cimomRes =  getCIMOMProxy().deleteCIMOMs(  new  DMCIMOM[]{ copyAsDMCIMOM( false) }  );
      // HWN021504E counts as a successful delete. The method returns before checkResultByError
      // runs.
      if (cimomRes.getMsgKey(  ).equals("HWN021504E")) {
        DMDefaultLogger.logDebug( this, "delete", "did not find the EJB");
        DMDefaultLogger.logExit( this, "delete");  
        return;
      }
      checkResultByError( cimomRes, true);
    }
    catch (  DMConsoleException de  ) {
    DMDefaultLogger.logDebug( this, "delete", "primary key of UICIMOM obj=" +  getPrimaryKey() ); 
    DMDefaultLogger.logExit( this, "delete");  
      throw de;
    }
    catch (  Exception e  )  {
        DMDefaultLogger.logDebug( this, "delete", "primary key of UICIMOM obj=" +  getPrimaryKey() ); 
      UIObject.throwDMProxyException( e  );
    }
    DMDefaultLogger.logExit( this, "delete");
}

  /**
  * Returns a true if this uiCIMOM represents the same CIMOM  as the parameter.
  * CIMOMs are uniquely represented by IP ADress and port.
  * @param u the UICIMOM to compare with
  **/
  public boolean hasSameKeys( UICIMOM u )  {
    // IP addresses are compared as exact strings, so two spellings of one host do not match. A
    // null IP reads as "" here.
    if (  getIPAddress(   ).equals( u.getIPAddress(   ) )  &&  (  getPort(   ) == u.getPort(   ) )  ) 
    {
      return true;
    }
    return false;
  }

  /**
  * Return a Vector of UICimom objects for each CIMOM known to the Device Manager 
  **/
  public Vector listCIMOMs(   )  throws ConsoleException {
    DMDefaultLogger.logEntry( UICIMOM.class, "listCIMOMs");
    CIMOMArrayResult cimomRes = null;
    try  {
      cimomRes = getCIMOMProxy().getAllCIMOMs(   );
      checkResultByError( cimomRes, true);
    }
    catch (  Exception e  )  {
      UIObject.throwDMProxyException( e  );
    }

    DMCIMOM[] dmCIMOMS = cimomRes.getValue(   );
    
    // A null array is an error. An empty array gives an empty Vector.
    if (  dmCIMOMS == null )  {
      throw new DMConsoleException( "NULL_RETURNED", new String[] {"getCIMOMProxy().getAllCIMOMs().getValue()" } );
    }

    Vector uiCIMOMS = new Vector(   );
    for( int  i = 0; i < dmCIMOMS.length; i ++ )  {
      uiCIMOMS.add( new UICIMOM( dmCIMOMS[i]) );
    }
    
    DMDefaultLogger.logExit( UICIMOM.class, "listCIMOMs");  
    return uiCIMOMS;
  }


  /**
  * Return true if this UICIMOM is recorded as the CIMOM of any storage controller.
  * The controllers' CIMOMs are recorded as strings ending in an IP address and port,
  * which are compared with the IP address and port of this CIMOM.
  * @return true if this CIMOM manages at least one storage controller
  * @throws DMConsoleException if a recorded CIMOM entry has an invalid format
  **/
  public boolean managesStorageSystem(   )  throws DMConsoleException {
    DMDefaultLogger.logEntry( this, "managesStorageSystem");

    try  {
      //Get all StorageControllers
      StringArrayResult sar = getStorageControllerProxy().getAllStorageControllers();
      checkResultByError( sar, true);
      
      //Now get the CIMOMS managing them
      HashtableResult hr = getStorageCatalogProxy().getAttributesFor( sar.getValue() , new String[]{"Cimom"} );
      checkResultByError( hr, true);
      Hashtable outerHash = hr.getValue();
      Enumeration outerEnum = outerHash.elements();
      String errorPairs = "";
      while (outerEnum.hasMoreElements()) {
          String ipAndPortPair = "";
        // This cast sits outside the inner try. A non-Hashtable value goes to the outer catch and
        // becomes a proxy exception.
        Hashtable ipAndPortPairsHash = (Hashtable)outerEnum.nextElement();
        Enumeration ipAndPortPairsEnum = ipAndPortPairsHash.elements();
        while (ipAndPortPairsEnum.hasMoreElements()) {
            try {  
                       ipAndPortPair = (String)ipAndPortPairsEnum.nextElement();
                      // Each entry is parsed as "...ip:port", with the IP after the last '/' and
                      // the port after the last ':'. For "a/h:5989", lastSlash is 1 and lastColon
                      // is 3, so ip is "h" and port is "5989". With no '/', the IP starts at index
                      // 0.
                      int lastSlash = ipAndPortPair.lastIndexOf('/');
                      // With no ':', lastColon is -1 and the substring throws. A ':' before the
                      // last '/' throws as well. Either way the entry lands in errorPairs instead
                      // of failing the whole check.
                      int lastColon = ipAndPortPair.lastIndexOf(':');
                      String ip = ipAndPortPair.substring(lastSlash+1,lastColon);
                      String port = ipAndPortPair.substring(lastColon+1,ipAndPortPair.length());
                      // The port is compared as text, so a recorded "05989" does not match port
                      // 5989.
                      String thisCimomPort = String.valueOf(this.getPort());
                      if ( ip.equals(this.getIPAddress()) && port.equals(thisCimomPort)) {
                          DMDefaultLogger.logExit( this, "managesStorageSystem");
                              // The first match returns at once, so malformed entries after it are
                              // never reported.
                              return true;
                      }
            }
            catch(Exception pe) {
                errorPairs = errorPairs + ipAndPortPair + "  ";
            }
        }
      }
      // Malformed entries cause an exception only when no entry matched this CIMOM.
      if ( !errorPairs.equals("") ) {
              DMConsoleException de = new DMConsoleException ("MANAGE_STORAGE_UNITS_UIOBJECT_GENERIC_EXCEPTION_ERR");
              de.setRuntimeMessage("These pairs have an invalid format:  " + errorPairs);
              throw de;
      }     
    }
    catch (  DMConsoleException de  ) {
      throw de;
    }
    catch (  Exception e  )  {
      UIObject.throwDMProxyException( e  );
    }

    DMDefaultLogger.logExit( this, "managesStorageSystem");  
    return false;
  }

  /**
  * Commits changes held to the value object to persistent store 
  **/
  public void storeModifications(   )  throws DMConsoleException {
    DMDefaultLogger.logEntry( this, "storeModifications");
    CmdResult cimomRes = null;
    DMCIMOM[] dmc = new DMCIMOM[]{ copyAsDMCIMOM( false) };
    try  {
      cimomRes = getCIMOMProxy().modifyCIMOMs( dmc);
      checkResultByError( cimomRes, true);
    }
    catch (  DMConsoleException de  ) {
      throw de;
    }
    catch (  Exception e  )  {
      UIObject.throwDMProxyException( e  );
    }
    DMDefaultLogger.logExit( this, "storeModifications");

  }

  /**
  * Tests a connection defined by a UICIMOM object 
  **/
  public boolean testConnection(   )  throws DMConsoleException {
    String m = "testConnection ";
    String debug = "for cimom: " + getIPAddress(   ) + ":" + getPort(  );
    DMDefaultLogger.logEntry( this, m + debug);
    CmdResult cimomRes = null;
    DMCIMOM dmc =  copyAsDMCIMOM( false);
    try  {
      // Tests use a fresh proxy from getUncachedCIMOMProxy rather than the shared one from
      // getCIMOMProxy.
      cimomRes = getUncachedCIMOMProxy().testConnection( dmc);
      DMDefaultLogger.logDebug( this, m, "Finishing testConnection " +debug);
    } catch (  Exception e  )  {
      // The status is set to failure with no explanation before the exception is rethrown.
      changeLastStatusValues( false, null);
      DMDefaultLogger.logDebug( this, m, "testConnection " +debug+"threw an Exception.");
      UIObject.throwDMProxyException( e  );
    }

    // An error result updates the status with its message and is then thrown. This method never
    // returns false.
    if (  UIObject.isErrorResult( cimomRes )  )  {
      DMConsoleException dce = new DMConsoleException(
        UIObject.getDmUICmdResult( cimomRes  )
        );
      changeLastStatusValues( false, dce); 

      logUnthrownDMErrorResult(cimomRes, dce );
      throw dce;
    }
    changeLastStatusValues( true, null); 
    DMDefaultLogger.logExit( this, m);
    return true;
  }

  private void logUnthrownDMErrorResult(CmdResult res, DMConsoleException dce) {
    String m = "logUnthrownDMErrorResult";
    DMDefaultLogger.logEntry( this, m);

    // Message keys in DMErrorCodesNotToLog are printed to TWGOutput. All other keys go to the
    // debug log.
    if ( UICIMOM.DMErrorCodesNotToLog.contains( res.getMsgKey()  ) ) {
      TWGOutput.println( "----> Exception: " + dce.getRootMessage().toString() );
      TWGOutput.println( "----> Line above represents a DM error such as:  internal error, invalid char, cimom error, etc." );
    }
    else {
      DMDefaultLogger.logDebug( this, m, dce);
    }
    DMDefaultLogger.logExit( this, m);
  }

}
