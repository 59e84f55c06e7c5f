package com.ibm.gem.cache.resource;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.util.StringUtils;
import com.ibm.evo.util.UserSession;
import com.ibm.gem.logic.systemevent.beans.SystemEventPropertiesBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NISystemEventID;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Fields marked JSONSerializable are the ones exposed when serialized; the type, location,
 * timeStamp, description and longDescription strings also have getters that compute their text on
 * each call from the effective locale.
 */
public class SystemEvent extends JSONAble {
  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();

  @JSONSerializable
  private Integer id;
  @JSONSerializable
  private Severity severity;
  /**
   * Event type drives almost everything: message keys, location category, display filtering,
   * grouping and whether the event can be marked inactive.
   */
  private SystemEventType eventType;
  private LocationType locationType;
  private String eventLocationID;
  private long eventTimeStamp;
  /**
   * Message insert values; each element is converted to text by getParameterText (String, Integer,
   * Enum, TextualizableSEParameter, Iterable, Calendar), and any other type becomes an empty
   * string.
   */
  private Object[] parameters;
  private boolean isAutoDeactivated;
  /**
   * Computed only in the constructors; setEventType and setAutoDeactivated leave it unchanged, so
   * isModifiable keeps the value fixed at construction.
   */
  @JSONSerializable
  private boolean modifiable;
  @JSONSerializable
  private String type;
  @JSONSerializable
  private String location;
  @JSONSerializable
  private String timeStamp;
  @JSONSerializable
  private String description;
  @JSONSerializable
  private String longDescription;

  /**
   * Severity is passed to the properties bean and serialized; the inactive_ values let an event
   * keep its error or warning kind while marked inactive.
   */
  public static enum Severity {
    unknown, error, warning, inactive_error, inactive_warning, info
  }

  /**
   * Each constant name is appended to "event.location." to form the location message key in
   * getLocationText, so renaming a constant changes the bundle key it needs.
   */
  public static enum LocationType {
    array,
    pool,
    volume,
    lss,
    cluster,
    host,
    hostport,
    resourcescope,
    user,
    role,
    authenticationpolicy,
    storagesystem,
    node,
    hmc,
    hmcDomain,
    ioport,
    drive,
    ups,
    dapair,
    ioenclosure,
    hacard,
    storageenclosure,
    encryptionpolicy,
    flashcopy,
    remotepath,
    remoterelationship,
    gmsession,
    performancemetrics,
    login,
    event,
    syslogServer,
    cloud,
    unknown
  }

  /**
   * A null Calendar throws a NullPointerException at the getTimeInMillis call, and a null
   * eventType throws in the switch inside getLocationType.
   */
  public SystemEvent(int eventId, SystemEventType eventType, Severity eventSeverity,
      Calendar eventTimeStamp, String eventLocationID, Object[] parameters,
      boolean isAutoDeactivated) {
    this.id = eventId;
    this.eventType = eventType;
    this.severity = eventSeverity;
    this.eventTimeStamp = eventTimeStamp.getTimeInMillis();
    this.eventLocationID = eventLocationID;
    this.parameters = parameters;
    // Uses the argument rather than the field, but canMarkInactive below reads this.eventType, so
    // eventType must be assigned before the modifiable line runs.
    this.locationType = getLocationType(eventType);
    this.isAutoDeactivated = isAutoDeactivated;
    // An event is modifiable only if its type is in the canMarkInactive list and it was not
    // auto-deactivated; for example array_overdriven with isAutoDeactivated false gives true, and
    // volume_created gives false either way.
    this.modifiable = this.canMarkInactive() && !isAutoDeactivated;
  }

  /**
   * Copies field by field; the parameters array is shared by reference, so changes to its elements
   * show in both events.
   */
  public SystemEvent(SystemEvent event) {
    this.id = event.id;
    this.severity = event.severity;
    this.eventType = event.eventType;
    this.locationType = event.locationType;
    this.eventTimeStamp = event.eventTimeStamp;
    this.eventLocationID = event.eventLocationID;
    this.parameters = event.parameters;
    this.isAutoDeactivated = event.isAutoDeactivated;
    // isAutoDeactivated here is the field just copied, so the result matches the source event's
    // rule rather than its stored modifiable value.
    this.modifiable = this.canMarkInactive() && !isAutoDeactivated;
  }

