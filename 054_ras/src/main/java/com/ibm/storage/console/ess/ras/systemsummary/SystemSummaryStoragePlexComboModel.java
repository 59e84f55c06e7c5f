package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Lists one entry per storage plex in SpId sort order, with an "All" entry first when there are
 * two or more. Listens to the domain manager so that it stays current after populate.
 */
public class SystemSummaryStoragePlexComboModel extends EssListModel implements IEssDomainManagerListener
{



    /**
     * Constructor(s)
     */
    public SystemSummaryStoragePlexComboModel(EssDomainManager domainManager, ConsoleResource consoleResource) throws ConsoleException
    {
        super(domainManager);
        setConsoleResource(consoleResource);
    }




   /* (non-Javadoc)
    * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAdded(com.ibm.storage.console.ess.domain.EssDomain)
    */
   public void onDomainAdded( EssDomain domain ) throws ConsoleException
   {
      String methodName = "onDomainAdded(EssDomain domain)";
      LogUtilities.logEntry(this, methodName, "Added domain ID = " + ((domain != null) ? domain.getId() : null));

      EssDomainID currentDomainID = null;

      int initialSize = getSize();

	   SpId spId = new SpId(domain, EssDomainUtilities.getStoragePlexName(domain));
	   
	   boolean inserted = false;
	   // Inserts the new id before the first existing id that it sorts at or before, so the list
	   // stays sorted. The loop breaks right after the insert.
	   for (int i=0; i<getSize(); i++)
	   {
     		SpId currentSpId = (SpId) getIdObjectAt(i);
     		if (spId.compareTo(currentSpId) <= 0)
     		{
     		   insertElementAt(spId.getStoragePlexNickname(), spId, i);
     		   inserted = true;
     	      break;
     		}
	   }
	   
	   // The new plex sorts after all existing ones (or the combo is empty)
	   if (!inserted)
	   {
	      addElement(spId.getStoragePlexNickname(), spId);
	   }
	   
   	// If there are now two domains, then add an 'All' element in the first position 
   	if ((getSize() == 2) && (((SpId) getIdObjectAt(0)).getDomain() != null))
   	{
   		SpId allSpId = new SpId(null, "All");
   	   insertElementAt(allSpId.getStoragePlexNickname(), allSpId, 0);
   	}
   	
   	
   	// If the combo was empty, and is no longer empty, then ensure that the first element is selected. 
     if (	(initialSize == 0) && 
      	(getSize() > 0))
     {
   	   setSelectionInterval(0, 0, null);
   	}
   	
	
		LogUtilities.logExit(this, methodName, null);
   }




   /* (non-Javadoc)
    * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAddedBefore(com.ibm.storage.console.ess.domain.EssDomain)
    */
   public void onDomainAddedBefore( EssDomain domain ) throws ConsoleException
   {
   }




   /* (non-Javadoc)
    * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemoved(com.ibm.storage.console.ess.domain.EssDomain)
    */
   public void onDomainRemoved( EssDomain domain ) throws ConsoleException
   {
      String methodName = "onDomainRemoved( EssDomain )";
      LogUtilities.logEntry(this, methodName, "Removed domain ID = " + ((domain != null) ? domain.getId() : null));

		SpId spId = new SpId(domain, EssDomainUtilities.getStoragePlexName(domain));
      // -1 means the plex is not listed and nothing is removed; the index is taken before removal
      // for the selection check below.
      int itemLocation = getIdIndex(spId);

      // Only look up the selection if there is one
      int selectedItemLocation=-1;
	  Comparable[] selectedIdsArray=getSelectedIds();
	  if(selectedIdsArray!=null && selectedIdsArray.length>0)
	  {
		  selectedItemLocation=getIdIndex(selectedIdsArray[0]);
	  }

      if (itemLocation != -1)
      {
         removeElementById(spId);
      }
	  if(selectedItemLocation>-1)
	  {
  		  if ((itemLocation == selectedItemLocation) && (getSize() > 0)) // the removed item was selected
  		  {
  		     setSelectionInterval(0, 0, null);
  		  }

	  }

      LogUtilities.logExit(this, methodName, null);
   }




	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemovedAfter(com.ibm.storage.console.ess.domain.EssDomain)
	 */
	public void onDomainRemovedAfter( EssDomain domain ) throws ConsoleException
	{
	}




    /**
     * Fills the combo with the storage plexes of the given domains, reselecting
     * the previous selection or else the local storage plex.
     */
    public void populate(List domainList) throws ConsoleException
    {
        String methodName = "populate(List)";
        LogUtilities.logEntry(this, methodName, "Domain list = " + domainList);


		// The storage plex selected will always be the only one selected.
		// Save this so that it may be reselected at the end.
		Comparable[] selIds = getSelectedIds();



		//  Remove listeners, so that when items are added,
		//  the listeners are not called while the model
		//  is still inconsistent.
		removeListeners();


		removeAllElements();




		List tempSpList = new Vector();
		
		
		// "All" is added only for two or more domains; it goes through the same sort as the plex
		// ids.
		if (domainList.size() >= 2)
		{
			SpId allSpId = new SpId(null, "All");
			tempSpList.add(allSpId);
		}

		
		Iterator it = domainList.iterator();
		while( it.hasNext() )
		{
			// A domain whose storage plex name cannot be read is logged and left out, and the
			// remaining domains are still listed.
			try
			{
				EssDomain currentDomain = (EssDomain) it.next();
			
				SpId spId = new SpId(currentDomain, EssDomainUtilities.getStoragePlexName(currentDomain));
				tempSpList.add(spId);
			}
	      catch( ConsoleException ce )
	      {
		      LogUtilities.logError(this, methodName, ce);
		   }
		}

		// Uses the natural order of SpId, the same order that onDomainAdded keeps when inserting.
		Collections.sort(tempSpList);

		
		// Must not be null, since it is the receiver of equals below. The "All" entry has a null
		// domain and so never matches.
		EssDomain localDomain = getEssDomainManager().getLocalDomain();
		
		
		it = tempSpList.iterator();
		while( it.hasNext() )
		{
			SpId spId = (SpId) it.next();
			addElement(spId.getStoragePlexNickname(), spId);

			
			// Only the first match is kept, because selIds is no longer empty once it is set.
			if ((selIds.length == 0) && (localDomain.equals(spId.getDomain())))
			{
				//  We haven't specified a storage plex selection yet,
				//  and this plexId refers to the current plex,
				//  so save this choice to be selected.
				selIds = new Comparable[1];
				selIds[0] = spId;
			}
		}



		// Select the first item if nothing is to be reselected.
		if ((selIds.length == 0) && (getSize() > 0))
		{
			setSelectionInterval(0, 0, null);
		}
		else
		{
		    setSelectedIds(selIds);
		}


		// Registration happens only here, so populate must run to the end for domain add and
		// remove events to reach this model.
		addListeners();

        LogUtilities.logExit(this, methodName, null);
    }




    public void releaseResources()
    {
        String methodName = "releaseResources(  )";
        LogUtilities.logEntry(this, methodName, null);


        // After this the combo no longer follows domain changes until populate registers it again.
        removeListeners();

        LogUtilities.logExit(this, methodName, null);
    }




	/**
	 * Call methods to add various listeners.
	 */
	private void addListeners()
	{
		getEssDomainManager().addDomainManagerListener( this );
	}




	/**
	 * Call methods to remove various listeners.
	 */
	private void removeListeners()
	{
		getEssDomainManager().removeDomainManagerListener( this );
	}


}
