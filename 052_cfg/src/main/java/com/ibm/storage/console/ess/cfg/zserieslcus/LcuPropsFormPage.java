/*
 * Form page that shows an LCU's properties in one table over LcuPropsModel's properties table
 * model. The user assistance text is set when the container is built. onOk returns true and
 * onApply and onCancel return false, none of them changing the model.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class LcuPropsFormPage extends EssFormPage
{

    public LcuPropsFormPage()
    {
        LogUtilities.log(this, "LcuPropsTab()", "");
    }

    public Hashtable getContextForFavorites()
    {
        return null;
    }

    /**
     * m_model is inherited from EssFormPage; the cast assumes it holds an LcuPropsModel.
     */
    public LcuPropsModel getModel()
    {
        LcuPropsModel lcuPropsPageModel = (LcuPropsModel) m_model;
        return lcuPropsPageModel;
    }

    /**
     * Built once and reused, so the table shows whatever the model's properties table model
     * currently holds.
     */
    public EssTable getPropertiesTable() throws ConsoleException
    {
        if(null == propertiesTable)
        {
            propertiesTable = EssUtilities.createPropsTable(getConsoleResource(), getPageModel().getPropertiesTableModel());
        }
        return propertiesTable;
    }

    public WContainer createContainer() throws ConsoleException
    {
        LogUtilities.logEntry(this, "create()", "");
        setUserAssistanceText("UAS_LCU_PROPS_DEFINE_PROPERTIES_UA");
        WBoxLayout boxLayout = new WBoxLayout("vertical");
        boxLayout.setWidth("100%");
        boxLayout.add(getPropertiesTable());
        LogUtilities.logExit(this, "create()", "");
        return boxLayout;
    }

    public boolean onApply(CommandEvent cEvent) throws ConsoleException
    {
        return false;
    }

    public boolean onCancel(CommandEvent cEvent) throws ConsoleException
    {
        return false;
    }

    public boolean onOk(CommandEvent cEvent) throws ConsoleException
    {
        return true;
    }

    private LcuPropsModel getPageModel()
    {
        LcuPropsModel lcuPropsPageModel = getModel();
        return lcuPropsPageModel;
    }

    private EssTable propertiesTable;
}