  public void getTextResources() {
    Locale locale = UserSession.getEffectiveLocale();
    getTypeText(locale);
    getLocationText(locale);
    getDescriptionText(locale);
  }

  public SystemEventPropertiesBean getPropertiesBean() {
    Locale locale = UserSession.getEffectiveLocale();
    // Insert fields are computed once and reused for all three bundle lookups below.
    String[] insertFields = getInsertFields(locale);

    String typeTextKey = getTypeTextKey();

    String typeText =
        GemBundles.getStringWithDefault(GemBundles.Monitor, locale, typeTextKey, "-", insertFields);

    String longDescText = GemBundles.getStringWithDefault(GemBundles.Monitor, locale,
        typeTextKey + ".longDesc", "-", insertFields);
    String fixProcedureText = GemBundles.getStringWithDefault(GemBundles.Monitor, locale,
        typeTextKey + ".fixProcedure", "-", insertFields);
    String locationText = getLocationText(locale);
    String longFormattedTimeStamp = toDojoDate(eventTimeStamp, "full");

    // The literal "-" is passed in the slot between the location text and the formatted timestamp.
    SystemEventPropertiesBean bean = new SystemEventPropertiesBean(
        this.id, this.severity, typeText, locationText,
        "-", longFormattedTimeStamp, this.eventTimeStamp,
        longDescText, fixProcedureText);
    return bean;
  }

  /**
   * Returns an array one slot longer than the parameters; slots 0..n-1 hold parameter texts and
   * the last slot stays null. Two parameters give a length-3 array with index 2 null; null
   * parameters give a one-element array holding null.
   */
  private String[] getInsertFields(Locale locale) {
    int numFields = 1;
    if (this.parameters != null) {
      numFields += this.parameters.length;
    }
    String[] insertFields = new String[numFields];

    if (this.parameters != null) {
      for (int i = 0; i < this.parameters.length; i++) {
        insertFields[i] = getParameterText(this.parameters[i], locale);
      }
    }
    return insertFields;
  }

