package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * List model filled from a ResourceBundle. Each entry displays the localized value and uses the
 * bundle key as its id.
 */
public class ResourceBundleComboModel extends EssListModel
{

    public static final String
        FIRST_ELEM         = "-----------------------------------------------------------------------------",
        NONEXISTENT        = "NONEXISTENT",
        PROPERTY_SEP       = "_";


    public ResourceBundleComboModel( final EssDomainManager domainManager,
        final ConsoleResource consoleRes, final String resourceFile ) throws ConsoleException
    {
        super( domainManager );
        LogUtilities.logEntry( this, "constructor", "(domainManager,consoleRes,resourceFile)" );
        setConsoleResource( consoleRes );

        setResourceFile( resourceFile );
        LogUtilities.logExit( this, "constructor", "(domainManager,consoleRes,resourceFile)" );
    }

    /**
     * Whether to insert the first item
     * @param bool
     */
    public void setDisplayFirst(boolean bool)
    {
        displayFirst = bool;
    }

    /**
     * Get if the first item is displayed or not.
     *
     * @return boolean. True if it is displayed.
     */
    public boolean isDisplayFirst()
    {
        return displayFirst;
    }

    /**
     * Whether to filter the resourceBundle based on prefix or not.
     * @param bool
     */
    public void setExtraFilter(boolean bool)
    {
        extraFilter = bool;
    }

    /**
     * Whether filtering of the resourceBundle is based on prefix or not.
     * @return boolean if it is to apply filter or not.
     */
    public boolean isExtraFilter()
    {
        return extraFilter;
    }

    /**
     * Set the first item to be inserted.
     *
     * @param str - the String item.
     */
    public void setFirstItem(String str)
    {
        firstItem = str;

    }

    /**
     * get the first item.
     *
     * @return String - the first item.
     */
    public String getFirstItem()
    {
        return firstItem;
    }


    /**
     * Get the entire list of keys in the list model
     * that matches the initial str. For example,
     * if the initial str is "HouseAddress", then
     * a list of all keys that matches HouseAddressLine1,
     * HouseAddressLine2 ... and so on are returned.
     *
     *
     * @param pre - the initial String where string matching is based on.
     * @return ArrayList - the array of keys (string) that match the filter str.
     */
    public ArrayList getKeyStartingWith(String pre)
    {
        // Matching is a case-sensitive prefix test on the ids, in list order. pre must be
        // non-null. The first item also matches when its id starts with pre, because its id is its
        // own display text.
        LogUtilities.logEntry(this, "getKeyStartingWith()", "" + pre);
        ArrayList elems = new ArrayList();

        ListItem item = null;
        final Enumeration list = elements();

        String key = null;

        while (list.hasMoreElements())
        {
            item = (ListItem) list.nextElement();
            key = (String) item.getId();
            if (key.startsWith(pre))
                elems.add(key);
        }

        LogUtilities.logExit(this, "getKeyStartingWith()", "" + elems.size());
        return elems;
    }



    /**
     * Set the resource bundle.
     *
     * @param resrc - the String resource file.
     */
    public void setResourceFile( String resrc )
    {
        resourceFile = resrc;
    }

    /**
     * gets the name of the resourceBundle file.
     * @return String - the name of the resourceBundle file.
     */
    public String getResourceFile()
    {
        LogUtilities.logExit( this, "getResourceFile", "" + resourceFile );
        return resourceFile;
    }


    /**
     * Only stores the index; the selection held by the list model is not changed here.
     */
    public void setSelectedIndex( int i )
    {
        LogUtilities.logEntry( this, "setSelectedIndex", "(index)" );
        index = i;
        LogUtilities.logExit( this, "setSelectedIndex", "(index)" );
    }

    public int getSelectedIndex( )
    {
        LogUtilities.logEntry( this, "getSelectedIndex", "()" );
        LogUtilities.logExit( this, "getSelectedIndex", "()" );
        return index;
    }

    public void setSort(boolean bool)
    {
        sort = bool;
    }

    public boolean isSort(){
        return sort;
    }



