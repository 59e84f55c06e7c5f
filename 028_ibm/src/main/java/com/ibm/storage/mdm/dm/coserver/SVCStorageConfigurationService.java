/*
 * Drives a CIM object manager through the com.ibm.cim client to configure an SVC controller. It
 * creates volumes in a storage pool, maps a virtual disk to a host port, builds host hardware-ID
 * collections and protocol controllers, reads LUN numbers and answers whether a volume is mapped
 * to a host. Every outcome is reported through a result object's message key, inserts and
 * additional info rather than by throwing. The public entry points open the inherited cimClient
 * with createCIMClient and then close and null it in finally blocks. The helpers query cimClient
 * directly, so they only work while a caller holds it open.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt64;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.ejb.SessionContext;

/**
 * Declares no fields of its own. Every method works through inherited members: mEJBPK (the key of
 * this controller's entity), cimClient (the shared connection), logHelper and logMachine (message
 * and trace output), and the type strings that the constructor assigns.
 */
public class SVCStorageConfigurationService extends StorageConfigurationService {
  /**
   * Assigns the inherited type strings and retry settings after super() has run, so these values
   * replace anything the superclass constructor stored in the same fields.
   */
  public SVCStorageConfigurationService(String pEJBPK
                                     ,Credentials pCredentials
                                     ,SessionContext pContext)
  {
    super(pEJBPK,pCredentials,pContext);
    storageControllerType = "DMSVC";
    volumeType = "DMSVCVDISK";
    poolType = "DMSVCPOOL";  
    delay = 0;
    cRetries = 1;
  }
  
  
  /**
   * Creates a volume in the pool named by pPoolPK by invoking CreateOrModifyElementFromStoragePool
   * on this controller's storage configuration service. It then reads the new element's full
   * instance and returns it in a Hashtable under the key "VDiskInstance". Each failure returns
   * early with an error key on the result. On success the key stays HWN020001I and the value holds
   * that one entry.
   */
  public HashtableResultExt 
      createOrModifyElementFromStoragePool(String pElementName
    		                              ,int    pElementType
    		                              ,Long   pSize
                                          ,String pPoolPK
                                          ,String pElementPK
                                          ,boolean pFormatOnCreate)
  { 
    // The entry trace is built only when level-4 tracing is enabled, so the boxed Integer and
    // Boolean arguments are allocated only in that case.
    if (logMachine.getDMTraceLogger().isLoggable(4L))
    {
      logHelper.logTrace( 4L,
                          1,
                          new Object[] { this,
                                         "createOrModifyElementFromStoragePool",
                                         pElementName,
                                         new Integer(pElementType),
                                         pSize,
                                         pPoolPK,
                                         pElementPK,
                                         new Boolean(pFormatOnCreate)});
    }
    
    CIMObjectPath       lStorageConfigurationCOP = null;
    CIMObjectPath       lStoragePoolCOP          = null;
    boolean             lPoolSpecified           = false;
    
    HashtableResultExt  lResult                  = new HashtableResultExt();
    
    Hashtable           lElementInstance         = new Hashtable();
 
    // HWN020000I is used only for the entry message logged just below. The key is replaced before
    // any work starts.
    lResult.setMsgKey("HWN020000I");
    
    // Every argument goes into the inserts as a labelled string. These inserts stay on lResult
    // through the success path and through the generic-exception path, because those paths replace
    // only the key.
    lResult.setInserts(new String[] { "UnknownIP",
                                      "SVCStorageConfigurationService.createOrModifyElementFromStoragePool",
                                      "ElementName: " + pElementName,
                                      "ElementType: " + pElementType,
                                      "Size: " + pSize,
                                      "StoragePool: " + pPoolPK,
                                      "StorageVol: " + pElementPK,
                                      "FormatOnCreate: " + pFormatOnCreate});
    
    logHelper.logMessage(1L,
                         5,
                         lResult.getMsgKey(),
                         lResult.getInserts());
    
    // This key is the one returned on success, because none of the steps below change it unless
    // they fail. The final log at the end of the method writes it together with the entry inserts.
    lResult.setMsgKey("HWN020001I");
    
    // validateEjbExistance receives lResult so that it can record the failure itself. This method
    // only checks for null and returns lResult as left by that call.
    DMStoragePoolLocal lStoragePool = (DMStoragePoolLocal)validateEjbExistance(pPoolPK,lResult);
 
    if(lStoragePool==null)
    {
      if (logMachine.getDMTraceLogger().isLoggable(4L))
        logHelper.logTrace( 4L,
                            2,
                            new Object[] {this,
                                          "CreateOrModifyElementFromStoragePool",
                                          "Result: "+lResult.getMsgKey()});        
      return lResult;
    } 
    else
    {
      // Execution reaches here only when the pool exists, so lPoolSpecified is true whenever the
      // try block below runs.
      lPoolSpecified = true;
    }
    
    // The controller entity, looked up by this service's own key mEJBPK, must also exist before
    // any CIM connection is opened.
    DMStorageControllerLocal lStorageController = (DMStorageControllerLocal)validateEjbExistance(mEJBPK,lResult);
        
    if(lStorageController==null)
    {
      if (logMachine.getDMTraceLogger().isLoggable(4L))
        logHelper.logTrace( 4L,
                            2,
                            new Object[] {this,
                                          "CreateOrModifyElementFromStoragePool",
                                          "Result: "+lResult.getMsgKey()});
      return lResult;
    }
    
    /****************************************
    * Create CIM Client
    *****************************************/
    if (!createCIMClient())
    {   
      // Reached when createCIMClient reports failure. No CIM work has begun, so the method returns
      // before entering the try block whose finally closes the client.
      lResult.setMsgKey("HWN021517E");
      lResult.setInserts(new String[]{mEJBPK});
      
      logHelper.logMessage(4L,
                           5,
                           lResult.getMsgKey(),
                           lResult.getInserts());
      
      if (logMachine.getDMTraceLogger().isLoggable(4L))
        logHelper.logTrace( 4L,
                            2,
                            new Object[] {this,
                                          "CreateOrModifyElementFromStoragePool",
                                          "Result: "+lResult.getMsgKey()});
        
        return lResult;
    }
    
    // Everything that touches cimClient sits inside this try block, so the finally clause closes
    // and nulls the shared client on every exit, including the returns inside the catch blocks.
    // getAssociatedStorageConfigService resolves the object path that receives the method call. If
    // it throws StorageSystemNotAvailableException, that exception maps to HWN021531E below.
    try
    {
      /****************************************
      * InvokeMethod::
      ****************************************/
      lStorageConfigurationCOP = getAssociatedStorageConfigService();
       
      lStorageController.getCIMObjectPath();
        
      if (lPoolSpecified)
      {
        // The pool's CIM object path becomes the InPool argument of the call.
        lStoragePoolCOP = lStoragePool.getCIMObjectPath();
      }
      
      // An empty name is sent as a null ElementName. For example, "" becomes null, while "vd1" and
      // null pass through unchanged.
      if(pElementName != null && pElementName.equals(""))
        pElementName = null;
      
      // invokeMethod fills lOutParams with the method's output properties. They are scanned by
      // name after a successful return.
      Vector lInParams  = new Vector();
      Vector lOutParams = new Vector();   
      
      // ElementName carries the possibly nulled pElementName.
      lInParams.add(new CIMProperty("ElementName",
                                    new CIMValue(pElementName,
                                                 CIMDataType.getPredefinedType(9))));
      
      lInParams.add(new CIMProperty("ElementType",
                                    new CIMValue(new Integer(2),
                                                 CIMDataType.getPredefinedType(3))));
      
      // Goal is sent as a null reference.
      lInParams.add(new CIMProperty("Goal",
                                    new CIMValue(null,
                                                 CIMDataType.getPredefinedType(41))));
      
      // The boxed Long is unboxed and widened through BigInteger into an UnsignedInt64. For
      // example, 1073741824L becomes UnsignedInt64(1073741824). A null pSize throws
      // NullPointerException here, which the generic catch turns into HWN021503E.
      lInParams.add(new CIMProperty("Size",
                                    new CIMValue(new UnsignedInt64(BigInteger.valueOf(pSize.longValue())),
                                    CIMDataType.getPredefinedType(7))));
      
      lInParams.add(new CIMProperty("InPool",
                                    new CIMValue(lStoragePoolCOP,
                                                 CIMDataType.getPredefinedType(41))));
      
      // Format carries pFormatOnCreate wrapped in a Boolean.
      lInParams.add(new CIMProperty("Format",
                                    new CIMValue(new Boolean(pFormatOnCreate),
                                                 CIMDataType.getPredefinedType(10))));
      
      if (logMachine.getDMTraceLogger().isLoggable(4L))
      {
        logArray(BaseCimService.getAdditionalInfo(lStorageConfigurationCOP.toString() + "::CreateOrModifyElementFromStoragePool",lInParams,null));
      }
      
      logHelper.logTrace( 4L,
                          8,
                          new Object[] { this,
                                        "createOrModifyElementFromStoragePool", 
                                        "Calling invokeMethod(" + lStorageConfigurationCOP.toString() + ", " +
                                        "CreateProtocolControllerWithPorts, " +
                                        "InParams: " + cimParamsToString(lInParams) + "OutParams: )"});
      
      // The call is synchronous. Its return value holds the provider's completion code, and the
      // output arguments land in lOutParams.
      CIMValue lMethodRetVal =  cimClient.invokeMethod(lStorageConfigurationCOP,
                                                       "CreateOrModifyElementFromStoragePool",
                                                       lInParams,
                                                       lOutParams);
      
      // The return value is read as a String. A non-String value would raise ClassCastException
      // and end in the generic catch.
      String lResultReturnValue =  (String)lMethodRetVal.getValue();
      
      logHelper.logTrace( 4L,
                          8,
                          new Object[] { this,
                                         "createOrModifyElementFromStoragePool", 
                                         "Call invokeMethod(" + lStorageConfigurationCOP.toString() + ", " +
                                         "CreateProtocolControllerWithPorts, " +
                                         "InParams: " + cimParamsToString(lInParams) + 
                                         "OutParams: " + cimParamsToString(lOutParams) +
                                         ") returned CIMValue: " + lResultReturnValue});

      // Only the exact string "0" counts as success. For example, "4096" takes this branch and its
      // text becomes the third insert.
      if(!lResultReturnValue.equals("0"))
      {
        // HWN021514E records the CIM method name, this controller's key and the returned code,
        // both as inserts and as additional info.
        lResult.setMsgKey("HWN021514E");
        lResult.setInserts(new String[]{"CreateOrModifyElementFromStoragePool"
                                       ,mEJBPK
                                       ,lResultReturnValue});
        lResult.setAdditionalInfo(new String[]{"CreateOrModifyElementFromStoragePool"
                                              ,mEJBPK
                                              ,lResultReturnValue});
        
        logHelper.logMessage(4L,
                             5,
                             lResult.getMsgKey(),
                             lResult.getInserts());
        
        if (logMachine.getDMTraceLogger().isLoggable(4L))
          logHelper.logTrace( 4L,
                              2,
                              new Object[] {this,
                                            "createOrModifyElementFromStoragePool",
                                            "Result: "+lResult.getMsgKey()});           
         return lResult;
      }
      
      /*************************************
       * Pick the created element out of the
       * output parameters
       *************************************/      
      CIMObjectPath lVDiskCOP = null;
      
      // Searches every output property for "TheElement". If several match, the last one wins. If
      // none matches, lVDiskCOP stays null.
      for(int i=0;i<lOutParams.size();i++)
      {
        CIMProperty lTempProperty = (CIMProperty)lOutParams.get(i);
        if(lTempProperty.getName().compareTo("TheElement")==0)
        {
          // The property's CIMValue is unwrapped twice: getValue returns the CIMValue, and
          // getValue again returns the object path inside it.
          lVDiskCOP = (CIMObjectPath)(lTempProperty.getValue().getValue());
        }
      }
      
      // When no TheElement output came back, lVDiskCOP.toString() throws NullPointerException
      // here. The generic catch reports that as HWN021503E.
      logHelper.logTrace(4L,
                          8, 
                          new Object []{this,
                                        "createOrModifyElementFromStoragePool",
                                        "Calling getInstance(" + lVDiskCOP.toString() + ", true)"});
      
      // A second round trip reads the complete instance of the new element, so the caller receives
      // its properties and not just the path.
      CIMInstance lInstance = cimClient.getInstance(lVDiskCOP,true);
      
      logHelper.logTrace( 4L,
                          8, 
                          new Object []{this,
                                        "createOrModifyElementFromStoragePool",
                                        "Call getInstance(" + lVDiskCOP.toString() + ", true) " +
                                        "returned: " + lInstance.toString()});
      
      // The hashtable becomes the result value. It holds the instance under "VDiskInstance" and
      // nothing else.
      lElementInstance.put("VDiskInstance",lInstance);
      lResult.setValue(lElementInstance);
    }
    catch(CIMException lCIMException)
    {
      // CIM-level failures from any call in the try block map to HWN021515E, with the exception
      // text in both the inserts and the additional info.
      lResult.setMsgKey("HWN021515E");
      lResult.setInserts(new String[]{"CreateOrModifyElementFromStoragePool",mEJBPK,lCIMException.toString()});
      lResult.setAdditionalInfo(new String[]{"CreateOrModifyElementFromStoragePool",mEJBPK,lCIMException.toString()});
    
      logHelper.logMessage(4L,
                           5,
                           lResult.getMsgKey(),
                           lResult.getInserts());
      
      if (logMachine.getDMTraceLogger().isLoggable(8L))
      {
        logHelper.logTrace(8L,
                           3,
                           new Object[] {lCIMException});
      }
      
      if (logMachine.getDMTraceLogger().isLoggable(4L))
      {
          logHelper.logTrace(4L,
                             2,
                             new Object[] {this,
                                           "createVolume",
                                           "Result: "+lResult.getMsgKey()});
      }
      
      return lResult;
    }
    catch(StorageSystemNotAvailableException lStorageSystemException)
    {
      // HWN021531E reports the CIMOM URL held in cCIMOMURL together with the controller key.
      lResult.setMsgKey("HWN021531E");
      lResult.setInserts(new String[] { cCIMOMURL, mEJBPK });
      
      logHelper.logMessage(4L,
                           5,
                           lResult.getMsgKey(),
                           lResult.getInserts());
      
      if (logMachine.getDMTraceLogger().isLoggable(8L))
      {
        logHelper.logTrace(8L,
                           3,
                           new Object[] { lStorageSystemException });
      }
      
      if (logMachine.getDMTraceLogger().isLoggable(4L))
          logHelper.logTrace( 4L,
                              2,
                              new Object[] {this,
                                            "CreateOrModifyElementFromStoragePool",
                                            "Result: "+lResult.getMsgKey()});
    
      return lResult;      
    }
    catch(Exception lException)
    {
      // Any other exception replaces only the key. The inserts logged here are still the entry
      // inserts listing the arguments.
      lResult.setMsgKey("HWN021503E");
      
      logHelper.logMessage(4L,
                           5,
                           lResult.getMsgKey(),
                           lResult.getInserts());
      
      if (logMachine.getDMTraceLogger().isLoggable(8L))
      {
        logHelper.logTrace(8L,
                           3,
                           new Object[] {lException});
      }
      
      if (logMachine.getDMTraceLogger().isLoggable(4L))
          logHelper.logTrace( 4L,
                              2,
                              new Object[] {this,
                                            "CreateOrModifyElementFromStoragePool",
                                            "Result: "+lResult.getMsgKey()});
    
      return lResult;            
    }
    finally
    {
      // Closing and nulling the shared client here means the next operation on this service must
      // call createCIMClient again.
      if(cimClient != null)
      {
        cimClient.close();
        cimClient = null;
      }
    }
    
    // Reached only after the instance was stored. The message logs HWN020001I with the entry
    // inserts.
    logHelper.logMessage(1L,
                         5,
                         lResult.getMsgKey(),
                         lResult.getInserts());
    
    if (logMachine.getDMTraceLogger().isLoggable(4L))
      logHelper.logTrace( 4L,
                          2,
                          new Object[] {this,
                                        "CreateOrModifyElementFromStoragePool",
                                        "Result: "+lResult.getMsgKey()});
    
    return lResult;
  }// end of createOrModifyElementFromStoragePool
  
