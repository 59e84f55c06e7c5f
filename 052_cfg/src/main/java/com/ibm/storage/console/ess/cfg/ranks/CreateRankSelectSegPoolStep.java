/*
 * Wizard step in which the user picks one segment pool for the new rank from a single-selection
 * table, or starts the create segment pool task from a button. The table, its label and the button
 * are built lazily by getter methods, kept in fields, laid out by create() and released by
 * destroy(). The table model and the filter flag belong to the CreateRankWizard model. refresh()
 * reads that flag to decide whether to filter the table again by the segment type chosen earlier,
 * and finalize() has the model store this step's data.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.util.Hashtable;
import java.util.Vector;

public class CreateRankSelectSegPoolStep extends EssWizardStep {
	
	/** Parameter key telling the create segment pool task that it was launched from the create rank wizard */
	public static String LAUNCH_FROM_CREATE_RANK = "LaunchFromCreateRAnk";

	/**
	 * Builds the step panel. Title, tab text and description come from the wizard's string
	 * resources, and the label, table and button are then stacked vertically with a gap of 10. A
	 * ConsoleException from building the table propagates to the caller.
	 */
	public WContainer create(  ) 
	throws ConsoleException
	{
		LogUtilities.logEntry ( this, "create()", null );
		
		setTitle ( ( ( CreateRankWizard )getPage() ).getString( "LAB_WIZARD_STEP_TITLE_SELECT_SEGMENTPOOL" ) );
		setTabText ( ( ( CreateRankWizard )getPage() ).getString( "LAB_WIZARD_STEP_TITLE_SELECT_SEGMENTPOOL" ) );
		setDescription( ( ( CreateRankWizard)getPage() ).getString( "UAS_WIZARD_STEP_DESCR_SELECT_SEGMENTPOOL_UA" ) );
		
		WBoxLayout l_panel = new WBoxLayout( "vertical" );
		l_panel.setGap(10);
		l_panel.add( getI_segmentPoolTableLabel() );
		l_panel.add( getI_tableSelectSegmentPool() );
		l_panel.add( getI_buttonCreateSegmentPool() );
		
		LogUtilities.logExit ( this, "create()", null );
		return l_panel;

	}
	
	public WButton getI_buttonCreateSegmentPool() {
		LogUtilities.logEntry ( this, "getI_buttonCreateSegmentPool()", null);
		// The button is created once and reused until destroy() clears the field, so its command
		// listener is attached only once.
		if( null == i_buttonCreateSegmentPool ){
			i_buttonCreateSegmentPool = 
				PsUtilities.createButton( "CreateSegmentPool",
										  getPage().getString ( "LAB_BTN_RANK_SEGMENTPOOL_CREATE" ),
										  false );
			i_buttonCreateSegmentPool.addCommandListener( 
					new ICommandListener ()
					{
						public void commandPerformed( CommandEvent commandEvent )
						{
							try {					
								// The parameters carry the ESS id that the wizard model currently
								// holds and mark the launch as coming from this wizard.
								Hashtable params = new Hashtable();
								params.put( (Object) "CURRENT_SELECTIONS_USR.ESSID", 
										( ( CreateRankWizard )getPage() ).getModel().getI_currentEssID()); 							
								
								params.put(CreateRankSelectSegPoolStep.LAUNCH_FROM_CREATE_RANK, new Boolean ( true ) );

								getPage().launchTaskInContext( commandEvent, 
										"segmentpools.CreateSegPoolAdapter", 
										params);
							} catch (ConsoleException e) {
								// A failed launch is shown on a message page and does not
								// propagate out of the listener.
								getPage().showMessagePage( commandEvent, e );
							}
				
						}
					});
		}
		
		LogUtilities.logExit ( this, 
							  "getI_buttonCreateSegmentPool()", 
							  null);
		return i_buttonCreateSegmentPool;
	}

	

	public WLabelComponent getI_segmentPoolTableLabel() {
		LogUtilities.logEntry ( this, "getI_segmentPoolTableLabel", null );
		
		// Created on the first call only, like the other components of this step.
		if ( null == i_segmentPoolTableLabel )
			i_segmentPoolTableLabel = PsUtilities.createLabel ( "i_segmentPoolTableLabel",
					getPage().getString( "LAB_RANKS_EXTENT_POOL_LABEL" ) );
		
		LogUtilities.logExit ( this, "getI_segmentPoolTableLabel", null );
		return i_segmentPoolTableLabel;
	}

	/**
	 * Always accepts, so this step never blocks moving to another step, and the selection is not
	 * checked here.
	 */
	public boolean validate( TriggerContext t, WComponent c, Object o ) 
	{
		return true;
	}
	
	public EssTable getI_tableSelectSegmentPool( ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "getI_tableSelectSegmentPool()", null );
		// Built on the first call only, so later calls return the same table with its current
		// selection and filter.
		if ( null == i_tableSelectSegmentPool ) 
		{
			// table feature flags
			int l_style = 47;
			SegPoolTableModel l_model = 
				((CreateRankWizard)getPage()).getModel().getI_tableSelectSegmentPoolModel();
			
			// disable the link on the nickname column
			int l_colPosition = l_model.getColumnIndex( getPage().getString( "LAB_COLUMN_SEG_POOL_NICKNAME" ) );
			// The column is found by its localized header text. That text must match a model
			// column, because elementAt throws for an index outside the Vector.
			Vector l_columns = l_model.getColumns();
			( (EssTableColumn)( l_columns.elementAt( l_colPosition ) ) ).setLinkEnabled(false);			
			
			i_tableSelectSegmentPool = 
				new EssTable( 
						l_model, 
						l_style,
						null,
						getPage().getLocale(),
						getPage().getConsole() );

			// single selection
			i_tableSelectSegmentPool.setSelectionMode( 0 );

			// Six detail columns are hidden. The storage type column is still in the model and is
			// used by refresh() for filtering, even though it is not shown.
			i_tableSelectSegmentPool.getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_PRIMARY_SERVER" ) ).setVisible( false );
			i_tableSelectSegmentPool.getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_RANKS" ) ).setVisible( false );
			i_tableSelectSegmentPool.getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_STORAGE_TYPE" ) ).setVisible( false );
			i_tableSelectSegmentPool.getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_TOTAL_STORAGE" ) ).setVisible( false );
			i_tableSelectSegmentPool.getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_THRESHOLD_EXCEED" ) ).setVisible( false );
			i_tableSelectSegmentPool.getColumn( getPage().getString( "LAB_COLUMN_SEG_POOL_RESERVE_STORAGE" ) ).setVisible( false );
			i_tableSelectSegmentPool.setFilterRowVisible( false );
			// The nickname index is looked up again on the table's own model before it is
			// converted to a view position for sorting.
			int columnIndexArrayNumber = ( (SegPoolTableModel)i_tableSelectSegmentPool.getModel() ).getColumnIndex( getPage().getString( "LAB_COLUMN_SEG_POOL_NICKNAME" ) );			
			// First argument is the column number as seen by the USER
			i_tableSelectSegmentPool.setSortedColumn( i_tableSelectSegmentPool.convertColumnIndexToView( columnIndexArrayNumber ), true );

		}
		LogUtilities.logExit( this, "getI_tableSelectSegmentPool()", null );
		return i_tableSelectSegmentPool;
	}

	/**
	 * Copies this step's data into the model. A ConsoleException is passed on, so the wizard shows
	 * it and leaving the step does not complete if storing fails.
	 */
	public void finalize(  ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "finalize", null );
		( ( CreateRankWizard )getPage() ).getModel().storeCreateRankSelectSegPoolStepData();
		LogUtilities.logExit( this, "finalize()", null );
	}

	public void refresh(  ) throws ConsoleException
	{
		// The flag comes from the model, and the filtering block below resets it. The table is
		// therefore filtered again only when the model has set the flag since the last filtering,
		// not on every refresh.
		boolean l_doFastRefresh = ( ( CreateRankWizard )getPage() ).getModel().isI_filterSegmentPoolTable();
		
		LogUtilities.logEntry( this, "refresh", "( CommandEvent ce )" );
		
		if ( l_doFastRefresh ) {
			// Clearing the selection first means a pool chosen under the previous segment type
			// does not stay selected once the filter changes.
			getI_tableSelectSegmentPool().clearSelection();
			NIExtentType l_type = ((CreateRankWizard)getPage()).getModel().getI_rankDataRepository().getSegmentType();
			SegPoolTableModel l_model = (SegPoolTableModel) getI_tableSelectSegmentPool().getModel();
			// This model index is passed to the filter calls below plus one. Sorting in
			// getI_tableSelectSegmentPool instead converts its index with
			// convertColumnIndexToView.
			int l_filterColumn = l_model.getColumnIndex
			( getPage().getString( "LAB_COLUMN_SEG_POOL_STORAGE_TYPE" ) );
			// CKD and FB are tested separately. A segment type that is neither, or null, sets no
			// new filter, but the selection is still cleared and the flag is still reset.
			if ( l_type instanceof NIExtentTypeCKD ) {
				// Rows are filtered by comparing the storage type column with the console's
				// localized CKD label.
				getI_tableSelectSegmentPool().setFilteredStringColumn( l_filterColumn + 1, 
						0,
						getPage().getConsoleResource().getString( "LAB_LABEL_CKD_STRING" ) );	
			}
			if ( l_type instanceof NIExtentTypeFB ) {
				getI_tableSelectSegmentPool().setFilteredStringColumn( l_filterColumn + 1,
						0,
						getPage().getConsoleResource().getString( "LAB_LABEL_FB_STRING" ) );	
			}	
			// The filter row stays hidden, and the flag is cleared so that the next refresh skips
			// this block.
			getI_tableSelectSegmentPool().setFilterRowVisible( false );
			( ( CreateRankWizard )getPage() ).getModel().setI_filterSegmentPoolTable( false );
		}
		LogUtilities.logExit( this, "refresh", "( CommandEvent ce )" );
	}
	
	/**
	 * The cached components are dropped after the superclass cleanup, so the getters build new
	 * ones on the next create().
	 */
	public void destroy(  ) 
	{
		LogUtilities.logEntry( this, "destroy(  )", null );
		super.destroy(  );
		i_buttonCreateSegmentPool = null;
		i_segmentPoolTableLabel = null;
		i_tableSelectSegmentPool = null;
		LogUtilities.logExit( this, "destroy(  )", null );
	}	
	
	/**
	 * Null until the first call of getI_tableSelectSegmentPool() and again after destroy().
	 */
	private EssTable i_tableSelectSegmentPool = null;

	private WButton i_buttonCreateSegmentPool = null;

	private WLabelComponent i_segmentPoolTableLabel = null;
}
