package torrivo.tools;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Progress dialog is a dialog that displays a percentage bar with a message
 * to indicate the progress of an operation. The message can be customized as
 * well as the colors used for the bar.
 * <br/><b>Description:</b>
 * A progress dialog that is a component that allows the developer to display
 * a percentage bar with a message to indicate the progress of the current
 * operation. The bar can be tuned, in particular the colors can be customized
 * to match the ones used in the application in order to integrate the dialog
 * box and the application window. The number of operations in the process
 * >MUST< be indicated through the <code>setTotalOpCount</code> method. Then
 * every operation run is indicate with the <code>incrementCurrentOpCount</code>
 * method.
 * The class is implemented as a Dialog so that the developer can decide if the
 * dialog box is modal or not (the default behaviour is non-modal) and then
 * can display the dialog box with the <code>show</code> methods.
 */
public class rsProgressDialog extends Dialog implements ActionListener
{
    private static final String CANCEL			=	"Cancel";
    private rsProgressBar			rpbBar	=	null;
    private String		strTit				=	null;
    private Label		lblOp	=	null;	//	label for the current operation (Op n/N)
    private Label		lblInf		=	null;	//	label for the information identified with the operation
    private Button		but			=	null;	//	button to put all the "Cancel" feature
    private Vector		vecActs		= null;			//  list of action to fire
    /**
     * Records whether the bar is currently added, so setBarVisible adds or removes it only once.
     * initialize sets it to true.
     */
    private boolean		bBar = false;     // false to not display bar


    //	The internal data to manage the different values shown by the dialog
    private	int		iTot	=	0;	//	the total of operation to perform
    private	int		iCurr	=	0;	//	the index of the current operation

    //	Constructors for the progress dialogs
    //	Without arguments it uses a new frame for its parent.

    /**
     * Constructs a non-modal progress dialog with a new frame as parent.
     */
    public rsProgressDialog()
    {
        // The new Frame only serves as owner and is not shown here.
        this( new Frame() );
    }

    /**
     * Constructs a non-modal progress dialog with the specified parent.
     *
     * @param owner		the frame parent of the dialog box.
     */
    public rsProgressDialog( Frame owner )
    {
        super( owner );
        // Non-modal by default; callers can still call setModal(true) before showing.
        setModal( false );
        initialize();

    }


    /**
     * Call on destruction of the dialog
     */
    public void finalize()
    {
        // Disposing releases the native peer if the dialog is collected without an explicit
        // dispose.
        dispose();
    }

