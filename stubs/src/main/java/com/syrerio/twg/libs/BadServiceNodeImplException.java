// Stand-in for the director framework's service-node error (com.syrerio.twg.libs.BadServiceNodeImplException).
package com.syrerio.twg.libs;

public class BadServiceNodeImplException extends ServiceNodeException {

    public BadServiceNodeImplException() {
        super();
    }

    public BadServiceNodeImplException(String message) {
        super(message);
    }
}
