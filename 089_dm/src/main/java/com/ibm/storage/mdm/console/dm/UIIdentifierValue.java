package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;

import java.util.Locale;

/**
 * Defines the minimal identifier visual requirements for an object that will be displayed within
 * a table model.
 */
public interface UIIdentifierValue {

    /**
     * Returns the identifier value that should be used for this model object within the user
     * interface for display within tabular models.
     * @param pkg Identifies the resource bundle to use for resolving nodes to values.
     * @param locale A <code>java.util.Locale</code> object that defines the locale to use for
     * the identifier value returned.
     * @return A value to be displayed within the UI.
     */
    public String getValueForUI(MdmPkg pkg, Locale locale) throws DMConsoleException;

    /**
     * Returns the column identification key from the class that implements the UIIdentifierValue
     * interface. The column is used to identity the column that contains the data described by
     * this implementing class.
     * @return A key that can be used within the class that implements the UIIdentifierValue
     * interface.
     */
    public String getIdentifierForUI();
}
