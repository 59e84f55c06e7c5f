/*
 * Builds the Oracle-plain welcome menu as a vertical panel: an underlined title, then six buttons
 * separated by empty space. Each ExternalLabelButton has its own help text, which it is given
 * together with the shared contextHelpTextLabel, and a Runnable that runs when the button is
 * pressed. Three of the Runnables are inner classes that only ask the WindowManager singleton to
 * open a window. Protecting a new database passes this welcome window as the parent, while the two
 * "manage" actions open their tables without a parent argument. The cloning, backup systems and
 * global settings buttons reuse Runnables shared with other windows.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.oraplain;

import com.googlecode.lanterna.SGR;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.WelcomeWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ExternalLabelButton;
import com.ibm.storage.snapshot.configuration.gui2.windows.runnables.AddCloningDbRunnable;
import com.ibm.storage.snapshot.configuration.gui2.windows.runnables.GlobalSettingsRunnable;
import com.ibm.storage.snapshot.configuration.gui2.windows.runnables.RemoteSystemsRunnable;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.WelcomeWindowStrings;

public class WelcomeWindowOraPlain extends WelcomeWindow {


	@Override
	protected void createMenuItemsPanel()
	{
		// A new panel replaces menuItemsPanel on each call, so calling this again does not add
		// duplicate buttons to the old panel.
		menuItemsPanel = new Panel(new LinearLayout(Direction.VERTICAL));
		menuItemsPanel.addComponent(new Label(WelcomeWindowStrings.getMenuTitle()).addStyle(SGR.UNDERLINE),
									LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		// The Runnable receives this window so the add-client-section window is opened with the
		// welcome window as its parent.
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getProtectNewDbButtonText(),
															WelcomeWindowStrings.getProtectNewDbButtonHelp(),
															contextHelpTextLabel,
															new ProtectNewDbRunnable(this)),
									LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		// The manage-protected button text and help use the OraPlain strings, and the Runnable
		// opens the OraPlain protected-app table.
		ExternalLabelButton manageProtectedDbsButton =	new ExternalLabelButton(WelcomeWindowStrings.getManageProtectedDbsButtonTextOraPlain(),
																		WelcomeWindowStrings.getManageProtectedDbsButtonHelpOraPlain(),
																		contextHelpTextLabel,
																		new ManageProtecedDbsRunnable());
		menuItemsPanel.addComponent(manageProtectedDbsButton,
									LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		// AddCloningDbRunnable also receives this window, like ProtectNewDbRunnable.
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getCloneNewDbButtonText(),
																WelcomeWindowStrings.getCloneNewDbButtonHelp(),
																contextHelpTextLabel,
																new AddCloningDbRunnable(this)),
										LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getManageClonedDbsButtonTextOraPlain(),
																WelcomeWindowStrings.getManageClonedDbsButtonHelpOraPlain(),
																contextHelpTextLabel,
																new ManageCloningDbsRunnable()),
										LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getManageBackupSystemsButtonText(),
																WelcomeWindowStrings.getManageBackupSystemsButtonHelp(),
																contextHelpTextLabel,
																new RemoteSystemsRunnable()),
										LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getGlobalSettingsButtonText(),
															WelcomeWindowStrings.getGlobalSettingsButtonHelp(),
															contextHelpTextLabel,
															new GlobalSettingsRunnable()),
									LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
	}
	/**
	 * Opens the OraPlain protected-app table through WindowManager, which is the window that lists
	 * instances by section ID.
	 */
	class ManageProtecedDbsRunnable implements Runnable
	{
		@Override
		public void run()
		{
			WindowManager.getInstance().showProtectedAppTableOraPlain();
		}
	}
	/**
	 * Holds the parent window given at construction and opens the same add-client-section window
	 * that the "add" button of the protected-apps selector opens.
	 */
	class ProtectNewDbRunnable implements Runnable
	{
		ConfigWindow	welcomeWindow;

		ProtectNewDbRunnable(ConfigWindow welcomeWindow)
		{
			this.welcomeWindow = welcomeWindow;
		}
		
		@Override
		public void run()
		{
			WindowManager.getInstance().showAddClientSectionOraPlainWindow(welcomeWindow);
		}
	}
	
	/**
	 * Opens the protected cloning table and passes no parent window.
	 */
	public class ManageCloningDbsRunnable implements Runnable
	{
		@Override
		public void run()
		{
			WindowManager.getInstance().showProtectedCloningAppTable();
		}
	}

}
