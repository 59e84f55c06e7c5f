/*
 * Answers read-only queries about SFS records for a session bean by looking up local entity homes
 * through getHome and wrapping each answer in a result object that carries a message key, message
 * inserts and a value. Every query method follows the same sequence: an entry trace, a result
 * preloaded with key HWN020000I and a placeholder value, a logged message, then the lookup. On
 * success the value and key HWN020001I are filled in; a FinderException gives HWN021504E and any
 * other Exception gives HWN021503E, and each handler returns the result instead of rethrowing. The
 * three getAllUsing methods map a storage device to SFS keys by matching port WWNs against
 * available-LUN records whose state is 1. The bean declares no fields, so calls share no state and
 * need no particular order.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Session bean whose query methods never hand a lookup exception back to the caller; the outcome
 * is read from the message key on the returned result, with the value left at its preset
 * placeholder whenever a lookup fails.
 */
public class SFSBean extends StorageControllerBean {

	/**
	 * The bean declares no fields, so activation, passivation and removal have nothing to save,
	 * restore or release, and these callbacks are left empty.
	 */
	public void ejbActivate() {

	}

	public void ejbPassivate() {

	}

	public void ejbRemove() {

	}
	
    /** public synchronized StringArrayResult getAll()
     * 
     * Summary: This returns the primary keys of all SFS instances.
     *  
     * Arguments: 
     *          None
     *
     * Returns:
     * 			StringArrayResult  - SFS primary keys
     */           
    public  synchronized StringArrayResult getAll()
    {
    	// The isLoggable check means the Object array for the trace is only built when level 4
    	// tracing is enabled; the same guard wraps every trace call in this class.
    	RASTraceLogger tc = getLogMachine().getDMTraceLogger();
    	if (tc.isLoggable(4L)) {
			getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getAll"});
		}
        
        // The result is filled before the try so that every exit path, including both catch
        // handlers, returns an object that already has a key, inserts and a value.
        StringArrayResult arrayResult = new StringArrayResult();
        arrayResult.setMsgKey("HWN020000I");
        arrayResult.setInserts(
                        new String[] { "UnknownIP", "SFSBean.getAll","No parameter"});
        // A one-element array holding null is the failure value: the catch handler never calls
        // setValue, so a caller whose lookup failed sees {null}, while a successful lookup with no
        // SFS records gives an empty array instead.
        arrayResult.setValue(new String[] {null});
        // The entry message is logged with the preloaded key HWN020000I and its three inserts
        // before any lookup is tried, so it appears even when the lookup fails at once.
        getLogHelper().logMessage(1L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());

        try {
            // The home is fetched by name and cast; a failed lookup or a wrong type ends up in the
            // Exception handler below, giving HWN021503E.
            DMSFSLocalHome handler = (DMSFSLocalHome) getHome("DMSFS");
            // findAll returns the full set of SFS entities; each entity's primary key is gathered
            // into a Vector in the collection's iteration order.
            Collection allSFSs = handler.findAll();
            Vector retVec = new Vector();
            for (Iterator i = allSFSs.iterator(); i.hasNext(); ) {
            	DMSFSLocal nextSFS = (DMSFSLocal) i.next();
                retVec.add(nextSFS.getPrimaryKey());
            }
            // The Vector is copied into a String array of exactly its size; the (String) cast
            // throws ClassCastException if a key is not a String, which the handler turns into
            // HWN021503E with the value still {null}. For example, three SFS records give a
            // three-element array.
            String strRet[] = new String[retVec.size()];
            for (int i = 0; i < retVec.size(); i++)
                strRet[i] = (String) retVec.get(i);
            arrayResult.setValue(strRet);
            // The success key and a single-insert array replace the entry key and inserts, so the
            // caller can tell success apart from the preset state by the key alone.
            arrayResult.setMsgKey("HWN020001I");
            arrayResult.setInserts(
                            new String[] {"SFSBean.getAll"});
            getLogHelper().logMessage(1L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            // The trace logger is fetched again before each exit trace rather than reusing the one
            // from entry.
            tc = getLogMachine().getDMTraceLogger();
    		if (tc.isLoggable(4L)) {
    			getLogHelper().logTrace(4L, 2,
    					new Object[] { this, "getAll", "Result: " + arrayResult.getMsgKey()});
    		}
            return arrayResult;
        } catch (Exception e) {
            // Unlike the other methods, getAll has no separate FinderException handler, so a
            // failing findAll is reported as HWN021503E with null inserts.
            arrayResult.setMsgKey("HWN021503E");
            arrayResult.setInserts(
                            null);
            getLogHelper().logMessage(4L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			// The exception object itself is traced only when level 8 is loggable; the message log
			// above is written either way.
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
            tc = getLogMachine().getDMTraceLogger();
    		if (tc.isLoggable(4L)) {
    			getLogHelper().logTrace(4L, 2,
    					new Object[] { this, "getAll", "Result: " + arrayResult.getMsgKey()});
    		}
            return arrayResult;
        }

    }
    

	    /** public StringArrayResult getManagedDisks (String pk)
	    *
	    * Summary: This will return the primary keys of all the available 
	    * 		   LUNs that are associated with the registered SFS.
	    * 
	    * Arguments: 
	    * pk         - String  - The primarykey for the SFS
	    *
	    * Returns:
	    * StringArrayResult Object
	    */
	public  StringArrayResult getManagedDisks(String pk)
	    {
		// The entry trace records the key passed in, so a failed lookup can be matched to the key
		// that caused it.
		RASTraceLogger tc = getLogMachine().getDMTraceLogger();
		if (tc.isLoggable(4L)) {
			getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getManagedDisks" , "EJBPK: " + pk});
		}
			
	        StringArrayResult arrayResult = new StringArrayResult();
	        arrayResult.setMsgKey("HWN020000I");
	        arrayResult.setInserts(
	                        new String[] { "UnknownIP", "SFSBean.getManagedDisks", pk});
	        // As in getAll, {null} is the value returned when any step in the try fails.
	        arrayResult.setValue(new String[] {null});
	        getLogHelper().logMessage(1L,
	                    5,
	                    arrayResult.getMsgKey(),
	                    arrayResult.getInserts());
	        try {
	            DMSFSLocalHome handler = (DMSFSLocalHome) getHome("DMSFS");
	            // findByPrimaryKey throws FinderException when no SFS has this key, which leads to
	            // the HWN021504E handler with pk as the only insert.
	            DMSFSLocal target = handler.findByPrimaryKey(pk);
	                                    
	            // The LUN records tied to this SFS are read straight from the entity; unlike the
	            // getAllUsing methods, no state filter is applied, so every linked LUN key is
	            // returned.
	            Collection allManagedDisks = target.getDmsfsavailablelun();
                Vector retVec = new Vector();
	            for (Iterator i = allManagedDisks.iterator(); i.hasNext();) {
	            	DMSFSAvailableLUNLocal nextMDisk = (DMSFSAvailableLUNLocal) i.next();
	                retVec.add(nextMDisk.getPrimaryKey());
	            }
	            // Copies the gathered keys into a String array sized to match; an SFS with no
	            // linked LUNs yields an empty array with key HWN020001I.
	            String strRet[] = new String[retVec.size()];
	            for (int i = 0; i < retVec.size(); i++)
	                strRet[i] = (String) retVec.get(i);
	            arrayResult.setValue(strRet);
	            arrayResult.setMsgKey("HWN020001I");
	            arrayResult.setInserts(
	                            new String[] {"SFSBean.getManagedDisks"});
	            getLogHelper().logMessage(1L,
	                    5,
	                    arrayResult.getMsgKey(),
	                    arrayResult.getInserts());
	            tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(4L)) {
					getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getManagedDisks", "Result: " + arrayResult.getMsgKey()});
				}			
	            return arrayResult;
	        } catch (javax.ejb.FinderException fe) {
	            arrayResult.setMsgKey("HWN021504E");
	            arrayResult.setInserts(
	                            new String[] {pk});
	            getLogHelper().logMessage(4L,
	                    5,
	                    arrayResult.getMsgKey(),
	                    arrayResult.getInserts());
	            tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(8L)) {
					getLogHelper().logTrace(8L, 3, new Object[]{fe});
				}
				
				tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(4L)) {
					getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getManagedDisks", "Result: " + arrayResult.getMsgKey()});
				}
	            return arrayResult;
	        } catch (Exception e) {
	            // Failures other than a missing record report HWN021503E with a single
	            // empty-string insert, and the value stays {null}.
	            arrayResult.setMsgKey("HWN021503E");
	            arrayResult.setInserts(
	                            new String[] {""});
	            getLogHelper().logMessage(4L,
	                    5,
	                    arrayResult.getMsgKey(),
	                    arrayResult.getInserts());
	            tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(8L)) {
					getLogHelper().logTrace(8L, 3, new Object[]{e});
				}
				
				tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(4L)) {
					getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getManagedDisks", "Result: " + arrayResult.getMsgKey()});
				}
	            return arrayResult;
	        }
	    }

/**
 * Returns the primary keys of the volume records linked to the SFS with key pk, using the same
 * preset, success and failure keys as getManagedDisks.
 */
public  StringArrayResult getVirtualDisks(String pk)
    {
		RASTraceLogger tc = getLogMachine().getDMTraceLogger();
		if (tc.isLoggable(4L)) {
			getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getVirtualDisks" , "EJBPK: " + pk});
		}
        StringArrayResult arrayResult = new StringArrayResult();
        arrayResult.setMsgKey("HWN020000I");
        arrayResult.setInserts(
                        new String[] { "UnknownIP", "SFSBean.getVirtualDisks", pk});
        arrayResult.setValue(new String[] {null});
        getLogHelper().logMessage(1L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
        try {
            DMSFSLocalHome handler = (DMSFSLocalHome) getHome("DMSFS");
            DMSFSLocal target = handler.findByPrimaryKey(pk);
            // getDmsfsvolume gives the volume entities attached to the SFS; each one's primary key
            // is collected in iteration order.
            Collection allVirtualDisks = target.getDmsfsvolume();

            DMSFSVolumeLocal lv = null;
            Vector retVec = new Vector();
            for (Iterator i = allVirtualDisks.iterator(); i.hasNext(); )
            {
                lv = (DMSFSVolumeLocal) i.next();
                retVec.add(lv.getPrimaryKey());
            }
            // The success key is set before the array is built; if the copy below throws, the
            // Exception handler overwrites the key with HWN021503E and the value remains {null},
            // so this order causes no mixed result.
            arrayResult.setMsgKey("HWN020001I");
            arrayResult.setInserts(
                            new String[] {"SFSBean.getVirtualDisks"});
            String strRet[] = new String[retVec.size()];
            
            for (int i = 0; i < retVec.size(); i++)
                strRet[i] = (String) retVec.get(i);
            arrayResult.setValue(strRet);
            getLogHelper().logMessage(1L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());

            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getVirtualDisks", "Result: " + arrayResult.getMsgKey()});
			}
            return arrayResult;
        } catch (javax.ejb.FinderException fe) {
            arrayResult.setMsgKey("HWN021504E");
            arrayResult.setInserts(
                            new String[] {pk});
            getLogHelper().logMessage(4L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{fe});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getVirtualDisks", "Result: " + arrayResult.getMsgKey()});
			}
            return arrayResult;
        } catch (Exception e) {
            arrayResult.setMsgKey("HWN021503E");
            arrayResult.setInserts(
                            new String[] {""});
            getLogHelper().logMessage(4L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getVirtualDisks", "Result: " + arrayResult.getMsgKey()});
			}
            return arrayResult;
        }
    }

