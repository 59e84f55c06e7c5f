/*
 * Shows a modal dialog with policy information taken from a DcgMgmtClassController: the domain,
 * active policy set, activation date, default management class, a combo of management classes, and
 * a read-only two-column table of name/value pairs for the chosen class. A caller builds the
 * dialog with ciCreatePolicyInfo, which gives it a throwaway JFrame as owner. The caller then
 * calls ciInitializeWindowItems with the controller, which fetches the data, fills the widgets,
 * shows the dialog and blocks until it closes. Picking a combo entry calls ciFillCopyGroupTable,
 * which asks the controller for that class's details and rebuilds the table. The title, button and
 * main panels share one GridBagLayout field.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgMgmtClassController;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class DPolicyInfo extends DDialog implements ActionListener,GlobalConst,
												DFcgNLSMsgs{

    /**
     * Set by ciCreatePolicyInfo from its argument; nothing else in this class reads it.
     */
    private    Object              myOwner;
    /**
     * Set in ciInitializeWindowItems. ciFillCopyGroupTable reads it, so no table fill can happen
     * before that call.
     */
    private    DcgMgmtClassController  theController;
    /**
     * The invisible frame that owns the dialog when it comes from ciCreatePolicyInfo. It is
     * disposed once the modal dialog returns, and stays null when the constructor is called
     * directly.
     */
    private    JFrame              hiddenOwnerFrame;

    // border panel - deck
    private JLabel		titleLabel;
    private JLabel		domainLabel;
    private JLabel		domainField;
    private JLabel		activePSLabel;
    private JLabel		activePSField;
    private JLabel		activationDateLabel;
    private JLabel		activationDateField;
    private JLabel		defMgmtClassLabel;
    private JLabel		defMgmtClassField;
    private JLabel		mgmtClassLabel;
    private JComboBox   	mgmtClassCombo;
    private JTable		copyGroupTable;
	private DefaultTableModel tableModel;
    private JScrollPane 	scrollPane;
    private JButton 		helpButton;
    private TitledBorder	border;

    // panels - deck
    private JPanel    titlePanel;
    private JPanel    buttonPanel;
    private JPanel    mainPanel;
    /**
     * One GridBagLayout serves several containers. GridBagLayout keeps constraints per component,
     * and setConstraints stores a copy, so reusing the single constraints object between calls is
     * harmless.
     */
    private GridBagLayout        gridbagLayout = new GridBagLayout();
    private GridBagConstraints   constraints = new GridBagConstraints();

    /**
     * Uses a blank title because ciMakeWindowNLS sets the real localized title at the end.
     */
    public DPolicyInfo(JFrame owner){
  		super(owner, "",  true);
  		Container contentPane = getContentPane();
  		contentPane.setLayout(new BorderLayout());
  		setModal(true);

  		// The get*Panel builders create the label, combo and button fields, so they must run
  		// before ciMakeWindowNLS sets text on them.
  		contentPane.add( "North", getTitlePanel() );
  		contentPane.add( "Center",getMainPanel() );
  		contentPane.add( "South", getbuttonPanel() );
  		addWindowListener(this);
	  	setResizable(false);  // prevent resizing
		ciMakeWindowNLS();
    }

    /**
     * The dialog needs a JFrame owner, so a new unshown frame is created here and stored for
     * disposal in ciInitializeWindowItems.
     */
    public static DPolicyInfo ciCreatePolicyInfo(Object myOwner){

    	JFrame ownerFrame = new JFrame();
    	DPolicyInfo dpl = new DPolicyInfo(ownerFrame);
    	dpl.hiddenOwnerFrame = ownerFrame;

		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			DFcgTrace.trPrintf("In DPolicyInfo:ciCreatePolicyInfo()");

     	dpl.myOwner = myOwner;
		return dpl;

    }

    /**
     * Returns the status from cgGetPolicyInfo unchanged. The widgets are filled and the dialog
     * shown whatever that status is, so callers must check it themselves.
     */
    public short ciInitializeWindowItems(DcgMgmtClassController theController) {


	 	// Stored before the combo is filled, because the combo's action listener calls
	 	// ciFillCopyGroupTable, which reads this field.
	 	this.theController = theController;

		short         status;
		status=theController.cgGetPolicyInfo();


		// border panel
		DFciGuiUtil.ciSetBorderTitle (border, theController.groupTitle);
		DFciGuiUtil.ciSetStaticText(domainField, theController.domainName);
		DFciGuiUtil.ciSetStaticText(activePSField, theController.activePolicy);
		DFciGuiUtil.ciSetStaticText(activationDateField, theController.activationDate);
		DFciGuiUtil.ciSetStaticText(defMgmtClassField, theController.defaultMgmtClass);

		DGuiUtil.ciFillComboFromLinkedList(mgmtClassCombo,
                                               theController.mgmtClassList,
                                               theController.defaultMgmtIndex);
	    // The table is filled directly for the default class, so its contents match the combo's
	    // starting selection even if no action event fires.
	    ciFillCopyGroupTable(theController.defaultMgmtIndex);

		// put cursor in management class combo box
		mgmtClassCombo.requestFocus();

		// The dialog is modal, so show() returns only after the user closes it. The frame disposal
		// and the return below run only after that.
		pack();
		show();

		if (hiddenOwnerFrame != null)
			hiddenOwnerFrame.dispose();

		return(status);
	}

    /**
     * The controller's mgmtInfoList holds alternating items: the name at even positions and the
     * value at the next odd one. Row r takes items 2r and 2r+1. The row count is the item count
     * divided by two with integer division, so an odd trailing item is dropped. For example, 7
     * items give 3 rows from items 0 to 5, and item 6 is not shown.
     */
    public void ciFillCopyGroupTable(int index)
    {
	int i;
	String dataItem = new String();

	theController.cgGetMgmtClassInfo(index);
	// move data from list (name/value pairs) to the table model

	i = (theController.mgmtInfoList.GetNumItems()) / 2;

	// setRowCount truncates or pads the model to exactly i rows, so leftover rows from an earlier,
	// larger class disappear before the loop overwrites every cell.
	tableModel.setColumnCount(2);
	tableModel.setRowCount(i);

	for(int row=0; row<i; row++)
	{
		dataItem = (String)(theController.mgmtInfoList.GetItemAt(theController.mgmtInfoList, 2*row).dataItem);
		tableModel.setValueAt(dataItem, row, 0);
		dataItem = (String)(theController.mgmtInfoList.GetItemAt(theController.mgmtInfoList, 2*row+1).dataItem);
		tableModel.setValueAt(dataItem, row, 1);
	}

    }
    /**
     * A button event is acted on only for the help button. For a combo event, getSelectedIndex can
     * be -1 when nothing is selected, and that value is passed to ciFillCopyGroupTable unchanged.
     */
    public void actionPerformed(ActionEvent evt) {

	JButton source;

	if (evt.getSource() instanceof JButton )
	{
		source = (JButton) evt.getSource();
		if(source == helpButton)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("In DPolicyInfo:actionPerformed:Help button pressed");

			DFcgHelp.displayHelp("HIDC_POLICYINFO_HELPPB", this);
		}

	}
	else if (evt.getSource() instanceof JComboBox )
	{
		JComboBox myCombo = (JComboBox)evt.getSource();
		int index = myCombo.getSelectedIndex();
		ciFillCopyGroupTable(index);

	}

    }




    /**
     * ciMakeWindowNLS():
     * Set text strings for locale language.
     */
    public void ciMakeWindowNLS() {

		// Every visible string comes from the NLS message table, so changing a label means
		// changing its message id rather than the text here.
		DFciGuiUtil.ciSetDialogTitle(this,
				DFcgNLS.nlmessage(DSI_POLICY_WINDOW_TITLE));

		DFciGuiUtil.ciSetStaticText(titleLabel,
				DFcgNLS.nlmessage(DSI_POLICY_TITLE));

		DFciGuiUtil.ciSetStaticText(domainLabel,
				DFcgNLS.nlmessage(DSI_POLICY_DOMAIN));

		DFciGuiUtil.ciSetStaticText(activePSLabel,
				DFcgNLS.nlmessage(DSI_POLICY_ACTIVE_POLICY));

		DFciGuiUtil.ciSetStaticText(activationDateLabel,
				DFcgNLS.nlmessage(DSI_POLICY_ACTIVATION_DATE));

		DFciGuiUtil.ciSetStaticText(defMgmtClassLabel,
				DFcgNLS.nlmessage(DSI_POLICY_DEFAULT_MGM_CLASS));

		DFciGuiUtil.ciSetStaticText(mgmtClassLabel,
				DFcgNLS.nlmessage(DSI_POLICY_MGM_CLASS));

		DFciGuiUtil.ciSetButtonText(helpButton,
				DFcgNLS.nlmessage(DSI_HELP_BUTTON));

	}

    /**
     * The help button sits in an inner GridBag panel, which a right-aligned FlowLayout panel holds
     * so the button hugs the right edge.
     */
    private JPanel getbuttonPanel(){

		helpButton = new JButton();
		helpButton.setFont( this.defaultDialogFont );

		helpButton.addActionListener(this);
		helpButton.setActionCommand("Help");

		JPanel p1 = new JPanel();
        p1.setLayout(gridbagLayout);

        DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 2, 0, GridBagConstraints.CENTER, new Insets(0,10,10,7));
        gridbagLayout.setConstraints(helpButton, constraints);
        p1.add(helpButton);

        buttonPanel = new JPanel();
        buttonPanel.setName("buttonPanel");
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(p1);

		// As the root pane's default button, the help button is what pressing Enter activates.
		JRootPane rp = getRootPane();
		rp.setDefaultButton(helpButton);
		return buttonPanel;
	}

    /**
     * Holds only the header label, which gets its localized text from ciMakeWindowNLS.
     */
    private JPanel getTitlePanel(){
		titlePanel = new JPanel();
		titlePanel.setLayout(gridbagLayout);

		// title panel - label

		titleLabel = new JLabel();
		titleLabel.setFont(this.defaultHeaderFont);

    	DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 2, 0, GridBagConstraints.CENTER, new Insets(10,5,5,5) );
    	gridbagLayout.setConstraints(titleLabel, constraints);
    	titlePanel.add(titleLabel);

   		return	titlePanel;
	}

    /**
     * Adds caption/value pairs in order. Captions are anchored EAST and values WEST, so each
     * caption lines up against its value. Then come the combo and the scrolling table, all inside
     * a titled etched border.
     */
    private JPanel getMainPanel(){
		GridBagConstraints lc = new GridBagConstraints();

		mainPanel = new JPanel();
		mainPanel.setLayout(gridbagLayout);

		domainLabel = new JLabel();
		domainLabel.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 1, 1, 2, 0, GridBagConstraints.EAST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(domainLabel, lc);
    	mainPanel.add(domainLabel);


		domainField = new JLabel();
		domainField.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 0, 1, 2, 0, GridBagConstraints.WEST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(domainField, lc);
    	mainPanel.add(domainField);


       	activePSLabel = new JLabel();
		activePSLabel.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 1, 1, 2, 0, GridBagConstraints.EAST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(activePSLabel, lc);
    	mainPanel.add(activePSLabel);

       	activePSField = new JLabel();
		activePSField.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 0, 1, 2, 0, GridBagConstraints.WEST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(activePSField, lc);
    	mainPanel.add(activePSField);

       	activationDateLabel = new JLabel();
		activationDateLabel.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 1, 1, 2, 0, GridBagConstraints.EAST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(activationDateLabel, lc);
    	mainPanel.add(activationDateLabel);

       	activationDateField = new JLabel();
		activationDateField.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 0, 1, 2, 0, GridBagConstraints.WEST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(activationDateField, lc);
    	mainPanel.add(activationDateField);

       	defMgmtClassLabel = new JLabel();
		defMgmtClassLabel.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 1, 1, 2, 0, GridBagConstraints.EAST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(defMgmtClassLabel, lc);
    	mainPanel.add(defMgmtClassLabel);

       	defMgmtClassField = new JLabel();
		defMgmtClassField.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 0, 1, 2, 0, GridBagConstraints.WEST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(defMgmtClassField, lc);
    	mainPanel.add(defMgmtClassField);

       	mgmtClassLabel = new JLabel();
		mgmtClassLabel.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 1, 1, 2, 0, GridBagConstraints.EAST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(mgmtClassLabel, lc);
    	mainPanel.add(mgmtClassLabel);

		mgmtClassCombo = new JComboBox();
		mgmtClassCombo.setFont( this.defaultDialogFont );

    	DGuiUtil.ciSetGridBagConstraints(lc, 0, 1, 2, 0, GridBagConstraints.WEST, new Insets(3,5,3,5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(mgmtClassCombo, lc);
    	mainPanel.add(mgmtClassCombo);

		// Combo selections reach actionPerformed, which refills the table for the newly chosen
		// class.
		mgmtClassCombo.addActionListener(this);


		//
		// Set up scroll pane table - copy group info.
		//

		// Make a table which is not editable.
		tableModel = new DefaultTableModel() {

		  public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		  }
		};

		// The blank identifiers give the model two columns; adjustFileTableColumns reads columns 0
		// and 1. The header is turned off below, so the text is never seen.
		Object[] copyGroupCol = new Object[] {" ", " "};
		tableModel.setColumnIdentifiers(copyGroupCol);

		// Building the JTable while autoCreateColumnsFromModel is still on creates the two
		// TableColumns. Turning it off next keeps setColumnCount in ciFillCopyGroupTable from
		// rebuilding them and losing the widths set in adjustFileTableColumns.
		copyGroupTable = new JTable(tableModel);
		copyGroupTable.setFont( this.defaultDialogFont );
		copyGroupTable.setAutoCreateColumnsFromModel(false);
		// With auto-resize off, the wide second column makes the table wider than the 320-pixel
		// viewport, so the scroll pane scrolls horizontally rather than squeezing columns.
		copyGroupTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		adjustFileTableColumns();

		copyGroupTable.setShowGrid(false);
		copyGroupTable.setCellSelectionEnabled(false); //no cells selectable
		copyGroupTable.setTableHeader(null); // turn off header display

	    copyGroupTable.setGridColor(Color.white);
		copyGroupTable.setPreferredScrollableViewportSize(new Dimension(320, 230));
		int tableLabelHeight;
		// Each row is set to one line of the dialog font.
		FontMetrics fm = this.getFontMetrics(this.defaultDialogFont);
		tableLabelHeight = fm.getHeight();
	    copyGroupTable.setRowHeight(tableLabelHeight);

		scrollPane = new JScrollPane(copyGroupTable);
		scrollPane.getViewport().setBackground(Color.white);
    	DGuiUtil.ciSetGridBagConstraints(lc, 0, 1, 2, 0, GridBagConstraints.CENTER, new Insets(5, 5, 5, 5) );
    	((GridBagLayout)(mainPanel.getLayout())).setConstraints(scrollPane, lc);
    	mainPanel.add(scrollPane);

		// Left without a title here; ciInitializeWindowItems sets it from the controller's
		// groupTitle.
		border = new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED));
  		border.setTitleFont(DDialog.defaultDialogFont);
		mainPanel.setBorder(border);

		// The bordered main panel is wrapped in an outer panel so its insets leave a margin
		// outside the border.
		JPanel panel = new JPanel();
		panel.setLayout(gridbagLayout);
    	DGuiUtil.ciSetGridBagConstraints(lc, 0, 1, 2, 0, GridBagConstraints.CENTER, new Insets(5,10,7,10) );
    	gridbagLayout.setConstraints(mainPanel, lc);
        panel.add(mainPanel);

		return panel;
    }

    /**
     * Needs the column model to already hold two columns, which JTable creation provides. Column 0
     * (names) is kept between 200 and 600 pixels with 215 preferred. Column 1 (values) is kept
     * between 1000 and 2000 pixels, so long values stay on one line and are reached by scrolling.
     */
    public void adjustFileTableColumns()
	{

		DefaultTableColumnModel tcm = (DefaultTableColumnModel) copyGroupTable.getColumnModel();
		TableColumn tc;

		tc = tcm.getColumn(0);
		tc.setPreferredWidth(215);
		tc.setMaxWidth(600);
		tc.setMinWidth(200);
		tc.sizeWidthToFit();

		tc = tcm.getColumn(1);
		tc.setPreferredWidth(2000);
		tc.setMaxWidth(2000);
		tc.setMinWidth(1000);
		tc.sizeWidthToFit();

	}


}
