package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IExtendedListModel;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;
import java.util.Vector;

/**
 * A class to hold factored general utility methods that used with WCL and ess
 * stuff.
 * 
 * 
 */

public class EssAndWclComponentsUtils {
    
   /**
    * Returns a vector with all the validators actually used by the
    * given input fields.
    * @param comp The field which validators are wanted.
    * @return The list of validators.
    */

    public static Vector getComponentValidators(AWInputComponent comp)
    {
        // Each validator is copied into a new vector, so the caller can keep or change the list
        // without touching the component's own iterator.
        LogUtilities.logEntry(utilsClass,  "getComponentValidators()" ,"") ;
        Vector result = new Vector();
        Iterator it = comp.getValidators() ;
        while(it.hasNext())
        {
            IValidator crt = (IValidator)it.next() ;
            result.add(crt) ;
        }
    
        LogUtilities.logExit(utilsClass,  "getComponentValidators()" ,"") ;
        return result ;
    }

    

    /**
     * Returns -1 when the object not found in the list
     * otherwise returns the index of the object in the list
     * @param list
     * @param object
     * @return int. Object's index in the given ess list model.
     */
    public static int getIndexObjectInModel(EssListModel list, Object object)
    {
        int index = -1 ;
        Object crtItem = null ;
        String objText = "" ;
        LogUtilities.logEntry(utilsClass,  "getIndexObjectInModel()" , "object = " + object) ;
        // A null object is never looked up and always gives -1.
        if(object == null)  return index;

        // Items match by their toString text, not by equals, so distinct objects with the same
        // text count as equal and the first one wins. An empty list gives -1.
        objText = object.toString();

        for(int i=0; i < list.getSize(); i++)
        {
            crtItem = list.elementAt(i);
            String crtText = crtItem.toString() ;

            LogUtilities.logEntry(utilsClass,  "getIndexObjectInModel()" , "crtItem = " + crtItem) ;

            if(crtText.equals(objText) )
            {
                index = i ;
                break ;
            }
        }
        LogUtilities.logExit(utilsClass,  "getIndexObjectInModel()" , "index = " + index) ;
        return index ;
    }

    /**
     * Returns the position where the given id should be inserted in the
     * given list model.
     * @param id
     * @param list
     * @param ascending
     * @param start first index to check
     * @return the insert position, -1 if no such position is found.
     */
    public static int getInsertItemPosition(Comparable id, EssListModel list, boolean ascending, int start)
    {
        int index = -1 ;
        Comparable crtId = null ;
        boolean found = false ;
        // The scan returns the first index at or after start where id sorts before the item
        // (ascending) or after it (descending). Equal ids never match, so id lands after its
        // equals. Example: ascending ids 1,3,5 and id 3 gives 2. Id 6 gives -1, meaning no such
        // position; start at or past the size also gives -1.
        for(int i=start; i < list.getSize(); i++)
        {
            crtId = list.getIdObjectAt(i) ;
            if(ascending)
            {
                if(id.compareTo(crtId) < 0)
                {
                    found = true ;
                }
            }
            else
            {
                if(id.compareTo(crtId) > 0)
                {
                    found = true ;
                }
            }
            if(found)
            {
                index = i ;
                break ;
            }
        }
        LogUtilities.log(utilsClass, "getItemPosition( )" , "itemID : " + id + " index - > " + index );

        return index;

    }
    

