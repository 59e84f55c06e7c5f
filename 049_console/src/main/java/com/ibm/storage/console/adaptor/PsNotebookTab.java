package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.components.notebook.WNotebookPage;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.layout.WBorderLayout;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Iterator;
import java.util.List;

/**
 * The PsNotebookTab class is the top-level container for all content in a tab in
 * a notebook
 * 
 * <p>
 * There are two phases for the fully initialized state.
 * <ul>
 * <li>Instantiation using no argument constructor via reflection. This activity
 * does not have any dependencies.</li>
 * <li>Initialization via the init() method.</li>
 * </ul>
 * 
 * <p>
 * Note: PsPage is the console analog to the WCL WPortletPage.
 */
public abstract class PsNotebookTab extends WNotebookPage implements IValidator, IConsoleMessageConsumer {
    /**
     * The PsPage instance that is hosting this part of the GUI. This variable's value
     * is set via the setPage(PsPage page) method.
     */
    private PsPage m_page = null;

    /** Title of the notebook tab */
    private String notebookTabTitle = null;

    /** Text for the UserAssistance/header block */
    private String userAssistanceText;

    /** The page layout */
    private WBorderLayout borderLayout;

    /** The message box */
    private WMessageBox m_message;

    /** Title layout */
    private WTitledLayout titleLayout = null;
    
    /**
     * Abstract method that must be implemented by PsNotebookTab subclasses to
     * provide the content for the page
     * 
     * @return The component to be displayed on the page
     * @throws ConsoleException if an exception is encountered
     */
    public abstract WContainer create() throws ConsoleException;

    /**
     * Returns the page layout component
     * 
     * @return The PsPage layout component
     */
    public WBorderLayout getBorderLayout() {
        LogUtilities.logEntry(this, "getBorderLayout", null);
        
        if (borderLayout == null) {
            // Created lazily and reused, so init and subclasses that call this share one layout
            // instance.
            borderLayout = new WBorderLayout();
            // Vertical gap between the layout sections
            borderLayout.setGap(20);
        }

        LogUtilities.logExit(this, "getBorderLayout", null);
        return borderLayout;
    }
    
    /**
     * Sets the message box for the tab's message area
     * @param message The message box
     */
    public void setMessageBox(WMessageBox message) {
        m_message = message;
    }

    /**
     * Returns the message box for this tab
     * 
     * @return The message box
     */
    public WMessageBox getMessageBox() {
        LogUtilities.logEntry(this, "getMessage:", null);
        
        // Created on first use, so a box set through setMessageBox before this call is kept. A box
        // set after init replaces the one returned here, while the layout still shows the box init
        // added.
        if (null == m_message) {
            setMessageBox(PsUtilities.createMessageBox());
        }

        LogUtilities.logExit(this, "getMessage:", null);
        return m_message;
    }

    /**
     * Sets the title of the notebook tab
     * 
     * @param textKey key to the title resources
     */
    public void setNotebookTabTitle(String textKey) {
        LogUtilities.logEntry(this, "setNotebookTabTitle ", textKey);
        
        // The title is resolved from the page's resources at this point and stored as text, so
        // setPage must already have been called. With no page, getPage() returns null and this
        // throws NullPointerException.
        this.notebookTabTitle = getPage().getString(textKey);
        
        LogUtilities.logExit(this, "setNotebookTabTitle ", textKey);
    }
    
    /**
     * Gets the title of the notebook tab
     * 
     * @return The title of the notebook tab
     */
    public String getNotebookTabTitle() {

    	return this.notebookTabTitle;
    }
    
    /**
     * Sets the page instance that contains this particular tab component.
     * @param page the PsPage instance that contains the notebook tab that is about to be initialized. 
     */
    public void setPage(PsPage page) {
        LogUtilities.logEntry(this, "setPage", null);
        
        m_page = page;
        
        LogUtilities.logExit(this, "setPage", null);
    }
    
    /**
     * Returns the title layout, creating it with the tab title on first use.
     * @return The title layout
     */
    public WTitledLayout getTitleLayout() {
        LogUtilities.logEntry(this, "getTitleLayout", null);
        
        if (titleLayout == null) {
            // The title is read only when this layout is first built, so a later
            // setNotebookTabTitle call does not change an existing title layout.
            titleLayout = new WTitledLayout(getNotebookTabTitle());
        }
        
        LogUtilities.logExit(this, "getTitleLayout", null);
        return titleLayout;
    }
    
