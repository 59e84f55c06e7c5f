/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.storage.mdm.cli.pm.utilities;

public class CIMUtils
{
}
