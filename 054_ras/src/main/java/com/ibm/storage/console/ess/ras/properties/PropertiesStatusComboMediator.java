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

/**
 * Controller for the <code>Status<code> panel on the Properties panel
 * <p>This class provides event handling for the plex, unit and enclosure combo boxes.
 */
public class PropertiesStatusComboMediator implements ICommandListener {

    /**
     * Define a message mediator to handle commands on the plex and unit combo.
     */
    public PropertiesStatusComboMediator( EssNotebookTab page, IPropertiesComboFilter filterPage, PropertiesFilterComboBoxModel generalModel ) {
        this.page = page;
        this.filterPage = filterPage;
        this.generalModel = generalModel;
    }
    /**
     * This constructor leaves page null.
     */
    public PropertiesStatusComboMediator( IPropertiesComboFilter filterPage, PropertiesFilterComboBoxModel generalModel ) {
        this.filterPage = filterPage;
        this.generalModel = generalModel;
    }
    
    /**
     * Gets the Enclosure ComboBox for the Status Panel
     * @return The WComboBox
     */
    public WComboBox getEnclosureComboBox(){
    	return this.enclosureComboBox;
    }
    
    /**
     * Defines the enclosure combo box layout in the Status panel
     * @param layout
     */
    public void setEnclosureComboBoxLayout(WBoxLayout layout){
    	// createEnclosureComboBox must run first, otherwise a null field is added to the layout.
    	this.enclosureComboBoxLayout = layout;
    	enclosureComboBoxLayout.add( this.enclosureComboBox );
    }
    
    /**
     * Gets the SPlex ComboBox for the Status Panel
     * @return WComboBox
     */
    public WComboBox getSPlexComboBox(){
    	return this.sPlexComboBox; 
    }
    
    /**
     * Defines the SPlex combo box layout in the Status panel
     * @param layout
     */
    public void setSPlexComboBoxLayout(WBoxLayout layout){
    	// createSPlexComboBox must run first, otherwise a null field is added to the layout.
    	this.sPlexComboBoxLayout = layout;
    	this.sPlexComboBoxLayout.add(this.sPlexComboBox );
    }
       
    /**
     * Gets the SUnit ComboBox for the Status Panel
     * @return WComboBox
     */
    public WComboBox getSUnitComboBox(){
    	return this.sUnitComboBox;
    }
    
    /**
     * Defines the SUnit combo box layout in the Status panel
     * @param layout
     */
    public void setSUnitComboBoxLayout(WBoxLayout layout){
    	// createSUnitComboBox must run first, otherwise a null field is added to the layout.
    	this.sUnitComboBoxLayout = layout;
    	sUnitComboBoxLayout.add( this.sUnitComboBox );
    }

