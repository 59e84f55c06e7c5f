// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGPersistentObjectSaveException: a persistent object could not be saved.
package com.syrerio.twg.engine;

public class TWGPersistentObjectSaveException extends Exception {

    public TWGPersistentObjectSaveException() {
        super();
    }

    public TWGPersistentObjectSaveException(String message) {
        super(message);
    }
}
