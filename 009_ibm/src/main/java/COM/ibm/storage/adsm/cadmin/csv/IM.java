/*
 * Runs a client's side of a verb-based request and reply protocol over one Session, covering
 * logon, backup, restore, archive and backup queries, restart lists and correlation tables. Most
 * public operations first call imCheckSess, which pings a signed-on session or else runs the full
 * logon (imLogon, imOpenSess, imRequestConnection, imIdentify, imSignOn, imAuthenticate). A
 * typical transaction sends a begin-transaction verb and then the request verb, reads one stream,
 * and loops over verb headers: confirm verbs get a response verb, data verbs are decoded into a
 * fresh result object and handed to a caller callback, and the end-of-transaction verb ends the
 * loop. The instance shares the session, the flushFlag passed to every send, and the Authenticate
 * object whose message state links imAuthenticate to the later password encryption in
 * imUpdVerifier. When parsing reports -51 or -60, sessCommError is set so that imLogoff terminates
 * the socket instead of closing it.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgArchiveController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStats;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgClientFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgRestoreStats;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.DcgServerRvFileSystemTree;
import COM.ibm.storage.adsm.cadmin.comgui.clientOptions;
import COM.ibm.storage.adsm.cadmin.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.cadmin.comgui.corrCTable_t;
import COM.ibm.storage.adsm.cadmin.comgui.corrEntry_t;
import COM.ibm.storage.adsm.cadmin.comgui.corrSTable_t;
import COM.ibm.storage.adsm.cadmin.comgui.gsgLogin;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imBackQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imBackQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imBackupIn;
import COM.ibm.storage.adsm.cadmin.comgui.imBeginBackupRet;
import COM.ibm.storage.adsm.cadmin.comgui.imDirEntriesIn;
import COM.ibm.storage.adsm.cadmin.comgui.imDirEntriesRet;
import COM.ibm.storage.adsm.cadmin.comgui.imMCQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imRestartEntry;
import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
import COM.ibm.storage.adsm.cadmin.comgui.mcQryInterface;
import COM.ibm.storage.adsm.cadmin.comgui.rCallBackData;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * Callers should run one operation at a time per instance. Every method writes the shared
 * flushFlag and reads replies from the same session stream, and only setSessID is synchronized.
 */
public class IM implements VerbConst, RCConst, SessConst, GlobalConst
{
   /**
    * The same caller object fills both gsLoginObj and appController, so it must be a
    * DcgApplicationController; any other type throws ClassCastException at the cast. The logon
    * sequence does not run here but later, on the first imCheckSess.
    */
   public IM(int port, String serverName, Object callerObj)
   throws IOException, UnknownHostException, SocketException
   {
      final String me = "IM (IM): ";

      gsLoginObj = (DcgApplicationController)callerObj;
      appController =  (DcgApplicationController)callerObj;
      // The Session must exist before setSessID runs, because setSessID stores the new id into it.
      sessObj = new Session(serverName, port);

      setSessID();

      if (DDsmApplet.DEBUG_IM) {
         DcgGlobalSoup.trObject.trPrint(me, imGetSessID());
         DcgGlobalSoup.trObject.trPrint("=================================");
         DcgGlobalSoup.trObject.trPrint("======       New IM()      ======");
         DcgGlobalSoup.trObject.trPrint("=================================");
      }

      // One Authenticate instance serves the whole life of this IM. imAuthenticate runs the
      // message exchange on it, and imUpdVerifier then encrypts passwords with that same object.
      auth = new Authenticate();

      // Every send path sets this field again before calling sessSendVerb, so this starting value
      // only matters if a send ever runs without doing so.
      flushFlag = false;
   }

   // the caller is either a DcgServerRvFileSystemTree
   // or a DcgArchiveController

   public short imArchDescQry(imArchDescQryIn imArchDescQryInput,
      Object caller)
   {
      // Queries archive descriptions for one of two caller kinds. The method checks the session,
      // sends begin-transaction plus the description query, then reads verbs until
      // end-of-transaction. Each 4608 verb is decoded into a new imArchDescQryRet and passed to
      // the caller's cgArchDescQryCallBack. On success the result is the rc from the
      // end-transaction getElements.
      final String me = "IM (imArchDescQry): ";

      DcgServerRvFileSystemTree rvTree = null;
      DcgArchiveController archiveController = null;

      if (DDsmApplet.DEBUG_IM) {
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());
      }

      short rc = 0;

      // imCheckSess may run a full logon. If it fails, its rc is returned as is and no verb of
      // this transaction is sent.
      if ((rc = imCheckSess()) != 0)
         return rc;

      // The strings stored under session keys 65 and 8 are passed unchanged as the first two
      // arguments of VerbDiArchDescQry.
      String restStr = sessObj.sessGetString((short)65);
      String localeStr = sessObj.sessGetString((short)8);

      boolean dataDone = false;

      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();
      // One VerbDiEndTxn parses the end-of-transaction verb. Because that verb sets dataDone and
      // stops the loop, this object parses at most one verb per call.
      VerbDiEndTxn dibeginTxnResp = new VerbDiEndTxn();

