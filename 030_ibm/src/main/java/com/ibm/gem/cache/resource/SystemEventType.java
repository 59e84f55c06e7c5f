/*
 * Enumerates the kinds of system event the cache can report, one constant per kind, grouped by
 * comments into areas such as arrays, pools, volumes, hosts, users, hardware, encryption, copy
 * services and syslog servers. The constants carry no fields or methods, so a constant is the
 * whole identity of an event kind. unknown_event is declared first and so has ordinal 0.
 */
package com.ibm.gem.cache.resource;

/**
 * Declaration order fixes ordinal(), compareTo and the iteration order of EnumSet and EnumMap, so
 * inserting a constant anywhere but the end shifts every later ordinal. name() and valueOf use
 * these exact spellings, mixed case included, so renaming a constant changes any stored text or
 * lookup keyed on it.
 */
public enum SystemEventType {
	unknown_event, // Place any eventNames from NI which are yet to be
					// mapped to an event here.
	login_message_setting,
	/* Arrays */
	array_installed, array_removed, array_configured, array_configured_singleSpare, array_assigned, array_state_changed, array_overdriven,
	
	/* Pools */
	pool_created, pool_deleted, pool_merged, pool_renamed, pool_tse_repository_added, pool_tse_repository_removed, pool_ese_repository_added,
	/**
	 * Pool events repeat one set of changes for the pool and for its tse and ese repositories:
	 * overprovisioned capacity status and threshold modification, plus resizing for ese.
	 */
	pool_ese_repository_removed, pool_ese_repository_resized, pool_overprovisioned_capacity_status_changed, pool_overprovisioned_tse_repository_capacity_status_changed,
	pool_overprovisioned_ese_repository_capacity_status_changed, pool_capacity_limit_modified, pool_threshold_modified, pool_tse_repository_threshold_modified, 
	pool_ese_repository_threshold_modified, pool_easy_tier_enabled, pool_easy_tier_disabled,
	
	/* Volumes */
    volume_created, volume_deleted, alias_created_for_base_volume, alias_removed_for_base_volume, volume_renamed, volume_expanded, volume_state_changed,
    volume_redistribute_started, volume_reinitialize_started, volume_reinitialize_complete, volume_migration_started, volume_capacity_migration_or_redistribution_finished,
    /**
     * Mapping events exist for single and grouped volumes alike, each mapped to or unmapped from a
     * host, a cluster or an unmapped host port, with san_boot variants for hosts only.
     */
    volume_volser_changed, volume_type_modified, volume_resource_scope_modified, volume_performance_policy_modified, volume_mapped_to_cluster, grouped_volume_mapped_to_host,
    grouped_volume_mapped_to_cluster, volume_mapped_to_host, volume_unmapped_from_cluster, grouped_volume_unmapped_from_host, grouped_volume_unmapped_from_cluster,
    volume_unmapped_from_host, san_boot_volume_mapped_to_host, san_boot_volume_unmapped_from_host, grouped_volume_mapped_to_unmapped_host_port,
    volume_mapped_to_unmapped_host_port, grouped_volume_unmapped_from_unmapped_host_port, volume_unmapped_from_unmapped_host_port, volume_lun_mapping_modified,
    
	/* Backup Volumes */
    backup_volume_created, backup_volume_deleted, backup_volume_expansion_started, backup_volume_expansion_finished, backup_volume_migration_started, 
    /**
     * Besides the generic backup_volume_state_changed, the full, rolloff and exhausted states have
     * their own constants, and sgc_pool_capacity_status_changed sits in this group.
     */
    backup_volume_state_changed, backup_volume_state_full, backup_volume_state_rolloff, backup_volume_state_exhausted, sgc_pool_capacity_status_changed,
    backup_volume_capacity_migration_or_redistribution_finished,
    
	/* LSS */
    lss_created, lss_ssid_modified, lss_deleted, lss_copy_services_attributes_modified, lss_resource_scope_modified,	
	
