package com.ibm.tivoli.tsm.ve.vcloudsuite;

import com.vmware.cis.tagging.Category;
import com.vmware.cis.tagging.Tag;
import com.vmware.cis.tagging.TagAssociation;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

/**
 * A connection to a vCenter: its web services port and its tagging services.
 */
public interface VMwareConnectionInterface {

    ReturnValue confirmConnected();

    VimPortType getVimPortType();

    ServiceContent getServiceContent();

    Tag getTagService();

    Category getCategoryService();

    TagAssociation getTagAssociationService();
}
