/*
 * Maps the fixed-block volume CLI commands onto volume service calls, translating between CLI
 * words and service values, volume objects and listing columns. The enum tables translate numeric
 * states and options to CLI words. For creation, executeConstructor turns the mkfbvol parameters
 * into NIVolume objects with a data type and a block capacity, and createVolumes then creates
 * them. When a volume group was named, createVolumes adds the created IDs to that group, which
 * relies on volumeGroup, volumeList and assignVolumeGroup having been set by executeConstructor
 * first. Listing and show commands use column tables of getters, with filterVolumeGroup narrowing
 * results to one volume group and getVolumeGroupIDs caching one volume-to-group map per command
 * when many volumes are listed. The modify setters re-derive data type and capacity from the same
 * model and unit rules used at creation.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize141GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize17GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize282GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize35GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize72GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize8GB;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeBlocks;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDSESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesProtected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesUnprotected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeZSeries;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The CLI FB Volume (lsfbv) handler class.
 */
public class CliFBVolumeHandler extends CliVolumeHandler {

  /**
   * Set by executeConstructor and read by createVolumes; it becomes true only when a volume group
   * was given and queryVolumeGroup found it with a volume list.
   */
  private boolean assignVolumeGroup;
  /**
   * Member list of the target group, refreshed by queryVolumeGroup; createVolumes appends the IDs
   * of created volumes to it and sends it back through modifyVolumeGroup.
   */
  private NIVolumeGroupVolumeList volumeList;
  /**
   * Group object obtained by queryVolumeGroup; createVolumes reads its ID to fetch the group again
   * after creation.
   */
  private NIVolumeGroup volumeGroup;

  /** Whether to treat the current get as a list of multiple volumes */
  private boolean queryMultipleVolumes;

  /** Volume-to-Volume Group Map.
      Stores list of VG ID's for each volume in the map */
  private HashMap volToVGMap;
  
  /** Flag to determine if the above volume to volume group ID mapping is Unknown */
  private boolean isUnknownVolGrpID ;

  /**
   * Create the CLI FB Volume Handler.
   */
  public CliFBVolumeHandler() {
    super("CliFBVolumeHandler");
  }

  /**
   * Resets per-command state so nothing carries over from an earlier command run through the same
   * handler. Only the executeList method turns on the shared volume-to-group map; the map itself
   * is cleared so it is rebuilt on the first lookup. initVolume is set only for the initfbvol
   * command.
   */
  protected void initFields(MetaMethod methodInfo) {
    super.initFields(methodInfo);
    
    queryMultipleVolumes = methodInfo.getName().equals("executeList");
    volToVGMap = null;
    initVolume = methodInfo.getCLIName().equals("initfbvol");
  }

  // IBM i (OS/400) model constants

  private final int OS400_MODEL_A01 = 1;
  /**
   * Each A8x value is its A0x counterpart plus 80. executeConstructor and setOS400 check 050 and
   * 099 first, then treat any value under 80 as protected and the rest as unprotected; for example
   * A04 (4) is protected and A84 (84) is unprotected.
   */
  private final int OS400_MODEL_A81 = 81;
  private final int OS400_MODEL_A02 = 2;
  private final int OS400_MODEL_A82 = 82;
  private final int OS400_MODEL_A04 = 4;
  private final int OS400_MODEL_A84 = 84;
  private final int OS400_MODEL_A05 = 5;
  private final int OS400_MODEL_A85 = 85;
  private final int OS400_MODEL_A06 = 6;
  private final int OS400_MODEL_A86 = 86;
  private final int OS400_MODEL_A07 = 7;
  private final int OS400_MODEL_A87 = 87;
  /**
   * 050 and 099 are the variable-size models; getCapacityOS400 has no case for them because their
   * capacity comes from the capacity parameter instead.
   */
  private final int OS400_MODEL_050 = 50;
  private final int OS400_MODEL_099 = 99;

  private static final long TRACK_MODIFIER_2107 = 128L;
  private static final long TRACK_MODIFIER_2105 = 64L;

  /**
   * Keys of the unittype enum table, which getCapacityFB512 switches on to choose how to parse and
   * validate a capacity string.
   */
  private final int CAP_UNIT_TYPE_ESS = 1;
  private final int CAP_UNIT_TYPE_DS = 2;
  private final int CAP_UNIT_TYPE_BLOCKS = 3;

  /**
   * Number of 512-byte blocks in one binary gigabyte: 1073741824 / 512 = 2097152.
   */
  private final int BLOCKS_BINARY_GB = 2097152;
  private final int BLOCKS_BINARY_457GB = 958398464;
  private final int BLOCKS_BINARY_914GB = 1916796928;

  private final int SIZE_DECIMAL_GB = 1000000000;
  private final int SIZE_512 = 512;
  private final int SIZE_MIN_ALLOC = 32768;


