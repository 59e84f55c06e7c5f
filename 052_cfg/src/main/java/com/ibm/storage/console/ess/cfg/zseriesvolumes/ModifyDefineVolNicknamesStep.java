package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;

/**
 * This class defines the Define Volume Nicknames step.
 *
 */
public class ModifyDefineVolNicknamesStep extends CrModDefineVolNicknamesStep
{


      /**
      * The <code>qtyVolValueEntry</code> field is associated with the qty. volume
      * text box.
      *
      */
      public WTextEntry getQtyVolValueEntry()
      {
          // The label is set only on the first call; the superclass getter must assign
          // qtyVolValueEntry, which is then returned unchanged.
          if( null == qtyVolValueEntry )
          {
              super.getQtyVolValueEntry().setLabel( getPage().getString( "LAB_ZVOL_QTY_STR_" ) );
          }
          return qtyVolValueEntry;
      }


      /**
      * Creates the step content and sets the title, description and tab text.
      */
    public WContainer create()
    {
        // The step text is set after super.create, so it replaces any text set by the superclass.
        WContainer _wc = super.create();
        setTitle(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_NICK_STEP_TITLE"));
        setDescription(getPage().getString("UAS_ZVOL_CR_MOD_DEF_VOL_NICK_STEP_DESCRIPTION_UA_"));
        setTabText(getPage().getString("LAB_ZVOL_CR_MOD_DEF_VOL_NICK_TAB_TEXT"));
        return _wc;
    }
}