  /**
   * Formats epoch millis for the current session. Returns an empty string when there is no
   * UserSession. The pattern is chosen from the lowercased browser locale, or from the
   * "cli_locale" attribute when present.
   */
  public static String toDojoDate(long eventTimestamp, String format) {
    String dateStr = "";
    String fullF = "EEE, MMM d, yyyy, hh:mm:ss a"; // by default, full format
    String iso8601Pattern = "yyyy-MM-dd'T'HH:mm:ssZ";
    // Keys are lowercased Locale.toString() forms, so "en_US" matches "en_us"; a locale with no
    // entry, such as "de", falls through to the ISO 8601 branch.
    Map<String, String> locale2ShortPatternMap = new HashMap<String, String>();
    locale2ShortPatternMap.put("en", "dd/MM/yyyy HH:mm:ss");
    locale2ShortPatternMap.put("en_in", "dd-MM-yyyy HH:mm:ss");
    locale2ShortPatternMap.put("en_za", "yyyy/MM/dd HH:mm:ss");
    locale2ShortPatternMap.put("en_us", "MM/dd/yyyy hh:mm:ss a");
    locale2ShortPatternMap.put("fr", "dd/MM/yyyy HH:mm:ss");
    locale2ShortPatternMap.put("ja", "yyyy/MM/dd EEE a hh:mm");
    locale2ShortPatternMap.put("zh_cn", "yyyy-MM-dd HH:mm:ss");

    UserSession session = UserSession.getInstance();
    if (session == null)
      return dateStr;
    String locale = session.getBrowserLocale().toString().toLowerCase();
    // A CLI-supplied locale overrides the browser locale for pattern selection only; the
    // SimpleDateFormat objects below still use session.getLocale() for day and month names.
    if (session.attr("cli_locale") != null)
      locale = session.attr("cli_locale").toString().toLowerCase();

    String localizedPattern = locale2ShortPatternMap.get(locale);

    int rawOffset = 0; // default fall back, GMT
    // offset in minutes; a negative value means east of GMT
    if (session != null && session.attr(UserSession.Key.TimezoneOffset) != null)
      rawOffset = Integer.valueOf(session.attr(UserSession.Key.TimezoneOffset).toString());

    // The CLI offset is in milliseconds with east of GMT positive, so it is negated and converted
    // to minutes to match the session convention: 3600000 becomes -60.
    if (session.attr("cli_rawoffset") != null) {
      rawOffset = Integer.valueOf(session.attr("cli_rawoffset").toString());
      rawOffset = -rawOffset / 60000;
    }

    // Integer division keeps whole hours only. -60 gives "GMT+1" and 300 gives "GMT-5"; -330 gives
    // "GMT+5" because the half hour is dropped.
    TimeZone tz = TimeZone.getTimeZone("GMT" + (rawOffset < 0 ? "+" : "")
        + String.valueOf(-rawOffset / 60));
    SimpleDateFormat sdf = null;

    // With no mapped pattern the output is ISO 8601 whatever the format argument; the Z pattern
    // letter already carries the numeric offset, so no zone ID is appended.
    if (localizedPattern == null) {
      sdf = new SimpleDateFormat(iso8601Pattern, session.getLocale());
      sdf.setTimeZone(tz);
      dateStr = sdf.format(new Date(eventTimestamp));

    } else if (format != null && "short".equals(format)) {
      // "short" uses the per-locale pattern with no zone suffix; getTimeStamp, toString and
      // Calendar parameters all use this form.
      sdf = new SimpleDateFormat(localizedPattern, session.getLocale());
      sdf.setTimeZone(tz);
      dateStr = sdf.format(new Date(eventTimestamp));

    } else if (format != null && "ja".equals(locale)) {
      // Any non-short format for the "ja" locale reuses the Japanese short pattern and appends the
      // zone ID, for example "... GMT+9".
      sdf = new SimpleDateFormat(localizedPattern, session.getLocale());
      sdf.setTimeZone(tz);
      dateStr = sdf.format(new Date(eventTimestamp)) + " " + tz.getID();

    } else {
      // by default, full format
      sdf = new SimpleDateFormat(fullF, session.getLocale());
      // Other formats, including "full" from getPropertiesBean, use the fixed English-order
      // pattern plus the zone ID, for example "Mon, Jan 5, 2015, 02:30:00 PM GMT-5" in en_us.
      sdf.setTimeZone(tz);
      dateStr = sdf.format(new Date(eventTimestamp)) + " " + tz.getID();

    }
    return dateStr;
  }

  /**
   * The checks run in order, so an enum that also implements TextualizableSEParameter is rendered
   * through the Enum bundle lookup, not through textualize. A null or unsupported parameter (for
   * example a Long) yields "".
   */
  public static String getParameterText(Object parameter, Locale locale) {
    String result = "";
    String delim = null;
    if (parameter instanceof String) {
      result = (String) parameter;
    } else if (parameter instanceof Integer) {
      result = ((Integer) parameter).toString();
    } else if (parameter instanceof Enum) {
      result = getEnumTypeText((Enum) parameter, locale);
    } else if (parameter instanceof TextualizableSEParameter) {
      result =
          ((TextualizableSEParameter) parameter).textualize(locale);
    } else if (parameter instanceof Iterable) {
      // Each element of an Iterable is converted recursively with the same rules, so nested lists
      // flatten into one ", "-joined string; an empty Iterable gives the join of an empty list.
      delim = ", ";
      List<String> strParamter = new ArrayList<String>();
      Iterable<?> iterable = (Iterable<?>) parameter;
      for (Object o : iterable) {
        strParamter.add(getParameterText(o, locale));
      }
      result = StringUtils.Join(strParamter, delim);
    } else if (parameter instanceof Calendar) {
      result = toDojoDate(((Calendar) parameter).getTimeInMillis(), "short");
    }
    return result;
  }

