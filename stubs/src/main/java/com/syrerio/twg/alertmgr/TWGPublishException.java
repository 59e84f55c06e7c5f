// Stand-in for the director framework's publish exception (com.syrerio.twg.alertmgr.TWGPublishException):
// thrown when an event type or detail to publish is malformed.
package com.syrerio.twg.alertmgr;

public class TWGPublishException extends Exception {

    public TWGPublishException(String message) {
        super(message);
    }
}
