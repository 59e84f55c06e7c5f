package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.GuiConfigurationTransferBean;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Encapsulates the behaviour and data for modify storage plex wizard.
 */

public class ModifyStoragePlexModel extends CreateStoragePlexModel {
    
    /**
    * Constructor.
    * @param domainManager - EssDomainManager
    */
    
   public ModifyStoragePlexModel(EssDomainManager domainManager){
       super(domainManager);
   }
   
  /**
 * Returns a set of Storage Unit ids that were added, ie, in the list of
 * selected ESS Units but not included in <code>m_initiallySelectedEssUnitIds</code>.
 * @return NIstorageFacilityID[] - storage unit ids
 * @throws ConsoleException
 */
public NIStorageFacilityID[] getAddedEssUnits() throws ConsoleException {
       // Added units are the selected IDs that match none of the initial IDs by compareTo, kept in
       // list-model order. With initial {A, B} and selection {B, C}, the result is {C}. The
       // initial IDs must be set first, because their length is read.
       LogUtilities.logEntry( this, "getAddedEssUnits", "" );
       NIStorageFacilityID[] retArray = null;
       Vector addedEssUnits = new Vector<Object>();
       NIStorageFacilityID[] initialSfIds = getInitiallySelectedEssUnits();
       NIStorageFacilityID[] selectedIds = getSelectedStorageUnitIds();

       for( int i = 0; i < selectedIds.length; i++ ) {
           boolean bEssUnitFound = false;

           for( int j = 0; j < initialSfIds.length; j++ ) {

               if ( selectedIds[i].compareTo( initialSfIds[j] ) == 0 ) {
                   bEssUnitFound = true;
                   break;
               }
           }

           if ( bEssUnitFound == false ) {
               addedEssUnits.add( selectedIds[i] );
           }
       }

       // If nothing was added, the result is a zero-length array, never null.
       retArray = new NIStorageFacilityID[addedEssUnits.size()];

       for( int i = 0; i < retArray.length; i++ ) {
           retArray[i] = (NIStorageFacilityID) addedEssUnits.get( i );
       }

       LogUtilities.logExit( this
                   , "getAddedEssUnits"
                   , "length = " + ( ( null != retArray ) ? retArray.length : 0 ) );
       return retArray;
   }

    /**
    * returns list of available SFs.
    * @return List
    * @throws ConsoleException
    */
    public List getAvailEssUnits() throws ConsoleException{
       LogUtilities.logEntry( this, "getAvailEssUnits()", null);
       NIStorageFacility sf;
       EssDomain intDom = ((EssDomainManagerOffline)getEssDomainManager()).getInternalDomain();
       // The result starts as every storage facility of the internal domain.
       List retList = EssDomainUtilities.getStorageFacilities(intDom);
       EssListModel selSfsModel = getSelectedEssUnitsListModel();
       for(int i = 0; i < selSfsModel.size(); i++){
           // Units shown in the selected list are taken out, one match per selected ID.
           ListIterator iter = retList.listIterator();
           while(iter.hasNext()){
            sf = (NIStorageFacility)iter.next();
            if(sf.getID().equals(selSfsModel.getIdObjectAt(i))){
             // Removal goes through the list, not the iterator, so the break is required: calling
             // next() on this iterator after the list changed would throw
             // ConcurrentModificationException.
             retList.remove(sf);
             break;
            }
           }
       }
       // Initially selected units the user has since deselected are added back, looked up by ID.
       // They are then offered as available again.
       NIStorageFacilityID[] initSelSuIds = getInitiallySelectedEssUnits();
       for( int i = 0; i < initSelSuIds.length; i++ ) {
           boolean bInitSelSuFound = false;
           for( int j = 0; j < selSfsModel.size(); j++ ) {
               if ( initSelSuIds[i].equals( selSfsModel.getIdObjectAt( j ) ) ) {
                   bInitSelSuFound = true;
                   break;
               }
           }

           if ( bInitSelSuFound == false ) {
               sf = EssUnitsUtils.findSFForSFID( getEssDomainManager(),initSelSuIds[i]);
               retList.add(sf);
           }
       }

       LogUtilities.logExit( this, "getAvailEssUnits()", null );
       return retList;
    }

/**
 * Returns true if storage units were added or removed, so the ESS/SS
 * configuration needs to be transferred.
 * @return boolean - true or false
 * @throws ConsoleException
 */
public boolean getConfigTransferNeeded() throws ConsoleException {
       LogUtilities.logEntry(this, "getConfigTransferNeeded()", null);
       NIStorageFacilityID[] removedSuIds = getRemovedEssUnits();
       NIStorageFacilityID[] addedSuIds = getAddedEssUnits();
       // True when at least one unit was added or removed. Both getters always return an array, so
       // the sum is the total number of changes.
       boolean retVal = removedSuIds.length + addedSuIds.length > 0;
       LogUtilities.logExit(this, "getConfigTransferNeeded()", "returns: " + retVal);
       return retVal;
    }

