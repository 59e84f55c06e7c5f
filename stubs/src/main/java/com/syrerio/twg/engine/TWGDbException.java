// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGDbException: a database table or query operation failed.
package com.syrerio.twg.engine;

public class TWGDbException extends Exception {

    public TWGDbException() {
        super();
    }

    public TWGDbException(String message) {
        super(message);
    }
}
