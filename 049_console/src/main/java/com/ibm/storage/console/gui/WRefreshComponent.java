package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/**
 * This class represents a common section of the user interface used for displaying a "Refresh" button, 
 * its label, a time stamp label and its value.
 */
public class WRefreshComponent extends WContainer {
   
    PsPage m_psPage;
    WBoxLayout m_boxLayout = new WBoxLayout("horizontal");
    WButton m_refreshButton;
    WTextComponent m_timeStampLabel;
    String m_sRefreshText;
    String m_sLastRefreshText;
    private List refreshCompListeners;
    
   /**
    * Constructs a WRefreshComponent.
    *
    * @param psPage A PsPage that will handle that refresh action.
    * @param sRefreshTextKey Key of the refresh button label
    * @param sLastRefreshTextKey Key of the time stamp label
    */
    public WRefreshComponent( PsPage psPage, String sRefreshTextKey, String sLastRefreshTextKey ) {
        
        // 10 is the gap between the button and the time stamp.
        m_boxLayout.setGap(10);
        m_psPage = psPage;
        // psPage must not be null. Both labels are looked up once here and are not refreshed
        // afterwards.
        m_sRefreshText = m_psPage.getString(sRefreshTextKey);
        m_sLastRefreshText = m_psPage.getString(sLastRefreshTextKey);
        m_refreshButton = PsUtilities.createButton("refreshButton", m_sRefreshText, true);
        m_timeStampLabel = PsUtilities.createTextComponent("");
        m_boxLayout.add(m_refreshButton);
        m_boxLayout.add(m_timeStampLabel);
        m_boxLayout.setWidth("0"); //makes the box as small as the text in the label (without expanding)
        add(m_boxLayout);
        
        m_refreshButton.addCommandListener(new RefreshCommandListener(psPage,this));
        
        // Shows the construction time until updateTimeStamp is called again.
        updateTimeStamp();
    }
    
    /**
    * Adds a specified IRefreshComponentListener object.
    * This is a listener for will be called before and after a refresh is performed.
    * Different beans can inspect the page before and after the page is being refreshed and displayed to the user.
    * For example, multi select tables might want to save their selected items before the refresh, as part of the 
    * preRefresh event, and reselect them, after the refresh, in the postRefresh method.
    *
    * @param listener The listener to be added.
    */
    public void addListener(IRefreshComponentListener listener) {
     LogUtilities.logEntry(this,"addListener",null);

       if (null != listener){
          // Duplicates are found by identity (==), not equals; a null listener is ignored.
          boolean listernerAlreadyAdded = false;

          ListIterator iter = getRefreshComponentListeners().listIterator();
          while (iter.hasNext()){
              if (iter.next() == listener){
                  listernerAlreadyAdded = true;
                  break;
              }
          } // while

          if (!listernerAlreadyAdded){
              // The list exists here because getRefreshComponentListeners was just called.
              refreshCompListeners.add(listener);
            LogUtilities.log(this,"addListener","Listener added");
          } // if

       } // if
     LogUtilities.logEntry(this,"addListener",null);
    } // addListener

    /**
    * Removes a specified IRefreshComponentListener object.
    *
    * @param listener The listener to be removed.
    */
    public void removeListener(IRefreshComponentListener listener) {
     LogUtilities.logEntry(this,"removeListener",null);
       // List.remove matches by equals and drops only the first match; an absent listener changes
       // nothing.
       getRefreshComponentListeners().remove(listener);
     LogUtilities.logEntry(this,"removeListener",null);
    } // removeListener
    
    /**
    * Change the refresh component text to shows the last refresh time.
    */
    public void updateTimeStamp() {
        // Full date and full time in the page locale, shown after the label and ": ".
        m_timeStampLabel.setText(m_sLastRefreshText + ": " + DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL,m_psPage.getLocale()).format(new Date())); 
    } // updateTimeStamp
    
    /**
     * The list is created on first use.
     */
    protected List getRefreshComponentListeners(){
        if (null == refreshCompListeners){
            refreshCompListeners = new ArrayList();
        } // if

        return refreshCompListeners;
    } // getRefreshComponentListeners
    
    private class RefreshCommandListener implements ICommandListener{
        PsPage m_psPage;
        WRefreshComponent m_refreshComponent;
        public RefreshCommandListener(PsPage psPage, WRefreshComponent refreshComp){
            m_psPage =  psPage;
            m_refreshComponent = refreshComp;
        } // RefreshCommandListener
        public void commandPerformed(CommandEvent ev){
            ListIterator iter = getRefreshComponentListeners().listIterator();
            try{ 
                // Order: clear messages, run every preRefresh, refresh the page, then run every
                // postRefresh. An exception stops the remaining steps and is shown on the page. A
                // ConsoleException is also logged; any other exception type propagates.
                m_psPage.removeAllMessages();
                while (iter.hasNext()){
                    ((IRefreshComponentListener)iter.next()).preRefresh();
                } // while

                m_psPage.refreshPageFromButton(ev.getTriggerContext());

                // A fresh iterator is needed because the first one is already exhausted.
                iter = getRefreshComponentListeners().listIterator();
                while (iter.hasNext()){
                    ((IRefreshComponentListener)iter.next()).postRefresh();
                }
            }catch(ConsoleException e){
                m_psPage.addMessage(e);
                LogUtilities.logError(this,"commandPerformed",e);
            }catch(MultipleConsoleExceptions mce){
                m_psPage.addMessage(mce);
            } // try
        } // commandPerformed
    } // RefreshCommandListener
} // WRefreshComponent
