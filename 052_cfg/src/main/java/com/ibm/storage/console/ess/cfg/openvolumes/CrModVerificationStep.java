/*
 * Builds the wizard's last step, which shows a properties table of verification data for the
 * create/modify action. The step holds a bean, which `CrModWizard` sets before calling
 * `initialize`. The bean supplies the table model. The grid layout and the table are each created
 * lazily, once, and then reused. `create` sets the texts and an empty 2x2 grid. `initialize`
 * clears that grid and places the table in it. `refresh` first has the bean reformat its data and
 * then runs `initialize` again.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Class representing a verification step to show results/data about the Create/Modify action
 */
public class CrModVerificationStep extends EssWizardStep {

  /************************************************************************************************
   * Class members
   ***********************************************************************************************/
  private CrModVerificationStepBean crModVerificationStepBean;
  /**
   * Built on first access by `getVerificationTable` and kept for the life of the step, so later
   * calls reuse the same table.
   */
  private EssTable verificationTable;
  /**
   * Created on first access and shared by `create`, `initialize` and `positionVerificationTable`,
   * so all of them work on one grid.
   */
  private WGridLayout globalLayout;

  /************************************************************************************************
   * Accessor Methods
   ***********************************************************************************************/
  public void setCrModVerificationStepBean(CrModVerificationStepBean crModVerificationStepBean)
  {
    this.crModVerificationStepBean = crModVerificationStepBean;
  }

  public CrModVerificationStepBean getCrModVerificationStepBean()
  {
    return this.crModVerificationStepBean;
  }

  public WGridLayout getGlobalLayout()
  {
    if(null == this.globalLayout)
      this.globalLayout = new WGridLayout();

    return this.globalLayout;
  }

  public EssTable getVerificationTable()
  {
    // The table is built only once, from the bean's current model. The bean and its model must
    // therefore be set before the first call. If the model is replaced later, this cached table is
    // not rebuilt.
    if(null == this.verificationTable)
      this.verificationTable =
        EssUtilities.createPropsTable(getPage()
            .getConsoleResource(), getCrModVerificationStepBean()
            .getVerificationTableModel());

    return this.verificationTable;
  }

  /************************************************************************************************
   * Begin Methods
   ***********************************************************************************************/

  public void configGlobalLayout()
  {
    // Clearing first stops the table from being added a second time when `initialize` runs again
    // through `refresh`.
    this.getGlobalLayout().removeAll();
    this.getGlobalLayout().setGap(20);
    this.getGlobalLayout().setColumnCount(2);
    // A 2x2 grid with a 20 gap. Only one cell is filled, by `positionVerificationTable`.
    this.getGlobalLayout().setRowCount(2);
  }

  /**
   * @return the WContainer holding the step's layout
   */
  public WContainer create()
  {
    LogUtilities.logEntry(this,  "create(  )", "" );

    // The title, description and tab text are looked up by key in the page's resources.
    setTitle(getPage().getString("LAB_OSV_CR_MOD_VER_STEP_TITLE"));
    setDescription(getPage().getString("UAS_OSV_CR_MOD_VER_STEP_DESCRIPTION_UA"));
    setTabText(getPage().getString("LAB_OSV_CR_MOD_VER_TAB_TEXT"));

    configGlobalLayout();

    LogUtilities.logExit(this,  "create(  )", "" );
    // The layout is still empty here. The table is added later by `initialize`.
    return getGlobalLayout();
  }

  public void finalize()
  {
    LogUtilities.logEntry(this,  "finalize(  )", "" );
    LogUtilities.logExit(this,  "finalize(  )", "" );
  }

  public void initialize()
  {
    LogUtilities.logEntry(this,  "initialize(  )", "" );

    // Configure the layout
    this.configGlobalLayout();

    // Create and manage the table
    getVerificationTable();
    // Places the cached table, which the line above has already created if needed.
    positionVerificationTable(getGlobalLayout());

    LogUtilities.logExit(this,  "initialize(  )", "" );
  }

  public void positionVerificationTable(WGridLayout layout)
  {
    // The table goes into the grid with the position arguments 1, 0, 1, 1 and left alignment.
    VolumeUtilities.positionComponentOnGridLayout(getVerificationTable(),
                                                  layout,
                                                  1, 0, 1, 1, "left");
  }

  public void refresh()
  throws ConsoleException
  {
    LogUtilities.logEntry(this,  "refresh( )", "" );

    // Update the data
    getCrModVerificationStepBean().formatVerificationData();

    // Runs after formatting so that the rebuilt grid shows the cached table again. The table
    // object itself is not recreated.
    initialize();

    LogUtilities.logExit(this,  "refresh( )", "" );
  }

  /**
   * @param ctx
   * @param component
   * @param data
   * @return always true
   */
  public boolean validate(TriggerContext ctx,
      WComponent component, Object data)
  {
    LogUtilities.logEntry(this,  "validate( TriggerContext ctx, WComponent comp, Object o )", "" );

    // Return true because nothing really changed
    boolean valid = true;

    LogUtilities.logExit(this,  "validate( TriggerContext ctx, WComponent comp, Object o )", "" );
    return valid;
  }
}
