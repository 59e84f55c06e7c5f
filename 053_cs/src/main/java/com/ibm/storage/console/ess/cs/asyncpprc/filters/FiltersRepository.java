/*
 * Registry of filters grouped by an integer resource type, with the TYPE_ constants naming the
 * five types. Each type maps to a Vector of filters inside one lazily created Hashtable. addFilter
 * appends to that Vector and stores it back, removeFilter deletes from it in place, and
 * removeAllFilters empties the whole table. getFiltersForType returns the stored Vector itself, so
 * changes made through it reach the repository.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Vector;

public class FiltersRepository
{
    public static final int TYPE_SC = 1;
    public static final int TYPE_SU = 2;
    public static final int TYPE_ESS = 3;
    public static final int TYPE_LSS = 4;
    public static final int TYPE_VOL = 5;
    
    /**
     * Keyed by Integer type and valued by a Vector of filters; created on the first call to
     * getFilters.
     */
    private Hashtable filters;
    
    public Hashtable getFilters(){
        if ( null == filters ){
            filters = new Hashtable();
        }
        
        return filters;
    }
    
    /**
     * For a type with no entry, a fresh Vector is returned that is not stored, so adding to it has
     * no effect unless it is put back, as addFilter does.
     */
    public Vector getFiltersForType( int type ){
        Vector filtersForType = null;
        Object filtersObjForType = getFilters().get( new Integer(type) );
        if ( filtersObjForType != null )
            filtersForType = ( Vector )filtersObjForType;
        else
            filtersForType = new Vector();
        
        return filtersForType;
    }
    
    public void addFilter( int filterType, AsyncPprcResourceFilter filter ){
    	String methodName = "addFilter( int, AsyncPprcResourceFilter )";
        LogUtilities.logEntry( this, methodName, "" + filterType );
        Vector filters = getFiltersForType( filterType );
        filters.add( filter );
        // Needed for the first filter of a type, whose Vector was just created and is not yet in
        // the table; for later filters this re-puts the same Vector.
        getFilters().put( new Integer( filterType ), filters );
        LogUtilities.logExit( this, methodName, "" );
    }
    
    public void removeAllFilters(){
    	String methodName = "removeAllFilters ()";
        LogUtilities.logEntry( this, methodName, "" );
    	getFilters().clear();
        LogUtilities.logExit( this, methodName, "" );
    }
    
    public void removeFilter( int filterType, AsyncPprcResourceFilter filter ){
        String methodName = "removeFilter( int, AsyncPprcResourceFilter )";
        LogUtilities.logEntry( this, methodName, "" + filterType );
        Vector filters = getFiltersForType( filterType );
        // Works on the stored Vector directly; for a type never added, the removal hits a
        // throwaway Vector and nothing changes.
        filters.remove( filter );
        LogUtilities.logExit( this, methodName, "" );
    }
}
