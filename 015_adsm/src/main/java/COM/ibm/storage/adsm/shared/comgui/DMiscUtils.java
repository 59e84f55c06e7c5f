package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

public class DMiscUtils implements GlobalConst, dstypes, DFcgNLSMsgs {

    /**
     * True only when the node type is listed, the status is allowed for it, and the agent marks
     * the type supported. Type 7 accepts only status 5. Unlisted types always give false.
     */
    public static boolean clmCheckNodeType(int node_type, AgentSpecificInfo agent_info, short oper_status)
            throws java.lang.NullPointerException {
        boolean retVal = false;
        switch (node_type) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
            if ((oper_status == 0) || (oper_status == 1) || (oper_status == 2) || (oper_status == 14)
                    || (oper_status == 21) || (oper_status == 15) || (oper_status == 5) || (oper_status == 22))
                retVal = clmIsSupported(node_type, agent_info);
            break;
        case 7:
            if (oper_status == 5)
                retVal = clmIsSupported(node_type, agent_info);
            break;
        }
        return (retVal);
    }

    // Check if a file space is a special file space
    // ("SYSTEM OBJECT").
    public static boolean clmIsSpecialFSName(String fsname) throws java.lang.NullPointerException {
        // Matches the localized name or the fixed English text, ignoring case. A null fsname
        // throws.
        if (fsname.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT))
                || fsname.equalsIgnoreCase("SYSTEM OBJECT")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean clmIsSupported(int node_type, AgentSpecificInfo agentInfo)
            throws java.lang.NullPointerException {
        boolean retVal = false;
        // Get the bit corresponding to the type;
        // type 0 is the MSB (leftmost) of the first byte
        int bit = node_type % 8;
        // Bits run MSB-first: type 10 reads byte 1 and shifts right by 7 - 2 = 5. A type past the
        // array end throws.
        Byte bval = agentInfo.isSupported[node_type / 8];
        // Get the integer value of the byte
        int val = bval.intValue();
        // Shift the wanted bit down to the lowest position
        val = (val >>> (7 - bit));
        // Now the lowest bit holds the value
        val &= 1;
        // Sign extension of a negative byte does not matter, because only the lowest bit is kept
        // after the shift.
        if (val != 0)
            retVal = true;
        bval = null;
        return retVal;
    }

    // Check if an object is excluded
    public static boolean pbIsConsideredExcluded(Attrib at, short obj_type) {
        // A null Attrib is never excluded, nor does a null mc exclude anything. Types 0 to 2 also
        // count when mc has no backCG, and type 3 when it has no archCG. Types 5 and 7 rely on
        // inexstat alone.
        if (((obj_type == 0) || (obj_type == 1) || (obj_type == 2)) && (at != null)
                && ((at.inexstat == 0) || (at.inexstat == 4)
                        || ((at.mc != null) && (at.mc.backCG == null)))) { return true; }

        if ((obj_type == 3) && (at != null)
                && ((at.inexstat == 0) || (at.inexstat == 4)
                        || ((at.mc != null) && (at.mc.archCG == null)))) { return true; }
        if ((obj_type == 7) && (at != null)
                && ((at.inexstat == 0) || (at.inexstat == 4))) { return true; }
        if ((obj_type == 5) && (at != null)
                && ((at.inexstat == 0) || (at.inexstat == 4))) { return true; }
        return false;
    }

    // Convert a character to an internal
    // integer ID (or format?)
    public static int utDRIVELETTERtoID(char ch) {
        // uppercase only here, do no
        // checking of the char type
        return (ch - 'A' + 1);
    }

    // Convert an internal driveletter
    // ID (or format?) to its char equivalent
    public static char utIDtoDRIVELETTER(int id) {
        // Inverse of utDRIVELETTERtoID: 1 gives 'A', 3 gives 'C'.
        return (char) ('A' + id - 1);
    }

}
