package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DConnectionInfo;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

import javax.swing.JFrame;

/**                                         
 * General purpose utility methods
 */

public class Utils
             implements RCConst,         // Return and reason codes.
                        GlobalConst,      // General constants.
                        SessConst,        // Session constants.
                        dstypes,          // Data types
                        DFcgNLSMsgs
{
/** File system types for Unix
 */
  public final static char NDS_DELIMITER = '.';
  /**
   * These are exact type names. "AIX" is both UNIXFS4 and PLATFORM_UNIX_AIX, so the same text can
   * name a file system type or a platform.
   */
  public final static String UNIXFS1 = "JFS";
  public final static String UNIXFS2 = "NFS";
  public final static String UNIXFS3 = "AFS";
  public final static String UNIXFS4 = "AIX";
  public final static String UNIXFS5 = "RAIX";
  public final static String UNIXFS6 = "DFS";
  public final static String UNIXFS7 = "MFS";
  public final static String UNIXFS8 = "CDROM";
  public final static String UNIXFS9 = "UFS";
  public final static String UNIXFS10 = "FSM:JFS";
  public final static String UNIXFS11 = "CDRFS";
  public final static String UNIXFS12 = "HFS";
  public final static String UNIXFS13 = "VxFS";
  public final static String UNIXFS14 = "TMPFS";
  public final static String UNIXFS15 = "PCFS";

/** File systems for NetWare
 */
  public final static String NTWFS1 = "NTWFS";
  public final static String NTWFS2 = "NWBINDRY";
  public final static String NTWFS3 = "NWDIRECT";
  public final static String NTWFS4 = "NovellSMS";
  public final static String NTWFS5 = "NWDOSTSA";
  public final static String NTWFS6 = "NWOS2TSA";
  public final static String NTWFS7 = "NDS";

/** Platform constants for Netware */
  public final static String PLATFORM_NETWARE="NetWare";

/** Platform constants for Unix */
  public final static String PLATFORM_UNIX_AIX="AIX";
  public final static String PLATFORM_UNIX_SUN="SUN SOLARIS";
  public final static String PLATFORM_UNIX_HPUX="HPUX";
  public final static String PLATFORM_UNIX_DEC="DEC UNIX";
  public final static String PLATFORM_UNIX_IRIX="IRIX";
  public final static String PLATFORM_UNIX_SEQUENT="SEQUENT";
  public final static String PLATFORM_UNIX_SCO="SCO Open Server";
  public final static String PLATFORM_UNIX_ATT="ATT";
  public final static String PLATFORM_UNIX_SINIX="SINIX Reliant";
  public final static String PLATFORM_UNIX_NEC="NEC";
  public final static String PLATFORM_UNIX_OEMVS="OEMVS";

/** Method to compare two archive items by description, then by directory path
 *
 *  @param p1  First item to compare
 *  @param p2  Item to compare with p1
 *
 *  @return p1 < p2 <0
 *          p1 == p2 =0
 *          p1 > p2  >0
 */
   public static int cgArchiveItemCmp (llNode_t p1, llNode_t p2)
   {
     // Both nodes' dataItem must be archFileItem_t, or the casts throw ClassCastException, which
     // is not caught.
     archFileItem_t e1, e2;
     int iCompared = 0;
     llNode_t ne1 = p1, ne2 = p2;
     e1 = (archFileItem_t)ne1.dataItem;    
     e2 = (archFileItem_t)ne2.dataItem;    
     
     // A null dataItem, description or dirPath throws inside the try, is printed to standard
     // output and leaves the result 0, so such an item compares equal to anything.
     try 
     {
       iCompared = e1.description.compareTo(e2.description);
       // Description is the primary key and dirPath only breaks ties; descriptions "a" and "b"
       // order by description whatever the paths.
       if (iCompared == 0) {
         iCompared = e1.dirPath.compareTo(e2.dirPath);
       }
     } 
     catch (NullPointerException npe) 
     {
       System.out.println("NullPointerException in cgArchiveItemCmp() when calling compareTo()");
     }
     
     return(iCompared);
   } /* end of cgArchiveItemCmp */

   public static void ConnectionInfo (Session sess, String cVersion,
                                       String clientUserID)
   {
      // A null session is only traced; no dialog is shown.
      if (sess == null)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        	DFcgTrace.trPrintf("Utils (ConnectionInfo): sess == null!");
        return;
      }
      int serverLevel[] = new int[4];
      String Unicode;
      // Only when the boolean read with 79 is true does the client version get the " (Unicode)"
      // suffix; otherwise an empty string is appended.
      if (sess.sessGetBool((short) 79))
         Unicode = new String(" (Unicode)");
      else
         Unicode = new String("");

      connectionInfoParms parms = new connectionInfoParms();

      parms.serverType = sess.sessGetString ((short) 33);
      sess.sessGetServerLevel(serverLevel);
      parms.serverVersion = new String (Integer.toString(serverLevel[0]));
      parms.serverVersion = parms.serverVersion+"."+
                            Integer.toString (serverLevel[1])+"."+
                            Integer.toString (serverLevel[2])+"."+
                            Integer.toString (serverLevel[3]);
      Date  serverDate = null;
      serverDate = sess.sessGetDate ((short) 30);
      // Falls back to the date read with 27 when the one read with 30 is null; if both are null,
      // serverDate stays null.
      if (serverDate == null)
      {
          serverDate = sess.sessGetDate((short) 27);
      }
      parms.serverName = sess.sessGetString((short) 34);
      parms.clientUserID = clientUserID;
      parms.clientIPAddr = DDsmApplet.getMachineName();
      parms.clientNodeName = sess.sessGetString((short) 65);
      String cType = sess.sessGetString((short) 53);
      parms.clientType = cType;
      parms.serverDate = serverDate;
      /* append the Unicode marker to the client version */
      parms.clientVersion = cVersion+Unicode;

      int authLev = sess.sessGetShort((short) 66);
      // Checked from the highest threshold down, so each level covers a range: 8 and up is system,
      // 4 to 7 policy, 2 to 3 owner, 1 access, 0 or less none. E.g. 5 shows policy.
      if (authLev >= 8)
         parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_SYSTEM);
      else if (authLev >= 4)
              parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_POLICY);
            else if (authLev >= 2)
                    parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_OWNER);
                 else if (authLev >= 1)
                         parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_ACCESS);
                      else 
                         parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_NONE);

      int deletePermitted = sess.sessGetShort((short) 14);
      // Only an exact 1 shows yes; any other value, 2 included, shows no. The archive check below
      // follows the same rule.
      if (deletePermitted == 1)
          parms.backDel = DFcgNLS.nlmessage(CLI_CONN_YES);
      else
         parms.backDel = DFcgNLS.nlmessage(CLI_CONN_NO);

      deletePermitted = sess.sessGetShort((short) 13);
      if (deletePermitted == 1)
         parms.archDel = DFcgNLS.nlmessage(CLI_CONN_YES);
      else
         parms.archDel = DFcgNLS.nlmessage(CLI_CONN_NO);
      
      // The dialog gets a new JFrame as owner. A nonzero rc from it is only traced, because the
      // method returns nothing.
      DConnectionInfo dcg = new DConnectionInfo(new JFrame(), parms);

      short rc = dcg.ciDoConnectionInfo();
      if (rc != 0)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        	DFcgTrace.trPrintf("Utils (ConnectionInfo): ciDoConnectionInfo got rc = "+rc, 
        			sess.getSessID());
      }
      dcg = null;
      parms = null;
      return;
   }  /* end of ConnectionInfo() */