  /**
   * The key is the enum's canonical class name plus "." plus its constant name, with a null
   * default. Any constant whose toString equals "unknown", ignoring case, maps to the shared
   * global unknown text instead.
   */
  private static String getEnumTypeText(Enum eType, Locale locale) {
    if (!"unknown".equalsIgnoreCase(eType.toString())) {
      return GemBundles.getStringWithDefault(GemBundles.Enum, locale,
          eType.getClass().getCanonicalName() + "." + eType.name(), null);
    } else {
      return getUnknownText();
    }
  }

  public static String getUnknownText() {
    return GemBundles.getStringWithDefault(GemBundles.Global, "global.unknown");
  }

  /**
   * Maps each event type to the category used in the "event.location.<category>" key. A null type
   * throws NullPointerException in the switch, and any type not listed returns unknown.
   */
  public static LocationType getLocationType(SystemEventType evtType) {
    switch (evtType) {
      case array_installed:
      case array_removed:
      case array_configured:
      case array_configured_singleSpare:
      case array_assigned:
      case array_state_changed:
      case array_overdriven:
        return LocationType.array;
      case pool_created:
      case pool_deleted:
      case pool_merged:
      case pool_renamed:
      case pool_tse_repository_added:
      case pool_tse_repository_removed:
      case pool_ese_repository_added:
      case pool_ese_repository_removed:
      case pool_ese_repository_resized:
      case pool_overprovisioned_capacity_status_changed:
      case pool_overprovisioned_tse_repository_capacity_status_changed:
      case pool_overprovisioned_ese_repository_capacity_status_changed:
      case pool_capacity_limit_modified:
      case pool_threshold_modified:
      case pool_tse_repository_threshold_modified:
      case pool_ese_repository_threshold_modified:
      case pool_easy_tier_enabled:
      case pool_easy_tier_disabled:
        return LocationType.pool;
      case volume_created:
      case volume_deleted:
      case alias_created_for_base_volume:
      case alias_removed_for_base_volume:
      case volume_renamed:
      case volume_expanded:
      case volume_state_changed:
      case volume_redistribute_started:
      case volume_reinitialize_started:
      case volume_reinitialize_complete:
      case volume_migration_started:
      case volume_capacity_migration_or_redistribution_finished:
      case volume_volser_changed:
      case volume_type_modified:
      case volume_resource_scope_modified:
      case volume_performance_policy_modified:
      case volume_mapped_to_cluster:
      case volume_unmapped_from_cluster:
      case grouped_volume_mapped_to_host:
      case grouped_volume_mapped_to_cluster:
      case volume_mapped_to_host:
      case grouped_volume_unmapped_from_host:
      case grouped_volume_unmapped_from_cluster:
      case volume_unmapped_from_host:
      case san_boot_volume_mapped_to_host:
      case san_boot_volume_unmapped_from_host:
      case grouped_volume_mapped_to_unmapped_host_port:
      case volume_mapped_to_unmapped_host_port:
      case grouped_volume_unmapped_from_unmapped_host_port:
      case volume_unmapped_from_unmapped_host_port:
      case backup_volume_created:
      case backup_volume_deleted:
      case backup_volume_expansion_started:
      case backup_volume_expansion_finished:
      case backup_volume_migration_started:
      case backup_volume_state_changed:
      case backup_volume_state_exhausted:
      case backup_volume_state_rolloff:
      case backup_volume_state_full:
      case sgc_pool_capacity_status_changed:
      case backup_volume_capacity_migration_or_redistribution_finished:
      case volume_lun_mapping_modified:
      case volume_assigned_to_gm_session:
      case volume_unassigned_to_gm_session:
      case volume_gm_session_status_changed:
        return LocationType.volume;
      case lss_created:
      case lss_ssid_modified:
      case lss_deleted:
      case lss_copy_services_attributes_modified:
      case lss_resource_scope_modified:
      case lss_assigned_to_gm_session:
      case lss_unassigned_from_gm_session:
        return LocationType.lss;
      case cluster_created:
      case cluster_state_changed:
      case cluster_renamed:
      case cluster_deleted:
        return LocationType.cluster;
      case host_created:
      case host_state_changed:
      case host_renamed:
      case host_deleted:
      case host_assigned_to_cluster:
      case host_unassigned_from_cluster:
      case host_io_port_mask_modified:
        return LocationType.host;
      case host_port_assigned_to_host:
      case host_port_unassigned_from_host:
      case host_port_state_changed:
      case unassigned_host_port_assigned_to_host:
      case unassigned_host_port_created:
      case unassigned_host_port_modified:
      case unassigned_host_port_deleted:
        return LocationType.hostport;
      case resource_scope_created:
      case resource_scope_copy_services_enablement_modified:
      case resource_scope_copy_services_enablement_modified_empty_global:
      case resource_scope_copy_services_enablement_modified_empty_passthru:
      case resource_scope_copy_services_enablement_modified_empty_global_passthru:
      case resource_scope_global_mirror_settings_modified:
      case resource_scope_deleted:
        return LocationType.resourcescope;
      case user_created:
      case user_deleted:
      case user_logged_in:
      case user_logged_out:
      case user_password_expired:
      case user_login_failed:
      case user_login_failed_and_locked:
      case user_role_modified:
      case user_resource_scope_modified:
      case user_password_modified:
      case user_locked:
      case user_unlocked:
      case user_disconnected:
      case feedback_submmited:
        return LocationType.user;
      case remote_authentication_policy_created:
      case remote_authentication_policy_created_no_url:
      case remote_authentication_policy_created_one_url:
      case authentication_policy_tested:
      case authentication_policy_activated:
      case remote_authentication_policy_settings_modified:
      case authentication_policy_renamed:
      case remote_authentication_policy_deleted:
      case local_authentication_policy_password_settings_modified:
      case remote_authentication_policy_mapping_added_extgroup_to_role:
      case remote_authentication_policy_mapping_added_extuser_to_role:
      case remote_authentication_policy_mapping_added_extgroup_to_scope:
      case remote_authentication_policy_mapping_added_extuser_to_scope:
      case remote_authentication_policy_mapping_removed_extgroup_to_role:
      case remote_authentication_policy_mapping_removed_extuser_to_role:
      case remote_authentication_policy_mapping_removed_extgroup_to_scope:
      case remote_authentication_policy_mapping_removed_extuser_to_scope:
      case local_authentication_policy_reset:
      case local_authentication_policy_resynchronized:
      case authentication_policy_state_changed:
      case remote_authentication_localAdmin_changed:
        return LocationType.authenticationpolicy;
      case storage_system_renamed:
      case storage_system_state_changed:
      case power_control_mode_modified:
      case essnet_copy_services_settings_modified:
      case ibm_i_serial_number_modified:
      case easy_tier_mode_modified:
      case io_priority_manager_mode_modified:
      case software_pid_installed:
      case software_pid_removed:
      case software_pid_to_expire:
      case software_pid_has_expired:
      case licensed_feature_key_applied:
      case licensed_feature_key_applied_by_capacity:
      case warmstart:
      case quickstart:
      case encryption_policy_key_labels_modified:
      case recovery_key_state_changed:
      case key_group_enabled_ipp:
      case key_group_enabled_kmip:
      case key_group_diabled:
      case encryption_certificate_updated:
      case encryption_certificate_about_to_expire:
      case encryption_certificate_expired:
      case callHome_enabled:
      case callHome_disabled:
      case callHome_modified:
      case aos_started:
      case aos_stopped:
      case aos_configured:
      case aos_reset:
      case rsc_opened:
      case rsc_closed:
      case rsc_opened_timeout:
      case rsc_closed_timeout:
      case rsc_remote_login:
      case communication_certificate_imported:
      case communication_certificate_selfSigned:
      case zhyperlink_modified:
      case gui_suggestions_modified:
        return LocationType.storagesystem;
      case node_state_changed:
      case node_code_level_updated:
      case node_replaced:
        return LocationType.node;
      case hmc_state_changed:
      case hmc_code_level_updated:
      case hmc_vpn_state_modified:
      case hmc_ssh_command_line_access_modified:
      case hmc_service_management_console_access_modified:
      case hmc_modem_access_modified:
      case hmc_replaced:
      case cim_agent_enabled:
      case cim_agent_disabled:
      case hmc_network_modified:
        return LocationType.hmc;
      case hmc_call_home_complete:
      case hmc_customer_notification:
        return LocationType.hmcDomain;
      case io_port_topology_modified:
      case io_port_state_changed:
      case io_port_overdriven:
      case io_port_security_modified:
        return LocationType.ioport;
      case tctcloud_iplink_degraded:
      case tctcloud_iplink_disconnected:
      case tctcloud_iplink_restored:
        return LocationType.cloud;
      case drive_state_changed:
      case drive_replaced:
        return LocationType.drive;
      case ups_state_changed:
      case ups_replaced:
        return LocationType.ups;
      case da_card_state_changed:
      case da_card_replaced:
        return LocationType.dapair;
      case io_enclosure_state_changed:
      case io_enclosure_replaced:
        return LocationType.ioenclosure;
      case ha_card_state_changed:
      case ha_card_replaced:
        return LocationType.hacard;
      case storage_enclosure_state_changed:
      case storage_enclosure_replaced:
        return LocationType.storageenclosure;
      case key_manager_created:
      case key_manager_state_changed:
      case key_manager_deleted:
        return LocationType.encryptionpolicy;
      case performance_metrics_updated:
        return LocationType.performancemetrics;
      case event_lost:
      case event_trimmed:
      case event_trimming_pending:
        return LocationType.event;
      case flashcopy_relationship_established:
      case flashcopy_resynchronized:
      case flashcopy_reversed:
      case flashcopy_relationship_unfrozen:
      case flashcopy_relationship_completed:
      case flashcopy_relationship_state_changed:
      case flashcopy_relationship_out_of_sync_tracks_changed:
      case flashcopy_relationship_withdrawn:
      case grouped_flashcopy_relationship_established:
      case grouped_flashcopy_relationship_withdrawn:
        return LocationType.flashcopy;
      case remote_path_created:
      case remote_path_state_changed:
      case remote_path_deleted:
      case grouped_remote_path_created:
      case grouped_remote_path_deleted:
        return LocationType.remotepath;
      case remote_relationship_established:
      case remote_relationship_state_changed:
      case remote_relationship_paused:
      case remote_relationship_resumed:
      case remote_relationship_frozen:
      case remote_relationship_unfrozen:
      case remote_relationship_failover:
      case remote_relationship_failback:
      case remote_relationship_out_of_sync_tracks_changed:
      case remote_relationship_withdrawn:
      case grouped_remote_relationship_established:
      case grouped_remote_relationship_withdrawn:
        return LocationType.remoterelationship;
      case gm_session_created:
      case gm_session_deleted:
      case gm_session_member_added:
      case gm_session_member_removed:
      case gm_session_started:
      case gm_session_paused:
      case gm_session_resumed:
      case gm_session_stopped:
      case gm_session_state_changed:
      case gm_master_created:
      case gm_master_paused:
      case gm_master_resumed:
      case gm_master_rpo_time_changed:
      case gm_master_successful_cg_percentage_changed:
      case gm_master_copy_state_changed:
      case gm_master_deleted:
      case grouped_session_member_added:
      case grouped_session_member_removed:
        return LocationType.gmsession;
      case login_message_setting:
        return LocationType.login;
      case syslog_server_added:
      case syslog_server_modified:
      case syslog_server_removed:
        return LocationType.syslogServer;
      // syslog_server_certificate_updated maps to hmc, not to syslogServer like the other
      // syslog_server events.
      case syslog_server_certificate_updated:
        return LocationType.hmc;
      case custom_role_created:
      case custom_role_deleted:
        return LocationType.role;
      default:
        return LocationType.unknown;
    }
  }

