/*
 * Builds one notebook tab for the port group at position tabIndex of the current host, which comes
 * from the HostPropsNotebook's model. create() sets the tab text to the attachment id for that
 * index and stacks three parts: a description area, a grid holding the volume group and storage
 * entries beside a WWPN list, and a table with one row per storage image. Each widget getter
 * builds its widget on the first call only, reading from the notebook's model, so getPage() must
 * already return the HostPropsNotebook when create() runs. Clicking a volume group link in the
 * table runs HyperlinkCommandListener, which opens the volumes task for that group.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

 /*
 ********************************************************************************
 * Notebook tab that shows the read-only properties of one port group of the
 * current host.
 ***********************************************************************************
*/

public class HostPropsTab extends EssNotebookTab {

    /**
     * Largest number of characters the description area accepts; the area is also set read-only.
     */
    private static final int MAX_DESCRIPTION_LEN = 256;

    /**
     * Filled on first use by getHostPropsModel; the other methods read the model from the page on
     * every call instead.
     */
    private HostPropsModel m_model = null;

    private String notebookTabTitle = null;	
	private WBoxLayout mainLayout;
    private WBoxLayout subLayout;
    private WGridLayout gridLayout;
	
	private WTextAreaWithCharsLimit textAreaDescription;
	private WTextArea textAreaWWPNs;
	private WTextEntry textEntryTotalStorage;
	private WTextEntry textEntryVolGrp;
	private EssTable propertiesTable;

	/**
	 * Picks the port group in getPortGroups(), the attachment id for the tab title and the table
	 * model, so all three must use the same ordering.
	 */
	private int tabIndex;


    /**
     * A null Integer throws NullPointerException in the log call, before the field is set.
     */
    public HostPropsTab( Integer tabIndex ) {
    	LogUtilities.log( this, "HostPropsTab()", tabIndex.toString() );
        this.tabIndex = tabIndex.intValue() ;
    }

	/**
	 * Creates the vertical layout on the first call and returns that same instance later, so
	 * create() adds widgets to the layout it returns.
	 */
	public WBoxLayout getLayout() {
		LogUtilities.logEntry( this, "getLayout()", null);
		if (null == mainLayout) {
			mainLayout = new WBoxLayout();
			mainLayout.setVertical();
			mainLayout.setGap(20);
		}
		LogUtilities.logExit( this, "getLayout()", null);
		return mainLayout;
	}

    public String getNotebookTabTitle() {
        
        return notebookTabTitle;
    }

