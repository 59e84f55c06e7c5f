// Stand-in for the director framework's command receiver (com.syrerio.twg.libs.CommandReceivedListener).
package com.syrerio.twg.libs;

public interface CommandReceivedListener {
    void CommandReceived(ServiceNode node, Command command);
}
