package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.storage.common.IBMErrorString;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.gui.ConsoleMessageBox;
import com.ibm.storage.console.gui.ConsoleMessageHelpListener;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Properties;

//------------------------------------------------------------------------------
public abstract class SsgPsWizardStep
    extends WWizardStep
    implements IValidator
{
    // Instance variables
    protected SsgConsoleResource m_msgResource = null;
    /**
     * Base for wizard steps inside a page. A step needs setUser and setPage before its helpers are
     * used. The page must be a PsWizardPage for step lookup and show or hide calls. Labels and
     * messages come from the same bundles as SsgPsPage.
     */
    protected SsgConsoleResource m_resource = null;
    /**
     * Set only by the createMessageBox methods. The showMessage methods use it without a check, so
     * getMessageBox or a createMessageBox method must run first.
     */
    private ConsoleMessageBox m_messageBox = null;

    private SsgPsPage m_page = null;
    private User      m_user = null;


    /**
     * Builds the step content. init calls it before registering the validator.
     */
    public abstract void create();

    //--------------------------------------------------------------------------
    public void destroy()
    {
        SsgLogUtilities.logEntry( this, "destroy", null );

        // The framework teardown runs first, then all child components are removed. Unlike
        // SsgPsPage.destroy, there is no adaptor cache to update.
        super.destroy();
        this.removeAll();

        SsgLogUtilities.logExit( this, "destroy", null );
    }

    //--------------------------------------------------------------------------
    public final void hideStep( String stepclassname )
    {
        ((PsWizardPage)this.getPage()).hideStep( stepclassname );
    }


    //--------------------------------------------------------------------------
    public SsgPsWizardStep findStep( String stepclassname )
    {
        // Casts the owning page to PsWizardPage, so a page of another type throws
        // ClassCastException here.
        return(  ((PsWizardPage)m_page).findStep( stepclassname ) );
    }

    //--------------------------------------------------------------------------
    public void init()
    {
        create();

        // The step registers itself as its own validator, so validate() decides whether the user
        // can move past this step.
        this.addStepValidator( this );
    }


    //--------------------------------------------------------------------------
    public void refresh()
    {
    }

    //--------------------------------------------------------------------------
    public void setPage( SsgPsPage page )
    {
        // This page is also the one whose help is bound to message ID links in createMessageBox.
        m_page = page;
    }

    //--------------------------------------------------------------------------
    public final void showStep( String stepclassname, int stepindex )
    {
        ((PsWizardPage)this.getPage()).showStep( stepclassname, stepindex );
    }

    //--------------------------------------------------------------------------
    public void setUser( User user )
    {
        m_user = user;
    }

    //--------------------------------------------------------------------------
    public void showMessage( String message )
    {
        // Each showMessage overload hides the box and then adds the message, and all of them need
        // the box created first.
        m_messageBox.hide();
        m_messageBox.addMessage( message );
    }

    //--------------------------------------------------------------------------
    public void showMessage( String message, Object[] inserts )
    {
        m_messageBox.hide();
        m_messageBox.addMessage( message, inserts );
    }

    //--------------------------------------------------------------------------
    public void showMessage( SsgConsoleException cex )
    {
        m_messageBox.hide();
        m_messageBox.addMessage( cex );
    }

    //--------------------------------------------------------------------------
    public void showMessage( IBMErrorString error )
    {
        m_messageBox.hide();
        m_messageBox.addMessage( error );
    }

    //--------------------------------------------------------------------------
    public void showMessage( String msgid, String msg )
    {
        m_messageBox.hide();
        m_messageBox.addMessage( msgid, msg );
    }

    //--------------------------------------------------------------------------
    /**
     * Default validate implementation which does
     * nothing and returns "true".  Override to provide
     * a step-specific implementation.
     *
     * @return true if validation passed and the user can proceed to the next wizard step.
     */
    public boolean validate()
    {
        // The default accepts every step. Subclasses override it to hold the user on the step.
        return( true );
    }

    //--------------------------------------------------------------------------
    /**
     * Delegates to validate().
     */
    public boolean validate( TriggerContext context, WComponent target_component, Object object )
    {
        // The trigger context, target component and object are ignored, and only the no-argument
        // validate decides.
        return( this.validate() );
    }

    //--------------------------------------------------------------------------
    protected final void setFlag( String flagname )
    {
        SsgLogUtilities.logEntry( this, "setFlag", flagname );
        // Stored as a Boolean user attribute. unsetFlag stores false instead of removing it.
        getUser().setAttribute( flagname, new Boolean( true ) );
        SsgLogUtilities.logExit( this, "setFlag", null );
    }

    //--------------------------------------------------------------------------
    protected final boolean isFlagSet( String flagname )
    {
        return( getUser().isSessionVariableSet( flagname ) );
    }

    //--------------------------------------------------------------------------
    /**
     * The Console resource Message Bundle name
     * for this step.
     */
    protected String getMessageBundleName()
    {
        return( Console.getAppAttributeValue( "resource_message" ) );
    }

    //--------------------------------------------------------------------------
    protected final SsgPsPage getPage()
    {
        return( m_page );
    }

    //--------------------------------------------------------------------------
    /**
     * The Console resource Bundle name
     * for this step.
     */
    protected String getResourceBundleName()
    {
        return( Console.getAppAttributeValue( "resource" ) );
    }

    //--------------------------------------------------------------------------
    protected final void setSharedData( String key, Object object )
    {
        SsgLogUtilities.logEntry( this, "setSharedData", key );
        // Shared data lives on the User, so the owning page and the other steps see it too.
        getUser().setAttribute( key, object );
        SsgLogUtilities.logExit( this, "setSharedData", null );
    }

    //--------------------------------------------------------------------------
    protected final Object getSharedData( String key )
    {
        return( getUser().getAttribute( key ) );
    }

    //--------------------------------------------------------------------------
    protected final SsgPsWizardStep getStep( String stepclassname )
    {
        // Uses the same cast as findStep but calls getStep on the page.
        return(  ((PsWizardPage)m_page).getStep( stepclassname ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains the User object.
     */
    protected final User getUser()
    {
        return( m_user );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     */
    protected final String L( String id )
    {
        return( getResource().getMessage( id ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     * Substitution is done for one parameter which can be of any Object type.
     */
    protected final String L( String id,
                              Object argument1 )
    {
        return( getResource().getMessage( id, argument1 ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     * Substitution is done for two parameters which can be of any Object type.
     */
    protected final String L( String id,
                              Object argument1,
                              Object argument2 )
    {
        return( getResource().getMessage( id, argument1, argument2 ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     * Substitution is done for three parameters which can be of any Object type.
     */
    protected final String L( String id,
                              Object argument1,
                              Object argument2,
                              Object argument3 )
    {
        return( getResource().getMessage( id, argument1, argument2, argument3 ) );
    }

     //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     * Substitution is done with an array of parameters which can be of any Object type.
     */
    protected final String L( String id,
                              Object[] arguments )
    {
        return( getResource().getMessage( id, arguments) );
    }

   //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Message Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     */
    protected final String M( String id )
    {
        return( getMessageResource().getMessage( id ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Message Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     * Substitution is done for one parameter which can be of any Object type.
     */
    protected final String M( String id,
                              Object argument1 )
    {
        return( getMessageResource().getMessage( id, argument1 ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Message Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     * Substitution is done for two parameters which can be of any Object type.
     */
    protected final String M( String id,
                              Object argument1,
                              Object argument2 )
    {
        return( getMessageResource().getMessage( id, argument1, argument2 ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Message Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     * Substitution is done for three parameters which can be of any Object type.
     */
    protected final String M( String id,
                              Object argument1,
                              Object argument2,
                              Object argument3 )
    {
        return( getMessageResource().getMessage( id, argument1, argument2, argument3 ) );
    }

     //--------------------------------------------------------------------------
    /**
     * Obtains a label from the SSG Message Resource bundles for the current locale.
     * Bundle is loaded into cache, if necessary
     * Substitution is done with an array of parameters which can be of any Object type.
     */
    protected final String M( String id,
                              Object[] arguments )
    {
        return( getMessageResource().getMessage( id, arguments) );
    }

    //--------------------------------------------------------------------------
    /**
     * Closes the specified taskwindow.
     */
    protected final void closeTask( String taskid )
    {
        SsgLogUtilities.logEntry( this, "closeTask", taskid );
        this.getUser().closeTask( taskid );
        SsgLogUtilities.logExit( this, "closeTask", null );
    }

    //--------------------------------------------------------------------------
    /**
     * Launches the specified page in a new taskwindow.
     *
     * @param tasktitle The title of the taskwindow.
     * @param pageclassname The class name of the page to use.
     */
    protected final void launchPage( String tasktitle, String pageclassname )
    {
        SsgLogUtilities.logEntry( this, "launchPage", pageclassname );

        Properties attribs = new Properties();

        attribs.setProperty( "PsAdaptor.pageClassname", pageclassname );

        this.getUser().launchTask( pageclassname, tasktitle, "com.ibm.storage.console.adaptor.PsAdaptor", attribs );
        SsgLogUtilities.logExit( this, "launchPage", null );
    }

    //--------------------------------------------------------------------------
    /**
     * Launches the specified task.
     *
     * @param taskid The id of the task to launch.
     */
    protected final void launchTask( String taskid )
    {
        SsgLogUtilities.logEntry( this, "launchTask", taskid );
        this.getUser().launchTask( taskid );
        SsgLogUtilities.logExit( this, "launchTask", null );
    }

    //--------------------------------------------------------------------------
    protected final void unsetFlag( String flagname )
    {
        SsgLogUtilities.logEntry( this, "unsetFlag", flagname );
        // Leaves the attribute present with value false. Use unsetSharedData to remove it.
        getUser().setAttribute( flagname, new Boolean( false ) );
        SsgLogUtilities.logExit( this, "unsetFlag", null );
    }

    //--------------------------------------------------------------------------
    protected final void unsetSharedData( String key )
    {
        SsgLogUtilities.logEntry( this, "unsetSharedData", key );
        getUser().removeAttribute( key );
        SsgLogUtilities.logExit( this, "unsetSharedData", null );
    }

    protected ConsoleMessageBox getMessageBox()
    {
        if( m_messageBox == null )
        {
            // Creates the listener-less box only when none exists yet.
            createMessageBox();
        }
        return( m_messageBox );
    }

    //--------------------------------------------------------------------------
    /**
     * Creates a message box with the specified command listener and OK label.
     */
    protected ConsoleMessageBox createMessageBox( ICommandListener listener, String oklabel )
    {
        // Each call replaces m_messageBox. The box takes the user's locale, so setUser must have
        // run.
        m_messageBox = new ConsoleMessageBox( getMessageBundleName(), getUser().getLocale(), listener, oklabel );
        // Help for message ID links is bound to the owning page set by setPage, not to this step.
        m_messageBox.setIDLinkListener( new ConsoleMessageHelpListener( this.getUser(), this.getPage() ) );
        return( m_messageBox );
    }

    //--------------------------------------------------------------------------
    /**
     * Creates a message box without a command listener.
     */
    protected ConsoleMessageBox createMessageBox()
    {
        m_messageBox = new ConsoleMessageBox( getMessageBundleName(), getUser().getLocale() );
        m_messageBox.setIDLinkListener( new ConsoleMessageHelpListener( this.getUser(), this.getPage() ) );
        return( m_messageBox );
    }

    //--------------------------------------------------------------------------
    private SsgConsoleResource getMessageResource()
    {
        // Created lazily and kept in an instance variable

        if( m_msgResource == null )
        {
            // Built once with the user's locale at first use. The cached resource keeps that
            // locale afterwards.
            m_msgResource = new SsgConsoleResource( getMessageBundleName(), m_user.getLocale() );
        }

        return( m_msgResource );
    }

    //--------------------------------------------------------------------------
    private SsgConsoleResource getResource()
    {
        // Created lazily and kept in an instance variable

        if( m_resource == null )
        {
            // Initialise the resource with the user's locale
            m_resource = new SsgConsoleResource( getResourceBundleName(), m_user.getLocale() );
        }

        return( m_resource );
    }

}

// end class SsgPsWizardStep