    /**
     * Sets the User Assistance text for the tab
     * 
     * @param textKey the key to the user assistance text. Resource files must
     *        contain a resource key and value for this key
     */
    public void setUserAssistanceText(String textKey) {
        LogUtilities.logEntry(this, "setUserAssistanceText()", textKey);

        // Get the resource text for the key
        userAssistanceText = getPage().getString(textKey);

        LogUtilities.logExit(this, "setUserAssistanceText()", null);
    }

    /**
     * Set the utility text for the tab; inserts are used to create the final
     * text
     * 
     * @param textKey The key to the user assistance text; resource files must
     *        contain a resource key and value for this key
     * @param inserts The inserts substituted in the user assistance text
     */
    public void setUserAssistanceText(String textKey, Object[] inserts) {
        LogUtilities.logEntry(this, "setUserAssistanceText()", textKey);

        // Get the resource text for the key
        userAssistanceText = getPage().getString(textKey, inserts);

        LogUtilities.logExit(this, "setUserAssistanceText()", null);
    }
    
    /**
     * @return The user assistance text
     */
    public String getUserAssistanceText() {
        return userAssistanceText;
    }
    
    /**
     * Adds a message to the tab's message component.
     * If the input messID parameter represents an existing messID, then this method is a no-op.
     * Otherwise, this method is the same as addMessage(ConsoleException).
     * 
     * @param consoleException The exception whose message is added to the tab's message component
     * @param messID The unique ID of the message box component
     * @return the passed in messID if the message is already in the message box, or the newly generated messID if this is a new message
     */
    public String addMessage(ConsoleException consoleException, String messID) {
        String retID = messID;
        // If messID still names a message in the box, nothing is added and the same ID is
        // returned. Callers can pass back the last returned ID so the same message is not shown
        // twice.
        if(!PsUtilities.testMessageIDIsValid(getMessageBox(), messID)) {
            retID = addMessage(consoleException);
        }
        return retID;
    }

    /**
     * Adds a message to the tab's message component
     *
     * @param consoleException The exception whose message is added to the tab's message component
     * @return The generated message ID (as the MessageInfo.getUniqueID() field)
     */
    public String addMessage(ConsoleException consoleException) {
        final String method_name = "addMessage";
        LogUtilities.logEntry(this, method_name, null);
        ConsoleMessage cm = new ConsoleMessage(consoleException.getErrorKey(),
                                                 consoleException.getInserts());
        return addMessage(cm);
    }
    
    /**
     * Adds a console message to the tab's message component.
     * If the input messID parameter represents an existing messID, then this method is a no-op.
     * Otherwise, this method is the same as addMessage(ConsoleMessage).
     * 
     * @param consoleMessage The console message added to the tab's message component
     * @param messID The unique ID of the message box component
     * @return the passed in messID if the message is already in the message box, or the newly generated messID if this is a new message
     */
    public String addMessage(ConsoleMessage consoleMessage, String messID) {
        String retID = messID;
        // Same ID check as the exception variant: an ID still in the box suppresses the add.
        if(!PsUtilities.testMessageIDIsValid(getMessageBox(), messID)) {
            retID = addMessage(consoleMessage);
        }
        return retID;
    }
    
    /**
     * Adds a collection of messages to the tab's message component
     * 
     * @param multipleConsoleExceptions The exception whose messages are added to
     *            the tab's message component
     */
    public void addMessage(MultipleConsoleExceptions multipleConsoleExceptions) {
        List consoleExceptionsList = multipleConsoleExceptions.getConsoleExceptions();

        // Each exception goes through addMessage(ConsoleException, String) with a null ID, so the
        // ID check decides whether it is added.
        for (Iterator iter = consoleExceptionsList.iterator(); iter.hasNext();) {
            ConsoleException consoleException = (ConsoleException) iter.next();
            addMessage(consoleException, null);
        }
    }
    
    /**
     * Adds a message to the tab's message component 
     *
     * @param consoleMessage the message to be added to the tab's message component
     * @return The generated message ID (as the MessageInfo.getUniqueID() field)
     */
    public String addMessage(ConsoleMessage consoleMessage) {
        LogUtilities.logEntry(this, "addMessage", null);
        // The caller's message is changed in place to the inline type, overriding any type it had.
        // With this type, buildMessageInfo never adds the automatic Close button.
        consoleMessage.setMsgType("MESSAGE.INLINE");
        // Message text, locale and help link come from the owning page, so this also fails if
        // setPage has not been called.
        MessageInfo messageInfo = getPage().buildMessageInfo(consoleMessage);
        getMessageBox().addMessage(messageInfo);

        LogUtilities.logExit(this, "addMessage", messageInfo.getUniqueID());
        
        return messageInfo.getUniqueID();
    }
    