	/* Clusters */
    cluster_created, cluster_state_changed, cluster_renamed, cluster_deleted,
    
	/* Hosts */
    host_created, host_state_changed, host_renamed, host_deleted, host_assigned_to_cluster, host_unassigned_from_cluster, host_io_port_mask_modified,
    /**
     * Unassigned host ports have their own lifecycle constants, created, modified, deleted and
     * assigned to a host, apart from ports already tied to a host.
     */
    host_port_assigned_to_host, host_port_unassigned_from_host, host_port_state_changed, unassigned_host_port_assigned_to_host, 
    unassigned_host_port_created, unassigned_host_port_modified, unassigned_host_port_deleted,
    
	/* Resource Settings */
    resource_scope_created, resource_scope_copy_services_enablement_modified, resource_scope_copy_services_enablement_modified_empty_global,
    /**
     * Copy services enablement changes on a resource scope have four variants: plain, and suffixed
     * empty_global, empty_passthru and empty_global_passthru.
     */
    resource_scope_copy_services_enablement_modified_empty_passthru, resource_scope_copy_services_enablement_modified_empty_global_passthru,
    resource_scope_global_mirror_settings_modified, resource_scope_deleted,
    
	/* User Accounts */
    user_created, user_deleted, user_logged_in, user_logged_out, user_password_expired, user_login_failed, user_login_failed_and_locked, user_role_modified, 
    /**
     * Login failures come in two constants, plain failure and failure that also locks the user,
     * besides the separate user_locked.
     */
    user_resource_scope_modified, user_password_modified, user_locked, user_unlocked, user_disconnected,
    
	/* Authentication */
    remote_authentication_policy_created, remote_authentication_policy_created_no_url, remote_authentication_policy_created_one_url,
    /**
     * Remote policy creation has three variants: unsuffixed, no_url and one_url.
     */
    authentication_policy_tested, authentication_policy_activated, remote_authentication_policy_settings_modified, authentication_policy_renamed, remote_authentication_policy_deleted,
    /**
     * Mapping events cover each combination of added or removed, external group or external user,
     * and role or scope, eight constants in all.
     */
    local_authentication_policy_password_settings_modified, remote_authentication_policy_mapping_added_extgroup_to_role, remote_authentication_policy_mapping_added_extuser_to_role,
    remote_authentication_policy_mapping_added_extgroup_to_scope, remote_authentication_policy_mapping_added_extuser_to_scope, remote_authentication_policy_mapping_removed_extgroup_to_role,
    remote_authentication_policy_mapping_removed_extuser_to_role, remote_authentication_policy_mapping_removed_extgroup_to_scope, remote_authentication_policy_mapping_removed_extuser_to_scope,
    local_authentication_policy_reset, local_authentication_policy_resynchronized, authentication_policy_state_changed, remote_authentication_localAdmin_changed,
    
	/* Storage System Settings */
    storage_system_renamed, storage_system_state_changed, power_control_mode_modified, essnet_copy_services_settings_modified,
    ibm_i_serial_number_modified, easy_tier_mode_modified, io_priority_manager_mode_modified,
    
	/* Software */
    software_pid_installed, software_pid_removed, software_pid_to_expire, software_pid_has_expired, licensed_feature_key_applied, licensed_feature_key_applied_by_capacity,
    
    /* Storage System State */
    warmstart, quickstart,
    
	/* Node */
    node_state_changed, node_code_level_updated, node_replaced,
    
	/* HMC */
    hmc_state_changed, hmc_code_level_updated, hmc_vpn_state_modified, hmc_ssh_command_line_access_modified, hmc_service_management_console_access_modified, 
    hmc_modem_access_modified, hmc_replaced, hmc_call_home_complete, hmc_customer_notification,
    
	/* IO Ports */
    io_port_topology_modified, io_port_state_changed, io_port_overdriven, io_port_security_modified,
    
