package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.table.ITableFilter;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.gui.IBaseTableColumn;

import java.util.Locale;

/**
 * IEssTableColumn Interface.<br>
 * <br>
 */
public interface IEssTableColumn extends IBaseTableColumn {
	
	/**
	 * Gets the filter for this column.
	 * @param locale The locale
	 * @return ITableFilter The filter
	 */
	ITableFilter getFilter(Locale locale);
   
	/**
	 * Gets the filter for this column.
	 * @param resource The ConsoleResource 
	 * @return ITableFilter The filter
	 */
	ITableFilter getFilter(ConsoleResource resource);
}
