package com.ibm.storage.rm.ejb;
import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.proxy.GroupAndPoolProviderProxy;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.AddProcessorAddException;
import com.ibm.storage.rm.base.AddResults;
import com.ibm.storage.rm.base.CopySet;
import com.ibm.storage.rm.base.ElementHardware;
import com.ibm.storage.rm.base.ElementNotFoundException;
import com.ibm.storage.rm.base.HWLayerNotFoundException;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Sequence;
import com.ibm.storage.rm.hwdrv.ControlException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

import org.apache.soap.SOAPException;

/**
 * Session bean that builds one copyset with its points, pairs and drivers, either as a new copyset
 * or as a redefine of a stored one. Failures are reported as CmdResults. Most of them also mark
 * the transaction rollback-only.
 */
public class CmdProcessorBean implements javax.ejb.SessionBean {
  private CopysetLocalHome copyHome;

  private PairLocalHome pairHome;

  private DriverLocalHome driverHome;

  private PointLocalHome pointHome;

  private PairingGeneratorLocalHome pairingGeneratorHome;

  //
  // Element catalog proxy
  //
  private ElementProviderProxy elementProvider = null;
  private ServiceProviderProxy serviceProvider = null;
  private GroupAndPoolProviderProxy groupProvider = null;
  private RASTraceLogger tLog;

  /**
   * addOneCopyset reads sessionName and the first entry of allSessionGroups. Both have to be set
   * before it is called.
   */
  private String sessionName = null;
  private Group[] allSessionGroups = null;
  private com.ibm.storage.rm.ejb.SessionLocal sessLocal = null;

  private CopyRules copyRules = null;

