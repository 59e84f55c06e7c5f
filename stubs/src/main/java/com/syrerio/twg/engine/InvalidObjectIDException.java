// Stand-in for the director framework's exception com.syrerio.twg.engine.InvalidObjectIDException: no object has the given id or name.
package com.syrerio.twg.engine;

public class InvalidObjectIDException extends Exception {

    public InvalidObjectIDException() {
        super();
    }

    public InvalidObjectIDException(String message) {
        super(message);
    }
}
