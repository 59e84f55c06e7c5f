// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGDbRealTableNameNotUniqueException: a table's real name is already taken.
package com.syrerio.twg.engine;

public class TWGDbRealTableNameNotUniqueException extends TWGDbException {

    public TWGDbRealTableNameNotUniqueException() {
        super();
    }

    public TWGDbRealTableNameNotUniqueException(String message) {
        super(message);
    }
}
