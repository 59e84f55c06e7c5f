// Stand-in for the director framework's command receiver (com.syrerio.twg.libs.CommandReceivedListener).
package com.syrerio.twg.libs;

public interface CommandReceivedListener {
    boolean CommandReceived(ServiceNode node, Command command);
}