    /**
    * Set the initially selected ESSs.
    * @param essUnitIds - array of storage unit ids
    */
    public void setInitiallySelectedEssUnits( NIStorageFacilityID[] essUnitIds ) {
       // essUnitIds must not be null, because its length is read for the log before anything else.
       LogUtilities.logEntry( this
                   , "setInitiallySelectedEssUnits"
                   , "( " + essUnitIds.length + "SF IDs )" );
       // The array is copied element by element, so later writes to the caller's array do not
       // change the baseline. The ID objects themselves are shared.
       m_initiallySelectedEssUnitIds = new NIStorageFacilityID[essUnitIds.length];

       for( int i = 0; i < essUnitIds.length; i++ ) {
           m_initiallySelectedEssUnitIds[i] = essUnitIds[i];
       }

       LogUtilities.logExit( this, "setInitiallySelectedEssUnits", "( essUnitIds )" );
    }

/**
 * Returns an array of <code>NIStorageFacilityIDs</code> of the initially
 * selected storage units.
 * @return NIStorageFacilityID[]
 */
public NIStorageFacilityID[] getInitiallySelectedEssUnits() {
       LogUtilities.log( this
                   , "getInitiallySelectedEssUnits"
                   , "length = "
                   + (  null != m_initiallySelectedEssUnitIds
                   ? m_initiallySelectedEssUnitIds.length
                   : 0 ) );
       // Returns the field itself, not a copy. It is null before populate or
       // setInitiallySelectedEssUnits runs, and again after releaseResources.
       return m_initiallySelectedEssUnitIds;
   }

/**
 * Returns a set of Storage Unit ids which were removed, ie, in the list of
 * available ESS Units and included in <code>m_initiallySelectedEssUnitIds</code>.
 * @return NIStorageFacilityID[] - storage unit ids
 * @throws ConsoleException
 */
public NIStorageFacilityID[] getRemovedEssUnits() throws ConsoleException {
       // Removed units are the initial IDs that now appear in the available list model. With
       // initial {A, B} and available {B, D}, the result is {B}. An initial unit that is still
       // selected counts as neither added nor removed.
       LogUtilities.logEntry(this, "getRemovedessUnits", "");
       NIStorageFacilityID[] retArray = null;
       Vector removedEssUnits = new Vector<Object>();
       NIStorageFacilityID[] initialSfIds = getInitiallySelectedEssUnits();
       LogUtilities.log(this, "getRemovedEssUnits()", "getInitiallySelectedEssUnits - "+initialSfIds.length);
       EssListModel availableSUs = getAvailEssUnitsListModel();
       LogUtilities.log(this, "getRemovedEssUnits()", "getAvailEssUnitsListModel - "+availableSUs.size());
       for(int i = 0; i < initialSfIds.length; i++){
           boolean bEssUnitFound = false;

           for( int j = 0; j < availableSUs.size(); j++ ) {

               if ( initialSfIds[i].compareTo( availableSUs.getIdObjectAt( j ) ) == 0 ) {
                   bEssUnitFound = true;
                   break;
               }
           }

           if ( bEssUnitFound == true ) {
               removedEssUnits.add( initialSfIds[i] );
           }
       }
       // If nothing was removed, the result is a zero-length array, never null.
       retArray = new NIStorageFacilityID[removedEssUnits.size()];

       for( int i = 0; i < retArray.length; i++ ) {
           retArray[i] = (NIStorageFacilityID) removedEssUnits.get( i );
       }
       LogUtilities.logExit( this, "getRemovedEssUnits", "return length = "+retArray.length );
       return retArray;
    }
    
