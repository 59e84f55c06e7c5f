/*
 * Supplies the data behind the array-creation wizard for 1750 systems. It reads all storage device
 * FRUs (DDMs) and array sites of the current ESS through ArraysUtilities, then asks the NI
 * configuration advisor which sites are available, how many arrays each installed DDM pack allows,
 * and which future arrays would result. The eightDiskArrays flag is shared by every step: it picks
 * the 8-DDM or 4-DDM array size, and it decides whether each selected primary site is paired with
 * a secondary site. populateComboBoxes fills the per-pack quantity choices.
 * setVerificationStepData builds the future arrays, in automatic mode per DDM pack or in custom
 * mode from the selected sites, and hands them to the verification table or the properties table.
 * Table models are created lazily, and the available-site list is cached for the RAID type it was
 * computed with.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIArraySize;
import com.ibm.storage.ess.ni.option.config.NIArraySize4DDM;
import com.ibm.storage.ess.ni.option.config.NIArraySize8DDM;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This is the 1750 data model class for the Array Wizard.
 *
 * @see com.ibm.storage.console.ess.cfg.arrays.CreateArrayModel
 */

public class CreateArrayModel1750 extends CreateArrayModel {

  /*
   * class members
   */

  private CreateArrayVerificationTableModel1750 arrayTableModel;

  /**
   * Cached primary array sites that are still available for arraySiteListRaidType; it is null
   * before the first computation and after an advisor result of null.
   */
  private List/*<NIArraySite>*/ arraySiteList;

  /**
   * RAID type the cached list belongs to; getArraySiteList compares it with the data bean's
   * current type by identity (!=), not by equals.
   */
  private NIRaidType arraySiteListRaidType;

  /**
   * Previously selected IDs, kept only for callers; the getter turns null into an empty array.
   */
  private Comparable[] oldSelIds;

  /**
   * Secondary array site IDs; they go to the verification table model and, for eight-disk arrays,
   * are resolved into sites paired index by index with the selected primary sites.
   */
  private NIArraySiteID[] secondarySiteIDs;

  /**
   * When true, arrays use the 8-DDM size and two sites each (primary plus secondary); when false,
   * the 4-DDM size and a single site.
   */
  private boolean eightDiskArrays;

  /**
   * Separate lazily created table model listing array sites that are not available, filled by
   * populate.
   */
  private ArraySitesTableModel1750 unavailableArraySitesTableModel;
  /**
   * Constructor using super
   */
  public CreateArrayModel1750(EssDomainManager aDomainManager)
  {
    super( aDomainManager );
  }
  
