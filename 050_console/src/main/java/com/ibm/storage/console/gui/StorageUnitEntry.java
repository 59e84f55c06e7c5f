/*
 * Pairs a numeric text entry with a units combo box so that a capacity can be entered as a whole
 * number of MB, GB, TB or PB. getCurrentValue parses the text as a BigInteger and scales it from
 * the selected unit to the requested one by powers of 1000. The public setCurrentUnits first
 * converts the typed value and then selects the new unit. setValue writes the text and selects the
 * unit without converting. The combo index must stay equal to the UNITS_ constants, so the four
 * messages must be added in that order.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Vector;

/**
 * GUI component that can be used to specify a storage quantity such as "2 TB". 
 */
public class StorageUnitEntry extends WContainer
{

	/**
	 * Constants for unit types.  These are the indexes of the units in the combo box, which
	 * is filled in the order COMMON_CAPACITY_SHORT_MB, _GB, _TB, _PB.
	 */
	public static final int UNITS_MB = 0;
	public static final int UNITS_GB = 1;
	public static final int UNITS_TB = 2;
	public static final int UNITS_PB = 3;
	private static final int UNITS_LAST_SELECTABLE = UNITS_PB;

	/**
	 * Constants for units (not selectable in the combo box)
	 */
	public static final int UNITS_BYTES = 100;
	public static final int UNITS_KB = 101;

	public StorageUnitEntry(String name, String label, Locale locale)
    {
        m_consoleResource = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources", locale);

		WBoxLayout layout = new WBoxLayout("horizontal");
        
        m_value = SsgPsUtilities.createRTextEntry(name + "_StorageUnitEntry_value", label,
        	    -1, false);
        m_value.setSize(8);

        Vector model = new Vector();
        model.add(m_consoleResource.getMessage("COMMON_CAPACITY_SHORT_MB"));
        model.add(m_consoleResource.getMessage("COMMON_CAPACITY_SHORT_GB"));
        model.add(m_consoleResource.getMessage("COMMON_CAPACITY_SHORT_TB"));
        model.add(m_consoleResource.getMessage("COMMON_CAPACITY_SHORT_PB"));
        m_units = new WComboBox(name + "_StorageUnitEntry_units", model);
        m_units.setStyleInfo(SsgPsUtilities.getComboBoxStyle());

		layout.add(m_value);
		layout.add(m_units);
		layout.setAlignment(m_units, "bottom");
		
		//
		//	Layout complete.
		//
		add(layout);
	}
	
    /**
     * Converts the text into the new units. For example, "2" with GB selected becomes "2000" with
     * MB selected. When the text is empty, the selection is left as it was. Passing bytes or KB
     * converts the value but then fails the range check in the private overload.
     */
    public void setCurrentUnits(int units)
    {
        setCurrentUnits(units, true);
    }

	public int getCurrentUnits()
    {
		// The index is read directly as a UNITS_ constant, which holds only because of the order
		// in which the combo model is filled.
		return m_units.getSelectedIndex();
	}
	
