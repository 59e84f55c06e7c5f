// Stand-in for the director console's main window (com.syrerio.twg.console.TWGMainGUI): the one
// console of the process, with the signed-on user and the window attributes its panels colour
// themselves with; panels register to hear of attribute changes. The user starts console tasks here.
package com.syrerio.twg.console;

import com.syrerio.twg.engine.TWGConTask;
import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskActivator;
import com.syrerio.twg.guilibs.WindowAttributeListener;
import com.syrerio.twg.guilibs.WindowAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TWGMainGUI {

    private static TWGMainGUI mainConsole;

    private final String userID;
    private final WindowAttributes attributes = new WindowAttributes();
    private final List listeners = new ArrayList();

    private TWGMainGUI(String userID) {
        this.userID = userID;
    }

    /** The console, opened on first use for the user the process runs as. */
    public static synchronized TWGMainGUI getMainConsole() {
        if (mainConsole == null)
            mainConsole = new TWGMainGUI(System.getProperty("user.name"));
        return mainConsole;
    }

    public String getUserID() {
        return userID;
    }

    public synchronized WindowAttributes getWindowAttributes() {
        return attributes;
    }

    public synchronized void addWindowAttributeChangeListener(WindowAttributeListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts a console task on the given managed objects, as the user does from the console: the
     * task's window class (its definition's TaskFrame) is created and opened for this user.
     *
     * @return the window, or null when the task has none or its start-up failed
     */
    public TWGTaskFrame startTask(String taskID, long[] moids) throws ReflectiveOperationException {
        TWGTask task = TWGTask.getTask(taskID);
        if (!(task instanceof TWGDefaultTask) || ((TWGDefaultTask) task).getTaskFrameClass() == null)
            return null;
        TWGTaskFrame frame = (TWGTaskFrame) Class.forName(((TWGDefaultTask) task).getTaskFrameClass())
                .getDeclaredConstructor().newInstance();
        TWGTaskActivator activator = new TWGTaskActivator(new TWGConTask(taskID, task.getTitle(Locale.getDefault())),
                null, userID, moids);
        return frame.open(activator) ? frame : null;
    }
}
