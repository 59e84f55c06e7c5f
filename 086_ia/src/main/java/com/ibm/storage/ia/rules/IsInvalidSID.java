package com.ibm.storage.ia.rules;

public class IsInvalidSID extends LogCustomCodeRule
{
    /* (non-Javadoc)
     * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
     */
    /**
     *  Returns true if the SID is empty, longer than six characters or does not start with a letter.
     *  A SID that is not set is not treated as invalid.
     *  
     *  @return true if the system ID is invalid.
     * 
     */
    
    @Override
    public boolean doEvaluateRule()
    {
        String sid = getVariable("$SID$");
        String errorReason = null;
        boolean isInvalidSID = false;

        // An unset SID (null) counts as valid. Only a set value is checked, and the first failing
        // check decides the reason.
        if (sid != null)
        {
            if (sid.length() == 0)
            {
                errorReason = "SID_EMPTY"; //$NON-NLS-1$
                isInvalidSID = true;
            }
            else if (sid.length() > 6)
            {
                errorReason = "SID_TOO_LONG"; //$NON-NLS-1$
                isInvalidSID = true;
            }
            else if (!Character.isLetter(sid.charAt(0)))
            {
                errorReason = "SID_1ST_CHAR_NO_LETTER"; //$NON-NLS-1$
                isInvalidSID = true;
            }
        }

        // The reason resolves through getLocale, e.g. "_ia.IsInvalidSID.SID_EMPTY".
        if (isInvalidSID)
            ruleProxy.setVariable("$SID_VALIDATION_ERROR_REASON$", getLocale(errorReason)); //$NON-NLS-1$

        return isInvalidSID;
    }
}
