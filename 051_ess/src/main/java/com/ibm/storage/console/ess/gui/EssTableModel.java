package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;


/**
 * This class provides table model functionality for ESS GUI
 * elements. It is intended to be used with an EssDomainManager.
 * <p>
 * Associations between instances of this class and the
 * EssDomainManager passed into this class are not managed 
 * by this class.
 * <p>
 * This class ensures that cells are instances of the
 * EssTableCellInfo interface before they are added as cells
 * within the table.
 * <p>
 * This class also maintains an ID map which maps row keys and 
 * object identifiers.
 * 
 * <p>If there are errors in this table, 
 * {@link LogUtilities#throwError} or {@link LogUtilities#logError}
 * will be called. This will cause the error to be recorded.
 */


public class EssTableModel 
    extends DefaultExtendedTableModel
    implements IEssTableModel
{
    //   CONSTANTS ----------------------------------------

    /**
     * Domain manager is null error.
     */
    private static final String ERR_DOMAIN_MANAGER_NULL = "EssDomainManager is null";
    
    /**
     * This string identifies the error when a passed in column
     * is not an instance of a EssTableColumn.
     */
    private static final String ERR_COLUMN_NOT_ESS = "Column is not instance of EssTableColumn";

    /**
     * This string identifies the error when a passed in column
     * is null.
     */
    private static final String ERR_COLUMN_NULL = "Column is null";

    /**
     * This string identifies the error when a cell 
     * is not an instance of EssTableCellInfo.
     */
    private static final String ERR_CELL_NOT_ESS = "Cell is not instance of EssTableCellInfo";
    
    /**
     * This string identifies the error when a cell 
     * is null.
     */
    private static final String ERR_CELL_NULL = "Cell is null";
    
    /**
     * This string identifies the error when a key to be used
     * to return the id for some row is null.
     */
    private static final String ERR_KEY_NULL = "Key to return ID for is null";

    /**
     * This string identifies the error when the table
     * is defined without an ID mapping and some part of the
     * API set is implicitly using ID values.
     */
    private static final String ERR_ID_OBJECTS_NULL = "ID mapping not set in constructor, cannot use ID objects";
	
    /**
     * This string identifies the error when the table
     * is defined WITH an ID mapping and some part of the
     * API set is implicitly requiring NOT to use ID values.
     */
    private static final String ERR_ID_OBJECTS_NOT_NULL = "ID mapping set in constructor, must use ID objects";
                                              
    /**
     * This string identifies the error when the table
     * is defined WITH an ID mapping and some part of the
     * API set makes an out of bounds ID call.
     */
    private static final String ERR_ID_OBJECTS_INDEX_OUT_OF_BOUNDS = "ID objects vector size is less than the row number parameter";
    
    /**
     * This string identifies the error when the ID objects
     * passed into the setIdObjects method are NOT comparable.
     */
    private static final String ERR_ID_OBJECTS_NOT_COMPARABLE = "ID objects do not implement Comparable";

    /**
     * This string identifies the error when the ID passed into
     * the method is null.
     */
    private static final String ERR_ID_PARAM_NULL = "ID parameter is null";
    
    /**
     * This string identifies the error when the data param 
     * passed into a method is null.
     */
    private static final String ERR_DATA_PARAM_NULL = "Data parameter is null";

    /**
     * This string identifies the error when the ids param 
     * passed into a method is null.
     */
    private static final String ERR_IDS_PARAM_NULL = "Ids parameter is null";

    /**
     * This string identifies the error when the model row param is 
     * incorrect.  It is out of range basically.  It must refer to
     * a legitimate row.
     */
    private static final String ERR_ID_MODEL_ROW_WRONG = "Model row parameter is not correct";

    
    
    //   VARIABLES ----------------------------------------
    
    
    /**
     * The console resource bundle to be passed into HTML 
     * generation methods.
     */
    private ConsoleResource consoleResource;
    
    
    /**
     * The EssDomainManager for this table model.
     */
    private EssDomainManager essDomainManager;
    
    
    /**
     * This set of columns correspond to the display columns that
     * appear in the table. They are set via the setColumns method.
     */
    private Vector columns;
    
    
    /**
     * The ID mapping vector contains a set of all resource IDs 
     * that are represented in the table identified by the model index.
     */
    private Vector idObjects;


    /**
     * The keys vector represents keys into the row identified by
     * a model index. This values are used by ESS GUI implementations 
     * to provide identity keys into the ESS table rows.
     */
    private Vector keys;
    
    
    
    
    //   CONSTRUCTORS --------------------------------------
    
    
    
    /**
     * Constructs a EssTableModel class.
     * 
     * @param essDomainManager The domain manager for this table.
     * 
     * @throws ConsoleException The domain manager is null.
     */
    public EssTableModel( EssDomainManager essDomainManager )
        throws ConsoleException
    {
        this( essDomainManager, false, null );
    }
    
    
    /**
     * Constructs a EssTableModel class.
     * 
     * @param essDomainManager The domain manager for this table.
     * @param supportsIdMapping Set this to true if this table 
     *  supports an ID column mapping.
     * @param listSelectionListener A listener to be notified when 
     *  the list selection model changes. May be null.
     * 
     * @throws ConsoleException The domain manager is null.
     */
    public EssTableModel( EssDomainManager essDomainManager, 
        boolean supportsIdMapping, IExtendedListSelectionListener listSelectionListener )
            throws ConsoleException
    {
        // Set the ID objects list and the key set used
        // for String based indexing.
        if ( supportsIdMapping )
        {
            // A non-null idObjects is what puts the whole model into ID mode. Every ID method
            // tests it for null, and the id-less add and insert overloads refuse rows while it is
            // set. keys is created at the same time because both vectors are indexed by model row.
            setIdObjects( new Vector() );
            setKeys( new Vector() );
        }
        
        // Add the list selection listener to this table's
        // list of selection listeners.
        if ( null != listSelectionListener )
        {
            addListSelectionListener( listSelectionListener );
        }
        
        // Set the domain manager.
        if ( null == essDomainManager )
        {
            LogUtilities.throwError( this, 
                "EssTableModel()", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_DOMAIN_MANAGER_NULL ) );
        }
        
        setEssDomainManager( essDomainManager );

    }
    
    
    
    
    
    //   IEssTableModel METHODS ----------------------------

    
    /**
     * Returns the column model index for the passed in column name.
     * <p>
     * If the column name cannot be found or is null 
     * -1 will be returned.
     * 
     * @param columnName The column header value to find the 
     *  column model index of.
     * 
     * @return The column model index of the column header with
     *  the passed in column name or -1 if none was found.
     */
    public int getColumnIndex( String columnName )
    {
        int result = -1;
        
        // getColumns() never returns null, so a model without columns yields -1 without a null
        // check.
        Vector columns = getColumns();

        EssTableColumn col = null;
        
        for ( int colIndex = 0; colIndex < columns.size(); colIndex++ )
        {
            col = (EssTableColumn)columns.elementAt( colIndex );
            
            // Headers are compared with equals, so the match is case-sensitive and the first
            // column with that header wins. A null columnName never matches and gives -1.
            if ( col.getHeader().equals( columnName ) )
            {
                result = colIndex;
                break;
            }
        }
        
        return result;
    }
    
    
    
    /**
     * Returns the column names for this table model.
     * 
     * @return The column names.
     */
    public Vector getColumnNames()
    {
        Vector columnNames = new Vector();
        
        for ( int colIndex = 0; colIndex < getColumnCount(); colIndex++ )
        {
            // The names come from the superclass column identifiers set by setColumnNames, not
            // from the EssTableColumn list. Calling super bypasses any override of getColumnName.
            columnNames.addElement( super.getColumnName( colIndex ) );
        }
        
        return columnNames;
    }

    
    
    /**
     * Sets an column model's column set consisting of instances
     * of the EssTableColumn class.
     * <p>
     * This vector serves as a column list for container GUI
     * elements such as an instance of the EssTable.
     * 
     * @param columns The set of EssTableColumn model columns for this
     *  table model.
     * 
     * @throws ConsoleException A column is null.
     * @throws ConsoleException A column is not an instance 
     *  of EssTableColumn.
     */
    public void setColumns( Vector columns )
        throws ConsoleException
        
    {
        // Validate the passed in columns
        // don't allow any null or non-instance
        // of EssTableColumn columns.
        for ( int colIndex = 0; colIndex < columns.size(); colIndex++ )
        {
            // The null check comes first so the logged message names the more specific cause,
            // since a null element would also fail the instanceof test.
            if ( null == columns.elementAt( colIndex ) )
            {
                LogUtilities.throwError( this, 
                    "setColumns( Vector columns )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                        ERR_COLUMN_NULL ) );
            }
            
            if ( !( columns.elementAt( colIndex ) instanceof EssTableColumn ))
            {
                LogUtilities.throwError( this, 
                    "setColumns( Vector columns )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                        ERR_COLUMN_NOT_ESS ) );
            }
        }
        
        // The vector is stored as given, not copied, once every element has passed. Later changes
        // made by the caller show up here, but not in the column identifiers until setColumns runs
        // again.
        this.columns = columns;
        
        // Set the column names within the table model.
        setColumnNames( getColumns() );
    }

    
    
    /**
     * Returns the column set provided in the setColumns method.
     * 
     * @return The column set provided in the setColumns method.
     */
    public Vector getColumns()
    {
        // The vector is created on first use so callers always get one. Before setColumns it is
        // empty.
        if ( null == columns )
        {
            columns = new Vector();
        }
        
        return columns;
    }
    
    
    
    /**
     * Sets the console resource.
     * 
     * @param consoleResource The console resource.
     */
    public void setConsoleResource( ConsoleResource consoleResource )
    {
        this.consoleResource = consoleResource;
    }
    
    
    /**
     * Returns the console resource.
     * 
     * @return The console resource.
     */
    public ConsoleResource getConsoleResource()
    {
        return consoleResource;
    }

    
    
 
    /**
     * Returns the ESS domain manager of this table model.
     * 
     * @return The domain manager.
     */
    public EssDomainManager getEssDomainManager()
    {
        return essDomainManager;
    }


   
    
    //   ID MAPPING METHODS --------------------------------

    
    
    
    /**
     * Returns an id mapped to a row index representation 
     * by key field.
     * <p>
     * This method is useful for non-model representation 
     * of a row and differs from the getIdObject( int ) method by 
     * not relying
     * on the view or model row number.
     * 
	 * @param key The key to return the id for.
     * 
     * @return The id represented by a key field. If 
     * none is found, null will be returned.
     * 
     * @throws ConsoleException The key is null.
     */
    public Comparable getIdByKey( String key )
    	throws ConsoleException
    {
        Comparable result = null;
        
        if ( null == key )
        {
            LogUtilities.throwError( this, 
                "getIdByKey( String key )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_KEY_NULL ) );
        }
        
        // keys and idObjects share indices, so the index of a key in keys selects the id at the
        // same position.
        for ( int index = 0; index < getKeys().size(); index++ )
        {
            if ( key.equals( getKeys().elementAt( index ) ) )
            {
                // The loop does not stop at a match, so when a key occurs more than once the id of
                // the last matching row is returned.
                result = (Comparable)getIdObjects().elementAt( index );
            }
        }
        
        return result;
    }
    
    
    
	
	/**
	 * Sets an internal id object associated with a given model row.
	 * 
     * @param id The id to associate a given row with.
     * @param modelRow The model row referred to by the id.
     * 
     * @throws ConsoleException The ID mapping has not 
     * been set for this model meaning 
     * ID objects may not be used.
     * 
     * @throws ConsoleException The model row is out of bounds.
	 */
	public void setIdObject( Comparable id, int modelRow )
		throws ConsoleException
	{
	   if ( null != getIdObjects() && 
            getIdObjects().size() > modelRow )
	   {
	    	getIdObjects().setElementAt( id, modelRow );
	   }
	   else if ( null == getIdObjects() )
	   {
            LogUtilities.throwError( this, 
                "setIdObject( Comparable id, int modelRow )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_ID_OBJECTS_NULL ) );
	   }
	   else 
	   {
            LogUtilities.throwError( this, 
            	"setIdObject( Comparable id, int modelRow )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
            		ERR_ID_OBJECTS_INDEX_OUT_OF_BOUNDS ) );
	   }
	}
	
	
	
	/**
	 * Returns an internal id object for a given model row.
	 * 
     * @param modelRow The model row number.
     * 
     * @return The internal id object for a given model row.
     * 
     * @throws ConsoleException The ID mapping has not 
     * been set for this model meaning 
     * ID objects may not be used.
     * 
     * @throws ConsoleException The model row is out of bounds.
	 */
	public Comparable getIdObject( int modelRow )
		throws ConsoleException
	{
		Comparable id = null;
		
		if ( null != getIdObjects() && 
            getIdObjects().size() > modelRow )
		{
        	id = (Comparable)getIdObjects().elementAt( modelRow );
		}
		else if ( null == getIdObjects() )
		{
	        LogUtilities.throwError( this, 
	            "getIdObject( int modelRow )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
	                ERR_ID_OBJECTS_NULL ) );
		}
		else 
		{
	        LogUtilities.throwError( this, 
	            "getIdObject( int modelRow )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
	                ERR_ID_OBJECTS_INDEX_OUT_OF_BOUNDS ) );
		}
		
		return id;
	}
	
	
	
    /**
     * Sets all of the internal id objects associated with the
     * given data values.
     * <p>
     * This method is intended to be used by implementers to 
     * set the ID objects to match the object count to that the
     * added data vectors.
     * 
     * @param idObjects This vector must be the same size as
     *  the vector passed in as a data parameter to the addRow 
     *  method.
     * 
     * @throws ConsoleException The given vector is null.
     * 
     * @throws ConsoleException A ID object
     *  in the given vector is not comparable.
     */
    public void setIdObjects( Vector idObjects )
    	throws ConsoleException
    {
    	boolean comparable = true;
    	
        if ( null != idObjects )
    	{
            for ( int idIndex = 0; idIndex < idObjects.size(); idIndex++ )
            {
            	// A null element fails instanceof, so a vector holding any null is rejected
            	// together with non-Comparable ones. An empty vector is accepted.
            	if ( !( idObjects.elementAt( idIndex ) instanceof Comparable ) )
            	{
            		comparable = false;
            	}
            }
    	}
    	else
    	{
	        LogUtilities.throwError( this, 
	               "setIdObjects( Vector idObjects )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
	                   ERR_ID_OBJECTS_NULL ) );
    	}
    	
    	if ( comparable )
    	{
    		// The caller's vector is kept as given, not copied, and keys is not touched, so the
    		// caller must keep keys the same length.
    		this.idObjects = idObjects;
    	}
    	else 
    	{
	        LogUtilities.throwError( this, 
	               "setIdObjects( Vector idObjects )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
	                   ERR_ID_OBJECTS_NOT_COMPARABLE ) );
    	}
    }


    
    /**
     * Returns the id objects for this model.
     * 
     * @return The id objects for this model.
     */
    public Vector getIdObjects()
    {
        return idObjects;
    }
    

    
    /**
     * Returns a key representation of a row based on identified key
     * based on an identifier.
     * <p>
     * This method is useful for table add/modify/delete actions 
     * that need to track specific instances based on some unique 
     * identifier.
     * 
     * @param id The identifier to return the key for.
     * 
     * @return The key represented by the identifier or null
     *  if none is found.
     * 
     * @throws ConsoleException The ID mapping has not 
     * been set for this model meaning 
     * ID objects may not be used.
     * 
     * @throws ConsoleException The identifier is null.
     */
    public String getKeyById( Comparable id )
    	throws ConsoleException
    {
        String key = null;
        
        if ( null == id )
        {
            LogUtilities.throwError( this, 
                   "getKeyById( Comparable id )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                       ERR_ID_OBJECTS_NULL ) );
        }
        
        // The key is read from the same index as the id, which relies on keys and idObjects being
        // aligned. Only the first row with this id is considered.
        int rowNumber = getRowIndexById( id );
        
        if ( -1 != rowNumber )
        {
        	key = (String)getKeys().elementAt( rowNumber );
        }

        return key;
    }
    


	/**
	 * Sets the keys vector for this model.
	 * 
     * @param keys The keys vector for this model.
	 */
	public void setKeys( Vector keys )
	{
		this.keys = keys;
	}


	/**
	 * Returns the keys vector for this model.
	 * 
     * @return The keys vector for this model.
     */
    public Vector getKeys()
    {
        return keys;
    }
	
	

    /**
     * Returns a model row index by a representing identifier.
     * 
     * @param id The identifier.
     * 
     * @return The model row index of the passed in id or -1
     * 	if no row is found.
     * 
     * @throws ConsoleException The ID mapping has not 
     * been set for this model meaning 
     * ID objects may not be used.
     */
    public int getRowIndexById( Comparable id )
    	throws ConsoleException
    {
        int modelIndex = -1;
        
        if ( null != getIdObjects() )
        {
            for ( int idIndex = 0; idIndex < getIdObjects().size(); idIndex++ )
			{
				
				// Ids match when compareTo returns 0, not through equals, and the first match
				// wins. getIdObject re-checks the bounds on each call, and that check passes
				// inside this loop.
				if ( 0 == id.compareTo( getIdObject( idIndex ) ) )
				{
					modelIndex = idIndex;
                    break;
				}
			}
        }
        else
        {
            LogUtilities.throwError( this, 
                   "getRowIndexById( Comparable id )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                       ERR_ID_OBJECTS_NULL ) );        
        }
          
        return modelIndex;
    }    





    //   AbstractTableModel METHODS ------------------------


    
    
    /**
     * @see com.ibm.psw.wcl.components.table.DefaultExtendedTableModel#setValueAt( Object, int, int )
     */
    public void setValueAt( Object value, int row, int column )
    {
        // This override declares no throws clause, so a ConsoleException cannot propagate from it.
        // A null or foreign cell is logged instead, and the stored cell is left as it was.
        if ( null == value )
        {
            LogUtilities.logError( this, "setValueAt( Object value, int row, int column )",
                new ConsoleException( ConsoleConstants.FATAL_ERROR, ERR_CELL_NULL ) );
        }
        else if ( !( value instanceof EssTableCellInfo ) )
        {
            LogUtilities.logError( this, "setValueAt( Object value, int row, int column )",
                new ConsoleException( ConsoleConstants.FATAL_ERROR, ERR_CELL_NOT_ESS ) );
        }
        else
        {
	        super.setValueAt( value, row, column );
        }
    }
    
    
    
    /**
     * @see com.ibm.psw.wcl.components.table.DefaultExtendedTableModel#getValueAt( int, int )
     */
    public Object getValueAt( int row, int column )
    {
 		// The stored value is returned unchanged, whatever its type and even when it is null.
 		Object value = super.getValueAt( row, column );
	
        if ( null != value )
 		{
	 		if ( value instanceof EssTableCellInfo )
	 		{
		 		 
		 	}
	 		else 
	 		{
	 			 
	 		}
 		}
 		else 
 		{
 			 
 		}
        
        return value;
    }




    /**
     * Adds a row to the virtual table. 
     * <p>
	 * The default TableModel add method cannot be used
	 * because a resource ID may be required with data
	 * values when this table has been specified to store
	 * ID objects.
	 * <p>
	 * Errors are logged and the row is not added when the data
	 * is null, a cell is null or not an instance of EssTableCellInfo,
	 * or the ID mapping has been set for this model.
	 * 
     * @param rowValues The object values to place in the row.
     */
	public synchronized void addRow( Object[] rowValues )
	{
		addRow( convertToVector( rowValues ) );
	}
	
    
    
	/**
	 * Adds a row to the virtual table. The default TableModel add method
	 * cannot be used because a resource ID may be required with data
	 * values when this table has been specified to store ID objects.
	 * <p>
	 * Errors are logged and the row is not added when the data
	 * is null, a cell is null or not an instance of EssTableCellInfo,
	 * or the ID mapping has been set for this model.
	 * 
     * @param rowVector The object values to place in the row.
	 */
	public synchronized void addRow( Vector rowVector )
	{
		// Like setValueAt, this overload declares no throws clause, so any problem is logged and
		// the row is simply not added.
		if ( null == rowVector )
		{
			LogUtilities.logError( this, 
                "addRow( Vector data )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_DATA_PARAM_NULL ) );
		}
		else if ( null == getIdObjects() )
		{
			// Ensure that all cell types are of the
			// EssTableCellInfo instance and not null.
	        boolean addRow = true;
	        
	        // Check for null, non-instances of EssTableCellInfo
	        // and stop at the first invalid cell.
	        for ( int dataIndex = 0; dataIndex < rowVector.size(); dataIndex++ )
	        {
	        	if ( null == rowVector.elementAt( dataIndex ) )
	        	{
	                addRow = false;
	                
	                LogUtilities.logError( this, 
		                "addRow( Vector data )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
		                    ERR_CELL_NULL ) );
	                
	        		break;
	        	}
	        	else if ( !( rowVector.elementAt( dataIndex ) instanceof EssTableCellInfo ) )
	        	{
	                addRow = false;
	                
	                LogUtilities.logError( this, 
		                "addRow( Vector data )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
		                    ERR_CELL_NOT_ESS ) );
	                
	        		break;
	        	}
	        }
			
			if ( addRow )
			{
		        // The superclass is reached only after every cell has passed. The loop stops at
		        // the first bad cell, so at most one error is logged per row.
		        super.addRow( rowVector );
			}
		}
		else 
		{
			LogUtilities.logError( this, 
                "addRow( Vector data )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_ID_OBJECTS_NOT_NULL ) );
		}
	}    
    
	
	
    /**
     * Adds a row to a WS resource table. This method will 
     * take an array of objects for data and a resource id.
     * 
     * A key will be generated for this entry.
     * 
     * @param rowValues The array of objects to set into the row.
     * @param id The resource id to bind with this row of data.
     * 
     * @throws ConsoleException The ID mapping has not been 
     *  set for this model.
     * @throws ConsoleException The data to add is null.
     * @throws ConsoleException The id for the the
     *  row to add is null.
	 */
    public synchronized void addRow( Object[] rowValues, Comparable id ) 
    	throws ConsoleException
    {
        addRow( convertToVector( rowValues ), id );
    }



    /**
     * Adds a row to a WS resource table. This method will 
     * take a vector of objects for data and a resource id.
     * 
     * A key will be generated for this entry.
     * 
     * @param rowValues The objects to set into the row.
     * @param id The resource id to bind with this row of data.
     * 
     * @throws ConsoleException The ID mapping has not been 
     *  set for this model.
     * @throws ConsoleException The data to add is null.
     * @throws ConsoleException The id for the the
     *  row to add is null.
	 */
    public synchronized void addRow( Vector rowValues, Comparable id ) 
    	throws ConsoleException
    {
        // The key comes from generateKey(), whose counter is shared by every generating overload,
        // so keys are numbered in call order across all of them.
        addRow( rowValues, id, generateKey() );
    }
    

    
    /**
     * Adds a row to a WS resource table. This method will 
     * take an array of objects for data and a resource id.
     * 
     * @param rowValues The objects to set into the row.
     * @param id The resource id to bind with this row of data.
     * @param key The key to associate with the given id.
     * 
     * @throws ConsoleException The ID mapping has not been 
     *  set for this model.
     * @throws ConsoleException The data to add is null.
     * @throws ConsoleException The id for the the
     *  row to add is null.
	 */
    public synchronized void addRow( Object[] rowValues, Comparable id, String key ) 
    	throws ConsoleException
    {
    	addRow( convertToVector( rowValues ), id, key );
    }
    
    
    
	/**
	 * Adds a row to the virtual table.
     * <p>
     * This method is required to associate a row with 
     * an id.
	 * 
     * @param rowVector The vector of objects to set into the row.
     * @param id The resource id to bind with this row of data.
     * @param key The key to identify this row. Typically this is 
     * 	some field that defines the ID.
     * 
     * @throws ConsoleException The ID mapping has not been 
     *  set for this model.
     * @throws ConsoleException The data to add is null.
     * @throws ConsoleException The id for the the
     *  row to add is null.
     * @throws ConsoleException A cell is null or not an
     *  instance of EssTableCellInfo.
     */
    public synchronized void addRow( Vector rowVector, Comparable id, String key ) 
    	throws ConsoleException
    {
    	if ( null == rowVector )
    	{
	        LogUtilities.throwError( this, 
                "addRow( Vector data, Comparable id, String key )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_DATA_PARAM_NULL ) );
    	}
    	
	    if ( null != getIdObjects() )
		{
    		// In ID mode every row needs an id, because lookups compare the stored ids with
    		// compareTo.
    		if ( null == id )
    		{
		        LogUtilities.throwError( this, 
	                "addRow( Vector data, Comparable id, String key )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
	                    ERR_ID_PARAM_NULL ) );
    		}
			
		}
	    else 
		{
	        LogUtilities.throwError( this, 
                "addRow( Vector data, Comparable id, String key )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_ID_OBJECTS_NULL ) );
		}
	    
	    // Validate all cells.
		for (int dataIndex = 0; dataIndex < rowVector.size(); dataIndex++) 
		{
			if (null == rowVector.elementAt(dataIndex)) {
				LogUtilities.throwError(this,
						"addRow( Vector data, Comparable id, String key )",
						new ConsoleException(ConsoleConstants.FATAL_ERROR,
								ERR_CELL_NULL));
			}
			
			if ( !( rowVector.elementAt(dataIndex) instanceof EssTableCellInfo ) )
			{
				LogUtilities.throwError(this,
						"addRow( Vector data, Comparable id, String key )",
						new ConsoleException(ConsoleConstants.FATAL_ERROR,
								ERR_CELL_NOT_ESS ));
			}
		}

		// The id and key are appended at the index the new row will take. This keeps
		// idObjects, keys and the table rows index-aligned, and every id lookup relies on that
		// to turn a vector index straight into a model row.
		getIdObjects().addElement( id );
		// key may be null here. getIdByKey then never matches this row, because it calls
		// equals on the requested key, and equals with a null argument returns false.
		getKeys().addElement( key );

	    // Add the row to the table.
        super.addRow( rowVector );
    }    
    
    
    
    /**
     * Generates a key for this table model from a running
     * counter of key generations.
     * 
     * @return The generated key as a String.
     */
    public synchronized String generateKey()
    {
        // Pre-increment makes the first key "1", then "2", "3" and so on. The counter is never
        // reset, not even when all rows are removed, so keys are not reused in this model until
        // the int passes 2147483647 and wraps to -2147483648.
        return Integer.toString( ++addCounter );
    }
    
    
    /**
     * A counter which counts the number of generated keys.  This is used
     * in the key creation so that the key values are unique within
     * this model.
     */
    private int addCounter = 0;

    
    /**
     * Inserts a row at a particular position in the table.
     * <p>
     * Errors are logged and the row is not inserted when the data
     * is null, a cell is null or not an instance of EssTableCellInfo,
     * or the ID mapping has been set for this model.
     * 
     * @param row The model index to insert the row at. 0 implies that 
     *  this row would be inserted at the top.
     * @param values The object values for the inserted row.
     */
    public synchronized void insertRow( int row, Vector values )
    {
        if ( null == values )
        {
            LogUtilities.logError( this, 
                "insertRow( int row, Vector data )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_DATA_PARAM_NULL ) );
        }
        else if ( null == getIdObjects() )
		{
			// Ensure that all cell types are of the
			// EssTableCellInfo instance and not null.
	        
	        boolean insertRow = true;
	        
	        // Check for null, non-instances of EssTableCellInfo
	        // and stop at the first invalid cell.
	        for ( int dataIndex = 0; dataIndex < values.size(); dataIndex++ )
	        {
	        	if ( null == values.elementAt( dataIndex ) )
	        	{
	                insertRow = false;
	                
	                LogUtilities.logError( this, 
		               "insertRow( int row, Vector data )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
		                   ERR_CELL_NULL ) );
	                
	        		break;
	        	}
	        	else if ( !( values.elementAt( dataIndex ) instanceof EssTableCellInfo ) )
	        	{
	                insertRow = false;
	                
	                LogUtilities.logError( this, 
		               "insertRow( int row, Vector data )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
		                   ERR_CELL_NOT_ESS ) );
	                
	        		break;
	        	}
	        }
			
			if ( insertRow )
			{
		        super.insertRow( row, values );
			}
		}
		else 
		{
			LogUtilities.logError( this, 
                "insertRow( int row, Vector data )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_ID_OBJECTS_NOT_NULL ) );
		}
    }
    
    
    
    /**
     * Inserts a row at a particular position in the table.
     * 
     * @param row The model index to insert the row at. 0 implies that 
     * 	this row would be inserted at the top.
     * @param values The object values for the inserted row.
     */
    public synchronized void insertRow( int row, Object[] values )
    {
        insertRow( row, convertToVector( values ) );
    }
    
    
    
    /**
     * Inserts a row at a particular position in the table.
     * A key value will be generated for this row.
     * 
     * @param row The model index to insert the row at. 0 implies that 
     * 	this row would be inserted at the top.
     * @param values The object values for the inserted row.
     * @param id The id to be associated with this row.
     * 
     * @throws ConsoleException The values parameter is null.
     * @throws ConsoleException The id parameter is null.
     */
    public synchronized void insertRow( int row, Vector values, Comparable id )
    	throws ConsoleException
    {
        insertRow( row, values, id, generateKey() );       
    }
    
    
    
    /**
     * Inserts a row at a particular position in the table.
     * A key value will be generated for this row.
     * 
     * @param row The model index to insert the row at. 0 implies that 
     * 	this row would be inserted at the top.
     * @param values The object values for the inserted row.
     * @param id The id to be associated with this row.
     * 
     * @throws ConsoleException The values parameter is null.
     * @throws ConsoleException The id parameter is null.
     */
    public synchronized void insertRow( int row, Object[] values, Comparable id )
    	throws ConsoleException
    {
    	insertRow( row, convertToVector( values ), id );
    }
    
    
    
    /**
     * Inserts a row at a particular position in the table.
     * <p>
     * The id and key are not used; the row is inserted as
     * by the insertRow( int, Object[] ) method.
	 * 
     * @param row The model index to insert the row at. 0 implies that 
     *  this row would be inserted at the top.
     * @param values The object values for the inserted row.
     * @param id The ID for this object.
     * @param key The key for this row.
     */
    public synchronized void insertRow( int row, Object[] values, Comparable id, String key )
    	throws ConsoleException
    {
    	// The id and key are not passed on. Whether the row is added depends on the ID-mode check
    	// of the id-less overload.
    	insertRow( row, convertToVector( values ) );
    }
    
    
    
    /**
     * Inserts a row at a particular position in the table.
	 * 
     * @param row The model index to insert the row at. 0 implies that 
     *  this row would be inserted at the top.
     * @param rowVector The object values for the inserted row.
     * @param id The ID for this object.
     * @param key The key for this row.
     * 
     * @throws ConsoleException The values parameter is null.
     * @throws ConsoleException The id parameter is null.
     */
    public synchronized void insertRow( int row, Vector rowVector, Comparable id, String key )
    	throws ConsoleException
    {
    	if ( null == rowVector )
    	{
	        LogUtilities.throwError( this, 
	    	    "insertRow( int row, Vector data, Comparable id, String key )", 
	                new ConsoleException( ConsoleConstants.FATAL_ERROR,
		                ERR_DATA_PARAM_NULL ) );
    	}
    	
	    if ( null != getIdObjects() )
		{
    		if ( null == id )
    		{
    	        LogUtilities.throwError( this, 
    	    	    "insertRow( int row, Vector data, Comparable id, String key )", 
	    	                new ConsoleException( ConsoleConstants.FATAL_ERROR,
            	    	        ERR_ID_PARAM_NULL ) );
    		}
			
		}
    	else 
		{
            LogUtilities.throwError( this, 
        	    "insertRow( int row, Vector data, Comparable id, String key )", 
        	                new ConsoleException( ConsoleConstants.FATAL_ERROR,
                	            ERR_ID_OBJECTS_NULL ) );
		}
	    
	    // Validate all cells.
		for (int dataIndex = 0; dataIndex < rowVector.size(); dataIndex++) 
		{
			if (null == rowVector.elementAt(dataIndex)) 
			{
				LogUtilities.throwError(this,
						"insertRow( int row, Vector data, Comparable id, String key )",
						new ConsoleException(ConsoleConstants.FATAL_ERROR,
								ERR_CELL_NULL));
			}
			
			if ( !( rowVector.elementAt(dataIndex) instanceof EssTableCellInfo ) )
			{
				LogUtilities.throwError(this,
						"insertRow( int row, Vector data, Comparable id, String key )",
						new ConsoleException(ConsoleConstants.FATAL_ERROR,
								ERR_CELL_NOT_ESS ));
			}
		}

		// The id and key are inserted at the row's index and later entries shift up by one,
		// just as the rows do, so the three lists stay aligned. row must lie between 0 and the
		// current id count inclusive, or Vector.insertElementAt throws
		// ArrayIndexOutOfBoundsException.
		getIdObjects().insertElementAt( id, row );
		getKeys().insertElementAt( key, row );

        super.insertRow( row, rowVector );
    }
    
    
    
    /**
     * Modifies a row in the virtual table representation. 
     * 
     * @param data The vector objects representing the new row
     * 	 values. There must be a value for each column and
     *   each value must be an instance of EssTableCellInfo.
     * @param modelRow The model row being modified.
     * 
     * @throws ConsoleException The data to add is null.
     * @throws ConsoleException The model row is out of range.
     * @throws ConsoleException A new data value is null or not
     *  an instance of EssTableCellInfo.
	 */
	public synchronized void modifyRow( Vector data, int modelRow )
		throws ConsoleException
	{
		if ( null == data )
		{
	        LogUtilities.throwError( this, 
                "modifyRow( Vector data, int modelRow )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_DATA_PARAM_NULL ) );
		}
		
		// Valid rows run from 0 to getRowCount() - 1. With 5 rows, 5 is rejected.
		if ( modelRow < 0 || 
			modelRow >= getRowCount() )
		{
	        LogUtilities.throwError( this, 
                "modifyRow( Vector data, int modelRow )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                    ERR_ID_MODEL_ROW_WRONG ) );
		}
		
		// data is read once for each column in getColumns(), so extra elements are ignored and a
		// shorter vector makes elementAt throw ArrayIndexOutOfBoundsException. Each cell is
		// checked just before it is written, so the columns to its left have already been written
		// by the time a later cell is checked.
		for ( int colIndex = 0; colIndex < getColumns().size(); colIndex++ )
		{
			if ( null == data.elementAt( colIndex ) )
			{
		        LogUtilities.throwError( this, 
	                "modifyRow( Vector data, int modelRow )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
	                    ERR_CELL_NULL ) );
			}
			
			if ( !( data.elementAt( colIndex ) instanceof EssTableCellInfo ) )
			{
		        LogUtilities.throwError( this, 
	                "modifyRow( Vector data, int modelRow )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
	                    ERR_CELL_NOT_ESS ) );
			}
			
			setValueAt( data.elementAt( colIndex ), modelRow, colIndex );
		}
	}
    
	
	
	/**
	 * Modifies a row in the virtual table representation.
	 * 
     * @param data The object values to modify. There must be
     *  a value for each column.
     * @param modelRow The model index row to set the data.
     * 
     * @throws ConsoleException The data to add is null.
     * @throws ConsoleException The model row is out of range.
     * @throws ConsoleException A new data value is null or not
     *  an instance of EssTableCellInfo.
	 */
	public synchronized void modifyRow( Object[] data, int modelRow )
		throws ConsoleException

	{
		modifyRow( convertToVector( data ), modelRow );

	}
	
	
	
	/**
	 * Modifies the rows identified by an id in the virtual table
	 * representation. A key will be generated for the modified rows.
	 * 
     * @param rowVector The object values to modify. There must be
     * 	a value for each column.
	 * @param oldId The id of the rows to modify.
	 * @param newId The new id for the modified rows.
     * 
     * @throws ConsoleException The data value to put in
     * 	the row is null.
     * @throws ConsoleException The ID mapping has not been
     *  set for this model.
     * @throws ConsoleException A new data value is null or not
     *  an instance of EssTableCellInfo.
	 */
	public synchronized void modifyRow( Vector rowVector, Comparable oldId, Comparable newId )
		throws ConsoleException
	{
		// A key number is consumed even when no row matches oldId.
		modifyRow( rowVector, oldId, newId, generateKey() );
	}
	
	
	
	/**
	 * Modifies the rows identified by an id in the virtual table
	 * representation. A key will be generated for the modified rows.
	 * 
     * @param rowValues The object values to modify. There must be
     * 	a value for each column.
	 * @param oldId The id of the rows to modify.
	 * @param newId The new id for the modified rows.
     * 
     * @throws ConsoleException The data value to put in
     * 	the row is null.
     * @throws ConsoleException The ID mapping has not been
     *  set for this model.
     * @throws ConsoleException A new data value is null or not
     *  an instance of EssTableCellInfo.
	 */
	public synchronized void modifyRow( Object[] rowValues, Comparable oldId, Comparable newId )
		throws ConsoleException
	{
		modifyRow( convertToVector( rowValues ), oldId, newId );
	}
	
	
	
	/**
	 * Modifies the rows identified by an id in the virtual table
	 * representation.
	 * 
     * @param rowVector The object values to modify. There must be
     *  a value for each column.
	 * @param oldId The id of the rows to modify.
	 * @param newId The new id for the modified rows.
	 * @param key The key to associate with the modified rows.
     * 
     * @throws ConsoleException The data value to put in
     * 	the row is null.
     * @throws ConsoleException The ID mapping has not been
     *  set for this model.
     * @throws ConsoleException A new data value is null or not
     *  an instance of EssTableCellInfo.
	 */
	public synchronized void modifyRow( Vector rowVector, Comparable oldId, Comparable newId, String key )
		throws ConsoleException
	{
		if ( null == rowVector )
		{
	        LogUtilities.throwError( this, 
                "modifyRow( Vector data, Comparable oldId, Comparable newId, String key )", 
                	new ConsoleException( ConsoleConstants.FATAL_ERROR, ERR_DATA_PARAM_NULL ) );
		}
		
        if ( null != getIdObjects() )
		{	
			for ( int rowIndex = 0; rowIndex < getIdObjects().size(); rowIndex++ )
			{
				// Every row whose id compares equal to oldId is updated, not only the first. Each
				// such row gets the same newId and the same key. Ids are matched when compareTo
				// returns 0, not through equals.
				if ( 0 == oldId.compareTo( getIdObject( rowIndex ) ) )
				{
					// Only the first getColumns().size() elements of rowVector are read and any
					// extra elements are ignored. A shorter vector makes Vector.elementAt throw
					// ArrayIndexOutOfBoundsException.
					for ( int colIndex = 0; colIndex < getColumns().size(); colIndex++ )
					{
						if ( null == rowVector.elementAt( colIndex ) )
						{
					        LogUtilities.throwError( this, 
				                "modifyRow( Vector data, Comparable oldId, Comparable newId, String key )", 
				                	new ConsoleException( ConsoleConstants.FATAL_ERROR, ERR_CELL_NULL ) );
						}
						
						if ( !( rowVector.elementAt( colIndex ) instanceof EssTableCellInfo ) )
						{
					        LogUtilities.throwError( this, 
				                "modifyRow( Vector data, Comparable oldId, Comparable newId, String key )", 
				                	new ConsoleException( ConsoleConstants.FATAL_ERROR, ERR_CELL_NOT_ESS ) );
						}
						
						// Cells go through the overridden setValueAt, which repeats the null and
						// type check and logs rather than throws.
						setValueAt( rowVector.elementAt( colIndex ), rowIndex, colIndex );
					}
					
					setIdObject( newId, rowIndex );
					
					// The key is replaced only when the keys vector exists and reaches this row.
					if ( null != getKeys() &&
						getKeys().size() > rowIndex )
					{
						getKeys().setElementAt( key, rowIndex );
					}
				}
			}
		}
		else 
		{
		    LogUtilities.throwError( this, 
        	    "modifyRow( Vector data, Comparable oldId, Comparable newId, String key )", 
        	    	new ConsoleException( ConsoleConstants.FATAL_ERROR, ERR_ID_OBJECTS_NULL ) );
		}
	}
	
	
	
	/**
	 * Modifies the rows identified by an id in the virtual table
	 * representation.
	 * 
     * @param rowValues The object values to modify. There must be
     *  a value for each column.
	 * @param oldId The id of the rows to modify.
	 * @param newId The new id for the modified rows.
	 * @param key The key to associate with the modified rows.
     * 
     * @throws ConsoleException The data value to put in
     * 	the row is null.
     * @throws ConsoleException The ID mapping has not been
     *  set for this model.
     * @throws ConsoleException A new data value is null or not
     *  an instance of EssTableCellInfo.
	 */
	public synchronized void modifyRow( Object[] rowValues, Comparable oldId, Comparable newId, String key )
		throws ConsoleException
	{
		modifyRow( convertToVector( rowValues ), oldId, newId, key );
	}
    
    
    
    /**
     * Moving rows is not supported by this table model;
     * this method does nothing.
     * 
     * @param startIndex The start of the selection.
     * @param endIndex The end of the selection.
     * @param toIndex The index to move the selected rows to.
     */
    public void moveRow( int startIndex, int endIndex, int toIndex )
    {
        
    
    }
	
    
    
    /*
     * Removes all rows.
     */
    public void removeAllRows()
    {
		// Remove the rows one by one from the last
		// to the first.
        for ( int rowIndex = ( getRowCount() - 1 ); rowIndex >= 0; rowIndex-- )
        {
            // Rows are removed from the last one down, so the indices of the rows still to be
            // removed never change. Counting up would skip rows: with rows 0..2, removing row 0
            // first turns old row 1 into row 0. This method is not synchronized and each removeRow
            // call takes the lock on its own, so another synchronized call can run between two
            // removals.
            removeRow( rowIndex );  
        }
        
    }
	


	/**
	 * Removes a row and its id and key, if any.
	 * 
	 * @param row The internal row number.
	 */
	public synchronized void removeRow( int row )
	{
        // Without ID mapping this guard skips the id and key removal, and only the row is removed.
        if ( null != getIdObjects() &&
            getIdObjects().size() > row )
		{
			// The id and key are dropped at the row's index, so later ids move down together with
			// their rows. keys is removed here without its own check, so it must be at least as
			// long as idObjects.
			getIdObjects().removeElementAt( row );
			getKeys().removeElementAt( row );
		}
        
        super.removeRow( row );
	}
	
	
	
	
	/**
	 * Removes the first row associated with an id.
	 * 
     * @param id The id associated with the row. 
     *  If the id is found in the table, the row will
     *  be deleted; if not, nothing happens.
     * 
     * @throws ConsoleException The ID mapping has not been
     *  set for this model.
	 */
	public synchronized void removeRow( Comparable id )
		throws ConsoleException
	{
		if ( null == getIdObjects() )
		{
			LogUtilities.throwError( this, 
				"removeRow( Comparable id )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
					ERR_ID_OBJECTS_NULL ) );
		}
		
		for ( int idIndex = 0; idIndex < getIdObjects().size(); idIndex++ )
		{
			if ( 0 == id.compareTo( getIdObject( idIndex ) ) )
			{
				// Only the first matching row is removed. Returning at once also stops the scan
				// from running over indices that shifted down by one after the removal.
				removeRow( idIndex );
				return;
			}
		}
	}
	
	
	
    /**
     * Convenience method for the removeRow method.
     * 
     * @param ids The ids associated with the rows. If
     *  any id is found in the table, the row will
     *  be deleted; ids not found are ignored.
     * 
     * @throws ConsoleException The ID mapping has not been
     *  set for this model.
     */
    public synchronized void removeRows( Comparable[] ids )
        throws ConsoleException
    {
    	// A null or empty array does nothing and raises no error.
    	if ( null != ids &&
    		ids.length >= 1 )
    	{
            for ( int idIndex = 0; idIndex < ids.length; idIndex++ )
            {
            	// Each id removes at most one row, so an id listed twice removes two rows. For
            	// example, {a, a} against rows with ids a, a, b leaves only b.
            	removeRow( ids[idIndex] );
            }
    	}
    }    
    
    
    
    /**
     * Restores the selection on this table based on a set
     * of ids.
     * 
     * @param ids The ids of the rows that should be selected.
     * 
     * @throws ConsoleException The ids parameter is null.
     */
    public void restoreSelectedIDs( Comparable ids[] )
    	throws ConsoleException
    {
    	if ( null == ids )
    	{
	        LogUtilities.throwError( this, 
        	    "restoreSelectedIDs( Comparable[] ids )", 
        	                new ConsoleException( ConsoleConstants.FATAL_ERROR,
                	            ERR_IDS_PARAM_NULL ) );   		
    	}
    	
    	for ( int index = 0; index < ids.length; index++ )
    	{
    		Comparable externalID = ids[index];
    		
    		for ( int internalIndex = 0; internalIndex < getIdObjects().size(); internalIndex++ )
    		{
    			Comparable internalID = getIdObject( internalIndex );
    			
    			// Every row whose id compares equal is selected, not just the first, so a
    			// duplicated id selects all of its rows.
    			if ( 0 == externalID.compareTo( internalID ) )
    			{
    	            // Selection is held in view coordinates, so the model index of the matching id
    	            // is converted first. When view order differs from model order, model row 3
    	            // may appear as view row 0.
    	            int viewIntervalIndex = getViewRowIndex( internalIndex );
    	            
    	            setSelectionInterval( viewIntervalIndex, viewIntervalIndex, null );
    			}
    		}
    	}
    }
    
    
    
    
    
    //   PUBLIC METHODS ------------------------------------
    
    
    
    /**
     * Returns all of the selected ids for this table.
     * 
     * @return The selected IDs.
     * 
     * @throws ConsoleException The ID mapping has not been 
     * set for this model.
     */
    public Comparable[] returnSelectedIDs()
    	throws ConsoleException
    {
        int[] selectedRows = getSelectedModelRows();

        Comparable[] returnedIDs = new Comparable[selectedRows.length];
        
        for ( int index = 0; index < selectedRows.length; index++ )
        {
        	// The entries follow the order of getSelectedModelRows(). An empty selection yields an
        	// empty array.
        	returnedIDs[index] = getIdObject( selectedRows[index] );
        }
        
        return returnedIDs;
    }
    
    
    
    //   PRIVATE METHODS -----------------------------------
    
    
    
    /**
     * Builds the column names needed for the GUI components using the
     * passed in columns.
     * 
     * @param columns A vector consisting of EssTableColumn objects.
     * 
     * @throws ConsoleException A column is not an instance
     *  of EssTableColumn.
     */
    private void setColumnNames( Vector columns )
        throws ConsoleException
    {  
    	Vector columnNames = new Vector();
    	
        EssTableColumn column = null;
        	
        for ( int colIndex = 0; colIndex < columns.size(); colIndex++ )
        {
        	// The check is repeated here because this method accepts any vector, not only one that
        	// setColumns has already checked.
        	if ( columns.elementAt( colIndex ) instanceof EssTableColumn )
        	{
	        	column = (EssTableColumn)columns.elementAt( colIndex );
            
    	        columnNames.addElement( column.getHeader() );
        	}
        	else 
        	{
                LogUtilities.throwError( this, 
                    "setColumnNames( Vector columns )", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                        ERR_COLUMN_NOT_ESS ) );
        	}
        }
        
        // The headers become the column identifiers in the same order, so column index i in the
        // table matches element i of columns.
        super.setColumnIdentifiers( columnNames );
    }


    
    private void setEssDomainManager( EssDomainManager essDomainManager )
    {
        this.essDomainManager = essDomainManager;
    }


	/**
	 * @see com.ibm.storage.console.ess.gui.IEssTableModel#checkUpdatesByEvents()
	 */
	public boolean checkUpdatesByEvents() {
		// This model never reports event-based updates, and populateByEvents has nothing to do.
		return false;
	}

	/**
	 * @see com.ibm.storage.console.ess.gui.IEssTableModel#populateByEvents()
	 */
	public void populateByEvents() throws ConsoleException,
			MultipleConsoleExceptions {
	}
}
