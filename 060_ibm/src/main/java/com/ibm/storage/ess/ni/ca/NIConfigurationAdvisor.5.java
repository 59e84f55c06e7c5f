package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import java.util.List;

/**
 * Front end for the express configuration helpers. Each public method checks its required
 * arguments for null and logs them at debug level. It then builds a new helper around this advisor
 * and returns the helper's result. Nothing is kept here between calls.
 */
public class NIConfigurationAdvisor
{

  /**
   * Validates the arguments, logs them and returns the expected future
   * CKD volumes, treating a nickname suffix as a decimal number.
   */
  public List getExpressFutureCkdVolumes(NIESSID essID,
                                      NICKDVolumeType typeCKDVolume,
                                      NIExtentPoolData[] extentPoolRequest,
                                      NIAvailableLSS[] availableResources,
                                      int baseVolQuantity,
                                      int aliasPerBase,
                                      NICKDAddressPolicy addressingPolicyMode,
                                      int startingLCUSetting,
                                      int numberLCUs,
                                      boolean generateNicknameSequence,
                                      String inputPrefix,
                                      String inputSuffix,
                                      boolean verifyUniqueNickname)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    // Runs the same checks and logging as the overload below, then calls it with decimalFormat
    // true, so every check and the parameter log happen twice. Keep the two sets of checks in
    // step. A check loosened only here is still enforced by the second pass, so the looser rule
    // would never take effect.
    logger.enter("NIConfigurationAdvisor","getExpressFutureCkdVolumes()");

    // The else-if chain reports only the first failing argument, checked in this order: pool
    // array, volume type, storage image ID. Only null is rejected, so an empty pool array passes
    // on to the helper.
    if (extentPoolRequest == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      // The exception carries the offending argument, which is always null on this path.
      throw new NIParameterInvalidCAException(extentPoolRequest,
                                              "Null Parameter");

    }
    else if (typeCKDVolume == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(typeCKDVolume,
                                              "Null Parameter");
    }
    else if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (generateNicknameSequence)
    {
      // Make sure we have a valid prefix and suffix
      if (((inputPrefix == null) || inputPrefix.equals("")) &&
          ((inputSuffix == null) || inputSuffix.equals("")))
      {
        // Nickname checks run only when a sequence is requested. A prefix alone or a suffix alone
        // is enough. An empty string counts the same as null, but whitespace does not, so a prefix
        // of " " passes.
        StringBuffer buf = new StringBuffer();
        buf.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
        logger.debug_general(buf.toString());
        // The suffix is passed as the offending value even though the prefix is missing too. It is
        // either null or "" at this point.
        throw new NIParameterInvalidCAException(inputSuffix,
                                                "Both the prefix and suffix is either empty or null");
      }
      else if ((inputSuffix != null) && !inputSuffix.equals(""))
      {
        // If we have a suffix, then make sure it is numeric
        try
        {
          // The parsed value is thrown away; this only proves the suffix is a decimal int. A sign
          // is accepted, so "-5" and "+7" pass. "1A" fails, and so does anything past 2147483647,
          // such as "3000000000".
          Integer.parseInt(inputSuffix);
        }
        catch (NumberFormatException nfex)
        {
          StringBuffer buf = new StringBuffer();
          buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
          logger.debug_general(buf.toString());
          throw new NIParameterInvalidCAException(inputSuffix,
                                                  "Suffix is not numeric");
        }
      }
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    // The null checks above must stay ahead of this block, because essID and typeCKDVolume are
    // dereferenced here. addressingPolicyMode is only concatenated, so a null value logs as "null"
    // rather than failing. availableResources and the nickname strings are neither checked nor
    // logged.
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "CKDVolumeType: " + typeCKDVolume.toString());
    buf.append(" " + "BaseVolQuantity: " + baseVolQuantity);
    buf.append(" " + "AliasPerBase: " + aliasPerBase);
    buf.append(" " + "AddressingPolicyMode: " + addressingPolicyMode);
    buf.append(" " + "StartingLCU: " + startingLCUSetting);
    buf.append(" " + "NumberLCUs: " + numberLCUs);
    buf.append(" " + "GenerateNicknameSequence: " + generateNicknameSequence);
    buf.append(" " + "VerifyUniqueNicknames: " + verifyUniqueNickname);
    logger.debug_general(buf.toString());

