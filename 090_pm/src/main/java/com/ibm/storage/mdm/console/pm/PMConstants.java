/*
 * Holds the fixed names that the performance-manager console code shares: package prefixes,
 * resource bundle names, device type codes and product ids, panel definition and data-group names,
 * control ids, device-manager property keys and a few numeric codes. As an interface that extends
 * CMNConstants, it lets any implementing class use both sets of names without qualification. Every
 * field in an interface is implicitly public, static and final, so TIME_START is a static constant
 * even without the keyword, and 57600000 ms is 16 × 3600 × 1000, or sixteen hours past midnight.
 * Composite ids are built here by string concatenation of other constants, so each resolves to one
 * literal when compiled.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.CMNConstants;

/**
 * PMConstants hold useful constants
 */
public interface PMConstants
 extends CMNConstants
{
    
  // 4:00 PM as start time
  public final long TIME_START = 57600000L;
  
  /**
   * A compile-time constant, like every String and number here, is copied into each class that
   * reads it, so changing a value needs those classes recompiled as well as this one.
   */
  public static final String SERVICENODE = "PMSN";
  /**
   * Each package prefix ends with a dot so a simple name can be appended directly, e.g.
   * PACKAGENAME_PM + "X" gives "com.ibm.storage.mdm.console.pm.X".
   */
  public static final String PACKAGENAME_PM = "com.ibm.storage.mdm.console.pm.";
  public static final String PACKAGENAME_DM = "com.ibm.storage.mdm.console.dm.";
  /**
   * Same trailing-dot rule, so a bundle's simple name can be appended to reach the nls package.
   */
  public static final String PACKAGENAME_PM_NLS = "com.ibm.storage.mdm.console.pm.nls.";
  
  /**
   * Written as a dotted name that keeps its ".properties" suffix, unlike the suffix-free bundle
   * base names below; ResourceBundle.getBundle takes the suffix-free form, so the two styles
   * cannot be swapped.
   */
  public static final String PM_RESOURCE = "com.ibm.storage.mdm.console.pm.nls.PMResources.properties";
  /**
   * Suffix-free bundle base name, and it lies outside the console package tree that the other
   * prefixes point at.
   */
  public static final String PM_CLIENT_RESOURCE_ERROR_MESSAGES =
          "com.ibm.storage.storwatch.pmgr.PmMessages";



  
  /**
   * The audit and event bundles share one package and differ only in their last segment.
   */
  public static final String DM_CLIENT_RESOURCE_ERROR_MESSAGES_AUDIT =
          "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerAuditMsg";
  public static final String DM_CLIENT_RESOURCE_ERROR_MESSAGES_EVENT =
          "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerEventMsg";

  /**
   * The value equals the constant's own name, so a bundle lookup needs exactly this text as the
   * key.
   */
  public static final String MSG_KEY_SOAP_EXCEPTION_WITH_MSG_ERR =
          "SOAP_EXCEPTION_WITH_MSG_ERR";

  /**
   * Slash-separated counterpart of PACKAGENAME_PM, ending in a slash so a file path can be
   * appended; ADVISOR_WIZARD_UPDATES_IMAGE begins with this same text.
   */
  public static final String PACKAGPATH_PM =
      "com/ibm/storage/mdm/console/pm/";

  /**
   * Device types are plain strings compared by value; the six codes are all distinct, and DS6000
   * and DS8000 keep separate codes.
   */
  public static final String DEVICE_TYPE_ESS = "ESS";
  public static final String DEVICE_TYPE_SVC = "SVC";
  public static final String DEVICE_TYPE_SFS = "SFS";
  public static final String DEVICE_TYPE_DS6000 = "DS6000";
  public static final String DEVICE_TYPE_DS8000 = "DS8000";
  public static final String DEVICE_TYPE_SSI = "SSI";

  /**
   * Four-digit product ids are held as strings, so they compare with equals and need no parsing;
   * ESS, DS6000, DS8000, SVC and SFS each have one, and SSI has none here.
   */
  public static final String PRODUCTID_ESS = "2105";
  public static final String PRODUCTID_DS6000 = "1750";
  public static final String PRODUCTID_DS8000 = "2107";
  public static final String PRODUCTID_SVC = "2145";
  public static final String PRODUCTID_SFS = "4146";

  /**
   * "OkButton" and "CancelButton" are also the values of several panel-specific constants below,
   * so a check against BUTTON_OK matches a control with that id on any of those panels.
   */
  public static final String BUTTON_OK = "OkButton";
  public static final String BUTTON_CANCEL = "CancelButton";
  
  // AUIML definitions
  public static final String PACKAGENAME_AUIML = "com.ibm.storage.mdm.console.pm.auiml.";
  public static final String PACKAGENAME_AUIML_DM = "com.ibm.storage.mdm.console.dm.auiml.";

  /**
   * Resolves to "com.ibm.storage.mdm.console.pm.auiml.Confirmation"; its data group name is the
   * definition's simple name plus "Panel", a pattern most definition and data-group pairs here
   * follow.
   */
  public static final String CONFIRMATION_AUIML = PACKAGENAME_AUIML + "Confirmation";
  public static final String CONFIRMATION_DATAGROUP = "ConfirmationPanel";
  /**
   * "PanelTitle" is also the value of COLLECTOR_PROPERTIES_LABEL.
   */
  public static final String CONFIRMATION_PANELTITLE = "PanelTitle";
  /**
   * The confirmation panel uses "YesButton" and "NoButton", so BUTTON_OK and BUTTON_CANCEL do not
   * match its controls.
   */
  public static final String CONFIRMATION_OKBUTTON = "YesButton";
  public static final String CONFIRMATION_CANCELBUTTON = "NoButton";

  /**
   * These action keys are upper case, while the GAUGE_LIST_BUTTON_* keys such as "Display" are
   * mixed case; "DISPLAY".equals("Display") is false, so the two sets match only under
   * equalsIgnoreCase.
   */
  public static final String BUTTON_DISPLAY        = "DISPLAY";
  public static final String BUTTON_CREATE         = "CREATE";
  /**
   * Unlike its neighbours, this key is mixed case.
   */
  public static final String BUTTON_CREATE_LIKE    = "CreateLike";
  public static final String BUTTON_DELETE         = "DELETE";
  public static final String BUTTON_PROPS          = "PROPERTIES";
  public static final String APPLY_BUTTON          = "APPLY";
  public static final String CANCEL_BUTTON         = "CANCEL";

  /**
   * A visible caption rather than a control id.
   */
  public static final String CLOSE_CAPTION         = "Close";

  /**
   * Ports are strings, so they need Integer.parseInt before numeric use; "443" is the standard
   * HTTPS port, and the DS default is "0".
   */
  public static final String DEFAULTPORT_ESS       = "443";
  public static final String DEFAULTPORT_DS        = "0";


  // COLLECTOR GENERAL
  public static final long CREATECOLLECTOR            = 123L;
  /**
   * With CREATECOLLECTOR these four codes run 123 to 126, and CREATEDBPURGE is 223, so all five
   * differ; a long cannot be a switch selector in Java, so callers compare them with ==.
   */
  public static final long GETCOLLECTORDATA           = 124L;
  public static final long SENDCOLLECTORDATA          = 125L;
  public static final long SETCOLLECTOR               = 126L;

  /**
   * Converting to milliseconds as int, 24 × 3,600,000 = 86,400,000 fits, but 597 hours gives
   * 2,149,200,000, above Integer.MAX_VALUE 2,147,483,647, so any conversion of a larger duration
   * must use long arithmetic.
   */
  public static final int COLLECTOR_DEFAULT_DURATION           = 24;      // 24 hours default

  /**
   * Subtask names for edit and delete; the purge subtasks further down follow the same Edit/Delete
   * naming.
   */
  public static final String COLLECTOR_SUBTASK_DELETE              = "DeleteCollectorTask";
  public static final String COLLECTOR_SUBTASK_EDIT                = "EditCollectorTask";
  /**
   * A file name with its ".properties" suffix, like DBPURGEDYNATASK.
   */
  public static final String COLLECTORDYNATASK                     = "CollectorDynamicTask.properties";

  /**
   * Resolves to "com.ibm.storage.mdm.console.pm.auiml.CollectorCreate"; the ESS, SVC and SFS
   * variants share the same data group "CollectorCreatePanel" and sub-group "AddDevicePanel", so
   * only the definition name tells them apart.
   */
  public static final String COLLECTOR_CREATE_ESS = PACKAGENAME_AUIML + "CollectorCreate";
  public static final String COLLECTOR_CREATE_ESS_DATAGROUP = "CollectorCreatePanel";
  public static final String COLLECTOR_CREATE_ESS_DATAGROUP_SUB = "AddDevicePanel";

  /**
   * Resolves to "...pm.auiml.CollectorCreateSVC"; data-group values are identical to the ESS pair.
   */
  public static final String COLLECTOR_CREATE_SVC = PACKAGENAME_AUIML + "CollectorCreateSVC";
  public static final String COLLECTOR_CREATE_SVC_DATAGROUP = "CollectorCreatePanel";
  public static final String COLLECTOR_CREATE_SVC_DATAGROUP_SUB = "AddDevicePanel";

  public static final String COLLECTOR_CREATE_SFS = PACKAGENAME_AUIML + "CollectorCreateSFS";
  public static final String COLLECTOR_CREATE_SFS_DATAGROUP = "CollectorCreatePanel";
  public static final String COLLECTOR_CREATE_SFS_DATAGROUP_SUB = "AddDevicePanel";

  /**
   * The DS variant shares the data group name but defines no sub-group constant.
   */
  public static final String COLLECTOR_CREATE_DS = PACKAGENAME_AUIML + "CollectorCreateDS";
  public static final String COLLECTOR_CREATE_DS_DATAGROUP = "CollectorCreatePanel";

  /**
   * Control ids inside the collector panels; they are looked up within the data group, so equal
   * ids in different panels do not clash.
   */
  public static final String COLLECTOR_CREATE_ADDBUTTON        = "AddButton";
  public static final String COLLECTOR_CREATE_SETBUTTON        = "SetButton";
  public static final String COLLECTOR_CREATE_REMOVEBUTTON     = "RemoveButton";
  public static final String COLLECTOR_CREATE_COLLECTORNAME    = "CollectorName";
  public static final String COLLECTOR_CREATE_DESC             = "CollectorDescription";
  public static final String COLLECTOR_CREATE_SAMPLEFREQUENCY  = "CollectorSampleFrequency";
  public static final String COLLECTOR_CREATE_DURATION          = "CollectorDuration";
  public static final String COLLECTOR_CREATE_DURATION_MINUTES = "CollectorDurationMinutes";
  public static final String COLLECTOR_CREATE_DEVICETABLE      = "DeviceTable";
  /**
   * "UserName", "Password", "ConfirmPassword" and "Port" are also the values of the
   * ADVISOR_ESS_USER_VALIDATION_* fields.
   */
  public static final String COLLECTOR_CREATE_USERNAME         = "UserName";
  public static final String COLLECTOR_CREATE_PASSWORD         = "Password";
  public static final String COLLECTOR_CREATE_CONFIRMPASSWORD  = "ConfirmPassword";
  public static final String COLLECTOR_CREATE_PORT             = "Port";
  public static final String COLLECTOR_CREATE_ADDDEVICETABLE   = "AddDeviceTable";
  /**
   * The add-device OK control has the same id as the panel's own OK control, "OkButton".
   */
  public static final String COLLECTOR_CREATE_ADDOKBUTTON      = "OkButton";

  public static final String COLLECTOR_CREATE_OKBUTTON         = "OkButton";
  public static final String COLLECTOR_CREATE_CANCELBUTTON     = "CancelButton";
  /**
   * Confirm buttons also reuse "OkButton" and "CancelButton".
   */
  public static final String COLLECTOR_CONFIRM_OKBUTTON     = "OkButton";
  public static final String COLLECTOR_CONFIRM_CANCELBUTTON     = "CancelButton";

  public static final String COLLECTOR_PROPERTIES_LABEL        = "PanelTitle";


  // GAUGE GENERAL
  public static final String GAUGE_TYPE_PERFORMANCE    = "PERF";
  /**
   * Short type codes; with GAUGE_TYPE_PERFORMANCE ("PERF") these are the only two gauge types
   * defined.
   */
  public static final String GAUGE_TYPE_EXCEPTION      = "EXCEP";

  // GAUGE LIST
  public static final String GAUGE_LIST                = PACKAGENAME_AUIML + "GaugeList";
  /**
   * Gauge list buttons are mixed case, unlike the upper-case BUTTON_* keys.
   */
  public static final String GAUGE_LIST_DATAGROUP      = "GaugeListPanel";
  public static final String GAUGE_LIST_BUTTON_DISPLAY   = "Display";
  public static final String GAUGE_LIST_BUTTON_CREATE    = "Create";
  public static final String GAUGE_LIST_BUTTON_DELETE    = "Delete";
  public static final String GAUGE_LIST_BUTTON_PROPS     = "Properties";
  /**
   * Table id on the gauge list panel.
   */
  public static final String GAUGE_LIST_GAUGE_TABLE      = "GaugeTable";

  // GAUGE CREATE
  public static final String GAUGE_CREATE            = PACKAGENAME_AUIML + "GaugeCreate";
  /**
   * Data group follows the definition-plus-"Panel" pattern: "GaugeCreate" gives
   * "GaugeCreatePanel".
   */
  public static final String GAUGE_CREATE_DATAGROUP  = "GaugeCreatePanel";

  // GAUGE DISPLAY
  public static final String GAUGE_DISPLAY           = PACKAGENAME_AUIML + "GaugeDisplay";
  /**
   * GaugeDisplay pairs with "GaugeDisplayPanel"; the real-time and exception display groups below
   * share this definition prefix but add "Real" and "Excep".
   */
  public static final String GAUGE_DISPLAY_DATAGROUP = "GaugeDisplayPanel";

  // GAUGE DISPLAY
  public static final String GAUGE_DISPLAYREAL_DATAGROUP = "GaugeDisplayPanelReal";

  // GAUGE PROPERTIES
  public static final String GAUGE_PROPERTIES = PACKAGENAME_AUIML + "GaugeProperties";
  /**
   * GaugeProperties pairs with "GaugePropertiesPanel".
   */
  public static final String GAUGE_PROPERTIES_DATAGROUP = "GaugePropertiesPanel";

  // GAUGE NAME CHANGE
  public static final String GAUGE_PROPERTIES_NAME_CHANGE =
          PACKAGENAME_AUIML + "GaugeNameChange";
  /**
   * GAUGE_PROPERTIES_NAME_CHANGE resolves to "...pm.auiml.GaugeNameChange", and this group follows
   * the "Panel" pattern.
   */
  public static final String GAUGE_PROPERTIES_NAME_CHANGE_DATAGROUP = "GaugeNameChangePanel";
  public static final String GAUGE_NAME_CHANGE = "ChangedName";
  /**
   * Ids for the new-name field and the save-as choice.
   */
  public static final String GAUGE_SAVE_AS = "SaveAs";

  // GAUGE CREATE PANEL
  public static final String GAUGE_CREATE_TREE                  = "GaugeTree";
  /**
   * Control ids within the gauge create panel; "COMMIT" alone is upper case.
   */
  public static final String GAUGE_CREATE_TABLE_COMPONENT       = "Component";
  public static final String GAUGE_CREATE_TABLE_METRICS         = "Metrics";
  public static final String GAUGE_CREATE_TYPE                  = "Type";
  public static final String GAUGE_CREATE_DEVICE                = "Device";
  public static final String GAUGE_CREATE_COMMIT                = "COMMIT";
  public static final String GAUGE_CREATE_DISPLAY_GAUGE_GROUP   = "DisplayGaugeGroup";

  // GAUGE DISPLAY PANEL
  public static final String GAUGE_TIME_START           = "TimeStart";
  /**
   * Time and date fields come in start/end pairs that bound the display range.
   */
  public static final String GAUGE_TIME_END             = "TimeEnd";  
  public static final String GAUGE_DATE_START           = "DateStart";
  public static final String GAUGE_DATE_END             = "DateEnd";  

  /**
   * The radio ids are generic, so which option each is depends only on the constant name;
   * "RadioButton1" is the current choice, "RadioButton2" the date choice.
   */
  public static final String GAUGE_RADIO_CURRENT        = "RadioButton1";
  public static final String GAUGE_RADIO_DATE           = "RadioButton2";

  /**
   * Label ids paired with the two radio choices, plus range and explanation labels.
   */
  public static final String GAUGE_LABEL_CURRENT           = "PointsLabel";
  public static final String GAUGE_LABEL_DATE           = "DatesLabel";
  public static final String GAUGE_RANGE_LABEL          = "RangeLabel";
  public static final String GAUGE_EXPLANATION_LABEL    = "ExplanationLabel";
  /**
   * "Name" and "Description" are also the values of WORKLOAD_PROFILE_SETNAME and
   * WORKLOAD_PROFILE_SETDESC.
   */
  public static final String GAUGE_NAME                 = "Name";
  public static final String GAUGE_DESCRIPTION          = "Description";

  // svcpool
  public static final String COMP_IOGROUP                 = "5";
  /**
   * Component codes are numeric strings, so equals treats "11" and "1" as different, but
   * "11".startsWith("1") is true; compare them only by equality.
   */
  public static final String COMP_MDGROUP                 = "6";
  public static final String COMP_CLUSTER                 = "0";
  public static final String COMP_DGROUP                  = "1";
  public static final String COMP_NP_MTS                  = "11";

  // THRESHOLDS
  public static final String THRESHOLD_LIST                = PACKAGENAME_AUIML + "ThresholdList";
  /**
   * Each threshold definition is PACKAGENAME_AUIML plus a name, and its data group is that name
   * plus "Panel", e.g. "...auiml.ThresholdList" with "ThresholdListPanel".
   */
  public static final String THRESHOLD_LIST_DATAGROUP      = "ThresholdListPanel";

  /**
   * Resolves to "...pm.auiml.ThresholdProperties", paired with "ThresholdPropertiesPanel".
   */
  public static final String THRESHOLD_PROPERTIES          = PACKAGENAME_AUIML + "ThresholdProperties";
  public static final String THRESHOLD_PROPERTIES_DATAGROUP = "ThresholdPropertiesPanel";

  /**
   * The filter list, disable, enable and copy pairs below follow the same name-plus-"Panel"
   * pattern.
   */
  public static final String THRESHOLD_FILTERLIST = PACKAGENAME_AUIML + "FilterList";
  public static final String THRESHOLD_FILTERLIST_DATAGROUP = "FilterListPanel";

  public static final String THRESHOLD_THRESHOLDDISABLE = PACKAGENAME_AUIML + "ThresholdDisable";
  public static final String THRESHOLD_THRESHOLDDISABLE_DATAGROUP = "ThresholdDisablePanel";

  public static final String THRESHOLD_FILTERDISABLE = PACKAGENAME_AUIML + "FilterDisable";
  public static final String THRESHOLD_FILTERDISABLE_DATAGROUP = "FilterDisablePanel";
  
  public static final String THRESHOLD_FILTERENABLE = PACKAGENAME_AUIML + "FilterEnable";
  public static final String THRESHOLD_FILTERENABLE_DATAGROUP = "FilterEnablePanel";

  public static final String THRESHOLD_THRESHOLDCOPY = PACKAGENAME_AUIML + "ThresholdCopy";
  public static final String THRESHOLD_THRESHOLDCOPY_DATAGROUP = "ThresholdCopyPanel";

  /**
   * The threshold list and the filter list both use "EnableButton" and "DisableButton", so the
   * panel, not the id, tells them apart.
   */
  public static final String THRESHOLD_LIST_ENABLEBUTTON        = "EnableButton";
  public static final String THRESHOLD_LIST_DISABLEBUTTON       = "DisableButton";
  public static final String THRESHOLD_LIST_COPYBUTTON          = "CopyButton";
  public static final String THRESHOLD_LIST_FILTERBUTTON        = "FilterButton";
  public static final String THRESHOLD_LIST_PROPERTIESBUTTON    = "PropertiesButton";
  public static final String THRESHOLD_LIST_THRESHOLDSTABLE     = "ThresholdsTable";

  /**
   * "RestoreButton" is shared by the properties panel and the filter list.
   */
  public static final String THRESHOLD_PROPERTIES_OKBUTTON      = "OkButton";
  public static final String THRESHOLD_PROPERTIES_RESTOREBUTTON = "RestoreButton";
  public static final String THRESHOLD_PROPERTIES_CANCELBUTTON  = "CancelButton";
  /**
   * Field ids for the three threshold levels entered on the properties panel.
   */
  public static final String THRESHOLD_PROPERTIES_WARNINGLEVEL  = "WarningLevel";
  public static final String THRESHOLD_PROPERTIES_ERRORLEVEL    = "ErrorLevel";
  public static final String THRESHOLD_PROPERTIES_ALERTLEVEL    = "AlertLevel";

  public static final String THRESHOLD_FILTERLIST_ENABLEBUTTON  = "EnableButton";
  public static final String THRESHOLD_FILTERLIST_DISABLEBUTTON = "DisableButton";
  public static final String THRESHOLD_FILTERLIST_RESTOREBUTTON = "RestoreButton";
  public static final String THRESHOLD_FILTERLIST_SETBUTTON     = "SetButton";
  public static final String THRESHOLD_FILTERLIST_FILTERSTABLE  = "FiltersTable";
  public static final String THRESHOLD_FILTERLIST_OKBUTTON      = "OkButton";
  /**
   * Single "Value" field on the filter list panel.
   */
  public static final String THRESHOLD_FILTERLIST_VALUE = "Value";

  /**
   * The filter enable and disable panels and the threshold disable panel all use "OkButton" as
   * their confirm id.
   */
  public static final String THRESHOLD_FILTERENABLE_OKBUTTON = "OkButton";
  public static final String THRESHOLD_FILTERDISABLE_OKBUTTON = "OkButton";

  public static final String THRESHOLD_THRESHOLDDISABLE_OKBUTTON = "OkButton";

  /**
   * Device table on the copy panel; its id differs from the "DeviceTable" used by the collector
   * and advisor panels.
   */
  public static final String THRESHOLD_COPY_DEVICETABLE = "AllDeviceTable";

  // DEVICEMGR KEYS
  public static final String DM_NAME = "MO.name";
  /**
   * Device-manager keys take the form Class.Property, optionally followed by ":Key"; this one
   * lists two keys joined by ";", and the part before the ";" equals DM_ESS_ONE_IP.
   */
  public static final String DM_ESS_IP = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4;IPAddressV4A";
  public static final String DM_ESS_ONE_IP = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4";
  /**
   * The ESS id key has no ":" part and names the system's Name property directly.
   */
  public static final String DM_ESS_ID = "CIM_ComputerSystem.Name";
  /**
   * DS8000 and DS6000 read the same class and property and differ only in the key after ":".
   */
  public static final String DM_DS8000_IP = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4HMC";
  public static final String DM_DS6000_IP = "CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4SMC";
  /**
   * The SVC ip and id both come from "CIM_Cluster.Name", split by the ":IP" and ":ID" keys.
   */
  public static final String DM_SVC_IP = "CIM_Cluster.Name:IP";
  public static final String DM_SVC_ID = "CIM_Cluster.Name:ID";
  /**
   * The SFS keys use two different class prefixes and have no ":" part.
   */
  public static final String DM_SFS_IP = "MDM.CIM_ServiceName";
  public static final String DM_SFS_ID = "STC_Cluster.ClusterId";

  // GAUGE DISPLAY EXCEPTION PANEL
  public static final String GAUGE_DISPLAY_EXCEP_DATAGROUP    = "GaugeDisplayPanelExcep";
  /**
   * The exception-display group follows the display prefix with "Excep", and the details control
   * id is lower-camel "buttonDetails".
   */
  public static final String GAUGE_DISPLAY_EXCEP_DETAILS_BUTTON = "buttonDetails";
  public static final String DISPLAY_EXCEPTION_DETAILS        = "GaugeDisplayExcepDetails";
  /**
   * Table id on the gauge display panels.
   */
  public static final String GAUGE_DISPLAY_TABLE = "Gauges";


  // DATABASES
  public static final String DB_CREATE                  = PACKAGENAME_AUIML + "PerformanceDatabasePanel";
  /**
   * Here the definition's simple name and the data group are the same text,
   * "PerformanceDatabasePanel", with no extra "Panel" added; the properties view uses a separate
   * group.
   */
  public static final String DB_CREATE_DATAGROUP        = "PerformanceDatabasePanel";
  public static final String DB_PROPERTIES_DATAGROUP    = "PerformanceDatabasePropertiesPanel";

  /**
   * Resolves to "...pm.auiml.DBPurgeDelete", paired with "DBPurgeDeletePanel".
   */
  public static final String DB_DELETE                  = PACKAGENAME_AUIML + "DBPurgeDelete";
  public static final String DB_DELETE_DATAGROUP        = "DBPurgeDeletePanel";

  /**
   * Field ids for the database panels; DB_STATUS_ICON is an icon control beside the status text.
   */
  public static final String DB_NAME                    = "DBName";
  public static final String DB_LOC                     = "DBLoc";
  public static final String DB_TOTAL_CAP               = "DBTotalCap";
  public static final String DB_FILE_SPACE_USED         = "FileSpaceUsed";
  public static final String DB_USED                    = "DBUsed";
  public static final String DB_STATUS                  = "DBStat";
  public static final String DB_STATUS_ICON             = "DBStatusIcon";
  public static final String DB_DEVICETYPE_COMBOBOX     = "DeviceTypes";
  public static final String DB_DURATION_BTNGRP         = "DurationBtnGrp";
  public static final String DB_SAVE_BUTTON             = "SaveButton";
  /**
   * Purge subtask names use the same Edit/Delete pattern as the collector subtasks.
   */
  public static final String DB_SUBTASK_EDIT            = "EditDBPurgeTask";
  public static final String DB_SUBTASK_DELETE          = "DeleteDBPurgeTask";

  /**
   * Numeric code, distinct from the four collector codes 123 to 126.
   */
  public static final long CREATEDBPURGE                = 223L;
  public static final String DBPURGEDYNATASK                          = "DBPurgeDynamicTask.properties";
  /**
   * Upper-case task type string, compared by value.
   */
  public static final String TASK_TYPE_PURGE          = "PURGE";

  // STATUS PANEL
  public static final String TASKSTATUS             = PACKAGENAME_AUIML + "StatusPanel";
  /**
   * The definition's simple name and the data group are both "StatusPanel", so the group name is
   * not the definition name plus "Panel".
   */
  public static final String TASKSTATUS_DATAGROUP   = "StatusPanel";
  public static final String TASKSTATUS_TABLE       = "TaskTable";
  public static final String TASKSTATUS_DEVICE_TABLE = "DeviceStatusTable";
  public static final String TASKSTATUS_DEVICE_EDIT_BOX = "DeviceStatusEditBox";
  /**
   * Refresh control and refresh-time field on the status panel.
   */
  public static final String TASKSTATUS_REFRESHBUTTON    = "RefreshButton";
  public static final String TASKSTATUS_REFRESHTIME     = "RefreshTime";

  // ADVISOR
  public static final String DATA_COLLECTION_AUTHENTIFICATION =
          PACKAGENAME_AUIML + "AuthentificationPanel";
  /**
   * The data-collection group "ESSUserValidationPanel" differs from the advisor's
   * "VPAESSUserValidationPanel", while DATA_COLLECTION_ADD_DEVICE_PANEL equals
   * COLLECTOR_CREATE_ESS_DATAGROUP_SUB, "AddDevicePanel".
   */
  public static final String DATA_COLLECTION_USER_VALIDATION  =
          "ESSUserValidationPanel";
  public static final String DATA_COLLECTION_ADD_DEVICE_PANEL = "AddDevicePanel";

  /**
   * Resolves to "com.ibm.storage.mdm.console.pm.auiml.AdvisorPanel".
   */
  public static final String ADVISOR = PACKAGENAME_AUIML + "AdvisorPanel";

  /**
   * Built from PACKAGENAME_AUIML_DM, so it resolves under the dm package:
   * "com.ibm.storage.mdm.console.dm.auiml.DmVolumesCreationUpdatePanel"; its group
   * "DmUpdatesPanel" equals ADVISOR_WIZARD_UPDATES_PANEL.
   */
  public static final String ADVISOR_WIZARD_UPDATES          = PACKAGENAME_AUIML_DM + "DmVolumesCreationUpdatePanel";
  public static final String ADVISOR_WIZARD_UPDATES_DATAGROUP = "DmUpdatesPanel";

  /**
   * The advisor's validation and add-device groups carry a "VPA" prefix, which keeps them apart
   * from the collector groups of the same base names.
   */
  public static final String ADVISOR_ESS_USER_VALIDATION   = "VPAESSUserValidationPanel";
  public static final String ADVISOR_ADD_DEVICE_PANEL      = "VPAAddDevicePanel";

  public static final String ADVISOR_WIZARD                 = "AdvisorWizard";
  /**
   * Wizard buttons are addressed with a "Buttons." qualifier in front of the upper-case action.
   */
  public static final String ADVISOR_WIZARD_COMMIT          = "Buttons.COMMIT";
  public static final String ADVISOR_WIZARD_CANCEL          = "Buttons.CANCEL";
  //TODO: CHANGE VALUES TO ACTUAL ID's
  public static final String ADVISOR_WIZARD_SETTINGS               = "SpecifySettingsPanel";
  /**
   * Wizard page ids; each ends in "Panel" except ADVISOR_WIZARD_APPROVE, "ApproveRecommendations".
   */
  public static final String ADVISOR_WIZARD_CHOOSEPROFILE          = "ChooseWorkloadProfilePanel";
  public static final String ADVISOR_WIZARD_CANDIDATE              = "ChooseCandidateLocationsPanel";
  public static final String ADVISOR_WIZARD_VERIFY                 = "VerifySettingsPanel";
  public static final String ADVISOR_WIZARD_APPROVE                = "ApproveRecommendations" ;
  /**
   * Inside the advisor validation panel the ids are the same strings the collector panel uses,
   * such as "DeviceTable" and "UserName".
   */
  public static final String ADVISOR_ESS_USER_VALIDATION_TABLE = "DeviceTable";
  public static final String ADVISOR_ESS_USER_VALIDATION_USER  = "UserName";
  public static final String ADVISOR_ESS_USER_VALIDATION_PASS  = "Password";
  public static final String ADVISOR_ESS_USER_VALIDATION_PASSC = "ConfirmPassword";
  public static final String ADVISOR_ESS_USER_VALIDATION_PORT  = "Port";
  public static final String ADVISOR_ESS_USER_VALIDATION_ADD   = "Add";
  public static final String ADVISOR_ESS_USER_VALIDATION_REMOVE = "Remove";
  public static final String ADVISOR_ESS_USER_VALIDATION_SET   = "Set";
  /**
   * Generic "DataGroup" id for the validation panel's group.
   */
  public static final String ADVISOR_ESS_USER_VALIDATION_GROUP ="DataGroup";
  public static final String ADVISOR_ADD_DEVICE_TABLE = "AvailableDevices";
  /**
   * Page-qualified ids join page id, ".", and control id, e.g.
   * "SpecifySettingsPanel.TotalSpaceReq"; since ADVISOR_WIZARD_SETTINGS is a constant, so is each
   * joined value, and renaming that page id changes every id built from it.
   */
  public static final String ADVISOR_WIZARD_SETTOTALSPACE = ADVISOR_WIZARD_SETTINGS + "." + "TotalSpaceReq";
  public static final String ADVISOR_WIZARD_SETTINGSGROUP = ADVISOR_WIZARD_SETTINGS + "." + "SettingsGroup";
  public static final String ADVISOR_WIZARD_SETMINSIZE = ADVISOR_WIZARD_SETTINGS + "." + "MinSize";
  public static final String ADVISOR_WIZARD_SETMAXSIZE = ADVISOR_WIZARD_SETTINGS + "." + "MaxSize";
  public static final String ADVISOR_WIZARD_SETMINNUM = ADVISOR_WIZARD_SETTINGS + "." + "MinNumber";
  public static final String ADVISOR_WIZARD_SETMAXNUM = ADVISOR_WIZARD_SETTINGS + "." + "MaxNumber";
  public static final String ADVISOR_WIZARD_SETREUSE = ADVISOR_WIZARD_SETTINGS + "." + "Reuse";
  public static final String ADVISOR_WIZARD_SETHOSTS = ADVISOR_WIZARD_SETTINGS + "." + "HostsTable";
  public static final String ADVISOR_WIZARD_SETASSIGN = ADVISOR_WIZARD_SETTINGS + "." + "AssignVolumes";
  /**
   * Size and number are grouping ids, each holding the min/max pair defined above.
   */
  public static final String ADVISOR_WIZARD_SETSIZEGROUP = ADVISOR_WIZARD_SETTINGS + "." + "Size";
  public static final String ADVISOR_WIZARD_SETNUMBERGROUP = ADVISOR_WIZARD_SETTINGS + "." + "Number";
  /**
   * Candidate-page ids resolve as "ChooseCandidateLocationsPanel.Devices" and so on.
   */
  public static final String ADVISOR_WIZARD_CANDIDATE_DEVICE = ADVISOR_WIZARD_CANDIDATE + "." + "Devices";
  public static final String ADVISOR_WIZARD_CANDIDATE_NODETYPE = ADVISOR_WIZARD_CANDIDATE + "." + "NodeType";
  public static final String ADVISOR_WIZARD_CANDIDATE_GROUP = ADVISOR_WIZARD_CANDIDATE + "." + "CandidatesGroup";
  // Buttons
  public static final String ADVISOR_WIZARD_CANDIDATE_ADD = ADVISOR_WIZARD_CANDIDATE + "." + "Add";
  /**
   * Add, add-all and remove buttons move entries between the two candidate tables below.
   */
  public static final String ADVISOR_WIZARD_CANDIDATE_ALL = ADVISOR_WIZARD_CANDIDATE + "." + "All";
  public static final String ADVISOR_WIZARD_CANDIDATE_REMOVE = ADVISOR_WIZARD_CANDIDATE + "." + "Remove";
  /**
   * Included and excluded choices share the candidate page prefix.
   */
  public static final String ADVISOR_INCLUDE = ADVISOR_WIZARD_CANDIDATE + "." + "Included";
  public static final String ADVISOR_EXCLUDE = ADVISOR_WIZARD_CANDIDATE + "." + "Excluded";
  // Tables
  public static final String ADVISOR_WIZARD_CANDIDATE_TABLE_AVAIL = ADVISOR_WIZARD_CANDIDATE + "." + "Candidates";
  /**
   * The selected table resolves to "ChooseCandidateLocationsPanel.SelectedCandidates".
   */
  public static final String ADVISOR_WIZARD_CANDIDATE_TABLE_SELEC = ADVISOR_WIZARD_CANDIDATE + "." + "SelectedCandidates";
  /**
   * Verify-page ids, e.g. "VerifySettingsPanel.VerifyMin".
   */
  public static final String ADVISOR_WIZARD_VERIFY_MIN = ADVISOR_WIZARD_VERIFY + "." + "VerifyMin";
  public static final String ADVISOR_WIZARD_VERIFY_MAX = ADVISOR_WIZARD_VERIFY + "." + "VerifyMax";
  public static final String ADVISOR_WIZARD_VERIFY_CANDIDATES = ADVISOR_WIZARD_VERIFY + "." + "InclExclLocations";
  public static final String ADVISOR_WIZARD_VERIFY_HOSTS = ADVISOR_WIZARD_VERIFY + "." + "HostAttachment";
  /**
   * The approval page has no "Panel" suffix, so this resolves to
   * "ApproveRecommendations.ContinueAdvisor".
   */
  public static final String ADVISOR_WIZARD_APPROVE_CONTINUE = ADVISOR_WIZARD_APPROVE + "." + "ContinueAdvisor";
  public static final String ADVISOR_WIZARD_APPROVE_CREATE  = ADVISOR_WIZARD_APPROVE+ "." + "CreateVolumes";
  /**
   * Profile-page ids, e.g. "ChooseWorkloadProfilePanel.ManageProfiles".
   */
  public static final String ADVISOR_WIZARD_MANAGEPROFILE = ADVISOR_WIZARD_CHOOSEPROFILE + "." + "ManageProfiles";
  public static final String ADVISOR_WIZARD_PROFILEDETAILS = ADVISOR_WIZARD_CHOOSEPROFILE + "." + "ProfileDetails";
  public static final String ADVISOR_WIZARD_PROFILETABLE =  ADVISOR_WIZARD_CHOOSEPROFILE + "." + "WorkloadProfiles";

  public static final String ADVISOR_WIZARD_UPDATES_PANEL = "DmUpdatesPanel";
  /**
   * Table id inside the updates panel.
   */
  public static final String ADVISOR_WIZARD_UPDATES_TABLE = "UpdatesTable";

  /**
   * A slash-separated resource path; it repeats PACKAGPATH_PM's text as a literal, so changing one
   * does not change the other.
   */
  public static final String ADVISOR_WIZARD_UPDATES_IMAGE = "com/ibm/storage/mdm/console/pm/images/volAdvisor_16.gif";

// Workload Profile
  public static final String WORKLOAD_PROFILE                = PACKAGENAME_AUIML + "WorkloadProfilePanel";
  /**
   * Page and wizard ids under the workload profile definition "...pm.auiml.WorkloadProfilePanel".
   */
  public static final String WORKLOAD_LIST                   = "ListProfilesPanel";
  public static final String WORKLOAD_CREATE                 = "ProfileCreateWizard";
  public static final String WORKLOAD_PROFILE_PROPERTIES_PANEL = "ProfilePropertiesPanel";
  public static final String WORKLOAD_PROFILE_PROPERTIES_DEFAULT_PANEL = "ProfilePropertiesDefaultPanel";
  /**
   * "WorkloadProfiles" is also the last segment of ADVISOR_WIZARD_PROFILETABLE,
   * "ChooseWorkloadProfilePanel.WorkloadProfiles".
   */
  public static final String WORKLOAD_LISTTABLE              = "WorkloadProfiles";
// Create like panel
  public static final String WORKLOAD_CREATE_LABEL           = "Instruction";
  /**
   * The create and create-like flows use two different instruction labels.
   */
  public static final String WORKLOAD_CREATE_LIKE_LABEL      = "InstructionCopy";
// Spec volumes panel
  public static final String WORKLOAD_CREATE_SET             = "SpecifyVolumesPanel";
  /**
   * Volume-page ids join "SpecifyVolumesPanel" with a control id, e.g.
   * "SpecifyVolumesPanel.TimeGroup".
   */
  public static final String WORKLOAD_CREATE_SET_TIMEGROUP   =  WORKLOAD_CREATE_SET + "." + "TimeGroup";
  public static final String WORKLOAD_CREATE_SET_TIMEALL     = WORKLOAD_CREATE_SET + "." + "TimePerpetual";
  public static final String WORKLOAD_CREATE_SET_TIMESTATIC  = WORKLOAD_CREATE_SET + "." + "TimeStatic";
  public static final String WORKLOAD_CREATE_SET_TIMEMODE    = WORKLOAD_CREATE_SET + "." + "TimeMode";
  public static final String WORKLOAD_CREATE_SET_STARTDATE   = WORKLOAD_CREATE_SET + "." + "StartDate";
  public static final String WORKLOAD_CREATE_SET_DURATION    = WORKLOAD_CREATE_SET + "." + "Duration";
  public static final String WORKLOAD_CREATE_SET_STARTTIME   = WORKLOAD_CREATE_SET + "." + "StartTime";
  public static final String WORKLOAD_CREATE_SET_ENDTIME     = WORKLOAD_CREATE_SET + "." + "TestTime";
  /**
   * Available and selected volume tables, moved between by the select-all, add and remove buttons.
   */
  public static final String WORKLOAD_CREATE_SET_TABLE_AVAILABLE =  WORKLOAD_CREATE_SET + "." + "AvailableVolumes";
  public static final String WORKLOAD_CREATE_SET_TABLE_SELECTED =  WORKLOAD_CREATE_SET + "." + "SelectedVolumes";
  public static final String WORKLOAD_CREATE_SET_SELECTALL   =WORKLOAD_CREATE_SET + "." + "SelectAll";
  public static final String WORKLOAD_CREATE_SET_ADD         = WORKLOAD_CREATE_SET + "." + "Add";
  public static final String WORKLOAD_CREATE_SET_REMOVE      = WORKLOAD_CREATE_SET + "." + "Remove";
  public static final String WORKLOAD_CREATE_SET_DEVICE      = WORKLOAD_CREATE_SET + "." + "Device";
// Reivew panel
  public static final String WORKLOAD_CREATE_REVIEW          ="ReviewPanel";
  /**
   * Review-page ids join "ReviewPanel" with a label or group id, e.g. "ReviewPanel.PeakGroup".
   */
  public static final String WORKLOAD_CREATE_REVIEW_PEAK     =  WORKLOAD_CREATE_REVIEW + "." + "PeakGroup";
  public static final String WORKLOAD_CREATE_REVIEW_VOLS     =  WORKLOAD_CREATE_REVIEW + "." + "Volumes";
  public static final String WORKLOAD_CREATE_REVIEW_NAME     = WORKLOAD_CREATE_REVIEW + "." + "Name";
  public static final String WORKLOAD_CREATE_REVIEW_DESC     = WORKLOAD_CREATE_REVIEW + "." + "Description";
  public static final String WORKLOAD_CREATE_REVIEW_TIMEALL  =  WORKLOAD_CREATE_REVIEW + "." + "ReviewTimeGroupAll";
  public static final String WORKLOAD_CREATE_REVIEW_TIMESTATIC = WORKLOAD_CREATE_REVIEW  + "." + "ReviewTimeGroupPerpetual";
  public static final String WORKLOAD_CREATE_REVIEW_STARTDATE  = WORKLOAD_CREATE_REVIEW + "." + "StartDateLabel";
  public static final String WORKLOAD_CREATE_REVIEW_DURATION   = WORKLOAD_CREATE_REVIEW + "." + "DurationLabel";
  public static final String WORKLOAD_CREATE_REVIEW_STARTTIME  = WORKLOAD_CREATE_REVIEW + "." + "StartTimeLabel";
  public static final String WORKLOAD_CREATE_REVIEW_ENDTIME    = WORKLOAD_CREATE_REVIEW + "." + "EndTimeLabel";
  public static final String WORKLOAD_CREATE_REVIEW_TIMEMODE = WORKLOAD_CREATE_REVIEW + "." + "TimeModeLabel";
// Profile Properties Panel
  public static final String WORKLOAD_PROFILE_SETNAME        = "Name";
  /**
   * Properties-panel ids have no page prefix; several match the last segment of a volume-page id,
   * e.g. "TimeGroup" and "StartDate".
   */
  public static final String WORKLOAD_PROFILE_SETDESC        = "Description";
  /**
   * Field ids for the workload profile's I/O rates, transfer size and cache figures.
   */
  public static final String WORKLOAD_PROFILE_SETIO          = "TotalIO";
  public static final String WORKLOAD_PROFILE_SETAVGTRANSFER = "AverageTransfer";
  public static final String WORKLOAD_PROFILE_SETCACHEREAD   = "RandomReadCache";
  public static final String WORKLOAD_PROFILE_SETCACHEWRITE  = "RandomWriteDestage";
  public static final String WORKLOAD_PROFILE_SETRANREAD     = "RandomRead";
  public static final String WORKLOAD_PROFILE_SETRANWRITE    =  "RandomWrite";
  public static final String WORKLOAD_PROFILE_SETSEQREAD     = "SequentialRead";
  public static final String WORKLOAD_PROFILE_SETSEQWRITE    = "SequentialWrite";
  public static final String WORKLOAD_PROFILE_SETTIMEGROUP   = "TimeGroup";
  public static final String WORKLOAD_PROFILE_SETTIMEPERP    = "TimePerpetual";
  public static final String WORKLOAD_PROFILE_SETTIMESTATIC  = "TimeStatic";
  /**
   * Time-mode, start date, duration and start/end time fields of the properties panel.
   */
  public static final String WORKLOAD_PROFILE_TIMEMODE = "TimeMode";
  public static final String WORKLOAD_PROFILE_STARTDATE = "StartDate";
  public static final String WORKLOAD_PROFILE_DURATION = "Duration";
  public static final String WORKLOAD_PROFILE_STARTTIME = "StartTime";
  public static final String WORKLOAD_PROFILE_ENDTIME = "EndTime";

  /**
   * Utilization levels are mixed-case strings compared by value, running from unknown through
   * normal and warning to error.
   */
  public static final String UTILIZATION_UNKNOWN = "Unknown";
  public static final String UTILIZATION_NORMAL = "Normal";
  public static final String UTILIZATION_WARNING = "Warning";
  public static final String UTILIZATION_ERROR = "Error";
  

}
