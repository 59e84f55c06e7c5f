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

public class Utils implements RCConst,GlobalConst,SessConst,dstypes,DFcgNLSMsgs
{
   // Constants related to foreign processing ------------------------------
   public static final char     	NDS_DELIMITER = '.';

   // UNIX File Systems
   public static final String	UNIXFS1 = "JFS";
   public static final String	UNIXFS2 = "NFS";
   public static final String	UNIXFS3 = "AFS";
   public static final String	UNIXFS4 = "AIX";
   public static final String	UNIXFS5 = "RAIX";
   public static final String	UNIXFS6 = "DFS";
   public static final String	UNIXFS7 = "MFS";
   public static final String	UNIXFS8 = "CDROM";
   public static final String	UNIXFS9 = "UFS";
   public static final String	UNIXFS10= "FSM:JFS";
   public static final String	UNIXFS11= "CDRFS";
   public static final String	UNIXFS12= "HFS";
   public static final String	UNIXFS13= "VxFS";
   public static final String	UNIXFS14= "TMPFS";
   public static final String	UNIXFS15= "PCFS";
   
   // NetWare File System Types
   public static final String	NTWFS1 = "NTWFS";
   public static final String	NTWFS2 = "NWBINDRY";
   public static final String	NTWFS3 = "NWDIRECT"; 
   public static final String	NTWFS4 = "NovellSMS";
   public static final String	NTWFS5 = "NWDOSTSA";
   public static final String	NTWFS6 = "NWOS2TSA";
   public static final String	NTWFS7 = "NDS";
   
   // PLATFORM NAMES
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
   public static final String PLATFORM_UNIX_MAC = "Mac";

   /**
    * Orders two archive list nodes by description, then by dirPath when the descriptions match.
    * Both dataItem fields must be archFileItem_t. A null compared field throws inside the try, is
    * caught, and the pair compares as equal (0), so such items get no defined order.
    */
   public static int cgArchiveItemCmp(llNode_t Item1, llNode_t Item2)
   {
     //return a positive value if Item1 greater than Item2; a negative value if Item1 smaller than Item2
     int compareRc = 0;
 
     llNode_t p = Item1;
     llNode_t q = Item2;
    
     archFileItem_t itemA = (archFileItem_t)(p.dataItem);
     archFileItem_t itemB = (archFileItem_t)(q.dataItem);
      
    try {
       compareRc = (itemA.description).compareTo(itemB.description); 
       if (compareRc == 0) // same archive long description 
          compareRc = (itemA.dirPath).compareTo(itemB.dirPath);     
     }
     catch (NullPointerException e) {
	System.out.println("NullPointerException in cgArchiveItemCmp() when calling compareTo()");
     }
     
     return (compareRc);
   }

   //*****************************************************************************************
   //* sortBinMerge - sort head's list elements in an ascending order                        *
   //* Head - the first node of the list to be sorted                                        *
   //* Elements are compared with cgArchiveItemCmp.                                          *
   //* Returns the head of the sorted list.                                                  * 
   //*                                                                                       *
   //*****************************************************************************************
    public static llNode_t sortBinMerge(llNode_t Head)
   {

   int c;
   // Natural merge sort done in place by relinking next pointers. Each pass deals the ascending
   // runs into two lists and merges them back. Passes repeat until one pass finds a single run.
   // Example: 3,1,2 splits into [3] and [1,2] and merges to 1,2,3; the next pass returns it
   // unchanged.
   llNode_t head = Head, p=null, list[]=new llNode_t[2], top[]=new llNode_t[2];
   int side=0;

   // An empty or one-node list is already sorted.
   if (head == null || (head.next == null))
   {
      return(Head);
   }

   // divide the list into list[0] and list[1]
   do
   {
      side = 0;

      p = head;
      top[0] = p;
      list[0] = p;
      p = p.next;
      list[1] = null;
      while (p != null)
      {
         // A node smaller than the last one on the current side ends that run, so it and the run
         // it starts go to the other side.
         if(cgArchiveItemCmp(top[side],p) > 0)
      { 
             side = 1 - side;
      }

         if (list[side] == null)
         {
            list[side] = p;
         }
         else
         {
            top[side].next = p;
         }

         top[side] = p;
         p = p.next;
      }
      // The last node of each side still points into the old chain, so its tail must be cut before
      // merging.
      top[0].next = null; 

      // Every node stayed on side 0, so the whole list is one ascending run and the sort is done.
      if (list[1] == null)   // the end of on side is reached
      {
         return list[0];    // make list[0] the new head of the list
      }
      top[1].next = null; 

      // the end of on side is not reached yet
      // find the least elem of the list[1] and the list[0]
      if(cgArchiveItemCmp(list[0],list[1]) <= 0)
      {
         c=0;  // point to the element of the left side list
      }
      else
      {
         c=1;
      }
      p = list[c];        // p is element with the least value found so first
      list[c] = list[c].next;
      head = p;
       // merge the order parts of the lists from the both sides
      while (list[0] != null && list[1] != null)
      {
         if(cgArchiveItemCmp(list[0],list[1]) <= 0)
         {
            c = 0;  // point to the element to be appended to the right list
         }
         else
         {
            c = 1;
         }
         // The smaller candidate would drop below the last appended node and so start a new run.
         // The rest of the other side's current run is copied first, so the merged run stays
         // ascending.
         if (cgArchiveItemCmp(list[c],p) < 0 && cgArchiveItemCmp(list[1-c],p) >= 0)
         { 
        // put all elements from the other side as they are ordered list
       p.next = list[1-c];   // append the other side list to the result
            do
            {
               p = list[1-c];
               list[1-c] = list[1-c].next;

           // add the new node to the result list and
               // move a new pointer to the next elemement of the same side
            }while (list[1-c] != null && cgArchiveItemCmp(list[1-c],p)>=0);
       }
       else  // put the least element from the same side
        {
           p.next = list[c];
           p = list[c];
           list[c] = list[c].next;
         }
      }
      // Only one side can have nodes left; it is attached as it stands.
      if (list[0] != null)  // the left side is longer
      {
         p.next = list[0];
      }
      else
      {
         p.next = list[1];
      }
   }while (true);
   }

