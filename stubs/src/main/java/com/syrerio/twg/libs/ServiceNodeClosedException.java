// Stand-in for the director framework's service-node error (com.syrerio.twg.libs.ServiceNodeClosedException).
package com.syrerio.twg.libs;

public class ServiceNodeClosedException extends ServiceNodeException {

    public ServiceNodeClosedException() {
        super();
    }

    public ServiceNodeClosedException(String message) {
        super(message);
    }
}
