/*
 * Shows the progress of a running backup, archive or archive-delete job as a grid of label and
 * value rows (location, status, and counts of inspected, backed-up, failed, marked-inactive and
 * updated objects) above a Stop and Help button row. The one-argument constructor builds the
 * panels and sets their texts. The owner then calls ciAdjustNLS to choose the title, row wording
 * and help topic for its function type. It then calls ciUpdateBackupStatus repeatedly with a
 * status object and a bit mask naming the fields to refresh; that call also shows the window and
 * signals through its return code that the user asked to stop. ciActionComplete turns the Stop
 * button into an OK button once the job ends.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStatus;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ui.awt.DFciWindow;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DActivityLow extends DActivityWindow implements ActionListener, dstypes,GlobalConst
{
    private Panel ivjobjectPanel = null;
    private Panel ivjbuttonPanel = null;
    private Button ivjstopButton = null;
    private Button ivjhelpButton = null;
    private Button ivjViewButton = null;
    /**
     * Set to STOP_ID by actionPerformed after the Stop button is handled; no code here resets it.
     */
    public int buttonID; //indicate the button user pressed.
    private Label ivjVolumeLabel = null;
    private MultiLineLabel ivjVolumeField = null;
    private Label ivjStatusLabel = null;
    private Label ivjStatusField = null;
    private Label ivjObjectFailedLabel = null;
    private Label ivjObjectFailedField = null;
    private Label ivjObjectsInspectedLabel = null;
    private Label ivjObjectsInspectedField = null;
    private Label ivjObjectsBackedUpLabel = null;
    private Label ivjObjectsBackedUpField = null;
    private Label ivjObjectsMarkedInactiveLabel = null;
    private Label ivjObjectsMarkedInactiveField = null;
    private Label ivjObjectsUpdatedLabel = null;
    private Label ivjObjectsUpdatedField = null;

    private short rc;
    /**
     * When ciUpdateBackupStatus finds this true, it returns 101 instead of 140 and clears the
     * flag, so only one call reports each stop.
     */
    public boolean userCanceled = false; // variable for detecting pushing Stop button
    /**
     * Becomes true the first time a refresh carries a failed count above zero, and nothing here
     * sets it back to false.
     */
    public boolean bObjectFailed = false; // variable for detecting if objects failed
    /**
     * Set by ciAdjustNLS and read by the Help button. Values 3 and 4 have their own title, label
     * and help topic; every other value gets the defaults.
     */
    public short ourFuncType; // variable for printing the right label for archive or deletion
    public static final int STOP_ID = 1;
    public static final int TOP = 3;
                                        
    /**
     * Constructor
     * 
     */
    public DActivityLow(DDsmFrame framePtr ) 
    {
        // The panels must be built before ciMakeWindowNLS runs, because that method writes text
        // into the labels and buttons and calls setFont on the volume label, which would throw
        // NullPointerException while those fields are still null.
        super(framePtr, "");
        this.setName("DActivityLow");
        setLayout(new BorderLayout());
        add("Center",getobjectPanel());
        add("South",getbuttonPanel());
        addWindowListener(this);
        setResizable(false);
        ciMakeWindowNLS();
        inStoppedState = false;
    }    
    
    /**
     * Constructor with a window title; builds no components.
     */
    public DActivityLow(DDsmFrame owner, String title) {
        // An instance made this way has no panels, labels or buttons, so ciMakeWindowNLS,
        // ciAdjustNLS and ciUpdateBackupStatus all need an instance from the one-argument
        // constructor.
        super(owner, title);
    }
    
    /**
     * Invoked when an action occurs.
     * Handles the stop, help and view buttons.
     */
    public void actionPerformed(ActionEvent event) {
        // ACTION FOR BUTTONS
        Button buttonObj ;

        // Events from any source other than an AWT Button are ignored. The three buttons are told
        // apart by identity, not by action command.
        if ( event.getSource() instanceof Button )
        {
            buttonObj = (Button) event.getSource();
            if ( buttonObj == ivjstopButton )
            { 
                // The stop itself is handled by HandleStopButton; buttonID records afterwards
                // which button triggered the action.
                HandleStopButton(ivjstopButton);
                buttonID = STOP_ID;                               
            } // Stop button hit

            else if ( buttonObj == ivjhelpButton )
            {

                // Hit Help Button, so we will display help.
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				    DFcgTrace.trPrintf("Help button pressed");

                // Function types 0, 1, 2 and any unknown value all open the same help topic. Only
                // archive (3) and archive delete (4) open their own topics.
                switch ( ourFuncType )
                {
                    case 0:
                          DFcgHelp.displayHelp( "HIDC_HIGH_HELPPB");
                          break;
                    case 1:
                          DFcgHelp.displayHelp( "HIDC_HIGH_HELPPB");
                          break;
                    case 2:
                          DFcgHelp.displayHelp( "HIDC_HIGH_HELPPB");
                          break;
                    case 3: // archive
                          DFcgHelp.displayHelp("HIDC_DUMMY_HIGHARC_HELPPB");
                          break;
                    case 4: // archive delete
                          DFcgHelp.displayHelp("HIDC_DUMMY_HIGHARCDEL_HELPPB");
                          break;
                    default:
                          DFcgHelp.displayHelp( "HIDC_HIGH_HELPPB");
                      break;
                }
            } // Help button hit
            else if ( buttonObj == ivjViewButton )
                HandleFailedViewButton(ivjViewButton);
        } // End if

    }

    /**
     * This method called when action complete.
     */
    public void ciActionComplete() {
        // enable the stop button and change the name to ButtonOK
        DFciGuiUtil.ciSetButtonText(ivjstopButton, DFcgNLS.rb.getString("DSI_ButtonOK"));
        // Passing true enables the button. It is the same Stop button, now labelled OK, so a later
        // press still goes through HandleStopButton. inStoppedState lets that handler tell an OK
        // press from a request to stop.
        DFciGuiUtil.ciDisEnableButton(ivjstopButton, true);
        inStoppedState = true;
    }
    /**
     * Sets the title and labels for the given function type.
     */
    public void ciAdjustNLS(short in_ourFuncType ) 
    {
        // The type is kept so that a later Help press picks the matching topic, even though only
        // this method changes the title and labels.
        ourFuncType = in_ourFuncType;

        // This overrides the title and backed-up row label set by ciMakeWindowNLS in the
        // constructor. Calling ciMakeWindowNLS again after this method would restore the defaults,
        // so the order of the two calls matters.
        switch ( ourFuncType )
        {
            case 0:
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE"));
                break;
            case 1:
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE"));
                break;
            case 2:
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE"));
                break;
            case 3: // archive
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE_ARCHIVE"));
                // For archive jobs the backed-up row is relabelled. Its value is still filled from
                // objectsBackedUp under flag bit 4.
                DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_ARCHIVED"));
                break;
            case 4: // archive delete
                DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE_ARCHDELETE"));
                // For archive delete the same row is relabelled as deleted. Its value comes from
                // objectsDeleted under flag bit 0x80000, which writes to the same field.
                DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_DELETED"));
                break;
            default:
                break;

        }
    }
    /**
     * Returns this window.
     */
    public DActivityLow ciCreateActivityLow(DArchiveDeleteByTree parent, DArchiveDeleteByTree window) {
        // Both arguments are ignored; the caller simply gets back the already built window.
        return this;
    }
    /**
     * Returns this window.
     */
    public DActivityLow ciCreateActivityLow(DBackupByTree parent, DBackupByTree window) {
        return this;
    }
    /**
     * Does nothing.
     */
    public void ciListenToInforms( DFcgInforms dialog ) {}
    /**
     * Sets the window title, label and button texts.
     */
    public void ciMakeWindowNLS() {
        // Sets the default texts that ciAdjustNLS later replaces for archive and archive-delete
        // jobs.
        DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE"));

        DFciGuiUtil.ciSetStaticText(ivjVolumeLabel, DFcgNLS.rb.getString("DSI_ACTIVE_LOCATION"));
        ivjVolumeLabel.setFont(DFciWindow.getDefaultHeaderFont());
        DFciGuiUtil.ciSetStaticText(ivjStatusLabel, DFcgNLS.rb.getString("DSI_ACTIVE_STATUS"));
        DFciGuiUtil.ciSetStaticText(ivjObjectFailedLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_FAILED"));
        DFciGuiUtil.ciSetButtonText(ivjViewButton, DFcgNLS.rb.getString("DSI_ACTIVE_VIEW"));
        // The View button starts disabled. Only ciUpdateBackupStatus enables it, when a failed
        // count above zero arrives.
        DFciGuiUtil.ciDisEnableButton(ivjViewButton, false);

        // The Stop button keeps this text until ciActionComplete renames it OK.
        DFciGuiUtil.ciSetButtonText(ivjstopButton, DFcgNLS.rb.getString("DSI_ACTIVE_STOP"));
        DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.rb.getString("DSI_HELP_BUTTON"));
        
        DFciGuiUtil.ciSetStaticText(ivjObjectsInspectedLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_INSPECTED"));
        DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_BACKED"));
        DFciGuiUtil.ciSetStaticText(ivjObjectsMarkedInactiveLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_MARKED"));
        DFciGuiUtil.ciSetStaticText(ivjObjectsUpdatedLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_UPDATED"));

    }
    /**
     * Updates the fields selected by the flag bits; returns 101 if the user stopped, else 140.
     */
    public short
    ciUpdateBackupStatus( DcgBackupStatus backupStatus,
               			  int updateFlag )
    {
        // check for inspected update
        if( ( updateFlag & 1 ) != 0 ){
            // Each bit of updateFlag selects one field, and fields whose bit is clear keep their
            // last text. For example, a mask of 0x45 (1 | 4 | 0x40) refreshes the inspected count,
            // the backed-up count and the location, and leaves the rest untouched.
            DFciGuiUtil.ciSetStaticText(ivjObjectsInspectedField, DFcgNLS.numberFormatter.format(backupStatus.objectsExamined));
    	    ivjObjectsInspectedField.invalidate();
        }
    
        // check for updated update
        if( ( updateFlag & 4 ) != 0 ){
            // Bit 4 and bit 0x80000 both write this field. If both are set in one call, the
            // deleted count wins because it is written later.
            DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpField, DFcgNLS.numberFormatter.format(backupStatus.objectsBackedUp));
    	    ivjObjectsBackedUpField.invalidate();
        }
    
        // check for expired update
        if( ( updateFlag & 2 ) != 0 ){
            // Bit 2 fills the marked-inactive row from the expired count, not from a field of the
            // same name.
            DFciGuiUtil.ciSetStaticText(ivjObjectsMarkedInactiveField, DFcgNLS.numberFormatter.format(backupStatus.objectsExpired));
    	    ivjObjectsMarkedInactiveField.invalidate();
        }
        // check for deleted update
        if( ( updateFlag & 0x80000 ) != 0 ){
       	    DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpField, DFcgNLS.numberFormatter.format(backupStatus.objectsDeleted));
    	    ivjObjectsBackedUpField.invalidate();
        }
        // check for updated objects
        if( ( updateFlag & 0x20000 ) != 0 ){
            // Bit 0x20000 fills the updated row. Its field starts as a run of spaces, so the
            // layout already has room for the number.
            DFciGuiUtil.ciSetStaticText(ivjObjectsUpdatedField, DFcgNLS.numberFormatter.format(backupStatus.objectsUpdated));
    	    ivjObjectsUpdatedField.invalidate();
        }
    
        // check for files failed update
        if( ( updateFlag & 8 ) != 0 ){
    	    // measure if some objects failed, if so enable the view button
    	    if ( backupStatus.objectsFailed > 0 ) 
            {
        		// Once set, the flag and the enabled View button stay that way for the rest of the
        		// window's life, even if a later refresh reports zero failures.
        		bObjectFailed = true;
        		DFciGuiUtil.ciDisEnableButton(ivjViewButton, true);
    	    }
   		    
    	    // The failed count is shown on every bit-8 update, including zero. Only the View
    	    // button depends on the count being above zero.
    	    String strNumFailed = DFcgNLS.numberFormatter.format(backupStatus.objectsFailed);
   
    	    DFciGuiUtil.ciSetStaticText(ivjObjectFailedField, strNumFailed);
            ivjObjectFailedField.invalidate();
        }

        // check for location update
        if( ( updateFlag & 0x40 ) != 0 ){
    	    StringBuffer strStatus = null;
    	    // fileSpace must not be null when bit 0x40 is set, because the StringBuffer
    	    // constructor throws NullPointerException on a null String.
    	    strStatus = new StringBuffer( backupStatus.fileSpace );
    	
    	    // strCompressPathName is given the buffer, the agent info and 90, and whatever the
    	    // buffer holds afterwards is what the three-line volume label displays.
    	    DStringUtils.strCompressPathName( DcgSharedBaseController.agentInfo,
            							 strStatus,
            							 (short)90);
            ivjVolumeField.setLabel(new String (strStatus));
            ivjVolumeField.invalidate();
        }
    
        // check for status message update
        if(( updateFlag & 0x10000 ) != 0 )
        {
            // The status message is shown as given, without number formatting or path compression.
            DFciGuiUtil.ciSetStaticText(ivjStatusField, backupStatus.statusMsg);
        }
    
        // The stop check comes after the field updates, so the last counts are still written even
        // on the call that reports the stop.
        if ( userCanceled )
        {
            userCanceled = false;
            // Returning 101 skips pack and show, so a stopped window is neither resized nor shown
            // again by this call.
            return( 101 );
        }
        
        // The window is not resizable, so pack is what regrows it when a new value is wider than
        // the one before.
        pack();
    
        // The window is shown on the first refresh that does not report a stop, and later calls
        // only repack it.
        if( !isShowing() )
            show();
    
        // 140 is returned on every call where no stop is pending.
        return( 140 ); // do not stop the xfer.
    }
    
    /**
     * Return the buttonPanel property value.
     * @return Panel
     */
    private Panel getbuttonPanel() {
        // Only Stop and Help go in this bottom row. View sits beside the failed count in the
        // object panel.
        ivjstopButton = new Button();
        ivjhelpButton = new Button();
        ivjbuttonPanel = new Panel();
        ivjbuttonPanel.setName("buttonPanel");
        ivjbuttonPanel.setLayout(new FlowLayout());
        ivjbuttonPanel.add(ivjstopButton);
        ivjbuttonPanel.add(ivjhelpButton);
        // Both buttons report to this window's actionPerformed, which tells them apart by
        // identity.
        ivjstopButton.addActionListener(this);
        ivjhelpButton.addActionListener(this);
        return ivjbuttonPanel;
    }
    
    /**
     * Return the objectPanel property value.
     * @return Panel
     */
    private Panel getobjectPanel() {
    
        // One constraints object per cell keeps each cell's settings separate. GridBagLayout
        // stores its own copy in setConstraints, but separate objects make every row readable on
        // its own.
        GridBagConstraints constraints1 = new GridBagConstraints();
        GridBagConstraints constraints2 = new GridBagConstraints();
        GridBagConstraints constraints3 = new GridBagConstraints();
        GridBagConstraints constraints4 = new GridBagConstraints();

        GridBagConstraints constraints5 = new GridBagConstraints();
        GridBagConstraints constraints6 = new GridBagConstraints();
        GridBagConstraints constraints7 = new GridBagConstraints();
        GridBagConstraints constraints8 = new GridBagConstraints();

        GridBagConstraints constraints9 = new GridBagConstraints();
        GridBagConstraints constraints10 = new GridBagConstraints();
        GridBagConstraints constraints11 = new GridBagConstraints();
        GridBagConstraints constraints12 = new GridBagConstraints();

        GridBagConstraints constraints13 = new GridBagConstraints();
        GridBagConstraints constraints14 = new GridBagConstraints();
        GridBagConstraints constraints15 = new GridBagConstraints();
        
        ivjobjectPanel = new Panel();
        // The grid has two columns: each label takes one cell anchored to the right, and each
        // value ends its row with REMAINDER. The failed row is the exception, with label, value
        // and View button in three cells.
        ivjobjectPanel.setLayout(new GridBagLayout());

        ivjVolumeLabel = new Label();
        constraints1.anchor = GridBagConstraints.NORTHEAST;
        constraints1.gridwidth = 1;
        constraints1.insets = new Insets(0,5,2,5);
        constraints1.weightx = 0.0;
        constraints1.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjVolumeLabel, constraints1);
        ivjobjectPanel.add(ivjVolumeLabel);

        // A three-line label with initial bounds of 220 by 70 gives a long compressed path room to
        // wrap.
        ivjVolumeField = new MultiLineLabel(3);
        ivjVolumeField.setBounds(0, 0, 220, 70);
        constraints2.anchor = GridBagConstraints.NORTHWEST;
        // REMAINDER closes the row, so the status label that follows starts a new row.
        constraints2.gridwidth = GridBagConstraints.REMAINDER;
        constraints2.fill = GridBagConstraints.NONE;
        constraints2.insets = new Insets(5,0,2,10);
        constraints2.weightx = 0.0;
        constraints2.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjVolumeField, constraints2);
        ivjobjectPanel.add(ivjVolumeField);

        ivjStatusLabel = new Label();
        constraints3.anchor = GridBagConstraints.EAST;
        constraints3.gridwidth = 1;
        constraints3.insets = new Insets(0,5,2,5);
        constraints3.weightx = 0.0;
        constraints3.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjStatusLabel, constraints3);
        ivjobjectPanel.add(ivjStatusLabel);

        // The blank text sets a preferred width before any status message arrives. Together with
        // horizontal fill and weight 1.0, the column starts wide enough.
        ivjStatusField = new Label("                              ");
        constraints4.anchor = GridBagConstraints.WEST;
        constraints4.gridwidth = GridBagConstraints.REMAINDER;
        constraints4.fill = GridBagConstraints.HORIZONTAL;
        constraints4.insets = new Insets(0,0,2,5);
        // This status field is the only one whose weightx is set without weighty, so weighty keeps
        // its default of zero.
        constraints4.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjStatusField, constraints4);
        ivjobjectPanel.add(ivjStatusField);

        ivjObjectsInspectedLabel = new Label();
        constraints5.anchor = GridBagConstraints.EAST;
        constraints5.gridwidth = 1;
        constraints5.insets = new Insets(0,5,2,5);
        constraints5.weightx = 0.0;
        constraints5.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsInspectedLabel, constraints5);
        ivjobjectPanel.add(ivjObjectsInspectedLabel);

        ivjObjectsInspectedField = new Label();
        constraints6.anchor = GridBagConstraints.WEST;
        constraints6.gridwidth = GridBagConstraints.REMAINDER;
        constraints6.insets = new Insets(0,0,2,5);
        constraints6.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsInspectedField, constraints6);
        ivjobjectPanel.add(ivjObjectsInspectedField);

        ivjObjectsBackedUpLabel = new Label();
        constraints7.anchor = GridBagConstraints.EAST;
        constraints7.gridwidth = 1;
        constraints7.insets = new Insets(0,5,2,5);
        constraints7.weightx = 0.0;
        constraints7.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsBackedUpLabel, constraints7);
        ivjobjectPanel.add(ivjObjectsBackedUpLabel);

        ivjObjectsBackedUpField = new Label();
        constraints8.anchor = GridBagConstraints.WEST;
        constraints8.gridwidth = GridBagConstraints.REMAINDER;
        constraints8.insets = new Insets(0,0,2,5);
        constraints8.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsBackedUpField, constraints8);
        ivjobjectPanel.add(ivjObjectsBackedUpField);

        ivjObjectFailedLabel = new Label();
        constraints9.anchor = GridBagConstraints.EAST;
        constraints9.gridwidth = 1;
        constraints9.insets = new Insets(0,5,2,5);
        constraints9.weightx = 0.0;
        constraints9.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectFailedLabel, constraints9);
        ivjobjectPanel.add(ivjObjectFailedLabel);

        ivjObjectFailedField = new Label();
        constraints10.anchor = GridBagConstraints.WEST;
        // Unlike the other value fields, this one does not end its row, so the View button can
        // follow on the same line.
        constraints10.gridwidth = 1;
        constraints10.insets = new Insets(0,0,2,5);
        constraints10.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectFailedField, constraints10);
        ivjobjectPanel.add(ivjObjectFailedField);


        ivjViewButton = new Button();
        constraints11.anchor = GridBagConstraints.WEST;
        constraints11.gridwidth = GridBagConstraints.REMAINDER;
        constraints11.fill = GridBagConstraints.NONE;
        // The left inset of 65 pushes the View button away from the failed count. Fill NONE keeps
        // the button at its preferred size.
        constraints11.insets = new Insets(0,65,2,2);
        constraints11.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjViewButton, constraints11);
        ivjobjectPanel.add(ivjViewButton);                

        ivjObjectsMarkedInactiveLabel = new Label();                                  
        constraints12.anchor = GridBagConstraints.EAST;
        constraints12.gridwidth = 1;
        constraints12.insets = new Insets(0,5,2,5);
        constraints12.weightx = 0.0;
        constraints12.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsMarkedInactiveLabel, constraints12);
        ivjobjectPanel.add(ivjObjectsMarkedInactiveLabel);

        ivjObjectsMarkedInactiveField = new Label();
        constraints13.anchor = GridBagConstraints.WEST;
        constraints13.gridwidth = GridBagConstraints.REMAINDER;
        constraints13.insets = new Insets(0,0,2,5);
        constraints13.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsMarkedInactiveField, constraints13);
        ivjobjectPanel.add(ivjObjectsMarkedInactiveField);
        
        ivjObjectsUpdatedLabel = new Label();
        constraints14.anchor = GridBagConstraints.EAST;
        constraints14.gridwidth = 1;
        constraints14.insets = new Insets(0,5,2,5);
        constraints14.weightx = 0.0;
        constraints14.weighty = 0.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsUpdatedLabel, constraints14);
        ivjobjectPanel.add(ivjObjectsUpdatedLabel);
        
        // Like the status field, the blank text reserves width for the updated count before the
        // first refresh.
        ivjObjectsUpdatedField = new Label("                                ");
        constraints15.anchor = GridBagConstraints.WEST;
        constraints15.gridwidth = GridBagConstraints.REMAINDER;
        constraints15.insets = new Insets(0,0,2,5);
        constraints15.weightx = 1.0;
        ((GridBagLayout)ivjobjectPanel.getLayout()).setConstraints(ivjObjectsUpdatedField, constraints15);
        ivjobjectPanel.add(ivjObjectsUpdatedField);                   
                                      
        // The action command is set, but actionPerformed matches this button by identity, so
        // changing the command string does not change which handler runs.
        ivjViewButton.addActionListener(this);
        ivjViewButton.setActionCommand("View");
        return ivjobjectPanel;
    }       
}
