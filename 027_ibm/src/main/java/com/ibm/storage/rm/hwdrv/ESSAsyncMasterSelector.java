/*
 * Chooses which box of an asynchronous mirror session acts as master and assembles the control
 * paths from that master to the other boxes in essBoxes. Path queries and path commands go through
 * ESSHardwareProxy, and LSS and SSID lookups go through the element provider proxy. selectMaster
 * queries each box and takes the first one that has an available fibre path to every other box;
 * failing that, it tries the candidates in order of fewest missing targets and calls
 * establishControlPaths to create the missing paths, calling deleteControlPaths to undo them when
 * a candidate fails. checkMasterConnection queries the chosen master again and adds or creates
 * paths for new subordinates. The object carries state between these calls: the master name, LSS
 * and SSID, the controlPaths collection, the paths created here that may need removal, and the
 * outcome of the last connectivity check.
 */
package com.ibm.storage.rm.hwdrv;

import com.ibm.rmutil.common.RMProxyHelper;
import com.ibm.storage.hw.common.PathBuildException;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPPRCCandidatePath;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.management.ec.results.ElementCatalogResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejbras.Trace;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.soap.SOAPException;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;

/**
 * <p>
 * Selects the master ESS of an asynchronous PPRC session and establishes the
 * control paths from the master to its subordinates for ESSAsyncDriver.
 *
 */
