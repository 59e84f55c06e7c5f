/*
 * Declares no members; label keys such as COMMON_BUTTON_OK are defined in ConsoleConstants.
 */
package com.ibm.storage.console.constants;

public class ConsoleLabelConstants {
}