  /**
   * Builds the enum tables that translate between CLI words and the values held in volume objects
   * or parameters. Each row pairs a value with its word, and cliParm is handed to every
   * CliEnumInfo unchanged. Some words are shared: the two iSeries size types both read "iseries",
   * and eam value 3 and the zSeries size type map to an empty word.
   */
  protected CliEnumInfo[] getEnumInfo(boolean cliParm) {
    Vector newClasses = new Vector();

    // -eam extent allocation methods
    Object[][] eamData ={{new Integer(0), "legacy"},
                         {new Integer(1), "rotatevols"},
                         {new Integer(2), "rotateexts"},
                         {new Integer(4), "managed"},
                         {new Integer(3), ""},
    };

    // eam and new_eam share one table; executeConstructor reads new_eam for mkfbvol input, while
    // eam appears in the show and list columns.
    CliEnumInfo eamInfo = new CliEnumInfo("eam", eamData, cliParm);
    CliEnumInfo neweamInfo = new CliEnumInfo("new_eam", eamData, cliParm);

    // -access_state fenced
    Object[][] access_stateData ={{new Integer(0), "online"},
                                  {new Integer(4), "fenced"},
    };

    // The values are sparse (0 and 4), so lookups go by value and never by position.
    CliEnumInfo access_stateInfo = new CliEnumInfo("access_state", access_stateData, cliParm);

    // -data_state device
    Object[][] data_stateData ={{new Integer(0), "normal"},
                                {new Integer(1), "pinned"},
                                {new Integer(2), "readonly"},
                                {new Integer(3), "inaccessible"},
                                {new Integer(5), "indeterminate_data_loss"},
                                {new Integer(6), "rank_failed"},
                                {new Integer(7), "rank_repairing"},
                                {new Integer(8), "rank_repaired"},                                
                                {new Integer(9), "global_inaccessible"},
                                {new Integer(10), "global_lost"},
                                {new Integer(4), "virtual_space_fault"},
                                {new Integer(11), "nvs_inaccessible"}, 
    };

    // Rows are not in numeric order (4 sits near the end), which is harmless because each row
    // carries its own value.
    CliEnumInfo data_stateInfo = new CliEnumInfo("data_state", data_stateData, cliParm);

    // -config_state reconfiguring
    Object[][] config_stateData ={{new Integer(0), "normal"},
                                  {new Integer(2), "configuring"},
                                  {new Integer(3), "reconfiguring"},
                                  {new Integer(4), "migrating"},
                                  {new Integer(5), "deconfiguring"},
                                  {new Integer(6), "config_error"},
                                  {new Integer(1), "config_pending"},
                                  {new Integer(7), "reconfig_error"},
                                  {new Integer(8), "migration_error"},
                                  {new Integer(16), "config_pending_error"},
                                  {new Integer(12), "config_out_sync"},
                                  {new Integer(56), "deconfig_error"},
                                  {new Integer(9), "merging"},
                                  {new Integer(10), "migration_paused"},
                                  {new Integer(11), "migration_cancelled"},
                                  {new Integer(13), "transposition_error"},
    };

    // Values here are sparse as well, for example 16 and 56, so the table must not be read as an
    // index.
    CliEnumInfo config_stateInfo = new CliEnumInfo("config_state", config_stateData, cliParm);

    // -mtm 921/A01/A02/A04/A05/A06/A07/A81/A82/A84/A85/A86/A87/050/099
    Object[][] mtmData ={{new Integer(1), "921"},
                         {new Integer(10), "A01"},
                         {new Integer(12), "A02"},
                         {new Integer(16), "A04"},
                         {new Integer(18), "A05"},
                         {new Integer(20), "A06"},
                         {new Integer(22), "A07"},
                         {new Integer(11), "A81"},
                         {new Integer(13), "A82"},
                         {new Integer(17), "A84"},
                         {new Integer(19), "A85"},
                         {new Integer(21), "A86"},
                         {new Integer(23), "A87"},
                         {new Integer(9), "050"},
                         {new Integer(8), "099"},
    };

    // getMTM looks up words in this table; value 1 ("921") is handled there separately and never
    // reaches the lookup.
    CliEnumInfo mtmInfo = new CliEnumInfo("mtm", mtmData, cliParm);

    // -data_type 2107_volume/2107_volume_t10dif/os400_protected/os400_unprotected/os400_protected_var_size/os400_unprotected_var_size
    Object[][] data_typeData;
    // For modify commands only the four 520-byte OS/400 data types can be named, so the 512-byte
    // types are offered only when the command is not a modify.
    if (commandModify) {
      data_typeData = new Object[][] {{NIDataTypeBlock520Protected.Option, "os400_protected"},
                                      {NIDataTypeBlock520Unprotected.Option, "os400_unprotected"},
                                      {NIDataTypeBlock520ProtectedVarSize.Option, "os400_protected_var_size"},
                                      {NIDataTypeBlock520UnprotectedVarSize.Option, "os400_unprotected_var_size"},
      };
    } else {
      data_typeData = new Object[][] {{NIDataTypeBlock512.Option, "2107_volume"},
                                      {NIDataTypeBlock512T10DIF.Option, "2107_volume_t10dif"},
                                      {NIDataTypeBlock520Protected.Option, "os400_protected"},
                                      {NIDataTypeBlock520Unprotected.Option, "os400_unprotected"},
                                      {NIDataTypeBlock520ProtectedVarSize.Option, "os400_protected_var_size"},
                                      {NIDataTypeBlock520UnprotectedVarSize.Option, "os400_unprotected_var_size"},
      };
    }

    CliEnumInfo data_typeInfo = new CliEnumInfo("data_type", data_typeData, cliParm);

    // -os400 os400_protected/os400_unprotected/os400_protected_var_size/os400_unprotected_var_size
    CliEnumInfo os400Info = new CliEnumInfo("os400", data_typeData, cliParm);

    // -os400model A01/A81/A02/A82/A04/A84/A05/A85/A06/A86/A07/A87/050/099
    Object[][] os400modelData ={{new Integer(OS400_MODEL_A01), "A01"},
                                {new Integer(OS400_MODEL_A81), "A81"},
                                {new Integer(OS400_MODEL_A02), "A02"},
                                {new Integer(OS400_MODEL_A82), "A82"},
                                {new Integer(OS400_MODEL_A04), "A04"},
                                {new Integer(OS400_MODEL_A84), "A84"},
                                {new Integer(OS400_MODEL_A05), "A05"},
                                {new Integer(OS400_MODEL_A85), "A85"},
                                {new Integer(OS400_MODEL_A06), "A06"},
                                {new Integer(OS400_MODEL_A86), "A86"},
                                {new Integer(OS400_MODEL_A07), "A07"},
                                {new Integer(OS400_MODEL_A87), "A87"},
                                {new Integer(OS400_MODEL_050), "050"},
                                {new Integer(OS400_MODEL_099), "099"},
    };

    // The values are the OS400_MODEL constants themselves, so a parameter lookup through this
    // table returns a number that the model checks in executeConstructor and setOS400 can compare
    // directly.
    CliEnumInfo OS400ModelInfo = new CliEnumInfo("os400model", os400modelData, cliParm);

    // -captype ess/ds/ds_ess/blocks/iseries
    Object[][] capacityTypeData ={{NIVolumeSizeTypeESS.Option, "ess"},
                                  {NIVolumeSizeTypeDS.Option, "ds"},
                                  {NIVolumeSizeTypeDSESS.Option, "ds_ess"},
                                  {NIVolumeSizeTypeBlocks.Option, "blocks"},
                                  {NIVolumeSizeTypeISeriesProtected.Option, "iseries"},
                                  {NIVolumeSizeTypeISeriesUnprotected.Option, "iseries"},
                                  {NIVolumeSizeTypeZSeries.Option, ""},
    };

    // Two different size options map to "iseries", so converting a word back to an option is
    // ambiguous for that word.
    CliEnumInfo capInfo = new CliEnumInfo("captype", capacityTypeData, cliParm);

    // -unittype ess/ds/blocks
    Object[][] capacityUnitTypeData ={{new Integer(CAP_UNIT_TYPE_ESS), "ess"},
                                      {new Integer(CAP_UNIT_TYPE_DS), "ds"},
                                      {new Integer(CAP_UNIT_TYPE_BLOCKS), "blocks"},
    };

    CliEnumInfo unitInfo = new CliEnumInfo("unittype", capacityUnitTypeData, cliParm);

    // -sam standard/tse/ese
    Object[][] storageAllocationMethodData ={{new Integer(0), "standard"},
                                             {new Integer(1), "tse"},
                                             {new Integer(2), "ese"},};

    CliEnumInfo samInfo = new CliEnumInfo("sam", storageAllocationMethodData, cliParm);
    
    // -assign_status status
    Object[][] assign_statusData ={{new Integer(0), "none"},
                                   {new Integer(1), "pending"},
                                   {new Integer(2), "assigning"},
                                   {new Integer(3), "assigned"},
                                   {new Integer(4), "cancel_pending"},
                                   {new Integer(5), "error"},
                                   {new Integer(6), "pending_hardware"}};

    CliEnumInfo assignStatusInfo = new CliEnumInfo("assign_status", assign_statusData, cliParm);
   
    // -assign_error
    Object[][] assign_errorData ={{new Integer(1), "et_inactive"},
                                  {new Integer(2), "tgt_tier_unavail"},
                                  {new Integer(3), "tier_def_changed"},};

    CliEnumInfo assignErrorInfo = new CliEnumInfo("assign_error", assign_errorData, cliParm);
    
    // -assign_order 
    Object[][] assign_orderData ={{new Integer(0), "etdata"},
                                  {new Integer(1), "access"},};

    CliEnumInfo assignOrderInfo = new CliEnumInfo("assign_order", assign_orderData, cliParm);    
    
    // -assign_target
    Object[][] assign_targetData ={{new Integer(0), "ssd"},
                                   {new Integer(1), "ent"}, 
                                   {new Integer(3), "ent10k"},
                                   {new Integer(2), "ent15"},                                   
                                   {new Integer(4), "nl"},
                                   {new Integer(132), "nlexcluded"},
                                   };

    CliEnumInfo assignTargetInfo = new CliEnumInfo("assign_target", assign_targetData, cliParm);    
    
    // The array returned below keeps this insertion order.
    newClasses.addElement(eamInfo);
    newClasses.addElement(neweamInfo);
    newClasses.addElement(access_stateInfo);
    newClasses.addElement(data_stateInfo);
    newClasses.addElement(config_stateInfo);
    newClasses.addElement(mtmInfo);
    newClasses.addElement(data_typeInfo);
    newClasses.addElement(os400Info);
    newClasses.addElement(OS400ModelInfo);
    newClasses.addElement(unitInfo);
    newClasses.addElement(capInfo);
    newClasses.addElement(samInfo);
    newClasses.addElement(assignStatusInfo);    
    newClasses.addElement(assignErrorInfo);
    newClasses.addElement(assignOrderInfo);
    newClasses.addElement(assignTargetInfo);    
    
    // Copies the collected tables into a typed array for the caller.
    return (CliEnumInfo[]) newClasses.toArray(new CliEnumInfo[0]);
  }