    /**
     * Default implementation accepts the apply.
     *
     * @param ce The command event
     * @return always true
     */
    public boolean apply (CommandEvent ce) throws ConsoleException, MultipleConsoleExceptions {
        return true;
    }
    
    public void destroy() {
        LogUtilities.logEntry(this, "destroy", null);
        super.destroy();
        removeAll();
        LogUtilities.logExit(this, "destroy", null);
    }

    /**
     * Retrieves a NotebookTab with the specified class name
     * 
     * @param tabclassname the name of the class for the tab
     * @return a notebook tab with the specified class
     */
    public PsNotebookTab findTab(String tabclassname) {
        LogUtilities.logEntry(this, "findTab", null);
        // The owning page must implement INotebookBase, otherwise this cast throws
        // ClassCastException. getTab has the same requirement.
        return ((INotebookBase) m_page).findTab(tabclassname);
    }
    
    /** {@inheritDoc} */
    public void init() throws ConsoleException {
        // Order matters: the message box and the create() content go in first, and only afterwards
        // are the user assistance text and title read. So create() may still call
        // setUserAssistanceText or setNotebookTabTitle and have them shown. Both of those need
        // setPage to have been called before init.
        LogUtilities.logEntry(this, "init", null);
        
        // Message box in the center, content in the south
        getBorderLayout().add(getMessageBox(), "center");
        getBorderLayout().add(create(), "south");
        
        if (null != getUserAssistanceText()) {
            WTextComponent uaTextComponent = PsUtilities
                    .createDescriptionComponent(getUserAssistanceText());
            this.getBorderLayout().add(uaTextComponent, "north");
        }
        
        if (null == getNotebookTabTitle()) {
            
            // The field is non-null here because getBorderLayout() ran above.
            add(this.borderLayout);
        } else {
            
            getTitleLayout().add(this.getBorderLayout());
            add(getTitleLayout());
        }

        // Registering itself routes page validation through validate(TriggerContext, WComponent,
        // Object) and thus validate(), whose result answers for the whole tab.
        addPageValidator(this);
        
        LogUtilities.logExit(this, "init", null);
    }
    
    /** {@inheritDoc} */
    public void refresh() {
        
    }
    
    /**
     * Removes all messages from the tab's message component
     */
    public void removeAllMessages() {
        getMessageBox().removeAllMessages();
    }
    
    /**
     * Removes the message with this messID from the tab's message component
     * If the messID is null, then this method is a no-op
     * 
     * @param messID The ID of the message to remove from the tab's message component
     */
    public void removeMessage(String messID) {
        LogUtilities.logEntry(this, "removeMessage", messID);
        // A null ID is skipped rather than passed to the message box.
        if(messID != null) {
            getMessageBox().removeMessage(messID);
        }
        LogUtilities.logExit(this, "removeMessage", messID);
    }

    /** @return true if all your form input is valid */
    public boolean validate() {
        return true;
    }
    
    /**
     * Since the PsNotebookTab presumably has more than one component, we can't pick on
     * just one of them for the trigger context - we just want to know whether it's
     * ok to switch tabs now or not.
     * If you need a specific behavior for a specific component, do not use this method.
     * @param tc TriggerContext that fired the validation event
     * @param comp WComponent with fired the validation event
     * @param object Object value returned by the component that fired the validation event
     * @return true if ready to switch page (to simplify coding)
     */     
    public boolean validate(TriggerContext tc, WComponent comp, Object object) {
    	// All three arguments are ignored, so subclasses only need to override validate().
    	return validate();
    }
    
    /**
     * Returns the page instance which owns this tab.
     * @return the PsPage instance that contains this tab.
     */
    protected final PsPage getPage() {
        return m_page;
    }

    /**
     * Retrieves the specified tab
     * 
     * @param classname the class name of the tab to retrieve
     * @return the notebook tab associated with the specified class name
     * 
     * @throws ConsoleException if an error occurs getting the tab
     */
    protected final PsNotebookTab getTab(String classname) throws ConsoleException {
        LogUtilities.logEntry(this, "getTab", null);
        return ((INotebookBase) m_page).getTab(classname);
    }
}
