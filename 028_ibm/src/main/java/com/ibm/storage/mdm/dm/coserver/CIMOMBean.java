/*
 * Manages the CIMOM connection records kept through the DMCIMOM local entity home: listing,
 * adding, modifying and deleting them, and testing a connection. The add, modify, delete and test
 * methods first build a log string of their inputs, with passwords masked, and let
 * prepareEntryMessage put an entry message on a fresh result. They then validate and act, and
 * report the outcome as a message key and inserts on the returned result rather than by throwing.
 * For add, modify and delete, every element is checked before any record is changed. Modify also
 * publishes each updated record to a JMS topic when credentials are available. testConnection runs
 * the attempt on a TestConnectionWatchdog thread, waits up to a timeout read from an MDM property,
 * and maps the outcome, carried back in a VectorCmdResult, to message keys.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.JMSHelper;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.NamingException;

/*
 * Implements the business validations for DMCIMOM.
 */
public class CIMOMBean extends BaseSessionBean
{

    /**
    	Default constructor.
      */
    public CIMOMBean()
    {
        super();
    }
    /**
    As part of the ejb lifecycle we need to implement the ejbActivate method.
    */
    public void ejbActivate() { }

    /**
    As part of the ejb lifecycle we need to implement the ejbPassivate method. 
    */
    public void ejbPassivate() { }

    /**
    As part of the ejb lifecycle we need to implement the ejbRemove method. 
    */
    public void ejbRemove() { }

    /**
      Get all CIMOMs
    */
    public CIMOMArrayResult getAllCIMOMs()
    {
        // className is used only in the success insert, which reads "CIMOMBean.getAllCIMOMs". The
        // trace calls pass methodName or a literal instead.
        final String className = "CIMOMBean";
        final String methodName = "getAllCIMOMs";
        final CIMOMArrayResult result = new CIMOMArrayResult();

        getLogHelper().logTrace(4L, 1,
                                new Object[]
                                { this, methodName, "None" });

        // prepareEntryMessage puts an entry key and inserts on the result, and the next line logs
        // them. Both the success path and the catch replace that key before the method returns.
        prepareEntryMessage(result, methodName, new String[]
                            {
                                "None"
                            });

        getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());