  /**
   * Negative ids are never displayed. The listed types are hidden regardless of id. A null id
   * throws NullPointerException when unboxed for the comparison.
   */
  public boolean isDisplayed() {
    if (this.id < 0) {
      return false;
    }
    switch (eventType) {
      case local_authentication_policy_resynchronized:
      case io_port_overdriven:
      case performance_metrics_updated:
      case flashcopy_relationship_out_of_sync_tracks_changed:
      case remote_relationship_out_of_sync_tracks_changed:
      case gm_master_rpo_time_changed:
      case gm_master_successful_cg_percentage_changed:
      case login_message_setting:
      case unknown_event:
        return false;
      default:
        return true;
    }
  }

  /**
   * True only for the grouped_ variants listed here; the ungrouped versions of the same actions
   * return false.
   */
  public boolean isGrouped() {
    switch (eventType) {
      case grouped_volume_mapped_to_host:
      case grouped_volume_mapped_to_cluster:
      case grouped_volume_unmapped_from_host:
      case grouped_volume_unmapped_from_cluster:
      case grouped_volume_mapped_to_unmapped_host_port:
      case grouped_volume_unmapped_from_unmapped_host_port:
      case grouped_flashcopy_relationship_established:
      case grouped_flashcopy_relationship_withdrawn:
      case grouped_remote_path_created:
      case grouped_remote_path_deleted:
      case grouped_remote_relationship_established:
      case grouped_remote_relationship_withdrawn:
      case grouped_session_member_added:
      case grouped_session_member_removed:
        return true;
      default:
        return false;
    }
  }