      Verb diArchDescQry = new VerbDiArchDescQry(restStr,
                                                 localeStr,
                                                 (short)5,
                                                 imArchDescQryInput);
      VerbDiArchDescQryResp diArchDescQryResp = new VerbDiArchDescQryResp();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 4608);

      // The caller type is checked before anything is sent, so an unknown caller returns 115
      // without starting a transaction. The session check above has still run, and it may already
      // have logged on.
      if (caller instanceof DcgServerRvFileSystemTree) {
         rvTree = (DcgServerRvFileSystemTree)caller;
      } else if (caller instanceof DcgArchiveController) {
         archiveController = (DcgArchiveController)caller;
      } else {
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(me+
                              "Got unknown kind of caller!",
                              imGetSessID());
         return 115;
      }

      rc = 0;

      try
      {
         // The begin verb goes out with flushFlag false and the request verb with flushFlag true.
         // Most transactions in this class use that same order, and reading starts only after the
         // flushed send.
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         flushFlag = false;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         temp = diArchDescQry.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // A single received stream serves the whole loop. Every header and verb body below is
         // read from inBuf in arrival order.
         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            // A nonzero rc from header parsing ends the method at once. When it is -51 or -60,
            // sessCommError is set first, so that a later imLogoff calls sessTerminate rather than
            // sessClose.
            rc = verbHeader.parseHeader(inBuf);

            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            // Only the codes 3072, 3328 and 4608 are handled. Any other code returns 181 at once,
            // with the rest of the transaction left unread on the stream.
            switch (verbHeader.getVerbCode())
            {
            case 3072: // end of transaction
               {
                  rc = dibeginTxnResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // got terminating verb
                  rc = dibeginTxnResp.getElements();

                  // The loop ends here, so the rc that getElements just returned becomes the
                  // method's result unless a later step changes it.
                  dataDone = true;
               }
               break;

            case 3328: // confirm
               {
                  // The confirm body is parsed only to consume it from the stream; its contents
                  // are not examined before the reply is chosen.
                  Verb confirmVerb =  new  VerbDiConfirm();

                  rc = confirmVerb.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // A tree caller always gets response 1. An archive controller gets 2 when
                  // cgGetUserCancel reports true, and 1 otherwise. archiveController is non-null
                  // in that branch because the earlier type check returned for any other caller.
                  Verb responseVerb;

                  // only the archive dialog can be cancelled by the user
                  if (caller instanceof DcgServerRvFileSystemTree) {
                     responseVerb = new VerbDiResponse((short)1);
                  } else if (archiveController.cgGetUserCancel()) {
                     responseVerb = new VerbDiResponse((short)2);
                  } else {
                     // no user cancel
                     responseVerb = new VerbDiResponse((short)1);
                  }

                  byte temp1[] = responseVerb.getVerb(imGetSessID());
                  // The reply reuses the flushFlag value left true by the query send.
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 4608: // archive description query response
               {
                  rc = diArchDescQryResp.setVerb(inBuf,
                                             verbHeader.getLength(),
                                             imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // A new return object is made for each response verb, so a callback may keep the
                  // reference without it being overwritten by the next verb.
                  imArchDescQryRet diArchDescQryRemoteRet =
                     new imArchDescQryRet();

                  diArchDescQryResp.getElements( diArchDescQryRemoteRet );

                  // pass remote data to remote data callback
                  if (caller instanceof DcgServerRvFileSystemTree) {
                     // The branch depends on the same instanceof test as the earlier caller check,
                     // so the matching reference (rvTree or archiveController) is always non-null
                     // here.
                     rvTree.cgArchDescQryCallBack(diArchDescQryRemoteRet);
                  } else {
                     archiveController.cgArchDescQryCallBack(diArchDescQryRemoteRet);
                  }
               }
               break;

            default:
               return 181;
            }

         } while (dataDone == false);
      }
      catch (IOException e)
      {
         // Any IOException from sending or reading is logged to standard output with the session
         // id and the current time. The method then sets session boolean 31 and returns -60;
         // sessCommError is not set on this path.
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Reads a directory listing through the same begin, request and loop pattern. Each 7936 verb is
    * decoded into a new imDirEntriesRet and passed to cgLocalFSQryCallBack. With DEBUG_PERFORMANCE
    * on, the method also sums how long header parsing, decoding and the callback take, and prints
    * the totals at the end.
    */
   public short imGetDirEntries(imDirEntriesIn aImInput,
                                DcgClientFileSystemTree aDirEntriesQryLclFS)
   {
      final String me = "IM (imGetDirEntries): ";
      short rc = 0;
      boolean dataDone = false;

      // Timing variables
      long now=0, start=0;
      long getVerbTime=0, parseHeaderTime=0;
      long getVerbCodeTime=0, getElementsTime=0;
      long cgLocalFSQryCBTime=0;
      long total=0;
      long checkSessTime=0;
      int numGetDirEntries=0;
      int numParseHeader=0;

      // total first holds the start timestamp and is overwritten with the elapsed time at the end.
      // For example, a start of 1000 and an end of 1450 give 450 ms.
      total = System.currentTimeMillis();

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      if ((rc = imCheckSess()) != 0)
         return rc;

      // checkSessTime covers all of imCheckSess, including a full logon when the ping fails or the
      // session was never signed on.
      if (DDsmApplet.DEBUG_PERFORMANCE)
         checkSessTime = System.currentTimeMillis() - total;

      // prepare verb objects,
      // intermediate verb supported by IM
      Verb dibeginTxn      = new VerbDiBeginTxn();
      VerbDiEndTxn dibeginTxnResp = new VerbDiEndTxn();

      // verb actually handled by the agent side
      Verb diGetDirEntries =
           new VerbDiGetDirEntries( aImInput, (short)5 );
      VerbDiDirEntryResp getDirEntriesResp = new VerbDiDirEntryResp();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 7936);
      rc = 0;
      try
      {
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         flushFlag = false;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         temp = diGetDirEntries.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            // start is taken before each header is parsed. Every header counts toward
            // numParseHeader, including end-of-transaction and confirm verbs, not just directory
            // entries.
            if (DDsmApplet.DEBUG_PERFORMANCE)
               start = System.currentTimeMillis();

            rc = verbHeader.parseHeader(inBuf);

            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            if (DDsmApplet.DEBUG_PERFORMANCE) {
               ++numParseHeader;
               now = System.currentTimeMillis();
               parseHeaderTime += now - start;
            }
            
            switch (verbHeader.getVerbCode())
            {
            case 3072: // end of transaction
               {
                  rc = dibeginTxnResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // got terminating verb
                  rc = dibeginTxnResp.getElements();

                  dataDone = true;
               }
               break;

            case 3328: // confirm
               {
                  Verb confirmVerb =  new  VerbDiConfirm();

                  rc = confirmVerb.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  Verb resp = new VerbDiResponse((short)1);

                  byte[] temp1 = resp.getVerb(imGetSessID());
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            // Each directory response becomes one callback. The callback can run many times before
            // the end-of-transaction verb stops the loop.
            case 7936: // directory entries response
               {
                  rc = getDirEntriesResp.setVerb(inBuf,
                                                 verbHeader.getLength(),
                                                 imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // A new result object is made for each response verb, so entries already handed
                  // to the callback are not overwritten by later verbs.
                  imDirEntriesRet diGetDirEntriesClnRet =
                     new imDirEntriesRet();

                  if (DDsmApplet.DEBUG_PERFORMANCE)
                     start = System.currentTimeMillis();
                  getDirEntriesResp.getElements( diGetDirEntriesClnRet );
                  if (DDsmApplet.DEBUG_PERFORMANCE) {
                     now = System.currentTimeMillis();
                     getElementsTime += now - start;
                  }

                  // pass client data to client's data callback
                  aDirEntriesQryLclFS.cgLocalFSQryCallBack(
                     diGetDirEntriesClnRet);
                  // start is reset to the current time, and start minus now gives the callback's
                  // duration. For example, now=2000 after getElements and a callback that returns
                  // at 2030 add 30 to cgLocalFSQryCBTime.
                  if (DDsmApplet.DEBUG_PERFORMANCE) {
                     start = System.currentTimeMillis();
                     cgLocalFSQryCBTime += start - now;
                     ++numGetDirEntries;
                  }

               }
               break;

            default:
               return 181;
            }
         } while (dataDone == false);

      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      // The timing summary prints only when the loop ends normally; every early return and the
      // exception path skip it.
      if (DDsmApplet.DEBUG_PERFORMANCE)
      {
         total = System.currentTimeMillis() - total;
         DcgGlobalSoup.trObject.trPrint(me);
         // The trace names the queried path by joining the fs and hl fields of the input with no
         // separator.
         DcgGlobalSoup.trObject.trPrint(
            me+"imGetDirEntries times in ms (and number of times called) "+
            "follow for "+" "+
            aImInput.fs+aImInput.hl);
         DcgGlobalSoup.trObject.trPrint(me+"We received "+
            Integer.toString(numGetDirEntries)+
            " GetDirEntries responses");
         DcgGlobalSoup.trObject.trPrint(me+"checkSess time =      "+
            Long.toString(checkSessTime)+"   (1)");
         DcgGlobalSoup.trObject.trPrint(me+"getVerb time =        "+
            Long.toString(getVerbTime)+"   (1)");
         DcgGlobalSoup.trObject.trPrint(me+"parseHeader time =    "+
            Long.toString(parseHeaderTime)+"   ("+
            Long.toString(numParseHeader)+")");
         DcgGlobalSoup.trObject.trPrint(me+"getVerbCode time =    "+
            Long.toString(getVerbCodeTime)+"   ("+
            Long.toString(numParseHeader)+")");
         DcgGlobalSoup.trObject.trPrint(me+"getElements time =    "+
            Long.toString(getElementsTime)+"   ("+
            Long.toString(numGetDirEntries)+")");
         DcgGlobalSoup.trObject.trPrint(me+"cgLocalFSQryCB time = "+
            Long.toString(cgLocalFSQryCBTime)+"   ("+
            Long.toString(numGetDirEntries)+")");
         DcgGlobalSoup.trObject.trPrint(me+
            "Total imGetDirEntries time = "+Long.toString(total));
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Changes the stored password. It does not call imCheckSess, because imLogon calls it while a
    * sign-on is in progress after imOpenSess returned 52. The method sends the begin-update verb,
    * runs imAuthenticate, encrypts the current and new values with the auth state, sends
    * VerbDiVerUpd and expects a single 13568 reply.
    */
   public short imUpdVerifier(String newVerifier)
   {
      final String me = "IM (imUpdVerifier): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      // The current password is read before any verb is sent; this is the value that gets
      // encrypted and sent alongside the new one.
      String currentVerifier = appController.getPassword();

      // create intermediate objects
      Verb diBeginVerUpdVerb =  new VerbDiBeginVerUpd();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 13568);

      rc = 0;

      try
      {
         byte[] temp = diBeginVerUpdVerb.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // Authentication must finish before the two encryptions below. auEncryptPassword runs on
         // the same auth object that imAuthenticate has just taken through auParseMsg2 and
         // auGenerateMsg3.
         rc = imAuthenticate();
         if (rc != 0)
            return rc;

         //
         //  Encrypt old and new pwd before sending them
         //
         byte[] encryptedCurrentVerifier =
            auth.auEncryptPassword(sessObj, currentVerifier);

         byte[] encryptedNewVerifier =
            auth.auEncryptPassword(sessObj, newVerifier);

         // The update verb carries only the encrypted forms, the current one first and the new one
         // second.
         Verb diUpdVerUpdVerb =
                  new  VerbDiVerUpd(encryptedCurrentVerifier,
                                    encryptedNewVerifier);
         temp = diUpdVerUpdVerb.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // Exactly one header is read, with no loop. The only accepted reply is 13568, and any
         // other code returns 181.
         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         rc = verbHeader.parseHeader(inBuf);

         if (rc != 0)
         {
            // make sure that the caller recognized comm error
            if (rc == -51 ||
                rc == -60)
               sessObj.sessCommError = true;

            return rc;
         }

         switch (verbHeader.getVerbCode())
         {
         case 13568: // verifier update response
            {
               Verb diVerUpdResp =  new  VerbDiVerUpdResp();

               rc = diVerUpdResp.setVerb(inBuf,
                               verbHeader.getLength(),
                               imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                      rc == -60)
                     sessObj.sessCommError = true;

                  return rc;
               }

               // Element 1 of the reply is the result checked here; a nonzero value is returned to
               // imLogon, which then does not store the new password.
               short diverUpdResRc =
                  (short)((TwoByteInt)
                  diVerUpdResp.elementList.getElement(1)).getInt();

               if ( diverUpdResRc != 0 )
               {
                  return diverUpdResRc;
               }

               short edrUpdtRespRc =
                  (short)((TwoByteInt)
                  diVerUpdResp.elementList.getElement(0)).getInt();

            }
            break;

         default:
            return 181;
         }
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Sends one restart-list entry back to the server, either to restart it or to cancel it.
    * Exactly one of the cancel and restart flags must be set. A restart reads the full restore
    * stream through restoreResp, with aCaller receiving status callbacks, while a cancel expects
    * only an end-of-transaction verb.
    */
   public short imRestartEntry(imRestartEntry aImINRestartEntry,
                               DcgRestoreStats aCaller)

   {
      final String me = "IM (imRestartEntry): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      if ((rc = imCheckSess()) != 0)
         return rc;

      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();

      rc = 0;

      try
      {
         // The begin verb is sent before the flags are examined.
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         flushFlag = false;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // Now that begin transaction has been issued, issue diRestartEntry
         Verb diRestartEntry = null;
         // When cancel and restart are both true or both false, no entry verb is built and the
         // method returns 0.
         if (aImINRestartEntry.cancel == true && aImINRestartEntry.restart == false)
            diRestartEntry = new VerbDiRestartEntry((short)0, 
                                                    aImINRestartEntry);
         else if (aImINRestartEntry.restart == true && aImINRestartEntry.cancel == false)
            diRestartEntry = new VerbDiRestartEntry((short)5, 
                                                    aImINRestartEntry);
         else
            return rc;

         temp = diRestartEntry.getVerb(imGetSessID());
         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         // The restart path hands all further reading to restoreResp, which calls sessRecvVerb
         // itself and loops until end-of-transaction.
         if (aImINRestartEntry.restart)
            rc = restoreResp(aCaller);
         else
         {
            // When cancelling a restore, the only verb expected
            // is the DI:EndTxn response.
            VerbDiEndTxn verbDiEndTxnResp = new VerbDiEndTxn();
            // The header object is built with 6656, yet the only code this path accepts is 3072.
            VerbHeader verbHeader = new VerbHeader(true, 6656);

            inBuf = sessObj.sessRecvVerb();

            rc = verbHeader.parseHeader(inBuf);
            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            // Any verb other than end-of-transaction on the cancel path returns 181 before its
            // body is read.
            if (verbHeader.getVerbCode() != 3072)
               return 181;

            rc = verbDiEndTxnResp.setVerb(inBuf,
                                          verbHeader.getLength(),
                                          imGetSessID());
            if (rc != 0)
            {
               if (rc == -51 ||
               rc == -60)
               {
                  // indicate that it was the tcp/ip that
                  // broke the connection
                  sessObj.sessCommError = true;
               }
                  return rc;
            }

            // Get the terminating  verb
            rc = verbDiEndTxnResp.getElements();
         }
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Reads a restore reply stream until end-of-transaction, and serves both imRestore and
    * imRestartEntry. Confirm verbs get the user-cancel answer. File-exists and media-mount verbs
    * ask aCaller for a status code and send it back. Statistics and restore responses are reported
    * through cgRestStatusCallbackRoutine.
    */
   private short restoreResp(DcgRestoreStats aCaller)
   {
      final String me = "IM (restoreResp): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      boolean dataDone = false;
      // timeoutReset records that a media mount set the TCP timeout to 0. The configured timeout
      // is put back only when a later 6656 restore response arrives.
      boolean timeoutReset = false;

      // These two parsing objects are reused for every verb of their kind in this call.
      VerbDiEndTxn endTxneIn =  new VerbDiEndTxn();
      VerbDiRestoreResp restoreResp = new VerbDiRestoreResp();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 6656);

      try
      {
         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            rc = verbHeader.parseHeader(inBuf);
            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            // Handled codes are 3072, 3328, 11264, 11776, 12800 and 6656; any other code returns
            // 181.
            switch (verbHeader.getVerbCode())
            {

            case 3072: // end of transaction
               {

                  rc = endTxneIn.setVerb(inBuf,
                                         verbHeader.getLength(),
                                         imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // got terminating verb
                  rc = endTxneIn.getElements();

                  dataDone = true;
               }
               break;

            case 3328: // confirm
               {
                  Verb confirmVerb =  new  VerbDiConfirm();

                  rc = confirmVerb.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
                  if (rc != 0)
                  {
                     // In this method an rc of 1003 from parsing a confirm verb is mapped to 181.
                     // The communication codes -51 and -60 still mark sessCommError.
                     if (rc == 1003)
                     {
                        rc = 181;
                     }
                     else if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // When cgGetUserCancel reports true, response 2 is sent, the same value the
                  // archive dialog uses for a user cancel; otherwise 1 is sent.
                  boolean permission =  aCaller.cgGetUserCancel();

                  Verb resp;

                  if (permission)
                     resp = new VerbDiResponse((short)2);
                  else
                     resp = new VerbDiResponse((short)1);

                  byte temp1[] = resp.getVerb(imGetSessID());
                  // flushFlag is set here explicitly because restoreResp cannot rely on the value
                  // left by the caller's last send. imRestore, for example, may have left it as
                  // aImINRestore.finished.
                  flushFlag = true;
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 11264: // file exists
               {
                  short statusCode = 0;
                  VerbDiFileExist fileExist =  new  VerbDiFileExist();

                  rc = fileExist.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  rCallBackData localData = new rCallBackData();
                  fileExist.getElements(localData);

                  // accessDenied chooses message type 7 and its absence chooses type 5. Either
                  // way, the short the callback returns becomes the body of the response verb.
                  if (localData.accessDenied)
                  {
                     // call upper callback routine
                     statusCode = aCaller.cgRestStatusCallbackRoutine(
                     7,
                     localData,
                     rc);
                  }
                  else
                  {
                     // call upper callback routine
                     statusCode = aCaller.cgRestStatusCallbackRoutine(
                     5,
                     localData,
                     rc);
                  }

                  // The server receives the callback's status code unchanged as its answer to the
                  // file-exists verb.
                  Verb resp = new VerbDiResponse(statusCode);

                  byte temp1[] = resp.getVerb(imGetSessID());
                  flushFlag = true;
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 11776: // media mount
               {
                  // set the timeout to 0 to wait
                  timeoutReset = true;
                  // The timeout is set to 0 before the mount verb body is read. If setTcpTimeout
                  // fails, the method marks a communication error and returns that code cast to
                  // short.
                  int tcpRc = ((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(0);
                  if (tcpRc != 0)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                     return (short)tcpRc;
                  }
                  VerbDiMediaMount mumu = new VerbDiMediaMount();
                  rc = mumu.setVerb(inBuf,
                                verbHeader.getLength(),
                                imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                     rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // The mount details go to the callback as message type 8. The status code it
                  // returns is sent back to the server in the same way as for file-exists.
                  rCallBackData localData = new rCallBackData();
                  mumu.getElements(localData);

                  // call upper callback routine
                  short statusCode = aCaller.cgRestStatusCallbackRoutine(
                  8,
                  localData,
                  rc);

                  Verb resp = new VerbDiResponse(statusCode);

                  byte temp1[] = resp.getVerb(imGetSessID());
                  flushFlag = true;
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 12800: // statistics
               {
                  // Restore statistics are decoded with false as the second argument, while
                  // imBackup passes true to include the variable-length strings.
                  VerbDiStats statss =  new  VerbDiStats();

                  rc = statss.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  rCallBackData localData = new rCallBackData();
                  statss.getElements(
                     localData,
                     false );

                  // call upper callback routine
                  rc = aCaller.cgRestStatusCallbackRoutine(
                     25,
                                                        // message type
                     localData,   // reference to data
                     rc);         // return code for this verb

                  if (rc == 140)
                     rc = 0;
               }
               break;

            case 6656: // restore response
               {
                  // set the timeout back the original comm timeout
                  if (timeoutReset)
                  {
                     // The flag is cleared before the reset is attempted, so a failed reset does
                     // not cause a second attempt on a later restore response.
                     timeoutReset = false;
                     // The configured timeout string is converted to an integer and multiplied by
                     // 60000. For example, a value of 10 sets 600000.
                     int tcpRc = ((CommTcpip) sessObj.sessGetCommt()).
                       setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr)*60000);
                     if (tcpRc != 0)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                        return (short)tcpRc;
                     }
                  }

                  rc = restoreResp.setVerb(inBuf,
                                        verbHeader.getLength(),
                                        imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  rCallBackData restData = new rCallBackData();

                  // A nonzero eventRc reports message type 4 with that code; otherwise the message
                  // type carried in restData is used, with rc 0.
                  short eventRc =
                     restoreResp.getElements(restData);

                  // call upper callback routine
                  if (eventRc != 0)
                  {
                     rc = aCaller.cgRestStatusCallbackRoutine(
                                       4,
                                       restData,
                                       eventRc);
                  }
                  else
                  {
                     rc = aCaller.cgRestStatusCallbackRoutine(
                                       restData.msgType,
                                       restData,
                                       eventRc);
                  }
                  // The 140 check comes first, so when the callback returns 140 no reply is sent
                  // even for message type 17. Otherwise, for type 17 the callback's return value
                  // is sent back as the response verb.
                  if (rc == 140)
                  {
                     // if user pursued to cancel operation, then
                     // reset rc, to avoid showing UI message about
                     // this
                     rc = 0 ;
                  }
                  else if (restData.msgType == 17)
                  {
                     // send the user's answer back
                     Verb diUsrRst = new VerbDiResponse(rc) ;
                     byte temp1[] = diUsrRst.getVerb(imGetSessID());
                     flushFlag = true;
                     rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                     if (rc != 0)
                        return rc;
                  }
               }
               break;

            default:
               return 181;
            }
         } while (dataDone == false);

      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   // issues RequestConnect, Identify, SignOn and Auth

   private short imOpenSess(byte authRetry)
   {
      // Opens and signs on the session. It checks the target, asks for a connection (which may
      // move the session to a new port), opens it, and only when sessGetNextState(2) returns 0
      // runs identify, sign-on and, if needed, authentication. Each step returns its nonzero rc at
      // once to imLogon, which decides whether to retry.
      final String me = "IM (imOpenSess): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;
      // The one-element array lets sessGetNextState hand back a value. That value is applied by
      // sessSetNextState only after every step has succeeded.
      short[] nextState = {0};

      if ((rc = sessObj.sessCheckConnTarget()) != 0)
         return rc;

      // imRequestConnection stores the port from the server's reply and closes the current
      // connection, so sessOpen must come after it.
      if ((rc = imRequestConnection()) != 0)
         return rc;

      if ((rc = sessObj.sessOpen()) != 0)
         return rc;

      // If sessGetNextState returns nonzero, the method skips identify and sign-on entirely and
      // returns that rc.
      if ((rc = sessObj.sessGetNextState((short)2, nextState)) == 0)
      {
         if ((rc = imIdentify()) != 0)
         {
            if (DDsmApplet.DEBUG_IM)
               DcgGlobalSoup.trObject.trPrint(me+
                  "called imIdentify() failed with RC = "+rc,
                  imGetSessID());
            return rc;
         }

         // Function map bit 6 in map 49 must be set after identify, otherwise the method returns
         // 58 before sign-on.
         if (!sessObj.sessTestFuncMap((short)49, (short)6))
            return 58;

         // An authType of 1 enables the token-or-password branch below. Any other value skips both
         // the login prompt and imAuthenticate.
         byte authType = sessObj.sessGetByte((short)16);
         boolean needPassword = true;
         String securityToken = appController.getSecurityToken();

         // With authType 1, server support for bit 7 of map 49 and a non-empty token such as
         // "abc", needPassword becomes false, so no prompt runs and imAuthenticate is skipped. If
         // the token is null or empty, a password is required.
         if (authType == 1)
         {
            // a security token is used instead of the password
            // when the server supports it
            if (sessObj.sessTestFuncMap((short)49, (short)7) &&
                securityToken != null && securityToken.length() != 0)
               needPassword = false;

            if (needPassword)
            {
               String loginID = appController.getLoginID();
               String password = appController.getPassword();

               if (loginID == null || password == null ||
                   loginID.length() == 0 || password.length() == 0)
               {
                  short cbRc;

                  // On a retry where a login id is already known, callback mode 3 is used, which
                  // asks only for the password. Otherwise mode 1 is used. A nonzero answer from
                  // the callback aborts the open with that code.
                  if (authRetry > 0 && loginID != null && loginID.length() != 0)
                     cbRc = gsLoginObj.gsLoginCallback(3, null);
                  else
                     cbRc = gsLoginObj.gsLoginCallback(1, null);

                  if (cbRc != 0)
                     return cbRc;
               }
            }
         }

         // Sign-on runs even if the prompt was skipped because both a login id and a password were
         // already present.
         if ((rc = imSignOn()) != 0)
         {
            if (DDsmApplet.DEBUG_IM)
               DcgGlobalSoup.trObject.trPrint(me+
                  "called imSignOn() failed with RC = "+rc,
                  imGetSessID());
            return rc;
         }

         // Thanks to short-circuit evaluation, imAuthenticate is called only when authType is 1
         // and a password is needed.
         if (authType == 1 && needPassword && (rc = imAuthenticate()) != 0)
         {
            if (DDsmApplet.DEBUG_IM)
               DcgGlobalSoup.trObject.trPrint(me+
                  "called imAuthenticate() failed with RC = "+rc,
                  imGetSessID());
            return rc;
         }

         // The next state saved earlier is applied last, so a failed step leaves the session state
         // unchanged.
         sessObj.sessSetNextState(nextState[0]);
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Returns the id stored by setSessID; every verb built and every trace line in this class is
    * tagged with it.
    */
   public long imGetSessID()
   {
      return sessObj.getSessID();
   }

   /**
    * Sends a single begin-backup verb, without a begin-transaction verb, and expects one 9216
    * reply. That reply is decoded into beginBackup, and the rc from getElements is the result.
    */
   public short imBeginBackup( imBeginBackupRet beginBackup ) {
      final String me = "IM (imBeginBackup): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      if ((rc = imCheckSess()) != 0)
         return rc;

      Verb diBeginBackupVerb =  new VerbDiBeginBackup();
      VerbDiBeginBackupResp diBeginBackupResp
                            = new VerbDiBeginBackupResp();

      // prepare verb header object
      VerbHeader verbHeader =
        new VerbHeader(true, 9216);

      rc = 0;

      try
      {
         byte[] inData = diBeginBackupVerb.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, inData)) != 0)
            return rc;

         BufferedInputStream inBuf;

         inBuf = sessObj.sessRecvVerb();

         rc = verbHeader.parseHeader(inBuf);

         if (rc != 0)
         {
            // make sure that the caller recognized comm error
            if (rc == -51 ||
               rc == -60)
               sessObj.sessCommError = true;

            return rc;
         }

         switch (verbHeader.getVerbCode())
         {
         case 9216: // begin backup response
            {
               rc = diBeginBackupResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                     rc == -60)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                  }

                  return rc;
               }

               // got terminating verb
               rc = diBeginBackupResp.getElements( beginBackup );
            }
            break;

         default:
            return 181;
         }
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Queries management classes in one transaction. Each 14080 verb is decoded into a new
    * imMCQryRet and passed to cgMCQryCallBack. Confirms are always answered with 1, because this
    * query has no cancel path.
    */
   public short imMCQry(mcQryInterface mcQueryOutput) {
      final String me =
           "IM (imMCQry): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      if ((rc = imCheckSess()) != 0)
         return rc;

      boolean dataDone = false;
      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();
      VerbDiEndTxn dibeginTxnResp = new VerbDiEndTxn();

      Verb diMCQuery = new VerbDiMCQry( (short)5 );
      VerbDiMCQryResp diMCQryResp = new VerbDiMCQryResp();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 14080);
      rc = 0;

      try
      {
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         flushFlag = false;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // Now that begin transaction has been issued, issue diMCQry here
         temp = diMCQuery.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            rc = verbHeader.parseHeader(inBuf);

            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            switch (verbHeader.getVerbCode())
            {
            case 3072: // end of transaction
               {
                  rc = dibeginTxnResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // got terminating verb
                  rc = dibeginTxnResp.getElements();

                  dataDone = true;
               }
               break;

            case 3328: // confirm
               {

                  Verb confirmVerb = new VerbDiConfirm();

                  rc = confirmVerb.setVerb(inBuf,
                                           verbHeader.getLength(),
                                           imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  Verb resp = new VerbDiResponse((short)1);

                  byte temp1[] = resp.getVerb(imGetSessID());
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 14080: // management class query response
               {
                  rc = diMCQryResp.setVerb(inBuf,
                                             verbHeader.getLength(),
                                           imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  imMCQryRet diMCQryClnRet = new imMCQryRet();

                  diMCQryResp.getElements( diMCQryClnRet );

                  // pass client data to client's data callback
                  mcQueryOutput.cgMCQryCallBack(diMCQryClnRet);
               }
               break;

            default:
               return 181;
            }

         } while (dataDone == false);

      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   // asks for a connection, takes over the port returned by the
   // server and closes the current connection

   private short imRequestConnection()
   {
      // Asks the server for a connection and switches the session to the port in its reply. The
      // 768 reply holds a return code in element 2, which is checked first, and the port in
      // element 1. The open connection is then closed so that imOpenSess can call sessOpen. An
      // IOException here returns -60 without setting session boolean 31.
      final String me = "IM (imRequestConnection): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      Verb requestConnect = new VerbDiRequestConnect();
      Verb requestConnectResp = new VerbDiRequestConnectResp();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 768);

      try
      {
         byte[] temp = requestConnect.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         rc = verbHeader.parseHeader(inBuf);
         if (rc != 0)
         {
            // make sure that the caller recognized comm error
            if (rc == -51 ||
               rc == -60)
               sessObj.sessCommError = true;

            return rc;
         }

         switch (verbHeader.getVerbCode())
         {
         case 768: // request connection response
            {
               rc = requestConnectResp.setVerb(inBuf,
                                               verbHeader.getLength(),
                                               imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                     rc == -60)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                  }

                  return rc;
               }

               // A nonzero code in element 2 is returned before the port is read, so the session
               // keeps its current port and connection.
               short respRc =
                  (short)((TwoByteInt)
                  requestConnectResp.elementList.getElement(2)).getInt();
               if (respRc != 0)
                  return respRc;

               short respCode =
                  (short)((TwoByteInt)
                  requestConnectResp.elementList.getElement(0)).getInt();

               // The port is taken from the decimal text of element 1. Text that is not a number
               // throws NumberFormatException, which the IOException handler does not catch.
               int port = Integer.parseInt(
                  requestConnectResp.elementList.getElement(1).toString(), 10);
               // Session key 50 receives the new port, which sessOpen in imOpenSess uses next.
               sessObj.sessSetPort((short)50, port);

               // The method's result becomes the rc of commClose on the existing connection.
               rc = ((CommTcpip) sessObj.sessGetCommt()).commClose();
            }
            break;

         default:
            return 181;
         }
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Sends restore requests, possibly across several calls. The session check and begin verb run
    * only when beginTransaction is true, and responses are read only when finished is true. For
    * example, the calls (true, not finished), (false, not finished), (false, finished) send one
    * begin verb and three restore verbs, and only the last call runs restoreResp.
    */
   public short imRestore( boolean beginTransaction,
                           imRestoreIn aImINRestore,
                           DcgRestoreStats aCaller)
   {
      final String me =
           "IM (imRestore): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();
      Verb diRestore =  new VerbDiRestore(aImINRestore, (short)5);

      try
      {
         // The session check runs only inside this branch, so follow-up calls rely on the session
         // opened by the first call.
         if (beginTransaction) {
            if ((rc = imCheckSess()) != 0)
               return rc;

            byte[] temp = dibeginTxn.getVerb(imGetSessID());

            flushFlag = false;

            if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
               return rc;
         }
         byte[] temp = diRestore.getVerb(imGetSessID());

         // The flush follows finished: only the last restore verb of a batch is sent with
         // flushFlag true.
         flushFlag = aImINRestore.finished;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // wait for the response only when nothing more is to be sent
         if (aImINRestore.finished == false)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         // restoreResp reads the whole reply stream and returns the rc left after the
         // end-of-transaction verb, or the first error.
         rc = restoreResp(aCaller);
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Returns the live session object itself, so a caller sees and affects the same state this
    * class uses.
    */
   public Session imGetSess()
   {
      return sessObj;
   }

   /**
    * Sends the identify verb and expects one 1280 reply. getElements fills an ObjDiIdentifyResp
    * using DcgBaseController.agentInfo and the session. The result is stored on the session only
    * when that decoding returns 0. An IOException returns -60 without setting session boolean 31.
    */
   private short imIdentify()
   {
      final String me = "IM (imIdentify): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      // The identify verb is built with the argument 1; its body is not otherwise filled from this
      // instance.
      Verb identVerb = new VerbDiIdentify((short)1);

      VerbDiIdentifyResp identVerbResp =
        new VerbDiIdentifyResp();

      // prepare verb header object
      VerbHeader verbHeader = null;
      verbHeader = new VerbHeader(true, 1280);

      try
      {
         byte[] temp = identVerb.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         rc = verbHeader.parseHeader(inBuf);
         if (rc != 0)
         {
            // make sure that the caller recognized comm error
            if (rc == -51 ||
               rc == -60)
               sessObj.sessCommError = true;

            return rc;
         }

         switch (verbHeader.getVerbCode())
         {
         case 1280: // identify response
            {
               rc = identVerbResp.setVerb(inBuf,
                                       verbHeader.getLength(),
                                       imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                     rc == -60)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                  }

                  return rc;
               }

               // got terminating verb
               ObjDiIdentifyResp iDRes = new ObjDiIdentifyResp();

               // Decoding may reject the reply with a nonzero rc; imOpenSess then stops before the
               // function map check.
               rc = identVerbResp.getElements(iDRes, DcgBaseController.agentInfo,
                                              sessObj);
               if (rc != 0)
                  return rc;
               sessObj.sessSetObjDiIdentifyResp(iDRes);
            }
            break;

         default:
            return 181;
         }
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Builds the sign-on verb from the login id, security token, session values and function map
    * 48, sends it, and expects one 1792 reply. That reply is decoded into an ObjDiSignOnResp and
    * stored on the session when decoding succeeds.
    */
   private short imSignOn()
   {
      final String me =
           "IM (imSignOn): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      // The token may be null or empty here. imOpenSess has already decided whether a password
      // exchange follows sign-on.
      String loginID = appController.getLoginID();
      String securityToken = appController.getSecurityToken();
      // Values stored under session keys 53, 19, 8 and 12 are read at sign-on time and passed to
      // the verb unchanged.
      String NLV = this.sessObj.sessGetString((short)53);
      short clientLevel =
         this.sessObj.sessGetShort((short)19);
      String clientNLV = this.sessObj.sessGetString((short)8);
      short compLevel =
         this.sessObj.sessGetShort((short)12);
      // The code page string is always "ASCII".
      String EBCDICCodePage = "ASCII";
      byte[] bFuncMap =
         this.sessObj.sessGetFuncMap((short)48);

      short rc = 0;

      // The argument order must match the VerbDiSignOn constructor.
      VerbDiSignOn signOnVerb =
        new VerbDiSignOn(loginID, securityToken, NLV, clientLevel,
            clientNLV, compLevel, EBCDICCodePage, bFuncMap);

      VerbDiSignOnResp signOnVerbResp =
        new VerbDiSignOnResp();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 1792);

      try
      {
         byte[] temp = signOnVerb.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         rc = verbHeader.parseHeader(inBuf);
         if (rc != 0)
         {
            // make sure that the caller recognized comm error
            if (rc == -51 ||
                rc == -60)
               sessObj.sessCommError = true;

            return rc;
         }

         switch (verbHeader.getVerbCode())
         {
         case 1792: // sign on response
            {
               rc = signOnVerbResp.setVerb(inBuf,
                                          verbHeader.getLength(),
                                          imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                      rc == -60)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                  }

                  return rc;
               }

               // got terminating verb
               ObjDiSignOnResp aDsODSOR = new ObjDiSignOnResp();

               rc = signOnVerbResp.getElements( aDsODSOR );
               if (rc != 0)
                  return rc;
               // The decoded sign-on result is stored only on success, so a failed sign-on leaves
               // any earlier stored result in place.
               this.sessObj.sessSetObjDiSignOnResp(aDsODSOR);
            }
            break;

         default:
            return 181;
         }
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   // session id is taken from the caller's session counter

   private synchronized void setSessID()
   {
      // The lock is held only on this IM instance. The id comes from appController.incrSessCount,
      // which gives each IM built by the same controller its own id.
      long id = appController.incrSessCount();
      sessObj.setSessID(id);
   }

   /**
    * Queries archived objects for a tree view in one transaction. Each 4096 verb is decoded into a
    * new imArchQryRet and passed to cgArchQryCallBack. Confirms are always answered with 1.
    */
   public short imArchQry(imArchQryIn imArchQueryInput,
       DcgServerRvFileSystemTree caller)
   {
      final String me =
           "IM (imArchQry): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      if ((rc = imCheckSess()) != 0)
         return rc;

      boolean dataDone = false;

      // The session string under key 65 is passed to VerbDiArchQry along with the caller's input.
      String restStr = this.sessObj.sessGetString((short)65);

      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();
      VerbDiEndTxn dibeginTxnResp = new VerbDiEndTxn();
      Verb diArchQuery = new VerbDiArchQry(imArchQueryInput, restStr,
                                            (short)5);
      VerbDiArchQryResp diArchQueryResp = new VerbDiArchQryResp();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 4096);
      rc = 0;

      try
      {
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         flushFlag = false;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // Now that begin transaction has been issued, issue diArchQry here
         temp = diArchQuery.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            rc = verbHeader.parseHeader(inBuf);

            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            switch (verbHeader.getVerbCode())
            {
            case 3072: // end of transaction
               {
                  rc = dibeginTxnResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // got terminating verb
                  rc = dibeginTxnResp.getElements();

                  dataDone = true;
               }
               break;

            case 3328: // confirm
               {
                  Verb confirmVerb =  new  VerbDiConfirm();

                  rc = confirmVerb.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }
                     return rc;
                  }

                  Verb resp = new VerbDiResponse((short)1);

                  byte[] temp1 = resp.getVerb(imGetSessID());
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 4096: // archive query response
            {
               rc = diArchQueryResp.setVerb(inBuf,
                                            verbHeader.getLength(),
                                            imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                     rc == -60)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                  }
                  return rc;
               }

               // A new result object is made for each response verb, so the callback may keep it.
               imArchQryRet diArchQueryResponseRet = new imArchQryRet();

               diArchQueryResp.getElements( diArchQueryResponseRet );

               // pass remote data to remote data callback
               caller.cgArchQryCallBack(diArchQueryResponseRet);
            }
            break;
               default:
               return 181;
            }

         } while (dataDone == false);

      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Fetches the restart list in one transaction. Each 12544 verb is decoded into a new
    * imRestartEntry and handed to cgRestartEntryCallBack. This loop has no confirm case, so a 3328
    * verb returns 181.
    */
   public short imGetRestartList(DcgRestoreController aCaller)
   {
      final String me = "IM (imGetRestartList): ";

      boolean dataDone = false;

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      if ((rc = imCheckSess()) != 0)
         return rc;

      // The strings under session keys 65 and 8 are passed to the restart-list verb as its two
      // arguments.
      String NLV = this.sessObj.sessGetString((short)65);
      String clientNLV = this.sessObj.sessGetString((short)8);

      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();
      VerbDiEndTxn dibeginTxnResp = new VerbDiEndTxn();

      Verb getRestartList =  new  VerbDiGetRestartList(NLV, clientNLV);
      // A VerbDiRestartEntry built with no arguments is used here to parse incoming entries.
      // imRestartEntry builds one with arguments to send an entry.
      VerbDiRestartEntry verbRestartEntryResp = new VerbDiRestartEntry();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 7936);
      rc = 0;

      try
      {
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         flushFlag = false;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         temp = getRestartList.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            rc = verbHeader.parseHeader(inBuf);

            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            switch (verbHeader.getVerbCode())
            {
            case 3072: // end of transaction
               {
                   rc = dibeginTxnResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // got terminating verb
                  rc = dibeginTxnResp.getElements();

                  dataDone = true;
               }
               break;

            // One parsing object is reused for every entry, but each entry is decoded into its own
            // imRestartEntry.
            case 12544: // restart entry
               {
                  rc = verbRestartEntryResp.setVerb(inBuf,
                                            verbHeader.getLength(),
                                            imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }
                     return rc;
                  }

                  imRestartEntry imRestartEntryRet = new imRestartEntry();

                  verbRestartEntryResp.getElements( imRestartEntryRet );

                  aCaller.cgRestartEntryCallBack(imRestartEntryRet);
               }

               break;
            default:
               return 181;
            }

         } while (dataDone == false);

      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Runs a three-message exchange. The first message is generated from the stored password and
    * sent. The 2048 reply yields message 2, which auParseMsg2 consumes, and the third message from
    * auGenerateMsg3 is sent. The 2304 result supplies a date for the session and a one-byte code
    * that is returned if nonzero. Finally auCompareValTokens must return 0, or the method returns
    * 137, which imLogon handles by retrying up to three times.
    */
   private short imAuthenticate()
   {
      final String me = "IM (imAuthenticate): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 2048);

      String password =
        appController.getPassword();

      // The first message is built from the password held by appController; imOpenSess has already
      // prompted for it when it was missing.
      byte[] temp = auth.auGenerateMsg1(this.sessObj, password);

      // This verb object both sends the first message and later parses the 2048 reply, so its
      // element list holds the reply after setVerb.
      Verb diSignOnAuth = new VerbDiSignOnAuth(temp);
      Verb diSignOnAuthResp = new VerbDiAuthResult();

      try
      {
         temp = diSignOnAuth.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         rc = verbHeader.parseHeader(inBuf);
         if (rc != 0)
         {
            // make sure that the caller recognized comm error
            if (rc == -51 ||
               rc == -60)
               sessObj.sessCommError = true;

            return rc;
         }

         switch (verbHeader.getVerbCode())

         {
         case 2048: // sign on authentication message 2
            {

               // Parsing the reply into diSignOnAuth replaces what it held from the outgoing
               // message.
               rc = diSignOnAuth.setVerb(inBuf,
                                         verbHeader.getLength(),
                                         imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                     rc == -60)
               {
                  // indicate that it was the tcp/ip that
                  // broke the connection
                     sessObj.sessCommError = true;
                  }

                  return rc;
               }
            short msgRc =
              (short)((TwoByteInt)
               diSignOnAuth.elementList.getElement(0)).getInt();

               byte[] filledMessage;
               // Element 1 holds the bytes of message 2, which auParseMsg2 consumes before message
               // 3 can be generated.
               filledMessage =
                 ((VChar)diSignOnAuth.elementList.getElement(1)).getContent();

               // now authenticate us
               auth.auParseMsg2(this.sessObj, filledMessage);

               // generate msg3
               byte[] msg3 = auth.auGenerateMsg3(this.sessObj);

               // Message 3 goes out in a new VerbDiSignOnAuth with flushFlag still true from the
               // first send.
               byte[] bText = new VerbDiSignOnAuth(msg3).getVerb(imGetSessID());
               rc = sessObj.sessSendVerb(flushFlag,(byte [])bText);
               if (rc != 0)
                  return rc;

               // get results, looking for rc
               inBuf = sessObj.sessRecvVerb();

               // A separate header object is used for the second reply because only 2304 is
               // accepted at this point.
               VerbHeader _verbHeader = new VerbHeader(true, 2304);

               rc = _verbHeader.parseHeader(inBuf);
               if (rc != 0)
               {
                  // make sure that the caller recognized comm error
                  if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

                  return rc;
               }

               switch (_verbHeader.getVerbCode())
               {
               case 2304: // authentication result
                  {
                     rc = diSignOnAuthResp.setVerb(inBuf,
                                                   _verbHeader.getLength(),
                                                   imGetSessID());
                     if (rc != 0)
                     {
                        // make sure that the caller recognized comm error
                        if (rc == -51 ||
                           rc == -60)
                           sessObj.sessCommError = true;

                        return rc;
                     }

                     msgRc =
                        (short)((TwoByteInt)diSignOnAuthResp.
                        elementList.getElement(0)).getInt();

                     Date sDate = null;
                     // Element 1 of the result is a date, stored on the session under key 30.
                     sDate = ((VDate)diSignOnAuthResp.
                        elementList.getElement(1)).toDate();

                     this.sessObj.sessSetDate((short)30, sDate);

                     // Element 2 is read as a one-byte value, and a nonzero value is returned to
                     // the caller.
                     msgRc =
                        (short)((OneByteInt)diSignOnAuthResp.
                                elementList.getElement(2)).getInt();

                     if (msgRc != 0)
                        return msgRc;

                     // Token comparison is the last step; any nonzero result is replaced by 137
                     // rather than passed on.
                     rc = auth.auCompareValTokens();
                     if (rc != 0)
                     {
                        return 137;
                     }
                  }
                  break;

               default:
                  return 181;
               }
            }
            break;

         default:
            return 181;
         }
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();
         System.out.println(currTime+": "+me+"Got exception=" + e);
         this.sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   // invoked from imCheckSess()

   private short imPing()
   {
      // Checks whether a signed-on session still answers by sending a ping and parsing a 2560
      // reply into a second VerbDiPing. imCheckSess treats any nonzero result as a dead session
      // and logs on again. An IOException returns -60 without setting session boolean 31.
      final String me =
           "IM (imPing): ";
      short rc = 0;

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      // send a {DI:diPing}
      Verb diPing = new VerbDiPing();
      // A separate verb object parses the reply, so the outgoing ping's contents are not
      // overwritten.
      Verb diPingReply = new VerbDiPing();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 2560);

      try
      {
         byte[] temp = diPing.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         rc = verbHeader.parseHeader(inBuf);
         if (rc != 0)
         {
            // make sure that the caller recognized comm error
            if (rc == -51 ||
               rc == -60)
               sessObj.sessCommError = true;

            return rc;
         }

         switch (verbHeader.getVerbCode())
         {
         case 2560: // ping reply

            rc = diPingReply.setVerb(inBuf,
                                     verbHeader.getLength(),
                                     imGetSessID());
            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }
            break;

         default:
            return 181;
         }
      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Loads a correlation table into corrTableObj in one transaction. A corrType of 0 selects
    * corrSTable_t filled with corrEntry_t; any other value selects corrCTable_t with corrCEntry_t.
    * Each 5632 verb adds one entry. Confirms are answered with 1.
    */
   public short imGetCorrTable(byte corrType,
                              short functionCode,
                              String src,
                              Object corrTableObj)
   {
      final String me = "IM (imGetCorrTable): ";
      short rc = 0;
      boolean dataDone = false;

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      if ((rc = imCheckSess()) != 0)
         return rc;

      // The session string under key 65 is passed to VerbDiGetCorrTable together with corrType,
      // the source and the function code.
      String restStr = this.sessObj.sessGetString((short)65);

      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();
      VerbDiEndTxn dibeginTxnResp = new VerbDiEndTxn();

      Verb getCorrTable =
           new VerbDiGetCorrTable(corrType, restStr,
           (short)5, src, functionCode);
      VerbDiCorrTableEntry verbCorrEntryResp = new VerbDiCorrTableEntry();
      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 5632);
      rc = 0;
      corrSTable_t corrSTableObj = null;
      corrCTable_t corrCTableObj = null;
      // The cast runs after imCheckSess but before any verb is sent. If corrTableObj does not
      // match corrType, a ClassCastException is thrown before the transaction starts.
      if (corrType == 0)
         corrSTableObj = (corrSTable_t)corrTableObj;
      else
         corrCTableObj = (corrCTable_t)corrTableObj;

      try
      {
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         flushFlag = false;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         temp = getCorrTable.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            rc = verbHeader.parseHeader(inBuf);

            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            switch (verbHeader.getVerbCode())
            {
            case 3072: // end of transaction
               {
                       rc = dibeginTxnResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // got terminating verb
                  rc = dibeginTxnResp.getElements();

                  dataDone = true;
               }
               break;

            case 3328: // confirm
               {
                  Verb confirmVerb =  new  VerbDiConfirm();

                  rc = confirmVerb.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  Verb resp = new  VerbDiResponse((short)1);

                  byte[] temp1 = resp.getVerb(imGetSessID());
                  rc = sessObj.sessSendVerb(flushFlag, temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 5632: // correlation table entry
               {
                  rc = verbCorrEntryResp.setVerb(inBuf,
                                         verbHeader.getLength(),
                                         imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  // The same corrType test chooses the entry class, so the table reference used
                  // below is the one cast earlier and is non-null.
                  if (corrType == 0)
                  {
                     corrEntry_t corrTableEntry = new corrEntry_t();

                     verbCorrEntryResp.getElements( corrTableEntry );

                     // With DEBUG_IM_MAIN set, entries are still read and decoded to keep the
                     // stream in step, but they are not added to the table.
                     if (!DDsmApplet.DEBUG_IM_MAIN)
                        corrSTableObj.AddCorrItem(corrTableEntry);
                  }
                  else
                  {
                     corrCEntry_t corrTableEntry = new corrCEntry_t();

                     verbCorrEntryResp.getElements( corrTableEntry );

                     if (!DDsmApplet.DEBUG_IM_MAIN)
                        corrCTableObj.AddCorrItem(corrTableEntry);
                  }
               }
               break;

            default:
               return 181;
            }

         } while (dataDone == false);

      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Runs a backup transaction. Confirms carry the user's cancel choice. 9728 backup responses
    * report progress through cgBackStatusCallbackRoutine. Media mounts set the TCP timeout to 0
    * until the next backup response and relay the callback's status to the server. Statistics
    * verbs are reported as message type 83. With DEBUG_PERFORMANCE on, it also times header
    * parsing, statistics and mounts.
    */
   public short imBackup(imBackupIn imBackupInput,
                         DcgBackupStats statUpdObject)
   {
      boolean dataDone = false;
      boolean timeoutReset = false;
      final String me = "IM (imBackup): ";

      // timing variables
      long checkSessTime=0, parseHeaderTime=0, statsTime=0, mountTime=0;
      // start and end are reused by every timed section. Each section sets start itself before
      // measuring, so the sections do not overlap.
      long total=0, start=0, end=0;
      int numParseHeader=0, numStats=0, numMount=0;

      // total holds the start timestamp until the summary turns it into elapsed milliseconds.
      total = System.currentTimeMillis();

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      if ((rc = imCheckSess()) != 0)
         return rc;

      // checkSessTime is the time spent in imCheckSess, which includes any logon it triggered.
      if (DDsmApplet.DEBUG_PERFORMANCE) {
         start = System.currentTimeMillis();
         checkSessTime = start - total;
      }

      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();
      VerbDiEndTxn dibeginTxnResp = new VerbDiEndTxn();
      Verb createBackup =  new VerbDiBackup(imBackupInput, (short)5);
      VerbDiBackupResp diBackupResp = new VerbDiBackupResp();

      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 9472);
      rc = 0;

      try
      {
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         flushFlag = false;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // Now that begin transaction has been issued,
         // issue diBackup here
         temp = createBackup.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            // Start time for parseHeader
            if (DDsmApplet.DEBUG_PERFORMANCE)
               start = System.currentTimeMillis();

            rc = verbHeader.parseHeader(inBuf);

            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            // End time for parseHeader
            if (DDsmApplet.DEBUG_PERFORMANCE) {
               end = System.currentTimeMillis();
               parseHeaderTime += end - start;
               numParseHeader++;
            }

            switch (verbHeader.getVerbCode())
            {
            case 3072: // end of transaction
             {
                  rc = dibeginTxnResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }
                     return rc;
                  }

                  // got terminating verb
                  rc = dibeginTxnResp.getElements();

                  dataDone = true;
               }
               break;

            case 3328: // confirm
               {
                  Verb confirmVerb =  new  VerbDiConfirm();

                  rc = confirmVerb.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }
                     return rc;
                  }

                  Verb resp;

                  // When cgGetUserCancel reports true, response 2 is sent; otherwise response 1.
                  boolean permission =  statUpdObject.cgGetUserCancel();

                  if (permission)
                     resp = new VerbDiResponse((short)2);
                  else
                     resp = new VerbDiResponse((short)1);

                  byte[] temp1 = resp.getVerb(imGetSessID());
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 9728: // backup response
               {
                  // The timeout is restored from the configured minutes times 60000 only after a
                  // mount has set it to 0. A failed reset returns the TCP code as the method
                  // result.
                  if (timeoutReset)
                  {
                     // set the timeout back the original comm timeout
                     timeoutReset = false;
                     int tcpRc = ((CommTcpip) sessObj.sessGetCommt()).
                       setTcpTimeout(CommTcpip.toInteger(DDsmApplet.timeoutStr)*60000);
                     if (tcpRc != 0)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                        return (short)tcpRc;
                     }
                  }

                  rc = diBackupResp.setVerb(inBuf,
                                            verbHeader.getLength(),
                                            imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }
                     return rc;
                  }

                  rCallBackData localData = new rCallBackData();

                  // An eventRc of 0, 4 or 5 passes the message type from the decoded data. Any
                  // other code reports type 66. For example, eventRc 4 uses localData.msgType,
                  // while eventRc 7 reports 66 with eventRc 7.
                  short eventRc =
                     diBackupResp.getElements(localData);

                  // call upper callback routine
                  if (eventRc != 0 && eventRc != 4 && eventRc != 5)
                     rc = statUpdObject.cgBackStatusCallbackRoutine(
                                                                    (short) 66,
                                                                    localData,
                                                                    eventRc);
                  else
                     rc = statUpdObject.cgBackStatusCallbackRoutine(
                                                                    (short) localData.msgType,
                                                                    localData,
                                                                    eventRc);
               }
               break;

            case 11776: // media mount
                {
                if (DDsmApplet.DEBUG_PERFORMANCE)
                   start = System.currentTimeMillis();

                // set the timeout to ZERO
                timeoutReset = true;
                // A timeout of 0 is set before the mount verb is parsed. timeoutReset makes the
                // next 9728 response restore the configured value.
                int tcpRc = ((CommTcpip) sessObj.sessGetCommt()).setTcpTimeout(0);
                if (tcpRc != 0)
                {
                   // indicate that it was the tcp/ip that
                   // broke the connection
                   sessObj.sessCommError = true;
                   return (short)tcpRc;
                }

               VerbDiMediaMount mumu = new VerbDiMediaMount();
               rc = mumu.setVerb(inBuf,
                                verbHeader.getLength(),
                                imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  rCallBackData localData = new rCallBackData();
                  mumu.getElements(localData);

                  // call upper callback routine
                  short statusCode = statUpdObject.cgBackStatusCallbackRoutine(
                     (short)70,
                                                       // message type
                     localData,
                     rc);         // return code for this verb

                  // The status code returned by the type 70 callback is sent back as the answer to
                  // the mount verb, with flushFlag forced true.
                  Verb resp = new VerbDiResponse(statusCode);

                  byte[] temp1 = resp.getVerb(imGetSessID());
                  flushFlag = true;
                  rc = sessObj.sessSendVerb(flushFlag, (byte [])temp1);
                  if (rc != 0)
                  return rc;

                  if (DDsmApplet.DEBUG_PERFORMANCE) {
                     end = System.currentTimeMillis();
                     mountTime += end - start;
                     numMount++;
                  }
               }
               break;

            case 12800: // statistics
                {
                if (DDsmApplet.DEBUG_PERFORMANCE)
                   start = System.currentTimeMillis();

               // Statistics are decoded with true, which includes the variable-length strings, and
               // reported as message type 83.
               VerbDiStats statss =  new  VerbDiStats();

               rc = statss.setVerb(inBuf,
                                  verbHeader.getLength(),
                                  imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                     rc == -60)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                  }

                  return rc;
               }

               rCallBackData localData = new rCallBackData();
               statss.getElements(
                 localData,
                                 true );  // Send the varable length strings

               // call upper callback routine
               rc = statUpdObject.cgBackStatusCallbackRoutine(
                     (short)83,
                                                       // message type
                  localData,
                                                       // reference to data
                     rc);         // return code for this verb
               // A callback result of 140 is cleared so it is not kept in rc; the loop goes on
               // reading the next verb either way.
               if (rc == 140)
                  rc = 0;

               if (DDsmApplet.DEBUG_PERFORMANCE) {
                  end = System.currentTimeMillis();
                  statsTime += end - start;
                  numStats++;
               }

               }
               break;

               default:
               return 181;
            }

         } while (dataDone == false);

      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      // The summary prints only on a normal exit. The trace names the backup target by joining the
      // fs, hl and ll fields of the input with no separators.
      if (DDsmApplet.DEBUG_PERFORMANCE)
      {
         total = System.currentTimeMillis() - total;
         DcgGlobalSoup.trObject.trPrint(me);
         DcgGlobalSoup.trObject.trPrint(me+
            "imBackup times in ms (and number of times called) follow for "+
                                    imBackupInput.fs+imBackupInput.hl+imBackupInput.ll);
         DcgGlobalSoup.trObject.trPrint(me+"checkSessTime time  = "+
             Long.toString(checkSessTime)+"   (1)");
         DcgGlobalSoup.trObject.trPrint(me+"parseHeader time    = "+
             Long.toString(parseHeaderTime)+"   ("+Integer.toString(numParseHeader)+")");
         DcgGlobalSoup.trObject.trPrint(me+"stats time          = "+
             Long.toString(statsTime)+"   ("+Integer.toString(numStats)+")");
         DcgGlobalSoup.trObject.trPrint(me+"media mount time    = "+
             Long.toString(mountTime)+"   ("+Integer.toString(numMount)+")");
         DcgGlobalSoup.trObject.trPrint(me+"Total imBackup time = "+
             Long.toString(total));
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Queries backed-up objects for a server tree in one transaction. Each 5120 verb is decoded
    * into a new imBackQryRet and passed to cgBackQryCallBack, and confirms are answered with 1.
    */
   public short imBackQry( imBackQryIn aImInputResp,
                           DcgServerFileSystemTree callerObj )
   {
      final String me =
           "IM (imBackQry): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      if ((rc = imCheckSess()) != 0)
         return rc;

      boolean dataDone = false;

      // The session string under key 65 is passed to VerbDiBackQry with the caller's input.
      String restStr = this.sessObj.sessGetString((short)65);

      // create intermediate objects
      Verb dibeginTxn = new VerbDiBeginTxn();
      VerbDiEndTxn dibeginTxnResp = new VerbDiEndTxn();

      Verb diBackQry = new VerbDiBackQry(aImInputResp, restStr,
                                            (short)5);
      VerbDiBackQryResp diBackQryResp = new VerbDiBackQryResp();
      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 5120);
      rc = 0;

      try
      {
         byte[] temp = dibeginTxn.getVerb(imGetSessID());

         // Both the begin verb and the query go out with flushFlag true; the field is not changed
         // between the two sends.
         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         // Now that begin transaction has been issued, issue diBackQry here
         temp = diBackQry.getVerb(imGetSessID());

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         do
         {
            rc = verbHeader.parseHeader(inBuf);

            if (rc != 0)
            {
               // make sure that the caller recognized comm error
               if (rc == -51 ||
                  rc == -60)
                  sessObj.sessCommError = true;

               return rc;
            }

            switch (verbHeader.getVerbCode())
            {
            case 3072: // end of transaction
               {
                rc = dibeginTxnResp.setVerb(inBuf,
                                              verbHeader.getLength(),
                                              imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                  }
                        return rc;
                  }
                  // got terminating verb
                  rc = dibeginTxnResp.getElements();

                  dataDone = true;
               }
               break;

            case 3328: // confirm
               {
                  Verb confirmVerb = new VerbDiConfirm();

                  rc = confirmVerb.setVerb(inBuf,
                                           verbHeader.getLength(),
                                           imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }

                     return rc;
                  }

                  Verb resp = new VerbDiResponse((short)1);

                  byte[] temp1 = resp.getVerb(imGetSessID());
                  rc = sessObj.sessSendVerb(flushFlag, temp1);
                  if (rc != 0)
                     return rc;
               }
               break;

            case 5120: // backup query response
               {
                  rc = diBackQryResp.setVerb(inBuf,
                                             verbHeader.getLength(),
                                             imGetSessID());
                  if (rc != 0)
                  {
                     if (rc == -51 ||
                        rc == -60)
                     {
                        // indicate that it was the tcp/ip that
                        // broke the connection
                        sessObj.sessCommError = true;
                     }
                     return rc;
                  }

                  imBackQryRet aImRespRet = new imBackQryRet();

                  // Each response is decoded into its own result object before the callback sees
                  // it.
                  diBackQryResp.getElements( aImRespRet );

                  // pass client data to client's data callback
                  callerObj.cgBackQryCallBack(aImRespRet);
               }
               break;

            default:
               return 181;
            }

         } while (dataDone == false);

      }
      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Logs on and handles the results that allow a retry. The session is initialized when needed,
    * its state is set to 1, and imOpenSess is called in a loop. Codes 72 and 137 can repeat the
    * attempt, 52 runs a password change, and some codes clear the login id. Any result other than
    * 0 ends with imLogoff and that rc is returned.
    */
   private short imLogon()
   {
      final String me =
           "IM (imLogon): ";
      short rc = 0;

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      // authRetry is kept across loop passes and passed to imOpenSess, which uses it to ask only
      // for the password on a retry.
      byte authRetry = 0;

      // sessInit runs only for an uninitialized session; a failure returns before the state is
      // changed.
      if (sessObj.sessIsUninit())
      {
         if ((rc = sessObj.sessInit()) != 0)
            return rc;
      }

      // The state is set to 1 directly before each logon attempt, whatever it was before.
      sessObj.sessState = 1;

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+
            "Session State => "+ sessObj.sessState,
                      imGetSessID());

      boolean repeat = false;

      do
      {
         repeat = false;

         rc = imOpenSess(authRetry);
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(me+
               "called imOpenSess got RC = "+rc,
                      imGetSessID());

         switch (rc)
         {
         // A communication failure marks sessCommError and leaves the loop, so the imLogoff below
         // terminates the socket rather than closing it.
         case -60:
         case -51:
            sessObj.sessCommError = true;
            break;

         // Success returns at once, skipping the imLogoff below.
         case 0:
            if (DDsmApplet.DEBUG_IM)
               DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());
            return rc;

         // Code 52 asks the user for a new password through callback mode 2. That password is sent
         // with imUpdVerifier, and on success it is stored and 0 is returned without another
         // imOpenSess pass.
         case 52:
            {
               // ask the user for a new password
               short cbRc = this.gsLoginObj.gsLoginCallback(2, null);
               // When the callback refuses, its code becomes the result, and the method logs off
               // after the loop.
               if (cbRc != 0)
               {
                  rc = cbRc;
                  break;
               }

               // The new password is read only after the callback has returned 0.
               String tempVerifier = appController.getNewPassword();
               rc = imUpdVerifier(tempVerifier);

               if (rc == 0)
               {
                  // The stored password changes only after the server has accepted the update, so
                  // a failed update keeps the old one.
                  appController.setPassword(tempVerifier);
                  return rc;
               }
            }
            break;

         // For these three codes the login id is cleared and the loop ends. The next logon then
         // has no login id, so callback mode 1 is used rather than mode 3.
         case 53:
         case 71:
         case 3025:
            appController.setLoginID(null);
            break;

         // Code 72 logs off, resets the next state to 1 and clears the security token, so the next
         // pass must sign on with a password. The loop then repeats without any limit on the
         // number of passes.
         case 72:

            // logoff, then prepare next state for a new
            // attempt to logon
            this.imLogoff();
            sessObj.sessSetNextState((short)1);

            // getting rid of security token will force new sign on attempt
            appController.clearSecurityToken();

            repeat = true;
            break;

         // Code 137 clears the token and counts a retry. The first two failures prompt the user
         // and repeat if the callback returns 0. The third sets the password to null and ends. For
         // example, authRetry becomes 1, then 2 (prompt each time), then 3, which stops.
         case 137:

            appController.clearSecurityToken();

            authRetry++;
            // A callback refusal on a retry leaves its code in rc, so the loop ends and the method
            // logs off.
            if (authRetry < 3)
            {
               String temp = appController.getLoginID();

               if (temp != null && temp.length() != 0)
               {
                  // This allows upper layer to ask for password only
                  rc = this.gsLoginObj.gsLoginCallback(3, null);
               }
               else
               {
                  rc = this.gsLoginObj.gsLoginCallback(1, null);
               }

               if (rc == 0)
               {
                  sessObj.sessSetNextState((short)1);
                  repeat = true;
               }
               break;
            }

            // we reached 3 retries, set password to null, so
            // upper layers force user to enter proper password
            appController.setPassword(null);
            break;

         default:
            break;
         }
      }
      while (repeat == true);

      // Every path that reaches here failed, so the session is closed or terminated before the rc
      // is returned.
      this.imLogoff();

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+
                                        "*** IM (imLogon) failed, RC = "+
                                        rc, imGetSessID());

      return rc;
   }

   /**
    * Makes sure the session can carry a new transaction. A signed-on session that answers a ping
    * returns 0. A session that is not signed on, or whose ping fails, goes through imLogon, whose
    * rc is returned.
    */
   public short imCheckSess()
   {
      final String me = "IM (imCheckSess): ";
      short rc = 0;

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      // The ping is tried only for a signed-on session; otherwise the method goes straight to
      // logon.
      if (this.sessObj.sessIsSignedOn())
      {
         // session is still alive
         if ((rc = this.imPing()) == 0)
            return rc;
      }

      // The session is not logged off before this logon; imLogon logs off only when its own
      // attempt fails.
      rc = this.imLogon();

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   // closes the session, or terminates it after a communication error

   public short imLogoff()
   {
      // Closes the session with its id unless a communication error was recorded, in which case
      // sessTerminate is used. imLogon calls this after a failed logon and before repeating for
      // code 72.
      final String me = "IM (imLogoff): ";
      short rc = 0;

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      if (!this.sessObj.sessCommError)
         rc = this.sessObj.sessClose(imGetSessID());
      else
         // else: this socket is broken and needs to be fully
         //       destroyed
         rc = sessObj.sessTerminate();

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * Sends a single begin-restore verb after the session check and expects one 6144 reply. The rc
    * from decoding that reply into aServerRegistry is the result.
    */
   public short imBeginRestore( clientOptions aServerRegistry )
   {
      final String me = "IM (imBeginRestore): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Entering", imGetSessID());

      short rc = 0;

      if ((rc = imCheckSess()) != 0)
         return rc;

      // create intermediate objects
      Verb beginRestoreVerb = new VerbDiBeginRestore();
      VerbDiBeginRestoreResp verbBegReStorResp =
        new VerbDiBeginRestoreResp();


      // prepare verb header object
      VerbHeader verbHeader = new VerbHeader(true, 6144);

      try
      {

         byte[] temp = beginRestoreVerb.getVerb(imGetSessID());

         flushFlag = true;

         if ((rc = sessObj.sessSendVerb(flushFlag, temp)) != 0)
            return rc;

         BufferedInputStream inBuf = sessObj.sessRecvVerb();

         rc = verbHeader.parseHeader(inBuf);
         if (rc != 0)
         {
            // make sure that the caller recognized comm error
            if (rc == -51 ||
               rc == -60)
               sessObj.sessCommError = true;

            return rc;
         }

         switch (verbHeader.getVerbCode())
         {
         case 6144: // begin restore response
            {
               rc = verbBegReStorResp.setVerb(inBuf,
                                       verbHeader.getLength(),
                                       imGetSessID());
               if (rc != 0)
               {
                  if (rc == -51 ||
                     rc == -60)
                  {
                     // indicate that it was the tcp/ip that
                     // broke the connection
                     sessObj.sessCommError = true;
                  }

                  return rc;
               }

               // The reply is decoded straight into the caller's clientOptions object, and the
               // decoding rc is the method's result.
               rc = verbBegReStorResp.getElements(aServerRegistry);
            }
            break;

         default:
            return 181;
         }
      }

      catch (IOException e)
      {
         String currTime = "SessID=";
         currTime += Long.toString(imGetSessID());
         currTime += ", ";
         currTime += new Date().toString();

         System.out.println(currTime+": "+me+"Got exception=" + e);
         sessObj.sessSetBool((short)31, true);

         return -60;
      }

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(me+"Exiting", imGetSessID());

      return rc;
   }

   /**
    * The session used for every send, receive and state change in this class; it is created in the
    * constructor and never replaced.
    */
   Session  sessObj;

   /**
    * The constructor sets this to the same object as appController; only the login-prompt callback
    * is reached through it.
    */
   gsgLogin gsLoginObj;

   /**
    * The source of the login id, password, new password and security token, and of the session
    * counter used by setSessID.
    */
   DcgApplicationController appController;

   /**
    * Each send passes this value to sessSendVerb; each method sets it before its sends, and
    * confirm replies reuse whatever value the last send left.
    */
   boolean flushFlag;
   /**
    * Holds authentication state between auGenerateMsg1, auParseMsg2, auGenerateMsg3,
    * auCompareValTokens and auEncryptPassword, so these calls depend on the order imAuthenticate
    * runs them in.
    */
   Authenticate auth;

}
