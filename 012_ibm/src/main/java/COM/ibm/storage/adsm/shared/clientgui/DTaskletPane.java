package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeLabel;
import COM.ibm.storage.adsm.shared.comgui.DccMiniStat;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

//**************************************************************************
//Description:  These routines are for displaying a pop-up window
//              containing a list of transfers that have been
//              initiated but not yet completed.
//**************************************************************************

public class DTaskletPane extends Component implements dstypes, GlobalConst, RCConst, DFcgNLSMsgs
{
    /**
     * The visible rows live in taskletPanel. This Component itself only supplies the size and
     * visibility used by ciGetHeight and ciMakeVisible.
     */
    private DUnicodeLabel taskletNameLabel;
    private JLabel sizeLabel;
    private DUnicodeLabel idLabel;
    private DProgressBar progressBar;
    /**
     * Read once at construction from the shared controller's static field, so a later change to
     * that field is not seen here. It is used for path compression and the directory delimiter.
     */
    private AgentSpecificInfo agentInfo;   // Agent info from the shared controller.

    // The following contain pointer to various GUI objects
    public JPanel taskletPanel;             // Panel for tasklet pane;

    /**
     * Only appears in trace output in this class.
     */
    public int idNum;

    //----------------------------------------------------------------------
    //                        DTaskletPane constructor
    //----------------------------------------------------------------------

    public DTaskletPane(){}

    public DTaskletPane
    (
        DTaskWindow     ownerWindowPtr          // I - our owner task window
    )
    {
        // ownerWindowPtr is not used. The rows are the name label, then the progress bar with the
        // size label (REMAINDER ends that row), then the status line in idLabel.
        GridBagConstraints grid;

        setName("DTaskletPane");
        // Create a new panel and set the layout to gridbag.
        // Add various components to the panel.
        taskletPanel = new JPanel();
        taskletPanel.setLayout(new GridBagLayout());
        // One constraints object is reused. Each setConstraints stores a copy, so later field
        // changes don't affect components already added.
        grid = new GridBagConstraints();

        //--------------------------------------------------
        // Put out Tasklet's name/path.
        //--------------------------------------------------

        taskletNameLabel = new DUnicodeLabel();
        grid.fill = GridBagConstraints.HORIZONTAL;
        DGuiUtil.ciSetGridBagConstraints(grid,0,1,2.0,0,GridBagConstraints.EAST,new Insets(1,3,0,0));
        ((GridBagLayout)taskletPanel.getLayout()).setConstraints(taskletNameLabel,grid);
        taskletPanel.add(taskletNameLabel);

        //--------------------------------------------------
        // Put out Activity Bar.
        //--------------------------------------------------

        progressBar = new DProgressBar();
        // Upper bound of 100; progPercent values in ciUpdateStatus are applied against this bound.
        progressBar.setMaximum(100);
        // No text is drawn over the bar.
        progressBar.setStringPainted(false);

        JPanel progressPane = new JPanel();
        progressPane.setLayout(new GridBagLayout());
        grid.anchor = GridBagConstraints.WEST;
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.gridwidth = 1;
        grid.insets = new Insets(5,3,5,2);
        // Inside its own pane, the bar takes all spare width.
        grid.weightx = 1.0F;
        grid.weighty = 0.0F;
        ((GridBagLayout)progressPane.getLayout()).setConstraints(progressBar,grid);

        progressPane.add(progressBar);

        grid.anchor = GridBagConstraints.WEST;
        grid.gridwidth = 1;
        // The bar's pane itself claims no spare width in the tasklet row.
        grid.weightx = 0.0F;
        grid.weighty = 0.0F;
        grid.insets = new Insets(0,0,0,0);
        ((GridBagLayout)taskletPanel.getLayout()).setConstraints(progressPane,grid);
        taskletPanel.add(progressPane);

        //--------------------------------------------------
        // Put out size of Tasklet.
        //--------------------------------------------------

        sizeLabel = new JLabel();
        sizeLabel.setFont(DFrame.defaultFrameFont);
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.anchor = GridBagConstraints.WEST;
        // Ends the row, so idLabel, added next, starts a new line.
        grid.gridwidth = GridBagConstraints.REMAINDER;
        grid.insets = new Insets(0,5,0,1);
        // The size label takes the row's spare width.
        grid.weightx = 1.0F;
        ((GridBagLayout)taskletPanel.getLayout()).setConstraints(sizeLabel,grid);
        taskletPanel.add(sizeLabel);

        //--------------------------------------------------
        // Put idLabel on a separate line.
        //--------------------------------------------------

        idLabel = new DUnicodeLabel();
        idLabel.setFont(DFrame.defaultFrameFont);
        grid.fill = GridBagConstraints.HORIZONTAL;
        DGuiUtil.ciSetGridBagConstraints(grid,0,1,2.0,0,GridBagConstraints.EAST,new Insets(0,3,0,0));
        ((GridBagLayout)taskletPanel.getLayout()).setConstraints(idLabel,grid);
        taskletPanel.add(idLabel);
        ciMakeWindowNLS();
        // Must be non-null before ciUpdateStatus takes the path-compression branch.
        agentInfo = DcgSharedBaseController.agentInfo;

    }   // end of constructor

