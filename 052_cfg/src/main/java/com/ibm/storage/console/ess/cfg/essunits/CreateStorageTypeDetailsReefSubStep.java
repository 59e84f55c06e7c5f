/*
 * Shows a sub-step with two rows, each pairing a text label with a combo box: one row for FLC1 and
 * one for RMC1. Labels and combos are created lazily on the first getter call and kept in fields.
 * Combo options come from the model's resource-type models. refresh first rewrites the label texts
 * from the model's current values, then hides any row whose model value is zero and shows the
 * others, so the page must be refreshed after the model changes.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CreateStorageTypeDetailsReefSubStep
extends EssWizardStep
{
	
  public CreateStorageTypeDetailsReefSubStep( PsPage page )
  {
    setTitle(page.getString( "RLB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_TITLE"));
    setTabText(page.getString( "RLB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_PAGE"));
    setDescription(page.getString( "UAS_CREATE_ESS_UNITS_STORAGE_TYPE_SUBSTEP_DESCR" ));
  }
  
  /**
   * The combo is created once. Its label is set but not shown, and it copies the label text at
   * that moment, so later refreshLabels calls change the visible text component but not the
   * combo's own label.
   */
  public WComboBox getFLC1()
  throws ConsoleException
  {
	  if ( null == FLC1 )
	  {
		  FLC1 = PsUtilities.createComboBox( "ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY_ID",
				  									  "", getModel().getResourceTypesModelFLC1());
		  FLC1.setLabel(this.getFlashCopy1Text().getText());
		  FLC1.setLabelVisible(false);
	  }
	  
	  return FLC1;
  	}
  
  private WTextComponent flashCopy1Text;
  
  private WComboBox FLC1;
  
  /**
   * Until refreshLabels runs, the text is the resource string fetched with no inserted value.
   */
  public WTextComponent getFlashCopy1Text(){
	  if ( null == flashCopy1Text )
	  {
		  flashCopy1Text = PsUtilities.createTextComponent(getPage().getString( "RLB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY"));
	  }

	  return flashCopy1Text;
  }
  
  
  
  public CreateEssUnitModel getModel()
  {
    LogUtilities.logEntry( this, "getModel", "()");
    LogUtilities.logExit( this, "getModel", "()");
    return ((CreateEssUnitWizard)getPage()).getModel();
  } // end of getModel()
  
  public WComboBox getRMC1()
  throws ConsoleException
  {
	  if ( null == RMC1 )
	  {
		  RMC1 = PsUtilities.createComboBox( "ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY_ID",
				  									  "", getModel().getResourceTypesModelRMC1());
		  RMC1.setLabel(this.getRemoteMirrorCopy1Text().getText());
		  RMC1.setLabelVisible(false);
	  }
	  
	  return RMC1;
  	}
  
  private WTextComponent remoteMirrorCopy1Text;
  
  private WComboBox RMC1;
  
  public WTextComponent getRemoteMirrorCopy1Text()
  {
	  if ( null == remoteMirrorCopy1Text )
	  {
		  remoteMirrorCopy1Text = PsUtilities.createTextComponent(getPage().getString( "RLB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY"));
	  }

	  return remoteMirrorCopy1Text;
  }

  public WContainer create()
  throws ConsoleException
  {
	  LogUtilities.logEntry( this, "create()", null );
	  WBoxLayout mainLayout = new WBoxLayout("vertical");
	  mainLayout.setGap(10);

	  // The four cells are added as label then combo for each row, two pairs in all.
	  WGridLayout gridLayout = new WGridLayout( 2,2 );

	  gridLayout.add(getFlashCopy1Text());
	  gridLayout.add(getFLC1());
	  
	  gridLayout.add(getRemoteMirrorCopy1Text());
	  gridLayout.add(getRMC1());

      mainLayout.add(gridLayout);
	  
	  LogUtilities.logExit( this, "create()", null );
	  return mainLayout;

  }

  public void finalize()
  throws ConsoleException,
  MultipleConsoleExceptions
  {
  }

  public void refresh()
  throws ConsoleException
  {
	  refreshLabels();
	  
	  // A Long zero hides the label and its combo together. For example, an FLC1 value of 0 hides
	  // that row, while 8 shows it, with 8 passed by refreshLabels as the insert for its label.
	  if (getModel().getValueFLC1().equals(new Long(0)))
	  {
		  this.getFlashCopy1Text().setVisible(false);
		  this.getFLC1().setVisible(false);
	  } else			  
	  {
		  this.getFlashCopy1Text().setVisible(true);
		  this.getFLC1().setVisible(true);
	  }
	  
	  if (getModel().getValueRMC1().equals(new Long(0)))
	  {
		  this.getRemoteMirrorCopy1Text().setVisible(false);
		  this.getRMC1().setVisible(false);
	  } else			  
	  {
		  this.getRemoteMirrorCopy1Text().setVisible(true);
		  this.getRMC1().setVisible(true);
	  }

  }
  
  public void refreshLabels(){
	  
	  // Each model value is wrapped in a one-element array and passed to getString as the insert
	  // for its resource text.
	  Object[] insertsFLC1 = new Object[1];
	  insertsFLC1[0] = getModel().getValueFLC1();

	  Object[] insertsFLC2 = new Object[1];
	  insertsFLC2[0] = getModel().getValueFLC2();
	  
	  Object[] insertsRMC1 = new Object[1];
	  insertsRMC1[0] = getModel().getValueRMC1();
	  
	  Object[] insertsRMC2 = new Object[1];
	  insertsRMC2[0] = getModel().getValueRMC2();

	  getFlashCopy1Text().setText( this.getPage().getString( "RLB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY", insertsFLC1));
	  getRemoteMirrorCopy1Text().setText(this.getPage().getString( "RLB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY", insertsRMC1));;
	  
	  
  }
 
}
