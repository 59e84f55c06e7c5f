package com.ibm.storage.mdm.pm.data;

/**
 * Thrown by a method or function when any input parameter has an invalid value.
 */
public class InvalidParameterException extends java.lang.Exception
{
    /** parameter number which encountered the error, numbered from 1, or 0 if
     * this information is not available */
    private int iParmNum;
    /** list number which encountered the error, numbered from 1, or 0 if
     * the parameter which failed validation is not one of the elements of a 
     * list of parameters */
    private int iListNum;
    /** Unique serial version identifier for this instance data. */
    static final long serialVersionUID = 5577120686511964212L;

    /**
     * Construct an instance of this class.  The parameter which encountered 
     * the error is not in a list of parameters, so the list number is set to 0.
     * The parameter number is numbered from 1.
     * 
     * @param iNewParm  input parameter number
     * @param strMsg    input exception message
     */
    public InvalidParameterException(int iNewParm, String strMsg)
    {
        super(strMsg);

        iParmNum = iNewParm;
        // A list number of 0 marks a parameter that is not an element of a list.
        iListNum = 0;
    }

    /**
     * Constructs an instance of this class, with a specified parameter and list
     * numbers.
     * 
     * @param iNewParm  input parameter number
     * @param iNewList  input element number, if the error is in the list of 
     *                  parameters
     * @param strMsg    input exception message
     */
    public InvalidParameterException(int iNewParm, int iNewList, String strMsg)
    {
        super(strMsg);

        // Neither number is range-checked here. Callers are relied on to use numbering from 1,
        // with 0 meaning unknown or not in a list, as the getters document.
        iParmNum = iNewParm;
        iListNum = iNewList;
    }

    /**
     * Returns the number of the parameter found to be invalid, numbered from 1,
     * or 0 if this information is not available.
     * 
     * @return parameter number, numbered from 1, or 0 if unknown
     */
    public final int getParameterNumber()
    {
        return iParmNum;
    }

    /**
     * If a parameter which is one of a list of parameters failed validation, 
     * returns the list number (numbered from 1) of the input list element for
     * which validation failed.  A list number of 0 means either the method
     * does not have a list parameter, or the parameter which failed
     * validation is not one of the elements of the list.
     * 
     * @return element number, numbered from 1, or 0 if list does not contain 
     *         the parameter which failed validation
     */
    public final int getItemNumber()
    {
        return iListNum;
    }

}
