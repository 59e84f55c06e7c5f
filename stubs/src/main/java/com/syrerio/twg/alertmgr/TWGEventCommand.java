// Stand-in for the director framework's event-posting command (com.syrerio.twg.alertmgr.TWGEventCommand):
// carries one event to the event manager's service node.
package com.syrerio.twg.alertmgr;

import com.syrerio.twg.libs.Command;

public class TWGEventCommand extends Command {

    /** Name of the service node that receives events. */
    public static final String EVENT_MANAGER = "EventManager";

    /** Command code of an event posting. */
    public static final long EVENT_COMMAND = 0x7D000001L;

    public TWGEventCommand(TWGBaseEvent event) {
        super(EVENT_COMMAND);
        SetDestinationAddress(EVENT_MANAGER);
        try {
            AddObjectAsInputParm(event);
        } catch (java.io.NotSerializableException e) {
            throw new IllegalArgumentException("Event cannot be sent: " + e.getMessage());
        }
    }

    public TWGBaseEvent getEvent() throws ClassNotFoundException, java.io.ObjectStreamException {
        return (TWGBaseEvent) GetObjectFromInputParm(0);
    }
}
