/*
 * Shows the volume groups of one storage image (held as an NIESSID) as a four-column table of
 * nickname, number, volume count and host attachment count. Rows come from a logical configuration
 * service query, with attachment counts from the configuration advisor. One populate overload
 * filters groups by type; the other rebuilds the table, optionally keeps only groups holding one
 * volume, and re-registers event listeners. deleteSelectedVolumeGroups releases each selected
 * group's host ports, asks the server to delete the group and drops its row. Inner listener
 * classes react to server events by clearing the table, rewriting cells, or adding and removing
 * rows. Every service lookup resolves through the current ESS id, so that id must be set before
 * any service call.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;



/**
 *  This is a specific Volume Groups table model.  
 * 
 */
public class VolumeGroupsTableModel extends EssTableModel implements IEssDomainManagerListener
{
   
   /**
    * Creates a table with its columns and an empty id vector but no rows; rows appear only after
    * one of the populate methods runs.
    */
   public VolumeGroupsTableModel( EssDomainManager essDomainManager, ConsoleResource consoleResource ) throws ConsoleException
   {
      super( essDomainManager, true, null );
      // Must come before buildTable, because createColumns reads each column header string through
      // getConsoleResource.
      setConsoleResource( consoleResource );
      buildTable();
   }

	
   /**
    * Returns the name recorded by setThreadName, which stays null until a populate call has run.
    */
   public String getThreadListenerName()
   {
	   return threadListenerName;
	   
   }
   /**
    * Both populate overloads call this first, so the stored value names the thread that last
    * filled the table.
    */
   public void setThreadName()
   {
	 threadListenerName = Thread.currentThread().getName();  
   }
  
   /**
    * Delete any Volume Groups currently selected in the table.
    */
   public void deleteSelectedVolumeGroups() throws ConsoleException, MultipleConsoleExceptions
   {
      LogUtilities.logEntry( this, "deleteSelectedVolumeGroups", null );

      // Both services are resolved from the current ESS id, so the table must have been populated,
      // or setEssID called, before a deletion is attempted.
      NIHostConfigurationService hcSrv = getHostConfigService();
      NIConfigurationAdvisor confAdv = getConfigurationAdvisor();

      // find the volume groups that are selected for deletion
      Comparable[] selVolGrps = returnSelectedIDs();
      LogUtilities.log(this, "deleteSelectedVolumeGroups", "vg to be deleted: "+selVolGrps);
      
      try
      {
         // Host attachments for the whole image are fetched once, outside the loop, and each
         // group's own attachments are then picked out of this array by the advisor.
         List allHAsList = confAdv.getImageHostAttachments( getEssID() );
         NIImageHostAttachment[] allHAs = (NIImageHostAttachment[]) allHAsList.toArray(new NIImageHostAttachment[0]);
         
         MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
         // Each selected group adds at most one exception, so the number of selected groups is
         // enough capacity.
         mce.setMaxSize( selVolGrps.length );
         
         for (int i = 0; i < selVolGrps.length; i++) 
         {
            // The cast expects every row id to be an NIVolumeGroupID, which holds because
            // addVolumeGroup stores volGroup.getID() as the row id.
            NIVolumeGroupID volGrpId = (NIVolumeGroupID) selVolGrps[i];
            
            List volGrpHAs = confAdv.getHostAttachments( allHAs, volGrpId );
            
            List volGrpHostPortsList =new ArrayList();
            Iterator volGrpHAsIter = volGrpHAs.iterator();
            
            while ( volGrpHAsIter.hasNext() )
            {
               NIImageHostAttachment ha = (NIImageHostAttachment)volGrpHAsIter.next();
               // Gathers every SCSI host port of every attachment bound to this group; for
               // example, two attachments with 2 and 3 ports give five ports to release.
               volGrpHostPortsList.addAll( ha.getSCSIHostPorts() );
            }
            
            // Release all host attachments for this volume group
            NISCSIHostPort[] vgHostPorts = (NISCSIHostPort[])volGrpHostPortsList.toArray(new NISCSIHostPort[0]);
            // Ports for this group are released before the delete request for the same group is
            // sent, one group at a time.
            VolumeGroupsUtilities.releaseHostAttachments( hcSrv, vgHostPorts );
           
            // Now delete the volume group
            synchronized( mutex )
            {
	            NIConfigResult result = getLogicalConfigurationService().deleteVolumeGroup(volGrpId);
	            
	            // A null result is neither removed from the table nor recorded as a failure, so
	            // that group's row remains and nothing is reported for it.
	            if (null != result)
	            {
	               if (result.isSuccessful())
	               {
	                  // The row is dropped only after the server reports success, so the table
	                  // keeps showing any group that still exists on the server.
	                  removeRow( selVolGrps[i] );
	               }
	               else
	               {
	                  // A failed deletion becomes a ConsoleException that carries the group id as
	                  // text; it is collected and the loop moves on to the next group.
	                  ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(),
	                                                                                               "" + volGrpId );
	                  mce.addConsoleException( ce );
	               }
	            }
            }//synchronized
         
         }
         
         // Collected failures are reported together only after every selected group has been
         // tried; deletions that succeeded are already reflected in the table.
         if( mce.getSize() > 0 )
         {
            LogUtilities.throwError ( this, "deleteSelectedVolumeGroups", "", mce );
         }   
      }
      catch( NIServerException e )
      {
         // A server or advisor exception from any step, including inside the loop, ends the loop
         // early; groups already deleted stay removed from the table.
         LogUtilities.throwError ( this, "deleteSelectedVolumeGroups", EssUtilities.createConsoleExceptionfromNIServerException( e ));
      }
      catch( NICAException e )
      {
         LogUtilities.throwError( this, "deleteSelectedVolumeGroups", EssUtilities.createConsoleExceptionfromNICAException( e ) );      
      }
      
