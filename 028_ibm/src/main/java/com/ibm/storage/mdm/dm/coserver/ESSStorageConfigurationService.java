/*
 * Creates, checks and maps volumes on an ESS storage controller through a CIM client (cimClient),
 * and records the results as repository beans. The constructor sets the type labels and retry
 * timing that volume creation uses. createVolumes opens the client, calls the
 * CreateOrModifyVolumesFromStoragePool method on the associated configuration service, and waits
 * for each new volume instance to appear. It then creates a volume bean and a pool bean for each
 * new volume, and closes the client in its finally block. mapVolumeToHost stores the CIMOM
 * software level in cimomVersion before delegating. isValidHostType reads cimomVersion to choose
 * between an associators query and a full instance enumeration.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt64;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.ejb.SessionContext;

	public class ESSStorageConfigurationService extends StorageConfigurationService
	{
				   
		/**
		 * After the superclass constructor runs, this sets the bean type labels passed to
		 * createBean and the polling limits for new volumes. delay is in milliseconds because it
		 * goes to Thread.sleep, and cRetries caps the getInstance attempts per volume.
		 */
		public ESSStorageConfigurationService(String CIMOMUrl, Credentials credentials, SessionContext ejbContext)
		{
			super(CIMOMUrl, credentials, ejbContext);
			storageControllerType = "DMESS";
			volumeType = "DMESSVOL";
			poolType = "DMESSLSS";
			delay = 10000;
			cRetries = 50;															   
		}


  /**
   * On success the result value holds one repository key per object path returned in TheElements,
   * in the same order. On any failure only the message key and inserts are set, and no value is
   * stored.
   */
  public StringArrayResultExt createVolumes(String [] pElementName, int pElementType, Map pGoal, String pLssNumber, int pDataType, Long pSize, String pInPoolEJBPK, boolean pFormatOnCreate, int pNrOfVolumes) {
    String METHOD_NAME = "createVolumes";
    logHelper.logTrace(4L, 1, new Object[] {this, METHOD_NAME,
      Utilities.stringArrayToString(pElementName),
      new Integer(pElementType),
      pGoal,
      pLssNumber,
      new Integer(pDataType),
      pSize,
      pInPoolEJBPK,
      new Boolean(pFormatOnCreate)});
    StringArrayResultExt result = new StringArrayResultExt();
    prepareEntryMessage(result, METHOD_NAME, new String[] {
      "pElementName: " + Utilities.stringArrayToString(pElementName),
      "pElementType: " + pElementType,
      "pGoal: " + pGoal,
      "pLssNumber: " + pLssNumber,
      "pDataType: " + pDataType,
      "pSize: " + pSize,
      "pInPoolEJBPK: " + pInPoolEJBPK,
      "pFormatOnCreate: " + pFormatOnCreate,
      "pNrOfVolumes: " + pNrOfVolumes,
      });
    logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());

    // Both beans are looked up before either is checked. The pool key is reported when the pool is
    // missing, and the controller key is reported only when the pool exists but the controller
    // does not.
    DMStoragePoolLocal storagePool = (DMStoragePoolLocal) validateEjbExistance(pInPoolEJBPK, result);
    DMStorageControllerLocal controller = (DMStorageControllerLocal) validateEjbExistance(mEJBPK, result);
    
    if (storagePool == null || controller == null) {
      result.setMsgKey("HWN021504E");
      if (storagePool == null) {
        result.setInserts(new String[] { pInPoolEJBPK });
      } else {
      result.setInserts(new String[] { mEJBPK });
      }
    } else {
      CIMObjectPath pool = storagePool.getCIMObjectPath();
	  CIMInstance volume = null;

      // The success message is prepared first so that every error branch below can overwrite its
      // key. When createCIMClient fails, cimClient is never used and HWN021517E is reported.
      if (createCIMClient()) {
        prepareExitWithSuccessMessage(result, METHOD_NAME);
        String METHOD_CIMOM_NAME = "CreateOrModifyVolumesFromStoragePool";
	    		
        try {	        		
          // The cast requires the pool bean to be an LSS bean. The cached storage type is used
          // when present, and otherwise it is read from the StorageType property of the pool
          // instance on the CIMOM.
          String ssname = ((DMESSLSSLocal)storagePool).getStoragetype();	 					//get LSS pool primative type
          if (ssname == null || ssname.equals("")){
            CIMInstance lss = cimClient.getInstance(pool, false, true);
            ssname = (String) lss.getProperty("StorageType").getValue().getValue();
          }

          // FB sets DataType to 3 and CKD sets it to 1, ignoring case. Any other non-empty type
          // keeps the caller's pDataType.
          if(ssname!=null&&!ssname.equals(""))
          {
	          if(ssname.equalsIgnoreCase("FB")) {
	            pDataType=3;
	          }
	          else if(ssname.equalsIgnoreCase("CKD")){
	            pDataType=1;
	          }
	        }  

		  CIMObjectPath theService = getAssociatedStorageConfigService();

		  // goalValue and theElementsValue stay null, so Goal and TheElements are sent with null
		  // values of their declared CIM types. TheElements is read back from the output
		  // parameters after the call.
		  CIMValue rcValue = null;
          CIMValue theElementsValue = null;
          CIMValue goalValue = null;
                

		  Vector invokeParams = new Vector();
          Vector invokeResults = new Vector();
		  invokeParams.add(new CIMProperty("ElementNames", 
			  new CIMValue(pElementName, CIMDataType.getPredefinedType(29))));
		  invokeParams.add(new CIMProperty("ElementType", 
			  new CIMValue(new Integer(pElementType), CIMDataType.getPredefinedType(3))));
          invokeParams.add(new CIMProperty("Goal", 
      		  new CIMValue(goalValue, CIMDataType.getPredefinedType(41))));
		  invokeParams.add(new CIMProperty("LssNumber", 
			  new CIMValue(pLssNumber, CIMDataType.getPredefinedType(9))));
          invokeParams.add(new CIMProperty("DataType", 
			  new CIMValue(new Integer(pDataType), CIMDataType.getPredefinedType(3))));
	      // pSize must be non-null because it is unboxed here. Its long value is wrapped as an
	      // UnsignedInt64 for the Size parameter.
	      invokeParams.add(new CIMProperty("Size", 
    		  new CIMValue(new UnsignedInt64(BigInteger.valueOf(pSize.longValue())), CIMDataType.getPredefinedType(7))));
          invokeParams.add(new CIMProperty("InPool", 
    		  new CIMValue(pool, CIMDataType.getPredefinedType(41))));
          invokeParams.add(new CIMProperty("TheElements", 
      		  new CIMValue(theElementsValue, CIMDataType.getPredefinedType(29))));                
          invokeParams.add(new CIMProperty("NrOfVolumes", 
                  new CIMValue(new Integer(pNrOfVolumes), CIMDataType.getPredefinedType(3))));
	
		  String theParamsString = "Calling invokeMethod(" + theService.toString() + ", " + METHOD_CIMOM_NAME + 
		    ", InParams: " + cimParamsToString(invokeParams) + "OutParams: )";
		  logHelper.logTrace(4L, 8, new Object[] {this, METHOD_NAME, theParamsString});


	      rcValue = cimClient.invokeMethod(theService, METHOD_CIMOM_NAME, invokeParams, invokeResults);
		  // The return value is read as a String, and only "0" counts as success. Any other code
		  // ends the method here with HWN021514E, and the finally block still closes the client.
		  String cimomRC = (String) rcValue.getValue();

		  String theRetString = "Call invokeMethod(" + theService.toString() + ", " + METHOD_CIMOM_NAME + ", InParams: " + cimParamsToString(invokeParams) + 
				"OutParams: " + cimParamsToString(invokeResults) + ") returned CIMValue: " + cimomRC;
		  logHelper.logTrace(4L, 8, new Object[] {this, METHOD_NAME, theRetString});

		  if (!cimomRC.equals("0")) {
            result.setMsgKey("HWN021514E");
            result.setInserts(new String[] {METHOD_CIMOM_NAME, cCIMOMURL, cimomRC});
            result.setAdditionalInfo(new String[] {METHOD_CIMOM_NAME, mEJBPK, cimomRC});
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            logHelper.logTrace(4L, 2, new Object[] {this, METHOD_NAME, result.getMsgKey()});
		    return result;
		  }

          //Get the object paths of the new elements from the output parameters
		  Vector theElements = null;
          // When several output parameters are named TheElements, the last one wins. When none is
          // returned, theElements stays null, the size call below throws, and the generic handler
          // reports HWN021503E.
          for (int i=0; i<invokeResults.size(); i++) {
           CIMProperty prop = (CIMProperty) invokeResults.get(i);
		   if (prop.getName().compareTo("TheElements") == 0) {
		     theElements = (Vector) prop.getValue().getValue();
		   }
          }

		  
		  //Create new Volume EJBS in our repository
          int max = theElements.size();
          String[] EJBPKs = new String[max];
          for (int i=0; i < max; i++) {
            // Each element is the text of an object path. It is given the client's namespace so
            // that getInstance can resolve it.
            String theElement = (String) theElements.get(i);
            CIMObjectPath theNewElement = new CIMObjectPath();
		    theNewElement.parse(theElement);
    	    theNewElement.setNameSpace(cimClient.getNameSpace().getNameSpace());

			// Only CIMException XML code 6 is retried, and every other code is rethrown at once.
			// With cRetries 50, j runs from 0 to 49, and at j=49 the check 49+1>=50 rethrows. That
			// allows 50 attempts with 49 sleeps of 10000 ms, about 490 seconds per volume.
			int j=0;
	        boolean rc = false;
			while (!rc) {
              try {
	            String theMsg = "Calling getInstance(" + theNewElement.toString() + ", false)";
				logHelper.logTrace(4L, 8, new Object[] {this, "createVolume", theMsg});
	            volume = cimClient.getInstance(theNewElement, false, true);
                theMsg = "Call getInstance(" + theNewElement.toString() + ", false) " + "returned: " + volume.toString();
                logHelper.logTrace(4L, 8, new Object[] {this, "createVolume", theMsg});
	            rc = true;
              } catch (CIMException ce) {
                if (ce.getXmlCode() == 6) {
				  if (j+1 >= cRetries) {
				    throw ce;
				  }
				  Thread.sleep(delay);
				  j++;
				} else {  //rethrow exception
				  throw ce;
				}
              }
            }
			// The controller's cimom value becomes the storage host name for both beans created in
			// this iteration.
			String storageHostName = controller.getCimom();
            String EJBPK = createBean(storageControllerType, volumeType, volume, mEJBPK, storageHostName, mNamespace.getNameSpace());
            String theMsg = "Calling createBean(" + storageControllerType + "," + volumeType + "," + volume.toString() + "," + mEJBPK + "," + storageHostName + ") returned:" + EJBPK;
			logHelper.logTrace(4L, 8, new Object[] {this, METHOD_NAME, theMsg});
            EJBPKs[i] = EJBPK;

            //Create associated Storage Pool EJB
            CIMInstance poolInstance = getStoragePoolInstanceForVolumeEJBPK(EJBPK);
            String poolEJBPK = createBean(storageControllerType, poolType, poolInstance, mEJBPK, storageHostName, mNamespace.getNameSpace());
	        theMsg = "Calling createBean(" + storageControllerType + "," + poolType + "," + poolInstance.toString() + "," + mEJBPK + "," + storageHostName + ") returned:" + poolEJBPK;
			logHelper.logTrace(4L, 8, new Object[] {this, METHOD_NAME, theMsg});

          }

          // This return happens inside the try block, so the finally block still closes and clears
          // cimClient.
          result.setValue(EJBPKs);
          logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
          logHelper.logTrace(4L, 2, new Object[] {this, METHOD_NAME, result.getMsgKey()});
          return result;                
        } catch (CIMException ce) {
          logHelper.logTrace(8L, 3, new Object[] {ce});
          result.setMsgKey("HWN021515E");
          result.setInserts(new String[] {
            METHOD_CIMOM_NAME,
            cCIMOMURL,
            ce.toString()
            });
        } catch (StorageSystemNotAvailableException ssnae) {
          logHelper.logTrace(8L, 3, new Object[] {ssnae});
          result.setMsgKey("HWN021531E");
          result.setInserts(new String[] {
            cCIMOMURL,
            mEJBPK
          });
        }	catch (Exception e) {
          logHelper.logTrace(8L, 3, new Object[] {e});
          result.setMsgKey("HWN021503E");
          result.setInserts(new String[] {METHOD_NAME, e.toString()});
        } finally {
          // cimClient is a shared field, so it is cleared after closing. The next operation must
          // call createCIMClient again before using it.
          if (cimClient != null) {
            cimClient.close();
            cimClient = null;
          }
	    }
      } else {
        result.setMsgKey("HWN021517E");
        result.setInserts(new String[] { mEJBPK });
      }
    }
    // Reached only on failure paths, because the success path and the nonzero return code path
    // return earlier.
    logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
    logHelper.logTrace(4L, 2, new Object[] {this, METHOD_NAME, result.getMsgKey()});
    return result;
    }
		
		
		
    /**
     * Returns TRUE or FALSE, or null after any exception with the error written into result. Until
     * host info collection is complete, the superclass makes the decision using an empty Vector.
     * Once it is complete, the volume bean is found by its object path string, and its key is
     * looked up in a volume-centric Hashtable. Each value of that Hashtable is a Hashtable keyed
     * by host. The volume counts as mapped only when ejbpk is a key of its inner table.
     */
    protected Boolean mappedToVolume(CIMObjectPath hostPath, CIMObjectPath volumePath, CmdResultExt result, String ejbpk) {
      logHelper.logTrace(4L, 1, new Object[] {this, "ESSStorageConfigurationService.mappedToVolume", hostPath, volumePath, result, ejbpk});
      boolean mappedToVolume = false;
      String METHOD_NAME = "ESSStorageConfigurationService.mappedToVolume";

      try {
        DMReferenceLocalHome DMReferenceHome = (DMReferenceLocalHome) getHome("DMReference");
        DMReferenceLocal DMReference = DMReferenceHome.findByPrimaryKey(mEJBPK);

       /***If we have not yet collected the Host info (and created the Host Infos appropriately **/
        if(!DMReference.isHostInfoCollectionComplete()){
              
          return super.mappedToVolume( hostPath,  volumePath , new Vector(), result);
                   
       /***If we have ALREADY collected the Host info (and created the Host Infos appropriately **/        
        }else{

          BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome) getHome("BaseEntity");
          BaseEntityLocal volumeBaseEntity = baseEntityHome.findByCIMObjectPath(volumePath.toString());
          String volumeEJBPK = volumeBaseEntity.getDmPrimaryKey();
     
          DMHostInfoLocalHome hostInfoHome=(DMHostInfoLocalHome) getHome("DMHostInfo");
								     
          Hashtable hInfoByVolume = hostInfoHome.getVolumeCentricHostInfo(new String[] {volumeEJBPK},null);

          // The condition is true only when the table is empty. A non-empty table without
          // volumeEJBPK makes hosts null, and the resulting exception leads to the null return
          // below.
          if(hInfoByVolume.isEmpty()&&!hInfoByVolume.containsKey(volumeEJBPK)){ 
         
            mappedToVolume=false;

          }else{		

            Hashtable hosts = (Hashtable)hInfoByVolume.get(volumeEJBPK);

            if(hosts.containsKey(ejbpk))mappedToVolume=true; else mappedToVolume=false;
          } 
        }
      } catch (Exception e) {
        // The later calls overwrite these values. The final additional info holds the exception
        // message followed by its string form, and the inserts hold the method name and the
        // exception text.
        result.setMsgKey("HWN021503E");
        result.setAdditionalInfo(new String[] {
          e.toString()
        });
        logHelper.logTrace(8L, 3, new Object[] {e});
        logHelper.logTrace(4L, 8, new Object[] {this, METHOD_NAME, "Exception Thrown"});
        result.setMsgKey("HWN021503E");
        result.setAdditionalInfo(new String[] {
          e.getMessage(),
          e.toString()
        });
        result.setInserts(new String[] {METHOD_NAME, e.toString()});
        return null;
      }

      return new Boolean(mappedToVolume);
    }

	   
		
    /**
     * Returns TRUE or FALSE, or null in three cases: the controller bean is missing, no setting
     * data is found, or a CIMException occurs. The controller bean is checked only while
     * storageControllerCOP is still null. When a type matches, the object path of the matching
     * setting data is stored in the shared field storageClientSettingDataCOP. When nothing
     * matches, that field keeps any value from an earlier call.
     */
    protected Boolean isValidHostType(int hostType, CmdResultExt result) {
      if (logMachine.getDMTraceLogger().isLoggable(4L)) {
        String METHOD_NAME = "isValidHostType";
        logHelper.logTrace(4L, 1, new Object[] {this, METHOD_NAME, new Integer(hostType), result});
      }
      String METHOD_NAME = "isValidHostType";
      String METHOD_CIMOM_NAME = "associators";
    
      try {
        boolean validHostType = false;

        if (storageControllerCOP == null) {
          BaseEntityLocal storageController = validateEjbExistance(mEJBPK, result);
            if (storageController == null) {
              if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                logHelper.logTrace(4L, 2, new Object[] {this, "getCapabilities", "Result: false"});
              }
              return null;
            }                
          }
          // A host type of -1 returns true before any CIMOM query is made.
          if (hostType == -1) return new Boolean(true);

          Enumeration sClientSettingDatas = null;
          CIMObjectPath sClientSClass = null;
          String theMsg;
            
          theMsg = "Calling " + METHOD_CIMOM_NAME + "(" + storageControllerCOP.toString() + ", CIM_ElementSettingData, CIM_StorageClientSettingData, " +
             "ManagedElement, SettingData, true, true, null) ";
          logHelper.logTrace(4L, 8, new Object[] {this, METHOD_NAME, theMsg});
            
          //CIMOM versions 5 and up support the associator call; older ones need enumInstances.
          if(cimomVersion!=null && cimomVersion.length() > 0){
            // The major version is the text before the first dot, so the version string must
            // contain a dot. For example, "5.1" gives 5, which uses associators on the controller,
            // while "4.2" gives 4. Versions below 5, and an empty or null version, enumerate every
            // CIM_StorageClientSettingData instance in the namespace.
            String majorVersion = cimomVersion.substring(0, cimomVersion.indexOf("."));
              
            Integer versionInt = new Integer(majorVersion); 
            if (versionInt.intValue() >= 5) {
              sClientSettingDatas = cimClient.associators(storageControllerCOP, "CIM_ElementSettingData", "CIM_StorageClientSettingData", "ManagedElement", 
                 "SettingData", true, true, null);
            }else{
                sClientSClass = new CIMObjectPath("CIM_StorageClientSettingData");
                sClientSClass.setNameSpace(mNamespace.getNameSpace());
                sClientSettingDatas = cimClient.enumInstances(sClientSClass, true, 
                  false, true);
            } 
          }else{
              sClientSClass = new CIMObjectPath("CIM_StorageClientSettingData");
              sClientSClass.setNameSpace(mNamespace.getNameSpace());
              sClientSettingDatas = cimClient.enumInstances(sClientSClass, true, false, true);
          }

          // An empty enumeration skips this block and reports HWN021529E with the client's host
          // and port, then returns null.
          if (sClientSettingDatas.hasMoreElements()) {

              theMsg = "Call " + METHOD_CIMOM_NAME + "(" + storageControllerCOP.toString() + ", CIM_ElementSettingData, CIM_StorageClientSettingData, " +
                "ManagedElement, SettingData, true, true, null) returned at least one element";

            logHelper.logTrace(4L, 8, new Object[] {this, METHOD_NAME, theMsg});
            while (sClientSettingDatas.hasMoreElements()) {
                CIMInstance sClientData = (CIMInstance) sClientSettingDatas.nextElement();
                CIMProperty clientTypes = sClientData.getProperty("ClientTypes");
                CIMValue tmp = clientTypes.getValue();
                Vector hostTypes = (Vector) tmp.getValue();
                // Only the first entry of each ClientTypes array is compared with hostType, and
                // the loop stops at the first match.
                UnsignedInt16 currentType = (UnsignedInt16) hostTypes.elementAt(0);

                if (currentType.intValue() == hostType) {
                  validHostType = true;
                  storageClientSettingDataCOP = new CIMObjectPath(sClientData);
                  storageClientSettingDataCOP.setNameSpace(mNamespace.getNameSpace());
                  break;
                }
            }
            // Setting data was found but none matched, so HWN021521E is reported with the
            // requested type and FALSE is returned.
            if (!validHostType) {
                result.setMsgKey("HWN021521E");
                result.setInserts(new String[] {(new Integer(hostType)).toString()});
                logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            }
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
              logHelper.logTrace(4L, 2, new Object[] {this, METHOD_NAME, "Result: " + validHostType});
            }
            return new Boolean(validHostType);
          }
          theMsg = "Call " + METHOD_CIMOM_NAME + "(" + storageControllerCOP.toString() + ", CIM_ElementSettingData, CIM_StorageClientSettingData, " +
            "ManagedElement, SettingData, true, true, null) returned no elements";
          logHelper.logTrace(4L, 8, new Object[] {this, METHOD_NAME, theMsg});
            result.setMsgKey("HWN021529E");
            result.setInserts(new String[] {
                cimClient.getNameSpace().getHost() + ":" + cimClient.getNameSpace().getPort()
            });
            logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
              logHelper.logTrace(4L, 2, new Object[] {this, METHOD_NAME, "Result: null"});
            }
            return null;
        } catch (CIMException ce) {
		  // A CIMException from either query path reports HWN021515E with the controller path and
		  // association names in the additional info, then returns null.
		  result.setMsgKey("HWN021515E");
		  result.setInserts(new String [] { METHOD_CIMOM_NAME, mEJBPK, ce.toString() });
		  result.setAdditionalInfo(new String [] { 
		    METHOD_CIMOM_NAME, 
			storageControllerCOP.toString(),
			"CIM_ElementSettingData",
			"CIM_StorageClientSettingData",
			"ManagedElement",
			"SettingData",
			ce.toString() });
	      logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
          if (logMachine.getDMTraceLogger().isLoggable(8L)) {
		    logHelper.logTrace(8L, 3, new Object[] {ce});
          }
          if (logMachine.getDMTraceLogger().isLoggable(4L)) {
		    logHelper.logTrace(4L, 2, new Object[] {this, "returnToStoragePool", "Result: false"});
          }
          return null;
        }

    }


    /**
     * Before delegating to the superclass, fills cCIMOMURL from the controller bean's cimom value
     * if it is unset, then reads the CIMOM bean's software level into cimomVersion. Any failure
     * here is only traced, so cimomVersion keeps its earlier value and the mapping still goes
     * ahead.
     */
    public HashtableResultExt mapVolumeToHost(CIMObjectPath volumeCOP , String EJBPK, String[] hostports, String volumeEJBPK, int lun, String storageHostName , int hostTypeInt, int[] lunTable, Hashtable lunPaths, Set oldMaps) {
      try {
        if (cCIMOMURL == null) {
          String storageControllerEJBPK = mEJBPK;
          BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome) getHome("BaseEntity");
          DMStorageControllerLocal controller = (DMStorageControllerLocal) baseEntityHome.findByPrimaryKey(storageControllerEJBPK);
          if (controller == null) {
            throw new Exception("Could not get storageController");
          }
          cCIMOMURL = controller.getCimom();
        }
        DMCIMOMLocalHome cimomHome = (DMCIMOMLocalHome) getHome("DMCIMOM");
        cimomVersion = cimomHome.findByPrimaryKey(cCIMOMURL.substring(cCIMOMURL.indexOf((int)'/') + 2)).getSoftwareLevel();
      } catch (Exception e) {
        if (logMachine.getDMTraceLogger().isLoggable(8L)) {
          logHelper.logTrace(8L, 3, new Object[] {e});
        }
        logHelper.logTrace(4L, 8, new Object[] {this, "mapVolumeToHost", "Unable to retrieve CIMOM version"});
      }

      return super.mapVolumeToHost(volumeCOP,EJBPK,hostports,volumeEJBPK,lun,storageHostName,hostTypeInt, lunTable, lunPaths, oldMaps);
    }
	} //end ESSStorageConfigurationService