  /**
   * Execute the 'mkfbvol' command.
   *
   * @return The created objects.
   * @exception CliException
   */
  protected Object executeConstructor() throws CliException {
    // Collects one NIVolume per requested ID; all of them share the data type, capacity,
    // allocation methods, performance group and resource group computed below.
    Vector volumes = new Vector();
    String volumeName = (String) getMMParameterObject("volume_name", String.class);
    NIExtentPoolID extentPoolID = (NIExtentPoolID) getMMParameterObject("extpool_id", NIExtentPoolID.class);
    NIVolumeGroupID volgrpID = (NIVolumeGroupID) getMMParameterObject("volume_group", NIVolumeGroupID.class);
    NIPerformanceGroupID perfGroupID = (NIPerformanceGroupID) getMMParameterObject("perfgrp",
        NIPerformanceGroupID.class);
    NIResourceGroupID resGroupID = (NIResourceGroupID) getMMParameterObject("resgrp", NIResourceGroupID.class);

    // The requested volume IDs decide how many volumes are built in the final loop.
    NIVolumeID[] ids = getVolumeIDs();
    checkVolumeIDs(ids, null);

    // get OS400 model
    String os400ModelStr = getMMParameter("os400model");

    // get parameters
    String capStr = getMMParameter("capacity");

    // The unit type only matters for 512-byte volumes; variable-size OS/400 volumes always read
    // their capacity in ds units.
    int capUnitType = getMMParameterEnumInt("unittype");
    
    // t10dif only chooses between the two 512-byte data types and is rejected together with an
    // OS/400 model.
    boolean t10dif = getMMFlag("t10dif");
    
    // determine data type
    Object dataType;
    long capBlock;

    // An empty model string means a standard 512-byte volume, which needs an explicit capacity
    // (error 356 when it is missing). A capacity that getCapacityFB512 cannot parse or validate
    // comes back negative and raises error 345 with the capacity text and unit type.
    if (os400ModelStr.equals("")) {
      if (t10dif) {
          dataType = NIDataTypeBlock512T10DIF.Option;
      } else {
          dataType = NIDataTypeBlock512.Option;
      } // if (t10dif)
      if (capStr.equals("")) {
        throw new CliException(356, getMMParameterCLIName("capacity"));
      }
      capBlock = getCapacityFB512(capStr, capUnitType);
      if (capBlock < 0) {
        Object[] msgParms = new Object[] { capStr, getMMParameter("unittype") };
        throw new CliException(345, msgParms);
      }
    } else {
      // The T10 DIF flag cannot be combined with an OS/400 model; error 358 names both parameters.
      if (t10dif) {
          throw new CliException(358,
                                 new Object[] { getMMParameterCLIName("os400model"), getMMParameterCLIName("t10dif") });
      } // if (t10dif)

      // Converts the model word to its numeric constant through the os400model enum table.
      int os400Model = ((Integer) classInfo.getParameter("os400model", os400ModelStr, CliEnumInfo.class, idInfo, mm))
          .intValue();

      // The order of tests matters because 050 is also below 80 and would otherwise count as
      // protected. Traces: "050" gives 50 and unprotected variable size; "A02" gives 2, under 80,
      // so protected; "099" gives protected variable size; "A86" gives 86, so unprotected.
      if (os400Model == OS400_MODEL_050) {
        dataType = NIDataTypeBlock520UnprotectedVarSize.Option;
      } else if (os400Model < 80) {
        dataType = NIDataTypeBlock520Protected.Option;
      } else if (os400Model == OS400_MODEL_099) {
        dataType = NIDataTypeBlock520ProtectedVarSize.Option;
      } else {
        dataType = NIDataTypeBlock520Unprotected.Option;
      }

      // Variable-size volumes ignore the unit type and parse the capacity as ds units; an empty or
      // invalid capacity fails parsing or validation and raises error 907.
      if (NIDataTypeBlock520ProtectedVarSize.Option.equals(dataType) || 
          NIDataTypeBlock520UnprotectedVarSize.Option.equals(dataType)) {
        // variable sized volumes take their capacity in ds units
        capBlock = getCapacityFB512(capStr, CAP_UNIT_TYPE_DS);
        if (capBlock < 0) {
            Object[] msgParms = new Object[] { capStr, getMMParameterCLIName("capacity") };
            throw new CliException(907, msgParms);
        }
      } else {
        // Fixed-size OS/400 volumes take a size fixed by their model, so any capacity given is not
        // used.
        capBlock = getCapacityOS400(os400Model);
      }
    }
    
    // Determine if user asked to assign the volumes to a volume group
      assignVolumeGroup = false;
      // queryVolumeGroup either returns true or throws, so a bad group ID stops the command here
      // before any volume is built.
      if (volgrpID != null) {
          assignVolumeGroup = queryVolumeGroup(volgrpID);
      }

    // get extent allocation method.
    // If eam is not given it stays -1 (unknown); an explicit eam is not
    // allowed together with -sam tse.
    int sam, eam;

    // The sam and new_eam values come from their enum tables.
    sam = getMMParameterEnumInt("sam");
    eam = getMMParameterEnumInt("new_eam");
    // Only an explicitly given eam goes on to the sam check; an absent eam stays -1 and is passed
    // unchanged to newVolume.
    if (eam == -1) {
	eam = -1;
    }
    else
    if (sam == 1) {
	// An explicit extent allocation method combined with sam value 1 (tse) is rejected with error
	// 425.
	String samMMName = getMMParameterCLIName("sam");
	String samValue = getMMParameter("sam");
	String eamMMName = getMMParameterCLIName("new_eam");

	// With CLI names S and E and sam value V, the message parameter reads "-S V, -E".
	String msgParm = "-" + samMMName + " " + samValue + ", -" + eamMMName;
	throw new CliException(425, msgParm);
    }

    // OK, create the volumes.
    //
    for (int i=0; i<ids.length; ++i) {
      // Each ID supplies its own LSS and volume number, so only the name and location differ
      // between the built volumes.
      int volIndex=ids[i].getVolNumber();
      // getVolumeName derives each volume's name from the shared name parameter and that volume's
      // ID.
      NIVolume volume = NIResourceFactory.newVolume(ids[i].getLSS(), volIndex,
                                                    getVolumeName(volumeName, ids[i]), extentPoolID,
                                                    (NIDataType) dataType, NIVolumeTypeFixedBlockBase.Option,
                                                    capBlock, sam, eam, perfGroupID, resGroupID);
      volumes.add(volume);
    } // for each volume

    // done.
    return volumes.toArray();
  }

