package com.ibm.storage.console.ess.cs.asyncpprc.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.AsyncPprcResourceFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.FiltersRepository;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Tree node that encloses a storage facility id.  The ESSs of the storage
 * facility are fetched as the children of this node at expansion of the tree.
 */
public class AsyncPprcStorageFacilityIdNode extends NodeBase {


    private EssCSTreeModel treeModel;

    /**
     * Method that constructs a AsyncPprcStorageFacilityIdNode.
     *
     * @param sf NIStorageFacility represented by this node
     */
    public AsyncPprcStorageFacilityIdNode(NIStorageFacility sf, EssCSTreeModel treeModel) {
        // The id is stored as an NIStorageFacilityID, so the cast in getStorageFacilityResource
        // holds.
        super((NIStorageFacilityID) (Object) sf.getID());
        setLabel(sf);
        setTreeModel(treeModel);
    }


    /**
     * Asks the domain that owns this facility for its ESSs, filters them, and wraps each in an
     * AsyncPprcEssIdNode. These children stay in query order and are not sorted.
     */
    public List getChildren() throws ConsoleException {

        LogUtilities.logEntry(this, "getChildren()", null);

        // Create the vector for the children
        Vector children = new Vector();

        // Get this node's domain
        EssDomain domain = getDomainManager().getDomain(getStorageFacilityResource());

        // NIServerException from the domain service query is converted to a ConsoleException and
        // passed to throwError.
        try {
            // Ask the domain service for the ESSs associated with this storage facility
            NIConfigQueryResult queryResult = domain.getNIServices().getDomainService().
                    getESSs(getStorageFacilityResource());
            // Check the result
            List essList = null;
            NIESS ess;
            AsyncPprcEssIdNode essNode;
            // On an unsuccessful result, no child is added before QUERY_UNSUCCESSFUL is reported.
            if (queryResult.isSuccessful()) {
                essList = queryResult.getResourceList();

                // Filter the list
                essList = filter(essList);

                // Indexed access keeps the order the filters returned.
                for (int essIndex = 0; essIndex < essList.size(); essIndex++) {
                    ess = (NIESS) essList.get(essIndex);
                    essNode = new AsyncPprcEssIdNode(ess, this.getTreeModel());
                    // Each ESS node gets the params of this node's tree model.
                    essNode.setParams(this.getParams());
                    children.addElement(essNode);
                }
            } else {
                // The query failed.
                LogUtilities.throwError(this, "getChildren",
                        new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
            }
        } catch (NIServerException serverException) {
            LogUtilities.throwError(this, "getChildren",
                    EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }

        LogUtilities.logExit(this, "getChildren()", null);

        return children;
    }


    public void setLabel(NIStorageFacility sf) {
        StringBuffer sb = new StringBuffer();
        // Serial number, followed by the nickname in parentheses when it has non-blank text. For
        // example, serial 12345 with nickname prod gives "12345(prod)".
        sb.append(EssUnitsUtils.getSerialNumber(sf));

        String sfNickname = sf.getUserName();
        if (sfNickname != null && sfNickname.trim().length() > 0) {
            sb.append("(").append(sfNickname).append(")");
        }

        super.setLabel(sb.toString());
    }


    public Hashtable getParams() {
        // Params come from the tree model, so the model passed to the constructor must not be
        // null.
        return getTreeModel().getParams();
    }


    /**
     * Return the NIStorageFacilityID associated with this node
     *
     * @return NIStorageFacilityID associated with this node
     */
    public NIStorageFacilityID getStorageFacilityResource() {
        return (NIStorageFacilityID) getResource();
    }

    /**
     * Set the tree model for this object
     *
     * @param model EssCSTreeModel to be applied to this object
     */
    public void setTreeModel(EssCSTreeModel model) {
        this.treeModel = model;
    }


    /**
     * Get the tree model associated with this object.
     *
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


    private List filter(List unfilteredList) throws ConsoleException {
        final String methodName = "filter ( List )";
        LogUtilities.logEntry(this, methodName, "");

        FiltersRepository filters = getFilters();
        if (null != filters) {
            // Applies the filters registered under type 3 in order. A null repository or a null
            // collection leaves the list unchanged.
            Collection filtersCol = filters.getFiltersForType(3);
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
