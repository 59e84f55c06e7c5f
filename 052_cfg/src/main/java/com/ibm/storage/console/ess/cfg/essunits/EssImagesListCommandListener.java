/*
 * Reacts to a command from the ESS image combo box by storing the first selected image's ESS id in
 * the page's shared data under a fixed key, or unsetting that key when nothing is selected. It
 * then clears the page's messages and refreshes the page. ConsoleException and
 * MultipleConsoleExceptions from that step are added to the page as messages and are not rethrown.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class EssImagesListCommandListener implements ICommandListener
{
    public EssImagesListCommandListener(WComboBox combo, EssPage page)
    {
        setEssImageList(combo);
        setPage(page);
    }
    public void setEssImageList(WComboBox combo)
    {
        this.essImageList = combo;
    }
    
    public WComboBox getEssImageList()
    {
        return this.essImageList;
    }
    
    public void setPage(EssPage page)
    {
        this.page = page;
    }
    
    public EssPage getPage()
    {
        return this.page;
    }
        

    
    public void commandPerformed(CommandEvent event)
    {
        getEssImageList().getSelectedIndex();

        NIESSID id = null;
        // The combo's model must be an EssImagesListModel, or this cast throws ClassCastException.
        EssImagesListModel listModel = (EssImagesListModel)this.getEssImageList().getModel();
        Comparable[] beans = listModel.getSelectedIds();
        if(beans != null)
        {
            if(beans.length > 0)
            {
                // Only the first selected entry is used, and it must be an EssImagesListBean.
                id = ((EssImagesListBean)(beans[0])).getEssId();
            }
        }
        if(id != null)
        {
            this.getPage().setSharedData("CURRENT_SELECTIONS_USR.ESSID", id);
        }
        else
        {
            this.getPage().unsetSharedData("CURRENT_SELECTIONS_USR.ESSID");
        }
        try
        {
            // Old messages are cleared first, so after the refresh only the errors added by the
            // catch blocks below remain.
            this.getPage().removeAllMessages();
            this.getPage().refreshPage();
        }
        catch(ConsoleException ce)
        {
            this.getPage().addMessage(ce);
        }
        catch(MultipleConsoleExceptions mce)
        {
            this.getPage().addMessage(mce);
        }
        
    }
    
    private EssPage page = null;
    private WComboBox essImageList;
    
}
