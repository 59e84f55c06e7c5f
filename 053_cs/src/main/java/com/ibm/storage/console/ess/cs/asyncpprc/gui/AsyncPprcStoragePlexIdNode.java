package com.ibm.storage.console.ess.cs.asyncpprc.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.AsyncPprcConstants;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.AsyncPprcResourceFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.FiltersRepository;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeModel;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject.NodeBase;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Represents the StoragePlex tree node.
 *
 */
public class AsyncPprcStoragePlexIdNode extends NodeBase {

  private EssCSTreeModel treeModel;

  /**
   * Constructor.
   *
   * @param domain The domain object.
   * @param treeModel Tree Model
   */
  public AsyncPprcStoragePlexIdNode(EssDomain domain, EssCSTreeModel treeModel) {
    // The domain id becomes this node's resource, and getStoragePlexNodeResource casts it back to
    // EssDomainID, so the resource must stay an EssDomainID.
    super(domain.getId());
    // The label is built from the domain alone, so it can be set before the tree model is
    // assigned.
    setLabel(domain);
    setTreeModel(treeModel);
  }

  /**
   * Obtain children.
   *
   * @return List of children: List[ AsyncPprcEssIdNode or AsyncPprcStorageFacilityIdNode ]
   * @throws ConsoleException may be thrown
   */
  public List getChildren() throws ConsoleException {
    LogUtilities.logEntry(this, "getChildren()", null);
    Vector children = new Vector();
    // The domain is looked up again through the domain manager by this node's id instead of
    // keeping the one given to the constructor.
    EssDomain domain = getDomainManager().getDomain(getStoragePlexNodeResource());
    // Codes 1, 3 and 11 build storage facility nodes and code 5 builds ESS nodes. Any other code
    // gives an empty list, never null.
    int connectionType = domain.getNIServices().getConnectionType();

    // the connection type decides which kind of child nodes are built
    switch (connectionType) {
      case 1:
      case 3:
      case 11:
        children = createChildrenFor2107(domain);
        break;
      case 5:
        children = createChildrenFor2105(domain);
        break;
      default:
        break;
    }

    LogUtilities.logExit(this, "getChildren()", null);
    return children;
  }

  /**
   * Gets the parameter Hashtable.
   *
   * @return Hashtable
   */
  public Hashtable getParams() {
    // This needs a tree model to have been set, otherwise the call fails with a
    // NullPointerException.
    return getTreeModel().getParams();
  }

  /**
   * Gets the StoragePlexNodeResource.
   *
   * @return EssDomainID (e.g. Composite storage plex id in 2107 case)
   */
  public EssDomainID getStoragePlexNodeResource() {
    return (EssDomainID) getResource();
  }

  /**
   * Sets the TreeModel.
   *
   * @param tm The treemodel
   */
  public void setTreeModel(EssCSTreeModel tm) {
    treeModel = tm;
  }

  /**
   * Gets the TreeModel.
   *
   * @return EssCSTreeModel
   */
  public EssCSTreeModel getTreeModel() {
    return treeModel;
  }

  /**
   * Method to get the filters.
   *
   * @return FiltersRepository, or null if none is set
   */
  private FiltersRepository getFilters() {
    Hashtable params = getParams();
    // The filters are shared through the tree model's parameter table. When the key is absent, no
    // filtering is done.
    Object filtersObj = params.get(AsyncPprcConstants.FILTERS);
    FiltersRepository filtersRepo = null;
    if (null != filtersObj) {
      filtersRepo = (FiltersRepository) filtersObj;
      return filtersRepo;
    } else {
      return null;
    }
  }