   /**
    * Collects server, client, authority and LAN-free details from the session and shows them in
    * the connection information dialog. Returns without showing anything when sess is null.
    * fromNodeOwnerRet must not be null.
    */
   public static void ConnectionInfo (Session sess, String clientLevelStr, String clientUserID, DcgFromNodeOwnerRet fromNodeOwnerRet)
   {
      String           tmpStr = new String();
      connectionInfoParms parms = new connectionInfoParms();
      short	rc = 0 ;

      if (sess == null) {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) 
                DFcgTrace.trPrintf("Utils (ConnectionInfo): sess == null!");
	 return;
      }
      String unicodeStr = sess.sessGetBool((short) 79) ? " (Unicode)" : "";
      parms.serverName = sess.sessGetString((short) 34);
      parms.serverType = sess.sessGetString((short) 33);
      int serverLevel[] = new int[4];
      sess.sessGetServerLevel(serverLevel);
      parms.serverVersion = new String(Integer.toString(serverLevel[0])); 
      parms.serverVersion = parms.serverVersion + "." +
                       Integer.toString(serverLevel[1]) + "." +
                       Integer.toString(serverLevel[2]) + "." +
                       Integer.toString(serverLevel[3]);
      java.util.Date serverDate = null;
      parms.serverDate = sess.sessGetDate((short) 30);
      if (parms.serverDate == null) { // fall back to the other session date
          parms.serverDate = sess.sessGetDate((short) 27);
      }

      parms.isDataRetentionServer = sess.sessTestFuncMap((short) 49, (short) 31);

      parms.clientUserID = clientUserID;

      parms.clientIPAddr = DDsmApplet.getMachineName(); 
      parms.clientNodeName = sess.sessGetString ((short) 93);

      String fromNodeStr;
      // When this session flag is false the from-node comes from the application state, otherwise
      // from the session.
      if (!sess.sessGetBool((short) 88)) {
	fromNodeStr = DcgAppState.cgGetFromNode();	
      } else {
	fromNodeStr = sess.sessGetString ((short) 65);
      }
   	 
      // An empty from-node falls back to the node's own name, and an empty from-owner falls back
      // to "root".
      if (fromNodeStr.equals("")) { //JUST IN CASE...
	parms.clientFromNode = parms.clientNodeName;
      } else {
        parms.clientFromNode = fromNodeStr; 
      }

      if (fromNodeOwnerRet.fromOwner.equals("")) { // JUST IN CASE...
         parms. clientFromOwner = "root";
      } else {
         parms.clientFromOwner = fromNodeOwnerRet.fromOwner;
      }

      parms.clientType = sess.sessGetString ((short) 53);
      parms.clientVersion = clientLevelStr + unicodeStr;
       
