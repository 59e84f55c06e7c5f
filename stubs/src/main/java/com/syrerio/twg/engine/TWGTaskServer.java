// Stand-in for the director framework's task-server interface (com.syrerio.twg.engine.TWGTaskServer):
// the server side of a task, activated once with its task and then once per started subtask. Once
// activated, its run() goes on a thread of its own for as long as the server wants it.
package com.syrerio.twg.engine;

public interface TWGTaskServer {

    boolean serverActivate(TWGTask task);

    void serverDeactivate();

    int subtaskActivate(TWGTaskActivation activation);

    void subtaskDeactivate(TWGTaskActivation activation);

    void run();
}
