/*
 * Shows the last, read-only page of the record-changes FlashCopy wizard, where the user reviews
 * their choices before finishing. create() stacks three sections: the sequence number line, a
 * table of selected and unselected options, and a table of FlashCopy attributes. Each component is
 * built lazily by its getter and kept in a field, so create() and updateData() work on the same
 * instances. refresh() calls updateData(false), which copies the sequence number and the option
 * lists from the wizard model's options mediator into those components.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class RecordChangesFlashCopyVerificationStep extends EssWizardStep
{
    /**
     * Built on the first call to getAttributesTable() and reused after that; it draws its rows
     * from the model's FLC table model.
     */
    private EssTable attributesTable;
    /**
     * Declared as a WTable, but getOptionsTable() fills it with an EssTable over the model's
     * options table model.
     */
    private WTable optionsTable;
    /**
     * Starts empty and disabled; updateData() fills in its text.
     */
    private WTextComponent seqNoComponent;
             
   /**
   *  Used to get the table that displays the flashcopy attributes.
   */
   public EssTable getAttributesTable() throws ConsoleException
   {
       LogUtilities.logEntry( this, "getAttributesTable", "()" );
       
       final int features = 8;
        
       // The table is created only once, but the column hiding and settings below run on every
       // call, so calling the getter again gives the same result.
       if( null == attributesTable )
       {
           this.attributesTable = new EssTable(
               getModel().getFlcTableModel(),
               features, null,
               (( RecordChangesFlashCopyWizard ) getPage()).getLocale(), getPage().getConsole() );
       } 
       //hide these not needed as they stand.
       attributesTable.getColumn( "CSL_FLC_VP_CHANGE_RECORDING" ).setVisible(false); 
       // The change recording, restorable and persistent columns are hidden. The source and target
       // capacity columns below are hidden too, so only the remaining attribute columns show.
       attributesTable.getColumn( "CSL_FLC_VP_RESTORABLE" ).setVisible(false);
       attributesTable.getColumn( "CSL_FLC_VP_PERSISTENT" ).setVisible(false);
       
       attributesTable.getColumn( "CSL_FLC_SOURCE_CAPACITY" ).setVisible(false);
       attributesTable.getColumn( "CSL_FLC_TARGET_CAPACITY" ).setVisible(false);
                
                
       // Set the column headers in the table
       EssUtilities.setColumnHeaders(this.getModel().getConsoleResource(), this.attributesTable);
   
       attributesTable.setSelectionMode( -1 );
       attributesTable.setFooterVisible( false );
       attributesTable.setActionbarVisible( false );
   
       LogUtilities.logExit( this, "getAttributesTable", "()" );
       return this.attributesTable;
   }
   
   
   /**
   * Used to get the table that displays the selected and unselected options.
   */
   public WTable getOptionsTable() throws ConsoleException
   {
       LogUtilities.logEntry( this, "getAttributesTable", "()" );
       
       final int features = 8;
        
       // Created lazily, like the attributes table; the display settings after this block are
       // applied again on each call.
       if( null == optionsTable )
       {
           this.optionsTable = new EssTable(
               getModel().getOptionsTableModel(),
               features, null,
               (( RecordChangesFlashCopyWizard ) getPage()).getLocale(), getPage().getConsole() );
       } 
   
       optionsTable.setSelectionMode( -1 );
       optionsTable.setFooterVisible( false );
       optionsTable.setActionbarVisible( false );
   
       LogUtilities.logExit( this, "getAttributesTable", "()" );
       return this.optionsTable;
   }
   
   /**
   * Used to get the text component that shows the sequence number.
   */
   public WTextComponent getSeqNumberTextComponent()
   {
       LogUtilities.logEntry( this, "getSeqNumberTextComponent", "()" );
       // Creating it only once keeps the instance that create() adds to the layout the same one
       // that updateData() later writes into.
       if( null == this.seqNoComponent )
       {
           this.seqNoComponent = PsUtilities.createTextComponent( "" );
           this.seqNoComponent.setEnabled( false );
       }
       
       LogUtilities.logExit( this, "getSeqNumberTextComponent", "()" );
       return this.seqNoComponent;
   }
    
   /**
    * The layout order sets the order on screen: the sequence number comes first, then the options
    * table with its caption, then the attributes table with its caption. Each sits in its own box
    * layout with a gap of 20 between them.
    */
   public WContainer create() throws ConsoleException
   {
      LogUtilities.logEntry( this, "create()" , null);
      
      setTabText( ((RecordChangesFlashCopyWizard)getPage()).getString("CSL_FLC_VERIFICATION")); 
      setDescription( ((RecordChangesFlashCopyWizard)getPage()).getString( "UAC_FLC_VERIFICATION_DESCRIPTION" ));
   
      LogUtilities.logExit( this, "create()", null );
       
      WBoxLayout verifyLayout = new WBoxLayout();
      verifyLayout.setGap(20);
      
      WBoxLayout toplayout = new WBoxLayout();          
      toplayout.add( getSeqNumberTextComponent() );
      verifyLayout.add( toplayout );
      
      WBoxLayout linksLayout = new WBoxLayout();
      linksLayout.add( PsUtilities.createTextComponent( getPage().getString("CSL_FLC_OPTIONS_VERIFICATION_TABLE") ) );
      linksLayout.add( getOptionsTable());
      verifyLayout.add( linksLayout );
      
      //flash copy attributes table      
      WBoxLayout poolLayout = new WBoxLayout();
      poolLayout.add( PsUtilities.createTextComponent( getPage().getString("CSL_FLC_REC_CHANGES_VERIFICATION_TABLE") ) );
      poolLayout.add( getAttributesTable());
      verifyLayout.add( poolLayout );
     
      // The container is both added to this step and returned to the caller.
      add(verifyLayout);
      return verifyLayout;
   }
   
   public void refresh() throws ConsoleException
   {
      LogUtilities.logEntry( this, "refresh( CommandEvent ce )", "" );
      // Passing false selects the loading branch of updateData, which fills the components from
      // the model.
      updateData(false);
      LogUtilities.logExit( this, "refresh( CommandEvent ce )", "" );
   }

   /*
   * Loads the model data into the UI components; returns true
   * right away when asked to save and validate.
   */
   public boolean updateData( boolean bSaveAndValidate) throws ConsoleException
   {
        LogUtilities.logEntry(this, "updateData", bSaveAndValidate + "");
        // When asked to save and validate, the method reports success at once without checking
        // anything, because this page has no input of its own.
        if(bSaveAndValidate)
        {
            return true;      
        }      

        try 
        {
            List listOfAttributes = new ArrayList();    
                                          
            Vector vVpAttrs = null;        
            
            // The attributes table model is given an empty list here, so this step adds no
            // attribute rows of its own.
            getModel().getAttributesTableModel().setRows( listOfAttributes );
             
            //set up the sequence number text component
            getSeqNumberTextComponent().setText( getPage().getString( "CSL_FLC_SEQ_NUMBER" ) + ": " +
                                    getModel().getFlashCopyOptionsMediator().getSequenceNumber() );
            //show the selected as well as unselected options in the table.
            getModel().getOptionsTableModel().setRows( getModel().getFlashCopyOptionsMediator().getSelectedOptionsVector(), 
                                                 getModel().getFlashCopyOptionsMediator().getUnselectedOptionsVector() );   
       }
       catch (ConsoleException ce) 
       {
           // LogUtilities.throwError receives the ConsoleException from the model; false is
           // returned only if that call returns normally.
           LogUtilities.throwError(this, "updateData", ce);
           return false;
        }
       LogUtilities.logExit(this, "updateData", "(bSaveAndValidate)");
       return true;
    }

   /*
    *  return the model - used for property bundle, wizard.
    */
   RecordChangesFlashCopyWizardModel getModel()
   {
      LogUtilities.logEntry( this, "getModel", "()" );
      LogUtilities.logExit( this, "getModel", "()" );
      return ((RecordChangesFlashCopyWizard) getPage()).getModel();
   }


}
// end of class RecordChangesFlashCopyVerificationStep
