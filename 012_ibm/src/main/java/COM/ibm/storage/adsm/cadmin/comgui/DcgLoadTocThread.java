/*
 * Loads a table of contents for the selected images on a background thread, driving the IM object
 * through one start call, repeated status polls, an optional cancel and a final complete call,
 * while a DLoadToc dialog shows progress. Each imLoadToc call is handed this thread, and
 * cgLoadTocCallback writes the reply into params and into the status fields that run reads right
 * after each call. The poll interval, progress value and abort reason are shared state between the
 * callback and run. The final result is left in params.loadTocRc, and failures are reported in an
 * alert box.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DLoadToc;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DCommUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.ImageInfo;
import COM.ibm.storage.adsm.shared.comgui.NasFileLevelParams;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.VerbConst;

import javax.swing.JFrame;

public class DcgLoadTocThread extends Thread implements
    GlobalConst, RCConst, VerbConst, SessConst, DFcgNLSMsgs
{
    NasFileLevelParams params;
    DLoadToc           dialog;
    /**
     * Set from each reply's abort reason; read only by displayFailure when the status is 6.
     */
    short              loadTocAbortReason;
    /**
     * Last progress value from a reply, passed to the dialog with each status message.
     */
    int                percentComplete;
    /**
     * Seconds between status polls; starts at 3 and is replaced by the wait time in each reply.
     */
    int                secsToWait;

    public DcgLoadTocThread(NasFileLevelParams params, DLoadToc dialog)
    {
        this.params          = params;
        this.dialog          = dialog;

        loadTocAbortReason = 0;
        percentComplete = 0;
        secsToWait = 3;
    }

    public void run()
    {
        short         rc            = 0;
        short         rc2;
        boolean       done=false;
        int           count         = 0;
        String        status_msg    = null;
        int           selsets       = 0;
        int           i;
        byte[]        selList;
        int           selCount       = 0;
        boolean       failed         = false;
        ImageInfo     imgInfo;

        selsets = params.imageTable.length;
        // Eight bytes for each image plus eight for the expiring base, so the buffer holds every
        // id even when all are selected; three images give 32 bytes.
        selList = new byte[(selsets + 1) * 8];

        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        {
            DFcgTrace.trPrintf("DcgLoadTocThread (run): Enter ");
        }

        // Pack the ids of the selected images.
        for (i=0; i<selsets; i++)
        {
            imgInfo = (ImageInfo) params.imageTable[i];
            if ( imgInfo.bSelected)
            {
                // Each selected image adds its high then low four-byte id, and selCount is the
                // byte offset, so two selected images leave selCount at 16.
                DCommUtils.SetFour(selList,selCount,imgInfo.imageIdHi);
                selCount+=4;
                DCommUtils.SetFour(selList,selCount,imgInfo.imageIdLo);
                selCount+=4;
            }
        }
        //// add the ids of the 'expiringBase' image
        if((params.expiringBase != null) && (params.expiringBase.bSelected))
        {
            DCommUtils.SetFour(selList,selCount,params.expiringBase.imageIdHi);
            selCount+=4;
            DCommUtils.SetFour(selList,selCount,params.expiringBase.imageIdLo);
            selCount+=4;
        }
        //// move the bits of interest into a properly sized array
        byte[] selList2;
        // Only the start call gets this trimmed copy; the cancel, poll and complete calls pass the
        // full-size selList.
        selList2 = new byte[selCount];
        System.arraycopy(selList,0,selList2,0,selCount);

        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        {
          DFcgTrace.trPrintf("DcgLoadTocThread (run): size of selList = "+selCount);
        }

        // If we have no selected images, don't call imLoadToc.
        if (selCount > 0)
        {
            // Start the Load of the TOC for the given selsets
            rc2 = ((IM)params.im).imLoadToc ((byte)1,selList2,this,params.nodeName,0);

            // A nonzero start code skips polling and is stored in loadTocRc as is.
            if (rc2 == 0)
            {
                status_msg = translateStatus( params.loadTocStatus);

                dialog.updateStatus( status_msg, percentComplete);
                // Status 2 finishes at once, statuses 1 and 5 go on to polling, and any other
                // status is handled as a failure.
                switch (params.loadTocStatus)
                {
                    case 2:
                        done = true;
                    break;
                    case 1:
                    case 5:
                        break;
                    default:
                    {
                        params.loadTocRc = -1;
                        rc2 = -1;

                        // The dialog is closed here before the alert box, and failed keeps the
                        // later dispose from running a second time.
                        dialog.dispose();
                        failed = true;
                        displayFailure(status_msg);
                        done=true;
                     }
                    break;
                }

                // Each pass sleeps one second, so count measures seconds since the last poll.
                while ( !done )
                {
                    try { sleep(1000); } catch ( InterruptedException one) { }

                    // Cancel sends mode 3 with the token saved by the callback and ends with code
                    // 101.
                    if ( dialog.cancelled )
                    {
                        // Cancelled the operation
                        ((IM)params.im).imLoadToc(
                            (byte)3,
                            selList,
                            this,
                            params.nodeName, params.tocSetToken);

                        done=true;
                        rc2 = 101;
                    }
                    else
                    {
                        // Poll the status once secsToWait seconds have passed
                        count++;
                        // With secsToWait at 3 the poll is sent on every third pass; the reply may
                        // change the interval before the next one.
                        if (count >= secsToWait)
                        {
                            rc2 = ((IM)params.im).imLoadToc(
                                (byte)2,
                                selList,
                                this,
                                params.nodeName, params.tocSetToken);

                            if (rc2 == 0)
                            {
                                status_msg = translateStatus( params.loadTocStatus);
                                dialog.updateStatus( status_msg, percentComplete);
                                switch (params.loadTocStatus)
                                {
                                case 2:
                                    done = true;
                                    break;
                                case 1:
                                case 5:
                                    break;
                                default:
                                    // Same failure handling as after the start call: code -1,
                                    // dialog closed, alert shown.
                                    params.loadTocRc = -1;
                                    rc2 = -1;
                                    dialog.dispose();
                                    failed = true;
                                    displayFailure(status_msg);
                                    done=true;
                                    break;
                                }
                            }
                            else
                            {
                                // A nonzero poll code ends the loop and becomes the stored result.
                                done = true;
                            }
                            count = 0;
                        }
                    } // dialog not cancelled
                } // end looping while still processing
            }
            // The stored result is 0 on success, -1 on a failed status, 101 on cancel, or a
            // nonzero code returned by imLoadToc.
            params.loadTocRc = rc2;

            // Call complete the LOAD
            rc = ((IM)params.im).imLoadToc(
                (byte)4, selList,
                this,
                params.nodeName, 0);
        } // Selected images

        // Also closes the dialog when no images were selected and imLoadToc was never called.
        if (!failed)
        {
            dialog.dispose();
        }

        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        {
            DFcgTrace.trPrintf("DcgLoadTocThread (run): rc = "+rc);
        }

    } // end run()

    /**
     * Copies one reply into the shared fields that run reads after each imLoadToc call.
     */
    public void cgLoadTocCallback(imLoadTocRespRet retPkt, byte response)
    {
        if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_COMGUI ))
        {
            DFcgTrace.trPrintf("DcgLoadTocThread (cgLoadTocCallback): token = "+retPkt.tocSetToken+
                               "status = "+retPkt.status+"%cmplt = "+retPkt.percentComplete+
                               "wait time = "+retPkt.waitTime);
        }

        // The token is replaced only when the response is 0 or 1; any other response keeps the
        // earlier token.
        if ((response==0) ||
            (response==1))
        {
            params.tocSetToken     =  retPkt.tocSetToken;
         }

        params.loadTocStatus   =  retPkt.status;
        loadTocAbortReason     =  retPkt.abortReasonCode;
        percentComplete     =  retPkt.percentComplete;
        secsToWait             =  retPkt.waitTime;
    }



    private String translateStatus(int status)
    {
        // The status is shifted by 4999 before the code-to-message lookup, so status 2 is looked
        // up as 5001.
        return (DFcgNLS.nlmessage(DcgRCMap.cgMap((short)(status + 4999))));
    }

    private void displayFailure(String status_msg)
    {
        String fail_msg;
        // Status 6 gets the abort message, which adds the text for the abort reason; any other
        // status gets the plain failure message.
        if( params.loadTocStatus != 6 ) {
            fail_msg = DFcgNLS.nlmessage(DSI_TocLoadFail, new Object[] {status_msg});
        } else {
            // Report abort reason 2 with the back-level server message.
            if( loadTocAbortReason == 2 ) {
                loadTocAbortReason = 3036;
            }
            String abort_msg =  DFcgNLS.nlmessage(DcgRCMap.cgMap(loadTocAbortReason));
            fail_msg = DFcgNLS.nlmessage(DSI_TocLoadAbort,new Object[]  { status_msg, abort_msg});
        }
        // The alert box is parented to a new JFrame and shown with the generic title.
        DMessageAlertBox failBox = new DMessageAlertBox(new JFrame());
        failBox.msgAlertBoxString(fail_msg,
            1,
            DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
    }
}
