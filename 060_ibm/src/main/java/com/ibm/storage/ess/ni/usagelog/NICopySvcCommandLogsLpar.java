/*
 * Declares an empty class in the usage-log package, with no fields or methods.
 */
package com.ibm.storage.ess.ni.usagelog;

public class NICopySvcCommandLogsLpar {

}
