/*
 * Builds status bar text and hands it to the GUI as an inform with id 3603. The two
 * cgCustomMessage overloads choose the text by msgType, using spec.msgId for negative or unlisted
 * types and spec.ptr1, spec.ptr2 and spec.int1 for types 1 to 4. They differ only in the receiver,
 * a frame or a controller, and only the frame version changes the cursor. cgLoadTreeCallback
 * reports tree-loading progress to a controller, and cgMessageAfterOpen builds the path text for
 * an opened node, which case 1 of both overloads uses.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;

import java.awt.Cursor;

/**
 * Handler for statusbar right side text.
 * These methods return a String containing a common message.
 *
 */

public class DcgStatusBar implements GlobalConst, SessConst, dstypes, DFcgNLSMsgs
{

  /**
   * The frame may be null, in which case nothing is sent and the text is only returned. The type
   * of spec.ptr1 must match the case: a StringBuffer for types 2 to 4, and a DcgFileSystemTree for
   * type 1 with a DFcgTreeLink in spec.ptr2.
   */
  public static String cgCustomMessage(DFrame clientFrame, short msgType, MessageSpec_t spec, AgentSpecificInfo agentInfo) {

      String message = null;

      if (msgType < 0) {
          // A NullPointerException during lookup is traced and leaves message null, and that null
          // is still sent and returned.
          try {
              message = DFcgNLS.nlmessage(new DFcgMessage(spec.msgId));
          }
          catch (NullPointerException e) {
              DFcgTrace.trPrintf("DcgStatusbar (cgCustomMessage): cannot retrieve message");
          }
      }
      else
          switch(msgType) {
                  case 0 : {  // STATUSBAR_HIDE :
                              // The cursor is reset here and set to a wait cursor in case 2, so a
                              // loading message followed by a hide message shows the busy state
                              // between them.
                              if (clientFrame != null)
                                  clientFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                              message = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING_DONE);
                              break;
                           }

                  case 1 : { // STATUSBAR_OPEN_PATH
                              message = cgMessageAfterOpen((DcgFileSystemTree)spec.ptr1, (DFcgTreeLink)spec.ptr2, agentInfo);
                              break;
                           }

                  case 2 : {// STATUSBAR_LOADING :
                             if (clientFrame != null)
                                 clientFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                             // The buffer and the limit 60 are passed to strCompressPathName
                             // before the buffer is read back, so any shortening it makes in place
                             // appears in the message. The count in spec.int1 is the second
                             // message argument.
                             DStringUtils.strCompressPathName(agentInfo, (StringBuffer)spec.ptr1,  (short)60);
                             message = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[]{String.valueOf(spec.ptr1), new Integer(spec.int1)});
                             break;
                           }

                  case 3 : {// STATUSBAR_FILTERING :
                              DStringUtils.strCompressPathName(agentInfo, (StringBuffer)spec.ptr1, (short)60);
                              message = DFcgNLS.nlmessage(DSI_STATUSBAR_FILTERING, new Object[]{String.valueOf(spec.ptr1)});
                              break;
                           }

                  case 4 : {// STATUSBAR_SCANNING :
                              DStringUtils.strCompressPathName(agentInfo, (StringBuffer)spec.ptr1,  (short)60);
                              message = DFcgNLS.nlmessage(DSI_STATUSBAR_SCANNING, new Object[]{String.valueOf(spec.ptr1)});
                              break;
                           }

