package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.gui.BaseTableNumericFilter;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Locale;
import java.util.Vector;

/**
 * Extension of the BaseTableNumericFilter for ESS purposes. Allows for quick
 * numbered filtering of values based off their corresponding column value when
 * the values are parseable as doubles.
 * 
 */
public class EssTableNumericFilter extends BaseTableNumericFilter
{

    /**
     * Reference to the Console Resources
     */
    private ConsoleResource consoleResource;

    /**
     * Creates a new storage numeric filter using the specified locale.
     * 
     * @param locale The locale used to parse numbers.
     */
    public EssTableNumericFilter( Locale locale )
    {
        super( locale );
    }

    /**
     * Sets the localized resource associated with this filter.
     * @param consoleResource The console resource to be set
     */
    public void setConsoleResource( ConsoleResource consoleResource )
    {
        this.consoleResource = consoleResource;
    }
    
    /**
     * Fetches the localized resource associated with this filter.
     * @return The localized console resource
     */
    public ConsoleResource getConsoleResource()
    {
        return this.consoleResource;
    }
    
    /**
     * Builds the dialog with the condition box and the value input.
     */
    public WContainer getDialog( WTable owner )
    {

        LogUtilities.logEntry( this, "getDialog(WTable)", "" );
        // Create new grid layout for the dialog
        WGridLayout layout = new WGridLayout( 2, 2 );

        // Create new container to hold the dialog
        WContainer dialog = new WContainer();

        // Create vector of operators
        Vector conditions = new Vector();

        // These keys are looked up only when a console resource is set. Without one, no labels are
        // applied.
        String conditionLabel = "CML_NUMERIC_FILTER_CONDITION_LABEL";
        String valueLabel = "CML_NUMERIC_FILTER_VALUE_LABEL";

        // The list order is the condition code used in matches: 0 ">", 1 ">=", 2 "<", 3 "<=", 4
        // "=". Reordering here changes what each choice filters.
        conditions.addElement( ">" );
        conditions.addElement( ">=" );
        conditions.addElement( "<" );
        conditions.addElement( "<=" );
        conditions.addElement( "=" );

        // Set up text field and combo box for user input
        setInput( new WTextEntry() );

        // If this is not a new filter, set filter text to old value.
        if ( getObjectValue() != null )
        {
            // The stored value is the locale-formatted text written by handleDialog, shown again
            // for editing.
            getInput().setText( (String) getObjectValue() );
        }

        // The name includes the owning table's hash code, so filters of different tables get
        // different combo box names.
        setConditionBox( new WComboBox( "numberFilter_conditions"
                + owner.hashCode(), conditions ) );
        // This reselects the condition chosen the last time the filter was applied.
        getConditionBox().setSelectedIndex( getCondition() );

        // Set a separating gap
        layout.setGap( 5 );

        if ( getConsoleResource() != null )
        {
            conditionLabel = getConsoleResource().getString( conditionLabel );
            valueLabel = getConsoleResource().getString( valueLabel );
            getConditionBox().setLabel( conditionLabel );
            getInput().setLabel( valueLabel );
        }

        // Add combo box and text field to dialog
        layout.add( getConditionBox() );
        layout.add( getInput() );

        dialog.add( layout );

        LogUtilities.logExit( this, "getDialog(WTable)", "" );
        return dialog;
    }

    /**
     * Reads the dialog input and activates the filter when it is a number.
     */
    public void handleDialog( WTable owner )
    {
        String inputstr = getInput().getText();
        // Parsing uses the filter's locale. When it yields null, the filter is cleared and turned
        // off rather than keeping the old value.
        Number inputnum = PsUtilities.getNumber( inputstr, getLocale() );
        if ( inputnum != null )
        {
            // The number is stored as formatted text, not as a Number, so matches parses it again
            // on each call.
            setObjectValue( PsUtilities.getNumberString( inputnum.doubleValue(),
                    getLocale() ) );
            // The condition is taken only when the input is a valid number.
            setCondition( getConditionBox().getSelectedIndex() );
            setActive( true );
        }
        else
        {
            setObjectValue( null );
            setActive( false );
        }
    }

    /**
     * Tests the given number against the filter value using the selected condition.
     */
    public boolean matches( Object matchTest )
    {
        // Initialize test comparison for false
        boolean matches = false;

        // Verify that the current value and future value will both evaluate as
        // Number objects
        if ( null == matchTest || null == getObjectValue() )
        {
            // A missing cell value or an inactive filter value never matches.
            return false;
        }

        // Convert matchTest to double format
        double a = ( (Number) matchTest ).doubleValue();

        // Convert the current value to double format
        Number fnum = PsUtilities.getNumber( (String) getObjectValue(),
                getLocale() );
        if ( fnum == null )
        {
            return false;
        }
        else
        {
            double b = fnum.doubleValue();
            switch ( getCondition() )
            {
            case 0:
                matches = a > b;
                break;
            case 1:
                matches = a >= b;
                break;
            case 2:
                matches = a < b;
                break;
            case 3:
                matches = a <= b;
                break;
            // This is an exact double comparison: the column value must equal the parsed filter
            // value exactly.
            case 4:
                matches = a == b;
                break;
            // An unknown condition code matches nothing.
            default:
                break;
            }
        }

        return matches;
    }
}
