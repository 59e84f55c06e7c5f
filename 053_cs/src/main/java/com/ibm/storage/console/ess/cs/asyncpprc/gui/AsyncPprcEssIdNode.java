package com.ibm.storage.console.ess.cs.asyncpprc.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.AsyncPprcResourceFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.FiltersRepository;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Tree node that encloses an ESS id.  The LSSs of the ESS are fetched as the
 * children of this node at expansion of the tree.
 */
public class AsyncPprcEssIdNode extends NodeBase {

    private EssCSTreeModel treeModel;

    /**
     * Constructs a AsyncPprcEssIdNode.
     *
     * @param ess NIEss resource representing an ESS for this id node
     */
    public AsyncPprcEssIdNode(NIESS ess, EssCSTreeModel treeModel) {
        // The resource is the ESS id. The label is built from its serial number and nickname.
        super(ess.getID());
        setLabel(ess);
        setTreeModel(treeModel);
    }

    /**
     * Label is the serial number only. No tree model is set here, so setTreeModel must be called
     * before getParams or getChildren.
     */
    public AsyncPprcEssIdNode(NIESSID essId) {
        super(essId);
        setLabel(essId);
    }

    /**
     * Searches for all LSSs that match the resource id of this node by
     * making a native interface query.  These children are sorted by
     * ascending LSS id.
     *
     * @return a list of LSS objects
     */
    public List getChildren() throws ConsoleException {

        LogUtilities.logEntry(this, "getChildren()", null);

        // Create the vector for the children
        Vector children = new Vector();

        List returnedLSSs = null;
        NIConfigQueryResult result = null;
        NILSS lss = null;
        AsyncPprcLssIdNode lssNode = null;
        NIESSID essID = null;

        // Grab LSSs from back end
        essID = getEssIdNodeResource();
        try {
            // A server exception is wrapped as a ConsoleException and passed to throwError.
            result = getLogicalConfigurationService().getLogicalSubsystems(essID);
        } catch (NIServerException serverException) {
            LogUtilities.throwError(this, "getChildren",
                    EssUtilities.createConsoleExceptionfromNIServerException(serverException));
        }
        // A null result and an unsuccessful result are both reported as QUERY_UNSUCCESSFUL.
        if (result != null && result.isSuccessful()) {
            returnedLSSs = result.getResourceList();
        } else {
            LogUtilities.throwError(this, "getChildren", new ConsoleException(CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
        }

        // Filter the LSSs
        returnedLSSs = filter(returnedLSSs);

        // Sort the list by ascending LSS id.
        Collections.sort(returnedLSSs, new Comparator() {
            public int compare(java.lang.Object lss1Obj, java.lang.Object lss2Obj) {
                NILSSID lss1id = (NILSSID) ((NILSS) lss1Obj).getID();
                NILSSID lss2id = (NILSSID) ((NILSS) lss2Obj).getID();

                // Difference of LSS numbers. For example, LSS 5 against LSS 18 gives -13, so 5
                // sorts first.
                return (lss1id.getLSSNumber() - lss2id.getLSSNumber());
            }
        });

        // Process the remaining LSSs and put them into lss nodes
        Iterator iterator = returnedLSSs.iterator();
        while (iterator.hasNext()) {
            lss = (NILSS) iterator.next();
            lssNode = new AsyncPprcLssIdNode(lss, this.getTreeModel());
            // Each LSS node gets the params of this node's tree model.
            lssNode.setParams(this.getParams());
            children.add(lssNode);
        }

        LogUtilities.logExit(this, "getChildren()", null);

        return children;
    }

    /**
     * Get the NIESSID object associated with this node.
     *
     * @return a NIESSID
     */
    public NIESSID getEssIdNodeResource() {
        return (NIESSID) getResource();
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


    private void setLabel(NIESS ess) {
        StringBuffer sb = new StringBuffer();
        // Serial number, followed by the nickname in parentheses when it has non-blank text. For
        // example, serial 12345 with nickname prod gives "12345(prod)". The nickname is appended
        // untrimmed.
        sb.append(EssUnitsUtils.getSerialNumber((NIESSID) (Object) ess.getID()));
        String essNickname = ess.getUserName();
        if (essNickname != null && essNickname.trim().length() > 0) {
            sb.append("(").append(essNickname).append(")");
        }
        setLabel(sb.toString());
    }


    /**
     * Used when only the id is known, so there is no nickname to add.
     */
    private void setLabel(NIESSID essId) {
        setLabel(EssUnitsUtils.getSerialNumber(essId));
    }


    private NILogicalConfigurationService getLogicalConfigurationService() {
        return getDomainManager().getNIServices(getEssIdNodeResource()).getLogicalConfigurationService();
    }


    /**
     * Applies the filters registered under type 4 in order. A null repository or a null collection
     * leaves the list unchanged.
     */
    private List filter(List unfilteredList) throws ConsoleException {
        final String methodName = "filter ( List )";
        LogUtilities.logEntry(this, methodName, "");

        FiltersRepository filters = getFilters();
        if (null != filters) {
            Collection filtersCol = filters.getFiltersForType(4);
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