  /**
   * Modify volume group (used by createVolumes(...))
   */
  private void modifyVolumeGroup(NIVolumeGroup volumeGroup, NIVolumeGroupVolumeList volumeList)
      throws NIServerException, CliException {
      // Replaces the group's member list with the extended one and sends the whole group to the
      // server; outputResultOnError handles the returned result.
      volumeGroup.setVolumeGroupList(volumeList);      
      outputResultOnError(lService.modifyVolumeGroup(volumeGroup));
  }
  
  /**
   * Create method invocation.
   *
   * @param resources Array of input resource parameters.
   * @return The create results.
   */
  public NIConfigCreatedResult[] createVolumes(NIVolume[] resources) 
        throws NIServerException, CliException {
        
    // Creation runs first; the volume group step only uses the results of this call.
    NIConfigCreatedResult[] res = executeCreate("createVolumes", resources);
    
    // The group is fetched again after creation so the list sent back starts from the server's
    // current members, not from the copy taken before creation; queryVolumeGroup reassigns
    // volumeGroup and volumeList.
    if (assignVolumeGroup) {
        // Query the Volume Group again to get its current status
        queryVolumeGroup((NIVolumeGroupID)volumeGroup.getID());

        // Add the IDs of successfully created volumes to the Volume Group volume list
        for (int j=0; j < res.length; j++) {
            // Failed creations are skipped, so only volumes that exist are added to the group. For
            // example, with three results where the second failed, two IDs are appended.
            if (res[j].isSuccessful()) {
                volumeList.add((NIVolumeID)res[j].getResourceID());
            }
        }

        // Modify Volume group on server
        modifyVolumeGroup(volumeGroup, volumeList);
    }
   
    return res;
  }
  
  /**
   * Converts a capacity string into 512-byte blocks for the given unit type. It returns -1 when
   * the text cannot be parsed, when the configuration advisor rejects the size, or when the unit
   * type is not one of the three known values. Callers treat any negative result as invalid input.
   */
  private long getCapacityFB512(String capacityValue, int capUnitType) {
    NIConfigurationAdvisor ca = getConfigurationAdvisor();

    
    try {
      switch (capUnitType) {
        case CAP_UNIT_TYPE_ESS: {
          // ESS units accept a decimal value such as "1.5", which is validated before conversion
          // to blocks.
          double capESS = Double.parseDouble(capacityValue);
          if (ca.validateVolumeSizeESS(capESS)) {
            return ca.convertVolumeSizeToBlocks(capESS, NIVolumeSizeTypeESS.Option);
          }

          return -1;
        }
        
        case CAP_UNIT_TYPE_DS: {
          // check minimum requirement
          int capDS = Integer.parseInt(capacityValue);
          // DS units must be a whole number; the advisor checks the minimum before converting.
          if (ca.validateVolumeSizeDS(capDS)) {
            return ca.convertVolumeSizeToBlocks(capDS, NIVolumeSizeTypeDS.Option);
          }

          return -1;
        }

        case CAP_UNIT_TYPE_BLOCKS: {
          // check minimum requirement
          long capBlocks = Long.parseLong(capacityValue);
          // Block counts need no conversion once validated and are returned as given.
          if (ca.validateVolumeSizeBlocks(capBlocks)) {
            return capBlocks;
          }

          return -1;
        }
      }
    } catch (NumberFormatException nfe) {
    } catch (NIParameterInvalidCAException apiE) {
    }

    // Also reached for a unit type outside the three cases, such as -1, and after either swallowed
    // exception.
    return -1;
  }

  /**
   * Maps a fixed-size OS/400 model to the block count of its size option. Each A0x and A8x pair
   * share a size; for example A05 and A85 both give the 35GB option. 050, 099 and any other value
   * raise error 3107, so callers must not pass variable-size models here.
   */
  private long getCapacityOS400(int os400Model) throws CliException {
    long capBlock = 0L;
    switch (os400Model) {
      case OS400_MODEL_A01:
      case OS400_MODEL_A81:
        capBlock = NIAs400VolumeSize8GB.Option.getStorageBlock();
        break;
      case OS400_MODEL_A02:
      case OS400_MODEL_A82:
        capBlock = NIAs400VolumeSize17GB.Option.getStorageBlock();
        break;
      case OS400_MODEL_A04:
      case OS400_MODEL_A84:
        capBlock = NIAs400VolumeSize72GB.Option.getStorageBlock();
        break;
      case OS400_MODEL_A05:
      case OS400_MODEL_A85:
        capBlock = NIAs400VolumeSize35GB.Option.getStorageBlock();
        break;
      case OS400_MODEL_A06:
      case OS400_MODEL_A86:
        capBlock = NIAs400VolumeSize141GB.Option.getStorageBlock();
        break;
      case OS400_MODEL_A07:
      case OS400_MODEL_A87:
        capBlock = NIAs400VolumeSize282GB.Option.getStorageBlock();
        break;
      default:
        throw new CliException(3107, null);
    }
    return capBlock;
  }

  /**
   * Chooses the service method and IDs for a list, show or metrics command. Modify uses
   * getVolumes; metrics with a volume group expands that group into volume IDs; show with a volume
   * group is rejected. Everything else is listed by LSS. The unknown-group flag is cleared first
   * so a failure from an earlier command does not mark this one.
   */
  protected CliHandler.ServiceClassMethodInfo createMethodInfoList() throws CliException {
    
  	isUnknownVolGrpID = false;
  	
    if (commandModify) {
      return createMethodInfo(this, "getVolumes");
    }
    
    // With -metrics and -volgrp_id, query the volume group and pass its
    // volume IDs to queryLogicalVolumePerformance.
    
    NIVolumeGroupID volgrpID = (NIVolumeGroupID) getMMParameterObject("volgrp_id", NIVolumeGroupID.class);
    
    
    String param = getMMParameterCLIName("volgrp_id");
     
    // With metrics, the volume group (if any) replaces explicit volume IDs as the source of
    // volumes to measure.
    if (flagMetrics) {
    	if ( volgrpID != null ) {
        	// Can not have both -volgrp_id and a volume ID in the command
        	if ( idInfo.getResourceID() != null ) {
          		// A volume group and a volume ID together are rejected with error 358 naming both
          		// parameters.
          		Object[] parms = { getMMParameterCLIName("volgrp_id"), getMMParameterCLIName("volume_id") };
	          	throw new CliException(358, parms);
        	}
      
        	NIConfigQueryResult qResult = null;
        	try {
            	// A server failure during the group query is wrapped as CLI error 200.
            	qResult = lService.getVolumeGroups(new NIVolumeGroupID[] { volgrpID });
        	} catch (NIServerException e) {
            	throw new CliException(200, e);
        	}

        	// A group that is not found, or a result with no groups, is reported with error 250.
        	checkNIResult(qResult, volgrpID);
        	List lstVg = qResult.getResourceList();
        	if (lstVg == null || lstVg.size() == 0) 
        		throw new CliException(250, volgrpID);
        	NIVolumeGroupVolumeList niVGvolumeList = ((NIVolumeGroup)lstVg.get(0)).getVolumeGroupList();
        	Object[] objs = niVGvolumeList.getVolumesInVolumeGroup().toArray();
        	// An empty group is reported through errorNoInstanceMessage.
        	if (objs.length == 0) errorNoInstanceMessage("volgrp_id");
        	//convert to NIVolumeID[]
        	NIVolumeID[] volumeIDList = new NIVolumeID[objs.length];
        	// The group's member list comes back as plain objects and is copied into a typed ID
        	// array for the service call.
        	for (int i = 0; i < volumeIDList.length; i++)
            	volumeIDList[i] = (NIVolumeID) objs[i];
        
        	// The explicit ID list makes the performance query cover exactly the group's members.
        	return new CliHandler.ServiceClassMethodInfo(volumeIDList, this, "queryLogicalVolumePerformance");
        }
		// Method to get singular result.
        return createMethodInfo(this, "queryLogicalVolumePerformance");
    }
    // The volume group option is accepted only by the list command; for show, error 360 names the
    // option together with the metrics flag.
    if (volgrpID != null && flagShow) {
        	// -volgrp_id is not supported by the show command
			String [] parms = { "-" + param, "-" + getMMParameterCLIName("metrics") };
          	throw new CliException(360, parms);
    }
   // Without a volume group restriction for metrics, volumes are gathered per LSS.
   return createMethodInfoList("lss_id");
  }

