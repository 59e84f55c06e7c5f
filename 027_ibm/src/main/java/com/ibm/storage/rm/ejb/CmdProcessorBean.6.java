package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionCreateException;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.proxy.GroupAndPoolProviderProxy;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.ECLocationUnknownException;
import com.ibm.storage.rm.base.ElementNotFoundException;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.base.RMException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.RemoveException;
import javax.naming.NamingException;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.ProxyException;

public class CmdProcessorBean implements javax.ejb.SessionBean {
  private CopysetLocalHome copyHome;
  private ElementProviderProxy elementProvider = null;
  private ServiceProviderProxy serviceProvider = null;
  private GroupAndPoolProviderProxy groupProvider = null;
  private RASTraceLogger tLog;
  private Schryption schr = null;

  /*
   * addSourceVolumesToGroup Adds the volume of the source point to the given
   * group, unless it is already in that group, and returns the results.
   * 
   * @param sessionName the session name
   * 
   * @param copysetID the copyset the source point belongs to
   * 
   * @param sourcePoint the source point whose volume is added
   * 
   * @param group the group to add the volume to
   */
  private CmdResult[] addSourceVolumesToGroup(
      String sessionName,
      String copysetID,
      PointLocal sourcePoint,
      Group group) {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "addSourceVolumesToGroup(CopySet[], Group[])",
        group.getGroupID());

    Vector resultsVector = new Vector();
    Vector allResults = new Vector();
    CmdResult[] results = new CmdResult[0];

    String sourceElement = sourcePoint.getPointID();
    String elements[] = { sourceElement };
    ElementCatalogResult ecResult = null;

    try {

      GroupAndPoolProviderProxy groupProvider = getGroupPoolProvider();

      // If the membership check fails for any reason it answers false, so the add is attempted
      // anyway.
      if (!isVolInGroup(groupProvider, sourceElement, group))
      {
        // Add the volume to the group (it may already be there from a previous define)
        ecResult = groupProvider.addToGroup(group.getGroupID(), elements);
        if (ecResult.getResultType() > 0) {
          // This key from the group provider is not reported as a failure and leaves the flag
          // unset.
          if (ecResult.getMsgKey().equals("IWNE9094W")) {
            // Do nothing - we are OK
          } else {
            // The inserts use the message key of the first detailed result, not the top-level key.
            resultsVector.add(
                new CmdResult("IWNR1089E",
                    new String[] {
                        copysetID,
                        sessionName,
                        group.getGroupID(),
                        ecResult.getECresults()[0].getMsgKey() }));
          }
        } else {
          resultsVector.add(new CmdResult("IWNR1090I",
              new String[] { copysetID, group.getGroupID() }));
          // Set this to updated for the removal routine
          sourcePoint.setAddedToGroupBySession(true);
        } // end else
      } // end if(isVolInGroup(groupProvider,sourceElement,group) == false)

    } catch (ECLocationUnknownException rme) {
      resultsVector.add(new CmdResult("IWNR1039E",
          new String[] { copysetID, sessionName, group.getGroupID() }));
    } catch (SOAPException se) {
      resultsVector.add(new CmdResult("IWNR1040E",
          new String[] { copysetID, sessionName, group.getGroupID(),
              se.getMessage() }));
    } catch (Exception e) {
      resultsVector.add(new CmdResult("IWNR1041E",
          new String[] { copysetID, sessionName, group.getGroupID(),
              e.getMessage() }));
    } // end catch(Exception e)

