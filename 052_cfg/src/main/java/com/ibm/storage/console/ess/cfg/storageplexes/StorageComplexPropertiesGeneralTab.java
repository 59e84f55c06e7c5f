/*
 * Provides the general tab of the storage complex properties notebook, showing the properties as a
 * table without headers. The table model comes from the owning notebook page, which getModel
 * reaches by casting the page to StorageComplexPropertiesNotebook, so the tab only works inside
 * that notebook. OK and Cancel both close the task and return true, while Apply returns false.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
* General tab of the storage complex properties notebook. It shows a
* properties table from the model of the owning notebook page.
*
*/
public class StorageComplexPropertiesGeneralTab extends EssNotebookTab
{
    public Hashtable getContextForFavorites() {
        return null;
    }

    /**
     * Returns the model of the owning notebook page.
     */
    public StorageComplexPropertiesModel getModel()
    {
        LogUtilities.logEntry(this, "getModel()", null);
        // The cast ties this tab to the StorageComplexPropertiesNotebook page; if the tab is
        // hosted by any other page, this throws ClassCastException.
        return ((StorageComplexPropertiesNotebook)getPage()).getModel();
    }

    /**
    * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#create()
    */
    @Override
    public WContainer create() throws ConsoleException
    {
        setNotebookTabTitle( "RLB_STORAGE_COMPLEX_PROPERTIES_GEN_TAB_TITLE" );

        // The table is built from the notebook model's properties table model using the page's
        // console resource, and is kept in the field.
        table = EssUtilities.createPropsTable(getPage().getConsoleResource(),
                        getModel().getStorageComplexPropertiesTableModel());

        // The header is hidden because the table shows property name and value pairs rather than
        // titled columns.
        table.setHeaderVisible(false);

        WBoxLayout layout = new WBoxLayout("vertical");
        layout.setGap(10);

        WGridLayout gridLayout = new WGridLayout(1, 2);
        gridLayout.setGap(5);

        layout.add(table);

        return layout;
    }

    public boolean onApply(CommandEvent cEvent) throws ConsoleException
    {
        return false;
    }

    public boolean onCancel(CommandEvent cEvent) throws ConsoleException
    {
        // Cancel and OK close the task the same way, so leaving the tab does not depend on which
        // of the two is pressed.
        getPage().closeTask(cEvent);
        return true;
    }

    public boolean onOk(CommandEvent cEvent) throws ConsoleException
    {
        // Now close the task.
        getPage().closeTask(cEvent);

        return true;
    }


    /**
     * Null until create runs; it then holds the properties table.
     */
    EssTable table = null;
    WButton btnCancel = null;
    WButton btnOk = null;
}