    /**
     * The table is built only once, so the index passed on later calls has no effect. The feature
     * value and the selection mode are passed through unchanged.
     */
    public EssTable getPropertiesTable( int tabIndex ) throws ConsoleException {
        
    	LogUtilities.logEntry( this, "getPropertiesTable()", null);
        if( null == this.propertiesTable  ) {
            int features = 1967;
            
            // Rows come from this tab's table model. Hyperlink clicks in cells are sent to the
            // inner listener.
            this.propertiesTable = new EssTable( ((HostPropsNotebook)this.getPage()).getModel().getHostPropsTableModel(tabIndex), features, new HostPropsTab.HyperlinkCommandListener(), this.getPage().getLocale(), this.getPage().getConsole() );
            this.propertiesTable.setSelectionMode( -1 );
           
        }
        LogUtilities.logExit( this, "getPropertiesTable()", null);
        return this.propertiesTable;
    }

    
	public WTextAreaWithCharsLimit getTextAreaDescription() {

		LogUtilities.logEntry( this, "getTextAreaDescription()", null);

		if (null == this.textAreaDescription) {
			// The area is 4 rows by 64 columns. The label key is also used as the widget's name.
			this.textAreaDescription = PsUtilities.createTextAreaWithLimit("LAB_HS_PROPERTIES_HOST_DESCR_LBL", this.getPage().getString("LAB_HS_PROPERTIES_HOST_DESCR_LBL"), 4, 64);
			this.textAreaDescription.setNrOfChars(MAX_DESCRIPTION_LEN);
			// The text comes from the host and not from the port group, so every tab of the
			// notebook shows the same description.
			NIEnterpriseHost niHost = ((HostPropsNotebook) this.getPage()).getModel().getCurrentHost();
			this.textAreaDescription.setText(niHost.getHostDescription());
			this.textAreaDescription.setReadOnly( true );
			
			  /* Disable for FICON and ESCON host types */
	        HostTypeBean typeBean = new HostTypeBean(niHost.getHostType());
    		if (typeBean.isFICONHostType() || typeBean.isESCONHostType())    
    		{
    			this.textAreaDescription.setEnabled( false );    
    		}	      
		}
		
		LogUtilities.logExit( this, "getTextAreaDescription()", null);
		return this.textAreaDescription;

	}
	
	
	public WTextArea getTextAreaWWPNs() {

		LogUtilities.logEntry( this, "getTextAreaDescription()", null);

		if (null == this.textAreaWWPNs) {
			this.textAreaWWPNs = PsUtilities.createTextArea("LAB_HS_PROPERTIES_WWPNs", this.getPage().getString("LAB_HS_PROPERTIES_WWPNs"), 4, 20);
			NIEnterpriseHost niHost = ((HostPropsNotebook) this.getPage()).getModel().getCurrentHost();
			// elementAt throws ArrayIndexOutOfBoundsException if tabIndex is past the last port
			// group.
			NIEnterpriseHostPortGroup niHostPortGroup = (com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup) niHost .getPortGroups().elementAt(this.tabIndex);
			List inWWPNs = niHostPortGroup.getWWPNs();
			// Every WWPN is followed by a newline, so two WWPNs A and B give "A\nB\n" and i = 2. A
			// null list leaves the text empty and i = 0.
			String WWPNs = "";

			int i = 0;
			if (inWWPNs != null){
				Iterator it = inWWPNs.iterator();
				while( it.hasNext() )
				{
					WWPNs += (String)it.next()+"\n";
					i++;
				}
			}

			this.textAreaWWPNs.setText(WWPNs);
			// With fewer than five WWPNs the visible rows shrink to the count: 3 WWPNs give 3 rows
			// and none gives 0. With five or more, the 4 rows set at creation stay.
			if ( i < 5){
				this.textAreaWWPNs.setRows( i );
			}
			this.textAreaWWPNs.setReadOnly( true );

			  /* Disable for FICON and ESCON host types */
	        HostTypeBean typeBean = new HostTypeBean(niHost.getHostType());
    		if (typeBean.isFICONHostType() || typeBean.isESCONHostType())    
    		{
    			this.textAreaWWPNs.setEnabled( false );    
    		}
		}
		
		LogUtilities.logExit( this, "getTextAreaWWPNs()", null);
		return this.textAreaWWPNs;

	}
	
	
	public WTextEntry getTextEntryTotalStorage() {

		LogUtilities.logEntry( this, "getTextEntryTotalStorage(  )", "" );
		if( null == this.textEntryTotalStorage  ) {

			this.textEntryTotalStorage = PsUtilities.createReadOnlyTextEntry("LAB_HOST_TABLE_COLUMN_TOTAL_ST", 
                                                                               this.getPage().getString("LAB_HOST_TABLE_COLUMN_TOTAL_ST"),
                                  	   										  10,
                                  	   										  false );
        	NIEnterpriseHost niHost = ((HostPropsNotebook) this.getPage()).getModel().getCurrentHost();
			// Shows the whole host's total storage and not just this port group's.
			this.textEntryTotalStorage.setText(String.valueOf(niHost.getTotalStorageGB()));
		}

		LogUtilities.logExit( this, "getTextEntryTotalStorage(  )", "" );
		return this.textEntryTotalStorage;
	}

    
	public WTextEntry getTextEntryVolGrp() {

		LogUtilities.logEntry( this, "getTextEntryTotalStorage(  )", "" );
		if( null == this.textEntryVolGrp  ) {

			this.textEntryVolGrp = PsUtilities.createReadOnlyTextEntry("LAB_HOST_TABLE_COLUMN_VOLUME_GRPS", 
                                                                            this.getPage().getString("LAB_HOST_TABLE_COLUMN_VOLUME_GRPS"),
                                  										   10,
                                  										   false );
			NIEnterpriseHost niHost = ((HostPropsNotebook) this.getPage()).getModel().getCurrentHost();
			// Shows the number of volume groups attached to the whole host.
			this.textEntryVolGrp.setText(String.valueOf(niHost.getAttachedVolumeGroupCount()));
		}

		LogUtilities.logExit( this, "getTextEntryTotalStorage(  )", "" );
		return this.textEntryVolGrp;
	}

    
    public WContainer create()
    throws ConsoleException {

        LogUtilities.logEntry(this, "create()", null);
        // The title returned by getNotebookTabTitle and the visible tab text are both the
        // attachment id for this tab's index.
        notebookTabTitle = ((HostPropsNotebook)this.getPage()).getModel().getAttachmentId(this.tabIndex) ;
        this.setTabText( ((HostPropsNotebook)this.getPage()).getModel().getAttachmentId(this.tabIndex) );
        this.setUserAssistanceText( "UAS_HS_PROPERTIES_INSTRUCTIONS" );
        // One row with two cells: a vertical box holding the two entries on the left, and the WWPN
        // area on the right.
        gridLayout = new WGridLayout(1, 2);
		gridLayout.setGap(10);
		subLayout = new WBoxLayout();
		subLayout.setVertical();
		subLayout.setGap(20);
		subLayout.add(getTextEntryVolGrp());
		subLayout.add(getTextEntryTotalStorage());
		gridLayout.add( subLayout );
		gridLayout.add( getTextAreaWWPNs() );
		// The order of the adds sets the order on screen: description first, then the grid, then
		// the table.
		getLayout().add(getTextAreaDescription());
		getLayout().add( gridLayout );        
        getLayout().add( getPropertiesTable(tabIndex) );
        LogUtilities.logExit(this, "create()", null);
        return getLayout();
    }

