package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySequential;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpread;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeStandard2107;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Page model for the express configuration wizard. It asks the configuration advisor for future
 * and updated extent pools, arrays, ranks and volumes. Checked NI exceptions are reported as
 * ConsoleException through throwError.
 */
public class ExpressConfigModel extends EssPageModel
{
	
  /**
   * Returns the future arrays of the extent pool
   * 
   * @param extentPoolData the extent pool data object
   * @return List the future arrays of the extent pool
   */
  protected List prepareArraysExtentPool(NIExtentPoolData extentPoolData) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareArraysExtentPool", "" + extentPoolData);
    
    // Null pool data is reported as a fatal ConsoleException through throwError.
    if (extentPoolData == null)
      LogUtilities.throwError(this, "prepareArraysExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "extentPoolData null!"));
    
    List arraysList = extentPoolData.getFutureArraysForExtentPoolData();
    
    //setting the future arrays (which are part of the updated extent pool)
    NIArray[] futureArraysArray = new NIArray[arraysList.size()];
    
    ListIterator li = arraysList.listIterator();
    for (int i=0; i < futureArraysArray.length; i++) 
    {
      // The hasNext guard stops the iterator from being advanced past the end. Any slot without an
      // element is left null.
      if(li.hasNext())
        futureArraysArray[i] = (NIArray) li.next();
    }
    setFutureArrays(futureArraysArray);

    LogUtilities.logExit(this, "prepareArraysExtentPool", "future arrays = " + (arraysList == null ? "null" : "" + arraysList.size()));
    
    return arraysList;
  }

  /**
   * Returns the future extentPool object
   * 
   * @param essID the ESS
   * @return NIExtentPool the future extentPool object
   */
  protected NIExtentPool prepareExtentPool(NIESSID essID, NIExtentPoolData futureExtentPoolData) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareExtentPool", "" + essID + ", " + futureExtentPoolData);
    
