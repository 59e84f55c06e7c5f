/*
 * Declares no members; message keys such as REQUIRED_FIELD, prefixed CON_, are defined in
 * ConsoleConstants.
 */
package com.ibm.storage.console.constants;

public class ConsoleMessageConstants  {
}
