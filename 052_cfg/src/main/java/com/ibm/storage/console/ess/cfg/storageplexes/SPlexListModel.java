package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.NoneSelectedBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Iterator;

/**
 * Lists storage plexes by name, with the domain ID as each entry's id. When attached as a
 * listener, it tracks domains the manager adds or removes.
 */
public class SPlexListModel extends EssListModel implements IEssDomainManagerListener
{


    /**
     * This constructor keeps the default attachEvents value, which is true.
     */
    public SPlexListModel( final EssDomainManager domainManager ) throws ConsoleException
    {
        super( domainManager );
        LogUtilities.logExit( this,"SPlexListModel(EssDomainManager) constructor",null);

    }

    public SPlexListModel( final EssDomainManager domainManager, boolean attachEvents ) throws ConsoleException
    {
        super( domainManager );
        LogUtilities.logExit( this,"SPlexListModel(EssDomainManager) constructor - events",null);
        this.attachEvents = attachEvents;
    }

    /**
     * Class constructor.
     *
     * @param selectOption
     *            whether to add a "none selected" item to the list
     * @param resource
     *            the console resource
     */
    public SPlexListModel( final EssDomainManager domainManager,
        boolean attachEvents, final boolean selectOption, final ConsoleResource resource )
        throws ConsoleException
    {
        this( domainManager, attachEvents );
        this.addSelectOption = selectOption;
        setConsoleResource( resource);
    }

    /**
     * Checks for attached events.
     *
     * @return True if events are attached.
     */
    public boolean isAttachEvents()
    {
        return attachEvents;
    }


    /**
    * Callback method to allow the domain manager listener to insert the added GUI domain
    * Storage plexes are inserted.
    * Domains can be added as old (existing) or new.
    * @param addedDomain The EssDomain recetly added to the domain manager
    */
    public void onDomainAdded( final EssDomain addedDomain ) throws ConsoleException
    {
        EssDomainID currentDomainID = null;
        // The size is taken before adding, so the first item is auto-selected only when the list
        // goes from empty to non-empty.
        final int initialSize = getSize();
        String spName = EssDomainUtilities.getStoragePlexName( addedDomain );
        if ( null != spName )
        {
            currentDomainID = addedDomain.getId();
            // Domains without a plex name are not listed, and a domain ID already in the list is
            // not added twice. Unlike populate, no connection check is made here.
            if ( null == getItemById( currentDomainID ) ) addElement( spName, currentDomainID );
        }
        //Select the first item if was empty.
        if ( 0 == initialSize && 0 < getSize() )
        {
            super.setSelectionInterval(0,0,null);
        }
    }//onDomainAdded

    public void onDomainAddedBefore( final EssDomain addedDomain )
        throws ConsoleException {
    }


    /**
    * Callback method to allow the domain manager listener to delete the removed domains
    * from the GUI domain Storage plex.
    * @param removedDomain The EssDomain recently removed from the domain manager
    */
    public void onDomainRemoved( final EssDomain removedDomain ) throws ConsoleException
    {
        LogUtilities.logEntry( this,"onDomainRemoving", "" );
        if ( null != removedDomain.getId() )
        {
            // Nothing is removed when the domain has a null id. The selection is reset to the
            // first item in every case.
            removeElementById( removedDomain.getId() );
        }

        //Mark the first selected
        super.setSelectionInterval(0,0,null);
        LogUtilities.logExit( this,"onDomainRemoving", "" );
    }


    public void onDomainRemovedAfter( final EssDomain removedDomain )
        throws ConsoleException {
    }

    /**
    * Handles the population of the model
    *
    * @param selectedDomainID the domain to select, if present
    * @throws ConsoleException
    */
    public void populate( final EssDomainID selectedDomainID ) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate(EssDomainID)", null );
        getSelectedIds();
        //clear the list
        this.removeAllElements();
        // The listener is detached while the list is rebuilt and re-attached at the end, also
        // when an exception is thrown in between.
        if(attachEvents) getEssDomainManager().removeDomainManagerListener( this );
        try
        {
        if( addSelectOption )
        {
            // The "none selected" entry is always at index 0 when enabled.
            this.addElement(getConsoleResource().getString( "LAB_OSV_NONE_SELECTED" ),
                new NoneSelectedBean( getConsoleResource(), new NIESSID(""))  );
        }

        final Iterator spIterator =
            getEssDomainManager().getDomains().iterator();
        EssDomainID currentDomainID = null;
        String spName = null;
        EssDomain currentDomain = null;
        final Comparable[] selDomainIDs = new Comparable[1];
        boolean currentExists = false;

        while ( spIterator.hasNext() )
        {
            currentDomain = (EssDomain)spIterator.next();
            // Null and disconnected domains are skipped and only logged.
            if(currentDomain != null && currentDomain.checkConnection())
            {
                spName = null;
                try
                {
                    // A failure naming one domain is logged, and that domain is left out; the
                    // remaining domains are still listed.
                    spName = EssDomainUtilities.getStoragePlexName( currentDomain );
                }
                catch( final ConsoleException e )
                {
                    LogUtilities.logError( this, "getStoragePlexName", e );
                }
                if ( null != spName )
                {
                    currentDomainID = currentDomain.getId();
                    addElement( spName, currentDomainID );
                }

                // remember that the selected domain is in the list.
                if( null != selectedDomainID && null != currentDomainID &&
                    0 == selectedDomainID.compareTo( currentDomainID ) )
                {
                    currentExists = true;
                }
            }//if Domain connected
            else
            {
                LogUtilities.log( this, "populate(EssDomainID)","the domain is not connected :"+currentDomain );
            }
        }
        // set current or first as selected.
        // if selected is not in the list
        if ( currentExists )
        {
            selDomainIDs[0] = selectedDomainID ;
        }
        else if ( 0 < getSize() )
        {
            // With the select option on, index 0 is the NoneSelectedBean, so the check below
            // clears the selection instead of selecting it.
            selDomainIDs[0] = getIdObjectAt(0);
        }
        //only if the selection was not nonSelectItem
        boolean restoreSelIds = true;
        // selDomainIDs has exactly one slot, so this only tests whether the chosen id is the
        // none-selected entry.
        for ( int i = 0; null != selDomainIDs && i < selDomainIDs.length && restoreSelIds; i++ )
        {
            if(selDomainIDs[i] instanceof NoneSelectedBean)
            {
                restoreSelIds = false;
            }
        }
        if ( restoreSelIds ) setSelectedIds( selDomainIDs );
        // if none selected then it should remove any selected
        else super.setSelectionInterval( 0, 0, null);

        }
        finally
        {
            if(attachEvents) getEssDomainManager().addDomainManagerListener( this );
        }
        LogUtilities.logExit( this, "populate(EssDomainID)", null );
    }

    private boolean addSelectOption = false;
    private boolean attachEvents = true;
}
