/*
 * Static helpers used by the zSeries LCU controllers. They look up the configuration advisor for
 * an ESS, turn a control-unit type into a display label, build an HTML list of the volumes about
 * to be deleted, and test whether any LCU ids are still free. createZSeriesLCUs goes through a
 * list of NILSS objects in order: it creates each one through the logical configuration service,
 * then modifies it with XRC, critical-mode and CCS settings. NI server and advisor exceptions are
 * turned into ConsoleExceptions, and creation failures are gathered in a
 * MultipleConsoleExceptions.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3TPF;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.List;

/**
 * This class presents the utilities for use by the LCU controllers
 * 
 */
public class LcuUtilities {


	/**
	 * Get a configuration advisor
	 * @param domainManager the domain manager
	 * @param essId the ESS ID
	 * @return NIConfigurationAdvisor
	 * @throws ConsoleException
	 */
	public static NIConfigurationAdvisor getConfigurationAdvisor(EssDomainManager domainManager, NIESSID essId) throws ConsoleException {
		NIConfigurationAdvisor niCA = null;
		// A null domain manager or ESS id is passed to LogUtilities.throwError with a FATAL_ERROR
		// ConsoleException before the advisor is requested.
		if (null == domainManager || null == essId)
			LogUtilities.throwError("LcuUtilities","ERROR:getConfigurationAdvisor:null parameter",
				new ConsoleException(ConsoleConstants.FATAL_ERROR));
		niCA = domainManager.getConfigurationAdvisor(essId);
		return niCA;
		
	}
	
	/**
	 * Get the LCU type
	 * @return String
	 * @param lcuType the LCU type
	 */
	public static String getLcuTypeString(NICKDBaseCUType lcuType) {
		LogUtilities.logEntry("LcuUtilities","getLcuTypeString(NICKDBaseCUType)","");
		// Stays empty for null, because instanceof is false for null, and for any subtype other
		// than the three tested.
		String lcuTypeString = "";
		if (lcuType instanceof NICKDBaseCUType3990Model3) {
			lcuTypeString = "3990 Mod 3";
		} else if (lcuType instanceof NICKDBaseCUType3990Model3TPF) {
			lcuTypeString = "3990 Mod 3 for TPF";
		} else if (lcuType instanceof NICKDBaseCUType3990Model6) {
			lcuTypeString = "3990 Mod 6";
		}
		LogUtilities.logExit("LcuUtilities","getLcuTypeString(NICKDBaseCUType)",lcuTypeString);
		return lcuTypeString;
	}
	
	/**
	 * Returns the volume numbers and names of the volumes to be deleted, grouped by LSS, as an HTML string
	 * @return string
	 */
	public static String getVolumesToBeDeletedString(MainLcuModel model) throws ConsoleException {
		LogUtilities.logEntry("LcuUtilities","getVolumesToBeDeletedString(MainLcuModel)","");
		String result = "";
		NIVolume volume = null;
		// Volumes are grouped by runs of equal LSS number in array order, so one LSS that appears
		// in two separate runs gets two headings. An empty array gives an empty string.
		NIVolume[] volumes = model.getVolumesConfiguredOnSelectedLcus();
		if (volumes.length>0) {
			volume = volumes[0];
			NIVolumeID volumeId = (NIVolumeID) volume.getID();
			// Example: volumes 1 "a" and 2 "b" in LSS 16, then volume 3 "c" in LSS 17, give
			// "<br><strong>16</strong>&nbsp;…(1 - a),(2 - b)<br><strong>17</strong>&nbsp;…(3 -
			// c)." The LSS number is appended as a decimal int.
			int lssNumber = volumeId.getLSS().getLSSNumber();
			result += "<br>";
			result += "<strong>";
			result += lssNumber;
			result += "</strong>";
			result += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
			result += "(";
			result += volumeId.getVolNumber();
			result += " - ";
			result += volume.getUserName();
			result += ")";
			
			// Starts at index 1 because the first volume was written above. A comma is added only
			// between volumes of the same LSS; a new LSS starts a new bold heading instead.
			for (int volIndex = 1; volIndex < volumes.length; volIndex++ ) {
				volume = volumes[volIndex];
				int nextLssNumber = ((NIVolumeID)volume.getID()).getLSS().getLSSNumber();
				if (lssNumber==nextLssNumber) {
					result += ",";
				} else {
					result += "<br>";
					result += "<strong>";
					result += nextLssNumber;
					result += "</strong>";
					result += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
					lssNumber= nextLssNumber;
				}
				result += "(";
				result += ((NIVolumeID)volume.getID()).getVolNumber();
				result += " - ";
				result += volume.getUserName();
				result += ")";
			}
			// The closing period is added only when at least one volume was listed.
			result += ".";
		}
		LogUtilities.logExit("LcuUtilities","getVolumesToBeDeletedString(MainLcuModel)","");
		return result;
	}
	