    /**
     * Forward a click on the button to the registered action listeners and
     * disable the button.
     */
    public void actionPerformed( ActionEvent e )
    {
        // Only the dialog's own button is forwarded. The event source is the dialog and the
        // command is "ProgressButton". The button is then disabled, so one click fires at most
        // once until setButtonEnabled(true).
        if( e.getSource() == getButton() )
        {
            this.fireAction( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "ProgressButton" ) );
            getButton().setEnabled( false );
        }
    }

    /**
     * Fires the given event to all the action listener that are registered with this
     * rsProgressDialog as an action event source. The listener are fired in the reverse order
     * of registration.
     *
     * @param evt		the event to send to all the listeners registered with the component
     */
    protected void fireAction( ActionEvent evt )
    {
        ActionListener act = null;

        //			First test if the list of action listeners to forward
        //			the event to is empty or not
        if( vecActs == null )
        {
            return;
        }

        Vector vec;
        // Listeners are called on a snapshot taken under the vector's lock. Listeners added or
        // removed during dispatch therefore take effect only from the next event.
        synchronized ( vecActs )
        {
            vec = ( Vector )vecActs.clone();
        }

        //			OK clear to send the event, start by the end of the list
        //			of listeners
        for( int i = vec.size() - 1; i >= 0; --i )
        {
            act = ( ActionListener )vec.elementAt( i );

            if( act != null )
            {
                act.actionPerformed( evt );
            }
        }
    }

    /*****		Here are the accessors and modifiers on the options of the dialog box		********
      =======================================================================*/

    /**
     * Get the text indicated the purpose of the current operation.
     *
     * @return	the text indicating the purpose of the current operation
     */
    public String getOpText()
    {
        return( getOpLabel().getText() );
    }

    /**
     * Get the text indicated the informations about the current operation.
     *
     * @return	the text indicating the informations about the current operation.
     */
    public String getInfoText()
    {
        return( getInfoLabel().getText() );
    }

    /**
     * Get the background color of the bar.
     *
     * @return	the background color of the bar
     */
    public Color getBarBackground()
    {
        return( getBar().getBarBackground() );
    }

    /**
     * Get the foreground color of the bar, i.e. the one with which the bar is filling in.
     *
     * @return	the foreground color of the bar, i.e. the one with which the bar is filling in
     */
    public Color getBarForeground()
    {
        return( getBar().getBarForeground() );
    }

    /**
     * Get if the cancel button is enabled or not.
     *
     * @return	True if and only if the cancel button is enabled or not.
     */
    public boolean getButtonEnabled()
    {
        return( getButton().isEnabled() );
    }

    /**
     * Get the text of the button of the dialog box.
     *
     * @return	the text of the button
     */
    public String getButtonText()
    {
        return( getButton().getLabel() );
    }

    /**
     * Get the current opration count.
     *
     * @return	the number of the current operation count.
     */
    public int getCurrentOpCount()
    {
        return( getBar().getCurrentOpCount() );
    }

    /**
     * Get the total opreation count to be executed.
     *
     * @return	the number of operation to be executed in total.
     */
    public int getTotalOpCount()
    {
        return( getBar().getTotalOpCount() );
    }

    /*****		Here are the methods to manage the set of listeners for the action events
     *		generated by the progress dialog i.e the button clicking			********
      =======================================================================*/

    /**
     * Adds the specified action listener to receive the action events of the dialog box.
     * @param	l		the action listener for the action
     */
    public synchronized void addActionListener( ActionListener l )
    {
        // Duplicates are kept, so a listener added twice is called twice. removeActionListener
        // removes only one occurrence.
        if( vecActs == null )
        {
            vecActs = new Vector();
        }
        vecActs.addElement( l );
    }

    /**
     * Removes the specified action listener so that it no longer receives the action events of the dialog box.
     *
     * @param	l		the action listener for the action
     */
    public synchronized void removeActionListener( ActionListener l )
    {
        if( vecActs != null )
        {
            vecActs.removeElement( l );
        }
    }

    /**
     * Make the given action listener the >only< one listening to the
     * action events of the dialog box.
     *
     * @param	l		the action listener to be set
     */
    public synchronized void setActionListener( ActionListener l )
    {
        // Clears any earlier listeners before adding this one, so exactly one entry remains.
        if( vecActs == null )
        {
            vecActs = new Vector();
        }
        else
        {
            vecActs.removeAllElements();
        }
        vecActs.addElement( l );
    }

    /*******
     *		Modifier methods for the bar
     ************************************************************/

    /**
     * Increment the current operation count of the bar.
     */
    public void incrementCurrentOpCount()
    {
        // Counts live only in the bar. It caps increments at the total, and setTotalOpCount resets
        // the current count to 0 and throws for counts <= 0.
        getBar().incrementCurrentOpCount();
    }

    /**
     * Set the current operation count.
     *
     * @param iCount		the index of the new operation to be executed
     */
    public void setCurrentOpCount( int iCount ) throws IllegalArgumentException
    {
        getBar().setCurrentOpCount( iCount );
    }

    /**
     * Set the total opreation count to be executed.
     *
     * @param iCount		the number of operation to be executed in total.
     */
    public void setTotalOpCount( int iCount ) throws IllegalArgumentException
    {
        getBar().setTotalOpCount( iCount );
    }

    /** ******
     *		Modifier methods for the text and informations to display on the button of the dialog box
      ****************************************************************/

    /**
     * Set the operation text (the task to perform).
     *
     * @param	szOp		the new operation text (the job to perform)
     */
    public void setOpText( String szOp )
    {
        getOpLabel().setText( szOp );
    }

    /**
     * Set the informations about the current operation/iteration.
     *
     * @param	szInfo		the new informations about the current operation/iteration.
     */
    public void setInfoText( String szInfo )
    {
        getInfoLabel().setText( szInfo );
    }

    /**
     * Set the background color of the bar.
     *
     * @param col		the new background color of the bar
     */
    public void setBarBackground( Color col )
    {
        getBar().setBarBackground( col );
    }

    /**
     * Set the foreground color of the bar.
     *
     * @param col		the new foreground color of the bar
     */
    public void setBarForeground( Color col )
    {
        getBar().setBarForeground( col );
    }


    /**
     * Set the accessibility of the cancel button.
     *
     * @param bEnabled		True to have the cancel button enabled.
     */
    public void setButtonEnabled( boolean bEnabled )
    {
        getButton().setEnabled( bEnabled );
    }
    /**
     * Set the text displayed on the button.
     *
     * @param szText		the new text displayed on the button
     */
    public void setButtonText( String szText )
    {
        getButton().setLabel( szText );
    }


    /** ******
     *		Modifier methods for the display of the bar
     ****************************************************************/

    public void setBarVisible( boolean bVisible )
    {
        // Repeating the current state does nothing, which keeps the bar from being added twice.
        if( bBar == bVisible )
        {
            return;
        }
        if( bVisible )
        {
            // The bar goes in row 1, between the operation label in row 0 and the information
            // label in row 2. It spans one column and stretches horizontally.
            GridBagConstraints gcInfo = new GridBagConstraints();
            gcInfo.gridx		= 0;
            gcInfo.gridy		= 1;
            gcInfo.gridwidth	= 1;
            gcInfo.gridheight	= 1;
            gcInfo.fill			= GridBagConstraints.HORIZONTAL;
            gcInfo.anchor		= GridBagConstraints.CENTER;
            gcInfo.weightx		= 0.25;
            gcInfo.weighty		= 0.25;
            gcInfo.ipadx		= 4;
            gcInfo.insets		= new Insets( 2, 10, 2, 10 );
            ( ( GridBagLayout )getLayout() ).setConstraints( getBar(), gcInfo );
            add( getBar() );
            // Lays out the dialog again at once so the rows shift when the bar appears or leaves.
            doLayout();
        }
        else
        {
            remove( getBar() );
            doLayout();
        }
        bBar = bVisible;
    }

    /**
     * Return the value of the bar for this dialog.
     *
     * @return	the reference to the bar for this dialog
     */
    private rsProgressBar getBar()
    {
        // Created once and kept across hide and show, so the counts and colors survive
        // setBarVisible(false).
        if( rpbBar == null )
        {
            rpbBar = new rsProgressBar();
            rpbBar.setName( "Bar" );
        }
        return( rpbBar );
    }


    /**
     * Return the value of the button for this dialog.
     *
     * @return	the reference to the button for this dialog
     */
    private Button getButton()
    {
        if( but == null )
        {
            but = new Button();
            but.setName( "ProgressButton" );
            but.setEnabled( true );
            but.setLabel( "Cancel" );
            but.addActionListener( this );
        }
        return( but );
    }

    /**
     * Return the value of the operation label for this dialog.
     *
     * @return	the reference to the operation label for this dialog
     */
    private Label getOpLabel()
    {
        if( lblOp == null )
        {
            lblOp = new Label();
            lblOp.setName( "OpLabel" );
        }
        return( lblOp );
    }

    /**
     * Return the value of the information label for this dialog.
     *
     * @return	the reference to the information label for this dialog
     */
    private Label getInfoLabel()
    {
        if( lblInf == null )
        {
            lblInf = new Label();
            lblInf.setName( "InfoLabel" );
        }
        return( lblInf );
    }

    /**
     * This method initializes this
     */
    private void initialize()
    {

        //			Create the 3 constraints for the widgets
        GridBagConstraints	gcOp		= new GridBagConstraints();
        GridBagConstraints	gcInfo		= new GridBagConstraints();
        GridBagConstraints	gcButton	= new GridBagConstraints();

        //	The attributes of the frame
        this.setName( "ProgressDialog" );
        this.setResizable( true );

        //	Set the layout of the frame to a grid bag layout, each widget
        //	gets its own constraints
        this.setLayout( new GridBagLayout() );
        // Initial size only; the dialog stays resizable.
        this.setSize( 420, 180 );

        //	Set the constraints of the label constraints: the label spreads
        //	on 2 columns and only one line
        gcOp.gridx		= 0;
        gcOp.gridy		= 0;
        gcOp.gridwidth	= 2;
        gcOp.gridheight	= 1;
        gcOp.fill		= GridBagConstraints.HORIZONTAL;
        gcOp.anchor		= GridBagConstraints.WEST;
        gcOp.weightx	= 0.25;
        gcOp.weighty	= 0.25;
        gcOp.ipadx		= 4;
        gcOp.insets		= new Insets( 15, 10, 0, 10 );
        ( ( GridBagLayout )getLayout() ).setConstraints( getOpLabel(), gcOp );
        add( getOpLabel() );

        //	Set the constraints of the informations label with a complete
        //	span over both columns.
        gcInfo.gridx		= 0;
        gcInfo.gridy		= 2;
        gcInfo.gridwidth	= 2;
        gcInfo.gridheight	= 1;
        gcInfo.fill			= GridBagConstraints.HORIZONTAL;
        gcInfo.anchor		= GridBagConstraints.WEST;
        gcInfo.weightx		= 0.25;
        gcInfo.weighty		= 0.25;
        gcInfo.ipadx		= 4;
        gcInfo.insets		= new Insets( 0, 10, 0, 10 );
        ( ( GridBagLayout )getLayout() ).setConstraints( getInfoLabel(), gcInfo );
        add( getInfoLabel() );


        gcButton.gridx		= 0;
        gcButton.gridy		= 3;
        gcButton.gridwidth	= 2;
        gcButton.gridheight	= 1;
        gcButton.anchor		= GridBagConstraints.CENTER;
        gcButton.weightx	= 0.25;
        gcButton.weighty	= 0.25;
        gcButton.ipadx		= 4;
        gcButton.ipady		= 2;
        gcButton.insets		= new Insets( 10, 2, 10, 2 );
        ( ( GridBagLayout )getLayout() ).setConstraints( getButton(), gcButton );
        this.add( getButton() );

        // Must come after setLayout, because setBarVisible casts getLayout() to GridBagLayout.
        setBarVisible( true );

    }

}
