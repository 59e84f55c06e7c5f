/*
 * Collects the percentage of storage to reserve for the segment pool, shown as a percent entry
 * followed by a percent label in a horizontal row. The value reaches the wizard model in validate
 * rather than in finalize, which does nothing.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WPercentTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CreateSegPoolReserveStep extends EssWizardStep
{
	public static final String RESERVE_ID = "reserve amount";
	/**
	 * Passed as the length of the percent entry.
	 */
	public static final int RESERVE_LENGTH = 3;
	public static final String DEFAULT_RESERVE_AMOUNT = "0";
	public static final int RESERVE_GAP = 5;
	private WBoxLayout mainLayout;
	private WBoxLayout reserveLayout;
	private WPercentTextEntry reserveStorage;
	public WBoxLayout getMainLayout()
	{
		//outmost layout for this panel
		if (null == mainLayout)
		{
			mainLayout = new WBoxLayout("vertical");
		}
		return mainLayout;
	}

	/**
	 * create percent entry for the storage reserve
	 */
	public WPercentTextEntry getReserveEntry()
	{
		if (null == reserveStorage)
		{
			reserveStorage =
				PsUtilities.createPercentTextEntry(
					RESERVE_ID,
					getPage().getString("LAB_RESERVE_LABEL"),
					RESERVE_LENGTH,
					false);
				reserveStorage.addConsumer(this);
				// The entry starts at "0", the same value that is stored when the field is left
				// blank.
				reserveStorage.setText(DEFAULT_RESERVE_AMOUNT);
		}
		return reserveStorage;
	}

	public WBoxLayout getReserveLayout()
	{
		if (null == reserveLayout)
		{
			reserveLayout = new WBoxLayout("horizontal");
			reserveLayout.setGap(RESERVE_GAP);
			reserveLayout.setWidth(null);
		}
		return reserveLayout;
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#create()
	 */
	public WContainer create()
	{
		LogUtilities.log(this,"create()",null);
		setTitle(getPage().getString("LAB_RESERVE_STEP_TITLE"));
		setTabText(getPage().getString("LAB_RESERVE_STEP_TAB_TITLE"));
		setDescription(getPage().getString("UAS_RESERVE_DESCRIPTION"));

		getMainLayout().setGap(20);

		// The entry is added before the percentage text, so the label follows the number in the
		// row.
		getReserveLayout().add(getReserveEntry());
	
		String tempString = getPage().getString("LAB_PERCENTAGE");

		getReserveLayout().add(PsUtilities.createTextComponent(tempString));
		getMainLayout().add(getReserveLayout());

		return getMainLayout();
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#finalize()
	 */
	public void finalize()
	{

	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, Object)
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
	{
		LogUtilities.log(this,"validate()",null);
		// Starts false, so both invalid input and an unparsable number make the step fail.
		boolean validateReturn = false;
		try
		{			
			// A null or all-blank value skips parsing and stores 0. Otherwise the entry must
			// report a valid state before its text is parsed.
			if (getReserveEntry().getCurrentValue() != null && !((String)getReserveEntry().getCurrentValue()).trim().equals(""))
			{
				boolean validate = getReserveEntry().isInValidState();
				if (validate == false)
				{
					validateReturn = false;
				}
				else
				{
					// Example: the text "25" becomes Integer 25 and is written to the model as the
					// reserve before the method returns true.
					Integer reservedStorage =	new Integer((String)getReserveEntry().getCurrentValue());
					((CreateSegPoolWizard) getPage()).getModel().setReserveStorage(reservedStorage);
					validateReturn = true;
				}
			}
			// nothing entered, the reserve is set to 0
			else
			{
					((CreateSegPoolWizard) getPage()).getModel().setReserveStorage(0);										
					validateReturn = true;
			}
		}
		catch(NumberFormatException numberExcept)
		{
			// A value the entry accepted but Integer cannot parse is only logged, and validate
			// returns false without updating the model.
			LogUtilities.logUnexpectedError(this,"validate","number not entered",numberExcept);
		}
		return validateReturn;
	}

}
