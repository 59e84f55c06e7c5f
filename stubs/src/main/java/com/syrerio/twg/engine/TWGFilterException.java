// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGFilterException: a console filter could not be built or saved.
package com.syrerio.twg.engine;

public class TWGFilterException extends Exception {

    public TWGFilterException() {
        super();
    }

    public TWGFilterException(String message) {
        super(message);
    }
}
