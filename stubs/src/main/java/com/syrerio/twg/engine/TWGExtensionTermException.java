// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGExtensionTermException: an extension failed to stop.
package com.syrerio.twg.engine;

public class TWGExtensionTermException extends Exception {

    public TWGExtensionTermException() {
        super();
    }

    public TWGExtensionTermException(String message) {
        super(message);
    }
}
