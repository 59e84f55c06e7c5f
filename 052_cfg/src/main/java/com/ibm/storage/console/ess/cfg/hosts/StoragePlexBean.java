/*
 * Holds one entry for a storage-plex selection list: a domain identifier, a display name and a
 * flag marking the entry that stands for all plexes. Its comparison is used to match entries. Two
 * all-plexes entries compare equal, and two ordinary entries compare by domain identifier. A mixed
 * pair, a null argument or an unrecognised type yields -1. toString gives the domain identifier's
 * text, so an entry with a null domain yields null.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.Serializable;

public class StoragePlexBean implements Serializable, Comparable {

    public StoragePlexBean( EssDomainID domainIdentifier, boolean isAllPlexes, String nameToDisplay ) {
        setDomainId( domainIdentifier );
        setAllPlexes( isAllPlexes );
        setStoragePlexName( nameToDisplay );
    }

    public void setAllPlexes( boolean b ) {
        this.allPlexes = b;
    }


    public boolean isAllPlexes() {
        return allPlexes;
    }


    public void setDomainId( EssDomainID domainID ) {
        this.domainId = domainID;
    }


    public EssDomainID getDomainId() {
        return domainId;
    }

    public void setStoragePlexName( String name ) {
        this.plexName = name;
    }

    public String getStoragePlexName() {
        return plexName;
    }

    /*
     * (non-Javadoc) @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo( Object arg ) {
        LogUtilities.log( this, "compareTo(Object)", null );
        if ( arg != null ) {
            if ( arg instanceof StoragePlexBean ) {
                return compareTo( ( StoragePlexBean ) arg );
            } else if ( arg instanceof NIESSID ) {
                return compareTo( ( NIESSID ) arg );
            }
        } else {
            LogUtilities.log( this, "compareTo(Object)", "NULL Object received as param!!! returning -1" );
        }
        LogUtilities.logExit( this, "compareTo(Object)", null );
        return -1;
    }

    private int compareTo( NIESSID id ) {
        if ( ( essId != null ) && essId.equals( id ) ) {
            return 0;
        }
        return -1;
    }

    /**
     * Returns 0 only for two all-plexes beans or two ordinary beans with equal domain ids; an
     * all-plexes bean against an ordinary one gives -1 in either direction, and the display name
     * is never compared.
     */
    public int compareTo( StoragePlexBean plexBean ) {
        LogUtilities.log( this, "compareTo( StoragePlexBean )", null );

        int result = -1;

        if ( plexBean != null ) {
            if ( isAllPlexes() ) {
                if ( plexBean.isAllPlexes() ) {
                    result = 0;
                }
            } // end-if this bean is 'ALL-PLEXES'
            else {
                if ( !plexBean.isAllPlexes() ) {
                    // compare the domain Id's
                    if ( ( getDomainId() != null ) && ( plexBean.getDomainId() != null ) ) {
                        result = getDomainId().compareTo( plexBean.getDomainId() );
                    } else {
                        LogUtilities.log( this, "compareTo( storagePlexBean)", "NULL domain id for bean! this=" + this + " received=" + plexBean );
                    }
                } // end-if received also not 'ALL-PLEXES' object
            } // end-else
        } // end-if received bean is not null
        else {
            LogUtilities.log( this, "compareTo( StoragePlexBean )", "NULL storage plex bean received!!!" );
        }
        return result;
    }

    public String toString() {
        if ( domainId != null ) {
            return domainId.toString();
        }
        return null;
    }

    private String plexName = null;

    private EssDomainID domainId;

    private NIESSID essId;

    private boolean allPlexes;
}
