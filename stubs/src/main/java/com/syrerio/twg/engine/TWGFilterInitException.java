// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGFilterInitException: a console filter could not be made from its parameters.
package com.syrerio.twg.engine;

public class TWGFilterInitException extends TWGFilterException {

    public TWGFilterInitException() {
        super();
    }

    public TWGFilterInitException(String message) {
        super(message);
    }
}
