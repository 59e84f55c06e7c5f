// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGTaskException: a task
// operation failed.
package com.syrerio.twg.engine;

public class TWGTaskException extends Exception {

    public TWGTaskException() {
        super();
    }

    public TWGTaskException(String message) {
        super(message);
    }
}