    /**
    * Set the selected storage plex.
    * @param plex - selected storage plex
    */
    public void setSelectedPlex(NIStoragePlex plex){
       this.selectedPlex = plex;
    }
    
    /**
    * Returns the selected storage plex; creates an empty offline plex if none is set.
    * @return selected storage plex
    */
    public NIStoragePlex getSelectedPlex() {
        LogUtilities.logEntry( this, "getSelectedPlex(  )", null);
        // The empty offline plex is created on first access only. Later calls return the same
        // object until setSelectedPlex or releaseResources replaces it.
        if ( selectedPlex == null )setSelectedPlex(NIResourceFactory.newOfflineStoragePlex(null, false, "","") );
        LogUtilities.logExit( this, "getSelectedPlex(  )", null);
        return selectedPlex;
     }
    
    /**
    * modifies an existing storage complex.
    * @throws ConsoleException
    */
    public void modifyStorageComplex() throws ConsoleException {
       LogUtilities.logEntry( this, "modifyStorageComplex()", null );
       /* If any failure occurs, throw exception and mark as failure */

       EssDomainManagerOffline manager = ( EssDomainManagerOffline ) getEssDomainManager();
       // The domain manager must be an EssDomainManagerOffline, or the cast above throws
       // ClassCastException.
       NIServices niServices = manager.getLocalDomain().getNIServices();
       NIStoragePlex plex = getSelectedPlex();
       // Nickname and description are written onto the plex before the service call, so the modify
       // request carries the wizard values. If the call fails, the plex object still holds the new
       // values.
       plex.setUserName( getScNickname() );
       plex.setUserDescription(getScDescription());
       try {
           //modify storage plex in offline domain
           niServices.getOfflineDomainService().modifyStoragePlex(plex);
       } catch( NIServerException e ) {
           LogUtilities.throwError( this, "modifyStoragePlex()", 
                       EssUtilities.createConsoleExceptionfromNIServerException( e ) );
       }

       LogUtilities.logExit( this, "modifyStorageComplex()", null );
    }

    /**
    * modifies a storage complex as LRT.
    * @param params
    * @throws ConsoleException
    */
    public void modifyStorageComplexLRT( Hashtable params ) throws ConsoleException {
       LogUtilities.logEntry( this, "modifyStorageComplexLRT", "" );
       /* If any failure occurs, throw exception and mark as failure */
       setLongRunningTaskName( getConsoleResource()
                   .getString( "LAB_MODIFY_SC_LRT_TASK_NAME" ) );
       setLongRunningTaskResource( getScNickname() );
       // The plex is modified before any transfer. An exception here skips the transfer, and the
       // transfer runs only when units were added or removed.
       modifyStorageComplex();
       if(getConfigTransferNeeded())performConfigurationTransfer(params);
       LogUtilities.logExit( this, "modifyStorageComplexLRT", "" );
    }
    
    /**
    * populate wizard with data.
    * @param params - input paramaters
    * @throws ConsoleException
    */
    public void populate( Hashtable params ) throws ConsoleException{
       LogUtilities.logEntry(this, "populate()", null);
       // Init params are kept from the first call only.
       if( null == getInitParams() )setInitParams(params);
       // The domain ID is the first value the Hashtable enumerates, so params must hold an
       // EssDomainID there. With several entries, which one comes first depends on Hashtable
       // order.
       setDomain(getEssDomainManager().getDomain((EssDomainID)params.elements().nextElement()));
       List essUnits = EssDomainUtilities.getStorageFacilities(getDomain());
       NIStoragePlex plex = null;
       try{
        NIServices srv = getDomain().getNIServices();
        NIConfigQueryResult result = srv.getDomainService().getStoragePlex();
        // Only the first plex of the query result is used. An empty resource list throws
        // IndexOutOfBoundsException.
        plex = (NIStoragePlex)result.getResourceList().get(0);
       }catch(NIServerException ex){
        LogUtilities.throwError(this, "populate()", EssUtilities.createConsoleExceptionfromNIServerException(ex));
       }
       // The plex must be set before the nickname and description are read from it. Otherwise
       // getSelectedPlex would substitute an empty offline plex.
       setSelectedPlex(plex);
       int size = essUnits.size();
       NIStorageFacilityID[] essUnitIds = new NIStorageFacilityID[size];
       // IDs keep the order of the domain's storage facility list.
       for(int i = 0; i < size; i++ )essUnitIds[i] = (NIStorageFacilityID)((NIStorageFacility)essUnits.get(i)).getID();
       setScNickname(getSelectedPlex().getUserName());
       setScDescription(getSelectedPlex().getUserDescription());
       // The domain's current units become the baseline that added and removed units are measured
       // against.
       setInitiallySelectedEssUnits(essUnitIds);
       ((EssUnitsListModel)getSelectedEssUnitsListModel()).populate(essUnits);
       populateAvailableEssUnitsLit();
       LogUtilities.logExit(this, "populate()", null);
    }


/**
 * Release memory for the non used object references.
 */
public void releaseResources() {
       LogUtilities.logEntry( this, "releaseResources", "" );
       // After this, the added and removed queries cannot run until the initial IDs are set again.
       // getSelectedPlex will then build a new empty plex.
       m_initiallySelectedEssUnitIds = null;
       selectedPlex = null;
       LogUtilities.logExit( this, "releaseResources", "" );
    }  
    
