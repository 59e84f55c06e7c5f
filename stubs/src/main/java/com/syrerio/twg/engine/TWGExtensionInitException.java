// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGExtensionInitException: an extension failed to start.
package com.syrerio.twg.engine;

public class TWGExtensionInitException extends Exception {

    public TWGExtensionInitException() {
        super();
    }

    public TWGExtensionInitException(String message) {
        super(message);
    }
}
