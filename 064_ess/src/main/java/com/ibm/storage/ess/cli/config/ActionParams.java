/*
 * Holds, for one CLI action, the parameter names it accepts, split into visible names shown to
 * users and hidden names accepted without being listed, plus whether the action needs at least one
 * parameter. Callers check the names they were given with getInvalidParams and list the accepted
 * ones in messages with getVisibleValidParams.
 */
package com.ibm.storage.ess.cli.config;

class ActionParams {
    private String actionName;
    private String[] validVisibleParamArray;
    private String[] validHiddenParamArray;
    private boolean atLeastOneParameterRequired;

    ActionParams(String actionName, String[] validVisibleParamArray, boolean atLeastOneParameterRequired) {
        super();
        this.actionName = actionName;
        this.validVisibleParamArray = validVisibleParamArray;
        // An empty array rather than null, so the hidden-name loop in getInvalidParams just runs
        // zero times.
        this.validHiddenParamArray = new String[0];
        this.atLeastOneParameterRequired = atLeastOneParameterRequired;
    }

    ActionParams(String actionName, String[] validVisibleParamArray, String[] validHiddenParamArray, boolean atLeastOneParameterRequired) {
        super();
        this.actionName = actionName;
        this.validVisibleParamArray = validVisibleParamArray;
        this.validHiddenParamArray = validHiddenParamArray;
        this.atLeastOneParameterRequired = atLeastOneParameterRequired;
    }

    boolean isAtLeastOneParameterRequired() {
        return this.atLeastOneParameterRequired;
    }

    /**
     * Each given name is matched exactly, case included, against both arrays, and a match in
     * either one passes. The failures come back dash-prefixed and comma-joined. For example,
     * visible {"name","desc"} with input {"name","x","y"} gives "-x,-y". An empty string means
     * every name passed, which includes an empty input.
     */
    String getInvalidParams(String[] paramArray) {
        String invalidParams = "";
        
        for (int i = 0; i < paramArray.length; i++) {
            String param = paramArray[i];
            boolean paramIsValid = false;
            
            for (int j = 0; j < this.validVisibleParamArray.length; j++) {
                String validParam = this.validVisibleParamArray[j];
                
                if (param.equals(validParam)) {
                    paramIsValid = true;
                    break;
                }
            }
            
            for (int j = 0; j < this.validHiddenParamArray.length; j++) {
                String validParam = this.validHiddenParamArray[j];
                
                if (param.equals(validParam)) {
                    paramIsValid = true;
                    break;
                }
            }
            
            if (paramIsValid == false) {
                if (invalidParams.length() == 0) {
                    invalidParams += "-" + param;
                } else {
                    invalidParams += ",-" + param;
                }
            }
        }
        
        return invalidParams;
    }

    String getActionName() {
        return this.actionName;
    }

    /**
     * Only visible names appear, so hidden ones stay out of the text; {"name","desc"} gives
     * "-name,-desc".
     */
    String getVisibleValidParams() {
        String validParams = "";

        for (int i = 0; i < this.validVisibleParamArray.length; i++) {
            if (validParams.length() == 0) {
                validParams += "-" + this.validVisibleParamArray[i];
            } else {
                validParams += ",-" + this.validVisibleParamArray[i];
            }
        }

        return validParams;
    }
}
