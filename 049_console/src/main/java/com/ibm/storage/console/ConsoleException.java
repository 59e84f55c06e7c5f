package com.ibm.storage.console;

/**
 *
 * This class defines the Exception that should be used throughout the application.
 *
 */
public class ConsoleException extends java.lang.Exception {

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     */
    public ConsoleException(String errorkey) {
        // Only the (key, message) constructor passes a message to Exception. Every other
        // constructor leaves getMessage() null, so callers build the text from the error key and
        // inserts.
        m_errorKey = errorkey;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     * @param errormsg   exception message
     */
    public ConsoleException(String errorkey, String errormsg) {
        super(errormsg);
        m_errorKey = errorkey;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey  the resource bundle key identifying the erroneous condition.
     * @param rootCause the original Exception causing this exception.
     */
    public ConsoleException(String errorkey, Exception rootCause) {
        // The root cause is kept in this class's own field and is not handed to the Exception
        // superclass. getCause() stays null, so getRootCause is the way to read it.
        m_errorKey = errorkey;
        m_rootCause = rootCause;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     * @param inserts    insert values to be inserted in place of placeholders in the error message
     */
    public ConsoleException(String errorkey, Object[] inserts) {
        m_errorKey = errorkey;
        // The array is kept as given, not copied, so later changes by the caller show through
        // getInserts.
        m_arguments = inserts;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     * @param rootCause  the original Exception causing this exception
     * @param inserts    insert values to be inserted in place of placeholders in the error message
     */
    public ConsoleException(String errorkey, Exception rootCause, Object[] inserts) {
        m_errorKey = errorkey;
        m_rootCause = rootCause;
        m_arguments = inserts;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     * @param arg1       the first insert
     */
    public ConsoleException(String errorkey, Object arg1) {
        m_errorKey = errorkey;
        // Inserts keep argument order: arg1 sits at index 0, matching placeholder {0} in a
        // MessageFormat pattern.
        m_arguments = new Object[1];

        m_arguments[0] = arg1;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     * @param rootCause  the original Exception causing this exception
     * @param arg1       the first insert
     */
    public ConsoleException(String errorkey, Exception rootCause, Object arg1) {
        m_errorKey = errorkey;
        m_rootCause = rootCause;
        m_arguments = new Object[1];

        m_arguments[0] = arg1;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     * @param arg1       the first insert
     * @param arg2       the second insert
     */
    public ConsoleException(String errorkey, Object arg1, Object arg2) {
        m_errorKey = errorkey;
        m_arguments = new Object[2];

        m_arguments[0] = arg1;
        m_arguments[1] = arg2;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     * @param rootCause  the original Exception causing this exception
     * @param arg1       the first insert
     * @param arg2       the second insert
     */
    public ConsoleException(String errorkey, Exception rootCause, Object arg1, Object arg2) {
        m_errorKey = errorkey;
        m_rootCause = rootCause;
        m_arguments = new Object[2];

        m_arguments[0] = arg1;
        m_arguments[1] = arg2;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey the resource bundle key identifying the erroneous condition
     * @param arg1     the first insert
     * @param arg2     the second insert
     * @param arg3     the third insert
     */
    public ConsoleException(String errorkey, Object arg1, Object arg2, Object arg3) {
        m_errorKey = errorkey;
        m_arguments = new Object[3];

        m_arguments[0] = arg1;
        m_arguments[1] = arg2;
        m_arguments[2] = arg3;
    }

    /**
     * Construct this Exception object.
     *
     * @param errorkey   the resource bundle key identifying the erroneous condition
     * @param rootCause  the original Exception causing this exception
     * @param arg1       the first insert
     * @param arg2       the second insert
     * @param arg3       the third insert
     */
    public ConsoleException(String errorkey, Exception rootCause, Object arg1, Object arg2, Object arg3) {
        m_errorKey = errorkey;
        m_rootCause = rootCause;
        m_arguments = new Object[3];

        m_arguments[0] = arg1;
        m_arguments[1] = arg2;
        m_arguments[2] = arg3;
    }

    /**
     * Get the error key, used for retrieving message.
     *
     * @return  the error key
     */
    public String  getErrorKey() {
        return m_errorKey;
    }

    /**
     * Get the insert values to be inserted in place of placeholders in the error message
     *
     * @return  the insert values
     */
    public Object[] getInserts() {
        // Returns the stored array itself. It is null when no inserts were given, so check before
        // reading it.
        return m_arguments;
    }

    /**
     * Set the original exception that has caused this exception.
     *
     * @param rootCause the original exception
     */
    public final void setRootCause(Exception rootCause) {
        // Replaces any cause given to a constructor. The method is final, so subclasses cannot
        // change how the cause is kept.
        m_rootCause = rootCause;
    }

    /**
     * Return the original exception that has caused this exception.
     *
     * @return the original exception
     */
    public final Exception getRootCause() {
        return m_rootCause;
    }

    public void setHighSeverity(boolean highSeverity) {
        this.highSeverity = highSeverity;
    }

    public boolean isHighSeverity() {
        return highSeverity;
    }

    private Exception  m_rootCause = null;
    private String     m_errorKey = null;
    private Object[]   m_arguments = null;
    /**
     * Severity is a separate flag. It is false unless setHighSeverity is called, and no
     * constructor sets it.
     */
    private boolean    highSeverity = false;
}
