/*
 * Keeps the state of one client session with a storage server: the communication object, the
 * server and agent attributes taken from the identify and sign-on responses, and three function
 * bit maps. The lifecycle methods sessInit, sessOpen, sessClose and sessTerminate each look up the
 * next state in sessTransition, by action row and current state column. A result of 4 marks a
 * refused transition: it is stored unless the state is already 4, and the method returns 181. The
 * sessIs* tests read states 0 to 4 from the same field. Typed get/set pairs pick a field by
 * numeric request type, trace unknown types when DDsmApplet.DEBUG_IM is on, and return a fixed
 * default.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * sessTransition, clientCapabilityTable and dsmMaskTable are not declared here and there is no
 * superclass, so they come from the three implemented interfaces.
 */
public class Session implements SessConst, GlobalConst, RCConst
{
   /**
    * Trace id passed to the trace calls and returned by getSessID; it stays 0 until setSessID is
    * called.
    */
   long                 sessID;                  // unique ID.
   /**
    * Built in the constructor; sessOpen opens it on agentPort, sessCheckConnTarget reopens it on
    * tcpDPort, and sessTerminate closes it.
    */
   CommTcpip            commCB;                  // communication class
   String               srvServerName;           // information about the
   String               serverType;              // server.
   String               permPlatform;
   String               fromNode;
   String               fromOwner;
   String               owner;
   String               machineName;
   int                  tcpDPort, agentPort;     // tcp ports

   short                idType,                  // identification type
         sessType,                                 // session type
         commMethod,                               // communication method
         matchMethod;                              // any/exact match method

   char                 anyMatchChar,            // any/exact
         exactMatchChar;                              // match characters
   String               sessPassword;            // the session password.

   /**
    * In each map, function number n sits in byte n >> 3 under the mask dsmMaskTable[n & 7]; only
    * browserFuncMap is allocated here, and the other two are stored by sessCopyFuncMap.
    */
   byte                 browserFuncMap[],        // bit maps of the
   serverFuncMap[];            // supported functions

   short                version;                 // DSM version
   Date                 serverDateTime;          // DSM server time
   int                  serverVer,               // DSM server version
                        serverRel,               // release, level and sublevel
                        serverLev, serverSubLev;
   short                serverCharSet;           // DSM server character set

   // AGENT information
   String               agentPlatformName;
   int                  agentPathMax,            // maximum path length
   agentNameMax;            // maximum file name length
   int                  agentVolumeNameMax;      // maximum volume name length
   int                  agentFSNameMax;          // maximum file space name length


   char                                          // directory character
         agentDirDelimiter,
         agentVolDelimiter,                             // volume character
         agentNDSDelimiter,                             // NDS tree path
         agentServerDelimiter;                          // server section
   short                agentCharSet;            // DSM agent character set

   boolean              casePreserving;          // Set if AGENT is "Preserving"
                                                 // of case when creating 
                                                 // filenames
   boolean              caseInsensitive;         // Set if AGENT is not case
                                                 // sensitive when filename case
                                                 // comparisions are performed
   boolean              useDriverLetters;        // Set if AGENT uses driver
                                                 // letters
   byte[]               agentFuncMap;            // Function map of AGENT

   boolean              useFsName;

   Date                 lastAccess;

   // other server information
   short                regMethod,               // registration method
         compression,                              // compression setting
         encryption,                               // encryption setting
         archDel;                                  // deletion information.
   short                backDel;                 // Backup deletion information
   short                disasterBackDel;         // DisasterBackup deletion information

   short                encKeyStatus;            // is key sent/recv?
   byte[]               sessKey;                 // the session key

   /**
    * Column index into sessTransition; 0 uninitialised, 1 initialised, 2 opened, 3 signed on and 4
    * failed transition, as the sessIs* tests read it.
    */
   short                sessState;               // current session state
   /**
    * Set by sessSendVerb on a -60 write and by sessTerminate on a failed close, cleared by
    * sessInit and sessOpen; while it is set, sessClose sends no disconnect verb.
    */
   boolean              sessCommError;           // set on communication error
   boolean              bAborting;

