// Stand-in for the director framework's "make service node public" command
// (com.syrerio.twg.engine.TWGSetSvcNodePublicCmd): asks the server to let remote consoles address
// the named node. On this in-process bus every open node is reachable, so the command carries the
// name and nothing answers it.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.Command;

public class TWGSetSvcNodePublicCmd extends Command {

    public TWGSetSvcNodePublicCmd(String nodeName) {
        super();
        try {
            AddObjectAsInputParm(nodeName);
        } catch (java.io.NotSerializableException e) {
            throw new IllegalStateException(e);
        }
    }
}
