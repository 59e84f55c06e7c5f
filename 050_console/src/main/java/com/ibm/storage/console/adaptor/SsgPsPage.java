package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.storage.common.IBMErrorString;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.gui.ConsoleMessageBox;
import com.ibm.storage.console.gui.ConsoleMessageHelpListener;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.awt.ComponentOrientation;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Properties;

/**
 * Base for console pages hosted by a PsAdaptor. Before use, a page needs its adaptor, user and
 * rendering context set through setPsAdaptor, setUser and setRenderingContext, because the methods
 * that delegate to them read the fields without a null check. Labels (L) come from the bundle
 * named by getResourceBundleName and messages (M) from the one named by getMessageBundleName, both
 * in the user's locale.
 */
public abstract class SsgPsPage
    extends WPage
    implements PropertyChangeListener, ICommandListener
{
    // Instance variables
    protected SsgConsoleResource m_msgResource = null;
    protected SsgConsoleResource m_resource = null;
    /**
     * Parameter cache filled by setParameters. Entries are only added or overwritten here, never
     * removed.
     */
    protected HashMap m_parameters = new HashMap();
    /**
     * Set only by the createMessageBox methods. The showMessage methods use it directly, so
     * getMessageBox or one of the createMessageBox methods must run before any message is shown.
     */
    private ConsoleMessageBox m_messageBox = null;

    private PsAdaptor m_psAdaptor = null;
    private RenderingContext m_rc = null;
    private String   m_currentHelp = null;
    private String   m_parentPage = null;
    private String   m_taskId = null;
    private User     m_user = null;
    private WHeadMarkup m_helpHeader = null;
    /**
     * Set by setMessageHelp and cleared by the next setHelp call. Message help therefore survives
     * exactly one setHelp call that asks for the help id already in place.
     */
    private boolean m_showMessageHelp = false;


    /**
     * Builds the page content. It is called from init.
     */
    public abstract void create();

    //--------------------------------------------------------------------------
    public void commandPerformed( CommandEvent event )
    {
    }

    //--------------------------------------------------------------------------
    public void destroy()
    {
        // The page leaves the adaptor's cache before the WPage teardown runs. Unlike gc_destroy,
        // this also calls WPage.destroy.
        SsgLogUtilities.logEntry( this, "destroy", null );

        // Take this page out of the adaptor's cache
        m_psAdaptor.uncachePage( this );

        super.destroy();

        SsgLogUtilities.logExit( this, "destroy", "SsgPsPage was destroyed!" );
    }

    //--------------------------------------------------------------------------
    public SsgPsPage findPage( String pageclassname )
    {
        // Delegates to the adaptor's findPage, whereas getPage delegates to the adaptor's getPage.
        return( m_psAdaptor.findPage( pageclassname ) );
    }
    //--------------------------------------------------------------------------
    /**
     * Takes this page out of the adaptor's cache
     * without destroying it.
     */
    public void gc_destroy()
    {
        // Only uncaches the page and leaves its components intact, which is the difference from
        // destroy.
        SsgLogUtilities.logEntry( this, "gc_destroy", null );

        // Take this page out of the adaptor's cache
        m_psAdaptor.uncachePage( this );
        SsgLogUtilities.log( this, "gc_destroy", "SsgPsPage was uncached!");

        SsgLogUtilities.logExit( this, "gc_destroy", null );
    }

    //--------------------------------------------------------------------------
    public void init()
    {
        // init does nothing but call create, so subclasses build their content there.
        create();
    }

    //--------------------------------------------------------------------------
    public void propertyChange( PropertyChangeEvent event )
    {
    }

    //--------------------------------------------------------------------------
    public void refresh()
    {
    }

    //--------------------------------------------------------------------------
    public void setHelp()
    {
        // Uses the fully qualified class name of the concrete page as the help id, so each
        // subclass gets its own help without passing an id.
        setHelp( this.getClass().getName() );
    }

    //--------------------------------------------------------------------------
    public void setHelp( String helpid )
    {
        // If setMessageHelp has just run and the requested id equals the current one, the panel
        // help is not reapplied and the message help stays visible. Either way the flag is
        // cleared. Example: setHelp("a"), then setMessageHelp(m), then setHelp("a") keeps the
        // message help. A further setHelp("a") reapplies the panel help, and setHelp("b") always
        // replaces it.
        if( m_showMessageHelp && ( m_currentHelp != null ) && m_currentHelp.equals( helpid ) )
        {
            // A message is being displayed and the help is already set.
            // Use the message help
            m_showMessageHelp = false;
        }
        else
        {
            m_showMessageHelp = false;
            m_currentHelp = helpid;
            HelpUtilities.setPanelHelp( this, helpid );
        }
    }

    //--------------------------------------------------------------------------
    public void setHelpHeader( WHeadMarkup helpheader )
    {
        // Only one help header is kept on the page. The previous one is removed before the new one
        // is added, so repeated calls do not stack headers.
        if( m_helpHeader != null )
        {
            remove( m_helpHeader );
        }

        m_helpHeader = helpheader;
        add( m_helpHeader );
    }
    //--------------------------------------------------------------------------
    public void setMessageHelp( String message )
    {
        HelpUtilities.setMessageHelp( this, message );
        // Arms the flag that the next setHelp call reads.
        m_showMessageHelp = true;;
    }

    //--------------------------------------------------------------------------
    public void setParent( String pageclassname )
    {
        m_parentPage = pageclassname;
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the current page's parent page.
     */
    public final String getParentPage()
    {
        return( m_parentPage );
    }

    //--------------------------------------------------------------------------
    /**
     * Sets this page's PsAdaptor instance.
     */
    public void setPsAdaptor( PsAdaptor psadaptor )
    {
        m_psAdaptor = psadaptor;
    }

    //--------------------------------------------------------------------------
    public void setRenderingContext( RenderingContext rc )
    {
        m_rc = rc;
    }

    //--------------------------------------------------------------------------
    public ComponentOrientation getComponentOrientation()
    {
        // Needs setRenderingContext to have run, otherwise m_rc is null.
        return( m_rc.getComponentOrientation() );
    }

    //--------------------------------------------------------------------------
    public RenderingContext getRenderingContext()
    {
        return( m_rc );
    }

    //--------------------------------------------------------------------------
    public void setSharedData( String key, Object object )
    {
        SsgLogUtilities.logEntry( this, "setSharedData", key );
        // Shared data is stored as a user attribute, so every page and step holding the same User
        // sees it, not just this page.
        getUser().setAttribute( key, object );
        SsgLogUtilities.logExit( this, "setSharedData", null );
    }

    //--------------------------------------------------------------------------
    public void setTaskId( String taskid )
    {
        m_taskId = taskid;
    }

    //--------------------------------------------------------------------------
    public void setUser( User user )
    {
        m_user = user;
    }

    //--------------------------------------------------------------------------
    public void showMessage( String message )
    {
        // Each showMessage overload hides the box first and then adds the message. All of them
        // need the box created beforehand.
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
     * Displays another page and redirects to it.
     *
     * @param pageclassname The fully qualified classname of the page to display.
     */
    public final void switchPage( String pageclassname, TriggerContext tc )
    {
        SsgLogUtilities.logEntry( this, "switchPage", pageclassname );

        // The page instance comes from the adaptor by class name. It is selected in the adaptor
        // before the redirect path is set, and the redirect goes to the URL the page builds from
        // this trigger context.
        SsgPsPage page = getPage( pageclassname );

        // Select the page in the adaptor
        //
        m_psAdaptor.showPage( page );

        // Redirect to the page's URL
        //
        tc.setRedirectPath( page.getURL( tc ) );

        SsgLogUtilities.logExit( this, "switchPage", null );
    }

   //--------------------------------------------------------------------------
    public final void switchPage( SsgPsPage page, TriggerContext tc )
    {
        // Same steps as the class-name overload, for a page instance already held. The page must
        // be non-null because its class name is logged first.
        SsgLogUtilities.logEntry( this, "switchPage",  page.getClass().getName() );

        // Select the page in the adaptor
        //
        m_psAdaptor.showPage( page );

        // Redirect to the page's URL
        //
        tc.setRedirectPath( page.getURL( tc ) );

        SsgLogUtilities.logExit( this, "switchPage", null );
    }

    //--------------------------------------------------------------------------
    protected final PsAdaptor getAdaptor()
    {
        return( m_psAdaptor );
    }

    //--------------------------------------------------------------------------
    protected final void setFlag( String flagname )
    {
        SsgLogUtilities.logEntry( this, "setFlag", flagname );
        // Flags are user attributes holding Boolean values. unsetFlag stores false rather than
        // removing the attribute.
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
     * for this page.
     */
    protected String getMessageBundleName()
    {
        // Both bundle names come from application attributes. Subclasses may override these
        // methods to use other bundles.
        return( Console.getAppAttributeValue( "resource_message" ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Gets the page instance for the specified
     * class name from the adaptor.
     */
    protected SsgPsPage getPage( String pageclassname )
    {
        return( m_psAdaptor.getPage( pageclassname ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Sets the specified set of parameters into
     * this object's internal parameter cache.
     */
    protected final void setParameters( HashMap parameters )
    {
        // Merges into the existing cache: keys in parameters overwrite existing entries and other
        // keys stay. A null map makes putAll throw NullPointerException.
        m_parameters.putAll( parameters );
    }

    //--------------------------------------------------------------------------
    /**
     * The Console resource Bundle name
     * for this page.
     */
    protected String getResourceBundleName()
    {
        return( Console.getAppAttributeValue( "resource" ) );
    }

    //--------------------------------------------------------------------------
    protected Object getSharedData( String key )
    {
        // Returns whatever setSharedData or setFlag stored under the key, so flags come back as
        // Boolean.
        return( getUser().getAttribute( key ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Obtains the taskid for the page's taskwindow.
     */
    protected final String getTaskId()
    {
        return( m_taskId );
    }

  //--------------------------------------------------------------------------
    /**
     * Obtains the User object.
     */
    protected final User getUser()
    {
        // Null until setUser has run, and most helpers here dereference it.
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
        return( getResource().getMessage( id, arguments ) );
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

        // The page class name is passed both as the first argument and as the
        // PsAdaptor.pageClassname property, together with the PsAdaptor class name.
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

    protected ConsoleMessageBox getMessageBox()
    {
        // Only the listener-less box is created here. A box made earlier by either
        // createMessageBox method is returned unchanged.
        if( m_messageBox == null )
        {
            createMessageBox();
        }
        return( m_messageBox );
    }

    //--------------------------------------------------------------------------
    /**
     * Gets the parameter for the given key.
     */
    protected String getParameter( String key )
    {
        // Values stored as something other than a String throw ClassCastException here. Use
        // getParameterObject for those.
        return( ( String )m_parameters.get( key ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Gets the parameter object for the given key.
     */
    protected Object getParameterObject( String key )
    {
        return( m_parameters.get( key ) );
    }

    //--------------------------------------------------------------------------
    /**
     * Creates a message box with the specified command listener and OK label.
     */
    protected ConsoleMessageBox createMessageBox( ICommandListener listener, String oklabel )
    {
        // Each call replaces m_messageBox, so an earlier box is no longer the one showMessage
        // uses. The box takes the user's locale, so setUser must have run.
        m_messageBox = new ConsoleMessageBox( getMessageBundleName(), getUser().getLocale(), listener, oklabel );
        // Message ID links get help bound to this page and its user.
        m_messageBox.setIDLinkListener( new ConsoleMessageHelpListener( this.getUser(), this ) );
        return( m_messageBox );
    }

    //--------------------------------------------------------------------------
    /**
     * Creates a message box without a command listener.
     */
    protected ConsoleMessageBox createMessageBox()
    {
        m_messageBox = new ConsoleMessageBox( getMessageBundleName(), getUser().getLocale() );
        m_messageBox.setIDLinkListener( new ConsoleMessageHelpListener( this.getUser(), this ) );
        return( m_messageBox );
    }

    //--------------------------------------------------------------------------
    protected void unsetSharedData( String key )
    {
        SsgLogUtilities.logEntry( this, "unsetSharedData", key );
        // Removes the attribute entirely, unlike unsetFlag.
        getUser().removeAttribute( key );
        SsgLogUtilities.logExit( this, "unsetSharedData", null );
    }

    //--------------------------------------------------------------------------
    private SsgConsoleResource getMessageResource()
    {
        // Created lazily and kept in an instance variable

        if( m_msgResource == null )
        {
            // Built once with the user's locale at first use. The cached resource keeps that
            // locale even if the user's locale changes later.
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

// end class SsgPsPage
