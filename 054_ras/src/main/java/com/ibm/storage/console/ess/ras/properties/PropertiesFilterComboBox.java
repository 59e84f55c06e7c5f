/*
 * Runs four linked combo boxes (storage complex, storage unit, enclosure, resource) as a cascading
 * filter. Each combo box shares its state through the PropertiesFilterComboBoxModel. The create
 * methods build each combo box and register this object as its command listener, and the matching
 * set...Layout method then places that combo box in a layout. When a combo box fires,
 * commandPerformed clears the boxes below it and repopulates their models from the current
 * selections. It then calls filterPage.refreshData with the level code 0 to 3, the same codes that
 * getSelectedObject takes. Populate failures are logged and gathered in mEx, which
 * getMultipleConsoleExceptions exposes.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class PropertiesFilterComboBox implements ICommandListener 
{
    /**
     * Only the three-argument constructor sets this; with the two-argument constructor it stays
     * null.
     */
    private EssNotebookTab page = null;
    private IPropertiesComboFilter  filterPage = null;
    /**
     * Supplies the current complex, unit and enclosure selections and the child combo models that
     * commandPerformed repopulates on every event.
     */
    private PropertiesFilterComboBoxModel generalModel = null;
    
    private WBoxLayout enclosureComboBoxLayout;
    private WBoxLayout resourceComboBoxLayout;
    private WBoxLayout sPlexComboBoxLayout;
    private WBoxLayout sUnitComboBoxLayout;
    
    public PropertiesFilterComboBox(
    		EssNotebookTab page,
    		IPropertiesComboFilter  filterPage, 
    		PropertiesFilterComboBoxModel generalModel)   
    { 
    	this.page = page;
    	this.filterPage = filterPage;
    	this.generalModel = generalModel;
    }
 
    public PropertiesFilterComboBox(
    		IPropertiesComboFilter  filterPage, 
    		PropertiesFilterComboBoxModel generalModel)   
    { 
    	this.filterPage = filterPage;
    	this.generalModel = generalModel;
    }
 
	/**
	 * Returns null until createEnclosureComboBox has run; the same holds for the other three
	 * getters and their create methods.
	 */
	public WComboBox getEnclosureComboBox() 
	{
		return enclosureComboBox;
	}

	/**
	 * Adds whatever enclosureComboBox holds at call time, so call createEnclosureComboBox first or
	 * the layout receives null.
	 */
	public void setEnclosureComboBoxLayout(WBoxLayout newEnclosureComboBoxLayout) {
		enclosureComboBoxLayout = newEnclosureComboBoxLayout;
		enclosureComboBoxLayout.add(enclosureComboBox);
	}

	public WComboBox getResourceComboBox() 
	{
		return resourceComboBox;
	}

	public void setResourceComboBoxLayout(WBoxLayout newResourceComboBoxLayout) {
		resourceComboBoxLayout = newResourceComboBoxLayout;
		resourceComboBoxLayout.add(resourceComboBox);
	}

	public WComboBox getSPlexComboBox() {
		return sPlexComboBox;
	}

	public void setSPlexComboBoxLayout(WBoxLayout newSPlexComboBoxLayout) {
		sPlexComboBoxLayout= newSPlexComboBoxLayout;
		sPlexComboBoxLayout.add(sPlexComboBox);
	}

	public WComboBox getSUnitComboBox() {
		return sUnitComboBox;
	}

	public void setSUnitComboBoxLayout(WBoxLayout sUnitComboBoxLayout) {
		this.sUnitComboBoxLayout = sUnitComboBoxLayout;
		sUnitComboBoxLayout.add(sUnitComboBox);
	}
	
	
	/**
	 * Level codes are 0 = storage complex, 1 = storage unit, 2 = enclosure and 3 = resource,
	 * matching the codes passed to refreshData; any other value returns null.
	 */
	public Object getSelectedObject(int entity) throws ConsoleException{
		if (entity == 0) {
			return this.getSPlexComboBox().getSelectedObject();
		}
		
		else if (entity == 1) {
			return this.getSUnitComboBox().getSelectedObject();
		}
	
		else if (entity == 2) {
			return this.getEnclosureComboBox().getSelectedObject();
		}
		
		else if (entity == 3) {
			return this.getResourceComboBox().getSelectedObject();
		}
		
		return null;
		
	}
	
	  
	
	public void commandPerformed (CommandEvent cEvent)
	{
		LogUtilities.logEntry(this, "commandPerformed",
				"cEvent == null " + (cEvent == null));

        
        // The four source checks below are separate ifs, not else-ifs, but a source equals at most
        // one combo box, so at most one branch runs.
        Object source = cEvent.getSource();
        ConsoleException ex = null;      
        Comparable[] ids = new Comparable[0];        
        // A fresh collector is made per event, so getMultipleConsoleExceptions reports only this
        // event's failures.
        mEx = new MultipleConsoleExceptions();

        
        // A new complex invalidates everything below it, so unit, enclosure and resource are all
        // cleared and repopulated, top down.
        if(source.equals(sPlexComboBox))
        {

			Comparable idPlex = null; 
	        // The selection is cast to EssDomainID for each populate call, so the model must
	        // return that type here.
	        idPlex =  generalModel.getSelectedStorageComplex(); 

	        
	        sUnitComboBox.clearSelection();
            enclosureComboBox.clearSelection();
            resourceComboBox.clearSelection();
            
         	if (generalModel.getSUnitComboModel() != null) {
            	try 
            	{    		
            		generalModel.getSUnitComboModel().populate(null,(EssDomainID)idPlex);
            	} 
            	catch (ConsoleException cEx)
            	{
            		LogUtilities.logError(this,  "commandPerformed", cEx);
            		ex = cEx;
            		mEx.addConsoleException(ex);
            	}

            	catch (MultipleConsoleExceptions mCEx){
    				// This kind of failure is logged and its exceptions become the collector in mEx.
    				LogUtilities.logError(this,  "commandPerformed","commandPerformed", mCEx);
    				// The caught collector replaces the fresh one; nothing has been added yet in
    				// this branch, so nothing is lost, and later failures go into mCEx.
    				mEx = mCEx;
    			}
        	}        

         	// Read after the unit list is repopulated, so the enclosure and resource lists are
         	// filled from the unit selection that follows the new complex.
         	NIStorageFacilityID idUnit = generalModel.getSelectedStorageUnit();

         	
         	if (generalModel.getEnclosureComboModel() != null) {
            	try 
            	{    		
            		generalModel.getEnclosureComboModel().populate(null,(EssDomainID)idPlex, idUnit);
            	} 
            	catch (ConsoleException cEx)
            	{
            		LogUtilities.logError(this, "commandPerformed",cEx);
            		ex = cEx;
            		mEx.addConsoleException(ex);
            	}

        	}        
         	if (generalModel.getResourceComboModel() != null) {
            	try 
            	{    		
            		// Passing -1, the value the constants file documents for showing all
            		// resources, keeps the resource list from being narrowed to one enclosure.
            		generalModel.getResourceComboModel().populate(null,(EssDomainID)idPlex,idUnit, PropertiesConstants.PROPERTIES_INTERNAL_SC_VALUE);
            	} 
            	catch (ConsoleException cEx)
            	{
            		LogUtilities.logError(this, "commandPerformed",cEx);
            		ex = cEx;
            		mEx.addConsoleException(ex);
            	}

        	}         	        

            // The page refresh runs even if some populate calls failed; those failures stay in
            // mEx.
            filterPage.refreshData(0,cEvent);
                                  
        }
      
        
        
        
        // The complex is unchanged here, so only the enclosure and resource lists are cleared and
        // rebuilt.
        if(source.equals(sUnitComboBox))
        {

			Comparable idPlex = null; 
	        idPlex =  generalModel.getSelectedStorageComplex();        
         	NIStorageFacilityID idUnit = generalModel.getSelectedStorageUnit();
       
            enclosureComboBox.clearSelection();
            resourceComboBox.clearSelection();


         	if (generalModel.getEnclosureComboModel() != null) {
            	try 
            	{    		
            		generalModel.getEnclosureComboModel().populate(null,(EssDomainID)idPlex, idUnit);
            	} 
            	catch (ConsoleException cEx)
            	{
            		LogUtilities.logError(this, "commandPerformed",cEx);
            		ex = cEx;
            		mEx.addConsoleException(ex);
            	}

        	}        
         	if (generalModel.getResourceComboModel() != null) {
            	try 
            	{    		
            		generalModel.getResourceComboModel().populate(null,(EssDomainID)idPlex,idUnit, PropertiesConstants.PROPERTIES_INTERNAL_SC_VALUE);
            	} 
            	catch (ConsoleException cEx)
            	{
            		LogUtilities.logError(this, "commandPerformed",cEx);
            		ex = cEx;
            		mEx.addConsoleException(ex);
            	}

        	}         	        

       
            filterPage.refreshData(1,cEvent);
                                  
        }

               
        if(source.equals(enclosureComboBox))
        {
        	
			Comparable idPlex = null; 
	        idPlex =  generalModel.getSelectedStorageComplex();        
         	NIStorageFacilityID idUnit = generalModel.getSelectedStorageUnit();
         	// Unlike the branches above, the actual enclosure number is passed, e.g. 2 instead of
         	// -1, so the resource list shows only that enclosure's resources.
         	int enclNumber = generalModel.getSelectedEnclosure();
       
         	resourceComboBox.clearSelection();

         	if (generalModel.getResourceComboModel() != null) {
            	try 
            	{    		
            		generalModel.getResourceComboModel().populate(null,(EssDomainID)idPlex,idUnit, enclNumber);
            	} 
            	catch (ConsoleException cEx)
            	{
            		LogUtilities.logError(this, "commandPerformed",cEx);
            		ex = cEx;
            		mEx.addConsoleException(ex);
            	}

        	}         	        


            filterPage.refreshData(2,cEvent);
        	
        }
        
 
        // Resource is the last level, so there is nothing below it to clear or repopulate; only
        // the page refresh with code 3 runs.
        if(source.equals(resourceComboBox))
        {
        		filterPage.refreshData(3,cEvent);
        }

		LogUtilities.logExit(this, "commandPerformed",
				"cEvent == null " + (cEvent == null));
		
		
	}
	
	 /**
	  * Each call replaces the combo box and registers this listener on the new one; a layout set
	  * earlier keeps the old instance.
	  */
	 public void createEnclosureComboBox(String id,String label, EnclosureComboModel listModel) throws ConsoleException
	    {
	        enclosureComboBox =
	        	PsUtilities.createComboBox(id,label,listModel);
	        enclosureComboBox.addCommandListener(this);
	        LogUtilities.logExit(this, "createEnclosureComboBox", null);
	    }
	 
	 public void createResourceComboBox(String id,String label, ResourceComboModel listModel) throws ConsoleException
	    {
	        resourceComboBox =
	        	PsUtilities.createComboBox(id,label,listModel);
	        resourceComboBox.addCommandListener(this);
	        LogUtilities.logExit(this, "createResourceComboBox", null);
	    }
	 

	    /**
	     * Unlike the other create methods, this one logs neither entry nor exit.
	     */
	    public void createSPlexComboBox(String id,String label, SPlexListModel listModel) throws ConsoleException
	    {
	        sPlexComboBox =
	        	PsUtilities.createComboBox(id,label,listModel);
	        sPlexComboBox.addCommandListener(this);
	        
	    }

	    public void createSUnitComboBox(String id,String label, SUnitComboModel listModel) throws ConsoleException
	    {
			LogUtilities.logEntry(this, "createSUnitComboBox", null);
	        sUnitComboBox =
	        	PsUtilities.createComboBox(id,label,listModel);
	        sUnitComboBox.addCommandListener(this);
			LogUtilities.logExit(this, "createSUnitComboBox", null);
	    }




	 private WComboBox enclosureComboBox = null;
	 private WComboBox resourceComboBox = null;
	 private WComboBox sPlexComboBox = null;
	 private WComboBox sUnitComboBox = null;
	    
	    /**
	     * Stays null until the first commandPerformed call creates a collector.
	     */
	    private MultipleConsoleExceptions mEx = null;
	    /**
	     * Returns the collector from the most recent event, which may hold no exceptions if every
	     * populate succeeded.
	     */
	    protected MultipleConsoleExceptions getMultipleConsoleExceptions()
	    {
	        return mEx;
	    }
	    
	    
	    
}
