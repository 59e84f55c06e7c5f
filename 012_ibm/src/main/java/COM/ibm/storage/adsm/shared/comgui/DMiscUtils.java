package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

//===================================================================//
//                                                                   //
//   Miscellaneous Utilities                                         //
//                                                                   //
//===================================================================//

public class DMiscUtils implements GlobalConst, dstypes, DFcgNLSMsgs
{


    // clmCheckNodeType Implementation: **********************************
    //------------------------------------------------------------------
    // routine to check if given node type has support at agent level
    // for the given client type.
    //------------------------------------------------------------------
    public static boolean clmCheckNodeType(int nodetype, AgentSpecificInfo fslist, short fetchCID)
    throws NullPointerException
    {
        boolean checkflag = true;


        switch (nodetype) {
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
                 // only these client types are checked against the agent list
                 if (fetchCID == 0 || fetchCID == 1
                          || fetchCID == 2
                          || fetchCID == 14 || fetchCID == 21
                          || fetchCID == 15 || fetchCID == 5
                          || fetchCID == 22 || fetchCID == 36) {

                        checkflag =  DMiscUtils.clmIsSupported(nodetype, fslist);
                } else {
                     checkflag = false;
                 }
                 break;

             case 7:
                 if (fetchCID == 5) {
                     checkflag =  DMiscUtils.clmIsSupported(nodetype, fslist);
                 } else {
                     checkflag = false;
                 }
                 break;

             case 17:
             case 18:
                 if (fetchCID != 97 && fetchCID != 98) {
                     checkflag = true;
                 } else {
                     checkflag = false;
                 }
                 break;

             default:
                 checkflag = false;
                 break;
        }


       return checkflag;


    }

    // clmIsSpecialFSName Implementation: ********************************
    //------------------------------------------------------------------
    // routine to check special file system name characteristics
    //------------------------------------------------------------------
    public static boolean clmIsSpecialFSName(String fName)
    throws NullPointerException
    {
        // base rule on characteristics of name
        if (   fName.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT))
                || fName.equalsIgnoreCase("SYSTEM OBJECT")
                || fName.equalsIgnoreCase("SYSTEM STATE")
                || fName.equalsIgnoreCase("SYSTEM SERVICES")
                || fName.equalsIgnoreCase("ASR")) {
            return true;
        } else {
            return false;
        }
    }

    // clmIsSupported Implementation: ************************************
    //------------------------------------------------------------------
    // routine to check the support bit for the given node type,
    // most significant bit first
    //------------------------------------------------------------------
    public static boolean clmIsSupported(int nodetypekey, AgentSpecificInfo buildfsps)
    throws NullPointerException
    {
        int index_byte = nodetypekey / 8;
        int index_bit = nodetypekey % 8;

        byte pb = 1;
        int ptb = pb << (8-1-index_bit);
        byte target_byte = buildfsps.isSupported[index_byte];

        int search_result = (new Byte(target_byte)).intValue()& ptb;

        boolean checkflag = false;

        if (search_result != 0)
            checkflag = true;

        target_byte = 0;
        ptb = 0;


        return checkflag;

    }


     // pbIsConsideredExcluded Implementation: ***********************************
    //------------------------------------------------------------------
    // routine to check if given node is considered to be excluded from the
    // view construction for the given view node type
    //------------------------------------------------------------------
    public static boolean pbIsConsideredExcluded(Attrib objAttr, short vc_node_type)
    {
        if ((vc_node_type == 0 || vc_node_type == 1
                    || vc_node_type == 2 || vc_node_type == 32)
                    && (objAttr != null
                              && (objAttr.inexstat == 0 || objAttr.inexstat == 4
                               || (objAttr.mc != null && objAttr.mc.backCG == null)) ) ) {
            return true;
        }
        if (vc_node_type == 3 && (objAttr != null
                    && (objAttr.inexstat == 0 || objAttr.inexstat == 4
                               || (objAttr.mc != null && objAttr.mc.archCG == null)) ) ) {
            return true;
        }
        if (vc_node_type == 7 && (objAttr != null
                    && (objAttr.inexstat == 0 || objAttr.inexstat == 4) ) ) {
            return true;
        }
        if (vc_node_type == 5  && (objAttr != null
                    && (objAttr.inexstat == 0 || objAttr.inexstat == 4) ) ) {
            return true;
        }
        return false;
    }

    // utDRIVELETTERtoID Implementation: **********************************
    //------------------------------------------------------------------
    // map drive letter to an ID, the mapping is performed as follows:
    // A -> 1, B -> 2, C -> 3 etc. Upper case only !!!
    //------------------------------------------------------------------
    public static int utDRIVELETTERtoID(char drive)
    {
         return ((int)drive - 65 + 1);
    }

    // utIDtoDRIVELETTER Implementation: **********************************
    //------------------------------------------------------------------
    // map ID to a drive letter
    // 1 -> A, 2 -> B, 3 -> C etc. Upper case only !!!
    //------------------------------------------------------------------
    public static char utIDtoDRIVELETTER(int id)
    {
         return (char)(id +65 -1);
    }


}
