/*
 * Keeps groups and pools of catalog elements through container-managed local entity homes, and
 * answers each business call with an ElementCatalogResult that carries per-item ECResult message
 * keys instead of throwing on bad input. ejbCreate must run first: it fetches the trace logger and
 * looks up the nine local homes that every business method then uses. Groups and pools are records
 * keyed by ID, and membership is a separate link record per (group, element primary key) or (pool,
 * element primary key) pair. The add methods let an element join several groups or one pool, but
 * refuse to put a grouped element into a pool or a pooled one into a group; group adds and removes
 * also rewrite the element's availability flag and users table, then publish a change event on a
 * JMS topic. Attribute searches build SQL text, run it through a DBLayer connection, and fill in
 * each hit's members by calling the single-ID lookups.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ras.RASTraceLogger;
import com.ibm.rmutil.db.DBException;
import com.ibm.rmutil.db.DBLayer;
import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionCreateException;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.collections.common.Pool;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.common.OwnerInfo;
import com.ibm.storage.management.ec.ejbras.Trace;
import com.ibm.storage.management.ec.events.ECEvent;
import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.events.MessageEventException;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.rm.util.PropertyException;
import com.ibm.storage.rm.util.PropertyReader;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Fields are written only during creation (setSessionContext, ejbCreate and the setters it calls);
 * the business methods only read them and keep all per-call data in locals.
 */
public class GroupsAndPoolsProviderBean  implements SessionBean {

  /**
   * Context handed in by the container through setSessionContext; inside this class it is only
   * returned by getSessionContext.
   */
  private SessionContext mySessionCtx;

  /**
   * Each is...LocalHomeSet flag turns true only after its lookup and cast succeed, so a repeated
   * call of that setter on the same instance reuses the cached home, while a failed lookup leaves
   * the flag false so a later call would try again.
   */
  private boolean isElementsLocalHomeSet = false;

  private boolean isServiceLocalHomeSet = false;

  private boolean isGroupLocalHomeSet = false;

  private boolean isPoolLocalHomeSet = false;

  private boolean isPoolElementLocalHomeSet = false;

  private boolean isGroupServiceLocalHomeSet = false;

  private boolean isAttributesLocalHomeSet = false;
 
  /**
   * Element entity home. Business methods find an element first with findElementbyElementID and,
   * when that throws FinderException, with findByPrimaryKey, so callers may pass either form of
   * identifier.
   */
  protected ElementsLocalHome elementsLocalHome = null;

  protected ServiceLocalHome serviceLocalHome = null;
  
  /**
   * Home for group records keyed by group ID; create takes ID, type and description, and
   * findByPrimaryKey serves as the existence check at the start of every group operation.
   */
  protected GroupCollectionLocalHome groupLocalHome = null;
  
  /**
   * Home for pool records keyed by pool ID; create takes ID, description and location, and
   * findByPrimaryKey is the existence check in every pool operation.
   */
  protected PoolsLocalHome poolLocalHome = null;
  
  /**
   * Home for pool membership links, one per (pool ID, element primary key) pair; they are found by
   * pool ID, by element primary key, or by a PoolElementKey holding both.
   */
  protected PoolElementLocalHome poolElementLocalHome = null;

  protected ElementServiceLocalHome elementServiceLocalHome = null;

  /**
   * Home for group-to-service links; destroyGroup refuses to remove a group while findbyGroupID on
   * this home returns any link.
   */
  protected GroupServiceLocalHome groupServiceLocalHome = null;

  protected AttributesLocalHome attributesLocalHome = null;
  
  /**
   * Holds the home for group membership links keyed by GroupElementKey(group ID, element primary
   * key); findbyGroupID, findbyElementID, findByPrimaryKey and create are all called on it.
   */
  protected GroupElementLocalHome groupElementLocal = null;
  
  /**
   * Trace logger fetched in ejbCreate; it stays null until then, so no business method may run
   * before creation has completed.
   */
  private RASTraceLogger tLog = null;

  /**
   * This method returns the session context of the GroupsAndPoolsProviderBean.
   * @return SessionContext
   */
  public SessionContext getSessionContext() {
    return mySessionCtx;
  }

  /**
   * This method sets the session context of the GroupsAndPoolsProviderBean.
   * @param ctx  SessionContext
   */
  public void setSessionContext(SessionContext ctx) {
    mySessionCtx = ctx;
  }

  /**
   * The ejbActivate method activates the GroupsAndPoolsProviderBean.
   *
   */
  public void ejbActivate() {}

  /**
   * This method creates the local homes when the bean is intialized.
   *
   */ 
  public void ejbCreate() throws CreateException {
    // The logger has to be in place before setLocalHomes, because a failed lookup there is
    // reported through tLog.exception before the EJBException is thrown.
    tLog = Trace.getTraceLog();
    // Any lookup failure surfaces as an EJBException from here, so the container's creation of
    // this instance fails instead of leaving an instance with null homes.
    setLocalHomes();
  }

  /**
   * The ejbPassivate method passivates the GroupsAndPoolsProviderBean.
   *
   */
  public void ejbPassivate() {}

  /**
   * The ejbRemove method indicates that the GroupsAndPoolsProviderBean is no longer needed.
   */
  public void ejbRemove() {}
    
