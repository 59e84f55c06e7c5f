package com.ibm.tivoli.tsm.ve.vcloudsuite;

import com.vmware.cis.tagging.Category;
import com.vmware.cis.tagging.Tag;
import com.vmware.cis.tagging.TagAssociation;

/**
 * A connection to a vCenter: its web services port (WCConnectionInterface) and its tagging services.
 */
public interface VMwareConnectionInterface extends WCConnectionInterface {

    ReturnValue confirmConnected();

    Tag getTagService();

    Category getCategoryService();

    TagAssociation getTagAssociationService();
}
