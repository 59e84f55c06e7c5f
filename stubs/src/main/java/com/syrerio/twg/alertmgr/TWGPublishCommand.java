// Stand-in for the director framework's publish command (com.syrerio.twg.alertmgr.TWGPublishCommand):
// carries an event type or its details to the event manager's service node.
package com.syrerio.twg.alertmgr;

import com.syrerio.twg.libs.Command;

public class TWGPublishCommand extends Command {

    /** Command code of an event-type publication. */
    public static final long PUBLISH_TYPE_COMMAND = 0x7D000002L;

    /** Command code of an event-detail publication. */
    public static final long PUBLISH_DETAIL_COMMAND = 0x7D000003L;

    public TWGPublishCommand(TWGPublishEventType eventType) {
        this(PUBLISH_TYPE_COMMAND, eventType);
    }

    public TWGPublishCommand(TWGPublishDetail detail) {
        this(PUBLISH_DETAIL_COMMAND, detail);
    }

    private TWGPublishCommand(long code, java.io.Serializable content) {
        super(code);
        SetDestinationAddress(TWGEventCommand.EVENT_MANAGER);
        try {
            AddObjectAsInputParm(content);
        } catch (java.io.NotSerializableException e) {
            throw new IllegalArgumentException("Cannot be published: " + e.getMessage());
        }
    }
}