    //----------------------------------------------------------------------
    //                        DTaskletPane.ciCreateTaskletPane
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Take care of creating a DTaskletPane.
    //Input Parms: Ptr to parent pane, parent window
    //Output Parms: Ptr to the created DTaskletPane
    //**********************************************************************

    public static DTaskletPane ciCreateTaskletPane
    (
        Object      parentPanePtr,      // I - ptr to parent pane
        DTaskWindow ownerWindowPtr      // I - our owner task window
    )
    {
        DTaskletPane  createdTaskletPanePtr;

        // Construct the new Tasklet Pane.

        createdTaskletPanePtr = new DTaskletPane(ownerWindowPtr);
        return (createdTaskletPanePtr);

    }   // end of DTaskletPane.ciCreateTaskletPane


    //----------------------------------------------------------------------
    //                        DTaskletPane.ciDestroyTaskletPane
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Clean up a single DTaskletPane.
    //Input Parms: NONE
    //Output Parms: Return code (boolean)
    //**********************************************************************

    public boolean ciDestroyTaskletPane()
    {
        // Nothing to release; always reports success.
        return true;
    }


    //----------------------------------------------------------------------
    //                        DTaskletPane.ciGetHeight
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: This method will get the height of the DTaskletPane.
    //Input Parms: NONE
    //Output Parms: The height (in pixels)
    //**********************************************************************

    public int ciGetHeight()
    {
        // This is the size of this Component, which is a different object from taskletPanel.
        Dimension size = getSize();

        return (size.height);

    }   // end of DTaskletPane.ciGetHeight


    //----------------------------------------------------------------------
    //                        DTaskletPane.ciMakeVisible
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: This method will make the DTaskletPane either
    //             visible or not visible.
    //Input Parms: Visibility flag
    //Output Parms: NONE
    //**********************************************************************

    public void ciMakeVisible
    (
        boolean     isVisible
    )
    {
        // Set component's visibility to value given.
        if (isVisible == true)
        {
            setVisible(true);
        }
        else
        {
            setVisible(false);
        }

    }   // end of DTaskletPane.ciMakeVisible


    //----------------------------------------------------------------------
    //                        DTaskletPane.ciMakeWindowNLS
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: NLS hook; this pane has nothing to update.
    //Input Parms: NONE
    //Output Parms:NONE
    //**********************************************************************

    public void ciMakeWindowNLS()
    {
    }   // end of DTaskletPane.ciMakeWindowNLS


    //----------------------------------------------------------------------
    //                        DTaskletPane.ciStartIndetProgressBar
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: This method will start the Tasklet's indeterminate
    //             progress activity bar.
    //Input Parms: NONE
    //Output Parms:NONE
    //**********************************************************************

