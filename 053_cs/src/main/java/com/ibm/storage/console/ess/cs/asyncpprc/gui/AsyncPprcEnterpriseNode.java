package com.ibm.storage.console.ess.cs.asyncpprc.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.AsyncPprcResourceFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.FiltersRepository;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Root node of tree. Its children are of type AsyncPprcStoragePlexIdNode.
 */
public class AsyncPprcEnterpriseNode extends NodeBase {


    /**
     * Model shared with every storage plex id child, so all nodes built from it read the same
     * params.
     */
    private EssCSTreeModel treeModel;

    /**
     * Constructor to be invoked for the root node
     *
     * @param labelTmp String Label to be assigned to the node
     */
    public AsyncPprcEnterpriseNode(String labelTmp,
            EssCSTreeModel treeModel) {
        super(labelTmp);
        setTreeModel(treeModel);
    }


    /**
     * Finds the children for this node and returns them
     *
     * @return children Vector The children
     */
    public List getChildren() throws ConsoleException {

        // Children are rebuilt from the domain manager on every call; nothing is cached on this
        // node.
        LogUtilities.logEntry(this, "getChildren()", null);

        Vector children = new Vector();
        AsyncPprcStoragePlexIdNode spNode = null;
        EssDomain domain = null;
        Object domainObj = null;

        // Get a list of all of the defined domains.
        // Each of the children of the Async PPRC node are of type "storage plex id node"
        // and are built from the domain information.  Only connected ESS domains get
        // a sp node; the others are skipped.
        List domains = getDomainManager().getDomains();
        // Filtering runs before the connection check, so filters see every domain, connected or
        // not. Each filter gets the list the previous one returned.
        domains = filter(domains);

        // Take the domains and transmute them into nodes.
        Iterator spIterator = domains.iterator();
        while (spIterator.hasNext()) {
            domainObj = spIterator.next();
            // Null entries in the domain list are skipped instead of being cast.
            if (null == domainObj) {
                continue;
            }

            domain = (EssDomain) domainObj;
            // Only domains whose connection check passes become children. If none are connected,
            // an empty Vector is returned.
            if (domain.checkConnection()) {
                spNode = new AsyncPprcStoragePlexIdNode(domain, this.getTreeModel());
                children.addElement(spNode);
            }
        }

        LogUtilities.logExit(this, "getChildren()", null);

        return children;
    }


    /**
     * Get the parameters set up for this node
     *
     * @return the Hashtable of parameters
     */
    public Hashtable getParams() {
        // Params come from the tree model, so a model must have been set before this is called.
        return getTreeModel().getParams();
    }


    /**
     * Set the tree model for this object.
     *
     */
    public void
    setTreeModel(EssCSTreeModel model) {
        this.treeModel = model;
    }


    /**
     * Get the tree model for this object.
     *
     * @return EssCSTreeModel associated with this object
     */
    public EssCSTreeModel getTreeModel() {
        return this.treeModel;
    }


    private FiltersRepository getFilters() {
        // Returns null when nothing is stored under FILTERS. filter() treats that as no filtering.
        Object filtersObj = getParams().get(AsyncPprcConstants.FILTERS);

        FiltersRepository filtersRepo = null;

        if (null != filtersObj) {
            filtersRepo = (FiltersRepository) filtersObj;
        } else {
            return null;
        }

        return filtersRepo;
    }


    /**
     * Applies the filters registered under type 1 in the order the repository returns them. Each
     * result feeds the next filter. With no repository, the input list comes back unchanged.
     */
    private List filter(List unfilteredList) throws ConsoleException {
        final String methodName = "filter ( List )";
        LogUtilities.logEntry(this, methodName, "");

        FiltersRepository filters = getFilters();
        if (null != filters) {
            Iterator iter = filters.getFiltersForType(1).iterator();
            while (iter.hasNext()) {
                AsyncPprcResourceFilter filter = (AsyncPprcResourceFilter) iter.next();
                unfilteredList = filter.filterResources(unfilteredList);
            }
        }

        LogUtilities.logExit(this, methodName, "");
        return unfilteredList;
    }

}