  /**
   * Column table for the show command. Each plain row names a column, a getter on NIVolume and the
   * value type; rows from getLocalHandlerGet call a method on this handler that takes the volume,
   * such as getMTM or getVolumeGroupIDs. With metrics the superclass table is used instead.
   */
  protected Object[][] getResourceClassMethodInfoShow() throws CliException {
    if (!flagMetrics) {
      // The non-metrics show clears these inherited cached results before returning its own
      // columns.
      niBeaconStatusResult = null;
      niBeaconETControlQueryResult = null;
      configQueryResult = null;
      availablilityResult = null;
      niQueryLICFeatureKeysResult = null;

      return new Object[][] {
          {"volume_name", "getUserName", null, String.class},
          {"volume_id", "getID", null, NIVolumeID.class},
          {"access_state", "getAccessState", null, CliEnumInfo.class},
          {"data_state", "getDataState", null, CliEnumInfo.class},
          {"config_state", "getConfigState", null, CliEnumInfo.class},
          getLocalHandlerGet("mtm", "getMTM", String.class),
          {"data_type", "getDataType", null, CliEnumInfo.class},
          {"addr_grp", "getAddressGroup", null, NIAddressGroupID.class},
          {"extpool_id", "getExtentPool", null, NIExtentPoolID.class},
          getLocalHandlerGet("extpool_num", "getNumExtents", long.class),
          getLocalHandlerGet("captype", "getCapacityUnitType", CliEnumInfo.class),
          getLocalHandlerGet("cap_binary", "getBinaryCapacityData", String.class),
          getLocalHandlerGet("cap_decimal", "getDecimalCapacityData", String.class),
          {"cap_blocks", "getCapacity", null, long.class},
          {"reqcap", "getRequestedCapacity", null, long.class},
          getLocalHandlerGet("volgrp_ids", "getVolumeGroupIDs", String[].class),
          getLocalHandlerGet("ranks", "getNumRanks", int.class),
          {"eam", "getExtentAllocationMethod", null, CliEnumInfo.class},
          getLocalHandlerGet("dbext", "getNumDBExtents", int.class),
          getLocalHandlerGet("num_rexts", "getNumRealExtents", long.class),
          getLocalHandlerGet("num_vexts", "getNumVirtualExtents", long.class),
          getLocalHandlerGet("repcapalloc", "getAllocatedRepositoryCapacityFB", double.class),
          {"sam", "getStorageAllocationMethod", null, CliEnumInfo.class},
          getLocalHandlerGet("migrating", "getNumOfMigratingExtents", int.class),
          {"perfgrp", "getPerformanceGroup", null, NIPerformanceGroupID.class},
          getLocalHandlerGet("src_extpool_ids", "getSourceExtpoolIDs", String[].class),
          {"resgrp", "getResourceGroup", null, NIResourceGroupID.class},
          
          getLocalHandlerGet("assign_status", "getAssignStatus", String.class),
          getLocalHandlerGet("assign_error", "getAssignError", String.class),
          getLocalHandlerGet("assign_order", "getAssignOrder", String.class),
          getLocalHandlerGet("assign_target", "getAssignTargetTier", String.class),
          getLocalHandlerGet("assigned", "getAssignedPercent", String.class),
          getLocalHandlerGet("pause_remain", "getPauseremain", String.class),
          getLocalHandlerGet("monitor_reset", "getMonitorReset", String.class),
          };
    } else {
      return super.getResourceClassMethodInfoShow();
    }

  }

  /**
   * Column table for the list command: a subset of the show columns plus the LSS ID, using the
   * same row layout.
   */
  protected Object[][] getResourceClassMethodInfoList() throws CliException {
    return new Object[][] {
        {"volume_name", "getUserName", null, String.class},
        {"access_state", "getAccessState", null, CliEnumInfo.class},
        {"data_state", "getDataState", null, CliEnumInfo.class},
        {"config_state", "getConfigState", null, CliEnumInfo.class},
        {"volume_id", "getID", null, NIVolumeID.class},
        getLocalHandlerGet("mtm", "getMTM", String.class),
        {"data_type", "getDataType", null, CliEnumInfo.class},
        {"extpool_id", "getExtentPool", null, NIExtentPoolID.class},
        {"sam", "getStorageAllocationMethod", null, CliEnumInfo.class},
        getLocalHandlerGet("captype", "getCapacityUnitType", CliEnumInfo.class),
        getLocalHandlerGet("cap_binary", "getBinaryCapacityData", String.class),
        getLocalHandlerGet("cap_decimal", "getDecimalCapacityData", String.class),
        {"cap_blocks", "getCapacity", null, long.class},
        {"reqcap", "getRequestedCapacity", null, long.class},
        getLocalHandlerGet("volgrp_ids", "getVolumeGroupIDs", String[].class), getLocalHandlerGet("lss_id", "getLSSID", NILSSID.class),
        {"eam", "getExtentAllocationMethod", null, CliEnumInfo.class},
        {"perfgrp", "getPerformanceGroup", null, NIPerformanceGroupID.class},
        {"resgrp", "getResourceGroup", null, NIResourceGroupID.class}
       };
  }

  /**
   * Volumes fetched by ID are narrowed to the requested volume group, if one was given.
   */
  public NIConfigQueryResult getVolumes(NIVolumeID[] volIDs) throws NIServerException, CliException {
    return filterVolumeGroup(super.getVolumes(volIDs));
  }