	/**
	 * Check if there are any available zSeries LCU ids
	 * @return boolean if available
	 * @param domainManager the domain manager
	 * @param essId the ESS ID
	 * @throws ConsoleException
	 */
	public static boolean areAddressesAvailable(EssDomainManager domainManager,NIESSID essId) throws ConsoleException {
		boolean freeAddresses = false;
		int [] availableAddresses = null;
		if (null == domainManager || null == essId)
		LogUtilities.throwError("LcuUtilities","ERROR:areAddressesAvailable:null parameter",
				new ConsoleException(ConsoleConstants.FATAL_ERROR));
		// The advisor lookup and the query for free LCU ids share one try block, so NI server and
		// advisor exceptions from either are converted and rethrown as ConsoleExceptions.
		try {
			availableAddresses = getConfigurationAdvisor
								(domainManager,essId).getAvailableLCUIDs(essId);
		}catch (NIServerException serverException) {
			ConsoleException conex =
				EssUtilities.createConsoleExceptionfromNIServerException(serverException);
			throw conex;
		}catch (NICAException caException) {
			ConsoleException conex =
				EssUtilities.createConsoleExceptionfromNICAException(caException);				

				throw conex;
			}
			
		// Returns true only for a non-null, non-empty array of available LCU ids.
		if (null != availableAddresses && 0 < availableAddresses.length) {
			freeAddresses = true;
		} 
		return freeAddresses;
	}
	
	/**
	 * Call conf service to create zSeries LCUs
	 * @param domainManager the domain manager
	 * @param pageModel the page model
	 * @param logicalConfiguration the configurationservice
	 * @param configurationAdvisor the configurationadvisor
	 * @param lcuType the LCU type
	 * @param lcuIDs the LCU ids
	 * @param arrayNilss the LCUs to be created
	 * @param getEssId the ESS ID
	 * @param getXrcTimeout xrc timeout
	 * @param isCriticalModeEnabled use critical mode
	 * @param isreef is this a reef machine
	 * @param getCcsTimeout CCS timeout
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 * @throws LongRunningTaskException
	 */

