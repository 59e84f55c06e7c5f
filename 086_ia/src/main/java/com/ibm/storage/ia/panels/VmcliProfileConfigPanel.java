/*
 * Collects scheduler and database-backup settings on an installer panel and writes them to
 * installer variables when the user continues. doSetupUI builds a two-column grid of labels and
 * inputs, with the backup inputs disabled at first. actionPerformed enables or disables those
 * inputs according to the backup mode and fills in the path from a directory chooser.
 * doOkToContinue checks the numeric fields, then writes the interval, version count and a composed
 * backup setting through the proxy saved during setup.
 */
package com.ibm.storage.ia.panels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class VmcliProfileConfigPanel extends LogCustomCodePanel implements
		ActionListener {
	/**
	 * Backup mode chooser with NO, AFTER_BACKUP and AT; its choice decides which inputs are
	 * enabled and the format of $VMCLI_DB_BACKUP$.
	 */
	private JComboBox dbBackup;
	/**
	 * Last mode chosen in the combo box. It is set by actionPerformed and starts as "NO" to match
	 * the box's first item.
	 */
	private String selectedBackup;
	private JPanel backupTimePanel;
	private JLabel dbBackupDayLabel;
	private JLabel dbBackupPathLabel;
	private JPanel dbBackupPathPanel;
	private JLabel dbBackupVersionsLabel;
	private JTextField dbBackupPathText;
	private JComboBox dbBackupDay;
	private JComboBox dbBackupTimeHours;
	private JComboBox dbBackupTimeMinutes;
	private JPanel dbBackupVersionsPanel;
	/**
	 * doOkToContinue receives no proxy, so it writes its variables through this saved reference.
	 */
	private CustomCodePanelProxy ccpp;
	GUIAccess gui;
	Frame f;
	private JTextField schedulerInterval;
	private JTextField dbBackupVersions;
	private JButton chooseDir;
	private JFileChooser chooser;

	public boolean doSetupUI(CustomCodePanelProxy customCodePanelProxy) {
		// Clears the components from any earlier setup so the grid is rebuilt only once.
		this.removeAll();
		// Save for later...
		ccpp = customCodePanelProxy;

		gui = (GUIAccess) ccpp.getService(GUIAccess.class);
		f = gui.getFrame();

		this.setLayout(new GridBagLayout());
		this.setBackground(f.getBackground());
		GridBagConstraints c = new GridBagConstraints();

		// line1: description
		JPanel text = new JPanel();
		text.setBackground(f.getBackground());
		JLabel vmcliConfigText = new JLabel(getLocale("Description"));
		text.add(vmcliConfigText);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.weightx = 0.5;
		c.weighty = 1.0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.PAGE_START;
		// The internal padding and top inset push the description away from the top edge; the next
		// row resets both to zero.
		c.ipady = 50;
		c.insets = new Insets(50, 0, 0, 0);
		this.add(text, c);

		// Scheduler interval: label and text
		JLabel schedulerIntervalLabel = new JLabel(
				getLocale("SchedulerInterval"));
		c.gridx = 0;
		c.gridy = 1;
		c.weighty = 0.0;
		c.gridwidth = 1;
		c.weightx = 0.5;
		c.ipady = 0;
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.HORIZONTAL;
		this.add(schedulerIntervalLabel, c);

		JPanel schedulerIntervalPanel = new JPanel();
		schedulerIntervalPanel.setBackground(f.getBackground());
		// The interval starts at 60 and can be any integer or the word NEVER, as doOkToContinue
		// checks.
		schedulerInterval = new JTextField("60");

		schedulerInterval.setPreferredSize(new Dimension(100, 20));
		schedulerIntervalPanel.add(schedulerInterval);
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.5;
		c.gridx = 1;
		c.gridy = 1;
		c.anchor = GridBagConstraints.LINE_START;
		this.add(schedulerIntervalPanel, c);

		// Backup: label
		JLabel dbBackupLabel = new JLabel(getLocale("Backup"));
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 2;
		this.add(dbBackupLabel, c);

		// Backup: combobox
		String[] backup = { "NO", "AFTER_BACKUP", "AT" };
		JPanel dbBackupPanel = new JPanel();
		dbBackupPanel.setBackground(f.getBackground());
		dbBackup = new JComboBox(backup);
		selectedBackup = "NO";
		dbBackup.setPreferredSize(new Dimension(100, 20));
		dbBackup.addActionListener(this);
		dbBackupPanel.add(dbBackup);
		c.fill = GridBagConstraints.NONE;
		c.gridx = 1;
		c.gridy = 2;
		this.add(dbBackupPanel, c);

		// db backup versions label and text
		dbBackupVersionsLabel = new JLabel(getLocale("BackupVersions"));
		// The version, path and day/time inputs stay disabled until the backup mode changes away
		// from NO.
		dbBackupVersionsLabel.setEnabled(false);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.5;
		c.gridx = 0;
		c.gridy = 3;
		this.add(dbBackupVersionsLabel, c);

		dbBackupVersionsPanel = new JPanel();
		dbBackupVersionsPanel.setBackground(f.getBackground());
		dbBackupVersions = new JTextField("0");
		dbBackupVersions.setEnabled(false);
		dbBackupVersions.setPreferredSize(new Dimension(100, 20));
		dbBackupVersionsPanel.add(dbBackupVersions);
		c.fill = GridBagConstraints.NONE;
		c.gridx = 1;
		c.gridy = 3;
		this.add(dbBackupVersionsPanel, c);
		
		// Backup path label and text
		dbBackupPathLabel = new JLabel(getLocale("BackupPath"));
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 4;
		dbBackupPathLabel.setEnabled(false);
		this.add(dbBackupPathLabel, c);

		dbBackupPathText = new JTextField();
		dbBackupPathText.setPreferredSize(new Dimension(200, 20));
		dbBackupPathText.setEnabled(false);
		dbBackupPathPanel = new JPanel();
		dbBackupPathPanel.setBackground(f.getBackground());
		dbBackupPathPanel.add(dbBackupPathText);
		chooseDir = new JButton("...");
		chooseDir.addActionListener(this);
		chooseDir.setEnabled(false);
		dbBackupPathPanel.add(chooseDir);

		c.fill = GridBagConstraints.NONE;
		c.gridx = 1;
		c.gridy = 4;
		this.add(dbBackupPathPanel, c);
		
		dbBackupDayLabel = new JLabel(getLocale("BackupDayTime"));
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 5;
		dbBackupDayLabel.setEnabled(false);
		this.add(dbBackupDayLabel, c);

		
		// These codes go verbatim into the backup string, for example "MO AT ...".
		String[] backupDay = { "MO", "TU", "WE", "TH", "FR", "SA", "SO",
				"DAILY" };
		dbBackupDay = new JComboBox(backupDay);
		dbBackupDay.setPreferredSize(new Dimension(100, 20));
		dbBackupDay.setEnabled(false);
		// Hours 0 to 9 are padded strings and 10 to 23 are Integers. When joined into text, every
		// entry gives two digits, such as "07" or "15". The minutes list follows the same scheme.
		Vector<Object> backupTimeHours = new Vector<Object>();
		backupTimeHours.add("00");
		backupTimeHours.add("01");
		backupTimeHours.add("02");
		backupTimeHours.add("03");
		backupTimeHours.add("04");
		backupTimeHours.add("05");
		backupTimeHours.add("06");
		backupTimeHours.add("07");
		backupTimeHours.add("08");
		backupTimeHours.add("09");
		for (int i = 10; i < 24; i++)
			backupTimeHours.add(Integer.valueOf(i));

		dbBackupTimeHours = new JComboBox(backupTimeHours);
		dbBackupTimeHours.setPreferredSize(new Dimension(50, 20));
		dbBackupTimeHours.setEnabled(false);

		Vector<Object> backupTimeMinutes = new Vector<Object>();
		backupTimeMinutes.add("00");
		backupTimeMinutes.add("01");
		backupTimeMinutes.add("02");
		backupTimeMinutes.add("03");
		backupTimeMinutes.add("04");
		backupTimeMinutes.add("05");
		backupTimeMinutes.add("06");
		backupTimeMinutes.add("07");
		backupTimeMinutes.add("08");
		backupTimeMinutes.add("09");
		for (int i = 10; i < 60; i++)
			backupTimeMinutes.add(Integer.valueOf(i));
		dbBackupTimeMinutes = new JComboBox(backupTimeMinutes);
		dbBackupTimeMinutes.setPreferredSize(new Dimension(50, 20));
		dbBackupTimeMinutes.setEnabled(false);
		backupTimePanel = new JPanel();
		backupTimePanel.setBackground(f.getBackground());
		backupTimePanel.add(dbBackupDay);
		backupTimePanel.add(dbBackupTimeHours);
		backupTimePanel.add(dbBackupTimeMinutes);

		c.fill = GridBagConstraints.NONE;
		c.gridx = 1;
		c.gridy = 5;
		this.add(backupTimePanel, c);
		return true;
	}

	/**
	 * Checks run in order and stop at the first failure with an error dialog. A scheduler interval
	 * stored before a failed version check stays set.
	 */
	public boolean doOkToContinue() {
		System.out.println("scheduler interval: " + schedulerInterval.getText());
		// Any case of "never" is accepted and stored as "NEVER".
		if (schedulerInterval.getText().equalsIgnoreCase("NEVER")) {
			setVariable(ccpp, "$VMCLI_SCHEDULER_INTERVAL$", "NEVER");
		} else {
			try {
				// parseInt only validates; the original text is stored. "-5" passes, while "", "
				// 60" and "1.5" fail.
				Integer.parseInt(schedulerInterval
						.getText());
				setVariable(ccpp, "$VMCLI_SCHEDULER_INTERVAL$",
						schedulerInterval.getText());
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(null,
						getLocale("ErrorSchedulerInterval"));
				return false;
			}
		}

		try {
			// The version count is checked and stored in every mode, including NO, where it holds
			// "0".
			Integer.parseInt(dbBackupVersions
					.getText());

			setVariable(ccpp, "$VMCLI_DB_BACKUP_VERSIONS$",
					dbBackupVersions.getText());

		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(null,
					getLocale("ErrorBackupVersions"));
			return false;
		}

		String dbBackupString = "";
		// The three mode checks are mutually exclusive, and each writes $VMCLI_DB_BACKUP$ exactly
		// once.
		if (dbBackup.getSelectedItem().equals("NO")) {
			setVariable(ccpp, "$VMCLI_DB_BACKUP$", "NO");
		}
		if (dbBackup.getSelectedItem().equals("AFTER_BACKUP")) {
			dbBackupString = "AFTER_BACKUP";
			if (!dbBackupPathText.getText().isEmpty()) {
				dbBackupString += " TO " + dbBackupPathText.getText();
			}
			setVariable(ccpp, "$VMCLI_DB_BACKUP$", dbBackupString);
		}
		if (dbBackup.getSelectedItem().equals("AT")) {
			// For example, WE with 02 and 30 and the path /bkp gives "WE AT 02:30 TO /bkp". With
			// an empty path, the " TO" part is left off.
			dbBackupString = dbBackupDay.getSelectedItem() + " AT "
					+ dbBackupTimeHours.getSelectedItem() + ":"
					+ dbBackupTimeMinutes.getSelectedItem();
			if (!dbBackupPathText.getText().isEmpty()) {
				dbBackupString += " TO " + dbBackupPathText.getText();
			}
			setVariable(ccpp, "$VMCLI_DB_BACKUP$", dbBackupString);
		}
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only an approved choice replaces the path text; cancelling leaves it unchanged.
		if (e.getSource() == chooseDir) {
			chooser = new JFileChooser();
			chooser.setCurrentDirectory(new File("."));
			chooser.setDialogTitle("this is the title");
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setAcceptAllFileFilterUsed(false);
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				dbBackupPathText.setText(chooser.getSelectedFile().toString());
			}
		}

		if (e.getSource() == dbBackup) {

			JComboBox cb = (JComboBox) e.getSource();
			selectedBackup = (String) cb.getSelectedItem();
			// AT enables every backup input, including the day and time pickers.
			if (selectedBackup.equals("AT")) {
				dbBackupPathLabel.setEnabled(true);
				dbBackupPathText.setEnabled(true);
				dbBackupDayLabel.setEnabled(true);
				dbBackupDay.setEnabled(true);
				dbBackupTimeHours.setEnabled(true);
				dbBackupTimeMinutes.setEnabled(true);
				chooseDir.setEnabled(true);
				dbBackupVersions.setEnabled(true);
				dbBackupVersionsLabel.setEnabled(true);
				// Choosing AT or AFTER_BACKUP resets the version count to 3 and replaces any value
				// typed before.
				dbBackupVersions.setText("3");
			}
			// AFTER_BACKUP enables the path and versions but turns the day and time pickers off,
			// since its string uses neither.
			if (selectedBackup.equals("AFTER_BACKUP")) {
				dbBackupPathLabel.setEnabled(true);
				dbBackupPathText.setEnabled(true);
				dbBackupDayLabel.setEnabled(false);
				dbBackupDay.setEnabled(false);
				dbBackupTimeHours.setEnabled(false);
				dbBackupTimeMinutes.setEnabled(false);
				chooseDir.setEnabled(true);
				dbBackupVersions.setEnabled(true);
				dbBackupVersionsLabel.setEnabled(true);
				dbBackupVersions.setText("3");
			}
			// NO disables all backup inputs and resets the versions to 0, the value doOkToContinue
			// will store.
			if (selectedBackup.equals("NO")) {
				dbBackupPathLabel.setEnabled(false);
				dbBackupPathText.setEnabled(false);
				dbBackupDayLabel.setEnabled(false);
				dbBackupDay.setEnabled(false);
				dbBackupTimeHours.setEnabled(false);
				dbBackupTimeMinutes.setEnabled(false);
				chooseDir.setEnabled(false);
				dbBackupVersions.setEnabled(false);
				dbBackupVersionsLabel.setEnabled(false);
				dbBackupVersions.setText("0");
			}
		}
	}
}
