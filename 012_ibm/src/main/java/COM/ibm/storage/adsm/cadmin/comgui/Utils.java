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
import COM.ibm.storage.adsm.shared.comgui.DcgAppState;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

import javax.swing.JFrame;

/**
 * Only static helpers. The constant interfaces are implemented so their message ids and codes can
 * be named without a prefix.
 */
public class Utils implements RCConst, GlobalConst, SessConst, dstypes, DFcgNLSMsgs
{
	/**
	 * 0x2e is the '.' character.
	 */
	public static final char NDS_DELIMITER= 0x2e;

	/* File System Type strings */
	public static final String      UNIXFS1 = "JFS";
	public static final String      UNIXFS2 = "NFS";
	public static final String      UNIXFS3 = "AFS";
	public static final String      UNIXFS4 = "AIX";
	public static final String      UNIXFS5 = "RAIX";
	public static final String      UNIXFS6 = "DFS";
	public static final String      UNIXFS7 = "MFS";
	public static final String      UNIXFS8 = "CDROM";
	public static final String      UNIXFS9 = "UFS";
	public static final String     UNIXFS10 = "FSM:JFS";
	public static final String     UNIXFS11 = "CDRFS";
	public static final String     UNIXFS12 = "HFS";
	public static final String     UNIXFS13 = "VxFS";
	public static final String     UNIXFS14 = "TMPFS";
	public static final String     UNIXFS15 = "PCFS";

	public static final String      NTWFS1 = "NTWFS";
	public static final String      NTWFS2 = "NWBINDRY";
	public static final String      NTWFS3 = "NWDIRECT";
	public static final String      NTWFS4 = "NovellSMS";
	public static final String      NTWFS5 = "NWDOSTSA";
	public static final String      NTWFS6 = "NWOS2TSA";
	public static final String      NTWFS7 = "NDS";

	/* Platform strings */
	public static final String      PLATFORM_NETWARE  = "NetWare";
	public static final String      PLATFORM_UNIX_AIX = "AIX";
	public static final String      PLATFORM_UNIX_SUN = "SUN SOLARIS";
	public static final String      PLATFORM_UNIX_HPUX = "HPUX";
	public static final String      PLATFORM_UNIX_DEC  = "DEC UNIX";
	public static final String	PLATFORM_UNIX_IRIX = "IRIX";
	public static final String	PLATFORM_UNIX_SEQUENT = "SEQUENT";
	public static final String	PLATFORM_UNIX_SCO = "SCO Open Server";
	public static final String	PLATFORM_UNIX_ATT = "ATT";
	public static final String       PLATFORM_UNIX_SINIX   = "SINIX Reliant";
	public static final String       PLATFORM_UNIX_NEC     = "NEC";
	public static final String       PLATFORM_UNIX_OEMVS   = "OEMVS";

	/**
	 * Orders two archive list nodes by description, then by directory path, returning negative,
	 * zero or positive. Both dataItems must be archFileItem_t. A null description or path is
	 * caught and the pair compares as 0, but a null node throws before the try.
	 */
	public static int cgArchiveItemCmp(llNode_t it1, llNode_t it2) {
	int rc = 0;
	llNode_t	               i1in = it1;
	llNode_t	               i2in = it2;
	archFileItem_t             item1, item2;

	    item1 = (archFileItem_t)(i1in.dataItem);
	    item2 = (archFileItem_t)(i2in.dataItem);

	    try {
	       rc = item1.description.compareTo(item2.description);

	       if (rc == 0)
	         rc = item1.dirPath.compareTo(item2.dirPath);

	    } catch (NullPointerException e) {
	        System.out.println("NullPointerException in cgArchiveItemCmp() when calling compareTo()");
	    }

	    return rc;
	}



