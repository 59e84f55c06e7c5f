/*
 * Shows one instance picked for migration next to the target instance path, with Back and Migrate
 * buttons. Migrate runs the REST migration on a MigrationThread while this window keeps redrawing
 * a waiting dialog. It then reports the result, refreshes the parent window and closes, which
 * hands the current window back to the parent.
 */
package com.ibm.storage.snapshot.configuration.gui2.migration;

import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.GridLayout;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.dialogs.WaitingDialog;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindowWithButtons;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MigrationStrings;
import com.ibm.storage.snapshot.configuration.restserver.api.InstanceMigrationContainer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The {@link ConfigWindow} that shows the Details for a {@link InstanceMigrationContainer}.
 */
public class MigrationInstanceDetail extends ConfigWindowWithButtons {

    private InstanceMigrationContainer instance;

    /**
     * Constructor
     * @param parantWindow the parent window.
     * @param instance the instance that is selected for migration.
     */
    public MigrationInstanceDetail(ConfigWindow parantWindow, InstanceMigrationContainer instance) {
	super(MigrationStrings.getMigrationTitleString(), parantWindow);
	this.instance = instance;
	// Must run after instance is set, since buildWindow calls getMainComponent, which reads
	// instance.
	buildWindow();
    }

    @Override
    protected Component getMainComponent() {
	Panel mainPanel = new Panel();
	mainPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
	Label migrationText = new Label(MigrationStrings.getMigrationQuestionString());
	// The target is read from the window manager when the window is built, not kept in a field.
	InstanceMigrationContainer targetInstance = WindowManager.getInstance().getTargetMigrationSPSInstance();
	Label migrationTagetInstance = new Label(targetInstance.getAcsPath());
	mainPanel.addComponent(migrationText);
	mainPanel.addComponent(migrationTagetInstance);
	Panel instanceDetails = new Panel();
	// Two columns pair each caption with its value, giving three rows: user, SID and path.
	instanceDetails.setLayoutManager(new GridLayout(2));
	instanceDetails.addComponent(new Label(MigrationStrings.getMigrationUserString()));
	instanceDetails.addComponent(new Label(instance.getUser()));
	instanceDetails.addComponent(new Label(MigrationStrings.getMigrationSIDString()));
	instanceDetails.addComponent(new Label(instance.getSid()));
	instanceDetails.addComponent(new Label(MigrationStrings.getMigrationPathString()));
	instanceDetails.addComponent(new Label(instance.getAcsPath()));
	mainPanel.addComponent(instanceDetails.withBorder(Borders.singleLine()));
	return mainPanel;
    }

    @Override
    protected List<Button> getButtons() {
	List<Button> buttonList = new ArrayList<Button>();
	buttonList.add(new Button(MigrationStrings.getBackString(), new Runnable() {
	    @Override
	    public void run() {
		MigrationInstanceDetail.this.close();
	    }
	}));
	buttonList.add(new Button(MigrationStrings.getMigrateInstanceString(), new Runnable() {
	    @Override
	    public void run() {
		InstanceMigrationContainer targetInstance = WindowManager.getInstance().getTargetMigrationSPSInstance();
		WindowManager.getInstance().getDialogBuilder().showMigrationChoice(instance.getSid(), targetInstance.getAcsPath());
		// Non-blocking, so control returns here and the dialog stays open until it is closed
		// below.
		WaitingDialog w = WindowManager.getInstance().getDialogBuilder().showNonBlockingWaitingDialogWithoutTitle(MigrationStrings.getMigrationWaitString());
		MigrationThread actionThread = new MigrationThread(instance);
		actionThread.start();
		// Busy-waits on the GUI thread; redrawing on each pass keeps the waiting dialog visible
		// while the migration thread runs.
		while (actionThread.isAlive()) {
		    try {
			getTextGUI().updateScreen();
		    } catch (IOException e) {
			// a failed screen refresh is ignored.
		    }
		}
		w.close();
		// A non-null message means the migration thread recorded a failure; otherwise success is
		// shown.
		if (actionThread.getExceptionMessage() != null) {
		    WindowManager.getInstance().getDialogBuilder().showErrorDialog(actionThread.getExceptionMessage());
		} else {
		    WindowManager.getInstance().getDialogBuilder().showMigrationSuccessful();
		}
		// The parent is updated before this window closes, so the window that becomes current
		// again already holds fresh data.
		MigrationInstanceDetail.this.parentWindow.updateWindow();
		MigrationInstanceDetail.this.close();

	    }
	}));
	return buttonList;
    }

    @Override
    public void updateWindow() {
	// Content is built once in the constructor, so there is nothing to reload here.
	return;
    }

}
