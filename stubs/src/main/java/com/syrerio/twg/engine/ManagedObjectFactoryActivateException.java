// Stand-in for the director framework's exception com.syrerio.twg.engine.ManagedObjectFactoryActivateException: a managed-object factory failed to activate.
package com.syrerio.twg.engine;

public class ManagedObjectFactoryActivateException extends Exception {

    public ManagedObjectFactoryActivateException() {
        super();
    }

    public ManagedObjectFactoryActivateException(String message) {
        super(message);
    }
}
