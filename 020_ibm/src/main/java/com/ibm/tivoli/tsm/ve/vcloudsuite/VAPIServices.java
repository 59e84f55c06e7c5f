/*
 * Bundles the tag, category and tag-association vAPI service stubs with the CIS session of one
 * connection, so callers can fetch them together. VCloudSuiteConnection.getVAPIServices builds it
 * from its service manager, and isConnected() probes the session it holds.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite;

import com.vmware.cis.Session;
import com.vmware.cis.tagging.Category;
import com.vmware.cis.tagging.Tag;
import com.vmware.cis.tagging.TagAssociation;

/**
 * Holds the vAPI tagging services and the CIS session of one connection.
 */
public class VAPIServices {

    private Tag tagService;
    private Category catService;
    private TagAssociation tagAssocService;
    private Session session;

    /**
     * Stores each argument as given, with no null checks; getVAPIServices passes whatever the
     * service manager returned for each class.
     */
    public VAPIServices(Tag tagService, Category catService, TagAssociation tagAssocService, Session session) {
        this.tagService = tagService;
        this.catService = catService;
        this.tagAssocService = tagAssocService;
        this.session = session;
    }
    
    public Tag getTagService() {
        return tagService;
    }
    
    public Category getCategoryService() {
        return catService;
    }
    
    public TagAssociation getTagAssociationService() {
        return tagAssocService;
    }
    
    public Session getSession() {
        return session;
    }
}
