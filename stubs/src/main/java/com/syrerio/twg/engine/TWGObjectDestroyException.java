// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGObjectDestroyException: a managed object could not be destroyed.
package com.syrerio.twg.engine;

public class TWGObjectDestroyException extends Exception {

    public TWGObjectDestroyException() {
        super();
    }

    public TWGObjectDestroyException(String message) {
        super(message);
    }
}
