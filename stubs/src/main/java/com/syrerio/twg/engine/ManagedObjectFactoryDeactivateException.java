// Stand-in for the director framework's exception com.syrerio.twg.engine.ManagedObjectFactoryDeactivateException: a managed-object factory failed to deactivate.
package com.syrerio.twg.engine;

public class ManagedObjectFactoryDeactivateException extends Exception {

    public ManagedObjectFactoryDeactivateException() {
        super();
    }

    public ManagedObjectFactoryDeactivateException(String message) {
        super(message);
    }
}