	/*******************************************************************************
	 **		    	    ConnectionInfo
	 *******************************************************************************/
	public static void  ConnectionInfo(
					   Session  sess,
					   String  version,
					   String clientUserId,
					   DcgFromNodeOwnerRet fromNodeOwnerRet )
	{

	int    serverLevel[] = new int[4];
	String unicode;
	connectionInfoParms parms;
	short rc;
	Session s = sess;

	if (s == null)
	    {
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		    DFcgTrace.trPrintf("Utils (ConnectionInfo): sess == null!");
		return;
	    }

	// When session flag 79 is set, the client version shown gets a " (Unicode)" suffix.
	unicode = new String((sess.sessGetBool((short) 79))
			     ? " (Unicode)" : "");

	parms = new connectionInfoParms();

	parms.serverName = sess.sessGetString((short) 34);


	parms.serverType = sess.sessGetString((short) 33);
	sess.sessGetServerLevel(serverLevel);

	parms.serverVersion = new String( Integer.toString( serverLevel[0] ) );
	parms.serverVersion = parms.serverVersion +
	    "." + Integer.toString(serverLevel[1]) +
	    "." + Integer.toString(serverLevel[2]) +
	    "." + Integer.toString(serverLevel[3]);

	Date serverDate = sess.sessGetDate((short) 30);
	if (serverDate == null)  // fall back to the date alone
	    serverDate = sess.sessGetDate((short) 27);
	parms.serverDate = serverDate;

	parms.clientUserID = clientUserId;
	parms.clientIPAddr = DDsmApplet.getMachineName();

	parms.clientNodeName = sess.sessGetString((short) 93);

	String fromNode;
	if (! sess.sessGetBool( (short) 88))
	    fromNode = DcgAppState.cgGetFromNode();
	else
	    fromNode = sess.sessGetString((short) 65);
	// An empty from-node means data is accessed as this node, so the node's own name is shown.
	// fromNode must not be null.
	if (fromNode.equals(""))
	    parms.clientFromNode = parms.clientNodeName;
	else
	    parms.clientFromNode  = fromNode;

	// fromNodeOwnerRet and its fromOwner must be non-null. An empty owner is shown as "root".
	if (fromNodeOwnerRet.fromOwner.equals(""))
	    parms.clientFromOwner = "root";
	else
	    parms.clientFromOwner = fromNodeOwnerRet.fromOwner;

	parms.clientType = sess.sessGetString((short) 53);
	parms.clientVersion = version + unicode;
	short clientAuth = sess.sessGetShort((short) 66);
	// The first threshold reached wins: 9 gives system, 6 gives policy, 3 gives owner, 1 gives
	// access, and 0 or below gives none.
	if (clientAuth >= 8)
	    parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_SYSTEM);
	else if (clientAuth >= 4)
	    parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_POLICY);
	else if (clientAuth >= 2)
	    parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_OWNER);
	else if (clientAuth >= 1)
	    parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_ACCESS);
	else
	    parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_NONE);

	// Only exactly 1 counts as yes. Any other value is shown as no.
	if (sess.sessGetShort((short) 14) == 1)
	    parms.backDel = DFcgNLS.nlmessage(CLI_CONN_YES);
	else
	    parms.backDel = DFcgNLS.nlmessage(CLI_CONN_NO);

	if (sess.sessGetShort((short) 13) == 1)
	    parms.archDel = DFcgNLS.nlmessage(CLI_CONN_YES);
	else
	    parms.archDel = DFcgNLS.nlmessage(CLI_CONN_NO);

	if (sess.sessGetBool( (short) 90 ))
	    {
		parms.isLanFreeMode = true;
		parms.SAName = sess.sessGetString( (short) 92 );
		parms.SAType = sess.sessGetString( (short) 91 );

		// Reuses serverLevel. This is harmless because the server version is already built into a
		// string.
		sess.sessGetSALevel(serverLevel);
		parms.SAVersion = new String( Integer.toString( serverLevel[0] ) );
		parms.SAVersion = parms.SAVersion +
		    "." + Integer.toString(serverLevel[1]) +
		    "." + Integer.toString(serverLevel[2]) +
		    "." + Integer.toString(serverLevel[3]);
	    }
	else
	    {
		// Without LAN-free mode the storage agent fields are set to empty strings, so the dialog
		// never sees null.
		parms.isLanFreeMode = false;
		parms.SAName = "";
		parms.SAType = "";
		parms.SAVersion = "";
	    }

	JFrame frame = new JFrame();
	// A non-zero result from the dialog is only traced and never reported to the user.
	rc = new DConnectionInfo(frame,parms).ciDoConnectionInfo();
	if (rc != 0)
	  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		DFcgTrace.trPrintf("Utils (ConnectionInfo): ciDoConnectionInfo got rc = " +  rc, sess.getSessID());

	parms = null;
	frame = null;
	}

	/**
	 * Queries archive descriptions matching hl in code page cp, with the results handed to o.
	 * Return codes 121 and 2 come back as 0. Any other non-zero code is traced, shown in an alert
	 * box, and returned.
	 */
	public static short hlQryUniqueArchDescr(String hl, short cp, IM im, Object o) {
	  Date                  dateLo;
	  Date                  dateHi;
	  imArchDescQryIn       inParms;
	  short                 rc;

	  dateLo   = new Date();
	  dateHi   = new Date();
	  inParms  = new imArchDescQryIn();

	  // Minus and plus infinity leave the insert date unfiltered.
	  DDateUtils.dateSetMinusInfinite(dateLo);
	  DDateUtils.dateSetPlusInfinite(dateHi);

	  inParms.insDateLowerBound = dateLo;
	  inParms.insDateUpperBound = dateHi;
	  inParms.descr = hl;
	  inParms.codePage = cp;
	  rc=im.imArchDescQry(inParms, o);
	  // These two codes become success, so no alert is raised for them.
	  if ((rc == 121) || (rc == 2))
            rc = 0;
	  if (rc != 0) {
	      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
		  DFcgTrace.trPrintf("Utils (hlQryUniqueArchDescr): imArchDescQry got rc = " +  rc, im.imGetSessID());

	      DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());

	      msgBox.msgAlertBoxString(
				 DFcgNLS.nlmessage(
						   DcgRCMap.cgMap(rc),
						   new Object[] { "<?>", "<?>" } ),
				 1,
				 DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
	      msgBox = null;
	  }

	  return(rc);
	}

	    /*******************************************************************************
	     *	sortBinMerge - natural merge sort of a list of archive items
	     *******************************************************************************/
	public static llNode_t sortBinMerge(llNode_t nodeList_AKA_sortList)
	{
		llNode_t llHeads[] = new llNode_t[2];
		llNode_t sortList = nodeList_AKA_sortList;
		llNode_t llTails[] = new llNode_t[2];

		/* nothing to do if already empty, or only one entry */
		if ((sortList == null) || (sortList.next == null)) {
			return(nodeList_AKA_sortList);
		}

		// Each pass merges pairs of ascending runs. The loop ends only when a split yields a
		// single queue.
		while (true) {
			int tNum = 0;
			/* for each pass init things */
			llTails[0] = sortList;
			llHeads[0] = sortList;             /* point to first node in list  */
			llNode_t next = sortList.next;
			llHeads[1] = null;

			/* split the list into two queues, switching queue at each descent */
			for (; next != null; next = next.next) {
				if (cgArchiveItemCmp(llTails[tNum], next) > 0)
					tNum = 1 - tNum;  // 0 --> 1 and 1 --> 0

				if (llHeads[tNum] == null)
					llHeads[tNum] = next;
				else
					llTails[tNum].next = next; // Link me to fifo tail
				llTails[tNum] = next;          // Make me the fifo tail
			}

			// Queue 0 always holds the first node, so its tail exists. Ending it here also cuts
			// any link into queue 1 before the early return.
			llTails[0].next = null;         /* terminate queue 0 */

			/* only one queue means sorted */
			if (llHeads[1] == null) {
				return(llHeads[0]);
			}

			// Reached only when queue 1 is non-empty, so its tail is set.
			llTails[1].next = null;         /* terminate queue 1 */

			/* start the merged list with the smaller head */
			if (cgArchiveItemCmp( llHeads[0], llHeads[1]) > 0)
				tNum = 1;
			else
				tNum = 0;

			llNode_t grpHead;
			// The merged list becomes the input to the next pass.
			sortList = grpHead = llHeads[tNum];
			llHeads[tNum] = llHeads[tNum].next;

			/* merge the two queues, keeping ascending runs together */
			while ((llHeads[0] != null) && (llHeads[1] != null)) {
				if (cgArchiveItemCmp(llHeads[0], llHeads[1]) > 0) tNum = 1; else tNum = 0;
				if ((cgArchiveItemCmp(llHeads[tNum], grpHead) < 0) &&
				    (cgArchiveItemCmp(llHeads[1 - tNum], grpHead) >= 0)) {
					/* the smaller head would break the run: take the run from the other queue */
					int other = 1 - tNum;
					grpHead.next = llHeads[other];
					do {
						grpHead = llHeads[other];
						llHeads[other] = llHeads[other].next;
					} while ((llHeads[other] != null) &&
					         (cgArchiveItemCmp(llHeads[other], grpHead) >= 0));
					// Re-compares both heads after a whole run was moved.
					continue;
				}
				grpHead.next = llHeads[tNum];
				grpHead = llHeads[tNum];
				llHeads[tNum] = llHeads[tNum].next;
			}

			/* append whatever is left */
			if (llHeads[0] != null)
				grpHead.next = llHeads[0];
			else
				grpHead.next = llHeads[1];
		}
	}

}
