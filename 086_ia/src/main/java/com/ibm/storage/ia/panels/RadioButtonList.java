/*
 * Builds a panel of mutually exclusive radio buttons from a comma-separated list held in an
 * installer variable, and keeps the chosen button's text in another installer variable. doSetupUI
 * reads the variable names, labels and title, builds the buttons through initRadioButton, and lays
 * out an info text, one row per button and a filler area. The last button starts selected and its
 * text is stored at once. Each later click overwrites that variable through the shared static
 * panel proxy.
 */
package com.ibm.storage.ia.panels;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public class RadioButtonList extends LogCustomCodePanel {
	private String infoText = "";
	private String panelTitle = "";
	private String outputVariable = "";

	/**
	 * Set once the first layout finishes, so a repeat setup call clears the old components before
	 * adding new ones.
	 */
	private boolean inited = false;

	private Vector<JRadioButton> radioButton = new Vector<JRadioButton>();
	GUIAccess gui;
	Frame f;

	public boolean doSetupUI(CustomCodePanelProxy customCodePanelProxy) {

		// Without this, each re-entry would stack a second info text and set of buttons under the
		// first.
		if (inited)
			removeAll();

		gui = (GUIAccess) customCodePanelProxy.getService(GUIAccess.class);
		// initRadioButton reads this frame's font, so the frame must be fetched before the buttons
		// are built.
		f = gui.getFrame();

		// Load input variables:
		outputVariable = getVariable(customCodePanelProxy, "$RADIOBTN_PANEL_OUTPUT_VARIABLE$");
		String radioButtonValues = getVariable(customCodePanelProxy, "$RADIOBTN_VALUES$");
		getLogger().add("Radiobutton values: " + radioButtonValues);
		panelTitle = getVariable(customCodePanelProxy, "$RADIOBTN_PANEL_TITLE$");
		infoText = getVariable(customCodePanelProxy, "$RADIOBTN_PANEL_INFOTEXT$");
		// The title and info variables hold keys; getValue looks each key up and substitute
		// expands any $...$ references. On failure, the fields keep whatever was assigned before
		// the exception.
		try {
			panelTitle = customCodePanelProxy
					.substitute(customCodePanelProxy.getValue(panelTitle));
			infoText = customCodePanelProxy
					.substitute(customCodePanelProxy.getValue(infoText));
		} catch (Exception e) {
			getLogger().add("Couldn't load localized message!", Logger.MsgType.ERROR);
			getLogger().add(e);
		}

		// For "a,b,c" this yields three buttons. An empty value string still splits to one empty
		// entry, giving a single button with no text.
		radioButton = initRadioButton(radioButtonValues.split(","));

		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		GridBagConstraints c = new GridBagConstraints();
		JTextArea jTextArea = new JTextArea(infoText);

		jTextArea.setLineWrap(true);
		jTextArea.setWrapStyleWord(true);
		jTextArea.setEditable(false);
		jTextArea.setFont(new Font(f.getFont().getName(), Font.BOLD, f.getFont().getSize()));
		
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.PAGE_START;
		// The bottom inset of 75 pixels separates the info text from the first button.
		c.insets = new Insets(0, 0, 75, 0);
		gridbag.setConstraints(jTextArea, c);
		add(jTextArea);

		// activate the radio buttons
		ButtonGroup btnGroup = new ButtonGroup();
		c.gridx = 0;
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.LINE_START;
		c.insets = new Insets(0, 20, 5, 0);

		for (int i = 0; i < radioButton.size(); i++) {
			JRadioButton temp = radioButton.get(i);
			c.gridy = i + 1;
			gridbag.setConstraints(temp, c);
			// select the last one per default
			if (i == radioButton.size() - 1) {
				temp.setSelected(true);
				setVariable(customCodePanelProxy, outputVariable,
						temp.getText());
				getLogger().add("Selected instance: " +
						getVariable(customCodePanelProxy,"$" + outputVariable + "$"));
			}
			btnGroup.add(temp);
			add(temp);
		}

		// This empty area sits in the row after the last button. With weighty 1.0 it takes up all
		// spare height, keeping the text and buttons at the top.
		JTextArea jTextArea2 = new JTextArea();
		jTextArea2.setLineWrap(true);
		jTextArea2.setWrapStyleWord(true);
		jTextArea2.setEditable(false);

		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridx = 0;
		c.gridy = radioButton.size() + 1;
		c.weightx = 1;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.PAGE_START;
		c.insets = new Insets(0, 0, 0, 0);
		gridbag.setConstraints(jTextArea2, c);
		add(jTextArea2);

		inited = true;

		return true;
	}

	public boolean doOkToContinue() {
		return true;
	}

	public String getTitle() {

		return (panelTitle);
	}

	private Vector<JRadioButton> initRadioButton(String[] ra) {
		Vector<JRadioButton> radioButtons = new Vector<JRadioButton>();

		for (int i = 0; i < ra.length; i++) {
			JRadioButton temp = new JRadioButton();
			temp.setFont(new Font(f.getFont().getName(), Font.PLAIN, f.getFont().getSize()));
			temp.setBackground(Color.WHITE);
			temp.setText(ra[i]);
			temp.setBorder(BorderFactory.createLineBorder(Color.red));
			temp.setMargin(new Insets(0, 0, 0, 0));
			// The listener writes through the static proxy on CustomCodePanel rather than the
			// proxy passed to doSetupUI. It logs the variable after substitution to show the
			// stored value.
			temp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JRadioButton button = (JRadioButton) e.getSource();
					CustomCodePanel.customCodePanelProxy.setVariable(
							outputVariable, button.getText());
					RadioButtonList.this.log("Selected instance: " +
							CustomCodePanel.customCodePanelProxy.substitute("$" + outputVariable + "$"));
				}
			});
			radioButtons.add(temp);
		}
		return radioButtons;
	}
}
