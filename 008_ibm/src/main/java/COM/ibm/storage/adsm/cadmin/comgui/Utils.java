/*
 * Static helpers for the administrative GUI: deciding whether a node type is allowed for a
 * session, agent and object status; filling and showing a connection information dialog from
 * session values; querying archive descriptions over an unbounded date range; deciding whether an
 * object counts as excluded; and sorting a chain of archive items. cgArchiveItemCmp and
 * sortBinMerge work together, the comparator fixing the order by description then directory path
 * and the sort relinking the chain in that order. No method keeps state between calls.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DConnectionInfo;
import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.awt.Frame;
import java.util.Date;

public class Utils
  implements RCConst, GlobalConst, SessConst, dstypes
{
  public static final char NDS_DELIMITER = '.';
  public static final String UNIXFS1 = "JFS";
  public static final String UNIXFS2 = "NFS";
  public static final String UNIXFS3 = "AFS";
  public static final String UNIXFS4 = "AIX";
  public static final String UNIXFS5 = "RAIX";
  public static final String UNIXFS6 = "DFS";
  public static final String UNIXFS7 = "MFS";
  public static final String UNIXFS8 = "CDROM";
  public static final String UNIXFS9 = "UFS";
  public static final String UNIXFS10 = "FSM:JFS";
  public static final String UNIXFS11 = "CDRFS";
  public static final String UNIXFS12 = "HFS";
  public static final String UNIXFS13 = "VxFS";
  public static final String UNIXFS14 = "TMPFS";
  public static final String UNIXFS15 = "PCFS";
  public static final String NTWFS1 = "NTWFS";
  public static final String NTWFS2 = "NWBINDRY";
  public static final String NTWFS3 = "NWDIRECT";
  public static final String NTWFS4 = "NovellSMS";
  public static final String NTWFS5 = "NWDOSTSA";
  public static final String NTWFS6 = "NWOS2TSA";
  public static final String NTWFS7 = "NDS";
  public static final String PLATFORM_NETWARE = "NetWare";
  public static final String PLATFORM_UNIX_AIX = "AIX";
  public static final String PLATFORM_UNIX_SUN = "SUN SOLARIS";
  public static final String PLATFORM_UNIX_HPUX = "HPUX";
  public static final String PLATFORM_UNIX_DEC = "DEC UNIX";
  public static final String PLATFORM_UNIX_IRIX = "IRIX";
  public static final String PLATFORM_UNIX_SEQUENT = "SEQUENT";
  public static final String PLATFORM_UNIX_SCO = "SCO Open Server";
  public static final String PLATFORM_UNIX_ATT = "ATT";
  public static final String PLATFORM_UNIX_SINIX = "SINIX Reliant";
  public static final String PLATFORM_UNIX_NEC = "NEC";
  public static final String PLATFORM_UNIX_OEMVS = "OEMVS";

  /**
   * Orders two nodes holding archFileItem_t by description and breaks ties on dirPath; the sign of
   * the result follows String.compareTo.
   */
  public static int cgArchiveItemCmp(llNode_t l1, llNode_t l2)
  {
    int rc = 0;
    archFileItem_t a1 = (archFileItem_t)l1.dataItem;
    archFileItem_t a2 = (archFileItem_t)l2.dataItem;

    rc = a1.description.compareTo(a2.description);
    if (rc == 0)
    {
      rc = a1.dirPath.compareTo(a2.dirPath);
    }
    return rc;
  }

  /**
   * A node type passes three gates in order: its case group (no check, a session function check,
   * or status 5 only), an object status of 0, 1, 2 or 5, and the agent's support bit. Example:
   * type 1 with a null session and status 2 clears the first two and depends only on
   * clmIsSupported.
   */
  public static boolean clmCheckNodeType(int nodeType, Session sess, AgentSpecificInfo asi, short revObjStatus)
  {
    boolean rc = true;

    switch (nodeType)
    {
    case 0:
    case 3:
    case 5:
    case 6:
      break;
    case 1:
    case 2:
    case 4:
    case 8:
    case 9:
    case 10:
    case 11:
    case 12:
    case 13:
      if (sess != null)
      {
        // With a null session this group skips the function map check.
        if (!sess.sessTestFuncMap((short)49, (short)15))
          rc = false;
      }
      break;
    case 7:
      if (revObjStatus == 5)
        rc = clmIsSupported(nodeType, asi);
      else {
        rc = false;
      }
      break;
    default:
      rc = false;
    }

    if ((rc) && (revObjStatus != 0) && (revObjStatus != 1) && (revObjStatus != 2) && (revObjStatus != 5))
    {
      rc = false;
    }

    if (rc) {
      rc = clmIsSupported(nodeType, asi);
    }

    return rc;
  }

  /**
   * Matches either the localized system object name or the literal English one, ignoring case; a
   * null fsName throws.
   */
  public static boolean clmIsSpecialFSName(String fsName)
  {
    String sysobjStr = DFcgNLS.rb.getString("DSI_CONN_FS_SYSTEMOBJECT");

    return (fsName.equalsIgnoreCase(sysobjStr)) || (fsName.equalsIgnoreCase("SYSTEM OBJECT"));
  }

  /**
   * Reads the support bit for nodeType from asi.isSupported. Example: nodeType 10 reads byte 1 (10
   * / 8) with mask 1 << (7 - 2) = 0x20.
   */
  public static boolean clmIsSupported(int nodeType, AgentSpecificInfo asi)
  {
    // one bit per node type, most significant bit first within each byte
    int mod8 = nodeType % 8;
    byte asiByte = asi.isSupported[(nodeType / 8)];
    // The byte is sign-extended, but the mask covers only the low eight bits, so a set top bit
    // still tests correctly.
    int asiInt = new Byte(asiByte).intValue();
    // Subtraction binds tighter than the shift, so this is 1 << (7 - mod8).
    int mask = 1 << 7 - mod8;

    asiInt &= mask;

    boolean rc = asiInt != 0;

    return rc;
  }

  /**
   * Copies server and client details from the session into connectionInfoParms and shows them in a
   * DConnectionInfo dialog; a null session only writes a trace line.
   */
  public static void ConnectionInfo(Session sess, String clientVersion, String clientUserId)
  {
    connectionInfoParms ciParms = new connectionInfoParms();

    if (sess == null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf("Utils (ConnectionInfo): sess == null!");
      }

      return;
    }
    ciParms.serverName = sess.sessGetString((short)34);
    ciParms.serverType = sess.sessGetString((short)33);
    int[] level = new int[4];
    sess.sessGetServerLevel(level);
    ciParms.serverVersion = new String(Integer.toString(level[0]));
    ciParms.serverVersion = new StringBuffer(String.valueOf(ciParms.serverVersion)).append(".").append(Integer.toString(level[1])).append(".").append(Integer.toString(level[2])).append(".").append(Integer.toString(level[3])).toString();

    ciParms.serverDate = sess.sessGetDate((short)30);

    // Falls back to a second session date when the first one is null.
    if (ciParms.serverDate == null)
    {
      ciParms.serverDate = sess.sessGetDate((short)27);
    }

    ciParms.clientUserID = clientUserId;
    ciParms.clientIPAddr = DDsmApplet.getMachineName();

    ciParms.clientNodeName = sess.sessGetString((short)65);

    ciParms.clientType = sess.sessGetString((short)53);

    ciParms.clientVersion = clientVersion;

    short autho = sess.sessGetShort((short)66);
    // Thresholds are tested from highest down and the first reached wins; e.g. 6 gives the policy
    // text because 6 >= 4.
    if (autho >= 8)
      ciParms.authorityLevel = DFcgNLS.rb.getString("DSJ_CONN_AUTH_SYSTEM");
    else if (autho >= 4)
      ciParms.authorityLevel = DFcgNLS.rb.getString("DSJ_CONN_AUTH_POLICY");
    else if (autho >= 2)
      ciParms.authorityLevel = DFcgNLS.rb.getString("DSJ_CONN_AUTH_OWNER");
    else if (autho >= 1)
      ciParms.authorityLevel = DFcgNLS.rb.getString("DSJ_CONN_AUTH_ACCESS");
    else {
      ciParms.authorityLevel = DFcgNLS.rb.getString("DSJ_CONN_AUTH_NONE");
    }

    int yes = 1;

    // Only the value 1 shows yes; any other value shows no.
    if (sess.sessGetShort((short)14) == yes)
    {
      ciParms.backDel = DFcgNLS.rb.getString("CLI_CONN_YES");
    }
    else
    {
      ciParms.backDel = DFcgNLS.rb.getString("CLI_CONN_NO");
    }

    if (sess.sessGetShort((short)13) == yes)
    {
      ciParms.archDel = DFcgNLS.rb.getString("CLI_CONN_YES");
    }
    else
    {
      ciParms.archDel = DFcgNLS.rb.getString("CLI_CONN_NO");
    }

    DConnectionInfo connInfo = new DConnectionInfo(new Frame(), ciParms);

    short rc = connInfo.ciDoConnectionInfo();
    // A nonzero dialog return code is only traced, never shown to the user.
    if ((rc != 0) && (
      (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)))) {
      DFcgTrace.trPrintf(new StringBuffer("Utils (ConnectionInfo): ciDoConnectionInfo got rc = ").append(rc).toString(), sess
        .getSessID());
    }
  }

  /**
   * Queries descriptions matching descr over an unbounded insertion date range, passing o through
   * to the query; codes 121 and 2 count as success, and any other nonzero code is traced, shown in
   * an alert box and returned.
   */
  public static short hlQryUniqueArchDescr(String descr, IM imPtr, Object o)
  {
    short rc = 0;
    Date lowerDate = new Date();
    Date upperDate = new Date();

    imArchDescQryIn qryBounds = new imArchDescQryIn();

    DDateUtils.dateSetMinusInfinite(lowerDate);
    DDateUtils.dateSetPlusInfinite(upperDate);

    qryBounds.insDateLowerBound = lowerDate;
    qryBounds.insDateUpperBound = upperDate;
    qryBounds.descr = descr;

    rc = imPtr.imArchDescQry(qryBounds, o);
    if ((rc == 121) || (rc == 2))
      rc = 0;
    if (rc != 0)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) {
        DFcgTrace.trPrintf(new StringBuffer("Utils (hlQryUniqueArchDescr): imArchDescQry got rc = ").append(rc).toString(), imPtr.imGetSessID());
      }

      DMessageAlertBox mB = new DMessageAlertBox(new Frame());
      String mBStr = DFcgNLS.nlsprintf(DcgRCMap.cgMap(rc), new Object[] { "<?>", "<?>" });
      mB.msgAlertBoxString(mBStr, 1, DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
    }

    return rc;
  }

  /**
   * Excluded when the status is 0, 1 or 2 and inexstat is 0 or 4 or the management class has no
   * backCG, or when the status is 3 and the management class has no archCG; a null Attrib is never
   * excluded.
   */
  public static boolean pbIsConsideredExcluded(Attrib a, short curObjStatus)
  {
    if (((curObjStatus == 0) || (curObjStatus == 1) || (curObjStatus == 2)) && (a != null) && ((a.inexstat == 0) || (a.inexstat == 4) || ((a.mc != null) && (a.mc.backCG == null))))
    {
      return true;
    }

    if ((curObjStatus == 3) && (a != null) && (a.mc != null) && (a.mc.archCG == null))
    {
      return true;
    }

    return false;
  }

  // Natural merge sort: split the list into two bins of ascending runs,
  // merge them, and repeat until everything lands in a single bin.
  public static llNode_t sortBinMerge(llNode_t head)
  {
    // tmphead[b] and tail[b] hold the first and last node of bin b while distributing, and the
    // next unmerged node and last placed node while merging.
    llNode_t[] tail = new llNode_t[2];

    llNode_t[] tmphead = new llNode_t[2];

    tmphead[0] = tail[0] = head;
    tmphead[1] = tail[1] = null;
    // Zero or one node is already sorted.
    if ((head == null) || (head.next == null)) {
      return head;
    }
    while (true) {
      int bin = 0;

      // Each pass seeds bin 0 with the detached first node and starts bin 1 empty.
      tmphead[0] = tail[0] = head;
      head = head.next;
      tmphead[0].next = null;
      tmphead[1] = null;

      // Each node joins the current bin, switching bins whenever it is smaller than that bin's
      // tail, so each bin collects alternate ascending runs. Example with keys 3, 1, 2: bin 0 gets
      // 3 and bin 1 gets 1 then 2.
      for (llNode_t item = head; item != null; item = head) {
        int c = cgArchiveItemCmp(tail[bin], item);
        if (c > 0)
        {
          bin = 1 - bin;
        }

        if (tmphead[bin] == null) {
          tmphead[bin] = item;
        }
        else
        {
          tail[bin].next = item;
        }

        tail[bin] = item;
        head = head.next;
      }

      tail[0].next = null;

      // An empty bin 1 means the whole chain was one ascending run, so it is already sorted.
      if (tmphead[1] == null)
      {
        return tmphead[0];
      }

      tail[1].next = null;

      // The merged chain starts with the smaller bin head; in the example 1 leads.
      int res = cgArchiveItemCmp(tmphead[0], tmphead[1]);

      bin = res > 0 ? 1 : 0;
      head = tmphead[bin];
      tail[bin] = tmphead[bin];
      tmphead[bin] = tmphead[bin].next;

      // Each step takes the smaller head, but when that head is below the last placed node and the
      // other head is not, it continues with the other bin's run until that run drops, keeping
      // ascending runs in the output as long as possible.
      while ((tmphead[0] != null) && (tmphead[1] != null))
      {
        int lastbin = bin;
        int tmpres = cgArchiveItemCmp(tmphead[0], tmphead[1]);
        bin = tmpres > 0 ? 1 : 0;
        int newres = cgArchiveItemCmp(tmphead[bin], tail[lastbin]);
        if ((newres < 0) && (cgArchiveItemCmp(tmphead[(1 - bin)], tail[lastbin]) >= 0))
        {
          tail[lastbin].next = tmphead[(1 - bin)];
          tail[(1 - bin)] = tmphead[(1 - bin)];
          int n = 1 - bin;
          tmphead[n] = tmphead[n].next;
          while (tmphead[(1 - bin)] != null)
          {
            int tmpn = 1 - bin;
            int res2 = cgArchiveItemCmp(tmphead[tmpn], tail[(1 - bin)]);
            if (res2 < 0) {
              break;
            }
            tail[(1 - bin)] = tmphead[(1 - bin)];
            tmphead[(1 - bin)] = tmphead[(1 - bin)].next;
          }
          bin = 1 - bin;
        }
        else
        {
          tail[lastbin].next = tmphead[bin];
          tail[bin] = tmphead[bin];
          tmphead[bin] = tmphead[bin].next;
        }
      }
      // Appends what remains of the unfinished bin; in the example 3 follows 1, 2, giving 1, 2, 3,
      // which the next pass finds to be a single run.
      if (tmphead[0] != null) {
        tail[bin].next = tmphead[0];
      }
      else
        tail[bin].next = tmphead[1];
    }
  }
}