/** Method to query unique archive descriptions from the server.
 *
 * @param descr     Description pattern to match
 * @param cdp       Codepage
 * @param imObj     IM object
 * @param arNodes   Pointer to linked list
 *
 * @return rc
 */
  public static short hlQryUniqueArchDescr ( String descr, short cdp,
                                           IM imObj, Object arNodes)
  {

    short rc = 0;
    // Results reach arNodes through imArchDescQry; this method only builds the query and reports
    // failures.
    imArchDescQryIn archDescQryIn = new imArchDescQryIn();

    /* Use the widest possible insertion date range to be sure
     * we get all the descriptions.
     */
    Date dateLow = new Date();
    Date dateHi = new Date();

    DDateUtils.dateSetMinusInfinite(dateLow);
    DDateUtils.dateSetPlusInfinite(dateHi);

    archDescQryIn.insDateLowerBound = dateLow;
    archDescQryIn.insDateUpperBound = dateHi;

    archDescQryIn.descr = descr;
    archDescQryIn.codePage = cdp;

    /* Send the query */
    rc = imObj.imArchDescQry(archDescQryIn,  arNodes);

    // Both codes count as success: the caller gets 0 and no alert box is shown.
    if ((rc == 121) || (rc == 2))
    {
      /* This is expected */
      rc = 0;
    }

    if (rc != 0)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
    	  DFcgTrace.trPrintf("Utils (hlQryUniqueArchDescr): imArchDescQry got rc = "+rc, 
				imObj.imGetSessID());
      /* Query archive description failed */
      DMessageAlertBox dmb = new DMessageAlertBox(new JFrame());
      // The message for rc gets two "<?>" fillers. The same nonzero rc is still returned after the
      // alert.
      dmb.msgAlertBoxString(
                            DFcgNLS.nlmessage(DcgRCMap.cgMap(rc),
                            new Object[]{"<?>","<?>"}),
                            1, 
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
      dmb = null;
    }

    archDescQryIn = null;
    return rc;
  }  /* end of hlQryUniqueArchDescr() */