	/**
	 * This method is called by a combo box or button that needs to perform some action.
	 * All CommandListeners must implement this method.
	 *
	 * CommandEvent cEvent	The WCL event.
	 */
	public void commandPerformed(CommandEvent cEvent) {
		LogUtilities.logEntry(this, "commandPerformed", "cEvent == null " + ( cEvent == null ) );

		Object source = cEvent.getSource();
		// mEx is replaced on every event, so getMultipleConsoleExceptions reports only the errors
		// of the latest event.
		mEx = new MultipleConsoleExceptions();
		if ( source.equals( this.sPlexComboBox ) ) {

			Comparable idPlex = null;
			idPlex = this.generalModel.getSelectedStorageComplex();

			//If the plex was changed, the unit is no longer valid and must be cleared. This can cause the
			//enclosure box to become invalid and must be cleared.
			this.sUnitComboBox.clearSelection();
			this.enclosureComboBox.clearSelection();
			// The enclosure box stays hidden until a unit is selected again.
			this.enclosureComboBox.setVisible(false);

			if(this.generalModel.getSUnitComboModel() != null){
				try{
					this.generalModel.getSUnitComboModel().populate(null, (EssDomainID) idPlex);
				}catch(ConsoleException ex){
					LogUtilities.logError(this,"commandPerformed",ex);
					mEx.addConsoleException(ex);
				}catch(MultipleConsoleExceptions e){
					// A MultipleConsoleExceptions here is logged and kept as mEx.
					LogUtilities.logError(this, "commandPerformed", "commandPerformed", e);
					mEx = e;
				}
			}

			// The first argument tells the filter page which box changed: 0 for plex, 1 for unit,
			// 2 for enclosure.
			this.filterPage.refreshData(0,cEvent);
		}

		if (source.equals(this.sUnitComboBox)){
			Comparable idPlex = null;
			idPlex = this.generalModel.getSelectedStorageComplex();
			NIStorageFacilityID suId = this.generalModel.getSelectedStorageUnit();
			this.enclosureComboBox.clearSelection();
			// The enclosure box is shown only while a unit is selected.
			if (null!=  suId){
			    this.enclosureComboBox.setVisible(true);
				if(this.generalModel.getEnclosureComboModel() != null){
					try{
						this.generalModel.getEnclosureComboModel().populate(null, (EssDomainID) idPlex, suId);
						// The entry at index 1 is preselected only when the model holds more than
						// one entry. Index 0 is never chosen here.
						if (this.generalModel.getEnclosureComboModel().getSize() > 1){
						    EnclosureBean enclosureBean = (EnclosureBean)this.generalModel.getEnclosureComboModel().getIdObjectAt(1);
						    this.generalModel.setSelectedEnclosure(enclosureBean);
						}
					}catch(ConsoleException ex){
						LogUtilities.logError(this,"commandPerformed",ex);
						mEx.addConsoleException(ex);
					}
				}
			} else{
				this.enclosureComboBox.setVisible(false);
		    }
			this.filterPage.refreshData(1,cEvent);
		}

		if (source.equals(this.enclosureComboBox)){
			this.filterPage.refreshData(2,cEvent);
		}

		LogUtilities.logExit(this, "commandPerformed", "cEvent == null " + ( cEvent == null ) );
	}

	/**
     * Creates the enclosure combo box.
     * @param id
     * @param label
     * @param listModel
     * @throws ConsoleException
     */
    public void createEnclosureComboBox( String id, String label, EnclosureComboModel listModel ) throws ConsoleException {
    	this.enclosureComboBox = PsUtilities.createComboBox( id, label, listModel );
    	this.enclosureComboBox.addCommandListener(this);
    	// The box starts hidden and is shown only after a unit selection.
    	this.enclosureComboBox.setVisible(false);
        LogUtilities.logExit( this, "createEnclosureComboBox", null );
    }

    /**
	 * Creates the SPlex combo box.
	 * @param id
	 * @param label
	 * @param listModel
	 * @throws ConsoleException
	 */
	public void createSPlexComboBox( String id, String label, SPlexListModel listModel ) throws ConsoleException {
		this.sPlexComboBox = PsUtilities.createComboBox( id, label, listModel );
		this.sPlexComboBox.addCommandListener(this);
	}
	
	/**
	 * Creates the Sunit combo box.
	 * @param id
	 * @param label
	 * @param listModel
	 * @throws ConsoleException
	 */
	public void createSUnitComboBox( String id, String label, SUnitComboModel listModel ) throws ConsoleException {
		LogUtilities.logEntry( this, "createSUnitComboBox", null );
		this.sUnitComboBox = PsUtilities.createComboBox( id, label, listModel );
		this.sUnitComboBox.addCommandListener(this);
		LogUtilities.logExit( this, "createSUnitComboBox", null );
	}
	
	
	/**
	 * Get the multiple consoleExceptions.
	 * @return MultipleConsoleExceptions
	 */
	protected MultipleConsoleExceptions getMultipleConsoleExceptions() {
		return this.mEx;

	}
    
    /**
     * This stays null until the first command event arrives.
     */
    private MultipleConsoleExceptions mEx = null;
    private EssNotebookTab page;
    private IPropertiesComboFilter filterPage;
    private PropertiesFilterComboBoxModel generalModel;

    private WComboBox enclosureComboBox = null;
    private WComboBox sPlexComboBox = null;
	private WComboBox sUnitComboBox = null;
    
    private WBoxLayout enclosureComboBoxLayout;
    private WBoxLayout sPlexComboBoxLayout;
    private WBoxLayout sUnitComboBoxLayout;


}
