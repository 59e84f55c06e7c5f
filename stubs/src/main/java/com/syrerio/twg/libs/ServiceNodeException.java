// Stand-in for the director framework's service-node error (com.syrerio.twg.libs.ServiceNodeException).
package com.syrerio.twg.libs;

public class ServiceNodeException extends Exception {

    public ServiceNodeException() {
        super();
    }

    public ServiceNodeException(String message) {
        super(message);
    }
}
