package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class CreateArrayConfigurationCustomStep1750 extends CreateArrayConfigurationCustomStep {
	
	
	protected boolean selectionChanged;
	protected boolean blockValueChangedEvent;

	
	private WCheckBox eightDiskArrayCheck;
	
	public void setEightDiskArrayCheck(WCheckBox eightDiskArrayCheck) {
		this.eightDiskArrayCheck = eightDiskArrayCheck;
	}

	 public WCheckBox getEightDiskArrayCheck() {
		 LogUtilities.logEntry(this, "getEightDiskArrayCheck()", null);
		 // Created lazily once; its first state comes from the model.
		 if (null == eightDiskArrayCheck) {
			 eightDiskArrayCheck = PsUtilities.createCheckBox("eightDiskArrayCheckCustom",
                     (String)null, getPage().getString("RLB_CREATE_EIGHT_DISK_ARRAY"), false);
			 eightDiskArrayCheck.addCommandListener(new RadioButtonCommandListener1750());
			 eightDiskArrayCheck.setValidationTarget(eightDiskArrayCheck);
			    eightDiskArrayCheck.setChecked(((CreateArrayModel1750)getParentPage().getModel()).isEightDiskArrays());
		 }
		 
	        return eightDiskArrayCheck;
	    }

	
	/**
	 * Sets the selectionChanged property. <p>
	 * The property indicates whether the selection has changed and needs refresh.
	 * @param b The selectionChanged to set.
	 */
	public void setSelectionChanged(boolean b) {
		LogUtilities.logEntry(this, "setSelectionChanged()", String.valueOf(b));
		selectionChanged = b;
	}
	
	/**
	 * Gets the selectionChanged property. <p>
	 * The property indicates whether the selection has changed and needs refresh.
	 * @return Returns the selectionChanged.
	 */
	public boolean isSelectionChanged() {
		LogUtilities.logExit(this, "isSelectionChanged()", String.valueOf(selectionChanged));
		return selectionChanged;
	}

	/**
	 * Returns the blockValueChangedEvent property. <p>
	 * The property indicates whether the value changed event should not create an action 
	 * @return Returns the blockValueChangedEvent.
	 */
	protected boolean isBlockValueChangedEvent() {
		return blockValueChangedEvent;
	}
	/**
	 * Sets the blockValueChangedEvent property. <p>
	 * The property indicates whether the value changed event should not create an action
	 * @param blockValueChangedEvent The blockValueChangedEvent to set.
	 */
	protected void setBlockValueChangedEvent(boolean blockValueChangedEvent) {
		this.blockValueChangedEvent = blockValueChangedEvent;
	}

	/**
	 * constructor for CreateArrayConfigurationCustomStep1750
	 */
	public CreateArrayConfigurationCustomStep1750() {
		super();
	}

	/**
	 * Creates custom array step and attaches the selection listener
	 * to the array sites table.
	 * 
	 * @return	WContainer
	 * @exception ConsoleException	thrown in case of any error.
	 */
	public WContainer create() throws ConsoleException {
		WContainer c = super.create();
		
		// From now on every selection change in the sites table recomputes the hidden rows.
		getArraySitesTable().getModel().addListSelectionListener(new ArraySitesTableSelectionListener());
		// Forces the first refresh to compute visible sites.
		setSelectionChanged(true);
		
		return c;
	}

	/**
	 * Add the buttons or text displayed on the screen.
	 * 
	 * @exception ConsoleException
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh()", null);
		// Visibility is recomputed only after a selection change; -1 means no marker row needs to
		// be kept.
		if (isSelectionChanged()) {
			determineVisibleSites(-1);
		}
		setSelectionChanged(false);
		// remove operator messages.
		removeAllMessages();
		
		removeMessage(getMessID());
		setMessID(null);

		// The layout is rebuilt on each refresh, so it is cleared first to avoid adding the
		// components twice.
		getBoxLayout().removeAll();
		
		// add RAID type combobox
		getEmbeddedForm().add(getRaidTypeComboBox());
		getBoxLayout().add(getEmbeddedForm());
		getBoxLayout().add(getEightDiskArrayCheck());
		// Re-syncs the check box with the model on every refresh.
		getEightDiskArrayCheck().setChecked(((CreateArrayModel1750) getParentPage().getModel()).isEightDiskArrays());
		
		// add array sites table
		getBoxLayout().add(getArraySiteLbl());
		getBoxLayout().add(getArraySitesTable());
		
		// add unavailable sites label
		getBoxLayout().add(getUnavailableArraySiteLbl());

		// set unavailable sites table
		getBoxLayout().add(getUnavailableArraySites());
		// The unavailable sites label and table are shown only when the table has at least one
		// row.
		if (0 >= getUnavailableArraySites().getRowCount()) {
			getUnavailableArraySiteLbl().setVisible(false);
			getUnavailableArraySites().setVisible(false);
		}
		setTabText(getParentPage().getString("LAB_ARRAY_CONFIGURATION_CUSTOM"));
		LogUtilities.logExit(this, "refresh()", null);
	}
	
	
	
	/**
	 * @return Returns true if the step is valid and, for eight disk arrays,
	 * 			every chosen array site has a compatible partner left.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
		LogUtilities.logEntry(this, "validate()", null);
		LogUtilities.log(this, "validate()", "entered at:" + (new Date()));
		
		boolean valid = super.validate(tc, comp, obj);
		
		boolean isEightDiskArrays = ((CreateArrayModel1750) getParentPage().getModel()).isEightDiskArrays();

		//	Check available ArraySites
		if (valid && isEightDiskArrays) {
			try {
				/**
				 * 	- remove choosen sites from arraySiteList
				 *  - find a compatible array site for each choosen site from list 
				 */
				Comparable[] selIds = getParentPage().getModel().getArraySitesTableModel().returnSelectedIDs();
				List originalList = ((CreateArrayModel1750)getParentPage().getModel()).getArraySiteList();
				// Works on a copy so the model's site list is untouched; removals below only
				// shrink this local list.
				List arraySiteList = (Vector)(new Vector(originalList)).clone();
				// Selected sites are taken out first so that one selected site can never be used
				// as the partner of another selected site.
				for (int idx1 = 0; idx1 < selIds.length; idx1++) {
					removeSiteIDFromList(arraySiteList, (NIArraySiteID)selIds[idx1]);
				}
				// Each selected site consumes the first compatible site still left, so partners
				// are not shared. Example: selected A and B, remaining list C; A takes C, B finds
				// nothing and validation fails.
				for (int idx1 = 0; idx1 < selIds.length; idx1++) {
					NIArraySiteID siteID= (NIArraySiteID)selIds[idx1];
					
					Vector compatibleSiteIds = ((CreateArrayModel1750)getParentPage().getModel()).getCompatibleArraySites(siteID,arraySiteList);
					if (null == compatibleSiteIds
							|| compatibleSiteIds.size() <= 0) {
						valid = false;
						setMessID
						(addMessage
									( new ConsoleMessage(ReefMessageConstants.ARRAY_CONFIG_STEP_ARRAYSITE_INSUFFICIENT)
											,getMessID())
										);
						// The first site without a partner is enough to fail; later sites are not
						// checked, and only one message is added.
						break;
					}
					NIArraySiteID compatibleId = (NIArraySiteID)compatibleSiteIds.get(0);
					removeSiteIDFromList(arraySiteList, compatibleId);
				}
			} catch (ConsoleException e) {
				e.printStackTrace();
				getParentPage().addMessage(e);
				LogUtilities.logError(this, "validate()", e);
				valid = false;
			}
		}
		LogUtilities.logExit(this, "validate()", null);
		return valid;
	}
	
	
	
    /**
	 * Determine the visible array sites.
	 * When paired arraysites are selected in pairs the non compatible sites should be hidden. 
	 * Also from the selected group compatible sites which are not selected can also be removed,
	 * when at least half of the sites of the group are selected 
	 *  
	 * @param row_index	if <> -1 then the row was selected to check the markers, 
	 * 			so the matching row should not be removed even if it matches the hiding criteria 
	 * @throws ConsoleException
	 */
	protected void determineVisibleSites(int row_index) throws ConsoleException
    {
        LogUtilities.logEntry(this, "determineVisibleSites(int row_index)", String.valueOf(row_index));
		// reset previously shown error
		removeAllMessages();
		removeMessage(getMessID());
		setMessID(null);
		
        ArraySitesTableModel1750 tModel = (ArraySitesTableModel1750) this.getArraySitesTable().getModel();
        LogUtilities.log(null, "determineVisibleSites(int row_index)", tModel.getSelectedRowCount()+" "+tModel.getRowCount());
        boolean isEightDiskArrays = ((CreateArrayModel1750) getParentPage().getModel()).isEightDiskArrays();
        
        //    +++++++++++++++++++++++++++++++++++++++
        // List of arraysites, which will be removed
        //    +++++++++++++++++++++++++++++++++++++++
        Vector removedRows = new Vector();
        
        //	Stores indexes of the removed rows
        Vector removedIndexes = new Vector();
        
        Vector analysedArrays = new Vector();
        
        // Hiding is recomputed from scratch on every call, so rows hidden by an earlier selection
        // come back before the new rules apply.
        tModel.unhideAllRows();
        
		
		if (isEightDiskArrays) {
	        try {
	        	for (int cnt = 0; cnt<tModel.getRowCount(); cnt++) {
					List originalList = ((CreateArrayModel1750)getParentPage().getModel()).getArraySiteList();
					
					NIArraySiteID siteID= (NIArraySiteID)tModel.getIdObject(cnt);

					
					// A group is evaluated only once: its first site in the table stands for all
					// of its members, and the other members are skipped later.
					if (!analysedArrays.contains(siteID)) {
						Vector compatibleSiteIds = ((CreateArrayModel1750)getParentPage().getModel()).getCompatibleArraySites(siteID, originalList);
						if (compatibleSiteIds.size() > 0) {
							// if they exist, include the source ID
							compatibleSiteIds.add(siteID);
							
							
							//========================
							LogUtilities.log(this, "determineVisibleSites(int row_index)", "selected group:"+compatibleSiteIds);
							int selectedSitesCount = 0;
							for (int idx= 0; idx < compatibleSiteIds.size(); idx++) {
								// A group member that cannot be found in the table is counted as
								// unselected.
								try {
									int rowIndex = tModel.getRowIndexById((Comparable) compatibleSiteIds.get(idx));
									boolean rowSelected = tModel.isSelectedModelIndex(rowIndex);
									if (rowSelected) {
										selectedSitesCount++;
									}
								} catch (Exception es) {
									//no selection match:
								}
							}
							LogUtilities.log(this, "determineVisibleSites(int row_index)", "selected count:"+selectedSitesCount);
							// Integer division: for a group of 3, 3/2 = 1, so a single selected
							// site hides the two unselected ones; a group of 2 also needs only one
							// selected site.
							if (selectedSitesCount >= (compatibleSiteIds.size()/2)) {
								//	at least half of the sites are selected.. then remove non selected sib sites ...
								for (int idx= 0; idx < compatibleSiteIds.size(); idx++) {
									// A member that cannot be found in the table is neither
									// counted nor hidden.
									try {
										int rowIndex = tModel.getRowIndexById((Comparable) compatibleSiteIds.get(idx));
										boolean rowSelected = tModel.isSelectedModelIndex(rowIndex);
										if (!rowSelected) {
											removedRows.add( compatibleSiteIds.get(idx));
											removedIndexes.add( new Integer( tModel.getViewRowIndex(rowIndex)));
										}
									} catch (Exception es) {
										//no selection match:
									}
								}
							}
						}
						else {
							LogUtilities.log(this, "determineVisibleSites(int row_index)", "site:"+tModel.getIdObject(cnt)+" has no compatibles");
							// hide sites which have no compatible partner
							// keep track of removed vector, for correct index and row selection
							removedIndexes.add( new Integer( tModel.getViewRowIndex(cnt)));
							removedRows.add(tModel.getIdObject(cnt));
						}
						analysedArrays.add(siteID);
						// add the others also..
						for (int idx= 0; idx < compatibleSiteIds.size(); idx++) {
							analysedArrays.add(compatibleSiteIds.get(idx));
						}
					} else {
						LogUtilities.log(this, "determineVisibleSites(int row_index)", "(+)skipping:"+siteID);
					}
				}
				//	+++++++++++++++++++++++++++++++++++++++++++
				//	Set the proper table row for marker display
				//	+++++++++++++++++++++++++++++++++++++++++++
				if (-1 != row_index) {
					int row = row_index;
					this.getArraySitesTable().setTableModified(true);
		            // Sorted ascending and walked from the highest down. Each removed index at or
		            // below row_index moves the marker up one row, never below 0. Example:
		            // row_index 5 with removed 2 and 7 gives row 4.
		            Collections.sort(removedIndexes);
	                //	because it's removal of the rows make sure that
	                //	highest values of removed rows go the first and correct the row_index each
	                //	time if necessary
	                for (int idx=removedIndexes.size()-1; idx > -1; idx--) {
	                	int r1 = ((Integer)removedIndexes.elementAt(idx)).intValue();
	                	LogUtilities.log(this, "determineVisibleSites(int row_index)", "removedIndexers["+idx+"]="+r1);
	                	if (row_index >= r1) {	
	                		if ((row-1) >= 0) {
	                			row--;
	                		}
	                	}                	
	                }
        			this.getArraySitesTable().setTableModifiedRow(row);
				}
                LogUtilities.log(this, "determineVisibleSites(int row_index)", "rows marked for removal/hiding:"+removedRows);
	            //	hides the rows which have to be removed in the hidden table model
	            for (int idx = 0; idx < removedRows.size(); idx++) {
	            	tModel.hideRow((Comparable)removedRows.get(idx));
	            }
	        } catch (ConsoleException e) {
	        	// add to parent, not to creation page!
	        	getParentPage().addMessage(e);
	        	LogUtilities.logError(this, "determineVisibleSites(int row_index)", e);
	        }
		}
		// Marked dirty even when eight disk arrays are off, because unhideAllRows may have shown
		// rows again.
		tModel.setStateDirty(true);
        LogUtilities.logExit(this, "determineVisibleSites(int row_index)", null);
    }

	
	

	/**
	 * Removes an NIArraySiteID from the given list of NIArraySite objects
	 * @param arraySiteList
	 * @param arraySiteID
	 */
	private List removeSiteIDFromList( List arraySiteList, NIArraySiteID arraySiteID) { 
		int idx2;
		LogUtilities.logEntry
				(this
						, "removeSiteIDFromList()"
						, ("ArraysSites: "+String.valueOf(arraySiteList)+" ")+
						("To remove ArraySite: "+String.valueOf(arraySiteID)));
		// Only the first entry with a matching ID is removed, and entries whose ID is null are
		// skipped. The list is changed in place and the same list is returned.
		for (idx2 = 0; idx2 < arraySiteList.size(); idx2++) {
			NIArraySite compatibleSite = (NIArraySite)arraySiteList.get(idx2);
			if (null != compatibleSite.getID()
					&& compatibleSite.getID().equals(arraySiteID)) {
				arraySiteList.remove(idx2);
				break;
			}
		}
		LogUtilities.logExit(this, "removeSiteIDFromList()", String.valueOf(arraySiteList));
		return arraySiteList;
	}

	
	/**
	 * Class which updates the model on each row actual selection change.
	 * 
	 * 
	 */
	protected class ArraySitesTableSelectionListener implements
			IExtendedListSelectionListener {
        /**
         * Constructor.
         */
        public ArraySitesTableSelectionListener() {
            super();
        }

        /**
         * Method valueChanged
         *
         * @param arg0
         */
        public void valueChanged(ExtendedListSelectionEvent arg0) {
            LogUtilities.logEntry(this,
                                  "valueChanged(ExtendedListSelectionEvent arg0)",
                                  String.valueOf(arg0));
            // Marked even when events are blocked, so the next refresh still recomputes
            // visibility.
            CreateArrayConfigurationCustomStep1750.this.setSelectionChanged(true);
            // When blocked, the hidden rows and sorting are left as they are.
            if (! isBlockValueChangedEvent()) {
                try {
					// The first changed index becomes the row whose marker is kept in place.
					determineVisibleSites(arg0.getFirstIndex());
	                getArraySitesTable().configureTable();
	                getArraySitesTable().setNumberFromStringComparator(getParentPage().getString("LAB_ARRAY_SITE_NO"), "S", null);
	                getArraySitesTable().setNumberFromStringComparator(getParentPage().getString("LAB_ARRAY_SITE_NO"), "S", null);
					int columnIndexArrayNumber = ((ArraySitesTableModel) getArraySitesTable().getModel()).getColumnIndex(getParentPage().getString("LAB_ARRAY_SITE_NO"));
	                // The table is re-sorted ascending by array site number after rows are hidden
	                // again.
	                getArraySitesTable().setSortedColumn(getArraySitesTable().convertColumnIndexToView(columnIndexArrayNumber), true);
                } catch (ConsoleException e) {
					// Errors are only logged; no message reaches the user.
					LogUtilities.logError(null, "valueChanged()", e);
				}
            }
            LogUtilities.logExit(this,
                                 "valueChanged(ExtendedListSelectionEvent arg0)",
                                 String.valueOf(arg0));
        } // valueChanged
    } // ArraySitesTableSelectionListener

	protected class RadioButtonCommandListener1750  implements ICommandListener {

		 /*
		  * (non-Javadoc)
		  * 
		  * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
		  */
		 public void commandPerformed(CommandEvent arg0) {
			 
			 LogUtilities.logEntry(this, "commandPerformed () ", null);
			    // Calling the getter here ensures the field is set before it is read directly
			    // below.
			    LogUtilities.log(this, "getEightDiskArrayCheck().isChecked()= " + getEightDiskArrayCheck().isChecked(), null);
			    // The state is toggled here by hand, and everything below reads the toggled value.
			    eightDiskArrayCheck.setChecked(!eightDiskArrayCheck.isChecked());
			    if(getEightDiskArrayCheck().isChecked()) {
			    	// should show the secondary site step
			    	if(0 > getParentPage().getWizard().indexOfStep(getParentPage().findStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep"))) {
			    		getParentPage().showStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep", 2);
			    	}	    	
			    }else {
			    	// should hide the secondary site step
			    	if(0 <= getParentPage().getWizard().indexOfStep(getParentPage().findStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep"))) {
            			getParentPage().hideStep("com.ibm.storage.console.ess.cfg.arrays.CreateArraySecondarySiteStep");
			    	}
			    }
			    ((CreateArrayModel1750)getParentPage().getModel()).setEightDiskArrays(getEightDiskArrayCheck().isChecked());
			    try {
					determineVisibleSites(-1);
				} catch (ConsoleException e) {
					LogUtilities.logError(this, "commandPerformed () ", e);
				}
			    LogUtilities.logExit(this, "commandPerformed () ", null);
			 
		 }
		 
	 }

}
