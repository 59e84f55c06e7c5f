// Stand-in for the director framework's exception com.syrerio.twg.engine.TWGPersistentObjectRestoreException: a persistent object could not be restored.
package com.syrerio.twg.engine;

public class TWGPersistentObjectRestoreException extends Exception {

    public TWGPersistentObjectRestoreException() {
        super();
    }

    public TWGPersistentObjectRestoreException(String message) {
        super(message);
    }
}
