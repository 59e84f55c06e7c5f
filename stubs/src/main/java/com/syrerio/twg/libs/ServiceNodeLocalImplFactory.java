// Stand-in for the director framework's local service-node factory (com.syrerio.twg.libs.ServiceNodeLocalImplFactory).
package com.syrerio.twg.libs;

public class ServiceNodeLocalImplFactory {
}
