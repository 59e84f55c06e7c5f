/*
 * Implements the element catalog's element operations on entity beans reached through local homes
 * looked up in ejbCreate, which must run before any business method because they all use those
 * homes and the trace logger. Batch methods handle their inputs one at a time: find resolves each
 * ID and records a per-item error key in a shared list when the ID is blank or unknown; the
 * element is then changed and marked ELEMENT_DONE. finish turns the list into the overall result
 * and logs it on failure. getElement instead loads every element and filters it in memory.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.common.OwnerInfo;
import com.ibm.storage.management.ec.ejbras.Trace;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Session bean of the element catalog that creates, finds, updates and removes elements, and
 * keeps their parent links, availability and connection state. Each call returns one
 * ElementCatalogResult for the whole call: the elements found, or one ECResult per element
 * handled. An element is addressed by its element ID.
 */
public class ElementProviderBean implements SessionBean {

  private static final long serialVersionUID = 1L;

  /** Overall results of the calls: success and failure. */
  private static final String ELEMENTS_DONE = "IWNE9300I";
  private static final String ELEMENTS_FAILED = "IWNE9301E";
  /** Per element: handled. */
  private static final String ELEMENT_DONE = "IWNE9302I";

  private SessionContext mySessionCtx;

  /**
   * The four local homes stay null until ejbCreate resolves them, once per bean instance.
   */
  protected ElementsLocalHome elementsLocalHome = null;

  protected GroupElementLocalHome groupElementLocalHome = null;

  protected PoolElementLocalHome poolElementLocalHome = null;

  protected ElementServiceLocalHome elementServiceLocalHome = null;

  private RASTraceLogger tLog = null;

  public SessionContext getSessionContext() {
    return mySessionCtx;
  }

  public void setSessionContext(SessionContext ctx) {
    mySessionCtx = ctx;
  }

  public void ejbActivate() {}

