package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.pitRestData_t;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DTextArea;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * The Client Administrator GUI Point In Time Restore Dlog.
 * Get a date to do a point in time restore using.
 *
 */

public class DPitRestore extends DDialog
implements ItemListener, ActionListener,
GlobalConst, RCConst, dstypes,
DFcgNLSMsgs       // national languge-specific messages
{

    // panels
    private JPanel imagePanel = null;
    private JPanel buttonPanel = null;
    private JPanel pitPanel = null;

    private JPanel dayPanel = null;
    private JPanel monthPanel  = null;
    private JPanel yearPanel = null;
    private JPanel hourPanel  = null;
    private JPanel minutePanel  = null;
    private JPanel secondPanel  = null;
    private java.awt.Image smallImg; // save the image for later use
    private javax.swing.JLabel cornerImage  = null;
    private javax.swing.JLabel dialogTitleText  = null;
    private DTextArea instructTextArea = null;

    private javax.swing.JCheckBox EnableCheckBox = null;
    // The labels
    private javax.swing.JLabel dayText  = null;
    private javax.swing.JLabel monthText  = null;
    private javax.swing.JLabel yearText  = null;
    private javax.swing.JLabel hourText  = null;
    private javax.swing.JLabel minuteText  = null;
    private javax.swing.JLabel secondText  = null;
    // The comboboxes
    private javax.swing.JComboBox dayCombo = null;
    private javax.swing.JComboBox monthCombo = null;
    private javax.swing.JComboBox yearCombo = null;
    private javax.swing.JComboBox hourCombo  = null;
    private javax.swing.JComboBox minuteCombo  = null;
    private javax.swing.JComboBox secondCombo  = null;


    // The buttons
    private javax.swing.JButton okButton  = null;
    private javax.swing.JButton cancelButton  = null;
    private javax.swing.JButton helpButton  = null;
    /**
     * Set in actionPerformed before the dialog is disposed. It stays 0 (CANCEL_ID) if the window
     * is closed without pressing OK or Cancel.
     */
    public int buttonID;

    /**
     * Only these two values are compared in ciDoPitRestore, which maps OK_ID to 0 and CANCEL_ID to
     * 101.
     */
    private static final int OK_ID = 1;
    private static final int CANCEL_ID = 0;

    // return data
    public short retCode = 0;
    /**
     * Shared with the caller of ciDoPitRestore. ciGetData writes pitActive and pitDate back into
     * this same object.
     */
    public pitRestData_t pitRestData;

    /**
     * Field initializers run after the DDialog constructor returns and before initDialog, so
     * contentPane is ready when initDialog lays it out.
     */
    private java.awt.Container contentPane =  getContentPane();



    // Default constructor
    public DPitRestore(DFrame parent)
    {
        // Every constructor ends in initDialog, which calls setModal(true), so the dialog is modal
        // whatever modal flag is passed here.
        super(parent, "", true);
        initDialog();
    }

    // constructor with title
    public DPitRestore(DFrame parent, String title)
    {
        super(parent, title);
        initDialog();
    }


    // constructor with modal, title
    public DPitRestore(DFrame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        initDialog();
    }

    // constructor with modal
    public DPitRestore(DFrame parent, boolean modal)
    {
        super(parent, modal);
        initDialog();
    }

    /**
     * Handle actions on this dialog
     */
    public void actionPerformed( ActionEvent e)
    {
        Object eventSource = e.getSource();

        // Did event come from JButton
        if (eventSource instanceof javax.swing.JButton)
        {
            javax.swing.JButton pressedButton =
            (javax.swing.JButton)e.getSource();

            if (pressedButton == helpButton)
            {
                // Help leaves the dialog open. Only OK with a valid date, or Cancel, reaches
                // dispose below.
                DFcgHelp.displayHelp
                ("HIDC_PITRES_HELPPB", this);
                return;
            }
            else if (pressedButton == okButton) {
		 
		 /* Check for invalid date/time combination */
		 if (ciGetData() != 0)
		 {
		     // An invalid date keeps the dialog open with the current entries so the user can
		     // correct them. buttonID is left unchanged.
		     java.awt.Toolkit.
		     getDefaultToolkit().beep();
		     javax.swing.JFrame alertOwner = new javax.swing.JFrame();
		     new DMessageAlertBox(alertOwner).msgAlertBoxString(
			DFcgNLS.nlmessage(DSI_Invalid_Date),1,
			DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
		     alertOwner.dispose();
		     return;
		 }
		 buttonID = OK_ID;
	    }
            else if (pressedButton == cancelButton) {
		 buttonID = CANCEL_ID;
	    }
            /* Close this window */
            this.dispose();



	    // After dispose the combos are dropped, so ciGetData and ciSetData cannot run on this
	    // instance again. Each restore needs a new dialog.
	    dayCombo = null;
	    yearCombo =  null;
	    hourCombo  = null;
	    minuteCombo  = null;
	    secondCombo  = null;


	}
	return;
    }


    /**
     * Perform open of the Point in time dialog
     * Insert the current point in time (pitRestDate)
     * Accept a new data from the user. (pitRestDate)
     * if (user clicks OK)
     *    return RDC_OK
     * else
     *    return RDC_CANCEL
     */

    public short ciDoPitRestore(pitRestData_t pData)
    {
	// get data here
	pitRestData = pData;
	// set data into the window
	ciSetData();
	// enable all labels
	HandleEnablePIT(true);
	// see if list box will need to be presized here.
	pack();
	// enable or disable the labels by the stored flag
	HandleEnablePIT(pitRestData.pitActive);
	// pData must not be null, because pitActive is read from it directly above. Pack runs with
	// every control enabled, so the size does not depend on the stored flag. The dialog is modal,
	// so show blocks until actionPerformed disposes it, and buttonID is final when it is read
	// below.
	show();


	// set return code
	if(buttonID == OK_ID) {
	    retCode = 0;
	}
	else if(buttonID == CANCEL_ID) {
            // 101 is returned both for Cancel and for closing the window, because buttonID starts
            // at 0, which equals CANCEL_ID.
            retCode = 101;
	}

        return retCode;

    }

    /*
     *     get point in time date/time from dialog
     */

    private short ciGetData()
    {

        // The calendar starts at the current time. The fields below overwrite year through second,
        // but MILLISECOND is never set, so the stored date keeps the milliseconds of the moment OK
        // was pressed.
        Calendar c = new GregorianCalendar();
	Date dt = new Date();


	/* Check that the date is valid */
	if (!DDateUtils.dateValidateDate(
	 yearCombo.getSelectedItem()
      ,monthCombo.getSelectedIndex()
      ,dayCombo.getSelectedItem()
      ,hourCombo.getSelectedItem()
      ,minuteCombo.getSelectedItem()
      ,secondCombo.getSelectedItem()
      ,dt))
	   return(-1);

        // The combos are editable, so the selected items can be any typed text. parseInt is
        // reached only after dateValidateDate has returned true for these values.
        c.set(java.util.GregorianCalendar.YEAR,
                     Integer.parseInt((String)yearCombo.getSelectedItem()));
        // The zero-based list index matches Calendar.MONTH because the names are inserted January
        // to December at indices 0 to 11.
        c.set(java.util.GregorianCalendar.MONTH,monthCombo.getSelectedIndex());
        c.set(java.util.GregorianCalendar.DAY_OF_MONTH,
                     Integer.parseInt((String)dayCombo.getSelectedItem()));
        c.set(java.util.GregorianCalendar.HOUR_OF_DAY,
                     Integer.parseInt((String)hourCombo.getSelectedItem()));
        c.set(java.util.GregorianCalendar.MINUTE,
                     Integer.parseInt((String)minuteCombo.getSelectedItem()));
        c.set(java.util.GregorianCalendar.SECOND,
                     Integer.parseInt((String)secondCombo.getSelectedItem()));


        // pitActive follows the checkbox even while the date fields are disabled.
        pitRestData.pitActive = DFciGuiUtil.ciGetCheckboxValue( EnableCheckBox);
        // pitDate is updated in place rather than replaced, so the caller's Date object sees the
        // new time. pitDate must not be null here.
        pitRestData.pitDate.setTime((c.getTime()).getTime());
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                System.out.println(DFcgNLS.dateTimeFormatter.format(pitRestData.pitDate));
       return 0;
    }

    /*
     * Set the NLS language strings for this window.
     */

    public void ciMakeWindowNLS()
    {
	// load window title and static texts


        DFciGuiUtil.ciSetDialogTitle ( this, DFcgNLS.nlmessage(DSI_PIT_WINDOW_TITLE));

	DFciGuiUtil.ciSetStaticText (dialogTitleText, DFcgNLS.nlmessage(DSI_PIT_TITLE));

	DFciGuiUtil.ciSetStaticText(instructTextArea, DFcgNLS.nlmessage(DSI_PIT_NOTE));

        // Domain-enabled agents get a different checkbox caption, but the checkbox behaves the
        // same either way.
        if (DcgSharedBaseController.agentInfo.isDomEnabled)
           DFciGuiUtil.ciSetCheckboxText (EnableCheckBox, DFcgNLS.nlmessage(DSI_PIT_USE_IT_DOM));

	else
		DFciGuiUtil.ciSetCheckboxText (EnableCheckBox, DFcgNLS.nlmessage(DSI_PIT_USE_IT));


	DFciGuiUtil.ciSetStaticText(dayText, DFcgNLS.nlmessage(DSI_PIT_DAY));
	DFciGuiUtil.ciSetStaticText(monthText, DFcgNLS.nlmessage(DSI_PIT_MONTH));
	DFciGuiUtil.ciSetStaticText(yearText, DFcgNLS.nlmessage(DSI_PIT_YEAR));
	DFciGuiUtil.ciSetStaticText(hourText, DFcgNLS.nlmessage(DSI_PIT_HOUR));
	DFciGuiUtil.ciSetStaticText(minuteText,DFcgNLS.nlmessage(DSI_PIT_MINUTE));
	DFciGuiUtil.ciSetStaticText(secondText, DFcgNLS.nlmessage(DSI_PIT_SECOND));

	DFciGuiUtil.ciSetButtonText (okButton, DFcgNLS.nlmessage(DSI_PIT_OK));
        DFciGuiUtil.ciSetButtonText (cancelButton, DFcgNLS.nlmessage(DSI_PIT_CANCEL));
        DFciGuiUtil.ciSetButtonText (helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));

        // The month names are added here, not in getpitPanel, so monthCombo stays empty until this
        // runs, and ciSetData depends on that. Another call would insert a second set of twelve
        // names.
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_JANUARY), 0);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_FEBRUARY), 1);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_MARCH), 2);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_APRIL), 3);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_MAY), 4);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_JUNE), 5);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_JULY), 6);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_AUGUST), 7);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_SEPTEMBER), 8);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_OCTOBER), 9);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_NOVEMBER), 10);
        monthCombo.insertItemAt(DFcgNLS.nlmessage(DSC_MONTH_DECEMBER), 11);
    }

    /*
     * Insert the point in time data into this window.
     */

    private void ciSetData()
    {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                System.out.println(DFcgNLS.dateTimeFormatter.format(pitRestData.pitDate));

        Calendar c = new GregorianCalendar();
        // With no stored date, the fields show the current date and time.
        if (pitRestData != null && pitRestData.pitDate != null)
	    c.setTime(pitRestData.pitDate);
        // Each combo index is the calendar field minus the value of the list's first item: month
        // is zero-based, day starts at 1, year at 1970, and hour, minute and second at 0. For
        // example, 15 March 2005 14:07:09 selects indices 2, 14, 35, 14, 7 and 9.
        monthCombo.setSelectedIndex(c.get(java.util.GregorianCalendar.MONTH));
        dayCombo.setSelectedIndex(c.get(java.util.GregorianCalendar.DAY_OF_MONTH) - 1);
        // The year list holds 1970 to 2089 (indices 0 to 119). For a stored year outside that
        // range, setSelectedIndex throws IllegalArgumentException.
        yearCombo.setSelectedIndex(c.get(java.util.GregorianCalendar.YEAR) - 1970);
        hourCombo.setSelectedIndex(c.get(java.util.GregorianCalendar.HOUR_OF_DAY) - 0);
        minuteCombo.setSelectedIndex(c.get(java.util.GregorianCalendar.MINUTE) - 0);
        secondCombo.setSelectedIndex(c.get(java.util.GregorianCalendar.SECOND) - 0);

        // Shows eight rows at a time of the 120 year entries.
        yearCombo.setMaximumRowCount(8);
	if (pitRestData != null)
            DFciGuiUtil.ciSetCheckboxValue (EnableCheckBox, pitRestData.pitActive);
    }

    // getter for button panel

    private JPanel getbuttonPanel() {

	// add OK, Cancel and Help buttons
	okButton = new JButton();
	cancelButton = new JButton();
	helpButton = new JButton();
	okButton.setFont(DDialog.defaultDialogFont);
	cancelButton.setFont(DDialog.defaultDialogFont);
	helpButton.setFont(DDialog.defaultDialogFont);

        // set up a flow panel for these buttons
	buttonPanel = new JPanel();
	buttonPanel.setLayout(new FlowLayout());
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	buttonPanel.add(helpButton);

	// Add this as a listener of the buttons
	okButton.addActionListener(this);
	cancelButton.addActionListener(this);
	helpButton.addActionListener(this);


	// set OK as default button
        getRootPane().setDefaultButton(okButton);

	return buttonPanel;

    }


    private JLabel getImage() {
	if (cornerImage == null) {
	   smallImg =  DDsmImageLoader.getImage("point32.gif");
	   // If the image cannot be loaded, a "?" label takes its place so the corner cell is not left
	   // empty.
	   if (smallImg != null) {
	       cornerImage = new javax.swing.JLabel(
		new javax.swing.ImageIcon(smallImg));
	   }
	   else {
	     // handle no border image here
	     cornerImage = new javax.swing.JLabel("?");
	   }
	   // see if we can update the screen with our new selection
	   repaint();
	}
	return cornerImage;
    }


    // Build the left panel on the screen

    private JPanel getimagePanel() {
	// Built once; later calls return the same panel.
	if (imagePanel == null)
	{
	    imagePanel = new JPanel();
	    imagePanel.setLayout(new BorderLayout());
	    imagePanel.add("North", getImage());

	}
	return imagePanel;
	    }


    // Build the right panel on the frame

    private JPanel getpitPanel() {

        // create top level form
	GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        // use this grid to handle panel
        pitPanel = new JPanel();
	pitPanel.setName("pitPanel");
	pitPanel.setLayout(layout);

	// static text fileds

	//Show the title (not a label)
	dialogTitleText = new javax.swing.JLabel() ;

	//Show the instruction text
	instructTextArea = new DTextArea("");
        instructTextArea.setLineWrap(true);
        instructTextArea.setWrapStyleWord(true);
        instructTextArea.setEditable(false);
  	// Giving the read-only text area the label's background makes it look like static text rather
  	// than an input field.
  	instructTextArea.setBackground(dialogTitleText.getBackground());

	// the enable checkbox
	EnableCheckBox = new JCheckBox();

	//Static days month and years
	dayText = new JLabel();
	monthText = new JLabel();
	yearText = new JLabel();
	hourText  = new JLabel();
	minuteText  = new JLabel();
	secondText  = new JLabel();
	//Combo boxes for day, month, year, hour minute and second
	monthCombo = new javax.swing.JComboBox();
	dayCombo = new javax.swing.JComboBox();
	yearCombo = new javax.swing.JComboBox();
	hourCombo  = new javax.swing.JComboBox();
	minuteCombo  = new javax.swing.JComboBox();
	secondCombo  = new javax.swing.JComboBox();

	//load day, year, hour, minute, second combo boxes

        int index = 0;
        // index runs 0 to 30, giving days 1 to 31 for every month. Whether the day fits the month
        // is checked only in ciGetData.
        for (int i = 1; index <= 30; i++, index++) {
            dayCombo.insertItemAt(Integer.toString(i), index);
        }
        index = 0;
        // 120 entries, 1970 to 2089. ciSetData relies on the first one being 1970.
        for (int i = 1970; index <= 119; i++, index++) {
            yearCombo.insertItemAt(Integer.toString(i), index);
        }
        index = 0;
        for (int i = 0; index <= 23; i++, index++) {
            hourCombo.insertItemAt(Integer.toString(i), index);
        }
        index = 0;
        // Minutes and seconds share one loop because both run 0 to 59.
        for (int i = 0; index <= 59; i++, index++) {
            minuteCombo.insertItemAt(Integer.toString(i), index);
            secondCombo.insertItemAt(Integer.toString(i), index);
	}

	// Editable combos let the user type values, which is why ciGetData validates before parsing.
	dayCombo.setEditable(true);
        Dimension d = new Dimension(50,23);
	dayCombo.setPreferredSize(d);
	hourCombo.setEditable(true);
        d = new Dimension(50,23);
	hourCombo.setPreferredSize(d);
	minuteCombo.setEditable(true);
        d = new Dimension(50,23);
	minuteCombo.setPreferredSize(d);
	secondCombo.setEditable(true);
        d = new Dimension(50,23);
	secondCombo.setPreferredSize(d);
	yearCombo.setEditable(true);
	// The year box is wider than the two-digit fields so that four digits fit.
	d = new Dimension(65, 23);
	yearCombo.setPreferredSize(d);


	//Add title and intstruction to the top of the panel. Attempt to center
	dialogTitleText.setFont(DDialog.defaultHeaderFont);

        // gbc is reused for every component. Each block sets the constraints it relies on, and any
        // field a block leaves alone keeps the previous block's value.
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.insets = new Insets(3, 5, 0, 5);
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        layout.setConstraints(dialogTitleText, gbc);
        pitPanel.add(dialogTitleText);

	instructTextArea.setFont(DDialog.defaultDialogFont);
        instructTextArea.setBounds(30, 50, 420, 50);
        DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 0.0, 0.0,
                            GridBagConstraints.WEST, new Insets(5, 5, 0, 5));
        layout.setConstraints(instructTextArea, gbc);
        pitPanel.add(instructTextArea);


	EnableCheckBox.setFont(DDialog.defaultDialogFont);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.insets = new Insets(10, 5, 5, 5);
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        layout.setConstraints( EnableCheckBox, gbc);
        pitPanel.add( EnableCheckBox);

    	dayPanel  = new JPanel();
	monthPanel  = new JPanel();
	yearPanel = new JPanel();
      	hourPanel  = new JPanel();
	minutePanel  = new JPanel();
	secondPanel  = new JPanel();

	dayText.setFont(DDialog.defaultDialogFont);
	dayCombo.setFont(DDialog.defaultDialogFont);

	dayPanel.setLayout(new BorderLayout());
	dayPanel.add(dayText, BorderLayout.NORTH);
	dayPanel.add(dayCombo, BorderLayout.SOUTH);
	dayText.setHorizontalAlignment(JLabel.CENTER);
	gbc.anchor = GridBagConstraints.WEST;
        // On screen the order is month (1), day (2), year (3), then hour, minute and second (4 to
        // 6), which differs from the order the panels are built in. All of them share row 3.
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 10, 5);
	layout.setConstraints(dayPanel, gbc);
	pitPanel.add(dayPanel);


	monthText.setFont(DDialog.defaultDialogFont);
	monthCombo.setFont(DDialog.defaultDialogFont);
 	monthPanel.setLayout(new BorderLayout());
	monthPanel.add(monthText, BorderLayout.NORTH);
	monthPanel.add(monthCombo, BorderLayout.SOUTH);
	monthText.setHorizontalAlignment(JLabel.CENTER);
	gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 10, 5);
 	layout.setConstraints(monthPanel, gbc);
	pitPanel.add(monthPanel);

	yearText.setFont(DDialog.defaultDialogFont);
	yearCombo.setFont(DDialog.defaultDialogFont);
	yearPanel.setLayout(new BorderLayout());
	yearPanel.add(yearText, BorderLayout.NORTH);
	yearPanel.add(yearCombo, BorderLayout.SOUTH);
	yearText.setHorizontalAlignment(JLabel.CENTER);
	gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 10, 20);
	layout.setConstraints(yearPanel, gbc);
	pitPanel.add(yearPanel);


	hourText.setFont(DDialog.defaultDialogFont);
	hourCombo.setFont(DDialog.defaultDialogFont);
	hourPanel.setLayout(new BorderLayout());
	hourPanel.add(hourText, BorderLayout.NORTH);
	hourPanel.add(hourCombo, BorderLayout.SOUTH);
	hourText.setHorizontalAlignment(JLabel.CENTER);
	gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 4;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 10, 5);
	layout.setConstraints(hourPanel, gbc);
	pitPanel.add(hourPanel);


	minuteText.setFont(DDialog.defaultDialogFont);
	minuteCombo.setFont(DDialog.defaultDialogFont);
	minutePanel.setLayout(new BorderLayout());
	minutePanel.add(minuteText, BorderLayout.NORTH);
	minutePanel.add(minuteCombo, BorderLayout.SOUTH);
	minuteText.setHorizontalAlignment(JLabel.CENTER);
	gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 10, 5);
	layout.setConstraints(minutePanel, gbc);
	pitPanel.add(minutePanel);

	secondText.setFont(DDialog.defaultDialogFont);
	secondCombo.setFont(DDialog.defaultDialogFont);
	secondPanel.setLayout(new BorderLayout());
        secondPanel.add(secondText, BorderLayout.NORTH);
	secondPanel.add(secondCombo, BorderLayout.SOUTH);
	secondText.setHorizontalAlignment(JLabel.CENTER);
	gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 6;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 10, 30);
	layout.setConstraints(secondPanel, gbc);
	pitPanel.add(secondPanel);



	// Add listeners for each field

	 EnableCheckBox.addItemListener(this);
	// add keyboard listeners:
	 EnableCheckBox.addKeyListener(this);

	//Day, Month, Year combo
	dayCombo.addKeyListener(this);
	monthCombo.addKeyListener(this);
	yearCombo.addKeyListener(this);
	hourCombo.addKeyListener(this);
	minuteCombo.addKeyListener(this);
	secondCombo.addKeyListener(this);




	return pitPanel;
    }

    /*
     * Enable or disable the PIT date/time controls.
     */

    private void HandleEnablePIT(boolean flagSet)
    {


	// Enable or disable the PIT type fields
	DFciGuiUtil.ciDisEnableStaticText(dayText, flagSet);
	// Only the labels and combos are toggled. The checkbox stays enabled so the user can switch
	// them back on.
	DFciGuiUtil.ciDisEnableStaticText(monthText, flagSet);
	DFciGuiUtil.ciDisEnableStaticText(yearText, flagSet);
	DFciGuiUtil.ciDisEnableStaticText( hourText, flagSet);
	DFciGuiUtil.ciDisEnableStaticText(minuteText, flagSet);
	DFciGuiUtil.ciDisEnableStaticText(secondText, flagSet);
	DFciGuiUtil.ciDisEnablePopupMenu(monthCombo, flagSet);
	DFciGuiUtil.ciDisEnablePopupMenu(dayCombo, flagSet);
	DFciGuiUtil.ciDisEnablePopupMenu(yearCombo, flagSet);
	DFciGuiUtil.ciDisEnablePopupMenu(hourCombo, flagSet);
	DFciGuiUtil.ciDisEnablePopupMenu(minuteCombo, flagSet);
	DFciGuiUtil.ciDisEnablePopupMenu(secondCombo, flagSet);


    }

    /**
     * Initialize the dialog window
     */

    public  void initDialog()
    {
	// Set the component name of the dialog

        setName("DPitRestore");
	// Get contents of the window
	contentPane.setLayout(new BorderLayout());
	// set window flag -- modal
	setModal(true);
	// The panels must be built before ciMakeWindowNLS below, because it writes text into their
	// components.
	JPanel westPanel = getimagePanel();
	contentPane.add("West", westPanel );
	//application panel is center section
	contentPane.add("Center", getpitPanel());
	//button panel is bottom section
	contentPane.add("South", getbuttonPanel());


	// this class listens to the frame events
	addWindowListener(this);

	// window cannot be resized
	setResizable(false);

	// use properties to make this window NLS
        ciMakeWindowNLS();

    }


    // handle item selections from the user (for the Check Box)
    public void itemStateChanged(ItemEvent itemEvent) {

        // Get the source of this event (the check box)
        Object source = itemEvent.getSource();

        // This method handles item happenings
        // most of our events are handled through the action listener, but AWTs item listener can
        // spot when the Enable Pit button is pressed

	// check for selection of point in time
        if (source == EnableCheckBox)
	{
	    // if checked, enable point in time type fields else disable them
            HandleEnablePIT(DFciGuiUtil.ciGetCheckboxValue(EnableCheckBox));

        }
    }

}
