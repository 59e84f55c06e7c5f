/*
 * Builds a full-screen start window from three bordered panels stacked in one column: a
 * subclass-filled menu, a context help area, and a footer with key hints and an exit button. After
 * rendering, it swaps the inherited pane listeners for a WelcomeWindowListener given the help
 * label. The exit button runs handleWizardExit, which may start daemons before closing or redirect
 * to the global settings table instead.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.BasePaneListener;
import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.GridLayout;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.Window;
import com.ibm.storage.snapshot.configuration.gui2.listener.WelcomeWindowListener;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.WelcomeWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.Arrays;

public abstract class WelcomeWindow extends ConfigWindow {
    private static final ExtLogger logger = ExtLogger.create(WelcomeWindow.class);

    protected Panel footerPanel;
    protected Panel helpPanel;
    protected Label contextHelpTextLabel;
    protected Panel menuItemsPanel;

    /**
     * All three create methods must run before renderWindow, since createBackgroundPanel reads
     * menuItemsPanel, helpPanel and footerPanel. createMenuItemsPanel runs inside this superclass
     * constructor, so a subclass's own field initializers have not run yet when it is called.
     */
    public WelcomeWindow() {
        super(WelcomeWindowStrings.getTitle(), null);
        createHelpPanel();
        createFooterPanel();
        createMenuItemsPanel();
        renderWindow();
        // Removes the listeners registered up to this point, then adds the WelcomeWindowListener,
        // which holds the help label so it can change its text.
        for (BasePaneListener<Window> listener: getBasePaneListeners()) {
            removeBasePaneListener(listener);
        }
        addWindowListener(new WelcomeWindowListener(contextHelpTextLabel));
    }

    protected void createHelpPanel() {
        helpPanel = new Panel();
        contextHelpTextLabel = new Label("");
        // The help label is sized once from the terminal width at construction, e.g. 80 columns
        // gives 70.
        contextHelpTextLabel.setLabelWidth(WindowManager.getInstance().getScreen().getTerminalSize().getColumns() - 10);
        helpPanel.addComponent(contextHelpTextLabel);
    }

    protected void renderWindow() {
        Panel backgroundPanel =  createBackgroundPanel();
        setComponent(backgroundPanel);
        setHints(Arrays.asList(new Window.Hint[]{Window.Hint.FULL_SCREEN}));
    }

    protected Panel createBackgroundPanel() {
        // A single grid column stacks the panels; only the help panel grabs extra vertical space,
        // so the menu and footer keep their natural height while all three stretch horizontally.
        Panel backgroundPanel = new Panel(new GridLayout(1));
        backgroundPanel.addComponent(menuItemsPanel.withBorder(Borders.singleLine()),
                GridLayout.createLayoutData(GridLayout.Alignment.FILL, GridLayout.Alignment.FILL, true, false));
        backgroundPanel.addComponent(helpPanel.withBorder(Borders.singleLine()),
                GridLayout.createLayoutData(GridLayout.Alignment.FILL, GridLayout.Alignment.FILL, true, true));
        backgroundPanel.addComponent(footerPanel.withBorder(Borders.singleLine()),
                GridLayout.createLayoutData(GridLayout.Alignment.FILL, GridLayout.Alignment.FILL, true, false));
        return backgroundPanel;
    }

    protected abstract void createMenuItemsPanel();


    protected void createFooterPanel() {
        footerPanel = new Panel();
        // Two columns put the key hint text on the left, aligned to the bottom, and the exit
        // button at the right end of the same row.
        footerPanel.setLayoutManager(new GridLayout(2));
        String footer = WelcomeWindowStrings.getFooterHelpText();
        Label keysLabel = new Label(footer);
        footerPanel.addComponent(keysLabel,
                GridLayout.createLayoutData(GridLayout.Alignment.FILL, GridLayout.Alignment.END, true, false));
        Button closeButton = new com.ibm.storage.snapshot.configuration.gui2.windows.components.Button
                (WelcomeWindowStrings.getExitButtonText(),
                        new Runnable() {
                            @Override
                            public void run() {
                                handleWizardExit();
                            }
                        });
        footerPanel.addComponent(closeButton,
                GridLayout.createLayoutData(GridLayout.Alignment.END, GridLayout.Alignment.FILL, true, false));
    }

    @Override
    public void updateWindow() {
    }

    /**
     * Closes at once if the daemon state is RUNNING. Otherwise it calls setupGskit and asks for a
     * startup mode; NO_DAEMONS just closes, while any other mode starts the daemons and closes
     * only when isAcsdPortFree reports true.
     */
    protected void handleWizardExit() {
        Daemon.DaemonState instanceState = WindowManager.getInstance().getInstanceState();
        if (instanceState != Daemon.DaemonState.RUNNING) {
            WindowManager.getInstance().setupGskit();
            WindowManager.DaemonStartupMode daemonStartupMode = WindowManager.getInstance().determineDaemonStartupMode(this);
            if (daemonStartupMode != WindowManager.DaemonStartupMode.NO_DAEMONS) {
                if (WindowManager.getInstance().isAcsdPortFree()) {
                    WindowManager.getInstance().startDaemons(daemonStartupMode, false);
                    close();
                } else {
                    // In this branch the window is not closed; the global settings table is shown
                    // instead.
                    WindowManager.getInstance().showGlobalSettingsTable();
                }
            } else {
                close();
            }
        } else {
            close();
        }
    }
}