  /**
   * Fixes which event types allow manual marking as inactive; the constructors combine it with
   * isAutoDeactivated to set modifiable.
   */
  public boolean canMarkInactive() {
    switch (eventType) {
      case array_overdriven:
      case backup_volume_created:
      case backup_volume_deleted:
      case backup_volume_expansion_started:
      case backup_volume_expansion_finished:
      case backup_volume_migration_started:
      case backup_volume_state_changed:
      case backup_volume_state_exhausted:
      case backup_volume_state_rolloff:
      case backup_volume_state_full:
      case sgc_pool_capacity_status_changed:
      case backup_volume_capacity_migration_or_redistribution_finished:
      case volume_lun_mapping_modified:
      case hmc_customer_notification:
      case event_lost:
      case event_trimmed:
      case event_trimming_pending:
        return true;
      default:
        return false;
    }
  }

  public boolean isModifiable() {
    return modifiable;
  }

  @Override
  public String toString() {
    // Timestamp uses the short session format, so it prints empty outside a UserSession;
    // parameters appear through their own toString, not getParameterText.
    StringBuffer buffer = new StringBuffer("{");
    buffer.append("id = " + this.id + ", ");
    buffer.append("type = " + this.eventType + ", ");
    buffer.append("severity = " + this.severity + ", ");
    buffer.append("timeStamp = " + toDojoDate(this.eventTimeStamp, "short") + ", ");
    buffer.append("locationType = " + this.locationType + ", ");
    buffer.append("location = " + this.eventLocationID + ", ");
    // The parameters block is written only when the array is non-null and non-empty.
    if (this.parameters != null && this.parameters.length > 0) {
      buffer.append("parameters = {");
      for (int i = 0; i < this.parameters.length; i++) {
        buffer.append(this.parameters[i]);
        if (i < this.parameters.length - 1) {
          buffer.append(",");
        }
      }
      buffer.append("}");
    }
    buffer.append("isAutoDeactivated = " + this.isAutoDeactivated + ", ");
    buffer.append("modifiable = " + this.modifiable + " ");
    buffer.append("}");
    return buffer.toString();
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Severity getSeverity() {
    return severity;
  }

  public void setSeverity(Severity severity) {
    this.severity = severity;
  }

  public SystemEventType getEventType() {
    return eventType;
  }

  public void setEventType(SystemEventType eventType) {
    this.eventType = eventType;
  }

  /**
   * Uses the enum's string form, giving keys such as "systemevent.volume_created"; the ".desc",
   * ".longDesc" and ".fixProcedure" keys extend this prefix.
   */
  private String getTypeTextKey() {
    return "systemevent." + eventType;
  }

  /**
   * Message placeholders refer to parameters by position: parameter i fills insert i.
   */
  public String getTypeText(Locale locale) {
    return GemBundles.getStringWithDefault(GemBundles.Monitor, locale, getTypeTextKey(), "-",
        getInsertFields(locale));
  }

  public String getType() {
    return getTypeText(UserSession.getEffectiveLocale());
  }

  /**
   * Puts eventLocationID at index 0 and shifts the parameters by one, so in location messages
   * parameter i fills insert i+1, unlike the type and description messages. Raw parameter objects
   * are passed here, not their getParameterText strings.
   */
  public String getLocationText(Locale locale) {
    Object[] locationPara;
    if (this.parameters != null) {
      locationPara = new Object[this.parameters.length + 1];
      locationPara[0] = this.eventLocationID;
      System.arraycopy(this.parameters, 0, locationPara, 1, this.parameters.length);
    } else {
      locationPara = new Object[] {this.eventLocationID};
    }

    // Example: locationType volume looks up "event.location.volume" and falls back to "-" when the
    // key is absent.
    return GemBundles.getStringWithDefault(GemBundles.Monitor, locale,
        "event.location." + locationType, "-", locationPara);
  }

  /**
   * Computed from the effective session locale on every call; nothing is cached in the location
   * field.
   */
  public String getLocation() {
    return getLocationText(UserSession.getEffectiveLocale());
  }

  public long getEventTimeStamp() {
    return eventTimeStamp;
  }

  /**
   * Recomputed on each call with the short format, so the same event can render differently for
   * sessions with different offsets.
   */
  public String getTimeStamp() {
    return toDojoDate(eventTimeStamp, "short");
  }

  public String getDescriptionText(Locale locale) {
    String desTextKey = getTypeTextKey() + ".desc";
    return GemBundles.getStringWithDefault(GemBundles.Monitor, locale, desTextKey, "-",
        getInsertFields(locale));
  }

  public String getDescription() {
    return getDescriptionText(UserSession.getEffectiveLocale());
  }

  public String getLongDescriptionText(Locale locale) {
    String longDesText = getTypeTextKey() + ".longDesc";
    return GemBundles.getStringWithDefault(GemBundles.Monitor, locale, longDesText, "-",
        getInsertFields(locale));
  }

  public String getLongDescription() {
    return getLongDescriptionText(UserSession.getEffectiveLocale());
  }

  public NISystemEventID getNISystemEventID() {
    return new NISystemEventID(this.id);
  }

  public boolean isAutoDeactivated() {
    return isAutoDeactivated;
  }

  public void setAutoDeactivated(boolean isAutoDeactivated) {
    this.isAutoDeactivated = isAutoDeactivated;
  }

  public Object[] getParameters() {
    return parameters;
  }

  public void setParameters(Object[] parameters) {
    this.parameters = parameters;
  }

  // simple name of the event class, taken after the last '$' of nested class names
  public static String getSystemEventName(NISystemEvent niEvent) {
    // A null niEvent throws here. When the event class is null the result is "UNKNOWN"; a class
    // name without '$' is returned in full with its package, for example "a.b.C".
    Class<?> eventItfc = niEvent.getEventClass();
    String systemEventName = null;
    if (eventItfc != null) {
      systemEventName = eventItfc.getName();
    }
    // For "a.b.Outer$Inner" this keeps "Inner"; the lastIndexOf call means the deepest nesting
    // level wins.
    if (systemEventName != null && systemEventName.lastIndexOf('$') >= 0) {
      systemEventName = systemEventName.substring(systemEventName.lastIndexOf('$') + 1);
    }
    if (systemEventName == null) {
      systemEventName = "UNKNOWN";
    }
    return systemEventName;
  }

  /**
   * A parameter type can implement this to supply its own locale-specific text; getParameterText
   * calls it unless the value is a String, Integer or Enum, which are checked first.
   */
  public static interface TextualizableSEParameter {
    public String textualize(Locale locale);
  }
}