      // AUTHORITY_LEVEL:    an integer being the bit sum of privilege levels
      //        PRIV_SYSTEM: 0x08
      //        PRIV_POLICY: 0x04
      //        PRIV_OWNER:  0x02
      //        PRIV_ACCESS: 0x01
      //        PRIV_NONE:   0x00
      short authority = sess.sessGetShort((short) 66);
      // Only the highest privilege bit sets the text, e.g. 6 (policy plus owner) shows as policy.
      if (authority >= 8) {
	parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_SYSTEM);
      } else if (authority >= 4) {
            parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_POLICY);
      } else if (authority >= 2) {
            parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_OWNER);
      } else if (authority >= 1){
            parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_ACCESS);
      } else {
            parms.authorityLevel = DFcgNLS.nlmessage(DSJ_CONN_AUTH_NONE);
      }


      // Backup and archive deletion permissions
      if (sess.sessGetShort((short) 14) == 1) {
	parms.backDel = DFcgNLS.nlmessage(CLI_CONN_YES);
      } else {
	parms.backDel = DFcgNLS.nlmessage(CLI_CONN_NO);
      }

      if (sess.sessGetShort((short) 13) == 1) {
	parms.archDel = DFcgNLS.nlmessage(CLI_CONN_YES);
      } else {
	parms.archDel = DFcgNLS.nlmessage(CLI_CONN_NO);
      }

      // LAN-free info
      if (sess.sessGetBool((short) 90) == true) {
         parms.isLanFreeMode = true;
         parms.SAName = sess.sessGetString ((short) 92);
         parms.SAType = sess.sessGetString ((short) 91);
         int SALevel[] = new int[4];
         sess.sessGetSALevel(SALevel);
         parms.SAVersion = new String(Integer.toString(SALevel[0])); 
         parms.SAVersion = parms.SAVersion + "." +
                       Integer.toString(SALevel[1]) + "." +
                       Integer.toString(SALevel[2]) + "." +
                       Integer.toString(SALevel[3]);
      } else {
         parms.isLanFreeMode = false;
         // Empty strings, not null, so the dialog always has text for these fields.
         parms.SAName = "";
         parms.SAType = "";
         parms.SAVersion = "";
      }
	
      DConnectionInfo cConnectionInfo = new DConnectionInfo(new JFrame(), parms);
      rc = cConnectionInfo.ciDoConnectionInfo();

      // A nonzero dialog return code is only traced; the caller gets no result.
      if (rc != 0) {
         if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) 
                DFcgTrace.trPrintf ("Utils (ConnectionInfo): ciDoConnectionInfo got rc = " + rc, sess.getSessID());
      }

      cConnectionInfo = null;
      parms = null;
   }

   //*************************************************************************************
   //* hlQryUniqueArchDescr - queries the archive descriptions matching the given
   //*           description, code page and owner over the whole insert date range.
   //* Returns the query return code; 121 and 2 are treated as success (0).
   //* On any other error an alert box is shown.
   //*************************************************************************************
   public static short hlQryUniqueArchDescr(String	aHlName,
			      short		 cp,
			      IM            aInstance,
			      Object        aHandle,
			      String 	aFNPrefix)
   {
		short 					rc;
		Date 		archDate = new Date();
	    Date 		maxDate = new Date();
	    imArchDescQryIn 	anArchRec = new imArchDescQryIn();

	    // Minus and plus infinite bounds, so the insert date never narrows the query.
	    DDateUtils.dateSetMinusInfinite(archDate);
	   	DDateUtils.dateSetPlusInfinite (maxDate);

	    anArchRec.insDateLowerBound = archDate;
	    anArchRec.insDateUpperBound = maxDate;
        anArchRec.descr = aHlName;
	    anArchRec.codePage = cp;
        anArchRec.owner = aFNPrefix;

	    rc = aInstance.imArchDescQry(anArchRec, aHandle);

	if (rc == 121 || rc == 2){
	    rc = 0;
	}
        
        if (rc != 0) {
	   if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) 
               DFcgTrace.trPrintf("Utils (hlQryUniqueArchDescr): imArchDescQry got rc = " + rc, aInstance.imGetSessID());
      
	   DMessageAlertBox m = new DMessageAlertBox (new JFrame());
	   // The message id comes from mapping rc, and both of its insert values are filled with
	   // "<?>".
	   m.msgAlertBoxString (DFcgNLS.nlmessage (DcgRCMap.cgMap (rc), new Object[]{"<?>", "<?>"}),
				1, 
			     	DFcgNLS.nlmessage (DSI_GENERIC_TITLE));
	   m = null;
	}
		
	return(rc);
    }
   
	
} //end of class utils