  /**
   * This method creates the ElementLocalHome local home for this EJB.
   *
   */
  private void setElementLocalHome() throws NamingException {
    // The lookup runs only while the flag is false; after one success the cached home is reused on
    // later calls.
    if (!isElementsLocalHomeSet) {
      try {
        Context jndiContext = new InitialContext();
        elementsLocalHome = (ElementsLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/ElementsLocalHome");
        // Set only after the lookup and the cast have both succeeded, so a NamingException or
        // ClassCastException leaves the flag false.
        isElementsLocalHomeSet = true;
      } catch (NamingException ne) {
        // The catch only rethrows, so the NamingException reaches setLocalHomes unchanged, where
        // it is logged and wrapped.
        throw ne;
      }
    } //if (!isElementsLocalHomeSet)
  } // end setElementLocalHome()

  /**
   * This method creates the ServiceLocalHome local home for this EJB.
   *
   */
  private void setServiceLocalHome() throws NamingException {
    if (!isServiceLocalHomeSet) {
      try {
        Context jndiContext = new InitialContext();
        serviceLocalHome = (ServiceLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/ServiceLocalHome");
        isServiceLocalHomeSet = true;
      } catch (NamingException ne) {
        throw ne;
      }
    } //if (!isServiceLocalHomeSet)
  } // end setServiceLocalHome()

  /**
   * This method creates the GroupCollection local home for this EJB.
   *
   */
  private void setGroupLocalHome() throws NamingException {
    if (!isGroupLocalHomeSet) {
      try {
        Context jndiContext = new InitialContext();
        groupLocalHome = (GroupCollectionLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/GroupCollectionLocalHome");
        isGroupLocalHomeSet = true;
      } catch (NamingException ne) {
        throw ne;
      }
    } //if (!isGroupLocalHomeSet) {
  } // end setGroupLocalHome()

  
  /**
   * This method creates the PoolCollection local home for this EJB.
   *
   */
  private void setPoolLocalHome() throws NamingException {
    if (!isPoolLocalHomeSet) {
      try {
        Context jndiContext = new InitialContext();
        poolLocalHome = (PoolsLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/PoolsLocalHome");
        isPoolLocalHomeSet = true;
      } catch (NamingException ne) {
        throw ne;
      }
    } //if (!isPoolLocalHomeSet) {
  } // end setPoolLocalHome()
  
  /**
   * This method creates the PoolElementLocalHome local home for this EJB.
   *
   */
  private void setPoolElementLocalHome() throws NamingException {
    if (!isPoolElementLocalHomeSet) {
      try {
        Context jndiContext = new InitialContext();
        poolElementLocalHome = (PoolElementLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/PoolElementLocalHome");
        isPoolElementLocalHomeSet = true;
      } catch (NamingException ne) {
        throw ne;
      }
    } //if (!isPoolElementLocalHomeSet) {
  } // end setPoolElementLocalHome()
  
  /**
   * This method creates the ElementServiceLocalHome local home for this EJB.
   *
   */
  private void setElementServiceLocalHome() throws NamingException {
      // This setter keeps no flag, so every call repeats the lookup and replaces the field;
      // setLocalHomes is its only caller, so that happens once per instance.
      try {
        Context jndiContext = new InitialContext();
        elementServiceLocalHome = (ElementServiceLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/ElementServiceLocalHome");
      } catch (NamingException ne) {
        throw ne;
      }
  } // end setElementServiceLocalHome()

  /**
   * This method creates the GroupServiceLocalHome local home for this EJB.
   *
   */
  private void setGroupServiceLocalHome() throws NamingException {
    if (!isGroupServiceLocalHomeSet) {
      try {
        Context jndiContext = new InitialContext();
        groupServiceLocalHome = (GroupServiceLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/GroupServiceLocalHome");
        isGroupServiceLocalHomeSet = true;
      } catch (NamingException ne) {
        throw ne;
      }
    } //if (!isGroupServiceLocalHomeSet) { 
  } // end setGroupServiceLocalHome()


  /**
   * This method creates the AttributesLocalHome local home for this EJB.
   *
   */
  private void setAttributesLocalHome() throws NamingException {
    if (!isAttributesLocalHomeSet) {
      try {
        Context jndiContext = new InitialContext();
        attributesLocalHome = (AttributesLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/AttributesLocalHome");
        isAttributesLocalHomeSet = true;
      } catch (NamingException ne) {
        throw ne;
      }
    } //if (!isAttributesLocalHomeSet)
  } // end setAttributesLocalHome()
  
  
  /**
   * This method creates the GroupElementLocalHome local home for this EJB.
   *
   */
  private void setGroupElementLocalHome() throws NamingException {
      // Like setElementServiceLocalHome this setter has no guard flag and repeats the lookup on
      // each call; it is called once from setLocalHomes.
      try {
        Context jndiContext = new InitialContext();
        groupElementLocal = (GroupElementLocalHome)
        jndiContext.lookup("local:ejb/ejb/com/ibm/storage/management/ecatalog/GroupElementLocalHome");
      } catch (NamingException ne) {
        throw ne;
      }
  } // end setGroupElementLocalHome()

  
  /**
   * Performs the nine lookups in a fixed order; the first NamingException stops the sequence, so
   * the homes after the failing one are not looked up, and that exception is logged and rethrown
   * as EJBException.
   */
  private void setLocalHomes(){
    try {
       setElementLocalHome();
       setServiceLocalHome();
       setGroupLocalHome();
       setPoolLocalHome();
       setPoolElementLocalHome();
       setGroupServiceLocalHome();
       setElementServiceLocalHome();
       setAttributesLocalHome();
       setGroupElementLocalHome();
     } catch (NamingException ne) {
    	// Logged under the method name ejbCreate because setLocalHomes is only reached from there.
    	tLog.exception(4096L, "GroupsAndPoolsProviderBean", "ejbCreate", ne); 
    	throw new EJBException(ne);
    
     }

  }
  
  /**
   * This method creates the group specified by the input parm group.
   * Upon completion this group is available from the CML.
   * @param group -Name of the Group.
   * 
   */
  public ElementCatalogResult createGroup(Group group)
  {
	// A null group is answered here, because the array overload would wrap it as a one-entry
	// array, skip the null entry and report no item result at all.
	if (group == null){
		ECResult[] ecrslt = new ECResult[]{new ECResult("IWNE9257E")};
		return new ElementCatalogResult("IWNE9189E", ecrslt);
	}
    Group[] groups = new Group[]{group};
    return createGroup(groups);
  }

  /**
   * This method creates the group specified by the input parm groups.
   * Upon completion this group is available from the CML.
   * @param groups -array of groups.
   * 
   */
  public ElementCatalogResult createGroup(Group[] groups)
  {	 
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "createGroup");
    String command = "createGroup";
    GroupCollectionLocal groupEJB = null;
    Element[] elements = null;
    Group[] subGroups = null;
    // Collects one ECResult per processed group plus whatever addToGroup returns for its members;
    // the summary key is chosen from this list at the end.
    ArrayList list = new ArrayList();
    ElementCatalogResult results = null;
    // Only a null array is rejected outright; an empty array runs no iterations and produces a
    // result with an empty list.
    if (groups == null) {
      ECResult[] ecError = new ECResult[]{ new ECResult("IWNE9258E")};
      
      return new ElementCatalogResult("IWNE9189E", ecError);
    }
    
    String groupID = null;
    String groupType = null;
    String description = null;
    for (int i=0; i<groups.length; i++) {
      // Null entries in the array are skipped without any result.
      if (groups[i] != null ) {
        groupID = groups[i].getGroupID();
        groupType = groups[i].getGroupType();
        description = groups[i].getDescription();
 
        // Validation runs in this order and the first failing check produces the only message
        // recorded for this group; later checks and the create are not reached for it.
        if (groupID == null || groupID.trim().equals("")) {
          list.add(new ECResult("group", "IWNE9111E"));
        } else {
          // Type and description are trimmed before both the length checks and the create call,
          // while the group ID itself is passed on untrimmed; its blankness was tested on a
          // trimmed copy.
          if (groupType != null) groupType = groupType.trim();
          if (description != null) description = description.trim();
          // A '%' is refused in group IDs because the attribute search in
          // getGroupEntries(Hashtable) turns any value containing '%' into a LIKE pattern, so such
          // an ID could not be matched exactly.
          if (groupID.indexOf("%") > -1) {
            list.add(new ECResult(groups[i].pktoString(), "IWNE9141E"));
          } else if (groupID.length() > 250) {
            list.add(new ECResult(groupID, "IWNE9134E"));
          } else if (groupType != null && groupType.trim().length() > 250) {
            list.add(new ECResult(groups[i].getGroupType(), "IWNE9135E"));
          } else if (description != null && description.trim().length() > 250) {
            list.add(new ECResult(groups[i].getDescription(), "IWNE9136E"));
          } else {
            try {
              // The home reports an existing ID with DuplicateKeyException (IWNE9115E); any other
              // CreateException or runtime failure is recorded with its message as IWNE9999E, and
              // the continue skips member handling for that group.
              groupEJB = groupLocalHome.create(groups[i].getGroupID(),
                                                   groupType, description);
              list.add(new ECResult(groups[i].pktoString(), "IWNE9080I"));
            } catch (DuplicateKeyException dke) {
              list.add(new ECResult(groups[i].pktoString(), "IWNE9115E"));
              continue;
            } catch (CreateException ce) {
              list.add(new ECResult(ce.getMessage(), "IWNE9999E"));
              continue;
            } catch (Exception ex) {
              list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
              continue;
            }
              // Members listed on the Group object are added only after its record exists, because
              // addToGroup looks the group up by ID and would otherwise report it as not found.
              elements = groups[i].getElements();
            if (elements != null && elements.length > 0) {
              // addToGroup(Group, Element[]) reduces the elements to their IDs; its per-element
              // results, including any JMS publishing errors, are merged into this call's list.
              results = addToGroup(groups[i], elements);
              if (results.getECresults() != null) {
                List lst = Arrays.asList(results.getECresults());
                list.addAll(lst);
              }
            }
          }
        }
      } // if (groups[i] != null )
      
    } // for (int i=0
    // The summary key depends only on whether anyErrorMsgs reports an error among the collected
    // results; in that case writeToLog is also called before returning.
    ElementCatalogResult finalResult = new ElementCatalogResult();
    ECResult[] result2 = (ECResult[])list.toArray(new ECResult[list.size()]);
    finalResult.setECResult(result2);
    if (finalResult.anyErrorMsgs()) {
      finalResult.setMsgKey("IWNE9189E");
      finalResult.writeToLog();
    } else {
      finalResult.setMsgKey("IWNE9188I");
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "createGroup");
    return finalResult;
  }
 
  /**
   * This method removes the group specified by input parm groupID.
   * The group can only be removed if it does not have any elements.
   * Upon completion this group is removed from the CML.
   * @param groupID -Unique group name.
   */
  public ElementCatalogResult destroyGroup(String groupID)
  {
    String command = "destroyGroup";
    String[] groupIDs = new String[]{groupID};
    // The blank check is made here so that a lone blank ID is reported, since the array overload
    // skips blank entries without a result.
    if (groupID == null ||groupID.trim().equals("")) {
     ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9259E")};
     return new ElementCatalogResult("IWNE9193E", ecResult);
    }
    return destroyGroup(groupIDs);
  }

  /**
   * This method removes the groups specified by the input parm groupIDs.
   * The group can only be removed if it does not have any elements.
   * Upon completion this group is removed from the CML.
   * @param groupIDs -Array of groups to be deleted.
   */
  public ElementCatalogResult destroyGroup(String[] groupIDs)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "destroyGroup");
    String command = "destroyGroup";
    GroupCollectionLocal groupEJB = null;
    ArrayList list = new ArrayList();
    ElementCatalogResult eResults = null;
    ElementCatalogResult gResults = null;
    ElementCatalogResult results = null; 
    ECResult[] ecResult = null;

    // Only a null array gets IWNE9260E; null or blank entries inside the array are skipped
    // silently.
    if (groupIDs == null) {
      ecResult = new ECResult[]{new ECResult("IWNE9260E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "destroyGroup", "input parm groups is null");
      return new ElementCatalogResult("IWNE9193E", ecResult);
    }

    Collection elements = null;
    for (int i=0; i<groupIDs.length; i++) {
      if (groupIDs[i] == null || groupIDs[i].trim().equals("")) {
        continue;
      } else if (groupIDs[i].trim().length() > 250) {
        list.add(new ECResult(groupIDs[i], "IWNE9134E"));
        continue;
      } else {
        try {
          // Existence check: a FinderException means no such group (IWNE9004E); the entity
          // reference found here is the one removed below.
          groupEJB = groupLocalHome.findByPrimaryKey(groupIDs[i].trim());
        } catch (FinderException fe) {
          list.add(new ECResult(groupIDs[i], "IWNE9004E"));
          continue;
        } catch (Exception ex) {
          list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
          continue;
        }
        try {
          // A group that still has member links is not destroyed (IWNE9029E); members must first
          // be taken out with removeFromGroup.
          elements = groupElementLocal.findbyGroupID(groupIDs[i].trim());
        } catch (FinderException fe) {
          list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
          continue;
        }
        if (elements.size() > 0) {
          list.add(new ECResult(groupIDs[i], "IWNE9029E"));
        } else {
          try {
            // Second precondition: the group must also have no service links, otherwise IWNE9028E
            // is recorded and the continue skips the remove.
            Collection collection = groupServiceLocalHome.findbyGroupID(groupIDs[i].trim());
            if (collection.size() > 0) {
              list.add(new ECResult(groupIDs[i], "IWNE9028E"));
              continue;
            }

            // Removing the entity deletes the group record; IWNE9081I is recorded only when remove
            // returns normally.
            groupEJB.remove();
            list.add(new ECResult(groupIDs[i], "IWNE9081I"));
          }
          catch (NoSuchEntityException ne) {
          // The group can disappear between the finder and remove; NoSuchEntityException,
          // NoSuchObjectLocalException and PersistenceManagerException are all reported as group
          // not found (IWNE9004E) rather than as a generic error.
          list.add(new ECResult(groupIDs[i], "IWNE9004E"));
        }
        catch (EJBException ee) {
          // NoSuchEntityException is caught first above, so this branch sees the other
          // EJBException subclasses; NoSuchObjectLocalException still maps to not found and
          // anything else to IWNE9999E.
          if (ee instanceof NoSuchObjectLocalException) {
            list.add(new ECResult(groupIDs[i], "IWNE9004E"));
          } else {
            list.add(new ECResult(ee.getMessage(), "IWNE9999E"));
          }
        } catch (RemoveException re) {
          list.add(new ECResult(re.getMessage(), "IWNE9999E"));
        } catch (FinderException fe) {
          list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
        } catch (Exception ex) {
          if (ex instanceof PersistenceManagerException) {
            list.add(new ECResult(groupIDs[i], "IWNE9004E"));
          } else {
            list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
          }
        }
      }
      }
    }
    ElementCatalogResult finalResult = new ElementCatalogResult();
    ECResult[] result2 = (ECResult[])list.toArray(new ECResult[list.size()]);
    finalResult.setECResult(result2);
    if (finalResult.anyErrorMsgs()) {
      finalResult.setMsgKey("IWNE9193E");
      finalResult.writeToLog();
    } else {
      finalResult.setMsgKey("IWNE9192I");
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "destroyGroup");
    return finalResult;
  }

  /** 
   * This method adds the elements specified by input array parm elements to
   * the  specified input group.
   * Upon completion the elements exists in the specified group in the CML.
   * @param group -group to which elements are to be added.
   * @param elements -Array of elements to be added to the group.
   */
  private ElementCatalogResult addToGroup (Group group, Element[] elements)
  {
 
    // Null elements leave a null slot in the ID array; addToGroup(String, String[]) skips null and
    // blank IDs, so they produce no result.
    String[] elementIDs = new String[elements.length];
    for (int i=0; i<elements.length; i++) {
      if (elements[i] != null) {
        elementIDs[i] = elements[i].getElementID();
      }
    }
    // Only the group's ID is passed on; type and description on the Group object play no part in
    // adding members.
    return addToGroup(group.getGroupID(), elementIDs);
  }

  /** 
   * This method adds the elements specified by input array parm elementIDs to
   * the  specified input group.
   * Upon completion the elements exists in the specified group in the CML.
   * @param groupID -groupname to which elements are to be added.
   * @param elementIDs -Array of elements to be added to the group.
   */
  public ElementCatalogResult addToGroup(String groupID, String[] elementIDs)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "addToGroup(elements)");
    String command = "addToGroup";
    
    // A blank group ID or a null ID array fails the whole call with summary IWNE9185E before any
    // lookup happens.
    if (groupID == null ||groupID.trim().equals("")) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9261E")};
      return new ElementCatalogResult("IWNE9185E", ecResult);
    }
    if (elementIDs == null) {
      ECResult[] ecResult = new ECResult[]{ new ECResult("IWNE9262E")};
      return new ElementCatalogResult("IWNE9185E", ecResult);
    }
    
    Vector elementIDs_coll = new Vector();
    // The trimmed ID is what the lookup, the link records, the users tables and the published
    // event all use.
    groupID = groupID.trim();
    GroupCollectionLocal groupEJB = null;
    try {
      // Adding to a group that does not exist fails the whole call with IWNE9004E instead of
      // producing one result per element.
      groupEJB = groupLocalHome.findByPrimaryKey(groupID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(groupID, "IWNE9004E")};
      return new ElementCatalogResult("IWNE9185E", ecResult);
    }
    Collection coll = null;
    try {
      // Existing members decide which elements may join: all members of a group must share the
      // base and specific type of the reference member read below.
      coll = groupElementLocal.findbyGroupID(groupID);
    } catch (FinderException fe) {
        ECResult[] ecResult = new ECResult[]{new ECResult(fe.getMessage(),"IWNE9999E")};
        return new ElementCatalogResult("IWNE9185E", ecResult);
      
    }
    String baseType = null;
    String specificType = null;
    String cluster = null;
    // Only the first link returned by the finder is examined; its element's types, and for
    // specific type SVC its cluster, become the reference values checked for every element in this
    // call.
    if (coll.size() > 0) {
      
      Iterator iterator = coll.iterator();
      GroupElementLocal gElementEJB = null;
      GroupElementKey gKey = null;
      gElementEJB = (GroupElementLocal) iterator.next();
      gKey = (GroupElementKey) gElementEJB.getPrimaryKey();

      ElementsLocal elementEJB = null;
      try {
        elementEJB = elementsLocalHome.findByPrimaryKey(gKey.getElementID());
        baseType = elementEJB.getBaseType();
        specificType = elementEJB.getSpecificType();
        if (specificType.equals("SVC") ) {
          // The reference cluster is parsed from the element primary key stored in the link key.
          cluster = getClusterIPforSVCElement(gKey.getElementID());
        }
      } catch (FinderException fe) {
        // If the reference member's element record is missing, the whole call fails with IWNE9002E
        // naming that primary key, and no element is added.
        ECResult[] ecResult = new ECResult[]{new ECResult(gKey.getElementID(), "IWNE9002E")};
        return new ElementCatalogResult("IWNE9185E", ecResult);
      }        
    }
    ArrayList list = new ArrayList();
    ElementCatalogResult result = null;
    // Element IDs whose links were actually created in this call; only these are listed in the
    // change event.
    ArrayList itemsAdded = new ArrayList();
    for (int i=0; i<elementIDs.length; i++) {
      // Null and blank IDs are skipped without a result.
      if (elementIDs[i] == null || elementIDs[i].trim().equals("")) {
        continue;
      }
      ElementsLocal elementEJB = null;
      try {
        // Lookup by element ID is tried first and by primary key second, so either identifier is
        // accepted; only when both finders fail is IWNE9002E recorded.
        elementEJB = elementsLocalHome.findElementbyElementID(elementIDs[i].trim());
      } catch (FinderException fe) {
        try {
          elementEJB = elementsLocalHome.findByPrimaryKey(elementIDs[i].trim());
        } catch (FinderException fe2) {
          list.add(new ECResult(elementIDs[i], "IWNE9002E"));
          continue;
        }
      }
      // An element lacking its base type (IWNE9095E) or specific type (IWNE9096E) cannot join,
      // because the type comparison needs both.
      if (elementEJB.getBaseType() == null) {
        list.add(new ECResult(elementIDs[i], "IWNE9095E"));
        continue;
      }
      if (elementEJB.getSpecificType() == null) {
        list.add(new ECResult(elementIDs[i], "IWNE9096E"));
        continue;
      }
      // baseType is non-null once the group has a reference member, either from the existing links
      // or from an element accepted earlier in this loop. Example: reference VOL/SVC and a
      // candidate typed VOL with another specific type gives IWNE9093E quoting group ID, both
      // reference types and the candidate ID.
      if (baseType != null) {
        if (!baseType.equals(elementEJB.getBaseType()) ||
           !specificType.equals(elementEJB.getSpecificType()) ) {
          list.add(new ECResult(new String[] {groupID, baseType, specificType, elementIDs[i]}, "IWNE9093E"));
                   
          continue;
        }
        // For VOL/SVC candidates the cluster, the third ':'-separated field of the primary key,
        // must equal the reference cluster; when no reference cluster is known the check is
        // skipped. Example: reference c1 and candidate key A:VOL:c2:0:5 give IWNE9285E.
        if ( (elementEJB.getBaseType().equals("VOL")) &&
             (elementEJB.getSpecificType().equals("SVC"))) {
           if (cluster != null) {
             if (!cluster.equals(getClusterIPforSVCElement((String)elementEJB.getPrimaryKey()))) {
               list.add(new ECResult(new String[]{groupID, baseType, specificType,
                                      cluster, elementIDs[i]}, "IWNE9285E"));
               continue;
             }
           }
        }
      }  
      Collection collection = null;
      try {
        // An element linked to any pool is refused with IWNE9038E; addToPool applies the reverse
        // rule with IWNE9037E.
        collection = poolElementLocalHome.findbyElementID((String)elementEJB.getPrimaryKey());
      } catch (FinderException fe) {
        list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
        continue;
      }
      boolean isPooled = (collection.size() > 0);
      if (isPooled) {
        list.add(new ECResult(elementEJB.getElementID(), "IWNE9038E"));
      } else {
          // Joining a group marks the element unavailable; removeFromGroup sets it available again
          // only when no group and no service remain in its users table.
          if (elementEJB.getIsAvailable() == true) {
            elementEJB.setIsAvailable(false);
          }
        // The users table maps "GROUPS" to a Vector of group IDs; a missing table or entry is
        // started empty, and the group ID is added only if not already present.
        Hashtable users = elementEJB.getUsers();
          if (users == null) {
            users = new Hashtable();
          }

            Vector g_users = (Vector) users.get("GROUPS");
            if (g_users == null) {
               g_users = new Vector();
            }
            if (!g_users.contains(groupID)) {
              g_users.add(groupID);
            }
          // When the group had no members, the first element that gets this far becomes the
          // reference for the rest of this call; its cluster is parsed from getElementID here,
          // while the other checks parse the primary key.
          if (baseType == null) {
            baseType = elementEJB.getBaseType();
            specificType = elementEJB.getSpecificType();
            if ((baseType.equals("VOL")) &&
                (specificType.equals("SVC"))) {
               
                cluster = getClusterIPforSVCElement(elementEJB.getElementID());
             
              }
          }
          // The link is created first; only when that succeeds is the users table stored back
          // through setUsers and the ID counted as added.
          try {
            groupElementLocal.create(groupID, (String) elementEJB.getPrimaryKey());
            list.add(new ECResult(new String[]{elementIDs[i], groupID}, "IWNE9082I")); 
            users.put("GROUPS", g_users);
            elementEJB.setUsers(users);
            itemsAdded.add(elementEJB.getElementID());
                    
          } catch (DuplicateKeyException dke) {
            // An existing link is reported as warning IWNE9094W, and the element is not counted as
            // added, so it is not announced.
            list.add(new ECResult(new String[]{elementIDs[i], groupID}, "IWNE9094W"));
          } catch (CreateException ce) {
            list.add(new ECResult(ce.getMessage(), "IWNE9999E"));
          }
      }
    }
    // One ECEvent of type EC_JMS_EVENT1000I lists every element added in this call; nothing is
    // published when none was added.
    if (itemsAdded.size() > 0) {
      String[] itemsChanged = (String[])itemsAdded.toArray(new String[itemsAdded.size()]);
      ECEvent ecEvent = new ECEvent(groupID, "EC_JMS_EVENT1000I", itemsChanged);
    
    try {
         // Publishing errors are merged into the item results, where they take part in choosing
         // the summary key; the links created above remain in place either way.
         result = postJMSEvent("jms/ECConnectionFactory","jms/GroupChange",
                              ecEvent.convertToMessageEvent());
         if (result.anyErrorMsgs()) {
           List lst = Arrays.asList(result.getECresults());
           list.addAll(lst);
         }
 
      } catch (MessageEventException mee){
        // A failure converting the event into a MessageEvent is recorded with its message as
        // IWNE9999E.
        list.add(new ECResult(mee.getMessage(), "IWNE9999E"));
      }
    }
    ElementCatalogResult finalResult = new ElementCatalogResult();
    ECResult[] result2 = (ECResult[])list.toArray(new ECResult[list.size()]);
    finalResult.setECResult(result2);
    if (finalResult.anyErrorMsgs()) {
      finalResult.setMsgKey("IWNE9185E");
      finalResult.writeToLog();
    } else {
      finalResult.setMsgKey("IWNE9184I");
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "addToGroup(elements)");
    return finalResult;
  }

   /**
    * Returns the cluster part of an element ID of the form
    * deviceType:baseType:cluster:ioGroup:deviceID.
    */
   private String getClusterIPforSVCElement(String elementID) {
    
    String theSeparator = ":";
    String deviceType = null;
    String baseType = null;
    String cluster = null;
    String ioGroup = null;
    String deviceID = null;
      // Fields are read left to right and each later one only if the earlier ones exist, so fewer
      // than three tokens return null. Example: "A:VOL:c1:0:5" returns "c1". StringTokenizer drops
      // empty fields, so "A::c1:0:5" yields tokens A, c1, 0, 5 and returns "0".
      StringTokenizer tokens = new StringTokenizer(elementID, theSeparator);
              if (tokens.hasMoreTokens()) {
      deviceType = tokens.nextToken();
                      if (tokens.hasMoreTokens()) {
              baseType = tokens.nextToken();
                              if (tokens.hasMoreTokens()) {
                      cluster = tokens.nextToken();
                                      if (tokens.hasMoreTokens()) {
                      ioGroup = tokens.nextToken();
                                              if (tokens.hasMoreTokens()) {
                              deviceID = tokens.nextToken();
                } } } }
     }
     // Every parsed field is printed on each call through debugMessage, which writes to standard
     // output rather than the trace logger.
     debugMessage("deviceType = "+deviceType);
     debugMessage("baseType = "+baseType);
     debugMessage("cluster = "+cluster);
     debugMessage("ioGroup = "+ioGroup);
     debugMessage("deviceID = "+deviceID);
     return cluster;
   }
 

  /** 
   * This method removes the elements specified by input array parm elementIDs from
   * the specified input group.
   * Upon completion the elements are removed from the group in the CML.
   * @param groupID -group from which elements are to be removed.
   * @param elementIDs -Array of elements to be removed from the group.
   */

  public ElementCatalogResult removeFromGroup(String groupID, String[] elementIDs)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "removeFromGroup(elements)");
    String command = "removeFromGroup";
    // Same up-front rules as addToGroup: a blank group ID or a null array fails the whole call,
    // here with summary IWNE9207E.
    if (groupID == null || groupID.trim().equals("")) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9263E")};
      return new ElementCatalogResult("IWNE9207E", ecResult);
    }
    if (elementIDs == null) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9264E")};
      return new ElementCatalogResult("IWNE9207E", ecResult);
    }

    Vector elementIDs_coll = new Vector();
    GroupCollectionLocal groupEJB = null;
    groupID = groupID.trim();
    try {
      // The group must exist; otherwise no element is touched and the call returns IWNE9004E.
      groupEJB = groupLocalHome.findByPrimaryKey(groupID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(groupID, "IWNE9004E")};
      return new ElementCatalogResult("IWNE9207E", ecResult);
    }
    ArrayList list = new ArrayList();
    ElementCatalogResult result = null;
    ArrayList itemsRemoved = new ArrayList();
    for (int i=0; i<elementIDs.length; i++) {
      if (elementIDs[i] == null || elementIDs[i].trim().equals("")) {
        continue;
      }
      String elementID = elementIDs[i].trim();
      ElementsLocal elementEJB = null;
      try {
        elementEJB = elementsLocalHome.findElementbyElementID(elementID);
      } catch (FinderException fe) {
        try {
          elementEJB = elementsLocalHome.findByPrimaryKey(elementID);
        } catch (FinderException fe2) {
          list.add(new ECResult(elementIDs[i], "IWNE9002E"));
          continue;
        }
      }
      // The element's bookkeeping is updated before the link is looked up: the group ID is dropped
      // from its GROUPS list, and the element becomes available again once both the GROUPS and
      // SERVICES lists are missing or empty.
      Hashtable users = elementEJB.getUsers();
      Vector g_users = new Vector();
      // With no users table at all, neither list is changed and the availability flag is left as
      // it is.
      if (users != null) {
        g_users = (Vector) users.get("GROUPS");
        if (g_users != null) {
          if (g_users.contains(groupID)) { 
            g_users.remove(groupID);
            users.put("GROUPS", g_users);
            elementEJB.setUsers(users);
          }
        }
        Vector s_users = (Vector) users.get("SERVICES");
        // Example: GROUPS holds [g1] and there is no SERVICES entry; removing g1 leaves an empty
        // GROUPS list, so setIsAvailable(true) is called.
        if ((s_users == null || s_users.size() == 0) &&
            (g_users == null || g_users.size() == 0)) {
          elementEJB.setIsAvailable(true);
        }
      }
      try {
          // The link is found by its composite key (group ID, element primary key); a missing link
          // is reported as IWNE9100E and that element is not announced.
          GroupElementLocal groupElementEJB = groupElementLocal.
                   findByPrimaryKey(new GroupElementKey(groupID,
                                                        (String)elementEJB.getPrimaryKey()));
          groupElementEJB.remove();
          itemsRemoved.add(elementEJB.getElementID());
          list.add(new ECResult(new String[]{elementID, groupID}, "IWNE9083I"));
      } catch (FinderException fe) {
          list.add(new ECResult(new String[]{elementID, groupID}, "IWNE9100E"));
      }
      catch (NoSuchEntityException ne) {
        list.add(new ECResult(new String[]{elementID, groupID}, "IWNE9100E"));
      } catch (EJBException ee) {
        list.add(new ECResult(ee.getMessage(), "IWNE9999E"));
      } catch (RemoveException re) {
        list.add(new ECResult(re.getMessage(), "IWNE9999E"));
      } catch (Exception ex) {
        list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
      }
    }
    // Removed element IDs are announced with event type EC_JMS_EVENT1001I on the same
    // jms/GroupChange topic that addToGroup uses.
    if (itemsRemoved.size() > 0) {
      String[] itemsChanged = (String[])itemsRemoved.toArray(new String[itemsRemoved.size()]);
      ECEvent ecEvent = new ECEvent(groupID, "EC_JMS_EVENT1001I", itemsChanged);
      try {
         result = postJMSEvent("jms/ECConnectionFactory","jms/GroupChange",
                              ecEvent.convertToMessageEvent());
      if (result.anyErrorMsgs()) {
        List lst = Arrays.asList(result.getECresults());
        list.addAll(lst);
      }
 
      } catch (MessageEventException mee) {
        list.add(new ECResult(mee.getMessage(), "IWNE9999E"));
      }
    }
    ElementCatalogResult finalResult = new ElementCatalogResult();
    ECResult[] result2 = (ECResult[])list.toArray(new ECResult[list.size()]);
    finalResult.setECResult(result2);
    if (finalResult.anyErrorMsgs()) {
      finalResult.setMsgKey("IWNE9207E");
      finalResult.writeToLog();
    } else {
      finalResult.setMsgKey("IWNE9206I");
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "removeFromGroup(elements)");
    return finalResult;
  }

