package com.ibm.storage.console.constants;

/**
 * Session property parts and values. The suffixes with a leading dot are appended to an
 * identifier, so "p1" plus DIRTY gives the property "p1.dirty". The LAUNCHED_FROM_ strings have no
 * dot because they are stored as values under the LAUNCHED_FROM suffix rather than appended.
 */
public class EssPsConstants {

	public static final String MESSAGE_PAGE_CONSOLE_RESOURCE = "MESSAGE_PAGE_CONSOLE_RESOURCE";

	public static final String MESSAGE_PAGE_HELP_ID = "MESSAGE_PAGE_HELP_ID";

	public static final String MESSAGE_PAGE_MESSAGEINFO = "message.page.messageInfo";

	public static final String MESSAGE_PAGE_PARENT = "message.page.parent";

	public static final String MESSAGE_PAGE_MODE = "message.page.mode";

	/**
	 * Caching type for requests that use realtime data.
	 */
	public static final String CACHED_DATA_REALTIME = "cached.data.realtime";

	/**
	 * Caching type for requests that use simulated data.
	 */
	public static final String CACHED_DATA_SIMULATED = "cached.data.simulated";

	/**
	 * This purpose of this string is to indicate the part of a property in the session where
	 * we will store the parent id.
	 */
	public static final String PARENT = ".parent";

	/**
	 * This purpose of this string is to indicate the part of a property in the session where
	 * we will store if a panel is dirty or not.
	 */
	public static final String DIRTY = ".dirty";

	/**
	 * This purpose of this string is to indicate the part of a property in the session where
	 * we will store if a model is up to date or not.
	 */
	public static final String UPDATE_MODEL = ".update_model";

	/**
	 * This purpose of this string is to indicate the part of a property in the session where
	 * we will store from where a page has been launched.
	 */
	public static final String LAUNCHED_FROM = ".launched_from";

	/**
	 * Indicates that a page has been launched from the portfolio.
	 */
	public static final String LAUNCHED_FROM_PORTFOLIO = "launched_from_portfolio";

	/**
	 * Indicates that a page has been launched from a panel.
	 */
	public static final String LAUNCHED_FROM_PANEL = "launched_from_panel";

}
