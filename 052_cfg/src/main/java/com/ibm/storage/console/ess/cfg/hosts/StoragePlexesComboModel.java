/*
 * Keeps a single-selection list of storage-plex entries built from the domain manager's domains.
 * Domains that fail checkConnection or have connection type 5 are skipped, and each remaining
 * entry is named by its plex nickname. Once more than one entry is present, an all-plexes entry
 * sits at index 0. removeDomain drops it again when only one real entry remains. populate rebuilds
 * the whole list and tries to restore the earlier selection, while addDomain and removeDomain
 * change it one domain at a time and report whether the current selection covers that domain. In
 * mode 2 the manager is treated as offline and an internal-domain entry leads the list.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.List;

import javax.swing.ListSelectionModel;

public class StoragePlexesComboModel
    extends EssListModel {

    public StoragePlexesComboModel( int mode, EssDomainManager domainManager )
        throws ConsoleException {
        super( domainManager );
        setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        setMode( mode );
    }


    /**
     * Reads only the first selected id, which suffices under single selection; selected ids are
     * cast to StoragePlexBean, and an empty selection gives false.
     */
    public boolean isAllPlexSelected() {
        boolean result = false;
        if ( !isSelectionEmpty() ) {
            Comparable[] selected = getSelectedIds();
            StoragePlexBean bean = ( StoragePlexBean ) selected[0];
            result = bean.isAllPlexes();
        }
        LogUtilities.logExit( this, "isAllPlexSelected()", "result =" + result );
        return result;
    }


    /**
     * Mode 2 switches populate into offline handling, which casts the domain manager to
     * EssDomainManagerOffline; no other mode value is tested in this class.
     */
    public void setMode( int i ) {
        LogUtilities.logEntry( this, "setMode()", "mode=" + i );
        this.mode = i;

    }

    public int getMode() {
        LogUtilities.logEntry( this, "getMode()", null );
        return mode;
    }


    /**
     * Null domain or id returns false at once. Otherwise the result is taken from the list state
     * before the add and is forced to false only when the domain fails the connection check; a
     * null nickname skips the add without changing the result.
     */
    public synchronized boolean addDomain( EssDomain domain )
        throws ConsoleException {
        boolean result = false;

        if ( ( domain == null ) || ( domain.getId() == null ) ) {
            LogUtilities.logExit( this, "addDomain()", "Received domain or id is NULL. Exiting" );
            return false;
        }

        LogUtilities.logEntry( this, "addDomain()", "domain=" + domain );

        // Evaluated before the new entry is added, so it reflects the caller's selection: true if
        // the list was empty or the all-plexes entry was selected.
        result = isEmpty() || isAllPlexSelected();

        // connection type 5 is a 2105 connection
        if ( domain.checkConnection() && ( domain.getConnectionType() != 5 ) ) {
            String nickname = HostUtilities.findStoragePlexNickaname( getEssDomainManager(), domain );
            if ( nickname != null ) {
                StoragePlexBean crtPlexBean = new StoragePlexBean( domain.getId(), false, nickname );
                this.addElement( crtPlexBean.getStoragePlexName(), crtPlexBean );
            } // EOIF
            else {
                LogUtilities.log( this, "populate()", "NULL nickname for storage plex for domain=" + domain + "  skipping adding it to the list..." );
            }
        } else {
            LogUtilities.log( this, "populate()", "NO connection or 2105 connection for domain=" + domain + "  skipping adding it to the list" );
            result = false;
        }
        /*
            * If there is more than one plex, then add an object
            * to represent ALL plexes at the top of the combo box model
            */
        if ( size() > 1 ) {
            StoragePlexBean allStrgPlexBean = new StoragePlexBean( null, true,

                getConsoleResource().getString( "LAB_HOST_ALL_STORAGE_PLEXES" ) );

            if ( getIdIndex( allStrgPlexBean ) < 0 ) {
                insertElementAt( allStrgPlexBean.getStoragePlexName(), allStrgPlexBean, 0 );
            }

        } // EOIF more than one plex


        // now reset the selection
        if ( !isEmpty() ) {
            Comparable[] selectedIDs = getSelectedIds();
            LogUtilities.log( this, "populate()", "remaining selection=" + selectedIDs );
            if ( ( selectedIDs == null ) || ( selectedIDs.length <= 0 ) ) {
                setSelectionInterval( 0, 0, null );
            }
        }

        LogUtilities.logExit( this, "addDomain()", "result=" + result );
        return result;
    }


    /**
     * Selected ids are saved before removeAllElements clears the list, then qualifying domains are
     * re-added and the saved selection restored, falling back to row 0 when none of the saved ids
     * are present any more.
     */
    public void populate()
        throws ConsoleException {
        LogUtilities.logEntry( this, "populate()", null );

        Comparable[] selectedIDs = getSelectedIds();

        this.removeAllElements();

        List domains = getEssDomainManager().getDomains();
        StoragePlexBean crtPlexBean = null;
        // special handling for offline mode (mode 2)

        if ( getMode() == 2 ) {
            EssDomain internalDomain = (( EssDomainManagerOffline ) getEssDomainManager()).getInternalDomain();

            crtPlexBean = new StoragePlexBean(
                    internalDomain.getId(),
                    false,
                    getConsoleResource().getString( "LAB_STORAGE_COMPLEX_INTERNAL" ) );

            if ( domains.isEmpty() ) {
                LogUtilities.logExit( this, "populate()", "NO Active connections! Offline " );
                addElement( crtPlexBean.getStoragePlexName(), crtPlexBean );
                return;
            } else {
                addElement( crtPlexBean.getStoragePlexName(), crtPlexBean );
            }
        }

        // more regular handling
        else {
            // Online with no domains, the method returns with an empty list and no selection set.
            if ( domains.isEmpty() ) {
                LogUtilities.logExit( this, "populate()", "NO Active connections! Leaving combo box empty..." );
                return;
            }
        }

        for ( int idx = 0; idx < domains.size(); idx++ ) {
            EssDomain crtDomain = ( EssDomain ) domains.get( idx );
            // first find the nickname of the plex this domain is
            // associated with; connection type 5 is a 2105 connection
            if ( crtDomain.checkConnection() && ( crtDomain.getConnectionType() != 5 ) ) {
                String nickname = HostUtilities.findStoragePlexNickaname( getEssDomainManager(), crtDomain );
                if ( nickname != null ) {
                    crtPlexBean = new StoragePlexBean( crtDomain.getId(), false, nickname );
                    this.addElement( crtPlexBean.getStoragePlexName(), crtPlexBean );
                } // EOIF
                else {
                    LogUtilities.log( this, "populate()", "NULL nickname for storage plex for domain=" + crtDomain + "  skipping adding it to the list..." );
                }
            } // EOIF connected and not a 2105 connection
            else {
                LogUtilities.log( this, "populate()", "NO connection or 2105 connection for domain=" + crtDomain + "  skipping adding it to the list" );
            }
        }

        // The all-plexes entry and selection reset are applied only when at least one domain
        // passed the connection and nickname checks.
        if ( !isEmpty() ) {
            /*
            * If there is more than one plex, then add an object
            * to represent ALL plexes at the top of the combo box model
            */
            if ( size() > 1 ) {
                StoragePlexBean allStrgPlexBean = new StoragePlexBean( null, true,
                    getConsoleResource().getString( "LAB_HOST_ALL_STORAGE_PLEXES" ) );

                if ( getIdIndex( allStrgPlexBean ) < 0 ) {
                    insertElementAt( allStrgPlexBean.getStoragePlexName(), allStrgPlexBean, 0 );
                }

            } // EOIF more than one plex


            // now reset the selection
            if ( ( selectedIDs != null ) && ( selectedIDs.length > 0 ) ) {
                setSelectedIds( selectedIDs );
                if ( isSelectionEmpty() ) {
                    setSelectionInterval( 0, 0, null );
                }
            } else {
                setSelectionInterval( 0, 0, null );
            }
        }
        LogUtilities.logExit( this, "populate()", null );
    }


    /**
     * Returns true when the removed domain was covered by the selection, meaning it was the
     * selected entry or the all-plexes entry was selected; false for no selection, another
     * selected entry, or a domain not in the list. A temporary bean with the same domain id and an
     * empty name serves as the lookup key, since ordinary beans compare by domain id alone.
     */
    public synchronized boolean removeDomain( EssDomain domain )
        throws ConsoleException {
        boolean result = false;

        if ( ( domain == null ) || ( domain.getId() == null ) ) {
            LogUtilities.logExit( this, "removeDomain()", "Received domain or id is NULL. Exiting" );
            return false;
        }

        LogUtilities.logEntry( this, "removeDomain()", "domain=" + domain );

        // get the selected value

        Comparable[] selected = getSelectedIds();
        StoragePlexBean selectedDomain = ( ( selected == null ) || ( selected.length <= 0 ) ) ? null : ( StoragePlexBean ) selected[0];

        StoragePlexBean domainToRemove = new StoragePlexBean( domain.getId(), false, "" );

        StoragePlexBean allStrgPlexBean = new StoragePlexBean( null, true,
            getConsoleResource().getString( "LAB_HOST_ALL_STORAGE_PLEXES" ) );

        int indexOfDomain = getIdIndex( domainToRemove );
        if ( indexOfDomain >= 0 ) {

            if ( selectedDomain == null ) {
                result = false;
            } else if ( selectedDomain.isAllPlexes() ) {
                result = true;
            } else if ( selectedDomain.compareTo( domainToRemove ) == 0 ) {
                result = true;
            } else {
                result = false;
            }

            removeElementById( domainToRemove );
            if ( isEmpty() ) {
                removeAllElements();
                LogUtilities.log( this, "populate()", "NO Active connections! Leaving combo box empty..." );
            } else {
                // Two rows with one of them all-plexes means a single real plex remains, e.g.
                // [All, A, B] minus B leaves [All, A], so the all-plexes entry is removed too.
                if ( ( this.size() == 2 ) && ( getIdIndex( allStrgPlexBean ) >= 0 ) ) {
                    removeElementById( allStrgPlexBean );
                }
            }

            if ( !isEmpty() ) {
                Comparable[] selectedIDs = getSelectedIds();
                LogUtilities.log( this, "populate()", "remaining selection=" + selectedIDs );
                if ( ( selectedIDs == null ) || ( selectedIDs.length <= 0 ) ) {
                    setSelectionInterval( 0, 0, null );
                }
            }
        } else {
            LogUtilities.log( this, "removeDomain(): domain to remove not found in list. Exiting...", null );
            result = false;
        }

        LogUtilities.logExit( this, "removeDomain()", "result=" + result );

        return result;
    }


    int mode = 0;
}