  /**
   * Maps a virtual disk to a host WWPN in up to three CIM calls. First, when no storage hardware
   * ID of type 2 already carries the WWPN, CreateStorageHardwareID registers one. Second,
   * CreateProtocolControllerWithPorts builds a controller whose identity is either the existing
   * ID's collection or the new ID. Third, AttachDevice attaches the disk to that controller. Each
   * failure returns early with an error key. On success the key is still the entry key HWN020000I.
   */
  public CmdResultExt 
  mapVDiskToHost( String pVDiskPK
                 ,String pHostWWPN)
 {
   CIMObjectPath  lStorageConfigurationCOP = null;
   CIMObjectPath  lStorageControllerCOP    = null;
   CIMObjectPath  lVolumeCOP               = null;
   CIMObjectPath  lHardwareIDCollectionCOP = null;
   CIMObjectPath  lHardwareIDCOP           = null;
   CIMObjectPath  lProtocolControllerCOP   = null;
   
   Vector         lStorageIDs              = new Vector();
   
   if (logMachine.getDMTraceLogger().isLoggable(4L))
   {
     logHelper.logTrace( 4L,
                         1,
                         new Object[] {this,
                                       "mapVDiskToHost",
                                       pVDiskPK,
                                       pHostWWPN});
   }
   
   CmdResultExt lResult = new CmdResultExt();
   
   // No later step replaces this key on success, so HWN020000I is also the key a successful call
   // returns.
   lResult.setMsgKey("HWN020000I");
   
   lResult.setInserts(new String[]{"UnknownIP"
                                  ,"SVCStorageConfigurationService.CreateOrModifyElementFromStoragePool"
                                  ,"SVCVDiskEJBPK: " + pVDiskPK
                                  ,"HostWWPN: " + pHostWWPN});
   
   logHelper.logMessage(1L,
                        5,
                        lResult.getMsgKey(),
                        lResult.getInserts());
     
   DMSVCLocal      lSVC          = null;
   BaseEntityLocalHome lBEHome = null;
   
   DMSVCVDISKLocal lVDisk = null;
   
   /********************************************
   * Begin code to validate
   ********************************************/
   try
   {
     lBEHome = (BaseEntityLocalHome)getHome("BaseEntity");
     // A null pVDiskPK skips the lookup and leaves lVDisk null. lVolumeCOP then stays null, so
     // building the Ports argument later throws NullPointerException, which the catch block turns
     // into HWN021514E.
     if(pVDiskPK != null)
     {
       lVDisk = (DMSVCVDISKLocal)lBEHome.findByPrimaryKey(pVDiskPK);
       // A null finder result is turned into an exception so that it shares the catch path with
       // finder failures. Either case yields HWN021504E with the disk key.
       if (lVDisk == null)
         throw new Exception();
     }
   } 
   catch(Exception ex2)
   {
     // The inserts and the additional info both carry just the key that failed to resolve.
     lResult.setMsgKey("HWN021504E");
     lResult.setInserts(new String[]{pVDiskPK});      
     lResult.setAdditionalInfo(new String[]{pVDiskPK});
     
     logHelper.logMessage(4L,
                          5,
                          lResult.getMsgKey(),
                          lResult.getInserts());
     
     if (logMachine.getDMTraceLogger().isLoggable(8L))
     {
       logHelper.logTrace(8L,
                          3,
                          new Object[] { ex2 });
     }
     
     if (logMachine.getDMTraceLogger().isLoggable(4L))
         logHelper.logTrace( 4L,
                             2,
                             new Object[] {this,
                                           "mapVDiskToHost",
                                           "Result: "+lResult.getMsgKey()});

     return lResult;
 } 
 
 try
 {
   
   // The controller entity is resolved through the same BaseEntity home, by this service's own
   // key. Either a failure or a null result yields HWN021504E naming mEJBPK.
   lSVC = (DMSVCLocal)lBEHome.findByPrimaryKey(mEJBPK);
   if (lSVC == null)
     throw new Exception();
 } 
 catch(Exception ex1)
 {     
   lResult.setMsgKey("HWN021504E");
   lResult.setInserts(new String[]{mEJBPK});      
   lResult.setAdditionalInfo(new String[]{mEJBPK});
   
   logHelper.logMessage(4L,
                        5,
                        lResult.getMsgKey(),
                        lResult.getInserts());
   
   if (logMachine.getDMTraceLogger().isLoggable(8L))
   {
     logHelper.logTrace(8L,
                        3,
                        new Object[] { ex1 });
   }
   
   if (logMachine.getDMTraceLogger().isLoggable(4L))
       logHelper.logTrace( 4L,
                           2,
                           new Object[] {this,
                                         "mapVDiskToHost",
                                         "Result: "+lResult.getMsgKey()});
 
   return lResult;
 } 
 
 /****************************************
 * Create CIM Client
 *****************************************/
 if (!createCIMClient())
 {   
   // A failed client creation returns HWN021517E. Nothing has been opened yet, so no cleanup is
   // needed.
   lResult.setMsgKey("HWN021517E");
   lResult.setInserts(new String[]{mEJBPK});
   
   logHelper.logMessage(4L,
                        5,
                        lResult.getMsgKey(),
                        lResult.getInserts());
   
   if (logMachine.getDMTraceLogger().isLoggable(8L))
   {
     logHelper.logTrace( 8L,
                         3,
                         new Object[] {null});
   }
   
   if (logMachine.getDMTraceLogger().isLoggable(4L))
       logHelper.logTrace( 4L,
                           2,
                           new Object[] {this,
                                         "mapVDiskToHost",
                                         "Result: "+lResult.getMsgKey()});
   
   return lResult;
}

// Records whether both service paths were found. The finally below closes the client only when
// this stayed false. On success the client must stay open for the mapping calls, whose own finally
// closes it.
boolean lServicesFound = false;

try
{
   /****************************************
   * Look up the controller configuration
   * and hardware ID management services
   ****************************************/
   lStorageConfigurationCOP = getAssociatedControllerConfigurationService();
   // The controller configuration service receives CreateProtocolControllerWithPorts and
   // AttachDevice. The hardware ID management service, stored in lStorageControllerCOP, receives
   // CreateStorageHardwareID.
   lStorageControllerCOP = getAssociatedHardwareIdManagementService();
   
   if((lStorageConfigurationCOP==null) || (lStorageControllerCOP==null))
   {
     // A null for either service is sent through the generic catch, which reports HWN021517E with
     // the controller key.
     throw new Exception();
   }
   lServicesFound = true;
 }
 catch(StorageSystemNotAvailableException sna)
 {
   // An unreachable storage system yields HWN021531E with the CIMOM URL and this controller's key.
   lResult.setMsgKey("HWN021531E");
   lResult.setInserts(new String[] { cCIMOMURL, mEJBPK });

   logHelper.logMessage(4L,
                        5,
                        lResult.getMsgKey(),
                        lResult.getInserts());
   
   if (logMachine.getDMTraceLogger().isLoggable(8L))
   {
     logHelper.logTrace(8L,
                        3,
                        new Object[] { sna });
   }
   
   if (logMachine.getDMTraceLogger().isLoggable(4L))
       logHelper.logTrace( 4L,
                           2,
                           new Object[] {this,
                                         "mapVDiskToHost",
                                         "Result: "+lResult.getMsgKey()});
   
   return lResult;  
 }
 catch(Exception lException)
 {
   // The same key as for a failed client creation is used here, with the controller key as both
   // insert and additional info.
   lResult.setMsgKey("HWN021517E");
   lResult.setInserts(new String[]{mEJBPK});
   lResult.setAdditionalInfo(new String[]{mEJBPK});
   
   logHelper.logMessage(4L,
                        5,
                        lResult.getMsgKey(),
                        lResult.getInserts());
   
   if (logMachine.getDMTraceLogger().isLoggable(8L))
   {
     logHelper.logTrace( 8L,
                         3,
                         new Object[] {lException});
   }
   
   if (logMachine.getDMTraceLogger().isLoggable(4L))
     logHelper.logTrace( 4L,
                         2,
                         new Object[] {this,
                                       "mapVDiskToHost",
                                       "Result: "+lResult.getMsgKey()});
   
   return lResult;
 }
 finally
 {
   // Closes only on the failure paths above. When lServicesFound is true, the client must stay
   // open for the next try block.
   if(!lServicesFound && cimClient != null)
   {
     cimClient.close();
     cimClient = null;
   }
 }      
 
 // Becomes true when a registered hardware ID of type 2 has a StorageID equal to pHostWWPN. This
 // flag decides whether a new ID is created and which path is sent as Identity.
 boolean lHostExists = false;
 
 try
 {
   if(lSVC != null)
   {
     lSVC.getCIMObjectPath();
   }
   
   if(lVDisk != null)
   {
     // The disk's CIM path is used twice: as the only entry of the Ports argument and as the
     // Device of AttachDevice.
     lVolumeCOP = lVDisk.getCIMObjectPath();
   }
   
   /*******************************************
   * Get List of defined HarwareIDs
   ********************************************/
   CIMObjectPath lProbe = new CIMObjectPath("IBMTSSVC_StorageHardwareID","\\root\\ibm");
   logHelper.logTrace( 4L,
                       8, 
                       new Object []{this,
                                     "mapVDiskToHost",
                                     "Calling enumInstances(" + lProbe.toString() + ", true, false) "});
   // Lists every instance of IBMTSSVC_StorageHardwareID in the \root\ibm namespace. The emptiness
   // check that follows only chooses which trace text is written.
   Enumeration lHardwareIDEnumeration = cimClient.enumInstances(lProbe,true,false);
   
   if(lHardwareIDEnumeration.hasMoreElements())
   {                                    
     logHelper.logTrace( 4L,
                         8, 
                         new Object []{this,
                                       "mapVDiskToHost",
                                       "Call enumInstances(" + lProbe.toString() + ", true, false) " +
                                       "returned at least one element"});
   }
   else
   {
     logHelper.logTrace( 4L,
                         8, 
                         new Object []{this,
                                       "mapVDiskToHost",
                                       "Call enumInstances(" + lProbe.toString() + ", true, false) " +
                                       "returned no elements"});
   }
   
   /********************************************
   * Enum through all HWIDs and see if 
   * pHostWWPN is registered if it is then just
   * wire the existing instance otherwise create 
   * a new one
   *********************************************/
   while(lHardwareIDEnumeration.hasMoreElements())
   {
     // Each hardware ID instance is filtered in three steps: IDType must be tagged with predefined
     // type 3 and hold 2, and then StorageID must be tagged with predefined type 9. Instances that
     // fail any of these checks are skipped silently.
     CIMInstance lHardwareIDInstance = (CIMInstance)lHardwareIDEnumeration.nextElement();
     CIMProperty lIDType = (CIMProperty)lHardwareIDInstance.getProperty("IDType");
     CIMValue    lIDTypeValue = lIDType.getValue();
     
     // The value's type is checked before the UnsignedInt16 cast, so instances whose IDType has
     // another CIM type are skipped instead of raising ClassCastException.
     if(lIDTypeValue.getType() == CIMDataType.getPredefinedType(3))
     {
       UnsignedInt16 lIDTypeInstance = (UnsignedInt16)lIDTypeValue.getValue();
       
       if(lIDTypeInstance.intValue() == 2)
       {
         CIMInstance lHardwareIDElement = lHardwareIDInstance;
         CIMProperty lHardwareID = lHardwareIDElement.getProperty("StorageID");
         
         CIMValue lHardwareIDValue = lHardwareID.getValue();
         // The same guard protects the String cast of the StorageID value.
         if(lHardwareIDValue.getType() == CIMDataType.getPredefinedType(9))
         {
           String lWWPN = (String)lHardwareIDValue.getValue();
           
           // compareTo is an exact, case-sensitive match. For example, "ab" does not match "AB",
           // so that host would get a second hardware ID registered. A null pHostWWPN throws
           // NullPointerException, which ends in HWN021514E.
           if(pHostWWPN.compareTo(lWWPN) == 0)
           {
             lHostExists = true;
             
             /**************************************
             * We have to get the HWIDC that is 
             * dependent on this HardwareID and then
             * set the ProtocolController.Identity
             * to this and set PortRefs to the 
             * virtual disk.
             **************************************/
             
              logHelper.logTrace( 4L,
                                  8, 
                                  new Object []{this,
                                                "mapVDiskToHost",
                                                "Calling associatorNames(" + lHardwareIDInstance.toString() +
                                                ", null, IBMTSSVC_HardwareIDCollection, " +
                                                "null, null) "});
             
             // Finds the IBMTSSVC_HardwareIDCollection instances associated with the matching
             // hardware ID. The instance is first wrapped in its own object path because
             // associatorNames takes a path.
             Enumeration lAssociators = cimClient.associatorNames(new CIMObjectPath(lHardwareIDInstance),
                                                                  null,
                                                                  "IBMTSSVC_HardwareIDCollection",
                                                                  null,
                                                                  null);

             if(lAssociators.hasMoreElements())                                  
             {
               logHelper.logTrace( 4L,
                                   8, 
                                   new Object []{this,
                                                 "mapVDiskToHost",
                                                 "Call associatorNames(" + lHardwareIDInstance.toString() +
                                                 ", null, IBMTSSVC_HardwareIDCollection, " +
                                                 "null, null) " +
                                                 "returned at least one element"});
             }
             else
             {                                  
               logHelper.logTrace( 4L,
                                   8, 
                                   new Object []{this,
                                                 "mapVDiskToHost",
                                                 "Call associatorNames(" + lHardwareIDInstance.toString() +
                                                 ", null, IBMTSSVC_HardwareIDCollection, " +
                                                 "null, null) " +
                                                 "returned no elements"});
             }
             
             // Keeps the last collection returned. When the association returns none,
             // lHardwareIDCollectionCOP stays null and the Identity argument is sent as null.
             while(lAssociators.hasMoreElements())
             {
               lHardwareIDCollectionCOP = (CIMObjectPath)lAssociators.nextElement();
             }
           }
           
           // Every WWPN that passed the type checks is collected, whether or not it matched the
           // host. For example, registered IDs "A" and "B" with pHostWWPN "B" give lStorageIDs
           // ["A","B"] and set lHostExists to true.
           lStorageIDs.addElement(lWWPN);
         }            
       }
     }
   }
   
   // The same two vectors serve all three calls. They are emptied between calls so that each
   // invocation sees only its own arguments and each output scan sees only that call's results.
   Vector lInParams  = new Vector();
   Vector lOutParams = new Vector();
   
   /********************************************
   * Register the host WWPN as a new 
   * storage hardware ID
   ********************************************/
   if(lHostExists==false)
   {            
     // Registers the WWPN as a new storage hardware ID of type 2, with no name, no other ID type
     // and no setting.
     lInParams.add(new CIMProperty("ElementName",
                                   new CIMValue((String)null,
                                                CIMDataType.getPredefinedType(9))));
     
     lInParams.add(new CIMProperty("StorageID",
                                   new CIMValue(pHostWWPN,
                                                CIMDataType.getPredefinedType(9))));
     
     lInParams.add(new CIMProperty("IDType",
                                   new CIMValue(new Integer(2),
                                                CIMDataType.getPredefinedType(3))));
     
     lInParams.add(new CIMProperty("OtherIDType",
                                   new CIMValue((String)null,
                                                CIMDataType.getPredefinedType(9))));
     
     lInParams.add(new CIMProperty("Setting",
                                   new CIMValue((CIMObjectPath)null,
                                                CIMDataType.getPredefinedType(41))));
     
      if (logMachine.getDMTraceLogger().isLoggable(4L))
      {
        logArray(BaseCimService.getAdditionalInfo(lStorageControllerCOP.toString() + "::CreateStorageHardwareID",lInParams,null));
      }
      
      logHelper.logTrace( 4L,
                          8, 
                          new Object []{this,
                                        "mapVDiskToHost",
                                        "Calling invokeMethod(" + lStorageControllerCOP.toString() +
                                        ", CreateStorageHardwareID, " +
                                        "InParams: " + cimParamsToString(lInParams) +
                                        "OutParams: )"});
      
      // CreateStorageHardwareID is sent to the hardware ID management service found earlier, not
      // to the configuration service.
      CIMValue lMethodRetVal = cimClient.invokeMethod(lStorageControllerCOP,
                                                      "CreateStorageHardwareID",
                                                      lInParams,
                                                      lOutParams);
      
      String lResultReturnValue = (String)lMethodRetVal.getValue();
      
      logHelper.logTrace( 4L,
                          8, 
                          new Object []{this,
                                        "mapVDiskToHost",
                                        "Call invokeMethod(" + lStorageControllerCOP.toString() +
                                        ", CreateStorageHardwareID, " +
                                        "InParams: " + cimParamsToString(lInParams) +
                                        "OutParams: " + cimParamsToString(lOutParams) +
                                        ") returned CIMValue: " + lResultReturnValue});      
      
      // Any return code other than "0" stops the mapping before a protocol controller is created,
      // and returns HWN021514E naming CreateStorageHardwareID.
      if(!lResultReturnValue.equals("0"))
      {
        lResult.setMsgKey("HWN021514E");
        lResult.setInserts(new String[]{"CreateStorageHardwareID"
                                       ,mEJBPK
                                       ,lResultReturnValue});
        lResult.setAdditionalInfo(new String[]{"CreateStorageHardwareID"
                                              ,mEJBPK
                                              ,lResultReturnValue});

        logHelper.logMessage(4L,
                             5,
                             lResult.getMsgKey(),
                             lResult.getInserts());
        
        if (logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace( 4L,
                                2,
                                new Object[] {this,
                                              "mapVDiskToHost",
                                              "Result: "+lResult.getMsgKey()});
         return lResult;
      }
      
      // Picks the new ID's path from the "HardwareID" output. If several match, the last one wins.
      // If none matches, the path stays null and Identity is later sent as null.
      for(int i=0; i<lOutParams.size(); i++)
      {
          CIMProperty lTempProperty = (CIMProperty)lOutParams.get(i);
          if(lTempProperty.getName().compareTo("HardwareID")==0)
          {
            lHardwareIDCOP = (CIMObjectPath)(lTempProperty.getValue().getValue());
          }
      }        
     }
      
     // Clears the previous call's arguments and outputs before the protocol controller arguments
     // are built.
     lInParams.removeAllElements();
     lOutParams.removeAllElements();
     
   /************************************************
   * Create ProtocolController
   ************************************************/         
     lInParams.add(new CIMProperty("ElementName",
                                   new CIMValue((String)null,
                                                CIMDataType.getPredefinedType(9))));
     
     // Ports receives a one-element string array holding the disk's object path as text. A null
     // lVolumeCOP throws NullPointerException here.
     lInParams.add(new CIMProperty("Ports",
                                   new CIMValue(new String[]{lVolumeCOP.toString()},
                                                CIMDataType.getPredefinedType(29))));
     
     lInParams.add(new CIMProperty("Protocol",
                                   new CIMValue(new Integer(2),
                                                CIMDataType.getPredefinedType(3))));
     
     lInParams.add(new CIMProperty("Privilege",
                                   new CIMValue((CIMObjectPath)null,
                                                CIMDataType.getPredefinedType(41))));
     
     // Identity is the existing ID's collection when the WWPN was already registered, and
     // otherwise the hardware ID created above.
     if(lHostExists)
     {
       lInParams.add(new CIMProperty("Identity",
                                     new CIMValue(lHardwareIDCollectionCOP,
                                     CIMDataType.getPredefinedType(41))));
     }
     else
     {
       lInParams.add(new CIMProperty("Identity",
                                     new CIMValue(lHardwareIDCOP,
                                     CIMDataType.getPredefinedType(41))));
     } 
     
     if (logMachine.getDMTraceLogger().isLoggable(4L))
     {
       logArray(BaseCimService.getAdditionalInfo(lStorageConfigurationCOP.toString() + "::CreateProtocolControllerWithPorts",lInParams,null));
     }
     
     logHelper.logTrace( 4L,
                         8, 
                         new Object []{this,
                                       "mapVDiskToHost",
                                       "Calling invokeMethod(" + lStorageControllerCOP.toString() +
                                       ", CreateProtocolControllerWithPorts, " +
                                       "InParams: " + cimParamsToString(lInParams) +
                                       "OutParams: )"});
     
     // Creates the protocol controller on the controller configuration service. Its
     // "ProtocolController" output is needed as the first argument of AttachDevice.
     CIMValue lMethodRetVal = cimClient.invokeMethod(lStorageConfigurationCOP,
                                                     "CreateProtocolControllerWithPorts",
                                                     lInParams,
                                                     lOutParams);
                
     logHelper.logTrace( 4L,
                         8, 
                         new Object []{this,
                                       "mapVDiskToHost",
                                       "Call invokeMethod(" + lStorageControllerCOP.toString() +
                                       ", CreateProtocolControllerWithPorts, " +
                                       "InParams: " + cimParamsToString(lInParams) +
                                       "OutParams: " + cimParamsToString(lOutParams) +
                                       ") returned CIMValue: " + (String)lMethodRetVal.getValue()});
 
     String lResultReturnValue = (String)lMethodRetVal.getValue();
     
     // A non-"0" code returns HWN021514E before anything is attached. Any hardware ID created
     // above is left in place.
     if(!lResultReturnValue.equals("0"))
     {
       lResult.setMsgKey("HWN021514E");
       lResult.setInserts(new String[] { "SVCStorageConfigurationService.CreateProtocolControllerWithPorts",
                                         mEJBPK,
                                         lResultReturnValue});
       lResult.setAdditionalInfo(new String[]{"CreateProtocolControllerWithPorts"
                                              ,mEJBPK
                                              ,lResultReturnValue});

       logHelper.logMessage(4L,
                            5,
                            lResult.getMsgKey(),
                            lResult.getInserts());
       
       if (logMachine.getDMTraceLogger().isLoggable(4L))
           logHelper.logTrace( 4L,
                               2,
                               new Object[] {this,
                                             "mapVDiskToHost",
                                             "Result: "+lResult.getMsgKey()});

        return lResult;
     }
     
     // If several outputs are named "ProtocolController", the last one wins. If none is, the path
     // stays null and is sent as null to AttachDevice.
     for(int i=0; i<lOutParams.size(); i++)
     {
       CIMProperty lTempProperty = (CIMProperty)lOutParams.get(i);
       if(lTempProperty.getName().compareTo("ProtocolController")==0)
       {
         lProtocolControllerCOP = (CIMObjectPath)(lTempProperty.getValue().getValue());
       }
     }        
     
     // Clears the vectors again so that the AttachDevice scan only sees its own outputs.
     lInParams.removeAllElements();
     lOutParams.removeAllElements();
     
     /************************************************
     * Attach Device 
     ************************************************/
     lInParams.add(new CIMProperty("ProtocolController",
                                   new CIMValue(lProtocolControllerCOP,
                                   CIMDataType.getPredefinedType(41))));
     
     // Device is the virtual disk's path. DeviceNumber is sent as null.
     lInParams.add(new CIMProperty("Device",
                                   new CIMValue(lVolumeCOP,
                                   CIMDataType.getPredefinedType(41))));
     
     lInParams.add(new CIMProperty("DeviceNumber",
                                   new CIMValue((String)null,
                                                CIMDataType.getPredefinedType(9))));
     
     if (logMachine.getDMTraceLogger().isLoggable(4L))
     {
       logArray(BaseCimService.getAdditionalInfo(lStorageConfigurationCOP.toString() + "::AttachDevice",lInParams,null));
     }
     
     logHelper.logTrace( 4L,
                         8, 
                         new Object []{this,
                                       "mapVDiskToHost",
                                       "Calling invokeMethod(" + lStorageControllerCOP.toString() +
                                       ", AttachDevice, " +
                                       "InParams: " + cimParamsToString(lInParams) +
                                       "OutParams: )"});
     
     // Reuses lMethodRetVal and lResultReturnValue from the previous call. Both are overwritten
     // before they are read.
     lMethodRetVal = cimClient.invokeMethod(lStorageConfigurationCOP,
                                            "AttachDevice",
                                            lInParams,
                                            lOutParams);                                       
     
     lResultReturnValue = (String)lMethodRetVal.getValue();
     
     logHelper.logTrace( 4L,
                         8, 
                         new Object []{this,
                                        "mapVDiskToHost",
                                        "Call invokeMethod(" + lStorageControllerCOP.toString() +
                                        ", AttachDevice, " +
                                        "InParams: " + cimParamsToString(lInParams) +
                                        "OutParams: " + cimParamsToString(lOutParams) +
                                        ") returned CIMValue: " + lResultReturnValue});
     
     // A non-"0" code from AttachDevice returns HWN021514E. The protocol controller and any
     // hardware ID created before it stay on the controller.
     if(!lResultReturnValue.equals("0"))
     {
       lResult.setMsgKey("HWN021514E");
       lResult.setInserts(new String[] { "SVCStorageConfigurationService.AttachDevice",
                                         mEJBPK,
                                         lResultReturnValue});
       lResult.setAdditionalInfo(new String[]{"AttachDevice"
                                              ,mEJBPK
                                              ,lResultReturnValue});       
       
       logHelper.logMessage(4L,
                            5,
                            lResult.getMsgKey(),
                            lResult.getInserts());
       
       if (logMachine.getDMTraceLogger().isLoggable(8L))
       {
         logHelper.logTrace( 8L,
                             3,
                             new Object[] {null});
       }
       
       if (logMachine.getDMTraceLogger().isLoggable(4L))
           logHelper.logTrace( 4L,
                               2,
                               new Object[] {this,
                                             "mapVDiskToHost",
                                             "Result: "+lResult.getMsgKey()});

       return lResult;
     }
     
     String lDeviceNumber = null;
     
     for(int i=0; i<lOutParams.size(); i++)
     {
       CIMProperty lTempProperty = (CIMProperty)lOutParams.get(i);
       if(lTempProperty.getName().compareTo("DeviceNumber")==0)
       {
         lDeviceNumber = (String)(lTempProperty.getValue().getValue());
       }
     }        
   }
   catch(Exception cimException)
   {
     // Every exception in the mapping calls ends here. The third insert is the key itself, because
     // it is read right after setMsgKey, so the inserts become
     // ["SVCStorageConfigurationService.mapVDiskToHost", mEJBPK, "HWN021514E"].
     lResult.setMsgKey("HWN021514E");
     lResult.setInserts(new String[] { "SVCStorageConfigurationService.mapVDiskToHost",
                                       mEJBPK,
                                       lResult.getMsgKey() });
     lResult.setAdditionalInfo(new String[]{mEJBPK});
     
     logHelper.logMessage(4L,
                          5,
                          lResult.getMsgKey(),
                          lResult.getInserts());
     
     if (logMachine.getDMTraceLogger().isLoggable(8L))
     {
       logHelper.logTrace( 8L,
                           3,
                           new Object[] {cimException});
     }
     
     if (logMachine.getDMTraceLogger().isLoggable(4L))
         logHelper.logTrace( 4L,
                             2,
                             new Object[] {this,
                                           "mapVDiskToHost",
                                           "Result: "+lResult.getMsgKey()});
    
     return lResult;
   }
   finally
   {
     // Closes the client that stayed open after the service lookup, on both the success path and
     // the failure paths.
     if(cimClient != null)
     {
       cimClient.close();
       cimClient = null;
     }
   }
   
   // Success logs no message, only the exit trace. The returned key is still HWN020000I with the
   // entry inserts.
   if (logMachine.getDMTraceLogger().isLoggable(4L))
     logHelper.logTrace( 4L,
                         2,
                         new Object[] {this,
                                       "mapVDiskToHost",
                                       "Result: "+lResult.getMsgKey()});
   
   return lResult;
 }   

  /**
   * Sends nothing to the CIMOM. It returns a newly constructed CIMObjectPath and leaves pResult
   * unchanged. pPrivileges appears only in the entry trace.
   */
  protected CIMObjectPath 
    createPrivilege(int[] pPrivileges,
                              CmdResultExt pResult)
  {
    if (logMachine.getDMTraceLogger().isLoggable(4L))
    {
      logHelper.logTrace( 4L,
                          1,
                          new Object[] { this,
                                         "createPrivilege",                                         
                                         Utilities.intArrayToString(pPrivileges),
                                         pResult});
    }
    
    CIMObjectPath lReturnValue = new CIMObjectPath();

    
    if (logMachine.getDMTraceLogger().isLoggable(4L))
      logHelper.logTrace( 4L,
                          2,
                          new Object[] { this,
                                         "createPrivilege",
                                         "Result: null"});

    return lReturnValue;
  }
    
  /**
   * Delegates to the inherited mapVolumeToHost, turning the instance into its object path. A fresh
   * empty Hashtable is passed on each call, so separate calls share no table.
   */
  public CmdResultExt 
      mapVDiskToHost( CIMInstance pVirtualDiskInstance
                     ,String      pHostWWPN)
    {
      /*******************************************
       * Delegate to the generic mapVolumeToHost
       *******************************************/  
      return mapVolumeToHost(new CIMObjectPath(pVirtualDiskInstance)
                                   ,pHostWWPN
                                   ,null
                                   ,null
                                   ,2
                                   ,0
                                   ,null
                                   ,new Hashtable()
                                   ,null );
    } 
  
  /**
   * Uses the shared cimClient directly, so a client must already be open. It first finds the
   * system of pIOGroupCOP through CIM_SystemDevice. It then returns the first block server, in
   * vector order, whose IO group's path text equals that system's path text. When none matches it
   * returns null and leaves pResult unchanged.
   */
  public CIMObjectPath 
      getController( CIMObjectPath pIOGroupCOP
                    ,Vector        pBlockServerCOPs
                    ,CmdResultExt  pResult)
  {
    /********************************************
    * Find the first block server whose IO group
    * matches the system associated with
    * pIOGroupCOP
    ********************************************/
    try
    {
      logHelper.logTrace( 4L,
                          8, 
                          new Object []{this,
                                        "getController",
                                        "Calling associatorNames(" + pIOGroupCOP.toString() +
                                        ", CIM_SystemDevice, CIM_ComputerSystem, " +
                                        "PartComponent, GroupComponent) "});
      
      // Follows CIM_SystemDevice from the device side (PartComponent) to the owning system
      // (GroupComponent), limited to CIM_ComputerSystem results.
      Enumeration lSystemComponents = cimClient.associatorNames(pIOGroupCOP,
                                                                "CIM_SystemDevice",
                                                                "CIM_ComputerSystem",
                                                                "PartComponent",
                                                                "GroupComponent");
      
      if(lSystemComponents.hasMoreElements())
      {
        logHelper.logTrace( 4L,
                            8, 
                            new Object []{this,
                                          "getController",
                                          "Call associatorNames(" + pIOGroupCOP.toString() +
                                          ", CIM_SystemDevice, CIM_ComputerSystem, " +
                                          "PartComponent, GroupComponent) " +
                                          "returned at least one element"});
      }
      else
      {                                  
        logHelper.logTrace( 4L,
                            8, 
                            new Object []{this,
                                          "getController",
                                          "Call associatorNames(" + pIOGroupCOP.toString() +
                                          ", CIM_SystemDevice, CIM_ComputerSystem, " +
                                          "PartComponent, GroupComponent) " +
                                          "returned no elements"});
      }                          
      
      // Only the first system returned is used. An empty enumeration throws NoSuchElementException
      // here, which the catch turns into HWN021503E and a null return.
      CIMObjectPath lFirstIOGroup = (CIMObjectPath)lSystemComponents.nextElement();
      
      // An empty pBlockServerCOPs vector skips the loop and returns null without setting any error
      // key.
      for(int i=0; i<pBlockServerCOPs.size(); i++)
      {
        CIMObjectPath lBlockServerCOP = (CIMObjectPath)pBlockServerCOPs.get(i);
        
        logHelper.logTrace( 4L,
                            8, 
                            new Object []{this,
                                          "getController",
                                          "Calling associatorNames(" + lBlockServerCOP.toString() +
                                          ", CIM_SystemDevice, IBMTSSVC_IOGroup, " +
                                          "PartComponent, GroupComponent) "});
        
        Enumeration lIOGroups = cimClient.associatorNames(lBlockServerCOP,
                                                          "CIM_SystemDevice",
                                                          "IBMTSSVC_IOGroup",
                                                          "PartComponent",
                                                          "GroupComponent");
    
        if(lSystemComponents.hasMoreElements())
        {
          logHelper.logTrace( 4L,
                              8, 
                              new Object []{this,
                                            "getController",
                                            "Call associatorNames(" + pIOGroupCOP.toString() +
                                            ", CIM_SystemDevice, IBMTSSVC_IOGroup, " +
                                            "PartComponent, GroupComponent) " +
                                            "returned at least one element"});
        }
        else
        {                                  
          logHelper.logTrace( 4L,
                              8, 
                              new Object []{this,
                                            "getController",
                                            "Call associatorNames(" + pIOGroupCOP.toString() +
                                            ", CIM_SystemDevice, IBMTSSVC_IOGroup, " +
                                            "PartComponent, GroupComponent) " +
                                            "returned no elements"});
        }
        
        // Only each block server's first IO group is compared. A block server with no IO group
        // throws NoSuchElementException, which ends the whole search in the catch block.
        CIMObjectPath lIOGroup = (CIMObjectPath)lIOGroups.nextElement();
        
        // The match compares the string forms of the two paths rather than calling
        // CIMObjectPath.equals.
        if(lIOGroup.toString().equals(lFirstIOGroup.toString()))
        {
          return  lBlockServerCOP;
        }
      }
    }
    catch(Exception lException)
    {
      // Any failure sets HWN021503E on the caller's result and falls through to the null return,
      // so the caller must inspect pResult to tell a failure from no match.
      pResult.setMsgKey("HWN021503E");
      pResult.setInserts(new String[] { "SVCStorageConfigurationService.getController"});
      pResult.setAdditionalInfo(new String[]{"getController"});
      
      logHelper.logMessage(4L,
                           5,
                           pResult.getMsgKey(),
                           pResult.getInserts());
      
      if (logMachine.getDMTraceLogger().isLoggable(8L))
      {
        logHelper.logTrace(8L,
                           3,
                           new Object[] {lException});
      }
    }
    return null;
  }
    
  /**
   * Finds the IO group of pVolumeCOP and returns a protocol controller there for pHostCOP. It
   * reuses an existing controller of that host when one exists, and otherwise creates one. The CIM
   * calls go through pCIMClient, but findControllerForHost queries the shared cimClient, so both
   * must be usable. Only CIMException is caught, so runtime exceptions reach the caller.
   */
  protected CIMObjectPath createProtocolControllerWithPorts(CIMClient      pCIMClient
                                                           ,CIMObjectPath  pControllerConfigCOP
                                                           ,String[]       pPortRefs
                                                           ,CIMObjectPath  pVolumeCOP
                                                           ,CIMObjectPath  pHostCOP
                                                           ,CIMObjectPath  pPrivilegeCOP
                                                           ,CmdResultExt   pResult )
  {
    try
    {
      CIMObjectPath lProtocolControllerCOP = null;
      Vector        lInParams              = new Vector();
      Vector        lOutParams             = new Vector();
  
      logHelper.logTrace( 4L,
                          8, 
                          new Object []{this,
                                        "createProtocolControllerWithPorts",
                                        "Calling associatorNames(" + pVolumeCOP.toString() +
                                        ", IBMTSSVC_SystemVolume, IBMTSSVC_IOGroup, " +
                                        "null,null) "});
      
      // Asks for the IBMTSSVC_IOGroup instances tied to the volume through IBMTSSVC_SystemVolume,
      // with no role restriction. When none is returned, control skips the block to the HWN021529E
      // path.
      Enumeration lIOGroupAssociatedSystemComponents = pCIMClient.associatorNames(pVolumeCOP
                                                  ,"IBMTSSVC_SystemVolume"
                                                  ,"IBMTSSVC_IOGroup"
                                                  ,null
                                                  ,null);
      
      if(lIOGroupAssociatedSystemComponents.hasMoreElements())
      {
        logHelper.logTrace( 4L,
                            8, 
                            new Object []{this,
                                          "createProtocolControllerWithPorts",
                                          "Call associatorNames(" + pVolumeCOP.toString() +
                                          ", IBMTSSVC_SystemVolume, IBMTSSVC_IOGroup, " +
                                          "null,null) " +
                                          "returned at least one element"});
      
        /******************************************
        // Get first
        ******************************************/
        CIMObjectPath lIOGroupCOP = (CIMObjectPath)lIOGroupAssociatedSystemComponents.nextElement();
        
        // Looks for a controller that already authorizes this host inside the volume's IO group. A
        // hit is returned directly and pResult is left unchanged.
        CIMObjectPath lThisProtocolControllerCOP = findControllerForHost(pHostCOP, lIOGroupCOP);
        if (lThisProtocolControllerCOP != null)
        {
          if (logMachine.getDMTraceLogger().isLoggable(4L))
          {
            logHelper.logTrace( 4L,
                                2,
                                new Object[] { this,
                                               "createProtocolControllerWithPorts",
                                               "Result: "+pResult.getMsgKey()});
          }

          return lThisProtocolControllerCOP;
        }
        
        // No protocol controller of the host is attached to this IO group yet, so create one.
        
        lInParams.add(new CIMProperty("Ports",
                                      new CIMValue(new String[]{lIOGroupCOP.toString()},
                                                   CIMDataType.getPredefinedType(29))));
        
        lInParams.add(new CIMProperty("Protocol",
                                      new CIMValue(new Integer(2),
                                                   CIMDataType.getPredefinedType(3))));
        
        // Identity is the host's path. Ports is the IO group's path as text, so the new controller
        // belongs to the IO group that holds the volume.
        lInParams.add(new CIMProperty("Identity",
                                      new CIMValue(pHostCOP,
                                                   CIMDataType.getPredefinedType(41))));
        
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
          logArray(BaseCimService.getAdditionalInfo(pControllerConfigCOP.toString() + "::CreateProtocolControllerWithPorts",lInParams,null));
        }
        
        logHelper.logTrace( 4L,
                            8, 
                            new Object []{this,
                                          "createProtocolControllerWithPorts",
                                          "Calling invokeMethod(" + pControllerConfigCOP.toString() +
                                          ", CreateProtocolControllerWithPorts, " +
                                          "InParams: " + cimParamsToString(lInParams) +
                                          "OutParams: )"});
        
        // The method goes to the controller configuration path supplied by the caller. Output
        // arguments land in lOutParams.
        CIMValue lMethodRetVal = pCIMClient.invokeMethod(pControllerConfigCOP
                                                       ,"CreateProtocolControllerWithPorts"
                                                       ,lInParams
                                                       ,lOutParams);
        
        String lResultReturnValue = (String)lMethodRetVal.getValue();
        
        logHelper.logTrace( 4L,
                            8, 
                            new Object []{this,
                                          "createProtocolControllerWithPorts",
                                          "Call invokeMethod(" + pControllerConfigCOP.toString() +
                                          ", CreateProtocolControllerWithPorts, " +
                                          "InParams: " + cimParamsToString(lInParams) +
                                          "OutParams: " + cimParamsToString(lOutParams) +
                                          ") returned CIMValue: " + lResultReturnValue});
        
        // Any return code other than "0" sets HWN021514E on the caller's result and returns null.
        if(!lResultReturnValue.equals("0"))
        {
          pResult.setMsgKey("HWN021514E");
          pResult.setInserts(new String[]{"SVCStorageConfigurationService.createProtocolControllerWithPorts"
                                             ,mEJBPK
                                             ,lResultReturnValue});
          pResult.setAdditionalInfo(new String[]{"CreateProtocolControllerWithPorts"
                                                ,mEJBPK
                                                ,lResultReturnValue});
          
          logHelper.logMessage(4L,
                               5,
                               pResult.getMsgKey(),
                               pResult.getInserts());
          
          if (logMachine.getDMTraceLogger().isLoggable(4L))
              logHelper.logTrace( 4L,
                                  2,
                                  new Object[] { this,
                                                 "createProtocolControllerWithPorts",
                                                 "Result: "+pResult.getMsgKey()});
          return null;
        }      
        
        // Takes the "ProtocolController" output. If several match, the last one wins. If none
        // matches, null is returned with pResult unchanged.
        for(int i=0;i<lOutParams.size();i++)
        {
          CIMProperty lTempProperty = (CIMProperty)lOutParams.get(i);
          if(lTempProperty.getName().compareTo("ProtocolController")==0)
          {
            lProtocolControllerCOP = (CIMObjectPath)(lTempProperty.getValue().getValue());
          }
        }
        
        return lProtocolControllerCOP;
      }
      
      logHelper.logTrace( 4L,
                          8, 
                          new Object []{this,
                                        "createProtocolControllerWithPorts",
                                        "Call associatorNames(" + pVolumeCOP.toString() +
                                        ", IBMTSSVC_SystemVolume, IBMTSSVC_IOGroup, " +
                                        "null,null) " +
                                        "returned no elements"});
      
      logHelper.logTrace( 8L,
                          3,
                          new String[]{"SVCStorageConfigurationService.createProtocolControllerWithPorts(): Call associatorNames(" +
                                       pVolumeCOP.toString() +
                                       ", IBMTSSVC_SystemVolume, IBMTSSVC_IOGroup, " +
                                       "null,null) returned no elements"});
      
      // With no IO group for the volume, the error names the CIMOM as host:port, read from the
      // client's namespace. For example, host h and port 5989 give "h:5989".
      CIMNameSpace lNameSpace = pCIMClient.getNameSpace();
      pResult.setMsgKey("HWN021529E");
      pResult.setInserts(new String[]{lNameSpace.getHost() + ":" + lNameSpace.getPort()});
      return null;
    }
    catch(CIMException lCIMException)
    {
      // CIMExceptions from the association queries, from the lookup of an existing controller, or
      // from the creation call all map to HWN021515E and a null return.
      pResult.setMsgKey("HWN021515E");
      pResult.setInserts(new String[]{"SVCStorageConfigurationService.createProtocolControllerWithPorts"
                                     ,mEJBPK
                                     ,lCIMException.toString()});
      pResult.setAdditionalInfo(new String[]{"CreateProtocolControllerWithPorts"
                                            ,mEJBPK
                                            ,lCIMException.toString()});
      logHelper.logMessage(4L,
                           5,
                           pResult.getMsgKey(),
                           pResult.getInserts());
      
      if (logMachine.getDMTraceLogger().isLoggable(4L))
          logHelper.logTrace( 4L,
                              2,
                              new Object[] { this,
                                             "createProtocolControllerWithPorts",
                                             "Result: "+pResult.getMsgKey()});
    
      return null;
    }
  }
  

