/*
 * Wraps a volume group id together with a flag marking a special entry, for use as a comparable
 * list item. Two special beans compare equal, two ordinary beans compare by their volume group
 * ids, and a mixed pair or a non-bean argument gives -1.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.io.Serializable;

public class VolumeGroupBean implements Serializable, Comparable {

    public VolumeGroupBean( NIVolumeGroupID volGroupID, boolean isSpecial ) {
        setVolGroupID( volGroupID );
        setSpecial( isSpecial );
    }

    public void setSpecial( boolean b ) {
        this.special = b;
    }


    public boolean isSpecial() {
        return special;
    }


    public void setVolGroupID( NIVolumeGroupID volGrpID ) {
        this.volGroupID = volGrpID;
    }


    public NIVolumeGroupID getVolGroupID() {
        return volGroupID;
    }

    /*
     * (non-Javadoc) @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo( Object arg ) {
        LogUtilities.log( this, "compareTo(Object)", null );
        // A null argument fails the instanceof test and so returns -1 rather than throwing.
        if ( arg instanceof VolumeGroupBean ) {
            VolumeGroupBean plexBean = ( VolumeGroupBean ) arg;
            return compareTo( plexBean );
        }

        return -1;
    }

    /**
     * Unlike the Object overload, this does not check for null, so isSpecial() on a null argument
     * throws NullPointerException; a special bean's id is never read, so it may be null.
     */
    public int compareTo( VolumeGroupBean plexBean ) {
        LogUtilities.logEntry( this, "compareTo( StoragePlexBean )", null );

        int result = -1;


        if ( isSpecial() ) {
            if ( plexBean.isSpecial() ) {
                result = 0;
            }
        } // end-if this bean is special
        else {
            if ( !plexBean.isSpecial() ) {
                // compare the volume group Id's
                result = getVolGroupID().compareTo( plexBean.getVolGroupID() );
            } // end-if received also not special
        } // end-else

        LogUtilities.logExit( this, "compareTo( StoragePlexBean )" + result, null );
        return result;
    }


    /**
     * A special bean never matches a raw id: compared with any NIVolumeGroupID it gives -1, while
     * an ordinary bean defers to the id's own comparison.
     */
    public int compareTo( NIVolumeGroupID volGrpID ) {
        LogUtilities.logEntry( this, "compareTo( NIVolumeGroupID volGrpID )", null );

        int result = -1;

        if ( this.isSpecial() ) {
            result =   -1;
        } else {
            result = getVolGroupID().compareTo( volGrpID );
        }
        LogUtilities.logEntry( this, "compareTo( NIVolumeGroupID volGrpID )", null );
        return result;
    }


    /**
     * Returns null rather than an empty string when no volume group id is set.
     */
    public String toString() {
        if ( volGroupID != null ) {
            return volGroupID.toString();
        }
        return null;
    }

    private NIVolumeGroupID volGroupID;

    private boolean special;
}