  /** create a new copyset and its points/pairs/drivers.
   @param currCopySet the CopySet to add
   @param redefine a flag that indicates that this is a redefine operation.  Redefinition
          means that an existing copyset has its points and pairs removed and
          recreated to match what is in the CopySet.
   @param calledByUser flag indicating whether user issued the command.
  **/
  public AddResults addOneCopyset(CopySet currCopySet,
                                  boolean redefine,
                                  boolean calledByUser) throws AddProcessorAddException {
    tLog.entry(4096L,"AddProcessorBean","addOneCopyset",
               "Processing copyset "+currCopySet.getCopySetID()+
               " copysetInfo = "+currCopySet+" isredefine=" +redefine+
               " calledByUser="+calledByUser);

    boolean isError = false; // initialize error indicator to false.

    Vector allResults = new Vector();
    Vector targetsToMarkAvailable = new Vector();
    Vector targetsToMarkUnavailable = new Vector();
    Vector uniqueTargets = new Vector();

    Hashtable copysetElements = new Hashtable();

    Vector elements = currCopySet.getElements(); // extract elements from copyset

    try{
      // if the copyset has no key yet, retrieve the full source element from
      // EC such that all of its info is available here instead of just the element id
      String copysetKey = currCopySet.getCopysetKey();
      // A copyset without a key gets its source element (entry 0) refreshed from the element
      // catalog, so later steps see its full details. Any lookup failure becomes IWNR1226E,
      // returned before any EJB is touched.
      if (copysetKey == null) {
        Element src = (Element) elements.get(0);
        if (src != null) {
          try {
            src = getElementInfo(src,null,sessionName);
          }
          catch (Exception e) {
            throw new RMException("IWNR1226E",
                                  new String[] {currCopySet.getCopySetID(),
                                                sessionName,
                                                src.getElementID()});
          }

          elements.set(0,src);
          currCopySet.setElements(elements);
        }
      }
    }
    catch (RMException rme) {
      tLog.exception(8L,this,"recreateCopyset: rm error",rme);
      isError = true;
      CmdResult result = new CmdResult(rme.getMessageID(),rme.getInserts());
      allResults.add(result);
      return new AddResults(allResults,isError);
    }
    // The redefine check runs before the session and copy rules are loaded. A rejected redefine
    // therefore changes nothing.
    if (redefine == true) {
      // check if redefine is valid.
      try {
        this.checkIfRecreateValid(sessionName,currCopySet.getCopysetKey(),currCopySet);
      }
      catch (RMException rme) {
        tLog.exception(8L,this,"recreateCopyset: rm error",rme);
        isError = true;
        CmdResult result = new CmdResult(rme.getMessageID(),rme.getInserts());
        allResults.add(result);
        return new AddResults(allResults,isError);
      }

    }

    try{
      // The session is looked up once and kept in the field for later calls on this bean.
      if (sessLocal == null) {
        sessLocal = retrieveSession(sessionName);
      }
    } catch (RMException rme) {
    } catch (NamingException ne) {}

    // load the copy rules used to check the number of volumes.
    if (copyRules == null) {
      copyRules = sessLocal.getCopyRules();
      tLog.trace(8192L,this,"addOneCopyset","CopyRule's Name: " +copyRules.getName());
     }

    // elements being added need to be checked to be non-null,
    // subsequent processes such as setting the points will
    // address the index of the vector to access the element.
    // this check needs to be done before count so that null
    // entries in the vector are not counted.
    Vector tempElements = new Vector();
    // Only non-null Element entries are kept, so from here on an index into elements is a point
    // number. For [A, null, B] the vector becomes [A, B] and B is point 1. currCopySet keeps its
    // own unfiltered vector until setElements is called below.
    for (int i = 0; i < elements.size(); i++) {
      if (elements.get(i) != null) {
        Object e =  elements.get(i);
        if (e instanceof Element ) {
          tempElements.add(elements.get(i));
         }
       }
     }
    elements = tempElements;

    // if there are no volumes in the list, then add a warning message
    // and break out of this command.

    if (elements.size() == 0) {
      CmdResult noVolumes = new CmdResult("IWNR1172W", new String[] { sessionName });
      allResults.add(noVolumes);
      isError = true;
      return new AddResults(allResults, isError);
    }

    if (currCopySet.isValid()) {
      // for a valid copyset the number of volumes has to match the copy rules.
      if (elements.size() != copyRules.getNumVolumes()) {
        CmdResult incorrectNumResult = new CmdResult("IWNR1073E",
                                                     new String[] {currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   new Integer(elements.size()).toString(),
                                                                   new Integer(copyRules.getNumVolumes()).toString()});

        allResults.add(incorrectNumResult);

      isError = true;
      return new AddResults(allResults,isError);
      }
    }

    CopysetLocal copyLocal = null;

    if (redefine) {  // redefine... retrieve it and redo processing for the
                     // copyset as well as points, pairs.  Do NOT redo drivers
      try {
        tLog.trace(8192L,this,"addOneCopyset","This is a redefine so process old copyset");
        copyLocal = copyHome.findByPrimaryKey(new CopysetKey(currCopySet.getCopysetKey(),sessionName));
        // if this redefine is being done on a *VALID* copyset, we need to check
        // whether the elements of the copyset being redefined and the existing
        // copyset match.  If they are all the same, then return an error.  If they
        // are not, then proceed.
        if (currCopySet.isValid()) {
          tLog.trace(8192L,this,"addOneCopyset","Copyset is valid so let's see if the elements are the same as they already are");
          // A redefine of a valid copyset with exactly the stored volumes changes nothing, so it
          // is refused with IWNR1225W.
          if (areCopysetsTheSame(currCopySet.getElements(),copyLocal.getElements()) == true) {
            // copyset being redefined has same volumes as current.
            // this is returning an error since the command
            // would result in no change being done at all.
            CmdResult notTheSame = new
                                   CmdResult("IWNR1225W",
                                             new String[] {currCopySet.getCopySetID(),sessionName});
            allResults.add(notTheSame);

            isError = true;
            return new AddResults(allResults,isError);
          }
        }

        // Flags are reset for the recreated copyset. Later steps may mark it invalid again and set
        // a new last result.
        copyLocal.setInGame(false);  // this is the recreate case.  set the
                                     // in-game flag to false
        copyLocal.setIsValid(true);
        copyLocal.setLastResult(null);

        // determine which old targets are not in the new copyset and which new
        // targets are not in the old one before the pairs/points are removed.
        Vector currentElements1 = new Vector();
        Vector currentElements2 = new Vector();

        currentElements1.addAll(copyLocal.getElements());
        currentElements2.addAll(copyLocal.getElements());

        Vector newElements1 = new Vector();
        Vector newElements2 = new Vector();

        newElements1.addAll(currCopySet.getElements());
        newElements2.addAll(currCopySet.getElements());

        // since this is a redefine, if there are any target volumes that
        // will not be used, they need to be marked available since the
        // owner is being updated.
        targetsToMarkUnavailable = getUniqueTargets(newElements1,currentElements1);
        targetsToMarkAvailable = getUniqueTargets(currentElements2,newElements2);

        // A copyset is left unverified only when the session requires approval of generated
        // copysets and the command did not come from a user.
        if (sessLocal.getApproveGeneratedCopysets() == false && calledByUser == false) {
          copyLocal.setIsVerified(false);
        }
        else {
          copyLocal.setIsVerified(true);
        }

        int numPairsRemoved = 0;
        int numPointsRemoved = 0;
        boolean pairError = false;

        Vector removePairResults = new Vector();
        // A status of 2 counts as a pair removal error.
        int pairErrorStatus = removePairs(sessionName,copyLocal,removePairResults, numPairsRemoved);

        if (pairErrorStatus == 2) {
          pairError = true;
          isError = true;
        }

        Vector removePointResults = new Vector();
        // Removal results stay in these local vectors. Only IWNR1224E is reported when removal
        // fails.
        boolean pointError = removePoints(sessionName, copyLocal, removePointResults, numPointsRemoved, false, true);

        tLog.trace(8192L,this,"addOneCopyset","numberPairsLeft: " +copyLocal.getPair().size());
        tLog.trace(8192L,this,"addOneCopyset","numberPointsLeft: " +copyLocal.getPoint().size());

        if (pairError || pointError) {
          isError = true;
          CmdResult dberror = new CmdResult("IWNR1224E",
                                            new String[] {copyLocal.getCopysetID(),sessionName});

          allResults.add(dberror);

          return new AddResults(allResults,isError);
        }

      }
      catch (FinderException fe) { // copyset does not exist for redefinition.
        tLog.exception(8L,this,"redefineCopyset: could not find copyset",fe);
        allResults.add(new CmdResult("IWNR1109E",
                                     new String[] {currCopySet.getCopySetID(),sessionName}));

        isError = true;
        return new AddResults(allResults,isError);
      }
    }
    else {  // create the EJBs corresponding to the copyset, points, and pairs
      try {
        copyLocal = copyHome.create(currCopySet.getCopysetKey(),sessionName);
        tLog.trace(8192L,this,"addOneCopyset","Copyset key created : " +currCopySet.getCopysetKey());
        tLog.trace(8192L,this,"addOneCopyset","session's verifyGenerated = " +sessLocal.getApproveGeneratedCopysets() +
                                                       " calledByUser? = " +calledByUser);
        if (sessLocal.getApproveGeneratedCopysets() == false && calledByUser == false) {
          copyLocal.setIsVerified(false);
        }
        else {
          copyLocal.setIsVerified(true);
        }
      } catch(DuplicateKeyException dke) {
        tLog.exception(8L,this,"addOneCopyset: error creating copyset ejb, duplicate entry",dke);
        String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(), sessionName };
        CmdResult failedCreateCopyset = new CmdResult("IWNR1004E",failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);

        isError = true;
        return new AddResults(allResults,isError);
      } catch (CreateException ce)  {
        tLog.exception(8L,this,"addOneCopyset: error creating copyset ejb",ce);
        String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(), sessionName };
        CmdResult failedCreateCopyset = new CmdResult("IWNR1005E",failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);

        isError = true;
        return new AddResults(allResults,isError);
      }

      tLog.trace(8192L,this,"addOneCopyset","Copyset associated to session : " +sessLocal+" "+currCopySet.getCopySetID());

