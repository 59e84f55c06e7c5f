/*
 * Carries the result of a known-WWPN query: login descriptors, the start index and count reported
 * for them, a flag saying no entries remain, and three active N-port login counters, with success
 * and code passed to NIResultImpl. Every value is fixed at construction, and the two-argument
 * constructor fills an empty result marked as having no more entries. toString joins the
 * descriptors in brackets after the counters.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;

import java.io.Serializable;

public class NIQueryKnownWWPNResultImpl extends NIResultImpl
		implements
			NIQueryKnownWWPNResult,
			Serializable
{

	private static final long serialVersionUID = 1L;
	private NILoginDescriptor[] loginDescriptors;

	private int startIndex;
	private int count;
	private boolean noMoreEnteries;

	private int activeNPortLogins;
	private int activeSCSINPortLogins;
	private int activeFICONNPortLogins;

	/**
	 * The descriptor array is stored by reference, so later changes the caller makes to it show
	 * through getLoginDescriptors and toString.
	 */
	public NIQueryKnownWWPNResultImpl(int startIndex, int count,
			boolean noMoreEnteries, NILoginDescriptor[] loginDescriptors,
			int activeNPortLogins, int activeSCSINPortLogins,
			int activeFICONNPortLogins, boolean success, int code)
	{
		super(success, code);
		this.startIndex = startIndex;
		this.count = count;
		this.noMoreEnteries = noMoreEnteries;
		this.loginDescriptors = loginDescriptors;
		this.activeNPortLogins = activeNPortLogins;
		this.activeSCSINPortLogins = activeSCSINPortLogins;
		this.activeFICONNPortLogins = activeFICONNPortLogins;
	}

	/**
	 * Status-only form: start index 0, count 0, no more entries true, null descriptors and all
	 * three counters 0.
	 */
	public NIQueryKnownWWPNResultImpl(boolean success, int code)
	{
		this(0, 0, true, null, 0, 0, 0, success, code);
	}

	@Override
	public NILoginDescriptor[] getLoginDescriptors()
	{
		return loginDescriptors;
	}

	@Override
	public int getStartIndex()
	{
		return startIndex;
	}

	@Override
	public int getCount()
	{
		return count;
	}

	@Override
	public boolean noMoreEnteries()
	{
		return noMoreEnteries;
	}

	@Override
	public int getActiveNPortLogins()
	{
		return activeNPortLogins;
	}

	@Override
	public int getActiveSCSINPortLogins()
	{
		return activeSCSINPortLogins;
	}

	@Override
	public int getActiveFICONNPortLogins()
	{
		return activeFICONNPortLogins;
	}

	@Override
	public String toString()
	{
		// Stays null when there is no descriptor array, so the output ends with "Descriptors:
		// null".
		String descriptors = null;
		if (loginDescriptors != null)
		{
			descriptors = "[";
			// Every descriptor but the last is followed by ", ", then the last is added alone;
			// three descriptors a, b, c give "[a, b, c]", and an empty array skips both steps and
			// gives "[]".
			for (int i = 0; i < loginDescriptors.length - 1; ++i)
			{
				descriptors = descriptors + loginDescriptors[i] + ", ";
			}
			if (loginDescriptors.length != 0)
			{
				descriptors = descriptors
						+ loginDescriptors[loginDescriptors.length - 1];
			}
			descriptors = descriptors + "]";
		}
		// The counters are printed in the order N-port, FICON, SCSI, which differs from the
		// constructor's parameter order.
		return super.toString() + "; Start index: " + startIndex + "; Count: "
				+ count + "; No more entries: " + noMoreEnteries
				+ "; active N-port logins: " + activeNPortLogins
				+ "; active FICON N-port logins: " + activeFICONNPortLogins
				+ "; active SCSI N-port logins: " + activeSCSINPortLogins
				+ "; Descriptors: " + descriptors;
	}
}