    // Null input returns null without asking the configuration advisor.
    if (essID != null && futureExtentPoolData != null)
    {

      NIConfigurationAdvisor ca = getConfigurationAdvisor(essID);
      NIExtentPool futureExtentPool = null;
      
      LogUtilities.log(this, "prepareExtentPool", "future extent pool data : " + futureExtentPoolData);
      
      try 
      {
        // Both advisor exception types are converted to ConsoleException with their NI details.
        futureExtentPool = ca.getExpressFutureExtentPool(essID, futureExtentPoolData);
      }
      catch (NIServerException niServerException)
      {
        LogUtilities.throwError(this, "prepareExtentPool",
            EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
      }
      catch (NICAException niCAException)
      {
        LogUtilities.throwError(this, "prepareExtentPool", 
            EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    
      LogUtilities.logExit(this, "prepareExtentPool", "" + futureExtentPool);
      
      return futureExtentPool;
    }
    else
      return null;
  }

  /**
   * Returns the future extentPools
   * 
   * @param essId the ESS
   * @return List the future extentPools
   */
  protected List prepareExtentPoolsData(NIESSID essId) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareExtentPoolsData", "" + essId);
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(essId);
    // The previous result is cleared first, so a failed or empty query does not leave updated
    // pools from an earlier run in place.
    setUpdatedExtentPoolsData(null);
    
    List list = null;
    
    try 
    {
      
      //Different list handling for CKD resulting volume type.
      if(getResultingVolumeTypeID() == 2)
      {
        list = getExpressCkdUpdatedExtentPools();
      }
      else
      {
        list = ca.getExpressUpdatedExtentPools(getFutureExtentPoolsData(), getFutureVolumes());
      }
    }
    catch (NICAException niCAException)
    {
      LogUtilities.throwError(this, "prepareExtentPoolsData",
          EssUtilities.createConsoleExceptionfromNICAException(niCAException));
    }
    
    LogUtilities.log(this, "prepareExtentPoolsData", "updated extent pools :" 
                     + (list != null ? "Size = " + list.size() : "Null"));
    
    //setting the updated extent pool data
    if (list != null && !list.isEmpty() && list.size() > 0)
    {
      // The updated pools are stored only when the list has entries. Otherwise the stored value
      // stays null from the reset above.
      setUpdatedExtentPoolsData( (NIExtentPoolData[]) list.toArray(new NIExtentPoolData[0]));
    }
    
    LogUtilities.logExit(this, "prepareExtentPoolsData", "" + list);
    
    return list;
  }


  /**
   * Returns the future volumes of the extent pool, if applicable in the Express
   * configuration wizard. Otherwise returns null.
   * 
   * @return List the future volumes
   */
  protected List prepareFutureVolumesISeries() throws ConsoleException
  {

    LogUtilities.logEntry(this, "prepareFutureVolumesISeries", "");
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
    NIESSID essID = getEssID();
    NIFBVolumeType volType = getISeriesStepBean().getVolumeType();
    int volQuantity = getResultingVolumeQuantity();
    // For iSeries the size in GB is always 0, and the AS/400 size is passed separately as volSize.
    // Open systems does the reverse: it passes a GB size and a null volSize.
    int volumeSizeinGB = 0;
    NIAs400VolumeSize volSize = getISeriesStepBean().getVolumeSize();
    boolean generateNicknames = getVolumeNameStepBean().isGenerateNicknamesSelected();
    boolean verifyNicknames = getVolumeNameStepBean().isVerifyNicknamesAreUniqueSelected();
    String prefixNicknames = getVolumeNameStepBean().getPrefixNicknames();
    String suffixNicknames = getVolumeNameStepBean().getSuffixNicknames();
    boolean useDecimalSuffix = getVolumeNameStepBean().isUseDecimalSuffix();
    List list = null;
    
    
    // Without nickname generation, the prefix and suffix are replaced with fixed values. This
    // keeps text left over in the volume name bean from reaching the advisor.
    if (!generateNicknames)
    {
      prefixNicknames = "";
      suffixNicknames = "0";
    }
    
    try
    {
      long volSizeBlockUnits = ca.convertGBToBlocks(volumeSizeinGB, true);
  
      list = ca.getExpressFutureVolumes(essID, volType, getFutureExtentPoolsData(), volQuantity, volSizeBlockUnits, volSize, 
                                   generateNicknames, prefixNicknames, suffixNicknames, verifyNicknames, useDecimalSuffix);
   
    }
    catch (NIServerException niServerException)
    {
      LogUtilities.throwError(this, "prepareFutureVolumesISeries",
                              EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
    }
    catch (NICAException niCAException)
    {
      // A non-empty additional info becomes the single message insert with " - " appended. For
      // example, info "abc" gives the insert "abc - ". Otherwise the standard NICAException
      // conversion is used.
      String additionalInfo = niCAException.getAdditionalInfo();
      //transforming the additional info entry into the message for displaying
      if (additionalInfo != null && additionalInfo.length() > 0)
      {
        String[] inserts = { additionalInfo + " - " };
        String exceptionKey = buildExceptionKey(niCAException);
        LogUtilities.throwError(this, "prepareFutureVolumesISeries", new ConsoleException(exceptionKey, niCAException, inserts));
      }
      else
      {
        LogUtilities.throwError(this, "prepareFutureVolumesISeries",
                                EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    }
    
    LogUtilities.logExit(this, "prepareFutureVolumesISeries", (list != null ? "Size = " + list.size() : "null" ));
    
    return list;
    
  }

  /**
   * Returns the future volumes of the extent pool, if applicable in the Express
   * configuration wizard. Otherwise returns null.
   * 
   * @return List the future volumes
   */
  protected List prepareFutureVolumesOpenSystems() throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareFutureVolumesOpenSystems", "");
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
    NIESSID essID = getEssID();
    NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
    // Open-systems volumes always use the standard 2107 FB type, whatever the iSeries step bean
    // holds.
    NIFBVolumeType volType = NIFBVolumeTypeStandard2107.Option;
    int volQuantity = getResultingVolumeQuantity();
    // The resulting size is cast to int, so any fractional part is dropped. For example, 10.7 GB
    // becomes 10 GB before conversion to blocks.
    int volumeSizeinGB = (int) getResultingVolumeSizeInGB();
    NIAs400VolumeSize volSize = null;
    boolean generateNicknames = getVolumeNameStepBean().isGenerateNicknamesSelected();
    boolean verifyNicknames = getVolumeNameStepBean().isVerifyNicknamesAreUniqueSelected();
    String prefixNicknames = getVolumeNameStepBean().getPrefixNicknames();
    String suffixNicknames = getVolumeNameStepBean().getSuffixNicknames();
    boolean useDecimalSuffix = getVolumeNameStepBean().isUseDecimalSuffix();
    List list = null;
    
    
    if (!generateNicknames)
    {
      prefixNicknames = "";
      suffixNicknames = "0";
    }
    
    try
    {
      long volSizeBlockUnits = ca.convertGBToBlocks(volumeSizeinGB, true);
  
      list = ca.getExpressFutureVolumes(essID, volType, extentPoolData, volQuantity, volSizeBlockUnits, volSize, 
                                   generateNicknames, prefixNicknames, suffixNicknames, verifyNicknames, useDecimalSuffix);
   
    }
    catch (NIServerException niServerException)
    {
      LogUtilities.throwError(this, "prepareFutureVolumesOpenSystems",
                              EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
    }
    catch (NICAException niCAException)
    {
      String additionalInfo = niCAException.getAdditionalInfo();
      //transforming the additional info entry into the message for displaying
      if (additionalInfo != null && additionalInfo.length() > 0)
      {
        String[] inserts = { additionalInfo + " - " };
        String exceptionKey = buildExceptionKey(niCAException);
        LogUtilities.throwError(this, "prepareFutureVolumesOpenSystems", new ConsoleException(exceptionKey, niCAException, inserts));
      }
      else
      {
        LogUtilities.throwError(this, "prepareFutureVolumesOpenSystems",
                                EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    }
    LogUtilities.logExit(this, "prepareFutureVolumesOpenSystems", (list != null ? "Size = " + list.size() : "null" ));
    
    return list;
    
  }

  /**
   * Returns the future volumes of the extent pool, if applicable in the Express
   * configuration wizard. Otherwise returns null.
   * 
   * @return List the future volumes
   */
  protected List prepareFutureVolumesZSeries() throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareFutureVolumesZSeries", "");
    
    NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
    NIESSID essID = getEssID();
    NICKDVolumeType volType = getZSeriesVolCreationStepBean().getVolumeType();
    NIExtentPoolData[] extentPoolData = getFutureExtentPoolsData();
    // The available LCUs are looked up from the same future pool data that is passed to the
    // advisor below.
    NIAvailableLSS[] availableLCUs = getAvailableLCUs(extentPoolData);
    int volQuantity = getResultingVolumeQuantity();
    int aliasesPerBase = getLcuStepBean().getAliasesPerBase();
    // The value is held as Object and cast to NICKDAddressPolicy at the advisor call. Any value
    // assigned here must therefore be one of the NICKDAddressPolicy options.
    Object addressPolicy = NICKDAddressPolicySequential.Option;
    
    if(getLcuStepBean().isUseAllAddressesOnEachLcuSelected()) 
    {
      addressPolicy = NICKDAddressPolicySequential.Option;
    }
    
    // Sequential is the default policy. The spread check runs last, so it wins if both options are
    // selected.
    if(getLcuStepBean().isSpreadVolumesEquallyAcrossLcuSelected()) 
    {
      addressPolicy = NICKDAddressPolicySpread.Option;
    }
    
    //Getting the Starting Lcu and Number of LCU to create.
    int startingLCU = Integer.parseInt(getLcuStepBean().getStartingLcuText(), 16);
    int numberLCUs = getLcuStepBean().getLcuToCreate();
    
    
    //Get the nickname values from the Bean
    boolean generateNicknames = getVolumeNameStepBean().isGenerateNicknamesSelected();
    boolean verifyNicknames = getVolumeNameStepBean().isVerifyNicknamesAreUniqueSelected();
    String prefixNicknames = getVolumeNameStepBean().getPrefixNicknames();
    String suffixNicknames = getVolumeNameStepBean().getSuffixNicknames();
    boolean useDecimalSuffix = getVolumeNameStepBean().isUseDecimalSuffix();
    List list = null;
    
    //Cleaning up suffix and prefix if generateNicknames is not selected.
    if(!generateNicknames)
    {
      prefixNicknames = "";
      suffixNicknames = "0";
    }
    
    try
    {
      
      //Method call for calculating the futureVolumes
      list = ca.getExpressFutureCkdVolumes(essID, volType, extentPoolData, availableLCUs, volQuantity, aliasesPerBase,
                                            (NICKDAddressPolicy) addressPolicy, startingLCU, numberLCUs, generateNicknames, prefixNicknames, 
                                            suffixNicknames, verifyNicknames, useDecimalSuffix);
    }
    catch (NIServerException niServerException)
    {
      LogUtilities.throwError(this, "prepareFutureVolumesZSeries",
                              EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
    }
    catch (NICAException niCAException)
    {
      String additionalInfo = niCAException.getAdditionalInfo();
      //transforming the additional info entry into the message for displaying
      if (additionalInfo != null && additionalInfo.length() > 0)
      {
        String[] inserts = { additionalInfo + " - " };
        String exceptionKey = buildExceptionKey(niCAException);
        LogUtilities.throwError(this, "prepareFutureVolumesZSeries", new ConsoleException(exceptionKey, niCAException, inserts));
      }
      else
      {
        LogUtilities.throwError(this, "prepareFutureVolumesZSeries",
                                EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    }
    LogUtilities.logExit(this, "prepareFutureVolumesZSeries", (list != null ? "Size = " + list.size() : "null" ));
    
    return list;
  }

  /**
   * Returns the future ranks of the extent pool
   * 
   * @param extentPoolData the future extentPoolData
   * @return List the future ranks
   */
  protected List prepareRanksExtentPool(NIExtentPoolData extentPoolData) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareRanksExtentPool", "" + extentPoolData);
    
	if (extentPoolData == null)
      LogUtilities.throwError(this, "prepareRanksExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "extentPoolData null!"));

    List ranksList = extentPoolData.getFutureRanksForExtentPoolData();
   
    LogUtilities.logExit(this, "prepareRanksExtentPool", "future ranks = " + (ranksList == null ? "null" : "" + ranksList.size()));
    
    return ranksList;
  }
  
  /**
   * Returns the future ranks of the extent pool
   * 
   * @param extentPoolData the future extentPoolData
   * @return List the future ranks
   */
  protected List prepareRanksExtentPool(NIESSID essId, NIExtentPool extentPool, NIExtentPoolData extentPoolData) throws ConsoleException
  {
    // retrieve ranks for arrays that are already created as part of the wizard execution
    
    LogUtilities.logEntry(this, "prepareRanksExtentPool", "" + essId + ", " + extentPool + ", " + extentPoolData);
    
    if (extentPoolData == null)
      LogUtilities.throwError(this, "prepareArraysExtentPool", new ConsoleException(ConsoleConstants.FATAL_ERROR, "extentPoolData null!"));
    
    // A fresh list is built on each call, so callers may modify the result without affecting the
    // pool data.
    ArrayList ranksList = new ArrayList();
    
    NIArrayID[] createdArrayIds = getCreatedArrays();
    // The extent pool is dereferenced only when created arrays exist. With none, extentPool may be
    // null.
    if (createdArrayIds != null && createdArrayIds.length > 0)
    {
      //retrieve the extent type of future extent pool
      NIExtentType extentType = extentPool.getExtentType();
      NIArray currentArray = null;
      NIRank currentRank = null;
      NIConfigurationAdvisor ca = getConfigurationAdvisor(getEssID());
      NILogicalConfigurationService logicalConfigurationService = getLogicalConfigurationService(getEssID());
        
      try
      {
        // The ranks of arrays already created by the wizard come first, each derived with the
        // future pool's extent type. The ranks still to be created are appended after them, so
        // that order is kept in the result.
        NIConfigQueryResult configQueryResult = logicalConfigurationService.getArrays(createdArrayIds);
        List arrays = configQueryResult.getResourceList();
        ListIterator li = arrays.listIterator();
        while (li.hasNext()) {
          currentArray = (NIArray) li.next();
          currentRank = ca.getFutureRank(essId, currentArray, extentType, extentPool);
          ranksList.add(currentRank);
        }
      }
      catch (NIServerException niServerException) 
      {
        LogUtilities.throwError(this, "prepareRanksExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
      }
      catch (NICAException niCAException)
      {
        LogUtilities.throwError(this, "prepareRanksExtentPool", EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
    }
    
    LogUtilities.logExit(this, "prepareRanksExtentPool", "future ranks for created arrays = " + (ranksList == null ? "null" : "" + ranksList.size()));
    
    // append ranks that will be created as part of the wizard execution
    List futureRanksList = extentPoolData.getFutureRanksForExtentPoolData();
    // addAll reports whether the list changed. It is false when there are no future ranks, which
    // is only logged.
    boolean appendingRanksSucceeded = ranksList.addAll(futureRanksList);
    LogUtilities.log(this, "prepareRanksExtentPool", "appending ranks succeeded = " + appendingRanksSucceeded);
    
    LogUtilities.logExit(this, "prepareRanksExtentPool", "future ranks = " + (ranksList == null ? "null" : "" + ranksList.size()));
    
    return ranksList;
  }
  
  /**
   * Returns the updated volumes of the extent pool
   * 
   * @param essId the ESS
   * @param volumes the array of NIVolumes
   * @param extentPoolID the future extentPoolID object
   * @param futureExtentPoolData the futureExtentPoolData object
   * @return List the updated volumes
   */
  
  protected List prepareVolumesExtentPool(NIESSID essId, NIVolume[] volumes, NIExtentPoolID extentPoolID, NIExtentPoolData futureExtentPoolData) throws ConsoleException
  {
    LogUtilities.logEntry(this, "prepareVolumesExtentPool", "essId = " 
                          + essId + "extentPoolID = " + extentPoolID + ", futureExtentPoolData = " + futureExtentPoolData);
    
    // The advisor is obtained before the null checks, so it is looked up even when the method then
    // returns null.
    NIConfigurationAdvisor ca = getConfigurationAdvisor(essId);
    
    // All four arguments must be non-null; otherwise null is returned and nothing is logged on
    // exit.
    if (essId != null && volumes != null && extentPoolID != null && futureExtentPoolData != null)
    {
      LogUtilities.log(this, "prepareVolumesExtentPool", "volumes extent size :" 
                       + (volumes != null ? Integer.toString(volumes.length) : "Null"));
      
      List updatedVolumesList = null;
      
      try 
      {
        updatedVolumesList = ca.getExpressUpdatedVolumes(volumes, futureExtentPoolData, extentPoolID);
      }
      catch (NIServerException niServerException)
      {
        LogUtilities.throwError(this, "prepareVolumesExtentPool", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
      }
      catch (NICAException niCAException)
      {
        LogUtilities.throwError(this, "prepareVolumesExtentPool", EssUtilities.createConsoleExceptionfromNICAException(niCAException));
      }
      
      LogUtilities.logExit(this, "prepareVolumesExtentPool", 
          updatedVolumesList == null ? "null" : "size = " + updatedVolumesList.size());
      
      return updatedVolumesList;
    } else
    {
      return null;
    }
  }

}
