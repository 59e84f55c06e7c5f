/*
 * Shows a confirmation page for removing a peer management console from a storage plex, and
 * carries out the removal on OK. createContainer places a warning text above read-only labels that
 * show the model's nickname, peer host name and peer IP address. Those getters are read while the
 * page is built, so the model must be populated first, or the labels show the fields' initial
 * values. onOk calls the model's removePeer and marks the page dirty when it reports success.
 * onApply and onCancel only log and return true.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.AWSimpleLayout;
import com.ibm.psw.wcl.core.layout.WBorderLayout;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class RemoveStorageComplexRasPeerFormPage extends EssFormPage
{
    //Infrastructure
    public Hashtable getContextForFavorites(){ return null; }
    private WLabelComponent i_labelHostName;
    private WLabelComponent i_labelIPAddress;
    private WLabelComponent i_labelNickName;

    public RemoveStorageComplexRasPeerModel getModel()
    {
        // The cast assumes the page was given a RemoveStorageComplexRasPeerModel; any other model
        // type makes this throw ClassCastException.
        LogUtilities.logExit( this, "getModel()", "m_model="+m_model );
        return ( RemoveStorageComplexRasPeerModel )m_model;
    }
    /**
    * Creates the container for the page
    */
    @Override
    public WContainer createContainer()throws ConsoleException
    {
        final String method_name =  "createContainer()";
        LogUtilities.logEntry( this, method_name, null );
        setButtonsType(2);

        //Add user assistance panel
        setUserAssistanceText("RFU_REMOVE_PEER_WARNING_MESSAGE");

        //Set layout for page
        com.ibm.psw.wcl.core.layout.WBoxLayout ipLayout = new WBoxLayout( );
        // The 10-unit gap separates the nickname label, the console header and the nested host/IP
        // block, which are stacked in the order they are added below.
        ipLayout.setGap( 10 );

        //add field to display the nick name of the peer to be deleted
        i_labelNickName = PsUtilities.createLabel("SCNickName", getString("RLB_STORAGE_PLEX_DEFINE_PEER_NICKNAME")+" "+getModel().getI_nickName());
        ipLayout.add( i_labelNickName );

        //Header for the peer management console information
        final WLabelComponent labelRasPeerManagementConsoles = PsUtilities.createLabel( "PeerManagementConsole", getString("RLB_STORAGE_PLEX_DEFINE_PEER_MANAGEMENT_CONSOLE") );
        ipLayout.add( labelRasPeerManagementConsoles );

        // Host name and IP address are grouped in their own grid so they can be placed as one
        // block on the east side of the border layout.
        final com.ibm.psw.wcl.core.layout.WGridLayout layoutInfo = new com.ibm.psw.wcl.core.layout.WGridLayout( 2 , 1 );
        i_labelHostName = PsUtilities.createLabel( "HostName", getString("RLB_STORAGE_PLEX_DEFINE_PEER_HOST_NAME")+" "+getModel().getI_hostPeerName() );
        i_labelIPAddress = PsUtilities.createLabel( "StoregeIPAdress", getString("RLB_STORAGE_PLEX_DEFINE_SERVER_IP_ADDRESS")+ " "+getModel().getI_ipPeerAddress() );
        layoutInfo.add( i_labelHostName );
        layoutInfo.add( i_labelIPAddress );
        layoutInfo.setGap( 5 );

        // The border layout takes a blank box in its center and the info grid on its east side,
        // which pushes the peer details to the right.
        WBorderLayout layout = new WBorderLayout();

        //add an empty layout to fill up the JSP to the right some
        AWSimpleLayout blankLayout = new WBoxLayout();
        // The blank box's width of "50" is what creates the left margin before the host and IP
        // labels.
        blankLayout.setWidth( "50" );
        layout.add( blankLayout, "center" );

        layout.add( layoutInfo, "east" );

        // Added last, so the host/IP block appears below the header label.
        ipLayout.add( layout );

        LogUtilities.logExit( this, method_name, null );
        return ipLayout;
    }//createContainer()

    /**
    *  Handles the Apply command; nothing to apply.
    *  @param cEvent  CommandEvent
    */
    @Override
    public boolean onApply( CommandEvent cEvent ) throws ConsoleException
    {
        LogUtilities.logEntry( this, "onApply()", null );
        LogUtilities.logExit( this, "onApply()", null );
        return true;
    }

    /**
    *  Handles the Cancel command.
    *  @param cEvent    CommandEvent
    */
    @Override
    public boolean onCancel( CommandEvent cEvent )  throws ConsoleException
    {
        LogUtilities.logEntry( this, "onCancel()", null );
        LogUtilities.logExit( this, "onCancel()", null );
        return true;
    }

    /**
    *  Removes the peer from the storage plex and marks the page dirty.
    *  @param cEvent    CommandEvent
    */
    @Override
    public boolean onOk( CommandEvent cEvent )  throws ConsoleException
    {
        final String method_name = "onOk( CommandEvent cEvent )";
        LogUtilities.logEntry( this, method_name, null );

        ((IEssConsole)getConsole()).getSecurityRepository(cEvent.getTriggerContext());
        // The model resolves its stored peer IP, asks the domain to remove that peer, and waits
        // before returning; a resolution failure reaches this method as a ConsoleException.
        final boolean success = getModel().removePeer();
        if (success==true)
        {
            // The page is only marked dirty when removePeer reports success, using the context of
            // the command that triggered OK.
            setDirty(cEvent.getTriggerContext());
        }
        else
        {
            LogUtilities.logExit( this, "onOk", "setPeer not successful" );
            return true;
        }

        LogUtilities.logExit( this, "onOk", null );
        // Both branches return true.
        return true;
    }
}
