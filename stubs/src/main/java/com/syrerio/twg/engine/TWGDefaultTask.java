// Stand-in for the director framework's default task (com.syrerio.twg.engine.TWGDefaultTask): a
// task defined by a properties resource on the class path. The resource names the task's id
// (TaskID) and its server class (Server), which is created and activated; a console task names
// the window class (TaskFrame) the console opens when the task is started.
package com.syrerio.twg.engine;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TWGDefaultTask extends TWGTask {

    private String taskFrame;

    public TWGDefaultTask(String resource) throws TWGTaskCreationException {
        this(load(resource));
    }

    public TWGDefaultTask(Properties p) throws TWGTaskCreationException {
        super(p.getProperty("TaskID"), createServer(p.getProperty("Server")));
        setTitle(p.getProperty("Title"));
        taskFrame = p.getProperty("TaskFrame");
    }

    /** The class of the window the console opens for the task, or null for a task without one. */
    public String getTaskFrameClass() {
        return taskFrame;
    }

    private static Properties load(String resource) throws TWGTaskCreationException {
        InputStream in = TWGDefaultTask.class.getClassLoader().getResourceAsStream(resource);
        if (in == null)
            throw new TWGTaskCreationException("task definition " + resource + " not found");
        Properties p = new Properties();
        try {
            try {
                p.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new TWGTaskCreationException(resource + ": " + e);
        }
        if (p.getProperty("TaskID") == null)
            throw new TWGTaskCreationException(resource + " names no TaskID");
        return p;
    }

    private static TWGTaskServer createServer(String className) throws TWGTaskCreationException {
        if (className == null)
            return null;
        try {
            return (TWGTaskServer) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new TWGTaskCreationException("task server " + className + ": " + e);
        }
    }
}
