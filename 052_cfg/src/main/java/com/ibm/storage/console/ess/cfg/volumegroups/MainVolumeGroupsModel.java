/*
 * Backs the volume groups page. It picks the storage list model that matches the application type,
 * reads the selected storage id from it, and fills a lazily created volume groups table model for
 * that id and an optional volume id. populate is the central path: it unregisters this object from
 * the domain manager and from each domain's event service, refills the list and table models, then
 * registers again. Domain added and removed callbacks, and the two inner storage created and
 * deleted listeners, call populate again under the conditions they check. The list and table
 * models stay cached in fields until releaseResources clears them.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsListModelReef;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEventListener;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;
import java.util.Iterator;



/************************************************************
 * 
 * FILENAME:
 * MainVolumeGroupsModel.java
 * 
 * FILE USAGE:
 * Page model for the volume groups page.
 * It populates the volume groups table model according to the given
 * parameters. 
 *
 */

 
 	 
public class MainVolumeGroupsModel
    extends EssPageModel
    implements IEssDomainManagerListener
	{

	/**
	 * Created on first use by getSfiCreatedListener and reused, so the same instance is added to
	 * and removed from each domain's event service.
	 */
	protected SfiCreatedEventListener     m_sfiCreatedListener;
	protected SfiDeletedEventListener    m_sfiDeletedListener;
	/**
	 * Serves as the id list model when the application type is DS8000; created lazily.
	 */
	private EssImagesListModel m_storageImagesListModel;
	/**
	 * Serves as the id list model when the application type is DS6000; created lazily.
	 */
	private EssUnitsListModelReef m_storageUnitsListModel;
	/**
	 * Name of the thread that last ran populate, as recorded by setThreadName.
	 */
	private String threadListenerName;
	/**
	 * Cached table model; releaseResources sets it to null and the next getter call rebuilds it.
	 */
	private VolumeGroupsTableModel m_tableModel;
	
	/*
	 * MainVolumeeGroupsModel - constructor
	 * @param domainManager
	 */
	public MainVolumeGroupsModel(EssDomainManager domainManager)
        {
          super(domainManager);
        }

	/*
	 * getInitParams - Returns an empty hashtable
	 * @return Hashtable- empty
	 */
	public Hashtable getInitParams()  throws ConsoleException
        {
          // With an empty table, getVolumeId finds no volume id, so populate fills the table for
          // the selected storage id alone.
          return new Hashtable();
        }

	/*
	 * getParamsForModify
	 * @return Hashtable
	 * @param row int
	 */
	public Hashtable getParamsForModify(int row)
        throws ConsoleException
        {
          // row is the table row index chosen on the page.
          LogUtilities.logEntry(this, "getParamsForModify", "" + row);

          NIVolumeGroupID[] ids = new NIVolumeGroupID[1];
          // The row's id object must be a volume group id, or the cast fails.
          ids[0] = (NIVolumeGroupID) getVolumeGroupsTableModel().getIdObject(row);
          Hashtable inputsTable = new Hashtable();
          // The storage id is taken from the volume group id itself, so the modify parameters name
          // the storage that owns the chosen group.
          inputsTable.put("CURRENT_SELECTIONS_USR.ESSID", ids[0].getESS());
          inputsTable.put("PARAMETER_VOLGROUP_ID", ids[0]);
          LogUtilities.logExit(this, "getParamsForModify", "" + inputsTable);
        return inputsTable;
        }

	/*
	 * getSelectedEssIds
	 * @return Comparabale[]
	 */
	public Comparable[] getSelectedEssIds() throws ConsoleException
        {
        // Delegates to whichever list model getEssIdsListModel picks for the current application
        // type.
        return getEssIdsListModel().getSelectedIds();
        }

	/*
	 * getStorageImagesListModel
	 * @return EssImagesListModel 
	 */
	public EssImagesListModel getStorageImagesListModel()  throws ConsoleException
	{
		// Built once and reused until releaseResources sets the field back to null.
		if (null == m_storageImagesListModel )
		{
			m_storageImagesListModel = new EssImagesListModel(getEssDomainManager(), getConsoleResource());
		}
		return m_storageImagesListModel;
	}

	/*
	 * getStorageUnitsListModel()
	 * @return EssUnitsListModelReef
	 */
	public EssUnitsListModelReef getStorageUnitsListModel()  throws ConsoleException
	{
		if (null == m_storageUnitsListModel )
		{
			m_storageUnitsListModel = new EssUnitsListModelReef(getEssDomainManager(), getConsoleResource());
		}
		return m_storageUnitsListModel;
	}

	/*
	 * getThreadListenerName
	 * @return String
	 */
	public String getThreadListenerName()
	 {
	 	 return threadListenerName;
	 }

	/*
	 * setThreadName
	 */
	public void setThreadName()
	{
		// populate calls this first, so the name always belongs to the last thread that populated
		// the page.
		threadListenerName = Thread.currentThread().getName();
	}


	/*
	 * getVolumeGroupsTableModel
	 * @return VolumeGroupsTableModel
	 */
	public VolumeGroupsTableModel getVolumeGroupsTableModel()  throws ConsoleException
	{
		if (null == m_tableModel)
		{
			// Because creation is lazy, a call after releaseResources gets a new table model that
			// has not been populated.
			m_tableModel = new VolumeGroupsTableModel(getEssDomainManager(),getConsoleResource());
		}
		return m_tableModel;
	}

	/*
	 * deleteSelectedVolumeGroups
	 */
	public void deleteSelectedVolumeGroups()
	  throws ConsoleException, MultipleConsoleExceptions
    {
		 // Acts on the rows currently selected in the table model.
		 getVolumeGroupsTableModel().deleteSelectedVolumeGroups();
    }

	/*
	 * onDomainAdded
	 * @param newDomain EssDomain
	 */
	public void onDomainAdded( EssDomain newDomain )
        throws ConsoleException
        {
          LogUtilities.logEntry(this, "onDomainAdded", "");
          // Only the first selected id is compared with the id the table was filled for.
          Comparable[] selEssId = getEssIdsListModel().getSelectedIds();
          if ((null != selEssId) && (0 < selEssId.length)) {
            Comparable essId = selEssId[0];
            // Repopulate only when selection and table disagree: if the table shows storage A but
            // the list now selects B, populate runs; if both are A, the table is left as is.
            if (! essId.equals(getVolumeGroupsTableModel().getEssID())) {
              try { // add
                populate(getInitParams());
              } catch (
                  MultipleConsoleExceptions e) { // no possible handling possible
                // The error is printed and swallowed, so the new domain still gets its listeners
                // below.
                e.printStackTrace();
              }
            }
          } // else nothing to do
          // Registers the created and deleted listeners on the new domain, provided it reports a
          // connection.
          addDomainEssniListeners(newDomain);
          LogUtilities.logExit(this, "onDomainAdded", "");
        }
	/*
	 * onDomainAddedBefore
	 * @param newDomain EssDomain
	 */
	public void onDomainAddedBefore( EssDomain newDomain )
        throws ConsoleException {}

	/*
	 * onDomainRemoved
	 * @param oldDomain EssDomain
	 */
	public void onDomainRemoved( EssDomain oldDomain )
         throws ConsoleException
        {
          LogUtilities.logEntry(this, "onDomainRemoved", "");
          Comparable[] selEssId = getEssIdsListModel().getSelectedIds();
          if ((null != selEssId) && (0 < selEssId.length)) {
            Comparable essId = selEssId[0];
            // Same rule as onDomainAdded: the table is refilled only when the first selected id
            // differs from the table's id.
            if (! essId.equals(getVolumeGroupsTableModel().getEssID())) {
              try {
                populate(getInitParams());
              } catch (
                  MultipleConsoleExceptions e) { // no possible handling possible
                e.printStackTrace();
              }
            }
          } // else nothing to do
          // The removed domain's listeners are taken off after any repopulate.
          removeDomainEssniListeners(oldDomain);
          LogUtilities.logExit(this, "onDomainRemoved", "");
        }
	/*
	 * onDomainRemovedAfter
	 * @param oldDomain EssDomain
	 */
	public void onDomainRemovedAfter( EssDomain oldDomain )
    throws ConsoleException {}

	/*
	 * populate
	 * @param hashTable Hashtable
	 */
	public void populate(Hashtable hashTable)
      throws ConsoleException,MultipleConsoleExceptions
    {
		// Registrations are removed at the start and added back at the end, so each call
		// unregisters this object before registering it again.
		LogUtilities.logEntry(this, "populate(Hashtable hashTable)", "hashTable= " + hashTable);
										
		//initialize thread listener name
		setThreadName();
		
		//remove event listeners
		removeEventListeners();
		
		//selected Id
		Comparable[] selectedObjects = getSelectedEssIds();
		// Stays null when nothing is selected, and is passed to the list model as null.
		NIESSID essId = null;
		if (selectedObjects != null && selectedObjects.length > 0)
		{
			// Selected ids are expected to be list beans; the cast fails for any other type.
			EssImagesListBean sfiBean = (EssImagesListBean)selectedObjects[0];
			essId = sfiBean.getEssId();
		}
		
		//populate ess id model		
		try 
		{
			// List failures are logged rather than thrown, so the table below is still populated.
			getEssIdsListModel().populate(essId);
		} 
		catch ( MultipleConsoleExceptions mce )
		{
			LogUtilities.logError( this, "populate", "", mce );
		}
		// The selection is read again because populating the list may have changed it; the second
		// value, when present, replaces the first.
		selectedObjects = getSelectedEssIds();
		
		//check again that selected object is not null
		if ( null != selectedObjects )
		{
			if ( selectedObjects.length > 0 )
			{
				EssImagesListBean sfiBean = (EssImagesListBean)selectedObjects[0];
				essId = sfiBean.getEssId();
			}
		}
					
	    //populate table model
		getVolumeGroupsTableModel().populate(essId, getVolumeId(hashTable));
		
		//add event listeners
		addEventListeners();
		// Registers the created and deleted listeners on every domain the manager holds.
		addEssniListeners();
		
		LogUtilities.logExit(this, "populate", "(hashTable)");
    }
     
	/*
	 * releaseResources()
	 */
	public void releaseResources()
	{
		LogUtilities.logEntry(this, "releaseResources", "()");
		try
		{
			// Each getter creates its model if missing, so these calls also run after an earlier
			// release.
			getEssIdsListModel().releaseEventListeners();
			getVolumeGroupsTableModel().releaseEventListeners();
			removeEventListeners();

			// The fields are cleared only after the listeners are released; clearing first would
			// make the getters above build fresh models and release those instead.
			m_storageImagesListModel = null;
			m_storageUnitsListModel = null;
			m_tableModel = null;
		}
		catch( ConsoleException e )
		{
			// If an exception is thrown before the fields are cleared, they keep their models.
			LogUtilities.logError(this, "releaseResources", e);
		}
		LogUtilities.logExit(this, "releaseResources", "()");
	}

	/*
     * Retrieves ess id from Hashtable
     * @param hashtable Hashtable
     * @return NIESSID essID
     */
	protected NIESSID getEssId(Hashtable hashTable) 
	{
		LogUtilities.logEntry(this, "getEssId(Hashtable hashTable)", "");
		// Reads the same key that getParamsForModify writes; a missing key yields null, which is
		// logged.
		NIESSID essID = (NIESSID)hashTable.get("CURRENT_SELECTIONS_USR.ESSID");
        if ( null == essID ) {
        	LogUtilities.log( this, "getEssId( hashTable )", "OSVG_DEBUG - null ESS ID is returned" );
        }
		LogUtilities.logExit(this, "getEssId(Hashtable hashTable)", "essID= " + essID);
		return essID;
	}

	/*
	 * getEssIdsListModel()
	 * @return EssImagesListModel
	 */
	protected EssImagesListModel getEssIdsListModel()  throws ConsoleException
	{
		EssImagesListModel returnedListModel = null;
		
	    // The application type selects the list model; if it matches neither constant, null is
	    // returned.
	    if ( getEssDomainManager().getAppType().equals( EssDomainManager.DS6000_APP ) )
	    {
	           // The units model is assigned to an images list variable, so it is a subtype of
	           // EssImagesListModel.
	           returnedListModel = getStorageUnitsListModel();
	    }
	    else if (getEssDomainManager().getAppType().equals( EssDomainManager.DS8000_APP ) )
	    {
	           returnedListModel = getStorageImagesListModel();
	    }
	    
	   return returnedListModel;
	}

	/*
	 * getSfiCreatedListener()
	 * @return SfiCreatedEventListener
	 */
    protected SfiCreatedEventListener getSfiCreatedListener()
    {
        if ( null == m_sfiCreatedListener )
        {
            m_sfiCreatedListener = new SfiCreatedEventListener();
	    }
        return m_sfiCreatedListener;
    }

    /*
     * getSfiDeletedListener
     * @return SfiDeletedEventListener
     */
    protected SfiDeletedEventListener getSfiDeletedListener()
    {
        if ( null == m_sfiDeletedListener )
        {
            m_sfiDeletedListener = new SfiDeletedEventListener();
	    }
        return m_sfiDeletedListener;
    }

    /*
     * Retrieves volume id from Hashtable
     * @param hashtable Hashtable
     * @return NIVolumeID volumeID
     */
	protected NIVolumeID getVolumeId(Hashtable hashTable) 
	{
		LogUtilities.logEntry(this, "getVolumeId(Hashtable hashTable)", "");
		// A missing key yields null, which populate passes to the table model unchanged.
		NIVolumeID volumeID = (NIVolumeID)hashTable.get("OSV_VOLUME_ID");
		LogUtilities.logExit(this, "getVolumeId(Hashtable hashTable)", "volumeID= " + volumeID);
		return volumeID;
	}
	
	/*
	 * addDomainEssniListeners()
	 * 	 
	 * @throws ConsoleException
	 */
     protected void addDomainEssniListeners(EssDomain domain)
    throws ConsoleException
    {
	try 
	{
	    // Only domains that report a connection get listeners; the others are skipped without
	    // error.
	    if(domain.checkConnection()) 
	    {
		domain.getNIServices().getEventService().addListener(getSfiCreatedListener());
		domain.getNIServices().getEventService().addListener(getSfiDeletedListener());
	    }
	}
	catch (NIServerException e) 
	{
	    // The server exception is converted to a ConsoleException and handed to
	    // LogUtilities.throwError.
	    LogUtilities.throwError(this, "addDomainEssniListeners", EssUtilities.createConsoleExceptionfromNIServerException(e));
	}
    }
	

	/*
	 * addEssniListeners()
	 * 	 
	 * @throws ConsoleException
	 */
	 protected void addEssniListeners()
    throws ConsoleException
    {
		LogUtilities.logEntry(this, "addEssniListeners", "");

        // Visits each domain the manager currently holds, in the order its collection iterates.
        Iterator iter = getEssDomainManager().getDomains().iterator();
        while ( iter.hasNext() )
        {
        EssDomain domain = ( EssDomain ) iter.next();
		addDomainEssniListeners(domain);
        }
		LogUtilities.logExit(this, "addEssniListeners", "");
    }

	/*
	 * addEventListeners()
	 */
	protected void addEventListeners()
   {
        // Registers for the onDomainAdded and onDomainRemoved callbacks.
        getEssDomainManager().addDomainManagerListener( this );
        LogUtilities.log(this, "addEventListeners", "");
   }

	/*
	 * removeDomainEssniListeners
	 * 
	 * @exception throws ConsoleException
	 */
	   protected void removeDomainEssniListeners(EssDomain domain)
	      throws ConsoleException
	      {
	  	try 
	  	{
	  	    // Mirrors addDomainEssniListeners: removal is attempted only while the domain reports
	  	    // a connection.
	  	    if(domain.checkConnection()) 
	  	    {
	  		domain.getNIServices().getEventService().removeListener(getSfiCreatedListener());
	  		domain.getNIServices().getEventService().removeListener(getSfiDeletedListener());
	  	    }
	  	}
	  	catch (NIServerException e) 
	  	{
	  	    LogUtilities.throwError(this, "removeDomainEssniListeners", EssUtilities.createConsoleExceptionfromNIServerException(e));
	  	}
	      }

	/*
	 * removeEssniListeners
	 * 
	 * @exception ConsoleException 
	 */
	protected void removeEssniListeners()
      throws ConsoleException
    {
		LogUtilities.logEntry(this, "removeEssniListeners", "");

        Iterator iter = getEssDomainManager().getDomains().iterator();
        while ( iter.hasNext() )
        {
        EssDomain domain = ( EssDomain ) iter.next();
		removeDomainEssniListeners(domain);
		}
		LogUtilities.logExit(this, "removeEssniListeners", "");
    }

	/*
	 * removeEventListeners()
	 * 
	 * @throws ConsoleException
	 */
	protected void removeEventListeners()
    throws ConsoleException
    {
        // The domain manager registration is removed first, then the listeners on each domain.
        getEssDomainManager().removeDomainManagerListener( this );
        removeEssniListeners();
        LogUtilities.log(this, "removeEventListeners", "");
    }


	/*
	 * SfiCreatedEventListener Private class
	 */
	private class SfiCreatedEventListener
	  implements NIESSCreatedEventListener
	  {

		/**
		 * Each listener has its own lock, so created events are serialized among themselves but do
		 * not block deleted events.
		 */
		private Object mutex = new Object();
		/*
		 * process
		 * @param NIEvent ev
		 */
		public void process(NIEvent ev)
        {
		LogUtilities.logEntry(this, "process(NIEvent ev)", "");
		
		//if event is create image
		if ( ev instanceof NIESSCreatedEvent )
		{
			//synchronize 
			synchronized ( mutex )
			{
				// Repopulates only when the table has no storage id yet and the list now has
				// entries, for example the first storage created on an empty page. Once the table
				// shows a storage, creation events leave it unchanged.
				try 
				{
					//if ess id is null
					if ( null == getVolumeGroupsTableModel().getEssID() )
					{
						//check the images combo bo size
						if ( getEssIdsListModel().size() > 0)
						{
							//populate with init params
							populate( getInitParams() );
						}
					}
				}
				catch( ConsoleException e )
				{
					// Errors are logged and not rethrown, so the event callback returns normally.
					LogUtilities.logError( this, "process(NIEvent ev)", e );
				}
				catch ( MultipleConsoleExceptions e ) 
				{
					LogUtilities.logError( this, "process(NIEvent ev)","",e );
				}
			}
		}
		LogUtilities.logExit(this, "process(NIEvent ev)", "");
        }
}
	
	/*
	 * SfiDeletedEventListener Private class
	 */
	private class SfiDeletedEventListener
      implements NIESSDeletedEventListener
    {

		/**
		 * A separate lock from the created listener, so the two handlers can run at the same time.
		 */
		private Object mutex = new Object();
		/*
		 * process
		 * @param NIEvent ev
		 */	
		public void process(NIEvent ev)
    {
		LogUtilities.logEntry(this, "process(NIEvent ev)", "");

		//if event is delete image
		if ( ev instanceof NIESSDeletedEvent )
		{
			//synchronize 
			synchronized ( mutex )
			{
				// Same rule as the created listener: a deletion triggers populate only when the
				// table has no storage id and the list is not empty.
				try 
				{
					//if ess id is null
					if ( null == getVolumeGroupsTableModel().getEssID() )
					{
						//check the images combo bo size
						if ( getEssIdsListModel().size() > 0)
						{
							//populate with init params
							populate( getInitParams() );
						}
					}
				}
				catch( ConsoleException e )
				{
					// Logged and not rethrown, so the event callback returns normally.
					LogUtilities.logError( this, "process(NIEvent ev)", e );
				}
				catch ( MultipleConsoleExceptions e ) 
				{
					LogUtilities.logError( this, "process(NIEvent ev)","",e );
				}
			}
		}
		LogUtilities.logExit(this, "process(NIEvent ev)", "");
	}
}
}
