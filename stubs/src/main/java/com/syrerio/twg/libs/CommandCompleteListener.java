// Stand-in for the director framework's command-completion callback (com.syrerio.twg.libs.CommandCompleteListener).
package com.syrerio.twg.libs;

public interface CommandCompleteListener {
    void CommandComplete(Command command);
}