    tLog.exit(
        4096L,
        "CmdProcessorBean",
        "addSourceVolumesToGroup(CopySet[], Group[])");
    // Returns an empty array when the volume was already in the group.
    return (CmdResult[]) resultsVector.toArray(results);
  }

  private boolean isVolInGroup(
      GroupAndPoolProviderProxy gProvider,
      String element,
      Group group) {
    boolean isInGroup = false;
    try {
      ElementCatalogResult ecResult = gProvider.getGroups(element);
      // Any non-zero result type or exception leaves the answer false.
      if (ecResult.getResultType() == 0) {
        Entity[] entities = ecResult.getEntities();
        // Search through the entities returned
        for (int i = 0; i < entities.length; i++) {
          // Entities returned by getGroups are expected to be Group instances. Anything else fails
          // the cast and is logged as an error, giving false.
          Group foundGroup = (Group) entities[i];
          if (foundGroup.getGroupID().equals(group.getGroupID())) {
            // Found it
            isInGroup = true;
          } // end if
        } // end for(int i=0;i<entities.length;i++)
      } // end if(ecResult.getResultType() == 0)
    } catch (Exception e) {
      tLog.exception(
          8L,
          this,
          "isVolInGroup: unexpected error",
          e);
    } // end catch(Exception e)
    return isInGroup;
  } // end isVolInGroup(GroupAndPoolProviderProxy gProvider, String element, Group group)

  private void getSchryption() throws ProxyException {
    // Created once and reused. If creation fails, schr stays null, so the next call tries again.
    if (schr == null) {
      try {
        schr = new Schryption(new String(rbpk));
      } catch (SchryptionCreateException ex) {
        ex.printStackTrace();
        throw new ProxyException(
            "Failed to open the encryption mechanism for the password: "
                + ex.getMessage());
      }
    }
  }

  private String decryptString(String str) throws ProxyException {
    try {
      getSchryption();
      str = schr.deschrypt(str);
    } catch (SchryptionException ex) {
      // Decryption failures are turned into ProxyException, which is the checked type the proxy
      // callers already handle.
      throw new ProxyException("Error decrypting the password: "
          + ex.getMessage());
    }
    return str;
  }

  private Group[] getGroupsForSession(String sessionName)
      throws ProxyException, Exception {
    Group[] tempGroups = null;
    getServiceProvider();
    Hashtable attributes = new Hashtable();

    // Groups are looked up by serviceName, using the session name as the value.
    attributes.put("serviceName", new String[] { sessionName });

    ElementCatalogResult result = serviceProvider.getGroups(attributes);
    // May return null. The caller in removePoints checks for that.
    tempGroups = (Group[]) result.getEntities();
    return tempGroups;
  } // end getGroupsForSession

  private Element getElementInfo(
      Element element,
      String copysetName,
      String sessionName)
      throws ElementNotFoundException, RMException {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "getElementInfo",
        element.getElementID());

    Element elementWithHWLayer = null;
    ElementCatalogResult ecResult;

    try {
      getElementProvider(); // the element provider proxy

      Hashtable attributes = new Hashtable();
      // The element is looked up by its ID, and only the first match is returned.
      attributes.put("elementID", new String[] { element.getElementID() });
      ecResult = elementProvider.getElement(attributes);
      tLog.trace(8192L, this, "getElementInfo",
          "called ec for element");
    } catch (Exception e) {
      tLog.exception(
          8L,
          this,
          "getElementInfo: unknown error getting hwlayer",
          e);
      // Any failure reaching the element provider becomes IWNR1052E with the original message as
      // the last insert.
      throw new RMException("IWNR1052E", new String[] { copysetName,
          sessionName, element.getElementID(), e.getMessage() });
    } // eo try-catch

    // A non-zero result type and an empty result are both reported as ElementNotFoundException.
    if (ecResult.getResultType() > 0) {
      tLog.trace(8192L, this, "getElementInfo",
          "ec call returned an error");
      // didn't find the element - throw back out
      throw new ElementNotFoundException("Element wasn't found");
    } else // the ec call succeeded
    {
      Object[] elementObjects = (Object[]) ecResult.getEntities();
      tLog.trace(8192L, this, "getElementInfo",
          "ec call returned successfully");

      if (elementObjects == null || elementObjects.length == 0) {
        // didn't find the element - throw back out
        tLog.trace(8192L, this, "getElementInfo",
            "no elements were found");
        throw new ElementNotFoundException("Element wasn't found");
      } else {
        Element[] elements = (Element[]) elementObjects;

        tLog.trace(8192L, this, "getElementInfo",
            "array cast to Element");
        tLog.trace(8192L, this, "getElementInfo",
            "element found is: " + elements[0].getElementID());

        elementWithHWLayer = elements[0];
        tLog.exit(4096L, "CmdProcessorBean",
            "getElementInfo");
        return elementWithHWLayer;
      } // end if(elementObjects == null || elementObjects.length == 0)
    } // eo if-else
  } // eo getElementInfo

  private void checkIfRecreateValid(
      String sessionName,
      String copysetID,
      CopySet newCopyset)
      throws RMException {
    try {
      try {
        // The session must exist. Its own error is replaced by IWNR1141E.
        retrieveSession(sessionName);
      } catch (RMException rme) {
        tLog.exception(
            8L,
            this,
            "redefineCopyset: session doesn't exist",
            rme);
        throw new RMException("IWNR1141E", new String[] { copysetID,
            sessionName });
      } // end catch(RMException rme)
      setCopySetHome();
      CopysetLocal copyset = copyHome.findByPrimaryKey(
          new CopysetKey(copysetID,
          sessionName));

      // Make sure no pairs are active
      Collection pairCollection = copyset.getPair();
      Iterator iter = pairCollection.iterator();
      PairLocal pair;
      while (iter.hasNext()) {
        pair = (PairLocal) iter.next();
        // Null pairs are skipped. Any pair not in state DEFINED blocks the redefine with
        // IWNR1106E.
        if (pair != null && !pair.getState().equals("DEFINED"))
          // Found a pair that is not just defined
          throw new RMException("IWNR1106E", new String[] { copysetID,
              sessionName });
      } // end while(iter.hasNext())

      Collection pointCollection = copyset.getPoint();
      iter = pointCollection.iterator();
      PointLocal point;
      while (iter.hasNext()) {
        point = (PointLocal) iter.next();
        // The stored source point must match the first element of the new copyset.
        // newCopyset.getElements() is read only if a point numbered 0 exists.
        if (point.getPointNumber() == 0) {
          Element source = (Element) newCopyset.getElements().get(0);
          // If the source is not the same as what was passed in error out
          if (point.getPointID().equals(source.getElementKey()) == false)
            throw new RMException("IWNR1107E", new String[] { copysetID,
                sessionName });
          break; // only the first source point is checked
        } // end if(point.getPointNumber() == 0)
      } // end while(iter.hasNext())
    } catch (NamingException ne) {
      tLog.exception(
          8L,
          this,
          "redefineCopyset: could not find copyset home",
          ne);
      throw new RMException("IWNR1108E", new String[] { copysetID, sessionName });
    } catch (FinderException fe) {
      tLog.exception(
          8L,
          this,
          "redefineCopyset: could not find copyset",
          fe);
      throw new RMException("IWNR1109E", new String[] { copysetID, sessionName });
    } // end catch
  }

  /**
   * internal command
   * 
   * removeCopyset This routine is used to remove a copyset from the database. It returns a
   * boolean true if any errors occurred.
   * 
   * @param sessionName the name of the session being worked on
   * @param copyset the copyset local being worked on
   * @param allResults the vector to add any results to
   * @param redefine indicate of this is a part of the redefine copyset command
   */
  private boolean removeCopyset(
      String sessionName,
      CopysetLocal copyset,
      Vector allResults,
      boolean redefine) {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "removeCopyset",
        "Copyset name = " + copyset.getCopysetID());
    boolean isError = false;
    boolean hwError = false;
    String copysetID = ProcessorHelper.translateVolID(copyset.getCopysetID());
    // Pair status 2 (database removal failed) keeps the copyset. Status 1 (driver delete failed)
    // does not block removal and is only added to the returned flag further down.
    int numPairsRemoved = 0;
    int pairError = removePairs(
        sessionName,
        copyset,
        allResults,
        numPairsRemoved);
    if (pairError == 2)
      isError = true;
    int numPointsRemoved = 0;
    if (redefine) {
      // On redefine the source point is kept (removeSource false), and targets are deleted without
      // marking them available in the element catalog (isRedefine true). Point errors are already
      // recorded in allResults, so the return value is not needed here.
      removePoints(
          sessionName,
          copyset,
          allResults,
          numPointsRemoved,
          false,
          true);
      // Forced to true so the copyset row survives a redefine. The block below then only marks it
      // invalid and unverified, without the IWNR1149E message.
      isError = true; // When redefining, the copyset itself is not removed
    }
    // In all other usages of the delete operation we want to delete the points
    else {
      boolean pointError = removePoints(
          sessionName,
          copyset,
          allResults,
          numPointsRemoved,
          true,
          false);
      if (pointError == true)
        isError = true;
    } // end else

    // The copyset is removed only when every pair and point was removed. Otherwise it is left in
    // place for a later retry.
    if (isError == false)
    // Remove the copyset
    {
      try {
        copyset.remove();
      } catch (javax.ejb.NoSuchObjectLocalException nsole) {
        tLog.exception(
            8L,
            this,
            "removeCopyset: no such object local",
            nsole);
      } catch (javax.ejb.RemoveException re) {
        tLog.exception(
            8L,
            this,
            "removeCopyset: copyset failed removal",
            re);
        allResults.add(new CmdResult("IWNR1150E", new String[] { copysetID,
            sessionName, re.getMessage() }));
        isError = true;
      } catch (javax.ejb.NoSuchEntityException nsee) {
        tLog.exception(
            8L,
            this,
            "removeCopyset: no such entity",
            nsee);
      } catch (Exception e) {
        tLog.trace(8192L, this, "removeCopyset", "exception message:"+e.getMessage());
        tLog.exception(
            8L,
            this,
            "removeCopyset: catchall",
            e);
      } // end catch
    } // end if(isError == false)
    if (isError) {
      copyset.setIsValid(false);
      copyset.setIsVerified(false);
      if (redefine == false)
        allResults.add(new CmdResult("IWNR1149E",
            new String[] { copysetID, sessionName }));
    } // end if
    // Applied after the removal and invalidation steps so a driver-only failure does not stop
    // those steps. For example, pairError 1 with no point errors removes the copyset and still
    // returns true. pairError 2 keeps the copyset and also returns true.
    if (pairError == 1)
      isError = true;
    tLog.exit(
        4096L,
        "CmdProcessorBean",
        "removeCopyset");
    return isError;
  } // end removeCopyset

  /**
   * removePairs This routine takes in a copyset and removes all pairs that are in a copyset. If an
   * error occurred the isValid field should be set to false on return. Returns 0 if no error
   * occurred, 1 if deleting a pair in the driver failed and 2 if removing a pair from the
   * database failed.
   * 
   * @param sessionName the session that desired the copyset operation
   * @param copyset the bean of the copyset being deleted
   * @param resultsVector the vector to add the results to
   * @param numRemoved integer that specifies how many pairs were removed
   */
  private int removePairs(
      String sessionName,
      CopysetLocal copyset,
      Vector resultsVector,
      int numRemoved) {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "removePairs",
        copyset.getCopysetID());
    int errorStatus = 0;
    boolean isError = false;
    numRemoved = 0;
    String copysetID = ProcessorHelper.translateVolID(copyset.getCopysetID());
    Collection pairCollection = copyset.getPair();
    // Copy the relationship collection into an array first, so removing pairs does not change the
    // collection being walked.
    PairLocal[] pairs = new PairLocal[pairCollection.size()];
    pairs = (PairLocal[]) pairCollection.toArray(pairs);

    for (int i = 0; i < pairs.length; i++) {
      PairLocal pair = pairs[i];
      String srcID = ProcessorHelper.translateVolID(pair.getSourceID());
      String tgtID = ProcessorHelper.translateVolID(pair.getTargetID());
      tLog.trace(8192L, this, "removePairs",
          "before pair.getDriver");
      DriverLocal driver = pair.getDriver();
      tLog.trace(8192L, this, "removePairs",
          "after pair.getDriver");
      CmdResult[] deletePairResults = null;
      // Each pair is deleted in its driver first and then from the database. A driver failure sets
      // status 1 but still lets the database removal go ahead.
      try {
        driver.setInUse(true);
        deletePairResults = driver.deletePair(pair, null);
        driver.setInUse(false);
        tLog.trace(8192L, this, "removePairs",
            "returned from deletePair in driver");
      } catch (RMException rme) {
        tLog.exception(
            8L,
            this,
            "removePairs: delete pair error",
            rme);
        resultsVector.add(new CmdResult(rme.getMessageID(), rme.getInserts()));
        errorStatus = 1;
      } // end catch(RMException rme)
      // Runs whether or not the driver call succeeded. After an RMException, deletePairResults is
      // still null.
      mergeResults(
          deletePairResults,
          resultsVector);
      try {
        removePair(pair);
        numRemoved++;
      } catch (javax.ejb.NoSuchObjectLocalException nsole) {
        tLog.exception(
            8L,
            this,
            "removePoints: no such object local",
            nsole);
      } catch (javax.ejb.RemoveException re) {
        tLog.exception(
            8L,
            this,
            "removePairs: remove error",
            re);
        // Need to add the result to the list and put out message here so we know which pair died
        resultsVector.add(new CmdResult("IWNR1146E", new String[] { srcID,
            tgtID, copysetID, sessionName, re.getMessage() }));
        isError = true;
        // Status 2 tells removeCopyset that the copyset must not be removed.
        errorStatus = 2;
      } catch (javax.ejb.NoSuchEntityException nsee) {
        tLog.exception(
            8L,
            this,
            "removePairs: no such entity",
            nsee);
      } catch (Exception e) {
        tLog.exception(
            8L,
            this,
            "removePairs: unknown remove exception",
            e);
      }
    } // end for(int i=0;i<pairs.length;i++)

    // if we have a problem we know our home is invalid and we don't have to test
    // for validity
    if (isError == true) {
      copyset.setIsValid(false);
      copyset.setIsVerified(false);
    } //end if(isError == true)
    tLog.exit(
        4096L,
        "CmdProcessorBean",
        "removePairs");
    return errorStatus;
  } // end removePairs

  private void removePair(PairLocal pair) throws javax.ejb.RemoveException {
    tLog.trace(8192L, this, "removePairs",
        "about to remove pair from db");
    pair.remove();
    tLog.trace(8192L, this, "removePairs",
        "complete remove of pair from db");
  }

  private boolean removePoints(
      String sessionName,
      CopysetLocal copyset,
      Vector resultsVector,
      int numRemoved,
      boolean removeSource,
      boolean isRedefine) {
    tLog.entry(
        4096L,
        "CmdProcessorBean",
        "removePoints",
        copyset.getCopysetID());
    boolean isError = false;
    numRemoved = 0;
    String copysetID = ProcessorHelper.translateVolID(copyset.getCopysetID());
    Collection pointCollection = copyset.getPoint();
    // Copy the points into an array first, so removing them does not change the relationship
    // collection being walked.
    PointLocal[] points = new PointLocal[pointCollection.size()];
    points = (PointLocal[]) pointCollection.toArray(points);

    tLog.trace(8192L,
        this,
        "removePoints",
        "number of points to remove = " + points.length + " for copyset "
            + copyset.getCopysetID());

    for (int i = 0; i < points.length; i++) {
      PointLocal point = points[i];
      String pointID = ProcessorHelper.translateVolID(point.getPointID());
      tLog.trace(8192L, this, "removePoints", "removing point "
          + point.getPointID() + " point number = " + point.getPointNumber());
      try {
        // Point number 0 is the source. It is only removed when removeSource is set, and its
        // volume is taken out of the session's group first.
        if (point.getPointNumber() == 0) {
          if (removeSource) {
            // Remove volume from group and remove point; on error the point is kept
            try {
              Group[] groups = getGroupsForSession(sessionName);
              // A null result skips the group step and the source point is still removed. An empty
              // array fails at groups[0] and is reported as IWNR1100E by the generic catch below.
              if (groups != null) {
                tLog.trace(8192L, this, "removePoints",
                    "group for session " + groups[0].getGroupID());
                GroupAndPoolProviderProxy groupProvider = getGroupPoolProvider();
                // Only the first group returned for the session is used.
                Group group = groups[0];

                try {
                  ElementCatalogResult removeResult = groupProvider.removeFromGroup(
                      group.getGroupID(),
                      new String[] { point.getPointID() });
                  tLog.trace(
                      8192L,
                      this,
                      "removePoints",
                      "removeFromGroup results = " + removeResult);
                  if (removeResult.getResultType() > 0) {
                    String rmResult = removeResult.getECresults()[0].getMsgKey();
                    // These keys are treated as the volume already being out of the group, so the
                    // point is still removed.
                    if (rmResult.equals("IWNE9002E")
                        || rmResult.equals("IWNE9100E")) {
                      // The volume is already out of the group
                    } else {
                      resultsVector.add(new CmdResult("IWNR1148E", new String[] {
                          pointID,
                          group.getGroupID(),
                          removeResult.getECresults()[0].getMsgKey() }));
                      isError = true;
                      // Any failure in the group step skips point.remove(), so the source point
                      // stays in the database.
                      continue;
                    } // end else
                  } // end if(removeResult.getResultType() > 0)
                } catch (SOAPException se) {
                  tLog.exception(
                      8L,
                      this,
                      "destroyCopyset: SOAP error removing sources from group "
                          + group.getGroupID(),
                      se);
                  resultsVector.add(new CmdResult("IWNR1096E", new String[] {
                      pointID,
                      group.getGroupID(),
                      se.getMessage() }));
                  isError = true;
                  continue;
                } // end catch(SOAPException se)
              } // end if(groups != null)
              else {
                tLog.trace(
                    8192L,
                    this,
                    "removePairs",
                    "no groups found for session");
              } // end else // No group found to remove point from !!!!
            } catch (ECLocationUnknownException rme) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: could not determine EC location",
                  rme);
              resultsVector.add(new CmdResult("IWNR1097E",
                  new String[] { pointID }));
              isError = true;
              continue;
            } catch (ProxyException pe) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: error setting up EC proxy in call to remove sources from group",
                  pe);
              resultsVector.add(new CmdResult("IWNR1098E", new String[] {
                  pointID,
                  pe.getMessage() }));
              isError = true;
              continue;
            } catch (SOAPException se) {
              tLog.exception(8L, this,
                  "destroyCopyset: SOAP error getting groups for session", se);
              resultsVector.add(new CmdResult("IWNR1099E", new String[] {
                  pointID,
                  se.getMessage() }));
              isError = true;
              continue;
            } // end catch(SOAPException se)
            catch (Exception e) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: unknown error while trying to remove sources from group",
                  e);
              resultsVector.add(new CmdResult("IWNR1100E",
                  new String[] { pointID }));
              isError = true;
              continue;
            } // end catch(Exception e)
            // Reached only when the volume was removed from the group, was already out of it, or
            // no group was found.
            point.remove();
          } // end if(removeSource)
        } // end if(point.getPointNumber() == 0)
        else // If this is not a source it should be a target
        {
          // Targets are marked available in the element catalog before their point is removed,
          // except during a redefine.
          if (isRedefine == false) {
            try {
              getElementProvider();
              tLog.trace(
                  8192L,
                  this,
                  "removePoints",
                  "Marking target " + point.getPointID() + " available");
              ElementCatalogResult ecResult = this.elementProvider
                  .updateAvailabilityForElement(
                      point.getPointID(),
                      true,
                      sessionName,
                      "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
              if (ecResult.getResultType() > 0) {
                ECResult[] results = ecResult.getECresults();
                for (int n = 0; n < results.length; n++) {
                  ECResult currResult = (ECResult) results[n];
                  // Null entries are skipped, and IWNE9002E and IWNE9032W are not treated as
                  // failures. The first other failing entry produces one IWNR1175W and stops the
                  // scan.
                  if (currResult != null && currResult.getResultType() > 0
                      && !currResult.getMsgKey().equals("IWNE9002E")
                      && !currResult.getMsgKey().equals("IWNE9032W")) {
                    resultsVector.add(new CmdResult("IWNR1175W", new String[] {
                        pointID,
                        sessionName,
                        currResult.getMsgKey(),
                        copysetID }));
                    isError = true;
                    break;
                  } // eo if
                } // eo for
              } // end if(ecResult.getResultType() > 0)
              if (isError == true)
                continue; // an error was recorded, leave this point in place
            } catch (ECLocationUnknownException eclue) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: could not determine EC location",
                  eclue);
              resultsVector.add(new CmdResult("IWNR1101W", new String[] {
                  pointID,
                  sessionName }));
              isError = true;
              continue;
            } catch (ProxyException pe) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: error setting up proxy in call to remove target usage",
                  pe);
              resultsVector.add(new CmdResult("IWNR1102W", new String[] {
                  pointID,
                  sessionName,
                  pe.getMessage() }));
              isError = true;
              continue;
            } catch (SOAPException se) {
              tLog.exception(8L, this,
                  "destroyCopyset: SOAP error trying to remove target usage in EC", se);
              resultsVector.add(new CmdResult("IWNR1103W", new String[] {
                  pointID,
                  sessionName,
                  se.getMessage() }));
              isError = true;
              continue;
            } // end catch(SOAPException se)
            catch (Exception e) {
              tLog.exception(
                  8L,
                  this,
                  "destroyCopyset: unknown error while trying to remove target usage in EC",
                  e);
              resultsVector.add(new CmdResult("IWNR1104W", new String[] {
                  pointID,
                  sessionName }));
              isError = true;
              continue;
            } // end catch(Exception e)
          } // end if(isRedefine == false)
          // Target points are removed whether or not isRedefine is set. Only the availability
          // update is skipped on a redefine.
          point.remove();
        } // end else if(point.getPointNumber() != 0)
        numRemoved++;
      } catch (javax.ejb.NoSuchObjectLocalException nsole) {
        tLog.exception(
            8L,
            this,
            "removePoints: no such object local",
            nsole);
      } catch (javax.ejb.RemoveException re) {
        tLog.exception(
            8L,
            this,
            "removePoints: error during remove",
            re);
        // Need to add the result to the list and put out message here so we know which point died
        resultsVector.add(new CmdResult("IWNR1147E", new String[] { pointID,
            copysetID, sessionName, re.getMessage() }));

        isError = true;
      } catch (javax.ejb.NoSuchEntityException nsee) {
        tLog.exception(
            8L,
            this,
            "removePoints: no such entity",
            nsee);
      } catch (Exception e) {
        tLog.exception(
            8L,
            this,
            "removePoints: error during remove",
            e);
      } // end catch(Exception e)
    } // end for(int i=0;i<points.length;i++)

    // if we have a problem we know our home is invalid and we don't have to test
    // for validity
    if (isError == true) {
      copyset.setIsValid(false);
      copyset.setIsVerified(false);
    } // end if(isError == true)
    tLog.exit(
        4096L,
        "CmdProcessorBean",
        "removePoints");
    return isError;
  } // end removePoints
} // end class CmdProcessorBean