    /**
 * Verify that the selected storage units are used in LRT.
 * @throws ConsoleException
 */
public void verifySelectedSuActiveInLRTs() throws ConsoleException {
       String methodName = "verifySelectedSuActiveInLRTs( )";
       LogUtilities.logEntry( this, methodName, "" );

       // Every added or removed unit with an active long-running task is collected, so a single
       // exception lists all of them.
       List suActiveInLRTs = new ArrayList<Object>();

       
       // added SUs
       NIStorageFacilityID[] addedSUs = getAddedEssUnits();
       // removed SUs
       NIStorageFacilityID[] removedSUs = getRemovedEssUnits();
       

       if ( addedSUs != null ) {
           for ( int i = 0; i < addedSUs.length; i++ ) {
               NIStorageFacilityID selectedSUId  = addedSUs[i];
               // The ESS IDs checked are all those getSFIs returns for the domain holding this
               // unit.
               List essList = EssDomainUtilities.getSFIs(getEssDomainManager().getDomain(selectedSUId));
               Iterator essListIter = essList.iterator();
               List essListIds = new ArrayList<Object>();
               while(essListIter.hasNext()) {
                   NIESS selESS = (NIESS)essListIter.next();
                   essListIds.add((NIESSID)selESS.getID());
               }
               
               if(LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID( essListIds, 
                       2 )) {
                   suActiveInLRTs.add( selectedSUId );
               }
           }
       }
       
       if ( removedSUs != null ) {
           for ( int i = 0; i < removedSUs.length; i++ ) {
               NIStorageFacilityID selectedSUId  = removedSUs[i]; 
               List essList = EssDomainUtilities.getSFIs(getEssDomainManager().getDomain(selectedSUId));
               Iterator essListIter = essList.iterator();
               List essListIds = new ArrayList<Object>();
               while(essListIter.hasNext()) {
                   NIESS selESS = (NIESS)essListIter.next();
                   essListIds.add((NIESSID)selESS.getID());
               }

               if(LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID( essListIds, 
                                                                          2 )) {

                       suActiveInLRTs.add( selectedSUId ); 
               }
           }
       }
       LogUtilities.log( this, methodName, "SU with active ESSs in LRTs : "
                               + suActiveInLRTs );

       // Throws only if at least one unit was found. Otherwise the method returns without effect.
       if ( null != suActiveInLRTs && suActiveInLRTs.size() > 0 ) {
           LogUtilities.throwError( this
                       , methodName
                       , new ConsoleException( CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT
                                   , suActiveInLRTs ) );
       }

       LogUtilities.logExit( this, methodName, "" );
    }

 
    /**
 * Returns an array of <code>NIStorageFacilityIDs</code> for all Storage Units
 * in the ListModel.
 * @return NIStorageFacilityID[] - storage unit ids
 * @throws ConsoleException
 */
protected NIStorageFacilityID[] getSelectedStorageUnitIds()
           throws ConsoleException {
       LogUtilities.logEntry( this, "getSelectedStorageUnitIds", "" );
       // The array is sized once from the model. Each ID object in the model must be an
       // NIStorageFacilityID, or the cast throws ClassCastException.
       NIStorageFacilityID[] retVal = new NIStorageFacilityID[
                    getSelectedEssUnitsListModel().size()];

       for( int i = 0; i < getSelectedEssUnitsListModel().size(); i++ ) {
           retVal[i] = (NIStorageFacilityID)getSelectedEssUnitsListModel().getIdObjectAt( i );
       }

       LogUtilities.logExit( this, "getSelectedStorageUnitIds", "returns " + retVal.length
                   + " SU IDs" );
       return retVal;
    }

/**
 * Returns an array of <code>GuiConfigurationTransferBean</code> for
 * configuration change.
 * @return GuiConfigurationTransferBean[] - bean for configuration change
 * @throws ConsoleException
 */
protected GuiConfigurationTransferBean[] getTransferBeans()
           throws ConsoleException {
       LogUtilities.logEntry(this, "getTransferBeans()", "");

       // Requires an EssDomainManagerOffline, as the cast shows.
       EssDomain internalDomain = ((EssDomainManagerOffline)getEssDomainManager()).getInternalDomain();

       // Replicate the added and removed SFs into their target domain
       // and map each source SF ID to the ID of its replica.
       HashMap sfMap = new HashMap<Object,Object>();
       // Collects every ESS ID the transfer touches: each source, plus each target that was
       // matched.
       List usedEssList = new ArrayList<Object>();
       
       NIStorageFacilityID[] addedSuIds = getAddedEssUnits();
       NIStorageFacility srcSf, tgtSf;

       for ( int i = 0; i < addedSuIds.length; i++ ) {
           srcSf = EssUnitsUtils.findSFForSFID( getEssDomainManager()
                       , addedSuIds[i] );
           tgtSf = EssUtilities.createOfflineStorageFacilityReplica(
                       srcSf
                       , internalDomain
                       , getDomain().getStoragePlexId()
                       , getDomain() );
           // sfMap maps each source SF ID to its replica's ID. The matching loops below look up
           // targets through it.
           sfMap.put( addedSuIds[i], tgtSf.getID() );
       }
       
       NIStorageFacilityID[] removedSuIds = getRemovedEssUnits();
       

       for ( int i = 0; i < removedSuIds.length; i++ ) {
           srcSf = EssUnitsUtils.findSFForSFID( getEssDomainManager()
                       , removedSuIds[i] );
           tgtSf = EssUtilities.createOfflineStorageFacilityReplica(
                       srcSf
                       , getDomain()
                       , internalDomain.getStoragePlexId()
                       , internalDomain );
           sfMap.put( removedSuIds[i], tgtSf.getID() );
       }

       // Both lists are sorted, so the SFIs of one unit pair up in order. Example: added unit A
       // with SFIs, replicated as A', yields beans A-1 to A'-1 and A-2 to A'-2, and
       // all four IDs are recorded.
       List selectedSfis = EssDomainUtilities.getSortedSFIs( getDomain() );
       List availableSfis = EssDomainUtilities.getSortedSFIs( internalDomain );

       List transferBeans = new ArrayList<Object>();
       Iterator iterSrcSfis = availableSfis.iterator();
       NIESS srcSfi, tgtSfi, sfi;
       NIStorageFacilityID srcSfId;

       // First, check for storage units to be added
       while( iterSrcSfis.hasNext() ) {
           srcSfi = (NIESS)iterSrcSfis.next();
           // Only the storage facility part of the SFI ID is compared.
           srcSfId = ( (NIESSID)srcSfi.getID() ).getStorageFacility();
           boolean srcSfIdAdded = false;
           for ( int i = 0; i < addedSuIds.length; i++ ) {
               if ( addedSuIds[i].equals( srcSfId ) ) {
                   srcSfIdAdded = true;
                   break;
               }
           }
           
           if ( srcSfIdAdded ) {
               Iterator iterTgtSfis = selectedSfis.iterator();
               tgtSfi = null;

               // get target SFI for this SFI
               while( iterTgtSfis.hasNext() ) {
                   sfi = (NIESS)iterTgtSfis.next();

                   if ( ( (NIESSID)sfi.getID() ).getStorageFacility()
                               .equals( sfMap.get( srcSfId ) ) ) {
                       tgtSfi = sfi;
                       // The matched target is removed from selectedSfis so it cannot be paired
                       // twice. This also keeps the new replicas out of the second pass, which
                       // iterates selectedSfis.
                       iterTgtSfis.remove();
                       break;
                   }
               }
               
               // The source ID is recorded even when no target SFI matched. In that case no bean
               // is created for it.
               usedEssList.add((NIESSID)srcSfi.getID());
               if ( tgtSfi != null  ) {
                   usedEssList.add((NIESSID)tgtSfi.getID());
                   transferBeans.add( new GuiConfigurationTransferBean(
                               internalDomain
                               , (NIESSID)srcSfi.getID()
                               , getDomain()
                               , (NIESSID)tgtSfi.getID() ) );
               }
           }
       }// End: For all available storage facilities
       
       // Second, check for storage units to be removed
       iterSrcSfis = selectedSfis.iterator();
       while( iterSrcSfis.hasNext() ) {
           srcSfi = (NIESS)iterSrcSfis.next();
           srcSfId = ( (NIESSID)srcSfi.getID() ).getStorageFacility();
           boolean srcSfIdRemoved = false;
           for ( int i = 0; i < removedSuIds.length; i++ ) {
               if ( removedSuIds[i].equals( srcSfId ) ) {
                   srcSfIdRemoved = true;
                   break;
               }
           }
           
           if ( srcSfIdRemoved ) {
               Iterator iterTgtSfis = availableSfis.iterator();
               tgtSfi = null;

               // get target SFI for this SFI
               while( iterTgtSfis.hasNext() ) {
                   sfi = (NIESS)iterTgtSfis.next();

                   if ( ( (NIESSID)sfi.getID() ).getStorageFacility()
                               .equals( sfMap.get( srcSfId ) ) ) {
                       tgtSfi = sfi;
                       // The first pass is already done, so removing from availableSfis here only
                       // prevents pairing the same target twice.
                       iterTgtSfis.remove();
                       break;
                   }
               }

               usedEssList.add((NIESSID)srcSfi.getID());
               if ( tgtSfi != null  ) {
                   usedEssList.add((NIESSID)tgtSfi.getID());
                   transferBeans.add( new GuiConfigurationTransferBean(
                               getDomain()
                               , (NIESSID)srcSfi.getID()
                               , internalDomain
                               , (NIESSID)tgtSfi.getID() ) );
               }
           }
       }// End: For all selected storage facilities
       
       NIESSID[] activeEss = (NIESSID[])usedEssList.toArray(new NIESSID[0]);
       // Each call replaces the long-running task's ESS IDs with this set.
       setLongRunningTaskEssID(activeEss);
       


       GuiConfigurationTransferBean[] retVal = ( GuiConfigurationTransferBean[] )
                   transferBeans.toArray( new GuiConfigurationTransferBean[0] );
       LogUtilities.logExit( this, "getTransferBeans()", "returns: " + retVal.length + " beans" );
       return retVal;
    }

/**
 * Deletes the source storage units of the added and removed units:
 * added ones from the selected domain, removed ones from the local domain.
 * @throws ConsoleException
 */
protected void deleteSourceStorageFacilities() throws ConsoleException {
       try {
           // Deletion stops at the first NIServerException. Units deleted before it stay deleted,
           // and the remaining ones are left in place.
           NIStorageFacilityID[]selSFs = getAddedEssUnits();
           for ( int i = 0; i < selSFs.length; i++ ) 
               getDomain().getNIServices().getOfflineDomainService().deleteStorageFacility(selSFs[i]);
           // Removed units are deleted through the local domain's service, while added units go
           // through getDomain()'s service.
           EssDomain internalDomain = getEssDomainManager().getLocalDomain();
           selSFs = getRemovedEssUnits();
           for ( int i = 0; i < selSFs.length; i++ ) 
               internalDomain.getNIServices().getOfflineDomainService().deleteStorageFacility(selSFs[i]);
       }catch( NIServerException e ) {
           LogUtilities.throwError( this
                       , "deleteSourceStorageFacilities"
                       , EssUtilities.createConsoleExceptionfromNIServerException( e ) );
       }
    }
    
    // the initially selected ESsUnitIds
    NIStorageFacilityID[] m_initiallySelectedEssUnitIds = null;

    /**
     * Null until set. getSelectedPlex fills it lazily.
     */
    private NIStoragePlex selectedPlex;
}
