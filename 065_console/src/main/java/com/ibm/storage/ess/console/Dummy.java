/*
 * Declares an empty public class with no fields, constructors beyond the default, or methods.
 */
package com.ibm.storage.ess.console;

public class Dummy {
    
    
    
    
}
