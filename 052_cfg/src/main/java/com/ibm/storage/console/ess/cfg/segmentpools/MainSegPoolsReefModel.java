/*
 * A variant of the segment pool model whose combo box uses a storage unit list model, created once
 * and reused.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

public class MainSegPoolsReefModel extends MainSegPoolsModel
{

    public MainSegPoolsReefModel( EssDomainManager domainManager )
    {
        super( domainManager );
    }

    public EssImagesListModel getEssComboModel() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getEssComboModel", "()" );
        if ( null == essComboModel )
        {
            // Created on the first call and set once to selection mode 0; later calls return the
            // same instance.
            essComboModel = new EssUnitsListModelReef( getEssDomainManager(), getConsoleResource() );
            essComboModel.setSelectionMode( 0 ); 
        }
        return essComboModel;
    }
    
}