   // other info
   boolean              previousLogin;           // previous login flag
   short                authorityLevel;          // authority level
   byte                 authentication;          // DSM server authentication

   public long getSessID()
   {
      return sessID;
   }


   public boolean sessIsSignedOn()
   {
      if (sessState == 3)
      {
         return (true);
      }
      return (false);
   }

   public boolean isServerDownLevel(short checkVer, short checkRel, short checkLev, short checkSublev)
   // return true if server level is lower than check level
   {
      if (serverVer < checkVer)
         return (true);
      if (serverVer > checkVer)
         return (false);
      if (serverRel < checkRel)
         return (true);
      if (serverRel > checkRel)
         return (false);
      if (serverLev < checkLev)
         return (true);
      if (serverLev > checkLev)
         return (false);
      if (serverSubLev < checkSublev)
         return (true);
      if (serverSubLev > checkSublev)
         return (false);
      // identical version, release, level and sublevel
      return (false);
   }

   public int sessGetPort(short reqType)
   {
      String name = "Session (sessGetPort): ";

      // Request type 51 selects tcpDPort, the port sessCheckConnTarget reconnects to, and 50
      // selects agentPort, the port sessOpen opens; any other type gives -1.
      switch (reqType)
      {
      case 51:
         return (tcpDPort);
      case 50:
         return (agentPort);
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return (-1);
      }
   }

   public short sessSendVerb(boolean flag, byte vb[])
   {
      short rc = 0;

      // Only a -60 result from commWrite flags a communication error; any other code is returned
      // without touching the flag.
      if ((rc = commCB.commWrite(flag, vb)) ==
            -60)
         sessCommError = true;
      return (rc);
   }

   public void sessSetPort(short reqType, int iValue)
   {
      String name = "Session (sessSetPort): ";

      switch (reqType)
      {
      case 51:
         tcpDPort = iValue;
         break;
      case 50:
         agentPort = iValue;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         break;
      }
   }

   public void sessSetString(short reqType, String sValue)
   {
      String name = "Session (sessSetString): ";


      // A null value is ignored, so the field keeps its earlier value, such as the constructor's
      // empty string, when a response lacks that string.
      if (sValue == null)
         return;
      switch (reqType)
      {
      case 34:
         srvServerName = new String(sValue);
         break;
      case 33:
         serverType = new String(sValue);
         break;
      case 35:
         permPlatform = new String(sValue);
         break;
      case 38:
         fromNode = new String(sValue);
         break;
      case 39:
         fromOwner = new String(sValue);
         break;
      case 8:
         owner = new String(sValue);
         break;
      case 53:
         agentPlatformName = new String(sValue);
         break;
      case 65:
         machineName = new String(sValue);
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         break;
      }
   }

   /**
    * Leaves the session in state 0 with empty strings (machineName stays null), sessType and
    * idType 4 and matchMethod 1, then creates the communication object for hostname and tcpp,
    * whose declared exceptions reach the caller.
    */
   Session(String hostname, int tcpp)
         throws IOException, SocketException, UnknownHostException
   // set any default session data
   {
      String name = "Session (Session): ";

      sessState = 0;
      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState);

      sessType = 4;
      idType = 4;
      tcpDPort = tcpp;
      srvServerName = new String("");
      serverType = new String("");
      permPlatform = new String("");
      fromNode = new String("");
      fromOwner = new String("");
      owner = new String("");
      sessPassword = new String("");
      agentPlatformName = new String("");
      matchMethod = 1;
      // set up the browser function mapping
      browserFuncMap = new byte[16];
      for (int i = 0; i < clientCapabilityTable.length; i++)
         browserFuncMap[clientCapabilityTable[i] >> 3] |=
               dsmMaskTable[clientCapabilityTable[i] & 0x7];

