package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.table.ITableFilter;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.gui.BaseTableColumn;

import java.util.Locale;
import java.util.Vector;

/**
 * ESS table column metadata
 */
public class EssTableColumn extends BaseTableColumn implements IEssTableColumn {
	/**
	 * This filterType value selects the copy-status list in getFilter(ConsoleResource). Any other
	 * value, including the default -1, selects the general status list.
	 */
	public static final int FLC_FILTER_ITEMS = 0;

	private int filterType = -1;

	/**
	 * Type 0 is used as the default column type.
	 */
	public EssTableColumn(String name) {
		this(name, 0, false);
	}

	public EssTableColumn(String name, boolean fileusesHrefTarget) {
		// by default, columns are String
		this(name, 0, fileusesHrefTarget);
	}

	public EssTableColumn(String name, int type) {
		this(name, type, false);
	}

	public EssTableColumn(String name, int type, boolean fileusesHrefTarget) {
		super(name, type, fileusesHrefTarget);
	}

	public EssTableColumn(String name, int type, boolean fileusesHrefTarget, int filterItemsType) {
		super(name, type, fileusesHrefTarget);
		filterType = filterItemsType;
	}

	/**
	 * Returns a table filter based on the column data type.
	 * 
	 * @param locale
	 *            Client locale.
	 * @see com.ibm.storage.console.gui.BaseTableColumn#getFilter(Locale)
	 */
	public ITableFilter getFilter(Locale locale) {
		// Type 1 gets a numeric filter and type 4 a select filter over the column's selections.
		// Anything else, including type 5, gets a string filter.
		ITableFilter colfilter = null;
		switch (getType()) {
		case DATA_TYPE_NUMBER: { // number column
			colfilter = new EssTableCellNumericFilter(locale);
			break;
		}
		case DATA_TYPE_SELECTION: { // selection column
			colfilter = new EssTableCellSelectFilter();
			((EssTableCellSelectFilter) colfilter).setSelectionList(getSelections());
			break;
		}
		default: {
			colfilter = new EssTableCellStringFilter();
			break;
		}

		}
		return colfilter;
	}

	/**
	 * Returns a table filter based on the column data type.
	 * 
	 * @param consoleResource
	 *            Console resource
	 * @see com.ibm.storage.console.gui.BaseTableColumn#getFilter(Locale)
	 */
	public ITableFilter getFilter(ConsoleResource consoleResource) {
		ITableFilter colfilter = null;
		switch (getType()) {
		case DATA_TYPE_NUMBER: { // number column
			// Unlike getFilter(Locale), this numeric filter also receives the console resource.
			colfilter = new EssTableCellNumericFilter(consoleResource.getLocale());
			((EssTableCellNumericFilter) colfilter).setConsoleResource(consoleResource);
			break;
		}
		// Type 5 replaces the column's selections with localized status labels on every call. It
		// then falls into case DATA_TYPE_SELECTION to build the select filter.
		case DATA_TYPE_STATUS: { // status selections used for filtering only
			Vector selections = new Vector();
			if (filterType == FLC_FILTER_ITEMS) {
				selections.add(consoleResource.getString("CML_ESS_TABLE_STATUS_FLC_COPY_COMPLETE"));
				selections.add(consoleResource.getString("CML_ESS_TABLE_STATUS_FLC_BACKGROUND_COPY_RUNNING"));
				selections.add(consoleResource.getString("CML_ESS_TABLE_STATUS_FLC_OOS_TRACKS"));
			} else {
				selections.add(consoleResource.getString("CML_ESS_TABLE_STATUS_NORMAL"));
				selections.add(consoleResource.getString("CML_ESS_TABLE_STATUS_WARNING"));
				selections.add(consoleResource.getString("CML_ESS_TABLE_STATUS_FAILED"));
				selections.add(consoleResource.getString("CML_ESS_TABLE_STATUS_INACCESSIBLE"));
				selections.add(consoleResource.getString("CML_ESS_TABLE_STATUS_POWERED_OFF"));
			}
			// Must come before case DATA_TYPE_SELECTION, because that case reads getSelections.
			setSelections(selections);
			// falls through to build the select filter from these selections
		}
		case DATA_TYPE_SELECTION: { // selection column
			colfilter = new EssTableCellSelectFilter();
			((EssTableCellSelectFilter) colfilter).setSelectionList(getSelections());
			break;
		}
		default: {
			colfilter = new EssTableCellStringFilter();
			break;
		}

		}
		return colfilter;
	}
}
