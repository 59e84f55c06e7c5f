package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

/**
 * String helper functions for CommonGUI.
 */

public class DStringUtils implements SessConst, GlobalConst {

    /*
     * Work out the root name to use for a node. If the path is empty or
     * starts with the directory delimiter, a root that is null or just the
     * volume delimiter gives an empty root; otherwise the root is kept, or
     * an empty string is returned for a null root.
     * 
     * @param String root - The root name of the node
     * 
     * @param String path - The path to the node
     * 
     * @param AgentSpecificInfo agentInfo - The agent info for this node
     * 
     * @return String ret - The specific node's value for "root".
     */
    public static String strCheckRoot(String root, String path, AgentSpecificInfo agentInfo) {
        // Validate the incoming agentInfo input fields
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
            // This only logs. The delimiter reads below still need a non-null agentInfo.
            if (agentInfo == null) {
                DFcgTrace.trPrintf("Utils (strCheckRoot): agentInfo == null, bad news!");
            }
        }

        // We're generating the value of root from
        // both the current value of root and its
        // relation to path
        Character tempc1 = new Character(agentInfo.agentDirDelimiter);
        String dirdelim = tempc1.toString();

        Character tempc2 = new Character(agentInfo.agentVolDelimiter);
        String voldelim = tempc2.toString();

        // The path is not null and is empty or
        // starts with the directory Delimiter
        if ((path != null) && (path.startsWith(dirdelim) || path.length() <= 0)) {
            tempc1 = null;
            tempc2 = null;
            dirdelim = null;
            if ((root != null) && (!root.equals(voldelim))) {
                voldelim = null;
                return root;
            }
            voldelim = null;
            return "";
        }

        voldelim = null;
        if (root != null) { return root; }

        return "";
    }

    /**
     * Replace segments of a PathName with (.) to comply with a max length. If the path passed in is short
     * enough, then nothing is done. If it is too long, then we attempt to do some renaming. Keep the rightmost
     * directory names fully expanded, keep the leftmost chars up to just past the [:][\]. Replace the middle section with
     * "..."
     * 
     * @param AgentSpecificInfo - A AgentSpecific info
     * @param StringBuffer name - The placename of the pathname to be shrunk. It will also be changed.
     * @param short       maxlen - The maximum length for this pathname to fill.
     */
    public static void strCompressPathName(AgentSpecificInfo agent, StringBuffer placename, short maxlen) {
        int curlen = placename.length();
        // Shrinks placename in place. Nothing changes when it already fits or when no start point
        // is found.
        if (curlen <= maxlen) { return; }

        String temps = placename.toString();
        
        //Find the start of the first directory name
        //of the file system
        int startnum = temps.indexOf(agent.agentVolDelimiter);
        if (startnum < 0) {
            startnum = 0;
        }
        if (0 == startnum) {
            startnum = temps.indexOf(agent.agentDirDelimiter, 1);
            if (startnum < 0) { return; }
        }
        //Find the beginning of the last
        //directory name
        int endnum = temps.lastIndexOf(agent.agentDirDelimiter);

        //At this point startnum and endnum are set

        //Check with 4 chars for the "..."
        if ((startnum + (curlen - endnum) + 4) <= maxlen) {
            // Walks left, pulling in whole directory names while they fit. Example:
            // "C:/a/bb/ccc/d.txt" (17 chars) with maxlen 15 becomes "C:.../ccc/d.txt".
            for (int xx = endnum - 1; xx > startnum; --xx) {
                if (temps.charAt(xx) == agent.agentDirDelimiter) {
                    if ((startnum + (curlen - xx) + 4) <= maxlen) {
                        endnum = xx;
                    } else {
                        //This would push us over the
                        //size limit, so this is it
                        break;
                    }
                }
            }
        }
        if (endnum <= startnum) {
            //This would cause an inverse substring operation...
            //Nothing to be done for this one.
            return;
        }

        temps = placename.toString().substring(endnum); // Get the end chars
        placename.setLength(startnum + 1); // Keep start thru startnum
        placename.append("..."); // Put this 'spacer' in place
        placename.append(temps);
    }

    /**
     * JTREE HELPER FUNCTION: Compare strings. Convert to lowercase only if the
     * session options 62 and 63 are both true
     */
    public static int strStrCmpFS(String mainstring, String newstring, Session sess) {
        // When options 62 and 63 are both true, lowercasing makes the comparison case-insensitive.
        // Otherwise it is a plain compareTo.
        if (sess.sessGetBool((short) 62) && (sess.sessGetBool((short) 63))) {
            String s1 = new String(mainstring);
            String s2 = new String(newstring);
            s1 = s1.toLowerCase();
            s2 = s2.toLowerCase();
            int cmp = s1.compareTo(s2);
            s1 = null;
            s2 = null;
            return cmp;
        }
        return (mainstring.compareTo(newstring));
    }

    /*
     * Function used specifically in the GUI code to compare the first 'n'
     * characters of a string with another string.
     * 
     * @return int - Less than 0 if (mainstring < instring) - Equals 0 if
     * (mainstring == instring) - Greater than 0 if (mainstring > instring)
     * 
     * @param mainstring - the first part of the comparison
     * 
     * @param instring - the second part of the comparison
     * 
     * @param numChars - the number of numChars of mainstring to compare in
     * instring
     * 
     * @param sess
     */
    public static int strStrnCmpFS(String mainstring, String instring, int numChars, Session sess) {

        // Only mainstring is cut to numChars; instring is compared whole. "abcdef" against "abc"
        // with 3 gives 0, while "abc" against "abcdef" gives a negative value. A negative numChars
        // throws.
        String s1 = new String(mainstring.substring(0, Math.min(numChars, mainstring.length())));
        String s2 = new String(instring);

        if (sess.sessGetBool((short) 62) && (sess.sessGetBool((short) 63))) {
            s1 = s1.toLowerCase();
            s2 = s2.toLowerCase();
        }
        return (s1.compareTo(s2));
    }

}
