package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.domain.EssDomainID;

/**
 * This class is a ICommandListener implementation for the options combo box on
 * the User Administration page.
 * 
 */
public class StorageComplexListCommandListener implements ICommandListener
{
    //-------------------------------------------------------------------------
    // Constructor.
    //-------------------------------------------------------------------------
    public StorageComplexListCommandListener( WComboBox essImageList,
        EssPage page )
    {
        // Both the combo and the page are used on every command, so neither may be null when
        // commandPerformed runs.
        setSPlexList( essImageList );
        setPage( page );
    }

    //-------------------------------------------------------------------------
    // This method sets the page.
    //-------------------------------------------------------------------------
    public void setPage( EssPage page )
    {
        this.page = page;
    }

    //-------------------------------------------------------------------------
    // This method gets the page.
    //-------------------------------------------------------------------------
    public EssPage getPage()
    {
        return page;
    }

    //-------------------------------------------------------------------------
    // This method sets the EssImage combo.
    //-------------------------------------------------------------------------
    public void setSPlexList( WComboBox sPlexList )
    {
        this.sPlexList = sPlexList;
    }

    //-------------------------------------------------------------------------
    // This method gets the EssImage option combo.
    //-------------------------------------------------------------------------
    public WComboBox getSPlexList()
    {
        return sPlexList;
    }

    //-------------------------------------------------------------------------
    // This is called if an option combo is selected.
    //-------------------------------------------------------------------------
    public void commandPerformed( CommandEvent cEvent )
    {
        // The combo's model must be an SPlexListModel whose ids are EssDomainID objects; otherwise
        // the casts below throw ClassCastException.
        int selIndex = getSPlexList().getSelectedIndex();
        EssDomainID essDomainID = (EssDomainID) ( (SPlexListModel) getSPlexList().getModel() )
            .getIdObjectAt( selIndex );

        // update the ess domain id, the page should react
        getPage().setSharedData( "ESS_DOMAINID_CS",
            essDomainID );
        // The new domain id is stored before the refresh so the refreshed page reads the new
        // selection. Old messages are cleared first so they do not carry over to it.
        getPage().removeAllMessages();
        getPage().refreshCurrentPage( cEvent.getTriggerContext() );

    }

    // local variables
    private EssPage page = null;
    private WComboBox sPlexList = null;

}
