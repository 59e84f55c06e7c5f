// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGTaskCreationException: a task definition could not be created.
package com.syrerio.twg.engine;

public class TWGTaskCreationException extends TWGTaskException {

    public TWGTaskCreationException() {
        super();
    }

    public TWGTaskCreationException(String message) {
        super(message);
    }
}