    /**
     * Populate the combo box with the resourseBundle.
     * Filter the resource bundle based on the 'filter' string.
     * For example, if filter string is
     * "CostBroker_Name", then
     * all the resourceBunle item strings that startswith this string
     * is loaded.
     *
     * @param str - the initial selection.
     * @param filter - the filter
     *
     */
    public synchronized void populate( final String str,  final String filter )
    {
        LogUtilities.logEntry( this, "populate", "" + str );
        final HashMap hash = new HashMap();
        // The list is rebuilt on every call. With no resource file, it ends up holding at most the
        // first item.
        removeAllElements( );
        final ResourceBundle rb = getResourceBundle();

        if( isDisplayFirst() ){
            // The first item uses its own display text as its id.
            addElement( new String( getFirstItem() ), getFirstItem() );
        }
        if ( null == rb )
        {
            return;
        }
        final Enumeration keys = getKeys( rb );
        String key = null;
        String value = null;
        //Sort the resourceBundle based on the values,not the key.
        //Construct a hash where the item strings are the keys.

        while ( keys.hasMoreElements() )
        {
            key = (String)keys.nextElement();
            value = rb.getString( key );
            // The map goes from value to key, so keys that share the same display text collapse
            // into one entry.
            hash.put( value, key );
        }
        //sort the item strings.
        Object [] values = hash.keySet().toArray();
        if(!isSort()){
            //order the item strings by their keys instead
            final Object [] sortedKeys = hash.values().toArray();
            values = new String[sortedKeys.length];
            Arrays.sort(sortedKeys);
            for(int k=0; k<sortedKeys.length; k++)
            {
                values[k] = rb.getString((String)sortedKeys[k]);
            }

        }else{
            // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
            Arrays.sort(values);
        }

        int count = 0;
        String lastPreFilter = null;
        while( count < values.length )
        {
            value = (String) values[count];
            key = (String) hash.get( value );
            if(  null != filter  )
            {
                lastPreFilter = null;
                // Example: filter "CostBroker_Name" gives lastPreFilter "CostBroker". That admits
                // "CostBroker" and "CostBrokerX", but not "CostBroker_Other". "CostBroker_Name2"
                // still matches through the filter itself.
                if( isExtraFilter() && -1 != filter.lastIndexOf(PROPERTY_SEP) )
                {
                    lastPreFilter = filter.substring(0, filter.lastIndexOf(PROPERTY_SEP) );
                }

                if( key.startsWith( filter ) ||
                    (
                        null != lastPreFilter &&
                        key.startsWith( lastPreFilter ) &&
                        !key.startsWith( lastPreFilter+PROPERTY_SEP )
                    )
                )
                {
                    addElement( value, key );
                }
                else if( filter.endsWith( NONEXISTENT ) )
                {
                    final String keyPref = filter.substring(0, filter.indexOf( NONEXISTENT ));
                    if( key.startsWith( keyPref ) && !key.startsWith(keyPref + PROPERTY_SEP) )
                    {
                        addElement( value, key );
                    }
                }
            }
            else
            {
                addElement( value, key );
            }
            count++;
        }//while

        if ( null != str )
        {
            // The selection is applied by id after the list has been rebuilt.
            setSelectedIndex( getIdIndex( str ) );
            setSelectedIds( new Comparable[]{str} );
        }

        LogUtilities.logExit( this, "populate", null );
    }

    private Enumeration getKeys( final ResourceBundle resBundle )
    {
        final Enumeration keys = resBundle.getKeys();
        return keys;
    }

    /**
     * Return the resource bundle
     *
     * @return ResourceBundle for this file
     */
    private ResourceBundle getResourceBundle( )
    {
        LogUtilities.logEntry( this, "getResourceBundle()", null );
        // With no resource file, null is returned and populate leaves only the first item.
        if ( null == getResourceFile() )
        {
            LogUtilities.logExit( this, "getResourceBundle()", "null" );
            return null;
        }
        // The bundle is looked up again on each call, using the console locale. getBundle throws
        // MissingResourceException when no bundle matches.
        final ResourceBundle resBund =
            ResourceBundle.getBundle( getResourceFile(), getConsoleResource().getLocale() );
        LogUtilities.logExit( this, "getResourceBundle()", "" + resBund );
        return resBund;
    }

    private String firstItem = FIRST_ELEM;
    private String resourceFile;
    private boolean displayFirst = true;
    private boolean extraFilter = false;
    private boolean sort = true;
    private int index = 0;
}