  /**
   * Returns a list of NIArraySite objects. Checks against future
   * arrays using the NI Configuration Advisor to determine which
   * Array Sites are still available.
   * @return array sites
   */
  public List/*<NIArraySite>*/ getArraySiteList()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "getArraySiteList()", null);
    
    // Recomputes when nothing is cached or the RAID type changed. For example, a first call under
    // RAID 5 computes the list, a second call under the same option object returns the cache, and
    // switching the bean to another RAID option forces a new advisor query.
    if (null == arraySiteList || arraySiteListRaidType != getArrayDataBean().getCrtRaidType())
    {
      // Get the NIStorageDeviceFRUs
      List allDDMs = ArraysUtilities.getAllStorageDeviceFRUs(
        getEssDomainManager(), getCurrentEssID());
      
      // Convert to arrays
      NIStorageDeviceFRU[] ddmsArray = (NIStorageDeviceFRU[]) allDDMs
      .toArray( new NIStorageDeviceFRU[0]);
      
      // Get the NIArraySites
      List allArraySites = ArraysUtilities.getAllArraySites(
                                               getEssDomainManager(),
                                               getCurrentEssID());

      // Convert to array
      NIArraySite[] arraySitesArray = (NIArraySite[]) allArraySites
          .toArray( new NIArraySite[0]);

      // The result is cached in arraySiteList together with the RAID type it was computed for, and
      // is recomputed when the RAID type in the data bean changes.
      arraySiteListRaidType = getArrayDataBean().getCrtRaidType();
      // The advisor filters all array sites against all DDMs for the requested RAID type, so sites
      // that earlier future arrays would consume are dropped; the result may be null, as the next
      // check shows.
      arraySiteList = ArraysUtilities.getAvailablePrimaryArraySites(
                                                      getEssDomainManager(),
                                                      getCurrentEss(), 
                                                      arraySitesArray,
                                                      ddmsArray,
                                                      getArrayDataBean().getCrtRaidType());
      
      // A null result is only logged and is returned as is; because the field stays null, the next
      // call queries the advisor again.
      if (null == arraySiteList)
        LogUtilities.log(null, "getArraySiteList()", "no available array sites found");
    }

    LogUtilities.logExit(this, "getArraySiteList()", null);

    return arraySiteList;
  }

  /**
   * Lazily creates the inherited arraySitesTableModel field as the 1750 variant and keeps it for
   * later calls, so selections made in it persist across calls; setVerificationStepData reads the
   * chosen primary sites from it.
   */
  public ArraySitesTableModel getArraySitesTableModel()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "getArraySitesTableModel()", null);

    if (null == arraySitesTableModel)
    {
      arraySitesTableModel = new ArraySitesTableModel1750(true, null, getEssDomainManager(),
          getConsoleResource());
    }

    LogUtilities.logExit(this, "getArraySitesTableModel()", null);

    return arraySitesTableModel;
  }

  /**
   * Replaces the verification table model; getArrayTableModel then returns this instance instead
   * of creating one.
   */
  public void setArrayTableModel(CreateArrayVerificationTableModel1750 arrayTableModel)
  {
    LogUtilities.logEntry(this, "setArrayTableModel()", null);

    this.arrayTableModel = arrayTableModel;
  }

  /**
   * Returns the verification table model, creating it on first use.
   */
  public CreateArrayVerificationTableModel getArrayTableModel()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "getArrayTableModel()", null);

    // Created only on first use; afterwards the same instance keeps the future arrays and rows
    // that setVerificationStepData writes into it.
    if (null == arrayTableModel)
    {
      arrayTableModel = new CreateArrayVerificationTableModel1750(true, null,
                                                        getEssDomainManager(),
                                                        getConsoleResource());
    }

    LogUtilities.logExit(this, "getArrayTableModel()", null);

    return arrayTableModel;
  }

  /**
   * This method gets the Column Attributes
   */
  public Vector getColumnAttributes()
  {
    LogUtilities.logEntry(this, "getColumnAttributes", "");

    // Five header cells in a fixed order: RAID type, rank quantity, array number, primary site,
    // secondary site. populatePropertiesTable writes its five values in the same order, so the two
    // must change together.
    Vector attributes = new Vector();

    EssTableStringCellInfo stringCell = null;

    stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
                                              "LAB_VERIFICATION_RAID_TYPE"));
    attributes.addElement(stringCell);

    stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
                                              "LAB_VERIFICATION_QTY_RANKS"));
    attributes.addElement(stringCell);

    stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
                                              "LAB_VERIFICATION_ARRAY_NUMBER"));
    attributes.addElement(stringCell);

    stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
                                              "RLB_PRIMARY_ARRAY_SITE"));
    attributes.addElement(stringCell);

    stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
                                              "RLB_SECONDARY_ARRAY_SITE"));
    attributes.addElement(stringCell);

    LogUtilities.logExit(this, "getColumnAttributes", "");

    return attributes;

  }

  /**
   * Retrieves the collection of array sites that are compatible with the given
   * primary array site and against NI Configuration Advisor to exclude array
   * sites in use post future array creation.
   *
   * @param siteID
   *          NIArraySiteID representing the primary array site
   * @param arraySiteList
   *          List of NIArraySites previously calculated to be available
   * @return Vector<NIArraySiteID> of compatible array sites
   * @throws ConsoleException
   */
  public Vector getCompatibleArraySites(NIArraySiteID siteID, List arraySiteList)
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "getCompatibleArraySites()", siteID + " "
                           + arraySiteList);

    Vector result = new Vector();

    // Either argument null yields an empty Vector rather than null; the method logs its exit and
    // returns it.
    if ((null == siteID) || (null == arraySiteList))
    {
      LogUtilities.logExit(this, "getCompatibleArraySites()", null);
    }

    else
    {
      // Retrieve the primary NIArraySite object.

      NIArraySiteID[] arraySiteIDs = { siteID };

      // Resolves the single primary ID into its NIArraySite; a null or empty lookup ends the
      // search with an empty result.
      NIArraySite[] sites = ArraysUtilities.getArraySitesByID(
                               getEssDomainManager(), getCurrentEssID(),
                               arraySiteIDs);

      if ((null == sites) || (0 >= sites.length))
      {
        LogUtilities.logExit(this, "getCompatibleArraySites()", null);

        return result;
      }

      else
      {
        // Only the first returned site is used as the primary site.
        NIArraySite site = sites[0];

        // Retrieve the available secondary array sites.

        NIArraySite[] arrays = (NIArraySite[]) arraySiteList.toArray( new NIArraySite[0]);
        
        // DDMs are fetched anew on each call, not taken from the cache used by getArraySiteList.
        List ddmsList = ArraysUtilities.getAllStorageDeviceFRUs(getEssDomainManager(), getCurrentEssID());

        NIStorageDeviceFRU[] ddms = (NIStorageDeviceFRU[]) ddmsList
            .toArray( new NIStorageDeviceFRU[0]);

        // The advisor chooses, from the passed list, the sites that can pair with the primary site
        // under the current RAID type, considering all DDMs.
        List avArraySites = ArraysUtilities.getAvailableSecondaryArraySites(
                               getEssDomainManager(), getCurrentEss(), arrays,
                               site, ddms, getArrayDataBean().getCrtRaidType());

        // Convert to Vector<ArraySiteID>.

        Iterator iter = avArraySites.iterator();

        // Only the IDs of the compatible sites are returned, in the advisor's order.
        while (iter.hasNext())
        {
          NIArraySite arraySite = (NIArraySite) iter.next();

          result.add(arraySite.getID());
        }

        LogUtilities.logExit(this, "getCompatibleArraySites()", String
            .valueOf(result));
      }
    }

    return result;
  }

  /**
   * Calculate a set of future arrays for 1750 using the NI Configuration
   * Advisor, for the given array size and DDM pack.
   * 
   * @param domainManager
   * @param ess
   * @param arraySitesArray
   * @param ddmsArray
   * @param raidType
   * @param arraySize
   * @param arrayQty
   * @param ddmPack
   */
  public static Vector getFutureArraysAuto1750( EssDomainManager domainManager,
                                          NIESS ess,
                                          NIArraySite[] arraySitesArray,
                                          NIStorageDeviceFRU[] ddmsArray,
                                          NIRaidType raidType,
                                          NIArraySize arraySize,
                                          int arrayQty,
                                          NIDDMPack ddmPack)
    throws ConsoleException
  {
    LogUtilities.logEntry("CreateArrayModel1750", "getFutureArraysAuto1750 () ", "Array qty " 
        + arrayQty + "Array size " 
        + arraySize + "Cap:  " 
        + ddmPack.getCapacity() + "RPM " 
        + ddmPack.getRPM());

    Vector arrays = new Vector();
    try
    {
      // Capacity and RPM go through Double and intValue, so any fraction is truncated before the
      // advisor call, e.g. a capacity of 146.8 is passed as 146.
      Double capacity = new Double(ddmPack.getCapacity());
      Double rpm = new Double(ddmPack.getRPM());

      // The advisor for this ESS's ID returns up to arrayQty future arrays of the given size built
      // from DDMs of this pack's capacity and speed; the whole list is appended to the result.
      List futureArrays = (domainManager.getConfigurationAdvisor(
                             (NIESSID) ess.getID()))
                          .getFutureArray(ess, arraySitesArray, ddmsArray,
                                          raidType, arraySize, arrayQty,
                                          capacity.intValue(),
                                          rpm.intValue());

      arrays.addAll(futureArrays);
    }

    catch (NIServerException ex)
    {
      // Advisor and server failures are converted into a ConsoleException and passed to
      // LogUtilities.throwError.
      LogUtilities.throwError("CreateArrayModel1750", "getFutureArraysAuto1750 ()",
                              EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }

    catch (NICAException ex)
    {
      LogUtilities.throwError("CreateArrayModel1750", "getFutureArraysAuto1750 ()",
                              EssUtilities.createConsoleExceptionfromNICAException(ex));
    }
    
    LogUtilities.logEntry("CreateArrayModel1750", "getFutureArraysAuto1750 () ", "Number of future arrays " + arrays.size());
    
    return arrays;
  }
  
  /**
   * Calculate a set of future arrays using the NI Configuration Advisor
   */
  public static Vector getFutureArraysCustom1750( EssDomainManager domainManager,
                                                NIESS ess, NIArraySite[] arraySitesArray,
                                                NIRaidType raidType,
                                                NIArraySite[] arraySite,
                                                NIArraySite[] arraySite2nd,
                                                NIStorageDeviceFRU[] ddms,
                                                boolean eightDiskArray )
      throws ConsoleException
  {
    LogUtilities.logEntry("CreateArrayModel1750", 
                          "getFutureArraysCustom1750()",
                          null);

    Vector futureArray = new Vector();

    try
    {
      // One future array per primary site. With eight-disk arrays, arraySite2nd must hold at least
      // as many entries, matched by index: primaries S1, S3 with secondaries S2, S4 give arrays
      // (S1, S2) and (S3, S4).
      for (int count = 0; count < arraySite.length; count++)
      {
        NIArray array;
        if (eightDiskArray)
        {
          array = (domainManager.getConfigurationAdvisor(
                        (NIESSID) ess.getID())).getFutureArray(ess, arraySitesArray, ddms,
                                         raidType,
                                         arraySite[count], arraySite2nd[count]);
        }
        
        else
        {
          // Four-disk arrays use the primary site alone, and arraySite2nd is not read.
          array = (domainManager.getConfigurationAdvisor(
                       (NIESSID) ess.getID())).getFutureArray(ess, arraySitesArray, ddms,
                        raidType, arraySite[count]);
        }

        futureArray.add(array);
      }
    }

    catch (NIServerException ex)
    {
      // As in the automatic variant, advisor errors become a ConsoleException handed to
      // LogUtilities.throwError.
      LogUtilities.throwError("CreateArrayModel1750", 
                              "getFutureArraysCustom1750 ()",
                              EssUtilities.createConsoleExceptionfromNIServerException(ex));
    }

    catch (NICAException ex)
    {
      LogUtilities.throwError("CreateArrayModel1750", 
                              "getFutureArraysCustom1750 ()",
                              EssUtilities.createConsoleExceptionfromNICAException(ex));
    }
    
    LogUtilities.logExit("CreateArrayModel1750", 
                         "getFutureArraysCustom1750()", 
                         null);

    return futureArray;
  }

  /**
   * Get the maximum number of arrays that can be formatted with these
   * disks
   *
   * @param domainManager
   * @param ess
   * @param raidType
   * @param arraySize
   * @param ddmPack
   * @param arraySites
   * @param ddms
   * @return maximum number of available arrays
   * @throws ConsoleException
   */
  public static int getMaxArraysForDDM1750( EssDomainManager domainManager,
                                      NIESS ess, NIRaidType raidType,
                                      NIArraySize arraySize,
                                      NIDDMPack ddmPack,
                                      NIArraySite[] arraySites,
                                      NIStorageDeviceFRU[] ddms)
      throws ConsoleException
  {
    LogUtilities.logEntry( "CreateArrayModel1750", "getMaxArraysForDDM1750", 
                           "RAID TYPE =>>"+raidType.toString());
    
    // Starts at 0 and only changes when the advisor call succeeds.
    int maxAvArrays=0;
    try
    {
      // Logs the advisor call with its argument values; the array arguments print as default
      // object strings.
      LogUtilities.log( "CreateArrayModel1750", "getMaxArraysForDDM1750","domainManager.getConfigurationAdvisor( essID ).getMaxAvailableArrays("+
                                                              ess+","+
                                                              arraySites+","+
                                                              ddms+","+
                                                              raidType+","+
                                                              arraySize+","+
                                                              new Double(ddmPack.getCapacity()).toString()+","+
                                                              new Double(ddmPack.getRPM()).toString());
      
      // The advisor counts how many arrays of this size fit on the given sites using DDMs of this
      // pack's capacity and RPM, both truncated to int.
      maxAvArrays =(domainManager.getConfigurationAdvisor( (NIESSID) ess.getID() )).
         getMaxAvailableArrays(ess,arraySites,ddms,raidType,arraySize,new Double(ddmPack.getCapacity()).intValue(),
                               new Double(ddmPack.getRPM()).intValue()  );

    }
    catch (NIServerException e)
    {
      // Failures are converted into a ConsoleException and passed to LogUtilities.throwError.
      LogUtilities.throwError("CreateArrayModel1750", "getMaxArraysForDDM1750 ",
                              EssUtilities.createConsoleExceptionfromNIServerException(e));
    }
    catch (NICAException e)
    {
      LogUtilities.throwError("CreateArrayModel1750", "getMaxArraysForDDM1750 ",
          EssUtilities.createConsoleExceptionfromNICAException(e));
    }
    
    LogUtilities.logExit( "CreateArrayModel1750", "getMaxArraysForDDM1750()", 
                          "MAXIMUM available arrays=>> "+Integer.toString(maxAvArrays));
    

    return maxAvArrays;
  }

  /**
   * @param b
   */
  public void setEightDiskArrays(boolean b)
  {
    LogUtilities.logEntry(this, "setEightDiskArrays()", String.valueOf(b));
    
    eightDiskArrays = b;
  }

  /**
   * @return whether 8-disk arrays are used
   */
  public boolean isEightDiskArrays()
  {
    LogUtilities.logExit(this, "isEightDiskArrays",
                          String.valueOf(eightDiskArrays));

    return eightDiskArrays;
  }

  /**
   * @param comparables
   */
  public void setOldSelIds(Comparable[] comparables)
  {
    LogUtilities.logEntry(this, "setOldSelIds()", String.valueOf(comparables));

    oldSelIds = comparables;
  }

  /**
   * @return the previously selected IDs, never null
   */
  public Comparable[] getOldSelIds()
  {
    LogUtilities.logEntry(this, "getOldSelIds()", null);

    // A null value is replaced through the setter with an empty array, so callers never receive
    // null.
    if (null == oldSelIds)
      setOldSelIds(new Comparable[0]);

    LogUtilities.logExit(this, "getOldSelIds()", null);

    return oldSelIds;
  }

  /**
   * @param resourceIDs
   */
  public void setSecondarySiteIDs(NIArraySiteID[] resourceIDs)
  {
    LogUtilities.logEntry(this, "setSecondarySiteIDs()", 
                          String.valueOf(resourceIDs));

    secondarySiteIDs = resourceIDs;
  }

  /**
   * @return the secondary array site IDs, never null
   */
  public NIArraySiteID[] getSecondarySiteIDs()
  {
    LogUtilities.logEntry(this, "getSecondarySiteIDs()", null);

    // Same null handling as getOldSelIds: an empty array is stored and returned instead of null.
    if (null == secondarySiteIDs)
      setSecondarySiteIDs(new NIArraySiteID[0]);

    LogUtilities.logExit(this, "getSecondarySiteIDs()", null);

    return secondarySiteIDs;
  }

  /**
   * Sets the data to be displayed by the verification table of the
   * array panel.
   */
  public void setVerificationStepData()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "setVerificationStepData ()", null);

    ((CreateArrayVerificationTableModel1750) getArrayTableModel()).setSecondarySiteIDs(getSecondarySiteIDs());
    ((CreateArrayVerificationTableModel1750) getArrayTableModel()).setEightDiskArrays(isEightDiskArrays());
    
    // Chooses between the automatic path (quantities per DDM pack) and the custom path (sites
    // picked in the sites table).
    boolean isAuto = getArrayDataBean().isAuto_config();
    NIRaidType raidType = getArrayDataBean().getCrtRaidType();

    // The previous future arrays and rows are cleared first so that revisiting this step does not
    // add to earlier results.
    getArrayTableModel().getFutureArrays().removeAllElements();
    getArrayTableModel().removeAllRows();
    
    // Requested quantity per DDM type, read by index together with getInstalledDDMPacks, so both
    // vectors must share the same order and length.
    Vector values = getArrayDataBean().getRequestedArraysPerDDMType();   
    // The total quantity sets how many new array numbers are reserved and which table is filled at
    // the end.
    int arrayQty = getFutureArraysQty();

    // Get the NIStorageDeviceFRUs

    List allDDMs = ArraysUtilities.getAllStorageDeviceFRUs(getEssDomainManager(),
                                                             getCurrentEssID());

    // Convert to array

    NIStorageDeviceFRU[] ddmsArray = (NIStorageDeviceFRU[]) allDDMs
                                     .toArray( new NIStorageDeviceFRU[0]);
    
    // Asks for the next arrayQty free array numbers so the verification table can label each
    // future array.
    getArrayTableModel().setFutureArraysNumber(ArraysUtilities.getNextArraysNumber(getEssDomainManager(), getCurrentEss(), arrayQty));
    
    Vector arrays = null;
    // Get the NIArraySites

    List allArraySites = ArraysUtilities.getAllArraySites(getEssDomainManager(),
                                                          getCurrentEssID());

    // Convert to array

    NIArraySite[] arraySitesArray = (NIArraySite[]) allArraySites
                                    .toArray( new NIArraySite[0]);
    
    // A second array of all sites; the automatic path passes this copy to the advisor, the custom
    // path passes arraySitesArray.
    NIArraySite[] availArraySitesArray = (NIArraySite[]) allArraySites
    .toArray( new NIArraySite[0]);

    if (isAuto)
    {
      arrays = new Vector();
      
      ArraysUtilities.getAvailablePrimaryArraySites
              ( getEssDomainManager(),
                getCurrentEss(),
                arraySitesArray,
                ddmsArray,        
                raidType);   

      // The 8-DDM or 4-DDM size option follows the eightDiskArrays flag.
      NIArraySize o = (isEightDiskArrays())? NIArraySize8DDM.Option : NIArraySize4DDM.Option;
      
      // Each requested quantity is paired with the installed pack at the same index; values [2, 0]
      // with packs [P1, P2] ask for two arrays on P1 and none on P2, and the results are appended
      // in pack order.
      for (int index = 0; index < values.size(); index++)
      {
        arrays.addAll(getFutureArraysAuto1750(getEssDomainManager(),
            getCurrentEss(), 
            availArraySitesArray, 
            ddmsArray, 
            raidType, 
            o, 
            ((Integer)values.get(index)).intValue(),
            (NIDDMPack)getInstalledDDMPacks().get(index)));
      }
    }
    
    else
    {

    //Get the primary array site IDs and retrieve the array sites
    //from the array site ID's.  Then calculate the future array based
    //on what the NI advisor says can be configured.
    
      Comparable[] selIds = getArraySitesTableModel().returnSelectedIDs();
  
      // Selected IDs from the sites table are cast to NIArraySiteID, so that table must return
      // only array site IDs.
      NIArraySiteID[] arraySiteIds = new NIArraySiteID[selIds.length];  
  
      for (int count = 0; count < selIds.length; count++)
        arraySiteIds[count] = (NIArraySiteID) selIds[count];    
      
      NIArraySite[] arraySite = ArraysUtilities.getArraySitesByID(    
                                  getEssDomainManager(),                                
                                  getCurrentEssID(),               
                                  arraySiteIds );                   
 
  //Get the secondary array site IDs and retrieve the array sites
  //from the array site ID's.  Then calculate the future array based
  //on what the NI advisor says can be configured.
           
      NIArraySite[] arraySite2nd = new NIArraySite[arraySite.length];
     
      // Only eight-disk arrays resolve secondary sites; for four-disk arrays arraySite2nd stays an
      // array of nulls with the primary length and is not read.
      if(isEightDiskArrays())
      {
        try
        {
          arraySite2nd = ArraysUtilities.getArraySitesByID( getEssDomainManager(),
                                                            getCurrentEssID(),
                                                            getSecondarySiteIDs() );
        }
 
        catch (Exception e)
        {
          // The failure is logged; a ConsoleException is rethrown unchanged, anything else is
          // rethrown as a RuntimeException.
          LogUtilities.log(this, "Error while retrieving secondary array site:" + e.getLocalizedMessage(),null);
          if (e instanceof ConsoleException)
            throw (ConsoleException) e;
          throw (RuntimeException) e;
        }
      }
      
      // Custom mode builds one future array per selected primary site, paired with secondaries for
      // eight-disk arrays.
      arrays = getFutureArraysCustom1750(getEssDomainManager(),
                                       getCurrentEss(),
                                       arraySitesArray,
                                       raidType,
                                       arraySite,
                                       arraySite2nd,      
                                       ddmsArray,
                                       isEightDiskArrays() );
    }

    LogUtilities.logEntry(this, "setting future arrays to: " + arrays, null);

    // The verification model now holds the arrays that populatePropertiesTable and populate read.
    getArrayTableModel().setFutureArrays(arrays);
    
    // More than one array fills the verification table; a quantity of one or zero fills the
    // single-array properties table instead.
    if (arrayQty > 1)
      getArrayTableModel().populate(getCurrentEssID()); 
    
    else
      populatePropertiesTable();

    LogUtilities.logExit(this, "setVerificationStepData ()", null);
  }

  /**
   * @param params
   * @throws ConsoleException
   */
  public void populate(Hashtable params)
  throws ConsoleException
  {
    LogUtilities.logEntry(this, "populate()", null);
    
    // The base model is populated first, then the unavailable-sites table is refilled from the
    // current ESS.
    super.populate(params);
    
    populateUnavailableArraysSitestable();        
    
    LogUtilities.logExit(this, "populate()", null);
  }

  /**
   * Fills the unavailable array sites table from all array sites of the current ESS.
   * 
   * @throws ConsoleException
   */
  private void populateUnavailableArraysSitestable() throws ConsoleException
  {
    // All array sites of the current ESS are passed with the RAID 5 option, whatever RAID type is
    // selected in the bean.
    getUnavailableArraySitesTableModel().populateUnavailableArraySites(getCurrentEssID(),
                                                                        NIRaidType5.Option,
                                                                        ArraysUtilities.getAllArraySites(getEssDomainManager(),
                                                                            getCurrentEssID()));
  }

  /**
   * 
   * @param raidType NIRaidType associated with the Arraysites coming in
   * @param arraySitesID   Vector of arraysiteIDs
   * @throws ConsoleException
   */
  public void populateComboBoxes(NIRaidType raidType, Vector arraySitesID) throws ConsoleException
  {
    LogUtilities.logEntry(this, "populateComboBoxes()",
                          String.valueOf(raidType) + " "
                          + String.valueOf(arraySitesID));

    // The installed packs are also stored in the data bean, so later steps read the same pack
    // order.
    Vector installedDDMPacks = getInstalledDDMPacks();
    
    getArrayDataBean().setInstalledDDMPacks(installedDDMPacks);
    
    Vector maxArrays = new Vector();

    NIArraySiteID[] arraySiteIDs = 
        (NIArraySiteID[]) arraySitesID.toArray(new NIArraySiteID[0]);
    
    // The passed IDs are resolved to array sites, which bound the maximum counts below.
    NIArraySite[] arraySites = ArraysUtilities.getArraySitesByID(getEssDomainManager(),
                                                                    getCurrentEssID(),
                                                                    arraySiteIDs);
    List ddmsList = ArraysUtilities.getAllStorageDeviceFRUs(getEssDomainManager(), getCurrentEssID());
    
    NIStorageDeviceFRU[] ddms = (NIStorageDeviceFRU[]) ddmsList
        .toArray( new NIStorageDeviceFRU[0]);
    
    NIArraySize o = (isEightDiskArrays() ) ? NIArraySize8DDM.Option
                                         : NIArraySize4DDM.Option;
    //Get maximum arrays
   
    int index, maxArrayNumber;
    NIDDMPack ddmPack;

    // One maximum per installed pack, in pack order, each computed by the advisor for the current
    // RAID type and array size.
    for (index = 0; index < installedDDMPacks.size(); index++)
    {
      ddmPack = (NIDDMPack) installedDDMPacks.get(index);
      
        maxArrayNumber = getMaxArraysForDDM1750(getEssDomainManager(),
                                      getCurrentEss(), raidType,
                                      o, ddmPack, arraySites, ddms);
          
        LogUtilities.log(this, "populateComboBoxes()", "DDMPack: " + String.valueOf(ddmPack) + " MAX : "
                        + String.valueOf(maxArrayNumber));
      
      maxArrays.add(new Integer(maxArrayNumber));
    }
    
    // The maxima are stored in the bean in the same order as the installed packs.
    getArrayDataBean().setMaxArraysPerDDMType(maxArrays);

    // Existing quantity list models are cleared so there is exactly one model per pack after this
    // call.
    getArrayQtyModel().clear();
    
    for (int count = 0; count < maxArrays.size(); count++)
    {
      int max = ((Integer) maxArrays.get(count)).intValue();      
      DefaultExtendedListModel model = new DefaultExtendedListModel();
                      
      // Choices run from the maximum down to zero, so a maximum of 3 gives "3", "2", "1", "0" and
      // a maximum of 0 gives just "0".
      for (int idx = max; idx >= 0; idx--)
        model.addElement(new String("" + idx));

      getArrayQtyModel().add(model);
    }

    LogUtilities.logExit(this, "populateComboBoxes()", null);
  }
  
  /**
   * This method is used to setup the left side properties table
   */
  public void populatePropertiesTable() throws ConsoleException
  {
    LogUtilities.logEntry(this, "populatePropertiesTable", "");
    
    Vector values = new Vector();
    EssTableStringCellInfo stringCell = null;

    // With no future arrays every row of the properties table gets an empty cell, keeping the
    // value count equal to the row count.
    if( getArrayTableModel().getFutureArrays().size() == 0 )
    {
      // no arrays fit on these DDM Packs.  So we can not display info
      for( int cnt = 0; cnt < getPropsTableModel().getRowCount(); cnt++ )
      {
        values.addElement( new EssTableStringCellInfo("") );      
      }
    }
    
    else
    {
      // Five values follow in the same order as getColumnAttributes: RAID type text, rank
      // quantity, array number, primary site, secondary site.
      stringCell = new EssTableStringCellInfo(ArraysUtilities.getRaidTypeString(getArrayDataBean().getCrtRaidType(),getConsoleResource()));
      values.addElement(stringCell);
  
      LogUtilities.log(this, "populatePropertiesTable","Ranks  "+getArrayDataBean().getRankQuantity());
      stringCell = new EssTableStringCellInfo(Integer.toString(getArrayDataBean().getRankQuantity()));
      values.addElement(stringCell);
  
      // Only the first future array and a single array number are shown.
      NIArray array = (NIArray)getArrayTableModel().getFutureArrays().get(0);
      Integer nextNumber = new Integer(0);
      
      try
      {
        // Takes the first of one reserved array number; any failure leaves 0, so the label reads
        // "A0" and the user can still proceed.
        nextNumber = (Integer) ArraysUtilities.getNextArraysNumber(getEssDomainManager(), getCurrentEss(), 1).get(0);
      }
      catch( Exception e )
      {
        // If there is a failure to get the number, at least let the user
        // proceed
      }
      stringCell = new EssTableStringCellInfo("A"+nextNumber.intValue());
      values.addElement(stringCell);
          
      // Site numbers are shown with an "S" prefix; a two-site array numbered 4 and 5 shows S4 and
      // S5, while a one-site array shows its site and then the no-site-selected text.
      if ( null != array && 0 < array.getArraySites().length )
      {
        stringCell = new EssTableStringCellInfo("S" + Integer.toString(array.getArraySites()[0].getArraySiteNumber()));
      }
      else
      {
        stringCell = new EssTableStringCellInfo( getConsoleResource().getString("RLB_NO_ARRAY_SITE_SELECTED"));
      }
      values.addElement(stringCell);
      
      if ( null != array && 1 < array.getArraySites().length )
      {
        stringCell = new EssTableStringCellInfo("S" + Integer.toString(array.getArraySites()[1].getArraySiteNumber()));
      }
      else
      {
        stringCell = new EssTableStringCellInfo( getConsoleResource().getString("RLB_NO_ARRAY_SITE_SELECTED"));
      }
      values.addElement(stringCell);
    }

    // The five values, or the blanks from the empty case, replace the column of the properties
    // table.
    getPropsTableModel().setColumnValues(values);    

    LogUtilities.logExit(this, "populatePropertiesTable", "");
  }
  
  public ArraySitesTableModel1750 getUnavailableArraySitesTableModel()
  throws ConsoleException
  {
    LogUtilities.logEntry(this, "getUnavailableArraySitesTableModel()", null);

    // Created on first use and reused by populateUnavailableArraysSitestable on each populate.
    if (null == unavailableArraySitesTableModel)
    {
      unavailableArraySitesTableModel = new ArraySitesTableModel1750(true, null, getEssDomainManager(),
          getConsoleResource());
    }

    LogUtilities.logExit(this, "getUnavailableArraySitesTableModel()", null);

    return unavailableArraySitesTableModel;
  }
}
