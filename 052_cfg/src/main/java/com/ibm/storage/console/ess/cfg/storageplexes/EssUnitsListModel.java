package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

import java.util.List;

/**
 * Simple storage facilities list model.
 * 
 */
public class EssUnitsListModel extends EssListModel 
{
	/**
	 * Constructor.
	 * @param domainMgr
	 * @param cr
	 * @throws ConsoleException
	 */
    public EssUnitsListModel( EssDomainManager domainMgr,
                              ConsoleResource cr ) throws ConsoleException
    {
        // The console resource is set only after the parent constructor has run with the domain
        // manager.
        super( domainMgr );
        LogUtilities.logEntry( this, "EssUnitsListModel() ", null);
        setConsoleResource( cr );
        LogUtilities.logExit( this, "EssUnitsListModel() ", null);
    }    

	/**
	 * Constructor with a mode.
	 * @param domainMgr
	 * @param cr
	 * @param mode
	 * @throws ConsoleException
	 */
    public EssUnitsListModel( EssDomainManager domainMgr,
                              ConsoleResource cr, int mode ) throws ConsoleException
    {
        super( domainMgr );
        LogUtilities.logEntry( this, "EssUnitsListModel() ", null);
        setConsoleResource( cr );
		// The mode is only stored; nothing in this class reads it except getMode.
		setMode( mode );
        LogUtilities.logExit( this, "EssUnitsListModel() ", null);
    }    

	/**
	 * Remember mode.
	 * @param newMode
	 */
    public void setMode( int newMode )
    {
        this.mode = newMode;
    }
    
	/**
	 * Remembered mode.
	 * @return the mode
	 */
    public int getMode( )
    {
        return this.mode;
    }

	/**
	 * populate()
	 * the first parameter is a List of NIStorageFacility objects. 
	 * Enters each name in the model
	 * @param storageUnits List of NIStorageFacility to add to this list model
	 * @throws ConsoleException
	 */
    public void populate( List storageUnits ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "populate()", null);

        // save the selection, if any
        Comparable [] selected = getSelectedIds();

        // cleanup any old stuff
        removeAllElements();

        // storageUnits must not be null. The model keeps a reference to the caller's list, not a
        // copy.
        int size = storageUnits.size();
        lstEssUnits = storageUnits;
        
        // for each essUnit in the list
        for ( int iCnt = 0; iCnt < size; iCnt++ )
        {
            // Every element must be an NIStorageFacility, otherwise the cast fails with
            // ClassCastException.
            NIStorageFacility essUnit = (NIStorageFacility) lstEssUnits.get( iCnt );
            LogUtilities.log( this, "populate", "Add essUnit : " + essUnit );
            
            // add the name to the list model
            String essUnitNickname = getStorageUnitDisplayName(essUnit);
            NIStorageFacilityID essUnitId = ( NIStorageFacilityID )essUnit.getID();
            // This is wider than the check in getStorageUnitDisplayName, which falls back only on
            // an exactly empty name. Here a null or whitespace-only name such as "  " also becomes
            // "<" + serial + ">", using the serial taken from the ID.
            if (null == essUnitNickname || essUnitNickname.trim().length() == 0)
            	essUnitNickname = "<" + EssUnitsUtils.getSerialNumber(essUnitId)+ ">";
            
            LogUtilities.log( this, "populate", 
                    "Add essUnit - nickname : " + essUnitNickname + ", id : " + essUnitId );	
            // The display text is paired with the facility ID, and the selection is later restored
            // by that ID.
            addElement( essUnitNickname, essUnitId );            
        }

        // restore selection, if any
        if ( ( selected != null ) && ( selected.length > 0 ) )
        {
            // The IDs were captured before removeAllElements cleared the model. They are restored
            // by ID rather than by display text, and only when something was selected before.
            setSelectedIds( selected );
        }
        LogUtilities.logExit( this, "populate()", null );
    }

    /**
     * Populate EssUnits of all EssDomains
     * @throws ConsoleException
     */
    public void populate() throws ConsoleException
    {
        LogUtilities.logEntry( this, "populate()", null);
        
        // This lists the facilities of every domain the manager knows, not just one domain.
        List sfList = getEssDomainManager().getStorageFacilities();
        populate( sfList );
        
        LogUtilities.logExit( this, "populate()", null);
    }
    
    /**
     * Calculate the string to be displayed for the storage unit
     * @param sf
     * @return String
     */
    protected String getStorageUnitDisplayName( NIStorageFacility sf)
    {
        LogUtilities.logEntry(this, "getStorageUnitDisplayName",""+sf);
        
        // sf must not be null. Only an exactly empty user name is replaced, and it shows as "<" +
        // serial + ">".
        String retVal =sf.getUserName();
        if (retVal.equals(""))
            retVal = "<" +EssUnitsUtils.getSerialNumber(sf)+ ">";

        LogUtilities.logExit(this, "getStorageUnitDisplayName","returns: "+retVal);
        return retVal;
    }
    
    /**
     * Populate EssUnits of the given EssDomain
     * @param domain 
     * @throws ConsoleException
     */
    public void populate( EssDomain domain ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "populate()", null);
        
        List storageFacilities = EssDomainUtilities.getStorageFacilities( domain );
        populate( storageFacilities );
        
        LogUtilities.logExit( this, "populate()", null);
    }

    /**
     * Populate EssUnits of the EssDomain found for given storageplex
     * @param storagePlex
     * @throws ConsoleException
     */
    public void populate( NIStoragePlexID storagePlex ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "populate()", null);
        
        // getEssDomain returns null when no domain has this storage plex, and that null is passed
        // on to populate(EssDomain) unchanged.
        EssDomain domain = getEssDomain( storagePlex );
        populate( domain );
        
        LogUtilities.logExit( this, "populate()", null);
    }

    /**
     * Finds the domain whose storage plex equals the given one.
     * @param storagePlex
     * @return the matching domain, or null if none
     */
    protected EssDomain getEssDomain( NIStoragePlexID storagePlex )
    {
        EssDomain domain = null;
        EssDomain crtDomain = null;
        NIStoragePlexID crtStoragePlex = null;
        
        List domainList = getEssDomainManager().getDomains();
        for ( int i = 0; i < domainList.size(); i++ )
        {
            crtDomain = (EssDomain) domainList.get( i );
            crtStoragePlex = crtDomain.getStoragePlexId();
            // Domains without a storage plex are skipped. Because equals is called on the domain's
            // ID, a null argument never matches.
            if ( crtStoragePlex != null )
            {
                if ( crtStoragePlex.equals( storagePlex) )
                {
                    domain = crtDomain;
                    // The first matching domain in list order wins.
                    break;
                }
            }
        }
        return domain;
    }
    
	// the underlying list of facilities
	List lstEssUnits = null;

	// the mode
	int mode = 0;

}