  /**
   * Looks up the local homes of the entities the bean works on.
   */
  public void ejbCreate() throws CreateException {
    // Fetched before the lookups so that the catch block can trace a failed lookup.
    tLog = Trace.getTraceLog();
    // All four lookups share one try: the first name that is missing aborts creation, leaves the
    // later homes unresolved, and reaches the container as a CreateException.
    try {
      Context jndiContext = new InitialContext();
      elementsLocalHome = (ElementsLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/ElementsLocalHome");
      groupElementLocalHome = (GroupElementLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/GroupElementLocalHome");
      poolElementLocalHome = (PoolElementLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/PoolElementLocalHome");
      elementServiceLocalHome = (ElementServiceLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/ElementServiceLocalHome");
    } catch (NamingException ne) {
      tLog.exception(4096L, "ElementProviderBean", "ejbCreate", ne);
      throw new CreateException(ne.getMessage());
    }
  }

  public void ejbPassivate() {}

  public void ejbRemove() {}

  /**
   * Returns the elements whose fields match the criteria: each key names an element field
   * (elementID, parentID, nickname, baseType, specificType, capacityType, superParentID,
   * elementType, elementKey, isAvailable, owner) and its value is a String or a String[] of
   * accepted values. No criteria returns all elements.
   */
  public ElementCatalogResult getElement(Hashtable criteria) {
    tLog.entry(4096L, "ElementProviderBean", "getElement");
    Collection all;
    // Criteria never reach the finder, so every element is loaded and converted, and the cost
    // grows with the whole catalog.
    try {
      all = elementsLocalHome.findAllElements();
    } catch (FinderException fe) {
      return new ElementCatalogResult(ELEMENTS_FAILED, new ECResult[] {new ECResult(fe.getMessage(), "IWNE9999E")});
    }
    List found = new ArrayList();
    for (Iterator it = all.iterator(); it.hasNext();) {
      // Matching runs on the converted Element, so isAvailable, for example, is compared as the
      // text "true" or "false".
      Element element = toElement((ElementsLocal) it.next());
      if (matches(element, criteria)) {
        found.add(element);
      }
    }
    tLog.exit(4096L, "ElementProviderBean", "getElement");
    // No match still gives the overall success key, with the single item IWNE9057I and no
    // entities, so getEntities returns null.
    if (found.isEmpty()) {
      return new ElementCatalogResult(ELEMENTS_DONE, new ECResult[] {new ECResult("IWNE9057I")});
    }
    return new ElementCatalogResult(ELEMENTS_DONE, (Entity[]) found.toArray(new Element[found.size()]));
  }

  public ElementCatalogResult createElement(Element element, String logInfo) {
    return createElement(new Element[] {element}, logInfo);
  }

  /**
   * Creates the elements. An element needs an element ID; its key is the element key, or the
   * element ID when it has none. Owners not given are made from the owner and connection state.
   */
  public ElementCatalogResult createElement(Element[] elements, String logInfo) {
    tLog.entry(4096L, "ElementProviderBean", "createElement " + logInfo);
    // A null array returns at once with one IWNE9111E item, bypassing finish, so nothing is
    // written to the message log.
    if (elements == null) {
      return new ElementCatalogResult(ELEMENTS_FAILED, new ECResult[] {new ECResult("element", "IWNE9111E")});
    }
    List list = new ArrayList();
    for (int i = 0; i < elements.length; i++) {
      Element e = elements[i];
      // A null element or blank ID records IWNE9111E and the loop moves on; the rest of the batch
      // is still created.
      if (e == null || e.getElementID() == null || e.getElementID().trim().equals("")) {
        list.add(new ECResult("element", "IWNE9111E"));
        continue;
      }
      // Only null falls back to the ID, so an element with ID "V1" and no key is stored under key
      // "V1".
      String key = e.getElementKey() != null ? e.getElementKey() : e.getElementID();
      Vector owners = e.getOwners();
      // A caller that sets only owner and isConnected gets a one-entry owners Vector built from
      // them, so the stored element has at least one owner entry.
      if (owners == null || owners.isEmpty()) {
        owners = new Vector();
        owners.add(new OwnerInfo(e.getOwner(), e.getIsConnected()));
      }
      try {
        // Capacity is stored as text, so 500 becomes "500"; toElement parses it back.
        elementsLocalHome.create(e.getElementID(), e.getParentID(), e.getNickname(), e.getBaseType(),
            e.getSpecificType(), String.valueOf(e.getCapacity()), e.getCapacityType(), e.getIsAvailable(),
            e.getUsers(), owners, e.getSuperParentID(), e.getElementType(), key);
        list.add(new ECResult(e.getElementID(), ELEMENT_DONE));
      } catch (DuplicateKeyException dke) {
        list.add(new ECResult(e.getElementID(), "IWNE9115E"));
      } catch (Exception ex) {
        list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
      }
    }
    tLog.exit(4096L, "ElementProviderBean", "createElement");
    return finish(list);
  }

  public ElementCatalogResult updateAvailabilityForElement(String elementID, boolean newAvailability,
                                                          String logInfo, String groupInfo) {
    return updateAvailabilityForElement(new String[] {elementID}, newAvailability, logInfo, groupInfo);
  }

  /**
   * Marks the elements available or not.
   */
  public ElementCatalogResult updateAvailabilityForElement(String[] elementIDs, boolean newAvailability,
                                                          String logInfo, String groupInfo) {
    tLog.entry(4096L, "ElementProviderBean", "updateAvailabilityForElement " + logInfo);
    List list = new ArrayList();
    // A null array counts as empty, and finish then reports failure because no item was recorded.
    for (int i = 0; elementIDs != null && i < elementIDs.length; i++) {
      ElementsLocal ejb = find(elementIDs[i], list);
      if (ejb != null) {
        ejb.setIsAvailable(newAvailability);
        list.add(new ECResult(elementIDs[i], ELEMENT_DONE));
      }
    }
    tLog.exit(4096L, "ElementProviderBean", "updateAvailabilityForElement");
    return finish(list);
  }

  /**
   * Sets the connection state (the life) of the elements for all their owners.
   */
  public ElementCatalogResult updateLifeofElement(boolean newStatus, String[] elementIDs, String logInfo,
                                                  String groupInfo) {
    tLog.entry(4096L, "ElementProviderBean", "updateLifeofElement " + logInfo);
    List list = new ArrayList();
    for (int i = 0; elementIDs != null && i < elementIDs.length; i++) {
      ElementsLocal ejb = find(elementIDs[i], list);
      if (ejb != null) {
        // Works on a copy of the stored Vector and writes it back through setOwnerInfo, so the
        // change goes through the entity setter.
        Vector owners = ejb.getOwnerInfo() == null ? new Vector() : new Vector(ejb.getOwnerInfo());
        // Each entry is replaced by a new OwnerInfo that keeps the owner and takes newStatus; an
        // element with no owners still gets an empty Vector and counts as done.
        for (int j = 0; j < owners.size(); j++) {
          OwnerInfo o = (OwnerInfo) owners.get(j);
          owners.set(j, new OwnerInfo(o.getOwner(), newStatus));
        }
        ejb.setOwnerInfo(owners);
        list.add(new ECResult(elementIDs[i], ELEMENT_DONE));
      }
    }
    tLog.exit(4096L, "ElementProviderBean", "updateLifeofElement");
    return finish(list);
  }

  /**
   * Writes all fields of the element (found by its element ID) but the ID and the key.
   */
  public ElementCatalogResult updateElement(Element element, String logInfo) {
    tLog.entry(4096L, "ElementProviderBean", "updateElement " + logInfo);
    List list = new ArrayList();
    // A null element or null ID returns at once with IWNE9111E; a blank ID passes this check and
    // is rejected by find.
    if (element == null || element.getElementID() == null) {
      list.add(new ECResult("element", "IWNE9111E"));
      return finish(list);
    }
    ElementsLocal ejb = find(element.getElementID(), list);
    if (ejb != null) {
      // Every field is copied, nulls included, so the fields of a partly filled Element that were
      // never set clear the stored values.
      ejb.setParentID(element.getParentID());
      ejb.setNickname(element.getNickname());
      ejb.setBaseType(element.getBaseType());
      ejb.setSpecificType(element.getSpecificType());
      // Capacity is written as decimal text, so an unset capacity of 0 overwrites the stored value
      // with "0".
      ejb.setCapacity(String.valueOf(element.getCapacity()));
      ejb.setCapacityType(element.getCapacityType());
      ejb.setIsAvailable(element.getIsAvailable());
      ejb.setUsers(element.getUsers());
      // Owners are the only field kept when the caller gives none: a null Vector leaves the stored
      // entries as they are.
      if (element.getOwners() != null) {
        ejb.setOwnerInfo(element.getOwners());
      }
      ejb.setSuperParentID(element.getSuperParentID());
      ejb.setElementType(element.getElementType());
      list.add(new ECResult(element.getElementID(), ELEMENT_DONE));
    }
    tLog.exit(4096L, "ElementProviderBean", "updateElement");
    return finish(list);
  }

  /**
   * Makes parentID the parent of the children.
   */
  public ElementCatalogResult addChildrenToElement(String parentID, String[] childIDs, String logInfo) {
    tLog.entry(4096L, "ElementProviderBean", "addChildrenToElement " + logInfo);
    List list = new ArrayList();
    // The parent must exist; if it does not, no child is touched and the list holds only the
    // parent's error. A child's earlier parent is replaced without a check.
    if (find(parentID, list) != null) {
      for (int i = 0; childIDs != null && i < childIDs.length; i++) {
        ElementsLocal child = find(childIDs[i], list);
        if (child != null) {
          child.setParentID(parentID);
          list.add(new ECResult(childIDs[i], ELEMENT_DONE));
        }
      }
    }
    tLog.exit(4096L, "ElementProviderBean", "addChildrenToElement");
    return finish(list);
  }

  /**
   * Removes the parent link of the children whose parent is parentID; another child is an error.
   */
  public ElementCatalogResult removeChildrenFromElement(String parentID, String[] childIDs, String logInfo) {
    tLog.entry(4096L, "ElementProviderBean", "removeChildrenFromElement " + logInfo);
    List list = new ArrayList();
    if (find(parentID, list) != null) {
      for (int i = 0; childIDs != null && i < childIDs.length; i++) {
        ElementsLocal child = find(childIDs[i], list);
        if (child == null) {
          continue;
        }
        // parentID cannot be null here because find rejected it. Example: child C whose parent is
        // P2, called with P1, records IWNE9002E with the inserts C and P1.
        if (parentID.equals(child.getParentID())) {
          child.setParentID(null);
          list.add(new ECResult(childIDs[i], ELEMENT_DONE));
        } else {
          list.add(new ECResult(new String[] {childIDs[i], parentID}, "IWNE9002E"));
        }
      }
    }
    tLog.exit(4096L, "ElementProviderBean", "removeChildrenFromElement");
    return finish(list);
  }

  public ElementCatalogResult destroyElement(String elementID, String logInfo, String groupInfo) {
    return destroyElement(new String[] {elementID}, logInfo, groupInfo);
  }

  /**
   * Removes the elements together with their memberships in groups and pools and their
   * service bindings.
   */
  public ElementCatalogResult destroyElement(String[] elementIDs, String logInfo, String groupInfo) {
    tLog.entry(4096L, "ElementProviderBean", "destroyElement " + logInfo);
    List list = new ArrayList();
    for (int i = 0; elementIDs != null && i < elementIDs.length; i++) {
      ElementsLocal ejb = find(elementIDs[i], list);
      if (ejb == null) {
        continue;
      }
      // The element's group, pool and service links are removed before the element itself; if any
      // step throws, the message is recorded under IWNE9999E and the next ID is handled.
      try {
        removeAll(groupElementLocalHome.findbyElementID(elementIDs[i]));
        removeAll(poolElementLocalHome.findbyElementID(elementIDs[i]));
        removeAll(elementServiceLocalHome.findbyElementID(elementIDs[i]));
        ejb.remove();
        list.add(new ECResult(elementIDs[i], ELEMENT_DONE));
      } catch (Exception ex) {
        list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
      }
    }
    tLog.exit(4096L, "ElementProviderBean", "destroyElement");
    return finish(list);
  }

  private static void removeAll(Collection links) throws javax.ejb.RemoveException {
    if (links != null) {
      // Iterates over a copy in case removing an entity changes the finder's collection; a null
      // collection is skipped.
      for (Iterator it = new ArrayList(links).iterator(); it.hasNext();) {
        ((javax.ejb.EJBLocalObject) it.next()).remove();
      }
    }
  }

  /** The element with the ID; null (and IWNE9002E in the list) if there is none. */
  private ElementsLocal find(String elementID, List list) {
    // A null or blank ID records IWNE9111E with the insert "element". The lookup trims the ID, so
    // " V1 " finds V1, while the error insert keeps the ID as given.
    if (elementID == null || elementID.trim().equals("")) {
      list.add(new ECResult("element", "IWNE9111E"));
      return null;
    }
    try {
      return elementsLocalHome.findElementbyElementID(elementID.trim());
    } catch (FinderException fe) {
      list.add(new ECResult(elementID, "IWNE9002E"));
      return null;
    }
  }

  /**
   * An empty list counts as failure, like a call with no IDs, and so does any item whose result
   * type is an error. Only failures are written to the message log: the overall key first, then
   * every item.
   */
  private static ElementCatalogResult finish(List list) {
    ElementCatalogResult result = new ElementCatalogResult();
    result.setECResult((ECResult[]) list.toArray(new ECResult[list.size()]));
    if (list.isEmpty() || result.anyErrorMsgs()) {
      result.setMsgKey(ELEMENTS_FAILED);
      result.writeToLog();
    } else {
      result.setMsgKey(ELEMENTS_DONE);
    }
    return result;
  }

  /** The element as callers see it, built as the group and pool queries build it. */
  static Element toElement(ElementsLocal ejb) {
    Vector owners = ejb.getOwnerInfo();
    // Only the first owner entry feeds the single owner and isConnected fields; with no entries
    // the owner is null and the element is not connected. The full Vector is still set below.
    OwnerInfo ownerInfo = owners != null && !owners.isEmpty() ? (OwnerInfo) owners.get(0) : new OwnerInfo(null, false);
    long capacity = 0;
    try {
      // Null, blank or non-numeric text gives 0: " 42 " parses to 42 after the trim, while "n/a"
      // gives 0.
      capacity = ejb.getCapacity() == null ? 0 : Long.parseLong(ejb.getCapacity().trim());
    } catch (NumberFormatException nfe) {
      capacity = 0;
    }
    Element element = new Element(ejb.getElementID(), ejb.getParentID(), ejb.getNickname(), ejb.getBaseType(),
        ejb.getSpecificType(), ownerInfo.getIsConnected(), capacity, ejb.getCapacityType(),
        ownerInfo.getOwner(), ejb.getIsAvailable(), ejb.getUsers());
    element.setOwners(owners);
    element.setSuperParentID(ejb.getSuperParentID());
    element.setElementType(ejb.getElementType());
    // The key is the entity's primary key, which createElement set from the element key or,
    // failing that, the ID.
    element.setElementKey((String) ejb.getPrimaryKey());
    return element;
  }

  private static boolean matches(Element e, Hashtable criteria) {
    // Null criteria, or an empty table, match every element. All entries must match, and within
    // one entry any of its listed values may match.
    if (criteria == null) {
      return true;
    }
    for (Iterator it = criteria.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      String field = String.valueOf(entry.getKey());
      Object wanted = entry.getValue();
      // Other values are turned into text, so Boolean.TRUE given for isAvailable becomes "true"
      // and matches; a null entry in an array matches a null field.
      String[] values = wanted instanceof String[] ? (String[]) wanted : new String[] {String.valueOf(wanted)};
      // An unknown field name yields null, so it matches only an array holding a null and
      // otherwise excludes every element.
      String actual = field(e, field);
      boolean any = false;
      for (int i = 0; i < values.length && !any; i++) {
        any = values[i] == null ? actual == null : values[i].equals(actual);
      }
      if (!any) {
        return false;
      }
    }
    return true;
  }

  private static String field(Element e, String name) {
    // Names are matched case-insensitively, so "ParentID" works; capacity, users and isConnected
    // cannot be queried.
    switch (name.toLowerCase()) {
      case "elementid": return e.getElementID();
      case "parentid": return e.getParentID();
      case "nickname": return e.getNickname();
      case "basetype": return e.getBaseType();
      case "specifictype": return e.getSpecificType();
      case "capacitytype": return e.getCapacityType();
      case "superparentid": return e.getSuperParentID();
      case "elementtype": return e.getElementType();
      case "elementkey": return e.getElementKey();
      case "isavailable": return String.valueOf(e.getIsAvailable());
      case "owner": return e.getOwner();
      default: return null;
    }
  }
}
