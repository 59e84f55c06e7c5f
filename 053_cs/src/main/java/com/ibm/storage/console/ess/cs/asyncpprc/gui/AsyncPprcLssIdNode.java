package com.ibm.storage.console.ess.cs.asyncpprc.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.AsyncPprcResourceFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.FiltersRepository;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Serves as the building block for the nodes of an LSS object in the Async PPRC
 * tree.  All of the instance information associated with an LSS is contained in
 * this object.
 */
public class AsyncPprcLssIdNode extends NodeBase {

    private EssCSTreeModel treeModel;

    /**
     * Holds the list built by the latest getChildren call. Each call replaces it with a new
     * Vector.
     */
    private List children;

    /**
     * Constructs an AsyncPprcLssIdNode.
     *
     * @param lss NILSS object containing data representing an LSS object
     */
    public AsyncPprcLssIdNode(NILSS lss, EssCSTreeModel treeModel) {
        // The resource is the LSS id. getLssIdNodeResource and the service lookup both cast it
        // back.
        super(lss.getID());
        setLabel(lss);
        setTreeModel(treeModel);
    }


    /**
     * This method queries the volumes of the LSS and attaches them as children
     * to the LSS node.  The children are assembled from query results.  These
     * results are then sorted by ascending volume number.
     *
     * @return a list of children for the LSS node
     */
    public List getChildren() throws ConsoleException {

        LogUtilities.logEntry(this, "getChildren()", null);

        // A fresh Vector on each call means expanding the node again does not duplicate volume
        // nodes.
        children = new Vector();
        List returnedVolumes = null;
        NIConfigQueryResult result = null;
        Iterator iterator = null;

        // Get volumes from back end
        try {
            // A server exception is wrapped as a ConsoleException. A null or unsuccessful result
            // is reported as QUERY_UNSUCCESSFUL.
            result = getLogicalConfigurationService().
                    getVolumes(getLssIdNodeResource());
        } catch (NIServerException serverException) {
            LogUtilities.throwError(this, "getChildren",
                    EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        if (result != null && result.isSuccessful()) {
            returnedVolumes = result.getResourceList();
        } else {
            LogUtilities.throwError(this, "getChildren", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
        }

        // Filter the list
        returnedVolumes = filter(returnedVolumes);

        // Sort the list of volumes in ascending volume number
        Collections.sort(returnedVolumes, new Comparator() {
            public int compare(java.lang.Object vol1Obj, java.lang.Object vol2Obj) {
                NIVolumeID vol1id = (NIVolumeID) ((NIVolume) vol1Obj).getID();
                NIVolumeID vol2id = (NIVolumeID) ((NIVolume) vol2Obj).getID();

                // Difference of volume numbers. For example, volume 3 against volume 10 gives -7,
                // so 3 sorts first.
                return (vol1id.getVolNumber() - vol2id.getVolNumber());
            }
        });

        // Process remaining volumes
        iterator = returnedVolumes.iterator();
        NIVolume vol = null;
        AsyncPprcVolumeIdNode volumeNode = null;
        while (iterator.hasNext()) {
            vol = (NIVolume) iterator.next();
            volumeNode = new AsyncPprcVolumeIdNode(vol, this.getTreeModel());
            // Each volume node gets the params of this node's tree model.
            volumeNode.setParams(this.getParams());
            children.add(volumeNode);
        }

        LogUtilities.logExit(this, "getChildren()", null);

        return children;
    }

    /**
     * Get the NILSSID object associated with this node.
     *
     * @return NILSSID
     */
    public NILSSID getLssIdNodeResource() {
        return (NILSSID) getResource();
    }


    /**
     * Get the parameter list for the tree.
     *
     * @return Hashtable of param-value pairs
     */
    public Hashtable getParams() {
        return getTreeModel().getParams();
    }


    /**
     * Set the tree model for this object
     *
     * @param model EssCSTreeModel to be used as the tree model
     */
    public void setTreeModel(EssCSTreeModel model) {
        this.treeModel = model;
    }


    /**
     * Get the tree model for this object
     *
     * @return EssCSTreeModel associated with this object
     */
    public EssCSTreeModel getTreeModel() {
        return this.treeModel;
    }


    private FiltersRepository getFilters() {
        Object filtersObj = getParams().get(AsyncPprcConstants.FILTERS);

        FiltersRepository filtersRepo = null;

        if (null != filtersObj) {
            filtersRepo = (FiltersRepository) filtersObj;
        } else {
            return null;
        }

        return filtersRepo;
    }


    private void setLabel(NILSS lss) {
        LogUtilities.logEntry(this, "setLabel(NILSS)", null);
        NILSSID lssID = (NILSSID) lss.getID();
        // The LSS number is formatted in hexadecimal with a width argument of 2. For example, LSS
        // 18 gives "12".
        setLabel(PsUtilities.intToHexString(lssID.getLSSNumber(), 2));
        LogUtilities.logExit(this, "getLabel(NILSS)", null);
    }


    private NILogicalConfigurationService getLogicalConfigurationService() {
        // Services are looked up by the ESS that owns this LSS, taken from the LSS id rather than
        // from a parent node.
        return getDomainManager().getNIServices(this.getLssIdNodeResource().getESS()).getLogicalConfigurationService();
    }


    private List filter(List unfilteredList) throws ConsoleException {
        final String methodName = "filter ( List )";
        LogUtilities.logEntry(this, methodName, "");

        FiltersRepository filters = getFilters();
        if (null != filters) {
            // Applies the filters registered under type 5 in order. A null repository or a null
            // collection leaves the list unchanged.
            Collection filtersCol = filters.getFiltersForType(5);
            if (null != filtersCol) {
                Iterator iter = filtersCol.iterator();
                while (iter.hasNext()) {
                    AsyncPprcResourceFilter filter = (AsyncPprcResourceFilter) iter.next();
                    unfilteredList = filter.filterResources(unfilteredList);
                }
            }
        }

        LogUtilities.logExit(this, methodName, "");
        return unfilteredList;
    }

}
