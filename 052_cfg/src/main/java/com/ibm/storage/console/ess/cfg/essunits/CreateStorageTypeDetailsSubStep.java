/*
 * Lays out a sub-step with up to two groups of rows, one per storage image. Each group holds a
 * heading plus a label-and-combo row for its FLC value and another for its RMC value. Text
 * components and combo boxes are built lazily by their getters and cached in fields, and combo
 * options come from the model's resource-type models. create arranges them in a fixed grid padded
 * with empty lines. refresh rewrites the labels from model values, then shows the second image's
 * group only when the selected image count is not 1 and hides any row whose value is zero.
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

 public class CreateStorageTypeDetailsSubStep
 extends EssWizardStep
  {

	 public CreateStorageTypeDetailsSubStep( PsPage page )
	 {
		 setTitle(page.getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_TITLE"));
		 setTabText(page.getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_PAGE"));
		 setDescription(page.getString( "UAS_CREATE_ESS_UNITS_STORAGE_TYPE_SUBSTEP_DESCR" ));
	 }

	 /**
	  * The combo is built once. Its label is set but not shown, copies the label text at creation
	  * time, and is not updated by refreshLabels.
	  */
	 public WComboBox getFLC1()
	 throws ConsoleException
	 {
		 if ( null == FLC1 )
		 {
			 FLC1 = PsUtilities.createComboBox( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY_ID",
			 "", getModel().getResourceTypesModelFLC1());
			 FLC1.setLabel(this.getFlashCopy1Text().getText());
			 FLC1.setLabelVisible(false);
		 }

		 return FLC1;
	 }

	 public WComboBox getFLC2()
	 throws ConsoleException
	 {
		 if ( null == FLC2 )
		 {
			 // This id differs from FLC1's only by the trailing underscore, which keeps the two
			 // combo ids distinct.
			 FLC2 = PsUtilities.createComboBox( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY_ID_",
			 "", getModel().getResourceTypesModelFLC2());
			 FLC2.setLabel(this.getFlashCopy2Text().getText());
			 FLC2.setLabelVisible(false);
		 }
		 return FLC2;
	 }

	 private WTextComponent flashCopy1Text;
	 private WTextComponent flashCopy2Text;


	 private WComboBox FLC1;
	 private WComboBox FLC2;

	 public WTextComponent getFlashCopy1Text(){
		 if ( null == flashCopy1Text )
		 {
			 flashCopy1Text = PsUtilities.createTextComponent(getPage().getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY"));
		 }

		 return flashCopy1Text;
	 }

	 /**
	  * Uses the same resource key as the first label; the two texts differ only once refreshLabels
	  * supplies the FLC1 and FLC2 values as inserts.
	  */
	 public WTextComponent getFlashCopy2Text(){
		 if ( null == flashCopy2Text )
		 {
			 flashCopy2Text = PsUtilities.createTextComponent(getPage().getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY"));
		 }

		 return flashCopy2Text;
	 }

	 /**
	  * Casts the page to CreateEssUnitWizard on every call, so the step only works inside that
	  * wizard or a subclass of it.
	  */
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
			 RMC1 = PsUtilities.createComboBox( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY_ID",
			 "", getModel().getResourceTypesModelRMC1());
			 RMC1.setLabel(this.getRemoteMirrorCopy1Text().getText());
			 RMC1.setLabelVisible(false);
		 }

		 return RMC1;
	 }

	 public WComboBox getRMC2()
	 throws ConsoleException
	 {
		 if ( null == RMC2 )
		 {
			 RMC2 = PsUtilities.createComboBox( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY_ID_",
			 "", getModel().getResourceTypesModelRMC2());
			 RMC2.setLabel(this.getRemoteMirrorCopy2Text().getText());
			 RMC2.setLabelVisible(false);
		 }
		 return RMC2;
	 }

	 private WComboBox RMC1;
	 private WComboBox RMC2;


	 private WTextComponent remoteMirrorCopy1Text;
	 private WTextComponent remoteMirrorCopy2Text;

	 public WTextComponent getRemoteMirrorCopy1Text()
	 {
		 if ( null == remoteMirrorCopy1Text )
		 {
			 remoteMirrorCopy1Text = PsUtilities.createTextComponent(getPage().getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY"));
		 }

		 return remoteMirrorCopy1Text;
	 }

	 public WTextComponent getRemoteMirrorCopy2Text()
	 {
		 if ( null == remoteMirrorCopy2Text )
		 {
			 remoteMirrorCopy2Text = PsUtilities.createTextComponent(getPage().getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY"));
		 }

		 return remoteMirrorCopy2Text;
	 }

	 private WTextComponent storageImage1Text;
	 private WTextComponent storageImage2Text;

	 /**
	  * The two image headings use separate resource keys and are not rewritten by refreshLabels.
	  */
	 public WTextComponent getStorageImage1Text()
	 {
		 if ( null == storageImage1Text )
		 {
			 storageImage1Text = PsUtilities.createTextComponent(getPage().getString( "LAB_ESS_UNITS_STORAGE_IMAGE1_TEXT" ));
		 }

		 return storageImage1Text;
	 }

	 public WTextComponent getStorageImage2Text()
	 {
		 if ( null == storageImage2Text )
		 {
			 storageImage2Text = PsUtilities.createTextComponent(getPage().getString( "LAB_ESS_UNITS_STORAGE_IMAGE2_TEXT" ));
		 }

		 return storageImage2Text;
	 }


	 public WContainer create()
	 throws ConsoleException
	 {
		 LogUtilities.logEntry( this, "create()", null );
		 WBoxLayout mainLayout = new WBoxLayout("vertical");
		 mainLayout.setGap(10);

		 // Twenty cells are added in groups of three: a heading with two blanks, a label with its
		 // combo and a blank, or three blanks as a spacer. Each group fills one row of three
		 // cells, and the last row has only two.
		 WGridLayout gridLayout = new WGridLayout( 7,3 );

		 gridLayout.add(getStorageImage1Text());
		 gridLayout.add( PsUtilities.createEmptyLine() );
		 gridLayout.add( PsUtilities.createEmptyLine() );

		 gridLayout.add(getFlashCopy1Text());
		 gridLayout.add(getFLC1());
		 gridLayout.add( PsUtilities.createEmptyLine() );

		 gridLayout.add(getRemoteMirrorCopy1Text());
		 gridLayout.add(getRMC1());
		 gridLayout.add( PsUtilities.createEmptyLine() );

		 gridLayout.add( PsUtilities.createEmptyLine() );
		 gridLayout.add( PsUtilities.createEmptyLine() );
		 gridLayout.add( PsUtilities.createEmptyLine() );

		 gridLayout.add(getStorageImage2Text());
		 gridLayout.add( PsUtilities.createEmptyLine() );
		 gridLayout.add( PsUtilities.createEmptyLine() );

		 gridLayout.add(getFlashCopy2Text());
		 gridLayout.add(getFLC2());
		 gridLayout.add( PsUtilities.createEmptyLine() );

		 gridLayout.add(getRemoteMirrorCopy2Text());
		 gridLayout.add(getRMC2());
		 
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

		 // Reads the first selected id of the number-of-images model, so at least one id must be
		 // selected. An Integer 1 hides the whole second group, while any other value, such as 2,
		 // shows it before the per-row checks below.
		 if (getModel().getNumberEssImagesModel().getSelectedIds()[0].equals(new Integer(1)))
		 {
			 this.getStorageImage2Text().setVisible(false);
			 this.getFlashCopy2Text().setVisible(false);
			 this.getRemoteMirrorCopy2Text().setVisible(false);
			 // Calling these getters also builds the second group's combos if they do not exist
			 // yet, so their resource-type models must be available even when only one image is
			 // used.
			 this.getFLC2().setVisible(false);
			 this.getRMC2().setVisible(false);

			 // The first image's rows get the same zero test in both branches. For example, an
			 // FLC1 value of 0 hides its label and combo whatever the image count.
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
		 else
		 {
			 // The second group is first made fully visible, and the FLC2 and RMC2 checks below
			 // may then hide single rows again, so a value of 0 still hides its row.
			 this.getStorageImage2Text().setVisible(true);
			 this.getFlashCopy2Text().setVisible(true);
			 this.getRemoteMirrorCopy2Text().setVisible(true);
			 this.getFLC2().setVisible(true);
			 this.getRMC2().setVisible(true);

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

			 // This check is only reached when the image count is not 1; with one image these rows
			 // stay hidden whatever their values.
			 if (getModel().getValueFLC2().equals(new Long(0)))
			 {
				 this.getFlashCopy2Text().setVisible(false);
				 this.getFLC2().setVisible(false);
			 } else			  
			 {
				 this.getFlashCopy2Text().setVisible(true);
				 this.getFLC2().setVisible(true);
			 }

			 if (getModel().getValueRMC2().equals(new Long(0)))
			 {
				 this.getRemoteMirrorCopy2Text().setVisible(false);
				 this.getRMC2().setVisible(false);
			 } else			  
			 {
				 this.getRemoteMirrorCopy2Text().setVisible(true);
				 this.getRMC2().setVisible(true);
			 }

		 }

	 }

	 /**
	  * Each model value becomes the single insert for its resource text, which is how two labels
	  * sharing one key end up showing different numbers.
	  */
	 public void refreshLabels(){

		 Object[] insertsFLC1 = new Object[1];
		 insertsFLC1[0] = getModel().getValueFLC1();

		 Object[] insertsFLC2 = new Object[1];
		 insertsFLC2[0] = getModel().getValueFLC2();

		 Object[] insertsRMC1 = new Object[1];
		 insertsRMC1[0] = getModel().getValueRMC1();

		 Object[] insertsRMC2 = new Object[1];
		 insertsRMC2[0] = getModel().getValueRMC2();

		 getFlashCopy1Text().setText( this.getPage().getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY", insertsFLC1));
		 getFlashCopy2Text().setText( this.getPage().getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_FLASH_COPY", insertsFLC2));

		 getRemoteMirrorCopy1Text().setText(this.getPage().getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY", insertsRMC1));;
		 getRemoteMirrorCopy2Text().setText(this.getPage().getString( "LAB_ESS_UNITS_STORAGE_TYPE_SUBSTEP_REMOTE_MIRROR_COPY", insertsRMC2));;


	 }

 }
