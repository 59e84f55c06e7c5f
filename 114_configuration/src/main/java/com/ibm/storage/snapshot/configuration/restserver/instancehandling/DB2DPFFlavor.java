package com.ibm.storage.snapshot.configuration.restserver.instancehandling;

/**
 * Inherits all DB2Flavor behaviour, including the fcmcli link and the copy list.
 */
public class DB2DPFFlavor extends DB2Flavor {

    // implementation is same as for DB2Flavor
}