    /**
     * Reads the model from the page on the first call and returns the cached reference after that.
     */
    private HostPropsModel getHostPropsModel() {
        LogUtilities.logEntry( this, "getModel()", null);
        if( null == this.m_model  ) {
            this.m_model = ((HostPropsNotebook)getPage()).getModel();
        }
        LogUtilities.logExit( this, "getModel()", null);
        return this.m_model;
    }
    /************************************
     * Private helper classes
     ***********************************/

    private class HyperlinkCommandListener implements ICommandListener {
        /**
         * Handles a click on a volume group link. A null parameter table means nothing is
         * launched, and a ConsoleException is shown as a message page instead of being thrown.
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry( this, "commandPerformed()", "HyperlinkCommandListener" );
            // This is the row key that HostPropsTableModel.populateCells attached as a link
            // parameter to the volume group cell.
            String vgpKeyID = ( cEvent.getTriggerContext().getRequest().getParameter( "PARAMETER_VOLGROUP_ID" ));
            try {
                Hashtable volumePanelParams = ((HostPropsNotebook)HostPropsTab.this.getPage()).getModel().getHostPropsTableModel(tabIndex).createParamsForVolumeGroups( vgpKeyID );
                if( null != volumePanelParams ) {
                    ((HostPropsNotebook)HostPropsTab.this.getPage()).launchTaskInContext( cEvent,
                                                            "openvolumes.MainVolumesAdapter",
                                                            volumePanelParams );
                }
            }
            catch( ConsoleException cException ) {
                
                ((HostPropsNotebook)HostPropsTab.this.getPage()).showMessagePage( cEvent, cException );
            }
            LogUtilities.logExit( this, "commandPerformed()", "" );
        }
    }

}