                  default : {
                              message = DFcgNLS.nlmessage(new DFcgMessage(spec.msgId));
                              break;
                            }
          }

      if (clientFrame != null)
      {
          // The frame gets the text as inform 3603 through ciListenToInforms, and the controller
          // overload sends the same id through cgListenToInforms.
          DFcgInforms rec = new DFcgInforms(3603, message);
          clientFrame.ciListenToInforms(rec);
          rec = null;
      }
      return message;

  }
  /**
   * Mirrors the frame overload without cursor changes and without catching NullPointerException
   * for negative types, so a null spec throws here.
   */
  public static String cgCustomMessage(DcgSharedBaseController controller, short msgType, MessageSpec_t spec, AgentSpecificInfo agentInfo) {
      String message  = null;

      if (msgType < 0) {
          message = DFcgNLS.nlmessage(new DFcgMessage(spec.msgId));
      }
      else
          switch(msgType) {

                  case 0 : {  // STATUSBAR_HIDE :
                              message = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING_DONE);
                              break;
                           }

                  case 1 : { // STATUSBAR_OPEN_PATH
                              message = cgMessageAfterOpen((DcgFileSystemTree)spec.ptr1, (DFcgTreeLink)spec.ptr2, agentInfo);
                              break;
                           }

                  case 2 : {// STATUSBAR_LOADING :
                            DStringUtils.strCompressPathName(agentInfo, (StringBuffer)spec.ptr1,  (short)60);
                             message = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING, new Object[]{String.valueOf(spec.ptr1), new Integer(spec.int1)});
                             break;
                           }

                  case 3 : {// STATUSBAR_FILTERING :
                             DStringUtils.strCompressPathName(agentInfo, (StringBuffer)spec.ptr1, (short)60);
                             message = DFcgNLS.nlmessage(DSI_STATUSBAR_FILTERING, new Object[]{String.valueOf(spec.ptr1)});
                             break;
                           }

                  case 4 : {// STATUSBAR_SCANNING :
                             DStringUtils.strCompressPathName(agentInfo, (StringBuffer)spec.ptr1,  (short)60);
                             message = DFcgNLS.nlmessage(DSI_STATUSBAR_SCANNING, new Object[]{spec.ptr1.toString()});
                             break;
                           }

                  default : {
                             message = DFcgNLS.nlmessage(new DFcgMessage(spec.msgId));
                             break;
                            }
          }

      if (controller != null)
      {
          DFcgInforms rec = new DFcgInforms(3603, message);
          controller.cgListenToInforms(rec);
          rec = null;
      }
      return message;

  }

  /**
   * Callback for loading a tree.
   * @param curFSPathName Filespace -> Path name being scanned (currently under analysis).
   * @param ObjectCount Number of entries already read, -1 when loading is done.
   * @param sourceCtrl Controller receiving the status bar informs.
   *
   */

  public static int cgLoadTreeCallback(String curFSPathName, int ObjectCount, Object sourceCtrl) {

     // sourceCtrl must be a DcgSharedBaseController or the cast throws ClassCastException.
     // agentInfo is read through the instance but is the static shared object.
     DcgSharedBaseController source   = (DcgSharedBaseController)sourceCtrl;
     String message  = new String();
     StringBuffer    pathName = new StringBuffer(curFSPathName);
     AgentSpecificInfo sT = source.agentInfo;

    // Only positive multiples of 5 send an update, which limits how often the status bar is
    // updated. For example, counts 5 and 10 report and 7 does not. A count of 0, or a negative
    // count other than -1, sends nothing, and 0 is returned in every case.
    if (ObjectCount > 0) {
      if ((ObjectCount % 5) == 0) {
        DStringUtils.strCompressPathName(sT, pathName, (short)60);
        message = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING,
                                        new Object[]{new String(pathName), new Integer(ObjectCount)});
        DFcgInforms rec = new DFcgInforms(3603, message);
        source.cgListenToInforms(rec);
        rec = null;
      }
    }

   if (ObjectCount == -1) {

      message = DFcgNLS.nlmessage(DSI_STATUSBAR_LOADING_DONE);
      DFcgInforms rec = new DFcgInforms(3603, message);
      source.cgListenToInforms(rec);
      rec = null;
    }
    return 0;
  } /* end of cgLoadTreeCallback() */

 /**
 * Returns the message text for the filespace path of the
 * selected file space or inspected directory.
 * @param tree The file system tree.
 * @param currentNode Point to the selected node.
 *
 */

public static String cgMessageAfterOpen(DcgFileSystemTree tree, DFcgTreeLink currentNode, AgentSpecificInfo agentInfo){

    // The empty result object is discarded at once because the next line replaces it with the
    // value returned by cgGetFilespacePath.
    cgGetFilespacePathRet myResult = new cgGetFilespacePathRet();
    myResult = tree.cgGetFilespacePath(currentNode, true, null);
    String message   = null;
    StringBuffer  pathNameBuf;
    String tempFsStr = new String(myResult.fileSpace);
    String tempPsStr = new String(myResult.pathName);

    // Example with a delimiter of '/': filespace "/" with path "/home" gives "/home", filespace
    // "/" with an empty path gives "/", and filespace "/home" with path "/docs" gives
    // "/home/docs". A lone delimiter is not prefixed, so the result does not start with two
    // delimiters.
    if (tempFsStr.length() != 0)
    {
        if ( tempFsStr.charAt(0) == agentInfo.agentDirDelimiter && tempFsStr.length() == 1) {
            if (tempPsStr.length() != 0) {
                pathNameBuf = new StringBuffer(tempPsStr);
            } else {
                pathNameBuf = new StringBuffer(tempFsStr);
            }
        } else  {
                pathNameBuf = new StringBuffer(tempFsStr);
                pathNameBuf.append(tempPsStr);
        }
    }
    else    {
            // With an empty filespace name, the node's own data item name is shown instead.
            pathNameBuf = new StringBuffer (tree.cgGetDataItem(currentNode).name);
    }
    DStringUtils.strCompressPathName(agentInfo, pathNameBuf,(short)60);

    // The filtered check comes first, so a node that is both filtered and excluded gets the
    // filtered message.
    if (tree.cgNodeIsFiltered(currentNode)) {
        message = DFcgNLS.nlmessage(DSI_STATUSBAR_PATH_FILTERED, new Object[]{new String(pathNameBuf)});
    } else
        if (tree.cgIsNodeExcluded(currentNode))
        {
             message = DFcgNLS.nlmessage(DSI_STATUSBAR_EXCLUDED, new Object[]{new String(pathNameBuf)});
        } else
                 message = DFcgNLS.nlmessage(DSI_STATUSBAR_PATH, new Object[]{new String(pathNameBuf)});

    myResult = null;
    pathNameBuf = null;

    return message;
    }
}
