/*
 * Wizard step that lays out a read-only RAID type field, a volume type combo box, a volume group
 * selection box and a button for creating a new volume group in a two-column, four-row grid. All
 * of these are fed from a shared CrModDefineVolCharacteristicsStepBean. The bean must be set
 * before initialize, since the lazy getters for widgets and listeners read it when they first
 * build their objects. create only sets the titles and clears the grid; initialize configures each
 * widget and adds it to the grid, and refresh repeats initialize. finalize saves three choices
 * back through the bean, and validate accepts every value.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CrModDefineVolCharacteristicsStep extends EssWizardStep {
	/**
	 * Shared with the listeners created below, each of which receives this same bean reference
	 * when first built.
	 */
	private CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean;
	private CreateVolGrpCmdListener createVolGrpCommandListener;
	private CustomValidator customValidator;
	private RefreshVolGrpsBasedOnSelectedVolTypeCmdListener refreshVolGrpsBasedOnSelectedVolTypeCmdListener;
	private SelectVolGrpSelListener selectVolGrpSelListener;
	private VolumeTypeCmdListener regular2107VolGrpCmdListener;
	private WButton createNewVolGrpBtn;
	private WComboBox volumeTypeCombo;
	private WGridLayout globalLayout;
	private WSelectionBox selectVolGrpSelection;
	private WTextEntry raidTypeEntry;

	/**
	 * Constructor for CrModDefineVolCharacteristicsStep.
	 */
	public CrModDefineVolCharacteristicsStep() {
		super();
	}
	/**
	 * Set the CrModDefineVolCharacteristicsStepBean.
	 * @param crModDefineVolCharacteristicsStepBean - CrModDefineVolCharacteristicsStepBean
	 */
	public void setCrModDefineVolCharacteristicsStepBean(
			CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean) {
		this.crModDefineVolCharacteristicsStepBean = crModDefineVolCharacteristicsStepBean;
	}
	/**
	 * Return the CrModDefineVolCharacteristicsStepBean.
	 * @return CrModDefineVolCharacteristicsStepBean
	 */
	public CrModDefineVolCharacteristicsStepBean getCrModDefineVolCharacteristicsStepBean() {
		return crModDefineVolCharacteristicsStepBean;
	}
	
	/**
	 * Return the CreateNewVolGrpBtn.
	 * @return WButton
	 */
	public WButton getCreateNewVolGrpBtn() {
		if ( null == createNewVolGrpBtn ) {
			createNewVolGrpBtn = PsUtilities.createButton( "OSV_CREATE_NEW_VOL_GRP_STR_KEY", "",  true );
			createNewVolGrpBtn.addCommandListener( getCreateVolGrpCommandListener() );
			// The button is disabled when the wizard was launched from the volume group creation
			// adapter; launchedFrom must be non-null here or equals raises a NullPointerException.
			createNewVolGrpBtn.setEnabled( !getCrModDefineVolCharacteristicsStepBean().getLaunchedFrom().equals( "volumegroups.CreateVolumeGroupsAdapter" ));
		}
		return createNewVolGrpBtn;
	}
	/**
	 * Return the CreateVolGrpCommandListener.
	 * @return CreateVolGrpCommandListener
	 */
	public CreateVolGrpCmdListener getCreateVolGrpCommandListener() {
		if ( null == createVolGrpCommandListener ) {
			// Built with the page rather than the step, unlike the two combo listeners below,
			// which receive the step itself.
			createVolGrpCommandListener = new CreateVolGrpCmdListener( getPage(), getCrModDefineVolCharacteristicsStepBean() );
		}
		return createVolGrpCommandListener;
	}
	/**
	 * Return the customValidator.
	 * @return CustomValidator
	 * @throws ConsoleException
	 */
	public CustomValidator getCustomValidator() throws ConsoleException {
		if ( null == customValidator ) {
			// Building the validator may throw ConsoleException, which is why this getter and
			// configCreateNewVolGrpBtn declare it.
			customValidator = new CustomValidator( getPage() );
		}
		return customValidator;
	}
	/**
	 * Return the GlobalLayout.
	 * @return WGridLayout
	 */
	public WGridLayout getGlobalLayout() {
		if ( null == globalLayout ) {
			globalLayout = new WGridLayout();
		}
		return globalLayout;
	}
	/**
	 * Return RaidTypeEntry.
	 * @return WTextEntry
	 */
	public WTextEntry getRaidTypeEntry() {
		if ( null == raidTypeEntry ) {
			raidTypeEntry = PsUtilities.createTextEntry( "OSV_RAID_TYPE_STR_KEY", "",  10, false );
		}
		return raidTypeEntry;
	}
	/**
	 * Return RefreshVolGrpsBasedOnSelectedVolTypeCmdListener.
	 * @return RefreshVolGrpsBasedOnSelectedVolTypeCmdListener
	 */
	public RefreshVolGrpsBasedOnSelectedVolTypeCmdListener getRefreshVolGrpsBasedOnSelectedVolTypeCmdListener() {
		if ( null == refreshVolGrpsBasedOnSelectedVolTypeCmdListener ) {
			refreshVolGrpsBasedOnSelectedVolTypeCmdListener = new RefreshVolGrpsBasedOnSelectedVolTypeCmdListener( this, getCrModDefineVolCharacteristicsStepBean() );
		}
		return refreshVolGrpsBasedOnSelectedVolTypeCmdListener;
	}
	/**
	 * Return VolumeTypeCmdListener.
	 * @return VolumeTypeCmdListener
	 */
	public VolumeTypeCmdListener getRegular2107VolGrpCmdListener() {
		if ( null == regular2107VolGrpCmdListener ) {
			regular2107VolGrpCmdListener = new VolumeTypeCmdListener( this, getCrModDefineVolCharacteristicsStepBean() );
		}
		return regular2107VolGrpCmdListener;
	}
	/**
	 * Return SelectVolGrpSelListener.
	 * @return SelectVolGrpSelListener
	 */
	public SelectVolGrpSelListener getSelectVolGrpSelListener() {
		if ( null == selectVolGrpSelListener ) {
			selectVolGrpSelListener = new SelectVolGrpSelListener( getPage(), getCrModDefineVolCharacteristicsStepBean() );
		}
		return selectVolGrpSelListener;
	}
	/**
	 * Return  SelectVolGrpSelection.
	 * @return WSelectionBox 
	 */
	public WSelectionBox getSelectVolGrpSelection() {
		if ( null == selectVolGrpSelection ) {
			selectVolGrpSelection = PsUtilities.createSelectionBox( "", "" );
			selectVolGrpSelection.setID( "OSV_SEL_VOL_GRP_SELECTION_KEY" );
			selectVolGrpSelection.addListSelectionListener( getSelectVolGrpSelListener() );
		}
		return selectVolGrpSelection;
	}
	/**
	 * Return VolumeTypeCombo.
	 * @return WComboBox
	 */
	public WComboBox getVolumeTypeCombo() {
		if ( null == volumeTypeCombo ) {
			// The combo model comes from the bean, so the options shown are those the bean holds
			// when the combo is first created.
			volumeTypeCombo = PsUtilities.createComboBox( "OSV_VOL_TYPE_STR_KEY", "", getCrModDefineVolCharacteristicsStepBean().getVolTypeComboModel() );
			// Both listeners are registered in this order: one refreshes the volume groups from
			// the chosen type, and the other handles the volume type choice.
			volumeTypeCombo.addCommandListener( getRefreshVolGrpsBasedOnSelectedVolTypeCmdListener() );
			volumeTypeCombo.addCommandListener( getRegular2107VolGrpCmdListener() );
		}
		return volumeTypeCombo;
	}
	/**
	 * Configure CreateNewVolGrpBtn.
	 * @throws ConsoleException
	 */
	public void configCreateNewVolGrpBtn() throws ConsoleException {
		getCreateNewVolGrpBtn().setText( getPage().getString( "LAB_OSV_CREATE_NEW_VOL_GRP_STR" ) );
		// Pressing the button validates against the custom validator built from the page.
		getCreateNewVolGrpBtn().setValidationTarget( getCustomValidator() );
	}
	/**
	 * Configure GlobalLayout.
	 */
	public void configGlobalLayout() {
		// Clearing the grid first lets initialize and refresh re-add the same lazily created
		// widgets without duplicating them.
		getGlobalLayout().removeAll();
		getGlobalLayout().setGap( 20 );
		getGlobalLayout().setColumnCount( 2 );
		getGlobalLayout().setRowCount( 4 );
	}
	/**
	 * Configure RaidTypeEntry.
	 */
	public void configRaidTypeEntry() {
		getRaidTypeEntry().setLabel( getPage().getString( "LAB_OSV_RAID_TYPE_STR" ) );
		getRaidTypeEntry().setReadOnly( true );
		// The text is re-read from the bean on every initialize, so a refresh picks up a changed
		// RAID type.
		getRaidTypeEntry().setText( getCrModDefineVolCharacteristicsStepBean().getRaidType() );
		
	}
	/**
	 * Configure SelectVolGrpSelection.
	 */
	public void configSelectVolGrpSelection() {
		getSelectVolGrpSelection().setSize( 5 );
		getSelectVolGrpSelection().setLabel( getPage().getString( "LAB_OSV_SEL_VOL_GRP_STR" ) );
		// The model is reassigned on each configure, so the selection box shows the bean's current
		// volume group list.
		getSelectVolGrpSelection().setModel( getCrModDefineVolCharacteristicsStepBean().getVolGrpListModel() );
	}
	/**
	 * Configure VolumeTypeCombo.
	 * @throws ConsoleException
	 */
	public void configVolumeTypeCombo() throws ConsoleException {
		getVolumeTypeCombo().setLabel( getPage().getString( "LAB_OSV_VOL_TYPE_STR" ) );
		// Uses the field directly, which only works because the getter call on the line above has
		// already created the combo; status index 1 and the enabled state follow the same bean
		// flag.
		volumeTypeCombo.setStatus( 1, getCrModDefineVolCharacteristicsStepBean().isVolTypeComboModelEnabled());
		getVolumeTypeCombo().setEnabled( getCrModDefineVolCharacteristicsStepBean().isVolTypeComboModelEnabled());
	}

	public WContainer create() {
		LogUtilities.logEntry(this, "create(  )", "");
		setTitle( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_CHAR_STEP_TITLE" ) );
		setDescription( getPage().getString( "UAS_OSV_CR_MOD_DEF_VOL_CHAR_STEP_DESCRIPTION_UA" ) );
		setTabText( getPage().getString( "LAB_OSV_CR_MOD_DEF_VOL_CHAR_TAB_TEXT" ) );
		// create leaves the grid empty; the widgets are added later by initialize.
		configGlobalLayout();
		LogUtilities.logExit(this, "create(  )", "");
		return getGlobalLayout();
	}
	/**
	 * @throws ConsoleException
	 */
	public void finalize() throws ConsoleException {
		LogUtilities.logEntry(this, "finalize(  )", "");
		// Saves through the bean in this fixed order, and an exception from one save skips the
		// saves after it.
		getCrModDefineVolCharacteristicsStepBean().saveIsRegular2107Volume();
		getCrModDefineVolCharacteristicsStepBean().saveCapacityUnit();
		getCrModDefineVolCharacteristicsStepBean().saveVolumeSizeType();
		LogUtilities.logExit(this, "finalize(  )", "");
		
	}
	/**
	 * @throws ConsoleException
	 */
	public void initialize() throws ConsoleException {
		LogUtilities.logEntry(this, "initialize(  )", "");
		// configGlobalLayout must run first to empty the grid, and each configure call precedes
		// its position call so widgets are added already set up; an exception from a configure
		// step skips everything after it.
		configGlobalLayout();
		configRaidTypeEntry();
		positionRaidTypeEntry( getGlobalLayout() );
		configCreateNewVolGrpBtn();
		positionCreateNewVolGrpBtn( getGlobalLayout() );	
		configVolumeTypeCombo();
		positionVolumeTypeCombo( getGlobalLayout() );
		configSelectVolGrpSelection();
		positionSelectVolGrpSelection( getGlobalLayout() );
		LogUtilities.logExit(this, "initialize(  )","");
	}
	/**
	 * Position CreateNewVolGrpBtn.
	 * @param layout - WGridLayout
	 */
	public void positionCreateNewVolGrpBtn( WGridLayout layout ) {
		VolumeUtilities.positionComponentOnGridLayout( getCreateNewVolGrpBtn(), layout, 3, 1, 1, 1, "left" );
	}
	/**
	 * Position RaidTypeEntry.
	 * @param layout - WGridLayout
	 */
	public void positionRaidTypeEntry( WGridLayout layout ) {
		VolumeUtilities.positionComponentOnGridLayout( getRaidTypeEntry(), layout, 0, 0, 1, 1, "left" );
	}
	/**
	 * Position SelectVolGrpSelection.
	 * @param layout - WGridLayout
	 */
	public void positionSelectVolGrpSelection( WGridLayout layout ) {
		VolumeUtilities.positionComponentOnGridLayout( getSelectVolGrpSelection(), layout, 1, 1, 1, 2, "left" );
	}
	/**
	 * Position VolumeTypeCombo.
	 * @param layout - WGridLayout
	 */
	public void positionVolumeTypeCombo( WGridLayout layout ) {
		VolumeUtilities.positionComponentOnGridLayout( getVolumeTypeCombo(), layout, 1, 0, 1, 1, "left" );
	}
	/**
	 * @throws ConsoleException
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh( CommandEvent ce )", "");
		// Rebuilds the whole step: the grid is emptied, and the same widget instances are
		// re-configured from the bean's current values and re-added.
		initialize();
		LogUtilities.logExit(this, "refresh( CommandEvent ce )", "");
	}

	public boolean validate(TriggerContext ctx, WComponent comp, Object value) {
		LogUtilities.log(this, "validate( TriggerContext ctx, WComponent comp, Object o )", "");
		// Always true, so this step never rejects a value on its own.
		return true;
	}

}
