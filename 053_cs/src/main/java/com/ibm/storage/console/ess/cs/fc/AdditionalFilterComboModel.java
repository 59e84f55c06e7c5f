/*
 * Fills a filter combo box with four localized choices: LSS, host, volume group and all volumes.
 * Each entry uses its resource key as its id, and whatever the user had selected is carried across
 * each rebuild of the list.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cs.filter.IFilterModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

public class AdditionalFilterComboModel extends IFilterModel {
    public static final String LSS = "LSS";

    public static final String HOST = "HOST";

    public static final String VOL_GRP = "VOL_GRP";

    public AdditionalFilterComboModel(EssDomainManager domainManager,
            ConsoleResource resource) throws ConsoleException {
        super( domainManager );
        // The resource must be set before populate runs, because populate reads every display
        // string through getConsoleResource.
        setConsoleResource(resource);
        LogUtilities.logEntry( this, "AdditionalFilterComboModel", "-" );
        LogUtilities.logExit( this, "AdditionalFilterComboModel", "-" );
    }

    public void populate() {
        LogUtilities.logEntry( this, "populate", "(  )" );
        Comparable[] selections;
        // The selection is captured before removeAllElements clears the list. It is then handed
        // back to setSelectedIds, which can match it again because the ids are the same resource
        // keys on every rebuild.
        selections = getSelectedIds();
        removeAllElements();
        addElement( getConsoleResource().getString( "CSL_FC_LSS" ), "CSL_FC_LSS" );
        addElement( getConsoleResource().getString( "CSL_FC_HOST" ), "CSL_FC_HOST" );
        addElement( getConsoleResource().getString( "CSL_FC_VOL_GRP" ), "CSL_FC_VOL_GRP" );
        addElement( getConsoleResource().getString( "CSL_FLC_ALL_VOLUMES" ), "CSL_FLC_ALL_VOLUMES" );
        setSelectedIds(selections);
        LogUtilities.logExit( this, "populate", "(  )" );
    }

}
