/*
 * Holds two timing values for each named request and looks them up by name. The static table
 * supplies the starting values, and the constructor copies its second and third columns into two
 * hashtables. The get methods read from those hashtables, and the package-level setters overwrite
 * entries in them. A missing name, or a stored value of -1, makes a getter return the 15000
 * default instead.
 */
package torrivo.server;

import java.io.Serializable;
import java.util.Hashtable;

import torrivo.tools.rsTimings;

/**
 *  Initial class for imbedding timings
 */
public class rsSfoiTimings
    implements rsTimings, Serializable
{
    /*------------------------------------------------------*
     * Local Variables:    			 		*
     *------------------------------------------------------*/
    private Hashtable htActionData;
    /**
     * Filled from the third table column, while htActionData is filled from the second; both
     * tables use the same request-name keys.
     */
    private Hashtable htSubActData;

    /*------------------------------------------------------*
     * Static Table:    			 		*
     *------------------------------------------------------*/
    private static final Object timings[][] = {
        { "GetVpd", new Integer(1260), new Integer(0) },
        { "GetClConfig", new Integer(12700), new Integer(0) },
        { "SetClConfig", new Integer(-1), new Integer(0) },
        { "GetIoConfig", new Integer(104250), new Integer(0) },
        { "GetScsiConfig", new Integer(5200), new Integer(0) },
        { "SetScsiConfig", new Integer(13200), new Integer(0) },
        { "GetDaConfig", new Integer(25120), new Integer(0) },
        { "SetDaConfig", new Integer(6250), new Integer(0) },
        { "DefineLss", new Integer(15310), new Integer(0) },
        { "RemoveLss", new Integer(11850), new Integer(0) },
        { "DefineRank", new Integer(48970), new Integer(6600) },
        { "RemoveRank", new Integer(15940), new Integer(0) },
        { "GetLssConfig", new Integer(27200), new Integer(0) },
        { "SetLssConfig", new Integer(32200), new Integer(6600) },
        { "GetHostConfig", new Integer(1410), new Integer(0) },
        { "SetHostConfig", new Integer(1930), new Integer(0) },
        { "ExportConfig", new Integer(-1), new Integer(0) },
        { "ImportConfig", new Integer(-1), new Integer(0) },
        { "GetLssPAV", new Integer(3400), new Integer(0) },
        { "SetLssPAV", new Integer(2500), new Integer(6000) },
        { "ReDefineRank", new Integer(64910), new Integer(6600) },
        { "GetResourceStatus", new Integer(4420), new Integer(1700) },
        { "GetAllStats", new Integer(40340), new Integer(0) },
        { "GetLic", new Integer(4180), new Integer(0) },
        { "CopyLic", new Integer(-1), new Integer(0) },
        { "GetLicActivate", new Integer(-1), new Integer(0) },
        { "SetLicActive", new Integer(-1), new Integer(0) },
        { "LicResume", new Integer(-1), new Integer(0) },
        { "GetProbList", new Integer(169180), new Integer(0) },
        { "SetProbList", new Integer(14980), new Integer(0) },
        { "GetServConfig", new Integer(4410), new Integer(0) },
        { "SetServConfig", new Integer(29030), new Integer(0) },
        { "GetPageList", new Integer(2530), new Integer(0) },
        { "SetPageList", new Integer(2110), new Integer(0) },
        { "GetPeSession", new Integer(4210), new Integer(0) },
        { "FreeMemory", new Integer(50), new Integer(0) },
        { "GetUsers", new Integer(810), new Integer(0) },
        { "SetUsers", new Integer(12010), new Integer(0) },
        { "GetPerfProfile", new Integer(1360), new Integer(0) },
        { "SetPerfProfile", new Integer(2000), new Integer(0) },
        { "GetInfoStatus", new Integer(980), new Integer(0) },
        { "SetInfoStatus", new Integer(1950), new Integer(0) },
        { "GetLockCounts", new Integer(390), new Integer(0) },
        { "GetFCPTopology", new Integer(2530), new Integer(0) },
        { "SetFCPTopology", new Integer(158220), new Integer(0) },
        { "GetINList", new Integer(2380), new Integer(0) },
        { "SetINList", new Integer(1770), new Integer(0) },
        { "GetINConfig", new Integer(990), new Integer(0) },
        { "SetINConfig", new Integer(1980), new Integer(0) },
        { "DefINConfig", new Integer(1970), new Integer(0) },
        { "GetLCList", new Integer(2150), new Integer(0) },
        { "SetLCList", new Integer(1750), new Integer(0) },
        { "GetLCConfig", new Integer(760), new Integer(0) },
        { "SetLCConfig", new Integer(1620), new Integer(0) },
        { "DefLCConfig", new Integer(2390), new Integer(0) },
        { "GetFbLunStatus", new Integer(4980), new Integer(0) },
        { "GetWwic", new Integer(2940), new Integer(0) },
    };

    /*------------------------------------------------------*
     * Default Timings:    			 		*
     *------------------------------------------------------*/
    private static final int iDefault = 15000;

    /*******************************************************************
     *  Build the timing tables from the static table.
     *******************************************************************/

    public rsSfoiTimings()
    {
        int i;

        // The capacity is twice the row count, so no rehash happens during the build. For example,
        // 57 rows give a capacity of 114, and with a 0.6 load factor the threshold is 68, which
        // stays above 57.
        htActionData = new Hashtable(2 * timings.length, 0.6f);
        htSubActData = new Hashtable(2 * timings.length, 0.6f);

        // The loop walks the table from last row to first. If a name appeared twice, the earlier
        // row would be put last and its values would be kept.
        for (i = timings.length - 1; i >= 0; i--)  {
            // The casts only assert the element types the table was built with. A row holding
            // anything other than a String and two Integers would throw ClassCastException here.
            htActionData.put( (String) timings[i][0],
                              (Integer) timings[i][1]);
            htSubActData.put( (String) timings[i][0],
                              (Integer) timings[i][2]);
        }

        return;
    }

    /*******************************************************************
     *  Pass back the normal timing information for a request.
     *******************************************************************/

    public int getActionTiming(String strProcId)
    {
        Object o;
        int i;

        // An unknown name and a name stored with -1 both end up as -1 below, so both take the
        // default.
        o = htActionData.get(strProcId);
        if (o == null)  {
            i = -1;
        }
        else  {
            i = ((Integer) o).intValue();
        }

        // -1 is used as a sentinel meaning "use the default". For example, "SetClConfig" is stored
        // as -1 and returns 15000, while "DefineRank" returns 48970.
        return( (i != -1) ? i : iDefault);
    }

    /*******************************************************************
     *  Pass back the extra timing information for a request.
     *******************************************************************/

    public int getSubActTiming(String strProcId)
    {
        Object o;
        int i;

        // Most rows carry 0 in this column. A 0 passes the -1 test unchanged, so "GetVpd" returns
        // 0 here rather than 15000.
        o = htSubActData.get(strProcId);
        if (o == null)  {
            i = -1;
        }
        else  {
            i = ((Integer) o).intValue();
        }

        // Only a missing name or a stored -1 maps to 15000. For example, "SetLssPAV" returns 6000,
        // and an unlisted name returns 15000.
        return( (i != -1) ? i : iDefault);
    }

    /*******************************************************************
     *  Replace the normal timing information for a request.
     *******************************************************************/

    synchronized void setActionTiming(String strProcId, int iTime)
    {
        // This also works for names not in the static table, which adds a new entry. If iTime is
        // -1, the getter still reports the 15000 default.
        htActionData.remove(strProcId);
        htActionData.put(strProcId, new Integer(iTime));
        return;
    }

    /*******************************************************************
     *  Replace the extra timing information for a request.
     *******************************************************************/

    synchronized void setSubActTiming(String strProcId, int iTime)
    {
        // Same replacement rule as setActionTiming, but applied to the extra-timing table. Storing
        // 0 makes getSubActTiming return 0, not the default.
        htSubActData.remove(strProcId);
        htSubActData.put(strProcId, new Integer(iTime));
        return;
    }

}

/* end class rsSfoiTimings */