    /**
     * Adds all the validators in the given list to the given component.
     * @param comp
     * @param theValidators
     */
    public static void addComponentValidators(AWInputComponent comp, Vector theValidators)
    {
        // Validators are added in vector order. This is the reverse of removeComponentValidators.
        for(int i=0; i < theValidators.size(); i++)
        {
            IValidator crtVal = (IValidator)theValidators.elementAt(i) ;
            comp.addValidator(crtVal);
        }
    }
    

    

    
    /**
     * Returns true if an object with the same text is in the given list model
     * @param list
     * @param object
     * @return true if the object was found in the list model.
     */
    public static boolean modelContains(EssListModel list, Object object)
    {
        int index = -1 ;
        boolean contains = false ;
        LogUtilities.logEntry(utilsClass,  "modelContains()" , "object = " + object) ;
        index = getIndexObjectInModel(list, object);
        // Containment means the same toString text, as in getIndexObjectInModel.
        contains = index >= 0 ;
        LogUtilities.logEntry(utilsClass,  "modelContains()" , "contains = " + contains) ;

        return contains ;

    }
    
    
    /**
     * Builds a debug text only. Lines are separated by CRLF and a tab.
     */
    public static String printComboBoxInfo(WComboBox combo)
    {
        String info = "" ;
        StringBuffer buff = new StringBuffer();
        IExtendedListModel model = combo.getModel() ;
        buff.append("combo = ");
        buff.append("\r\n\tselected object = " + combo.getSelectedObject() ) ;
        buff.append("\r\n\tselected index = " + combo.getSelectedIndex() ) ;
        buff.append("\r\n\tcurrent Value = " + combo.getCurrentValue()) ;
        
        buff.append("\r\n\tcurrent text = " + combo.getCurrentTextEntryValue()) ;
        
        buff.append("\r\n\t" + printExtendedListModelInfo(model) );
        info = buff.toString() ;
        return info ;
    }
    
    

    
    
    
    public static String printComponentValidators(AWInputComponent comp)
    {
        Iterator it = comp.getValidators() ;
        StringBuffer buff = new StringBuffer() ;
        String info = "" ;
        
        buff.append("Validators : ") ;
        while(it.hasNext())
        {
            IValidator crt = (IValidator)it.next();
            buff.append("\r\n" + crt.toString());
        }
        info = buff.toString() ;
        return info ;
    }
    
    
    public static String printEssListModelInfo(EssListModel model)
    {
        String info = "" ;
        StringBuffer buff = new StringBuffer();
        buff.append("model = " + model) ;
        buff.append("\r\n\tmodel size= " + model.getSize()) ;
        info = buff.toString() ;
        return info ;
    }

    
    
    public static String printExtendedListModelInfo(IExtendedListModel model)
    {
        String info = "" ;
        StringBuffer buff = new StringBuffer();
        buff.append("model = ") ;
        buff.append("\r\n\tmodel size= " + model.getSize()) ;
        buff.append("\r\n\tmodel minSelected = " + model.getMinSelectionIndex() ) ;
        buff.append("\r\n\tmodel maxSelected = " + model.getMaxSelectionIndex() ) ;
        info = buff.toString() ;
        return info ;
    }

    /**
     * Removes all validators in the given component
     * @param comp
     */
    public static void removeAllComponentValidators(AWInputComponent comp)
    {
        IValidator crt = null ;
        Iterator it = comp.getValidators();

        while(it.hasNext())
        {
            crt =(IValidator) it.next() ;
            comp.removeValidator(crt);
        }
    }
    

    /**
     * Each listed validator is removed one by one, for example a vector taken earlier from
     * getComponentValidators.
     */
    public static void removeComponentValidators(AWInputComponent comp, Vector theValidators)
    {
        for(int i=0; i < theValidators.size(); i++)
        {
            IValidator crtVal = (IValidator)theValidators.elementAt(i) ;
            comp.removeValidator(crtVal);
        }
    }

    /**
     * Used as the logging class by every method here.
     */
    static Class utilsClass =  classForName("com.ibm.storage.console.ess.cfg.essunits.EssAndWclComponentsUtils") ;

    /** @webui.hide */
    static Class classForName(String className)
    {
        Class result = null ;
        try
        {
            result = Class.forName(className) ;
        }
        catch(ClassNotFoundException e)
        {
            // The checked exception becomes an Error, so this can run in a static field
            // initializer, which cannot throw checked exceptions.
            throw new NoClassDefFoundError(e.getMessage()) ;
        }
        return result ;
    }

}
