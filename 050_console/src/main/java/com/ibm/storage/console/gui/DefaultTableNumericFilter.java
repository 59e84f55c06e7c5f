/*
 * Filters numeric WTable columns. getDialog builds a condition combo box and a text entry.
 * handleDialog parses the entry with the locale's number format and stores it back as formatted
 * text. matches compares each cell's number against that stored value under the chosen condition.
 * The dialog widgets are fields set only by getDialog, so handleDialog needs getDialog to have run
 * first on the same instance. An entry that fails to parse clears the value and deactivates the
 * filter.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.components.table.AbstractTableFilter;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.util.Locale;
import java.util.Vector;

/**
 * This class provides the user interface and algorithm for filtering 
 * numeric columns in a WTable. Users pick a condition (greater than,
 * greater than or equal, less than, less than or equal, equal) and
 * enter a value in the locale's number format.
 */
public class DefaultTableNumericFilter extends AbstractTableFilter
{
	/**
	 * These five values are indexes into the combo box built in getDialog, in the same order as
	 * ">", ">=", "<", "<=", "=". The selected index therefore maps straight to a case in matches.
	 */
	public static final int GREATER = 0;
	public static final int GREATEREQUAL = 1;
	public static final int LESS = 2;
	public static final int LESSEQUAL = 3;
	public static final int EQUAL = 4;
	
	/**
	 * The value is kept as locale-formatted text, not as a number, so matches parses it again on
	 * every call.
	 */
	private String filterValue = null;
	private transient WComboBox conditionBox = null;
	private transient WTextEntry input = null;
	
	private int condition = GREATER;
	protected Locale m_locale = null;

    /**
     * Constructor.
     * @param loc Locale to use for this filter
     */
    public DefaultTableNumericFilter(Locale loc)
    {
    	super();
    	m_locale = loc;
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.components.table.AbstractTableFilter#getDialog(com.ibm.psw.wcl.components.table.WTable)
     */
	public WContainer getDialog(com.ibm.psw.wcl.components.table.WTable table)
	{
		SsgConsoleResource msgUtil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", m_locale);
		
		WGridLayout layout = new WGridLayout(2,2);
		WContainer dialog = new WContainer();
		Vector conditions = new Vector();
		conditions.addElement(">");
		conditions.addElement(">=");
		conditions.addElement("<");
		conditions.addElement("<=");
		conditions.addElement("=");

		input = new WTextEntry();
		if ( filterValue != null )
			input.setText( filterValue );
		
		// Appending the table's hash code gives each table's combo box its own name.
		conditionBox = new WComboBox("numberFilter_conditions"+table.hashCode(), conditions);
		// This restores the condition last accepted by handleDialog; before any accepted entry it
		// is GREATER, index 0.
		conditionBox.setSelectedIndex(condition);
		
		layout.setGap(5);
		
		layout.add(new WTextComponent(msgUtil.getMessage("WIDGET_NUMERIC_FILTER_CONDITION")));
		layout.add(new WTextComponent(msgUtil.getMessage("WIDGET_NUMERIC_FILTER_VALUE")));
		
		layout.add(conditionBox);		
		layout.add(input);
		
		dialog.add(layout);
		
		return dialog;
	}

    /**
     * Internal method.
     * @see com.ibm.psw.wcl.components.table.AbstractTableFilter#setObjectValue(java.lang.Object)
     */
	public void setObjectValue(Object newValue)
	{
		filterValue = (String)newValue;
	}

    /**
     * Internal method.
     * @see com.ibm.psw.wcl.components.table.AbstractTableFilter#getObjectValue()
     */
	public Object getObjectValue()
	{
		return filterValue;
	}

    /**
     * Internal method.
     * @see com.ibm.psw.wcl.components.table.AbstractTableFilter#getStringRepresentation()
     */
	public String getStringRepresentation()
	{
		return filterValue;
	}

    /**
     * Internal method.
     * @see com.ibm.psw.wcl.components.table.AbstractTableFilter#handleDialog(com.ibm.psw.wcl.components.table.WTable)
     */
	public void handleDialog(WTable table)
	{
	    //check the input to make sure it is a number
	    String inputstr = input.getText();
	    Number inputnum = SsgPsUtilities.getNumber(inputstr, m_locale);
	    
	    if (inputnum != null)
	    {
	        // Formatting the parsed double again stores one consistent locale form of the entry.
	        // The condition is only read from the combo box when the entry parses, so a rejected
	        // entry keeps the old condition.
	        setObjectValue(SsgPsUtilities.getNumberString(inputnum.doubleValue(), m_locale));
	        condition = conditionBox.getSelectedIndex();
	        this.setActive(true);
	    }
		else
		{
		    // With filterValue null, matches returns false for every row.
		    setObjectValue(null);
            this.setActive(false);
        }
	}

    /**
     * Internal method.
     * @see com.ibm.psw.wcl.components.table.AbstractTableFilter#matches(Object)
     */
	public boolean matches(Object matchTest)
	{
		boolean matches = false;
		if(null != matchTest && null != filterValue)
	    {
	        // Cells must be Number instances, or the cast throws ClassCastException. Both sides
	        // compare as doubles, so EQUAL matches a cell of 2 against an entry of 2.0.
	        double a = ((Number) matchTest).doubleValue();
	        Number fnum = SsgPsUtilities.getNumber(filterValue, m_locale);
	        // A stored value that no longer parses in this locale matches nothing.
	        if (fnum == null)
	            return false;
	        
	        double b = fnum.doubleValue();
			switch(condition)
			{
				case GREATER:
					matches = a > b;
					break;
				case GREATEREQUAL:
					matches = a >= b;
					break;
				case LESS:
					matches = a < b; 
					break;
				case LESSEQUAL:
					matches = a <= b;
					break;
				case EQUAL:
					matches = a == b;
					break;
			}
		}
		return matches;
	}	

}
