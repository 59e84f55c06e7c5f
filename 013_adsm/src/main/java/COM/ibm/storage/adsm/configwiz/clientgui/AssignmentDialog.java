/*
 * Lets the user change the value in column 2 of the row whose column-0 radio button is selected in
 * a given table. When that table has a radio-button matrix, the selected row's buttons are shown
 * in a small table of their own; otherwise a text field seeded with the row's current text is
 * shown. The buttons are the same objects as in the matrix, so clicks change the shared selection
 * at once, which is why Cancel puts the first selection back.
 */
package COM.ibm.storage.adsm.configwiz.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;

import com.ibm.ps.uil.util.UilButtonPanelBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class AssignmentDialog extends JDialog implements ActionListener {

  private JLabel          label = null;
  private JComponent      comp  = null;
  /**
   * The radio-button matrix of assignmentTable, indexed by row and then by choice; null selects
   * the text-field path.
   */
  private JRadioButton[][] rdbts = null;
  private JTextField      jtext = null;
  private JButton         finish = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SETUP_FINISH));
  private JButton         cancel = new JButton(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_CANCEL));
  /**
   * The row chosen in assignmentTable and the choice in that row that was selected on entry; -1
   * means none was found.
   */
  private int selectedIndex = -1;
  private int selectedRadio = -1;



  private cwCellRenderTable assignmentTable = null;
  private cwCellRenderTable myMCSFTable     = null;

  public AssignmentDialog(JFrame fr, String title, boolean makeModal, cwCellRenderTable assignmentTable) {
    super(fr, title, makeModal);

    int i=0;
    String SelectRowName = null;

    this.assignmentTable= assignmentTable;

    //To layout and add components
    label = new JLabel();
    GridBagPanel sHelpPanel = new GridBagPanel();
    UilButtonPanelBean buttonPanel = new UilButtonPanelBean();


    buttonPanel.add(cancel);
    buttonPanel.add(finish);

    //registers listeners
    cancel.addActionListener(this);
    finish.addActionListener(this);


    // With the window close button ignored, only Cancel or Finish close the dialog, so the restore
    // or write step in actionPerformed always runs.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

	// get selected row from table and assign it to selectRow
    for (i=0; i<assignmentTable.getRowCount(); i++)

        if (((JRadioButton)assignmentTable.getTableCellComponent(i, 0)).isSelected())
		{
		  selectedIndex = i;
                  SelectRowName = new String(((JRadioButton)assignmentTable.getTableCellComponent(i, 0)).getName());
		  break;
		}

    //to check whether selected assignment is from MCSF or typed on console
    rdbts = assignmentTable.getRadioButtons();
    if (rdbts != null) 
    {
      JScrollPane myScrollPane;

      DefaultTableModel theModel = new DefaultTableModel();

      // The 2 sizes the internal arrays; a radio-button addColumn fills two slots, a blank
      // select-one column 0 holding the buttons and a titled column 1 with their names.
      myMCSFTable = new cwCellRenderTable(theModel, 2);

	  TableColumn   column = null;

      if (selectedIndex != -1) {
	myMCSFTable.addColumn(assignmentTable.getColumnName(2), assignmentTable.getColumnToolTip(2), null,rdbts[selectedIndex]);

        for (i=0; i < rdbts[selectedIndex].length; i++) 
        {
          if (rdbts[selectedIndex][i].isSelected()) 
          {
            // get rank of assigned mcsf to get assignable rdbts from mcsf rdbts
		    selectedRadio = i;
          }
        }

    	myScrollPane = new JScrollPane(myMCSFTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    	myScrollPane.getViewport().setBackground(Color.white);

     	Dimension dimension = new Dimension(200, 100);
     	myMCSFTable.setPreferredScrollableViewportSize(dimension);

	  	if(myMCSFTable.getColumnModel() != null) 
	  	{
            // Column 0 is the radio-button column, so it is fixed at 35 pixels wide.
            if(myMCSFTable.getColumnModel().getColumnCount() >= 1) 
                column = myMCSFTable.getColumnModel().getColumn(0);
            
            if(column != null) {
	      		column.setMaxWidth(35);
			  	column.setMinWidth(35);
	      		column.setPreferredWidth(35);
	    	}
		}
	    	label.setText("<HTML> <P>" + 
			  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_CFGWIZ_MODIFY_ASSIGNMENT_HELP, 
					    new Object[] {SelectRowName}) + "</P></HTML>");

            // add panel having label and table
	    	sHelpPanel.addLabelText(label);
	    	sHelpPanel.addTable(myScrollPane);
      }

    } else {

      if (selectedIndex != -1) {
        // Column 2 of the row holds the current value; jtext is a separate copy, so typing into it
        // leaves the table untouched until Finish.
        comp = assignmentTable.getTableCellComponent(selectedIndex, 2);
        if (comp instanceof JTextField)
          jtext = new JTextField(((JTextField)comp).getText());

        label.setText("<HTML> <P>" + 
	  	  DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_CFGWIZ_CREATE_ASSIGNMENT_HELP, 
				    new Object[] {SelectRowName}) + "</P></HTML>");

	// Add panel having Label and Text box
        sHelpPanel.addLabelText(label);
        sHelpPanel.addComponent(jtext);
      }

    }

    // No selected row means there is nothing to change: an alert is shown and the dialog is
    // disposed without ever being made visible.
    if (selectedIndex == -1) {

      JFrame jframeReference = new JFrame();
      DMessageAlertBox abc= new DMessageAlertBox(jframeReference);

      abc.msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLS.DSI_GENERIC_CFGWIZ_ITEM_NOT_SELECTED),
                            3, DFcgNLS.nlmessage(DFcgNLS.DSI_GENERIC_TITLE));
      jframeReference.dispose();
	  // close this dialog

      this.dispose();

    } else {


      label.setFont(new Font("SansSerif", Font.BOLD, 12));


      getContentPane().add(sHelpPanel, BorderLayout.NORTH);
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);

      // display dialog box for assignment
      setSize(new Dimension(475, 275));
      setLocationRelativeTo(fr);
      // When makeModal is true, this call blocks until actionPerformed hides the dialog.
      setVisible(true);

    }

  }

  public void actionPerformed(ActionEvent ae) {
    int i;

    //take action according to source
    if (ae.getSource() == cancel) {

        // restore the assignState to its state when not opening this dialog.
		if (myMCSFTable != null && rdbts != null) {
            // Reselects the button that was selected on entry, undoing clicks made here; if none
            // was, selecting wiredRadio, which addColumn put in the same ButtonGroup, clears every
            // row button.
            if (selectedIndex != -1 && selectedRadio != -1) {
                rdbts[selectedIndex][selectedRadio].setSelected(true);
			} else if (selectedRadio == -1 && selectedIndex != -1) 
                    {
                        myMCSFTable.wiredRadio.setSelected(true);
                    }
		}	
    } else if (ae.getSource() == finish) {

        if (myMCSFTable != null) {

			// The name of the first selected button in the dialog's column 0 becomes the new value
			// of column 2 in the chosen row.
			for (i=0; i< myMCSFTable.getRowCount(); i++) {
				if (((JRadioButton)myMCSFTable.getTableCellComponent(i, 0)).isSelected())
				{
  				assignmentTable.setValueAt(((JRadioButton)myMCSFTable.getTableCellComponent(i, 0)).getName(), selectedIndex, 2);
					setVisible(false);
					dispose();
					return;
				}
			}
        }

        //get the text entered from textfield
        if (comp instanceof JTextField) {
          ((JTextField)comp).setText(jtext.getText());
          // Both the cell component and the model value get the typed text.
          assignmentTable.setValueAt(jtext.getText(), selectedIndex, 2);
        }
    }

    setVisible(false);
    dispose();
    
  }
}