/** Sorts a linked list of archive items with a natural merge sort.
 *
 * @param first  First node of the list
 *
 * @return first node of the sorted list
 */
   public static llNode_t sortBinMerge (llNode_t first)
   {
      // Sorts by relinking next pointers only, with no node created or copied. Order follows
      // cgArchiveItemCmp. Each pass splits the list into ascending runs and merges them, until a
      // split finds a single run.
      llNode_t head;
      llNode_t last;                       /* last item of the merged list */
      llNode_t list[] = new llNode_t [2];
      llNode_t tail[] = new llNode_t [2];
      int d = 0;                           /* binary to choose 0 or 1 */

      /* get the front of the list to be sorted */
      head = first;              /* init the head of the list to what was passed in */

      /* return if list is empty or has only one member */
      if ((head == null) || (head.next == null))
            return(head);

      /* Divide the list into two lists, list[0] and list[1].  Start a new
         run in the other list whenever an element is out of order. */
      do {
         // Split pass: each element goes to the same list as its predecessor unless it is smaller,
         // which switches lists. E.g. 3,5,2,4,1 gives list[0] = 3,5,1 and list[1] = 2,4.
         d = 0;
         tail[0] = head;
         list[0] = head;
         head = head.next;
         list[1] = null;
         while (head != null) {	               /* pull one off head */
            if  (cgArchiveItemCmp(tail[d], head) > 0) {
                  d = 1 - d;
            }
            if (list[d] == null)
               list[d] = head;
            else
               tail[d].next = head;
            tail[d] = head;
            head = head.next;
         }
         // Both lists must be cut at their tails, or a last node would still point into the other
         // list.
         tail[0].next = null;
         if (list[1] == null)                   /* no more needed if list[1] is empty */
            break;
         tail[1].next = null;

         /* initialize the head and pull an item of the smaller head of list[0] or list[1] */
         d = (cgArchiveItemCmp (list[0], list[1]) <= 0) ? 0 : 1;
         // The merged list becomes head, the input to the next split pass.
         head = last = list[d];
         list[d] = list[d].next;

         /* pull off items from the fronts of list[0] and list[1]
            and append them to the merged list until one of the lists becomes empty */

         while (list[0] != null && list[1] != null) {
            d = (cgArchiveItemCmp (list[0], list [1]) <= 0)  ? 0 : 1 ;  /* choose smaller item */
            if ((cgArchiveItemCmp (list[d], last) < 0) &&
               (cgArchiveItemCmp (list[1-d], last) >= 0)) { /* the smaller item would break the run,*/
                              /* so keep extending it from list[1-d]; e.g., last=5; list[d]=4,4; list[1-d]=6; */
               last.next = list[1-d];
               do {
                  last = list[1-d];
                  list[1-d] = list[1-d].next;
               } while (list[1-d] != null && cgArchiveItemCmp (list[1-d], last) >= 0);
               /* breaks out of the loop when list[1-d] is empty or out of order */
               continue;
            }
            last.next = list[d];
            last = list[d];
            list[d] = list[d].next;
         }
         /* finished merging, now append remaining items to the merged list */
         if (list[0] != null) {
            // At most one list is nonempty here; its remaining nodes are already linked and end in
            // null.
            last.next = list[0];
         } else {
            last.next = list[1];
         }
   } while(true);
   // Reached only through the break, when the split found one ascending run, so list[0] holds
   // every node in order.
   return (list[0]);
  } /* end of sortBinMerge() */

}    /* end of class Utils */
