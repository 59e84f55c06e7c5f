/*
 * Builds the last step of the PPRC creation wizard: a read-only, paged table with one row per
 * source–target volume pair that is about to be created, plus a warning naming every pair whose
 * source is larger than its target. create lays the step out around the table returned by
 * getAttributesTable. That table is backed by the attributes table model of the wizard model
 * shared by all steps, which getModel reaches through the CreatePPRCWizard page. refresh and
 * updateData rebuild that model's rows from the source and target volume tables and the pairing
 * choices stored in the same model, so the table only shows current pairs after updateData has
 * run.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This step in create PPRC relationship wizard displays the list of PPRC relationships
 * to be created. 
 */
public class CrModPPRCVerificationStep
  extends EssWizardStep {

  /* ------------------------------------------------------------------ *\
   |*                         PRIVATE ATTRIBUTES                         *|
   \* ------------------------------------------------------------------ */
  /** The table which contains information about all the relationships
   *  to be created.*/
  private WTable attributesTable;
  /* ==================================================================
   | Table accessor methods.
   * ================================================================== */
  /**
   * Returns the attributesTable attribute of the CrModPPRCVerificationStep object
   *
   *@return   The attributesTable value
   *@exception ConsoleException
   */
  public WTable getAttributesTable()
    throws ConsoleException {
    LogUtilities.logEntry( this, "getAttributesTable ()", null );
    // The column count is passed only when the table is first built; later calls ignore it.
    int columns = 12;
    // Built lazily, once per step instance, so every later call returns the same table bound to
    // the same attributes table model and sees rows replaced by updateData.
    if( null == attributesTable ) {
      attributesTable = new EssTable( getModel().getAttributesTableModel(),
                                  columns,
                                  null,
                                  ( (CreatePPRCWizard)getPage() ).getLocale(),
                                  ( (CreatePPRCWizard)getPage() ).getConsole() );
	 }
    // These view settings are re-applied on every call, not only on first construction, so they
    // hold even if other code changed them in between.
    attributesTable.setSelectionMode( -1 );
    attributesTable.setFooterVisible( true );
    attributesTable.setActionbarVisible( false );
    // With ten rows per page, twenty-five pairs show as three pages: ten, ten and five rows.
    attributesTable.setRowsPerPage( 10 );
    LogUtilities.logExit( this, "getAttributesTable ()", "" );
    return attributesTable;

  }// end getAttributesTable ()


  /* ==================================================================
   | WComponent methods
   * ================================================================== */
  /**
   * From WComponent
   *
   *@return                          The created object
   *@exception ConsoleException
   */

  public WContainer create()
    throws ConsoleException {
    LogUtilities.logEntry( this, "create ()", null );

    // The tab text and the step description use the same localized resource string.
    setTabText( ( (CreatePPRCWizard)getPage() ).getString( "CSL_PPRC_VERIFICATION" ) );
    setDescription( ( (CreatePPRCWizard)getPage() ).getString( "CSL_PPRC_VERIFICATION" ) );

    
    LogUtilities.logExit( this, "create ()", null );
    
    // The table is wrapped in its own box layout, which is then nested in the step layout; the
    // outer layout is both added to this step and returned.
    WBoxLayout stepLayout = new WBoxLayout();

    WBoxLayout verificationTableLayout = new WBoxLayout();
    verificationTableLayout.add(getAttributesTable());
    stepLayout.add(verificationTableLayout);

    add(stepLayout);
    LogUtilities.logExit( this, "create ()", null );
    return stepLayout;

  }// end create ()


  /* ------------------------------------------------------------------ *\
   |*                        OTHER METHODS                               *|
   \* ------------------------------------------------------------------ */
  /**
   *  Refreshes the verification table from the current selections.
   */
  public void refresh()  throws ConsoleException {
    LogUtilities.logEntry( this, "refresh ()", null );
    // Rebuilds the rows with the save-and-validate flag set; the flag does not change how
    // updateData builds them.
    updateData(true);
    LogUtilities.logExit( this, "refresh ()", null );
  }
  
  /**
   * From WComponent
   */
  public boolean updateData(boolean isSaveAndValidate ) throws ConsoleException {
    LogUtilities.logEntry( this, "updateData ( boolean )", "" );
    // Column positions are found by their localized header labels, so a renamed label or a
    // different column order in the source volumes model changes these indexes.
    int sourceNicknameIndex = getModel().getSourceVolumesTableModel().getColumnIndex( getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_NICKNAME") );
    int sourceNumberIndex= getModel().getSourceVolumesTableModel().getColumnIndex( getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_NO") );
    int sourceBinCapacityIndex= getModel().getSourceVolumesTableModel().getColumnIndex( getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN")  );
	int sourceDecCapacityIndex = getModel().getSourceVolumesTableModel().getColumnIndex( getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_DEC")  );
	
    // The same labels are looked up again in the target volumes model, because the two tables can
    // order their columns differently.
    int targetNicknameIndex = getModel().getTargetVolumesTableModel().getColumnIndex( getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_NICKNAME") );
    int targetNumberIndex= getModel().getTargetVolumesTableModel().getColumnIndex( getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_NO") );
    int targetBinCapacityIndex= getModel().getTargetVolumesTableModel().getColumnIndex( getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN") );
    int targetDecCapacityIndex= getModel().getTargetVolumesTableModel().getColumnIndex( getPage().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_DEC") );
		  
    try{
		  // Rows are collected in a fresh list and only handed to the attributes model at the end,
		  // so on an exception the old rows stay in place.
		  List rows = new ArrayList();
		  Vector rowValues = null;
		  NIVolumeID volID= null;
		  VolumeIDBean targetBean = null;
		  // Accumulates one "number(nickname) - number(nickname);" entry for each pair whose
		  // source is larger; stays empty when no pair is oversized.
		  String inserts = "";
		  // sourceIndex holds row positions in the source volumes table; in manual mode its
		  // entries are matched by position with selectedSourcesIds, so both arrays must list the
		  // selected sources in the same order.
		  int sourceIndex[] = getModel().getSourceIndexes();
		  Comparable[] selectedSourcesIds = getModel().getSourceVolumesTableModel().returnSelectedIDs();
                  EssTableNumberCellInfo numberCell = null;

		  // The display name of the selected source storage complex; every row gets the same name
		  // in its source domain column.
		  String sourceDomainName = (String)getModel().getGeneralSourceComponentModel().getSPlexListModel().getItemById( getModel().getGeneralSourceComponentModel().getSelectedStorageComplex() );
		  // Automated pairing matches the i-th selected source with the i-th selected target,
		  // while manual pairing builds one row for each target mapped to a source.
		  if (!getModel().isManualPairing())
		  {
			  // Read by the same index i as sourceIndex, so it must hold at least as many entries
			  // as there are selected sources.
			  int targetIndex[] = getModel().getTargetIndexes();
			  String insert = new String();
			  
			  String targetDomainName = (String)getModel().getGeneralTargetComponentModel().getSPlexListModel().getItemById( getModel().getGeneralTargetComponentModel().getSelectedStorageComplex() );
			  
			  for (int i=0; i<sourceIndex.length; i++)
			  {
				  rowValues = new Vector();
				  /* 0 - source nickname
				   * 1 - source number
				   * 2 - source domain
				   * 3 - source binary capacity
				   * 4 - source decimal capacity
				   * 5 - target nickname
				   * 6 - target number
				   * 7 - target domain
				   * 8 - target binary capacity
				   * 9 - target decimal capacity
				   * 10 - whether the source is larger than the target
				   */  
				  rowValues.add(new EssTableStringCellInfo( ((EssTableStringCellInfo)getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i],sourceNicknameIndex)).getValue() ) );
				  // The source number cell is reused as is, whereas nickname cells are copied into
				  // new cells.
				  rowValues.add((EssTableStringCellInfo) getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i],sourceNumberIndex) );
				  rowValues.add(new EssTableStringCellInfo( sourceDomainName )  );

				  rowValues.add((EssTableNumberCellInfo) getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i],sourceBinCapacityIndex) );
                                  rowValues.add((EssTableNumberCellInfo) getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i],sourceDecCapacityIndex) );
                                  rowValues.add(new EssTableStringCellInfo ( ((EssTableStringCellInfo)getModel().getTargetVolumesTableModel().getValueAt(targetIndex[i],targetNicknameIndex)).getValue() ) );
				  rowValues.add( (EssTableStringCellInfo) getModel().getTargetVolumesTableModel().getValueAt(targetIndex[i], targetNumberIndex) );
				  rowValues.add(new EssTableStringCellInfo( targetDomainName  ));

				  rowValues.add((EssTableNumberCellInfo) getModel().getTargetVolumesTableModel().getValueAt(targetIndex[i],targetBinCapacityIndex) );
                                  rowValues.add((EssTableNumberCellInfo) getModel().getTargetVolumesTableModel().getValueAt(targetIndex[i],targetDecCapacityIndex) );
				 
				  // Capacities are read from the cells as doubles for the oversize check that
				  // follows.
				  double binSourceToCompare = ((EssTableNumberCellInfo)
                                   getModel()
                                   .getSourceVolumesTableModel()
                                   .getValueAt(sourceIndex[i],sourceBinCapacityIndex)).getValue().doubleValue();
                                 double binTargeToCompare = ((EssTableNumberCellInfo) 
                                   getModel()
                                   .getTargetVolumesTableModel()
                                   .getValueAt(targetIndex[i],targetBinCapacityIndex)).getValue().doubleValue();
                                 double decSourceToCompare = ((EssTableNumberCellInfo)
                                   getModel()
                                   .getSourceVolumesTableModel()
                                   .getValueAt(sourceIndex[i],sourceDecCapacityIndex)).getValue().doubleValue();
                                 double decTargetToCompare = ((EssTableNumberCellInfo)
                                   getModel()
                                   .getTargetVolumesTableModel()
                                   .getValueAt(targetIndex[i],targetDecCapacityIndex)).getValue().doubleValue();

                                // Only the binary capacities decide the flag. Example: source 10.0
                                // and target 8.0 gives "yes" and adds the pair to the warning,
                                // while source 8.0 and target 8.0 gives "no".
                                if (binSourceToCompare <= binTargeToCompare) {
                                    rowValues.add(new EssTableStringCellInfo( getPage().getString("CSL_NO") )); // source <= target
                                  } else {
                                    rowValues.add(new EssTableStringCellInfo( getPage().getString("CSL_YES") )); // source > target
                                    // Uses cells 1, 0, 6 and 5 of the row just built. Example:
                                    // source 1000 named db1 paired with target 2000 named db2 adds
                                    // "1000(db1) - 2000(db2);".
                                    insert = insert + 
                                    ((EssTableStringCellInfo) rowValues.get(1)).getValue() + // source number
                                    "(" + 
                                    ((EssTableStringCellInfo) rowValues.get(0)).getValue() + // source nickname
                                    ") - " +
                                    ((EssTableStringCellInfo) rowValues.get(6)).getValue() + // target number
                                    "(" + 
                                    ((EssTableStringCellInfo) rowValues.get(5)).getValue() + // target nickname
                                    ");";
				  }
				  
				  rows.add( rowValues );
			  }
			  // The whole list of oversized pairs is kept for the warning added after both
			  // branches.
			  inserts = insert;
		  }
		  else
		  {
			  String insert = new String();
			  
			  String targetDomainName = (String)getModel().getGeneralTargetComponentModel().getSPlexListModel().getItemById( getModel().getGeneralTargetComponentModel().getSelectedStorageComplex() );

			  for (int i=0; i<sourceIndex.length; i++)
			  {
				  // The selected source ID is the key into the source-to-targets map; it is
				  // expected to be an NIVolumeID that has an entry holding a Vector of
				  // VolumeIDBean targets.
				  volID = (NIVolumeID) selectedSourcesIds[i];
				  
				  // One row per mapped target, so a source with three manual targets produces
				  // three rows; a source whose Vector is empty produces none.
				  for (int j=0; j<((Vector)getModel().getSourceTargetMap().get(volID)).size(); j++)
				  {
					  rowValues = new Vector();
					  rowValues.add(new EssTableStringCellInfo( ((EssTableStringCellInfo)getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i], sourceNicknameIndex)).getValue() ) );
					  rowValues.add(( (EssTableStringCellInfo) getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i], sourceNumberIndex) ) );
					  rowValues.add(new EssTableStringCellInfo( sourceDomainName ) );
					  
					  // The source capacity cells are read from the source volumes table using the
					  // target column indexes.
					  rowValues.add( ((EssTableNumberCellInfo) getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i], targetBinCapacityIndex) ));
					  rowValues.add( ((EssTableNumberCellInfo) getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i], targetDecCapacityIndex) ));
					  
					  // Target data comes from the bean rather than from the target volumes table,
					  // so these cells are created here.
					  targetBean = (VolumeIDBean) ( (Vector)getModel().getSourceTargetMap().get(volID) ).get(j);
					  rowValues.add(new EssTableStringCellInfo( targetBean.getNickname() ) );
                                          rowValues.add(new EssTableStringCellInfo( targetBean.getNumber(), 2 ));
					  rowValues.add(new EssTableStringCellInfo( targetDomainName ) );
					  
                                          // Formats the value with one decimal and one to six
                                          // integer digits: 3 is shown as 3.0, and 17.52 as 17.5.
                                          numberCell = new EssTableNumberCellInfo(new Double(targetBean.getBinCapacity()));
                                          numberCell.setMaximumFractionDigits(1);
                                          numberCell.setMinimumFractionDigits(1);
                                          numberCell.setMaximumIntegerDigits(6);
                                          numberCell.setMinimumIntegerDigits(1);
                                          rowValues.add( numberCell );
                                          numberCell = new EssTableNumberCellInfo(new Double(targetBean.getDecCapacity()));
                                          numberCell.setMaximumFractionDigits(1);
                                          numberCell.setMinimumFractionDigits(1);
                                          numberCell.setMaximumIntegerDigits(6);
                                          numberCell.setMinimumIntegerDigits(1);
                                          rowValues.add( numberCell );

					  // Same rule as in automated mode: the binary capacity of the source row is
					  // compared with the binary capacity of the bean.
					  if (((EssTableNumberCellInfo) getModel().getSourceVolumesTableModel().getValueAt(sourceIndex[i], sourceBinCapacityIndex)).getValue().doubleValue() <= targetBean.getBinCapacity())
					  {
						  rowValues.add(new EssTableStringCellInfo( getPage().getString("CSL_NO") ));
					  }
					  else
					  {
						  rowValues.add(new EssTableStringCellInfo( getPage().getString("CSL_YES") ));
						  // Appends the same "number(nickname) - number(nickname);" entry format
						  // used in automated mode.
						  insert = insert + 
						  ((EssTableStringCellInfo) rowValues.get(1)).getValue() + // source number
						  "(" +
						  ((EssTableStringCellInfo) rowValues.get(0)).getValue() + // source nickname
						  ") - " +
						  ((EssTableStringCellInfo) rowValues.get(6)).getValue() + // target number
						  "(" + 
						  ((EssTableStringCellInfo) rowValues.get(5)).getValue() + // target nickname
						  ");";
					  }
					 
					  rows.add( rowValues );
				  }
			  }
			  inserts = insert;
		  }
		  // Earlier warnings are removed first, so calling refresh again does not stack duplicate
		  // messages and a warning disappears once no pair is oversized.
		  removeAllMessages();
                  // A single warning covers all oversized pairs; the joined string is passed as
                  // its only insert.
                  if (inserts != null && inserts.length() > 0) {
                    // Add size inconsistency warning message.
                    String[] ins = {inserts};
                    ConsoleMessage inconsistencyMessage = new ConsoleMessage(
                    CsMessageConstants.FLC_SIZE_INCONSISTENCY_WARNING, ins);
                    addMessage(inconsistencyMessage);
                    }
	      // Replacing the rows of the shared attributes model is what the table from
	      // getAttributesTable displays.
	      getModel().getAttributesTableModel().setRows( rows );		 
    }  catch ( ConsoleException ce ) {
      // A ConsoleException from any model lookup is passed to throwError; if that returns, the
      // method reports failure, and the rows and messages already changed stay as they are.
      LogUtilities.throwError( this, "updateData ( boolean )", ce );
      return false;
    }
    LogUtilities.logExit( this, "updateData ( boolean )", "" );
    // True means the rows were rebuilt and any warning was added.
    return true;     
  }
  
  /**
   * Gets the wizard model for the step
   *
   *@return   The model value
   */
  CrModPPRCWizardModel getModel() {
    LogUtilities.logEntry( this, "getModel ()", "" );
    LogUtilities.logExit( this, "getModel ()", "" );
    // The model is not cached; each call fetches it from the owning CreatePPRCWizard page, so all
    // steps share one model instance.
    return ( (CreatePPRCWizard)getPage() ).getModel();
  }
  

}// end public class CrModPPRCVerificationStep extends EssWizardStep