    // The true flag selects decimal parsing of the suffix in the overload, matching the check made
    // above.
    return getExpressFutureCkdVolumes(essID,
                                      typeCKDVolume,
                                      extentPoolRequest,
                                      availableResources,
                                      baseVolQuantity,
                                      aliasPerBase,
                                      addressingPolicyMode,
                                      startingLCUSetting,
                                      numberLCUs,
                                      generateNicknameSequence,
                                      inputPrefix,
                                      inputSuffix,
                                      verifyUniqueNickname,
                                      true);
  }



  /**
   * Same contract as the overload above, except that decimalFormat chooses how the suffix is
   * parsed: true for decimal, false for hexadecimal. The helper's list is returned unchanged after
   * its size is logged. The exit log is written only on a normal return, never when an exception
   * escapes.
   */
  public List getExpressFutureCkdVolumes(NIESSID essID,
                                      NICKDVolumeType typeCKDVolume,
                                      NIExtentPoolData[] extentPoolRequest,
                                      NIAvailableLSS[] availableResources,
                                      int baseVolQuantity,
                                      int aliasPerBase,
                                      NICKDAddressPolicy addressingPolicyMode,
                                      int startingLCUSetting,
                                      int numberLCUs,
                                      boolean generateNicknameSequence,
                                      String inputPrefix,
                                      String inputSuffix,
                                      boolean verifyUniqueNickname,
                                      boolean decimalFormat)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureCkdVolumes()");

    if (extentPoolRequest == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(extentPoolRequest,
                                              "Null Parameter");

    }
    else if (typeCKDVolume == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(typeCKDVolume,
                                              "Null Parameter");
    }
    else if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (generateNicknameSequence)
    {
      // Make sure we have a valid prefix and suffix
      if (((inputPrefix == null) || inputPrefix.equals("")) &&
          ((inputSuffix == null) || inputSuffix.equals("")))
      {
        StringBuffer buf = new StringBuffer();
        buf.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
        logger.debug_general(buf.toString());
        throw new NIParameterInvalidCAException(inputSuffix,
                                                "Both the prefix and suffix is either empty or null");
      }
      else if ((inputSuffix != null) && !inputSuffix.equals(""))
      {
        // If we have a suffix, then make sure it is numeric
        try
        {
          // The radix decides which suffixes pass. In decimal "1A" fails, but with radix 16 "1A"
          // is accepted as 26 and "ff" as 255. A "0x" prefix is rejected in both modes. "7FFFFFFF"
          // is the largest hex suffix that passes; "80000000" overflows an int and is reported as
          // not numeric.
          if(decimalFormat)
            Integer.parseInt(inputSuffix);
          else
            Integer.parseInt(inputSuffix, 16);
        }
        catch (NumberFormatException nfex)
        {
          StringBuffer buf = new StringBuffer();
          buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
          logger.debug_general(buf.toString());
          throw new NIParameterInvalidCAException(inputSuffix,
                                                  "Suffix is not numeric");
        }
      }
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "CKDVolumeType: " + typeCKDVolume.toString());
    buf.append(" " + "BaseVolQuantity: " + baseVolQuantity);
    buf.append(" " + "AliasPerBase: " + aliasPerBase);
    buf.append(" " + "AddressingPolicyMode: " + addressingPolicyMode);
    buf.append(" " + "StartingLCU: " + startingLCUSetting);
    buf.append(" " + "NumberLCUs: " + numberLCUs);
    buf.append(" " + "GenerateNicknameSequence: " + generateNicknameSequence);
    buf.append(" " + "VerifyUniqueNicknames: " + verifyUniqueNickname);
    buf.append(" " + "DecimalFormat: "+ decimalFormat);
    logger.debug_general(buf.toString());

    List list = new NIConfigurationAdvisorExpressZSeriesVolumes(this).getExpressFutureCkdVolumes(essID,
                                                       typeCKDVolume,
                                                       extentPoolRequest,
                                                       availableResources,
                                                       baseVolQuantity,
                                                       aliasPerBase,
                                                       addressingPolicyMode,
                                                       startingLCUSetting,
                                                       numberLCUs,
                                                       generateNicknameSequence,
                                                       inputPrefix,
                                                       inputSuffix,
                                                       verifyUniqueNickname,
                                                       decimalFormat);

    // log our result
    StringBuffer rbuf = new StringBuffer();
    // The helper's result must be non-null, because its size is read here before it is returned.
    int count = list.size();
    rbuf.append("getExpressFutureCkdVolumes() return value: " + count + " volumes");
    logger.debug_general(rbuf.toString());
    logger.exit("NIConfigurationAdvisor","getExpressFutureCkdVolumes()");
    return list;
  }

  /**
   * This method obtains the future extent pool for the
   * requested extent pool data on the given ESS storage server.
   * @return the NIExtentPool
   */
  public NIExtentPool getExpressFutureExtentPool(NIESSID essID,
                                                 NIExtentPoolData extentPoolData)
      throws NIUnavailableServerException,
      NIServerException,
      NIUnsupportedException,
      NIUnauthorizedServerException,
      NIQueryFailureCAException,
      NIUnknownCAException,
      NIParameterInvalidCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureExtentPool()");

    // Only essID and extentPoolData are checked for null. None of the pool data's contents are
    // validated before the helper runs.
    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (extentPoolData == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(extentPoolData,
                                              "Null Parameter");
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    logger.debug_general(buf.toString());

    // A new helper is created on each call with this advisor passed in, so no pool state carries
    // over from earlier requests.
    NIExtentPool nipool = new NIConfigurationAdvisorExpressCommon(this).getExpressFutureExtentPool(essID, extentPoolData);

    logger.exit("NIConfigurationAdvisor","getExpressFutureExtentPool()");

    return nipool;
  }

  /**
   * This method returns the NILSS objects that meet
   * the requirements for LCUs for the indicated volumes.
   */
  public List getExpressFutureLcus(NIESSID essID,
                                   NIVolume[] volumes,
                                   NIAvailableLSS[] availableResources,
                                   int startingLCUSetting,
                                   int startingSsid,
                                   NICKDBaseCUType forcedBaseCUType)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureLcus()");

    // startingLCUSetting, startingSsid and availableResources go to the helper unchecked. An empty
    // volume array is not rejected; only a null one is.
    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (volumes == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIVolume[] is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(volumes,
                                              "Null Parameter");
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "StartingLCU: " + startingLCUSetting);
    buf.append(" " + "StartSSID: " + startingSsid);
    // The forced base CU type is optional. When it is null it is left out of the log and passed on
    // to the helper as null.
    if (forcedBaseCUType != null)
    {
      buf.append(" " + "CKDBaseCUType: " + forcedBaseCUType.toString());
    }
    logger.debug_general(buf.toString());

    List list = new NIConfigurationAdvisorExpressZSeriesVolumes(this).getExpressFutureLcus(essID,
      volumes,
      availableResources,
      startingLCUSetting,
      startingSsid,
      forcedBaseCUType);

    // log our result
    StringBuffer rbuf = new StringBuffer();
    int count = list.size();
    rbuf.append("getExpressAvailableLCUIDs() return values:");
    // Every element must be an NILSS whose ID is an NILSSID. Otherwise these casts throw
    // ClassCastException after the helper has already done its work, and no list is returned.
    for (int i = 0; i < count; ++i)
    {
      NILSS r = (NILSS)list.get(i);
      NILSSID id = (NILSSID)r.getID();
      rbuf.append(" " + id.getLSSNumber());
    }
    logger.debug_general(rbuf.toString());

    logger.exit("NIConfigurationAdvisor","getExpressFutureLcus()");

    return list;
  }

  /**
   * This method will obtain the future NIVolumeGroup
   * for the given name, host type and volumes.
   */
  public NIVolumeGroup getExpressFutureVolumeGroup(NIESSID essID,
                                                   String name,
                                                   NIHostType serverOsType,
                                                   NIVolume[] niVolumes)
    throws NIParameterInvalidCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureVolumeGroup()");

    // name and serverOsType are passed on unchecked and may be null. This method declares only the
    // invalid-parameter exception, so any other checked failure has to be dealt with inside the
    // helper.
    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (niVolumes == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIVolume[] is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(niVolumes,
                                              "Null Parameter");
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    logger.debug_general(buf.toString());

    // The volume array is handed over as given. Only its reference was checked, so null elements
    // reach the helper.
    NIVolumeGroup nivg = new NIConfigurationAdvisorExpressOpenSystemVolumes(this).getExpressFutureVolumeGroup(essID,
                 name,
                 serverOsType,
                 niVolumes);

    logger.exit("NIConfigurationAdvisor","getExpressFutureVolumeGroup()");

    return nivg;
  }


  /**
   * This method returns a list of the future fixed block volumes
   * which meet the requirements indicated, treating a nickname
   * suffix as a decimal number.
   */
  public List getExpressFutureVolumes(NIESSID essID,
                                      NIFBVolumeType typeFBVolume,
                                      NIExtentPoolData[] extentPoolRequest,
                                      int volQuantity,
                                      long volumeSize,
                                      NIAs400VolumeSize as400VolumeSize,
                                      boolean generateNicknameSequence,
                                      String inputPrefix,
                                      String inputSuffix,
                                      boolean verifyUniqueNickname)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    // Decimal-suffix wrapper around the overload below. As with the CKD wrapper, checks and
    // logging run twice. Here the order differs: essID is checked first, then the volume type,
    // then the pool array. The first null found decides which exception is raised.
    logger.enter("NIConfigurationAdvisor","getExpressFutureVolumes()");

    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (typeFBVolume == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(typeFBVolume,
                                              "Null Parameter");
    }
    else if (extentPoolRequest == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(extentPoolRequest,
                                              "Null Parameter");
    }
    else if (generateNicknameSequence)
    {
      // Make sure we have a valid prefix and suffix
      if (((inputPrefix == null) || inputPrefix.equals("")) &&
          ((inputSuffix == null) || inputSuffix.equals("")))
      {
        StringBuffer buf = new StringBuffer();
        buf.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
        logger.debug_general(buf.toString());
        throw new NIParameterInvalidCAException(inputSuffix,
                                                "Both the prefix and suffix is either empty or null");
      }
      else if ((inputSuffix != null) && !inputSuffix.equals(""))
      {
        // If we have a suffix, then make sure it is numeric
        try
        {
          Integer.parseInt(inputSuffix);
        }
        catch (NumberFormatException nfex)
        {
          StringBuffer buf = new StringBuffer();
          buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
          logger.debug_general(buf.toString());
          throw new NIParameterInvalidCAException(inputSuffix,
                                                  "Suffix is not numeric");
        }
      }
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    // as400VolumeSize is neither checked nor logged here. It passes straight through to the
    // overload below.
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "FBVolumeType: " + typeFBVolume.toString());
    buf.append(" " + "VolQuantity: " + volQuantity);
    buf.append(" " + "VolSize: " + volumeSize);
    buf.append(" " + "GenerateNicknameSequence: " + generateNicknameSequence);
    buf.append(" " + "VerifyUniqueNicknames: " + verifyUniqueNickname);
    logger.debug_general(buf.toString());

    return getExpressFutureVolumes(essID,
                                        typeFBVolume,
                                        extentPoolRequest,
                                        volQuantity,
                                        volumeSize,
                                        as400VolumeSize,
                                        generateNicknameSequence,
                                        inputPrefix,
                                        inputSuffix,
                                        verifyUniqueNickname,
                                        true);
  }


  /**
   * Same contract as the FB overload above, except that decimalFormat chooses decimal or
   * hexadecimal parsing of the suffix. The helper's list is returned after its size is logged.
   */
  public List getExpressFutureVolumes(NIESSID essID,
    NIFBVolumeType typeFBVolume,
    NIExtentPoolData[] extentPoolRequest,
    int volQuantity,
    long volumeSize,
    NIAs400VolumeSize as400VolumeSize,
    boolean generateNicknameSequence,
    String inputPrefix,
    String inputSuffix,
    boolean verifyUniqueNickname,
    boolean decimalFormat)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureVolumes()");

    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (typeFBVolume == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(typeFBVolume,
                                              "Null Parameter");
    }
    else if (extentPoolRequest == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(extentPoolRequest,
                                              "Null Parameter");
    }
    else if (generateNicknameSequence)
    {
      // Make sure we have a valid prefix and suffix
      if (((inputPrefix == null) || inputPrefix.equals("")) &&
          ((inputSuffix == null) || inputSuffix.equals("")))
      {
        StringBuffer buf = new StringBuffer();
        buf.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
        logger.debug_general(buf.toString());
        throw new NIParameterInvalidCAException(inputSuffix,
                                                "Both the prefix and suffix is either empty or null");
      }
      else if ((inputSuffix != null) && !inputSuffix.equals(""))
      {
        // If we have a suffix, then make sure it is numeric
        try
        {
          // Same radix rule as the CKD overload: with false, "1A" is accepted as 26, while in
          // decimal it is rejected.
          if(decimalFormat)
            Integer.parseInt(inputSuffix);
          else
            Integer.parseInt(inputSuffix, 16);
        }
        catch (NumberFormatException nfex)
        {
          StringBuffer buf = new StringBuffer();
          buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
          logger.debug_general(buf.toString());
          throw new NIParameterInvalidCAException(inputSuffix,
                                                  "Suffix is not numeric");
        }
      }
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "FBVolumeType: " + typeFBVolume.toString());
    buf.append(" " + "VolQuantity: " + volQuantity);
    buf.append(" " + "VolSize: " + volumeSize);
    buf.append(" " + "GenerateNicknameSequence: " + generateNicknameSequence);
    buf.append(" " + "VerifyUniqueNicknames: " + verifyUniqueNickname);
    buf.append(" " + "DecimalFormat: "+ decimalFormat);
    logger.debug_general(buf.toString());

    // The helper receives the same decimalFormat flag that was used to check the suffix, so the
    // check and the sequence generation use the same radix.
    List list = new NIConfigurationAdvisorExpressOpenSystemVolumes(this).getExpressFutureVolumes(essID,
                                        typeFBVolume,
                                        extentPoolRequest,
                                        volQuantity,
                                        volumeSize,
                                        as400VolumeSize,
                                        generateNicknameSequence,
                                        inputPrefix,
                                        inputSuffix,
                                        verifyUniqueNickname,
                                        decimalFormat);

    // log our result
    StringBuffer rbuf = new StringBuffer();
    int count = list.size();
    rbuf.append("getExpressFutureVolumes() return value: " + count + " volumes");
    logger.debug_general(rbuf.toString());
    logger.exit("NIConfigurationAdvisor","getExpressFutureVolumes()");
    return list;
  }
}
