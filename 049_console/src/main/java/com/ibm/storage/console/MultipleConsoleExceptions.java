package com.ibm.storage.console;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class defines a collection (java.util.Vector) of ConsoleExceptions to be used as a single Exception
 * when it is necessary to report more than one ConsoleException simultaneously. 
 * The purpose of this implementation is for the class to extend the Exception class 
 * while preserving the ability to manipulate the contained objects (ConsoleException objects). 
 *
 */
public class MultipleConsoleExceptions extends Exception {

    /**
     * Constructs a new {@code MultipleConsoleExceptions} object.
     */
    public MultipleConsoleExceptions() {

    }

    /**
     * Constructs a new {@code MultipleConsoleExceptions} object.
     * once given ConsoleException object as a parameter, the new object
     * will all include this ConsoleException object.
     *
     * @param consoleException a single ConsoleException object that is 
     *    an 'existing' Object that this MultipleConsoleExceptions will contain right away
     */
    public MultipleConsoleExceptions(ConsoleException consoleException) {
        addConsoleException(consoleException);
    }

    /**
     * Constructs a new {@code MultipleConsoleExceptions} object.
     * once given MultipleConsoleException{care of the 's'(plural) '{S}uffix'} object as 
     * a parameter, the new object
     * will all include all ConsoleException objects that comes with the given 
     * MultipleConsoleExceptions{mind the 's'} object.
     *
     * @param multipleConsoleException a single MultipleConsoleExceptions{mind the 's'} object, all 
     *    the 'existing' Objects that this MultipleConsoleExceptions will contain right away
     */
    public MultipleConsoleExceptions(MultipleConsoleExceptions multipleConsoleException) {
        // Copies the other object's entries into this object's own Vector. The ConsoleException
        // objects themselves are shared.
        addConsoleException(multipleConsoleException.getConsoleExceptions());
    }

    /**
     * Constructs a new {@code MultipleConsoleExceptions} object.
     * Saves the given List of ConsoleExceptions in the new Object
     * 
     * @param consoleExceptionList the list to pick the console exceptions that should be preserved 
     * in the new object
     */
    public MultipleConsoleExceptions(List consoleExceptionList) {
        addConsoleException(consoleExceptionList);
    }

    /**
     * get the ConsoleException Objects from the current MultipleConsoleExceptions' Object
     * @return a list which contains all ConsoleException instances
     */
    public List getConsoleExceptions() {
        // Returns the live Vector, so changes made through the returned list change this object.
        return consoleExceptions;
    }


    public void setMaxSize(int maxSize) {
        // Stored only; adding an exception never checks the count against it.
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * 
     * @return the size of the MultipleConsoleExceptions
     */
    public int getSize() {
        return consoleExceptions.size();
    }


    /**
     * add a single exception to the MultipleConsoleExceptions
     * @param consoleException the exception to add to the MultipleConsoleExceptions
     */
    public void addConsoleException(ConsoleException consoleException) {
        // Null and duplicate entries are accepted as they are.
        consoleExceptions.add(consoleException);
    }

    /**
     * add a List of ConsoleExceptions to the MultipleConsoleExceptions
     * @param consoleExceptionList the list to pick the console exceptions that should be preserved 
     */
    public void addConsoleException(List consoleExceptionList) {
        Iterator listIterator = consoleExceptionList.iterator();
        while (listIterator.hasNext()) {
            // Each element must be a ConsoleException. Any other type throws ClassCastException
            // after the earlier elements have already been added. A null list throws
            // NullPointerException.
            ConsoleException ce = (ConsoleException) listIterator.next();
            addConsoleException(ce);
        }
    }

    private Vector consoleExceptions = new Vector();
    private int maxSize = 0;
    /**
     * This flag is independent of the severity flags of the contained exceptions.
     */
    private boolean highSeverity = false;

    public boolean isHighSeverity() {
        return highSeverity;
    }

    /**
     * Sets the severity of the MultipleConsoleExceptions.
     * @param highSeverity : boolean - true meaning exception is of high severity; false, otherwise 
     */
    public void setHighSeverity( boolean highSeverity ) {
        this.highSeverity = highSeverity;
    }


}