  /**
   * Same narrowing as getVolumes, applied to volumes gathered by LSS.
   */
  public NIConfigQueryResult getLSSVolumes(NIVolumeID[] lssIDs) throws NIServerException, CliException {
    return filterVolumeGroup(super.getLSSVolumes(lssIDs));
  }

      
  /**
   * Passes the superclass performance results through unchanged.
   */
  public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NIVolumeID[] volIDArray)
			throws NIServerException, CliException {
		NIVolumePerformanceResult[] niVolumePerformanceResult;
		niVolumePerformanceResult = super.queryLogicalVolumePerformance(volIDArray);
		return niVolumePerformanceResult;
	 }

  /**
   * ESS-wide query restricted to fixed-block volumes; no volume group narrowing is applied to this
   * result.
   */
  public NIConfigQueryResult getVolumes(NIESSID ess) throws NIServerException, CliException {
    return super.getVolumes(ess, NIDeviceTypeFB.Option);
  }

  /**
   * Gathers the fixed-block volumes by LSS and then narrows them to the requested volume group.
   */
  public NIConfigQueryResult getLSSVolumes(NIESSID ess) throws NIServerException, CliException {
    return filterVolumeGroup(getLSSVolumes(NIDeviceTypeFB.Option));
  }

  /**
   * Narrows a volume query result to members of the group named by volgrp_id. An unsuccessful
   * result, a missing group option or a show command returns the input untouched. A failed group
   * query result is returned in place of the volume result; a null result raises error 2, and any
   * count other than exactly one group raises error 261. Volumes outside the group are removed
   * from the result list itself.
   */
  private NIConfigQueryResult filterVolumeGroup(NIConfigQueryResult volumeResult) throws NIServerException, CliException {
    if (!isSuccessful(volumeResult)) {
      return volumeResult;
    }

    List result = volumeResult.getResourceList();
    NIVolumeGroupID vgID = (NIVolumeGroupID) getMMParameterObject("volgrp_id", NIVolumeGroupID.class);
    if (vgID == null || flagShow) {
      return volumeResult;
    }

    // Query volume group.
    List volgrpResult = null;
    NIVolumeGroupVolumeList volList = null;
    NIConfigQueryResult qResult = lService.getVolumeGroups(new NIVolumeGroupID[] { vgID });
    if (qResult != null) {
      if (!qResult.isSuccessful()) {
        // Return the error.
        return qResult;
      }

      volgrpResult = qResult.getResourceList();
    } else {
      throw new CliException(2, null);
    }
    if (volgrpResult.size() != 1) {
      throw new CliException(261, vgID);
    }
    NIVolumeGroup vg = (NIVolumeGroup) volgrpResult.get(0);
    volList = vg.getVolumeGroupList();
    // A group with no member list keeps no volumes.
    if (volList == null) {
      // VG not found or no volumes.
      result.removeAll(result);
    } else {
      // The index advances only when a volume is kept, because removal shifts later entries down.
      // Trace with [v1, v2, v3] and only v3 in the group: v1 is removed at index 0, then v2 at
      // index 0, then v3 is kept and the index moves to 1, ending the loop.
      for (int i = 0; i < result.size();) {
        if (!volList.contains((NIVolumeID) ((NIVolume) result.get(i)).getID())) {
          result.remove(i);
          continue;
        }
        i++;
      }
    }

    // When filtering leaves nothing, the missing match is reported through errorNoInstanceMessage.
    if ( volumeResult.getResourceList().isEmpty() ) {
    	errorNoInstanceMessage("volgrp_id");
    }
    return volumeResult;
  }

  /**
   * Produces the volume group column for one volume as display strings, sorted by group number. It
   * returns {"Unknown"} when an earlier ESS-wide group query failed, {""} when the volume is in no
   * user group, and {"Unknown"} after any exception. For show commands an exception also passes 6
   * to increaseExitCode and prints the message for that exception.
   */
  public String[] getVolumeGroupIDs(NIVolume volume)
  {
  	if ( isUnknownVolGrpID ) {
  		return new String[] { "Unknown" };	
  	}

  	NIVolumeID volID = (NIVolumeID) volume.getID();

    try {
      NIVolumeGroupID[] vgIDs = getVolumeGroupIDs(volID);
      if (vgIDs == null || vgIDs.length == 0) {
        return new String[] { "" };
      }

      String[] vgIDStrings = new String[vgIDs.length];
      for (int i = 0; i < vgIDs.length; i++) {
        // The text form of each ID depends on whether full IDs are enabled.
        vgIDStrings[i] = CliHandlerCommon.getResourceIDText(vgIDs[i], isFullIDEnabled());
      }
      return vgIDStrings;
    } catch (Exception e) {
    	// Caught exception
    	if (mm.getCLIName().startsWith("show")){
	    	// Increase the exit code reporting.
    		increaseExitCode( 6 );
    		putMessageWithoutExitCodeCheck(EssCliResult.getMessageId(e), new Object[] { getMessagePrefix() });
    	}
    	// Change the name to mark error and return
    	return new String[] { "Unknown" };	
    }
  }

  /**
   * Returns the user-defined volume groups holding a volume, sorted by group number, or null when
   * there are none. In multi-volume mode one query of all groups in the volume's ESS builds a
   * volume-to-groups map that serves every later call in the command. Otherwise each call queries
   * the groups of that single volume. System-defined groups are left out in both modes.
   */
  public NIVolumeGroupID[] getVolumeGroupIDs(NIVolumeID volID) throws NIServerException, CliException {

    List idlist = new ArrayList();

    if (queryMultipleVolumes) {

      // The map is built once per command, as initFields and getUnsafeVolumesDelete clear it. It
      // covers only the ESS of the volume that triggered the build.
      if (volToVGMap == null) {
    
        volToVGMap = new HashMap();
    
        NIConfigQueryResult vgQResult = lService.getVolumeGroups(volID.getESS());
        if (!vgQResult.isSuccessful()) {
        	// The flag is set before checkNIResult so that later column lookups show "Unknown" for
        	// this command.
        	isUnknownVolGrpID = true;
        	checkNIResult(vgQResult, volID);
        }
    
        List vglist = vgQResult.getResourceList();
    
        for (Iterator vgit = vglist.iterator(); vgit.hasNext();) {
          NIVolumeGroup vg = (NIVolumeGroup) vgit.next();
    
          // The system-defined volume groups should be excluded from this query.
          if (isDefaultVolumeGroup(vg)) {
            continue;
          }
          NIVolumeGroupID vgID = (NIVolumeGroupID) vg.getID();
          NIVolumeGroupVolumeList vgList = vg.getVolumeGroupList();
          Object[] vlist = vgList.getVolumesInVolumeGroup().toArray();
    
          for (int i = 0; i < vlist.length; i++) {
            Object id = vlist[i];
            // A volume found in several groups collects each group's ID in iteration order; for
            // example, membership in groups 3 and then 1 gives [3, 1], which is sorted later.
            List myList = (List) volToVGMap.get(id);
            if (myList == null) {
              myList = new ArrayList();
              volToVGMap.put(id, myList);
            }
            myList.add(vgID);
          }
        }
      }    
      // A volume in no user-defined group has no map entry, so this yields null.
      idlist = (List) volToVGMap.get(volID);
    } else {
      NIConfigQueryResult vgQResult = lService.getVolumeGroups(volID);
      // When the single-volume query yields nothing usable, checkNIResult handles the result and
      // null means no groups.
      if (isResourceAvailable(vgQResult)) {
        List vglist = vgQResult.getResourceList();
        for (Iterator vgit = vglist.iterator(); vgit.hasNext();) {
          NIVolumeGroup vg = (NIVolumeGroup) vgit.next();
          if (isDefaultVolumeGroup(vg)) {
            continue;
           }
          idlist.add(vg.getID());
        }
      } 
      else {
      	checkNIResult(vgQResult, volID);
        return null;
      }    
    }
    
    // Lists with fewer than two entries need no sorting.
    if ((idlist == null) || (idlist.size() <= 1)) { 
        // Do nothing - leave as-is
    } else {
        // Sorting the list stored in the map happens in place, so later lookups of the same volume
        // get it already sorted.
        Collections.sort(idlist, VolumeGroupIDComparator.getInstance());
    }
   
   // An empty or missing list becomes null, which getUnsafeVolumesDelete reads as "not in any
   // group".
   if (idlist != null && idlist.size() > 0) {
      return (NIVolumeGroupID[]) idlist.toArray(new NIVolumeGroupID[idlist.size()]);
    }
        
    return null;
  }


  /**
   * Only the SCSI, SCSI 520 and FICON/ESCON "all" group types count as system-defined; every other
   * type is treated as a user group.
   */
  private boolean isDefaultVolumeGroup(NIVolumeGroup volGroup) {
    NIVolumeGroupType volGrpType = volGroup.getType();
    if ((volGrpType instanceof NIVolumeGroupTypeSCSIAll) ||
        (volGrpType instanceof NIVolumeGroupTypeSCSI520All) ||
        (volGrpType instanceof NIVolumeGroupTypeFiconEsconAll)) {
      return true;
    }

    return false;
  }

  /**
   * Orders volume group IDs by ascending group number, with one shared instance created on first
   * use.
   */
  static class VolumeGroupIDComparator implements Comparator {
    static Comparator instance;

    private VolumeGroupIDComparator() {
    }

    public int compare(Object o1, Object o2) {
      // The sign of the difference gives the order; groups 3 and 10 give -7, so 3 comes first.
      return ((NIVolumeGroupID) o1).getVolumeGroupNumber() - ((NIVolumeGroupID) o2).getVolumeGroupNumber();
    }

    static public Comparator getInstance() {
      if (instance == null) {
        instance = new VolumeGroupIDComparator();
      }

      return instance;
    }
  }

  /**
   * Volumes sized in ESS units show an empty binary capacity; others show getBinaryCapacity as
   * text, such as "12.0".
   */
  public String getBinaryCapacityData(NIVolume volume) {
    if (getConfigurationAdvisor().getVolumeSizeType(volume) instanceof NIVolumeSizeTypeESS) {
      return "";
    } else {
      return Double.toString(getBinaryCapacity(volume));
    }
  }

  /**
   * Volumes sized in DS units show an empty decimal capacity; others show getDecimalCapacity as
   * text.
   */
  public String getDecimalCapacityData(NIVolume volume) {
    if (getConfigurationAdvisor().getVolumeSizeType(volume) instanceof NIVolumeSizeTypeDS) {
      return "";
    } else {
      return Double.toString(getDecimalCapacity(volume));
    }
  }

  /**
   * Reports the size unit the configuration advisor derives for the volume; the captype table
   * turns it into a word.
   */
  public NIVolumeSizeType getCapacityUnitType(NIVolume volume) {
    return getConfigurationAdvisor().getVolumeSizeType(volume);
  }
  
  /**
   * Builds the machine type and model text from the ESS type and the volume's mtm value. Value 1
   * maps to fixed text per ESS type, with "XXX" as the model for unknown types. Any other value
   * uses the mtm table; for example, ESS type 2107 with value 11 gives "2107-A81".
   */
  public String getMTM(NIVolume volume) {
  	int iMTM = volume.getMTM();
  	String sESSType = ((NIVolumeID) volume.getID()).getESS().getType();
  	if (iMTM == 1) {
  		if (sESSType.equals("2107")) { 
  			return "2107-900";
  		} else if (sESSType.equals("1750")) {
  			return "1750-500";
  		} else {
  			return sESSType + "-XXX";
  		}  		
  	} else {
  	    return sESSType + "-" + classInfo.getEnumInfo("mtm").getString(new Integer(iMTM));
  	}
  }   
  
  /**
   * The repository capacity is divided by ten for display; a value of 125 shows as 12.5.
   */
  public double getAllocatedRepositoryCapacityFB(NIVolume volume) throws NIServerException {
    return getAllocatedRepositoryCapacity(volume) / 10.0;
  }

  protected CliHandler.ServiceClassMethodInfo createMethodInfoModify(Object[] idInfo) throws CliException {
      return createMethodInfoModify(idInfo, true);
  }

  // Setters applied by the volume modify command.
  protected Object[][] getResourceClassMethodInfoModify() throws CliException {
    // The user-name setter is looked up as a handler method taking the name and the volume, and
    // its Method object is placed in the table directly instead of a method name.
    Method setUserNameMethod = getHandlerLocalMethod("setUserName", new Class[] { String.class, NIVolume.class });

    // Rows from getLocalHandlerSet route the option value to setOS400 or setRequestedCapacity on
    // this handler; plain rows name setters on the volume and their argument types.
    return new Object[][] {getLocalHandlerSet("os400modify", "setOS400", String.class),
                           getLocalHandlerSet("reqcap", "setRequestedCapacity", String.class),
                           {"volume_name", setUserNameMethod, new Class[] { String.class }, null},
                           {"extpool", "setExtentPool", new Class[] { NIExtentPoolID.class }, null},
                           {"perfgrp", "setPerformanceGroup", new Class[] { NIPerformanceGroupID.class }, null},
                           {"resgrp", "setResourceGroup", new Class[]{NIResourceGroupID.class}, null},                           
                          };
  }
  
  /**
   * Query the Volume Group to ensure we have the current object and assign an NIVolumeGroup object
   * and NIVolumeGroupVolumeList object to class variables - these will be used later in executing
   * the 'createVolumes' method.  Returns true on success and throws if the group or its volume
   * list cannot be obtained.
   */
  private boolean queryVolumeGroup(NIVolumeGroupID volgrpID) 
    throws CliException {
      
    NIConfigQueryResult qResult = null;
    
    try {
        // A server failure is wrapped as CLI error 200 carrying the group ID.
        qResult = lService.getVolumeGroups(new NIVolumeGroupID[] { volgrpID });
    } catch (NIServerException e) {
        // query failed, convert to a CLI error
        throw new CliException(e, 200, volgrpID);
    }

    // The result status is checked before its resource list is used.
    checkNIResult(qResult, volgrpID);

    List resList = qResult.getResourceList();
    // An empty or missing resource list means the group does not exist, reported with error 250.
    if (resList == null || resList.size() == 0) {
        m_logger.error("Failed to modify the volume list: Volume group does not exist ");
        throw new CliException(250, NIVolumeGroup.class, volgrpID);
    }

    // Only the first returned group is used.
    volumeGroup = (NIVolumeGroup)resList.get(0);
    volumeList = volumeGroup.getVolumeGroupList();

    // A group without a member list cannot be extended, so creation stops with error 807.
    if (volumeList == null) {
        m_logger.error("Failed to modify the volume list: Volume list is null ");
        throw new CliException(807, volgrpID);
    }
    
    return true;
  }
  /**
   * Return the volumes that belong to a volume group.
   */
  protected NIVolumeID[] getUnsafeVolumesDelete(NIVolumeID[] ids) throws NIServerException, CliException {
 
    // Returns the subset of the given volumes that belong to any user-defined volume group. For
    // more than one ID the shared ESS-wide map answers every lookup from a single query; a single
    // ID uses the per-volume query. For example, with IDs a, b and c where only b is in a group,
    // the result is [b].
    Vector volsInGroup = new Vector();
    volToVGMap = null;
    
    if (ids.length > 1) {
      queryMultipleVolumes = true;
    } 
    else {
      queryMultipleVolumes = false;
    }
    
    for (int i = 0; i < ids.length; i++) {
       if (getVolumeGroupIDs(ids[i]) != null) {
         volsInGroup.add(ids[i]);
       }
    }
    // Multi-volume mode is switched off again afterwards so later lookups in the same command use
    // the per-volume query.
    queryMultipleVolumes = false;
    return (NIVolumeID[]) volsInGroup.toArray(new NIVolumeID[volsInGroup.size()]);
  }
 
  /**
   * Report each volume that belongs to a volume group; the last one is thrown.
   */  
  protected void handleUnsafeDelete(NIVolumeID[]  ids) throws CliException {
    
    // Every ID but the last gets a message; the last one is thrown as error 378. With three IDs,
    // two messages are printed and the third is thrown, so ids must hold at least one entry.
    for (int i = 0; i < (ids.length - 1); i++) {
        // Put a message for each one.
    	putMessage("esscli.exception.378", new Object[] { ids[i] });
    }
    throw new CliException(378, ids[(ids.length-1)]);
  }
   
   /**
    * Counts the HARD entries of a 512-byte volume. It returns -1 for other data types and when the
    * query fails or returns nothing, and 0 when the query succeeds but carries no data or no list.
    */
   public int getNumDBExtents(NIVolume volume) throws NIServerException { 
   	int numDBext = -1;	
   
   	if (volume.getDataType().equals(NIDataTypeBlock512.Option) ||
   	    volume.getDataType().equals(NIDataTypeBlock512T10DIF.Option)) {
   	    
    	// Query the HARD information of the volume
    	NIQueryVolumeHARDResult[] repQResult = lService.queryVolumeHARD(new NIVolumeID[] {(NIVolumeID) volume.getID()});
   	
    	if (repQResult != null && repQResult.length > 0 && repQResult[0].isSuccessful()) {
    	    // Initialize data value for return.
    	    numDBext = 0;
    	 	NIVolumeHARDData hardData = repQResult[0].getVolumeHARD();
    	 	if (hardData != null) {
      			List getMyList = hardData.getHARDList();
              	if (getMyList != null) {
      			numDBext = getMyList.size();
      		}
    	  	}
    	}	 	
   	} // if data type.
  	return numDBext;
  }
  
  /**
   * Validates a requested capacity and stores it in blocks on a volume being modified. An empty
   * value raises 356; a variable-size OS/400 volume with a unit type other than ds raises 325; an
   * unparsable or invalid value raises 345. Only 512-byte and variable-size volumes accept the
   * capacity, and fixed-size OS/400 volumes raise 325 with the volume ID.
   */
  public void setRequestedCapacity (String capValue, NIVolume v) throws CliException {
  	
  	//  Get parameter value for '-unittype'.
  	int capUnitType = getMMParameterEnumInt("unittype");
  	
  	if ( capValue.equals("")) {
		// empty string, throw exception.
		throw new CliException(356, getMMParameterCLIName("reqcap"));
	}
  
  	// OS/400 variable sized volumes only accept the ds unit type

  	if (v.getDataType().equals(NIDataTypeBlock520ProtectedVarSize.Option) ||
  	    v.getDataType().equals(NIDataTypeBlock520UnprotectedVarSize.Option)) {
  	    // An absent unit type also fails this test, so variable-size volumes always need ds units
  	    // stated.
  	    if (capUnitType != CAP_UNIT_TYPE_DS) {
  	        Object[] msgparms = { getMMParameter("unittype")};
			throw new CliException(325, msgparms);
  	    }
  	} 
  
	// Parse the reqCap parameter into blocks
  	long capBlock = getCapacityFB512(capValue, capUnitType);
  	// Any negative result from getCapacityFB512 means the text or size was rejected.
  	if (capBlock < 0) { 
		// Requested capacity value is invalid, throw exception.
		Object[] msgparms = {capValue, getMMParameter("unittype")};
		throw new CliException(345, msgparms);
  	} else {
	
		// Capacity is valid, set it in the volume object if the data type allows it.

  		if (v.getDataType().equals(NIDataTypeBlock512.Option) ||
  		    v.getDataType().equals(NIDataTypeBlock512T10DIF.Option) ||
  		    v.getDataType().equals(NIDataTypeBlock520ProtectedVarSize.Option) ||
  		    v.getDataType().equals(NIDataTypeBlock520UnprotectedVarSize.Option)) {
			v.setRequestedCapacity(capBlock);
  		} else {
  			// Invalid data type specified for OS/400
  			throw new CliException(325, new Object[] { (NIVolumeID)v.getID() });
  		}
	}
  }

  /**
   * Changes an OS/400 volume's protection or model. The words os400_protected and
   * os400_unprotected, matched without regard to case, keep a variable-size volume variable-size;
   * for example, a protected variable-size volume given os400_unprotected becomes unprotected
   * variable-size. Any other word is read as a model name, with the same model rules as
   * executeConstructor. A model name is accepted only for volumes that already have one of the
   * four 520-byte types, otherwise error 325.
   */
  public void setOS400 (String strOS400Model, NIVolume v) throws CliException {
  	if (strOS400Model.equals("")) {
		// empty string, throw exception.
		throw new CliException(356, getMMParameterCLIName("os400modify"));
	}
  	// These keyword paths change only the data type; capacity stays as it was.
  	if (strOS400Model.compareToIgnoreCase("os400_protected") == 0) {
  		if ((v.getDataType() instanceof NIDataTypeBlock520UnprotectedVarSize) ||
  		    (v.getDataType() instanceof NIDataTypeBlock520ProtectedVarSize)) {
  			v.setDataType(NIDataTypeBlock520ProtectedVarSize.Option);
  		} else {
  			v.setDataType(NIDataTypeBlock520Protected.Option);
  		}
  	} else if (strOS400Model.compareToIgnoreCase("os400_unprotected") == 0) {
  		if ((v.getDataType() instanceof NIDataTypeBlock520ProtectedVarSize) ||
  		    (v.getDataType() instanceof NIDataTypeBlock520UnprotectedVarSize)){
  			v.setDataType(NIDataTypeBlock520UnprotectedVarSize.Option);
  		} else {
  			v.setDataType(NIDataTypeBlock520Unprotected.Option);  	
  		}
  	} else {
	  	
      // Must be one of the models listed in the enumInfo structure	

	  	int os400Model = ((Integer) classInfo.getParameter("os400model", strOS400Model, CliEnumInfo.class, idInfo, mm)).intValue();


		NIDataType dataType;
	    if (os400Model == OS400_MODEL_050) {
    	  dataType = NIDataTypeBlock520UnprotectedVarSize.Option;
      	} else if (os400Model < 80) {
          dataType = NIDataTypeBlock520Protected.Option;
        } else if (os400Model == OS400_MODEL_099) {
    	  dataType = NIDataTypeBlock520ProtectedVarSize.Option;
        } else {
          dataType = NIDataTypeBlock520Unprotected.Option;
      	}

  		// Check that the volume is in fact an OS400 volume of some flavor
  		if (v.getDataType().equals(NIDataTypeBlock520Protected.Option) || 
  		    v.getDataType().equals(NIDataTypeBlock520Unprotected.Option) ||
  		    v.getDataType().equals(NIDataTypeBlock520ProtectedVarSize.Option) ||
  		    v.getDataType().equals(NIDataTypeBlock520UnprotectedVarSize.Option)) {    
    		// Type is valid, set size.
    		if (dataType != v.getDataType()) {
    			// The data types are shared option objects, so an identity comparison detects
    			// whether the type changes.
    			v.setDataType(dataType);	
    		}
    		// Only fixed-size models reset the capacity; for example, "A85" sets unprotected and
    		// the 35GB size. Variable-size models keep their capacity, which also keeps 050 and
    		// 099 away from getCapacityOS400, which has no case for them.
    		if (dataType == NIDataTypeBlock520Protected.Option || dataType == NIDataTypeBlock520Unprotected.Option) {
    			v.setRequestedCapacity(getCapacityOS400(os400Model));    		    	
    		}
    	} else {
    		// Invalid data type specified for OS/400
   			throw new CliException(325, new Object[] { (NIVolumeID)v.getID() });
    	}
  	}	
  }

	/**
	 * Volume initialization runs through the superclass delete path; initFields marks the command
	 * as an initialization when its CLI name is initfbvol.
	 */
	public void initfbvol(MetaMethod mm, MetaClass cli) throws CliException {
	  super.executeDelete(mm, cli);
	}
	
	/**
	 * Delegates the manage command to the superclass volume management with the same method and
	 * class metadata.
	 */
	public void managefbvol(MetaMethod mm, MetaClass cli)
			throws CliException, NIServerException, MetaProcessException {	
		super.manageVolumes(mm, cli);
	}
}
