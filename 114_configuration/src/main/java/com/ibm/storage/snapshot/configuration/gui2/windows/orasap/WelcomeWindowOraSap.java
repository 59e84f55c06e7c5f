/*
 * Builds the main menu of this welcome window variant as a vertical panel: an underlined title
 * followed by five buttons, with an empty line between each pair of entries. Each button receives
 * its label text, its help text, the shared contextHelpTextLabel and a Runnable. Every Runnable
 * opens its window through the WindowManager singleton. The three OraSap-specific actions are
 * inner classes, and the two that pass the enclosing window use WelcomeWindowOraSap.this for it.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.orasap;

import com.googlecode.lanterna.SGR;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.WelcomeWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ExternalLabelButton;
import com.ibm.storage.snapshot.configuration.gui2.windows.runnables.GlobalSettingsRunnable;
import com.ibm.storage.snapshot.configuration.gui2.windows.runnables.RemoteSystemsRunnable;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.WelcomeWindowStrings;

public class WelcomeWindowOraSap extends WelcomeWindow {

	
	/**
	 * Replaces the base class menu. The order of the addComponent calls sets the top-to-bottom
	 * order on screen, and every entry is left-aligned with Alignment.Beginning.
	 */
	@Override
	protected void createMenuItemsPanel() {
		// Create main menu items
		menuItemsPanel = new Panel(new LinearLayout(Direction.VERTICAL));

		menuItemsPanel.addComponent(new Label(WelcomeWindowStrings.getMenuTitle()).addStyle(SGR.UNDERLINE),
				LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		// EmptySpace entries add one blank row between menu items.
		menuItemsPanel.addComponent(new EmptySpace());
		// Kept in a local variable only to be added on the next line; it is built like the other
		// buttons.
		ExternalLabelButton manageProtectedDbsButton = new ExternalLabelButton(
				WelcomeWindowStrings.getManageProtectedDbsButtonTextOraSap(),
				WelcomeWindowStrings.getManageProtectedDbsButtonHelpOraSap(), contextHelpTextLabel,
				new ManageProtecedOraSapRunnable());
		menuItemsPanel.addComponent(manageProtectedDbsButton,
				LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getManageOffloadButtonTextOraSap(),
				WelcomeWindowStrings.getManageOffloadButtonHelpOraSap(), contextHelpTextLabel, new ManageOffloadOraSap()),
				LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getManageClonedDbsButtonTextOraSap(),
				WelcomeWindowStrings.getManageClonedDbsButtonHelpOraSap(), contextHelpTextLabel,
				new ManageCloningOraSapDbsRunnable()),
				LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		// The last two entries use the generic strings and the shared Runnables from the runnables
		// package, not OraSap-specific ones.
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getManageBackupSystemsButtonText(),
				WelcomeWindowStrings.getManageBackupSystemsButtonHelp(), contextHelpTextLabel, new RemoteSystemsRunnable()),
				LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
		menuItemsPanel.addComponent(new EmptySpace());
		menuItemsPanel.addComponent(new ExternalLabelButton(WelcomeWindowStrings.getGlobalSettingsButtonText(),
				WelcomeWindowStrings.getGlobalSettingsButtonHelp(), contextHelpTextLabel, new GlobalSettingsRunnable()),
				LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
	}

	/**
	 * Non-static inner class, so it is bound to the welcome window instance that creates it.
	 */
	class ManageProtecedOraSapRunnable implements Runnable {
		public void run() {
			WindowManager.getInstance().showProtectedOraSap();
		}
	}

	class ManageOffloadOraSap implements Runnable {

		public void run() {
			// WelcomeWindowOraSap.this is required because a plain this here would be the
			// Runnable, not the window.
			WindowManager.getInstance().showOrAddUnnamedOffloadSectionTable(WelcomeWindowOraSap.this);
		}

	}

	// Cloning definition runnable
	public class ManageCloningOraSapDbsRunnable implements Runnable {

		public void run() {

			// Passes the enclosing welcome window in the same way as the offload action above.
			WindowManager.getInstance().showOrAddUnnamedCloningtSectionTable(WelcomeWindowOraSap.this);
			
		}

	}

}
