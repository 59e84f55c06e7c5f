/*
 * Holds the state behind the volume-selection step: a tree model of volumes and a list model of
 * display strings for the volumes selected in it. populate records the session, ESS and master
 * info, installs filters on the tree, refreshes the tree and then rebuilds the list, in that
 * order. The tree model is created on first access and reads the session id, ESS id, master info
 * and wizard type at that moment. So setWizardType and the populate setters must run before
 * anything first calls getVolumesTreeModel.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.AvailableVolumesFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.FiltersRepository;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.SCOnlyMasterSubordFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.SFOnlyMasterSubordFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.filters.SIOnlyMasterSubordFilter;
import com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcEnterpriseNode;
import com.ibm.storage.console.ess.cs.asyncpprc.gui.AsyncPprcVolumeIdNode;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class CrModAsyncPprcSelectVolumesBean extends CrModWizardBean {
	

	/**
	 * Holds one string per selected volume. It is created on first access and emptied and refilled
	 * by populateSelectedVolumesList.
	 */
	private EssListModel selectedVolumesListModel;
	/**
	 * Built once by getVolumesTreeModel and reused afterwards.
	 */
	private VolumesTreeModel volumesTreeModel;
	
	/** The type of the wizard */
	private int wizardType;
	
	
	/**
	 * Stores the domain manager that the list model, the tree model and the filters all receive.
	 */
	public CrModAsyncPprcSelectVolumesBean( EssDomainManager essDomainManager ) {
		setEssDomainManager( essDomainManager );
	}	
	
	public List getSelectedLSSFromTree() throws ConsoleException	{
    	return getVolumesTreeModel().getSelectedLSSs();
	}
	
	public List getSelectedSCFromTree() throws ConsoleException	{
        // addAll copies the selected plexes into a new Vector, so callers can change the result
        // without touching the tree model's collection. The SI and SU methods below do the same.
        List selSC = new Vector();
        selSC.addAll( getVolumesTreeModel().getSelectedPlexes() );
    	return selSC;
	}
	
	public List getSelectedSIFromTree() throws ConsoleException	{
        List selSI = new Vector();
        selSI.addAll( getVolumesTreeModel().getSelectedImages() );
    	return selSI;
	}
	
	public List getSelectedSUFromTree() throws ConsoleException	{
        List selSU = new Vector();
        selSU.addAll( getVolumesTreeModel().getSelectedUnits() );
    	return selSU;
	}

	public List getSelectedVolumes() throws ConsoleException	{
    	return getVolumesTreeModel().getSelectedVolumes();
	}

	public EssListModel getSelectedVolumesListModel()
	throws ConsoleException	{
    	
    	if (null == selectedVolumesListModel)    {
    		selectedVolumesListModel = new EssListModel( getEssDomainManager());
    	}
    	
    	return selectedVolumesListModel;
	}
	
	public VolumesTreeModel getVolumesTreeModel()
	throws ConsoleException	{
		
		LogUtilities.logEntry(this, "getVolumesTreeModel()", null);
		// The tree model starts with an empty params table and a null parent node class.
		// createFiltersForTree later hands it a params table holding the filter repository.
		if( null == volumesTreeModel )	{
			// just volumes 
	     	String selectionType = "MULTIPLE_SELECTION";
	        Class rootNodeClass  = AsyncPprcEnterpriseNode.class;
	        Class parentNodeClass = null;
	        Class leafNodeClass  = AsyncPprcVolumeIdNode.class;
	        volumesTreeModel = 
	        	  new VolumesTreeModel( getEssDomainManager(),
	        		  				    selectionType, 
	        		  				    new Hashtable(), 
	        		  				    parentNodeClass, 
	        		  				    leafNodeClass, 
	        		  				    getSessionId(), 
	        		  				    getEssId(), 
	        		  				    getMasterInfo(), 
	        		  				    getWizardType() );
	        // add the root node
	    	AsyncPprcEnterpriseNode rootNode = new AsyncPprcEnterpriseNode("enterprise", volumesTreeModel );
	        // The root must be set before the next line, because expandNode is given getRoot().
	        volumesTreeModel.setRootNode( rootNode );
	        
	        // Expand the root node via expand node for it
	        volumesTreeModel.expandNode( (DefaultMutableTreeNode)volumesTreeModel.getRoot(), false );
	        
		}
		LogUtilities.logExit(this, "getVolumesTreeModel()", null);
        return volumesTreeModel;
	}
	
	/**
	 * Takes effect only if called before the tree model is first built, since the type goes into
	 * its constructor. It also decides which filters createFiltersForTree adds.
	 */
	public void setWizardType( int type ) {
        wizardType = type;	
	}
	
	/**
	 * Create the filters
	 * @throws ConsoleException
	 */
	public void createFiltersForTree() throws ConsoleException {
	    FiltersRepository filterRep = new FiltersRepository();
	    
	    // Only wizard type 2 looks up the images in the session and adds the SC, SF and SI filters
	    // under keys 1, 2 and 3. Every type gets the available-volumes filter under key 5.
	    if ( 2 == getWizardType() )	{
		    // get all images in the session
			NIAsyncPPRCService asyncService = getEssDomainManager().getNIServices( getEssId() ).getAsyncPPRCService();	
		    // getMasterInfo, getEssId and getSessionId must already be set, which populate does
		    // before calling this method.
		    List masterSubordList = AsyncPprcUtilities.getAllImagesInSession( asyncService,
		        		    	   															getMasterInfo(), 
		        		    	   															getEssId(), 
		        		    	   															getSessionId() );
	    	// then add filters for SC, SF, SI based on the images in the session
	    	filterRep.addFilter( 1,
	        		  	         new SCOnlyMasterSubordFilter( getEssDomainManager(), 
	        		  	        		 					   masterSubordList )
	        		  	       );
			filterRep.addFilter( 2, 
	        		  	         new SFOnlyMasterSubordFilter( getEssDomainManager(),
	        		  	        		 					   masterSubordList )
	        		  	       );
			filterRep.addFilter( 3,
	        		  	     	 new SIOnlyMasterSubordFilter( getEssDomainManager(),  
	        		  	        		 					   masterSubordList )
	        		  	       );    	
	    } 
	    
		// add filter for available volumes
	    // applicable for every wizard type
   	    filterRep.addFilter( 5, 
	        		         new AvailableVolumesFilter( getEssDomainManager(), 
	        		        		 					 getSessionId() )
	            	       );

	    // add the filters
	    Hashtable params = new Hashtable();
	    // The repository is passed in a new params table holding only the FILTERS entry. Calling
	    // getVolumesTreeModel here builds the tree model if it does not exist yet.
	    params.put( AsyncPprcConstants.FILTERS, filterRep );
	    getVolumesTreeModel().setParams( params );
	    
	}		
	
	/**
	 * Order matters: the ids are stored first because createFiltersForTree and the tree model read
	 * them. The filters are set before the tree refresh, and the list is rebuilt last, from the
	 * refreshed tree's selection.
	 */
	public void populate( NISessionID currentSessionID, NIESSID currentEssId, NIAsyncPPRCMasterInfo currentMasterInfo )
	throws ConsoleException, MultipleConsoleExceptions	{
		LogUtilities.logEntry(this, "populate (NISessionID, NIESSID, NIAsyncPPRCMasterInfo  )", "" + currentSessionID + "' " + currentEssId + "' " + currentMasterInfo);
		setSessionId( currentSessionID );
		setEssId( currentEssId );
		setMasterInfo( currentMasterInfo );
		createFiltersForTree();
		populateTreeModel();
		populateSelectedVolumesList();
	}
	
    /**
     * Generate the selected list model from the volumes selected in the tree.
     */
	protected void populateSelectedVolumesList()
    throws ConsoleException
    {
        LogUtilities.logEntry(this, "populateSelectedVolumesList( List volumes )", null);
        
        // Clearing first means repeated calls replace the entries rather than appending
        // duplicates.
        getSelectedVolumesListModel().removeAllElements();
        
        // get the list of selected volumes
        List volumeIds = getVolumesTreeModel().getSelectedVolumes();
            
        // now create the list with Strings of serial number, LSS and volume in hex
        StringBuffer sb= new StringBuffer();
        // Each entry joins the ESS serial number, the LSS number and the volume number with '/'.
        // The last two are converted by intToHexString with a width argument of 2.
        Iterator it = volumeIds.iterator();
        while ( it.hasNext() ) {
        	NIVolumeID currentVolumeId = (NIVolumeID)it.next();
        	NILSSID lssid = currentVolumeId.getLSS();
        	NIESSID essid = lssid.getESS();
            sb.append( EssUnitsUtils.getSerialNumber(essid) ); 
            sb.append( '/' );
            sb.append( PsUtilities.intToHexString( lssid.getLSSNumber(), 2 ) );
            sb.append( '/' );
            sb.append( PsUtilities.intToHexString( currentVolumeId.getVolNumber(), 2 ) );
            getSelectedVolumesListModel().addElement( sb.toString() );
            // The one buffer is reused, so it is emptied after each entry to keep text from one
            // volume out of the next.
            sb.delete( 0, sb.length() );
        }
        
        LogUtilities.logExit(this, "populateSelectedVolumesList()", null);
    }
    
	protected void populateTreeModel()	
	throws ConsoleException	{
		LogUtilities.logEntry(this, "populateTreeModel()", null);
        // Refreshes the whole model through refreshModel with a null argument and false.
        getVolumesTreeModel().refreshModel(null, false);		
		LogUtilities.logExit(this, "populateTreeModel()", null);
	}
	
  
    private NIServices getNiServices( NIVolumeID volumeID )	{
    	return getEssDomainManager().getDomain( volumeID.getESS() ).getNIServices();
    }
    
    /**
     * Private. Only setWizardType is public, so callers can set the type but not read it.
     */
    private int getWizardType() {
    	return this.wizardType;
    }
	
}