        try
        {
            // A failed home lookup, or a failing findAll, lands in the generic catch below.
            DMCIMOMLocalHome dmCIMOMLocalHome = (DMCIMOMLocalHome)getHome("DMCIMOM");

            // find all DMCIMOMS
            Collection dmCIMOMNames = dmCIMOMLocalHome.findAll();
            
            // The array is sized from the collection count and filled by position. Three found
            // records fill slots 0, 1 and 2 in iterator order.
            int dmCIMOMNamesCount = dmCIMOMNames.size();
            
            if (dmCIMOMNamesCount == 0)
            {
            	// An empty store yields a zero-length array rather than null, so callers can
            	// iterate the value without a null check.
            	result.setValue(new DMCIMOM[0]); 
            }
            else	
            {            	
	            result.setValue(new DMCIMOM[dmCIMOMNamesCount]);
	            Iterator dmCIMOMNamesIterator = dmCIMOMNames.iterator();
	            DMCIMOMLocal dmCIMOMLocal;
	            int idx = 0;
	            
	            // get all DMCIMOMs
	            while (dmCIMOMNamesIterator.hasNext())
	            {
	            	dmCIMOMLocal = (DMCIMOMLocal)dmCIMOMNamesIterator.next(); 
	            	// toTransient turns each local entity into the DMCIMOM value object that goes
	            	// back to the caller. idx walks the preallocated array.
	            	result.getValue()[idx++] = dmCIMOMLocal.toTransient();
	            }
            }
            
            result.setMsgKey("HWN020001I");
            result.setInserts(new String[] { className + "." + methodName });
            getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());
            
        }
        catch (Exception e)
        {
            if (getLogMachine().getDMTraceLogger().isLoggable(8L))
            {
                getLogHelper().logTrace(8L, 3,
                                        new Object[]
                                        { e });
            }

            if (getLogMachine().getDMTraceLogger().isLoggable(8L))
            {
                getLogHelper().logTrace(8L, 4,
                                        new Object[]
                                        { this, "getALLCIMOMs", "Exception thrown" });
            }

            // Any failure sets this key with one empty insert. The value array may then be partly
            // filled or still unset, so callers must look at the key before the value.
            result.setMsgKey("HWN021503E");
            result.setInserts(new String[] { "" });
            getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                      result.getInserts());
        }

        if (getLogMachine().getDMTraceLogger().isLoggable(4L))
        {
            getLogHelper().logTrace(4L, 2,
                                    new Object[]
                                    { this, "getALLCIMOMs", "Result: " + result.getMsgKey() });
        }

        return result;
    }

    /**        
      Add CIMOMs
    */
    public StringArrayResult addCIMOMs(DMCIMOM[] cimoms)
    {
        final String methodName = "addCIMOMs";

        // log str
        StringBuffer sbGen = new StringBuffer();

        // function parms
        DMCIMOM defcMom = null;

        // For each CIMOM the log text gets one run of fields, such as "IP Address: ..., Namespace:
        // ...". A non-null password is shown as six asterisks and a null primary key as empty
        // text. Two entries give two consecutive runs in one string.
        if (cimoms != null && cimoms.length > 0)
        {
            for (int idx = 0; idx < cimoms.length; idx++)
            {
            	defcMom = cimoms[idx]; 
            	sbGen.append("IP Address: ").append( (defcMom.getIpAddress() == null ? "null" : defcMom.getIpAddress())).append(", ");
                sbGen.append("Namespace: ").append( (defcMom.getNameSpace() == null ? "null" : defcMom.getNameSpace())).append(", ");
                sbGen.append("Port No: ").append((defcMom.getPort())).append(", ");
                sbGen.append("Username: ").append((defcMom.getUsername() == null ? "null" : defcMom.getUsername())).append(", ");
                sbGen.append("Password: ").append( (defcMom.getPassword() == null ? "null" : "******")).append(", ");
                sbGen.append("Protocol: ").append( (defcMom.getProtocol() == null ? "null" : defcMom.getProtocol())).append(", ");
                sbGen.append("SoftwareLevel: ").append( (defcMom.getSoftwareLevel() == null ? "null" : defcMom.getSoftwareLevel())).append(", ");
                sbGen.append("Primary Key: ").append( (defcMom.getPrimaryKey() == null ? "" : defcMom.getPrimaryKey())).append(", ");
            }
        }

        final StringArrayResult result = new StringArrayResult();
        getLogHelper().logTrace(4L, 1,
                                new Object[]
                                { this, methodName, "DMCIMOM[]: " + sbGen });

        prepareEntryMessage(result, methodName, new String[]
                            {
                                sbGen.toString()
                            });
        getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());

        // objectInfo describes the CIMOM currently being created, so the duplicate-key handler can
        // name the one that failed. It stays null until the create loop starts.
        String objectInfo = null;

        // Set the message to be returned to the client
        prepareExitWithSuccessMessage(result, methodName);
        // The success message was set just above. A null or empty array therefore returns it,
        // because no later step replaces it. The tracer is fetched once and reused by both
        // exception handlers.
        RASTraceLogger tracer = getLogMachine().getDMTraceLogger();

        if (cimoms != null)
        {
            // The result gets one slot per input CIMOM, filled in creation order. With a null
            // array no value is set at all.
            result.setValue(new String[cimoms.length]);

            DMCIMOMLocal localCimom = null;

            try
            {
                if (cimoms != null && cimoms.length > 0)
                {
                    // Every element is validated before any is created. One bad protocol or
                    // address rejects the whole batch with nothing created, and validateParameters
                    // has already put its error key and inserts in the result.
                    for (int ii = 0; ii < cimoms.length; ii++)
                    {
                        if (!this.validateParameters(result, cimoms[ii]))
                        {
                        	getLogHelper().logMessage(4L, 5,
                                                                  result.getMsgKey(),
                                                                  result.getInserts());
                            if (getLogMachine().getDMTraceLogger().isLoggable(4L))
                            {
                                getLogHelper().logTrace(4L, 2,
                                                        new Object[]
                                                        {
                                                            this, "addCIMOMs",
                                                            "Result: " + result.getMsgKey()
                                                        });
                            }

                            return result;
                        }
                    }

                    // The home is looked up only after the whole batch has passed validation.
                    DMCIMOMLocalHome dmCIMOMLocalHome = (DMCIMOMLocalHome)getHome("DMCIMOM");

                    for (int index = 0; index < cimoms.length; index++)
                    {
                    	// objectInfo is updated before create, so a DuplicateKeyException reports
                    	// this element, for example "with IP: cimhost and Port: 5989".
                    	objectInfo = "with IP: " + cimoms[index].getIpAddress() + " and Port: " + cimoms[index].getPort();
                    	
                        // create builds the entity from the value object. The key read back
                        // through getDmPrimaryKey goes into the matching result slot.
                        localCimom = dmCIMOMLocalHome.create(cimoms[index]);

                        result.getValue()[index] = localCimom.getDmPrimaryKey();
                        // A per-CIMOM key and inserts are logged after each create. They are then
                        // replaced by the overall success key once the loop ends.
                        result.setMsgKey("HWN021010I");
                        result.setInserts(new String[]
                                          {
                                              cimoms[index].getIpAddress(),
                                              String.valueOf(cimoms[index].getPort())
                                          });
                        getLogHelper().logMessage(1L, 5,
                                                                  result.getMsgKey(),
                                                                  result.getInserts());
                    }

                    result.setMsgKey("HWN020001I");
                    result.setInserts(new String[]
                                      {
                                          "addCIMOMs"
                                      });
                    getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                }
            } 
            catch (DuplicateKeyException e)
            {
                if (tracer.isLoggable(8L))
                {
                    getLogHelper().logTrace(8L, 3,
                                            new Object[]
                                            { e });
                }

                // On a duplicate the result names the failing element through objectInfo. Slots
                // for elements created earlier in the loop still hold their keys, and later slots
                // stay null.
                result.setMsgKey("HWN021502E");
                result.setInserts(new String[] { objectInfo });
                getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                          result.getInserts());
            } 
            catch (Exception e)
            {
            	if (tracer.isLoggable(8L))
                {
                    getLogHelper().logTrace(8L, 3,
                                            new Object[]
                                            { e });
                }

                // Any other failure sets the generic error key with null inserts.
                result.setMsgKey("HWN021503E");
                result.setInserts(null);
                getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                          result.getInserts());
            }
        }
        
        if (tracer.isLoggable(4L))
        {
            getLogHelper().logTrace(4L, 2,
                                    new Object[]
                                    { this, methodName, "Result: " + result.getMsgKey() });
        }

        return result;
    }

    /**                                     
      Modify CIMOMs 
    */
    public CmdResult modifyCIMOMs(DMCIMOM[] cimoms)
    {
        final String methodName = "modifyCIMOMs";

        StringBuffer sbParm = new StringBuffer();

        DMCIMOM defcMom = null;

        if (cimoms != null && cimoms.length > 0)
        {
            for (int idx = 0; idx < cimoms.length; idx++)
            {
            	defcMom = cimoms[idx]; 
            	sbParm.append("IP Address: ").append( (defcMom.getIpAddress() == null ? "null" : defcMom.getIpAddress())).append(", ");
                sbParm.append("Namespace: ").append( (defcMom.getNameSpace() == null ? "null" : defcMom.getNameSpace())).append(", ");
                sbParm.append("Port No: ").append((defcMom.getPort())).append(", ");
                sbParm.append("Username: ").append((defcMom.getUsername() == null ? "null" : defcMom.getUsername())).append(", ");
                sbParm.append("Password: ").append( (defcMom.getPassword() == null ? "null" : "******")).append(", ");
                sbParm.append("Protocol: ").append( (defcMom.getProtocol() == null ? "null" : defcMom.getProtocol())).append(", ");
                sbParm.append("SoftwareLevel: ").append( (defcMom.getSoftwareLevel() == null ? "null" : defcMom.getSoftwareLevel())).append(", ");
                sbParm.append("Primary Key: ").append( (defcMom.getPrimaryKey() == null ? "" : defcMom.getPrimaryKey())).append(", ");
            }
        }

        final CmdResult result = new CmdResult();

        getLogHelper().logTrace(4L, 1,
                                new Object[]
                                { this, methodName, "DMCIMOM[]: " + sbParm });

        prepareEntryMessage(result, methodName, new String[]
                            {
                                sbParm.toString()
                            });
        getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());

		// function parms
		DMCIMOMLocal localCimom = null;
		DMCIMOM localDMCimom = null;

        try
        {
            // The home is looked up before any input check. A lookup failure is reported through
            // the generic catch.
            DMCIMOMLocalHome dmCIMOMLocalHome = (DMCIMOMLocalHome)getHome("DMCIMOM");

            // A null or empty array skips all work and falls through to the success key.
            if (cimoms != null && cimoms.length > 0)
            {                
                // make sure the db values match the ip and port of the param cimoms

                for (int idx = 0; idx < cimoms.length; idx++)
                {
                	localDMCimom = cimoms[idx];
                	
                	// A missing primary key ends the call at once with the required-field key
                	// naming DMCIMOM.primaryKey. Nothing has been updated yet, because updates
                	// happen only in the second loop.
                	if (localDMCimom.getPrimaryKey() == null)
                	{
                	    result.setMsgKey("HWN020002E");
                	    result.setInserts(new String[]
                						   {
                							   "DMCIMOM.primaryKey"
                						   });
                	    
                	    return result;
                	}
                		
                	// make sure everything matches up, (e.g protocol=http)
                    if (!this.validateParameters(result, localDMCimom))
                    {
                        getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
                        if (getLogMachine().getDMTraceLogger().isLoggable(4L))
                        {
                            getLogHelper().logTrace(4L, 2,
                                                    new Object[]
                                                    {
                                                        this, "modifyCIMOMs", "Result: " +
                                                                              result.getMsgKey()
                                                    });
                        }

                        return result;
                    }

                    // For an unknown key, findByPrimaryKey throws ObjectNotFoundException. The
                    // handler below reports localDMCimom's key, which at that point is the element
                    // being looked up.
                    localCimom = dmCIMOMLocalHome.findByPrimaryKey(localDMCimom.getPrimaryKey());
                    
                    DMCIMOM localCimomTrans = localCimom.toTransient();

                    // The stored record must agree with the request in IP and port according to
                    // equalsPortIP. On a mismatch both sides go into the inserts as "ip:port", the
                    // request first and the stored record second, and the batch stops before any
                    // update.
                    if (!localCimomTrans.equalsPortIP(localDMCimom))
                    {
                        result.setMsgKey("HWN021534E");
                        result.setInserts(new String[]
                                          {
                                              localDMCimom.getIpAddress() + ":" +
                                                      localDMCimom.getPort(),
                                              localCimomTrans.getIpAddress() + ":" +
                                                      localCimomTrans.getPort()
                                          });
                        getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                                  result.getInserts());

                        if (getLogMachine().getDMTraceLogger().isLoggable(4L))
                        {
                            getLogHelper().logTrace(4L, 2,
                                                    new Object[]
                                                    {
                                                        this, "modifyCIMOMs", "Result: " +
                                                                              result.getMsgKey()
                                                    });
                        }

                        return result;
                	}
                }
                
                // All CIMOMs are validated, so we can create the update JMS messages now.
                Credentials MdmCreds = new Credentials();
                // Credentials are fetched once for the whole batch. If getCredentials reports
                // failure, MdmCreds is nulled and an error key is logged but not put on the
                // result. The updates still go ahead, only without JMS messages.
                if (getCredentials(MdmCreds) == false)
                {
                	MdmCreds = null;
                	getLogHelper().logMessage(4L, 5, "HWN021508E", null);
                }
                
                for (int index = 0; index < cimoms.length; index++)
                {                		
                	localDMCimom = cimoms[index];
                	// Each record is looked up again by key here. The references from the first
                	// loop were used only for checking.
                	DMCIMOMLocal dmCIMOMLocal = dmCIMOMLocalHome.findByPrimaryKey(localDMCimom.getPrimaryKey());
                	
                	// Now do the actual update
                	dmCIMOMLocal.update(localDMCimom);
                	
                	// If the update worked, create JMS message for MQ Listeners.
                	try
                	{
                		// The message body is the record re-read through toTransient after the
                		// update, so listeners get the stored state. A publish failure is only
                		// traced; it fails neither the update nor the result.
                		if (MdmCreds != null)
                		{
	                		JMSHelper.createMessageInternalWithProp( 
	                				"jms/dmCIMOMTopic", 
	                				dmCIMOMLocal.toTransient(), 	     			
	                				true, 
	                				MdmCreds.getUserId(), 
	                				MdmCreds.getPassword());
	                		
                		}
                	}
                	catch (Exception e)
                	{
	                	if (getLogMachine().getDMTraceLogger().isLoggable(8L))
	                	{
	                		getLogHelper().logTrace(8L, 3, new Object[] { e });
	                	}
	                	if (getLogMachine().getDMTraceLogger().isLoggable(8L))
	                	{
	                		getLogHelper().logTrace(8L, 4, new Object[] { this, "modifyCIMOMs", "Exception thrown while JMS message was posted." });
	                	}                		
                	}
                }
            }

            result.setMsgKey("HWN020001I");
            result.setInserts(new String[]
                              {
                                  "modifyCIMOMs"
                              });
        } 
        catch (ObjectNotFoundException e)
        {
        	// The insert is the key of the CIMOM being looked up when the lookup failed.
        	// localDMCimom was set just before every findByPrimaryKey call.
        	result.setMsgKey("HWN021504E");
            result.setInserts(new String[]
                              {
                                  localDMCimom.getPrimaryKey()
                              });

            if (getLogMachine().getDMTraceLogger().isLoggable(8L))
            {
                getLogHelper().logTrace(8L, 3,
                                        new Object[]
                                        { e });
            }
        } 
        catch (Exception e)
        {
            // The generic failure sets only the key. The inserts keep whatever the result held
            // before, such as the entry inserts.
            result.setMsgKey("HWN021503E");

            if (getLogMachine().getDMTraceLogger().isLoggable(8L))
            {
                getLogHelper().logTrace(8L, 3,
                                        new Object[]
                                        { e });
            }
        }
        // Unlike the early returns, the success path and both caught-error paths reach this single
        // log and exit trace.
        getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());

        if (getLogMachine().getDMTraceLogger().isLoggable(4L))
        {
            getLogHelper().logTrace(4L, 2,
                                    new Object[]
                                    { this, methodName, "Result: " + result.getMsgKey() });
        }

        return result;
    }

    /**    
      Delete CIMOMs.
      Nothing is removed if any of the CIMOMs is still referenced.
    */
    public CmdResult deleteCIMOMs(DMCIMOM[] cimoms)
    {
        final String methodName = "deleteCIMOMs";

        StringBuffer sbParm = new StringBuffer();

        DMCIMOM defcMom = null;

        if (cimoms != null && cimoms.length > 0)
        {
            for (int idx = 0; idx < cimoms.length; idx++)
            {
            	defcMom = cimoms[idx]; 
            	sbParm.append("IP Address: ").append( (defcMom.getIpAddress() == null ? "null" : defcMom.getIpAddress())).append(", ");
                sbParm.append("Namespace: ").append( (defcMom.getNameSpace() == null ? "null" : defcMom.getNameSpace())).append(", ");
                sbParm.append("Port No: ").append((defcMom.getPort())).append(", ");
                sbParm.append("Username: ").append((defcMom.getUsername() == null ? "null" : defcMom.getUsername())).append(", ");
                sbParm.append("Password: ").append( (defcMom.getPassword() == null ? "null" : "******")).append(", ");
                sbParm.append("Protocol: ").append( (defcMom.getProtocol() == null ? "null" : defcMom.getProtocol())).append(", ");
                sbParm.append("SoftwareLevel: ").append( (defcMom.getSoftwareLevel() == null ? "null" : defcMom.getSoftwareLevel())).append(", ");
                sbParm.append("Primary Key: ").append( (defcMom.getPrimaryKey() == null ? "" : defcMom.getPrimaryKey())).append(", ");
            }
        }

        final CmdResult result = new CmdResult();
        getLogHelper().logTrace(4L, 1,
                                new Object[]
                                { this, methodName, "DMCIMOM[]: " + sbParm });

        prepareEntryMessage(result, methodName, new String[]
                            {
                                sbParm.toString()
                            });
        getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());


		// function parms
		DMCIMOMLocal localCimom = null;
		DMCIMOM localDMCimom = null;

        try
        {
        	// Get a home interface for the CIMOMs cmp
        	DMCIMOMLocalHome dmCIMOMLocalHome = (DMCIMOMLocalHome)getHome("DMCIMOM");        	

            // The delete runs in two passes. The first confirms that every CIMOM has a key, exists
            // and has no references; the second removes them all. A failure in the first pass
            // leaves the store unchanged.
            if (cimoms != null && cimoms.length > 0)
            {
                // inspect all first, if all good, then remove
                for (int idx = 0; idx < cimoms.length; idx++)
                {
                	localDMCimom = cimoms[idx];

                	// As in modifyCIMOMs, a missing primary key returns the required-field key
                	// before anything is looked up or removed.
                	if (localDMCimom.getPrimaryKey() == null)
                	{
                	    result.setMsgKey("HWN020002E");
                	    result.setInserts(new String[]
                						   {
                							   "DMCIMOM.primaryKey"
                				           });
                	    
                	    return result;
                	}
                	
                	// Get the detail info for current CIMOM
                	localCimom = dmCIMOMLocalHome.findByPrimaryKey(localDMCimom.getPrimaryKey());
                	localCimom.toTransient();

                	// getDmreference returns the references still held against this CIMOM. The
                	// condition below is true whenever this collection has at least one element,
                	// and then the delete is refused.
                	Collection dmReference = localCimom.getDmreference();
                	
                	if ( !(dmReference.isEmpty() && dmReference.size() == 0))
                    {
                        result.setMsgKey("HWN021533E");
                        String keys = "";
                        
                        Iterator dmRefs = dmReference.iterator();
                    	while (dmRefs.hasNext())
                    	{
                    		DMReferenceLocal tmpDMRef = (DMReferenceLocal)dmRefs.next();                    		
                            // The keys are joined with a leading separator, and substring(2)
                            // strips it. References r1 and r2 give ", r1, r2", which becomes "r1,
                            // r2".
                            keys = keys + ", " + tmpDMRef.getPrimaryKey();
                    	}                        
                        
                        if (keys.length() != 0)
                            keys = keys.substring(2);

                        // The inserts are the blocked CIMOM's key and the list of referencing
                        // keys.
                        result.setInserts(new String[]
                                          {
                                              localDMCimom.getPrimaryKey(), keys
                                          });
                        getLogHelper().logMessage(4L, 5, result.getMsgKey(),
                                                                  result.getInserts());

                        if (getLogMachine().getDMTraceLogger().isLoggable(4L))
                        {
                            getLogHelper().logTrace(4L, 2,
                                                    new Object[]
                                                    {
                                                        this, "deleteCIMOMs", "Result: " +
                                                                              result.getMsgKey()
                                                    });
                        }

                        return result;
                    }
                }

                for (int index = 0; index < cimoms.length; index++)
                {
                	localDMCimom = cimoms[index];
                	// A key that vanished between the passes raises ObjectNotFoundException here.
                	// The handler then reports the key being removed.
                	dmCIMOMLocalHome.remove(localDMCimom.getPrimaryKey());
                }
            }

            result.setMsgKey("HWN020001I");
            result.setInserts(new String[]
                              {
                                  "deleteCIMOMs"
                              });
        } catch (ObjectNotFoundException e)
        {
            result.setMsgKey("HWN021504E");
            result.setInserts(new String[]
                              {
                                  localDMCimom.getPrimaryKey()
                              });

            if (getLogMachine().getDMTraceLogger().isLoggable(8L))
            {
                getLogHelper().logTrace(8L, 3,
                                        new Object[]
                                        { e });
            }
        } 
        catch (Exception e)
        {
            result.setMsgKey("HWN021503E");
            // Unlike in modifyCIMOMs, the generic failure here puts the exception's toString into
            // the inserts.
            result.setInserts(new String[] { e.toString() });

            if (getLogMachine().getDMTraceLogger().isLoggable(8L))
            {
                getLogHelper().logTrace(8L, 3,
                                        new Object[]
                                        { e });
            }
        }
        getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());

        if (getLogMachine().getDMTraceLogger().isLoggable(4L))
        {
            getLogHelper().logTrace(4L, 2,
                                    new Object[]
                                    { this, methodName, "Result: " + result.getMsgKey() });
        }

        return result;
    }

    /**
      Test Connection 
    */
	public CmdResult testConnection(DMCIMOM cim)
    {
    	// The public entry point only delegates. All logging, validation and result mapping live
    	// in testConnectionFunction.
    	return testConnectionFunction(cim);
    }

    private CmdResult testConnectionFunction(DMCIMOM cim)
    {
        final String methodName = "testConnection";
        
        StringBuffer sbParm = new StringBuffer();

        // cim must not be null, because its fields are read for the log text before any
        // validation.
        sbParm.append("IP Address: ").append( (cim.getIpAddress() == null ? "null" : cim.getIpAddress())).append(", ");
        sbParm.append("Namespace: ").append( (cim.getNameSpace() == null ? "null" : cim.getNameSpace())).append(", ");
        sbParm.append("Port No: ").append((cim.getPort())).append(", ");
        sbParm.append("Username: ").append((cim.getUsername() == null ? "null" : cim.getUsername())).append(", ");
        sbParm.append("Password: ").append( (cim.getPassword() == null ? "null" : "******")).append(", ");
        sbParm.append("Protocol: ").append( (cim.getProtocol() == null ? "null" : cim.getProtocol())).append(", ");
        sbParm.append("SoftwareLevel: ").append( (cim.getSoftwareLevel() == null ? "null" : cim.getSoftwareLevel())).append(", ");
        sbParm.append("Primary Key: ").append( (cim.getPrimaryKey() == null ? "" : cim.getPrimaryKey())).append(", ");

        final CmdResult result = new CmdResult();

        getLogHelper().logTrace(4L, 1,
                                new Object[]
                                { this, methodName, "DMCIMOM[]: " + sbParm });

        prepareEntryMessage(result, methodName, new String[]
                            {
                                sbParm.toString()
                            });
        getLogHelper().logMessage(1L, 5, result.getMsgKey(), result.getInserts());

        // Protocol and address errors are reported without contacting the server, and the watchdog
        // is never started.
        if (!this.validateParameters(result, cim))
        {
            getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            if (getLogMachine().getDMTraceLogger().isLoggable(4L))
            {
                getLogHelper().logTrace(4L, 2,
                                        new Object[]
                                        {
                                            this, "testConnection", "Result: " +
                                                                    result.getMsgKey()
                                        });
            }

            return result;
        }

		// Build "url" for the TestConnectionWatchdog
		String service = cim.getProtocol() +
						  "://" + cim.getIpAddress() + ":" + cim.getPort();

        Vector wrv = new Vector();

        // A null or blank username triggers the credential lookup. Any non-blank username is used
        // as given.
        if (cim.getUsername() == null || cim.getUsername().trim().length() == 0)
        {
        	try
        	{
    			Credentials credentials = new Credentials();            			    		
          		          		          		
    			// When credentials are obtained, both username and password are set on cim, so the
    			// attempt and any later access-denied insert use that user id. Otherwise the blank
    			// user is kept and the failure is only traced. Exceptions are also only traced, so
    			// the test still runs.
    			if (getCredentials(credentials))
    			{
    			    //  Now replace userid and password to MDM superuser
                    getLogHelper().logTrace(16L, 8,
                                        new Object[]
                                        { this, methodName,
                                          "No userid specified. Using MDM superuser '" +
                                          credentials.getUserId() + "' and password instead" });
                    cim.setUsername(credentials.getUserId());
                    cim.setPassword(credentials.getPassword());
        		} 
                else
                {
                	if (getLogMachine().getDMTraceLogger().isLoggable(8L))
                	{
                		getLogHelper().logTrace(8L, 3, new Object[] { "Could not retrieve Credentials" });
                	}
        		}
        	}
        	catch(Exception e)
        	{
            	if (getLogMachine().getDMTraceLogger().isLoggable(8L))
            	{
					getLogHelper().logTrace(8L, 3, new Object[]	{ e });
				}
        	}
		}
		
       	TestConnectionWatchdog watchDog = new TestConnectionWatchdog(this, 
       															service, 
       															cim.getNameSpace(), 	// namespace
       															cim.getUsername(),
       															cim.getPassword(),
                                                                false,                  // is indication
                                                                -1                      // indication port
                                                                );
		// start launches the attempt on its own thread. waitForCompletion then blocks this caller
		// until the attempt finishes or the configured timeout passes, whichever comes first.
		watchDog.start();
		final VectorCmdResult rc = watchDog.waitForCompletion();
		final Vector pce = rc.getVector();

		// The watchdog's key and inserts are copied first. The keys are string literals from this
		// file, so the identity comparisons below match the constants the watchdog set.
		result.setMsgKey(rc.getMsgKey());
		result.setInserts(rc.getInserts());
		if (rc.getMsgKey() != "HWN020001I")
		{
			// A HWN021537E key from the watchdog, set in the timeout case with inserts of the
			// service string and "Timeout...", is passed on as it is.
			if (rc.getMsgKey() == "HWN021537E")
			{
				result.setMsgKey(rc.getMsgKey());
				result.setInserts(rc.getInserts());
			}
			else
			{
    			// In every other failure the first entry of the CIM error vector is used as text.
    			// A null or empty vector leaves ts as "", which then falls to the generic failure
    			// branch.
    			String ts = "";
    			if(pce != null && pce.size() > 0)
    			{
				    ts = (String)pce.elementAt(0);
    			}
    			final String errAccessDenied = "E CMMOM0002E CIM_ERR_ACCESS_DENIED";
			
    			// An error text starting with the access-denied prefix maps to HWN021538E. Its
    			// inserts are the user and "ip:port", with "[Not Specified]" in place of a null
    			// username.
    			if(ts.startsWith(errAccessDenied))
    			{
				    result.setMsgKey("HWN021538E");
				    if (cim.getUsername() != null)
                    {
    				    result.setInserts(new String[]
    										      {
    											cim.getUsername(), cim.getIpAddress() + ":" +
    													   cim.getPort()
    										      });
                    }
				    else
                    {
    				    result.setInserts(new String[]
    										{ "[Not Specified]",
    												cim.getIpAddress() + ":" + cim.getPort() 
    										});
				    }
        		}
		        else
		        {
				    // Any other failure reports "ip:port" together with the first CIM error text,
				    // which may be empty.
				    result.setMsgKey("HWN021537E");
				    result.setInserts(new String[]
										           {
									                cim.getIpAddress() + ":" +
                                                    cim.getPort(), ts
								                   });
    			}
    		}
		}

        getLogHelper().logMessage(4L, 5, result.getMsgKey(), result.getInserts());

        if (getLogMachine().getDMTraceLogger().isLoggable(4L))
        {
            getLogHelper().logTrace(4L, 2,
                                    new Object[]
                                    { this, methodName, "Result: " + result.getMsgKey() });
        }

        return result;
    }

    /**
     Checks the input for appropriate DMCIMOM parameters
     @return true if the parameters are valid, otherwise false with the error set in result
     */
    private boolean validateParameters(CmdResult result, DMCIMOM cim)
    {
        // The checks run in a fixed order: protocol present, protocol http or https, IP present,
        // IP characters. The first failure sets the key and inserts and returns false. A blank
        // field gets HWN020002E and a bad value HWN020003E. For example, "HTTPS" passes because
        // the comparison ignores case, while "ftp" gives the insert "DMCIMOM.protocol: ftp".
        if (cim.getProtocol() == null || cim.getProtocol().trim().length() == 0)
        {
            result.setMsgKey("HWN020002E");
            result.setInserts(new String[]
                              {
                                  "DMCIMOM.protocol"
                              });

            return false;
        }

        if (cim.getProtocol().equalsIgnoreCase("http") ||
            cim.getProtocol().equalsIgnoreCase("https"))
        {
        }
        else
        {
            result.setMsgKey("HWN020003E");
            result.setInserts(new String[]
                              {
                                  "DMCIMOM.protocol: " + cim.getProtocol()
                              });

            return false;
        }

        if (cim.getIpAddress() == null || cim.getIpAddress().trim().length() == 0)
        {
            result.setMsgKey("HWN020002E");
            result.setInserts(new String[]
                              {
                                  "DMCIMOM.ipAddress"
                              });

            return false;
        }
      	else if (!isValidIP(cim.getIpAddress() ))
        {
            // Only the character set is checked, so both host names and dotted addresses are
            // accepted here.
            result.setMsgKey("HWN020003E");
            result.setInserts(new String[]
                              {
                                  "DMCIMOM.ipAddress"
                              });

            return false;
        }

        return true;
    }

	/**
	  Helper function that determines if the specified parameter is a valid
	  IP address or host name. Only letters, digits, '.', '-' and '_' are accepted.
	 */
	public boolean isValidIP(String ip)
	{
		
		// ip must not be null. An empty string returns true because the loop never runs, but
		// validateParameters rejects blanks first. isLetterOrDigit also accepts non-ASCII letters
		// and digits. "db-01.lab_x" passes, while "cimhost:5988" fails at the colon.
		char[] pp = ip.toCharArray();
		char dot = '.', minus = '-', under = '_';
		
		for (int ii=0; ii<pp.length; ii++)
		{
			if (!Character.isLetterOrDigit(pp[ii]) 	&&
					pp[ii] != dot 					&&
					pp[ii] != minus					&&
					pp[ii] != under)
				return false; // fail asap
		}
		
		return true;
	}	

	/**
	  Runs a connection attempt to a CIMOM in its own thread so that
	  the caller can give up after a timeout.
	  */
	private static class TestConnectionWatchdog extends Thread
	{
        /**
         * With these defaults the caller waits up to 20,000 ms and rechecks every 5,000 ms, so
         * about four waits when no notify arrives.
         */
        private static final long DEFAULT_WAIT_TIME    = 20 * 1000; // 20 seconds
        private static final long CHECK_INTERVAL       = 5 * 1000;  // 5 seconds
        
        /**
         * The constructor replaces this default with getTimeout's value.
         */
        private long              cMaxWaitTime         = DEFAULT_WAIT_TIME;
        /**
         * Until run records the real start, cStartTS lies 7,200,000 ms in the future. The elapsed
         * time is then negative, so the wait loop cannot time out before the thread has actually
         * begun.
         */
        private long              cStartTS             = System.currentTimeMillis() + 7200 * 1000;
        private VectorCmdResult   cResult              = null;
        private Throwable         cEx                  = null;
        private String            cService             = null;
        private String            cNamespace           = null;
        private String            cUser                = null;
        private String            cPassword            = null;
        private boolean           cUseIndication       = false;
        private int               cIndicationPort      = 0;
        /**
         * This vector is handed to createCimClient. Anything in it ends the wait, and on failure
         * run passes it back as the result vector.
         */
        private Vector            cCIMException        = null;
        private CIMClient         cCimClient           = null;
        /**
         * waitForCompletion sets cDone when it stops waiting. It is read and written only under
         * this object's monitor, together with the assignment of cCimClient.
         */
        private boolean           cDone                = false;
        private final CIMOMBean owner;

        public TestConnectionWatchdog(CIMOMBean owner,
                                      String clientName, String namespace,
                                      String user, String password,
                                      boolean useInd, int indPort)
        {
            // The thread name carries the creation time in milliseconds.
            super("TestCollectionWatchdog_" + System.currentTimeMillis());
            
            this.owner = owner;
            // getTimeout runs in the constructor on the caller's thread, so the property is read
            // before the thread starts.
            cMaxWaitTime = getTimeout();
            
            cService = clientName;
            cNamespace = namespace;
            cUser = user;
            cPassword = password;
            cUseIndication = useInd;
            cIndicationPort = indPort;                      
            cResult = new VectorCmdResult(this.owner);
            cCIMException = new Vector();
        }
                
        /**
		  Tries to connect to the CIMOM and records the outcome.
          */        
        public void run()
        {
			try
			{
                // Capture the start time (TS)
                cStartTS = System.currentTimeMillis();
                
				// The connection is made on the watchdog thread, so the caller's wait can end on
				// its timeout even if this call has not yet returned.
				CIMClient client = BeanBase.createCimClient(cService, cNamespace, cUser, cPassword, cUseIndication, cIndicationPort,
                        cCIMException);
				synchronized(this)
				{
					// This pairs with the block in waitForCompletion that sets cDone. If the
					// caller has already given up, run closes the new client itself and stores
					// null. Otherwise it stores the client and waitForCompletion closes it. Either
					// way exactly one side closes the test connection.
					if (cDone && client != null)
					{
						// Caller already gave up, so the client is not needed.
						client.close();
						client = null;
					}
					cCimClient = client;
				}
				
				// A non-null client means success and gets the success key with the insert
				// "testConnection". Otherwise only the error vector is attached, and the key is
				// left for testConnection to decide.
				if(cCimClient != null)
				{
					cResult.setMsgKey("HWN020001I");
					cResult.setInserts(new String[] {"testConnection"});
				}
				else
				{					
					// Pass the collected CIM errors back to the caller.
					cResult.setVector(cCIMException); 
				}
				
				// Caller in wait ... notify just in case (see waitForCompletion)
				synchronized(this)
				{
					// notifyAll wakes a caller blocked in wait, so it need not sleep out the rest
					// of CHECK_INTERVAL.
					notifyAll();
				}			
	        }
	        catch(Exception e)
	        {	                
	            // A recorded exception ends the wait loop. The result then keeps whatever key it
	            // already had.
	            cEx = e;
	            
                	if (owner.getLogMachine().getDMTraceLogger().isLoggable(8L))
                	{
                		owner.getLogHelper().logTrace(8L, 3, new Object[] { e });
                	}
                	
                	
                	// Caller in wait ... notify just in case (see waitForCompletion)
				synchronized(this)
				{
					notifyAll();
				}			
			}
        }
        
		/**
		  Waits until the connection attempt has finished or
		  the maximum wait time has elapsed.
		  */
		public VectorCmdResult waitForCompletion()
		{
			// Loop until an exception is caught, retrieval successful, or
			// time has elapsed.
			while (cCimClient == null && 
					cEx == null && cCIMException.isEmpty() 
					&& (System.currentTimeMillis() - cStartTS) < cMaxWaitTime)
			{
				// wait releases the monitor so that run's synchronized blocks can proceed. An
				// interrupt is ignored and the loop condition is simply checked again.
				synchronized(this)
				{
                    try
                    { 
                        wait(CHECK_INTERVAL); // sleep for 5 seconds                
                    }
                    catch(InterruptedException ie)
                    {
                    }
				}
			}
			
			// Since we made it here, default that there was a connection problem
			if (cCimClient == null && cEx == null && cCIMException.isEmpty())
			{
				// The timeout key is set only when none of the three outcomes (client, exception,
				// CIM errors) occurred within the wait time.
				cResult.setMsgKey("HWN021537E");
				cResult.setInserts(new String[] {
					         cService, "Timeout..."
					     });
			}
			
			// Close client since we are done.
			synchronized(this)
			{
				// cDone is set under the lock, so a client that arrives later is closed by run
				// instead. The connection exists only for the test and is closed as soon as it is
				// seen here.
				cDone = true;
				if (cCimClient != null)
				{
					cCimClient.close();
				}
			}
			
			return cResult;
		}
		
        /**
         * Get the wait timeout from the MDM property "MDM.DM.TestConnectionTimeout",
         * given in seconds.
         * All problems are accepted by returning the default timeout.
         * @return timeout in milliseconds
         */
        private long getTimeout() {
            // The property gives seconds, so "30" becomes 30,000 ms. A non-zero result type, a
            // null value, a non-numeric value, or a failure looking up or creating the config bean
            // leaves the 20,000 ms default.
            long result = DEFAULT_WAIT_TIME;
            String timeout = null;
            StringResult sresult = null;
            
            try {
                DMConfigLocalHome home = (DMConfigLocalHome) getHome("DMConfig");
                sresult = home.create().getMDMProperty("MDM.DM.TestConnectionTimeout");
                if (sresult.getResultType() != 0) {
                    result = DEFAULT_WAIT_TIME;
                } else {
                    timeout = sresult.getValue();
                    if (timeout == null) {
                        result = DEFAULT_WAIT_TIME;
                    } else {
                        long psec = Long.parseLong(timeout);
                        result = psec * 1000L;
                    }
                }
            } catch (NumberFormatException e) {
                result = DEFAULT_WAIT_TIME;
            } catch (CreateException e) {
                result = DEFAULT_WAIT_TIME;
            } catch (ClassNotFoundException e) {
                result = DEFAULT_WAIT_TIME;
            } catch (NamingException e) {
               result = DEFAULT_WAIT_TIME;
            }
            
            return result;
        }
        
    	public Throwable getException()
        {
            // Returns the exception caught in run, or null if none was caught.
            return cEx;
        }

	} // End private class TestConnectionWatchDog	
		
	/**
	 * CmdResult that also carries a Vector, used by testConnection
	 * to pass back the CIM errors of a failed connection attempt.
	 */
	private static class VectorCmdResult extends CmdResult
	{
        /**
         * cVector stays null until run calls setVector after a failed connection. testConnection
         * therefore checks for null before reading its first element.
         */
        private Vector cVector = null;
        private final CIMOMBean owner;

        public VectorCmdResult(CIMOMBean owner)
        {
            this.owner = owner;
            cVector = null;
        }

        public void setVector(Vector vec)
        {
            cVector = vec;
        }

        public Vector getVector()
        {
            return cVector;
        }
    }
}
