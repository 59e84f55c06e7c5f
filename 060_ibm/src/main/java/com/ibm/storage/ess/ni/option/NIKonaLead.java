package com.ibm.storage.ess.ni.option;

/**
 * Node option: the lead node, whichever node currently leads (konaL).
 */
public class NIKonaLead extends NIKonaOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIKonaLead Option = new NIKonaLead();

	private NIKonaLead()
	{
	}

	int getValue()
	{
		return konaL;
	}
}
