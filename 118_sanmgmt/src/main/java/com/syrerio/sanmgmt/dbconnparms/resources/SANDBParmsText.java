/*
 * Holds the English texts printed by the ConfigService command line: usage and help lines, command
 * results and error replies. Unlike the service bundles, the keys here are plain literals with no
 * constants, so a caller must spell each key exactly as written or getString throws
 * MissingResourceException. Some texts, such as gotOk, end in a space so that other text can
 * follow directly.
 */
package com.syrerio.sanmgmt.dbconnparms.resources;

import java.util.ListResourceBundle;

/** Messages for the ConfigService command line interface */
public final class SANDBParmsText extends ListResourceBundle {

	/** Don't translate */
	public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n5608-TC1\n(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** message list */
    private static final Object[][] messageList = {
        {"invalid",        "Invalid number of parameters"},
        {"saved",          "Property Saved Successfully"},
        {"errorSaving",    "Error Saving Property"},
        {"badCommand",     "Invalid command, Valid values are get, set, display, setPw, setSinglePw, and setAuthenticationPw."},
        {"badProperty",    "The property being set was not a supported one."},
        {"badValue",       "The property value being set was not a supported one."},
        {"gotOk",          "The value is: "},
        {"setOk",          "The DB2 password was successfully set."},
        {"setWASOk",       "The WAS password was successfully set."},
        {"installationPass_OK", "The Authentication password was successfully set."},
        {"header",         "IBM TotalStorage Productivity Center Toolkit for Fabric"},
        {"header1",        "Command Line Interface - Version 1 Release 3 Level 0"},
        {"help",           "CONFIGURATION SERVICE COMMANDS"},
        {"help1",          "ConfigService display"},
        {"help2",          "ConfigService get <property name>"},
        {"help3",          "ConfigService set <property name> <property value>"},
        {"help8",          "ConfigService setPw <new database password>"},
        {"help10", "ConfigService setAuthenticationPw <new authentication password>"},
        {"help12", "ConfigService setSinglePw <<-all> | <-was> | <-db2> | <-auth>> <password>"},
        {"valid",          "Only the following properties can be set: SRMURL, SnmpTrapPort, hostPollingInterval, SnmpCommunityName, FullAttributeScan, and OutbandAgentMonitorInterval"},
        {"valid1",         "Only the following property values are valid for the FullAttributeScan property: Never, PollNow, TimeBased, PollNowAndTimeBased, Always"},
        {"help4",          "COMMAND DESCRIPTION"},
        {"help5",          "Displays all properties in conf/user.properties. "},
        {"help6",          "Displays the value of the given property. "},
        {"help7",          "Set the value of the property to the value specified. "},
        {"help9",          "Change the database password to the value input."},
        {"help11", "Change the authentication password to the value input."},
        {"help13", "Change authentication, db2 user, or WAS password or change all."},
        {"notManager",          "This machine is not a manager machine.  ConfigService commands other than help and setAuthenticationPw must be directed to manager machines."},
        {"installationPass_OK_notManager", "The authentication password was successfully set." +
                                           "This machine is not a manager machine." +
                                           "  ConfigService commands other than help and setAuthenticationPw must be directed to manager machines."},
        {"displayHeader",   "User.properties contains the following properties."},

    };

    /** Get the message list */
    protected Object[][] getContents()
    {
        // Returns the pairs that ListResourceBundle loads into its table on the first lookup.
        // Lookups go by key, so order in the array has no effect, which is why help8, help10 and
        // help12 can sit among lower-numbered keys. A repeated key would leave only one of its
        // texts reachable. The installationPass_OK_notManager value is joined at compile time from
        // three literals into one string.
        return messageList;
    }
}
