package com.ibm.tivoli.tsm.ve.vcloudsuite;

import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

/**
 * A web services connection to a vCenter: its port and its service content. Either is null while
 * the connection is down.
 */
public interface WCConnectionInterface {

    VimPortType getVimPortType();

    ServiceContent getServiceContent();
}