	/* Hardware */
    storage_enclosure_state_changed, storage_enclosure_replaced, drive_state_changed, drive_replaced, ha_card_state_changed, ha_card_replaced, ups_state_changed, ups_replaced,
    /**
     * Most hardware kinds pair a state change with a replacement; pciepcn_card and zhperlink_port
     * have only a state change.
     */
    da_card_state_changed, da_card_replaced, io_enclosure_state_changed, io_enclosure_replaced, pciepcn_card_state_changed, zhperlink_port_state_changed,
    
    /* Encryption */
    encryption_policy_key_labels_modified, key_manager_created, key_manager_state_changed, key_manager_deleted, recovery_key_state_changed,
    /**
     * Key group enabling has one constant per method, ipp and kmip, and a single constant for the
     * opposite change.
     */
    key_group_enabled_ipp, key_group_enabled_kmip, key_group_diabled, encryption_certificate_updated, encryption_certificate_about_to_expire,
    encryption_certificate_expired, tctcloud_iplink_degraded, tctcloud_iplink_disconnected, tctcloud_iplink_restored,
    
    /* Performance */
    performance_metrics_updated,
    
    /* Events */
    event_lost, event_trimmed, event_trimming_pending,

	/* Copy Services */
	flashcopy_relationship_established, flashcopy_resynchronized, flashcopy_reversed, flashcopy_relationship_unfrozen, flashcopy_relationship_completed, flashcopy_relationship_state_changed,
	/**
	 * Grouped variants exist only for establish and withdraw of flashcopy and remote relationships
	 * and for create and delete of remote paths.
	 */
	flashcopy_relationship_out_of_sync_tracks_changed, flashcopy_relationship_withdrawn, grouped_flashcopy_relationship_established,	grouped_flashcopy_relationship_withdrawn,
    remote_path_created, remote_path_state_changed, remote_path_deleted, grouped_remote_path_created, grouped_remote_path_deleted,
    remote_relationship_established, remote_relationship_state_changed, remote_relationship_paused, remote_relationship_resumed, remote_relationship_frozen,
    remote_relationship_unfrozen, remote_relationship_failover, remote_relationship_failback, remote_relationship_out_of_sync_tracks_changed, remote_relationship_withdrawn,
    grouped_remote_relationship_established, grouped_remote_relationship_withdrawn,
	/**
	 * gm events split into session constants, LSS and volume membership constants and gm_master
	 * constants, with grouped_session_member_added and grouped_session_member_removed closing the
	 * group.
	 */
	gm_session_created, lss_assigned_to_gm_session, lss_unassigned_from_gm_session, volume_assigned_to_gm_session, volume_unassigned_to_gm_session, volume_gm_session_status_changed,
	gm_session_deleted, gm_session_member_added, gm_session_member_removed, gm_session_started, gm_session_paused, gm_session_resumed, gm_session_stopped, gm_session_state_changed,
	gm_master_created, gm_master_paused, gm_master_resumed, gm_master_rpo_time_changed, gm_master_successful_cg_percentage_changed, gm_master_copy_state_changed, gm_master_deleted,
	grouped_session_member_added, grouped_session_member_removed,
	
	/* CIM Agent */
	cim_agent_enabled, cim_agent_disabled,

	/* Syslog Servers */
	syslog_server_added, syslog_server_modified, syslog_server_removed,

	/* Syslog Server Certificate */
	syslog_server_certificate_updated,

	/* Call Home */
	callHome_enabled, callHome_disabled, callHome_modified,

	/* AOS */
	aos_started, aos_stopped, aos_configured, aos_reset,

	/* RSC */
	rsc_opened,  rsc_closed, rsc_opened_timeout, rsc_closed_timeout, rsc_remote_login,

	/* HMC Network */
	hmc_network_modified,

	/* Communication Certificate */
	communication_certificate_imported, communication_certificate_selfSigned,

	/* zHyperlink */
	zhyperlink_modified,
    
    /* GEM - Custom Role */
	custom_role_created, custom_role_deleted,

    /* GEM -  GUI suggestions */
	gui_suggestions_modified,

    /* GEM -  Feedback submitted */
	feedback_submmited
}
