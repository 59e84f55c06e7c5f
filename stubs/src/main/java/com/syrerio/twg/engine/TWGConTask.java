// Stand-in for the director framework's console view of a task (com.syrerio.twg.engine.TWGConTask):
// its id and name.
package com.syrerio.twg.engine;

public class TWGConTask {
    private final String id;
    private final String name;

    public TWGConTask(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
