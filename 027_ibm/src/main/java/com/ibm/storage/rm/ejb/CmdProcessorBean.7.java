package com.ibm.storage.rm.ejb;
import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.management.collections.common.Group;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.proxy.GroupAndPoolProviderProxy;
import com.ibm.storage.management.ec.proxy.ServiceProviderProxy;
import com.ibm.storage.management.ec.results.ECResult;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.ECLocationUnknownException;
import com.ibm.storage.rm.base.LocationPoolCriteria;
import com.ibm.storage.rm.base.PoolCriteria;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.ServiceNotInECException;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.CommandAction;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Sequence;
import com.ibm.storage.rm.hwdrv.ControlException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.SOAPException;

import proxy.soap.ibm.mdm.ProxyException;

/**
 * Session bean that keeps its session name and the EC provider proxies in fields, so one instance
 * serves a single replication session.
 */
public class CmdProcessorBean implements javax.ejb.SessionBean
{
    private RASTraceLogger tLog;
    /**
     * session name for this ejb - for self identification within the ejb
     */
    private String sessionName = null;
    /**
     * Element Provider for the user defined element provider
     */
    private ElementProviderProxy elementProvider = null;
    /**
     * Group Provider for the Group Collection manager
     */
    private GroupAndPoolProviderProxy groupProvider = null;
    /**
     * registers this instance of replication manager in EC as a service.
     * @param serviceProvider the ECProxy for services
     * @param newService The Service bean representing this instance of Replication
     * Manager.
     * @throws RMException thrown if the register fails.
     */
    private void registerAsService(ServiceProviderProxy serviceProvider,
            Service newService)
            throws RMException
    {
        tLog.entry(4096L, "CmdProcessorBean", "registerAsService",
                   newService.getServiceName());

        try
        {
            ElementCatalogResult ecResult = serviceProvider.registerService(newService,
                                                                            "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
            if (ecResult.getResultType() > 0)
            {
                ECResult[] ecErrors = ecResult.getECresults();

                //there is guaranteed to be 1 error to have received the ecResult
                //error above
                throw new RMException("IWNR1077E",
                                      new String[]
                                      {newService.getServiceName(),
                                      ecErrors[0].getMsgKey()});
            }

        } catch (SOAPException se)
        {
            tLog.exception(8L, this, "registerService: SOAPEXCEPTION", se);
            throw new RMException("IWNR1076E",
                                  new String[]
                                  {newService.getServiceName(),
                                  se.getMessage()});
        } catch (Exception e)
        {
            // Lets the IWNR1077E thrown inside the try pass through as it is, instead of being
            // reported as an unexpected IWNR1075E.
            if (e instanceof RMException)
            {
                RMException rme = (RMException) e;
                throw rme;
            } else
            {
                tLog.exception(8L, this,
                               "registerService: unexpected EXCEPTION", e);
                throw new RMException("IWNR1075E",
                                      new String[]
                                      {newService.getServiceName()});
            }
        }
        // This exit trace is reached only on success; every failure path leaves by an exception.
        tLog.exit(4096L, "CmdProcessorBean", "registerAsService");
    }

    /**
     * function will unregister this instance of Replication Manager from EC
     * @param serviceProvider the ECProxy for services
     * @param service Service bean representing Replication Manager
     * @throws RMException thrown if the unregister fails
     */
    private void unregisterAsService(ServiceProviderProxy serviceProvider,
                                     Service service)
            throws RMException
    {
        tLog.entry(4096L, "CmdProcessorBean", "unregisterAsService",
                   service.getServiceName());
        try
        {
            ElementCatalogResult ecResult = serviceProvider.unregisterService(service.
                    getServiceName(), "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
            if (ecResult.getResultType() > 0)
            {
                ECResult[] ecErrors = ecResult.getECresults();

                // IWNE9003E from EC is turned into a warning-level ServiceNotInECException so
                // callers can treat a service that is already gone apart from real unregister
                // failures.
                if (!ecErrors[0].getMsgKey().equals("IWNE9003E"))
                {
                    //there is guaranteed to be at least 1 error because we
                    //received an ecResult error on return from the proxy call
                    throw new RMException("IWNR1079E",
                                          new String[]
                                          {service.getServiceName(),
                                          ecErrors[0].getMsgKey()});
                } else
                {
                    // return a ServiceNotInECException so the caller can
                    //handle it differently.  WARNING severity of return is
                    //important here
                    throw new ServiceNotInECException("IWNR1137W",
                                                      new String[]
                                                      {service.getServiceName()});
                }
            }
        } catch (ServiceNotInECException snie)
        {
            throw snie;
        } catch (RMException rme)
        {
            throw rme;

        } catch (SOAPException se)
        {
            tLog.exception(8L, this,
                           "unregisterService: SOAPEXCEPTION", se);
            throw new RMException("IWNR1078E",
                                  new String[]
                                  {service.getServiceName(),
                                  se.getMessage()});
        } catch (Exception e)
        {
            tLog.exception(8L, this,
                           "unregisterService: unexpected EXCEPTION", e);
            throw new RMException("IWNR1080E",
                                  new String[]
                                  {service.getServiceName()});
        }
        tLog.exit(4096L, "CmdProcessorBean", "unregisterAsService");
    }

    /**
     * Checks that the copy rules given for the session are among the
     * supported rules.
     * @throws RMException if the copy rules are not supported.
     */

    private void checkCopyRules(String groupID, String sessionName, CopyRules rules)
            throws RMException
    {
        tLog.entry(4096L, "CmdProcessorBean", "checkCopyRules",
                   groupID + " " + sessionName);
        // Rules are matched by name against the keys of CopyRules.SUPPORTED_RULES. The rules
        // object itself is not compared.
        Hashtable supportedList = CopyRules.SUPPORTED_RULES;

        if (!supportedList.containsKey(rules.getName()))
        {
            throw new RMException("IWNR1178E",
                                  new String[]
                                  {groupID, sessionName, rules.getName()});
        }
        tLog.exit(4096L, "CmdProcessorBean", "checkCopyRules");

    }

    /**
     * This method will determine whether the group specified for the session
     * exists and is valid
     * An group is valid if it is:
     *   1) defined in EC;
     *   2) in a group managed by Group collections
     *   3) its elements are volumes;
     *   4) it is not in use by any other replication manager service
     * @param groupID String string representing the group id to check
     * @param sessionName String the name of the current session being inited
     * @param serviceProvider the ECProxy for services
     * @exception RMException thrown if any of the above criteria is not met
     */
    private void checkGroupValidity(String groupID, String sessionName,
                                    ServiceProviderProxy serviceProvider)
            throws RMException
    {
        tLog.entry(4096L, "CmdProcessorBean", "checkGroupValidity",
                   groupID);

        try
        {
            // Must run before the group lookup below, which uses this.groupProvider. Its failures
            // are reported as IWNR1179E or IWNR1180E before any catalog call is made.
            getGroupPoolProvider();
        } catch (ECLocationUnknownException rme)
        {
            tLog.exception(8L, this,
                           "checkGroupValidity: EC location unknown", rme);
            throw new RMException("IWNR1179E",
                                  new String[]
                                  {groupID, sessionName});
        } catch (ProxyException pe)
        {
            tLog.exception(8L, this,
                           "checkGroupValidity: proxy setup error", pe);
            throw new RMException("IWNR1180E",
                                  new String[]
                                  {groupID, sessionName, pe.getMessage()});
        }

        try
        {
            Hashtable attr = new Hashtable();
            attr.put("groupID", new String[]
                     {groupID});
            //check if grouID is valid
            ElementCatalogResult results = this.groupProvider.getGroupEntries(attr);
            if (results.getResultType() > 0)
            {
                String ecError = "unknown";

                if ((results.getECresults() == null) ||
                    (results.getECresults()[0] == null))
                {
                    //check is here because it cannot be guaranteed that the
                    //results are never null
                } else
                {
                    // IWNE9004E from the group lookup is reported as IWNR1182E, the same message
                    // as an empty entity list. This throw leaves before the IWNR1181E below and is
                    // rethrown unchanged by the RMException catch.
                    if (results.getECresults()[0].getMsgKey().equals("IWNE9004E"))
                    {
                        throw new RMException("IWNR1182E", new String[]
                                              {groupID, sessionName});
                    } else
                    {
                        ecError = results.getECresults()[0].getMsgKey();
                    }
                }

                throw new RMException("IWNR1181E",
                                      new String[]
                                      {groupID, sessionName, ecError});

            }
            // Only the first returned entity is used as the group.
            Group group;
            //check that there is a group entity
            if ((results.getEntities() == null) ||
                (results.getEntities().length ==
                 0))
            {
                throw new RMException("IWNR1182E", new String[]
                                      {groupID, sessionName});
            } else
            {
                group = (Group) results.getEntities()[0];
                if (group == null)
                {
                    throw new RMException("IWNR1182E", new String[]
                                          {groupID, sessionName});
                }
            }
            // check that the group contains volume elements
            Element[] elements = group.getElements();
            // Only the first element's base type is checked. A group with no elements, or with a
            // null first element, passes this step.
            if (elements != null && elements.length > 0 && elements[0] != null)
            {
                if (!elements[0].getBaseType().equals("VOL"))
                {
                    throw new RMException("IWNR1183E", new String[]
                                          {groupID, sessionName});
                }
            }
            //check if group is already in use by some other service
            ElementCatalogResult grpSrvsResult =
                    serviceProvider.getServicesForGroup(groupID);
            if (grpSrvsResult.getResultType() > 0)
            {
                //EC returned an error
                String ecError = "unknown";
                ECResult[] grpResults = grpSrvsResult.getECresults();
                // Without an EC result entry, the error key reported in IWNR1181E stays "unknown".
                if (grpResults != null)
                {
                    if (grpResults[0] != null)
                    {
                        ecError = grpResults[0].getMsgKey();
                    }
                }
                throw new RMException("IWNR1181E",
                                      new String[]
                                      {groupID, sessionName, ecError});
            }
            //check if services were returned from SOAP call
            if ((grpSrvsResult.getEntities() == null) ||
                (grpSrvsResult.getEntities().
                 length == 0))
            {
                tLog.trace(8192L, this, "checkGroupValidity",
                           "no services found for group");
                // no replication managers found
            } else
            {
                //check if any of the other services are replication managers
                Service[] services = (Service[]) grpSrvsResult.getEntities();
                for (int i = 0; i < services.length; i++)
                {
                    Service service = services[i];
                    // A Replication Manager service holding this group is rejected only when its
                    // name differs from the session being checked. Checking the same session again
                    // therefore passes, as does a group held only by other service types.
                    if (service.getServiceType().equals(
                                "Replication Manager"))
                    {
                        // if any existing rpmgr on this group does not match the one we're looking
                        // for
                        if (!service.getServiceName().
                                equals(sessionName))
                        {
                            throw new RMException("IWNR1196E",
                                                  new String[]
                                                  {groupID,
                                                  service.getServiceName()});
                        }
                    }

                }
            }
        } catch (SOAPException se)
        {
            tLog.exception(8L, this,
                           "checkGroupValidity: SOAP call error", se);
            throw new RMException("IWNR1184E",
                                  new String[]
                                  {groupID, sessionName, se.getMessage()});

        } catch (RMException rme)
        {
            //rethrow what was already processed
            throw rme;
        } catch (Exception e)
        {
            tLog.exception(8L, this,
                           "checkGroupValidity: Unknown error", e);
            throw new RMException("IWNR1185E", new String[]
                                  {groupID, sessionName});
        }
        tLog.exit(4096L, "CmdProcessorBean", "checkGroupValidity");
    }

    /**
     * Validates the pool criteria for given hashtable of pool criteria and ties
     * to copy rules passed in.
     *
     * Pool criteria validation requires that:
     *   1) A pool criteria has a corresponding copy rule
     *   2) the criteria is a LocationPoolCriteria
     *   3) the LocationPoolCriteria has a filter
     *
     * Returns false and appends RMCmdResult messages when critera is invalid;
     * removes invalid keys from the input Hashtable
     *
     * @param sessionName
     * @param poolCriteria
     * @param rules
     * @param results
     * @return boolean True if all keys of pool criteria are valid; False
     * if any keys are invalid
     */

    private boolean checkPoolCriteriaValidity(String sessionName,
            Hashtable poolCriteria, CopyRules rules, RMCmdResult results)
    {
        // Invalid entries are removed from the caller's table in place, so a false return means
        // the table was changed.
        tLog.entry(4096L, "CmdProcessorBean", "checkPoolCriteriaValidity", sessionName);
        boolean isValid = true;
        boolean invalidKey = false;

        if (poolCriteria != null)
        {
            Enumeration poolCritKeys = poolCriteria.keys();

            while (poolCritKeys.hasMoreElements())
            {
                Object poolCritKeyObject = poolCritKeys.nextElement();
                try
                {
                    // A non-String key makes this cast throw, and the outer catch drops that key.
                    // Removing the current key during the walk is allowed because Hashtable's
                    // keys() enumeration is not fail-fast.
                    String seqName = (String) poolCritKeyObject;
                    Sequence seq = rules.getSequence(seqName);

                    // if seq is invalid then remove the poolcriteria
                    if (seq == null)
                    {
                        isValid = false;
                        poolCriteria.remove(seqName);
                        results.appendMsg("IWNR1187W", new String[]{seqName, sessionName});
                        continue;
                    }

                    try
                    {
                        // This cast throws for a value that is not a PoolCriteria at all, so such
                        // a value ends in the inner catch (IWNR1189W) and never reaches the
                        // instanceof check below.
                        PoolCriteria poolCrit = (PoolCriteria) poolCriteria.get(seqName);

                        if (!(poolCrit instanceof LocationPoolCriteria))
                        {
                            poolCriteria.remove(seqName);
                            isValid = false;
                            results.appendMsg("IWNR1188W", new String[]{seqName, sessionName});
                            continue;
                        }

                        LocationPoolCriteria locPoolCrit = (LocationPoolCriteria) poolCrit;

                        // Both a null filter and an empty filter count as missing, and both are
                        // reported with the same IWNR1188W as a criteria type that is not a
                        // location criteria.
                        if (locPoolCrit.getLocationFilter() == null ||
                            locPoolCrit.getLocationFilter().equals(""))
                        {
                            poolCriteria.remove(seqName);
                            isValid = false;
                            results.appendMsg("IWNR1188W", new String[]{seqName, sessionName});
                        }

                    } catch (ClassCastException cce)
                    {
                        poolCriteria.remove(seqName);
                        isValid = false;
                        results.appendMsg("IWNR1189W", new String[]{seqName, sessionName});
                    }

                } catch (ClassCastException cce)
                {
                    // the key of the hashtable is expected to always be a String
                    invalidKey = true;
                    poolCriteria.remove(poolCritKeyObject);
                    isValid = false;
                }
            }
            // Only one IWNR1186W message is added, however many non-String keys were dropped. A
            // null table returns true with no messages.
            if (invalidKey)
            {
                results.appendMsg("IWNR1186W", new String[]{sessionName});
            }
        }
        tLog.exit(4096L, "CmdProcessorBean", "checkPoolCriteriaValidity");
        return isValid;
    }

    /**
     * Appends RMCmdResult messages for modified pool criteria strings.
     * This method should be called ONLY after checkPoolCriteriaValidity
     * has been called to validate pool criteria.
     * Method will append 1 message for each pool criteria keyName, value
     * pair.
     *
     * @param sessName
     * @param poolCriteria
     * @param results
     */
    private void setPoolCriteriaModifiedMessages(String sessName,
            Hashtable poolCriteria, RMCmdResult results)
    {
        // Keys are cast to String without a check, so every key must be a String. After
        // checkPoolCriteriaValidity has run, every remaining value is a LocationPoolCriteria with
        // a non-empty filter, giving one IWNR1220I message per entry.
        Enumeration critKeys = poolCriteria.keys();
        while (critKeys.hasMoreElements())
        {
            String poolCritKey = (String) critKeys.nextElement();
            PoolCriteria poolCrit = (PoolCriteria) poolCriteria.get(poolCritKey);
            if (poolCrit instanceof LocationPoolCriteria)
            {
                LocationPoolCriteria locPoolCrit = (LocationPoolCriteria) poolCrit;
                results.appendMsg("IWNR1220I", new String[]{poolCritKey, sessName, locPoolCrit.getLocationFilter()});
            }
        }
    }

    //helper method to map vecotrs for copysets
    //takes in two vectors, where you take list1 and you remove all
    //elements from it that are in list2
    //therefore, this operation is not commutative
    private Vector getUniqueTargets(Vector list1Elements, Vector list2Elements)
    {
        tLog.entry(4096L, "CmdProcessorBean", "getUniqueTargets", "entering get unique targets");

        Vector tgts = new Vector();
        // Both inputs lose their first entry here, which is treated as a placeholder; the caller's
        // vectors are changed, and each must hold at least that one entry or remove(0) throws. The
        // result keeps list1's order and matches by element ID. For example, list1 [ph, A, B, C]
        // and list2 [ph, B] give [A, C].
        list1Elements.remove(0); //get rid of place holders
        list2Elements.remove(0);

        if (list1Elements.size() == 0)
        {
            tLog.exit(4096L, "CmdProcessorBean", "getUniqueTargets", "list1 empty...list returned is empty");
        } else if (list2Elements.size() == 0)
        {
            tLog.exit(4096L, "CmdProcessorBean", "getUniqueTargets", "list2 empty...list returned is all list1");
            tgts.addAll(list1Elements);

        } else
        {

            for (int i = 0; i < list1Elements.size(); i++)
            {
                Element list1Element = (Element) list1Elements.get(i);
                boolean elementInList2 = false;

                for (int j = 0; j < list2Elements.size(); j++)
                {
                    Element list2Element = (Element) list2Elements.get(j);
                    if (list2Element.getElementID().equals(
                                list1Element.getElementID()))
                    {
                        elementInList2 = true;
                        break;
                    }
                }
                if (elementInList2 == false)
                {
                    tLog.trace(8192L, this,
                               "getUniqueTargets", "adding element " + list1Elements.get(i) +
                               " to unique list");
                    tgts.add(list1Elements.get(i));
                }
            }
            tLog.exit(4096L, "CmdProcessorBean", "getUniqueTargets");
        }

        return tgts;
    }

    /**
     * Sets the elements for tgts vecotr to be available for use.
     * @param String copysetID id of the copyset to is being deleted
     * @param Vector tgts the vector of elements to be set to available
     * @returns Vector the vector of cmdresults with the possible non-fatal
     * errors.
     */
    private Vector markTargetsAvailable(String copysetID, Vector tgts)
    {

        Vector resultsVector = new Vector();
        try
        {

            getElementProvider();
            // update each target's availability status to show it is not in use
            // by any group

            for (int i = 0; i < tgts.size(); i++)
            {
                Object e = tgts.get(i);
                // Entries that are not Elements are skipped without any message.
                if (e instanceof Element)
                {
                    Element point = (Element) e;
                    try
                    {
                        tLog.trace(8192L, this, "addOneCopyset",
                                   "Marking target " + point.getElementID() +
                                   " available");
                        // The availability update is tagged with the bean's sessionName field, and
                        // the same fixed lock string is passed as in the register and unregister
                        // calls.
                        ElementCatalogResult updateResult =
                                this.elementProvider.updateAvailabilityForElement(
                                        point.getElementID(), true, sessionName,
                                        "IFPAMGETSTHISLOCKWEAREINSERIOUSDOODOO");
                        if (updateResult.getResultType() > 0)
                        {
                            ECResult[] updateResults = updateResult.getECresults();
                            // Each entry that is not a failure, or that reports IWNE9002E or
                            // IWNE9032W, is ignored. Every other failure becomes one IWNR1175W
                            // result, and the remaining targets are still processed.
                            for (int n = 0; n < updateResults.length; n++)
                            {
                                ECResult currResult = updateResults[n];
                                //ignore everything except
                                // 1) negative results:  i.e. resultType > 0
                                // 2) error is NOT IWNE9002E -- element alrady available
                                // 3) error IS NOT IWNE9032W -- element already allocated to this management
                                // session
                                if ((currResult != null) && (currResult.getResultType() > 0) &&
                                    (!currResult.getMsgKey().equals("IWNE9002E")) &&
                                    (!currResult.getMsgKey().equals("IWNE9032W")))
                                {
                                    //this means there was some error
                                    //that is not expected, therefore report it.
                                    resultsVector.add(
                                            new CmdResult("IWNR1175W",
                                                          new String[]
                                                          {point.getElementID(),
                                                          sessionName,
                                                          currResult.getMsgKey(),
                                                          copysetID}));

                                }
                            }
                        }
                    } catch (SOAPException se)
                    {
                        tLog.exception(8L, this,
                                       "destroyCopyset: SOAP error trying to remove target usage in EC",
                                       se);
                        resultsVector.add(
                                new CmdResult("IWNR1103W",
                                              new String[]
                                              {point.getElementID(), sessionName,
                                              se.getMessage()}));
                    }

                }
            }
        } catch (ECLocationUnknownException eclue)
        {
            tLog.exception(8L, this,
                           "destroyCopyset: could not determine EC location", eclue);

        } catch (Exception e)
        {
            tLog.exception(8L, this,
                           "destroyCopyset: unknown error while trying to remove target usage in EC",
                           e);
        }

        return resultsVector;
    }

    /**
     * Determines if two copysets are the same.
     * @return Boolean true if they are the same or false if there is a difference
     * @param Vector listOne vector of list of elements of first copyset
     * @param Vector listTwo vector of list of elements of second copyset
     */
    private boolean areCopysetsTheSame(Vector listOne, Vector listTwo)
    {
        //assume they are the same
        boolean theSame = true;

        //if the size of their lists are the same then
        if (listOne.size() == listTwo.size())
        {
            //for each element in both lists
            for (int i = 0; i < listOne.size(); i++)
            {
                //get the element in the lists and determine if they are the same
                try
                {
                    Element e1 = (Element) listOne.get(i);
                    tLog.trace(8192L, this, "areCopysetsTheSame",
                               "element1 " + i + " = " + e1.getElementID());
                    Element e2 = (Element) listTwo.get(i);
                    tLog.trace(8192L, this, "areCopysetsTheSame",
                               "element2 " + i + " = " + e2.getElementID());
                    if (!e1.getElementID().equals(e2.getElementID()))
                    {
                        theSame = false;
                        break;
                    }
                } catch (ClassCastException e1)
                {
                    tLog.exception(8L, this, "areCopysetsTheSame: classcastexception", e1);
                    theSame = false;
                    break;
                }
            }
        } else
        {
            //if the lists are of different sizes then something must have
            //changed
            theSame = false;
            tLog.trace(8192L, this, "areCopysetsTheSame",
                       "copyset lists are not the same size");
        }
        return theSame;
    }

    /**
     * Builds a list of element IDs from the original list of Elements
     * @param elements the list of elements from which the IDs will be extracted
     * @returns Vector the vector of ids
     */
    private Vector elementsToElementIDs(Vector elements)
    {
        Vector ids = new Vector();
        for (int i = 0; i < elements.size(); i++)
        {
            // Every entry must be an Element, because a ClassCastException here is not caught.
            Element e = (Element) elements.get(i);
            tLog.trace(8192L, this, "elementsToElementIDs",
                       "element " + i + " is " + e.getElementID());
            ids.add(e.getElementID());
        }
        return ids;
    }

    /**
     * Translates element IDs into element keys
     * @param elementIDs
     * @returns String[] the array of keys
     */
    private String[] getElementKeys(String[] elementIDs) throws Exception
    {
        String[] elementKeys = null;
        Vector elementKeyVector = new Vector();

        // Keys come out in the same order as the IDs. An empty input gives an empty array, and any
        // failure from translateVolIDToKey reaches the caller.
        for (int i = 0; i < elementIDs.length; i++)
        {
            elementKeyVector.add(ProcessorHelper.translateVolIDToKey(elementIDs[i]));
        }
        return (String[]) elementKeyVector.toArray(new String[0]);
    }

    /**
     * This worker class processes the driver calls in a separate thread
     */
    class RunSplitter implements Runnable
    {
        DriverLocal currDriver = null;
        CommandAction currCmdAction = null;
        CmdFlags cmdFlags = null;
        CmdResult[] callResults = null;
        Vector allResults = new Vector();
        boolean isError = false;
        boolean noPairs = false;
        boolean isFailed = false;

        RunSplitter(DriverLocal driver, CommandAction action, CmdFlags flags)
        {
            currDriver = driver;
            currCmdAction = action;
            cmdFlags = flags;
        }

        public void run()
        {
            try
            {
                tLog.trace(8192L, this, "runOperation",
                                  "BEFORE Locking driver " +
                                  currDriver.getDriverName());

                // setInUse(true) locks the driver
                currDriver.setInUse(true);

                // Any exception other than the three caught below ends the thread without setting
                // any flag or adding a result.
                callResults = currDriver.run(currCmdAction.getCmdName(),
                 cmdFlags);

                // The merge result is used as an error indicator. isError is only raised, never
                // cleared, so an earlier error is not lost.
                boolean callIsError = mergeResults(callResults, allResults);

                if (callIsError)
                {
                    isError = callIsError;
                }

            } catch (DriverHasNoPairsException dhnpe)
            {
                // the driver reported that there are no pairs, so clean it up
                try
                {
                    cleanupDriver(currDriver, sessionName);
                } catch (RMException rme)
                {
                    allResults.add(new CmdResult(rme.getMessageID(), rme.getInserts()));
                }
                noPairs = true;
            } catch (ControlException ce)
            {
                tLog.exception(8L, this,
                               "runOperation: error in driver call", ce);
                isFailed = true;
                // The driver's own exception message goes in first, followed by the partial
                // results carried by the ControlException.
                CmdResult exceptionResult = new CmdResult(ce.getMessageID(), ce.getInserts());
                allResults.add(exceptionResult);
                mergeResults(ce.getCmdResults(), allResults);
                isError = true;
            } catch (RMException rme)
            {
                tLog.exception(8L, this,
                               "runOperation: error in driver call", rme);
                isFailed = true;
                CmdResult exceptionResult = new CmdResult(rme.getMessageID(), rme.getInserts());
                allResults.add(exceptionResult);
                isError = true;
                // For an RMException no per-pair results come back from the driver, so results are
                // built for the driver's copysets to keep the reply complete.
                buildResultsForCopysetsInDriver(sessionName,
                                                currCmdAction.getCmdName(),
                                                currDriver,
                                                allResults);
            }

        }
    }

}
