/*
 * Holds two arrays of default threshold values, critical and warning, as a serializable bean. Both
 * are null until set, and they are stored and returned by reference, so callers should check for
 * null before indexing.
 */
package com.ibm.storage.storwatch.pmgr;

/* This java bean holds the default critical/warning threshold values. */

public class PMThresDefaultValueBean implements java.io.Serializable {

    private static final String copyright = "(c) Copyright Example Systems 2003"; 
    
    private double[] criticalValue = null;
    private double[] warningValue = null;

    public PMThresDefaultValueBean() {}

    public double[] getCriticalValue(){
        return criticalValue;
    }

    public double[] getWarningValue(){
        return warningValue;
    }

    public void setCriticalValue(double[] critical_){
        criticalValue = critical_;
    }

    public void setWarningValue(double[] warning_){
        warningValue = warning_;
    }
}