      // the volumes of the *new* copyset are to be marked as unavailable
      targetsToMarkUnavailable.addAll(currCopySet.getElements());

      // the source volume is not a target, so it is not marked unavailable.
      targetsToMarkUnavailable.remove(0);
    }

    // An invalid copyset is still stored with its points but no pairs or drivers. The command then
    // reports an error status.
    if (currCopySet.isValid()==false) {
      // for the invalid copysets, we cannot tell if the points/pairs are/are not up to date.
      copyLocal.setIsValid(false);
      copyLocal.setIsVerified(false);

      isError = true; // when marked invalid we indicate return status error.
    }

    // with either a create or redefine we first update points.  At the end
    // of this we have points associated to our copyset.

    boolean pointError = false; // set to true on a point creation error.
    PointLocal sourcePoint = null;
    // For a valid copyset, each element's owner and owning service are looked up before its point
    // is created. Any failure marks the copyset invalid, requests rollback and stops creating
    // points.
    for (int k = 0; k < elements.size(); k++) {
      Element currElement = (Element) elements.get(k);

      // for a valid copyset, go to EC and find the service that is the owner
      // of the element and keep it as the element's hardware.
      // If we encounter *any* error, then the copyset is marked invalid, a
      // CmdResult noting what happened is added and the point creation stops.
      // Invalid copysets are unaffected by this.

      if (currCopySet.isValid()) {
        try {

          String pointOwner = null;
          // An element without an owner is refreshed from the catalog. Still having no owner gives
          // IWNR1044E, and an unknown element gives IWNR1043E.
          if (currElement.getOwner() == null) {
            try
            {
              currElement = getElementInfo(currElement,currCopySet.getCopySetID(),sessionName);
              if (currElement.getOwner() == null) {
                tLog.trace(8192L,this,"getElementHWLayer","owner on element was null");

                throw new HWLayerNotFoundException("Owner not set on Element in EC");
              }
              pointOwner = currElement.getOwner();
              // Placeholder types are replaced so the later retry of the source type skips this
              // element. The value also becomes part of the driver type, e.g.
              // "UNKNOWN_SPECIFIC_TYPE" followed by the sequence type.
              if ((currElement.getSpecificType() == null) ||
                  (currElement.getSpecificType().equals("")) ||
                  (currElement.getSpecificType().equals("specificType"))) {
                // we don't know the specific type of this element and really we are not
                // sure that we care since we know the hardware is compatible and by our
                // rules the hardware must be the same across all members of the copyset.
                currElement.setSpecificType("UNKNOWN_SPECIFIC_TYPE");
              }
              elements.set(k,currElement);
              currCopySet.setElements(elements);
            } catch (HWLayerNotFoundException hwlnfe) {
              tLog.exception(8L,this,"addOneCopyset: no owner set on element",hwlnfe);

              throw new RMException("IWNR1044E",
                                    new String[] {currCopySet.getCopySetID(),sessionName,
                                                  currElement.getElementID()});
            } catch (ElementNotFoundException enfe) {
              tLog.exception(8L,this,"addOneCopyset: element not found in ec",enfe);
              throw new RMException("IWNR1043E",
                                    new String[] {currCopySet.getCopySetID(),sessionName,
                                                  currElement.getElementID()});
            }
          }
          else {
            pointOwner = currElement.getOwner();
          }

          // use the serviceProvider proxy to retrieve the service that owns the element.

          Hashtable pointServiceQuery = new Hashtable();
          pointServiceQuery.put("serviceName", new String[] {pointOwner});

          ElementCatalogResult pointServiceResult = serviceProvider.getServices(pointServiceQuery);

          // pointServiceResult is an ElementCatalogResult indicating the success or failure of the operation.
          // if the operation is a success, then the object contains an array of objects, if not, they are ECResult's.

          if ((pointServiceResult.getResultType() > 0) ||
              (pointServiceResult.getEntities().length == 0)) {
            throw new RMException("IWNR1136E",
                                  new String[] {currCopySet.getCopySetID(),sessionName,
                                               currElement.getElementID(),
                                               pointServiceResult.getECresults()[0].getMsgKey()});
          }
          else {
            Service[] elementServices = null;
            try {
              // The cast fails with ClassCastException when the returned array's runtime type is
              // not Service[], even if every entry is a Service.
              elementServices = (Service[]) pointServiceResult.getEntities();
            }
            catch (ClassCastException cce) {
              tLog.exception(8L,this,"addOneCopyset: no service objects",cce);

              throw new RMException("IWNR1136E",
                                    new String[] {currCopySet.getCopySetID(),sessionName,
                                                 currElement.getElementID(),
                                                 pointServiceResult.getECresults()[0].getMsgKey()});
            }
            // keep the first returned service as the hardware of the element.

            copysetElements.put(currElement.getElementID(),new ElementHardware(currElement.getElementID(),elementServices[0]));
          }
        }
        catch (RMException rme) {
          tLog.exception(8L,this,"addOneCopyset: error getting hwlayers",rme);

          CmdResult ecLocError = new CmdResult(rme.getMessageID(), rme.getInserts());
          allResults.add(ecLocError);
          copyLocal.setLastResult(ecLocError);

          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);
          isError = true;
          pointError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
        catch (SOAPException se) {
          CmdResult ecProxyError = new CmdResult("IWNR1051E",
                                                 new String[] { currCopySet.getCopySetID(),sessionName,currElement.getElementID(), se.getMessage() });

          allResults.add(ecProxyError);
          copyLocal.setLastResult(ecProxyError);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          pointError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
        catch (Exception e) {
          tLog.exception(8L,this,"createCopyset: unknown error during hw lookup",e);

          CmdResult ecProxyError = new CmdResult("IWNR1052E",
                                                 new String[] {currCopySet.getCopySetID(),sessionName,currElement.getElementID(), e.getMessage() });

          allResults.add(ecProxyError);
          copyLocal.setLastResult(ecProxyError);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          pointError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
      }

      // On redefine the existing point 0 is kept, so only its creation is skipped. The hardware
      // lookup above still runs for it first, so the source has an entry in copysetElements when a
      // driver has to be created. sourcePoint stays null on redefine, which is why the group calls
      // that take it run only when redefine is false.
      if (redefine && k == 0) {
        continue;  // on redefine - start at volume 2 because we don't create point 1.
      }

      PointLocal pointLocal = null; // initialize point
      try {

        // the create() call on the ejb takes the element key.  If the element key is missing then we have
        // to go to element catalog to get the key for the id provided and if that fails, the
        // ejb create() cannot be done and the copyset is marked invalid.
        if (currElement.getElementKey() == null) {
          try {
            currElement = getElementInfo(currElement,currCopySet.getCopySetID(),sessionName);
            if (currElement.getElementKey() == null) {
              throw new Exception();
            }
            else {
              elements.set(k,currElement);
              currCopySet.setElements(elements);
            }
          }
          catch (Exception e) {
            tLog.exception(8L,this,"addOneCopyset: error retrieving elementKey for point creation", e);
            throw new RMException("IWNR1226E",new String[] {currCopySet.getCopySetID(),sessionName,currElement.getElementID()});
          }
        }
        // The point number is the element's index in the filtered vector, 0 being the source.
        pointLocal = pointHome.create(currElement.getElementKey(), sessionName, k, copyLocal.getCopysetID() );
        tLog.trace(8192L,this,"addOneCopyset","point created : " +pointLocal.getPointID());
        tLog.trace(8192L,this,"addOneCopyset","point associated to copyset : " +copyLocal.getCopysetID() + " " +pointLocal.getPointID());

        // Point 0 is kept as the source point for the session group calls.
        if (k == 0) {
          sourcePoint = pointLocal;
        }
      }
      catch (RMException rme) // error retrieving element details from EC.
      {
        tLog.exception(8L,this,"addOneCopyset: error creating point ejb,error retrieving element info",rme);
        CmdResult failedCreateCopyset = new CmdResult(rme.getMessageID(),rme.getInserts());
        allResults.add(failedCreateCopyset);
        copyLocal.setLastResult(failedCreateCopyset);
        copyLocal.setIsValid(false);
        copyLocal.setIsVerified(false);
        isError = true;
        pointError = true;
        getSessionContext().setRollbackOnly();
        break;
      }
      catch(DuplicateKeyException dke) {
        tLog.exception(8L,this,"addOneCopyset: error creating point ejb, duplicate entry",dke);
        String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                            sessionName,
                                                            currElement.getElementID() };
        CmdResult failedCreateCopyset = new CmdResult("IWNR1006E",failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);
        copyLocal.setLastResult(failedCreateCopyset);
        copyLocal.setIsValid(false);
        copyLocal.setIsVerified(false);

        isError = true;
        pointError = true;
        getSessionContext().setRollbackOnly();
        break;
      } catch (CreateException ce)  {
        tLog.exception(8L,this,"addOneCopyset: error creating point ejb",ce);
        String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                            sessionName,
                                                            currElement.getElementID() };
        CmdResult failedCreateCopyset = new CmdResult("IWNR1007E",failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);
        copyLocal.setLastResult(failedCreateCopyset);
        copyLocal.setIsValid(false);
        copyLocal.setIsVerified(false);

        isError = true;
        pointError = true;
        getSessionContext().setRollbackOnly();
        break;
      }
    }

    // After a point error the results are returned directly. The rollback-only mark set in the
    // loop still applies to the transaction.
    if (pointError) {
      return new AddResults(allResults,isError);
    }

    // if the copyset is invalidated, then return the error message of the point.
    if (currCopySet.isValid() == false) {
      // add the source volume to the session group.
      // This has to happen before we do the targets in use.
      if (calledByUser && !redefine) {
        // The source is added to the first session group before anything else is reported. A
        // failure rolls back and returns at once.
        CmdResult[] sourceToGroupResult = addSourceVolumesToGroup(sessionName,currCopySet.getCopySetID(),sourcePoint,allSessionGroups[0]);

        boolean sourceToGroupError = mergeResults(sourceToGroupResult,allResults);

        if (sourceToGroupError == true) {
          isError = true;
          getSessionContext().setRollbackOnly();
          return new AddResults(allResults,isError);
        }
      }
      if (currCopySet.getLastResult() != null) {
        copyLocal.setLastResult(currCopySet.getLastResult());
        allResults.add(new CmdResult( "IWNR1211E", new String[] { currCopySet.getCopySetID(),sessionName}));
      }
      else {
        CmdResult invalidReason = new CmdResult("IWNR1171W",
                                                new String[] { currCopySet.getCopySetID(),sessionName});
        copyLocal.setLastResult(invalidReason);
        allResults.add(invalidReason);
      }
      return new AddResults(allResults,isError);
    }
    // -----------------------------------------------------------------

    // need to get the sequences/driver and the creation types.  the volume
    // sequence will give us the sequence and the mirror type.

    // now pair up the volumes.
    Hashtable seqHash = copyRules.getSequences(); // get the sequences that this copyset
                                                    // belongs to.
    Enumeration seqCollection = seqHash.elements(); // get an enumeration to iterate through them.
    while (seqCollection.hasMoreElements()) { // loop through all the sequences within this copyset
      Sequence currSeq = (Sequence) seqCollection.nextElement();  // get the next sequence.

      // for every pair we need to determine the type of driver we want to create.
      // the driver is determined based on the type of the copy and the types
      // of the volumes.  Once the name of that driver is determined it is
      // looked up; if it does not exist, a new driver is created for that copy.

      PairLocal pairLocal = null;
      Element sourceElement;
      Element targetElement;

      // Sequence source and target are indices into the filtered elements. Vector.get throws
      // ArrayIndexOutOfBoundsException when a rule names a volume number beyond its size.
      try {
        sourceElement = (Element) elements.get(currSeq.getSource());
        targetElement = (Element) elements.get(currSeq.getTarget());
      }
      catch (ArrayIndexOutOfBoundsException aiobe) { // in case volume numbers are invalid...
        tLog.exception(8L,this,"addOneCopyset: incorrect number of volumes in copyset",aiobe);
        String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),sessionName};
        CmdResult failedCreateCopyset = new CmdResult("IWNR1009E",
                                                      failedCreateCopysetInserts);
        allResults.add(failedCreateCopyset);
        copyLocal.setLastResult(failedCreateCopyset);
        copyLocal.setIsValid(false);
        copyLocal.setIsVerified(false);
        isError = true;
        getSessionContext().setRollbackOnly();
        break;
      }

       //  make a call to pairing generator to make sure the targets and source are compatible
      if (calledByUser) {
        try {
          setPairingGeneratorHome();
          PairingGeneratorLocal pairingGenerator = pairingGeneratorHome.create();
          CmdResult isCompatibleResult = pairingGenerator.isCompatible(sessionName,sourceElement.getElementID(),targetElement.getElementID());
          if (isCompatibleResult.getResultType() != 0) {
            allResults.add(isCompatibleResult);
          }
          else {
            tLog.trace(8192L,this,"addOneCopyset","Source " +sourceElement.getElementID() +" and target " +targetElement.getElementID() +" are compatible");
          }
          if (isCompatibleResult.getResultType() == 2) {
            copyLocal.setLastResult(isCompatibleResult);
           copyLocal.setIsValid(false);
           copyLocal.setIsVerified(false);
           isError = true;
           getSessionContext().setRollbackOnly();
           break;
         }
       }
       catch(NamingException ne)
       {
          CmdResult pgNamingError = new CmdResult("IWNR1191E",new String[] { currCopySet.getCopySetID(), sessionName, sourceElement.getElementID(),targetElement.getElementID()});
         allResults.add(pgNamingError);
         copyLocal.setLastResult(pgNamingError);
         copyLocal.setIsValid(false);
         copyLocal.setIsVerified(false);
         isError = false;
         getSessionContext().setRollbackOnly();
         break;
       }
       catch (CreateException ce)
       {
         CmdResult pgCreateError = new CmdResult("IWNR1192E",new String[] { currCopySet.getCopySetID(), sessionName, sourceElement.getElementID(),targetElement.getElementID()});
         allResults.add(pgCreateError);
         copyLocal.setLastResult(pgCreateError);
         copyLocal.setIsValid(false);
         copyLocal.setIsVerified(false);
         isError = false;
         getSessionContext().setRollbackOnly();
         break;
       }
      }
      // create the pair between source and target volumes

       try {

         tLog.trace(8192L,this,"addOneCopyset","Processing pair with source " +sourceElement.getElementID()+" and target " +targetElement.getElementID());
         // The pair is created before its driver is known. It is linked to the driver by name once
         // the driver is found or created.
         pairLocal = pairHome.create(sourceElement.getElementKey(),targetElement.getElementKey(),sessionName,copyLocal.getCopysetID());

         tLog.trace(8192L,this,"addOneCopyset","Pair created : " +sourceElement.getElementID()+" "+targetElement.getElementID());
       }
       catch (DuplicateKeyException dke) {
         tLog.exception(8L,this,"addOneCopyset: error creating pair ejb,  duplicate entry",dke);
         String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                            sessionName,
                                                            sourceElement.getElementID(),
                                                            targetElement.getElementID()};
         CmdResult failedCreateCopyset = new CmdResult("IWNR1010E",
                                                       failedCreateCopysetInserts);
         allResults.add(failedCreateCopyset);
         copyLocal.setLastResult(failedCreateCopyset);
         copyLocal.setIsValid(false);
         copyLocal.setIsVerified(false);
         isError = true;
         getSessionContext().setRollbackOnly();
         break;
        } catch (CreateException ce)  {
            tLog.exception(8L,this,"addOneCopyset: error creating pair ejb",ce);
            String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                 sessionName,
                                                                 sourceElement.getElementID(),
                                                                 targetElement.getElementID()};
            CmdResult failedCreateCopyset = new CmdResult("IWNR1011E",
                                                          failedCreateCopysetInserts);
            allResults.add(failedCreateCopyset);
            copyLocal.setLastResult(failedCreateCopyset);
            copyLocal.setIsValid(false);
            copyLocal.setIsVerified(false);
            isError = true;
            getSessionContext().setRollbackOnly();
            break;
         }
         tLog.trace(8192L,this,"addOneCopyset",
                                                        "Associated pair with copyset : " +copyLocal.getCopysetID());

        // the specific type of the source element is part of the driver type.

        String elementType = sourceElement.getSpecificType();

        // retry getting the volume info if the specific type is null, empty, or just contains the words "specificType"
        if ((elementType == null ||
             elementType.equals("") ||
             elementType.equals("specificType"))
             && (!("UNKNOWN_SPECIFIC_TYPE".equals(elementType)))
             ) {

          try
          {
            sourceElement = getElementInfo(sourceElement,copyLocal.getCopysetID(),sessionName);
            elementType = sourceElement.getSpecificType();
          } catch (ElementNotFoundException e) {
            // could not update the type, don't halt
          } catch (RMException rme) {
            allResults.add(new CmdResult(rme.getMessageID(),rme.getInserts()));
            isError = true;
            getSessionContext().setRollbackOnly();
            break;
          }
        }

        // we now have a copytype, now we need a source type & target type from the volumes.
        String baseCopyType = currSeq.getSequenceType();  // get the name of the sequence type.
        // The driver type is the two strings joined with no separator: specific type "A" and
        // sequence type "B" give "AB".
        String driverType = elementType + baseCopyType;

        String sID = sourceElement.getElementKey();
        String tID = targetElement.getElementKey();

        // The volume type is the element key up to the first ':'. A key "ABC:1" gives "ABC". A key
        // with no ':' makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        int sVolTypeIndex = sID.indexOf(":");
        String sVolType = sID.substring(0,sVolTypeIndex);

        int tVolTypeIndex = tID.indexOf(":");
        String tVolType = tID.substring(0,tVolTypeIndex);

        //  verify that the source/targets are compatible!
        if (!sVolType.equals(tVolType))
        {
          // this is an invalid pair set.  fail out all.
         CmdResult failedCreateCopyset = new CmdResult("IWNR1087E",
                                                       new String[] { currCopySet.getCopySetID(), sessionName });

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);
          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }

        Object sVolObject = null;
        Object tVolObject = null;
        // create the volumeID class objects to pass to the driver
        try
        {
          // The class name is built from the volume type. "ABC" gives
          // com.ibm.storage.hw.common.abc.ABCVolumeIdentification. It must have a public
          // constructor taking the element key as a single String.
          String sClassName = new StringBuffer("com.ibm.storage.hw.common.").append
          (sVolType.toLowerCase()).append(".").append(sVolType).append("VolumeIdentification").toString();

          tLog.trace(8192L,this,"addOneCopyset","VolID class for source = " +sClassName);
          Class sParmTypes[] = { String.class };
          Constructor constructor = Class.forName(sClassName).getConstructor(sParmTypes);
          Object sObjs[] = { sID };

          try
          {
            sVolObject = constructor.newInstance(sObjs);
          }
          catch (InvocationTargetException ite)
          {
            tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object", ite);

            Throwable realException = ite.getTargetException();
            CmdResult failedCreateCopyset = new CmdResult();

            if (realException instanceof VolumeBuildException)
            {
              failedCreateCopyset.setMsgKey("IWNR1034E");
              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   sourceElement.getElementID()};
              failedCreateCopyset.setInserts(failedCreateCopysetInserts);
            }
            else
            {
              failedCreateCopyset.setMsgKey("IWNR1036E");
              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   sourceElement.getElementID()};
              failedCreateCopyset.setInserts(failedCreateCopysetInserts);
            }

            allResults.add(failedCreateCopyset);
            copyLocal.setLastResult(failedCreateCopyset);
            copyLocal.setIsValid(false);
            copyLocal.setIsVerified(false);

            isError = true;
            getSessionContext().setRollbackOnly();
            break;  // break out of the sequence loop.
          }

          String tClassName = new StringBuffer("com.ibm.storage.hw.common.").append
            (tVolType.toLowerCase()).append(".").append(tVolType).append("VolumeIdentification").toString();

          tLog.trace(8192L,this,"addOneCopyset","VolID class for target = " +tClassName);
          Class tParmTypes[] = { String.class };

          constructor = Class.forName(tClassName).getConstructor(tParmTypes);
          Object tObjs[] = { tID };
          try
          {
            tVolObject = constructor.newInstance(tObjs);
          }
          catch (InvocationTargetException ite)
          {
            tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",ite);

            Throwable realException = ite.getTargetException();
            CmdResult failedCreateCopyset = new CmdResult();

            if (realException instanceof VolumeBuildException)
            {
              failedCreateCopyset.setMsgKey("IWNR1035E");
              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   targetElement.getElementID()};
              failedCreateCopyset.setInserts(failedCreateCopysetInserts);
            }
            else
            {
              failedCreateCopyset.setMsgKey("IWNR1037E");
              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   targetElement.getElementID()};
              failedCreateCopyset.setInserts(failedCreateCopysetInserts);
            }

            allResults.add(failedCreateCopyset);
            copyLocal.setLastResult(failedCreateCopyset);
            copyLocal.setIsValid(false);
            copyLocal.setIsVerified(false);

            isError = true;
            getSessionContext().setRollbackOnly();
            break;  // break out of the sequence loop
          }
        }
        catch (ClassNotFoundException cnfe)
        {
          tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",cnfe);

          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                              sessionName,
                                                              sourceElement.getElementID(),
                                                              targetElement.getElementID()};

          CmdResult failedCreateCopyset = new CmdResult("IWNR1012E",
                                                        failedCreateCopysetInserts);

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          getSessionContext().setRollbackOnly();
          break;  // break out of the sequence loop
        }
        catch (InstantiationException ie)
        {
          tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",ie);
          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                              sessionName,
                                                              sourceElement.getElementID(),
                                                              targetElement.getElementID()};

          CmdResult failedCreateCopyset = new CmdResult("IWNR1012E",
                                                        failedCreateCopysetInserts);

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }

        catch (IllegalAccessException iae)
        {
          tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",iae);
          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                              sessionName,
                                                              sourceElement.getElementID(),
                                                              targetElement.getElementID()};

          CmdResult failedCreateCopyset = new CmdResult("IWNR1012E",
                                                        failedCreateCopysetInserts);

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
        catch( NoSuchMethodException nsme )
        {
          tLog.exception(8L,this,"addOneCopyset: error creating specific VolumeIdentification object",nsme);
          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),
                                                              sessionName,
                                                              sourceElement.getElementID(),
                                                              targetElement.getElementID()};

          CmdResult failedCreateCopyset = new CmdResult("IWNR1012E",
                                                        failedCreateCopysetInserts);

          allResults.add(failedCreateCopyset);
          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);

          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }

        // create the driver name using the sequence.
        String driverName = determineDriverName(elementType,baseCopyType,sVolObject,tVolObject);
        tLog.trace(8192L,this,"addOneCopyset","Driver name = " +driverName);

        DriverLocal driverLocal = null; // the object containing the Driver
        if (driverName != null)  // if the driver name is known, then we can
                                 // create or find the Driver
        {
          try
          {
            // Drivers are keyed by name and session, so copysets with the same driver name in a
            // session share one. A new driver is created only when none is found.
            driverLocal = driverHome.findByPrimaryKey(new com.ibm.storage.rm.ejb.DriverKey(driverName,sessionName));
          }
          catch (FinderException fe)  // driver does not exist yet, create it
          {
            try
            {
              // These entries exist because a valid copyset gets one ElementHardware per element
              // ID from the point loop. Invalid copysets have already returned before this loop,
              // so this lookup only happens when the map was filled.
              ElementHardware srcEH = (ElementHardware) copysetElements.get(sourceElement.getElementID());
              ElementHardware tgtEH = (ElementHardware) copysetElements.get(targetElement.getElementID());

              Service srcService = srcEH.getService();
              Service tgtService = tgtEH.getService();

              driverLocal = driverHome.create(driverName,sessionName,baseCopyType,currSeq.getName(),driverType,srcService,tgtService);

              tLog.trace(8192L,this,"addOneCopyset","Driver created : " +driverLocal.getDriverName());
            }
            catch (DriverException de)
            {
              tLog.exception(8L,this,"addOneCopyset: RM error creating driver ejb, internal driver error",de);

              CmdResult drvError = new CmdResult(de.getMessageID(),de.getInserts());
              allResults.add(drvError);
              copyLocal.setLastResult(drvError);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);
              isError = true;
              getSessionContext().setRollbackOnly();
              break;
            }
            catch (DuplicateKeyException dke)
            {
              tLog.exception(8L,this,"addOneCopyset: error creating driver ejb,  duplicate entry",dke);

              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),sessionName,driverName};

              CmdResult failedCreateCopyset = new CmdResult("IWNR1013E",
                                                            failedCreateCopysetInserts);

              allResults.add(failedCreateCopyset);
              copyLocal.setLastResult(failedCreateCopyset);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);

              isError = true;
              getSessionContext().setRollbackOnly();

              break;  // break out of the pair create.
            }
            catch (CreateException ce)
            {
              tLog.exception(8L,this,"addOneCopyset: error creating driver ejb",ce);

              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),sessionName,driverName};

              CmdResult failedCreateCopyset = new CmdResult("IWNR1014E",
                                                            failedCreateCopysetInserts);

              allResults.add(failedCreateCopyset);
              copyLocal.setLastResult(failedCreateCopyset);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);
              isError = true;
              getSessionContext().setRollbackOnly();
              break;
            }
          } // end of catch for driver finder
          tLog.trace(8192L,this,"addOneCopyset","Associated Driver to session : " +driverLocal.getDriverName());

          // driver has been created or retrieved from datastore...
          // call create pair on the driver for this pair.

          pairLocal.setDriverID(driverLocal.getDriverName());

          tLog.trace(8192L,this,"addOneCopyset","Associated Pair to Driver : " +driverLocal.getDriverName());

          try
          {
            // The driver is marked in use before the pair is created on it.
            driverLocal.setInUse(true);
            CmdResult[] callResults = driverLocal.createPair(pairLocal, currSeq.getDefaultCreateFlags());

              // Error results from createPair set the error status but do not request rollback.
              boolean errorResult = mergeResults(callResults,allResults);
              if (errorResult == true) {
                isError = true;
              }
            } // try
            catch (ControlException ce)
            {
              tLog.exception(8L,this,"addOneCopyset: in call to Driver",ce);

              CmdResult exceptionResult = new CmdResult(ce.getMessageID(), ce.getInserts());
              allResults.add(exceptionResult);
              copyLocal.setLastResult(exceptionResult);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);

              isError = true;
              mergeResults(ce.getCmdResults(),allResults);
              getSessionContext().setRollbackOnly();
            }
            catch (RMException rme) {
              tLog.exception(8L,this,"addOneCopyset: failed in call on Driver",rme);

              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   ProcessorHelper.translateVolID(pairLocal.getSourceID()),
                                                                   ProcessorHelper.translateVolID(pairLocal.getTargetID())};

              CmdResult failedCreateCopyset = new CmdResult("IWNR1015E",
                                                            failedCreateCopysetInserts);

              allResults.add(failedCreateCopyset);
              copyLocal.setLastResult(failedCreateCopyset);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);

              isError = true;
              getSessionContext().setRollbackOnly();
              break;
            }
            catch (Exception e)
            {
              tLog.exception(8L,this,"addOneCopyset: failed in call to Driver",e);

              String[] failedCreateCopysetInserts = new String[] { currCopySet.getCopySetID(),
                                                                   sessionName,
                                                                   ProcessorHelper.translateVolID(pairLocal.getSourceID()),
                                                                   ProcessorHelper.translateVolID(pairLocal.getTargetID())};

              CmdResult failedCreateCopyset = new CmdResult("IWNR1016E",
                                                            failedCreateCopysetInserts);

              allResults.add(failedCreateCopyset);
              copyLocal.setLastResult(failedCreateCopyset);
              copyLocal.setIsValid(false);
              copyLocal.setIsVerified(false);
              isError = true;

              getSessionContext().setRollbackOnly();
              break;
            }

            // This block runs inside the sequence loop, once for every sequence processed rather
            // than once per copyset. Source group handling happens only for a new copyset, and
            // target marking covers every entry of targetsToMarkUnavailable.
            if (calledByUser) {
              // for a new copyset add the source volume to the session's group,
              // then mark the target volumes as unavailable.
              boolean addedSourceVolume = false;
              boolean markedTargetVolumes = false;

              if (!redefine) {
                CmdResult[] sourceToGroupResult = addSourceVolumesToGroup(sessionName,currCopySet.getCopySetID(),sourcePoint,allSessionGroups[0]);
                // Only the first result's type is checked to decide whether to drop the earlier
                // results.
                if (sourceToGroupResult.length != 0) {
                  if (sourceToGroupResult[0] != null) {
                   if (sourceToGroupResult[0].getResultType() > 0) {
                     // drop the results collected so far if adding the source to the group failed
                     allResults = new Vector();
                   }
                 }
                }

                boolean sourceToGroupError = mergeResults(sourceToGroupResult,allResults);

                if (sourceToGroupError == true) {
                  isError = true;
                  getSessionContext().setRollbackOnly();
                  break;
                }
                addedSourceVolume = true;
              }

              tLog.trace(8192L,this,"addOneCopyset",
                         "Prior to marking targets in use: " +
                         "calledByUser = " +calledByUser + " (2)");
              // The rollback is deferred so the source group add and any availability changes
              // already made can be undone first.
              boolean setRollback = false;
              // With no targets to mark, the catalog is not called and no undo is needed.
              if (targetsToMarkUnavailable.size() != 0) {

                try {
                  String[] tempArray = new String[0];
                  ElementCatalogResult ecResult = elementProvider.updateAvailabilityForElement((String[]) this.elementsToElementIDs(targetsToMarkUnavailable).toArray(tempArray),
                                                                                               false,
                                                                                               sessionName,
                                                                                               "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
                  tLog.trace(8192L,this,"addOneCopyset","After marking targets not available:" +ecResult.toString());

                  if (ecResult.getResultType() > 0) {
                    String errors = "";
                    ECResult[] ecresults = ecResult.getECresults();
                    int numErrors = 0;

                   // The separator is added for every index after the first, even when that entry
                   // succeeded. For results [ok, E1, E2] the text is ", E1, E2".
                   for (int k = 0; k < ecresults.length; k++) {

                     if (k > 0) {
                       errors = errors+", ";
                     }

                     ECResult currResult = ecresults[k];
                     if (currResult.getResultType() > 0) {
                       numErrors = numErrors + 1;
                       errors = errors+currResult.getMsgKey();
                     }
                   }

                   // The undo flag is set only when fewer entries failed than there are targets,
                   // so at least one was really marked. With 3 targets and 1 failed entry, 2 were
                   // marked and get reverted. The revert below is sent for the whole target list.
                   if (numErrors < targetsToMarkUnavailable.size()) {
                     markedTargetVolumes = true;
                   }

                   throw new RMException("IWNR1091E",
                                         new String[] { currCopySet.getCopySetID(), sessionName,errors});
                  }
                }
                catch (SOAPException se) {
                  tLog.exception(8L,this,"addOneCopyset: failed marking targets in use",se);

                  allResults.add(new CmdResult("IWNR1047E",
                                 new String[] { currCopySet.getCopySetID(), sessionName, se.getMessage()}));
                  isError = true;
                  setRollback = true;
                }
                catch (RMException rme) {
                  tLog.exception(8L,this,"addOneCopyset: failed marking targets in use",rme);

                  // An RMException here, or any other exception, replaces all earlier results, so
                  // the availability error is the one reported. A SOAPException keeps them.
                  allResults = new Vector();
                  allResults.add(new CmdResult(rme.getMessageID(),rme.getInserts()));
                  isError = true;
                  setRollback = true;
                }
                catch (Exception e) {
                  tLog.exception(8L,this,"addOneCopyset: failed marking targets in use",e);

                  allResults = new Vector();
                  allResults.add(new CmdResult("IWNR1048E",new String[] { currCopySet.getCopySetID(), sessionName, e.getMessage()}));

                  isError = true;
                  setRollback = true;
                }
              }
              if (setRollback) {
                // The source point is taken out of the first session group again. If that fails,
                // the command still rolls back and only warning IWNR1221W is added.
                if (addedSourceVolume) {
                  // first remove the volume from the target group
                  try {
                    ElementCatalogResult sourceToGroupResult = groupProvider.removeFromGroup(allSessionGroups[0].getGroupID(), new String[] { sourcePoint.getPointID() });
                    if (sourceToGroupResult.getResultType() > 0) {
                      throw new Exception();
                    }
                  }
                  catch (Exception e1) {
                    CmdResult errorRemove = new CmdResult("IWNR1221W",
                                                          new String[] { sessionName,
                                                                         currCopySet.getCopySetID(),
                                                                         sourcePoint.getPointID(),
                                                                         allSessionGroups[0].getGroupID()});
                    allResults.add(errorRemove);
                  }
                }
               if (markedTargetVolumes) {
                 try {
                   // Marked targets are set back to available with the same lock string. Any
                   // failure here is ignored, since the transaction is being rolled back anyway.
                   elementProvider.updateAvailabilityForElement((String[]) this.elementsToElementIDs(targetsToMarkUnavailable).toArray(new String[0]),
                                                                                                true,
                                                                                                sessionName,
                                                                                                "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
                    }
                 catch (Exception e) {}
               }

               getSessionContext().setRollbackOnly();
               break;
            }
          } // end of handling of the groups and targets

          // Targets that a redefine freed are released only after the pair, driver and target
          // marking succeeded for this sequence.
          if (redefine) {
             tLog.trace(8192L,this,"addOneCopyset","Marking targets available at end of redefine= ");
             if (targetsToMarkAvailable.size() != 0) {
               allResults.addAll(markTargetsAvailable(currCopySet.getCopySetID(),targetsToMarkAvailable));
             }
          }

          // Each completed sequence adds one IWNR1008I result and overwrites the copyset's last
          // result.
          CmdResult copysetSuccess = new CmdResult("IWNR1008I",
                                                   new String[] { currCopySet.getCopySetID(),sessionName});

          copyLocal.setLastResult(copysetSuccess); // copyset was a complete success
          allResults.add(copysetSuccess);
        }

        else {  // driver name is unknown, the copyset fails
          String[] failedCreateCopysetInserts = new String[] {currCopySet.getCopySetID(),sessionName,
          ProcessorHelper.translateVolID(pairLocal.getSourceID()),
          ProcessorHelper.translateVolID(pairLocal.getTargetID())};
          CmdResult failedCreateCopyset = new CmdResult("IWNR1017E",failedCreateCopysetInserts);
          allResults.add(failedCreateCopyset);

          copyLocal.setLastResult(failedCreateCopyset);
          copyLocal.setIsValid(false);
          copyLocal.setIsVerified(false);
          isError = true;
          getSessionContext().setRollbackOnly();
          break;
        }
      }

    // Any failure that marked the transaction rollback-only ends here. The collected results
    // travel inside AddProcessorAddException, and the transaction is discarded. Earlier returns,
    // such as after a point error or a failed source group add, bypass this throw even when
    // rollback was requested.
    if (getSessionContext().getRollbackOnly()) {
      tLog.trace(8192L,this,"addOneCopyset","transaction was marked for rollback");
      throw new AddProcessorAddException(new AddResults(allResults,isError));
    }
    tLog.exit(4096L,"AddProcessor","addOneCopyset");

    return new AddResults(allResults,isError);
  }

}
