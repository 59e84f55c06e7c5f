/*
 * Fills a list model with five localized refresh-interval labels, in the order 30 seconds, then 1,
 * 3, 5 and 10 minutes, so each label's position matches a refresh index of
 * SystemSummaryRefreshBean (0 to 4).
 */
package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;

public class SystemSummaryRefreshComboModel extends EssListModel
{
   /**
    * Constructor(s)
    */
   public SystemSummaryRefreshComboModel(EssDomainManager domainManager, ConsoleResource consoleResource) throws ConsoleException
   {
      super(domainManager);
      setConsoleResource( consoleResource );

   }


   public void populate(SystemSummaryRefreshBean filter) throws ConsoleException
   {
      // Clearing first keeps repeated populate calls from appending duplicate labels.
      removeAllElements();


		// Add order sets each position, e.g. the 3-minute label lands at position 2, the bean's
		// MINUTES_3 index.
		addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_30SEC_ITEM"));


		addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_1MIN_ITEM"));


		addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_3MIN_ITEM"));


		addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_5MIN_ITEM"));


		addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_10MIN_ITEM"));



		// Select the first item only if nothing is selected yet.
		if(getLeadSelectionIndex() < 0)
		{
		   // The default is position 0, the 30-second label, not the bean's own one-minute
		   // starting index.
		   setSelectionInterval(0, 0, null);
		}
   }
}