		public static void createZSeriesLCUs(			
                EssDomainManager domainManager, EssPageModel pageModel, NILogicalConfigurationService logicalConfiguration, 
				NIConfigurationAdvisor configurationAdvisor,NICKDBaseCUType lcuType,int[] lcuIDs, List arrayNilss, NIESSID getEssId,
                long getXrcTimeout, boolean isCriticalModeEnabled, boolean isreef, long getCcsTimeout)
				throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
		{
			ConsoleException ce = null ;
		
			LogUtilities.logEntry("LcuUtilities","createZSeriesLCUs()",
                                      "( NILogicalConfigurationService: " + logicalConfiguration + ",NIConfigurationAdvisor " + 
			              configurationAdvisor + "," + "NICKDBaseCUType" + lcuType       +
			              ",NILSSarray" + arrayNilss + ",MachineIS1750" + isreef + 
			              ",NIConfigCreatedResult" + ")" ) ;
			
			// Collects the failures from every LCU in the loop so they can be reported together
			// after it.
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
		
			int i = 0 ;
		    NIESSID eSS = getEssId ;
		    NILSS oneNilss = null ;
		    // A single-element array reused for each LCU, because modifyLogicalSubsystems takes an
		    // array and exactly one LSS is modified at a time.
		    NILSS[] lcus = new NILSS[1];
		    NIConfigCreatedResult configResult = null ;
		    long xrcUseTimeout000 = getXrcTimeout ;
		    boolean getCriticalModeEnabled111 = isCriticalModeEnabled ;
            boolean isReef = isreef;
                    long getCcsTimeout111 = getCcsTimeout;

		    try
		    {
		
		
		    // Each list element must be an NILSS; the cast fails otherwise. Each one is first
		    // created, then looked up and modified, before the next one starts.
		    for (i = 0; i < arrayNilss.size(); i++ )
		    {	    
			    LogUtilities.log ("LcuUtilities","create   ZSeriesLCUs" , 
			      "executing " + i + " ===>>>  " +  
			      ((NILSS)arrayNilss.get(i)).toString() + "  ssid === " +  
			      ( ( NILSS ) arrayNilss.get(i) ).getSSID() + "  /  " + 
				   arrayNilss.size());
			    //create LSS/LCUs
			
			    oneNilss = (NILSS)arrayNilss.get(i);

			    LogUtilities.log ("LcuUtilities","createZSeriesLCUs" , 
			       "calling NILogicalConfigurationService.createLogicalSubsystem ..." );
			
			    configResult = null ;
			
			   
			    pageModel.isTerminated();
			    // The status line shows the task label followed by the LSS number, formatted by
			    // PsUtilities.intToHexString with width 2.
			    pageModel.setLongRunningTaskStatus(pageModel.getConsoleResource()
							    .getString("LAB_LCU_CREATE_LCU_TASK_NAME_LRT") + 
							    PsUtilities.intToHexString   
							    ( ( ( NILSSID ) oneNilss.getID() ).getLSSNumber() , 2 ) );
			  

			    // Without a service, configResult stays null and the null-result branch below
			    // handles it.
			    if ( null != logicalConfiguration )
			    {	
				    configResult = logicalConfiguration.createLogicalSubsystem(oneNilss);
			    }

			   
			
			    if ( null == configResult )
			    {
				    // A null create result is added to the collected failures and passed to
				    // throwError with them.
				    mce.addConsoleException(new ConsoleException("createZSeriesLCUs","null configResult"));
				    LogUtilities.throwError("LcusUtilities","createZSeriesLCUs","null configResult",mce);
			    }
			    else
			    {
		
			    LogUtilities.log ("LcuUtilities","createZSeriesLCUs" , 
			      "executed NILogicalConfigurationService.createLogicalSubsystem"  
					    + configResult.toString() + " ==>> " 
					    + configResult.getResourceID() 
			      );
			
			    // Error handling		
				    if( !( configResult.isSuccessful() ) )   
				    {
					    // A failed create is turned into a ConsoleException from its ESSNI return
					    // code and the ESS id, and only collected. The loop then goes on to the
					    // next LCU without modifying this one.
					    int returnCode = configResult.getCode();
					    ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(
						    returnCode,(eSS.toString()));
					    mce.addConsoleException(ce);	
				    }
				    else
				    {
					    //Add the time out
					    lcus[0] = ((CreateLcuModel) pageModel).getLcuByLcuID((NILSSID)configResult.getResourceID());
					    // lcus[0] now holds the NILSS that pageModel, cast to CreateLcuModel,
					    // returns for the created resource id. The settings below are applied to
					    // that object.
					    pageModel.isTerminated();
					    pageModel.setLongRunningTaskStatus(pageModel.getConsoleResource()
			  		    .getString("LAB_LCU_CREATE_LCU_MODIFYING_LRT")+ 
					    PsUtilities.intToHexString   
					    ( ( ( NILSSID ) oneNilss.getID() ).getLSSNumber() , 2 ) ); 
										
					    // XRC timeout and critical mode are not set on reef machines
					    if (!isReef)
					    {
							    LogUtilities.log("LcuUtilities","set xrc , critical " +  
						    		    xrcUseTimeout000 , " ");
		
						    // The long timeout is narrowed by the cast, so a value outside int
						    // range wraps. For example, 4294967301 becomes 5.
						    lcus[0].setXRCTimeout((int)xrcUseTimeout000);
						    lcus[0].setCriticalModeEnabled(getCriticalModeEnabled111);
					    }
						
                                            
					    LogUtilities.log("LcusUtilities","set CCS Timeout  " +  
					      		    getCcsTimeout111 , " ");
				 
					    // The CCS timeout is set on every created LCU, whether or not the machine
					    // is a reef machine.
					    lcus[0].setCCTimeout((int)getCcsTimeout111);
                                             
					//modify a LSS
					    NIConfigResult[] configResults=logicalConfiguration.modifyLogicalSubsystems(lcus);
					
					    if( null == configResults )
					    {
						    mce.addConsoleException(new ConsoleException("createZSeriesLCUs","null configResult"));
						    // A null modify result is marked high severity, unlike a create
						    // failure, and is passed to throwError together with the failures
						    // collected so far.
						    mce.setHighSeverity(true);
						    LogUtilities.throwError("LcusUtilities","modifyZSeriesmce","null configResult",mce);
					    }
				
					    // Exactly one result is expected because one LSS was sent. Its failure is
					    // converted from the return code and passed to throwError at once.
					    if( 1 != configResults.length || !( configResults[0].isSuccessful() ) )
					    {		
						    int returnCode = configResults[0].getCode();
						    ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(returnCode,
						                    (eSS.toString()));
						    mce.addConsoleException(ce);
						    LogUtilities.throwError("LcusUtilities","modifyLogicalSubsystems",ce);	
					    }		
				
				    }        	
			    }
                                
		    }               
			
		    
		        // After every LCU has been handled, any failures collected from create steps are
		        // reported together.
		        if (mce.getSize() > 0)
				{
					LogUtilities.throwError("LcusUtilities",
											"createLcuModel ",
											"createZseriesLcu ",
											mce);
				}  
			    
			
	    }
			    catch (NIServerException serverException)
			    {		
				    // A server exception from any create or modify call is converted, added to the
				    // collection and marked high severity before it is passed to throwError.
				    mce.addConsoleException(EssUtilities.
								createConsoleExceptionfromNIServerException(serverException));
				    mce.setHighSeverity(true);
				    LogUtilities.throwError("LcusUtilities","createZSeriesLCUs",serverException.toString(),mce);	
				    
			    }
		
			    LogUtilities.logExit("LcusUtilities","createZSeriesLCUs()","");	
			    
			    
		
		   
		  }
		  
		
	}
