/*
 * Shows a modal AWT dialog for picking a point-in-time date and time, and for switching that
 * setting on or off, for a restore. Every constructor calls initDialog, which builds the corner
 * image, the date/time panel and the button row, then fills in the NLS text. ciDoPitRestore loads
 * the caller's pitRestData_t into the controls through ciSetData, then shows the dialog, which
 * blocks. It returns 0 after OK and 101 otherwise. On OK, actionPerformed runs ciGetData, which
 * validates each field and writes pitActive and pitDate back into the caller's object before the
 * dialog is disposed; a validation failure keeps the dialog open.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.extend.awt.SpinButton;
import COM.ibm.storage.adsm.cadmin.comgui.pitRestData_t;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLabel;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * EXTERNAL NON-SSF FUNCTIONS -
 * :<p>
 * 1) public short ciDoPitRestore(pitRestData_t, Object);
 * <p>
 * 
 * Implements business dialog for the PIT restore Information
 */
public class DPitRestore extends DDsmDialog  implements ItemListener,
	ActionListener,GlobalConst, RCConst,dstypes
{
	// Controls that make up the DPitRestore dialog
	private Panel 		imagePanel 	= null;
	private Panel 		buttonPanel 	= null;
	private Panel 		pitPanel	= null;
	private Panel 		centerPanel	= null;
	/**
	 * The day, month, year, hour and minute panels each stack a caption label above its control,
	 * using BorderLayout NORTH and SOUTH.
	 */
	private Panel 		dayPanel	= null;
	private Panel 		monthPanel	= null;
	private Panel 		yearPanel	= null;
	private Panel 		hourPanel	= null;
	private Panel 		minutePanel	= null;

	/**
	 * Loaded only once, by getImage, the first time the corner label is needed.
	 */
	private Image         smallImg;
	private DDsmImageLabel  cornerImage 	= null;

	private Label 	dialogTitleText	=null;
	private MultiLineLabel instructText=null;
	private Checkbox	EnableCheckBox = null;
	private Label 	dayText = null;
	private Label 	monthText = null;
	private Label 	yearText = null;
	private Label	hourText = null;
	private Label	minuteText = null;

	/**
	 * Spin ranges are set in getpitPanel and must match the bounds ciGetData validates against;
	 * the four spin buttons run timers that actionPerformed stops on OK or Cancel.
	 */
	private SpinButton dayEditCntl = null;
	/**
	 * Item index 0 to 11 matches Calendar.MONTH directly, since January is 0 in both.
	 */
	private Choice monthCombo = null;
	private SpinButton yearEditCntl = null;
	private SpinButton hourEditCntl = null;
	private SpinButton minuteEditCntl = null;

	private Button okButton = null;
	private Button cancelButton = null;
	private Button helpButton = null;

	/**
	 * This is only ever set to OK_ID or CANCEL_ID, and its default of 0 equals CANCEL_ID, so any
	 * way of closing other than a valid OK makes ciDoPitRestore return 101.
	 */
	public int buttonID;

	private static final int OK_ID = 1;
	private static final int CANCEL_ID = 0;

	Object superVisor;
	private short rc;
	public short retCode = 0;

	// reference to data
	public pitRestData_t pitRestData;

	/**
	* DPitRestore constructor
	 * @param aDDsmFrame COM.ibm.storage.adsm.shared.clientgui.DDsmFrame
	 */
	public DPitRestore(DDsmFrame aDDsmFrame)
	{
		// Empty title and modal; initDialog forces modality again anyway.
		super(aDDsmFrame, "", true);
		initDialog();
		return;
	} // end DPitRestore


	public DPitRestore(DDsmFrame aDDsmFrame, String title)
	{
		// No modal flag is passed here, but initDialog calls setModal(true), so this dialog is
		// modal too.
		super(aDDsmFrame,title);
		initDialog();
		return;
	} // end DPitRestore

	/**
	* DPitRestore constructor
	 * @param aDDsmFrame COM.ibm.storage.adsm.shared.clientgui.DDsmFrame
	 * @param title java.lang.String
	 * @param modal boolean
	 */
	public DPitRestore(DDsmFrame aDDsmFrame, String title, boolean modal)
	{
		super(aDDsmFrame,title, modal );
		initDialog();
		return;
	} // end DPitRestore

	/**
	* DPitRestore constructor
	 * @param aDDsmFrame COM.ibm.storage.adsm.shared.clientgui.DDsmFrame
	 * @param modal boolean
	 */
	public DPitRestore(DDsmFrame aDDsmFrame, boolean modal)
	{
		super(aDDsmFrame,modal);
		initDialog();
		return;
	} // end DPitRestore

	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		if (o instanceof Button)
		{
			Button b = (Button) e.getSource();
			if (b == helpButton)
			{
				// Help returns early, so the dialog stays open and no timers are stopped.
				DFcgHelp.displayHelp("HIDC_PITRES_HELPPB");
				return;

			}
			else if (b == okButton)
			{
				// A nonzero result means a field failed validation; returning here skips dispose,
				// so the user can correct the value and press OK again.
				short rc = ciGetData();
				if (rc != 0) // an error has occurred
				{
					return;
				}
				buttonID = OK_ID;

			}
			else if (b == cancelButton)
			{
				buttonID = CANCEL_ID;
			}
			// dialog will be asked to dispose on the ok or cancel button only.  Other
			// buttons will be trapped.
			dispose();
			// stop spin timer threads

			dayEditCntl.stopTimer();
			// There is no month timer because the month control is a plain Choice.
			yearEditCntl.stopTimer();
			hourEditCntl.stopTimer();
			minuteEditCntl.stopTimer();

			// free spin timer threads
			dayEditCntl = null;
			yearEditCntl = null;
			hourEditCntl = null;
			minuteEditCntl = null;
		} // if instanceof Button

	} // end actionPerformed handler

	/**
	 * Requires pitRestData.pitDate to be non-null, because ciSetData dereferences it. The data
	 * reference must be stored before ciSetData runs, since that method reads through the field.
	 */
	public short ciDoPitRestore(pitRestData_t thepitRestData, Object supVisor)
	{
		// get reference of data
		pitRestData = thepitRestData;

		// fill out dialog from data
		ciSetData();

		// show the dialog
		this.pack();
		// Because initDialog made the dialog modal, show blocks until actionPerformed calls
		// dispose, so buttonID is final when the next line reads it.
		this.show();

		// the data has been processed.
		if (buttonID == OK_ID)
		{
			this.retCode = 0;
		}
		else if(buttonID == CANCEL_ID)
		{
			// Cancel reports 101, and so does any close that leaves buttonID at its default.
			this.retCode = 101;
		}

		return this.retCode;

	} // end ciDoPitRestore

	/**
	 * Starts from the current time and overwrites day, month, year, hour and minute. Seconds and
	 * milliseconds stay as they were at the moment of the call. The calendar is lenient by
	 * default, so day 31 with the February index and year 2024 resolves to March 2, 2024 rather
	 * than failing.
	 */
	private short ciGetData()
	{
		Calendar cal = new GregorianCalendar();
		try
		{
			// Any field returning -1 aborts before pitRestData is touched, so the caller's data
			// changes only when all four checks pass.
			if(DGuiUtil.getAndValidateTFValue(dayEditCntl, 1, 31)== -1)
				return -1;
			cal.set(Calendar.DAY_OF_MONTH,dayEditCntl.intValue());
			cal.set(Calendar.MONTH,(int) monthCombo.getSelectedIndex());

			// The 1970 to 2089 bounds repeat the yearEditCntl range set in getpitPanel; keep the
			// two in step.
			if(DGuiUtil.getAndValidateTFValue(yearEditCntl, 1970, 2089)== -1)
				return -1;
			cal.set(Calendar.YEAR,yearEditCntl.intValue());

			if(DGuiUtil.getAndValidateTFValue(hourEditCntl, 0, 23)== -1)
				return -1;
			cal.set(Calendar.HOUR_OF_DAY,hourEditCntl.intValue());

			if(DGuiUtil.getAndValidateTFValue(minuteEditCntl, 0, 59)== -1)
				return -1;
			cal.set(Calendar.MINUTE,minuteEditCntl.intValue());
		} // end try
		catch(Exception e)
		{
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
			    DFcgTrace.trPrintf("Caught exception" +e.getMessage());
			}
			// A parsing or other exception is also reported as -1, which keeps the dialog open in
			// actionPerformed.
			return -1;
		} // end catch

		// The checkbox state is saved even when it is unchecked, and the date fields are still
		// validated in that case.
		pitRestData.pitActive = DFciGuiUtil.ciGetCheckboxValue(EnableCheckBox);

		// update PIT Date & Time in the object
		pitRestData.pitDate.setTime(cal.getTime().getTime());

		// Debug trace of the stored point in time, printed to standard output rather than through
		// DFcgTrace.
		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			System.out.println(DFcgNLS.dateTimeFormatter.format(pitRestData.pitDate));
		}

		return 0; // return success
	} // end ciGetData

	/**
	* Set all visible text to NLS text.
	*/
	public void ciMakeWindowNLS()
	{
		// PIT Restore Dialog Title Line
		DFciGuiUtil.ciSetDialogTitle(this,DGuiUtil.ciGetNLSMessage("DSI_PIT_WINDOW_TITLE"));
		// Each control receives its text from an NLS message key; initDialog calls this after the
		// controls exist.
		DFciGuiUtil.ciSetStaticText(dialogTitleText,DGuiUtil.ciGetNLSMessage("DSI_PIT_TITLE"));
		instructText.setLabel(DGuiUtil.ciGetNLSMessage("DSI_PIT_NOTE"));
		DFciGuiUtil.ciSetCheckboxText(EnableCheckBox, DGuiUtil.ciGetNLSMessage("DSI_PIT_USE_IT"));
		DFciGuiUtil.ciSetStaticText(dayText,DGuiUtil.ciGetNLSMessage("DSI_PIT_DAY"));
		DFciGuiUtil.ciSetStaticText(monthText,DGuiUtil.ciGetNLSMessage("DSI_PIT_MONTH"));
		DFciGuiUtil.ciSetStaticText(yearText,DGuiUtil.ciGetNLSMessage("DSI_PIT_YEAR"));
		DFciGuiUtil.ciSetStaticText(hourText,DGuiUtil.ciGetNLSMessage("DSI_PIT_HOUR"));
		DFciGuiUtil.ciSetStaticText(minuteText,DGuiUtil.ciGetNLSMessage("DSI_PIT_MINUTE"));

		// Buttons
		DFciGuiUtil.ciSetButtonText(okButton,DGuiUtil.ciGetNLSMessage("DSI_PIT_OK"));
		DFciGuiUtil.ciSetButtonText(cancelButton,DGuiUtil.ciGetNLSMessage("DSI_PIT_CANCEL"));
		DFciGuiUtil.ciSetButtonText(helpButton,DGuiUtil.ciGetNLSMessage("DSI_HELP_BUTTON"));

	} // end ciMakeWindowNLS

	/**
	 * Splits pitDate into calendar fields in the default time zone. Seconds are not shown, so a
	 * later OK replaces them with the current clock's seconds.
	 */
	private void ciSetData()
	{

		if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
		{
			System.out.println(DFcgNLS.dateTimeFormatter.format(pitRestData.pitDate));
		}
		Calendar cal = new GregorianCalendar();
		cal.setTime(pitRestData.pitDate);

		dayEditCntl.setValue(cal.get(Calendar.DAY_OF_MONTH));
		monthCombo.select(cal.get(Calendar.MONTH));
		yearEditCntl.setValue(cal.get(Calendar.YEAR));
		hourEditCntl.setValue(cal.get(Calendar.HOUR_OF_DAY));
		minuteEditCntl.setValue(cal.get(Calendar.MINUTE));
		DFciGuiUtil.ciSetCheckboxValue(EnableCheckBox, pitRestData.pitActive);

		// Brings the caption labels in line with the loaded checkbox state, because
		// itemStateChanged fires only on user changes.
		HandleEnablePIT(pitRestData.pitActive);

	} // end ciSetData

	/**
	 * OK, Cancel and Help all report to actionPerformed; OK is registered as the dialog's default
	 * button.
	 */
	private Panel getbuttonPanel()
	{
		okButton = new Button();
		cancelButton = new Button();
		helpButton = new Button();

		buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);

		setDefaultButton(okButton);

		return buttonPanel;
	} // end getbuttonPanel

	/**
	 * Lazily creates the corner image label, so repeated calls return the same instance.
	 */
	private DDsmImageLabel getImage()
	{
		if (cornerImage == null)
		{
			smallImg = DDsmImageLoader.getImage("point32.gif");
			cornerImage  = new DDsmImageLabel(smallImg);
			this.repaint();

		}
		return cornerImage;
	} // end getImage

	private Panel getimagePanel()
	{
		if (imagePanel == null)
		{
			imagePanel = new Panel();
			imagePanel.setLayout(new BorderLayout());
			imagePanel.add("North", getImage());
		} // end if
		return imagePanel;
	} // end getimagePanel

	/**
	 * Builds a GridBag with the title, instruction and checkbox rows spanning the width, then grid
	 * row 3 holding five caption-over-control panels in columns 1 to 5. The single
	 * GridBagConstraints object is reused, which works because setConstraints stores a copy for
	 * each component.
	 */
	private Panel getpitPanel()
	{
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		pitPanel = new Panel();
		pitPanel.setName("pitPanel");
		pitPanel.setLayout(gbl);


		dialogTitleText = new Label();
		instructText = new MultiLineLabel("");
		EnableCheckBox = new Checkbox();
		dayText = new Label();
		monthText = new Label();
		yearText = new Label();
		hourText = new Label();
		minuteText = new Label();

		dayEditCntl = new SpinButton();
		dayEditCntl.setRange(1,31);

		monthCombo = new Choice();
		// Month names come from the default locale. Only the first 12 are inserted, so item i
		// corresponds to Calendar month i.
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] monthArray = dfs.getMonths();
		for (int i =0 ; i < 12 ; i++)
		{
			monthCombo.insert(monthArray[i],i);
		}

		yearEditCntl = new SpinButton();
		hourEditCntl = new SpinButton();
		minuteEditCntl = new SpinButton();

		yearEditCntl.setRange(1970,2089);
		hourEditCntl.setRange(0,23);
		minuteEditCntl.setRange(0,59);

		// set up label fonts
		dialogTitleText.setFont(	DFciDialog.getDefaultHeaderFont());


		// REMAINDER width makes the title occupy the whole first row.
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
    	gbc.insets = new Insets(3, 2, 0, 2);
    	gbc.weightx = 0.0f;
    	gbc.weighty = 0.0f;
    	gbl.setConstraints(dialogTitleText, gbc);
		pitPanel.add(dialogTitleText);
		dialogTitleText.setFont(DFciDialog.getDefaultHeaderFont());
		dialogTitleText.setAlignment(Label.CENTER);


		// instruction text
		instructText.setBounds(30,50,400,50);

		// The instruction text goes on its own row below the title.
		gbc.fill = GridBagConstraints.HORIZONTAL;
    	DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 0.0F, 0.0F,
                                             GridBagConstraints.WEST, new Insets(0, 2, 0, 2));

		gbl.setConstraints(instructText,gbc);
		pitPanel.add(instructText);

		// endof instructText

		// EnableCheckBox
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER keeps the checkbox on its own row; the bottom inset of 10 separates it from
		// the date and time fields.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
    	gbc.insets = new Insets(0, 0, 10, 0);
    	gbc.weightx = 0.0f;
    	gbc.weighty = 0.0f;
    	gbl.setConstraints(EnableCheckBox, gbc);
		pitPanel.add(EnableCheckBox);

		// creating date and time panels
		dayPanel = new Panel();
		monthPanel = new Panel();
		yearPanel = new Panel();
		hourPanel = new Panel();
		minutePanel = new Panel();

		dayPanel.setLayout(new BorderLayout());
		dayPanel.add(dayText, BorderLayout.NORTH);
		dayPanel.add(dayEditCntl,BorderLayout.SOUTH);
		dayText.setAlignment(Label.CENTER);
		gbc.anchor = GridBagConstraints.WEST;
		// Columns 1 to 5 are day, month, year, hour and minute from left to right.
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
 		gbc.insets = new Insets(0, 0, 0, 5);
		gbl.setConstraints(dayPanel, gbc);
		pitPanel.add(dayPanel);

		monthPanel.setLayout(new BorderLayout());
		monthPanel.add(monthText, BorderLayout.NORTH);
		monthPanel.add(monthCombo, BorderLayout.SOUTH);
		monthText.setAlignment(Label.CENTER);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
 		gbc.insets = new Insets(0, 0, 0, 5);
		gbl.setConstraints(monthPanel, gbc);
		pitPanel.add(monthPanel);

		yearPanel.setLayout(new BorderLayout());
		yearPanel.add(yearText, BorderLayout.NORTH);
		yearPanel.add(yearEditCntl, BorderLayout.SOUTH);
		yearText.setAlignment(Label.CENTER);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
 		// The wider right inset of 20 sets the date group apart from the hour and minute group.
 		gbc.insets = new Insets(0, 0, 0, 20);
		gbl.setConstraints(yearPanel, gbc);
		pitPanel.add(yearPanel);

		hourPanel.setLayout(new BorderLayout());
		hourPanel.add(hourText, BorderLayout.NORTH);
		hourPanel.add(hourEditCntl, BorderLayout.SOUTH);
		hourText.setAlignment(Label.CENTER);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 4;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
 		gbc.insets = new Insets(0, 0, 0, 5);
		gbl.setConstraints(hourPanel, gbc);
		pitPanel.add(hourPanel);

		minutePanel.setLayout(new BorderLayout());
		minutePanel.add(minuteText, BorderLayout.NORTH);
		minutePanel.add(minuteEditCntl, BorderLayout.SOUTH);
		minuteText.setAlignment(Label.CENTER);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 5;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
 		gbc.insets = new Insets(0, 0, 0, 0);
		gbl.setConstraints(minutePanel, gbc);
		pitPanel.add(minutePanel);

		// add listeners
		EnableCheckBox.addItemListener(this);
        // Only the checkbox has an item listener; the date and time controls report key events
        // only.
        EnableCheckBox.addKeyListener(this);
		dayEditCntl.addKeyListener(this);
		monthCombo.addKeyListener(this);
		yearEditCntl.addKeyListener(this);
		hourEditCntl.addKeyListener(this);
		minuteEditCntl.addKeyListener(this);

		return pitPanel;

	} // end getpitPanel

	/**
	 * Greys or enables only the five caption labels; the spin buttons and month choice stay
	 * usable, and their values are still validated on OK.
	 */
	private void HandleEnablePIT(boolean enableIt)
	{
		DFciGuiUtil.ciDisEnableStaticText(dayText,enableIt);
		DFciGuiUtil.ciDisEnableStaticText(monthText,enableIt);
		DFciGuiUtil.ciDisEnableStaticText(yearText,enableIt);
		DFciGuiUtil.ciDisEnableStaticText(hourText,enableIt);
		DFciGuiUtil.ciDisEnableStaticText(minuteText,enableIt);
	}

	/**
	 * The panels must be built before ciMakeWindowNLS, which sets text on their controls. Modality
	 * is forced here whatever the constructor requested.
	 */
	public void initDialog()
	{
		setName("DPitRestore");
		this.setLayout(new BorderLayout());
		this.setModal(true);
		add("West" ,getimagePanel());
		add("Center", getpitPanel());
		add("South", getbuttonPanel());
		addWindowListener(this);
		setResizable(false);

		ciMakeWindowNLS();

		return ;
	} // end initDialog

	/**
	 * The cast holds because EnableCheckBox is the only component registered as an item listener;
	 * it re-reads the checkbox so the labels follow each toggle.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if ((Checkbox) e.getSource() == EnableCheckBox)
		{
			HandleEnablePIT(DFciGuiUtil.ciGetCheckboxValue(EnableCheckBox));


		} // end if Checkbox

	} // end itemstatechanged



} // end class dialog
