package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.event.CliSestgChangedEventListener;
import com.ibm.storage.ess.cli.event.CliSestgCreatedEventListener;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorageAdvisor;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>CliSpaceEfficientStorageHandler</code> class handles
 * CLI commands for Space Efficient Storage.
 */
public class CliSpaceEfficientStorageHandler extends CliHandler
  {
  //
  // Threshold constants
  //
  private static final int THRESHOLD_EXCEEDED  = 1;
  private static final int THRESHOLD_BELOW     = 0;
  /**
   * These values are the repcapstatus codes mapped to names in getEnumInfo.
   */
  private static final int THRESHOLD_FULL      = 10;
  private static final int THRESHOLD_UNDEFINED = -1;
  private static final int VALUE_UNDEFINED     = -1;
  /**
   * Number of cylinders in one MOD1. It is used in both directions between mod1 and cylinders.
   */
  private final static int NUM_CYLS_IN_MOD1 = 1113;

  /** cli parameter name */
  private static final String CLI_PARAM_REPCAP = "repcap";
  private static final String CLI_PARAM_REPCAP_PERCENTAGE = "reppercent";
  private static final String CLI_PARAM_REPCAP_THRESHOLD = "repcapthreshold";
  private static final String CLI_PARAM_REPTYPE = "reptype";

  /** Advisor class to call ESS CA */
  NISefcStorageAdvisor niSefcStorageAdvisor;
  /** user flag for long output */
  boolean flagLong;
  /** user flag for percent output */
  boolean flagPercent;
  /** flag if require or not wait for delete/creat/modify process finish */
  boolean waitFlag;
  /** flag if the user specified positive vircap or not */
  boolean isPositiveVircap;
  
  /* TSE storage found while listing ESE storage for show */
  private NISefcStorage tsefcStorage;


  
  //
  // Constructors/Finalizers
  //

  /**
   * Constructor.
   */
  public CliSpaceEfficientStorageHandler()
    {
    super("CliSpaceEfficientStorageHandler");
    }


  // Abstract method implementations
  /**
   * @see CliHandler#initFields
   */
  protected void initFields(MetaMethod mm)
    {
    super.initFields(mm);
    // m_niSvc is read only after the superclass has set up its fields.
    niSefcStorageAdvisor = new NISefcStorageAdvisor(m_niSvc);
    flagLong = getMMFlag("long");
    flagPercent = getMMFlag("percent");
    }

  /**
   * Create this object with given caller object and method name.
   *
   * @param caller - the caller object
   * @param method - the method to call
   * @return the created <code>ServiceClassMethodInfo</code>
   */
  protected ServiceClassMethodInfo createMethodInfo(Object caller, String method)
    {
    // Without resource IDs the request applies to the whole ESS. Otherwise every ID must be an
    // extent pool ID, or the cast fails.
    Object id = null;
    NIResourceID[] resIDs = idInfo.getResourceIDs();
    if (resIDs == null)
      id = idInfo.getESSID();
    else
      {
      NIExtentPoolID[] expIDs = new NIExtentPoolID[resIDs.length];

      for (int i = 0; i < resIDs.length; i++)
        {
        expIDs[i] = (NIExtentPoolID) resIDs[i];
        }
      id = expIDs;
      }

    return new ServiceClassMethodInfo(id, caller, method);
    }

  /**
   * Return the resource information needed to load for the CliResourceHandler.
   *
   * @return the resource information
   */
  protected Object[] getResourceInfo()
    {
    Object[] resourceInfo = new Object[] { 
        NISefcStorage.class, NIExtentPoolID.class, "extpool_id", "extpool_id"
    };

    return resourceInfo;
    }

  protected CliEnumInfo[] getEnumInfo(boolean f)
    {
    Object[][] a0 = {
        { NIExtentTypeCKD.Option, "ckd" },
        { NIExtentTypeFB.Option, "fb" }, };
    CliEnumInfo type = new CliEnumInfo("stgtype", a0, f);

    Object[][] a1 = {
        { new Integer(0), "normal" },
        { new Integer(1), "pinned" },
        { new Integer(2), "readonly" },
        { new Integer(3), 
        "inaccessible" },
        { new Integer(5), 
        "indeterminate_data_loss" },
        { new Integer(6), "rank_failed" },
        { new Integer(7), 
        "rank_repairing" },
        { new Integer(8), "rank_repaired" },
        { new Integer(9), 
        "global_inaccessible" },
        { new Integer(10), "global_lost" },
        { new Integer(4), "extent_fault" }, 
        { new Integer(11), 
        "nvs_inaccessible" },
        { new Integer(260), 
        "degraded_extent_fault" },
        { new Integer(265), 
        "degraded_global_inaccessible" },
        { new Integer(266), 
        "degraded_global_lost" },
        { new Integer(259), 
        "degraded_inaccessible" },
        { new Integer(261), 
        "degraded_indeterminate_data_loss" },
        { 
        new Integer(267), 
        "degraded_nvs_data_inaccessible" },
        { new Integer(257), 
        "degraded_pinned" },
        { new Integer(262), 
        "degraded_rank_failed" },
        { new Integer(264), 
        "degraded_rank_repaired" },
        { new Integer(263), 
        "degraded_rank_repairing" },
        { new Integer(258), 
        "degraded_read_only" },
        { new Integer(512), "unknown" } };
    CliEnumInfo datastate = new CliEnumInfo("datastate", a1, f);

    Object[][] a2 = {
        { new Integer(0), "normal" },
        { new Integer(1), "config_pending" },
        { new Integer(2), "configuring" },
        { new Integer(5), 
        "deconfiguring" },
        { new Integer(6), 
        "config_error" },
        { new Integer(7), 
        "reconfig_error" },
        { new Integer(8), 
        "migration_error" },
        { new Integer(16), 
        "config_pending_error" },
        { new Integer(12), 
        "config_out_sync" },
        { new Integer(56), 
        "deconfig_error" },
        { 
        new Integer(262), 
        "degraded_config_error" },
        {
        new Integer(268), 
        "degraded_config_out_sync" },
        { 
        new Integer(272), 
        "degraded_config_pending_error" },
        { 
        new Integer(258), 
        "degraded_configuring" },
        { 
        new Integer(312), 
        "degraded_deconfig_error" },
        { new Integer(261), 
        "degraded_deconfiguring" },
        { 
        new Integer(264), 
        "degraded_migration_error" },
        { new Integer(257), 
        "degraded_pending" },
        { new Integer(263), 
        "degraded_reconfig_error" },
        { new Integer(512), "unknown"},
        { new Integer(513), 
        "partial_norav"},
        { new Integer(514), 
        "partial_novrav"},
        { new Integer(3), 
        "reconfiguring" },
        { new Integer(4), "migrating" },
        {
        new Integer(13), 
        "transposition_error" },
        { new Integer(9), "merging" },
        {
        new Integer(269), 
        "degraded_transposition_error" },
        { new Integer(265), 
        "degraded_merging" },
        { new Integer(259), 
        "degraded_reconfiguring" },
        { new Integer(260), 
        "degraded_migrating" } };
    CliEnumInfo configstate = new CliEnumInfo("configstate", a2, f);

    // The undefined status maps to an empty string, so it prints blank.
    Object[][] a3 = {
        { new Integer(THRESHOLD_EXCEEDED), "exceeded" },
        { new Integer(THRESHOLD_BELOW), "below" },
        { new Integer(THRESHOLD_FULL), "full" },
        { new Integer(THRESHOLD_UNDEFINED), "" } };
    CliEnumInfo repcapstatus = new CliEnumInfo("repcapstatus", a3, f);

    // reptype shows 0 as "-". reptype_1 adds -1 as "all" for delete. reptype_2 allows only tse and
    // ese, for create and modify.
    Object[][] a4 = {
        { new Integer(1), "tse" },
        { new Integer(2), "ese" },
        { new Integer(0), "-" } };
    CliEnumInfo reptypespecial = new CliEnumInfo("reptype", a4, f);   
    
    Object[][] a5 = {
        { new Integer(1), "tse" },
        { new Integer(2), "ese" },
        { new Integer(-1), "all" },
    };
    CliEnumInfo reptype_descr = new CliEnumInfo("reptype_1", a5, f);
    
    Object[][] a6 = {
        { new Integer(1), "tse" },
        { new Integer(2), "ese" },
    };
    CliEnumInfo reptype_descr2 = new CliEnumInfo("reptype_2", a6, f);

    CliEnumInfo rv[] = new CliEnumInfo[] {
        type, datastate, configstate, repcapstatus, reptypespecial,reptype_descr2,reptype_descr
    };
    return rv;
    }

  /**
   * Create a method info for creating.
   *
   * @param object an object that was created
   * @throws CliException if any error happens.
   */
  protected ServiceClassMethodInfo createMethodInfoCreate(Object object)
        throws CliException
    {
    NISefcStorage storage = (NISefcStorage) object;
    waitFlag = getWaitFlag();
    long vircap = getMMParameterLong("vircap");

    // Only 0 or -1 clears the flag and a positive value sets it. Any other negative value leaves
    // isPositiveVircap as it was.
    if (vircap == 0 || vircap == -1)
      {
      isPositiveVircap = false;
      }
    else if (vircap > 0)
      {
      isPositiveVircap = true;
      }

    // setup method handler
    return new ServiceClassMethodInfo(NISefcStorage.class, storage, this,
        "createSefcStorage");
    }

  /**
   * Call the constructor.
   * @return the object created
   * @throws CliException if the constructor is not successful
   */
  protected Object executeConstructor() throws CliException
    {  
    NIExtentPoolID extPoolID = (NIExtentPoolID) getMMParameterObject(
        "extpool_id", NIExtentPoolID.class);

    NIExtentPoolID extPoolID_old = (NIExtentPoolID) getMMParameterObject(
        "extpool_id_old", NIExtentPoolID.class);

    // Exactly one of extpool_id and extpool_id_old must be given. Neither gives 356, and both
    // gives 425.
    if (extPoolID == null && extPoolID_old == null)
      {
      throw new CliException(356, "extentpool_ID");
      }

    if (extPoolID != null && extPoolID_old != null)
      {
      throw new CliException(425, "-extpool extentpool_ID, extentpool_ID");
      }

    if (extPoolID_old != null)
      {
      extPoolID = extPoolID_old;
      }

    long repcap = getMMParameterLong(CLI_PARAM_REPCAP);
    long vircap = getMMParameterLong("vircap");
    int repcapThreshold = getMMParameterInt("repcapthreshold_in");
    int reppercen = getMMParameterInt(CLI_PARAM_REPCAP_PERCENTAGE);
    String captype = getMMParameter("captype");

    // FB
    if (isFB(extPoolID))
      {
      // Default unit is GB for FB and mod1 for CKD. Only gb and blocks (FB) or gb, mod1 and cyl
      // (CKD) are accepted; any other -captype fails with 347.
      if (captype.compareToIgnoreCase("") == 0)
        {
        captype = "gb";
        }

      if (captype.compareToIgnoreCase("gb") == 0)
        {
        // Capacities are narrowed to int before the GB conversion.
        vircap = getConfigurationAdvisor().convertGBToBlocks((int) vircap, true);
        repcap = getConfigurationAdvisor().convertGBToBlocks((int) repcap, true);
        }
      else if (captype.compareToIgnoreCase("blocks") != 0)
        {
        String[] params =
          { "captype", captype, "FB" };
        throw new CliException(347, params);
        }
      }
    // CKD
    else
      {
      if (captype.compareToIgnoreCase("") == 0)
        {
        captype = "mod1";
        }

      if (captype.compareToIgnoreCase("gb") == 0)
        {
        vircap = convertGBToCapacity((int) vircap, NIExtentTypeCKD.Option);
        repcap = convertGBToCapacity((int) repcap, NIExtentTypeCKD.Option);
        }
      else if (captype.compareToIgnoreCase("mod1") == 0)
        {
        // One MOD1 is NUM_CYLS_IN_MOD1 cylinders, for example 3 mod1 is 3 * 1113 = 3339 cylinders.
        vircap = vircap * NUM_CYLS_IN_MOD1;
        repcap = repcap * NUM_CYLS_IN_MOD1;
        }
      else if (captype.compareToIgnoreCase("cyl") != 0)
        {
        String[] params =
          { "captype", captype, "CKD" };
        throw new CliException(347, params);
        }
      }

      // reppercent
      if(getMMParameter(CLI_PARAM_REPCAP_PERCENTAGE).length() > 0)
        {
        // reppercent overrides any -repcap value. It is applied after the unit conversion, so it
        // works on blocks or cylinders. Example: vircap 3 mod1 is 3339 cylinders, and reppercent
        // 20 gives 3339 * 20 / 100 = 667 (integer division).
        repcap = vircap * reppercen / 100;
        }
      
      // Without -reptype the storage is created as type 1 (tse).
      int reptype = 1;
      if (isParameterSpecified(CLI_PARAM_REPTYPE))
        {
        reptype = getMMParameterEnumInt("reptype_2");
        }
      NISefcStorage storage = new NISefcStorage(extPoolID, repcap, vircap,
          reptype);

      // A negative threshold skips the setter, so the storage is built without an explicit
      // threshold.
      if (repcapThreshold >= 0)
        {
        storage.setRepositoryThreshold(repcapThreshold);
        }

      return storage;
     }

  /**
   * Create a new SE storage on the given server.
   *
   * @param storage - the NISefcStorage
   * @return a NISefcStorageConfigResult
   * @throws NIServerException if a server error occurs
   * @throws NIQueryFailureCAException if any is unsuccessful
   * @throws CliException if any other exception
   * @throws MetaProcessException  Error in determining what resource handler
   * if any to call.
   */
  public NISefcStorageConfigResult[] createSefcStorage(NISefcStorage storage)
        throws NIServerException, NIQueryFailureCAException, CliException,
        MetaProcessException
    {
    // if the repcapthreshold parameter is specified but neither the repcap
    // nor the reppercent parameter is
    if (isParameterSpecified(CLI_PARAM_REPCAP_THRESHOLD)
          && (!isParameterSpecified(CLI_PARAM_REPCAP) && !isParameterSpecified("reppercent")))
      {
      // A repository threshold alone is rejected; it needs -repcap or -reppercent in the same
      // command.
      String[] params =
        { CLI_PARAM_REPCAP_THRESHOLD, CLI_PARAM_REPCAP + " or -" + "reppercent" };
      throw new CliException(905, params);
      }
    CliSestgCreatedEventListener caEventListener = null;
    NIExtentPoolID expID = storage.getExtentPoolId();
    // register query events listener if waiting is specified
    if (waitFlag)
      {
      // Once the listener is registered, every exit below that returns a result or rethrows a
      // server error also removes it.
      caEventListener = new CliSestgCreatedEventListener(m_niSvc
          .getEventService(), -1, expID, this, niSefcStorageAdvisor,
          isPositiveVircap);
      caEventListener.listen();
      }
    
    NISefcStorageConfigResult[] results = null;
    
    try
      {
      results = niSefcStorageAdvisor.createSefcStorageWithReptype(
          new NISefcStorage[] 
                          { storage });
      } 
    // Escape case, when ESE is not supported
    catch (NIUnsupportedException expn)
      {
      if (waitFlag)
        {
        removeListeners(caEventListener);
        }
      // An explicit -reptype cannot be honoured by the older call, so the error is passed on.
      // Otherwise the request is repeated without a type, and that result is returned directly,
      // with no output and no threshold step.
      if(isParameterSpecified(CLI_PARAM_REPTYPE))
        {
        throw expn;
        }
      
      return niSefcStorageAdvisor.createSefcStorage(new NISefcStorage[] { storage });
      }
    catch (NIServerException exp)
      {
      if (waitFlag)
        {
        // In case of thrown exception, the listerner has to be unregistered.
        removeListeners(caEventListener);
        } 
      // rethrow the exception
      throw exp;        
      }  

    // Anything other than a single result is handed back as is, without output or the modify step.
    if (null == results || results.length != 1)
      {
      if (waitFlag)
        {
        removeListeners(caEventListener);
        }
      return results;
      }
    
    /*
     * The result is reported when not waiting, when the request failed, or
     * when the final state has been reached.
     */
    boolean flagForOutput = false;

    // if the creation of SEfc storage has been successful and waitFlag then
    // query it and consume events until finishing constructor
    if (waitFlag)
      {
      if (results[0].isSuccessful())
        {
        // query SEfc storage's states
        List list = niSefcStorageAdvisor.getSefcStorage(
            new NIExtentPoolID[] 
                               { storage.getExtentPoolId() },
            false ,storage.getReptype());

        if (null != list && list.size() == 1)
          {
          NISefcStorage gotStorage = (NISefcStorage) list.get(0);

          // Config state codes follow the configstate enum in getEnumInfo: 1 config_pending, 2
          // configuring, 3 reconfiguring, 4 migrating, 5 deconfiguring, 0 normal and 514
          // partial_novrav. 514 counts as still in progress only when a positive vircap was given;
          // with vircap 0 it is final. There is at most one waitAndListen call, and the result is
          // printed only if the second query reaches a final state.
          if (gotStorage != null)
            {
            // get update states
            int currConfigState = gotStorage.getConfigState();

            // wait for next change event while the storage is configuring,
            // reconfiguring, deconfiguring, migrating or config pending;
            // partial_novrav counts as intermediate only with a positive vircap.
            if (currConfigState == 2 ||
                currConfigState == 3 ||
                currConfigState == 5 ||
                currConfigState == 4 ||
                currConfigState == 1 ||
                (currConfigState  == 514 && isPositiveVircap))
              {
              // wait for events
              caEventListener.waitAndListen();
            
              // query SEfc storage's states again
              list = niSefcStorageAdvisor.getSefcStorage(
                  new NIExtentPoolID[] 
                                     { storage.getExtentPoolId() },
                  false, storage.getReptype());
              if (null != list && list.size() == 1)
                {
                NISefcStorage gotStorage2 = (NISefcStorage) list.get(0);
                if (gotStorage2 != null)
                  {
                  // normal, or partial_novrav caused by a zero vircap
                  if (gotStorage2.getConfigState() == 0 ||
                      (currConfigState  == 514 && isPositiveVircap == false))
                    flagForOutput = true;
                  }
                }
              }
            // The final state: normal or partial_novrav (tells if caused by vircap zero)
            else if (currConfigState == 0 || 
                     (currConfigState == 514 && isPositiveVircap == false))
              {
              // The final state can be achieved at once.
              flagForOutput = true; 
              }
            // wait end
            }
          }
        }      
      else
        {
        // If results[0] is failed, the user should be info by flagForOutput
        flagForOutput = true; 
        }
      // The listener is removed whether the wait finished or was skipped.
      removeListeners(caEventListener);
      }
    else
      {
      flagForOutput = true;
      }
    
    if (flagForOutput == true)
      {
      outputResult(results[0]);
      }

    // Set after the result output, whether or not the create succeeded.
    setCompletionMessageDone();

    // The modify step runs only after a successful create.
    if (false == results[0].isSuccessful())
      {
      return results;
      }

    // Now apply the modify parameters, if specified.
    Object[][] rcmi = getResourceClassMethodInfoModify();
    // mm is executeCreate here, so this modify info holds only repcapthreshold_in.
    classInfo.setResourceClassMethodInfo(rcmi);
    // The first call only tests whether any modify parameter applies; false means there is nothing
    // to change after the create.
    if (!setModifyParameters(storage))
      {
      return results;
      }

    NIExtentPoolID extentPoolIDs[] = new NIExtentPoolID[1];
    extentPoolIDs[0] = results[0].getExtentPoolId();

    List storages = niSefcStorageAdvisor.getSefcStorage(extentPoolIDs, false,  storage.getReptype());      
    if (storages == null || storages.size() != 1)
      {
      return results;
      }

    NISefcStorage modifySefcStorage = (NISefcStorage) storages.get(0);
    // The values are applied to a freshly queried storage so the modify request carries the
    // server's current state.
    setModifyParameters(modifySefcStorage);

    NISefcStorageConfigResult[] result = niSefcStorageAdvisor.modifySefcStorage(
        new NISefcStorage[] 
                          { modifySefcStorage });

    if (null == result || result.length != 1)
      {
      return results;
      }

    // The modify result is shown only on failure. The create results are returned in every case.
    if (!result[0].isSuccessful())
      {
      outputResult(result[0]);
      }    
    return results;
    }

    
  /**
   * Check a CKD or FB
   * @param extPoolID the extent pool ID
   * @return true if the extent pool is FB
   * @throws CliException if the extent pool is not found
   */
  private boolean isFB(NIExtentPoolID extPoolID)
        throws CliException
    {
    NIConfigQueryResult result;

    // get extent pool to determine type
    try
      {
      result = lService.getExtentPools(new NIExtentPoolID[] 
        { extPoolID });
      }
    catch (NIServerException exp)
      {
      // error output is done by common handler
      return false;
      }

    // A server error or an unsuccessful query makes the pool count as CKD. Only an empty result
    // raises 254.
    if (null == result || !result.isSuccessful())
      {
      return false;
      }

    List extentPoolList = result.getResourceList();
    int noOfExtPools = extentPoolList.size();

    if (noOfExtPools == 0)
      {
      throw new CliException(254, extPoolID);
      }

    NIExtentPool extPool = (NIExtentPool) extentPoolList.get(0);
    // Only the first returned pool decides the type.
    return extPool.getExtentType().equals(NIExtentTypeFB.Option);
    }
  
  /**
   * Check a CKD or FB
   * @param sy the SE storage object
   * @return true if the storage is FB
   */
  private boolean isFB(NISefcStorage sy)
    {
    return sy.getExtentType().equals(NIExtentTypeFB.Option);
    }

  /**
   * Creates the method as list.
   */
  protected ServiceClassMethodInfo createMethodInfoList() throws CliException
    {
    return createMethodInfo(this, "getSEStorage");
    }

  protected Object[][] getResourceClassMethodInfoShow() throws CliException
    {
    Object[][] methodInfo =
      {
        {
        "extpool_id", "getExtentPoolId", null, NIExtentPoolID.class},
        {
        "stgtype", "getExtentType", null, NIExtentType.class},
        getLocalHandlerGet("vircapalloc", "getVirtualCapacityAllocatedOutput", String.class),
        getLocalHandlerGet("repcapgb", "getRepositoryCapacityGB", String.class),
        getLocalHandlerGet("repcapmod1", "getRepositoryCapacityMod1", String.class),
        getLocalHandlerGet("repcapblocks", "getRepositoryCapacityBlocks", long.class),
        getLocalHandlerGet("repcapcyls", "getRepositoryCapacityCyls", long.class),                               
        getLocalHandlerGet("repcapused", "getRepositoryCapacityUsedOutput", String.class),
        getLocalHandlerGet("vircapgb", "getVirtualCapacityGB", String.class),
        getLocalHandlerGet("vircapmod1", "getVirtualCapacityMod1", String.class),
        getLocalHandlerGet("vircapblocks", "getVirtualCapacityBlocks", long.class),
        getLocalHandlerGet("vircapcyls", "getVirtualCapacityCyls", long.class),
        getLocalHandlerGet("repcapused_percent", "getRepositoryCapacityUsedPercent", int.class),
        getLocalHandlerGet("vircapalloc_percent", "getVirtualCapacityAllocatedPercent", int.class),        
        {
        "datastate", "getDataState", null, CliEnumInfo.class},
        {
        "configstate", "getConfigState", null, CliEnumInfo.class},
        {
        "repcapthreshold", "getRepositoryThreshold", null, int.class},
        {
        "repcapstatus", "getRepositoryThresholdStatus", null, CliEnumInfo.class},
        getLocalHandlerGet("overhead", "getOverheadCapacity", String.class),
        getLocalHandlerGet("reqrepcap", "getRepositoryCapacityRequested", double.class),
        getLocalHandlerGet("reqvircap", "getVirtualCapacityRequested", double.class),
        {
        "reptype", "getReptype", null, CliEnumInfo.class},
        getLocalHandlerGet("opratio", "getOverProvisonedRatio", String.class),
      };

    return methodInfo;
    }

  protected Object[][] getResourceClassMethodInfoList() throws CliException 
    {
    Object[][] methodInfo =
      {
        {
        "extpool_id", "getExtentPoolId", null, NIExtentPoolID.class},
        {
        "stgtype", "getExtentType", null, NIExtentType.class},
        getLocalHandlerGet("vircapalloc", "getVirtualCapacityAllocatedOutput", String.class),
        getLocalHandlerGet("repcap", "getRepositoryCapacity", String.class),
        getLocalHandlerGet("repcapused", "getRepositoryCapacityUsedOutput", String.class),
        getLocalHandlerGet("vircap", "getVirtualCapacity", String.class),
        {
        "datastate", "getDataState", null, CliEnumInfo.class},
        {
        "configstate", "getConfigState", null, CliEnumInfo.class},
        {
        "repcapstatus", "getRepositoryThresholdStatus", null, CliEnumInfo.class},
        {
        "reptype", "getReptype", null, CliEnumInfo.class},
        getLocalHandlerGet("opratio", "getOverProvisonedRatio", String.class),
      };
    return methodInfo;
    }

  /**
   * Get a list of SEStorage object on the given extent pools.
   *
   * @param idList - the NIExtentPoolIDs
   * @return a list of NISefcStorage
   * @throws NIServerException if a server error occurs
   * @throws NIQueryFailureCAException if any is unsuccessful
   * @throws CliException if any other exception
   */
  public List getSEStorage(NIExtentPoolID idList[]) throws NIServerException,
        NIQueryFailureCAException, CliException
    {

    List list = null;
    // Reset on every query so an overhead value from an earlier pool never carries over.
    tsefcStorage = null;
    
    // Process "-reptype" filtering
    boolean isModify = mm.getName().equals("executeModify");
    
    try
      {      
      if (isModify || flagShow == true)
        {
        // "-reptype" is not used or is specified with tse option
        int reptype = -1;
        if ("ese".equals(getMMParameter("reptype_2")) == false)
          {
          reptype = 1;
          }
        // reptype is specified with ese for modification
        else if (isModify)
          {
          reptype = 2;
          }
        
        // For show and modify the type filter is 1 (tse) unless -reptype ese was given. With ese
        // it is 2 for modify, but stays -1 (all types) for show, so the TSE entry can be kept for
        // the overhead column below.
        list = niSefcStorageAdvisor.getSefcStorage(idList, (flagShow || flagLong), reptype);

        // reptype is specified with ese for "show" command
        if (list != null && flagShow && "ese".equals(getMMParameter("reptype_2")))
          {
          // Only ESE entries are listed. The TSE entry of the pool is kept in tsefcStorage, and
          // getOverheadCapacity reads it later for the same show. If several TSE entries come
          // back, the last one wins.
          List ls = new ArrayList();
          for (Iterator ite = list.iterator(); ite.hasNext(); )
            {
            NISefcStorage se = (NISefcStorage) ite.next();
            if (se.getReptype() == 2)
              {
              ls.add(se);
              }
            else if (se.getReptype() == 1)
              tsefcStorage = se;
            }

          // Replace the original list with ESE-only list
          list = ls;
          }
        }
      else
        // In other cases, list all types
        {
        list = niSefcStorageAdvisor.getSefcStorage(idList, (flagShow || flagLong), -1);
        }
      } 
    // Escape case
    catch (NIUnsupportedException exp)
      { 
      // Same rule as for create: an explicit -reptype is rethrown, and otherwise the storages are
      // listed without a type filter.
      if(isParameterSpecified(CLI_PARAM_REPTYPE))
        {
        throw exp;
        }
      
      list = niSefcStorageAdvisor.getSefcStorage(idList, (flagShow || flagLong));
      }
    return list;
    }

  // Get list of SEfc Storage
  public List getSEStorage(NIESSID essID) throws NIServerException,
        NIQueryFailureCAException
    {
    // Listing a whole ESS never filters by type.
    List list = niSefcStorageAdvisor.getSefcStorage(essID, (flagShow || flagLong), -1);
    return list;
    }

  /**
   * @return virtual capacity allocated output
   * @throws NIParameterInvalidCAException 
   * @throws NumberFormatException 
   * @throws NIServerException 
   */
  public String getVirtualCapacityAllocatedOutput(NISefcStorage sy)
      throws NIServerException, NumberFormatException, NIParameterInvalidCAException
    {    
    // -percent switches both the vircapalloc and repcapused columns to percentages.
    if (flagPercent)
      {
      // output percentage
      return toAllocCapPercentOutput(getVirtualCapacityAllocatedPercent(sy));
      }
    // output absolute value
    return toAllocCapOutput(getVirtualCapacityAllocated(sy));
    }
  
  /**
   * Get used capacity of virtualcapacity, which is VirtualCapactiyAllocated. Output unit is
   * GB for FB and MOD1 for CKD.
   * @param sy
   * @return virtual capacity allocated with unit GB for FB and MOD1 for CKD
   * @throws NIServerException
   * @throws NumberFormatException
   * @throws NIParameterInvalidCAException
   */
  public double getVirtualCapacityAllocated(NISefcStorage sy) 
      throws NIServerException, NumberFormatException, NIParameterInvalidCAException
    { 
    // get the virtual capacity allocated
    long virtualCapactiyAllocated = sy.getVirtualCapactiyAllocated();
    double virtualCapacityAllocated;
    
    if (isFB(sy))
      {
      virtualCapacityAllocated = virtualCapactiyAllocated / 10.0;
      }
    else
      {
      virtualCapacityAllocated = Double.parseDouble(roundToTenths(convertCapacityToGBOrMod1(virtualCapactiyAllocated, sy)));
      }
    
    return virtualCapacityAllocated;
    }
  
  /**
   * Return virtual capacity used percentage
   */
  public int getVirtualCapacityAllocatedPercent(NISefcStorage sy) 
      throws NIServerException, NumberFormatException, NIParameterInvalidCAException
    { 
    // A negative allocated value is undefined. It stays negative through both branches of
    // getVirtualCapacityAllocated and is returned as is.
    double virtualCapacityAllocated = getVirtualCapacityAllocated(sy);
    
    // A negative value means undefined
    if (virtualCapacityAllocated < 0)
      {
      return (int) virtualCapacityAllocated;
      } 
    
    // get the virtual capacity
    long virtualCapacity = sy.getVirtualCapacity();
    
    double virtualCapacityAllocatedDouble;
    if (isFB(sy))
      {
      virtualCapacityAllocatedDouble = getConfigurationAdvisor().convertGBToBlocks((int) sy.getVirtualCapactiyAllocated(), true) / 10.0;
      }
    else
      {
      // The value is converted back to cylinders after rounding to tenths, then divided by the
      // virtual capacity and capped at 100. Example: 1669 cylinders becomes 1.5 mod1, then 1669.5;
      // 1669.5 * 100 / 3339 = 50.
      virtualCapacityAllocatedDouble = virtualCapacityAllocated * NUM_CYLS_IN_MOD1;
      }
    
    // the percentage is capped at 100
    return Math.min((int) ((virtualCapacityAllocatedDouble * 100) / virtualCapacity), 100);
    }
  
  /**
   * OverProvisonedRatio = virtual capacity allocated / repository capacity
   * @return opratio, formatted by roundToTenths
   * @throws NIParameterInvalidCAException 
   */
  public String getOverProvisonedRatio(NISefcStorage sy) 
  throws NIParameterInvalidCAException
    {      
    double virtualCapacityAllocated = 0;
    if (isFB(sy))
      {
      virtualCapacityAllocated = sy.getVirtualCapactiyAllocated() / 10.0;
      }
    else
      {
      virtualCapacityAllocated = Double.parseDouble(roundToTenths(convertCapacityToGBOrMod1(sy.getVirtualCapactiyAllocated(),  sy)));
      }
    
    // The allocated value is rounded before the division. A negative value on either side gives an
    // empty string. Example (CKD): 1.5 mod1 / 3.0 mod1 gives "0.5".
    double repositoryCapacity = convertCapacityToGBOrMod1(sy.getRepositoryCapacity(), sy);
    if (repositoryCapacity == 0)
      {
      return "";
      }
    return roundToTenthsAndFormatNegativeNum(virtualCapacityAllocated / repositoryCapacity);
    }

  
  /**
   * Get the repository capacity with unit GB for FB and MOD1 for CKD:
   * @param sy
   * @return The repository capacity, or empty for invalid value
   * @throws NIParameterInvalidCAException
   */
  public String getRepositoryCapacity(NISefcStorage sy) 
  throws NIParameterInvalidCAException
    {      
    return roundToTenthsAndFormatNegativeNum(convertCapacityToGBOrMod1(sy.getRepositoryCapacity(),  sy));
    }
  
  /**
   * Get the repository capacity in GB:
   * @param sy
   * @return The repository capacity in GB, or empty string for invalid values
   * @throws NIParameterInvalidCAException
   */
  public String getRepositoryCapacityGB(NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {      
    return roundToTenthsAndFormatNegativeNum(convertCapacityToGB(sy.getRepositoryCapacity(),  sy));
    }
  
  /**
   * Get the repository capacity in MOD1:
   * @param sy
   * @return The repository capacity in MOD1, or empty string for FB or
   * invalid values
   * @throws NIParameterInvalidCAException
   */
  public String getRepositoryCapacityMod1(NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {      
    // MOD1 applies to CKD only, so FB prints empty.
    if (isFB(sy))
      {
      return "";
      }
    else
      {
      return roundToTenthsAndFormatNegativeNum(convertCapacityToGBOrMod1(sy.getRepositoryCapacity(),  sy));
      }

    }
  /**
   * Get the repository capacity in blocks:
   * @param sy
   * @return The repository capacity in blocks for FB and -1 for CKD
   */
  public long getRepositoryCapacityBlocks(NISefcStorage sy) 
    {      
    // -1 marks a CKD storage, which has no block count.
    return isFB(sy) ? sy.getRepositoryCapacity() : -1;
    }
  /**
   * Get the repository capacity in CYL:
   * @param sy the SE storage bject
   * @return The repository capacity in CYL
   */
  public long getRepositoryCapacityCyls(NISefcStorage sy) 
    {      
    // -1 marks an FB storage, which has no cylinder count.
    return isFB(sy) ? -1: sy.getRepositoryCapacity();
    }

  /**
   * @return repository capacity used formatted output
   * @throws NIParameterInvalidCAException 
   */
  public String getRepositoryCapacityUsedOutput(NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {
    if (flagPercent)
      {
      // output percentage
      return toAllocCapPercentOutput(getRepositoryCapacityUsedPercent(sy));
      }
    else
      {
      // output absolute value
      return toAllocCapOutput(getRepositoryCapacityUsed(sy));
      }
    }
  
  /**
   * Get Repository Capacity used capacity with unit GB for FB and MOD1 for CKD
   * 
   * @param sy
   *          - the SE storage object
   * @return The repository capacity used, the unit is GB for FB and MOD1 for CKD
   * @throws NIParameterInvalidCAException
   */
  public double getRepositoryCapacityUsed(NISefcStorage sy)
      throws NIParameterInvalidCAException
    {
    // get the repository capacity used
    long repositoryCapacityUsed = sy.getRepositoryCapacityUsed();    
    double repositoryCapacityUsedDouble;
    
    if (isFB(sy))
      {
      repositoryCapacityUsedDouble = repositoryCapacityUsed / 10.0;
      }
    else
      {
      // Keep one digit of the GB or MOD1  
      repositoryCapacityUsedDouble = Double.parseDouble(roundToTenths(convertCapacityToGBOrMod1(repositoryCapacityUsed, sy)));
      }
    
    return repositoryCapacityUsedDouble;
    }
  
  /**
   * Return repository capacity used percentage
   */
  public int getRepositoryCapacityUsedPercent(NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {     
    // get the repository capacity used
    long repositoryCapacityUsed = sy.getRepositoryCapacityUsed();
    
    // if the repository capacity used is negative then the value will be -1
    if (repositoryCapacityUsed < 0)
      {
      // A negative used value is returned as is, and toAllocCapPercentOutput prints it as empty.
      return (int)repositoryCapacityUsed;
      }  
    
    // get the repository capacity
    long repositoryCapacity = sy.getRepositoryCapacity();
    
    double repositoryCapacityUsedDouble;
    
    if (isFB(sy))
      {
      repositoryCapacityUsedDouble = getConfigurationAdvisor().convertGBToBlocks((int)repositoryCapacityUsed, true) * 10;
      }
    else
      {
      // CKD used and total are both in cylinders, for example 667 * 100 / 3339 = 19 after
      // truncation.
      repositoryCapacityUsedDouble = repositoryCapacityUsed * 100;
      }
    
    return (int) (repositoryCapacityUsedDouble / repositoryCapacity);
    }
  
  /**
   * Get the Virtual Capacity with unit GB for FB and MOD1 for CKD:
   * @param sy
   * @return The Virtual capacity, the unit is GB for FB and MOD1 for CKD
   * @throws NIParameterInvalidCAException
   */
  public String getVirtualCapacity(NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {      
    return roundToTenthsAndFormatNegativeNum(convertCapacityToGBOrMod1(sy.getVirtualCapacity(),  sy));
    }
  
  /**
   * Get the Virtual Capacity in GB:
   * @param sy the SE storage object
   * @return the capacity in GB, or empty string for invalid values
   * @throws NIParameterInvalidCAException
   */
  public String getVirtualCapacityGB(NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {      
    return roundToTenthsAndFormatNegativeNum(convertCapacityToGB(sy.getVirtualCapacity(),  sy));
    }

  /**
   * Get the Virtual Capacity in MOD1:
   * @param sy the SE storage object
   * @return the capacity in MOD1 for CKD and empty string for FB
   * @throws NIParameterInvalidCAException
   */
  public String getVirtualCapacityMod1(NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {      
    if ((isFB(sy)))
      return "";
    else
      return roundToTenthsAndFormatNegativeNum(convertCapacityToGBOrMod1(sy.getVirtualCapacity(),  sy));
    }
  /**
   * Get the Virtual Capacity in blocks:
   * @param sy the SE storage object
   * @return the capacity in blocks for FB and -1 for CKD
   */
  public long getVirtualCapacityBlocks(NISefcStorage sy) 
    {      
    // -1 marks a CKD storage.
    return isFB(sy)? sy.getVirtualCapacity(): -1;
    }
  /**
   * Get the Virtual Capacity in CYL:
   * @param sy the SE storage object
   * @return the capacity in CYL for CKD and -1 for FB
   */
  public long getVirtualCapacityCyls(NISefcStorage sy) 
      {      
      // -1 marks an FB storage.
      return (isFB(sy))?-1: sy.getVirtualCapacity();
      }
  
  /**
   * Overhead = CapacityAllocated - RepositoryCapacity
   * @return overhead internal parameter
   * @throws NIParameterInvalidCAException 
   */
  public String getOverheadCapacity(NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {

    long overhead = 0;

    // If reptype is ESE, the overhead of TSEFC should be printed out.
    
    // Non-ese case
    if ("ese".equals(getMMParameter("reptype_2")) == false)
      {      
      // Overhead is allocated capacity minus repository capacity, in blocks for FB or cylinders
      // for CKD. It is converted to GB or MOD1 only at the end.
      overhead = (sy.getCapacityAllocated() - sy.getRepositoryCapacity());
      }
    
    // reptype is ese for "show" command
    else
      {
      // Relies on tsefcStorage having been set by getSEStorage during the same ese show. Without a
      // TSE entry, the whole allocated capacity of the ESE storage counts as overhead.
      if(tsefcStorage != null)
        {
        overhead = (tsefcStorage.getCapacityAllocated() - tsefcStorage.getRepositoryCapacity());
        }
      else
        {
        overhead = sy.getCapacityAllocated();
        }
      }

    return roundToTenthsAndFormatNegativeNum(convertCapacityToGBOrMod1(overhead,  sy));
    }

  /**
   * Convert a capacity (blocks for FB, cylinders for CKD) to GB for FB or
   * MOD1 for CKD. Negative values are returned unchanged.
   * @param value
   * @param sy
   * @return
   * @throws NIParameterInvalidCAException
   */
  protected double convertCapacityToGBOrMod1(long value, NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {
    // Negative values mark an undefined capacity and are passed through unchanged, so callers can
    // print them as empty.
    if (value < 0)
      {
      return value;
      }
    
    // For CKD the result is cylinders / 1113, for example 3339 gives 3.0 mod1.
    if (isFB(sy))
      return convertCapacityToGB(value, sy);
    else
      return value / (double) NUM_CYLS_IN_MOD1;
    }

  /**
   * Convert a capacity (blocks for FB, cylinders for CKD) to GB.
   * Negative values are returned unchanged.
   * @param value
   * @param sy
   * @return
   * @throws NIParameterInvalidCAException
   */
  protected double convertCapacityToGB(long value, NISefcStorage sy) 
      throws NIParameterInvalidCAException
    {
    double result = -1;
    
    if (value < 0)
      {
      return value;
      }
    else
      {
      // FB blocks go through the block converter; CKD cylinders go through the 3390 data type.
      if (sy.getExtentType().equals(NIExtentTypeFB.Option))
        {
        result = getConfigurationAdvisor().convertBlocksToDoubleGB(value, true);
        }
      else
        {
        result = getConfigurationAdvisor().getStorageInGB(value,
            NIDataType3390.Option);
        }
      }
    
    return result;
    }

  private long convertGBToCapacity(int valueInGB, NIExtentType type)
    {
    // Negative input is returned unchanged. Otherwise CKD rounds up to a whole number of
    // cylinders.
    if (valueInGB >= 0)
      {
      if (type.equals(NIExtentTypeFB.Option))
        {
        return getConfigurationAdvisor().convertGBToBlocks(valueInGB, true);
        }
      else
        {
        return (long) Math.ceil((valueInGB
            * NIConfigurationConstants.BYTES_IN_ONE_GB_BIN)
            / 849960.0);
        }
      }
    else
      {
      return valueInGB;
      }
    }
  
  /**
   * Return the value rounded to one decimal digit when value >= 0.
   * Return "" when value is negative.
   * @param value
   * @return
   */
  private String roundToTenthsAndFormatNegativeNum(double value)
    {
    // Negative values are undefined and print as an empty string.
    if (value < 0)
      return "";

    return roundToTenths(value);
    }
  
  /**
   * Return the value rounded to one decimal digit, even when value equals 0
   * @param value
   * @return
   */
  private String roundToTenths(double value)
    {
    // new BigDecimal(double) keeps the exact binary value of the double, so halves that doubles
    // cannot hold exactly do not always round up. 2.25 is exact and becomes 2.3, but 0.15 is
    // stored just below 0.15 and becomes 0.1. Negative input is formatted too, for example -1
    // becomes "-1.0", so callers that treat negatives as undefined must filter them first.
    BigDecimal b = new BigDecimal(value);
    b = b.setScale(1, BigDecimal.ROUND_HALF_UP);

    String str = null;
    Method method = null;
    Class[] methodParam = null;

    //try to call toPlainString() function of BigDecimal;
    //if any exception catched, call toString() function of BigDecimal;
    try
      {
      // toPlainString is looked up by reflection so this also runs on a BigDecimal without that
      // method. On any failure the text comes from toString, which with scale 1 still has one
      // decimal digit.
      method = b.getClass().getMethod("toPlainString", methodParam);
      str =  (String)method.invoke(b, null);
      if(m_logger != null)
        m_logger.debug("Reflection succeeds and toPlainString() of BigDecimal is invoked.");
      }
    catch(Exception e)
      {
      str = b.toString();
      if(m_logger != null)
        m_logger.debug("Reflection fails and toString() of BigDecimal is invoked by default.");
      }

    return str;
    }

  private String toAllocCapOutput(double capAllocated)
    {
    if (capAllocated < 0)
      {
      return "";
      }
    
    return roundToTenths(capAllocated);
    }

  private String toAllocCapPercentOutput(int capPercent)
    {
    // A negative percentage prints as empty; otherwise a % sign is appended.
    return capPercent < 0 ? "" : Integer.toString(capPercent) + "%";
    }

  /**
   * Get the object that will be used to get updated fields from the object, or
   * modify a different object.
   * <br>
   * For example, when a resource is retrieved (by list or constructor), but a
   * different object is modified.  The resource class may have operation
   * methods that are static and thus do not have to be modified themselves.
   *
   * @return the
   * <code>ResoureceClassModifyInfo</code> describing the object to modify
   * @throws CliException if any other exception
   * @throws MetaProcessException if any exception from the meta
   */
  protected Object[][] getResourceClassMethodInfoModify() throws CliException, 
        MetaProcessException
    {
    

    // During create, only the threshold is applied afterwards, and the input checks for chsestg
    // are skipped.
    if (mm.getName().equals("executeCreate"))
      {
      Object[][] methodInfo =
        {
            {"repcapthreshold_in", "setRepositoryThreshold",
             new Class[]
                        { int.class }, null
    }
    };
    return methodInfo;
    }
    
    checkInputParametersModify();
     
    // The repcap, reppercent and vircap setters convert units and validate ranges before storing
    // requested values.
    Object[][] methodInfo =
      {
        {"repcapthreshold_in", "setRepositoryThreshold", new Class[]{ int.class }, null},
        getLocalHandlerSet(CLI_PARAM_REPCAP, "setRepositoryCapacity", long.class), 
        getLocalHandlerSet(CLI_PARAM_REPCAP_PERCENTAGE, "setRepositoryPercent", long.class), 
        getLocalHandlerSet("vircap", "setVirtualCapacity", long.class),
        // "-reptype" is optional
        getLocalHandlerSet(CLI_PARAM_REPTYPE, "setReptype", int.class)
      };
    return methodInfo;
    }
  
  /**
   * Create a method info for modification.
   *
   * @param object an object that was created, deleted or modified.
   * The result type depends on the phase and within the phase
   * may be custom, as determined by the <code>getRCMIModifyInfo</code>
   * method.
   *
   * @see #getResourceClassMethodInfoModify
   * @return the <code>ServiceClassMethodInfo</code> for the method.
   * @throws CliException if any error happens.
   */
  protected ServiceClassMethodInfo createMethodInfoModify(Object[] objects)
    throws CliException
    {
    // Only the first selected storage is modified.
    NISefcStorage storage = (NISefcStorage) objects[0];     
    
    // setup method handler
    waitFlag = getWaitFlag();
    long vircap = getMMParameterLong("vircap");
    
    // Same vircap rule as for create: 0 or -1 clears the flag, a positive value sets it, and other
    // negatives leave it unchanged.
    if (vircap == 0 || vircap == -1)
      {
      isPositiveVircap = false;
      }
    else if (vircap > 0)
      {
      isPositiveVircap = true;
      }
    
    return new ServiceClassMethodInfo(NISefcStorage.class, storage, this,
        "modifySefcStorage");
    }
  
  /**
   * Modify the given SE storage.
   *
   * @param sefcStorage - storage
   * @return the modify results
   * @throws NIServerException if a server error occurs
   * @throws NIQueryFailureCAException if any is unsuccessful
   * @throws CliException if any other exception
   */
  public NISefcStorageConfigResult[] modifySefcStorage(NISefcStorage sefcStorage)
        throws NIServerException, NIQueryFailureCAException, CliException
    {
    long repscap = getMMParameterLong(CLI_PARAM_REPCAP);
    int reppercent = getMMParameterInt(CLI_PARAM_REPCAP_PERCENTAGE);
    int reptype = 1;
    
    // If "-reptype" option is specified
    if (isParameterSpecified(CLI_PARAM_REPTYPE))
      {
      reptype = getMMParameterEnumInt("reptype_2");
      }
    
    // The type on the storage object is overwritten here. Without -reptype it is always 1 (tse).
    sefcStorage.setReptype(reptype);
    
    // Confirm deletion of the TSE repository when its capacity is set to zero
    if(reptype == 1 && (0 == repscap || 0 == reppercent) && false == getMMFlag("quiet"))
      {
      // Only a TSE change with repcap or reppercent equal to 0 asks for confirmation, and -quiet
      // skips the prompt. Declining suppresses the success message and returns an empty array, so
      // no modify request is sent.
      if(false == getUserYOrN("CliSpaceEfficientStorageHandler.executeModify.delete.confirm"))
        {
        setShowSuccess(false);
        putMessage("app.prompt.msg.aborted", new Object[] { getCommandName() });
        return new NISefcStorageConfigResult[0];
        }
      }
    
    CliSestgChangedEventListener caEventListener = null;
    NIExtentPoolID expID = sefcStorage.getExtentPoolId();
    // register query events listener if waiting is specified
    if (waitFlag)
      {
      caEventListener = new CliSestgChangedEventListener(m_niSvc
          .getEventService(), -1,  expID, this,
          niSefcStorageAdvisor, isPositiveVircap);
      caEventListener.listen();
      }

    NISefcStorageConfigResult[] results = null;
    try
      {
      results = niSefcStorageAdvisor.modifySefcStorage(
          new NISefcStorage[]
                                              { sefcStorage });
      } 
    catch (NIServerException exp)
      {
      if (waitFlag)
        {
        // In case of thrown exception, the listerner has to be unregistered.
        removeListeners(caEventListener);
        }
      // rethrow the exception
      throw exp;        
      }      
      
    // Anything other than a single result is returned without output.
    if (null == results || results.length != 1)
      {
      if (waitFlag)
        {
        removeListeners(caEventListener);
        }
      return results;
      }
    
    /*
     * The result is reported when not waiting, when the request failed, or
     * when the final state has been reached.
     */
    boolean flagForOutput = false;

    // if the modification of SEfc storage has been successful and waitFlag then
    // query it and consume events until finishing
    if (waitFlag)
      {
      if (results[0].isSuccessful())
        {    
        // query SEfc storage's states
        List list = niSefcStorageAdvisor.getSefcStorage(
            new NIExtentPoolID[] 
                               { sefcStorage.getExtentPoolId() }, false, sefcStorage.getReptype());

        if (null != list && list.size() == 1)
          {
          NISefcStorage gotStorage = (NISefcStorage) list.get(0);

          // Same state rules as in createSefcStorage: at most one wait, then one re-query, and
          // output only when the storage is normal or in the final partial_novrav state.
          if (gotStorage != null)
            {
            // get update states
            int currConfigState = gotStorage.getConfigState();

            // wait for next change event while the storage is configuring,
            // reconfiguring, deconfiguring, migrating or config pending;
            // partial_novrav counts as intermediate only with a positive vircap.
            if (currConfigState == 2 ||
                currConfigState == 3 ||
                currConfigState == 5 ||
                currConfigState == 4 ||
                currConfigState == 1 ||
                (currConfigState  == 514 && isPositiveVircap))
              {
              // wait for events
              caEventListener.waitAndListen();
            
              // query SEfc storage's states again
              list = niSefcStorageAdvisor.getSefcStorage(
                  new NIExtentPoolID[] 
                                     { sefcStorage.getExtentPoolId() }, false, sefcStorage.getReptype());
              if (null != list && list.size() == 1)
                {
                NISefcStorage gotStorage2 = (NISefcStorage) list.get(0);
                if (gotStorage2 != null)
                  {
                  // normal, or partial_novrav caused by a zero vircap
                  if (gotStorage2.getConfigState() == 0 ||
                      (currConfigState  == 514 && isPositiveVircap == false))
                    flagForOutput = true;
                  }
                }
              }
            // The final state: normal or partial_novrav (tells if caused by vircap zero)
            else if (currConfigState == 0 || 
                     (currConfigState == 514 && isPositiveVircap == false))
              {
              // The final state can be achieved at once.
              flagForOutput = true; 
              }
            // wait end
            }
          }
        }      
      else
        {
        // If results[0] is failed, the user should be info by flagForOutput
        flagForOutput = true; 
        }
      
      removeListeners(caEventListener);
      }
    else
      {
      flagForOutput = true;      
      }
    
    if (flagForOutput == true)
      {
      outputResult(results[0]);
      }
      
    setCompletionMessageDone();


    return results;
    }
  
  /**
   * Create a method info for delete.
   *
   * @return the <code>ServiceClassMethodInfo</code>.
   * @throws CliException if any error happens.
   */
  protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException
     {
     // register enum info
     classInfo.addEnumInfo(getEnumInfo(false));
  
     int reptype = -1;
     
     // If "-reptype" option is specified
     if (isParameterSpecified(CLI_PARAM_REPTYPE))
       {
       reptype = getMMParameterEnumInt("reptype_1");
       }
   
     NIResourceID[] resIDs = idInfo.getResourceIDs();
     NISefcStorage[] sefcStorages = new NISefcStorage[resIDs.length];

     for (int i = 0; i < resIDs.length; i++)
       {
       // Only pool and type identify a deletion, so both capacities are 0. A type of -1 is "all"
       // in the reptype_1 enum and is the default when -reptype is absent.
       sefcStorages[i] = new NISefcStorage((NIExtentPoolID) resIDs[i], 0, 0, reptype);
       }
    
     // setup method handler
     return new ServiceClassMethodInfo(NISefcStorage[].class, sefcStorages, this,
         "deleteSefcStorage");
     }
   
  /**
   * Delete the given SE storages.
   *
   * @param deletions - the NISefcStorage[]
   * @return a NISefcStorageConfigResult[]
   * @throws NIServerException if a server error occurs
   * @throws NIQueryFailureCAException if any is unsuccessful
   */
  public NISefcStorageConfigResult[] deleteSefcStorage(
      NISefcStorage[] deletions) throws NIQueryFailureCAException,
        NIServerException
    {

    NISefcStorageConfigResult[] results = null;
    try
      {
      results = niSefcStorageAdvisor.deleteSefcStorage(deletions);
      }
    // Escape case: not support with different reptype, just delete the
    // default TSEFC
    catch (NIUnsupportedException exp)
      {
      // Exception is rethrown
      if (isParameterSpecified(CLI_PARAM_REPTYPE))
        {
        throw exp;
        }
      
      NIExtentPoolID[] ids = new NIExtentPoolID[deletions.length];
      for (int i = 0; i < deletions.length; i++)
        {
        ids[i] = deletions[i].getExtentPoolId();
        }
      
      // The fallback deletes by pool ID only, without a type. It is used only when no -reptype was
      // given.
      results = niSefcStorageAdvisor.deleteSefcStorage(ids);  
      }
    
    return results;
    }
  
  /**
   * Check if any valid combination of input parameter is given.
   *
   * @throws CliException if there is no valid combination of input parameter
   * given
   */
  private void checkInputParametersModify() throws CliException, MetaProcessException
    {
    // "-reptype" alone does not count as a change
    if(commonChOptions != null)
      commonChOptions.add(CLI_PARAM_REPTYPE);
    
    // Example of invalid options: chsestg -wait
    boolean f = false;
    // Adding reptype to the common options means -reptype alone does not count as a change. The
    // add stays on commonChOptions itself, so it also holds for later checks. At least one
    // specified option must be outside the common set, or app.common.ch.noop is raised.
    Enumeration enums = getMMParametersSpecified().keys();
    while (enums.hasMoreElements())
      {
      String key = (String) enums.nextElement();
      if (commonChOptions != null && commonChOptions.contains(key) == false)
        {
        f = true;
        }
      }
    if (f == false)
      {
      throw new MetaProcessException(mm, "app.common.ch.noop", null);
      }    
    
    // check if the modification parameters not specified
    if ((getMMParameter("captype").length() > 0)
          && (getMMParameter(CLI_PARAM_REPCAP).length() <= 0 && getMMParameter("vircap")
              .length() <= 0))
      {
      // -captype needs -repcap or -vircap. -reppercent alone does not satisfy this check.
      String strCaptype = getMMParameterCLIName("captype");
      String strRepcap = getMMParameterCLIName(CLI_PARAM_REPCAP);
      String strVircap = getMMParameterCLIName("vircap");

      String[] params =
        {
            "-" + strCaptype, "-" + strRepcap + " or -" + strVircap };
      throw new CliException(360, params);
      }

     // -wait needs one of -vircap, -repcap or -reppercent, because the state wait follows a
     // capacity change.
     if (getWaitFlag() == true &&
         // vircap parameter is not specified
         (getMMParameter("vircap").length() <= 0 &&
             // repcap parameter is not specified
             getMMParameter(CLI_PARAM_REPCAP).length() <= 0 &&
             // reppercent parameter is not specified
             getMMParameter(CLI_PARAM_REPCAP_PERCENTAGE).length() <= 0))
       {
       String strRepcap = getMMParameterCLIName(CLI_PARAM_REPCAP);
       String strVircap = getMMParameterCLIName("vircap");
       String strReppercent = getMMParameterCLIName(CLI_PARAM_REPCAP_PERCENTAGE);
       
       String[] params =
         {
             "-wait", "-" + strVircap + ", -" + strRepcap + " or -" + strReppercent };
       throw new CliException(360, params);
       }
    }
  
  /**
   * Set the virtual capacity for this object from the MM values.
   *
   * @param value the capacity in the units given by -captype.
   * @param sy the SE storage object
   */
  public void setVirtualCapacity(long value, NISefcStorage sy) throws CliException
    {

    // Negative capacities are rejected with 351 before any unit conversion.
    if (value < 0)
        {
        String[] params =
          { "-vircap" };
        throw new CliException(351, params);
        }

    // get the correct units to use
    NIExtentPoolID extPoolID = (NIExtentPoolID) getMMParameterObject(
            "extpool_id", NIExtentPoolID.class);
    String captype = getMMParameter("captype");
    
    // Units follow the same rules as executeConstructor, but the pool comes only from extpool_id.
    if (isFB(extPoolID))
        // FB - default unit GB
        {
        if (captype.compareToIgnoreCase("") == 0)
            {
            captype = "gb";
            }
        
        if (captype.compareToIgnoreCase("gb") == 0)
            {
            value = getConfigurationAdvisor().convertGBToBlocks((int) value, true);
            }
        else if (captype.compareToIgnoreCase("blocks") != 0)
            {
            String[] params =
            { "captype", captype, "FB" };
            throw new CliException(347, params);
            }
        }
    else
        // CKD - default unit MOD1
        {
        if (captype.compareToIgnoreCase("") == 0)
            {
            captype = "mod1";
            }
        
        if (captype.compareToIgnoreCase("gb") == 0)
            {
            value = convertGBToCapacity((int) value, NIExtentTypeCKD.Option);
            }
        else if (captype.compareToIgnoreCase("mod1") == 0)
            {
            value = value * NUM_CYLS_IN_MOD1;
            }
        else if (captype.compareToIgnoreCase("cyl") != 0)
            {
            String[] params =
            { "captype", captype, "CKD" };
            throw new CliException(347, params);
            }
        }

    sy.setVirtualCapacityRequested(value);
    }
  
  /**
   * Set the SE storage type for this object from the MM values.
   *
   * @param value The given SE storage type, which is TSEFC or ESE.
   * @param sy the SE storage object
   */
  public void setReptype(int value, NISefcStorage sy) throws CliException
    {
    // The value argument is not used; the type is read again from -reptype, and 1 (tse) is the
    // default.
    int reptype = 1;
    // If "-reptype" option is specified
    if (isParameterSpecified(CLI_PARAM_REPTYPE))
      {
      reptype = getMMParameterEnumInt("reptype_2");
      }
    
    sy.setReptype(reptype);
    }

  /**
   * Set the repository capacity for this object from the MM values.
   *
   * @param value the capacity in the units given by -captype.
   * @param sy the SE storage object
   */
  public void setRepositoryCapacity(long value, NISefcStorage sy) 
  throws CliException
    {

    if (value < 0)
        {
        String[] params =
          { "-" + CLI_PARAM_REPCAP };
        throw new CliException(351, params);
        }

    // get the correct units to use
    NIExtentPoolID extPoolID = (NIExtentPoolID) getMMParameterObject(
            "extpool_id", NIExtentPoolID.class);
    String captype = getMMParameter("captype");  
    
    if (isFB(extPoolID))
        // FB - default unit GB
        {
        if (captype.compareToIgnoreCase("") == 0)
            {
            captype = "gb";
            }
    
        if (captype.compareToIgnoreCase("gb") == 0)
            {
            value = getConfigurationAdvisor().convertGBToBlocks((int)value,
                    true);
            }
        else if (captype.compareToIgnoreCase("blocks") != 0)
            {
            String[] params =
              { "captype", captype, "FB" };
            throw new CliException(347, params);
            }
        }
    else
        // CKD - default unit MOD1
        {
        if (captype.compareToIgnoreCase("") == 0)
            {
            captype = "mod1";
            }
    
        if (captype.compareToIgnoreCase("gb") == 0)
            {
            value = convertGBToCapacity((int) value, NIExtentTypeCKD.Option);
            }
        else if (captype.compareToIgnoreCase("mod1") == 0)
            {
            value = value * NUM_CYLS_IN_MOD1;
            }
        else if (captype.compareToIgnoreCase("cyl") != 0)
            {
            String[] params =
        { "captype", captype, "CKD" };
        throw new CliException(347, params);
        }
        }
    sy.setRepositoryCapacityRequested(value);
    }
 

  /**
   * Set the repository capacity for this object from the MM values.
   *
   * @param value the value of percentage from the vircap set before
   * @param sy the SE storage object
   */
  public void setRepositoryPercent(long value, NISefcStorage sy) 
  throws CliException, NIParameterInvalidCAException
    {
    // The percentage must lie in 0 to 100, both ends included.
    if (value < 0 || value > 100)
        {
        String[] params =
          { "-reppercent" };
        throw new CliException(351, params);
        }
    
    // The percentage is taken of the requested virtual capacity when -vircap is given, otherwise
    // of sy.getVirtualCapacity(), and truncated. Example: 3339 * 20 / 100.0
    // = 667.8, stored as 667.
    long vircap = sy.getVirtualCapacity();
    if (isParameterSpecified("vircap"))
      {
      setVirtualCapacity(getMMParameterLong("vircap"), sy);
      vircap = sy.getVirtualCapacityRequested();
      }
    value = (long)(((double) vircap * value) / 100.0);
      
    sy.setRepositoryCapacityRequested(value);
    }
    
  /**
   * Get the requested repository capacity
   * @param sy The SE storage object
   * @return the requested repository capacity
   * @throws NIParameterInvalidCAException
   */
  public double getRepositoryCapacityRequested(NISefcStorage sy) 
      throws NIParameterInvalidCAException
      {
    // A negative requested value comes back as -1.0 rather than an empty string.
    return Double.parseDouble(roundToTenths(convertCapacityToGBOrMod1(sy.getRepositoryCapacityRequested(),  sy)));
      }
  
  /**
   * Get the requested virtual capacity
   * @param sy The SE storage object
   * @return the requested virtual capacity
   * @throws NIParameterInvalidCAException
   */
  public double getVirtualCapacityRequested(NISefcStorage sy) 
      throws NIParameterInvalidCAException
  {
return Double.parseDouble(roundToTenths(convertCapacityToGBOrMod1(sy.getVirtualCapacityRequested(),  sy)));
  }
  }
