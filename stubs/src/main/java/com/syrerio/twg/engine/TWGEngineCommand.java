// Part of the director stand-in: a command the director engine answers itself (attribute and
// managed-object queries). The console's service node runs it against the in-process
// managed-object store instead of sending it to another node.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.Command;

abstract class TWGEngineCommand extends Command {

    /** Return code of a query about a managed object the store does not hold. */
    static final long RC_NO_OBJECT = 1;

    /** Answers the command; returns its return code. */
    abstract long execute();
}
