/*
 * Builds the last page of the FlashCopy creation wizard, which shows the relationships the user is
 * about to create. Each time the page is refreshed, updateData reads the chosen source and target
 * volumes from the shared wizard model and builds one row per source-target pair. It flags pairs
 * where the source is larger than the target in both binary and decimal capacity, and joins those
 * pairs into a single warning message. It then fills the sequence number label and the options
 * table from the model's options mediator. The two tables and the label are created once, on first
 * use, and reused on later calls, so create and updateData always work on the same objects.
 */
package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.List;

public class CreateFlashCopyVerificationStep
    extends EssWizardStep
{

    /**
     * Built on the first call to getAttributesTable and reused after that; shows one verification
     * row per source-target pair.
     */
    private WTable attributesTable;
    /**
     * Built on the first call to getOptionsTable and reused after that; lists the selected and
     * unselected FlashCopy options.
     */
    private WTable optionsTable;

    /**
     * Read-only label holding the sequence number; it is created empty and given its text by
     * updateData.
     */
    private WTextComponent 		seqNoComponent;


    public WTable getAttributesTable ()
	throws ConsoleException
    {
        // Only construction happens once; the display settings below are applied again on every
        // call.
        LogUtilities.logEntry( this, "getAttributesTable ()", "" );
	// The feature flags are passed to EssTable unchanged.
	int features = 12;
		
	if (null == this.attributesTable) 
	    {
            this.attributesTable = new EssTable( this.getModel().getAttributesTableModel(),
											 features,
										 null,
											 ((CreateFlashCopyWizard) getPage()).getLocale(),
										 getPage().getConsole() );
	    }
	this.attributesTable.setSelectionMode( -1 );	
	this.attributesTable.setFooterVisible(true);
	this.attributesTable.setActionbarVisible(false);
	// Unlike the options table, this table has a footer and is split into pages of five rows,
	// because the number of pairs can grow with the number of targets.
	this.attributesTable.setRowsPerPage(5);
        LogUtilities.logExit( this, "getAttributesTable ()", "" );
	return this.attributesTable;
    }

    public WTable getOptionsTable ()
	throws ConsoleException
    {
        LogUtilities.logEntry( this, "getOptionsTable ()", "" );
	// This table uses a different set of feature flags from the attributes table, and it has no
	// footer or paging.
	int features = 8;
		
	if (null == this.optionsTable) 
	    {
            this.optionsTable = new EssTable( this.getModel().getOptionsTableModel(),
											 features,
										 null,
											 ((CreateFlashCopyWizard) getPage()).getLocale(),
										 getPage().getConsole() );
	    }
	this.optionsTable.setSelectionMode( -1 );	
	this.optionsTable.setFooterVisible(false);
	this.optionsTable.setActionbarVisible(false);
        LogUtilities.logExit( this, "getOptionsTable", "" );
	return this.optionsTable;
    }


    public WTextComponent getSeqNumberTextComponent() 
    {
        LogUtilities.logEntry( this, "getSeqNumberTextComponent ()", "" );
	if (null == this.seqNoComponent) 
	    {
		this.seqNoComponent = PsUtilities.createTextComponent ("");
	
		// Disabling the component makes it a display-only line, not an input field.
		this.seqNoComponent.setEnabled (false);
	    }
        LogUtilities.logExit( this, "getSeqNumberTextComponent ()", "" );
	return this.seqNoComponent; 
    }




    public WContainer create ()
	throws ConsoleException
    {
        LogUtilities.logEntry( this, "create()", null );
	this.setTabText( ((CreateFlashCopyWizard)getPage()).getString("CSL_FLC_VERIFICATION"));
	this.setDescription( ((CreateFlashCopyWizard)getPage()).getString("UAC_FLC_VERIFICATION_DESCRIPTION" ));
	// The tab text and description are set before any layout is built. The sections then appear in
	// a fixed order: sequence number, options table, then the verification table.
	LogUtilities.logExit( this, "create()", null );

	WBoxLayout stepLayout = new WBoxLayout();
	// Puts 20 units of space between the three stacked sections.
	stepLayout.setGap( 20 );

	WBoxLayout seqNoLayout = new WBoxLayout();
	seqNoLayout.add(getSeqNumberTextComponent()); 
	stepLayout.add( seqNoLayout );

	WBoxLayout optionsTableLayout = new WBoxLayout();
	WTextComponent textcomp = PsUtilities.createTextComponent( getPage().getString( "CSL_FLC_OPTIONS_VERIFICATION_TABLE" ) );
	optionsTableLayout.add( textcomp );
	optionsTableLayout.add( getOptionsTable() );
	stepLayout.add( optionsTableLayout );

	WBoxLayout verificationTableLayout = new WBoxLayout();
	textcomp = PsUtilities.createTextComponent( getPage().getString( "CSL_FLC_VERIFICATION_TABLE" ) );
	verificationTableLayout.add( textcomp );
	verificationTableLayout.add( getAttributesTable() );
	stepLayout.add( verificationTableLayout );

	//add the layout
	this.add( stepLayout );

	// The same layout is added to this step and also returned to the caller.
	return stepLayout;  
    }   



    public void refresh ()
	throws ConsoleException
    {
        LogUtilities.logEntry( this, "refresh( )", "" );
	// Passing false takes the rebuild path in updateData, so each refresh recomputes both tables
	// and the warning from the current model.
	this.updateData(false);
        LogUtilities.logExit( this, "refresh( )", "" );
    }


    public boolean updateData ( boolean bSaveAndValidate )
        throws ConsoleException
    {
        // On Next or Finish the method returns true straight away without changing anything, so
        // the data shown is whatever the last refresh produced.
        LogUtilities.logEntry( this, "updateData (boolean)", "" + bSaveAndValidate );

		if (bSaveAndValidate) {  //we are hitting next / finish
			return true;
		}

		try {

			// Each row is a Vector of nine cells, in this order: source nickname, source number,
			// source binary capacity, source decimal capacity, then the same four values for the
			// target, then the YES/NO inconsistency flag.
			List rows = new java.util.ArrayList();
			java.util.Vector rowValues = null;

			/*
			 * Dynamically build message referring to possible inconsistency of source with target
			 */
			int[] sourceIndex = getModel().getSourceIndexes();
			// Collects every flagged pair in the form number(nickname) - number(nickname); for
			// example "1000(src) - 1100(tgt);". An empty value means no pair was flagged.
			String insert = "";
			int verificationRows ;
			int targetsNo;
			double binSourceToCompare;
			double binTargeToCompare;
			double decSourceToCompare;
			double decTargetToCompare;
			int[] targetIndex;
			NIVolumeID volID = null;
			VolumeIDBean targetBean = null;
			Comparable[] selectedSourcesIds =  getModel().getSourceVolumesTableModel().returnSelectedIDs();
			EssTableNumberCellInfo numberCell = null;

			// The source and target column positions are found by their column header labels, so
			// these labels must match the headers of the volume tables.
			int sourceNicknameIndex = getModel().getSourceVolumesTableModel().getColumnIndex(getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_NICKNAME"));
			int sourceNumberIndex = getModel().getSourceVolumesTableModel().getColumnIndex (getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_NO"));
			int sourceBinCapacityIndex = getModel().getSourceVolumesTableModel().getColumnIndex (getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN"));
			int sourceDecCapacityIndex = getModel().getSourceVolumesTableModel().getColumnIndex (getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_DEC"));

			int targetNicknameIndex = getModel().getTargetVolumesTableModel().getColumnIndex (getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_NICKNAME"));
			int targetNumberIndex = getModel().getTargetVolumesTableModel().getColumnIndex (getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_NO"));
			int targetBinCapacityIndex = getModel().getTargetVolumesTableModel().getColumnIndex (getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN"));
			int targetDecCapacityIndex = getModel().getTargetVolumesTableModel().getColumnIndex (getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_DEC"));

			// In the one-to-one case, sourceIndex and targetIndex are paired by position: entry i
			// of each array gives one relationship. targetIndex must therefore have an entry for
			// every index of sourceIndex.
			if (getModel().isOneToOneRelationship()) {


				targetIndex = getModel().getTargetIndexes();

				for (verificationRows=0; verificationRows<sourceIndex.length; verificationRows++) {
					rowValues = new java.util.Vector();

					rowValues.add (new EssTableStringCellInfo (
																((EssTableStringCellInfo)this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows],sourceNicknameIndex)).getValue()));
					rowValues.add ((EssTableStringCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], sourceNumberIndex));
					rowValues.add ((EssTableNumberCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], sourceBinCapacityIndex));
					rowValues.add ((EssTableNumberCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], sourceDecCapacityIndex));

					rowValues.add (new EssTableStringCellInfo (
																((EssTableStringCellInfo)this.getModel().getTargetVolumesTableModel().getValueAt(targetIndex[verificationRows],targetNicknameIndex)).getValue()));
					rowValues.add ((EssTableStringCellInfo) this.getModel().getTargetVolumesTableModel().getValueAt(targetIndex[verificationRows], targetNumberIndex));
					rowValues.add ((EssTableNumberCellInfo) this.getModel().getTargetVolumesTableModel().getValueAt(targetIndex[verificationRows], targetBinCapacityIndex));
					rowValues.add ((EssTableNumberCellInfo) this.getModel().getTargetVolumesTableModel().getValueAt(targetIndex[verificationRows], targetDecCapacityIndex));

					// The capacities are read again as doubles, because the comparison below needs
					// raw numbers rather than cells.
					binSourceToCompare = ((EssTableNumberCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], sourceBinCapacityIndex)).getValue().doubleValue();
					binTargeToCompare = ((EssTableNumberCellInfo) this.getModel().getTargetVolumesTableModel().getValueAt(targetIndex[verificationRows], targetBinCapacityIndex)).getValue().doubleValue();
					decSourceToCompare = ((EssTableNumberCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], sourceDecCapacityIndex)).getValue().doubleValue();
					decTargetToCompare = ((EssTableNumberCellInfo) this.getModel().getTargetVolumesTableModel().getValueAt(targetIndex[verificationRows], targetDecCapacityIndex)).getValue().doubleValue();

					// A pair is flagged only when the source exceeds the target in both units. For
					// example, a source of 10.0 binary and 10.7 decimal against a target of 8.0
					// and 8.6 gives YES. If the target's decimal capacity were 10.7, the row would
					// get NO, because one unit fits.
					if(!(binSourceToCompare <= binTargeToCompare) && !(decSourceToCompare <= decTargetToCompare)){

						rowValues.add(new EssTableStringCellInfo(getPage().getString("CSL_YES")));

						//add only if inconsistency is detected
						insert = insert + ((EssTableStringCellInfo)rowValues.get(1)).getValue() +
							"("+((EssTableStringCellInfo)rowValues.get(0)).getValue()+")"+
							" - "+
							((EssTableStringCellInfo)rowValues.get(5)).getValue() +
							"("+((EssTableStringCellInfo)rowValues.get(4)).getValue()+")"+
							";";
					}
					else {
						rowValues.add(new EssTableStringCellInfo(getPage().getString("CSL_NO")));
					}

					rows.add (rowValues);
				}

			}

			else
			{ //one source to many targets


				// In the one-to-many case, the source rows come from the current selection.
				// selectedSourcesIds[i] is used as the volume ID of the same row, so both must
				// list the selected sources in the same order and with the same length.
				sourceIndex = getModel().getSourceVolumesTableModel().getSelectedModelRows();

				for (verificationRows=0; verificationRows<sourceIndex.length; verificationRows++) {

					// This ID is the key for looking up the Vector of target VolumeIDBean objects
					// assigned to the source. A source with an empty Vector adds no rows.
					volID = (NIVolumeID) selectedSourcesIds[verificationRows];

					for (targetsNo=0;targetsNo<((java.util.Vector)getModel().getSourceTargetMap().get(volID)).size(); targetsNo++) {

						rowValues = new java.util.Vector();


						//add values of source                                        		    
						rowValues.add (new EssTableStringCellInfo (
																	((EssTableStringCellInfo)this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows],sourceNicknameIndex)).getValue()));
						rowValues.add ((EssTableStringCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], sourceNumberIndex));
						rowValues.add ((EssTableNumberCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], targetBinCapacityIndex));
						rowValues.add ((EssTableNumberCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], targetDecCapacityIndex));

						//add values of target
						targetBean = (VolumeIDBean) ((java.util.Vector)getModel().getSourceTargetMap().get(volID)).get(targetsNo);
						rowValues.add( new EssTableStringCellInfo(targetBean.getNickname() ) );
						rowValues.add( new EssTableStringCellInfo(targetBean.getNumber(), 2 ) );

						numberCell = new EssTableNumberCellInfo (new Double(targetBean.getBinCapacity()));
						// Each capacity cell gets exactly one fraction digit and between one and
						// six integer digits. Whether a value is shown depends on the bean's
						// binary or decimal display flag.
						numberCell.setMaximumFractionDigits(1);
						numberCell.setMinimumFractionDigits(1);
						numberCell.setMaximumIntegerDigits(6);
						numberCell.setMinimumIntegerDigits(1);
						numberCell.setDisplayValue(targetBean.isBinaryDisplayed());
						rowValues.add(numberCell);
                                    
						numberCell = new EssTableNumberCellInfo (new Double(targetBean.getDecCapacity()));
						numberCell.setMaximumFractionDigits(1);
						numberCell.setMinimumFractionDigits(1);
						numberCell.setMaximumIntegerDigits(6);
						numberCell.setMinimumIntegerDigits(1);
						numberCell.setDisplayValue(targetBean.isDecimalDisplayed());
						rowValues.add(numberCell);


						//check if inconsistency exists. If yes then add to message
						if(!(((EssTableNumberCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], sourceBinCapacityIndex)).getValue().doubleValue() <= targetBean.getBinCapacity()) &&
						   !(((EssTableNumberCellInfo) this.getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[verificationRows], sourceDecCapacityIndex)).getValue().doubleValue() <= targetBean.getDecCapacity())){

							rowValues.add(new EssTableStringCellInfo(getPage().getString("CSL_YES")));
							//add only if inconsistency is detected
							insert = insert + ((EssTableStringCellInfo)rowValues.get(1)).getValue() +
								"("+((EssTableStringCellInfo)rowValues.get(0)).getValue()+")"+
								" - "+
								((EssTableStringCellInfo)rowValues.get(5)).getValue() +
								"("+((EssTableStringCellInfo)rowValues.get(4)).getValue()+")"+
								";";
						}
						else {

							rowValues.add(new EssTableStringCellInfo(getPage().getString("CSL_NO")));
						}

						rows.add (rowValues);
					}
				}
			}

			// Old messages are cleared first, so a warning from an earlier refresh does not stay
			// once no pair is flagged any more.
			super.removeAllMessages();
			if (insert != null && insert.length() > 0){
				// All flagged pairs go into one message as a single insert, so there is at most
				// one warning however many pairs are flagged.
				String[] ins = {insert};
				ConsoleMessage inconsistencyMessage = new ConsoleMessage (CsMessageConstants.FLC_SIZE_INCONSISTENCY_WARNING, ins);

				super.addMessage(inconsistencyMessage);

			}

			//now update model with newly updated values

			getModel().getAttributesTableModel().setRows (rows);
		

			//Set the Sequence number and Options
			getSeqNumberTextComponent().setText(getPage().getString("CSL_FLC_SEQ_NUMBER")+": " + getModel().getFlashCopyOptionsMediator().getSequenceNumber()	);

			getModel().getOptionsTableModel().setRows(getModel().getFlashCopyOptionsMediator().getSelectedOptionsVector(),
													  getModel().getFlashCopyOptionsMediator().getUnselectedOptionsVector());

		}
		catch(ConsoleException e)
	    {
			// The exception is passed to LogUtilities.throwError, and false is returned if that
			// call comes back.
			LogUtilities.throwError( this, "updateData (boolean)", e );
			return false;
	    }

        LogUtilities.logExit( this, "updateData (boolean)", "" );
		return true;

    }

    /**
     * Every model read in this step goes through the hosting wizard page, so the page must be a
     * CreateFlashCopyWizard or the cast fails.
     */
    CreateFlashCopyWizardModel getModel ()
    {
        LogUtilities.logEntry( this, "getModel ()", "" );
        LogUtilities.logExit( this, "getModel ()", "" );
	return ((CreateFlashCopyWizard)this.getPage()).getModel();
    }

}