  /**
   * Obtain the label.
   *
   * @param domain EssDomain to use
   */
  private void setLabel(EssDomain domain) {
    // If the query is unsuccessful, the label stays null and null is passed on. On
    // NIServerException the error is only logged and no label is set.
    String label = null;
    NIStoragePlex storagePlex;

    // Try to get the User name for the storage plex.
    try {
      NIConfigQueryResult queryResult = domain.getNIServices().getDomainService().getStoragePlex();

      if (queryResult.isSuccessful()) {
        // Only the first resource is read, so a successful result must hold at least one storage
        // plex.
        storagePlex = (NIStoragePlex) queryResult.getResourceList().get(0);
        label = storagePlex.getUserName();

        // A missing or blank user name falls back to the domain's first IP address.
        if (label == null || label.trim().length() == 0) {
          label = domain.getIpAddresses().getAddress(0).toString();
        }
      }
      setLabel(label);
    } catch (NIServerException serverException) {
      LogUtilities.logError(this, "getLabel", EssUtilities.createConsoleExceptionfromNIServerException(serverException));
    }
  }

  /**
   * createChildrenFor2105.
   *
   * @param domain EssDomain
   * @return Vector containing AsyncPprcEssIdNode
   * @throws ConsoleException thrown if the ESS query fails
   */
  private Vector createChildrenFor2105(EssDomain domain) throws ConsoleException {
    LogUtilities.logEntry(this, "createChildrenFor2105 ( EssDomain )", null);
    Vector children = new Vector();

    try {
      NIConfigQueryResult queryResult = domain.getNIServices().getDomainService().getAllESS();
      if (queryResult.isSuccessful()) {
        List essList = null;
        essList = queryResult.getResourceList();

        // Filtering happens before any node is built, so excluded ESSs never show up as children.
        essList = filter(essList);

        for (int essIndex = 0; essIndex < essList.size(); essIndex++) {
          NIESSID essid = (NIESSID) essList.get(essIndex);
          AsyncPprcEssIdNode essIDNode = new AsyncPprcEssIdNode(essid);
          children.addElement(essIDNode);
        }
      } else {
        // An unsuccessful query is reported as a ConsoleException instead of returning an empty
        // list.
        LogUtilities.throwError(this, "createChildrenFor2105 ( EssDomain )", new ConsoleException(
            CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
      }
    } catch (NIServerException serverException) {
      LogUtilities.throwError(this, "createChildrenFor2105 ( EssDomain )",
          EssUtilities.createConsoleExceptionfromNIServerException(serverException));
    }

    LogUtilities.logExit(this, "createChildrenFor2105 ( EssDomain )", null);
    return children;
  }

  /**
   * createChildrenFor2107.
   *
   * @param domain EssDomain
   * @return Vector containing AsyncPprcStorageFacilityIdNode
   * @throws ConsoleException thrown from getStorageFacilities
   */
  private Vector createChildrenFor2107(EssDomain domain) throws ConsoleException {
    LogUtilities.logEntry(this, "createChildrenFor2107 ( EssDomain )", null);
    Vector children = new Vector();
    List sfList = EssDomainUtilities.getStorageFacilities(domain);
    // The same type 2 filters are applied here as in the ESS path.
    sfList = filter(sfList);
    for (int sfIndex = 0; sfIndex < sfList.size(); sfIndex++) {
      NIStorageFacility sf = (NIStorageFacility) sfList.get(sfIndex);
      AsyncPprcStorageFacilityIdNode sfNode = null;
      sfNode = new AsyncPprcStorageFacilityIdNode(sf, getTreeModel());
      children.addElement(sfNode);
    }
    LogUtilities.logExit(this, "createChildrenFor2107 ( EssDomain )", null);
    return children;
  }

  /**
   * Filters out unwanted resources.
   *
   * @param sfList List
   * @return <code>List</code> of filtered resources.
   * @throws ConsoleException ConsoleException
   */
  private List filter(List sfList) throws ConsoleException {
    final String methodName = "filter ( List )";
    LogUtilities.logEntry(this, methodName, "");
    if (getFilters() != null) {
      // Each filter is given the list the previous filter returned, so the result is what survives
      // every filter, taken in the collection's iteration order.
      Collection filtersCol = getFilters().getFiltersForType(2);
      // if any filters defined
      if (null != filtersCol) {
        Iterator filters = filtersCol.iterator();
        while (filters.hasNext()) {
          AsyncPprcResourceFilter filter = (AsyncPprcResourceFilter) filters.next();
          sfList = filter.filterResources(sfList);
        }
      }
    }
    LogUtilities.logExit(this, methodName, "");
    return sfList;
  }

}