	/**
	 * Parsing throws NumberFormatException for text such as "1.5". Converting to a larger unit
	 * truncates, so 1500 with MB selected gives 1 when GB is requested.
	 */
	public BigInteger getCurrentValue(int requestedUnits) throws NumberFormatException
	{
		if (m_value.getText() == null || m_value.getText().equals("")) return null;
		
		BigInteger value = new BigInteger(m_value.getText());
		
		int currentUnits = getCurrentUnits();
		
		switch(requestedUnits)
		{
		case UNITS_MB:
			switch(currentUnits)
			{
			case UNITS_MB:
				return value;
			case UNITS_GB:
				return value.multiply(new BigInteger("1000"));
			case UNITS_TB:
				return value.multiply(new BigInteger("1000000"));
			case UNITS_PB:
				return value.multiply(new BigInteger("1000000000"));
			}
			break;
		case UNITS_GB:
			switch(currentUnits)
			{
			case UNITS_MB:
				return value.divide(new BigInteger("1000"));
			case UNITS_GB:
				return value;
			case UNITS_TB:
				return value.multiply(new BigInteger("1000"));
			case UNITS_PB:
				return value.multiply(new BigInteger("1000000"));
			}
			break;
		case UNITS_TB:
			switch(currentUnits)
			{
			case UNITS_MB:
				return value.divide(new BigInteger("1000000"));
			case UNITS_GB:
				return value.divide(new BigInteger("1000"));
			case UNITS_TB:
				return value;
			case UNITS_PB:
				return value.multiply(new BigInteger("1000"));
			}
			break;
		case UNITS_PB:
			switch(currentUnits)
			{
			case UNITS_MB:
				return value.divide(new BigInteger("1000000000"));
			case UNITS_GB:
				return value.divide(new BigInteger("1000000"));
			case UNITS_TB:
				return value.divide(new BigInteger("1000"));
			case UNITS_PB:
				return value;
			}
			break;
		// Bytes and KB are output targets only, so these branches only ever multiply. For example,
		// 3 GB gives 3000000000 bytes.
		case UNITS_BYTES:
			switch(currentUnits)
			{
			case UNITS_MB:
				return value.multiply(new BigInteger("1000000"));
			case UNITS_GB:
				return value.multiply(new BigInteger("1000000000"));
			case UNITS_TB:
				return value.multiply(new BigInteger("1000000000000"));
			case UNITS_PB:
				return value.multiply(new BigInteger("1000000000000000"));
			}
			break;
		case UNITS_KB:
			switch(currentUnits)
			{
			case UNITS_MB:
				return value.multiply(new BigInteger("1000"));
			case UNITS_GB:
				return value.multiply(new BigInteger("1000000"));
			case UNITS_TB:
				return value.multiply(new BigInteger("1000000000"));
			case UNITS_PB:
				return value.multiply(new BigInteger("1000000000000"));
			}
			break;
		default:
			break;
		}
		
		// Reached when requestedUnits is none of the six constants, or when the selected index is
		// not one of the four combo units.
		SsgLogUtilities.throwUnexpectedError(this, "getCurrentValue(int)",
			"Unknown units requested: " + requestedUnits, null);
		return null;
	}

	public void setLabelPosition(int labelPosition)
    {
		m_value.setLabelPosition(labelPosition);
	}

	public void setStatus(int status)
    {
		m_value.setStatus(status);
	}

	public void setTextEntrySize(int size)
    {
        m_value.setSize(size);
	}

	/**
	 * The text is replaced as given, and units must be 0 to 3 or the range check reports an error.
	 */
	public void setValue(int value, int units)
    {
        m_value.setText(String.valueOf(value));
        setCurrentUnits(units, false);
	}

	public void setValue(BigInteger value, int units)
    {
		m_value.setText(value.toString());
		setCurrentUnits(units, false);
	}
   
	/**
	 * Returns "" for empty text and null for text that is not numeric. Otherwise it returns the
	 * number followed by the combo label, such as "2 TB".
	 */
	public String toString()
    {
		if (m_value.getText() == null
		||  m_value.getText().equals(""))
			return "";

		String rval = null;
		try
        {
			// Converting to the current units returns the parsed value itself, so the text "007"
			// is shown as "7".
			rval = getCurrentValue(getCurrentUnits()).toString();
		}
        catch(NumberFormatException nfe)
        {
			SsgLogUtilities.logUnexpectedError(this, "toString()",
				"The StorageUnitsEntry box did not contain a valid numeric value.", null);
			return null;
		}
		rval += (" " + (String) m_units.getCurrentValue());
		return rval; 
	}

	/**
	 * When convertValue is true, this relies on setValue to select the units after the conversion.
	 * When it is false, the unit is selected directly, and only combo indexes 0 to 3 are accepted.
	 */
	private void setCurrentUnits(int units, boolean convertValue)
    {
		if (convertValue)
        {
			BigInteger bi = getCurrentValue(units);
			if (bi != null) setValue(bi, units);
		}
        else
        {
			if (units < UNITS_MB
            ||  units > UNITS_LAST_SELECTABLE)
            {
				SsgLogUtilities.throwUnexpectedError(this, "setCurrentUnits(int,boolean)",
					"The requested units cannot be selected in the combo box.", null);
			}
			m_units.setSelectedIndex(units);
		}
    }

    private SsgConsoleResource m_consoleResource = null;
    private WComboBox m_units = null;
    private WTextEntry m_value = null;

}
