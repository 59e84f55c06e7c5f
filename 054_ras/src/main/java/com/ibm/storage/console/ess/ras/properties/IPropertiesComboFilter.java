package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.CommandEvent;

/**
 *  Interface that all ComboFilter classes implement.
 *
 */

public interface IPropertiesComboFilter
{
   /**
    *  Handle the refresh data for the classes that use it.
    */
   public void refreshData(int refreshInterval, CommandEvent e);
}