      commCB = new CommTcpip(tcpp, hostname);

   } /* end Session constructor */

   public byte[] sessGetSessKey()
   {
      return (sessKey);
   }

   public boolean sessGetBool(short reqType)
   // return true/false boolean corresponding to reqType
   {
      String name = "Session (sessGetBool): ";

      switch (reqType)
      {
      case 31:
         return (sessCommError);
      case 37:
         return (previousLogin);
      case 62:
         return (casePreserving);
      case 63:
         return (caseInsensitive);
      case 64:
         return (useDriverLetters);
      case 80:
         return (useFsName);
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "invalid request type:" + reqType, sessID);
         return (false);
      }
   }

   /** 
    *
    *   This function is used to close a session.  If the session is opened
    *   or signed on, a disconnect verb is sent to the server first; then
    *   the session is terminated.
    *
    *   Calling parameters:
    *     taskCB - id used for tracing
    *
    *   Return Value:
    *       result of sessTerminate, or 181 if the state does not permit closing
    *
    */


   public short sessClose(final long taskCB)
   {
      short nstate;
      byte vb[];
      String name = "Session (sessClose): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Entering", taskCB);

      // next, verify that input state permits action
      if ((nstate = sessTransition[4][sessState]) == 4)
      {
         if (sessState != 4)    // don't reset state if already set to FAILED.
            sessState = nstate;
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, taskCB);
         return (181);
      }

      // first, try to notify the server

      if (sessCommError == false)
      {
         if ((sessState == 3) ||
               (sessState == 2))
         {
            vb = (new VerbDiDisconnect()).getVerb(taskCB);
            sessSendVerb(true, vb);
         }
      }

      // The new state must be committed before sessTerminate, which indexes row 5 by it and closes
      // the connection only when that state is 1.
      sessState = nstate;
      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, taskCB);

      // sessClose returns what sessTerminate returns: 0, the close error code, or 181 if the
      // termination row refuses the new state.
      nstate = sessTerminate();
      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Exiting", taskCB);
      return (nstate);

   } /* end of sessClose         */

   public boolean sessIsUninit()
   {
      if (sessState == 0)
      {
         return (true);
      }
      return (false);
   }

   public void sessSetObjDiSignOnResp(ObjDiSignOnResp rsp)
   {
      sessSetString((short) 35, rsp.platform);
      sessSetShort((short) 21, rsp.regMethod);
      sessSetShort((short) 20, rsp.compression);
      sessSetShort((short) 11, rsp.encryption);
      sessSetShort((short) 13, rsp.archDel);
      sessSetShort((short) 14, rsp.backDel);
      sessSetShort((short) 15, rsp.disasterBackDel);
      sessSetShort((short) 66, rsp.authorityLevel);
   }

   public short sessInit()
   /*
    *
    *   This function moves the session into the initialized state.
    *   No communication with the server takes place here.
    *
    *   Return Value:
    *             0    - all went well
    *             -60  - no communication object
    *             181  - the state does not permit the action
    *
    */

   {
      String name = "Session (sessInit): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Entering", sessID);

      // A missing communication object gives -60 before any state check, so the state is left
      // unchanged.
      if (commCB == null)
      {
         return (-60);
      }
      short nstate;

      // test for session in correct state for action

      if ((nstate = sessTransition[0][sessState]) == 4)
      {
         if (sessState != 4)    // don't reset state if already set to FAILED.
         {
            sessState = nstate;
            if (DDsmApplet.DEBUG_IM)
               DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, sessID);
         }
         return (181);
      }

      // Clearing the flag here means an error from an earlier connection cannot stop sessClose
      // from sending its disconnect.
      sessCommError = false;                  // force good state to start
      sessState = nstate;
      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, sessID);

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Exiting", sessID);
      return (0);

   }   /** end sessInit **/

   public void sessSetInt(short reqType, int iValue)
   {
      String name = "Session (sessSetInt): ";

      // Types 54 to 57 hold the agent's path, name, volume name and file space name limits, as
      // filled in by sessSetObjDiIdentifyResp.
      switch (reqType)
      {
      case 54:
         agentPathMax = iValue;
         break;
      case 55:
         agentNameMax = iValue;
         break;
      case 56:
         agentVolumeNameMax = iValue;
         break;
      case 57:
         agentFSNameMax = iValue;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return;
      }
   }

   public short sessCheckConnTarget()
   {
      short rc = 0;

      String name = "Session (sessCheckConnTarget): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Entering", sessID);

      // Check that the tcpdPort we want to connect to matches the one we're connected to.  
      // If it does not, close the prior connection and open a tcpip socket for the 
      // desired tcpdPort
      try
      {
         // Reconnects only when the wanted tcpDPort differs from the port the communication object
         // reports; if they match, rc stays 0 and no I/O takes place.
         if (tcpDPort != ((CommTcpip) sessGetCommt()).getTcpPort())
         {
            // Force the old one closed.
            if (((CommTcpip) sessGetCommt()).commClose() != 0)
            {
               return (-60);
            }
            rc = commCB.commOpen(tcpDPort);
         }
      } catch (NullPointerException e)
      {
         rc = commCB.commOpen(tcpDPort);
      } catch (Exception e)
      {
         System.out.println(sessID);
         System.out.println("   *** in sessCheckConnTarget " + e);
         rc = -60;
      }
      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Exiting", sessID);

      return (rc);
   }

   public byte sessGetByte(short reqType)
   {
      String name = "Session (sessGetByte): ";

      switch (reqType)
      {
      // Only type 16, the authentication byte, is known; any other type gives 0.
      case 16:
         return (authentication);
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return (0);
      }
   }


   public Date sessGetDate(short reqType)
   {
      // An unknown type returns this new Date holding the current time, while types 27 and 30
      // return the stored field, which is null until sessSetDate sets it.
      Date tmp = new Date();
      String name = "Session (sessGetDate): ";

      switch (reqType)
      {
      case 27:
         tmp = serverDateTime;
         break;
      case 30:
         tmp = lastAccess;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         break;
      }
      return (tmp);
   }

   public short sessTerminate()
   /** this function is used to terminate a session.  If the session
    *   is initialized, the communication connection is closed.
    */

   {
      short rc = 0;
      String name = "Session (sessTerminate): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Entering", sessID);

      // verify that current state permits action
      short nstate;

      // get next state after action.
      if ((nstate = sessTransition[5][sessState]) == 4)
      {
         // verified to fail so exit that way.
         if (sessState != 4)    // don't reset state if already set to FAILED.
         {
            sessState = nstate;
         }
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, sessID);
         return (181);
      }

      // try to do disconnect

      if (sessState == 1)          // only real disconnect if initialized
      {
         rc = commCB.commClose();
         // A failed close is flagged, but the state still advances and the close error code is
         // returned.
         if (rc != 0)
         {
            sessCommError = true;
         }
      }

      sessState = nstate;
      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, sessID);

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Exiting", sessID);
      return (rc);

   }

   public BufferedInputStream sessRecvVerb()
         throws IOException
   {
      // Hands back the communication object's input stream; an IOException propagates and does not
      // set sessCommError here.
      return commCB.getVerbFromSocket();
   }

   public Object sessGetCommt()
   {
      return (commCB);
   }

   /**
    * Writes the state without consulting sessTransition, for example to commit a state that
    * sessGetNextState has approved; always returns 0.
    */
   public short sessSetNextState(short ns)
   {
      String name = "Session (sessSetNextState): ";
      short rc = 0;

      sessState = ns;
      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, sessID);

      return (rc);
   }

   /**
    * Unknown types return -1, which cannot be told apart from a stored value of -1.
    */
   public short sessGetShort(short reqType)
   {
      String name = "Session (sessGetShort): ";

      switch (reqType)
      {
      case 19:
         return (sessType);
      case 18:
         return (version);
      case 10:
         return (serverCharSet);
      case 11:
         return (encryption);
      case 20:
         return (compression);
      case 21:
         return (regMethod);
      case 22:
         return (idType);
      case 23:
         return (encKeyStatus);
      case 12:
         return (matchMethod);
      case 13:
         return (archDel);
      case 26:
         return (commMethod);
      case 32:
         return (sessState);
      case 14:
         return (backDel);
      case 15:
         return (disasterBackDel);
      case 52:
         return (agentCharSet);
      case 66:
         return (authorityLevel);
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return (-1);
      }
   }

   public void sessSetShort(short reqType, short sValue)
   {
      String name = "Session (sessSetShort): ";

      switch (reqType)
      {
      case 19:
         sessType = sValue;
         break;
      case 18:
         version = sValue;
         break;
      case 10:
         serverCharSet = sValue;
         break;
      case 11:
         encryption = sValue;
         break;
      case 20:
         compression = sValue;
         break;
      case 21:
         regMethod = sValue;
         break;
      case 22:
         idType = sValue;
         break;
      case 23:
         encKeyStatus = sValue;
         break;
      case 12:
         matchMethod = sValue;
         break;
      case 13:
         archDel = sValue;
         break;
      case 26:
         commMethod = sValue;
         break;
      // Type 32 writes sessState directly and bypasses the transition table, just as
      // sessSetNextState does.
      case 32:
         sessState = sValue;
         break;
      case 14:
         backDel = sValue;
         break;
      case 15:
         disasterBackDel = sValue;
         break;
      case 52:
         agentCharSet = sValue;
         break;
      case 66:
         authorityLevel = sValue;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return;
      }
   }

   /**
    * Stores the given reference; later changes to that Date by the caller show through
    * sessGetDate.
    */
   public void sessSetDate(short reqType, Date dValue)
   {
      String name = "Session (sessSetDate): ";

      switch (reqType)
      {
      case 27:
         serverDateTime = dValue;
         break;
      case 30:
         lastAccess = dValue;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         break;
      }
   }

   public void sessSetByte(short reqType, byte bValue)
   {
      String name = "Session (sessSetByte): ";

      switch (reqType)
      {
      case 16:
         authentication = bValue;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         break;
      }
   }


   public short sessOpen()
   /*
    *   This function opens the communication connection to the agent port
    *   and moves the session into the opened state.
    *
    *   Return Value:
    *             0     - all went well
    *             -60   - no communication object
    *             181   - the state does not permit the action
    *             otherwise the error code of the failed open
    *
    */

   {
      String name = "Session (sessOpen): ";

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Entering", sessID);

      if (commCB == null)
      {
         return (-60);
      }

      short rc;
      short nextstate;

      // Row 1 is the open action; the state is checked before any connection attempt.
      if ((nextstate = sessTransition[1][sessState]) == 4)
      {
         if (sessState != 4)    // don't reset state if already set to FAILED.
         {
            sessState = nextstate;
         }
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, sessID);
         return (181);
      }


      // A failed open returns its own error code and leaves the state and the error flag
      // unchanged.
      if ((rc = commCB.commOpen(agentPort)) != 0)
      {
         return (rc);
      }

      // The state advances and the error flag clears only after the agent port has opened.
      sessState = nextstate;
      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Session State => " + sessState, sessID);
      sessCommError = false;

      if (DDsmApplet.DEBUG_IM)
         DcgGlobalSoup.trObject.trPrint(name + "Exiting", sessID);
      return (0);
   }

   public char sessGetChar(short reqType)
   {
      String name = "Session (sessGetChar): ";

      // Types 1 and 2 are the any and exact match characters and 58 to 61 the agent delimiters;
      // any other type gives the character 0.
      switch (reqType)
      {
      case 1:
         return (anyMatchChar);
      case 2:
         return (exactMatchChar);
      case 58:
         return (agentDirDelimiter);
      case 59:
         return (agentVolDelimiter);
      case 60:
         return (agentNDSDelimiter);
      case 61:
         return (agentServerDelimiter);
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return (0);
      }
   }

   public void sessSetChar(short reqType, char cValue)
   {
      String name = "Session (sessSetChar): ";

      switch (reqType)
      {
      case 1:
         anyMatchChar = cValue;
         break;
      case 2:
         exactMatchChar = cValue;
         break;
      case 58:
         agentDirDelimiter = cValue;
         break;
      case 59:
         agentVolDelimiter = cValue;
         break;
      case 60:
         agentNDSDelimiter = cValue;
         break;
      case 61:
         agentServerDelimiter = cValue;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         break;
      }
   }

   /**
    * Copies every identify field through the typed setters, so null strings keep their earlier
    * values, while dates, flags and maps are stored as given.
    */
   public void sessSetObjDiIdentifyResp(ObjDiIdentifyResp rsp)
   {
      sessSetShort((short) 18, rsp.version);
      sessSetDate((short) 27, rsp.serverDateTime);
      sessSetString((short) 34, rsp.serverName);
      sessSetString((short) 33, rsp.serverType);
      // The four level parts are passed straight through; isServerDownLevel and sessGetServerLevel
      // read them back.
      sessSetServerLevel(rsp.serverVer, rsp.serverRel, rsp.serverLev, rsp.serverSubLev);
      sessSetString((short) 53, rsp.agentPlatformName);
      sessSetInt((short) 54, rsp.agentPathMax);
      sessSetInt((short) 55, rsp.agentNameMax);
      sessSetInt((short) 56, rsp.agentVolNameMax);
      sessSetInt((short) 57, rsp.agentFSNameMax);
      sessSetChar((short) 58, rsp.agentDirDelimiter);
      sessSetChar((short) 59, rsp.agentVolDelimiter);
      sessSetChar((short) 60, rsp.agentNDSDelimiter);
      sessSetChar((short) 61, rsp.agentServerDelimiter);
      sessSetBool((short) 62, rsp.casePreserving);
      sessSetBool((short) 63, rsp.caseInsensitive);
      sessSetBool((short) 64, rsp.useDriveLetters);
      sessSetBool((short) 80, rsp.useFsName);
      // The agent and server maps are stored by reference; until this runs they are null, and
      // testing or resetting a bit in them fails.
      sessCopyFuncMap((short) 41, rsp.agentFuncMap);
      sessCopyFuncMap((short) 49, rsp.serverFuncMap);
      sessSetChar((short) 1, rsp.anyMatchChar);
      sessSetChar((short) 2, rsp.exactMatchChar);
      sessSetShort((short) 52, rsp.agentCharSet);
      sessSetShort((short) 10, rsp.serverCharSet);
      sessSetString((short) 8, rsp.owner);
      sessSetString((short) 65, rsp.machineName);
      sessSetByte((short) 16, rsp.authentication);
   }

   /**
    * Looks up the state that action would lead to and returns it in nstate[0], so nstate needs at
    * least one element. A refused action moves the session to 4 (unless already 4) and returns
    * 181. An allowed one returns 0 without changing the state, so the caller commits it, for
    * example with sessSetNextState.
    */
   public short sessGetNextState(short action, short nstate[])
   // returns state which requested action may advance session
   {
      nstate[0] = sessTransition[action][sessState];

      if (nstate[0] == 4)
      {
         // verified to fail so exit that way.
         if (sessState != 4)    // don't reset state if already set to FAILED.
         {
            sessState = nstate[0];
         }
         return (181);
      }

      return (0);
   }

   public void setSessID(long taskCB)
   // sets sessId which is used for trace functions
   {
      sessID = taskCB;
   }

   public boolean sessIsInit()
   {
      if (sessState == 1)
      {
         return (true);
      }
      return (false);
   }

   public boolean sessIsTransErr()
   {
      if (sessState == 4)
      {
         return (true);
      }
      return (false);
   }


   public void sessResetFuncMap(short reqType, short fmap)
   {
      byte[] thisMap = null;
      String name = "Session (sessResetFuncMap): ";


      switch (reqType)
      {
      case 48:
         thisMap = browserFuncMap;
         break;
      case 41:
         thisMap = agentFuncMap;
         break;
      case 49:
         thisMap = serverFuncMap;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return;
      }

      // Clears a single bit; fmap 10, for example, ANDs byte 1 with the complement of
      // dsmMaskTable[2]. The map must exist and hold byte fmap >> 3, which for the 16-byte browser
      // map means fmap below 128.
      thisMap[(int) (fmap) >> 3] &= ~dsmMaskTable[(int) (fmap) & 0x7];

   }

   public void sessCopyFuncMap(short reqType, byte[] newMap)
   {
      String name = "Session (sessCopyFuncMap): ";

      switch (reqType)
      {
      case 41:
         this.agentFuncMap = newMap;
         break;
      case 49:
         this.serverFuncMap = newMap;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "invalid request type:" + reqType, sessID);
         return;
      }

   }

   public void sessSetBool(short reqType, boolean boolVal)
   // set boolean value for reqType
   {
      String name = "Session (sessSetBool): ";

      switch (reqType)
      {
      case 31:
         sessCommError = boolVal;
         break;
      case 37:
         previousLogin = boolVal;
         break;
      case 62:
         casePreserving = boolVal;
         break;
      case 63:
         caseInsensitive = boolVal;
         break;
      case 64:
         useDriverLetters = boolVal;
         break;
      case 80:
         useFsName = boolVal;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         break;
      }
   }

   public boolean sessIsOpened()
   {
      if (sessState == 2)
      {
         return (true);
      }
      return (false);
   }


   /*
    *   This function tests to see if a specific function bit is set.
    *
    *   Calling parameters:
    *     reqType - indicates which map to test
    *     fmap - the number of the function bit to test
    *
    *   Return Value:
    *        true - the requested bit is set
    *       false - it was not
    *
    */

   public boolean sessTestFuncMap(short reqType, short fmap)
   {
      byte[] thisMap = null;
      String name = "Session (sessTestFuncMap): ";


      switch (reqType)
      {
      case 48:
         thisMap = browserFuncMap;
         break;
      case 41:
         thisMap = agentFuncMap;
         break;
      case 49:
         thisMap = serverFuncMap;
         break;
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return (false);
      }


      // Same byte and mask selection as sessResetFuncMap; fmap 13 tests byte 1 against
      // dsmMaskTable[5], with the byte's sign extension having no effect once it is masked.
      if ((thisMap[(int) (fmap) >> 3] & (int) (dsmMaskTable[(int) (fmap) & 0x7])) == 0)
      {
         return (false);
      }
      else
         return (true);
   }

   public String sessGetString(short reqType)
   {
      String name = "Session (sessGetString): ";

      switch (reqType)
      {
      case 34:
         return (srvServerName);
      case 33:
         return (serverType);
      case 35:
         return (permPlatform);
      case 38:
         return (fromNode);
      case 39:
         return (fromOwner);
      case 8:
         return (owner);
      case 53:
         return (agentPlatformName);
      case 65:
         return (machineName);
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         // null is also what a known type returns while its field is still unset, such as
         // machineName before an identify response.
         return (null);
      }
   }

   public int sessGetInt(short reqType)
   {
      String name = "Session (sessGetInt): ";

      switch (reqType)
      {
      case 54:
         return (agentPathMax);
      case 55:
         return (agentNameMax);
      case 56:
         return (agentVolumeNameMax);
      case 57:
         return (agentFSNameMax);
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         // As with sessGetShort, -1 marks an unknown type but could also be a stored limit.
         return (-1);
      }
   }

   public byte[] sessGetFuncMap(short reqType)
   {
      String name = "Session (sessGetFuncMap): ";

      switch (reqType)
      {
      case 48:
         // The live array is returned, so a caller changing it changes the session's map.
         return (browserFuncMap);
      case 41:
         return (agentFuncMap);
      case 49:
         return (serverFuncMap);
      default:
         if (DDsmApplet.DEBUG_IM)
            DcgGlobalSoup.trObject.trPrint(name + "Invalid request type:" + reqType, sessID);
         return (null);
      }
   }

   public void sessGetServerLevel(int[] level)
   // build array:[version,release,level,sublevel]
   {
      // level must hold at least four elements, which are filled as version, release, level and
      // sublevel.
      level[0] = serverVer;
      level[1] = serverRel;
      level[2] = serverLev;
      level[3] = serverSubLev;

   }

   public void sessSetServerLevel(int version, int release, int level, int sublevel)
   {
      serverVer = version;
      serverRel = release;
      serverLev = level;
      serverSubLev = sublevel;
   }

   public void sessSetSessKey(byte[] key)
   {
      // Stores the caller's array itself, so later changes to it by the caller show through
      // sessGetSessKey.
      sessKey = key;
   }
}
