package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Iterator;
import java.util.List;

/**
 * A widget model for the select Raid type list
 */
public class RaidTypeListModel extends EssListModel{

    private NIESSID essID;

    /**
     * Constructor - stores the ConsoleResource
     *
     * @param essDomainManager
	 * @param consoleResource
     * @throws  ConsoleException
     */
    public RaidTypeListModel(EssDomainManager essDomainManager, ConsoleResource consoleResource) throws ConsoleException {
    	super(essDomainManager);

    	setConsoleResource(consoleResource);
    }

    public void setEssID(NIESSID essID)
	{
		this.essID = essID;
	}
    public NIESSID getEssID()
	{
    	return essID;
	}

    /**
     * populate - Populate raid Type list box model
     *
     * @param essID
     */
    public void populate( NIESSID essID )
			throws ConsoleException
    {
    	LogUtilities.logEntry(this, "populate()", null);

    	//Check for a current selection
    	Comparable[] selected=getSelectedIds();

    	//clear existing values
		removeAllElements();

		//Set the ESS ID.
    	setEssID( essID );

    	//populate the CA.
    	getRaidTypeFromCA();

    	//If reselection existed and is in new list, reselect.
		if ((selected!=null)&&(selected.length>0)){
			setSelectedIds(selected);
		}

		LogUtilities.logExit(this, "populate()", null);
    }

    private void getRaidTypeFromCA() throws ConsoleException{

        // The configuration advisor is chosen by the ESS ID stored in populate.
        NIConfigurationAdvisor niCA =
            getEssDomainManager().getConfigurationAdvisor( getEssID() );

        List raidTypes = null;

        try{
        	raidTypes = niCA.getRaidTypesList( getEssID() );
        }
        catch(NIParameterInvalidCAException e) {
			// An invalid parameter reported by the CA is rethrown as a ConsoleException carrying
			// UNKNOWN_CA_EXCEPTION.
			LogUtilities.throwError( this,"getRaidTypeFromCA",
					new ConsoleException(CfgMessageConstants.UNKNOWN_CA_EXCEPTION, e) );
		}

        //Go through the list of RAID types obtained from the CA and make a model out of each one.
    	Iterator iterator = raidTypes.iterator();

    	// Each entry shows the localized label for its RAID type and uses a RaidTypeBean as its
    	// ID.
    	while(iterator.hasNext()){
    		NIRaidType raidType = (NIRaidType) iterator.next();
    		this.addElement(
	    				getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(raidType)),
                        new RaidTypeBean(raidType)
            );
    	}
    }
}
