/*
 * Fills a selectable list with the three CKD address policy options for an ESS and keeps the
 * user's choice across refills. Populate saves the current selection, clears the rows, then adds
 * Spread, Sequential and SpreadWithLimit in that order. Each row gets a label from the console
 * resources and a CkdAddressPolicyBean. Afterwards the saved selection is reapplied, or Spread is
 * selected when nothing was selected before. A server exception is turned into a ConsoleException
 * and handed to LogUtilities.throwError.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySequential;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpread;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpreadWithLimit;

import java.util.Vector;

/**
 * The bean for the CKD Address Policy panel.
 */
public class CkdAddressPolicyListModel extends EssListModel
{

	// **********************
	// Methods
	// **********************

	/*
	 ***************************
	 * CONSTRUCTORS
	 ***************************
	 */

	/**
	 * Constructor.
	 */
	public CkdAddressPolicyListModel(EssDomainManager domainManager) throws ConsoleException
	{
		super(domainManager);
	}// CkdAddressPolicyListModel(...)

	/**
	 * Populates address policy list based on essId selection
	 */
	public void populate(NIESSID essId) throws ConsoleException
	{
		LogUtilities.logEntry(this, "populate(NIESSID essId)", (null==essId?"null":essId.toString()));
		// Saved before the rows are cleared so it can be reapplied once the new rows exist.
		Comparable selected[] = getSelectedIds();
		removeAllElements();

		try
		{
			VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(), essId);
			Vector result = new Vector();
			
			// The order of these adds is the order of the rows shown in the list.
			result.add(NICKDAddressPolicySpread.Option);
			result.add(NICKDAddressPolicySequential.Option);
			result.add(NICKDAddressPolicySpreadWithLimit.Option);

			if (null != result&&result.size()>0)
			{
				String text = "";
				for(int index=0;index<result.size();index++)
				{
					// The label text is looked up through the option's label key, so each row
					// shows the localized name of its policy.
					text = getConsoleResource().getString(EssUtilities.getNIOptionLabelKey((NIOption)result.elementAt(index)));
					CkdAddressPolicyBean addressPolicyBean = new CkdAddressPolicyBean((NICKDAddressPolicy)result.elementAt(index));
					addElement(text, addressPolicyBean);
				}//for in index=..
			}//if (null != result)
			else
			{
				LogUtilities.throwError(this, "populate", new ConsoleException(ConsoleConstants.FATAL_ERROR,
						"Collection is either NULL or has size 0"));
			}//else not if (null != result)
			
		}//try
		catch (NIServerException e)
		{
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
			LogUtilities.throwError(this, "populate", ce);
		}//catch
		
		// An empty saved selection, as on a first fill, falls back to Spread.
		if(0==selected.length)
		{
			Comparable selIds[]=new Comparable[1];
			// A new bean can stand for the existing Spread row because
			// CkdAddressPolicyBean.compareTo returns 0 for any bean whose policy has the same
			// class.
			selIds[0]=new CkdAddressPolicyBean(NICKDAddressPolicySpread.Option);
			setSelectedIds(selIds);
		}//if 
		else
		{
			//reselect the previous selection
			setSelectedIds(selected);
		}//else not if(0==selected.length)
		
		LogUtilities.logExit(this, "populate(NIESSID essId)", (null==essId?"null":essId.toString()));
	}//populate(...)
}//CkdAddressPolicyListModel