    public void ciStartIndetProgressBar()
    {
        // Start the indeterminate progress bar.
        progressBar.ciIndeterminateProgressBar();
    }   // end of DTaskletPane.ciStartIndetProgressBar


    //----------------------------------------------------------------------
    //                        DTaskletPane.ciStopIndetProgressBar
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: This method will stop the Tasklet's indeterminate
    //             progress activity bar.
    //Input Parms: NONE
    //Output Parms:NONE
    //**********************************************************************

    public void ciStopIndetProgressBar()
    {
        // Stop the indeterminate progress bar.
        progressBar.ciCancelIndetProgressBar();
    }   // end of DTaskletPane.ciStopIndetProgressBar


    //----------------------------------------------------------------------
    //                        DTaskletPane.ciUpdateStatus
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: This method will receive an updated statistics
    //             block and then will update the visible elements of
    //             the Tasklet pane.
    //Input Parms: Ptr to the Status block to use for update,
    //             bytes transferred, use indeterminate progress bar flag
    //Output Parms: 140
    //**********************************************************************

    public short ciUpdateStatus
    (
        DccMiniStat     taskletStatBlk,         // I - Tasklet's status block
        long statExt1,          // I - If STRUCT, extra status
        boolean useIndetProgBar         // I - Use indeterminate prog bar?
    )
    {
        // taskletStatBlk must be non-null. Each validFlag bit gates one field: the name (0x100,
        // else the node name under 0x100000), the size (0x200 wins over 0x400) and the progress
        // (0x2000). A field whose bit is clear keeps its previous text.
        StringBuffer filePathStrBuf = new StringBuffer("");
        StringBuffer fileNameStrBuf = new StringBuffer("");

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): Entering for tasklet "
                               + getName() + " with idNum = " + idNum);
        }

        // Update the status line for the Tasklet.

        DFciGuiUtil.ciSetStaticText(idLabel,taskletStatBlk.statusMsg);
        idLabel.invalidate();

        //--------------------------------------------------------
        // Update the task name for this Tasklet if there
        // is a fileName in the status block.
        //--------------------------------------------------------

        if ((taskletStatBlk.validFlag & 0x100) != 0)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): tasklet idNum "
                                   + idNum + " fileName is " +
                                   taskletStatBlk.fileName);
            }

            // Handle the case when fileName had no object name.  In
            // other words, special case of some extended status.
            if (taskletStatBlk.fileName.equals(""))
            {
                // An empty name clears the label. This case is tested first so the final branch's
                // substring(1) always has at least one character; "xabc" shows as "abc".
                DFciGuiUtil.ciSetStaticText(taskletNameLabel,taskletStatBlk.fileName);
            }

            // If the fileName is Unicode, just display it.
            else if ((taskletStatBlk.validFlag & 0x200000) != 0)
            {
                DFciGuiUtil.ciSetStaticText(taskletNameLabel,taskletStatBlk.fileName);
            }

            // Otherwise, display the object's name as big as we can.
            else if (((taskletStatBlk.validFlag & 0x40) != 0) &&
                     ((taskletStatBlk.validFlag & 0x80) != 0))
            {
                // Compress the pathName if necessary, then attach
                // fileSpace and fileName.

                if (!taskletStatBlk.pathName.equals(""))
                {
                    filePathStrBuf.append(taskletStatBlk.pathName);
                }
                // pathName and fileSpace are read only when both 0x40 and 0x80 are set. The path
                // is shortened in place toward 50 characters.
                DStringUtils.strCompressPathName(agentInfo,filePathStrBuf,(short)50);

                if (!taskletStatBlk.fileSpace.equals(""))
                {
                    fileNameStrBuf.append(taskletStatBlk.fileSpace);
                }

                if (((filePathStrBuf.length() > 50) || ((filePathStrBuf.length()
                        + taskletStatBlk.fileSpace.length() +
                        taskletStatBlk.fileName.length()) > 80)))
                {
                    // A path still longer than 50 is not shown. The result is, for example, "FS" +
                    // delimiter + "..." + file name.
                    fileNameStrBuf.append(agentInfo.agentDirDelimiter);
                    fileNameStrBuf.append("...");
                }
                else
                {
                    if (!taskletStatBlk.pathName.equals(""))
                    {
                        // The compressed path is shown in full only when it is non-empty and
                        // passed the length test above.
                        fileNameStrBuf.append(filePathStrBuf);
                    }
                }

                fileNameStrBuf.append(taskletStatBlk.fileName);
                DFciGuiUtil.ciSetStaticText(taskletNameLabel,fileNameStrBuf.toString());
            }
            else
            {
                // Otherwise, drop the first character of the fileName
                // and display the rest.
                DFciGuiUtil.ciSetStaticText(taskletNameLabel,taskletStatBlk.fileName.substring(1));
            }
            taskletNameLabel.invalidate();
        }   // end if - fileName exists

        // If there is no fileName, then check if there
        // is a nodeName in the status block.

        else if (((taskletStatBlk.validFlag & 0x100000) != 0)
                 && (taskletStatBlk.nodeName != null)) {

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): tasklet idNum "
                                   + idNum + " nodeName is " +
                                   taskletStatBlk.nodeName);
            }
            // Reached only when bit 0x100 is clear. It needs both 0x100000 and a non-null
            // nodeName.
            StringBuffer taskName = new StringBuffer(taskletStatBlk.nodeName);

            if (((taskletStatBlk.validFlag & 0x40) != 0)
                    && (taskletStatBlk.fileSpace != null))
            {
                // The file space is appended after "/" only when 0x40 is set and the file space is
                // non-null.
                taskName.append("/");
                taskName.append(taskletStatBlk.fileSpace);
            }
            taskletNameLabel.setText(taskName.toString());
            taskletNameLabel.invalidate();
        }

        //--------------------------------------------------------
        // Update the size of the object.
        //--------------------------------------------------------

        if ((taskletStatBlk.validFlag & 0x200) != 0)
        {

            // We have the real size available in the
            // status block -- use it instead of the
            // other extended status info.

            String displayStr = DNumUtils.numFormatUint64ToMegKB(taskletStatBlk.fileSize);

            // The file size wins: the transferred count in statExt1 is shown only when 0x200 is
            // clear and 0x400 is set.
            DFciGuiUtil.ciSetStaticText(sizeLabel,displayStr);
            sizeLabel.invalidate();
        }
        else if ((taskletStatBlk.validFlag
                  & 0x400) != 0)
        {

            // Fill in the "xxx transferred" in the sizeLabel.
            String displayStr = DNumUtils.numFormatUint64ToMegKB(statExt1);
            // statExt1 is formatted first, then wrapped in the localized "transferred" message.
            displayStr = DFcgNLS.nlmessage(DSI_Transferred,new Object[]{displayStr});
            sizeLabel.setText(displayStr);
            sizeLabel.invalidate();
        }

        // Handle the display of the Activity Bar.
        if (useIndetProgBar)
        {
            // Indeterminate mode is set or cancelled on every call, so the bar leaves it as soon
            // as an update asks for determinate progress.
            progressBar.ciIndeterminateProgressBar();
        }
        else
        {
            progressBar.ciCancelIndetProgressBar();
        }

        if (!useIndetProgBar)
        {
            // A percentage is applied only in determinate mode with 0x2000 set. Otherwise the bar
            // keeps its last value.
            if ((taskletStatBlk.validFlag
                    & 0x2000) != 0)
            {
                progressBar.ciAdvanceProgressBar(taskletStatBlk.progPercent);
            }
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): Updating status on tasklet "
                               + getName());
        }

        // Tell the pane that it needs to be drawn again.

        validate();
        // Always 140.
        return(140);

    }   // end of DTaskletPane.ciUpdateStatus

}   // end of class DTaskletPane

// end of DTaskletPane.java
