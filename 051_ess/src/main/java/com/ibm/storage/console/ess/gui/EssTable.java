package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.adaptor.IConsole;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Locale;
import java.util.Vector;

/**
 * WTable whose renderers, comparators and filters come from the IEssTableModel column types.
 * Feature bits used here: 1 sorting, 2 filtering, 512 and 1024 hyperlinks.
 */
public class EssTable
	extends WTable
{
	/**
	 * These are table-level codes. convertFilterCondition maps them to the cell filters' own
	 * conditions, which restart at 0 for each kind. For example, FILTER_NUMBER_GREATER_THAN (4)
	 * becomes 0.
	 */
	public static final int FILTER_STRING_CONTAINS             = 0;
	public static final int FILTER_STRING_DOES_NOT_CONTAIN     = 1;
	public static final int FILTER_STRING_STARTS_WITH          = 2;
	public static final int FILTER_STRING_ENDS_WITH            = 3;
	
	public static final int FILTER_NUMBER_GREATER_THAN         = 4;
	public static final int FILTER_NUMBER_GREATER_THAN_OR_EQUAL= 5;
	public static final int FILTER_NUMBER_LESS_THAN            = 6;
	public static final int FILTER_NUMBER_LESS_THAN_OR_EQUAL   = 7;
	public static final int FILTER_NUMBER_EQUALS               = 8;

	public static final int FILTER_SELECTION_EQUALS            = 9;
	    
    public static final String FILTER_AND = "AND";
    public static final String FILTER_OR =  "OR";
	    

    /*
     * The listener used for hyperlink commands
     */
    private ICommandListener hyperlinkCListener = null;
    
    /*
     * The locale used for the table
     */
    private Locale locale = null; 
        
    /*
     * Constructor.
     * 
     * @param tableModel - The model used by this table.
     * @param features - The features to be implemented by this table.
     * @param hyperlinkCListener the listener used when hyperlinks 
     * are enabled
     * 
     * @param locale - The locale to be used for the table 
     * (for strings/numbers conversion)
     */
    public EssTable(IEssTableModel tableModel, 
                    int features, 
                    ICommandListener hyperlinkCListener,
                    Locale locale)
    {
    	super(tableModel, null, features);
    	
    	this.hyperlinkCListener = hyperlinkCListener;
    	this.locale = locale;
    	// configureTable runs after the fields are assigned because it reads getHyperlinkCListener
    	// and getLocale.
    	configureTable();
    }
    
    /**
     * Constructor used when hyperlinks are enabled
     * 
     * @param tableModel
     * @param features
     * @param hyperlinkCListener
     * @param locale
     * @param console
     */
    public EssTable(IEssTableModel tableModel, 
                    int features, 
                    ICommandListener hyperlinkCListener,
                    Locale locale,
                    IConsole console)
    {
    	super(tableModel, null, features);
    	
    	// Console must be non-null. For example, a root context "/app" gives the path
    	// "/app/EssExternalViewServlet".
    	String rootContext = console.getRootContext();
    	String path = rootContext + "/EssExternalViewServlet";

    	/* URL value links (512) or URL column links (1024) */
    	if(isFeatureEnabled(512) || 
    	    isFeatureEnabled(1024))
    		setAppServletPath(path);
    	
    	this.hyperlinkCListener = hyperlinkCListener;
    	this.locale = locale;
    	// The servlet path is set before configureTable, so the per-column cells are created with
    	// links already configured.
    	configureTable();
    }
    
    /**
     * Gets called after a filter has been built using the present API
     * <p>
     * Two numeric filters will be combined with the given logical operator
     * 
     * @param column The column to be filtered in the model
     * @param firstFilterType - The first type of filtering to be used on this
     * column.  Can be one of the following:
     * FILTER_NUMBER_GREATER_THAN,
     * FILTER_NUMBER_GREATER_THAN_OR_EQUAL,
     * FILTER_NUMBER_LESS_THAN,
     * FILTER_NUMBER_LESS_THAN_OR_EQUAL,
     * FILTER_NUMBER_EQUALS
     * 
     * @param firstValue - The first value to filter upon.
     * @param logicalOperator The boolean operator to be applied 
     * to the two filters
     * 
     * The two possible parmeters are:
     * EssTable.FILTER_AND
     * AND   all items in the table which satisfy BOTH filter predicates 
     *       (firstFilter and secondFilter) are shown
     *       
     * EssTable.FILTER_OR 
     * OR    all items in the table which satisfy AT LEAST ONE of the two filter
     *       predicates (firstFilter or secondFilter) are shown 
     * @param secondFilterType
     * The filter predicate to be applied to secondValue. 
     * Can be one of the following values:
     * FILTER_NUMBER_GREATER_THAN,
     * FILTER_NUMBER_GREATER_THAN_OR_EQUAL,
     * FILTER_NUMBER_LESS_THAN,
     * FILTER_NUMBER_LESS_THAN_OR_EQUAL,
     * FILTER_NUMBER_EQUALS       
     * @param secondValue The second value to filter upon.
     */
    public void setFilteredNumberColumn(int column, 
                                        int firstFilterType, 
                                        int firstValue,
                                        String logicalOperator,
                                        int secondFilterType, 
                                        int secondValue)
    {
    	IEssTableColumn modelColumn      = getModelColumn(column); 
	    EssTableCellNumericComplexFilter complexFilter = null;
    	/* number column */
    	if (1 == modelColumn.getType())
    	{
    		// A new complex filter replaces the column's current filter on each call. The
    		// single-value overloads modify the installed filter in place instead.
    		complexFilter = new EssTableCellNumericComplexFilter(getLocale());
    		
    		/* Pass the setup values to the filter for processing */
    		complexFilter.setFirstCondition(convertFilterCondition(
    		    firstFilterType));
    		complexFilter.setFirstObjectValue(firstValue);
    		complexFilter.setLogicalOperator(logicalOperator);
    		
    		complexFilter.setSecondCondition(convertFilterCondition(
    		    secondFilterType));
    		complexFilter.setSecondObjectValue(secondValue);
    		
    		/* Disabling filtering for the column and re-enabling will cause
    		   a filter row to be updates and rendered */
    		this.getColumnModel().getColumn(column).setFilterable(false);
    		
    		/* Apply the filter */
    		this.setFilterForColumn(complexFilter, column);
    		this.setColumnFilterActive(column, true);
    	}
    }    
    
    /**
     * Gets called after a filter has been built using the present API
     * <p>
     * Single numeric filter e.g. (Conditional)(numeric value)
     * 
     * @param column The column to be filtered in the model
     * @param filterType - The type of filtering to be done.  Can be one of the
     * following:
     * FILTER_NUMBER_GREATER_THAN,
     * FILTER_NUMBER_GREATER_THAN_OR_EQUAL,
     * FILTER_NUMBER_LESS_THAN,
     * FILTER_NUMBER_LESS_THAN_OR_EQUAL,
     * FILTER_NUMBER_EQUALS
     * 
     * @param value - The value to filter upon.
     */
    public void setFilteredNumberColumn(int column, int filterType, int value)
    {
    	IEssTableColumn essColumn = getModelColumn(column); 
    	
	    /* number column */
	    if (1 == essColumn.getType()) 
	    {
	    	// The cast assumes configureTable installed a numeric cell filter for this column,
	    	// which happens only with the filtering feature (2).
	    	EssTableCellNumericFilter cellFilter = 
	    	    (EssTableCellNumericFilter) this.getFilterForColumn(column);
		    
		    cellFilter.setCondition(convertFilterCondition(filterType));			
		    // The value is stored as text, e.g. 42 becomes "42". The complex variant passes the
		    // int directly.
		    cellFilter.setObjectValue(Integer.toString(value));
		    
		    this.setColumnFilterActive(column, true);
		    // The single-value overloads show the filter row; the complex overloads do not call
		    // setFilterRowVisible.
		    this.setFilterRowVisible(true);
	    }	
    }    
    
    /**
     * Gets called after a filter has been built using the present API
     * <p>
     * Select filter
     * 
     * @param column The column to be filtered in the model
     * @param filterType - The type of filtering to be done.  Can be one 
     * of the following:
     * FILTER_SELECTION_EQUALS
     * 
     * @param value - The value to filter upon.
     */
    public void setFilteredSelectionColumn(int column, 
                                           int filterType, 
                                           String value)
    {
    	IEssTableColumn essColumn = getModelColumn(column); 
    	
	    /* selection column */
	    if (4 == essColumn.getType()) 
	    {
	    	EssTableCellSelectFilter cellFilter = 
	    	(EssTableCellSelectFilter) this.getFilterForColumn(column);
		    
		    cellFilter.setObjectValue(value);
		    
		    this.setColumnFilterActive(column, true);
		    this.setFilterRowVisible(true);
	    }	
    }
    
    /**
     * Gets called after a filter has been built using the present API
     * <p>
     * Two String filters will be combined with the given logical operator
     * 
     * @param column The column to be filtered in the model
     * @param firstFilterType - The first type of filtering to be used on this
     * column.  Can be one of the following:
     * 
     * FILTER_STRING_CONTAINS,
     * FILTER_STRING_DOES_NOT_CONTAIN,
     * FILTER_STRING_STARTS_WITH,
     * FILTER_STRING_ENDS_WITH
     * 
     * @param firstValue - The first value to filter upon.
     * 
     * @param logicalOperator The boolean operator to be applied to the 
     * two filters. The two possible parmeters are:
     * EssTable.FILTER_AND
     * AND   all items in the table which satisfy BOTH filter predicates 
     * (firstFilter and secondFilter) are shown
     * 
     * EssTable.FILTER_OR 
     * OR    all items in the table which satisfy AT LEAST ONE of the two 
     * filter predicates (firstFilter or secondFilter) are shown 
     * 
     * @param secondFilterType
     * The filter predicate to be applied to the secondValue. 
     * Can be one of the following values:
     * FILTER_STRING_CONTAINS,
     * FILTER_STRING_DOES_NOT_CONTAIN,
     * FILTER_STRING_STARTS_WITH,
     * FILTER_STRING_ENDS_WITH
     * 
     * @param secondValue The second value to filter upon.
     * <p>
     * The filter is always case sensitive.
     */    
    public void setFilteredStringColumn(int column, 
                                        int firstFilterType, 
                                        String firstValue,
                                        String logicalOperator, 
                                        int secondFilterType, 
                                        String secondValue)
    {
    	IEssTableColumn modelColumn = getModelColumn(column); 
	    EssTableCellStringComplexFilter complexFilter = null;
    	/* string column */
    	if (0 == modelColumn.getType())
    	{
    		complexFilter = new EssTableCellStringComplexFilter();
    		
    		/* Pass the setup values to the filter for processing */
    		complexFilter.setFirstCondition(
    		    convertFilterCondition(firstFilterType));
    		
    		complexFilter.setFirstObjectValue(firstValue);
    		complexFilter.setLogicalOperator(logicalOperator);
    		complexFilter.setSecondCondition(
    		    convertFilterCondition(secondFilterType));
    		
    		complexFilter.setSecondObjectValue(secondValue);
    		// Both complex and single string filters force case-sensitive matching, whatever the
    		// user last chose.
    		complexFilter.setMatchCase(true);
    		
    		/* Disabling filtering for the column and re-enabling will cause
    		   a filter row to be updates and rendered */
    		this.getColumnModel().getColumn(column).setFilterable(false);
    		
    		/* Apply the filter */
    		this.setFilterForColumn(complexFilter, column);
    		this.setColumnFilterActive(column, true);
    	}
    }    
    
    /**
     * Gets called after a filter has been built using the present API
     * <p>
     * Single string filter e.g. (Conditional)(String value)
     * 
     * @param column - The column ot be filtered in the model
     * @param filterType - The type of filtering to be done. 
     * Can be one of the following:
     * 
     * FILTER_STRING_CONTAINS,
     * FILTER_STRING_DOES_NOT_CONTAIN,
     * FILTER_STRING_STARTS_WITH,
     * FILTER_STRING_ENDS_WITH
     * 
     * @param value - The value to filter upon.
     * <p>
     * The filter is always case sensitive.
     */
    public void setFilteredStringColumn(int column, 
                                        int filterType, 
                                        String value)
    {
    	IEssTableColumn modelColumn = getModelColumn(column); 
    	/* string column */
    	if (0 == modelColumn.getType())
    	{
    		// This cast assumes the filtering feature installed a string cell filter for this
    		// column.
    		EssTableCellStringFilter cellFilter =
    		    (EssTableCellStringFilter) this.getFilterForColumn(column);
    		
    		cellFilter.setCondition(convertFilterCondition(filterType));
    		cellFilter.setObjectValue(value);
    		cellFilter.setMatchCase(true);

    		this.setColumnFilterActive(column, true);
    		this.setFilterRowVisible(true);
    	}
    }    
    
    /**
     * Returns the hyperlinkCListener field.
     * 
     * @return the listeners to be notified when a click over a hyperlink occurs
     */
    public ICommandListener getHyperlinkCListener() 
    {
        return hyperlinkCListener;
    }

    /**
     * Returns the Locale to be used in the table
     * 
     * @returns the Locale to be used for string/numbers conversion
     */
    public Locale getLocale()
    {
    	return this.locale;
    }
    
    public void setNumberFromStringComparator(String columnName,
        String valPrefix, String valSuffix)
    {
    	// The column is looked up by name in the model and then converted to a view index, because
    	// comparators are set by view position.
    	int colNum = getEssTableModel().getColumnIndex(columnName);
        colNum = convertColumnIndexToView(colNum);
        setComparatorForColumn(
            new EssTableNumberFromStringComparator(valPrefix,
                valSuffix), colNum);
    }
    
    public void setStringComparatorForColumn(String localizedColHeader, 
    	EssTableCellStringComparator comp)
        throws ConsoleException
    {
        if( (null == localizedColHeader) ||
            (null == comp) )
        {
            LogUtilities.throwError("EssTable", 
                "ERROR:setStringComparatorForColumn():null parameter",
                new ConsoleException(ConsoleConstants.FATAL_ERROR)
             );
        }
        
        /* sorting feature */
        if(isFeatureEnabled(1))
        {
            int colNum = getEssTableModel().getColumnIndex(localizedColHeader);
            colNum = convertColumnIndexToView(colNum);
            
            LogUtilities.log(this, "setStringComparatorForColumn()",
                "colNum is: " + colNum);
            
            setComparatorForColumn(comp, colNum);
        }
    }
    
    public void configureTable()
    {
    	Vector columns = getEssTableModel().getColumns();
        
        try
        {
    	    for(int colIndex = 0 ; colIndex < columns.size() ; colIndex++)
    	    {
		    	IEssTableColumn column = 
		    	    (IEssTableColumn)columns.elementAt(colIndex);
		    	
		    	// Columns are located by header text, so headers must be unique within the table.
		    	int colNum = getColumnModel().getColumnIndex(column.getHeader());
		    	    	
		    	/* First set the renderer for the column */
		    	Class rendererClass = null;
		    	// String and selection columns share one renderer. An unknown type (e.g. 3) is
		    	// only logged, leaving the column without a renderer, but sorting and filtering
		    	// are still applied to it.
		    	switch(column.getType())
		    	{
	    		    case IEssTableColumn.DATA_TYPE_STRING: // string
	    		    case IEssTableColumn.DATA_TYPE_SELECTION: // selection
	    		    	rendererClass = EssTableStringCellRenderer.class;
	    		    	break;
	    		    	
	    		    case IEssTableColumn.DATA_TYPE_NUMBER: // number
	    		    	rendererClass =  EssTableNumberCellRenderer.class;
	    		    	break;
	    		    	
	    		    case IEssTableColumn.DATA_TYPE_DATETIME: // date
	    		    	rendererClass = EssTableDateCellRenderer.class;
	    		    	break;
	    		    	
	    		    case IEssTableColumn.DATA_TYPE_STATUS: // status
	    		    	rendererClass = EssTableStatusCellRenderer.class;
	    		    	break;	
	    		    	
	    		    default:
	    		    	LogUtilities.logError(this, "configureTable", 
	    		    	    new ConsoleException(ConsoleConstants.FATAL_ERROR,
	    		    	        "Unknown column type"));
		    	}
		    	
			    if(null != rendererClass)
			    {
			    	// Each column gets its own cell, carrying the shared link listener and that
			    	// column's link flag.
			    	EssAWCell cell = new EssAWCell(getHyperlinkCListener());
			    	cell.setColumnLinkEnabled(column.isLinkEnabled());
			    	setColumnRenderer(colNum, rendererClass, 
				        cell, RendererInfo.HTML_ALL);
			    }
			    
			    /* sorting feature */
			    if(isFeatureEnabled(1))
			    {
			        setComparatorForColumn(
			            new EssTableCellComparator(column, getLocale()), 
			                colNum);
			    }
			    
			    /* filtering feature */
			    if(isFeatureEnabled(2))
			    {
			        // date filters need the ConsoleResource, which may
			        // not be set for this table
			        ConsoleResource consoleResource = 
			            getEssTableModel().getConsoleResource();
			        
			        if (null != consoleResource)
			            setFilterForColumn(
				            column.getFilter(consoleResource), colNum);
			        else
			            setFilterForColumn(column.getFilter(getLocale()), 
				            colNum);   
			    }
		    }
        }
        catch(RendererException rex)
        {
        	// A RendererException stops configuring the remaining columns, but the table style is
        	// still applied below.
        	rex.printStackTrace();
        }
        PsUtilities.setTableStyle(this);
    }            
    
    private IEssTableModel getEssTableModel()
    {
    	return (IEssTableModel)super.getModel();
    }	

    private IEssTableColumn getModelColumn(int tableColumnNo)
    {
    	// Table positions can differ from model positions, and the model's column list is indexed
    	// by model position.
    	int               modelColumnNo = convertColumnIndexToModel(tableColumnNo);
    	IEssTableColumn   modelColumn   = (IEssTableColumn) 
        	getEssTableModel().getColumns().elementAt(modelColumnNo);
    	
    	return modelColumn;
    }
    
    /*
     * Maps the table's filter types to the cell filter conditions:
     * string filters to contains (0), does not contain (1), starts with (2),
     * ends with (3); number filters to greater than (0), greater than or
     * equal (1), less than (2), less than or equal (3), equals (4).
     * Unknown types give -1.
     */
    private int convertFilterCondition(int tableFilterCondition)
    {
    	// FILTER_SELECTION_EQUALS (9) has no case here, so it maps to -1.
    	int filterCondition = -1;
    	
    	switch(tableFilterCondition)
    	{
    		case FILTER_STRING_CONTAINS:
    			filterCondition = 0;
    			break;
    			
	    	case FILTER_STRING_DOES_NOT_CONTAIN:
	    		filterCondition = 1;
	    		break;
	    		
	    	case FILTER_STRING_STARTS_WITH:
	    		filterCondition = 2;
	    		break;
	    		
	    	case FILTER_STRING_ENDS_WITH:
	    		filterCondition = 3;
	    		break;
	    		
	    	case FILTER_NUMBER_GREATER_THAN:
	    		filterCondition = 0;
	    		break;
	    		
	    	case FILTER_NUMBER_GREATER_THAN_OR_EQUAL:
	    		filterCondition = 1;
	    		break;
	    		
	    	case FILTER_NUMBER_LESS_THAN:
	    		filterCondition = 2;
	    		break;
	    		
	    	case FILTER_NUMBER_LESS_THAN_OR_EQUAL:
	    		filterCondition = 3;
	    		break;
	    		
	    	case FILTER_NUMBER_EQUALS:
	    		filterCondition = 4;
	    		break;
    	}
    	
    	return filterCondition;
    }
}
