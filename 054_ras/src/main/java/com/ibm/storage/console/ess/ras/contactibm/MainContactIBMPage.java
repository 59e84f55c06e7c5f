/*
 * Builds a support-contact page whose only content is an external hyperlink to the support site
 * and a cancel button, with the OK button hidden. createContainer puts two empty spacer texts and
 * the link in a horizontal box. That box goes into a grid together with the cancel button, and the
 * grid goes into a vertical box, which is returned as the page. The apply, OK and cancel handlers
 * only return fixed booleans.
 */
package com.ibm.storage.console.ess.ras.contactibm;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * Allows user to access the support site in order to make a problem report.
 */

public class MainContactIBMPage
        extends EssFormPage
{

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssFormPage#getContextForFavorites()
     */
    @Override
    public Hashtable getContextForFavorites()
    {
        // No favorites context is offered, so null is returned on every call.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssFormPage#createContainer()
     */
    public WContainer createContainer()
            throws ConsoleException
    {
        LogUtilities.logEntry(this, "createContainer(  )", null);
        WBoxLayout mainLayout = new WBoxLayout();
        WBoxLayout linkLayout = new WBoxLayout("horizontal");
        WGridLayout containerLayout = new WGridLayout(5, 2);
        setButtonsType(2);
        // OK stays hidden, and the cancel button is placed inside the grid layout further down
        // instead.
        getOkButton().setVisible(false);

        mainLayout.setGap(10);
        mainLayout.setWidth(null);
        linkLayout.setWidth(null);
        linkLayout.setGap(120);
        linkLayout.setWidth(null);

        containerLayout.setGap(200);

        setUserAssistanceText("RUA_CONTACT_IBM_INSTRUCTIONS_UA");

        // The same support address is used as the link's href and as its target, and the visible
        // label comes from the resource bundle key.
        WHyperlink newLinks =
                new WHyperlink(
                        "http://www.support.example/electronic/navpage?category=2",
                        getString("RAS_CONTACT_IBM__LINK_LABEL"));
        newLinks
            .setTarget("http://www.support.example/electronic/navpage?category=2");

        // The two empty text components come before the link in the horizontal box, so with the
        // 120 gap the link sits to the right of two blank slots.
        linkLayout.add(PsUtilities.createTextComponent(""));
        linkLayout.add(PsUtilities.createTextComponent(""));

        linkLayout.add(newLinks, new GridLayoutCell(4, 2, 1, 1, "center"));

        containerLayout.add(linkLayout);

        // The grid holds the link row followed by the cancel button, and it is the only child of
        // the returned vertical box.
        containerLayout.add(getCancelButton());
        mainLayout.add(containerLayout);

        LogUtilities.logExit(this, "createContainer(  )", null);
        return mainLayout   ;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssFormPage#onApply(com.ibm.psw.wcl.core.CommandEvent)
     */
    public boolean onApply( CommandEvent cEvent )
            throws ConsoleException
    {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssFormPage#onCancel(com.ibm.psw.wcl.core.CommandEvent)
     */
    public boolean onCancel( CommandEvent cEvent )
            throws ConsoleException
    {
        // Cancel returns true while apply and OK return false, and none of the three handlers
        // reads the event or changes any state.
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssFormPage#onOk(com.ibm.psw.wcl.core.CommandEvent)
     */
    public boolean onOk( CommandEvent cEvent )
            throws ConsoleException
    {
        return false;
    }

}