public class ESSAsyncMasterSelector implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Name of the master box. selectMaster clears it at the start and sets it only when a
	 * candidate qualifies, so null after selectMaster means no box could be made master.
	 * checkMasterConnection and establishControlPath read it as the source box.
	 */
	public String masterESS = null;
    /**
     * Control paths collected for the master. selectMaster replaces it with a fresh, empty object
     * each time a box's path query succeeds, so the object in use after that loop is the one made
     * for the last box queried. checkMasterConnection and establishControlPaths add to whichever
     * object is current.
     */
    public AsyncPPRCControlPaths controlPaths;
	/**
	 * LSS and SSID used as the master's end by establishControlPath. selectMaster fills both when
	 * it finds the master in its first pass, from the first key the master's LSS-to-SSID table
	 * yields; for example an entry "16" -> "4660" gives masterLSS 16 and masterSSID 4660, both
	 * parsed as decimal.
	 */
	public int masterLSS = 0;
	public int masterSSID = 0;
	/**
	 * Paths created on the hardware by establishControlPaths, kept so that deleteControlPaths can
	 * remove them when the candidate they were made for cannot become master. deleteControlPaths
	 * drains the entries it processes; entries made for a candidate that succeeds stay in this
	 * list.
	 */
	public ArrayList pathsToBeDeleted = new ArrayList();
	/**
	 * Maps a rejected candidate's name to the list of target boxes it has no available fibre path
	 * to. selectMaster reads these lists back to keep the candidates ordered and to tell
	 * establishControlPaths which targets to build.
	 */
	Hashtable missingPaths = new Hashtable();
	/**
	 * Outcome of the last checkMasterConnection: false when the query failed or a subordinate
	 * could not be reached, true when every subordinate has a path. It starts true, so it reads
	 * true before any check has run.
	 */
	public boolean checkMasterWorked = true;

	/**
	 * Query all available paths, choose a master and its subordinate(s), and establish the
	 * control paths needed for the mirror configuration.
	 *
	 * @param proxy1      ESSHardwareProxy created by driver class.
	 * @param essBoxes    Hashtable keyed on the ESS name.  Entries in the Hashtable contain a second Hashtable,
	 * 					  which maps each LSS of that box to its SSID.
	 * 					  Will be used to check for source LSS, SSID mapping.
	 *
	 * @param driver	  DriverLocal reference of AsyncDriver.
	 *
	 * @param masterAlreadyArray Array of ESS box names that are already masters.
	 *
	 *@return CmdResult[] - the messages generated while establishing the master and its control paths
	 *				(for example warnings when only a single control path could be set), the error
	 *				message if the path query failed, or null.
	 *
	 */
	public CmdResult[] selectMaster(ESSHardwareProxy proxy1, Hashtable essBoxes, DriverLocal driver, Object[] masterAlreadyArray) {
		Trace.getTraceLog().entry(2048L, this, "selectMaster ", new StringBuffer()
						.append(" ESSs ")
						.append(essBoxes).toString());
		// Maps a box name to its per-LSS table of queryPathsData, built from each successful path
		// query. establishControlPaths reads it to pick source LSSs that are not yet heavily used
		// and updates it when it adds paths; deleteControlPaths reverses those updates.
		Hashtable queryPathSourceESSTable = new Hashtable();
		ESSPathIdentification path = null;
		Hashtable LSSObjectTable = null;
		queryPathsData qpData = null;
		ArrayList groupResults = new ArrayList();

		//hashtable of paths, organized by ESS targets,
		//we can combine these paths to create a set of control paths from the master
		Hashtable preallocatedPathsForESS = new Hashtable();

		//the master has been found
		boolean foundMaster = false;

		ESSPathStateResult qResult = null;
		int numPathsToThisTarget = 0;
		// The same key set is iterated by the outer loop, the inner target loop and the later
		// passes; the Hashtable's iteration order, not the box name, decides which qualifying box
		// is found first.
		Collection ESSs = essBoxes.keySet();
		Iterator essBoxList = ESSs.iterator();
		String ESSName;
		ArrayList pathArrayList = new ArrayList();
		ArrayList missingTargetPath = new ArrayList();
		//candidate masters that miss paths to other boxes, fewest missing paths first
		ArrayList sortedMissingPathESSs = new ArrayList();
		// Clearing the master first lets the check after the loop tell a box chosen in this call
		// from one left over from an earlier call.
		setMaster(null);
		// loop through boxes
		COMPAREBOXES: while (essBoxList.hasNext() && !foundMaster) {
		   ESSName = (String) essBoxList.next();
		   qResult = null;

		   //check to see if master is already established...if so do nothing
		   boolean masterAlready = false;
		   // Case-insensitive match against the boxes that are already masters; such a box is
		   // neither queried nor placed on the candidate list.
		   for(int i = 0; i < masterAlreadyArray.length; i++){
			   if(ESSName.equalsIgnoreCase((String)masterAlreadyArray[i])){
			      Trace.getTraceLog().trace(4096L, this, "selectMaster", new StringBuffer()
							.append(" box ")
							.append(ESSName)
							.append(" is already indicated as a master.  It is skipped.")
							.toString());
			      masterAlready = true;
			      break;
			   }
		   }

		   if(masterAlready == false){
		   // Both lists are made new for each candidate because missingTargetPath is stored in
		   // missingPaths under this box's name further down; reusing one list would let later
		   // candidates change earlier entries.
		   missingTargetPath = new ArrayList();
		   pathArrayList = new ArrayList();
		   try {
		         Trace.getTraceLog().trace(4096L, this, "selectMaster", new StringBuffer()
							.append("queryAllPaths before for ESSName =")
							.append(ESSName)
							.toString());
			 // A transport exception ends the whole selection with null and no message. A query
			 // that returns a non-zero result type is handled further down with the IWNR2706E
			 // error.
			 qResult = proxy1.queryAllPaths(ESSName);
			 Trace.getTraceLog().trace(4096L, this, "selectMaster", "queryAllPaths after");
		   } catch (SOAPException soape) {
			  Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", soape);
			  return null;
		   } catch (MalformedURLException urle) {
			  Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", urle);
			  return null;
		   }

		   // check result
		   if (qResult.getResultType() == 0) {

		      ESSPathIdentification[] paths = null;
		      paths = qResult.getThePaths();
		      Trace.getTraceLog().trace(2048L, this, "selectMaster", new StringBuffer().append("ESSname ")
								.append(ESSName)
								.append(" path length ")
								.append(paths.length).toString());
		      LSSObjectTable = new Hashtable();

			  //LSSObject table is structured so that each LSS on each box
			  //has a hashtable entry for that LSS that points to LSS object
			  //LSS object number of paths and array of paths for that LSS
			  //this will be used later to pick paths from various LSSs
		      for (int i = 0; i < paths.length ; i++) {
		    	 Trace.getTraceLog().trace(2048L, this, "selectMaster", new StringBuffer().append("paths ")
								.append(paths[i].getPathString()).toString());
		    	 // The key is the decimal string of the source LSS, the same form
		    	 // establishControlPaths later builds with Integer.toString. For example, two
		    	 // entries from LSS 16 carrying 2 and 1 paths leave totalNumPaths 3 and two
		    	 // pathObjects under key "16".
		    	 String LSS = Integer.toString(paths[i].getSourceLSS());
		    	 if(!LSSObjectTable.containsKey(LSS)){
		    	    qpData = new queryPathsData();
		    	 }else{
		    	    qpData = (queryPathsData) LSSObjectTable.get(LSS);
		    	 }
                 qpData.totalNumPaths = qpData.totalNumPaths + paths[i].getNumberOfPaths();
                 qpData.pathObjects.add(paths[i]);
		    	 LSSObjectTable.put(LSS, qpData);
		    	 queryPathSourceESSTable.put(ESSName, LSSObjectTable);
		   		}
		   		// foundMaster starts true for this candidate and is cleared by any target that
		   		// lacks a usable path, so it stays true only when every other box is reachable.
		   		int numPaths = paths.length;
		   		foundMaster = true;
		   		controlPaths = new AsyncPPRCControlPaths();
		   		// Every other box is checked even after one is found missing, so the missing list
		   		// is complete and all usable paths are stored in preallocatedPathsForESS, where
		   		// the fallback pass can still use them.
		   		essBoxListInnerLoop:
		   			for (Iterator essBoxListInnerLoop = ESSs.iterator(); essBoxListInnerLoop.hasNext();) {
				     boolean found = false;
				     numPathsToThisTarget = 0;
				     String ESSCandidateSlave = (String) essBoxListInnerLoop.next();

					 //the candidate master itself needs no path
					 if (ESSName.equalsIgnoreCase(ESSCandidateSlave)) continue essBoxListInnerLoop;
				     // The whole path list is scanned for each target box, so a path is filed only
				     // while its own target is being checked.
				     for (int i = 0; i < numPaths; i++) {
				        Trace.getTraceLog().trace(2048L, this, "selectMaster", new StringBuffer().append("paths ")
								.append(paths[i]).toString());
				        if (paths[i].getPathType() == 1) {
						Trace.getTraceLog().trace(4096L, this, "selectMaster", new StringBuffer().append("checking fibre path ")
								.append(paths[i]).toString());
						}
						else {
				           Trace.getTraceLog().trace(4096L, this, "selectMaster", new StringBuffer().append("checking non-fibre path ")
								.append(paths[i]).toString());
						}
				        //only available fibre paths (pathstate 1 -- available)
		                 //that also match the target are reasonable paths
		                 if (paths[i].getPathType() == 1) {
					        if (paths[i].getState() == 1) {
			    		       // A path counts only when it is fibre (type 1), available (state 1)
			    		       // and its target name matches the candidate subordinate, ignoring
			    		       // case. It is filed under the target name the path reports.
			    		       if (ESSCandidateSlave.equalsIgnoreCase(paths[i].getTargetBoxName())) {
		    		              found = true;
		            			  Trace.getTraceLog().trace(4096L, this, "selectMaster", new StringBuffer().append(" candMaster ")
										.append(ESSName).append(" found true for ")
		                          				.append(ESSCandidateSlave).toString());
		    		            	    // This map is keyed by candidate box name, then by target box
		    		            	    // name, so each candidate keeps only its own fibre paths.
		    		            	    Hashtable targetPathTable = (Hashtable) preallocatedPathsForESS.get(ESSName);
		    		            	    if (targetPathTable == null) {
		    		            	       targetPathTable = new Hashtable();
		    		            	       preallocatedPathsForESS.put(ESSName, targetPathTable);
		    		            	    }
		    		            	    pathArrayList = (ArrayList) targetPathTable.get(paths[i].getTargetBoxName());
                          				if (pathArrayList == null) {
                          				   pathArrayList = new ArrayList();
                          				}
					                    pathArrayList.add(paths[i]);
					                    targetPathTable.put(paths[i].getTargetBoxName(), pathArrayList);
			  		                   } //if target ess matched
			  		                } //if path avail.
		  		              } // if fibre
				     } //loop through paths
				     // No qualifying path to this box: the candidate cannot be master in the first
				     // pass, and the box is recorded as a target that establishControlPaths would
				     // have to create.
				     if (!found) {

				        foundMaster = false;
				        Trace.getTraceLog().trace(2048L, this, "selectMaster", "insufficient control paths. No Paths on target box ",
		              						ESSCandidateSlave);
		  		        missingTargetPath.add(ESSCandidateSlave);
				     }
				} //target box loop
				if (foundMaster) {
				   setMaster(ESSName);
		           // The master's first LSS key in essBoxes supplies masterLSS and masterSSID.
		           // Keys and values are decimal strings, and the master's table must hold at
		           // least one LSS.
		           Hashtable sourceBoxLssSsidTable = (java.util.Hashtable) essBoxes.get(getMaster());
		           Collection LSSList = sourceBoxLssSsidTable.keySet();
		           Object [] LSSarray = LSSList.toArray();
		           setMasterLSS(Integer.parseInt((String)LSSarray[0]));
		           setMasterSSID(Integer.parseInt((String)(sourceBoxLssSsidTable.get(LSSarray[0]))));
				   Trace.getTraceLog().trace(2048L, this, "selectMaster ", "has set Master = ", getMaster());
		           //loop through everyone again and add a path
		           essBoxList = ESSs.iterator();
	   		       while (essBoxList.hasNext()) {
		              ESSName = (String) essBoxList.next();
 				       Trace.getTraceLog().trace(2048L, this, "selectMaster ",
              							new StringBuffer()
									   .append("looping through boxes check path amounts, ESSNAME ")
									   .append(ESSName).toString());
		                 if (ESSName.equalsIgnoreCase(getMaster())) continue;
	                     pathArrayList = preallocatedPaths(preallocatedPathsForESS, getMaster(), ESSName);
	                     // A box with no stored list under the master is skipped with only a trace
	                     // entry, so it gets no control path.
	                     if (pathArrayList == null) {
				            Trace.getTraceLog().trace(2048L, this, "selectMaster ", " ERROR, No Paths for ESS =",
              									ESSName);
		    			    continue;
			            }
			            Collections.sort(pathArrayList, new PathIdentificationComparator());
						path = (ESSPathIdentification) pathArrayList.get(0);
				        // An entry carrying more than one physical path is added without a
				        // message. An entry with a single path is still added but also raises the
				        // IWNR2711W warning, naming the session, the master and the path.
				        if (path.getNumberOfPaths() > 1) {
		                   controlPaths.addControlPath(((ESSPathIdentification) pathArrayList.get(0)));
				           Trace.getTraceLog().trace(2048L, this, "selectMaster ",
              						new StringBuffer().append(" had more than 1,  control path added ")
									   .append(pathArrayList.get(0)).toString());
				        }
				        else {
				           //need to throw a warning that only one control path exists.
				           Trace.getTraceLog().trace(2048L, this, "selectMaster ",
		 						new StringBuffer().append(" warning one control path 2711W!!! set for ")
									   .append(((ESSPathIdentification) pathArrayList.get(0)).toString()).toString());
						   groupResults.add(ESSAsyncDriver.messageCreate("IWNR2711W", new String[] { driver.getSessionName(), getMaster(), ((ESSPathIdentification) pathArrayList.get(0)).toString() }));
				           controlPaths.addControlPath(((ESSPathIdentification) pathArrayList.get(0)));
				        }
	    		    } //create pairs loop
			        // Leaving the outer loop at once keeps the first qualifying box as master; the
			        // remaining boxes are neither queried nor added to the candidate list.
			        break COMPAREBOXES;
		     	} // if foundMaster
   		        // Only rejected candidates reach this point, so every name placed in
   		        // sortedMissingPathESSs has a list in missingPaths.
   		        missingPaths.put(ESSName, missingTargetPath);

				//keep the list ordered by the number of missing paths, fewest first,
			    //so that the candidates missing the fewest paths are tried first.
			    if(sortedMissingPathESSs.size() == 0){
				  sortedMissingPathESSs.add(ESSName);
				  Trace.getTraceLog().trace(4096L, this, "selectMaster ",
		 						new StringBuffer().append(" Added ESSName ").append(ESSName)
								.append(" to sortedMissingPath at beginning...first entry, number of missing paths ")
								.append(missingTargetPath.size()).toString());
			    }else{
					boolean added = false;
					for(int i = 0; i < sortedMissingPathESSs.size(); i++){
					   ArrayList obj = (ArrayList) missingPaths.get(sortedMissingPathESSs.get(i));
					   int size = obj.size();
					   // Insertion happens only where the existing entry misses strictly more
					   // paths, so ties keep their arrival order. Example: with [A(1), B(3)], a
					   // box C missing 2 goes in at index 1, giving [A, C, B]; a later D missing 1
					   // passes A and lands before C, giving [A, D, C, B].
					   if(size > missingTargetPath.size()){

						   //did not add this one to the end
					       added = true;

						   //insert this ess before the first one missing more paths.
						   sortedMissingPathESSs.add(i, ESSName);
						   Trace.getTraceLog().trace(4096L, this, "selectMaster ",
		 						new StringBuffer().append(" Added ESSName ").append(ESSName)
								.append(" to sortedMissingPath list in position ").append(i)
								.append(" number of missing paths ").append(missingTargetPath.size())
								.toString());
						   break;
            		   } // if size larger than amount of missing paths for this box
                   } //loop through array of esss with missing paths

				   //no ess in the list misses more paths than this one.  Add it to the end of the list.
				   if(added == false){
					   sortedMissingPathESSs.add(ESSName);
					   Trace.getTraceLog().trace(4096L, this, "selectMaster ",
														new StringBuffer().append(" Added ESSName ").append(ESSName)
														.append(" to sortedMissingPath at end, number of missing paths ")
														.append(missingTargetPath.size()).toString());
				    }
				    // end if added == false
			    } // end if(sortedMissingPathESSs.size > 0

		    }// query path was successful.
	     	else {
			    // A failed path query for any candidate stops the selection and returns only the
			    // IWNR2706E error carrying the query's message key. No fallback is attempted and
			    // the master stays null.
			    Trace.getTraceLog().trace(2048L, this, "selectMaster query failed", " Command result: ",  qResult.getMsgKey());
			    return ESSAsyncDriver.messagesArrayCreate("IWNR2706E", new String[] { qResult.getMsgKey() });
	         } //query Failed
		   }//else for master already.
} // while loop for all esss see if any box has control paths to others

      /**
       * No box has paths to all the other boxes.  Try the candidates in the
       * order of fewest missing paths and establish the missing control paths;
       * the paths added for a candidate that fails are deleted again.
       */
   	  if (getMaster() == null) {
		 // Candidates are tried in order of fewest missing targets, and the loop stops at the
		 // first one for which establishControlPaths creates paths to all of its missing boxes.
		 Iterator candMaster = sortedMissingPathESSs.iterator();
		 String candESS = null;
	 	 Trace.getTraceLog().trace(4096L, this, "selectMaster, no master yet, ",
		 						new StringBuffer().append(" sorted list of ESSs missing paths ")
								.append(sortedMissingPathESSs).toString());
		 while (candMaster.hasNext() && !foundMaster) {

				candESS = (String) candMaster.next();
				missingTargetPath = (ArrayList) missingPaths.get(candESS);
				Trace.getTraceLog().trace(4096L, this, "selectMaster ",
		 					new StringBuffer().append(" candESS ").append(candESS).append(" missing target path ")
							.append(missingTargetPath.toString()).toString());
		     	//trying to establish master

		     	if(establishControlPaths(candESS, missingTargetPath, proxy1, essBoxes, controlPaths, queryPathSourceESSTable, groupResults, driver)){
			 	   setMaster(candESS);
			 	   foundMaster = true;
	 		       //add the preallocated paths to the control paths...
				 	Trace.getTraceLog().trace(4096L, this, "selectMaster ",
		 						new StringBuffer().append(" establish control paths succeeded for ").append(candESS)
								.append(" about to loop through target boxes.").toString());
			       Iterator targetBoxes = ESSs.iterator();
	   		       while (targetBoxes.hasNext()) {
	 		          String targetESSName = (String) targetBoxes.next();
	  				  Trace.getTraceLog().trace(2048L, this, "selectMaster ",
              							new StringBuffer()
									   .append("looping through boxes check path amounts, ESSNAME ")
									   .append(targetESSName).toString());
	 		          if (targetESSName.equalsIgnoreCase(getMaster())) {
					 	 Trace.getTraceLog().trace(4096L, this, "selectMaster ",
		 							new StringBuffer()
									.append(" establish control paths succeeded attempting  to add preallocated paths.  Skipping master ")
									.append(targetESSName).toString());
	 		             continue;
						}
	 	                // For each box the candidate already reached, the first stored path is
	 	                // taken without sorting and without a single-path warning. Boxes whose
	 	                // paths were just created have no stored list under this candidate and are
	 	                // skipped by the null check.
	 	                pathArrayList = preallocatedPaths(preallocatedPathsForESS, getMaster(), targetESSName);
					 	Trace.getTraceLog().trace(4096L, this, "selectMaster ",
		 							new StringBuffer()
									.append(" establish control paths succeeded attempting  to add preallocated paths.  Getting pathArrayList for master ")
									.append(targetESSName).toString());
	 	                if (pathArrayList == null) {
				           Trace.getTraceLog().trace(2048L, this, "selectMaster ", " No Paths for ESS =",
              									targetESSName);
		    			   continue;
			            }
						path = (ESSPathIdentification) pathArrayList.get(0);
						Trace.getTraceLog().trace(4096L, this, "selectMaster ",
														new StringBuffer().append(" preallocated path found for ").append(targetESSName)
														.append(" path ").append(path).toString());

				        //right now allowing only one path from master to subordinate.
				        if (path.getNumberOfPaths() >= 1) {
		                   controlPaths.addControlPath(((ESSPathIdentification) pathArrayList.get(0)));
				           Trace.getTraceLog().trace(2048L, this, "selectMaster ",
              						new StringBuffer().append(" added preallocated control path for ESS =")
									.append(targetESSName).toString());
				        }
	    		    } // masterESS ssidlss path loop.
				}else{
			 	   //we will need to delete the paths we just added
			 	   if(!pathsToBeDeleted.isEmpty()){
				 	  deleteControlPaths(proxy1, queryPathSourceESSTable);
			 	   }
			    }// establish master
	          } //while loop through candmasters.
		   } //no master yet
	    Trace.getTraceLog().exit(2048L, this, "selectMaster Master Name = ",  new StringBuffer().append(getMaster()).append(" controlPaths ").append(controlPaths).toString());
	    // A null return also comes from a call that found no master, so a caller has to check
	    // getMaster() as well as the messages.
	    if(!groupResults.isEmpty()){
		   Trace.getTraceLog().exit(4096L, this, "AC start(*)with groupresults");
		   CmdResult[] returnResults = new CmdResult[groupResults.size()];
		   return ((CmdResult[]) groupResults.toArray(returnResults));
	    }
		return null;
	}

	/*
	 *Check connectivity to existing master...
	 */
	public CmdResult[] checkMasterConnection(ESSHardwareProxy proxy1, Hashtable essBoxes, DriverLocal driver, Object[] newSubordinatesArray){
		Trace.getTraceLog().entry(2048L, this, "checkMasterConnection ", new StringBuffer()
						.append(" ESSs ")
						.append(essBoxes).toString());
		// Maps a target box name straight to the master's available fibre paths to it. The map has
		// one level, unlike the two-level map in selectMaster, because only the current master is
		// queried.
		Hashtable preallocatedPathsForESS = new Hashtable();
		ESSPathStateResult qResult = null;

		ArrayList pathArrayList = new ArrayList();
		ArrayList essNoPathList = new ArrayList();
		boolean masterConnected = false;
		Collection ESSs = essBoxes.keySet();
		Iterator essBoxList = null;
	    Hashtable queryPathSourceESSTable = new Hashtable();
		ESSPathIdentification path = null;
		Hashtable LSSObjectTable = null;
		queryPathsData qpData = null;
		ArrayList groupResults = new ArrayList();

		try {
		   // A master must already be set. A transport exception marks the check as failed and
		   // returns null with no messages.
		   qResult = proxy1.queryAllPaths(getMaster());
		} catch (SOAPException soape) {
		   Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", soape);
		   setcheckMasterWorked(false);
		   return null;
	    } catch (MalformedURLException urle) {
		   Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", urle);
		   setcheckMasterWorked(false);
		   return null;
	    }
		   // check result
		if (qResult.getResultType() == 0) {

		      ESSPathIdentification[] paths = null;
		      paths = qResult.getThePaths();
		      Trace.getTraceLog().trace(2048L, this, "checkMasterConnection", new StringBuffer().append("ESSname ")
								.append(getMaster())
								.append(" path length ")
								.append(paths.length).toString());
		      LSSObjectTable = new Hashtable();
		      for (int i = 0; i < paths.length ; i++) {
		    	 Trace.getTraceLog().trace(2048L, this, "checkMasterConnection", new StringBuffer().append("paths ")
								.append(paths[i].getPathString()).toString());
		    	 String LSS = Integer.toString(paths[i].getSourceLSS());
		    	 if(!LSSObjectTable.containsKey(LSS)){
		    	    qpData = new queryPathsData();
		    	 }else{
		    	    qpData = (queryPathsData) LSSObjectTable.get(LSS);
		    	 }
                 qpData.totalNumPaths = qpData.totalNumPaths + paths[i].getNumberOfPaths();
                 qpData.pathObjects.add(paths[i]);
		    	 LSSObjectTable.put(LSS, qpData);
		    	 queryPathSourceESSTable.put(getMaster(), LSSObjectTable);


		         //collect the available fibre paths from the master, keyed on the target box
		         if(paths[i].getPathType() == 1 && paths[i].getState() == 1){
		            pathArrayList = (ArrayList) preallocatedPathsForESS.get(paths[i].getTargetBoxName());
       				if (pathArrayList == null) {
       					pathArrayList = new ArrayList();
       				}
         			pathArrayList.add(paths[i]);
      			    preallocatedPathsForESS.put(paths[i].getTargetBoxName(), pathArrayList);
		         }
		   	  }

		      //New Subordinates contains all Esss for which paths are needed.
		      for(int x = 0; x < newSubordinatesArray.length; x++){
		            String essName = (String)newSubordinatesArray[x];
         			pathArrayList = (ArrayList) preallocatedPathsForESS.get(essName);

			        if (pathArrayList == null) {
           		       Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", " No Paths for ESS =",
              												essName);
			        }else{
				       Collections.sort(pathArrayList, new PathIdentificationComparator());
				       path = (ESSPathIdentification) pathArrayList.get(0);

				       if (path.getNumberOfPaths() > 1) {
		                  controlPaths.addControlPath(((ESSPathIdentification) pathArrayList.get(0)));
				       Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ",
              						new StringBuffer().append(" preallocated control path added ")
									.append(pathArrayList.get(0)).toString());
						}else{
				        //need to throw a warning that only one control path exists.
				        Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ",
		 						new StringBuffer().append(" warning one preallocated control path 2711W!!! set for ")
								.append(((ESSPathIdentification) pathArrayList.get(0)).toString()).toString());
						groupResults.add(ESSAsyncDriver.messageCreate("IWNR2711W", new String[] { driver.getSessionName(), getMaster(), ((ESSPathIdentification) pathArrayList.get(0)).toString() }));
				        controlPaths.addControlPath(((ESSPathIdentification) pathArrayList.get(0)));
				        }
		            }//path list not null

		      }//loop for all esss in new esss list.
		}

		// Repeating the result-type test means that the failure exit at the end of the method is
		// reached only when the path query itself failed.
		if((qResult.getResultType() == 0)){
				   //check to make sure that each subordinate is connected
				   essBoxList = ESSs.iterator();
				   // Every box other than the master that has no stored path goes on
				   // essNoPathList, whether or not it is a new subordinate.
				   while(essBoxList.hasNext()){
					  String essName = (String)essBoxList.next();
					  if(essName.equalsIgnoreCase(getMaster()))continue;
			          pathArrayList = (ArrayList) preallocatedPathsForESS.get(essName);
			          if (pathArrayList == null) {
				         essNoPathList.add(essName);
				         Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", " No Paths for ESS =", 	getMaster());
			          }
			       }//loop through server names.

			       Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", new StringBuffer()
						.append("Looping through missing paths  number of missing paths ")
						.append(essNoPathList.size()).toString());

			       //if there is nothing in missing path list no reason to really do anything.
			       if(essNoPathList.size() != 0){
			    	  Iterator essNoPathListIter = essNoPathList.iterator();
			    	  while(essNoPathListIter.hasNext()){
			    		  String essName = (String)essNoPathListIter.next();
			              Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", new StringBuffer()
								.append("Looping through missing paths  ess target name on this pass ")
								.append(essName).toString());
			              //a missing path is expected only for a new subordinate
                          boolean missingPathExpected=false;
						  // Only a new subordinate may lack a path; for those,
						  // establishControlPaths is asked to create one from the master. A box
						  // that is not new and has no path from the master is reported as an
						  // error.
						  for(int i=0; i<newSubordinatesArray.length;i++){
						    if(essName.equalsIgnoreCase((String)newSubordinatesArray[i])){
							  missingPathExpected = true;
						    }
                          }
                          ArrayList targetESSList = new ArrayList();
                          targetESSList.add(essName);
			              if(missingPathExpected){
			               Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", new StringBuffer()
								.append("Missing path was expected for ").append(essName)
								.append(" calling establishControlPaths to attempt to get path").toString());
				           if(establishControlPaths(getMaster(), targetESSList, proxy1, essBoxes, controlPaths,
										queryPathSourceESSTable, groupResults, driver)){
					         Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", " Path Added worked for =", getMaster());
					       }else{
					         // The first subordinate that cannot be connected ends the check.
					         // IWNR2712E is appended after any warnings already gathered, the flag
					         // is set false and the messages are returned, so later boxes on the
					         // list are not examined.
					         groupResults.add(ESSAsyncDriver.messageCreate("IWNR2712E", new String[] { driver.getSessionName(), getMaster(), essName }));
					         //only one of these messages is returned per call
					         CmdResult[] returnResults = new CmdResult[groupResults.size()];
							 setcheckMasterWorked(false);
					         return ((CmdResult[]) groupResults.toArray(returnResults));
				          }
			              }else{
			                Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", "Error, missing path for ", essName);
			                //find the control path data for the box that has no path from the master.
			    	        String [] pathArray = controlPaths.getAllControlPaths();
			    	        String pathInformation = " ";
			    	        for(int i = 0; i < pathArray.length; i++){
			    	           try{
			    	             Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", new StringBuffer()
										.append("Looping through control paths  to identify missing path ")
										.append(pathArray[i]).toString());
			    	          	 path = AsyncPPRCControlPaths.buildPathFromControlPathString(pathArray[i]);
							   	 if(essName.equalsIgnoreCase(path.getTargetBoxName())){
							   		pathInformation = path.getPathString();
			                        Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", "control path data ", pathInformation);
			    	        		break;
			    	        	 }
			    	           }
			                   catch(PathBuildException pBE){
			                    Trace.getTraceLog().exception(8L, this, "checkMasterConnection PathBuildException ", pBE);
							    break;
						       }
			    	        }//for

				            groupResults.add(ESSAsyncDriver.messageCreate("IWNR2712E", new String[] { driver.getSessionName(), getMaster(), essName, pathInformation }));
				            //only one of these messages is returned per call
				            CmdResult[] returnResults = new CmdResult[groupResults.size()];
							setcheckMasterWorked(false);
				            return ((CmdResult[]) groupResults.toArray(returnResults));
			              }//else if missingPathsExpected
	    		        }// while loop for esss with no paths
			       }else{
				      setcheckMasterWorked(true);
			       }
	    	       // Reaching this point means every missing path was created or none was missing,
	    	       // so the check counts as passed and only warnings, if any, are returned.
	    	       setcheckMasterWorked(true);
			       if(!groupResults.isEmpty()){
			          CmdResult[] returnResults = new CmdResult[groupResults.size()];
		    	      Trace.getTraceLog().exit(2048L, this, new StringBuffer().append("checkMasterConnection boolean ")
							.append(masterConnected).toString());

		    	      return ((CmdResult[]) groupResults.toArray(returnResults));
	    	      }
		    	  Trace.getTraceLog().exit(2048L, this, new StringBuffer().append("checkMasterConnection boolean ")
						.append(masterConnected).toString());

				  return null;
		}
		// A query with a non-zero result type also marks the check as failed and returns no
		// message; the message key goes only to the trace.
		Trace.getTraceLog().trace(2048L, this, "checkMasterConnection ", "Command result: ", 	qResult.getMsgKey());
		setcheckMasterWorked(false);
		return null;
	}

		/**
		 * Creates one fibre path from the current master, using the stored master LSS and SSID, to
		 * the first LSS of targetESS listed in essBoxes, without choosing ports, and returns
		 * whether the hardware command succeeded. When targetESS has no entry it returns false
		 * without sending any command. The path is not recorded in controlPaths or
		 * pathsToBeDeleted.
		 */
		public boolean establishControlPath(String targetESS, ESSHardwareProxy proxy, Hashtable essBoxes) {
   	       Trace.getTraceLog().entry(2048L, this, "establishControlPath", new StringBuffer()
					.append(" targetESS ")
					.append(targetESS).toString());

	       int targetLSS = 0;
	       int targetSSID = 0;
           boolean pathAdded = false;

           Hashtable sourceBoxLssSsidTable = (java.util.Hashtable) essBoxes.get(targetESS);
           if(sourceBoxLssSsidTable == null){
			   Trace.getTraceLog().trace(2048L, this, "establishControlPath ", new StringBuffer().append("No Hashtable entry for ").append(targetESS).toString());
               return false;
		   }
           Collection LSSList = sourceBoxLssSsidTable.keySet();
           Object [] LSSarray = LSSList.toArray();

           // Keys and values of the LSS table are decimal strings, and the table must hold at
           // least one LSS.
           targetLSS = Integer.parseInt((String)LSSarray[0]);
           targetSSID = Integer.parseInt((String)(sourceBoxLssSsidTable.get(LSSarray[0])));

		   ESSPathIdentification path = new ESSPathIdentification(getMaster(), getMasterSSID(), getMasterLSS(),
																  targetESS, targetSSID, targetLSS);

	       Trace.getTraceLog().trace(2048L, this, "establishControlPath ", new StringBuffer().append(" path object = ").append(path).toString());
           path.setPathType(1);
		   PathFlags flags = new PathFlags(1,
								new int[] { 2, 1 });
		   pathAdded = hwPathCmd(path, proxy, flags);

		   return pathAdded;
        }

        /**
         * For each target box in essList, creates a fibre path from sourceESS. It first chooses a
         * source LSS that is not yet carrying too many paths, then looks up that LSS's SSID in the
         * element catalog, then tries the candidate ports the hardware reports, preferring a
         * two-port path to a one-port path. Each created path is recorded in controlPaths,
         * pathsToBeDeleted and the per-LSS counts in queryPathSourceESSTable. It returns false as
         * soon as any target fails and leaves the paths made for earlier targets for the caller to
         * delete. On success it appends one IWNR2711W warning for each single-port path and
         * returns true.
         */
        public boolean establishControlPaths(String sourceESS, Collection essList, ESSHardwareProxy proxy1,
											 Hashtable essBoxes, AsyncPPRCControlPaths controlPaths, Hashtable queryPathSourceESSTable,
											 ArrayList groupResults, DriverLocal driver) {
   	       Trace.getTraceLog().entry(2048L, this, "establishControlPaths", new StringBuffer()
					.append(" sourceESS =")
					.append(sourceESS)
					.append(" essList =")
					.append(essList).toString());

           Hashtable sourceBoxLssSsidTable = new Hashtable();
           Object [] sourceLSSarray = null;
           Hashtable targetBoxLssSsidTable = new Hashtable();
           Object [] targetLSSarray = null;
           Hashtable sourceLSSObjectTable = new Hashtable();
           queryPathsData qpData = null;
           ArrayList ecLSSArrayList = new ArrayList();
           Object[] pathLSSArray=null;
           ArrayList singlePathConnections = new ArrayList();

	       Object[] ecLSSarray = null;

	       int targetLSS = 0;
	       int targetSSID = 0;
           int sourceLSS = 0;
           int sourceSSID = 0;
           boolean pathAdded = false;

		   ElementProviderProxy ecProxy = null;
			// The source box's LSS keys in essBoxes are the LSSs already used in the session's
			// setup. The scan below prefers other LSSs from the catalog and falls back to these.
			sourceBoxLssSsidTable = (java.util.Hashtable) essBoxes.get(sourceESS);
			if(sourceBoxLssSsidTable != null){
              Collection sourceLSSList = sourceBoxLssSsidTable.keySet();
              sourceLSSarray = sourceLSSList.toArray();
		    }
			// The per-LSS usage table from the last path query of sourceESS. It is null when that
			// box was never queried, and it is created on first use when a path is recorded.
			sourceLSSObjectTable = (java.util.Hashtable) queryPathSourceESSTable.get(sourceESS);
			if(sourceLSSObjectTable != null){
			  Collection pathLSSList = sourceLSSObjectTable.keySet();
			  pathLSSArray = pathLSSList.toArray();
		    }
		    Iterator addPath = essList.iterator();
		    while(addPath.hasNext()){
              String targetESS = (String)addPath.next();
              targetBoxLssSsidTable = (java.util.Hashtable) essBoxes.get(targetESS);
              if(targetBoxLssSsidTable == null){
			    Trace.getTraceLog().trace(2048L, this, "establishControlPaths ", new StringBuffer().append("***No Hashtable entry for ").append(targetESS).toString());
                return false;
			  }
              Collection targetLSSList = targetBoxLssSsidTable.keySet();
              targetLSSarray = targetLSSList.toArray();
              // The target end of every path is the first LSS key of the target's essBoxes entry
              // and its SSID, both parsed as decimal.
              targetLSS = Integer.parseInt((String)targetLSSarray[0]);
              targetSSID = Integer.parseInt((String)(targetBoxLssSsidTable.get(targetLSSarray[0])));
			  Trace.getTraceLog().trace(4096L, this, "establishControlPaths target info",
											new StringBuffer()
											.append(" targetESS=").append(targetESS)
											.append(" targetLSS=").append(targetLSS)
											.append(" targetSSID=").append(targetSSID).toString());


			  //query the candidate paths from the source box to the target box
			  QueryCandidatePathsResult qcPath=null;
			  String targetWWNN = null;
			  try{
			  	ecProxy = (ElementProviderProxy) (Object) RMProxyHelper.getElementProviderProxy();
			  	Hashtable ecTable = new Hashtable();
				// The target's catalog element is looked up by a name pattern under the PARENT
				// parent ID, and the nickname of the last entity returned becomes the target WWNN.
				// A failed lookup leaves targetWWNN null, and the candidate query still runs.
				ecTable.put("elementID", new StringBuffer().append("%").append(targetESS).append("%").toString());
				ecTable.put("parentID","PARENT");
				ElementCatalogResult dbResult = ecProxy.getElement(ecTable);
				Element elm=null;
				if(dbResult.getResultType()==0){
				  for(int i=0; i < dbResult.getEntities().length; i++){
					elm = (Element) (Object) dbResult.getEntities()[i];
				  }
				  targetWWNN = elm.getNickname();
				  Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
											.append(" element catalog call worked for  ")
											 .append(targetESS).toString());
				}else{
				  Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
											.append(" element catalog call failed for  ")
											 .append(targetESS).toString());
				}
              Trace.getTraceLog().trace(2048L, this, "establishControlPaths ", new StringBuffer().append(" queryCandidatePath , pathtype 1, sourceESS ").append(sourceESS).append(", sourceLSS ").append(sourceLSS).append(", sourceSSID ").append(sourceSSID)
								.append(", null for source WWNN ").append( ", targetESS ").append(targetESS)
								.append(", targetLSS ").append(targetLSS).append(", targetSSID ").append(targetSSID)
								.append(", targetWWNN ").append(targetWWNN).toString());
			  // sourceLSS and sourceSSID are passed as they stand: 0 for the first target, and the
			  // values chosen for the previous target after that. The source WWNN is passed as
			  // null.
			  qcPath = proxy1.queryCandidatePaths(1, sourceESS, sourceLSS, sourceSSID, null, targetESS, targetLSS, targetSSID, targetWWNN);
			  }catch(SOAPException soape){
			  	Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", soape);
			    return false;
			  }catch (MalformedURLException urle) {
			  	Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", urle);
			    return false;
			  }catch (Exception e) {
			  	Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", e);
			    return false;
			  }

			  // Any failure of the candidate query ends the whole call, even if earlier targets
			  // already received paths.
			  if(qcPath.getResultType() != 0){
              	Trace.getTraceLog().trace(2048L, this, "establishControlPaths ", new StringBuffer().append(" queryCandidatePath failed with ").append(qcPath.getMsgKey()).toString());
				return false;
			  }

			  ESSPPRCCandidatePath[] candPaths = qcPath.getCandidatePaths();

			  for(int i=0; i < candPaths.length; i++){
			   ESSPPRCCandidatePath z = candPaths[i];
			   Trace.getTraceLog().trace(4096L, this, "establishControlPaths ", new StringBuffer().append(" candidatePaths ").append(z).toString());
			  }
			  // With no candidate ports there is nothing to try, so the source cannot reach this
			  // target and the whole call fails.
			  if(candPaths.length == 0){
				Trace.getTraceLog().trace(4096L, this, "establishControlPaths ", new StringBuffer()
								  .append(" No candidate paths were returned to target ").append(targetESS)
								  .append(".  This box ").append(sourceESS).append(" can not be master.").toString());
				return false;
		      }

			  boolean moreSourceLSSs = true;
			  boolean abDriverHasLSSs = true;
			  boolean builtLSSList = false;
			  boolean gotPaths = false;
			  // ecIndex and abIndex carry the scan positions across passes of the loop below. A
			  // catalog LSS whose port attempts all failed is therefore not picked again, and an
			  // LSS from essBoxes is passed over once its path record has been checked.
			  int abIndex = 0;
			  int ecIndex = 0;

			  // This loop ends when a path is recorded, when no source LSS is left (return false),
			  // or when the SSID lookup fails (return false).
			  while(moreSourceLSSs && !gotPaths){
			    boolean haveLSSPathAssAvail = false;

                //element catalog query for the LSSs and SSIDs of the source box
                Hashtable ecTable = new Hashtable();
		  		ElementCatalogResult dbResult = new ElementCatalogResult();

			    try{
		  		  ecProxy = (ElementProviderProxy) (Object) RMProxyHelper.getElementProviderProxy();
		  		}catch(Exception e){
				  Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", e);
				  return false;
				}

				//the LSS list of the source box is only built on the first time through the while loop.
				if(!builtLSSList){
			      ecTable.put("parentID", new StringBuffer().append("ESS:BOX:").append(sourceESS).toString());

		  		  try{
				    dbResult = ecProxy.getElement(ecTable);
		  		  }catch(Exception e){
				    Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", e);
				    return false;
				  }

		          Element elm = null;
				  if (dbResult.getResultType() == 0){
				    for(int i=0; i < dbResult.getEntities().length; i++) {
				  	elm = (Element) (Object) dbResult.getEntities()[i];
				  	// The LSS number is the text after the last colon of each element key, later
				  	// parsed as decimal; a key ending in ":17" yields LSS 17.
				  	String elementKey = elm.getElementKey();
				  	int lastColon = elementKey.lastIndexOf(":");
				  	String LSSString = elementKey.substring(lastColon+1, elementKey.length());
				  	ecLSSArrayList.add(LSSString);
				    }
				    builtLSSList = true;
				    Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
										      .append(" element catalog call worked pulling LSSs for ")
		 								      .append(sourceESS).toString());
				  }else{
				    Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
										      .append(" element catalog call failed pulling LSSs for  ")
										      .append(sourceESS).toString());
				  }
				}
				// The array is rebuilt from the list on each pass, and the scan resumes at ecIndex
				// so that LSSs examined on earlier passes are not revisited.
				ecLSSarray = ecLSSArrayList.toArray();
				FINDGOODESSLSS:
				  for(int i = ecIndex; i < ecLSSarray.length; i++){
					sourceLSS = Integer.parseInt((String)ecLSSarray[i]);

				    boolean abLSS = false;
					// A catalog LSS that equals any LSS key of the source box in essBoxes is
					// marked and skipped. sourceLSSarray must exist here, so the source box must
					// have an entry in essBoxes.
					for(int x = 0; x < sourceLSSarray.length; x++){

					  int abSourceLSS = Integer.parseInt((String)sourceLSSarray[x]);

					  //this LSS is already used by the AB driver
					  if(sourceLSS == abSourceLSS){
                        abLSS = true;
           				Trace.getTraceLog().trace(4096L, this, "establishControlPaths ",
								new StringBuffer().append(" skipping AB LSS for sourceESS ")
								  .append(sourceESS).append(" LSS #").append(sourceLSS).toString());
					  }
				    }
                    if(abLSS){
                      // A catalog LSS that essBoxes also lists for the source box is skipped, and
                      // the scan goes on with the next catalog LSS.
                      ecIndex++;
                      continue FINDGOODESSLSS;
					}
					ecIndex++;

					//if LSS path object exists, check to see if we're below number of paths allowed
					//from same LSS

					if(sourceLSSObjectTable != null && sourceLSSObjectTable.containsKey(Integer.toString(sourceLSS))){
						qpData = (queryPathsData) sourceLSSObjectTable.get(Integer.toString(sourceLSS));
						if((qpData.pathObjects.size() < 4)&& (qpData.totalNumPaths < 7)){
						  Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",
													new StringBuffer().append(" path object found for  ")
																	  .append(sourceESS).append(" LSS ").append(sourceLSS)
						  											  .append(". LSS pulled from EC, will attempt to use it.").toString());

						  haveLSSPathAssAvail = true;
						  break;
						}
                    }else{
					  Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",
											 	  	new StringBuffer().append(" no path object for  ")
											 				  	    .append(sourceESS).append(" LSS ").append(sourceLSS)
																	.append(". LSS pulled from EC, will attempt to use it.").toString());
                      haveLSSPathAssAvail = true;
					  break;
					}

				  }//for source lsses

				  if(!haveLSSPathAssAvail){
					//EC has no more LSSs, now need to use LSSs from AB driver.
				    ABFINDGOODESSLSS:
				    for(int i1 = abIndex; i1 < sourceLSSarray.length; i1++){
                      sourceLSS = Integer.parseInt((String)sourceLSSarray[i1]);

                      if(sourceLSSObjectTable != null && sourceLSSObjectTable.containsKey(Integer.toString(sourceLSS))){
						qpData = (queryPathsData) sourceLSSObjectTable.get(Integer.toString(sourceLSS));
						abIndex++;

  					    Trace.getTraceLog().trace(4096L, this, "establishControlPaths ",
													new StringBuffer().append("checking AB counts qpData.pathObjects.size()")
																	  .append(qpData.pathObjects.size()).append(" qpData.totalNumPaths ")
						  											  .append(qpData.totalNumPaths).append(" LSS ").append(sourceLSS).toString());
						if((qpData.pathObjects.size() < 2)&& (qpData.totalNumPaths < 5)){
                          if(sourceBoxLssSsidTable != null && sourceBoxLssSsidTable.containsKey(Integer.toString(sourceLSS))){
					        sourceSSID = Integer.parseInt((String)sourceBoxLssSsidTable.get(Integer.toString(sourceLSS)));
							haveLSSPathAssAvail = true;
					        Trace.getTraceLog().trace(4096L, this, "establishControlPaths ",	new StringBuffer()
										.append("have AB lss available ")
		 								.append(sourceESS).append(" LSS ").append(sourceLSS).toString());
					        break ABFINDGOODESSLSS;
						  }else{
					        Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
										.append(" expected LSS not found on AB hash table for ")
		 								.append(sourceESS).append(" LSS ").append(sourceLSS).toString());
                          }//no path here
						}
                      }else{
						Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
										.append(" expected path object not found on LSSObjectTable for ")
		 								.append(sourceESS).append(" LSS ").append(sourceLSS).toString());
		 				if(sourceBoxLssSsidTable != null && sourceBoxLssSsidTable.containsKey(Integer.toString(sourceLSS))){
					        sourceSSID = Integer.parseInt((String)sourceBoxLssSsidTable.get(Integer.toString(sourceLSS)));
					        haveLSSPathAssAvail = true;
					        break ABFINDGOODESSLSS;
					    }
				      } //else no path object
                    }//loop through LSSs to find path object or any LSS
				  }//if have LSS Path Ass Avail

                   // When neither list offers an LSS, this source cannot reach the target and the
                   // call fails.
                   if (!haveLSSPathAssAvail) {
				      Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",
   							new StringBuffer().append(" no more LSSs to try for this source  ")
												  			    .append(sourceESS).toString());
		              return false;
				   }
				   Trace.getTraceLog().trace(4096L, this, "establishControlPaths ",
											new StringBuffer().append("about to query SSID: sourceESS  ")
															  .append(sourceESS).append(" LSS converted to hex ")
															  .append(Integer.toHexString(sourceLSS)).toString());


			       // The catalog is asked for the chosen LSS through an element ID pattern that
			       // writes the LSS in hexadecimal; for example LSS 17 becomes "11". On the first
			       // pass ecTable still holds the parentID entry put there when the LSS list was
			       // built, so the query table then carries both entries.
			       ecTable.put("elementID", new StringBuffer().append("ESS:").append(sourceESS).append(":LSS:%").append(Integer.toHexString(sourceLSS)).toString());
		  		   try{
		  				dbResult = ecProxy.getElement(ecTable);
		  		   }catch(Exception e){
		  				Trace.getTraceLog().exception(8L, this, "saveExceptionResults ", e);
						return false;
				   }

		           Element elm = null;
				   // The SSID is the nickname of the last entity returned, parsed as decimal. If
				   // no entity comes back, the call returns false.
				   if (dbResult.getResultType() == 0){
				      for(int i1=0; i1 < dbResult.getEntities().length; i1++) {
				  	    elm = (Element) (Object) dbResult.getEntities()[i1];
				      }
					  if(elm == null){
						 Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",
						 				  " ERROR*** elm is NULL, for some reason we could not get this SSID from the element catalog");
						 return false;
					  }

					  Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
										.append(" elm.getNickname() ")
										 .append(elm.getNickname()).toString());
				  	  sourceSSID = Integer.parseInt(elm.getNickname());
				      Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
										 .append(" element catalog call worked for   sourceESS ")
		 								 .append(sourceESS).append(" sourceLSS ").append(sourceLSS)
										 .append(" pulled SSID ").append(sourceSSID)
		 								 .append(" targetESS ").append(targetESS).toString());
				   }else{
					  Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
										 .append(" element catalog call failed for   sourceESS ")
		 								 .append(sourceESS).append(" sourceLSS ").append(sourceLSS)
										 .append(" targetESS ").append(targetESS)
										 .append(" SSID attempt.").toString());
					  // This target gets no path, so the whole call fails.
					  return false;
				   }
	                //create the path now that we have SSID, LSS and targetSSID  and targetLSS
		      	    //see if we can add two paths.

                    int [] sourcePort = new int[1];
                    int [] targetPort = new int[1];

                    int [] sourcePorts = new int[2];
                    int [] targetPorts = new int[2];

 				    //reset paths and path objects
				    int workingPath = -1;
					boolean allPortsFailed = false;

				    //find the first candidate port pair that works
				    for(int i1 = 0; i1 < candPaths.length; i1++){
					   sourcePort[0] = candPaths[i1].getSourcePort();
				       targetPort[0] = candPaths[i1].getTargetPort();
		      		   ESSPathIdentification path = new ESSPathIdentification(sourceESS, sourceSSID, sourceLSS,
											   		    targetESS, targetSSID, targetLSS, sourcePort, targetPort);
		      		   path.setPathType(1);
		      		   path.setTargetWWNN(targetWWNN);

				       PathFlags flags = new PathFlags(1,
												new int[] { 2, 1, 4 });
		                pathAdded = hwPathCmd(path, proxy1, flags);
					    if(pathAdded){
						   //we have one...
						   workingPath = i1;
						   Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer().append(" path added call worked for  ").append(path.toString()).toString());
					       //can we do the other?
						   if(((workingPath+1)) >= candPaths.length){
					          Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",
												" got one..will not try to establish two because no other ports are available.");
			  				  gotPaths = true;
					          if(sourceLSSObjectTable == null){
					    	     sourceLSSObjectTable = new Hashtable();
					          }
					          if(!sourceLSSObjectTable.containsKey(Integer.toString(sourceLSS))){
				       		     qpData = new queryPathsData();
					          }else{
				       		     qpData = (queryPathsData) sourceLSSObjectTable.get(Integer.toString(sourceLSS));
					          }
			                  qpData.totalNumPaths = qpData.totalNumPaths + path.getNumberOfPaths();
                		      qpData.pathObjects.add(path);
					          sourceLSSObjectTable.put(Integer.toString(sourceLSS), qpData);
					          queryPathSourceESSTable.put(sourceESS, sourceLSSObjectTable);
					          controlPaths.addControlPath(path);
                			  pathsToBeDeleted.add(path);
       						  singlePathConnections.add(path);
					       }
                           break; //from this set of ports.
					    }// if path added was successful
				    }//loop through candidate paths for first Port
	                // After a single port works, consecutive candidate pairs starting with the
	                // working one are tried as a two-port path. Example: with candidates p0, p1,
	                // p2 and p0 working, the pairs tried are (p0, p1) and then (p1, p2); the first
	                // that succeeds is recorded and ends the search.
	                if(workingPath != -1){
      			       for(int i2 = workingPath+1; i2 < candPaths.length;i2++){
					      Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	" got one..trying to re-establish with two paths");
					      sourcePorts[0] = candPaths[i2 - 1].getSourcePort();
			    	      targetPorts[0] = candPaths[i2 - 1].getTargetPort();
	                      sourcePorts[1] = candPaths[i2].getSourcePort();
			              targetPorts[1] = candPaths[i2].getTargetPort();


	                      ESSPathIdentification path = new ESSPathIdentification(sourceESS, sourceSSID, sourceLSS,
																targetESS, targetSSID, targetLSS, sourcePorts, targetPorts);
			              path.setPathType(1);
			              path.setTargetWWNN(targetWWNN);

			              PathFlags flags = new PathFlags(1,
									                                new int[] { 2,
																				1,
																				4});

              		      pathAdded = hwPathCmd(path, proxy1, flags);
						  // A two-port success is recorded like a single path but is not added to
						  // singlePathConnections, so it raises no warning.
						  if(pathAdded){
							 gotPaths = true;
					    	 Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
												.append(" 2 paths added call worked for  ")
		 										.append(path.toString()).toString());
					       if(sourceLSSObjectTable == null){
					    	  sourceLSSObjectTable = new Hashtable();
					       }
			  			   if(!sourceLSSObjectTable.containsKey(Integer.toString(sourceLSS))){
				       		  qpData = new queryPathsData();
					       }else{
				       		  qpData = (queryPathsData) sourceLSSObjectTable.get(Integer.toString(sourceLSS));
					       }
			               qpData.totalNumPaths = qpData.totalNumPaths + path.getNumberOfPaths();
                		   qpData.pathObjects.add(path);
					       sourceLSSObjectTable.put(Integer.toString(sourceLSS), qpData);
					       queryPathSourceESSTable.put(sourceESS, sourceLSSObjectTable);
					       controlPaths.addControlPath(path);
                		   pathsToBeDeleted.add(path);
                		   break;
						  } else {
						   Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
												.append(" 2 paths call FAILED for  ")
		 										.append(path.toString()).toString());
      					  }
                       }//loop through target paths
				     }else {
                          // No candidate port worked from this source LSS; gotPaths stays false,
                          // so the outer loop picks another LSS.
                          allPortsFailed = true;
				 	      Trace.getTraceLog().trace(2048L, this, "establishControlPaths ", new StringBuffer()
										.append(" all ports failed for source LSS  ").append(sourceLSS).append(" targetLSS ").append(targetLSS).toString());
      				  }
	                //two paths failed: re-establish the single working path.
	                if(!gotPaths && !allPortsFailed){
				      Trace.getTraceLog().trace(2048L, this, "establishControlPaths ", " trying to re-establish single path");
   				      // The working port is sent again on its own. If that succeeds it is recorded
   				      // as a single-port connection, which later raises IWNR2711W; if it fails,
   				      // allPortsFailed is set and the outer loop tries another source LSS.
   				      sourcePort[0] = candPaths[workingPath].getSourcePort();
                      targetPort[0] = candPaths[workingPath].getTargetPort();
	                  ESSPathIdentification path = new ESSPathIdentification(sourceESS, sourceSSID, sourceLSS,
											   		  targetESS, targetSSID, targetLSS, sourcePort, targetPort);
		      		  path.setPathType(1);
		      		  path.setTargetWWNN(targetWWNN);
				      PathFlags flags = new PathFlags(1,
									                                new int[] { 2,
																				1,
																				4});

                      pathAdded = hwPathCmd(path, proxy1, flags);
                      if(!pathAdded){
                      	allPortsFailed = true;
                      }else{
     					//re-established original connection
                      	gotPaths = true;
				    	Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
												.append(" re-added path worked for  ")
		 										.append(path.toString()).toString());
				    	if(sourceLSSObjectTable == null){
				           sourceLSSObjectTable = new Hashtable();
					    }
			  			if(!sourceLSSObjectTable.containsKey(Integer.toString(sourceLSS))){
				       		qpData = new queryPathsData();
					    }else{
				       		qpData = (queryPathsData) sourceLSSObjectTable.get(Integer.toString(sourceLSS));
					    }
			            qpData.totalNumPaths = qpData.totalNumPaths + path.getNumberOfPaths();
                		qpData.pathObjects.add(path);
					    sourceLSSObjectTable.put(Integer.toString(sourceLSS), qpData);
					    queryPathSourceESSTable.put(sourceESS, sourceLSSObjectTable);
					    controlPaths.addControlPath(path);
                		pathsToBeDeleted.add(path);
       					singlePathConnections.add(path);
						// This break leaves the source-LSS loop and moves on to the next target
						// box.
						break;
                      }  //else nothing worked....will need to go through again.
					} //if did not get paths...re-establish
		  	   } //while moreSourceLSSs, and haven't found anything
			} // while target boxes
            // The warnings are added only after every target succeeded, because any failure
            // returns earlier; each names sourceESS and the single-port path.
            for(int i = 0; i < singlePathConnections.size(); i++){
			   Trace.getTraceLog().trace(2048L, this, "establishControlPaths ",	new StringBuffer()
		 												.append("warning one control path 2711W!!!! set for  ")
												.append(((ESSPathIdentification) singlePathConnections.get(i)).toString()).toString());
			   groupResults.add(ESSAsyncDriver.messageCreate("IWNR2711W", new String[] { driver.getSessionName(), sourceESS,
			                             ((ESSPathIdentification) singlePathConnections.get(i)).toString() }));
		    }
		   return true;
		}

		/**
		 * Removes the recorded paths without adjusting any per-LSS counts, since no query table is
		 * passed.
		 */
		public void deleteControlPaths(ESSHardwareProxy proxy){
			deleteControlPaths( proxy, null);
		}

		/**
		 * Removes each path in pathsToBeDeleted. When a query table is given, the path's count and
		 * object are first taken out of its source LSS record. The path is then removed from
		 * controlPaths, a remove command is sent to the hardware, and the path is dropped from
		 * pathsToBeDeleted whether or not the hardware accepted the command.
		 */
		public void deleteControlPaths(ESSHardwareProxy proxy, Hashtable queryPathSourceESSTable) {

   	       Trace.getTraceLog().entry(2048L, this, "deleteControlPaths", new StringBuffer()
					.append(" size of pathsToBeDeleted ")
					.append(pathsToBeDeleted.size()).toString());
		   ESSPathIdentification path = null;
		   Hashtable LSSObjectTable = new Hashtable();
		   queryPathsData qpData = null;
           if(pathsToBeDeleted != null){
           	  //iterate over a copy, paths are removed from pathsToBeDeleted in the loop
           	  ArrayList pathList = new ArrayList(pathsToBeDeleted);
		   Iterator deletePath = pathList.iterator();
		   while(deletePath.hasNext()){
              path = (ESSPathIdentification)deletePath.next();
				if(queryPathSourceESSTable != null){
                  int sourceLSS = path.getSourceLSS();
                  String sourceESS = path.getSourceBoxName();
		   		  Trace.getTraceLog().trace(4096L, this, "deleteControlPaths ", new StringBuffer().append(" updating hashtable  sourceLSS ").append(sourceLSS).append(" ESS ").append(sourceESS).toString());
	       		  // The source box must have an entry in the table. The LSS total is reduced by
	       		  // the path's number of paths, undoing what establishControlPaths added so the
	       		  // LSS counts match the hardware again.
	       		  LSSObjectTable = (Hashtable) queryPathSourceESSTable.get(sourceESS);
                  if(LSSObjectTable.containsKey(Integer.toString(sourceLSS))){
  			   		qpData = (queryPathsData) LSSObjectTable.get(Integer.toString(sourceLSS));
			   		qpData.totalNumPaths = qpData.totalNumPaths - path.getNumberOfPaths();
			   		qpData.pathObjects.remove(path);
			   		LSSObjectTable.put(Integer.toString(sourceLSS), qpData);
			   		queryPathSourceESSTable.put(sourceESS, LSSObjectTable);
                  }//if LSS table contains this source LSS
				}
		   		Trace.getTraceLog().trace(4096L, this, "deleteControlPaths ", new StringBuffer().append(" about to remove controlPaths ").append(controlPaths).toString());
                // The path leaves controlPaths before the hardware command is sent, so the
                // command's outcome does not affect the collection.
                controlPaths.removeControlPath(path);
		   		path.setPathType(1);
		   		PathFlags flags = new PathFlags(0,
								new int[] { 3 });
		   		hwPathCmd(path, proxy, flags);
		   		Trace.getTraceLog().trace(4096L, this, "deleteControlPaths ", new StringBuffer().append(" controlPaths should have been removed  ").append(controlPaths).toString());
                pathsToBeDeleted.remove(path);
		   }
		   }
		}

		/**
		 * Sends one path command with the given flags and returns true only when the call returned
		 * and its result type is 0. Transport exceptions and non-zero results yield false, and the
		 * message key of a non-zero result is traced.
		 */
		private boolean hwPathCmd(ESSPathIdentification path, ESSHardwareProxy proxy1, PathFlags flags) {
			Trace.getTraceLog().entry(2048L, this, "hwPathCmd", new StringBuffer().append(" path").append(path.getPathString()).toString());
  		    CommandResult result = null;

		    try {
                Trace.getTraceLog().trace(2048L, this, "hwPathCmd", new StringBuffer().append("about to issue path command with  flags ").append(flags).toString());
			   result = proxy1.pathCommand(flags, path);
			   Trace.getTraceLog().trace(2048L, this, "hwPathCmd", "",
			                           new Object[] { new StringBuffer().append("MsgKey :           ").append(result.getMsgKey()).toString(),
			                                          new StringBuffer().append("ICAT return code : ").append(result.getCommandReturnCode()).toString() });
			} catch (SOAPException soape) {
			   Trace.getTraceLog().exception(8L, this, "hwPathCmd ", soape);
			   return false;
			} catch (MalformedURLException urle) {
			   Trace.getTraceLog().exception(8L, this, "hwPathCmd ", urle);
			   return false;
			}

			// test result
			if (result.getResultType() != 0) {
			   	   Trace.getTraceLog().trace(2048L, this, "hwPathCmd", new StringBuffer().append(" failed with").append(result.getMsgKey()).toString());
				   return false;
		    }
			return true;
		}//hw command

		/**
		 * Two-level lookup of the stored paths from sourceESS to targetESS. It returns null when
		 * either the source or the target has no entry, and keys are matched exactly, not ignoring
		 * case.
		 */
		private ArrayList preallocatedPaths(Hashtable preallocatedPathsForESS, String sourceESS, String targetESS) {
			Hashtable targetPathTable = (Hashtable) preallocatedPathsForESS.get(sourceESS);
			if (targetPathTable == null) {
				return null;
			}
			return (ArrayList) targetPathTable.get(targetESS);
		}

	        /**
	         * Usage record for one source LSS: totalNumPaths is the sum of getNumberOfPaths() over
	         * pathObjects. It is built from path queries, grown by establishControlPaths and
	         * reduced by deleteControlPaths, and its size and total are checked against the limits
	         * used to choose a source LSS.
	         */
	        class queryPathsData{
		       int totalNumPaths = 0;
               ArrayList pathObjects = new ArrayList();
		}

	        class preallocatedControlPaths{
               ArrayList pathObjects = new ArrayList();
	    }

		public void setMaster(String master){
			masterESS = master;
		}

		public String getMaster(){
			return masterESS;
		}

		public AsyncPPRCControlPaths getControlPaths(){
			return controlPaths;
		}


		public void setMasterLSS(int LSS){
			masterLSS = LSS;
		}

		public int getMasterLSS(){
			return masterLSS;
		}

		public void setMasterSSID(int SSID){
			masterSSID = SSID;
		}

		public int getMasterSSID(){
			return masterSSID;
		}
		/**
		 * Set by checkMasterConnection for each outcome. Callers read it to tell a failed check
		 * apart from one that returned no messages.
		 */
		public void setcheckMasterWorked(boolean yesNo){
		   checkMasterWorked = yesNo;
		}

		public boolean getcheckMasterWorked(){
		    return checkMasterWorked;
		}
}
