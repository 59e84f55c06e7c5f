/*
 * Builds a panel with a bold, wrapped info text above one checkbox per comma-separated entry of
 * $CHECKBOX_VALUES$. On continue, it stores the comma-joined labels of the ticked boxes in
 * CHECKBOXES_SELECTED. doSetupUI fills checkBoxes, which setDB2InstanceList reads later, so setup
 * must run before continue.
 */
package com.ibm.storage.ia.panels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;

public class CheckBoxListPanel extends LogCustomCodePanel 
{
	private static final long serialVersionUID = 5221385323828802627L;
	private String infoLabel="";
	private String panelTitle="";
	private String checkBoxValues="";
	private String checkBoxesSelected="";
	private String[] checkBoxArray;
	/**
	 * Set after the first setup so that a repeated setup removes the old components before
	 * rebuilding.
	 */
	private boolean inited=false;
	private CustomCodePanelProxy ccpp;
	private Vector<JCheckBox> checkBoxes = new Vector<JCheckBox>();
	private JTextArea jTextArea;
	GUIAccess gui;
	Frame f;
	
	@Override
	public boolean doSetupUI(CustomCodePanelProxy customCodePanelProxy) 	   
	{
		if(inited){
			removeAll();
		}
		
		ccpp = customCodePanelProxy;	
		gui = (GUIAccess)ccpp.getService(GUIAccess.class);
		f = gui.getFrame();

		checkBoxValues = getVariable(ccpp, "$CHECKBOX_VALUES$");
		infoLabel = ccpp.getValue("_ia.Checkbox_Panel.Infotext");
		panelTitle = (ccpp.getValue("_ia.Checkbox_Panel.Title"));
		// split drops trailing empty entries but keeps one for an empty string, so "" yields a
		// single unlabeled box and "a,b," yields two.
		checkBoxArray = checkBoxValues.split(",");
		
		setLayout(new BorderLayout(0,0));
		setBackground(f.getBackground());

		
		//add info label
		jTextArea = new JTextArea(infoLabel);
		jTextArea.setLineWrap(true);
        jTextArea.setWrapStyleWord(true);
		jTextArea.setEditable(false);
		jTextArea.setFont(new Font(f.getFont().getName(), Font.BOLD, f.getFont().getSize()));			
        add(jTextArea, BorderLayout.NORTH);
		
		//add checkboxes to panel
        checkBoxes = initCheckBoxes();
		Panel chkBoxPanel = new java.awt.Panel();
		// Lays the boxes out in a single column with one row per box.
		chkBoxPanel.setLayout(new GridLayout(checkBoxes.size(), 1));
		chkBoxPanel.setBackground(f.getBackground());
		for(int i=0; i<checkBoxes.size(); i++){
			chkBoxPanel.add(checkBoxes.get(i), BorderLayout.WEST);
		}
		add(chkBoxPanel, BorderLayout.WEST);
		inited=true;
		
		return true;
	}

	@Override
	public void panelIsDisplayed()
	{
		

	}

	@Override
	public boolean okToGoPrevious()
	{
		return true;
	}

	@Override
	public boolean doOkToContinue() 
	{
		// Rebuilds the selection from the current box states before storing it.
		setDB2InstanceList();
		setVariable(ccpp, "CHECKBOXES_SELECTED", checkBoxesSelected);
		return true;
	}
	
	@Override
	public String getTitle() 
	{
		return panelTitle;
	}
	
	private Vector<JCheckBox> initCheckBoxes() 
	{
		Vector<JCheckBox> checkboxes = new Vector<JCheckBox>();
		for(int i=0; i<checkBoxArray.length; i++)
		{
			JCheckBox temp = new JCheckBox();
			temp.setFont(new Font(f.getFont().getName(), Font.PLAIN, f.getFont().getSize()));
			temp.setBackground(Color.WHITE);
			temp.setText(String.valueOf(checkBoxArray[i]));
			temp.setBorder(BorderFactory.createLineBorder(Color.red));
			temp.setMargin(new Insets(0,0,0,0));
			checkboxes.add(temp);
		}
		return checkboxes;
		
	}
	
	private void setDB2InstanceList()
	{
		// Cleared first so that repeated continues do not append to earlier selections.
		checkBoxesSelected="";
		for(int i=0; i<checkBoxes.size(); i++)
		{
			if (checkBoxes.get(i).isSelected()){
				checkBoxesSelected = checkBoxesSelected.concat(checkBoxes.get(i).getText() + "," );
			}
		}
		
		// Each ticked label adds a trailing comma, which is dropped unless the whole string equals
		// checkBoxValues. Values "a,b,c" with a and c ticked give "a,c", while values "a,b," with
		// both ticked keep "a,b,". With nothing ticked the result stays empty.
		if(checkBoxesSelected.length()>0 && !(checkBoxesSelected.equals(checkBoxValues)))
		{
			checkBoxesSelected = checkBoxesSelected.substring(0, checkBoxesSelected.length()-1);
		}
		
		
	}
		
}