  /** 
   * This method updates the group specified by the input parm group.
   * This method does not update the elements in the group.
   * Upon completion this group is updated in the CML.
   * @param group -group that is to be updated.
   */

  public ElementCatalogResult updateGroup(Group group)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "updateGroup");
    String command = "updateGroup";
    // Checks run before any lookup: null group, blank ID, then type and description longer than
    // 250 characters measured without trimming.
    if (group == null) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9265E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "updateGroup", "group is null");
      return new ElementCatalogResult("IWNE9211E", ecResult);
    }
    if (group.getGroupID() == null || group.getGroupID().trim().equals("")) {
      ECResult[] ecResult = new ECResult[]{new ECResult("groupID", "IWNE9111E")};
      return new ElementCatalogResult("IWNE9211E", ecResult);
    }

    if (group.getGroupType() != null && group.getGroupType().length() > 250) {
      ECResult[] ecResult = new ECResult[]{new ECResult(group.getGroupType(), "IWNE9135E")};
      return new ElementCatalogResult("IWNE9211E", ecResult);
    }

    if (group.getDescription() != null && group.getDescription().length() > 250) {
      ECResult[] ecResult = new ECResult[]{new ECResult(group.getDescription(), "IWNE9136E")};
      return new ElementCatalogResult("IWNE9211E", ecResult);
    }
    GroupCollectionLocal groupEJB = null;
    // The ID is used as given for the lookup, without trimming.
    String groupID = group.getGroupID();
    try {
      groupEJB = groupLocalHome.findByPrimaryKey(groupID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(groupID, "IWNE9004E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "updateGroup", "group not found:"+groupID);
      return new ElementCatalogResult("IWNE9211E", ecResult);
    }
    // A null type or description means keep the stored value, so a field cannot be cleared through
    // this method.
    if (group.getGroupType() != null) {
      groupEJB.setGroupType(group.getGroupType());
    }
    if (group.getDescription() != null) {
      groupEJB.setDescription(group.getDescription());
    }
    Element[] elements = group.getElements();
    // When the caller sent members, the type and description have already been written; the result
    // then pairs success item IWNE9084I with warning IWNE9107W under failure summary IWNE9211E.
    if (elements != null && elements.length > 0) {
      ECResult[] ecReslt = new ECResult[]{new ECResult(group.pktoString(), "IWNE9084I"),
                       new ECResult(group.pktoString(), "IWNE9107W")};
      return new ElementCatalogResult("IWNE9211E", ecReslt); 
    } 
    ElementCatalogResult finalResult = null;
    ECResult[] ecReslt = new ECResult[]{new ECResult(group.pktoString(), "IWNE9084I")};
    finalResult = new ElementCatalogResult("IWNE9210I", ecReslt);
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "updateGroup");
    return finalResult;
  }

  /** 
   * This method retrieves the elements in the specified group.
   * Upon completion this group and the associated elements are returned.
   * @param groupID -Name of the group whose elements are requested.
   * @return -The array of element objects that belong to this group.
   */

  public ElementCatalogResult getGroupEntries(String groupID)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries "+groupID);
    Element[] elements = null;
    String command = "getGroupEntries";
    // A blank ID fails with IWNE9266E; the trimmed ID is used for both finders.
    if (groupID == null || groupID.trim().equals("")) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult("IWNE9266E");
      return new ElementCatalogResult("IWNE9199E", ecResult);
    }
      
    groupID = groupID.trim();
    GroupCollectionLocal groupEJB = null;
    Collection collection = null;
    try {
      // The group must exist even though only its links are read afterwards, so an unknown group
      // gives IWNE9004E rather than an empty member list.
      groupEJB = groupLocalHome.findByPrimaryKey(groupID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult(groupID, "IWNE9004E");
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(group)", "FinderException:"+fe.getMessage());
      return new ElementCatalogResult("IWNE9199E", ecResult);
    }
    try {
      collection = groupElementLocal.findbyGroupID(groupID);
    }catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(fe.getMessage(), "IWNE9999E")};
      return new ElementCatalogResult("IWNE9199E", ecResult);
    }
    ElementsLocal elementEJB = null;
    GroupElementLocal groupElementEJB = null;
    GroupElementKey geKey = null;
    String eKey = null;
    Element element = null;
    ArrayList list = new ArrayList();
    ArrayList elems = new ArrayList();
    if (collection != null) {
      Iterator iterator = collection.iterator();
      // Each link's key yields the member's primary key, and the element record loaded from it
      // supplies all fields of the returned Element.
      while(iterator.hasNext()) {
        groupElementEJB = (GroupElementLocal) iterator.next();
        geKey = (GroupElementKey)groupElementEJB.getPrimaryKey();
        try {
          elementEJB = elementsLocalHome.findByPrimaryKey(geKey.getElementID());
        } catch (FinderException fe) {
          // A missing element record is collected and the loop continues, but any collected error
          // makes the call return only the errors, without the elements that were found.
          list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
          continue;
        }
        eKey = (String)elementEJB.getPrimaryKey();
        Vector vector = elementEJB.getOwnerInfo();
        // Connection state and owner are read from the first OwnerInfo, so every member needs at
        // least one owner entry; the complete owner list is attached through setOwners as well.
        OwnerInfo ownerInfo = (OwnerInfo)vector.get(0);

        // The Element carries getElementID as its ID, and the primary key is kept separately
        // through setElementKey.
        element = new Element(elementEJB.getElementID(), elementEJB.getParentID(),
                               elementEJB.getNickname(), elementEJB.getBaseType(), elementEJB.getSpecificType(),
                               ownerInfo.getIsConnected(),
                               (new Long(elementEJB.getCapacity())).longValue(), elementEJB.getCapacityType(),
                               ownerInfo.getOwner(), elementEJB.getIsAvailable(), elementEJB.getUsers());
        element.setOwners(elementEJB.getOwnerInfo());

        
        element.setSuperParentID(elementEJB.getSuperParentID());
        element.setElementType(elementEJB.getElementType());
        element.setElementKey(eKey);
        elems.add(element);
      }
    }
    elements = ((Element[])elems.toArray(new Element[elems.size()]));
    if (list.size() > 0) {
      ECResult[] ee = ((ECResult[])list.toArray(new ECResult[list.size()]));
      return new ElementCatalogResult("IWNE9199E", ee);
    }
    // A group with no members is a success (IWNE9198I) carrying informational IWNE9057I and no
    // entities; callers test the entity array for null or zero length.
    if (elements.length == 0) {
      ECResult[] ecError = new ECResult[]{new ECResult("IWNE9057I")};
      return new ElementCatalogResult("IWNE9198I", ecError);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries "+groupID);
    return new ElementCatalogResult("IWNE9198I", (Entity[])elements);
    
  }

  /** 
   * This method retrieves the elements in the specified group that matches 
   * the specified attributes condition.
   * Upon completion this group and the associated element sare returned that
   * match the attributes condition.
   * @param groupID -Name of the group whose elements are requested.
   * @param attributes -Optional condition for the query.
   * @return -The group object with the associated elements.
   */

  public ElementCatalogResult getGroupEntries(String groupID, Hashtable attributes)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(group, Hashtable) "+groupID);
    Element[] elements = null;
    String command = "getGroupEntries";
    if (groupID == null || groupID.trim().equals("")) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult("IWNE9266E");
      return new ElementCatalogResult("IWNE9199E", ecResult);
    }
    
    groupID = groupID.trim();
    GroupCollectionLocal groupEJB = null;
    Collection collection = null;
    try {
      groupEJB = groupLocalHome.findByPrimaryKey(groupID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult(groupID, "IWNE9004E");
      return new ElementCatalogResult("IWNE9199E", ecResult);
    }
    try {
      collection = groupElementLocal.findbyGroupID(groupID);
    }catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(fe.getMessage(), "IWNE9999E")};
      return new ElementCatalogResult("IWNE9199E", ecResult);
    }
    
    // A null attributes table is treated as an empty one, so every member is returned.
    if (attributes == null) {
      attributes = new Hashtable();
    }
 	
    // Every key must be a String naming one of the element attributes accepted below; the first
    // key that fails ends the call with an error result.
    Enumeration enumeration = attributes.keys();
    String key = null;
    while (enumeration.hasMoreElements()) {
      try {
        key = (String) enumeration.nextElement();
      } catch (java.lang.ClassCastException cce) {
          ECResult[] ecResult = new ECResult[1];
          if (key != null) {
            ecResult[0] = new ECResult(key.getClass().getName(), "IWNE9050E");
          } else {
          	ecResult[0] = new ECResult("IWNE9267E");
          }
          return new ElementCatalogResult("IWNE9199E", ecResult);
      }
      Object obj = attributes.get(key);
      String[] values = null;
      // A single String value is wrapped into a one-element array; any other value must be a
      // String[], and a failed cast is reported with its class name as IWNE9055E.
      if (obj instanceof String) {
        try {
          values = new String[] {(String)obj};
        } catch (java.lang. ClassCastException cce) {
            ECResult[] ecResult = new ECResult[]{new ECResult(obj.getClass().getName(), "IWNE9055E")};
            return new ElementCatalogResult("IWNE9199E", ecResult);
        }
      } else {
        try {
          values = (String[]) obj;
        } catch (java.lang. ClassCastException cce) {
            ECResult[] ecResult = new ECResult[]{new ECResult(obj.getClass().getName(), "IWNE9055E")};
            return new ElementCatalogResult("IWNE9199E", ecResult);
        }
      }
      debugMessage("key is: "+key);
      // Accepted keys: availability, baseType, capacity, capacityType, elementID, isAlive,
      // nickname, owner, parentID and specificType; any other key gives IWNE9036E quoting the key
      // and the word "element".
      if (key.equals("availability") ||
          key.equals("baseType") ||
          key.equals("capacity") ||
          key.equals("capacityType") ||
          key.equals("elementID") ||
          key.equals("isAlive") ||
          key.equals("nickname") ||
          key.equals("owner") ||
          key.equals("parentID") ||
          key.equals("specificType"))
      {

      } else {
        ECResult[] ecResult = new ECResult[]{new ECResult(new String[]{ key, "element"}, "IWNE9036E")};
        return new ElementCatalogResult("IWNE9199E", ecResult);
      }
    }
    
    ElementsLocal elementEJB = null;
    GroupElementLocal groupElementEJB = null;
    GroupElementKey geKey = null;
    String eKey = null;
    Element element = null;
    ArrayList list = new ArrayList();
    ArrayList elems = new ArrayList();
    if (collection != null) {
      Iterator iterator = collection.iterator();
      while(iterator.hasNext()) {
        groupElementEJB = (GroupElementLocal) iterator.next();
        geKey = (GroupElementKey)groupElementEJB.getPrimaryKey();
        try {
          elementEJB = elementsLocalHome.findByPrimaryKey(geKey.getElementID());
        } catch (FinderException fe) {
          list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
          continue;
        }
        eKey = (String)elementEJB.getPrimaryKey();
        Vector vector = elementEJB.getOwnerInfo();
        OwnerInfo ownerInfo = (OwnerInfo)vector.get(0);

        // Unlike getGroupEntries(String), the Element here takes the primary key as its ID and no
        // separate element key is set.
        element = new Element(eKey, elementEJB.getParentID(),
                               elementEJB.getNickname(), elementEJB.getBaseType(), elementEJB.getSpecificType(),
                               ownerInfo.getIsConnected(),
                               (new Long(elementEJB.getCapacity())).longValue(), elementEJB.getCapacityType(),
                               ownerInfo.getOwner(), elementEJB.getIsAvailable(), elementEJB.getUsers());
        element.setOwners(vector);

        
        element.setSuperParentID(elementEJB.getSuperParentID());
        element.setElementType(elementEJB.getElementType());
        elems.add(element);
      }
    }
    elements = ((Element[])elems.toArray(new Element[elems.size()]));
    if (list.size() > 0) {
      ECResult[] ee = ((ECResult[])list.toArray(new ECResult[list.size()]));
      return new ElementCatalogResult("IWNE9199E", ee);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(group, Hashtable)");
    return new ElementCatalogResult("IWNE9198I", (Entity[])elements);
  }

  /** 
   * This method retrieves the elements in the groups that matches 
   * the specified attributes condition.
   * Upon completion these groups and the associated elements are returned that
   * match the attributes condition.
   * @param attributes -Optional condition for the query.
   * @return -The group objects with the associated elements.
   */

  public ElementCatalogResult getGroupEntries(Hashtable attributes)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(attributes)");
    Group[] groups = null;
    String command = "getGroupEntries";
    Group group = null;
    // A null table is treated as empty, which yields the unfiltered query over all groups.
    if (attributes == null) {
      attributes = new Hashtable();
    }
    	Enumeration enumeration = attributes.keys();
    	String key = null;
    	String[] values = null;
    	String[] groupIDQuery = null;
    	String nonPrimaryKeyQuery = null;
    	String query = null;
    
    	// Number of SQL statements run below; it stays 1 unless more than 1000 group IDs are
    	// given.
    	int numOfQueries = 1;
    	// At most this many group IDs go into one IN list; longer lists are split across several
    	// queries whose rows are collected together.
    	int groupIDIncrement = 1000;

    	while (enumeration.hasMoreElements()) {
      		try {
        		key = (String) enumeration.nextElement();
      		} catch (java.lang.ClassCastException cce) {
        		ECResult[] ecResult = new ECResult[1];
        		if (key != null) {
          			ecResult[0] = new ECResult(key.getClass().getName(), "IWNE9050E");
		          	tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "ClassCastException:"+cce.getMessage());     
  		        } else {
        		  	ecResult[0] = new ECResult("IWNE9267E");
        		  	tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "key is null: "+cce.getMessage());
    	 	 	}
       		  	return new ElementCatalogResult("IWNE9199E", ecResult);
      		}
      		// A String[] value is used as is, and its entries are rewritten in place further down;
      		// any other value is cast to String and wrapped into a one-element array.
      		if (attributes.get(key) instanceof String[]) {
        		try {
          			values = (String[])attributes.get(key);
        		} catch (java.lang.ClassCastException cce) {
          			ECResult[] ecResult = new ECResult[1];
          			if (attributes.get(key) != null) {
            			ecResult[0] = new ECResult(values.getClass().getName(), "IWNE9055E");
            			tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "ClassCastException: "+cce.getMessage());
  	         			return new ElementCatalogResult("IWNE9199E", ecResult);
          			} else {
            			if (key.equals("groupID")) {
              				ecResult[0] = new ECResult("IWNE9266E");
              				tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "values is null for key: "+key);
              				return new ElementCatalogResult("IWNE9199E", ecResult);
            			}
            			values = null; 
          			}
        		} 
      		} else {
        		try {
          		// A value that is neither a String nor a String[] fails this cast and ends the
          		// call with IWNE9055E naming its class.
          		values =new String[] { (String)attributes.get(key)};
        		} catch (java.lang.ClassCastException cce) {
          			ECResult[] ecResult = new ECResult[1];
          			if (attributes.get(key) != null) {
            			ecResult[0] = new ECResult(attributes.get(key).getClass().getName(), "IWNE9055E");
            			tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "ClassCastException: "+cce.getMessage());
  	         			return new ElementCatalogResult("IWNE9199E", ecResult);
          			} else {
            			if (key.equals("groupID")) {
              				ecResult[0] = new ECResult("IWNE9266E");
              				tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "values is null for key: "+key);
              				return new ElementCatalogResult("IWNE9199E", ecResult);
            			}
            			values = null; 
          			}
        		} 
      		}
      		// Only groupID may carry several values; more than one value for groupType or
      		// description is refused with IWNE9054E.
      		if (!key.equals("groupID")) {	 
        		if (values != null && values.length > 1) {
            		ECResult[] ecResult = new ECResult[]{new ECResult(key, "IWNE9054E")};
            		tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "multiple search for "+key);
            		return new ElementCatalogResult("IWNE9199E", ecResult);
          		} 
        	} 
      		
      		if (key.equals("groupID") ) {
      			
      			boolean wildcardSearch = false;
      			int currentIncrement = 0;

                // group IDs are split into queries of at most groupIDIncrement values each
                if (values.length > 0){
					// Batch sizing: 500 IDs give 0 full batches and one query; 2000 give 2 batches
					// with no remainder and two queries; 2500 give 2 batches plus 500 left over,
					// so three queries. numOfQueries is still 1 here, so the modulo works out as
					// values.length % 1000.
					int numOfIncrements = (values.length/groupIDIncrement) ;

					if (numOfIncrements == 0){
						groupIDQuery = new String[1];
					} else if ((values.length % (groupIDIncrement * numOfQueries)) > 0){
						groupIDQuery = new String[numOfIncrements+1];
						numOfQueries = numOfIncrements + 1;
					} else {
						groupIDQuery = new String[numOfIncrements];
						numOfQueries = numOfIncrements;

					}
      		
      			}
      			
        		// Each ID is trimmed and written back into the caller's array; a null entry ends
        		// the call with IWNE9268E.
        		for (int i=0; i<values.length; i++) {
          			if (values[i] == null) {
              			ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9268E")};
              			return new ElementCatalogResult("IWNE9199E", ecResult);
          			}   
          			// currentIncrement is the batch index: IDs 0 to 999 go to batch 0, 1000 to
          			// 1999 to batch 1, and so on.
          			if (i == 0){
          				currentIncrement =0;
          			} else if ((i % groupIDIncrement) == 0) {
          				currentIncrement ++;
          
          			}

					values[i] = values[i].trim();
          			// Single quotes are doubled by addQuoteToString before the value is placed
          			// between quotes in the SQL text, e.g. a'b becomes a''b.
          			int index = values[i].indexOf("'");
					if (index > -1) {
						values[i] = addQuoteToString(values[i]);
					}
          			// A value containing '%' switches to a LIKE condition, which is accepted only
          			// as the sole groupID value: a wildcard from index 1000 on, or a wildcard
          			// mixed with any other value in either order, fails with IWNE9059E.
          			if (values[i].indexOf("%") > -1) {
            			wildcardSearch = true;
            			
            			if (currentIncrement > 0){
            				ECResult[] ecResult = new ECResult[]{new ECResult("groupID", "IWNE9059E")};
            				return new ElementCatalogResult("IWNE9199E", ecResult);
            			}
          			}
          			if (wildcardSearch) {
            			if (groupIDQuery[currentIncrement] == null) {
                			// Wildcard clause of the form ( EC.GROUPCOLLECTION.GROUPID like
                			// 'value' ).
                			groupIDQuery[currentIncrement] =  " ( "+
                             			"EC"+
                             			"."+
                             			"GROUPCOLLECTION"+
                             			"."+
                             			"GROUPID"+
                             			" like " + "'" + values[i] + "'"+" )";
            			} else {
              				ECResult[] ecResult = new ECResult[]{new ECResult("groupID", "IWNE9059E")};
              				tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "wilcard search and groupid search is mutually exclusive.");
              				return new ElementCatalogResult("IWNE9199E", ecResult);
            			}
          			} else {
            			if (groupIDQuery[currentIncrement] == null) {
                			// Plain IDs open an IN list such as ( GROUPID in ('g1' and each later
                			// ID in the same batch appends , 'g2'; the closing brackets are added
                			// after the loop.
                			groupIDQuery[currentIncrement] = " ( "+
                             			"GROUPID"+
                             			" in ("+"'"+values[i]+"'"+" ";

            			} else {
              				groupIDQuery[currentIncrement] = groupIDQuery[currentIncrement] + ", " +"'"+values[i]+"'";
            			}
          			}
        			} 
        			// Closes every batch's IN list, giving e.g. ( GROUPID in ('g1' , 'g2')). An
        			// empty groupID array leaves groupIDQuery null, so no ID condition is applied
        			// at all.
        			if (!wildcardSearch && values.length > 0) {

          				for (int i=0; i<groupIDQuery.length; i++) {
            				groupIDQuery[i] += "))";
          				}
        			}
      			}
      			else if (key.equals("groupType")) {
        			// groupType is matched with '=' after trimming and quote doubling; conditions
        			// from several keys are joined with AND inside nonPrimaryKeyQuery.
        			if (values != null && values.length != 0 && values[0] != null) {
          				String groupType = values[0];
          				if (groupType != null) groupType = groupType.trim();
          				int index = groupType.indexOf("'");
						if (index > -1 ) {
							groupType = addQuoteToString(groupType);
						}
          				nonPrimaryKeyQuery = (nonPrimaryKeyQuery == null) ?
                        		" ( "+
                             "EC"+
                             "."+
                             "GROUPCOLLECTION"+
                             "."+
                             "GROUPTYPE"+
                             " = "+"'"+groupType+"'"+" )" : 
                        		nonPrimaryKeyQuery +
                                 " AND ( "+
                             	"EC"+
                             	"."+
                             	"GROUPCOLLECTION"+
                             	"."+
                             	"GROUPTYPE"+
                             	" = "+"'"+groupType+"'"+" )";
        			} else {
          			// An empty array or a null first entry selects groups whose GROUPTYPE is NULL.
          			nonPrimaryKeyQuery = (nonPrimaryKeyQuery == null) ?
                      			" ( "+
                             	"EC"+
                             	"."+
                             	"GROUPCOLLECTION"+
                             	"."+
                             	"GROUPTYPE"+
                             	" is null )" : 
                        		nonPrimaryKeyQuery +
                                 " AND ( "+
                             	"EC"+
                             	"."+
                             	"GROUPCOLLECTION"+
                             	"."+
                             	"GROUPTYPE"+
                             	" is null )";
        			} 
      			} 
      			else if (key.equals("description")) {
        			// Same rules as groupType, applied to the DESCRIPTION column: '=' on the
        			// trimmed, quote-doubled value, or IS NULL when no value is given.
        			if (values != null && values.length != 0 && values[0] != null) {
          				String description = values[0];
          				if (description != null) description = description.trim();
          				int index = description.indexOf("'");
          				if (index > -1 ) {
							description = addQuoteToString(description);
          				}
          				nonPrimaryKeyQuery = (nonPrimaryKeyQuery == null) ?
                        		" ( "+
                             	"EC"+
                             	"."+
                             	"GROUPCOLLECTION"+
                             	"."+ 
                             	"DESCRIPTION"+
                             	" = "+"'"+description+"'"+" )" : 
                        		nonPrimaryKeyQuery +
                                 " AND ( "+
                             	"EC"+
                             	"."+
                             	"GROUPCOLLECTION"+
                             	"."+
                             	"DESCRIPTION"+
                             	" = "+"'"+description+"'"+" )";

        			} else {
          		  		nonPrimaryKeyQuery = (nonPrimaryKeyQuery == null) ?
                     		" ( "+
                             "EC"+
                             "."+
                             "GROUPCOLLECTION"+
                             "."+
                             "DESCRIPTION"+
                             " is null )" : 
                        		nonPrimaryKeyQuery +
                                 " AND ( "+
                             	"EC"+
                             	"."+
                             	"GROUPCOLLECTION"+
                             	"."+
                             	"DESCRIPTION"+
                             	" is null )";
					} 
      			} else {
        			// Only groupID, groupType and description are searchable; any other key ends
        			// the call with IWNE9043E.
        			ECResult[] ecResult = new ECResult[]{new ECResult(key, "IWNE9043E")};
        			return new ElementCatalogResult("IWNE9199E", ecResult);
      			}
    		} 
    		String gKey = null;
    		ArrayList grps = new ArrayList();
    		GroupCollectionLocal groupEJB = null;
    		ArrayList elems = new ArrayList();
    		DBLayer dbLayer = null;
    		ElementCatalogResult eResult = null;
    		try {
    			// One DBLayer connection on the jdbc/EmCTL data source serves all batch queries;
    			// from here on each return path first tries to close it.
    			dbLayer = new DBLayer("jdbc/EmCTL");
    		} catch(DBException dbe) {
    			ECResult[] ecError = new ECResult[]{new 
                ECResult(dbe.getMessage(), 
                         "IWNE9999E")};
    			return new ElementCatalogResult("IWNE9199E", ecError);
    		}
    		
    		// Query per batch: no conditions selects the whole table; both kinds join the
    		// attribute conditions and batch j's ID condition with "and"; otherwise the one kind
    		// present is used. With only attribute conditions numOfQueries is 1, so the table is
    		// read once.
    		for(int j =0; j<numOfQueries; j++){
        		if (nonPrimaryKeyQuery == null && groupIDQuery == null) {
            		query ="select * from "+
                "EC"+	
                "."+
                "GROUPCOLLECTION";
        		} else if (nonPrimaryKeyQuery != null && groupIDQuery != null) {
        			query = 
                "select * from "+
                "EC"+	
                "."+
                "GROUPCOLLECTION"+
                " WHERE (" +
                nonPrimaryKeyQuery +
                " and "+
                groupIDQuery[j] +")";
        		} else if (nonPrimaryKeyQuery == null && groupIDQuery != null) {
        			query =  
                "select * from "+
                "EC"+	
                "."+
                "GROUPCOLLECTION"+
                " WHERE (" +
                groupIDQuery[j] +")";
        		} else {
        			query =  
                "select * from "+
                "EC"+	
                "."+
                "GROUPCOLLECTION"+
                " WHERE (" +
                nonPrimaryKeyQuery +")";
        		}

      			tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(Hashtable)", "Query:"+query);
    		
      			ResultSet rs = null;
      			try {
        			// If the query fails the connection is closed before returning; if closing
        			// fails too, both messages are returned.
        			rs = dbLayer.executeQuery(query);

      			} catch (DBException dbe) {
       				try {
           				dbLayer.closeConnection();
       				} catch (DBException dbe2) {
       					ECResult[] ecError = new ECResult[]{new 
                ECResult(dbe2.getMessage(), 
                         "IWNE9999E"), new
                ECResult(dbe.getMessage(), "IWNE9999E")};
       			tLog.exception(4096L, "ElementProviderBean", "getElement:DBException", dbe2);
       			return new ElementCatalogResult("IWNE9199E", ecError);
              		}
          			ECResult[] ecResult = new ECResult[]{new 
                ECResult(dbe.getMessage(), 
                         "IWNE9999E")};
          			tLog.exception(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries:DBException", dbe);
          			return new ElementCatalogResult("IWNE9199E", ecResult);
      			}
      			try {
        			while(rs.next()) {
          				// Columns 1 to 3 of each row are taken as group ID, type and description,
          				// in the table's column order.
          				group = new Group(rs.getString(1),
                                     rs.getString(2),
                                     rs.getString(3));
          				// Each matching group is filled in through getGroupEntries(String); a
          				// result type of 0 counts as success, and any other type closes the
          				// connection and aborts the whole search with that call's messages.
          				eResult = getGroupEntries(group.getGroupID());
          				if (eResult.getResultType() == 0) {
            				if (eResult.getEntities() != null && eResult.getEntities().length > 0) {
              					group.setElements((Element[])eResult.getEntities());
            				}
            				grps.add(group);
          				} else {
            				try {
              					dbLayer.closeConnection();
            				} catch (DBException dbe2) {
            					tLog.exception(4096L, "ElementProviderBean", "getElement:DBException", dbe2);
            				}
            				return new ElementCatalogResult("IWNE9199E", eResult.getECresults());
            			}
          			} //while(rs.next())
       			} catch (SQLException sqle) {
          			try {
            			dbLayer.closeConnection();
          			} catch (DBException dbe) {
          				ECResult[] ecError = new ECResult[]{new 
                ECResult(dbe.getMessage(), 
                         "IWNE9999E"), new
                ECResult(sqle.getMessage(), "IWNE9999E")};
          			tLog.exception(4096L, "ElementProviderBean", "getElement:DBException", dbe);
          			return new ElementCatalogResult("IWNE9199E", ecError);
            		}
          			ECResult[] ecError = new ECResult[]{new 
                ECResult(sqle.getMessage(), 
                         "IWNE9999E")};
          			tLog.exception(4096L, "ElementProviderBean", "getElement:DBException", sqle);
          			return new ElementCatalogResult("IWNE9199E", ecError);
      			} //catch
    		} //for
    		try {
      			dbLayer.closeConnection();
    		} catch (DBException dbe) {
    			ECResult[] ecError = new ECResult[]{new 
                ECResult(dbe.getMessage(), 
                         "IWNE9999E")};
        		tLog.exception(4096L, "ElementProviderBean", "getElement:DBException", dbe);
        		return new ElementCatalogResult("IWNE9199E", ecError);
      		}
    		
    		groups = (Group[])grps.toArray(new Group[grps.size()]);    		
    		// No matching group is a success (IWNE9198I) with informational IWNE9119I quoting the
    		// attributes table.
    		if (groups.length == 0) {
        		ECResult[] result = new ECResult[]{new ECResult(attributes.toString(), 
                     			"IWNE9119I")};
        		return new ElementCatalogResult("IWNE9198I", result);
    		}
    		tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getGroupEntries(attributes)");
    		return new ElementCatalogResult("IWNE9198I", (Entity[])groups);
  	}


  /** 
   * This method retrieves the groups to which a particular element belongs.
   * Upon completion the groups to which this element belongs are returned.
   * @param elementID -element within the group whose groups are retrieved.
   * @return -the array of group objects to which this element belongs.
   */
  public ElementCatalogResult getGroups(String elementID)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getGroups(element) "+elementID);
    Group[] groups = null;
    String command = "getGroups";
    if (elementID == null ||
        elementID.trim().equals("")) {
     ECResult[] ecResult = new ECResult[1];
     ecResult[0] = new ECResult("IWNE9269E");
     return new ElementCatalogResult("IWNE9201E", ecResult); 
    }
   
    elementID = elementID.trim();
    ElementsLocal elementEJB = null;
    try {
      // Lookup by element ID first and by primary key second, as in the membership methods;
      // failure of both gives IWNE9002E.
      elementEJB = elementsLocalHome.findElementbyElementID(elementID);
    } catch (FinderException fe) {
      try {
        elementEJB = elementsLocalHome.findByPrimaryKey(elementID);
      } catch (FinderException fe2) {
        ECResult[] ecResult = new ECResult[1];
        ecResult[0] = new ECResult(elementID, "IWNE9002E");
        return new ElementCatalogResult("IWNE9201E", ecResult);
      }
    }
    Collection collection = null;
    try {
      // Links are searched by the element's primary key, which need not equal the identifier the
      // caller passed.
      collection = groupElementLocal.findbyElementID((String)elementEJB.getPrimaryKey());
    }catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(fe.getMessage(), "IWNE9999E")};
      return new ElementCatalogResult("IWNE9201E", ecResult);
    }
    Iterator iterator = null;
    GroupElementLocal groupElementEJB = null;
    GroupElementKey geKey = null;
    GroupCollectionLocal groupEJB = null;
    String gKey = null;
    Group group = null;
    iterator = collection.iterator();
    ArrayList grps = new ArrayList();
    while(iterator.hasNext()) {
      groupElementEJB = (GroupElementLocal) iterator.next();
      geKey = (GroupElementKey)groupElementEJB.getPrimaryKey();
      try {
        // Every linked group is loaded and filled with its full member list through
        // getGroupEntries; a missing group or any non-zero result type aborts the call with
        // IWNE9201E.
        groupEJB = groupLocalHome.findByPrimaryKey(geKey.getGroupID());
      } catch (FinderException fe) {
        ECResult[] ecResult = new ECResult[]{new ECResult(geKey.getGroupID(), "IWNE9004E")};
        return new ElementCatalogResult("IWNE9201E", ecResult);
      }
      gKey = (String)groupEJB.getPrimaryKey();
      group = new Group(gKey, groupEJB.getGroupType(), groupEJB.getDescription());
      ElementCatalogResult eResult = getGroupEntries(group.getGroupID());
      if (eResult.getResultType() != 0) {
        return new ElementCatalogResult("IWNE9201E", eResult.getECresults());
      }
      if (eResult.getEntities() != null && eResult.getEntities().length > 0) {
        group.setElements((Element[])eResult.getEntities());
      }
      grps.add(group);
    }
    groups = (Group[])grps.toArray(new Group[grps.size()]);
    // An element that belongs to no group is a success (IWNE9200I) with informational IWNE9119I
    // and no entities.
    if (groups.length == 0) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9119I")};
      return new ElementCatalogResult("IWNE9200I", ecResult);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getGroups(element) "+elementID);
    return new ElementCatalogResult("IWNE9200I", (Entity[])groups);
  }

  /** 
   * This method retrieves the groups to which a particular element belongs
   * that matches the specified attributes condition.
   * Upon completion the groups to which this element belongs are returned that
   * match the attributes condition.
   * @param elementID -element within the group whose groups are retrieved.
   * @param attributes -condition for the query.
   * @return -The array of group objects to which this element belongs to and that match the 
   * specified condition.
   */
  
  public ElementCatalogResult getGroups(String elementID, Hashtable attributes)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getGroups(elementID, attributes) "+elementID);
    String command = "getGroups";
    if (elementID == null ||
        elementID.trim().equals("")) {
     ECResult[] ecResult = new ECResult[1];
     ecResult[0] = new ECResult("IWNE9269E");
     return new ElementCatalogResult("IWNE9201E", ecResult);
    }
      
    elementID = elementID.trim();
    if (attributes == null) {
      attributes = new Hashtable();
    }
    // Candidates come from the attribute search first, so attribute and key errors are reported
    // exactly as getGroupEntries(Hashtable) reports them; membership of the element narrows the
    // list below.
    ElementCatalogResult gResult = getGroupEntries(attributes);
    // A result of type 2 from the search is returned unchanged, keeping its IWNE9199E summary
    // rather than this method's IWNE9201E.
    if (gResult.getResultType() == 2) {
      return gResult;
    }
    // A null or empty entity array means no group matched, answered with IWNE9119I quoting the
    // attributes.
    int size = gResult.getEntities() == null ? 0 : gResult.getEntities().length;
    if (size == 0) {
      ECResult[] ecResult = new ECResult[]{new ECResult(attributes.toString(),
        "IWNE9119I")};
      return new ElementCatalogResult("IWNE9200I", ecResult);
    }
    
    Group group = null;
    GroupCollectionLocal groupEJB = null;
    Collection collection = new ArrayList();
    ElementsLocal elementEJB = null;
    ArrayList grps = new ArrayList();
    try {
      elementEJB = elementsLocalHome.findElementbyElementID(elementID);
    } catch (FinderException fe) {
        try {
          elementEJB = elementsLocalHome.findByPrimaryKey(elementID);
        } catch (FinderException fe2) {
          ECResult[] ecResult = new ECResult[1];
          ecResult[0] = new ECResult(elementID, "IWNE9002E");
          return new ElementCatalogResult("IWNE9201E", ecResult);
        }
    }
    Group[] groups = null;
    GroupElementLocal groupElementEJB = null;
    ElementCatalogResult eResult = null;
    for (int i=0; i<size; i++) {
      group = (Group)gResult.getEntities()[i];
      try {
        // Membership is tested by looking up the exact (group ID, element primary key) link; any
        // FinderException, ObjectNotFoundException included, just skips that group.
        groupElementEJB = groupElementLocal.findByPrimaryKey(new GroupElementKey(group.getGroupID(), 
                             (String)elementEJB.getPrimaryKey()));
      } catch (ObjectNotFoundException onfe) {
        continue;
      } catch (FinderException fe) {
        continue;
      }
  
      // The member list is loaded again for each matching group and replaces the one the search
      // attached.
      eResult = getGroupEntries(group.getGroupID());
      if (eResult.getResultType() != 0) {
        return new ElementCatalogResult("IWNE9201E", eResult.getECresults());
      }
      if (eResult.getEntities() != null && eResult.getEntities().length > 0) {
        group.setElements((Element[])eResult.getEntities());
      }
      grps.add(group);
    }
    groups = (Group[]) grps.toArray(new Group[grps.size()]);
    if (groups.length == 0) {
      ECResult[] ecResult = new ECResult[]{
        new ECResult(attributes.toString(),
                          "IWNE9119I")};
      return new ElementCatalogResult("IWNE9200I", ecResult);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getGroups(element, attributes) "+elementID);
    return new ElementCatalogResult("IWNE9200I", (Entity[])groups);
    
  }

  /** 
   * This method creates a pool with the elements specified in the in input
   * pool object. Upon completion the pool exists with the elements that belong
   * to that pool in the CML.
   * @param pool -pool that is to be created.
   */
  public ElementCatalogResult createPool(Pool pool)
  {
	  // Same reason as in createGroup(Group): wrapping null into an array would give a result
	  // without any item message.
	  if (pool == null){
	    	ECResult[] ecrslt = new ECResult[]{new ECResult("IWNE9270E")};
	    	return new ElementCatalogResult("IWNE9191E", ecrslt);
	  }
    Pool[] pools = new Pool[]{pool};
    return createPool(pools);
  }

  /** 
   * This method creates a pool with the elements specified in the in input
   * pool objects. Upon completion the pools exists with the elements that belong
   * to that pool in the CML.
   * @param pools -pools that are to be created.
   */
  public ElementCatalogResult createPool(Pool[] pools)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "createPool");

    String command = "createPool";
    // Only a null array is rejected outright; null entries inside it are skipped without a result.
    if (pools == null) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9271E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "createPool", "input parm pools is null.");
      return new ElementCatalogResult("IWNE9191E", ecResult);
    }
    PoolsLocal poolEJB = null;
    ArrayList list = new ArrayList();
    String poolID = null;
    String description = null;
    String location = null;
    for (int i=0; i<pools.length; i++) {
      if (pools[i] == null) continue;
      poolID = pools[i].getPoolID();
      description = pools[i].getDescription();
      location = pools[i].getLocation();
      // All three fields are trimmed before validation and before create, so the stored pool ID
      // carries no surrounding spaces.
      if (poolID != null ) poolID = poolID.trim();
      if (description != null) description = description.trim();
      if (location != null) location = location.trim();
      // Checks in order: blank ID (IWNE9112E), '%' in ID (IWNE9142E) or location (IWNE9143E), then
      // the 250-character limits on ID, description and location; the first failure is the only
      // result for that pool. '%' is refused because getPoolEntries compares pool IDs and
      // locations with LIKE.
      if (poolID == null || poolID.trim().equals("")) {
       
        ECResult ecResult = new ECResult("poolID", "IWNE9112E");
        list.add(ecResult);
        continue;
      } else if (poolID.indexOf("%") > -1) {
        list.add(new ECResult(pools[i].pktoString(), "IWNE9142E"));
        continue;
      } else if (location != null && location.indexOf("%") > -1){
        list.add(new ECResult(location, "IWNE9143E"));
        continue;
      } else if (poolID != null && poolID.length() > 250) {
        list.add(new ECResult(poolID, "IWNE9137E"));
        continue;
      } else if (description != null && description.length() > 250) {
        list.add(new ECResult(description, "IWNE9138E"));
        continue;
      } else if (location != null && location.length() > 250) {
        list.add(new ECResult(location, "IWNE9139E"));
        continue;
      }
        try {
          // A duplicate ID gives IWNE9116E and any other CreateException IWNE9999E; in both cases
          // the pool's listed elements are not processed.
          poolEJB = poolLocalHome.create(poolID, description, location);
          list.add(new ECResult(pools[i].pktoString(), "IWNE9085I"));
        } catch (DuplicateKeyException dke) {
          list.add(new ECResult(pools[i].pktoString(), "IWNE9116E"));
          continue;
        } catch (CreateException ce) {
          list.add(new ECResult(ce.getMessage(), "IWNE9999E"));
          continue;
        }
        ElementCatalogResult eResult = null;
        // Members listed on the Pool are added after the record exists; addToPool's per-element
        // results are merged into this call's list.
        if (pools[i].getElements() != null) {
          eResult = addToPool(pools[i], pools[i].getElements());
          if (eResult.getECresults() != null) {
            List lst = Arrays.asList(eResult.getECresults());
            list.addAll(lst);
          }
          if (eResult.getResultType() == 2) {
           
          }
        }
      
    } //for (int i=0; i<pools.length; i++)
    ElementCatalogResult finalResult = new ElementCatalogResult();
    ECResult[] result = (ECResult[])list.toArray(new ECResult[list.size()]);
    finalResult.setECResult(result);
    if (finalResult.anyErrorMsgs()) {
      finalResult.setMsgKey("IWNE9191E");
      finalResult.writeToLog();
    } else {
      finalResult.setMsgKey("IWNE9190I");
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "createPool");
    return finalResult;

  }

  /** 
   * This method removes the specified pool if it is empty. Upon completion the
   * pool specified by the poolID parm is removed from the CML.
   * @param poolID -name of pool to destroyed.
   */
  public ElementCatalogResult destroyPool(String poolID)
  {
    String command = "destroyPool";
    // A lone blank ID is reported here, since the array overload skips blank entries without a
    // result.
    if (poolID == null ||
        poolID.trim().equals("")) {
     ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9272E")};
     return new ElementCatalogResult("IWNE9195E", ecResult);
    }
    String[] poolIDs = new String[] {poolID};
    return destroyPool(poolIDs);
  }

  /** 
   * This method removes the specified pools if it is empty. Upon completion the
   * pool specified by the poolID parm is removed from the CML.
   * @param poolIDs -names of pools to be destroyed.
   */
  public ElementCatalogResult destroyPool(String[] poolIDs)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "destroyPool");
    String command = "destroyPool";
    PoolsLocal poolEJB = null;
    Collection coll = null;
    if (poolIDs == null) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9273E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "destroyPool", "input parm poolIDs is null.");
      return new ElementCatalogResult("IWNE9195E", ecResult);
    }
    ArrayList list = new ArrayList();
    for (int i=0; i<poolIDs.length; i++) {
      if (poolIDs[i] == null || poolIDs[i].trim().equals("")) {
        continue;
      }
      // The trimmed ID is used for the lookup, the link search and the messages.
      String poolID = poolIDs[i].trim();
     
      try {
        poolEJB = poolLocalHome.findByPrimaryKey(poolID);
      } catch (FinderException fe) {
        list.add(new ECResult(poolID, "IWNE9005E"));
        continue;
      }
      try {
        // A pool that still has element links is not destroyed (IWNE9039E); its members must first
        // be removed with removeFromPool.
        coll = poolElementLocalHome.findbyPoolID(poolID);
      } catch (FinderException fe) {
        list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
        continue;
      }
      if (coll != null && coll.size() > 0) {
        list.add(new ECResult(poolID, "IWNE9039E"));
        continue;
      }
      try {
        poolEJB.remove();
        list.add(new ECResult(poolID, "IWNE9086I"));
      } catch (EJBException ee) {
        // A pool that vanished before remove, including one reported through
        // PersistenceManagerException, is treated as not found (IWNE9005E).
        if ((ee instanceof NoSuchObjectLocalException) ||
            (ee instanceof NoSuchEntityException)){
          list.add(new ECResult(poolID, "IWNE9005E"));
        } else{
          list.add(new ECResult(ee.getMessage(), "IWNE9999E"));
        }
      }
      catch (RemoveException re) {
        list.add(new ECResult(re.getMessage(), "IWNE9999E"));
      }
      catch (Exception ex) {
        if (ex instanceof PersistenceManagerException) {
          list.add(new ECResult(poolID, "IWNE9005E"));
        } else {
          list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
        }
      }
    }
    ElementCatalogResult finalResult = new ElementCatalogResult();
    ECResult[] result = (ECResult[])list.toArray(new ECResult[list.size()]);
    finalResult.setECResult(result);
    if (finalResult.anyErrorMsgs()) {
      finalResult.setMsgKey("IWNE9195E");
      finalResult.writeToLog();
    } else {
      finalResult.setMsgKey("IWNE9194I");
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "destroyPool");
    return finalResult;

  } 

  private ElementCatalogResult addToPool (Pool pool, Element[] elements)
  {
    // elements must be non-null, which createPool checks before calling; null entries leave a null
    // slot that addToPool(String, String[]) skips.
    String[] elementIDs = new String[elements.length];
    for (int i=0; i<elements.length; i++) {
      if (elements[i] != null){
        elementIDs[i] = elements[i].getElementID();
      }
    }
    return addToPool(pool.getPoolID(), elementIDs);
  }

  /** 
   * This method adds the elements specified by input array parm elementIDs to
   * the  specified input pool.
   * Upon completion the elements exists in the specified pool in the CML.
   * @param poolID -pool to which elements are to be added.
   * @param elementIDs -Array of elements to be added to the pool.
   */
  public ElementCatalogResult addToPool(String poolID, String[] elementIDs)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "addToPool");
    PoolsLocal poolEJB = null;
    String command = "addToPool";
    if (poolID == null ||
        poolID.trim().equals("")) {
     ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9274E")};
     tLog.trace(4096L, "GroupsAndPoolsProviderBean", "addToPool", "input parm poolID is null.");
     return new ElementCatalogResult("IWNE9187E", ecResult);
    }
    if (elementIDs == null) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9275E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "addToPool", "input parm elementIDs is null.");
      return new ElementCatalogResult("IWNE9187E", ecResult);
    }
    // The trimmed ID is used for the pool lookup, the membership checks and the new link.
    poolID = poolID.trim();
    try {
      poolEJB = poolLocalHome.findByPrimaryKey(poolID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(poolID, "IWNE9005E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "addToPool", "pool not found:"+poolID);
      return new ElementCatalogResult("IWNE9187E", ecResult);
    }
    ArrayList list = new ArrayList();
    PoolElementLocal pElementEJB = null;
    ElementsLocal elementEJB = null;
    for (int i=0; i<elementIDs.length; i++) {
      if (elementIDs[i] == null || elementIDs[i].trim().equals("")) {
        continue;
      }
      String elementID = elementIDs[i].trim();

        
      try {
        // Lookup by element ID first and by primary key second; failure of both gives IWNE9002E
        // and the loop moves on.
        elementEJB = elementsLocalHome.findElementbyElementID(elementID);
      } catch (FinderException fe) {
      try {
            elementEJB = elementsLocalHome.findByPrimaryKey(elementID);
          } catch (FinderException fe2) {
            list.add(new ECResult(elementID, "IWNE9002E"));
            continue;
          }
      }
      Collection coll = null;
      try {
        // An element in any group cannot join a pool (IWNE9037E), the reverse of the check in
        // addToGroup.
        coll = groupElementLocal.findbyElementID((String)elementEJB.getPrimaryKey());
      } catch (FinderException fe) {
        list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
        continue;
      }
      if (coll.size() > 0 ) {
        list.add(new ECResult(elementID, "IWNE9037E"));
        tLog.trace(4096L, "GroupsAndPoolsProviderBean", "addToPool", "element cannot be added to pool:"+elementIDs[i]);
        continue;
      } else {
        try {
          // An element may belong to one pool only. Only the first existing link is examined: the
          // same pool gives warning IWNE9019W, another pool error IWNE9031E, and in both cases no
          // new link is made.
          Collection collection = poolElementLocalHome.findbyElementID((String)elementEJB.getPrimaryKey());
          if (collection.size() > 0) {
            Iterator iter = collection.iterator( );
            PoolElementLocal plElmntEJB = (PoolElementLocal) iter.next( );
    					   PoolElementKey pKey = (PoolElementKey) plElmntEJB.getPrimaryKey();
                    if (pKey.getPoolID().equals(poolID)){
                        list.add(new ECResult(new String[] {elementID, poolID}, "IWNE9019W"));
                        continue;	
                    } else {
                        list.add(new ECResult(new String[] {elementID, poolID}, "IWNE9031E"));
                        tLog.trace(4096L, "GroupsAndPoolsProviderBean", "addToPool", "element is a member of another pool:"+elementIDs[i]);
                        continue;
                    }
          }
         	} catch (FinderException fe) {
             list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
             tLog.trace(4096L, "GroupsAndPoolsProviderBean", "addToPool", "FinderException:"+fe.getMessage());
             continue;
           }
 
          try {
            // The link is keyed by pool ID and element primary key; a DuplicateKeyException is
            // reported with the same warning IWNE9019W. Unlike addToGroup, the element's
            // availability and users table are left untouched and no event is published.
            pElementEJB = poolElementLocalHome.create(poolID, (String) elementEJB.getPrimaryKey());
            list.add(new ECResult(new String[]{elementID, poolID}, "IWNE9087I"));
          } catch (DuplicateKeyException dke) {
            list.add(new ECResult(new String[]{elementID, poolID}, "IWNE9019W"));
            tLog.trace(4096L, "GroupsAndPoolsProviderBean", "addToPool", "element is already a member of the pool:pool"+poolID+":element"+elementIDs[i]);
          } catch (CreateException ce) {
            list.add(new ECResult(ce.getMessage(), "IWNE9999E"));
            tLog.trace(4096L, "GroupsAndPoolsProviderBean", "addToPool", "CreateException:"+ce.getMessage());
          }
        }
      }
    ElementCatalogResult finalResult = new ElementCatalogResult();
    ECResult[] ee = (ECResult[])list.toArray(new ECResult[list.size()]);
    finalResult.setECResult(ee);
    if (finalResult.anyErrorMsgs()) {
      finalResult.setMsgKey("IWNE9187E");
      finalResult.writeToLog();
    } else {
      finalResult.setMsgKey("IWNE9186I");
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "addToPool");
    return finalResult;
  }

  /** 
   * This method removes the elements specified by input array parm elementIDs from
   * the  specified input pool.
   * Upon completion the elements specified by the input parm elementIDs are
   * removed from the specified pool in the CML.
   * @param poolID -pool to which elements are to be removed from.
   * @param elementIDs -Array of elements to be removed from the pool.
   */
  public ElementCatalogResult removeFromPool(String poolID, String[] elementIDs)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "removeFromPool");
    String command = "removeFromPool";
    // A blank pool ID or a null ID array fails the whole call with summary IWNE9209E before any
    // lookup.
    if (poolID == null ||
        poolID.trim().equals("")) {
     ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9276E")};
     tLog.trace(4096L, "GroupsAndPoolsProviderBean", "removeFromPool", "input parm pool is null.");
     return new ElementCatalogResult("IWNE9209E", ecResult);
    }
    if (elementIDs == null) {
      ECResult[] ecResult = new ECResult[]{new ECResult("IWNE9277E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "removeFromPool", "input parm elements is null.");
      return new ElementCatalogResult("IWNE9209E", ecResult);
    }
    poolID = poolID.trim();
    PoolsLocal poolEJB = null;
    try {
      poolEJB = poolLocalHome.findByPrimaryKey(poolID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(poolID, "IWNE9005E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "removeFromPool", "pool not found:"+poolID);
      return new ElementCatalogResult("IWNE9209E", ecResult);
    }
    ElementsLocal elementEJB = null;
    PoolElementLocal pElementEJB = null;
    ArrayList list = new ArrayList();

  for (int i=0; i<elementIDs.length; i++) {
      if (elementIDs[i] == null || elementIDs[i].trim().equals("")) {
        continue;
      }
      // The trimmed ID is used for the lookups and the result messages; the not-found messages
      // quote the ID as given.
      String elementID = elementIDs[i].trim();
      try {
        elementEJB = elementsLocalHome.findElementbyElementID(elementID);
      } catch (FinderException fe) {
        try {
            elementEJB = elementsLocalHome.findByPrimaryKey(elementID);
          } catch (FinderException fe2) {
            list.add(new ECResult(elementIDs[i], "IWNE9002E"));
            continue;
          }
      }
      try {
        // The link must exist for this exact pool; otherwise IWNE9035E names the element and the
        // pool.
        pElementEJB = poolElementLocalHome.findByPrimaryKey(new PoolElementKey(poolID,
                                (String)elementEJB.getPrimaryKey()));
      } catch (FinderException fe) {
        list.add(new ECResult(new String[]{elementIDs[i], poolID}, "IWNE9035E"));
        continue;
      }
      // Only an available element may leave its pool; an unavailable one stays linked and is
      // reported with IWNE9040E together with the first ID in its SERVICES list.
      if (elementEJB.getIsAvailable()) {
        try {
          pElementEJB.remove();
          list.add(new ECResult(new String[]{elementID, poolID}, "IWNE9088I"));
        } catch (NoSuchEntityException ne) {
          list.add(new ECResult(new String[]{elementID, poolID}, "IWNE9035E"));
        }catch (EJBException ee) {
          list.add(new ECResult(ee.getMessage(), "IWNE9999E"));
        } catch (RemoveException re) {
          list.add(new ECResult(re.getMessage(), "IWNE9999E"));
        } catch (Exception ex) {
          list.add(new ECResult(ex.getMessage(), "IWNE9999E"));
        }
      } else {
        // Precondition for this branch: the element's users table exists and its SERVICES entry
        // holds at least one ID, since entry 0 is read without checks.
        Hashtable users = elementEJB.getUsers();
        Vector vector = (Vector)users.get("SERVICES");
        list.add(new ECResult(new String[]{elementID, (String)vector.get(0)},
                                "IWNE9040E"));
      }
      
    }
    ElementCatalogResult finalResult = new ElementCatalogResult();
    ECResult[] ee = (ECResult[])list.toArray(new ECResult[list.size()]);
    finalResult.setECResult(ee);
    if (finalResult.anyErrorMsgs()) {
      finalResult.setMsgKey("IWNE9209E");
      finalResult.writeToLog();
    } else {
      finalResult.setMsgKey("IWNE9208I");
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "removeFromPool");
    return finalResult;
  }

  /** 
   * This method updates the pool specified by the input parm pool.
   * This method does not update the elements in the pool.
   * Upon completion this pool is updated in the CML.
   * @param pool -pool that is to be updated.
   */

  public ElementCatalogResult updatePool(Pool pool)
  {
    
    // the update pool should not update the elements in the pool
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "updatePool");
    String command = "updatePool";
    if (pool == null) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult("IWNE9278E");
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "updatePool", "input parm pool is null.");
      return new ElementCatalogResult("IWNE9213E", ecResult);
    }
    String poolID = pool.getPoolID();
    // The ID is compared with the empty string as given, without trimming, and is used as given
    // for the lookup.
    if (poolID == null ||
        poolID.equals("")) {
     ECResult[] ecResult = new ECResult[1];
     ecResult[0] = new ECResult("pool", "IWNE9112E");
    
     return new ElementCatalogResult("IWNE9213E", ecResult);
    }
    // '%' in the location is refused for the same LIKE reason as in createPool; this message
    // quotes pool.toString() instead of the primary-key form.
    if (pool.getLocation() != null && pool.getLocation().indexOf("%")> -1) {
      ECResult[] ecResult = new ECResult[]{new ECResult(pool.toString(), "IWNE9143E")};
      return new ElementCatalogResult("IWNE9213E", ecResult);
    }
    if (pool.getDescription() != null && pool.getDescription().length() > 250) {
      ECResult[] ecResult = new ECResult[]{new ECResult(pool.getDescription(), "IWNE9138E")};
     return new ElementCatalogResult("IWNE9213E", ecResult);
    }
    if (pool.getLocation() != null && pool.getLocation().length() > 250) {
      ECResult[] ecResult = new ECResult[]{new ECResult(pool.getLocation(), "IWNE9139E")};
      return new ElementCatalogResult("IWNE9213E", ecResult);
    }
    ArrayList list = new ArrayList();
    PoolsLocal poolEJB = null;
    try {
      poolEJB = poolLocalHome.findByPrimaryKey(poolID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult(poolID, "IWNE9005E");
      return new ElementCatalogResult("IWNE9213E", ecResult);
    }
    // A null description or location keeps the stored value; each non-null one is written even
    // though the member check below may still produce a failure summary.
    if (pool.getDescription() != null) {
      poolEJB.setDescription(pool.getDescription());
    }
    if (pool.getLocation() != null) {
      poolEJB.setLocation(pool.getLocation());
    }
    Element[] elements = pool.getElements();
    // When members are sent, the result pairs success item IWNE9089I with warning IWNE9108W under
    // failure summary IWNE9213E, after description and location were already written.
    if (elements != null && elements.length > 0) {
      // the members of the pool are not changed by an update
      ECResult[] ecReslt = new ECResult [] {new ECResult(pool.pktoString(), "IWNE9089I"),
                       new ECResult(pool.pktoString(), "IWNE9108W")};
      return new ElementCatalogResult("IWNE9213E", ecReslt);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "updatePool");
    return new ElementCatalogResult("IWNE9212I",(new ECResult[] {new ECResult(pool.pktoString(), "IWNE9089I")}));
  }

   /** 
   * This method retrieves the pools to which a particular element belongs.
   * Upon completion the pools to which this element belongs are returned.
   * @param elementID -element within the pool whose pools are retrieved.
   * @return -the array of pool objects to which this element belongs.
   */
  public ElementCatalogResult getPools(String elementID)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getPools(element) "+elementID);
    String command = "getPools";
    Pool[] pools = null;
    Pool pool = null;
    if (elementID == null ||
        elementID.trim().equals("")) {
     ECResult[] ecResult = new ECResult[1];
     ecResult[0] = new ECResult("IWNE9279E");
     return new ElementCatalogResult("IWNE9205E", ecResult);
    }
      
    elementID = elementID.trim();
    ElementsLocal elementEJB = null;
    try {
      // Lookup by element ID first and by primary key second; failure of both ends the call with
      // IWNE9002E.
      elementEJB = elementsLocalHome.findElementbyElementID(elementID); 
    } catch (FinderException fe) {
      try {
        elementEJB = elementsLocalHome.findByPrimaryKey(elementID);
      } catch (FinderException fe2) {
        ECResult[] ecResult = new ECResult[1];
        ecResult[0] = new ECResult(elementID, "IWNE9002E");
        return new ElementCatalogResult("IWNE9205E", ecResult);
      }
    }
    PoolElementLocal pElementEJB = null;
    Collection collection = null;
    try {
      // Pool links are found by the element's primary key; addToPool allows only one, but every
      // link the finder returns is processed.
      collection = poolElementLocalHome.findbyElementID((String)elementEJB.getPrimaryKey());
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult(fe.getMessage(), "IWNE9999E");
      return new ElementCatalogResult("IWNE9205E", ecResult);
    }
    Iterator iterator = null;
    PoolsLocal poolEJB = null;
  	PoolElementKey pKey = null;
  	ArrayList pls = new ArrayList();
    ArrayList list = new ArrayList();
      if (collection != null) {
      iterator = collection.iterator();
      while(iterator.hasNext()) {
     		
        try {
          pElementEJB = (PoolElementLocal) iterator.next();
       		pKey = (PoolElementKey) pElementEJB.getPrimaryKey();
          poolEJB = poolLocalHome.findByPrimaryKey(pKey.getPoolID());
          pool = new Pool(pKey.getPoolID(), poolEJB.getDescription(),
                                               poolEJB.getLocation(), null);
          // Each pool's members come from getElementsFromPool; on a type-2 result its messages are
          // collected and the pool skipped, and any collected message makes the whole call fail
          // with IWNE9205E.
          ElementCatalogResult eResult = getElementsFromPool(pool.getPoolID());
          if (eResult.getResultType() == 2) {
            List lst = Arrays.asList(eResult.getECresults());
            list.addAll(lst);
            continue;
          }
          if (eResult.getEntities() != null && eResult.getEntities().length > 0) {
            pool.setElements((Element[])eResult.getEntities());
          }
          pls.add(pool);
        } catch (FinderException fe) {
                        // A link whose pool record is missing is reported as IWNE9005E with the
                        // pool ID taken from the link key.
                        list.add(new ECResult(pKey.getPoolID(), "IWNE9005E"));
                        tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPools(element)", "FinderException:"+fe.getMessage());
          continue;
        }
      }
    }
    pools = (Pool[])pls.toArray(new Pool[pls.size()]);
    if (list.size() > 0) {
      ECResult[] ee = (ECResult[])list.toArray(new ECResult[list.size()]);
      return new ElementCatalogResult("IWNE9205E", ee);
    }
    // An element in no pool is a success (IWNE9204I) with informational IWNE9120I quoting the
    // element ID.
    if (pools.length == 0) {
      ECResult[] ecError = new ECResult[]{new ECResult(elementID, "IWNE9120I")};
      return new ElementCatalogResult("IWNE9204I", ecError);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getPools(element) "+elementID);
    
    return new ElementCatalogResult("IWNE9204I", (Entity[])pools);
}


  /** 
   * This method retrieves the pools that match the specified attributes condition,
   * together with the elements in each pool.
   * @param attributes -condition for query.
   * @return -the array of pool objects that match the attributes condition specified.
   */
  public ElementCatalogResult getPoolEntries(Hashtable attributes)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getPoolsEntries");
    String command = "getPoolEntries";
    if (attributes == null) {
      attributes = new Hashtable();
    }

    Enumeration enumeration = attributes.keys();
    String key = null;
    String[] values = null;
    ArrayList poolIds = null;
    String query = null;
    String[] poolIDQuery = null;
    String nonPrimaryKeyQuery = null;
    String avail = null;
    
   // Same batching as the group search: at most poolIDIncrement pool IDs per IN list, with
   // numOfQueries counting the statements run.
   int numOfQueries = 1;
   int poolIDIncrement = 1000;


    while (enumeration.hasMoreElements()) {
      try {
        key = (String) enumeration.nextElement();
      } catch (java.lang.ClassCastException cce) {
          ECResult[] ecResult = new ECResult[1];
          if (key != null) {
            ecResult[0] = new ECResult(key.getClass().getName(), "IWNE9050E");
            tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", "ClassCastException:"+cce.getMessage());
          } else {
            ecResult[0] = new ECResult("IWNE9280E");
            tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", "key in attributes is null.");
          }
          return new ElementCatalogResult("IWNE9203E", ecResult);
      }
      // Values follow the same rules as in the group search: a String[] is used and rewritten in
      // place, anything else is cast to String and wrapped.
      if (key != null && attributes.get(key) instanceof String[]) {
        try {
          values = (String[])attributes.get(key);
        } catch (java.lang.ClassCastException cce) {
            ECResult[] ecResult = new ECResult[1];
            if (values != null) {
              ecResult[0] = new ECResult(values.getClass().getName(), "IWNE9055E");
              tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", "ClassCastException:"+cce.getMessage());
              return new ElementCatalogResult("IWNE9203E", ecResult);
            } else {
              if (key.equals("poolID")) {
                ecResult[0] = new ECResult("IWNE9281E");
                tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", 
                   "values in attributes is null. key:"+key);
                return new ElementCatalogResult("IWNE9203E", ecResult);
              }
              values = null;
            }
          }
      } else {
        try {
          values = new String[] { (String) attributes.get(key)};
        } catch (java.lang.ClassCastException cce) {
            ECResult[] ecResult = new ECResult[1];
            if (attributes.get(key)  != null) {
              ecResult[0] = new ECResult(attributes.get(key).getClass().getName(), "IWNE9055E");
              tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", "ClassCastException:"+cce.getMessage());
              return new ElementCatalogResult("IWNE9203E", ecResult);
            } else {
              if (key.equals("poolID")) {
                ecResult[0] = new ECResult("IWNE9281E");
                tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", 
                   "values in attributes is null. key:"+key);
                return new ElementCatalogResult("IWNE9203E", ecResult);
              }
              values = null;
            }
          }
      }
      if (key.equals("poolID")) {	
            boolean wildcardSearch = false;
        	int currentIncrement = 0;
            // pool IDs are split into queries of at most poolIDIncrement values each
            if (values.length > 0){
			
				// poolID values are split exactly as groupID values are; e.g. 1500 IDs make two
				// queries, 1000 IDs in the first IN list and 500 in the second.
				int numOfIncrements = (values.length/poolIDIncrement) ;
	
				if (numOfIncrements == 0){
					poolIDQuery = new String[1];
				} else if ((values.length % (poolIDIncrement * numOfQueries)) > 0){
					poolIDQuery = new String[numOfIncrements+1];
					numOfQueries = numOfIncrements + 1;
				} else {
					poolIDQuery = new String[numOfIncrements];
					numOfQueries = numOfIncrements;
	
				}
			}
      		for (int i=0; i<values.length; i++) {
          		if (values[i] == null) {
              		ECResult[] ecResult = new ECResult[]{
                     		new ECResult("IWNE9281E")};
              		return new ElementCatalogResult("IWNE9203E", ecResult);
          		}
          		values[i] = values[i].trim();

				if (i == 0){
          			currentIncrement =0;
          		} else if ((i % poolIDIncrement) == 0) {
          			currentIncrement ++;
          		}
          		// Here the '%' test runs before quote doubling, with the same restriction as for
          		// groups: a wildcard must be the only poolID value, otherwise IWNE9059E.
          		if (values[i].indexOf("%") > -1) {
            		wildcardSearch = true;
            		if (currentIncrement > 0){
            			ECResult[] ecResult = new ECResult[]{
              			new ECResult("poolID", "IWNE9059E")};
            			return new ElementCatalogResult("IWNE9203E", ecResult);
            		}          			
          		}
          		int index = values[i].indexOf("'");
				if (index > -1) {
					values[i] = addQuoteToString(values[i]);
				} 
          		if (wildcardSearch) {
            		if (poolIDQuery[currentIncrement] == null) {
                		poolIDQuery[currentIncrement] =  " ( "+
                             	"EC"+
                             	"."+
                             	"POOLS"+
                             	"."+
                             	"POOLID"+

                              " like " +"'"+values[i]+"'" + " )";

            		} else {
              			ECResult[] ecResult = new ECResult[]{
               			new ECResult("poolID", "IWNE9059E")};
              			tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", 
                     		"wildcard searches and elementID searches are mutally exclusive.");
              			return new ElementCatalogResult("IWNE9203E", ecResult);
            		}
          		} else {
            		// Plain IDs build ( POOLID in ('p1' , 'p2' and the loop after this one closes
            		// every batch with two brackets.
            		if (poolIDQuery[currentIncrement] == null) {
                		poolIDQuery[currentIncrement] = " ( "+
                             	"POOLID"+
                             	" in ("+"'"+values[i]+"'"+" ";
            		} else {
              			poolIDQuery[currentIncrement] = poolIDQuery[currentIncrement] + ", " +"'"+values[i]+"'";
            		}
          		}
			}
        	if (!wildcardSearch && values.length > 0) {
          		for (int i=0; i<poolIDQuery.length; i++) {
            		poolIDQuery[i] += "))";
          		}
        	}
		}
		else if (key.equals("description")) {
      			// description and location accept one value each (IWNE9054E otherwise);
      			// description is compared with '=' but location with LIKE, so a '%' in a location
      			// value acts as a wildcard.
      			if (values != null && values.length > 1) {
          			tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", 
                  		                "cannot search for more than one value for key: "+key);
          			return new ElementCatalogResult("IWNE9203E",
                            new ECResult[]{new ECResult("description", "IWNE9054E")});
      			}
      			if (values != null && values.length != 0 && values[0] != null) {
        			String description = values[0];
        			if (description != null) description = description.trim();
          			int index = description.indexOf("'");
          			if ( index > -1) {
						description = addQuoteToString(description);
          			}
        			nonPrimaryKeyQuery = (nonPrimaryKeyQuery == null) ?
                                   " ( "+
                             	"EC"+
                             	"."+
                             	"POOLS"+
                             	"."+
                             	"DESCRIPTION"+
                             	" = "+"'"+description+"'"+" )" : 
                        			nonPrimaryKeyQuery +
                                 	" AND ( "+
                             		"EC"+
                             		"."+
                             		"POOLS"+
                             		"."+
                             		"DESCRIPTION"+
                             		" = "+"'"+description+"'"+" )";
      			} else {
          			// An empty array or a null first value selects pools whose DESCRIPTION is
          			// NULL.
          			nonPrimaryKeyQuery = (nonPrimaryKeyQuery == null) ?
                                   	" ( "+
                             	"EC"+
                             	"."+
                             	"POOLS"+
                             	"."+
                             	"DESCRIPTION"+
                             	" is null "+
                             	" )" : 
                        			nonPrimaryKeyQuery +
                                 	" AND ( "+
                             	"EC"+
                             	"."+
                             	"POOLS"+
                             	"."+
                             	"DESCRIPTION"+
                             	" is null )";
        	} 
      } else if (key.equals("location")) {
      		if (values != null && values.length > 1) {
          		tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", 
                 	"cannot search for more than one value for key: "+key);
          		return new ElementCatalogResult("IWNE9203E",
                            new ECResult[]{new ECResult("location", "IWNE9054E")});
      		}
      		if (values != null && values.length != 0 && values[0] != null) {
        		String location = values[0];
        		if (location != null) location = location.trim();
          		int index = location.indexOf("'");
          		if (index > -1) {
					location = addQuoteToString(location);
          		}
        		nonPrimaryKeyQuery = (nonPrimaryKeyQuery == null) ?
                                   " ( "+
                             	"EC"+
                             	"."+
                             	"POOLS"+
                             	"."+
                             	"LOCATION"+
                             	" like "+"'"+location+"'"+" )" : 
                        			nonPrimaryKeyQuery +
                                 	" AND ( "+
                             		"EC"+
                             		"."+
                             		"POOLS"+
                             		"."+
                             		"LOCATION"+
                             		" like "+"'"+location+"'"+" )";
      			} else {
       			 		   // An empty array or a null first value selects pools whose LOCATION is
       			 		   // NULL.
       			 		   nonPrimaryKeyQuery = (nonPrimaryKeyQuery == null) ?
                                   " ( "+
                             	"EC"+
                             	"."+
                             	"POOLS"+
                             	"."+
                             	"LOCATION"+
                             	" is null )" : 
                        			nonPrimaryKeyQuery +
                                 	" AND ( "+
                             	"EC"+
                             	"."+
                             	"POOLS"+
                             	"."+
                             	"LOCATION"+
                             	" is null )";
      		}
    	} else if (key.equals("availability")) {
      		// availability never becomes SQL: it must be exactly one value equal to true or false
      		// ignoring case (IWNE9052E otherwise), and it later filters each pool's members.
      		if (values != null && values.length > 1) {
          		return new ElementCatalogResult("IWNE9203E",
                            new ECResult[]{new ECResult("availability", "IWNE9054E")});
      		}
      		if (values == null || values.length == 0 || values[0] == null) {
          		return new ElementCatalogResult("IWNE9203E",
                            new ECResult[]{new ECResult("IWNE9052E")});
      		}
			avail = values[0].trim();
      		if (avail.equalsIgnoreCase("true") ||
          		avail.equalsIgnoreCase("false")) {
      		} else { 
          		return new ElementCatalogResult("IWNE9203E",
                        	new ECResult[]{new ECResult("IWNE9052E")});
      		}
       } else {
            // Searchable keys are poolID, description, location and availability; any other key
            // gives IWNE9044E.
            ECResult[] ecResult = new ECResult[]{new ECResult(key,
                                             "IWNE9044E")};
            tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", "Invalid key for search:"+key);
            return new ElementCatalogResult("IWNE9203E", ecResult);
        
      }
    } 

  	String pKey = null;
  	Pool pool = null;
  	Pool[] pools = null;
  	ArrayList list = new ArrayList();
  	PoolsLocal poolEJB = null;
  	ArrayList pls = new ArrayList();
  
  	DBLayer dbLayer = null;
    try {
        // One connection on jdbc/EmCTL serves every batch; each later return path first tries to
        // close it.
        dbLayer = new DBLayer("jdbc/EmCTL");
      } catch(DBException dbe) {
    	ECResult[] ecError = new ECResult[]{new 
                ECResult(dbe.getMessage(), 
                         "IWNE9999E")};
        return new ElementCatalogResult("IWNE9203E", ecError);
    }
    
    // Query choice per batch follows the same four cases as the group search, on table EC.POOLS;
    // without a poolID condition a single query runs.
    for(int j = 0; j<numOfQueries; j++){
        if (nonPrimaryKeyQuery == null && poolIDQuery == null) {
            query ="select * from EC.POOLS";
        } else if (nonPrimaryKeyQuery != null && poolIDQuery != null) {
        	query = 
                "select * from "+
                "EC"+	
                "."+
                "POOLS"+
                " WHERE (" +
                nonPrimaryKeyQuery +
                " and "+
                poolIDQuery[j] +")";
        } else if (nonPrimaryKeyQuery == null && poolIDQuery != null) {
        	query =  
                "select * from "+
                "EC"+	
                "."+
                "POOLS"+
                " WHERE (" +
                poolIDQuery[j] +")";
        } else {
        	query =  
                "select * from "+
                "EC"+	
                "."+
                "POOLS"+
                " WHERE (" +
                nonPrimaryKeyQuery +")";
        }
        tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries", "Query:"+query);
    	ResultSet rs = null;
    	try {
        	rs = dbLayer.executeQuery(query);
    	} catch (DBException dbe) {
        	try {
            	dbLayer.closeConnection();
        	} catch (DBException dbe2) {
        		ECResult[] ecError = new ECResult[]{new 
                    ECResult(dbe2.getMessage(), 
                             "IWNE9999E"), new
                    ECResult(dbe.getMessage(), "IWNE9999E")};
        	tLog.exception(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries:DBException", dbe2);
        	return new ElementCatalogResult("IWNE9203E", ecError);
          }
          ECResult[] ecError = new ECResult[]{new 
                 ECResult(dbe.getMessage(), 
                         "IWNE9999E")};
          tLog.exception(4096L, "GroupsAndPoolsProviderBean", "DBException", dbe);
          return new ElementCatalogResult("IWNE9203E", ecError);
    	}
    	 try {
    		ElementCatalogResult eResult = null;
        	while(rs.next()) {
          		// Columns 1 to 3 of each row are taken as pool ID, description and location.
          		pool = new Pool(rs.getString(1),
                             rs.getString(2),
      			             rs.getString(3));
		 		// The pool joins the result list before its members are loaded; only a type-2
		 		// member result records errors, and otherwise the pool stays listed even when no
		 		// member passes the availability filter.
		 		pls.add(pool);
				if (avail == null) {
					eResult = getElementsFromPool(pool.getPoolID());
				} else {
					// new Boolean(avail) is true only for "true" ignoring case, which matches the
					// validation above.
					Boolean isAvail = new Boolean(avail);
					eResult = getElementsFromPool(pool.getPoolID(), isAvail.booleanValue());
				}
				if (eResult.getResultType() == 2) {
					List lst = Arrays.asList(eResult.getECresults());
					list.addAll(lst);
					continue;
				}
				if (eResult.getEntities() != null && eResult.getEntities().length > 0) {
		 			pool.setElements((Element[])eResult.getEntities());
		  		}
        	} //while
		} catch (SQLException sqle){
    		try {
        		dbLayer.closeConnection();
      		} catch (DBException dbe) {
      			ECResult[] ecError = new ECResult[]{new 
                	ECResult(dbe.getMessage(), 
                            "IWNE9999E")};
      			tLog.exception(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries:DBException", dbe);
    			return new ElementCatalogResult("IWNE9203E", ecError);
        	}
        	ECResult[] ecError = new ECResult[]{new 
                	ECResult(sqle.getMessage(), 
                             "IWNE9999E")};
        	tLog.exception(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries:DBException", sqle);
    		return new ElementCatalogResult("IWNE9203E", ecError);
    	} //catch
    } //for	
    try {
      	dbLayer.closeConnection();
    } catch (DBException dbe) {
    	ECResult[] ecError = new ECResult[]{new 
                ECResult(dbe.getMessage(), 
                         "IWNE9999E")};
      	tLog.exception(4096L, "GroupsAndPoolsProviderBean", "getPoolEntries:DBException", dbe);
      	return new ElementCatalogResult("IWNE9203E", ecError);
    }
    
    // Member-loading errors from any pool make the whole search fail, and the pools already found
    // are not returned.
    if (list.size() > 0) {
      ECResult[] ee = (ECResult[])list.toArray(new ECResult[list.size()]);
      return new ElementCatalogResult("IWNE9203E", ee);
    }
    pools = (Pool[])pls.toArray(new Pool[pls.size()]);
    // No pool matched: success IWNE9202I with informational IWNE9120I quoting the attributes
    // table.
    if (pools.length == 0) {
      ECResult[] ecError = new ECResult[]{new ECResult(attributes.toString(), "IWNE9120I")};
      return new ElementCatalogResult("IWNE9202I", ecError);
    } 
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getPoolsEntries");
    return new ElementCatalogResult("IWNE9202I", (Entity[])pools);
  }

  /** 
   * This method retrieves the elements in the specified pool.
   * Upon completion this pool and the associated elements are returned.
   * @param poolID -Name of the pool whose elements are requested.
   * @return -The array of element objects that belong to this pool.
   */

  public ElementCatalogResult getElementsFromPool (String poolID)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool "+poolID);
    Element[] elements = null; 
    ArrayList list = new ArrayList();
    if (poolID == null ||
        poolID.trim().equals("")) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult("pool", "IWNE9282E");
      return new ElementCatalogResult("IWNE9197E", ecResult);
    }
    poolID = poolID.trim();
    PoolsLocal poolEJB = null;
    Collection collection = null;
    try {
      // The pool must exist; an unknown pool gives IWNE9005E rather than an empty list.
      poolEJB = poolLocalHome.findByPrimaryKey(poolID);;
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult(poolID, "IWNE9005E");
      return new ElementCatalogResult("IWNE9197E", ecResult);
    }
    try {
      collection = poolElementLocalHome.findbyPoolID(poolID); 
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult(fe.getMessage(), "IWNE9999E");
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool",new StringBuffer()
                    .append("FinderException :")
                    .append(fe.getMessage()) .toString());
      return new ElementCatalogResult("IWNE9197E", ecResult);
    }
    Iterator iterator = collection.iterator();
    PoolElementLocal pElementEJB = null;
    PoolElementKey peKey = null;
    ElementsLocal elementEJB = null;
    ArrayList elem = new ArrayList();
    Element element = null;
    // For each link the element record is loaded by the primary key stored in the link; missing
    // records are collected, and any of them makes the whole call fail.
    while(iterator.hasNext()) {
      pElementEJB = (PoolElementLocal) iterator.next();
      peKey = (PoolElementKey)pElementEJB.getPrimaryKey();  
      try {
        elementEJB = elementsLocalHome.findByPrimaryKey(peKey.getElementID());
      } catch (FinderException fe) {
        list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
        tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool", new StringBuffer()
                    .append("FinderException :")
                    .append(fe.getMessage()) .toString());
        continue;
      }
      Vector vector = elementEJB.getOwnerInfo();
      // The first OwnerInfo supplies connection state and owner, so each member needs at least one
      // owner entry.
      OwnerInfo ownerInfo = (OwnerInfo)vector.get(0);

      element = new Element(elementEJB.getElementID(), elementEJB.getParentID(),
                               elementEJB.getNickname(), elementEJB.getBaseType(), elementEJB.getSpecificType(),
                               ownerInfo.getIsConnected(),
                               (new Long(elementEJB.getCapacity())).longValue(), elementEJB.getCapacityType(),
                               ownerInfo.getOwner(), elementEJB.getIsAvailable(), elementEJB.getUsers());

      element.setSuperParentID(elementEJB.getSuperParentID());
      element.setOwners(vector);

      element.setElementType(elementEJB.getElementType());
      // The Element carries getElementID as its ID and the primary key separately as its element
      // key.
      element.setElementKey((String)elementEJB.getPrimaryKey());
      elem.add(element);
    }
    elements = ((Element[])elem.toArray(new Element[elem.size()]));

    if (list.size() > 0) {
      ECResult[] ee = ((ECResult[])list.toArray(new ECResult[list.size()]));
      return new ElementCatalogResult("IWNE9197E", ee);
    }
    
    // An empty pool is a success (IWNE9196I) carrying IWNE9057I and no entities.
    if (elements.length == 0) {
      ECResult[] ecError = new ECResult[]{new ECResult(poolID, "IWNE9057I")};
      return new ElementCatalogResult("IWNE9196I", ecError);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool "+poolID);
    return new ElementCatalogResult("IWNE9196I", (Entity[])elements);
    
  }

   /** 
   * This method retrieves the elements in the specified pool that match a 
   * particular availability.
   * Upon completion this pool and the associated elements are returned that
   * match the availability condition.
   * @param poolID -Name of the pool whose elements are requested.
   * @param availability -availability the returned elements must have.
   * @return -The array of element objects that belong to this pool.
   */

  public ElementCatalogResult getElementsFromPool(String poolID, boolean availability)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool: "+poolID + "boolean: "+availability);
    Element[] elements = null; 
    ArrayList list = new ArrayList();
    if (poolID == null ||
        poolID.trim().equals("")) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult("IWNE9282E");
      return new ElementCatalogResult("IWNE9197E", ecResult);
    }
    poolID = poolID.trim();
    PoolsLocal poolEJB = null;
    Collection collection = null;
    try {
      poolEJB = poolLocalHome.findByPrimaryKey(poolID);;
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult(poolID, "IWNE9005E");
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool", 
                     "pool not found."+poolID);
      return new ElementCatalogResult("IWNE9197E", ecResult);
    }
    try {
      // Missing pool and finder failures end the call exactly as in the one-argument overload.
      collection = poolElementLocalHome.findbyPoolID(poolID); 
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(fe.getMessage(), "IWNE9999E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool", 
                    "FinderException :"+fe.getMessage());
      return new ElementCatalogResult("IWNE9197E", ecResult);
    }
    Iterator iterator = collection.iterator();
    PoolElementLocal pElementEJB = null;
    PoolElementKey peKey = null;
    ElementsLocal elementEJB = null;
    ArrayList elem = new ArrayList();
    Element element = null;
    while(iterator.hasNext()) {
      pElementEJB = (PoolElementLocal) iterator.next();
      peKey = (PoolElementKey)pElementEJB.getPrimaryKey();  
      try {
        elementEJB = elementsLocalHome.findByPrimaryKey(peKey.getElementID());
      } catch (FinderException fe) {
        list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
        tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool", 
                      "FinderException :"+fe.getMessage());
        continue;
      }
      // The availability filter is applied after the element record is loaded, so lookup failures
      // are collected no matter what availability was requested.
      if (elementEJB.getIsAvailable() != availability) {
        continue;
      }
      Vector ownerInfos = elementEJB.getOwnerInfo();
      OwnerInfo ownerInfo = (OwnerInfo)ownerInfos.get(0);

      element = new Element(elementEJB.getElementID(), elementEJB.getParentID(),
                               elementEJB.getNickname(), elementEJB.getBaseType(), elementEJB.getSpecificType(),
                               ownerInfo.getIsConnected(),
                               (new Long(elementEJB.getCapacity())).longValue(), elementEJB.getCapacityType(),
                               ownerInfo.getOwner(), elementEJB.getIsAvailable(), elementEJB.getUsers());

      element.setOwners(ownerInfos);
      element.setSuperParentID(elementEJB.getSuperParentID());
      element.setElementType(elementEJB.getElementType());
      element.setElementKey((String)elementEJB.getPrimaryKey());
      elem.add(element);
    }
    elements = ((Element[])elem.toArray(new Element[elem.size()]));

    if (list.size() > 0) {
      ECResult[] ee = ((ECResult[])list.toArray(new ECResult[list.size()]));
      return new ElementCatalogResult("IWNE9197E", ee);
    }
    
    // No member with the requested availability: success IWNE9196I with informational IWNE9057I.
    if (elements.length == 0) {
      ECResult[] ecError = new ECResult[]{new ECResult(poolID, "IWNE9057I")};
      return new ElementCatalogResult("IWNE9196I", ecError);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", " getElementsFromPool: "+poolID + "boolean: "+availability);
    return new ElementCatalogResult("IWNE9196I", (Entity[])elements);
    
  }

  /** 
   * This method retrieves the elements in the specified pool that match the
   * additional condition specified by the attributes.
   * Upon completion this pool and the associated elements are returned that
   * match the attributes condition.
   * @param poolID -Name of the pool whose elements are requested.
   * @param attributes -additional condition for search.
   * @return -The array of element objects that belong to this pool.
   */

  public ElementCatalogResult getElementsFromPool(String poolID, Hashtable attributes)
  {
    tLog.entry(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool");
    String command = "getElementsFromPool";
    PoolsLocal poolEJB = null;
    Element[] elements = null; 
    ArrayList list = new ArrayList();
    if (poolID == null ||
        poolID.trim().equals("")) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult("IWNE9282E");
      return new ElementCatalogResult("IWNE9197E", ecResult);    
    }
    try {
      // The pool ID is used untrimmed here, unlike the other two overloads, and the pool must
      // exist before the attribute keys are checked.
      poolEJB = poolLocalHome.findByPrimaryKey(poolID);
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[1];
      ecResult[0] = new ECResult(poolID, "IWNE9005E");
      return new ElementCatalogResult("IWNE9197E", ecResult);   
    }
    if (attributes == null) {
      attributes = new Hashtable();
    }
 	
    Enumeration enumeration = attributes.keys();
    String key = null;
    while (enumeration.hasMoreElements()) {
      try {
        key = (String) enumeration.nextElement();
      } catch (java.lang.ClassCastException cce) {
          ECResult[] ecResult = new ECResult[1];
          if (key != null) {
            ecResult[0] = new ECResult(key.getClass().getName(), "IWNE9050E");
          } else {
          	ecResult[0] = new ECResult("IWNE9234E");
          }
          return new ElementCatalogResult("IWNE9197E", ecResult);
      }
      Object obj = attributes.get(key);
      String[] values = null;
      if (obj instanceof String) {
        try {
          values = new String[] {(String)obj};
        } catch (java.lang. ClassCastException cce) {
            ECResult[] ecResult = new ECResult[]{new ECResult(obj.getClass().getName(), "IWNE9055E")};
            return new ElementCatalogResult("IWNE9197E", ecResult);
        }
      } else {
        try {
          values = (String[]) obj;
        } catch (java.lang. ClassCastException cce) {
            ECResult[] ecResult = new ECResult[]{new ECResult(obj.getClass().getName(), "IWNE9055E")};
            return new ElementCatalogResult("IWNE9197E", ecResult);
        }
      }
      // Accepted keys are the same ten element attribute names as in getGroupEntries(String,
      // Hashtable); an unknown key gives IWNE9036E quoting the key alone.
      if (key.equals("availability") ||
          key.equals("baseType") ||
          key.equals("capacity") ||
          key.equals("capacityType") ||
          key.equals("elementID") ||
          key.equals("isAlive") ||
          key.equals("nickname") ||
          key.equals("owner") ||
          key.equals("parentID") ||
          key.equals("specificType"))
      {

      } else {
        ECResult[] ecResult = new ECResult[]{new ECResult(key, "IWNE9036E")};
        return new ElementCatalogResult("IWNE9197E", ecResult);
      }
    }
    Collection collection = null;
    try {
      collection = poolElementLocalHome.findbyPoolID(poolID); 
    } catch (FinderException fe) {
      ECResult[] ecResult = new ECResult[]{new ECResult(fe.getMessage(), "IWNE9999E")};
      tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool", 
                    "FinderException :"+fe.getMessage());
      return new ElementCatalogResult("IWNE9197E", ecResult);
    }
    Iterator iterator = collection.iterator();
    PoolElementLocal pElementEJB = null;
    PoolElementKey peKey = null;
    ElementsLocal elementEJB = null;
    ArrayList elem = new ArrayList();
    Element element = null;
    while(iterator.hasNext()) {
      pElementEJB = (PoolElementLocal) iterator.next();
      peKey = (PoolElementKey)pElementEJB.getPrimaryKey();  
      try {
        elementEJB = elementsLocalHome.findByPrimaryKey(peKey.getElementID());
      } catch (FinderException fe) {
        list.add(new ECResult(fe.getMessage(), "IWNE9999E"));
        tLog.trace(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool", 
                      "FinderException :"+fe.getMessage());
        continue;
      }
      Vector vector = elementEJB.getOwnerInfo();
      OwnerInfo ownerInfo = (OwnerInfo)vector.get(0);

      // Elements here take the primary key as their ID and carry the constructor fields plus the
      // owner list; super parent, element type and element key are not set.
      element = new Element((String)elementEJB.getPrimaryKey(), elementEJB.getParentID(),
                               elementEJB.getNickname(), elementEJB.getBaseType(), elementEJB.getSpecificType(),
                               ownerInfo.getIsConnected(),
                               (new Long(elementEJB.getCapacity())).longValue(), elementEJB.getCapacityType(),
                               ownerInfo.getOwner(), elementEJB.getIsAvailable(), elementEJB.getUsers());
      element.setOwners(vector);
      elem.add(element);
    }
    elements = ((Element[])elem.toArray(new Element[elem.size()]));

    if (list.size() > 0) {
      ECResult[] ee = ((ECResult[])list.toArray(new ECResult[list.size()]));
      return new ElementCatalogResult("IWNE9197E", ee);
    }
    
    if (elements.length == 0) {
      ECResult[] ecError = new ECResult[]{new ECResult(poolID, "IWNE9057I")};
      return new ElementCatalogResult("IWNE9196I", ecError);
    }
    tLog.exit(4096L, "GroupsAndPoolsProviderBean", "getElementsFromPool");
    return new ElementCatalogResult("IWNE9196I", (Entity[])elements);
    
  }

 /**
  * Publishes the given event object on the JMS topic found under topicJNDI.
  */
 private ElementCatalogResult postJMSEvent(String factoryJNDI, String topicJNDI,
                                           MessageEvent object) {
    tLog.entry(4096L, "GroupandPoolProviderBean", "postJMSEvent");
    String command = "postJMS";
    ArrayList list = new ArrayList();

  	String user = null;
 	String pwd = null;
    PropertyReader ecProperyReader = null;
    
    try {
      // Settings are read from the ElementCatalog property set; if it cannot be read, publishing
      // stops with IWNE9163E and the property error's message.
      ecProperyReader = new PropertyReader("ElementCatalog");
    } catch (PropertyException pe) {
     tLog.trace(4096L, "GroupAndProviderProviderBean", "postJMSEvent", pe.getMessage());
      list.add(new ECResult(pe.getMessage(), "IWNE9999E"));
      return new ElementCatalogResult("IWNE9163E", (ECResult[])list.toArray(new ECResult[list.size()]));
    }
    
    // The stored password value is passed through Schryption.deschrypt below; failures creating
    // the Schryption object or decrypting are written to the trace log only.
    user = ecProperyReader.getPropertyValue("username");
    pwd = ecProperyReader.getPropertyValue("password");
   
    byte[] rbpk = "SCHRYPTION_KEY_PLACEHOLDER".getBytes();
    Schryption schryption = null;
    try{
     schryption = new Schryption(new String(rbpk));
    }catch(SchryptionCreateException sce){
      tLog.trace(4096L, "GroupAndPoolProviderBean","postJMSEvent", sce.getMessage());
    }
     String unpwd = null;
    try{
     unpwd = schryption.deschrypt(pwd);
    }catch(SchryptionException se){
      tLog.trace(4096L, "GroupAndProviderProviderBean","postJMSEvent", se.getMessage());
    }
    
    TopicConnection connect = null;
    try {
      Context jndiContext = new InitialContext();
      // The connection factory and topic are looked up under the JNDI names passed in; both
      // callers pass jms/ECConnectionFactory and jms/GroupChange.
      TopicConnectionFactory factory = (TopicConnectionFactory)
                                         jndiContext.lookup(factoryJNDI);
      connect = factory.createTopicConnection();
      // A non-transacted session with AUTO_ACKNOWLEDGE, so publish sends the message without a
      // later commit.
      TopicSession session = connect.createTopicSession(false,
                                                        Session.AUTO_ACKNOWLEDGE);
      Topic topic = (Topic) jndiContext.lookup(topicJNDI);
      TopicPublisher publisher = session.createPublisher(topic);
      // The MessageEvent is the payload of an ObjectMessage, where JMS expects a Serializable
      // object.
      ObjectMessage objMsg = session.createObjectMessage();
      objMsg.setObject(object);
      publisher.publish(objMsg);
      // The connection is closed here on success and again in finally; JMS defines close on an
      // already closed connection as not throwing, so the second call is harmless.
      connect.close();
    } catch (NamingException ne) {
      // Naming, JMS and any other failures each become one IWNE9999E item carrying the exception
      // message.
      ECResult ecResult = new ECResult(ne.getMessage(), "IWNE9999E");
      list.add(ecResult);
    } catch (JMSException jmse) {
      ECResult ecResult = new ECResult(jmse.getMessage(), "IWNE9999E");
      list.add(ecResult);
    } catch (Exception e) {
      ECResult ecResult = new ECResult(e.getMessage(), "IWNE9999E");
      list.add(ecResult);
    } finally {
      if (connect != null) {
        try {
          connect.close();
        } catch (JMSException jmse) {
          tLog.trace(4096L, "GroupandPoolProviderBean", "postJMSEvent", jmse.getMessage());
        }
      }
    }
    // Any collected failure yields IWNE9163E with its messages; success is IWNE9162I without item
    // results, and callers test the outcome with anyErrorMsgs.
    if (list.size() > 0) {
      ECResult[] ee = ((ECResult[])list.toArray(new ECResult[list.size()]));
      return new ElementCatalogResult("IWNE9163E", ee);
    }
    tLog.exit(4096L, "GroupandPoolProviderBean", "postJMSEvent");
    return new ElementCatalogResult("IWNE9162I");
  }

  /**
   * Doubles every single quote in the value so it can be used inside an SQL string literal.
   */
  private String addQuoteToString(String value){
	  // Precondition: value contains at least one single quote; with none the loop never runs and
	  // null is returned, which is why each caller tests indexOf("'") first. Example: a'b'c gives
	  // a'' plus b'' plus the rest c, i.e. a''b''c.
	  int index = value.indexOf("'");
	  int startIndex = 0;
	  int afterDblQuoteIndex = 2; 
	  String substring = null;
	  String tempValue = value;
	  String endString = null;
	  while(index > -1){
		  StringBuffer stringBuffer = new StringBuffer(tempValue);
	      // Replacing everything before the quote with one quote leaves the doubled quote at
	      // buffer positions 0 and 1 and the rest from position 2, which is what
	      // afterDblQuoteIndex assumes while startIndex stays 0. Example: ab'c becomes ''c, giving
	      // the chunk ab'' and the remainder c.
	      stringBuffer.replace(startIndex, index, "'");
	      substring = tempValue.substring(startIndex, index);
	      substring = substring + stringBuffer.toString().substring(startIndex, afterDblQuoteIndex);
	      tempValue = stringBuffer.toString().substring(afterDblQuoteIndex, stringBuffer.toString().length());
	      index = tempValue.indexOf("'");
	      // The first chunk starts the result; later chunks are appended, and once no quote
	      // remains the unprocessed tail after the last doubled quote is appended too.
	      if (endString == null){
	    	  endString = substring;
	    	  if (index == -1 ){
	    		  endString = substring + stringBuffer.toString().substring(afterDblQuoteIndex, stringBuffer.toString().length()); 
	    	  }
	      } else {
	    	  if (index > -1) {
	    		  endString = endString + substring;
	    	  } else {
	    		  endString = endString + substring + stringBuffer.toString().substring(afterDblQuoteIndex, stringBuffer.toString().length());
	    	  }
	    		  
	      }
	  }
	  return endString;
  }
  
  private static void debugMessage(String message){
	  Date today = new Date();
	 
	  // Style 2 is DateFormat.MEDIUM for both date and time; the stamped line goes to standard
	  // output, not to the trace logger.
	  String logLine = DateFormat.getDateTimeInstance(2, 2).format(today)+ " " + message;
	  System.out.println(logLine);
  }
  
  }
