package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers for arrays, array sites, DDMs and extent pools, built on the NI services and the
 * configuration advisor of each ESS. Query failures are passed to LogUtilities.throwError as
 * ConsoleException.
 */
public class ArraysUtilities
{
/*********************************************************************************
 * Gets all the array sites for the selected ess.
 * @param domainManager EssDomainManager object
 * @param essID NIESSID of the targeted ess
 * @return List of arraysites
 * @throws ConsoleException
 *****************************************************************************{*/
  public static  List getAllArraySites(EssDomainManager domainManager, 
                                       NIESSID essID)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getAllArraySites()", String.valueOf(essID));//$NON-NLS-1$
    
    List arraySites = new Vector();

    try
    {
      NIConfigQueryResult result = domainManager.getNIServices(essID).
                                   getLogicalConfigurationService().getArraySites(essID);
      // The else pairs with isSuccessful, not the null check. A null result skips both branches
      // and the empty Vector is returned.
      if(null!=result)
      if(result.isSuccessful())
      {
        arraySites = result.getResourceList();
      }  
      else
      {
        LogUtilities.throwError("ArrayUtilities", //$NON-NLS-1$
                                "getAllArraySites ", //$NON-NLS-1$
                                new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION
                                                   , String.valueOf(result.getCode())));
      }
    }  
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArrayUtilities","createCells ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }  
    
    LogUtilities.logExit("ArrayUtilities", "getAllArraySites()", String.valueOf(arraySites)); //$NON-NLS-1$ //$NON-NLS-2$

    return arraySites;
  }

  
  /*******************************************************************************************
   * Returns all arrays
   * @param domainManager EssDomainManager object
   * @param essID NIESSID of the targeted ess
   * @return List of NIArrays
   * @throws ConsoleException
   *****************************************************************************************{*/

  public static  List getAllArrays(EssDomainManager domainManager, NIESSID essID)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArraysUtilities", "getAllArrays()", String.valueOf(essID));//$NON-NLS-1$
    NILogicalConfigurationService service = domainManager.getNIServices(essID).getLogicalConfigurationService();
    
    List arraysList = new Vector();
   
  
    try 
    { 
      NIConfigQueryResult result = service.getArrays(essID);
      // As in getAllArraySites, a null result falls through and the empty Vector is returned.
      if(null!=result)
        if(result.isSuccessful())
        {
          arraysList = result.getResourceList();
        }
        else
        {
          LogUtilities.throwError("ArraysUtilities", "", //$NON-NLS-1$ //$NON-NLS-2$
                                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),
                                                                                         "Query Arrays")); //$NON-NLS-1$
        }
      }
      catch(NIServerException ex)
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                "getAllArrays ()", //$NON-NLS-1$
                                EssUtilities.createConsoleExceptionfromNIServerException(ex));
      } 
    LogUtilities.logExit("ArraysUtilities", "getAllArrays()", String.valueOf(arraysList)); //$NON-NLS-1$ //$NON-NLS-2$
    
    return arraysList;
  }

  
  /*****************************************************************************************
   * Gets all the storage device fru's for the selected ess.
   * @param domainManager EssDomainManager object
   * @param essID NIESSID of the targeted ess
   * @return List of storage device fru's
   * @throws ConsoleException
   ****************************************************************************************/
  public static  List getAllStorageDeviceFRUs(EssDomainManager domainManager, 
                                              NIESSID essID)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getAllStorageDeviceFRUs", String.valueOf(essID));//$NON-NLS-1$
    
    List ddms = new Vector();

    try
    {
      NIConfigQueryResult result = domainManager.getNIServices(essID).
                                   getPhysicalConfigurationService().
                                   getStorageDeviceFRUs(essID);
      LogUtilities.log("ArrayUtilities", "psConfigurationService =>>", //$NON-NLS-1$ //$NON-NLS-2$
                       " getStorageDeviceFRUs"); //$NON-NLS-1$
                           
      // As in getAllArraySites, a null result falls through and the empty Vector is returned.
      if(null!=result)                               
        if(result.isSuccessful())
        {
          ddms = result.getResourceList();
        }
        else
        {
          LogUtilities.throwError("ArrayUtilities", //$NON-NLS-1$
                                  "getAllStorageDeviceFRUs ", //$NON-NLS-1$
                                  new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION
                                                     , String.valueOf(result.getCode())));
        }
    }  
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArrayUtilities","getAllStorageDeviceFRUs ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$
    }  
    
    LogUtilities.logExit("ArrayUtilities", "getAllStorageDeviceFRUs()", (essID+" "+ddms)); //$NON-NLS-1$ //$NON-NLS-2$
    
    return ddms;
  }


 /*********************************************************************************
  * Gets the NIArrays corresponding to the array ids.
  * @param NIArrayID[]
  * @return NIArray[]
  * @throws ConsoleException
  *******************************************************************************{*/

  public static NIArray[] getArrayByID(EssDomainManager domainManager, 
                                       NIESSID essID, 
                                       NIArrayID[] arrayID)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getArrayByID ()", String.valueOf(arrayID)); //$NON-NLS-1$ //$NON-NLS-2$
    NIArray[] array=null;
   
   
    NILogicalConfigurationService lService = domainManager.getNIServices(essID).
                                             getLogicalConfigurationService();
    try 
    {
      NIConfigQueryResult result = lService.getArrays(arrayID);
      if(result.isSuccessful())
      { 
        // toArray with an NIArray[0] argument yields an array of runtime type NIArray[], which
        // makes the cast valid.
        array = (NIArray[])result.getResourceList().toArray(new NIArray[0]);
      }
      else
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                "getArrayByID ", //$NON-NLS-1$
                                new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION
                                                   , String.valueOf(result.getCode())));
      }
    } 
    catch(NIServerException serverException)
    {
      LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                              "getArrayByID ", //$NON-NLS-1$
                              EssUtilities.createConsoleExceptionfromNIServerException(serverException));
    }
    
    LogUtilities.logExit("ArrayUtilities", "getArrayByID", String.valueOf(arrayID)); //$NON-NLS-1$ //$NON-NLS-2$
  
    return array;
  }

  
  /**************************************************************************************************
   * Gets the DDM's of an array.
   * @param NIESSID.
   * @param NIArray
   * @return NIStorageDeviceFRU[]
   * @throws ConsoleException
   ******************************************************************************************************/
  public static  NIStorageDeviceFRU[] getArrayDDMS(EssDomainManager domainManager, 
                                                   NIESSID essID, 
                                                   NIArray array)
    throws ConsoleException
  {
    // Fetches every DDM of the ESS and keeps those on the array's sites. The result keeps the
    // order of the full DDM list.
    LogUtilities.logEntry("ArraysUtilities", "getArrayDDMS (EssDomainManager,NIESSID,NIArray) ", String.valueOf(array)); //$NON-NLS-1$ //$NON-NLS-2$
    NIPhysicalConfigurationService pService = domainManager.getNIServices(essID).
                                             getPhysicalConfigurationService();
    NIStorageDeviceFRU[] allDdms=null;

    try
    {
      NIConfigQueryResult result = pService.getStorageDeviceFRUs(essID);
      if(result.isSuccessful())
      {
        allDdms = (NIStorageDeviceFRU[])result.getResourceList().toArray(new NIStorageDeviceFRU[0]);
      }
      else
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                "getArrayDDMS ", //$NON-NLS-1$
                                new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION
                                                   , String.valueOf(result.getCode())));
      }
    } 
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArraysUtilities","getArrayDDMS ", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    Vector ddms = new Vector();
    
    
    for(int index=0; index< allDdms.length; index++)
    {  
      // An array can span two array sites. When a second, non-null site is present, DDMs on either
      // site are kept; otherwise only site 0 is matched. Example: with sites S1 and S2, a DDM on
      // S2 is kept; with only S1 it is dropped.
      if(1 < array.getArraySites().length && null != array.getArraySites()[1])
      {
        if(allDdms[index].getArraySite().equals(array.getArraySites()[0]) || 
           allDdms[index].getArraySite().equals(array.getArraySites()[1]) )
        {
          LogUtilities.log("ArraysUtilities", //$NON-NLS-1$
                           "getArrayDDMS", //$NON-NLS-1$
                           "DDM ["+index+"]"+ //$NON-NLS-1$ //$NON-NLS-2$
                           ":"+ //$NON-NLS-1$
                           String.valueOf(allDdms[index])); 

          ddms.add(allDdms[index]);
        }        
      }
      else if((allDdms[index].getArraySite()).equals((array.getArraySites()[0])))
      {
        LogUtilities.log("ArraysUtilities", //$NON-NLS-1$
                         "getArrayDDMS", //$NON-NLS-1$
                         "DDM ["+index+"]"+ //$NON-NLS-1$ //$NON-NLS-2$
                         ":"+ //$NON-NLS-1$
                         String.valueOf(allDdms[index])); 
        ddms.add(allDdms[index]);
      }
    }
    
    LogUtilities.logExit("ArraysUtilities", "getArrayDDMS (EssDomainManager,NIESSID,NIArray) ", ""); //$NON-NLS-1$ //$NON-NLS-2$
    // An empty array is returned when no DDM matches.
    return (NIStorageDeviceFRU[])ddms.toArray(new NIStorageDeviceFRU[0]);
  }
  
  /*****************************************************************************************
   * Builds the state text of the DDMs of an array: the normal label if all DDMs are
   * normal, otherwise the serial number and state of each DDM.
   * 
   * @param NIArray
   * @return String
   * @throws ConsoleException
   *****************************************************************************************/
  public static  String getArrayDDMState(EssDomainManager domainManager, 
                                         NIESSID essID, 
                                         NIArray array,
                                         NIStorageDeviceFRU[] ddms,
                                         ConsoleResource consoleResource)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArraysUtilities", "getArrayDDMState (EssDomainManager,NIESSID,NIArray,NIStorageDeviceFRU[],ConsoleResource) ", "ESS:"+String.valueOf(essID)+" Array: "+String.valueOf(array)); //$NON-NLS-1$ //$NON-NLS-2$
    String ddmState="";
    boolean isNormal=true;
    
    // Empty ddms leaves isNormal true, so the normal label is returned.
    for(int count=0; count<ddms.length; count++)
    {
      // A single non-zero FRU state makes the result list every DDM instead of the normal label.
      if(ddms[count].getFRUState()!=0)
        isNormal=false;
      // A DDM with no serial number adds no text, but its comma is still written, e.g. "SN1
      // <state>,,SN3 <state>" for three DDMs.
      if(((NIFRUID)ddms[count].getID()).getSerialNumber()!=null)
        ddmState += ((NIFRUID)ddms[count].getID()).getSerialNumber() + " "+ getDDMsState(ddms[count].getFRUState(), consoleResource); //$NON-NLS-1$ //$NON-NLS-2$
      // The comma goes between entries, never after the last one.
      if(count!=ddms.length-1)  
         ddmState+=","; //$NON-NLS-1$
    }
    
    // Replaces the built list, so serial numbers are not shown when every DDM is normal.
    if(isNormal)
      ddmState = consoleResource.getString("LAB_DDM_NORMAL"); //$NON-NLS-1$
    
    LogUtilities.logExit("ArraysUtilities", "getArrayDDMState () ", String.valueOf(ddmState)); //$NON-NLS-1$ //$NON-NLS-2$
    return ddmState;
  }
  

   /**********************************************************************************************
    * 
    * This <code>getArraySiteConfigurationString</code> method is invoked to determine
    * the array site configuration based on the number of DDMs, spares and parity.
    * 
    * @return arraySiteConfiguration, as a <code>String</code>
    **********************************************************************************************/
 
  public static String getArraySiteConfigurationString( NIArraySiteConfiguration arraysSiteConfig) 
  {
    LogUtilities.logEntry("ArraysUtilities", "getArraySiteConfigurationString () ", "ArraysUtilities"); //$NON-NLS-1$ //$NON-NLS-2$
               
    
     // A spare and parity combination not listed below leaves the empty string.
     String config="";

     // With four DDMs the parts add up to four, e.g. (2+P+S) is 2 data + 1 parity + 1 spare, and
     // (2*2) is two mirrored pairs.
     if(arraysSiteConfig.getNumDDMs() == 4)
     {
       if ((arraysSiteConfig.getNumSpares() == 1) && (arraysSiteConfig.getNumParity() == 1))
       {
         config="(2"+"+P" + "+S)"; //$NON-NLS-1$ //$NON-NLS-2$
       }
       else if ((arraysSiteConfig.getNumSpares() == 0) && (arraysSiteConfig.getNumParity() == 1))
       {
         config="(3"+"+P)"; //$NON-NLS-1$ //$NON-NLS-2$
       }
       else if ((arraysSiteConfig.getNumSpares() == 0) && (arraysSiteConfig.getNumParity() == 0))
       {
         config="(2*2)"; //$NON-NLS-1$
       }
       else if ((arraysSiteConfig.getNumSpares() == 2) && (arraysSiteConfig.getNumParity() == 0))
       {
         config="1*2"+"+2S"; //$NON-NLS-1$ //$NON-NLS-2$
       }
     }
     else
     { 
       // Any other DDM count uses labels that add up to eight, e.g. (6+P+S) is 6 + 1 + 1, and
       // (3*2+2S) is 6 + 2.
       if ((arraysSiteConfig.getNumSpares() == 1) && (arraysSiteConfig.getNumParity() == 1))
       {
         config="(6"+"+P+S)"; //$NON-NLS-1$ //$NON-NLS-2$
       }
       else if ((arraysSiteConfig.getNumSpares() == 2) && (arraysSiteConfig.getNumParity() == 0))
       {
         config="(3*2"+"+2S)"; //$NON-NLS-1$ //$NON-NLS-2$
       }
       else if ((arraysSiteConfig.getNumSpares() == 0) && (arraysSiteConfig.getNumParity() == 1))
       {
         config="(7"+"+P)"; //$NON-NLS-1$ //$NON-NLS-2$
       }
       else if ((arraysSiteConfig.getNumSpares() == 0) && (arraysSiteConfig.getNumParity() == 0))
       {
         config="(4*2)"; //$NON-NLS-1$
       } 
     }

     LogUtilities.logExit("ArraysUtilities", "getArraySiteConfigurationString () ", ""); //$NON-NLS-1$ //$NON-NLS-2$
     
   return config;
  }

  
  /*****************************************************************************************
   * Gets the NIArraySites associated with the IDs
   * @param NIArraySiteID[]
   * @return NIArraySite[]
   * @throws ConsoleException
   *****************************************************************************************/
  public static  NIArraySite[] getArraySitesByID(EssDomainManager domainManager,
                                                 NIESSID essID,
                                                 NIArraySiteID[] arraySiteIDs)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArraysUtilities", "getArraySiteByID", null); //$NON-NLS-1$ //$NON-NLS-2$
    NIArraySite[] arraySite=null;

    
    try 
    { 
      NIConfigQueryResult result = domainManager.getNIServices(essID).
                                   getLogicalConfigurationService().getArraySites(arraySiteIDs);
      if(result.isSuccessful())
      { 
        arraySite = (NIArraySite[])result.getResourceList().toArray(new NIArraySite[0]);
      }
      else
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                "getArraySiteByID", //$NON-NLS-1$
                                new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION
                                                   , String.valueOf(result.getCode())));
      }
    } 
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArraysUtilities","getArraySiteByID ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$
    }
    
    LogUtilities.logExit("ArraysUtilities", "getArraySiteByID", null); //$NON-NLS-1$ //$NON-NLS-2$
    return arraySite;
  

  }

  
  
  /****************************************************************************************
   * @param arraySiteStatus
   * @return String
   ***************************************************************************************/
  public static String getArraySiteStatus(ConsoleResource consoleResource, int arraySiteStatus)
  {
    String arraySiteStatusString="";

    // Only 1 to 3 are mapped. Any other value, 0 included, gives an empty string.
    switch(arraySiteStatus)
    {
      case 1:
      {
        arraySiteStatusString = consoleResource.getString("LAB_ARRAYSITE_UNASSIGNED"); //$NON-NLS-1$
        break;
      }
      case 2:
      {
        arraySiteStatusString = consoleResource.getString("LAB_ARRAYSITE_UNASSIGNED_INITIALIZING"); //$NON-NLS-1$
        break;
      }
      case 3:
      {
        arraySiteStatusString = consoleResource.getString("LAB_ARRAYSITE_UNASSIGNED_UNAVAILABLE"); //$NON-NLS-1$
        break;
      }
    }

    return arraySiteStatusString;
  }
  
  /**
   * Returns an array status description based on the numeric value of array status 
   * @param status int
   * @param consoleResource ConsoleResource object
   * @return String array status description
   */
  public static String getArrayStatusDescription(int status, ConsoleResource consoleResource)
  {
    LogUtilities.logEntry("ArrayUtilities", "getArrayStatusDescription ()", null); //$NON-NLS-1$ //$NON-NLS-2$
    String statusDescription="";

    // Codes 0 assigned, 1 unassigned, 2 unavailable, as in getArrayStatusString. Other values give
    // an empty string.
    switch(status)
    {
      case 0:
        statusDescription = consoleResource.getString("LAB_ARRAY_ASSIGNED_DESC"); //$NON-NLS-1$
      break;

      case 1:
        statusDescription = consoleResource.getString("LAB_ARRAY_UNASSIGNED_DESC"); //$NON-NLS-1$
      break;

      case 2:
        statusDescription = consoleResource.getString("LAB_ARRAY_UNAVAILABLE_DESC"); //$NON-NLS-1$
      break;
    }

    LogUtilities.logExit("ArrayUtilities", "getArrayStatusDescription ()", null); //$NON-NLS-1$ //$NON-NLS-2$
    return statusDescription;
  }

  /*****************************************************************************************
   * Gets an integer for an arrays status and returns the string that 
   * represents that number.
   * 0 : Assigned
   * 1 : Un-Assigned
   * 2 : Un-Available
   *******************************************************************************************/
  public static String getArrayStatusString(int status, ConsoleResource consoleResource)
  {
    LogUtilities.logEntry("ArrayUtilities", "getArrayStatusString ()", null); //$NON-NLS-1$ //$NON-NLS-2$
    String statusString="";

    // Same codes as getArrayStatusDescription; keep the two switches in step.
    switch(status)
    {
      case 0:
        statusString = consoleResource.getString("LAB_ARRAY_ASSIGNED"); //$NON-NLS-1$
      break;

      case 1:
        statusString = consoleResource.getString("LAB_ARRAY_UNASSIGNED"); //$NON-NLS-1$
      break;

      case 2:
        statusString = consoleResource.getString("LAB_ARRAY_UNAVAILABLE"); //$NON-NLS-1$
      break;
    }
    
    LogUtilities.logExit("ArrayUtilities", "getArrayStatusString ()", null); //$NON-NLS-1$ //$NON-NLS-2$
    return statusString;
  }

  
  /******************************************************************************************
   * @param NIArray
   * @param NIESSID
   * @return double
   * @throws ConsoleException
   ***************************************************************************************/
  public static  double getArrayTotalStorage(EssDomainManager domainManager, 
                                             NIESSID essId, 
                                             NIArray array)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArraysUtilities", "getArrayTotalStorage ", "ESS:"+String.valueOf(essId)+" Array: "+String.valueOf(array)); //$NON-NLS-1$ //$NON-NLS-2$
    double totalStorage=0.0;
    try
    {
      NIConfigurationAdvisor ca = domainManager.getConfigurationAdvisor(essId);
      // The size in GB comes from the configuration advisor; 0.0 is the starting value.
      totalStorage = ca.getTotalStorageGB(array);
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArraysUtilities","getArrayTotalStorage" ,EssUtilities.createConsoleExceptionfromNICAException(ex)); //$NON-NLS-1$
    }

    LogUtilities.logExit("ArraysUtilities", "getArrayTotalStorage ", ""+totalStorage); //$NON-NLS-1$ //$NON-NLS-2$
    return totalStorage;


  }
  
  /*****************************************************************************************
   * Get the array sites that are available for array creation.
   * @param NIESS
   * @param NIRaidType 
   * @return List of array sites that contain available array sites.
   * @throws ConsoleException
   ****************************************************************************************/
  public static List getAvailableArraySites(EssDomainManager domainManager, 
                                            NIESSID essID,
                                            NIESS ess,
                                            NIRaidType raidType)
                                        throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getAvailableArraySites(EssDomainManager domainManager, NIESSID essID, NIESS ess, NIRaidType raidType)", "("+String.valueOf(domainManager)+";"+String.valueOf(essID)+";"+String.valueOf(ess)+";"+String.valueOf(raidType)+")");   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
     
    List avArraySites = new Vector();

    try
    {
      // Queries every array site and DDM of the ESS itself, then lets the advisor filter them for
      // raidType.
      List allArraySites = getAllArraySites(domainManager, essID);
      // The lists are copied into typed arrays sized to the list, which the advisor takes.
      NIArraySite[] arraySitesArray = new NIArraySite[allArraySites.size()];
      allArraySites.toArray(arraySitesArray);
      List allDDMs = getAllStorageDeviceFRUs(domainManager, essID);
      NIStorageDeviceFRU[] ddmArray = new NIStorageDeviceFRU[allDDMs.size()];
      allDDMs.toArray(ddmArray);
      
      
      avArraySites = domainManager.getConfigurationAdvisor(essID).getAvailableArraySites(
                       ess,
                       arraySitesArray,
                       ddmArray,
                       raidType);
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailableArraySites(EssDomainManager domainManager, NIESSID essID, NIESS ess, NIRaidType raidType)", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailableArraySites(EssDomainManager domainManager, NIESSID essID, NIESS ess, NIRaidType raidType)",//$NON-NLS-1$ //$NON-NLS-2$
                              EssUtilities.createConsoleExceptionfromNICAException(ex));
    } 

    LogUtilities.logExit("ArrayUtilities", "getAvailableArraySites(EssDomainManager domainManager, NIESSID essID, NIESS ess, NIRaidType raidType)", String.valueOf(avArraySites)); //$NON-NLS-1$ //$NON-NLS-2$

    return avArraySites;
  }

  /*********************************************************************************************
   *  Get the array sites that are available for array creation.
   *  @param NIESS
   *  @param NIRaidType 
   *  @return List of array sites that contain available array sites.
   *  @throws ConsoleException
   *******************************************************************************************/
 public static List getAvailableArraySites(EssDomainManager domainManager, 
                                           NIESSID essID,
                                           NIESS ess,
                                           NIArraySite[] arraySites,
                                           NIStorageDeviceFRU[] ddms,
                                           NIRaidType raidType)
                                       throws ConsoleException
 {
   LogUtilities.logEntry("ArrayUtilities", "getAvailableArraySites ()", null);  //$NON-NLS-1$ //$NON-NLS-2$
    
   List avArraySites = new Vector();


   try
   {
     // Uses the caller's site and DDM sets instead of querying them, with the NIESS object.
     avArraySites = domainManager.getConfigurationAdvisor(essID).getAvailableArraySites(
                      ess,
                      arraySites,
                      ddms,
                      raidType);
   }
   catch(NIServerException ex)
   {
     LogUtilities.throwError("ArrayUtilities", "getAvailableArraySites ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
   }
   catch(NICAException ex)
   {
     LogUtilities.throwError("ArrayUtilities", "getAvailableArraySites ()", //$NON-NLS-1$ //$NON-NLS-2$
                             EssUtilities.createConsoleExceptionfromNICAException(ex));
   } 

   LogUtilities.logExit("ArrayUtilities", "getAvailableArraySites ()", null); //$NON-NLS-1$ //$NON-NLS-2$

   return avArraySites;
  }

  public static List getAvailableArraySites(EssDomainManager domainManager, 
                                            NIESSID essID,
                                            NIArraySite[] arraySites,
                                            NIStorageDeviceFRU[] ddms,
                                            NIRaidType raidType)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getAvailableArraySites ()", null);  //$NON-NLS-1$ //$NON-NLS-2$
    
    List avArraySites = new Vector();


    try
    {
      // Same as above, but the advisor is given the NIESSID instead of an NIESS.
      avArraySites = domainManager.getConfigurationAdvisor(essID).getAvailableArraySites(
                       essID,
                       arraySites,
                       ddms,
                       raidType);
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailableArraySites ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailableArraySites ()", EssUtilities.createConsoleExceptionfromNICAException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    LogUtilities.logExit("ArrayUtilities", "getAvailableArraySites ()", null); //$NON-NLS-1$ //$NON-NLS-2$

    return avArraySites;
  }
  
  
  /********************************************************************************
   * Get the array sites that are available for array creation.
   * @param NIESSID
   * @param NIRaidType raidtype
   * @return List of array sites that contain available array sites.
   *******************************************************************************/
  public static List getAvailableArraySites(EssDomainManager domainManager,
                                            NIESSID essID,
                                            NIRaidType raidType)
                                        throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getAvailableArraySites ()", null);  //$NON-NLS-1$ //$NON-NLS-2$
    
    List avArraySites = new Vector();

    try
    {
      // Queries all sites and DDMs as in the NIESS variant, but hands the advisor the NIESSID.
      List allArraySites = getAllArraySites(domainManager, essID);
      NIArraySite[] arraySitesArray = new NIArraySite[allArraySites.size()];
      allArraySites.toArray(arraySitesArray);
      List allDDMs = getAllStorageDeviceFRUs(domainManager, essID);
      NIStorageDeviceFRU[] ddmArray = new NIStorageDeviceFRU[allDDMs.size()];
      allDDMs.toArray(ddmArray);
      
      
      avArraySites = domainManager.getConfigurationAdvisor(essID).getAvailableArraySites(
                       essID,
                       arraySitesArray,
                       ddmArray,
                       raidType);
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailableArraySites ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailableArraySites ()", EssUtilities.createConsoleExceptionfromNICAException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    } 

    LogUtilities.logExit("ArrayUtilities", "getAvailableArraySites ()", null); //$NON-NLS-1$ //$NON-NLS-2$

    return avArraySites;
  }
  
  /*****************************************************************************************
  * Get the available  primary for array  array sites. The input list does not
  * include the arraySites that've been selected for array creation. 
  * @param List
  * @param raidType
  * @return List of primary array sites that contain available array sites.
  ****************************************************************************************/
  public static List getAvailablePrimaryArraySites(EssDomainManager domainManager, 
                                                   NIESS ess, 
                                                   NIArraySite[] arraySites,
                                                   NIStorageDeviceFRU[] ddms,
                                                   NIRaidType raidType)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getAvailablePrimaryArraySites ()", null); //$NON-NLS-1$ //$NON-NLS-2$

    List avArraySites = new Vector();
    try
    {
      // The advisor is chosen by the ESS's own ID, cast to NIESSID.
      avArraySites = domainManager.getConfigurationAdvisor( (NIESSID)ess.getID())
                          .getAvailablePrimaryArraySites(ess, arraySites, ddms, raidType);
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailablePrimaryArraySites ()", //$NON-NLS-1$ //$NON-NLS-2$
                              EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailablePrimaryArraySites ()", EssUtilities.createConsoleExceptionfromNICAException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    LogUtilities.logExit("ArrayUtilities","getAvailablePrimaryArraySites ()", null); //$NON-NLS-1$ //$NON-NLS-2$

    return avArraySites;
  }

  /******************************************************************************************
   * Get the available secondary for array array sites. The input list does not
   * include the arraySites that've been selected for array creation. 
   * @param List
   * @param raidType
   * @return List of secondary array sites that contain available array sites.
   ****************************************************************************************/
  public static List getAvailableSecondaryArraySites(EssDomainManager domainManager, 
                                                     NIESS ess, 
                                                     NIArraySite[] arraySites,
                                                     NIArraySite primaryArraySite,
                                                     NIStorageDeviceFRU[] ddms,
                                                     NIRaidType raidType)
    throws ConsoleException
  {

    LogUtilities.logEntry("ArrayUtilities", "getAvailableSecondaryArraySites ()", null); //$NON-NLS-1$ //$NON-NLS-2$

    List avArraySites = new Vector();
    try
    {
      // The chosen primary site is passed last, along with the same site and DDM sets.
      avArraySites = domainManager.getConfigurationAdvisor( (NIESSID)ess.getID())
                                  .getAvailableSecondaryArraySites(ess, 
                                                                   arraySites,
                                                                   ddms, 
                                                                   raidType, 
                                                                   primaryArraySite);
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArrayUtilities", //$NON-NLS-1$
                              "getAvailableSecondaryArraySites ()", //$NON-NLS-1$
                              EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getAvailableSecondaryArraySites ()", EssUtilities.createConsoleExceptionfromNICAException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    LogUtilities.logExit("ArrayUtilities","getAvailableSecondaryArraySites ()", null); //$NON-NLS-1$ //$NON-NLS-2$

    return avArraySites;
  }
  
  
  
  /********************************************************************************
   * Gets the current selected ESSID
   * @return NIESSID
   *******************************************************************************/
  public static NIESSID getCurrentEssID(Hashtable hashTable)
  {
    NIESSID essID=null;

    // Returns null when no ESS is stored under the key.
    if(null!=hashTable.get("CURRENT_SELECTIONS_USR.ESSID")) //$NON-NLS-1$
      essID = (NIESSID)hashTable.get("CURRENT_SELECTIONS_USR.ESSID");                               //$NON-NLS-1$                         

    return essID;
  }

  /*******************************************************************************
   * This method returns the usage of the ddm one of the usage static strings 
   * defined for usage of ddm's
   * @param usage  int representing usage type from 
   * getDiskUsage;. 
   * @return String that represents the usage of the ddm
   ******************************************************************************/
  public static String getDDMUsage(int usage)
  {
    LogUtilities.logEntry("ArraysUtilities", "getDDMUsage (int) ", "NIStorageDeviceFRU.getDiskUsage() = "+usage); //$NON-NLS-1$ //$NON-NLS-2$

    // Returns a resource key, not looked-up text, unlike the other state methods in this class.
    // Any value outside 0 to 4 maps to the unknown-text key.
    String result = null;
    switch(usage)
    {
      case 0: result = "LAB_STATUS_DISK_USAGE_UNASSIGNED"; //$NON-NLS-1$
      break;

      case 1: result = "LAB_STATUS_DISK_USAGE_UNCONFIGURED"; //$NON-NLS-1$
      break;

      case 2: result = "LAB_STATUS_DISK_USAGE_SPARE_REQUIRED"; //$NON-NLS-1$
      break;

      case 3: result = "LAB_STATUS_DISK_USAGE_SPARE_NOT_REQUIRED"; //$NON-NLS-1$
      break;

      case 4: result = "LAB_STATUS_DISK_USAGE_ARRAY_MEMBER"; //$NON-NLS-1$
      break;

      default: result = "LAB_CMN_STATIC_TEXT_UNKNOWN"; //$NON-NLS-1$
    }

    LogUtilities.logExit("ArraysUtilities", "getDDMUsage(int)", "result = "+result); //$NON-NLS-1$ //$NON-NLS-2$
    return result;
  }

  /****************************************************************************************
   * Based on an integer return the state of an DDM.
   * @param state
   * @return String
   ***************************************************************************************/
  public static String getDDMsState(int state, ConsoleResource consoleResource)
  {
    LogUtilities.logEntry("ArrayUtilities", "getDDMsState ()", String.valueOf(state)); //$NON-NLS-1$ //$NON-NLS-2$
    String stateString="";
    
    // Codes run 0 to 10 and 257 to 264; anything else yields an empty string. getArrayDDMState
    // treats only 0 as normal.
    switch(state)
    {
      case 0:
        stateString = consoleResource.getString("LAB_DDM_NORMAL"); //$NON-NLS-1$
      break;

      case 1:
        stateString = consoleResource.getString("LAB_DDM_INSTALLING"); //$NON-NLS-1$
      break;

      case 2:
        stateString = consoleResource.getString("LAB_DDM_VERIFYING"); //$NON-NLS-1$
      break;

      case 3: 
        stateString = consoleResource.getString("LAB_DDM_FORMATTING"); //$NON-NLS-1$
      break;

      case 4:
        stateString = consoleResource.getString("LAB_DDM_INITIALIZING"); //$NON-NLS-1$
      break;

      case 5: 
        stateString = consoleResource.getString("LAB_DDM_CERTIFYING"); //$NON-NLS-1$
      break;

      case 6: 
        stateString = consoleResource.getString("LAB_DDM_REBUILDING"); //$NON-NLS-1$
      break;

      case 7:
        stateString = consoleResource.getString("LAB_DDM_MIGRATION_TARGET"); //$NON-NLS-1$
      break;

      case 8: 
        stateString = consoleResource.getString("LAB_DDM_MIGRATION_SOURCE"); //$NON-NLS-1$
      break;

      case 9:
        stateString = consoleResource.getString("LAB_DDM_FAILED"); //$NON-NLS-1$
      break;

      case 10:
        stateString = consoleResource.getString("LAB_DDM_DEFERRED"); //$NON-NLS-1$
      break;

      case 257: 
        stateString = consoleResource.getString("LAB_DDM_STATE_NEW"); //$NON-NLS-1$
      break;

      case 258:
        stateString = consoleResource.getString("LAB_DDM_MISSING"); //$NON-NLS-1$
      break;

      case 259: 
        stateString = consoleResource.getString("LAB_DDM_MISSING_FAILED"); //$NON-NLS-1$
      break;

      case 260:
        stateString = consoleResource.getString("LAB_DDM_REMOVED"); //$NON-NLS-1$
      break;

      case 261:
        stateString = consoleResource.getString("LAB_DDM_REMOVED_FAILED"); //$NON-NLS-1$
      break;

      case 262:
        stateString = consoleResource.getString("LAB_DDM_INAPPROPRIATE"); //$NON-NLS-1$
      break;

      case 263:
        stateString = consoleResource.getString("LAB_DDM_INTER_FAILED"); //$NON-NLS-1$
      break;

      case 264:
        stateString = consoleResource.getString("LAB_DDM_PFSED"); //$NON-NLS-1$
      break;
    }
    LogUtilities.logExit("ArrayUtilities", "getDDMsState ()", stateString); //$NON-NLS-1$ //$NON-NLS-2$
    return stateString;
  }
  
  
  /**
   * A convenience method that translates an NIDDM state into the string equivalent
   * for use in a table cell descriptor
   * 
   * @param state int - the NIDDM state variable
   * @param consoleResource ConsoleResource
   * @return String - the translated description, or an empty string for
   *         an unknown state.
   */
  public static  String getDDMsStateDescription( final int state, 
                                                 final ConsoleResource consoleResource)
  {
    LogUtilities.logEntry("ArrayUtilities", "getDDMsStateDescription ()", String.valueOf(state)); //$NON-NLS-1$ //$NON-NLS-2$

    String stateString="";

    // Same codes as getDDMsState, using the _DESC keys; keep the two switches in step.
    switch(state)
    {
      case 0:
        stateString = consoleResource.getString("LAB_DDM_NORMAL_DESC"); //$NON-NLS-1$
      break;

      case 1:
        stateString = consoleResource.getString("LAB_DDM_INSTALLING_DESC"); //$NON-NLS-1$
      break;

      case 2:
        stateString = consoleResource.getString("LAB_DDM_VERIFYING_DESC"); //$NON-NLS-1$
      break;

      case 3: 
        stateString = consoleResource.getString("LAB_DDM_FORMATTING_DESC"); //$NON-NLS-1$
      break;

      case 4:
        stateString = consoleResource.getString("LAB_DDM_INITIALIZING_DESC"); //$NON-NLS-1$
      break;

      case 5: 
        stateString = consoleResource.getString("LAB_DDM_CERTIFYING_DESC"); //$NON-NLS-1$
      break;

      case 6: 
        stateString = consoleResource.getString("LAB_DDM_REBUILDING_DESC"); //$NON-NLS-1$
      break;

      case 7:
        stateString = consoleResource.getString("LAB_DDM_MIGRATION_TARGET_DESC"); //$NON-NLS-1$
      break;

      case 8: 
        stateString = consoleResource.getString("LAB_DDM_MIGRATION_SOURCE_DESC"); //$NON-NLS-1$
      break;

      case 9:
        stateString = consoleResource.getString("LAB_DDM_FAILED_DESC"); //$NON-NLS-1$
      break;

      case 10:
        stateString = consoleResource.getString("LAB_DDM_DEFERRED_DESC"); //$NON-NLS-1$
      break;

      case 257: 
        stateString = consoleResource.getString("LAB_DDM_STATE_NEW_DESC"); //$NON-NLS-1$
      break;

      case 258:
        stateString = consoleResource.getString("LAB_DDM_MISSING_DESC"); //$NON-NLS-1$
      break;

      case 259: 
        stateString = consoleResource.getString("LAB_DDM_MISSING_FAILED_DESC"); //$NON-NLS-1$
      break;

      case 260:
        stateString = consoleResource.getString("LAB_DDM_REMOVED_DESC"); //$NON-NLS-1$
      break;

      case 261:
        stateString = consoleResource.getString("LAB_DDM_REMOVED_FAILED_DESC"); //$NON-NLS-1$
      break;

      case 262:
        stateString = consoleResource.getString("LAB_DDM_INAPPROPRIATE_DESC"); //$NON-NLS-1$
      break;

      case 263:
        stateString = consoleResource.getString("LAB_DDM_INTER_FAILED_DESC"); //$NON-NLS-1$
      break;

      case 264:
        stateString = consoleResource.getString("LAB_DDM_PFSED_DESC"); //$NON-NLS-1$
      break;
    }
    LogUtilities.logExit("ArrayUtilities", "getDDMsStateDescription ()", null); //$NON-NLS-1$ //$NON-NLS-2$
    return stateString;
  }
  
  /**
   * @param status int
   * @param consoleResource ConsoleResource object
   * @return String array data state description
   */
  public static String getDataStateDescription(int status, ConsoleResource consoleResource)
  {
    LogUtilities.logEntry("ArrayUtilities", "getDataStateCell ()", null); //$NON-NLS-1$ //$NON-NLS-2$
    
String stateString="";
      
      // Data state codes 0 to 5; other values give an empty string. getDataStateString uses the
      // same codes.
      switch(status)
      {
        
        case 0:
          stateString = consoleResource.getString("LAB_ARRAY_NORMAL_DESC"); //$NON-NLS-1$
        break;
        
        case 1:
          stateString = consoleResource.getString("LAB_ARRAY_DEGRADED_DESC"); //$NON-NLS-1$
        break;
        
        case 2:
          stateString = consoleResource.getString("LAB_ARRAY_READONLY_DESC"); //$NON-NLS-1$
        break;
        
        case 3:
          stateString = consoleResource.getString("LAB_ARRAY_FAILED_DESC"); //$NON-NLS-1$
        break;
        
        case 4:
          stateString = consoleResource.getString("LAB_ARRAY_REPAIRING_DESC"); //$NON-NLS-1$
        break;
        
        case 5:
          stateString = consoleResource.getString("LAB_ARRAY_INACCESSIBLE_DESC"); //$NON-NLS-1$
        break;
      
        }
        
      LogUtilities.logExit("ArrayUtilities", "getDataStateCell ()", null); //$NON-NLS-1$ //$NON-NLS-2$
      
      return stateString;
  }
  
  /**
   * @param status int
   * @param consoleResource ConsoleResource object
   * @return String array data state
   */
  public static String getDataStateString(int status, ConsoleResource consoleResource)
  {
    LogUtilities.logEntry("ArrayUtilities", "getDataStateCell ()", null); //$NON-NLS-1$ //$NON-NLS-2$
    
String stateString="";
      
      // Same codes as getDataStateDescription; keep the two switches in step.
      switch(status)
      {
        
        case 0:
          stateString = consoleResource.getString("LAB_ARRAY_NORMAL"); //$NON-NLS-1$
        break;
        
        case 1:
          stateString = consoleResource.getString("LAB_ARRAY_DEGRADED"); //$NON-NLS-1$
        break;
        
        case 2:
          stateString = consoleResource.getString("LAB_ARRAY_READONLY"); //$NON-NLS-1$
        break;
        
        case 3:
          stateString = consoleResource.getString("LAB_ARRAY_FAILED"); //$NON-NLS-1$
        break;
        
        case 4:
          stateString = consoleResource.getString("LAB_ARRAY_REPAIRING"); //$NON-NLS-1$
        break;
        
        case 5:
          stateString = consoleResource.getString("LAB_ARRAY_INACCESSIBLE"); //$NON-NLS-1$
        break;
      
        }
        
      LogUtilities.logExit("ArrayUtilities", "getDataStateCell ()", null); //$NON-NLS-1$ //$NON-NLS-2$
      
      return stateString;
  }
  
  
  /******************************************************************************
   * Gets the NIESS represented by an NIESSID.
   * @param EssDomainManager
   * @param NIESSID
   * @return NIESS
   * @throws ConsoleException
   ****************************************************************************/
  public static  NIESS getEssByID(EssDomainManager domainManager, NIESSID niessid )
  throws ConsoleException
  {

    // niessid must not be null, since toString is called for the log.
    LogUtilities.logEntry("ArraysUtilities", "getEssByID( EssDomainManager domainManager,NIESSID niessid )", "NIESSID"+niessid.toString()); //$NON-NLS-1$ //$NON-NLS-2$
  
   
    NIESS ess=null;

    
    // Throws right away when no services exist for the ESS, so the query below always has a
    // service.
    NIServices service = getNIServices(domainManager, niessid);
   
    try
    {
      NIConfigQueryResult result = service.getDomainService().getESSs(new NIESSID[]{niessid});
      if(result.isSuccessful())
      {
        // Only one ID is queried, so the first resource is the requested ESS.
        ess = (NIESS)result.getResourceList().get(0);
      }
      else
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                  "getEssByID () ", //$NON-NLS-1$
                                  new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION
                                                     , String.valueOf(result.getCode())));
      }  
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArraysUtilities", "getEssByID ()", //$NON-NLS-1$ //$NON-NLS-2$
                              EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }
    
    LogUtilities.logExit("ArraysUtilities", "getEssByID( EssDomainManager domainManager,NIESSID niessid )", "NIESSID"+niessid.toString()); //$NON-NLS-1$ //$NON-NLS-2$
    
    return ess;
  }
  
  /*****************************************************************************
   * This will get the NI event service associated with an ESS.
   * @param domainManager An interface to routines for getting ESSs, DDMs etc.
   *        for this application.
   * @param essID NIESSID object for the targeted ESS
   * @return the NIEventService for this ESS
   ****************************************************************************/
  public static  NIEventService getEventService(EssDomainManager domainManager,
                                                   NIESSID essID)
  {
    LogUtilities.logEntry("ArraysUtilities", "getEventService ()", ""+domainManager+""+essID); //$NON-NLS-1$ //$NON-NLS-2$
    
    NIEventService eventService = null;
    
    // Returns null instead of throwing when essID is null or the ESS has no services.
    // domainManager must not be null.
    if ((null != essID) && (null != domainManager.getNIServices(essID)))
      eventService = domainManager.getNIServices(essID).getEventService();
    
    return eventService;
  }
  
  /******************************************************************************************
   * Gets the extent pools that can be deleted when the given arrays are deleted,
   * i.e. the extent pools all of whose ranks belong to the given arrays.
   * The arrays' ranks are used to get the associated extent pools.
   * @param domainManager an interface to routines for getting ESSs, DDS etc. for this application.
   * @param essID the NIESSID of the targeted ESS
   * @param arrayIDs the NIArrayID objects of the arrays to be deleted.
   * @return extent pools that match the above conditions. null if no matching
   * extent pools are found.
   * @throws ConsoleException
   *********************************************************************************************/

  public static  NIExtentPool [] getExtentPoolForDelete(EssDomainManager domainManager,  
                                                        NIESSID essID,
                                                        NIArrayID [] arrayIDs)
                                    throws ConsoleException, MultipleConsoleExceptions
  {
    
    // Keeps only the extent pools whose ranks all belong to the given arrays. A pool that also
    // holds a rank of some other array is left out.
    LogUtilities.logEntry("ArraysUtilities", "getExtentPoolForDelete", String.valueOf(arrayIDs));  //$NON-NLS-1$
    NIArray[] array = getArrayByID(domainManager, essID, arrayIDs);
    // One rank ID per array, at the same position as the array.
    NIRankID [] ranksID = new NIRankID[array.length];
    for (int count = 0; count < array.length; count++)
    {
      ranksID[count] = array[count].getRankID();
    }
    NIRank [] ranks = getRanksByID(ranksID, domainManager, essID);

   // Each extent pool is listed once, even when several ranks belong to it. Ranks with no extent
   // pool are skipped. Vector.contains compares with equals.
   Vector extentPoolsIDs = new Vector();
   for (int cnt = 0; cnt < ranks.length; cnt++)
   {
     NIExtentPoolID extentPoolID = ranks[cnt].getExtentPoolID();
     if (!extentPoolsIDs.contains(extentPoolID) &&  null != extentPoolID )
     {
       extentPoolsIDs.add(extentPoolID);
     }
   }
    
    ArrayList ranksForEachEP = new ArrayList();
    Vector selectedRanksID = new Vector();
    // All rank IDs of the given arrays, used as the set every pool rank must be found in.
    for (int rCnt = 0; rCnt < ranksID.length; rCnt++)
    {
      selectedRanksID.add(ranksID[rCnt]);
    }
    for( int epCount = 0; epCount < extentPoolsIDs.size(); epCount ++)
    {
      try
      {
        // Position epCount in ranksForEachEP pairs with the same position in extentPoolsIDs. The
        // selection loop below relies on that pairing.
        List epRank = domainManager.getConfigurationAdvisor(essID).
                                 getRanksInExtentPool((NIExtentPoolID)extentPoolsIDs.get(epCount));
        ranksForEachEP.add(epCount,epRank);
      }
      catch(NICAException caException)
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                "getExtentPoolForDelete", //$NON-NLS-1$
                                EssUtilities.createConsoleExceptionfromNICAException(caException));
      }
      catch(NIServerException serverException)
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                "getExtentPoolForDelete", //$NON-NLS-1$
                                EssUtilities.createConsoleExceptionfromNIServerException(serverException));
      }
    }
    
    Vector extentPoolIDsForDelete = new Vector();
    for( int j = 0 ; j < ranksForEachEP.size(); j++)
    { 
      // The cast requires getRanksInExtentPool to return a Vector; any other List type throws
      // ClassCastException here.
      Vector rForEP = (Vector)ranksForEachEP.get(j);
      // Example: the arrays carry ranks R0 and R1. Pool P0 holding R0 and R1 qualifies; pool P1
      // holding R1 and R2 does not.
      if( true == extentPoolCanBeDeleted(rForEP, selectedRanksID))
        extentPoolIDsForDelete.add((NIExtentPoolID)extentPoolsIDs.get(j));
    }
    
    // Stays null, not an empty array, when no pool qualifies.
    NIExtentPool[] extentPools = null;
    if( 0 != extentPoolIDsForDelete.size())
    {
      extentPools = 
        getExtentPoolsByID((NIExtentPoolID[])(extentPoolIDsForDelete.toArray(new NIExtentPoolID[0])),
                           domainManager, 
                           essID);
    }
   
    LogUtilities.logEntry("ArraysUtilities", "getExtentPoolForDelete", String.valueOf(extentPools));  //$NON-NLS-1$

    return extentPools;
  }
  
  /***************************************************************************
   *       This method returns a String, representing the messages displayed.
   *****************************************************************************/
  public static  String getExtentPoolInfo(NIExtentPool []  extentPool)
  {
    LogUtilities.logEntry("ArraysUtilities", "getExtentPoolInfo(NIExtentPool[] extentPool)", String.valueOf(extentPool));  //$NON-NLS-1$
    
    String extentPoolInfo = ""; //$NON-NLS-1$
    char epSeperator = ' ';
  
    // Each pool adds " [name- Pn] " with a space on both sides. Two pools give " [a- P0]  [b- P1]
    // ", with two spaces between entries.
    for (int count = 0; count < extentPool.length; count++)
    {
      extentPoolInfo = extentPoolInfo +epSeperator+ '['+extentPool[count].getUserName()+"- P"+                                                      //$NON-NLS-1$
                                                       ((NIExtentPoolID)extentPool[count].getID()).getExtentPoolNumber()+']'+" ";         //$NON-NLS-1$
    }  
    
    LogUtilities.logExit("ArraysUtilities", "getExtentPoolInfo(NIExtentPool[] extentPool)", extentPoolInfo); //$NON-NLS-1$
    
    return extentPoolInfo;
  }
  
  
  
  
  /*********************************************************************************************
   * Gets the NIExtentPools corresponding to the extent pool ids.
   * @param NIExtentPoolID[]
   * @return NIExtentPool[]
   * @throws ConsoleException
   ********************************************************************************************/
  public static  NIExtentPool [] getExtentPoolsByID(NIExtentPoolID[] extentPoolsID, EssDomainManager domainManager, NIESSID essID)
    throws ConsoleException
  {
    
  
    LogUtilities.logEntry("ArrayUtilities", "getExtentPoolsByID ()", String.valueOf(extentPoolsID)); //$NON-NLS-1$ //$NON-NLS-2$
   
    NIExtentPool[] extentPools=null;
    try 
    { 
      NIConfigQueryResult result = domainManager.getNIServices(essID).
                                   getLogicalConfigurationService().getExtentPools(extentPoolsID);
      if(result.isSuccessful())
      {
        
        extentPools = (NIExtentPool[])result.getResourceList()
                                            .toArray(new NIExtentPool[0]);
      }
      else
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                "getExtentPoolsByID ", //$NON-NLS-1$
                                  new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION
                                                     , String.valueOf(result.getCode())));
      }
    } 
    catch(NIServerException serverException)
    {
      LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                              "getExtentPoolsByID ", //$NON-NLS-1$
                              EssUtilities.createConsoleExceptionfromNIServerException(serverException));
    }
  
    LogUtilities.logExit("ArrayUtilities", "getExtentPoolsByID", String.valueOf(extentPools)); //$NON-NLS-1$ //$NON-NLS-2$
      
    return extentPools;
  }
  
 
  /*************************************************************************************
   * @param domainManager interface to routines for getting ESSs, DDMs etc. for this application
   * @param ess NIEss object for the selected ESS
   * @param arraySitesArray array of NIArraySite objects that will be used
   *        when creating future arrays
   * @param ddmsArray array of NIStorFRU objects that will be used
   *        when creating future arrays
   * @param raidType NIRaidType object representing RAID type of
   *        future arrays
   * @param arrayQty number of arrays to be configured
   * @param ddmPack DDM pack of ddm's used to create arrays
   * @return List of future arrays
   * @throws ConsoleException
   *****************************************************************************************/
  public static  Vector getFutureArraysAuto(EssDomainManager domainManager,
                                            NIESS ess,
                                            NIArraySite [] arraySitesArray,
                                            NIStorageDeviceFRU [] ddmsArray,
                                            NIRaidType raidType, 
                                            int arrayQty,
                                            NIDDMPack ddmPack)
                                throws ConsoleException
  {
    LogUtilities.logEntry("ArraysUtilities", "getFutureArraysAuto () ", "Array qty "+arrayQty+ "Cap:  "+ddmPack.getCapacity()+"RPM "+ddmPack.getRPM()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    Vector arrays = new Vector();

    try
    {
      NIESSID essID = (NIESSID)ess.getID();
      // Capacity and RPM go through Double, so intValue drops any fraction, e.g. 72.8 becomes 72.
      Double capacity = new Double(ddmPack.getCapacity());
      Double rpm = new Double(ddmPack.getRPM());
      List futureArrays = domainManager.getConfigurationAdvisor(essID).getFutureArray(
                                                      ess, 
                                                      arraySitesArray, 
                                                      ddmsArray, 
                                                      raidType, 
                                                      arrayQty, 
                                                      capacity.intValue(), 
                                                      rpm.intValue());
      // The advisor's list is copied into a Vector, so its list type does not matter.
      arrays.addAll(futureArrays);
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArraysUtilities","createCells ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArraysUtilities", "createCells ()", EssUtilities.createConsoleExceptionfromNICAException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }



    LogUtilities.logEntry("ArraysUtilities", "getFutureArraysAuto () ", "Number of future arrays "+arrays.size()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    return arrays;
  }
  
  /************************************************************************************************
   * Gets a future array from the configuration advisor for each selected array site.
   * @param availableArraySite all available arraysites.
   * @param ddms all available ddms.
   * @param selArraySites the selected array sites
   * @throws ConsoleException 
   ************************************************************************************************/
  public static  Vector getFutureArraysCustom(EssDomainManager domainManager, 
                                              NIESS ess,
                                              NIRaidType raidType,
                                              NIArraySite [] availableArraySite,
                                              NIStorageDeviceFRU [] ddms,
                                              NIArraySite [] selArraySites)
                                 throws ConsoleException
  {
    LogUtilities.logEntry("ArraysUtilities", "getFutureArraysCustom ", ""); //$NON-NLS-1$ //$NON-NLS-2$
    Vector futureArray = new Vector();
    int count = 0;
    NIESSID essId = (NIESSID)ess.getID();  
    try
    {
      // One advisor call per selected site, each given the full available site and DDM sets. The
      // result order follows selArraySites.
      for (count = 0; count < selArraySites.length; count++)
      {
        futureArray.add(domainManager.getConfigurationAdvisor(essId).
            getFutureArray(ess, availableArraySite, ddms, raidType, selArraySites[count]));
      }
    }  
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArraysUtilities","createCells ()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArraysUtilities", "createCells ()", EssUtilities.createConsoleExceptionfromNICAException(ex));  
    }
    
    LogUtilities.logEntry("ArraysUtilities", "getFutureArraysCustom ", ""); //$NON-NLS-1$ //$NON-NLS-2$
    
    return futureArray;
  }
  
  
  /*******************************************************************************************
   * Gets the ddm packs installed in the ess from the configuration advisor.
   * @param domainManager EssDomainManager object
   * @param essID NIESSID object
   * @return Vector of ddm packs
   * @throws ConsoleException
   *****************************************************************************************/
  public static  Vector getInstalledDDMPacks(EssDomainManager domainManager, NIESSID essID)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getInstalledDDMPacks (EssDomainManager,NIESSID)", String.valueOf(essID));  //$NON-NLS-1$
    Vector ddmPackVector = new Vector();
    List ddmPackList = null;
    
    try
    {
      NIConfigurationAdvisor ca = domainManager.getConfigurationAdvisor(essID);
      
      // The inner try handles the advisor's NICAException. The outer catch covers
      // NIServerException from either advisor call.
      try
      {
        ddmPackList = ca.getInstalledDDMPack(essID);
      }
      catch(NICAException e)
      {
        LogUtilities.throwError("ArraysUtilities", //$NON-NLS-1$
                                "getInstalledDDMPacks (EssDomainManager,NIESSID)", //$NON-NLS-1$
                                EssUtilities.createConsoleExceptionfromNICAException(e)); 
      }
      // A null pack list gives an empty Vector.
      if(null!=ddmPackList)
        for(int count=0; count < ddmPackList.size(); count++)
        {
          ddmPackVector.add(ddmPackList.get(count));
        }
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArrayUtilities", "getInstalledDDMPacks (EssDomainManager,NIESSID)", //$NON-NLS-1$ //$NON-NLS-2$
                              EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }

    LogUtilities.logExit("ArrayUtilities","getInstalledDDMPacks (EssDomainManager,NIESSID)", String.valueOf(ddmPackVector));  //$NON-NLS-1$
    return ddmPackVector;
  }
  
  
  
  /***************************************************************************************
   * Sets the long running task values ( resource, name, domainID etc.)
   * @param LRTName The String that represents the reference to the localized name of the LRT
   * @param pageModel the EssPageModel object implementing this LRT
   * @param consoleResource Console Resource object
   * @param essID NIESSID object
   * @param domainManager EssDomainManager object
   * @throws ConsoleException
   *************************************************************************************/
    public static  void setLongRunningTaskValues(String LRTName, 
                                                        EssPageModel pageModel,  
                                                        ConsoleResource consoleResource, 
                                                        NIESSID essID,
                                                        EssDomainManager domainManager)     
           throws ConsoleException
    {
    LogUtilities.logEntry("ArarysUtilities","setLongRunningTaskValues", "(String LRTName)"); //$NON-NLS-1$ //$NON-NLS-2$
    pageModel.setLongRunningTaskName(consoleResource.getString(LRTName));
    List essIDList = new Vector();
    essIDList.add(essID);
    // The nickname of the single ESS in the list.
    pageModel.setLongRunningTaskResource((String)(EssUtilities.getEssNicknames(domainManager,essIDList)).get(0));
    EssDomain localDomain = domainManager.getLocalDomain();
    EssDomain domain = domainManager.getDomain(essID);
    EssDomainID domainID = null;
    // When the ESS's domain has the same IP addresses as the local domain, the local domain ID is
    // used. Otherwise the ESS's own domain ID is used, which needs a non-null domain.
    if(null != localDomain && null != domain && domain.getIpAddresses().equals(localDomain.getIpAddresses()))
    {
      domainID = localDomain.getId();
    }
    else
    {
      domainID = domain.getId();
    }
    pageModel.setLongRunningTaskEssDomainID(domainID);
    LogUtilities.logExit("ArraysUtilities","setLongRunningTaskValues", "(String LRTName)"); //$NON-NLS-1$ //$NON-NLS-2$
  }
  
 
  
  /**************************************************************************************************
   * Gets the maixmum number of arrays available for an ess
   * 
   * @param domainManager the EssDomainManager object
   * @param ess the NIESS object that represents an ess
   * @param raidType NIRaidType object that represents the type of raid
   * to get NIArrays for.
   * @param ddmPack the DDM pack used to create arrays
   * @param arraySites array of NIArraySite objects that will be used
   *        when creating arrays
   * @param ddms array of NIStorFRU objects that will be used
   *        when creating arrays
   * @throws ConsoleException
   *************************************************************************************************/
  public static  int getMaxArraysForDDM( EssDomainManager domainManager, 
                                                NIESS ess, 
                                                NIRaidType raidType,
                                                NIDDMPack ddmPack,
                                                NIArraySite [] arraySites,
                                                NIStorageDeviceFRU [] ddms)
                       throws ConsoleException
  {
    LogUtilities.logEntry("ArraysUtilities", "getMaximumArraysForDDM ", "ESS: "+String.valueOf(ess)+" RAID TYPE =>>"+String.valueOf(raidType)+" DDM Pack: "+String.valueOf(ddmPack)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    int maxAvArrays = 0;
    try
    {
      NIESSID essID = (NIESSID)ess.getID();
      // Capacity and RPM are truncated to int the same way as in getFutureArraysAuto; 0 is the
      // starting value.
      maxAvArrays = domainManager.getConfigurationAdvisor(essID).
                                  getMaxAvailableArrays(ess, 
                                                        arraySites, 
                                                        ddms, 
                                                        raidType, 
                                                        (new Double(ddmPack.getCapacity())).intValue(),
                                                        (new Double(ddmPack.getRPM())).intValue());
    }
    catch(NIServerException e)
    {
      LogUtilities.throwError("ArraysUtilities", "getMaximumArraysForDDM ", EssUtilities.createConsoleExceptionfromNIServerException(e)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch(NICAException e)
    {
      LogUtilities.throwError("ArraysUtilities", "getMaximumArraysForDDM ",EssUtilities.createConsoleExceptionfromNICAException(e));  
    }
    
    LogUtilities.logExit("ArraysUtilities", "getMaximumArraysForDDM()", "MAXIMUM available arrays=>> "+Integer.toString(maxAvArrays)); //$NON-NLS-1$ //$NON-NLS-2$
    return maxAvArrays;
  }
  
  /***************************************************************************************************
   * Gets the NIServices associated with the targeted ESS
   * @param domainManager an interface to routines for getting ESSs, DDMs etc.
   *        for this application.
   * @param essID the NIESSID object for the targeted ESS
   * @return the NIServices object associated with the targeted ESS
   * @throws ConsoleException
   ***************************************************************************************************/
  public static  NIServices getNIServices(EssDomainManager domainManager, 
                                                 NIESSID essID)
    throws ConsoleException
  {
    LogUtilities.logEntry("ArraysUtilities", "getNIServices(EssDomainManager domainManager, NIESSID essID)", "");  //$NON-NLS-1$ //$NON-NLS-2$
    
    NIServices niServices = null;
    
    // Missing services for the ESS are reported as an unavailable-server ConsoleException, so this
    // method never returns null.
    if (null == domainManager.getNIServices(essID))
    {
      throw EssUtilities.createConsoleExceptionfromNIServerException(
                         new NIUnavailableServerException());
    }
    else
    {
      niServices = domainManager.getNIServices(essID);                  
    }
    
    LogUtilities.logExit("ArraysUtilities", "getNIServices(EssDomainManager domainManager, NIESSID essID)", ""); //$NON-NLS-1$ //$NON-NLS-2$
    return niServices;
  }

  /*********************************************************************************************
   * This function will call NI's CA interface method to generate array numbers 
   * according to the arrays to be created.
   * 
   * @param domainManager an interface to routines for getting ESSs, DDMs etc.
   *        for this application.
   * @param quantity amount of arrays that will be created in current action
   * @param ess The NIESS object for the selected ESS
   * @return  List of array numbers
   * @throws ConsoleException
   ********************************************************************************************/
  public static  Vector getNextArraysNumber(EssDomainManager domainManager, NIESS ess, int quantity)
                                           throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getNextArraysNumber", //$NON-NLS-1$ //$NON-NLS-2$
                                            String.valueOf(ess)+" "+String.valueOf(quantity));//$NON-NLS-1$
  
    Vector nextArrayNumbers = new Vector();
    
    try 
    { 
      
      NIESSID essID = (NIESSID)ess.getID();
      
      int[] nextNumbers = domainManager.getConfigurationAdvisor(essID).
                                        getNextArrayNumber(ess, quantity);

      // Numbers are boxed in the advisor's order. createAllArrays reads them by position, one per
      // array.
      for (int count = 0; count < nextNumbers.length; count++)
      {
        nextArrayNumbers.addElement(new Integer(nextNumbers[count]));
      }
    }
    catch(NICAException ex)
    {
      LogUtilities.throwError("ArraysUtilities","getNextArraysNumber ()", EssUtilities.createConsoleExceptionfromNICAException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArraysUtilities","getNextArraysNumber ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    LogUtilities.logExit("ArrayUtilities", "getNextArraysNumber", String.valueOf(nextArrayNumbers));   //$NON-NLS-1$ //$NON-NLS-2$

    return nextArrayNumbers;
  }

  /*****************************************************************************************
   * Populate the parameter hashTable with the values saved in the 
   * Table Model.
   * @param arrayIdKey String representing the array to get
   * @param tableModel the table model that the selected 
   * array is from.
   * @throws ConsoleException 
   ****************************************************************************************/
  public static Hashtable getParameter(String arrayIdKey, EssTableModel tableModel)
     throws ConsoleException
  {
    LogUtilities.logEntry("ArrayUtilities", "getParameter", arrayIdKey);  //$NON-NLS-1$ //$NON-NLS-2$
    
    Hashtable params = new Hashtable();

    try
    {
      // tableModel must be an ArraysTableModel, else ClassCastException. The keys match those read
      // by getCurrentEssID and getSelectedArrayID. Hashtable.put throws NullPointerException for a
      // null value.
      NIESSID essId = ((ArraysTableModel)tableModel).getEssID();
      params.put("CURRENT_SELECTIONS_USR.ESSID", essId);  //$NON-NLS-1$  
      params.put("CURRENT_SELECTIONS_USR.ARRAYID", (NIArrayID) tableModel.getIdByKey(arrayIdKey)); //$NON-NLS-1$
    }
    catch(ConsoleException e)
    {
      LogUtilities.throwError("ArraysUtilities", "getParameter", e); //$NON-NLS-1$ //$NON-NLS-2$
    }

    return params;
  }



  /**********************************************************************************************
   *  Conveneince method to get the localized 
   *  String representation of a NIRaidType.
   * @param raidType raidType NIRaidType object
   * @param resource ConsoleResource object
   * @return  localized raid type, or null for other raid types
   ********************************************************************************************/
  public static  String getRaidTypeString(NIRaidType raidType, 
                                                 ConsoleResource resource)
  {  LogUtilities.logEntry("ArraysUtilities", "getRaidTypeString", null);//$NON-NLS-1$
     
     String raidTypeString = null;
     
     if (raidType instanceof NIRaidType5)
     {
       raidTypeString = resource.getString("CML_RAID_5"); //$NON-NLS-1$
     }
     // The RAID 10 check runs second, so it decides when a type matches both. Any other type, or
     // null (instanceof is false for null), leaves null.
     if (raidType instanceof NIRaidType10)
     {
       raidTypeString = resource.getString("CML_RAID_10"); //$NON-NLS-1$
     }
     
     LogUtilities.logExit("ArraysUtilities", "getRaidTypeString", null);//$NON-NLS-1$
     
     return raidTypeString;
  }
  
  
  /*******************************************************************************************
   * Gets the NIRanks corresponding to the rank ids.
   * @param NIRankID[]
   * @return NIRank[]
   * @throws ConsoleException
   *****************************************************************************************/
  public static  NIRank[] getRanksByID(NIRankID[] ranksID, EssDomainManager domainManager, NIESSID essID)
    throws ConsoleException
  {
  
    LogUtilities.logEntry("ArrayUtilities", "getRanksByID ()", String.valueOf(ranksID)); //$NON-NLS-1$ //$NON-NLS-2$
    NIRank[] ranks=null;
   
    try 
    { 
      NIConfigQueryResult result = domainManager.getNIServices(essID).
                                   getLogicalConfigurationService().getRanks(ranksID);
      if(result.isSuccessful())
      {
        ranks = (NIRank[])result.getResourceList().toArray(new NIRank[0]);
      }
      else
      {
        LogUtilities.throwError("ArraysUtilities", "getRanksByID () ", //$NON-NLS-1$ //$NON-NLS-2$
                                  new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION
                                                     , String.valueOf(result.getCode())));
      }
    } 
    catch(NIServerException serverException)
    {
      LogUtilities.throwError("ArraysUtilities", "getRanksByID ", //$NON-NLS-1$ //$NON-NLS-2$
                              EssUtilities.createConsoleExceptionfromNIServerException(serverException));
    }
    
    LogUtilities.logExit("ArrayUtilities", "getRanksByID", String.valueOf(ranks)); //$NON-NLS-1$ //$NON-NLS-2$
  
    return ranks;
  }
  

/**************************************************************************
 * Gets the ID of the object selected in the ArraysTableModel
 * @param hashTable Hashtable
 * @return NIArrayID
 *************************************************************************/
  public static  NIArrayID getSelectedArrayID(Hashtable hashTable)
  {
    LogUtilities.logEntry("ArrayUtilities", "getSelectedArrayID ()", String.valueOf(hashTable)); //$NON-NLS-1$ //$NON-NLS-2$
    
    NIArrayID arrayID=null;

    // Returns null when no array is stored under the key.
    if(null!=hashTable.get("CURRENT_SELECTIONS_USR.ARRAYID")) //$NON-NLS-1$
      arrayID = (NIArrayID )hashTable.get("CURRENT_SELECTIONS_USR.ARRAYID"); //$NON-NLS-1$

    LogUtilities.logExit("ArrayUtilities", "getSelectedArrayID ()", String.valueOf(arrayID)); //$NON-NLS-1$ //$NON-NLS-2$
    
    return arrayID;
  }

  
  /**********************************************************************************************
   * This function will return the volumes of the ranks of the given assigned arrays.
   * @param domainManager an interface to routines for getting ESSs, DDMs etc.
   *        for this application.
   * @param essID the NIESSID for the targeted ESS
   * @param arrayIds a list of NIArrayID objects.
   * @return a Hashtable mapping each rank ID to the volumes of 
   *         that rank, for ranks that have volumes.
   * @throws ConsoleException
   ************************************************************************************************/
  public static  Hashtable getVolumesOfArrays(EssDomainManager domainManager,
                                                     NIESSID essID,
                                                     NIArrayID [] arrayIds)
                                        throws ConsoleException, MultipleConsoleExceptions
  {
    LogUtilities.logEntry("ArrayUtilities", "getVolumesOfArrays", null); //$NON-NLS-1$ //$NON-NLS-2$
    

    
      NIArray[] array =getArrayByID(domainManager, essID, arrayIds);

      Hashtable volumeIDs = new Hashtable();  
      

      for (int count = 0; count < array.length; count++)
      {
        // Only assigned arrays (status 0) have a rank whose volumes can be read.
        if(array[count].getArrayStatus() == 0)
        {    
          NIRankID  rankID=  array[count].getRankID();
           
          LogUtilities.log("ArraysUtilities", "getVolumesOfArrays", "Rank ID =>>"+rankID.getRankNumber()); //$NON-NLS-1$ //$NON-NLS-2$
          List volumesOfRank = RanksUtilities.getVolumesOfRank(rankID,domainManager,essID);
          
          // Ranks without volumes are left out, so an empty Hashtable means no assigned array has
          // volumes.
          if(0 != volumesOfRank.size()) 
            volumeIDs.put(rankID,volumesOfRank);
        }
         
      }
      
 
    LogUtilities.logExit("ArrayUtilities", "getVolumesOfArrays", //$NON-NLS-1$ //$NON-NLS-2$
                         "VOLUMES SIZE =>>"+String.valueOf(volumeIDs)); //$NON-NLS-1$
    return volumeIDs;
  }

  
  /*****************************************************************************************
   * Converts array of comparables to NIArrayID object
   ****************************************************************************************/
   public static  NIArrayID[] convertComparablesToNIArrayIDs(Comparable[] IDs)
   {  
     LogUtilities.logEntry("ArraysUtilities", "convertComparablesToNIArrayIDs", "(Comparable[] IDs)"); //$NON-NLS-1$ //$NON-NLS-2$
     
     NIArrayID [] niArrayIDs = new NIArrayID[IDs.length]; 
     
     for (int count = 0; count < IDs.length; count++)
      {  
        // Every element must be an NIArrayID, else ClassCastException; a null IDs array throws
        // NullPointerException above.
        niArrayIDs[count] = (NIArrayID)IDs[count];
      }
     
     LogUtilities.logExit("ArraysUtilities", "convertComparablesToNIArrayIDs", "(Comparable[] IDs)"); //$NON-NLS-1$ //$NON-NLS-2$

     return niArrayIDs;
   }

   
  /**************************************************************************************** 
   * Convert a ddm pack capacity value from megabytes to gigabytes.
   * @param domainManager an interface to routines for getting ESSs, DDMs etc.
   *        for this application.
   * @param essID the NIESSID for the targeted ESS
   * @param capacity the capacity, in megabytes, to be converted to gigabytes.
   * @return a ddm pack capacity value in gigabytes that corresponds to the input megabyte capacity value.
   *****************************************************************************************/
  public static  Integer convertDDMCapacityMBtoGB(EssDomainManager domainManager, NIESSID essID, int capacity)
  {
    LogUtilities.logEntry("ArraysUtilities", "convertDDMCapacityMBtoGB (EssDomainManager,NIESSID,int)", "ESSID : "+String.valueOf(essID)+" capacity: "+capacity); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    // The conversion rule belongs to the configuration advisor; no exception handling happens
    // here.
    Integer ddmCapacity = new Integer(domainManager.getConfigurationAdvisor(essID).convertDDMCapacityMBtoGB(capacity));

    LogUtilities.logExit("ArraysUtilities", "convertDDMCapacityMBtoGB (EssDomainManager,NIESSID,int)", String.valueOf(ddmCapacity)); //$NON-NLS-1$ //$NON-NLS-2$
    
    return ddmCapacity;
  }
  
  
    
  
  /*********************************************************************************************
   * Creates the given arrays and, if requested, a RANK for each array created
   * @param  essId NIESSID of the targeted ess
   * @param  arrays the arrays to be created
   * @param  nextArraysNumber Vector of the array numbers to use
   * @param  convertToRanks whether a rank is created for each array
   * @throws ConsoleException
   ******************************************************************************************/
  public static  void createAllArrays(EssDomainManager domainManager,
                                          NIESSID essId,
                                          EssPageModel pageModel,
                                          NIArray [] arrays,
                                          Vector nextArraysNumber,
                                          NIExtentType crtStorageType,  
                                          boolean convertToRanks)
                                                        throws  MultipleConsoleExceptions,  
                                                                ConsoleException, 
                                                                LongRunningTaskException
    {

    // Creates the arrays one at a time. A failure is collected and the loop moves on to the next
    // array. A rank is only built for an array that was actually created.
    LogUtilities.logEntry("ArraysUtilities", "createArrays", null); //$NON-NLS-1$ //$NON-NLS-2$
    
    int count = 0;
    NIArrayID createdArrayID  = null;
    
//  ******************** Array creation block *********************************************
    MultipleConsoleExceptions multipleConsoleExceptionArray  = new MultipleConsoleExceptions();    
    MultipleConsoleExceptions multipleConsoleExceptionRank   = new MultipleConsoleExceptions();
      
    for (count = 0; count < arrays.length; count ++)
    {  
      LogUtilities.log("ArraysUtilities", "createAllArrays", //$NON-NLS-1$ //$NON-NLS-2$
                                               "NEXT ARRAY NUMBER =>>A"+(((NIArrayID)arrays[count].getID()).getArrayNumber())); //$NON-NLS-1$
          
      // nextArraysNumber is read by position, so it needs at least arrays.length entries;
      // otherwise Vector.get throws ArrayIndexOutOfBoundsException. The number is used in the
      // status and error texts.
      Integer nextArrayNumber =  (Integer)nextArraysNumber.get(count);  

      try
      {
        createdArrayID = createArray(domainManager,
                                     essId, 
                                     pageModel, 
                                     arrays[count], 
                                     nextArrayNumber);
      }
      catch(MultipleConsoleExceptions mceArray)
      {
        // Only MultipleConsoleExceptions is collected here. A ConsoleException or
        // LongRunningTaskException from createArray leaves the loop and skips the remaining
        // arrays. continue skips rank creation for the failed array.
        multipleConsoleExceptionArray.addConsoleException(mceArray.getConsoleExceptions());
        continue;
      }  

      LogUtilities.log("ArraysUtilities", "createAllArrays",  //$NON-NLS-1$ //$NON-NLS-2$
                                                "CREATED ARRAY NUMBER =>>A"+createdArrayID.getArrayNumber()); //$NON-NLS-1$

 // **************** Rank creation block **********************************************
   if(convertToRanks)
   {
     // The created array is read back by its new ID, so the future rank is built from what the
     // query returns rather than from the template in arrays.
     NIArray array = (getArrayByID(domainManager, essId, new NIArrayID[]{createdArrayID}))[0];
     
     // A null future rank is only logged below, and no error is recorded for it.
     NIRank rank = RanksUtilities.createFutureRank(array, crtStorageType, null, domainManager, essId);
    
      if(null!=rank)
      {
        try 
        {
          // A fresh rank number is fetched for each rank, just before that rank is created.
          String rankNumber = RanksUtilities.getNextRankNumber(domainManager, essId);
          RanksUtilities.createRank(rank,rankNumber,null, pageModel, domainManager, essId);
        }
        catch(MultipleConsoleExceptions mceRank)
        {
          // Rank failures go into their own collection and never stop the array loop.
          multipleConsoleExceptionRank.addConsoleException(mceRank.getConsoleExceptions());
        }
      }
      else
      {
        LogUtilities.log("ArraysUtilities", "createArrays", "RANK NULL");   //$NON-NLS-1$ //$NON-NLS-2$ 
      }
   }    
  }

  // Array failures take precedence over rank failures. Rank failures are only raised when every
  // array was created.
  if(multipleConsoleExceptionArray.getSize() > 0)
  {
     // High severity marks a partial result where some arrays exist. Example: 3 arrays with 1
     // failure gives 1 ≠ 3. When all 3 fail, the error is raised without high severity.
     if(multipleConsoleExceptionArray.getSize()!= arrays.length) 
     { 
      multipleConsoleExceptionArray.setHighSeverity(true);  
      LogUtilities.throwError("ArraysUtilities", "createArrays ", "Array create exception: ", multipleConsoleExceptionArray); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
     }  
     else
      LogUtilities.throwError("ArraysUtilities", "createArrays ", "Array create exception: ", multipleConsoleExceptionArray); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }  
  else 
      if(multipleConsoleExceptionRank.getSize() > 0)
      {
        // Any rank failure here means all arrays were created, so it is always marked high
        // severity.
        multipleConsoleExceptionRank.setHighSeverity(true);
        LogUtilities.throwError("ArraysUtilities", "createArrays", "Rank create exception:",multipleConsoleExceptionRank); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
  
  LogUtilities.logExit("ArraysUtilities", "createArrays", null); //$NON-NLS-1$ //$NON-NLS-2$
} 
  

  /*******************************************************************************************
   * Creates an array on a storage facility.
   * @param essId The NIESSID of the Storage Facility where the array will be created
   * @param array The NIArray that represents the configuration of the array to be created
   * @param pageModel The EssPageModel Object 
   * @param nextArrayNumber The Integer that represents the number of the array to be created,
   *                        used in the status and error texts.
   * @return NIArrayID is an object that represents the id of the created array
   * @throws ConsoleException
   ******************************************************************************************/
  private static  NIArrayID createArray(EssDomainManager domainManager,
                                        NIESSID essId,
                                        EssPageModel pageModel,
                                        NIArray array,
                                        Integer nextArrayNumber) 
                     throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
  {
    
    // Creates one array. A failed return code is wrapped in a MultipleConsoleExceptions, which
    // createAllArrays collects before going on. A server failure is reported as a plain
    // ConsoleException instead.
    LogUtilities.logEntry("ArraysUtilities", "createArray()", String.valueOf(array)); //$NON-NLS-1$ //$NON-NLS-2$
    
    NILogicalConfigurationService service = domainManager.getNIServices(essId).
                                                          getLogicalConfigurationService();
    NIArrayID createArrayID = null;
    MultipleConsoleExceptions mce =  new MultipleConsoleExceptions();
    
    // For nextArrayNumber 5 the status reads "<label> A5", the same "A5" used as the insert of the
    // error text below.
    pageModel.setLongRunningTaskStatus(pageModel.getConsoleResource().
                                       getString("LAB_CREATING_ARRAY_LRT")+" A"+    //$NON-NLS-1$ //$NON-NLS-2$
                                       String.valueOf(nextArrayNumber.intValue()));
    
    try
    {
      NIConfigCreatedResult result = service.createArray(array); 
      if(!result.isSuccessful())
      { 
        
        int retCode = result.getCode();
        // The insert names the array by nextArrayNumber, since no ID exists for an array that
        // failed to create.
        String insert = "A" + String.valueOf(nextArrayNumber.intValue()); //$NON-NLS-1$
        ConsoleException ce =
          EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
        
        mce.addConsoleException(ce);
      
        LogUtilities.throwError("ArraysUtilities", "createArray", "", mce); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      } 
      else
      {
        // From here on the ID returned in the result identifies the created array, not
        // nextArrayNumber.
        createArrayID = (NIArrayID) result.getResourceID();
        LogUtilities.log("ArraysUtilities", "createArray =>", "A"+createArrayID.getArrayNumber());   //$NON-NLS-1$ //$NON-NLS-2$   
         
      }
    }  
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArraysUtilities","createArray ()", EssUtilities.createConsoleExceptionfromNIServerException(ex)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    LogUtilities.logExit("ArraysUtilities", "createArray", String.valueOf(createArrayID)); //$NON-NLS-1$ //$NON-NLS-2$
    
    // Called once the create has finished. Its return value is ignored, so termination can only
    // take effect through an exception thrown by this call.
    pageModel.isTerminated(); 
    
    return createArrayID;
  
  }
 
  
  /****************************************************************************************
   * Deletes an Array on a Storage Facility.
   * @param domainManager an interface to routines for getting ESSs, DDS etc. for this application.
   * @param essId Object implementing NIESSID interface
   * @param arrayID Object implementing the NIArrayID interface
   * @throws ConsoleException
   ****************************************************************************************/
  
  public static  void deleteArray(EssDomainManager domainManager, 
                                         EssPageModel pageModel,
                                         NIESSID essId, 
                                         NIArrayID arrayID)
    throws ConsoleException, LongRunningTaskException
  {

    LogUtilities.logEntry("ArrayUtilities", "deleteArray", String.valueOf(arrayID)); //$NON-NLS-1$ //$NON-NLS-2$

    // The status text uses String.valueOf(arrayID), while the error insert below uses "A" followed
    // by the array number.
    pageModel.setLongRunningTaskStatus(new StringBuffer().append(
                                       pageModel.getConsoleResource().getString(
                                       "LAB_DELETING_ARRAY_LRT")).append(" ").append(String.valueOf(arrayID)).toString()); //$NON-NLS-1$ //$NON-NLS-2$
    
    boolean isAvailable= false;
    
    // poll until the array is assigned or unassigned (or the app is a DS6000)
    do
    {
      // Each pass re-reads the array. Only status 1 or 0, or the app type check, ends the wait.
      // The number of passes has no limit.
      NIArray[] arrayForDelete = getArrayByID(domainManager, essId, new NIArrayID[]{arrayID});
      
      isAvailable= arrayForDelete[0].getArrayStatus() == 1 ||
                   arrayForDelete[0].getArrayStatus() == 0   ||
                   pageModel.getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP);
    
    
      // Checked on every pass, so a long wait can be ended through this call.
      pageModel.isTerminated();
     
      try
      {
        // Sleeps 30 seconds on every pass, including one where the array is already ready, so each
        // delete waits at least 30 seconds. An interrupt is kept on the thread and ends the task
        // without deleting.
        Thread.sleep(30*1000);
      } 
      catch (InterruptedException e)
      {
        e.printStackTrace();
        Thread.currentThread().interrupt();
        throw new LongRunningTaskException();
      }  
    } 
    while (!isAvailable);

    
      
    try
    {
      
      NIConfigResult result = domainManager.getNIServices(essId).
                              getLogicalConfigurationService().deleteArray(arrayID);
      
      LogUtilities.log("ArrayUtilities", "Result of delete=>> ", String.valueOf(result));//$NON-NLS-1$ //$NON-NLS-2$

      if (!result.isSuccessful()) 
      {
        int retCode = result.getCode();
        
        
        // The error insert reads e.g. "A3" for array number 3.
        String insert = "A"+String.valueOf(arrayID.getArrayNumber());  //$NON-NLS-1$
        ConsoleException ce =
          EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, insert);
        LogUtilities.throwError("ArraysUtilities", "deleteArray () ", ce);   //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    catch(NIServerException ex)
    {
      LogUtilities.throwError("ArraysUtilities","deleteArray ()", EssUtilities.createConsoleExceptionfromNIServerException(ex));  //$NON-NLS-1$  
    }
    
    // Checked again after the delete call, before returning to the caller's loop.
    pageModel.isTerminated();
    
    LogUtilities.logExit("ArrayUtilities", "deleteArray () ", String.valueOf(arrayID)); //$NON-NLS-1$ //$NON-NLS-2$
    
  }
  

/*******************************************************************************************
 *  This function will delete a collection of selected arrays.
 *  The ranks of assigned arrays are deleted first, then the arrays, then the
 *  given extent pools.
 *  @param  essID NIESSID of the targeted ess
 *  @param  extentPools NIExtentPools that are going to be deleted 
 *  in conjunction with the selected arrays
 *  @param  selArrayIds the IDs of the selected arrays
 *  @param  mode 
 *  @param  isLastRankDeleted whether the last rank is deleted
 *  @throws ConsoleException
 *******************************************************************************************/
  public static  void deleteArrays(EssDomainManager domainManager, 
                                          NIESSID essID,
                                          NIExtentPool [] extentPools,
                                          EssPageModel pageModel,   
                                          Comparable[] selArrayIds,
                                          int mode,
                                          Boolean isLastRankDeleted)
  throws ConsoleException,   MultipleConsoleExceptions, LongRunningTaskException
  {
    // Work runs in a fixed order. If the last rank is being deleted, volumes are removed and the
    // configuration is cleared. Then the ranks of assigned arrays are deleted, then every selected
    // array, and the given extent pools last.
    LogUtilities.logEntry("ArrayUtilities", "deleteArrays () ", null);  //$NON-NLS-1$ //$NON-NLS-2$
    MultipleConsoleExceptions mceRanks   = new MultipleConsoleExceptions();
    MultipleConsoleExceptions mceArrays  = new MultipleConsoleExceptions();
    
    NIArrayID[] deletedArrayIds = convertComparablesToNIArrayIDs(selArrayIds);
    NIArray    [] deletedArrays = getArrayByID(domainManager, essID, deletedArrayIds);
    
    // Returns without doing anything when the query gives null or no IDs were passed.
    if (null == deletedArrays || 0 == deletedArrayIds.length)    
    return;

    // Only arrays with status 0 (assigned) carry a rank to remove. All loops below index
    // deletedArrays by position in selArrayIds, so the query must return one array per ID, in the
    // same order.
    Vector ranksForDelete = new Vector();

    for( int count = 0; count < selArrayIds.length ; count ++)
    {  
      if ( (deletedArrays[count].getArrayStatus() ==  0))
        ranksForDelete.add(deletedArrays[count].getRankID());
    }

    // Unboxing a null isLastRankDeleted throws NullPointerException. When it is true, volumes on
    // the collected ranks are removed and the configuration is cleared before any rank delete is
    // attempted.
    if (isLastRankDeleted)
    {  
      RanksUtilities.deleteVolumes((NIRankID[])ranksForDelete.toArray(new NIRankID[0]),
                                   pageModel,
                                   domainManager,
                                   domainManager.getNIServices(essID).
                                                             getLogicalConfigurationService());
      
      RanksUtilities.clearConfigurationBeforeDeleteLastRank(domainManager, essID, pageModel);
    }




    // Counts the assigned arrays whose rank delete was attempted. The all-failed test after the
    // loop uses it.
    int deletedRanks = 0;

    for( int count = 0; count < selArrayIds.length ; count ++)
    {  

     // Both exception kinds are collected, so one failing rank does not stop the rest. The rank
     // number is logged for each failure.
     try 
     {
       if( ( deletedArrays[count].getArrayStatus() ==  0))
       {
         deletedRanks ++;
         RanksUtilities.deleteRank(deletedArrays[count].getRankID(),
                                   mode,
                                   pageModel,
                                   domainManager,
                                   essID,
                                   isLastRankDeleted);
       } 
     }
     catch(ConsoleException ex)
     { 
       LogUtilities.log("ArrayUtilities","deleteArrays () ", //$NON-NLS-1$ //$NON-NLS-2$
                                                "Cannot delete Rank "+ //$NON-NLS-1$
                                                deletedArrays[count].getRankID().getRankNumber());
       mceRanks.addConsoleException(ex);
     }   
     catch(MultipleConsoleExceptions mce)
     {
       LogUtilities.logError("ArrayUtilities","deleteArrays () ", "", mce);//$NON-NLS-1$ //$NON-NLS-2$
       mceRanks.addConsoleException(mce.getConsoleExceptions());
     }  
    }  

    // Stops before touching any array only when every selected array was assigned and every rank
    // delete failed. Example: 3 assigned arrays with 3 failures stop here. With 3 arrays, 2 of
    // them assigned and both failing, the test is 3 ≠ 2, so the arrays are still deleted and the
    // rank errors are raised later with the array errors.
    if(( deletedArrays.length == mceRanks.getSize()) && (deletedArrays.length == deletedRanks))
    {
      pageModel.setLongRunningTaskStatus(pageModel.getConsoleResource().
                                              getString("LAB_ARRAY_LRT_ERROR_STATUS")); //$NON-NLS-1$
      LogUtilities.throwError("ArrayUtilities","deleteArrays () ", "", mceRanks); //$NON-NLS-1$ //$NON-NLS-2$
    }

    // Every selected array is attempted, including those whose rank delete failed. Only
    // ConsoleException is caught, so a LongRunningTaskException from deleteArray ends the
    // remaining deletes at once.
    for( int count = 0; count < selArrayIds.length ; count ++)
    {  

     try 
     {
       deleteArray(domainManager,
                   pageModel,
                   essID, 
                   deletedArrayIds[count]);
     }
     catch(ConsoleException ex)
     { 
       LogUtilities.log("ArrayUtilities", "deleteArrays",         //$NON-NLS-1$ //$NON-NLS-2$
                         "Cannot to delete  A"+deletedArrayIds[count].getArrayNumber());//$NON-NLS-1$
       LogUtilities.logError("ArrayUtilities","deleteArrays () ", ex);//$NON-NLS-1$ //$NON-NLS-2$
       mceArrays.addConsoleException(ex);
     }  
    }  
     
    // Rank and array errors go out as one report, rank errors first.
    mceRanks.addConsoleException( mceArrays.getConsoleExceptions());
    
    // One error report covers every collected failure; the task status is set to the error label
    // before it is raised.
    if(0 != (mceRanks.getSize()))
    {   
      pageModel.setLongRunningTaskStatus(pageModel.getConsoleResource().
                                                 getString("LAB_ARRAY_LRT_ERROR_STATUS")); //$NON-NLS-1$
      LogUtilities.throwError("ArrayUtilities","deleteArrays () ", "",mceRanks); //$NON-NLS-1$ //$NON-NLS-2$
    }
     
    // Extent pools are handled only after the error check above. A null array means no pool is to
    // be deleted.
    if( null != extentPools)
      SegPoolUtilities.deleteExtentPool(domainManager, essID, extentPools, pageModel);
     
    LogUtilities.logExit("ArrayUtilities", "deleteArrays", null);   //$NON-NLS-1$ //$NON-NLS-2$
 
    return;
  }
 
  /*************************************************************************************** 
   * Tells whether every rank of an extent pool is among the selected ranks.
   * @param rForEP Vector of the NIRank objects of the extent pool
   * @param selectedRanks Vector of the selected NIRankID objects
   * @return true if all ranks of the extent pool are selected
   **************************************************************************************/
  private static boolean extentPoolCanBeDeleted(Vector rForEP, Vector selectedRanks)
  {
    // Starts false, so an extent pool with no ranks is never reported as deletable.
    boolean retValue = false;

    for (int count = 0; count < rForEP.size(); count ++)
    {
      NIRankID  rankID = (NIRankID)( (NIRank)rForEP.get(count)).getID();
      // Reset for each pool rank; it only becomes true when that rank is found among the selected
      // ones.
      retValue = false;  
      for(int rCount = 0; rCount < selectedRanks.size(); rCount++)
      {  
        // Matches with compareTo rather than equals. The rank IDs must order consistently with the
        // selected IDs for a match to be found.
        if(0 == rankID.compareTo(selectedRanks.get(rCount)))
        {
         retValue = true;
         break;
        }
      }
      // Returns false at the first pool rank that is not selected; the remaining ranks are not
      // checked.
      if(!retValue)
        return retValue;
    }
    return retValue;
  }
  
}
