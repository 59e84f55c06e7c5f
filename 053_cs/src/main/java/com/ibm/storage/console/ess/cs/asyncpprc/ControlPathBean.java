/*
 * Serves as the row object of the control paths table: ControlPathsTableModel creates one from
 * each NI logical PPRC path. It can also be built from two LSS ids. The ordering compares LSS ids
 * only, through NILSSID.compareTo.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

/**
 * Holds the source and target LSS of a control path,
 * ordered by source LSS and then target LSS.
 * 
 */
public class ControlPathBean implements Comparable 
{
    //-----------------------------------------------------------------------
    // C O N S T R U C T O R S =======================
    //-----------------------------------------------------------------------	
    public ControlPathBean( NILSSID sourceLss, NILSSID targetLss )
    {
        // The arguments are stored without checks; a null LSS makes compareTo throw
        // NullPointerException later.
        LogUtilities.logEntry( this, 
                               "ControlPathBean( NILSSID ,NILSSID )", 
                               ""+sourceLss+"'"+targetLss);
        this.sourceLss = sourceLss;
        this.targetLss = targetLss;
   }
    
    public ControlPathBean( NILogicalPPRCPath path )
    {
        LogUtilities.logEntry( this, 
                               "ControlPathBean( NILogicalPPRCPath )", 
                               ""+path);
        // Both sides of the path's resource pair must be LSS ids, otherwise these casts throw
        // ClassCastException.
        NIResourceIDPair pair = path.getResourcePair();
        sourceLss = (NILSSID)pair.getSource();
        targetLss = (NILSSID)pair.getTarget();    
    }
    
    public NILSSID getSourceLss()
    {
        return sourceLss;
    }

    public NILSSID getTargetLss()
    {
        return targetLss;
    }

    /**
     * The result is always -1, 0 or 1, whatever magnitude NILSSID.compareTo returns. For example,
     * if LSS A ranks below LSS B, then (A, any target) sorts before (B, any target); only equal
     * sources go on to compare targets.
     */
    public int compareTo( Object controlPathObj )
    {
        // The cast throws ClassCastException for an argument that is not a ControlPathBean, and a
        // null argument throws NullPointerException.
        ControlPathBean controlPathBean = (ControlPathBean) controlPathObj;
        if( getSourceLss().compareTo( controlPathBean.getSourceLss()) < 0 )
        {
            return -1;
        }
        else if( getSourceLss().compareTo( controlPathBean.getSourceLss()) > 0 )
        {
            return 1;
        }
        else  if( getTargetLss().compareTo( controlPathBean.getTargetLss()) < 0 )
        {
            return -1;
        }        
        else if( getTargetLss().compareTo( controlPathBean.getTargetLss()) > 0 )
        {
            return 1;
        }
    
        // Zero is returned only when both source and target compare equal. equals is not
        // overridden, so such beans are still unequal under equals.
        return 0;
     }

    //-----------------------------------------------------------------------
    // M E M B E R   D A T A  =======================
    //-----------------------------------------------------------------------
    private NILSSID sourceLss;

    private NILSSID targetLss;

};
