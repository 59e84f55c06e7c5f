/*
 * Defines resource keys for console labels, each formed from the private prefix CML_ and a name.
 * The keys cover table headings and refresh text, numeric filter labels, status labels for table
 * rows, RAID type labels, dialog button captions, and messages about loading a page and
 * transferring configuration. Every key joins two compile-time constants, so the compiler folds
 * each one into a single constant string.
 */
package com.ibm.storage.console.ess.constants;

public class EssConsoleLabelConstants {
	/**
	 * Private, so only this class builds keys with it; it matches
	 * EssConsoleConstants.LABEL_PREFIX.
	 */
	private static final String	CML	= "CML_";

	/**
	 * Each key is CML plus its own field name, so this one is CML_TABLE_MAIN_COLUMN_NAME_SELECT.
	 */
	public static final String TABLE_MAIN_COLUMN_NAME_SELECT = CML + "TABLE_MAIN_COLUMN_NAME_SELECT";
	public static final String TABLE_COLUMN_ATTRIBUTE = CML + "TABLE_COLUMN_ATTRIBUTE";
	public static final String TABLE_COLUMN_VALUE = CML + "TABLE_COLUMN_VALUE";
	public static final String TXT_REFRESH_BUTTON = CML + "TXT_REFRESH_BUTTON";
	public static final String LABEL_REFRESH_DATETIME = CML + "LABEL_REFRESH_DATETIME";

	public static final String NUMERIC_FILTER_CONDITION_LABEL = CML + "NUMERIC_FILTER_CONDITION_LABEL";
	public static final String NUMERIC_FILTER_VALUE_LABEL = CML + "NUMERIC_FILTER_VALUE_LABEL";
	/**
	 * Status keys all share the start CML_ESS_TABLE_STATUS_ followed by a state name, for example
	 * CML_ESS_TABLE_STATUS_NORMAL.
	 */
	public static final String ESS_TABLE_STATUS_NORMAL = CML + "ESS_TABLE_STATUS_NORMAL";
	public static final String ESS_TABLE_STATUS_CONFIGURING = CML + "ESS_TABLE_STATUS_CONFIGURING";
	public static final String ESS_TABLE_STATUS_WARNING = CML + "ESS_TABLE_STATUS_WARNING";
	public static final String ESS_TABLE_STATUS_FAILED = CML + "ESS_TABLE_STATUS_FAILED";
	public static final String ESS_TABLE_STATUS_INACCESSIBLE = CML + "ESS_TABLE_STATUS_INACCESSIBLE";
	public static final String ESS_TABLE_STATUS_POWERED_OFF = CML + "ESS_TABLE_STATUS_POWERED_OFF";
	public static final String ESS_TABLE_STATUS_CONNECTED = CML + "ESS_TABLE_STATUS_CONNECTED";
	public static final String ESS_TABLE_STATUS_UNAVAILABLE = CML + "ESS_TABLE_STATUS_UNAVAILABLE";
	public static final String ESS_TABLE_STATUS_DISCOVERY = CML + "ESS_TABLE_STATUS_DISCOVERY";
	public static final String ESS_TABLE_STATUS_LOGIN_ERROR = CML + "ESS_TABLE_STATUS_LOGIN_ERROR";
	public static final String ESS_TABLE_STATUS_UNAUTHORIZED = CML + "ESS_TABLE_STATUS_UNAUTHORIZED";
	public static final String ESS_TABLE_STATUS_DEGRADED = CML + "ESS_TABLE_STATUS_DEGRADED";
	public static final String ESS_TABLE_STATUS_READONLY = CML + "ESS_TABLE_STATUS_READONLY";
	public static final String ESS_TABLE_STATUS_REPAIRING = CML + "ESS_TABLE_STATUS_REPAIRING";
	public static final String ESS_TABLE_STATUS_ERROR = CML + "ESS_TABLE_STATUS_ERROR";
	public static final String ESS_TABLE_STATUS_UNDEFINED = CML + "ESS_TABLE_STATUS_UNDEFINED";
	public static final String ESS_TABLE_STATUS_DEFAULT = CML + "ESS_TABLE_STATUS_DEFAULT";
	public static final String ESS_TABLE_STATUS_ALERT = CML + "ESS_TABLE_STATUS_ALERT";
	/**
	 * The copy status keys keep the same status start, with FLC_ placed before the state name.
	 */
	public static final String ESS_TABLE_STATUS_FLC_COPY_COMPLETE = CML + "ESS_TABLE_STATUS_FLC_COPY_COMPLETE";
	public static final String ESS_TABLE_STATUS_FLC_BACKGROUND_COPY_RUNNING = CML + "ESS_TABLE_STATUS_FLC_BACKGROUND_COPY_RUNNING";
	public static final String ESS_TABLE_STATUS_FLC_OOS_TRACKS = CML + "ESS_TABLE_STATUS_FLC_OOS_TRACKS";

	/**
	 * Unlike the other keys, these drop the COMMON_LABEL_ part of the field name, so this one is
	 * CML_RAID_5 rather than CML_COMMON_LABEL_RAID_5.
	 */
	public static final String COMMON_LABEL_RAID_5 = CML + "RAID_5";
	public static final String COMMON_LABEL_RAID_10 = CML + "RAID_10";
	public static final String COMMON_LABEL_RAID_MIXED = CML + "RAID_MIXED";
	public static final String COMMON_LABEL_NOT_SPECIFIED = CML + "NOT_SPECIFIED";

	/**
	 * Button caption keys, each CML_ plus the field name, for example CML_TEXT_OK.
	 */
	public final static String TEXT_OK = CML + "TEXT_OK";
	public final static String TEXT_CANCEL = CML + "TEXT_CANCEL";
	public final static String TEXT_APPLY = CML + "TEXT_APPLY";

	/**
	 * Keys for a failed page load and for the progress and outcome of a configuration transfer.
	 */
	public final static String FAILED_TO_LOAD_ESS_PAGE = CML + "FAILED_TO_LOAD_ESS_PAGE";
	public final static String STORAGE_IMAGE_APPLY_TRANSFERING_CONFIG = CML + "STORAGE_IMAGE_APPLY_TRANSFERING_CONFIG";
	public final static String CONFIG_TRANSFER_LRT_STATUS_FAILURE = CML + "CONFIG_TRANSFER_LRT_STATUS_FAILURE";
	public final static String CONFIG_TRANSFER_LRT_STATUS_INTERRUPTED = CML + "CONFIG_TRANSFER_LRT_STATUS_INTERRUPTED";
	public final static String CONFIG_TRANSFER_LRT_STATUS_SUCCESS = CML + "CONFIG_TRANSFER_LRT_STATUS_SUCCESS";
}