      LogUtilities.logExit(this, "deleteSelectedVolumeGroups", null);
   }
   

   /**
    * A domain was added to the Domain Manager.  This method does not directly affect
    * the contents of the table so it does nothing.
    */
   public void onDomainAdded( EssDomain domain ) throws ConsoleException
   {
      // Only logs the call; the table contents do not change.
      LogUtilities.log ( this, "onDomainAdded", "" );
   }
   
   
   /**
    * A domain is about to be added to the domain manager.  This method does not directly affect
    * the contents of the table so it does nothing.
    * 
    * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAddedBefore(com.ibm.storage.console.ess.domain.EssDomain)
    */
   public void onDomainAddedBefore( EssDomain domain ) throws ConsoleException 
   {
   }

   
   /**
    * A domain was removed from the Domain Manager - if the Volume Groups are for the removed domain
    * then the table must be cleared.
    */
   public void onDomainRemoved( EssDomain domain ) throws ConsoleException
   {
      LogUtilities.logEntry( this, "onDomainRemoved", "" );
      // With no image displayed there is nothing to compare, so the table is left alone.
      if (null!=getEssID())
      {
         // getSFIs yields the images of the removed domain; if one matches the displayed id, the
         // id is cleared and every row dropped, leaving an empty table until the next populate.
         List removedEssListIter = EssDomainUtilities.getSFIs( domain );
         for (Iterator iter = removedEssListIter.iterator(); iter.hasNext();)
         {
            NIESS ess = (NIESS)iter.next();
            if( getEssID().equals( ess.getID() ) )
            {
               setEssID(null);
               removeAllRows();
               // Stops scanning after the first matching image.
               break;
            }
         }
      }
      LogUtilities.logExit(this, "onDomainRemoved", "");
   }

   
   /**
    * A domain was removed from the Domain Manager.  This method does not directly affect
    * the contents of the table so it does nothing.
    * 
    * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemovedAfter(com.ibm.storage.console.ess.domain.EssDomain)
    */
   public void onDomainRemovedAfter( EssDomain domain ) throws ConsoleException 
   {
   }

   /**
    * Adds a row for each non-default group of essID whose type equals one of volGrpTypes. Unlike
    * the other overload, it neither clears existing rows nor registers event listeners, and it
    * ignores the volume filter.
    */
   public void populate( NIESSID essID, List volGrpTypes ) throws ConsoleException, MultipleConsoleExceptions
   {
      LogUtilities.logEntry( this, "populate( essId, volGrpTypes )", "" + essID );
  
	  setThreadName();
      // The id is set before the query because getLogicalConfigurationService finds the domain
      // through getEssID.
      setEssID(essID);
      try{
      NIConfigQueryResult resQuery = getLogicalConfigurationService().getVolumeGroups( essID );
      
      if( null == resQuery )
      {
         // A null query result is treated as a fatal failure rather than an empty list.
         throw new ConsoleException( ConsoleConstants.FATAL_ERROR, "Unexpected query Volume Groups failure" );
      }
      
      if( !resQuery.isSuccessful() )
      {
         LogUtilities.throwError ( this, "populate", EssUtilities.createConsoleExceptionFromESSNIReturnCode( resQuery.getCode(), "" + essID ) );  
      } 
      
 
      // Failures of the host attachment lookup are collected rather than raised, so rows can still
      // be built; hostPorts then stays null and getVolumeGroupRow shows zero attachments for each
      // row.
      List exceptionsList = new ArrayList();
      setEssID( essID );
     
      
      NIConfigurationAdvisor ca = getConfigurationAdvisor();
      NIImageHostAttachment[] hostPorts = null;
      try
      {
         List vecHostPorts = ca.getImageHostAttachments( getEssID() );
         hostPorts = (NIImageHostAttachment[])vecHostPorts.toArray(new NIImageHostAttachment[0]);
      } 
      catch( NIServerException se )
      {
         ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( se );
         exceptionsList.add( ce );
      }
      catch (NICAException e)
      {
         ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
         exceptionsList.add( ce );
      }     
      
      // Example: with volGrpTypes [A, B], a non-default group of type B gets a row and a group of
      // type C is skipped; the break keeps a group from being added twice when a type appears
      // twice in the list.
      for (ListIterator iterVG = resQuery.getResourceList().listIterator(); iterVG.hasNext();) 
      {
         NIVolumeGroup vg = (NIVolumeGroup) iterVG.next();
         
         if( !VolumeGroupsUtilities.isVolumeGroupDefault( vg ) ) 
         {
            for (ListIterator iterVGType = volGrpTypes.listIterator(); iterVGType.hasNext();) 
            {
               NIVolumeGroupType vgType = (NIVolumeGroupType) iterVGType.next();
               if( vg.getType().equals( vgType ) ) 
               {
                  addVolumeGroup( vg, hostPorts,ca);
                  break;
               }
            }
         }
      }
         
      
      if( exceptionsList.size() > 0 )
      {
         // Collected lookup failures are passed on only after all rows have been added, under the
         // method name createCells.
         LogUtilities.throwError( this, "createCells", "", new MultipleConsoleExceptions( exceptionsList ) );           
      } 
      } catch( NIServerException e )
      {
         LogUtilities.throwError ( this, "populate( essId, volGrpTypes )", EssUtilities.createConsoleExceptionfromNIServerException( e ));
      } 
   	
      LogUtilities.logExit( this, "populate( essId, volGrpTypes )", "" );   
   }

   
   /**
    * Builds the Volume Groups table based on the Volume Groups that have the specified Volume
    */
   public void populate( NIESSID essID, NIVolumeID volumeID ) throws ConsoleException, MultipleConsoleExceptions
   {
      // Rebuilds the table for essID, keeping only groups that contain volumeID when it is not
      // null, moves the event listeners to the new image and keeps the user's selection.
      LogUtilities.logEntry( this, "populate", "" + essID + ", " + volumeID );
      setThreadName();
      // Selected ids are captured before the rows are cleared and restored by id afterwards, so
      // groups that are still present stay selected.
      Comparable[] selections = returnSelectedIDs();
      if( getRowCount() > 0 ) 
      {
         removeAllRows();
      }
 
      // Listeners are released while the old id is still set, because getEventService resolves the
      // service by the current id; doing it after setEssID would target the new image's service.
      if( getEssID() != null )
      {
         releaseEventListeners();
      }
     
      setEssID( essID );
      setVolumeID( volumeID );
      // createCells clears the rows again and queries the server for the new id and volume filter.
      createCells();
 

      // Listeners are registered only for a non-null id, matching the release guard above.
      if( getEssID() != null )
      {
         addEventListeners();
      }
      
      restoreSelectedIDs( selections );
      LogUtilities.logExit( this, "populate", "(essID)" );
   }
   
   
   public void releaseEventListeners() throws ConsoleException
   {
      // Entry and exit are logged under the name removeEventListener.
      LogUtilities.logEntry(this, "removeEventListener", "()");
      
  
      // disassociate with the domain manager
      getEssDomainManager().removeDomainManagerListener(this);
         
      // now disassociate from ess events, as appropriate 
      removeEssniListeners( getEventService() );
         
      LogUtilities.logExit(this, "removeEventListener", "()");
   }
   
   
   /**
    * Gets the Configuration Advisor for the ESS domain
    */
   protected NIConfigurationAdvisor getConfigurationAdvisor()
   {
      // The advisor is looked up per call from the current ESS id, so it follows any later
      // setEssID.
      return( getEssDomainManager().getConfigurationAdvisor( getEssID() ) );
   }
   
   
   /**
    * Gets the event service appropriate to the current essID. 
    * @return an event service, or null if there isn't one
    */
   protected NIEventService getEventService()
   {
      // Null when the domain cannot be found or checkConnection reports no connection;
      // addEventListeners and removeEssniListeners both check for it.
      NIEventService evSrv = null;
      EssDomain domain = getEssDomainManager().getDomain( getEssID() );
      if( (domain != null) && (domain.checkConnection() ))
      {
         evSrv = domain.getNIServices().getEventService();
      }
      return evSrv;
   }
   
   
   /**
    * Gets the host configuration service appropriate to the current essID. 
    */
   protected NIHostConfigurationService getHostConfigService()
   {
      // Unlike getLogicalConfigurationService, this chains the lookups without null checks.
      return ( getEssDomainManager().getNIServices( getEssID() ).getHostConfigurationService() );
   }
   
   
   /**
    * Gets a reference to the logical configuration service.
    */
   protected NILogicalConfigurationService getLogicalConfigurationService()
   {
      // Each lookup step is checked, so a missing manager, domain or service set yields null
      // instead of an exception at this point.
      NILogicalConfigurationService logCfgSrv = null;
      EssDomainManager essDomainManager = getEssDomainManager();
      if( null != essDomainManager )
      {
         EssDomain essDomain = essDomainManager.getDomain( getEssID() );
         if( null != essDomain )
         {
            NIServices servicesNI = essDomain.getNIServices();
            if( null != servicesNI )
            {
               logCfgSrv = servicesNI.getLogicalConfigurationService();
            }
         }
      }
      return( logCfgSrv );
   }
   
   
   /**
    * Builds an individual table row
    */
   protected Vector getVolumeGroupRow( NIVolumeGroup volGroup, String volGrpIdKey, NIImageHostAttachment[] hostPorts, NIConfigurationAdvisor nica  )
      throws ConsoleException
   {
      // Cells are built in the column order set by createColumns: nickname, number, volumes, host
      // attachments, the indexes 0 to 3 that the listeners write to.
      EssTableStringCellInfo nickname  = null;
      EssTableNumberCellInfo	 number  = null;
      EssTableNumberCellInfo  volumes = null;
      EssTableNumberCellInfo  hostAttachments = null;
      
      nickname = new EssTableStringCellInfo(volGroup.getUserName());
			
      number = new EssTableNumberCellInfo(new Integer(((NIVolumeGroupID)(volGroup.getID())).getVolumeGroupNumber()));
			
      // A group with no volume list shows a count of 0.
      if(null == volGroup.getVolumeGroupList())
      {
         volumes = new EssTableNumberCellInfo(new Integer(0));
      }
      else
      {
         volumes = new EssTableNumberCellInfo(new Integer(volGroup.getVolumeGroupList().size()));
      }
     
       // The advisor counts attachments over an array of groups, so this single group is wrapped
       // in a one-element array.
       NIVolumeGroup[] arrVolGroup = new NIVolumeGroup[1];
       arrVolGroup[0] = volGroup;
       
      int nHACount = 0;
      // When the attachment lookup failed (null) or returned none, the advisor is not called and
      // the count stays 0.
      if (null != hostPorts && hostPorts.length > 0) 
      {
        
			try 
			{
				 nHACount = nica.getNumberOfHostAttachments(hostPorts, arrVolGroup);
			}
			catch (NICAException e) 
			{				
				LogUtilities.throwError(this, "getVolumeGroupRow", EssUtilities.createConsoleExceptionfromNICAException(e));
			}
      }
      hostAttachments = new EssTableNumberCellInfo(new Integer(nHACount));
      
      // store the volume group key for all the table columns
      nickname.addLinkParameter("PARAMETER_VOLGROUP_ID", volGrpIdKey);
      nickname.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_OSVG_NICKNAME");
                  
      volumes.addLinkParameter("PARAMETER_VOLGROUP_ID", volGrpIdKey);
      volumes.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_OSVG_VOLUMES");

      hostAttachments.addLinkParameter("PARAMETER_VOLGROUP_ID", volGrpIdKey);
      hostAttachments.addLinkParameter("PARAMETER_COLUMN_NAME", "LAB_OSVG_HOST_ATTACHMENTS");
      
      // Insertion order must match the column indexes used by setValueAt in the listeners.
      Vector row = new Vector();
      row.addElement(nickname);
      row.addElement(number);
      row.addElement(volumes);
      row.addElement(hostAttachments);	
      return row;
   }

   
   /**
    * Registers with the domain manager and, when the image is connected, registers the cached
    * SFI-deleted listener with the event service.
    */
   protected void addEventListeners() 
   {   
      LogUtilities.logEntry( this, "addEventListeners", "()" );
      
      getEssDomainManager().addDomainManagerListener(this);
      
      NIEventService eventSrv = getEventService();
      
      if( null != eventSrv )
      {
         try
         {
            // A registration failure is only logged, so populate still completes; the table will
            // then not clear itself when the image is deleted.
            eventSrv.addListener( getSfiDeletedListener() );
         }
         catch (NIServerException e)
         {
            LogUtilities.logError( this, "addEventListeners", "adding 'SFI Deleted' listener", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
         }
      }     
      
      // The exit is logged under addEventListener, not addEventListeners.
      LogUtilities.logExit( this, "addEventListener", "()" );
   }
   
   
   protected void addVolumeGroup( NIVolumeGroup volGroup,NIImageHostAttachment[] hostPorts, NIConfigurationAdvisor nica) throws ConsoleException
   {
      // The key is generated first so the same value goes into the cells' link parameters and into
      // addRow.
      String sVolGrpIdKey = super.generateKey();
      // The group id becomes the row id that getRowIndexById and removeRow use to find this row
      // later.
      addRow( getVolumeGroupRow( volGroup, sVolGrpIdKey,hostPorts, nica), volGroup.getID(), sVolGrpIdKey );
   }
	
  
   /**
    * Unregisters the SFI-deleted listener; a server failure is passed to LogUtilities.throwError,
    * unlike the logging-only handling in addEventListeners.
    */
   protected void removeEssniListeners( NIEventService eventSrv ) throws ConsoleException
   {
      LogUtilities.logEntry(this, "removeEssniListeners", "");
      
      if ( null != eventSrv )
      {
         try
         {
            // getSfiDeletedListener returns the same cached instance that addEventListeners
            // registered, so the removal passes that exact object.
            eventSrv.removeListener( getSfiDeletedListener() );
         }
         catch( NIServerException se )
         {
            LogUtilities.throwError ( this, "removeEssniListeners", EssUtilities.createConsoleExceptionfromNIServerException( se ) );
         }
      }
      
      LogUtilities.logExit(this, "removeEssniListeners", "");
   }
   

   // addressor for the ESSID
   void setEssID( NIESSID essID )
   {
	   m_essID = essID;
   }
   // accessor for the ESSID
   NIESSID getEssID()
   {
      return m_essID;
   }
   
   
   /**
    * Creates the listener on first use and reuses it afterwards, so every add and remove call
    * works with one instance.
    */
   SfiDeletedEventListener getSfiDeletedListener()
   {
      if ( null == m_sfiDeletedListener)
      {
         m_sfiDeletedListener = new SfiDeletedEventListener();
      }
      return m_sfiDeletedListener;
   }
   
   
   /**
    * Sets the Volume to be used to restrict the selected Volume Groups
    * @param volumeID ID of the volume
    */
   void setVolumeID( NIVolumeID volumeID )
   {
      m_volumeID = volumeID;
   }
   
   /**
    * Gets the Volume to be used to restrict the selected Volume Groups
    * @return Volume ID
    */
   NIVolumeID getVolumeID( )
   {
      return m_volumeID;
   }
   
   // define the columns and ordering
   private void buildTable() throws ConsoleException
   {
      createColumns();
      // Columns are defined first, then an empty vector of row id objects is set.
      super.setIdObjects ( new Vector() );
   }
   
   // create the cells for the volume groups of the current ESS, optionally restricted to those containing the current volume
   private void createCells() throws ConsoleException, MultipleConsoleExceptions 
   {
      LogUtilities.logEntry( this, "createCells", "()" );
       
      // Rows are cleared even when no id is set, so a null id leaves an empty table.
      super.removeAllRows();
      if( null != getEssID() )
      {
         NIConfigQueryResult resQuery = null; 
         List exceptionsList = new ArrayList();
         try
         {
        	 resQuery = getLogicalConfigurationService().getVolumeGroups(getEssID());
         } 
         catch( NIServerException se )
         {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( se );
            // A server failure on the query is passed to LogUtilities.throwError instead of being
            // collected like the attachment failures below.
            LogUtilities.throwError( this, "createCells() - getVolumeGroups", ce );
         }

         if( null == resQuery )
         {
            // A null query result is reported as a fatal error rather than read as an empty list.
            LogUtilities.throwError( this, "createCells", new ConsoleException( ConsoleConstants.FATAL_ERROR, "null volGrps collection" ) );              
         }

         if( !resQuery.isSuccessful() ) 
         {
            LogUtilities.throwError ( this, "createCells - getVolumeGroups", EssUtilities.createConsoleExceptionFromESSNIReturnCode( resQuery.getCode(), "" + getEssID() ) );  
         } 
   
         NIConfigurationAdvisor nica = getConfigurationAdvisor();
         resQuery.getResourceList();
         
         NIImageHostAttachment[] hostPorts = null;
         try
         {
            // As in populate, attachment lookup failures are collected so rows are still built,
            // with zero attachment counts.
            List vecHostPorts = nica.getImageHostAttachments( getEssID() );
            hostPorts = (NIImageHostAttachment[])vecHostPorts.toArray(new NIImageHostAttachment[0]);
         } 
         catch( NIServerException se )
         {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( se );
            exceptionsList.add( ce );
         }
         catch (NICAException e)
         {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            exceptionsList.add( ce );
         }           
        
         for( int i = 0; i <resQuery.getResourceList().size(); ++i )
         {
            NIVolumeGroup volGroup = (NIVolumeGroup)resQuery.getResourceList().get(i);
   
            if( !VolumeGroupsUtilities.isVolumeGroupDefault(volGroup))
            {
               boolean bAddVolumeGroup = true;
               // Example: with volume V set, a group listing [V, W] is kept, while a group listing
               // only [W] or with no list is skipped; with no volume set, every non-default group
               // is kept.
               if (null != getVolumeID()) // check if this Volume Group has the desired volume
               {
                  bAddVolumeGroup = ( volGroup.getVolumeGroupList() != null && 
                                      volGroup.getVolumeGroupList().contains(getVolumeID()) );
               }

               if (bAddVolumeGroup) 
               {
                  addVolumeGroup( volGroup, hostPorts,nica );
               }
            }
         } 
         
         if( exceptionsList.size() > 0 )
         {
            // Collected attachment failures are reported only after all rows have been added.
            LogUtilities.throwError( this, "createCells", "", new MultipleConsoleExceptions( exceptionsList ) );           
         }      
      }
      LogUtilities.logExit( this, "createCells", "()" );
	}
	
	// create the columns and column headers
   private void createColumns() throws ConsoleException
   {
      LogUtilities.logEntry( this, "createColumns", "()");
      
      // define the columns
      Vector columns = new Vector();
      EssTableColumn col = null;
      
      // Columns are added in the order getVolumeGroupRow fills them and the listeners address
      // them: 0 nickname, 1 number, 2 volumes, 3 host attachments.
      col = new EssTableColumn( getConsoleResource().getString( "LAB_OSVG_NICKNAME" ), 0, true);
      columns.addElement( col );
      
      col = new EssTableColumn( getConsoleResource().getString( "LAB_OSVG_NUMBER" ), 1, true);
      columns.addElement( col );
      
      col = new EssTableColumn( getConsoleResource().getString( "LAB_OSVG_VOLUMES" ), 1, true);
      columns.addElement( col );
      
      col = new EssTableColumn( getConsoleResource().getString( "LAB_OSVG_HOST_ATTACHMENTS" ), 1, true);
      columns.addElement( col ); 
      
      super.setColumns ( columns );     
      
      LogUtilities.logExit( this, "createColumns", "()");
   }
   
   ///////////////////////////////////////////////////////////////////////////////////
   // Listeners inner classes
   ///////////////////////////////////////////////////////////////////////////////////
   
   
   private class SfiDeletedEventListener implements NIESSDeletedEventListener
   {
      /**
       * Clears the table when the deleted image is the displayed one: listeners are released while
       * the id still resolves the event service, and only then are the rows removed and the id
       * cleared.
       */
      public void process( NIEvent ev )
      {
         LogUtilities.logEntry(this, "process", "" + ev);

         // if it is an EssDeletedEvent
         if (ev instanceof NIESSDeletedEvent)
         {
            // cast the event to an ESS deleted event and extract the deleted ESS
            NIESSDeletedEvent delEv = (NIESSDeletedEvent)ev;
            NIESS deletedEss = delEv.getResourceID();
            LogUtilities.log(this, "process", "Deleted ESS: " + deletedEss.getID());
            // With no image displayed, getEssID is null and this comparison is false, so the event
            // is ignored.
            if( deletedEss.getID().equals( getEssID() ) )
            {
               try
               {
                  releaseEventListeners();
               }
               catch (ConsoleException e)
               {
                  // A release failure is only logged, so the rows and the id are still cleared.
                  LogUtilities.logError( this, "process", "releaseEventListeners", e );
               }
               removeAllRows();
               setEssID(null);
            }
         }
         LogUtilities.logExit(this, "process", "" + ev);
      }
   }
   
   
   private class VolumeDeletedListener implements NIVolumeDeletedEventListener
   {  
      /**
       * For every group the advisor reports as holding the deleted volume, rewrites that row's
       * volume count in column 2 and stores a fresh key for the row.
       */
      public void process( NIEvent ev )
      {
         LogUtilities.logEntry( this, "process", "" + ev );
         // The advisor comes from the displayed image's id at the time the event arrives.
         NIConfigurationAdvisor nica = getConfigurationAdvisor();
         
         // cast the event to a volume deleted event and extract the deleted volume
         NIVolumeDeletedEvent volEv = (NIVolumeDeletedEvent)ev;
         NIVolume deletedVolume = volEv.getResourceID();
       
         // get the volume groups that contain the deleted volume
         
         try
         {
         // Holds the mutex shared with deleteSelectedVolumeGroups so rows are not removed while
         // counts are being rewritten.
         synchronized( mutex )
          {
	         try 
	         {
	            List volGrpsList = nica.getVolumeGroups( (NIVolumeID)(deletedVolume.getID()) );
	            
	            // loop through each volume group with the volume removed changing the cell contents on each one
	            ListIterator it = volGrpsList.listIterator();
	            while( it.hasNext() ) 
	            {
	               NIVolumeGroup volGroup = (NIVolumeGroup)it.next();
	               EssTableNumberCellInfo volCount = new EssTableNumberCellInfo( new Integer( volGroup.getVolumeGroupList().size() ) );
	               
	               // Groups without a row, such as those left out by the volume filter, are
	               // skipped; the index is looked up once to test and again to use.
	               if( getRowIndexById( volGroup.getID() ) >= 0 )
	               {
	                  int rowIndex = getRowIndexById( volGroup.getID() );
	                  setValueAt(volCount, rowIndex, 2 );
	                  // store the volume group key for all the table columns
	                  String volGrpIdKey = generateKey();               
	                  // The size check keeps setElementAt from going past the end of the key
	                  // vector.
	                  if( null != getKeys() && getKeys().size() > rowIndex )
	                  {
	                     getKeys().setElementAt( volGrpIdKey, rowIndex );
	                  }
	               }
	            } 
	         }
	         catch ( NIServerException e1 )
	         {
	            LogUtilities.throwError( this, "process", EssUtilities.createConsoleExceptionfromNIServerException( e1 ) );
	         }
	         catch ( NICAException e1 )
	         {            
	            LogUtilities.throwError( this, "process", EssUtilities.createConsoleExceptionfromNICAException( e1 ) );
	         }
          }
         }
         catch (ConsoleException e)
         {
            LogUtilities.logError( this, "process", e );
         }
		 LogUtilities.logExit( this, "process", "" + ev );
      }
      
   }
   
   /**
    * Lock object held by deleteSelectedVolumeGroups and VolumeDeletedListener around their row
    * changes.
    */
   Object mutex = new Object();
   
   private class VolumeGroupChangedListener implements NIVolumeGroupChangedEventListener
   {
         
      /**
       * Finds the row by the old group's id, compares each column's source value between the old
       * and new group, and replaces only the cells that differ.
       */
      public void process( NIEvent ev )
      {
         LogUtilities.logEntry( this, "process", "" + ev );
         
         NIVolumeGroupChangedEvent volGroupEv = (NIVolumeGroupChangedEvent)ev;
         
         NIVolumeGroup oldVolumeGroup = volGroupEv.getOldResource();  
         NIVolumeGroup newVolumeGroup = volGroupEv.getNewResource();
         
         try
         {   
	         int nRowIdx = getRowIndexById( oldVolumeGroup.getID() );  
	         // A negative index means the group has no row here, so the event is ignored.
	         if (nRowIdx >=0)                                       
	         {
	            try 
	            {	
	               NIVolumeGroupID[] volGrpIDs = new NIVolumeGroupID[1];
	               volGrpIDs[0] = (NIVolumeGroupID)(newVolumeGroup.getID());
	               NIConfigurationAdvisor nica = getConfigurationAdvisor();
	               List haList = nica.getImageHostAttachments(getEssID());
	               // The advisor takes an array, so the attachment list is copied into one element
	               // by element.
	               NIImageHostAttachment[] ha = new NIImageHostAttachment[haList.size()]; 
	               for (int i=0; i<ha.length; ++i) 
	               {
	                  ha[i] = (NIImageHostAttachment)haList.get(i);
	               }
	               // if the names are different, change it
	               if ( !newVolumeGroup.getUserName().equals( oldVolumeGroup.getUserName() ) )
	               {
	                  EssTableStringCellInfo nickname = new EssTableStringCellInfo( newVolumeGroup.getUserName() );
	                  setValueAt( nickname, nRowIdx, 0 );
	               }
	                  
	               // if the numbers are different, change it
	               if ( ((NIVolumeGroupID)(newVolumeGroup.getID())).getVolumeGroupNumber() != ((NIVolumeGroupID)(oldVolumeGroup.getID())).getVolumeGroupNumber()) 
	               {
	                  EssTableNumberCellInfo number = new EssTableNumberCellInfo(new Integer(volGrpIDs[0].getVolumeGroupNumber()));
	                  setValueAt(number, nRowIdx, 1);               
	               }
						 
	               // if the volume counts are different, change it
	               if (newVolumeGroup.getVolumeGroupList().size() != oldVolumeGroup.getVolumeGroupList().size())    
	               {
	                  EssTableNumberCellInfo volCount = new EssTableNumberCellInfo(new Integer(newVolumeGroup.getVolumeGroupList().size()));
	                  setValueAt(volCount, nRowIdx, 2);
	               }                      
	               
	               // if the number of Host Attachments is different, change it
	               int newHaCount = nica.getHostAttachments(ha,volGrpIDs).size();
	               if (newHaCount != ((EssTableNumberCellInfo)getValueAt( nRowIdx, 3 )).getValue().intValue()) 
	               {
	                  EssTableNumberCellInfo haCount = new EssTableNumberCellInfo(new Integer(nica.getHostAttachments(ha,volGrpIDs).size()));
	                  setValueAt(haCount, nRowIdx, 3);                 
	               }
	               // A fresh key is stored at the row's position, guarded against a key vector
	               // shorter than the row index.
	               String volGrpIdKey = generateKey();
	               
	               if( null != getKeys() && getKeys().size() > nRowIdx )
	               {
	                  getKeys().setElementAt( volGrpIdKey, nRowIdx );
	               }
	            }  
	            catch (NIServerException e1)
	            {
	               e1.printStackTrace();
	               // The stack trace is printed and the error is passed to throwError; any
	               // ConsoleException that results is caught by the outer handler and logged.
	               LogUtilities.throwError( this, "process", EssUtilities.createConsoleExceptionfromNIServerException( e1 ) );
	            } 
	            catch (NICAException e)
	            {
	               e.printStackTrace();
	               LogUtilities.throwError( this, "process", EssUtilities.createConsoleExceptionfromNICAException( e ) );
	            }	
	         }
         }
         catch (ConsoleException e)
         {
            LogUtilities.logError ( this, "process", e );
         }         
         LogUtilities.logExit( this, "process", "" + ev );
      }      
   }
   
   private class VolumeGroupCreatedListener implements NIVolumeGroupCreatedEventListener
   {
      /**
       * Adds a row when the new group belongs to the displayed image and has no row yet; the type
       * and volume filters used by populate are not applied here.
       */
      public void process( NIEvent ev )
      {
        
         LogUtilities.logEntry( this, "process", "" + ev);
     
	     NIVolumeGroupCreatedEvent volGroupEv = (NIVolumeGroupCreatedEvent) ev;	     
         NIVolumeGroup newVolumeGroup = volGroupEv.getResourceID();
        
         try 
         {   
             // The row id check keeps a group that populate already added from being added a
             // second time.
             if ( newVolumeGroup.getID().getESS().equals(getEssID())
    	      && getRowIndexById( newVolumeGroup.getID() ) < 0 )                                       
             {
                NIConfigurationAdvisor nica = getConfigurationAdvisor();
                List haList = nica.getImageHostAttachments(getEssID());
                NIImageHostAttachment[] ha = new NIImageHostAttachment[haList.size()]; 
                for (int i=0; i<ha.length; ++i) 
                {
                   ha[i] = (NIImageHostAttachment)haList.get(i);
                }
              
                // Default groups are not excluded here, unlike in populate and createCells.
                addVolumeGroup(newVolumeGroup,ha,nica);
           } 		 
        } 
        catch (NIServerException e)
        {
          // Server, advisor and console failures are all only logged, so the listener never throws
          // back to the event service.
          LogUtilities.logError( this, "process", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
             
        } 
        catch (NICAException e)
        {
           LogUtilities.logError( this, "process", EssUtilities.createConsoleExceptionfromNICAException(e) );
        } catch ( ConsoleException e ) {
           LogUtilities.logError( this, "process", e );  		 
        }
	      LogUtilities.logExit( this, "process", "" + ev ); 

      }
      
   }
   
   private class VolumeGroupDeletedListener implements NIVolumeGroupDeletedEventListener
   {
      /**
       * Removes the row whose id equals the deleted group's id, without checking which image the
       * group belongs to.
       */
      public void process( NIEvent ev )
      {
         LogUtilities.logEntry( this, "process", "" + ev );
         
         NIVolumeGroupDeletedEvent volGroupEv = (NIVolumeGroupDeletedEvent) ev;
         NIVolumeGroup oldVolumeGroup = volGroupEv.getResourceID();
    
         try
         {   
            removeRow(oldVolumeGroup.getID());
        
         } catch ( ConsoleException e ) {
        	 LogUtilities.logError( this, "process", e ); 
         }

         LogUtilities.logExit( this, "process", "" + ev );  
      }      
   }   

   /// members    
   private NIESSID m_essID;
   /**
    * Volume used by createCells to restrict rows; null means every non-default group is shown.
    */
   private NIVolumeID m_volumeID;

   /**
    * Filled lazily by getSfiDeletedListener and shared by the add and remove calls.
    */
   SfiDeletedEventListener m_sfiDeletedListener = null;
   VolumeDeletedListener m_volDeleteListener = null;
   VolumeGroupChangedListener m_volGroupChangedListener = null;
   VolumeGroupCreatedListener m_volGroupCreatedListener = null;
   VolumeGroupDeletedListener m_volGroupDeletedListener = null;
   
   /**
    * Written by setThreadName and read through getThreadListenerName.
    */
   private String threadListenerName;
   
}
