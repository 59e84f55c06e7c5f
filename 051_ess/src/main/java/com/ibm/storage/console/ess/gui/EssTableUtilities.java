package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Comparator;
import java.util.Vector;

/**
 * EssTable utility class.<br>
 * <br>
 */
public class EssTableUtilities {
	/**
	 * Constructs an <code>EssTableUtilities</code>.
	 * 
	 */
	private EssTableUtilities() {
	}
	
	/**
	 * Sets the comparators on the table.
	 * @param table The table
	 * @param comparatorsVector Vector of Comparators
	 * @throws ConsoleException an exception has occurred
	 */
	public static void setComparators(EssTable table, Vector comparatorsVector) throws ConsoleException {
		// Comparators are paired with model columns by position, but each one is applied at the
		// index the column model gives for that column's header, so the two orders may differ.
		Vector columns = ((IEssTableModel) table.getModel()).getColumns();
		
		// Exactly one comparator per model column is required; a size mismatch is reported as a
		// fatal error.
		if (columns.size() != comparatorsVector.size()) {
			LogUtilities.throwError("EssTableUtilities", "ERROR:setComparators():different Vector sizes", new ConsoleException(
					ConsoleConstants.FATAL_ERROR));
		}
		
		for (int colIndex = 0; colIndex < columns.size(); colIndex++) {
			IEssTableColumn column = (IEssTableColumn) columns.elementAt(colIndex);
			int colNum = table.getColumnModel().getColumnIndex(column.getHeader());
			table.setComparatorForColumn((Comparator) comparatorsVector.elementAt(colIndex), colNum);
		}
	}
	
	/**
	 * Gets a Vector of comparators
	 * @param table The table
	 * @return comparatorVector Vector of Comparators
	 * @throws ConsoleException an exception has occurred
	 */
	public static Vector getComparators(EssTable table) throws ConsoleException {
      // The result follows the order of the model's column vector, which is the order
      // setComparators expects.
      Vector comparatorList = new Vector();
      
      if (null == table) {
         LogUtilities.throwError("EssTableUtilities", "ERROR:getComparators():null parameter", new ConsoleException(
					ConsoleConstants.FATAL_ERROR));   
		}
		
		Vector columns = ((IEssTableModel) table.getModel()).getColumns();
		for (int colIndex = 0; colIndex < columns.size(); colIndex++) {
			IEssTableColumn column = (IEssTableColumn) columns.elementAt(colIndex);
			int colNum = table.getColumnModel().getColumnIndex(column.getHeader());
			comparatorList.add(table.getComparatorForColumn(colNum));
		}
		
		return comparatorList;
   }
   
	/**
	 * Resets the comparators on the table.
	 * @param table The table
	 * @throws ConsoleException an exception has occurred
	 */
	public static void setComparatorsToNull(EssTable table) throws ConsoleException {
      // Reusing the current list gives a vector of exactly the right length, so the size check in
      // setComparators passes.
      Vector comparatorsVector = getComparators(table);
      for (int counter = 0; counter < comparatorsVector.size(); counter++)
      {
         comparatorsVector.setElementAt(null, counter);
      }
      setComparators(table, comparatorsVector);
   }
   
	/**
	 * Sets the comparators on the table to their default values.
	 * This method explicitly supports only <code>EssTableCellComparator</code>.
	 * @param table The table
	 * @throws ConsoleException an exception has occurred
	 */
	public static void setDefaultComparators(EssTable table) throws ConsoleException {
      if (null == table) {
         LogUtilities.throwError("EssTableUtilities", "ERROR:setDefaultComparators():null parameter", new ConsoleException(
					ConsoleConstants.FATAL_ERROR));   
		}
		
		Vector columns = ((IEssTableModel) table.getModel()).getColumns();
		for (int colIndex = 0; colIndex < columns.size(); colIndex++) {
			IEssTableColumn column = (IEssTableColumn) columns.elementAt(colIndex);
			int colNum = table.getColumnModel().getColumnIndex(column.getHeader());
			// Comparators are replaced only when feature 1 is enabled; otherwise each column keeps
			// its current comparator.
			if (table.isFeatureEnabled(1)) {
			   table.setComparatorForColumn(new EssTableCellComparator(column, table.getLocale()), colNum);
			}
		}
      
   }

	/**
	 * Hides all the columns in an EssTable
	 * @param table The table
	 * @param removeIndex should the first (index) column be removed?
	 * @throws ConsoleException an exception has occurred
	 */
	public static void hideColumns(EssTable table, boolean removeIndex) throws ConsoleException {
		// Column 0 stays visible unless removeIndex is true and a selection column exists. Without
		// a selection column, column 0 is not hidden, whatever removeIndex says.
		int startIndex = 1;
		if (null == table) {
			LogUtilities.throwError("EssTableUtilities", "ERROR:hideColumns():null parameter", new ConsoleException(ConsoleConstants.FATAL_ERROR));   
		}

		if (removeIndex && table.selectionColumnExists()) {
			startIndex = 0;
		}
		
		for (int i = startIndex; i < table.getColumnCount(); i++) {
			// The view position i is translated through the column model before the column is
			// hidden.
			table.setColumnVisible(table.getColumnModel().getColumnIndex(table.getColumn(i)), false);
		}
	}
}