  /**
   * Walks host, then privileges, then authorized SCSI protocol controllers, then IO groups. It
   * returns the first controller with an IO group equal to pIOGroupCOP. Privileges come from a
   * HashSet whose iteration order is unspecified, so when several controllers qualify, which one
   * is returned is not fixed. CIMExceptions propagate to the caller.
   */
  private CIMObjectPath findControllerForHost (CIMObjectPath pHostCOP, CIMObjectPath pIOGroupCOP) throws CIMException {
    
    if (logMachine.getDMTraceLogger().isLoggable(4L))
    {
      logHelper.logTrace( 4L,
                          1,
                          new Object[] { this,
                                         "findControllerHost",
                                         "pHostCOP: "+pHostCOP.toString(),
                                         "pIOGroupCOP: "+pIOGroupCOP});
    }
    
    Set privileges = getPrivilegesForHost(pHostCOP);
    // A host with no privileges cannot have an authorized controller, so the search stops before
    // any further association query.
    if (privileges.size() == 0)
    {
      return null;
    }
    
    Iterator privilegesIter = privileges.iterator();
    while (privilegesIter.hasNext())
    {
      CIMObjectPath privilegeCOP = (CIMObjectPath)privilegesIter.next();
      logHelper.logTrace( 4L,
          8, 
          new Object []{this,
                        "findControllerForHost", 
                        "Calling associatorNames(" + privilegeCOP.toString() +
      ", CIM_AuthorizedTarget, CIM_SCSIProtocolController, " +
      "Privilege, TargetElement)"});
      
      // Starts from the privilege (role Privilege) and follows CIM_AuthorizedTarget to the target
      // side (role TargetElement), keeping only CIM_SCSIProtocolController results.
      Enumeration protocolControllers     = cimClient.associatorNames( privilegeCOP
          , "CIM_AuthorizedTarget"
          , "CIM_SCSIProtocolController"
          , "Privilege"
          , "TargetElement");   
      if (protocolControllers.hasMoreElements())
      {
        logHelper.logTrace( 4L,
            8, 
            new Object []{this,
                              "findControllerForHost", 
                              "Call associatorNames(" + privilegeCOP.toString() +
            ", CIM_AuthorizedTarget, CIM_SCSIProtocolController, " +
            "Privilege, TargetElement) " +
            "returned at least one element"});
        
        while(protocolControllers.hasMoreElements()) {
          CIMObjectPath protocolControllerCOP = (CIMObjectPath)protocolControllers.nextElement();

          logHelper.logTrace( 4L,
              8, 
              new Object []{this,
                                "findControllerForHost", 
                                "Calling associatorNames(" + protocolControllerCOP.toString() +
              ", IBMTSSVC_SystemController, IBMTSSVC_IOGroup, " +
              "PartComponent, GroupComponent)"});
          
          // Finds which IBMTSSVC_IOGroup owns the controller, going from the part side to the
          // group side of IBMTSSVC_SystemController.
          Enumeration ioGroups =  cimClient.associatorNames( protocolControllerCOP
                                                           , "IBMTSSVC_SystemController"
                                                           , "IBMTSSVC_IOGroup"
                                                           , "PartComponent"
                                                           , "GroupComponent");
          if (ioGroups.hasMoreElements())
          {
            logHelper.logTrace( 4L,
                                8, 
                                new Object []{this,
                                              "findControllerForHost", 
                                              "Call associatorNames(" + protocolControllerCOP.toString() +
                                              ", IBMTSSVC_SystemController, IBMTSSVC_IOGroup, " +
                                              "PartComponent, GroupComponent) " +
                                              "returned at least one element"});
            while (ioGroups.hasMoreElements())
            {
              CIMObjectPath ioGroupCOP = (CIMObjectPath)ioGroups.nextElement();
              // Unlike getController, this match uses CIMObjectPath.equals, not a comparison of
              // string forms.
              if (ioGroupCOP.equals(pIOGroupCOP))
              {
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                  logHelper.logTrace( 4L,
                                      2,
                                      new Object[] { this,
                                                     "findControllerHost",
                                                     "pHostCOP: "+pHostCOP.toString(),
                                                     "pIOGroupCOP: "+pIOGroupCOP,
                                                     "Found suitable controller: "+protocolControllerCOP});
                }
                return protocolControllerCOP;
              }
            }
          }
          else
          {
            logHelper.logTrace( 4L,
                                8, 
                                new Object []{this,
                                              "findControllerForHost", 
                                              "Call associatorNames(" + protocolControllerCOP.toString() +
                                              ", IBMTSSVC_SystemController, IBMTSSVC_IOGroup, " +
                                              "PartComponent, GroupComponent) " +
                                              "returned no elements"});
          }
        }
      }
      else
      {
        logHelper.logTrace( 4L,
            8, 
            new Object []{this,
                              "findControllerForHost", 
                              "Call associatorNames(" + privilegeCOP.toString() +
            ", CIM_AuthorizedTarget, CIM_SCSIProtocolController, " +
            "AuthorizedPrivilege, TargetElement) " +
          "returned no elements"});
      }
    }
    
