/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.storage.ess.console.adaptor;

public class EssLongRunningTaskAdapter
{
}
