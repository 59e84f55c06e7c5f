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
 * <p>Description: Base class of status bar display controller.</p>
 */ 

public class DcgStatusBar implements GlobalConst, SessConst, dstypes, DFcgNLSMsgs
{

    /**
     * <p>Title: cgCustomMessage</p>
     * <p>Description: used for displayPanel.</p>
     *
     * @param frame
     * @param msgNo
     * @param msg_p
     * @param agentinfo_p
     *
     * @return  msgToDisplay.
     *
     */ 
    public static String cgCustomMessage(DFrame frame, short msgNo, MessageSpec_t msg_p, AgentSpecificInfo agentinfo_p)
    {
        String msgToDisplay = null;
        DFcgMessage message;

        if (msgNo < 0)
        {
            // An absent msg_p is caught here, leaving msgToDisplay null; that null is still passed
            // to the frame and returned.
            try
            {
                message = new DFcgMessage(msg_p.msgId);
                msgToDisplay = DFcgNLS.nlmessage(message);
            }
            catch (NullPointerException e)
            {
                DFcgTrace.trPrintf("DcgStatusbar (cgCustomMessage): cannot retrieve message");
            }
        }
        else
        {
            switch (msgNo) 
            {
                case 0: // loading done
                    // Restores the normal cursor that case 2 switched to the wait cursor during
                    // loading.
                    if (frame != null)
                        frame.setCursor(Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR));
                    msgToDisplay = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING_DONE);
                    break;
                case 1: // open done
                    // ptr1 must hold a DcgFileSystemTree and ptr2 the selected DFcgTreeLink, or
                    // the casts fail.
                    msgToDisplay = cgMessageAfterOpen((DcgFileSystemTree) msg_p.ptr1, (DFcgTreeLink) msg_p.ptr2, agentinfo_p); 
                    break;
                case 2: // load progress
                    if (frame != null)
                        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // ptr1 must be a StringBuffer; it is compressed in place with a limit of 60,
                    // so the caller's buffer is changed too.
                    DStringUtils.strCompressPathName(agentinfo_p, (StringBuffer) msg_p.ptr1, (short) 60);
                    msgToDisplay = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, new Object[] { String.valueOf(msg_p.ptr1), new Integer(msg_p.int1)});
                    break;
                case 3: // filter progress
                    DStringUtils.strCompressPathName(agentinfo_p, (StringBuffer) msg_p.ptr1, (short) 60);
                    msgToDisplay = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_FILTERING, new Object[] { String.valueOf(msg_p.ptr1) });
                    break;
                case 4: // prefetch progress
                    DStringUtils.strCompressPathName(agentinfo_p, (StringBuffer) msg_p.ptr1, (short) 60);
                    msgToDisplay = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_SCANNING, new Object[] { String.valueOf(msg_p.ptr1) });
                    break;
                // Any msgNo above 4 falls back to the message id carried in msg_p.
                default:
                    message = new DFcgMessage( msg_p.msgId );
                    msgToDisplay = DFcgNLS.nlmessage(message); 
                    break; 
            }
        } 
        // The message text is built whether or not there is a frame to send it to.
        if (frame != null)
            frame.ciListenToInforms(new DFcgInforms(3603, msgToDisplay));
        return msgToDisplay;
    }

    /**
     * <p>Title: cgCustomMessage</p>
     * <p>Description: Used for all other displays than displayPanel. </p>
     *
     * @param controller
     * @param msgNo
     * @param msg_p
     * @param agentinfo_p
     *
     * @return  msgToDisplay.
     *
     */ 
    public static String cgCustomMessage(DcgSharedBaseController controller, short msgNo, MessageSpec_t msg_p, AgentSpecificInfo agentinfo_p)
    {
        String msgToDisplay = null;
        DFcgMessage message;

        // Unlike the frame variant, no exception is caught here, so an absent msg_p propagates to
        // the caller.
        if (msgNo < 0)
        {
            message = new DFcgMessage( msg_p.msgId );
            msgToDisplay = DFcgNLS.nlmessage(message); 
        }
        else
        {
            switch (msgNo) 
            {
                case 0: // loading done
                    msgToDisplay = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING_DONE);
                    break;
                case 1: // open done
                    msgToDisplay = cgMessageAfterOpen((DcgFileSystemTree) msg_p.ptr1, (DFcgTreeLink) msg_p.ptr2, agentinfo_p); 
                    break;
                case 2: // load progress
                    // The StringBuffer in ptr1 is compressed in place with a limit of 60 before
                    // being formatted.
                    DStringUtils.strCompressPathName(agentinfo_p, (StringBuffer) msg_p.ptr1, (short) 60);
                    msgToDisplay = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, new Object[] { String.valueOf(msg_p.ptr1), new Integer(msg_p.int1)});
                    break;
                case 3: // filter progress
                    DStringUtils.strCompressPathName(agentinfo_p, (StringBuffer) msg_p.ptr1, (short) 60);
                    msgToDisplay = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_FILTERING, new Object[] { String.valueOf(msg_p.ptr1) });
                    break;
                case 4: // prefetch progress
                    DStringUtils.strCompressPathName(agentinfo_p, (StringBuffer) msg_p.ptr1, (short) 60);
                    msgToDisplay = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_SCANNING, new Object[] { msg_p.ptr1.toString() });
                    break;
                default:
                    message = new DFcgMessage( msg_p.msgId );
                    msgToDisplay = DFcgNLS.nlmessage(message); 
                    break; 
            }
        } 
        if (controller != null)
        {
            controller.cgListenToInforms(new DFcgInforms(3603, msgToDisplay));
            controller = null;
        }
        return msgToDisplay;
    }

    /**
     * <p>Title: cgLoadTreeCallBack</p>
     * <p>Description: Reports tree loading progress on the status bar of the
     *    controller passed in arg_p. </p>
     *
     * @param obj_p
     * @param loadingProgress
     * @param arg_p
     *
     * @return 0
     *
     */
    public static int cgLoadTreeCallback(String obj_p, int loadingProgress, Object arg_p)
    {
        // arg_p must be a DcgSharedBaseController, or the cast fails.
        DcgSharedBaseController controller = (DcgSharedBaseController) arg_p;
        String msgTxt  = new String();   // DFcgInforms.msg
        StringBuffer spec = new StringBuffer( obj_p );
        // Set how often displays are done.  The less the number, the more it
        // displays.  Set it lower for a more in-depth reporting.  Set it higher so
        // there is not much display.
        final int DISPLAY_LEVEL = 5;
        // Uses the shared static agent info, so compression follows whichever agent last set it.
        AgentSpecificInfo agentinfo_p = DcgSharedBaseController.agentInfo;

        // Progress is reported only on positive multiples of 5: 5, 10 and 15 are shown, while 0
        // through 4 and 6 through 9 are not.
        if ((loadingProgress > 0) && (loadingProgress % DISPLAY_LEVEL == 0))
        {
            DStringUtils.strCompressPathName(agentinfo_p, spec, (short) 60);
            msgTxt = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING, new Object[] { new String(spec), new Integer(loadingProgress)});
            controller.cgListenToInforms(new DFcgInforms(3603, msgTxt));
            controller = null;
        }

        // -1 marks the end of loading; other negative values show nothing.
        if (loadingProgress == -1)
        {
            msgTxt = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_LOADING_DONE);
            controller.cgListenToInforms(new DFcgInforms(3603, msgTxt));
            controller = null;
        }
        // Always returns 0, whichever branch ran.
        return(0);
    } 

    /* For a particular selected node, this will be called to provide the string appropriate for the status bar.
       for a server machine, override this method into the advanced window derived class to specify the appropriate
       message for the various cases 
     */
    
    /**
     * <p>Title: cgMessageAfterOpen</p>
     * <p>Description: For a particular selected node, this will be called to provide the string
     *     appropriate for the status bar.  For a server machine, override this method
     *     into the advanced window derived class to specify the appropriate message
     *     for various cases.</p>
     *
     * @param fileSystem
     * @param selected
     * @param agentinfo_p
     *
     * @return display message
     *
     */
    public static String cgMessageAfterOpen(DcgFileSystemTree fileSystem, DFcgTreeLink selected, AgentSpecificInfo agentinfo_p)
    {
        cgGetFilespacePathRet pathRet = new cgGetFilespacePathRet();
        pathRet = fileSystem.cgGetFilespacePath(selected, true, null);
        String filespace = new String(pathRet.fileSpace);
        String path = new String(pathRet.pathName);
        StringBuffer displayed;
        String ret = null;

        // An empty filespace means the node name alone is shown.
        if (filespace.length() != 0)
        {
            // When the filespace is just the delimiter, it is not prefixed, so the delimiter is
            // not doubled; with '/' as the delimiter, filespace "/" and path "/etc" show "/etc".
            if ((filespace.charAt(0) == agentinfo_p.agentDirDelimiter) && (filespace.length() == 1))
            {
                if (path.length() != 0)
                    displayed = new StringBuffer(path);
                else
                    displayed = new StringBuffer(filespace);
            }
            else
            {
                // Otherwise the filespace and path are joined directly, e.g. "/home" and "/user/a"
                // give "/home/user/a".
                displayed = new StringBuffer(filespace);
                displayed.append(path);
            }
        }
        else
        {
            displayed = new StringBuffer(fileSystem.cgGetDataItem(selected).name);
        }

        DStringUtils.strCompressPathName( agentinfo_p, displayed, (short) 60);

        // Filtered takes precedence over excluded; every message uses the compressed displayed
        // text.
        if (fileSystem.cgNodeIsFiltered(selected))
            ret = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_PATH_FILTERED, new Object[] { new String(displayed) });
        else if (fileSystem.cgIsNodeExcluded(selected))
            ret = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_EXCLUDED, new Object[] { new String(displayed) });
        else
            ret = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUSBAR_PATH, new Object[] { new String(displayed) });

        return ret;
    } 
}
