/*
 * Wraps one quantity string for use as a list item and identifier.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

import java.io.Serializable;

public class EssUnitQuantityBean
    implements java.lang.Comparable, Serializable
{
	private String quantity;

	public EssUnitQuantityBean(String quantity)
	{
		setQuantity(quantity);
	}

	public String getQuantity()
	{
		return quantity;
	}

	/**
	 * Returns 0 when both quantity strings are equal and -1 otherwise, never a positive value; an
	 * argument of another type throws ClassCastException.
	 */
	public int compareTo(Object arg)
	{
		LogUtilities.logEntry(this, "compareTo", "(Object)");
		int result = -1;
		if(quantity.equals(((EssUnitQuantityBean) arg).getQuantity()))
			result = 0;
		LogUtilities.logExit(this, "compareTo", "(Object)");

		return result;
	}

	private void setQuantity(String quantity)
	{
		this.quantity = quantity;
	}
}