    if (logMachine.getDMTraceLogger().isLoggable(4L))
    {
      logHelper.logTrace( 4L,
                          2,
                          new Object[] { this,
                                         "findControllerHost",
                                         "pHostCOP: "+pHostCOP.toString(),
                                         "pIOGroupCOP: "+pIOGroupCOP,
                                         "No suitable controller found."});
    }
    // Reached when no privilege leads to a controller in the requested IO group. The caller then
    // creates a new controller.
    return null;
  }
  
  
  /**
   * Collects the privileges of the host reached through IBMTSSVC_AuthorizedCollection, going from
   * the PrivilegedElement side to the Privilege side. It returns an empty set when there are none
   * and never returns null. CIMExceptions from the query propagate.
   */
  private Set getPrivilegesForHost (CIMObjectPath pHostCOP) throws CIMException {
    // get the privileges associated with the host.
    if (logMachine.getDMTraceLogger().isLoggable(4L))
    {
      logHelper.logTrace( 4L,
                          1,
                          new Object[] { this,
                                         "getPrivilegesForHost",
                                         "pHostCOP: "+pHostCOP.toString()});
    }
    // The HashSet carries the paths to findControllerForHost. Its iteration order is unspecified.
    Set privilegesForHost = new HashSet();
    
    logHelper.logTrace( 4L,
        8, 
        new Object []{this,
                          "getPrivilegesForHost", 
                          "Calling associatorNames(" + pHostCOP.toString() +
        ", IBMTSSVC_AuthorizedCollection, IBMTSSVC_Privilege, " +
        "PrivilegedElement, Privilege) "});  
    
    Enumeration authorizedPrivileges = cimClient.associatorNames( pHostCOP
                                                                , "IBMTSSVC_AuthorizedCollection"
                                                                , "IBMTSSVC_Privilege"
                                                                , "PrivilegedElement"
                                                                , "Privilege");
     
    if (authorizedPrivileges.hasMoreElements())
    {
      logHelper.logTrace( 4L,
                          8, 
                          new Object []{this,
                                        "getPrivilegesForHost", 
                                        "Call associatorNames(" + pHostCOP.toString() +
                                        ", IBMTSSVC_AuthorizedCollection, IBMTSSVC_Privilege, " +
                                        "PrivilegedElement, Privilege)  " +
                                        "returned at least one element"});
      // Every returned path is cast to CIMObjectPath before it is added, so a non-path element
      // would raise ClassCastException.
      while (authorizedPrivileges.hasMoreElements())
      {
        privilegesForHost.add((CIMObjectPath)authorizedPrivileges.nextElement());
      }
    }
    else
    {
      logHelper.logTrace( 4L,
                          8, 
                          new Object []{this,
                                        "getPrivilegesForHost", 
                                        "Call associatorNames(" + pHostCOP.toString() +
                                        ", IBMTSSVC_AuthorizedCollection, IBMTSSVC_Privilege, " +
                                        "PrivilegedElement, AuthorizedPrivilege)  " +
                                        "returned no elements"});
    }
    if (logMachine.getDMTraceLogger().isLoggable(4L))
    {
      logHelper.logTrace( 4L,
                          2,
                          new Object[] { this,
                                         "getPrivilegesForHost",
                                         "pHostCOP: "+pHostCOP.toString(),
                                         "Found privileges: "+privilegesForHost.size()});
    }
    
    return privilegesForHost;
  }

  
  /**
   * Forwards to the superclass with null in place of pOSType, so the OS type given by a caller has
   * no effect on this controller.
   */
  protected CIMObjectPath createHWID(CIMClient     pCIMClient
                                    ,CIMObjectPath pHBACOP
                                    ,String        pRegisteredName
                                    ,String        pOSType
                                    ,CmdResultExt  pResult )
  {
    return super.createHWID(pCIMClient,pHBACOP,pRegisteredName, null, pResult);
  }
  
  protected CIMObjectPath createHost( CIMClient     pCIMClient
                                     ,CIMObjectPath pHBACOP
                                     ,String        lHardwareIDs[]
                                     ,int           pPortType
                                     ,String        pRegisteredName
                                     ,CmdResultExt  pResult )
  {
    // Builds the host name passed to the superclass. The original pRegisteredName is not modified.
    String lHostName = pRegisteredName;
    // Host names must not start with a digit
    if (Character.isDigit(lHostName.charAt(0)))
    {
      // For example, "1host" becomes "V1host", while "host1" is passed unchanged. An empty name
      // throws StringIndexOutOfBoundsException at charAt(0), and a null name throws
      // NullPointerException. Neither is caught here.
      lHostName = "V"+pRegisteredName;
    }
    return super.createHost(pCIMClient, pHBACOP, lHardwareIDs, pPortType, lHostName, pResult);
  }
    
  
  /**
   * Groups the given hardware IDs into one collection with CreateHardwareIDCollection and returns
   * the "Collection" output path, or null on failure. The call goes through the shared cimClient
   * field, which must be open.
   */
  protected CIMObjectPath
    createHost( CIMClient     pCIMClient
               ,CIMObjectPath pStorageConfigurationCOP
               ,String        pHardwareIDs[]
               ,int           pPortType
               ,CmdResultExt  pResult)
   {
     try
     {
       CIMObjectPath lHardwareIDCollectionCOP = null;
       
       /****************************************
       // Calling CreateHardwareIDCollection
       ****************************************/
       Vector lInParams  = new Vector();
       Vector lOutParams = new Vector();

       // The whole pHardwareIDs array is sent as a single array-typed argument named HardwareIDs.
       lInParams.add(new CIMProperty("HardwareIDs",
                                     new CIMValue(pHardwareIDs,
                                     CIMDataType.getPredefinedType(29))));
       
       if (logMachine.getDMTraceLogger().isLoggable(4L))
       {
         logArray(BaseCimService.getAdditionalInfo(pStorageConfigurationCOP.toString() + "::CreateHardwareIDCollection",lInParams,null));
       }
       
       logHelper.logTrace( 4L,
                           8, 
                           new Object []{this,
                                         "createHost", 
                                         "Calling invokeMethod(" + pStorageConfigurationCOP.toString() +
                                         ", CreateHardwareIDCollection, " +
                                         "InParams: " + cimParamsToString(lInParams) +
                                         "OutParams: )"});
       // The call is sent to pStorageConfigurationCOP. Its output arguments are scanned below for
       // "Collection".
       CIMValue lMethodRetVal = cimClient.invokeMethod(pStorageConfigurationCOP,
                                                       "CreateHardwareIDCollection",
                                                       lInParams,
                                                       lOutParams);
       
       String lResultValue = (String)lMethodRetVal.getValue();
       
       logHelper.logTrace( 4L,
                           8, 
                           new Object []{this,
                                         "createHost", 
                                         "Call invokeMethod(" + pStorageConfigurationCOP.toString() +
                                         ", CreateHardwareIDCollection, " +
                                         "InParams: " + cimParamsToString(lInParams) +
                                         "OutParams: " + cimParamsToString(lOutParams) +
                                         ") returned CIMValue: " + lResultValue});
       
       // A non-"0" code sets HWN021514E on the caller's result and returns null.
       if (!lResultValue.equals("0"))
       {
         pResult.setMsgKey("HWN021514E");
         pResult.setInserts(new String[]{"SVCStorageConfigurationService.CreateProtocolControllerWithPorts"
                                            ,mEJBPK
                                            ,lResultValue});
         pResult.setAdditionalInfo(new String[]{"CreateProtocolControllerWithPorts"
                                               ,mEJBPK
                                               ,lResultValue});
         logHelper.logMessage(4L,
                              5,
                              pResult.getMsgKey(),
                              pResult.getInserts());
         
         if (logMachine.getDMTraceLogger().isLoggable(4L))
             logHelper.logTrace( 4L,
                                 2,
                                 new Object[] { this,
                                                "mapVDiskToHost",
                                                "Result: "+pResult.getMsgKey()});
         return null;
       }
       
       // If several outputs are named "Collection", the last one wins. If none is, the method
       // returns null without setting an error.
       for(int i=0; i<lOutParams.size(); i++)
       {
         CIMProperty lTempProperty = (CIMProperty)lOutParams.get(i);
         if(lTempProperty.getName().compareTo("Collection")==0)
         {
           lHardwareIDCollectionCOP = (CIMObjectPath)(lTempProperty.getValue().getValue());                                   
         }
       }
       
       return lHardwareIDCollectionCOP;
     }
     catch(CIMException lCIMException)
     {
       // CIM failures set HWN021515E with the exception text and return null.
       pResult.setMsgKey("HWN021515E");
       pResult.setInserts(new String[]{"SVCStorageConfigurationService.CreateProtocolControllerWithPorts"
                                      ,mEJBPK
                                      ,lCIMException.toString()});
       pResult.setAdditionalInfo(new String[]{"CreateProtocolControllerWithPorts"
                                             ,mEJBPK
                                             ,lCIMException.toString()});
       logHelper.logMessage(4L,
                            5,
                            pResult.getMsgKey(),
                            pResult.getInserts());
       
       if (logMachine.getDMTraceLogger().isLoggable(4L))
           logHelper.logTrace( 4L,
                               2,
                               new Object[] { this,
                                              "mapVDiskToHost",
                                              "Result: "+pResult.getMsgKey()});
       return null;
     }   
   }
   
   
   /**
    * Returns the device number from the CIM_ProtocolControllerForUnit association instance that is
    * referenced both by the protocol controller (as Dependent) and by one of pPortRefs (as
    * Antecedent). It returns "" when no such instance exists or a CIMException occurs. Elements of
    * pPortRefs must be CIMObjectPath objects. Other exceptions are not caught.
    */
   protected String getLUN( CIMObjectPath pProtocolControllerCOP
                           ,Vector        pPortRefs
                           ,CmdResultExt  pResult )
   {
     String          lReturnValue              = null;
     CIMInstance     lInstance                 = null;
     
     /****************************************
     // Iterate through all ProtocolControllerForUnit
     // references of the volume and find one
     // that is also referenced by any of the
     // input ports
     ****************************************/
     try
     {
       boolean lFound = false;
       
       logHelper.logTrace( 4L,
                           8, 
                           new Object []{this,
                                         "getLUN", 
                                         "Calling referenceNames(" + pProtocolControllerCOP.toString() +
                                         ", CIM_ProtocolControllerForUnit, Dependent) "});
       
       // Lists the association instances in which the controller plays the Dependent role. Each
       // one is then tested against the ports.
       Enumeration findDuplicateController = cimClient.referenceNames(pProtocolControllerCOP,
                                                                      "CIM_ProtocolControllerForUnit",
                                                                      "Dependent");
       
       if(findDuplicateController.hasMoreElements())
       {
         logHelper.logTrace( 4L,
                             8, 
                             new Object []{this,
                                           "getLUN", 
                                           "Call referenceNames(" + pProtocolControllerCOP.toString() +
                                           ", CIM_ProtocolControllerForUnit, Dependent) " +
                                           "returned at least one element"});
       }
       else
       {                                  
         logHelper.logTrace( 4L,
                             8, 
                             new Object []{this,
                                           "getLUN", 
                                           "Call referenceNames(" + pProtocolControllerCOP.toString() +
                                           ", CIM_ProtocolControllerForUnit, Dependent) " +
                                           "returned no elements"});
       }
                                       
       // Example: the controller's references are R1 and R2, and port P1's references are R2 and
       // R3. R1 finds no match, so the search moves on. R2 matches P1, and R2's DeviceNumber is
       // returned.
       while(findDuplicateController.hasMoreElements())
       {
         // Resets the flag for each association instance, so a match found for an earlier instance
         // cannot carry over.
         lFound = false;
         CIMObjectPath lCurrentProtocolControllerForUnit = (CIMObjectPath)findDuplicateController.nextElement();
         for(int j=0; j<pPortRefs.size(); j++)
         {
           CIMObjectPath lPortReference = (CIMObjectPath)pPortRefs.elementAt(j);
           
           logHelper.logTrace( 4L,
                               8, 
                               new Object []{this,
                                             "getLUN", 
                                             "Calling referenceNames(" + lPortReference.toString() +
                                             ", CIM_ProtocolControllerForUnit, Antecedent) "});
           
           // Lists the association instances in which this port plays the Antecedent role. This
           // query is repeated for every pairing of port and controller reference.
           Enumeration findPort = cimClient.referenceNames(lPortReference,
                                                           "CIM_ProtocolControllerForUnit",
                                                           "Antecedent");

           if(findPort.hasMoreElements()) 
           {
             logHelper.logTrace( 4L,
                                 8, 
                                 new Object []{this,
                                               "getLUN", 
                                               "Call referenceNames(" + lPortReference.toString() +
                                               ", CIM_ProtocolControllerForUnit, Antecedent) " +
                                               "returned at least one element"});
           }
           else
           {                                  
             logHelper.logTrace( 4L,
                                 8, 
                                 new Object []{this,
                                               "getLUN", 
                                               "Call referenceNames(" + lPortReference.toString() +
                                               ", CIM_ProtocolControllerForUnit, Antecedent) " +
                                               "returned no elements"});
             
           }
           
           while(findPort.hasMoreElements())
           {
             CIMObjectPath lActual = (CIMObjectPath)findPort.nextElement();
             
             // Two references are treated as the same association instance when their path strings
             // match, ignoring case.
             if(lActual.toString().equalsIgnoreCase(lCurrentProtocolControllerForUnit.toString()))
             {
               lFound = true;
               break;
             }
           }
           
           // Stops scanning the remaining ports once one shares the current association instance.
           if(lFound)
           {
             break;
           }
         }
         
         if(lFound)
         {
           /*******************************
           * Get the LUN number
           *******************************/
           logHelper.logTrace( 4L,
                               8, 
                               new Object []{this,
                                             "createOrModifyElementFromStoragePool", 
                                             "Calling getInstance(" + lCurrentProtocolControllerForUnit.toString() + ", false)"});
           
           // Reads the matched association instance to get its DeviceNumber property.
           lInstance = cimClient.getInstance(lCurrentProtocolControllerForUnit,false);
           
           logHelper.logTrace( 4L,
                               8, 
                               new Object []{this,
                                             "createOrModifyElementFromStoragePool", 
                                             "Call getInstance(" + lCurrentProtocolControllerForUnit.toString() + ", false) " +
                                             "returned: " + lInstance.toString()});
           // DeviceNumber is read as a String. The break then stops at the first matching
           // association instance.
           lReturnValue = (String)lInstance.getProperty("DeviceNumber").getValue().getValue();
           break;
         }
       }
     }
     catch(CIMException lCIMException)
     {
       // A CIM failure records HWN021515E with the exception text. It then falls through to the
       // empty-string return rather than returning null.
       pResult.setMsgKey("HWN021515E");
       pResult.setInserts(new String[] { "getLUN", 
                                         mEJBPK,
                                         lCIMException.toString()});
       
       pResult.setAdditionalInfo(new String[] { "getLUN", 
                                                pProtocolControllerCOP.toString(),
                                                lCIMException.toString() });
       
       logHelper.logMessage(4L,
                            5,
                            pResult.getMsgKey(),
                            pResult.getInserts());
       
       if (logMachine.getDMTraceLogger().isLoggable(8L))
       {
         logHelper.logTrace( 8L,
                             3,
                             new Object[] { lCIMException });
       }
     }
     
     // Callers receive "" rather than null both when nothing matches and when the query failed.
     // Only pResult tells the two cases apart.
     if(lReturnValue == null)
     {
       lReturnValue = "";
       logHelper.logTrace( 4L,
                           8, 
                           new Object []{this,
                                         "getLUN",
                                         "Unable to retrieve LUN. Check Logs for CIMExceptions " +
                                         "and instances of \"CIM_ProtocolControllerForUnit\" " +
                                         "for \"deviceNumber\" value on CIMOM. "});
     }
     
     return lReturnValue;
   }
   

   /**
    * Accepts every host type value.
    *
    * @param  pValue The type to be checked
    * @return Always true
    */
   protected Boolean
     isValidHostType(int    pValue,
                     CmdResultExt pResult)
   {
     if (logMachine.getDMTraceLogger().isLoggable(4L))
     {
       logHelper.logTrace( 4L,
                           1,
                           new Object[] { this,
                                          "isValidHostType",
                                          new Integer(pValue),
                                          pResult});
     }
     
     // pValue and pResult are used only in the entry trace. pResult is never modified.
     Boolean lThisReturnValue = new Boolean(true);
     
     if (logMachine.getDMTraceLogger().isLoggable(4L))
       logHelper.logTrace( 4L,
                           2,
                           new Object[] {this,
                                         "isValidHostType",
                                         "Result: "+lThisReturnValue});
     
     return lThisReturnValue;
   }

   /**
    * Reports whether pVirtualDiskCOP is mapped to the host identified by hostKey. It returns TRUE
    * or FALSE, or null when an exception occurs. When this controller's host information is
    * complete, it answers from the cached volume-centric host table. Otherwise it asks the
    * superclass with pHBACOP.
    */
   protected Boolean mappedToVolume(CIMObjectPath    pHBACOP
                                   ,CIMObjectPath    pVirtualDiskCOP
                                   ,CmdResultExt     pResult,
                                    String hostKey)
   {
     logHelper.logTrace(4L, 1,
       new Object[] {this, "SVCStorageConfigurationService.mappedToVolume",pHBACOP, pVirtualDiskCOP, pResult, hostKey});

     Boolean returnValue = null;
          
     try {
       // The cached table can be trusted only after host information collection has completed.
       // Until then the superclass query is used, with a fresh empty Vector as its third argument.
       if(!((DMReferenceLocalHome)getHome("DMReference")).findByPrimaryKey(mEJBPK).isHostInfoCollectionComplete()){
         return super.mappedToVolume(pHBACOP, pVirtualDiskCOP, new Vector(), pResult);
       }
       
       // Converts the volume's CIM path into its DM primary key. That key is the one the host info
       // table is organized by.
       String dmPK = ((BaseEntityLocalHome)getHome("BaseEntity")).findByCIMObjectPath(pVirtualDiskCOP.toString())
                     .getDmPrimaryKey();
     
       // Requests host information for a single volume key. The outer table is keyed by volume
       // key, and each value is a nested table whose keys are compared with hostKey.
       Hashtable basicVdiskHostMappingsTable = 
         ((DMHostInfoLocalHome)getHome("DMHostInfo")).getVolumeCentricHostInfo((new String []{dmPK}), null);
       
       // An empty table means no host mappings are recorded for the volume, so the answer is
       // false.
       if(basicVdiskHostMappingsTable.isEmpty() && !basicVdiskHostMappingsTable.containsKey(dmPK))
       {
         returnValue = new Boolean(false);
       }
       else
       {
         // The nested table for this volume is tested with containsKey(hostKey). A present key
         // yields TRUE and an absent key yields FALSE.
         Hashtable vDiskMappings =  (Hashtable)basicVdiskHostMappingsTable.get(dmPK);
         
         if(vDiskMappings.containsKey(hostKey))
         {
           returnValue = new Boolean(true);
         }
         else
         {
           returnValue = new Boolean(false);
         }
       }
     }   
     catch (Exception ex){
       // On any failure the result ends with key HWN021503E and additional info [message,
       // toString]. The second setAdditionalInfo replaces the first. The method returns null, a
       // third state separate from FALSE.
       pResult.setMsgKey("HWN021503E");
       pResult.setAdditionalInfo(new String[]{ex.toString()});
       logHelper.logTrace(8L, 3,new Object[] {ex});
       logHelper.logTrace(4L, 8,
         new Object[] {this, "ESSStorageConfigurationService.mappedToVolume","Exception Thrown"});
       pResult.setMsgKey("HWN021503E");
       pResult.setAdditionalInfo(new String[]{ex.getMessage(), ex.toString()});
       return null;
     }
     return returnValue;
   }
}