/**
 * Finds the SFS systems reachable from the SVC with key pk by walking that SVC's FC ports and
 * collecting the owning SFS of every state-1 LUN seen on any port, without duplicates.
 */
public  StringArrayResult getAllUsingSVC(
            String pk)
    {
	
	RASTraceLogger tc = getLogMachine().getDMTraceLogger();
	if (tc.isLoggable(4L)) {
		getLogHelper().logTrace(4L, 1,
				new Object[] { this, "getAllUsingSVC" , "EJBPK: " + pk});
	}
        StringArrayResult arrayResult = new StringArrayResult();
        arrayResult.setMsgKey("HWN020000I");
        arrayResult.setInserts(
                        new String[] { "UnknownIP", "SFSBean.getAllUsingSVC", pk});
        // On failure the value stays a one-element array holding null, never a partial list,
        // because setValue is only called after every port has been processed.
        arrayResult.setValue(new String[] {null});
        getLogHelper().logMessage(1L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
        try {
            DMSVCLocalHome handler = (DMSVCLocalHome) getHome("DMSVC");
            // The lookup uses the DMSVC home, so pk here is an SVC key, not an SFS key; an unknown
            // key raises FinderException and HWN021504E.
            DMSVCLocal target = handler.findByPrimaryKey(pk);
                        
            Collection allPorts = target.getDmFCPorts();
            // Accumulates distinct SFS keys across all ports; Vector.contains gives a linear
            // duplicate check and keeps keys in the order they are first seen.
            Vector sfsPKForAllports = new Vector();
            
            DMFCPortLocal nextPort;
            for (Iterator i = allPorts.iterator(); i.hasNext();){
                nextPort = (DMFCPortLocal) i.next();
                // The LUN home is fetched again for every port; an SVC with no ports never fetches
                // it and returns an empty array.
                DMSFSAvailableLUNLocalHome lunLocalHome = (DMSFSAvailableLUNLocalHome) getHome("DMSFSAvailableLUN");
                
                //  find the AvailableLUN instance which is visible to given port 
                Collection possibleSFSs = lunLocalHome.findByPortWWN(nextPort.getPermanentAddress());
                for(Iterator lunEsses = possibleSFSs.iterator(); lunEsses.hasNext();){
                    DMSFSAvailableLUNLocal each = (DMSFSAvailableLUNLocal) lunEsses.next();
                    // verify whether managed disk is valid 
                    if (each.getState() == 1) {
                        // The array always holds exactly one key, so the inner loop runs once; a
                        // null from getDmsfs throws NullPointerException, caught as HWN021503E.
                        // For example, ports P1 and P2 seeing state-1 LUNs owned by A, A and C
                        // give the result [A, C].
                        String[] sfsPKs = new String[] {each.getDmsfs().getDmPrimaryKey()};
                        for(int j=0; j<sfsPKs.length; j++){
	                        if (!sfsPKForAllports.contains(sfsPKs[j])){
	                             // add it to previous value
	                             sfsPKForAllports.add(sfsPKs[j]);
	                        }
                        }
                    }
                }
	            
            }
	            
		    // The distinct keys are copied into a String array of the same size, preserving
		    // first-seen order.
		    String strRet[] = new String[sfsPKForAllports.size()];
	        for (int i = 0; i < sfsPKForAllports.size(); i++)
	        	 strRet[i] = (String) sfsPKForAllports.get(i);
	        
            arrayResult.setValue(strRet);
            arrayResult.setMsgKey("HWN020001I");
            arrayResult.setInserts(
                            new String[] {"SFSBean.getAllUsingSVC"});
            getLogHelper().logMessage(1L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getAllUsingSVC", "Result: " + arrayResult.getMsgKey()});
			}

            return arrayResult;
        } catch (javax.ejb.FinderException fe) {
            arrayResult.setMsgKey("HWN021504E");
            arrayResult.setInserts(
                            new String[] {pk});
            getLogHelper().logMessage(4L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{fe});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getAllUsingSVC", "Result: " + arrayResult.getMsgKey()});
			}

            return arrayResult;
        } catch (Exception e) {
            // Casting failures, null links and other runtime errors all end here with key
            // HWN021503E and one empty-string insert.
            arrayResult.setMsgKey("HWN021503E");
            arrayResult.setInserts(
                            new String[] {""});
            getLogHelper().logMessage(4L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getAllUsingSVC", "Result: " + arrayResult.getMsgKey()});
			}

            return arrayResult;
        }
    }

	/**
	 * Does the same port walk as getAllUsingSVC, but starts from the SSI record with key pk
	 * through the DMSSI home, returning distinct SFS keys for state-1 LUNs seen on any of its
	 * ports.
	 */
	public  StringArrayResult getAllUsingSSI(
	            String pk)
	    {
		
		RASTraceLogger tc = getLogMachine().getDMTraceLogger();
		if (tc.isLoggable(4L)) {
			getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getAllUsingSSI" , "EJBPK: " + pk});
		}
	        StringArrayResult arrayResult = new StringArrayResult();
	        arrayResult.setMsgKey("HWN020000I");
	        arrayResult.setInserts(
	                        new String[] { "UnknownIP", "SFSBean.getAllUsingSSI", pk});
	        arrayResult.setValue(new String[] {null});
	        getLogHelper().logMessage(1L,
	                    5,
	                    arrayResult.getMsgKey(),
	                    arrayResult.getInserts());
	        try {
	            DMSSILocalHome handler = (DMSSILocalHome) getHome("DMSSI");
	            // An unknown SSI key raises FinderException, which the handler below reports as
	            // HWN021504E with pk.
	            DMSSILocal target = handler.findByPrimaryKey(pk);
	                        
	            Collection allPorts = target.getDmFCPorts();
	            Vector sfsPKForAllports = new Vector();
	            
	            DMFCPortLocal nextPort;
	            // Each port's permanent address is matched against LUN records; the LUN home is
	            // fetched once per port inside the loop.
	            for (Iterator i = allPorts.iterator(); i.hasNext();){
	                nextPort = (DMFCPortLocal) i.next();
	                DMSFSAvailableLUNLocalHome lunLocalHome = (DMSFSAvailableLUNLocalHome) getHome("DMSFSAvailableLUN");
	                
	                //  find the AvailableLUN instance which is visible to given port 
	                Collection possibleSFSs = lunLocalHome.findByPortWWN(nextPort.getPermanentAddress());
	                for(Iterator lunEsses = possibleSFSs.iterator(); lunEsses.hasNext();){
	                    DMSFSAvailableLUNLocal each = (DMSFSAvailableLUNLocal) lunEsses.next();
	                    // verify whether managed disk is valid 
	                    if (each.getState() == 1) {
	                        String[] sfsPKs = new String[] {each.getDmsfs().getDmPrimaryKey()};
	                        for(int j=0; j<sfsPKs.length; j++){
		                        if (!sfsPKForAllports.contains(sfsPKs[j])){
		                             // add it to previous value
		                             sfsPKForAllports.add(sfsPKs[j]);
		                        }
	                        }
	                    }
	                }
		            
	            }
		     
	            // The success key is set before the array copy; a failure during the copy is
	            // overwritten by the Exception handler's key.
	            arrayResult.setMsgKey("HWN020001I");
	            arrayResult.setInserts(
	                            new String[] {"SFSBean.getAllUsingSSI"});
	            
	            String strRet[] = new String[sfsPKForAllports.size()];
	            for (int i = 0; i < sfsPKForAllports.size(); i++)
	                strRet[i] = (String) sfsPKForAllports.get(i);
	            arrayResult.setValue(strRet);
	           
	            getLogHelper().logMessage(1L,
	                    5,
	                    arrayResult.getMsgKey(),
	                    arrayResult.getInserts());
	            tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(4L)) {
					getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getAllUsingSSI", "Result: " + arrayResult.getMsgKey()});
				}
	            return arrayResult;
	        } catch (javax.ejb.FinderException fe) {
	            arrayResult.setMsgKey("HWN021504E");
	            arrayResult.setInserts(
	                            new String[] {pk});
	            getLogHelper().logMessage(4L,
	                    5,
	                    arrayResult.getMsgKey(),
	                    arrayResult.getInserts());
	            tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(8L)) {
					getLogHelper().logTrace(8L, 3, new Object[]{fe});
				}
				tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(4L)) {
					getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getAllUsingSSI", "Result: " + arrayResult.getMsgKey()});
				}

	            return arrayResult;
	        } catch (Exception e) {
	            arrayResult.setMsgKey("HWN021503E");
	            arrayResult.setInserts(
	                            new String[] {""});
	            getLogHelper().logMessage(4L,
	                    5,
	                    arrayResult.getMsgKey(),
	                    arrayResult.getInserts());
	            tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(8L)) {
					getLogHelper().logTrace(8L, 3, new Object[]{e});
				}
				tc = getLogMachine().getDMTraceLogger();
				if (tc.isLoggable(4L)) {
					getLogHelper().logTrace(4L, 2,
							new Object[] { this, "getAllUsingSSI", "Result: " + arrayResult.getMsgKey()});
				}

	            return arrayResult;
	        }
	    }

	/**
	 * Finds the SFS systems visible to the ESS with key pk using the single WWN stored on the ESS
	 * record, rather than walking a set of ports.
	 */
	public  StringArrayResult getAllUsingESS(
            String pk)
    {
	
	RASTraceLogger tc = getLogMachine().getDMTraceLogger();
	if (tc.isLoggable(4L)) {
		getLogHelper().logTrace(4L, 1,
				new Object[] { this, "getAllUsingESS" , "EJBPK: " + pk});
	}
        StringArrayResult arrayResult = new StringArrayResult();
        arrayResult.setMsgKey("HWN020000I");
        arrayResult.setInserts(
                        new String[] { "UnknownIP", "SFSBean.getAllUsingESS", pk});
        arrayResult.setValue(new String[] {null});
        getLogHelper().logMessage(1L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
        try {
            DMESSLocalHome handler = (DMESSLocalHome) getHome("DMESS");
            DMESSLocal target = handler.findByPrimaryKey(pk);
                        
            // The ESS WWN is the only address queried, so the result covers just LUN records
            // registered under that one WWN.
            String wwn = target.getWwn();
            Vector sfsPKForAllports = new Vector();
            
            // The LUN home is fetched once here, since there is no per-port loop in this method.
            DMSFSAvailableLUNLocalHome lunLocalHome = (DMSFSAvailableLUNLocalHome) getHome("DMSFSAvailableLUN");
            
            //  find the AvailableLUN instances which are visible to the given WWN 
            Collection possibleSFSs = lunLocalHome.findByPortWWN(wwn);
            for(Iterator lunEsses = possibleSFSs.iterator(); lunEsses.hasNext();){
                DMSFSAvailableLUNLocal each = (DMSFSAvailableLUNLocal) lunEsses.next();
                // verify whether managed disk is valid 
                if (each.getState() == 1) {
                    String[] sfsPKs = new String[] {each.getDmsfs().getDmPrimaryKey()};
                    for(int j=0; j<sfsPKs.length; j++){
                        if (!sfsPKForAllports.contains(sfsPKs[j])){
                             // add it to previous value
                             sfsPKForAllports.add(sfsPKs[j]);
                        }
                    }
                }
            }
          
            arrayResult.setMsgKey("HWN020001I");
            arrayResult.setInserts(
                            new String[] {"SFSBean.getAllUsingESS"});
            
            // Copies the distinct keys into a String array; no matching LUNs yields an empty array
            // with the success key.
            String strRet[] = new String[sfsPKForAllports.size()];
            for (int i = 0; i < sfsPKForAllports.size(); i++)
                strRet[i] = (String) sfsPKForAllports.get(i);
            arrayResult.setValue(strRet);
           
            getLogHelper().logMessage(1L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getAllUsingESS", "Result: " + arrayResult.getMsgKey()});
			}
            return arrayResult;
        } catch (javax.ejb.FinderException fe) {
            arrayResult.setMsgKey("HWN021504E");
            arrayResult.setInserts(
                            new String[] {pk});
            getLogHelper().logMessage(4L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{fe});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getAllUsingESS", "Result: " + arrayResult.getMsgKey()});
			}

            return arrayResult;
        } catch (Exception e) {
            arrayResult.setMsgKey("HWN021503E");
            arrayResult.setInserts(
                            new String[] {""});
            getLogHelper().logMessage(4L,
                    5,
                    arrayResult.getMsgKey(),
                    arrayResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getAllUsingESS", "Result: " + arrayResult.getMsgKey()});
			}

            return arrayResult;
        }
    }

	/**     public StringResult getIP(String pk)
     * 
     * Summary: This method returns the IP Address associated with the 
     * 		   supplied Primary Key of the SFS  
     *  
     * @param  pk - String - PK for the SFS
     *            
     * @return StringResult Object
     *         
     */
    public  StringResult getIP(String pk)
    {
	    // Traces entry with the key before the result is built, as in the other lookups.
	    RASTraceLogger tc = getLogMachine().getDMTraceLogger();
		if (tc.isLoggable(4L)) {
			getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getIP" , "EJBPK: " + pk});
		}

        StringResult sResult = new StringResult();
        sResult.setMsgKey("HWN020000I");
        sResult.setInserts(
                        new String[] { "UnknownIP", "SFSBean.getIP", pk});
        // The value starts as null, so any failure returns a null address alongside an error key.
        sResult.setValue(null);
        getLogHelper().logMessage(1L,
                    5,
                    sResult.getMsgKey(),
                    sResult.getInserts());
        try {
            DMSFSLocalHome hHome;

            hHome = (DMSFSLocalHome) getHome("DMSFS");
            // An unknown SFS key throws FinderException here, before the success key is set,
            // leaving the value null.
            DMSFSLocal vSelf = hHome.findByPrimaryKey(pk);
            sResult.setMsgKey("HWN020001I");
            sResult.setInserts(
                            new String[] {"getIP"});
            // The address is read from the entity as stored; whatever getIpAddress returns,
            // including null, is passed through with the success key.
            sResult.setValue(vSelf.getIpAddress());
            getLogHelper().logMessage(1L,
                    5,
                    sResult.getMsgKey(),
                    sResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getIP", "Result: " + sResult.getMsgKey() });
			}
            return sResult;
        } catch (javax.ejb.FinderException fe) {
            sResult.setMsgKey("HWN021504E");
            sResult.setInserts(
                            new String[] {pk});
            getLogHelper().logMessage(4L,
                    5,
                    sResult.getMsgKey(),
                    sResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{fe});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getIP", "Result: " + sResult.getMsgKey() });
			}
            return sResult;
        } catch (Exception e) {
            sResult.setMsgKey("HWN021503E");
            sResult.setInserts(        new String[] {""});
            getLogHelper().logMessage(4L,
                    5,
                    sResult.getMsgKey(),
                    sResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getIP", "Result: " + sResult.getMsgKey() });
			}
            return sResult;
        }

    }

    /**   public HashtableResult getMOAttributes(String pk)
     * Summary: This will return a table containing the MO attributes of 
     *          the SFS instance supplied.
     * 
     * @param pk - String - the primarykey for the SFS instance.
     * 
     * @return - HashtableResult Object
     */

    public HashtableResult getMOAttributes(String pk){

        // Traces entry with the SFS key so that a failed attribute read can be tied back to it.
        RASTraceLogger tc = getLogMachine().getDMTraceLogger();
        if (tc.isLoggable(4L)) {
            getLogHelper().logTrace(4L, 1,
                    new Object[] { this, "getMOAttributes", "EJBPK: " + pk});
        }

        HashtableResult hsResult = new HashtableResult();
        hsResult.setMsgKey("HWN020000I");
        hsResult.setInserts(new String[] { "UnknownIP", "SFSBean.getMOAttributes", pk});
        // An empty Hashtable is preset as the value, so any failure path returns an empty table
        // instead of null.
        hsResult.setValue(new Hashtable());
        getLogHelper().logMessage(1L, 5,hsResult.getMsgKey(),hsResult.getInserts());
        try {
            DMSFSLocalHome hHome = (DMSFSLocalHome) getHome("DMSFS");
            DMSFSLocal vSelf = hHome.findByPrimaryKey(pk);
            // The entity is asked for its attributes with the same key used to find it; a null
            // reply is treated as a failure below.
            Hashtable retHash = vSelf.getMOAttributes(pk);
            // A non-null table becomes the value with key HWN020001I; an empty but non-null table
            // still counts as success.
            if(retHash!=null){
                hsResult.setMsgKey("HWN020001I");
                hsResult.setInserts(new String[] {"SFSBean.getMOAttributes"});
                hsResult.setValue(retHash);
                getLogHelper().logMessage(1L, 5,hsResult.getMsgKey(),hsResult.getInserts());
                tc = getLogMachine().getDMTraceLogger();
    			if (tc.isLoggable(4L)) {
    				getLogHelper().logTrace(4L, 2,
    						new Object[] { this, "getMOAttributes", "Result: " + hsResult.getMsgKey() });
    			}
                return hsResult;
            }else{
                // A null table is traced at level 16 and then raised as a plain Exception, so it
                // is reported through the generic handler below as HWN021503E.
                tc = getLogMachine().getDMTraceLogger();
                if (tc.isLoggable(16L)) {
                    getLogHelper().logTrace(16L, 8,
                            new Object[]{this, "getMOAttributes", "MOAttributes: could not be retrieved from DMServer for EJBPK: " + pk});
                }
                // The thrown message carries the key, and the Exception handler copies that
                // message into the inserts of the result.
                throw new Exception("SFSBean.getMOAttributes: could not be retrieved from DMServer for EJBPK: " + pk);
            }
        } catch (javax.ejb.FinderException fe) {
            // FinderException is caught before the thrown Exception above can reach it, so only a
            // missing SFS record takes this path.
            hsResult.setMsgKey("HWN021504E");
            hsResult.setInserts(new String[] {pk});
            getLogHelper().logMessage(4L, 5, hsResult.getMsgKey(), hsResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{fe});
			}
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,new Object[] { this, "getMOAttributes", "Result: " + hsResult.getMsgKey() });
			}
            return hsResult;
        } catch (Exception e) {
            hsResult.setMsgKey("HWN021503E");
            // Unlike the other methods, the insert here is the exception's own message, which can
            // be null for exceptions created without one.
            hsResult.setInserts(new String[] {e.getMessage()});
            getLogHelper().logMessage(4L, 5, hsResult.getMsgKey(), hsResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,new Object[] { this, "getMOAttributes", "Result: " + hsResult.getMsgKey() });
			}
            return hsResult;
        }        
    }

    /**
     * Reports the completion flag stored on the DMReference record with key pk, returning false
     * with an error key whenever the lookup or read fails.
     */
    public BooleanResult getCollectionComplete(String pk)
    {
        RASTraceLogger tc = getLogMachine().getDMTraceLogger();
		if (tc.isLoggable(4L)) {
			getLogHelper().logTrace(4L, 1,
					new Object[] { this, "getCollectionComplete", "EJBPK: " + pk});
				}

        BooleanResult sResult = new BooleanResult();
        sResult.setMsgKey("HWN020000I");
        sResult.setInserts(
                        new String[] { "UnknownIP", "SFSBean.getCollectionComplete", pk});
        // false is the preset value, so the caller cannot tell failure from a real false by the
        // value alone and must check the message key.
        sResult.setValue(false);
        getLogHelper().logMessage(1L,
                    5,
                    sResult.getMsgKey(),
                    sResult.getInserts());
        try {
            // This method reads from the DMReference home rather than the SFS home, so pk must be
            // a reference key.
            DMReferenceLocalHome refHome = (DMReferenceLocalHome) getHome("DMReference");
            DMReferenceLocal ref = refHome.findByPrimaryKey(pk);
            // A null entity is turned into a FinderException so that it takes the same HWN021504E
            // path as a key that is not found.
            if (ref == null)
                throw new javax.ejb.FinderException();
            
            // The value is the completion flag read from the reference.
            // Any failure leaves the initial false in place.
            boolean complete = ref.getCollectionComplete();
            // The flag is read before the success key is set, so if the read throws, the key stays
            // at its preset until the handler replaces it.
            sResult.setMsgKey("HWN020001I");
            sResult.setInserts(
                            new String[] {"SFSBean.getCollectionComplete"});
            sResult.setValue(complete);
            getLogHelper().logMessage(1L,
                    5,
                    sResult.getMsgKey(),
                    sResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getCollectionComplete", "Result: " + sResult.getMsgKey()});
			}

            return sResult;
        } catch (javax.ejb.FinderException fe) {
            // A missing reference record reports HWN021504E with pk as the insert, and the value
            // stays false.
            sResult.setMsgKey("HWN021504E");
            sResult.setInserts(
                            new String[] {pk});
            getLogHelper().logMessage(4L,
                    5,
                    sResult.getMsgKey(),
                    sResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{fe});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getCollectionComplete", "Result: " + sResult.getMsgKey()});
			}

            return sResult;
        } catch (Exception e) {
            // Other failures set HWN021503E with null inserts, the same form getAll uses, and
            // leave the value false.
            sResult.setMsgKey("HWN021503E");
            sResult.setInserts(
                            null);
            getLogHelper().logMessage(4L,
                    5,
                    sResult.getMsgKey(),
                    sResult.getInserts());
            tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(8L)) {
				getLogHelper().logTrace(8L, 3, new Object[]{e});
			}
			tc = getLogMachine().getDMTraceLogger();
			if (tc.isLoggable(4L)) {
				getLogHelper().logTrace(4L, 2,
						new Object[] { this, "getCollectionComplete", "Result: " + sResult.getMsgKey()});
			}

            return sResult;
        }

    }
   
}
