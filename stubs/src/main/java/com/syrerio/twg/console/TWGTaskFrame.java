// Stand-in for the director framework's task window (com.syrerio.twg.console.TWGTaskFrame): a
// Swing frame that the console opens for a task, with the activator that started the task; the
// task builds its view, and consoleCancel closes the window.
package com.syrerio.twg.console;

import com.syrerio.twg.engine.TWGTaskActivator;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JLabel;

public abstract class TWGTaskFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    private TWGTaskActivator taskActivator;
    private final JLabel statusPanel;

    /**
     * @param createStatusPanel whether the window has a status line at its bottom
     */
    public TWGTaskFrame(boolean createStatusPanel) {
        statusPanel = createStatusPanel ? new JLabel(" ") : null;
    }

    /** The contents of the window. */
    public abstract Container buildView();

    /**
     * The task's own start-up, run with the activator set and before the view is built; false
     * stops the start.
     */
    public boolean pInit() {
        return true;
    }

    /**
     * Opens the window as the console does: the task initialises (pInit) and, if it succeeds, its
     * view is shown. Returns pInit's result.
     */
    public boolean open(TWGTaskActivator activator) {
        this.taskActivator = activator;
        if (!pInit())
            return false;
        Container view = buildView();
        if (view != null)
            getContentPane().add(view);
        pack();
        setVisible(true);
        return true;
    }

    /**
     * Starts the task in this window for the activator the console gives.
     */
    public void start(TWGTaskActivator activator) {
        this.taskActivator = activator;
        getContentPane().add(buildView());
        if (statusPanel != null) {
            getContentPane().add(statusPanel, java.awt.BorderLayout.SOUTH);
        }
        pack();
        setVisible(true);
    }

    /** The console's service node, through which the task sends its commands. */
    public com.syrerio.twg.libs.ServiceNode getTaskFrameServiceNode() throws com.syrerio.twg.libs.ServiceNodeException {
        return com.syrerio.twg.engine.TWGConsoleServiceNode.getConsoleServiceNode();
    }

    public TWGTaskActivator getTaskActivator() {
        return taskActivator;
    }

    public void setStatusText(String text) {
        if (statusPanel != null) {
            statusPanel.setText(text);
        }
    }

    /**
     * Closes the window and tells the activator the task has ended.
     */
    public void consoleCancel() {
        setVisible(false);
        dispose();
        if (taskActivator != null) {
            taskActivator.resetGuiStatus();
        }
    }
}
