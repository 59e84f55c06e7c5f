package com.syrerio.sanmgmt.dbconnparms.resources;

import java.util.ListResourceBundle;

/**
 * Keys here are plain string literals rather than constants. Callers must spell them exactly,
 * including case, or the lookup falls through to the parent bundle.
 */
public final class SANDBParmsText_ja extends ListResourceBundle
{
    /**
     * Kept outside messageList, so it can never be returned by getString or listed by getKeys.
     */
    public static final String COPYRIGHT =  //$NON-NLS-1$
        "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
        + "5698-SRS\n" //$NON-NLS-1$
        + "(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication \n" //$NON-NLS-1$
        + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Row order does not matter to lookup. ListResourceBundle loads the rows into a map, so help4
     * through help13 can sit in any order and are fetched by name. A repeated key keeps only the
     * row loaded last. A null key or value makes loading fail with NullPointerException. Command
     * names, option flags and property names inside the text stay in Latin script, so they read
     * the same as what is typed on the command line. The notManager and
     * installationPass_OK_notManager texts repeat the same second sentence, so a change to one
     * needs the same change in the other.
     */
    private static final Object [][] messageList =
    {
		 {"invalid",	"\u30D1\u30E9\u30E1\u30FC\u30BF\u30FC\u306E\u6570\u304C\u7121\u52B9\u3067\u3059"}, //=Invalid number of parameters"},
		 {"saved",	"\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u3092\u6B63\u5E38\u306B\u4FDD\u7BA1\u3057\u307E\u3057\u305F"}, //= Properties are successfully saved"},
		 {"errorSaving","\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u4FDD\u7BA1\u4E2D\u306B\u30A8\u30E9\u30FC"}, //=Error saving properties"},
		 {"badCommand",  "\u7121\u52B9\u306A\u30B3\u30DE\u30F3\u30C9\u3067\u3059\u3002\u6709\u52B9\u306A\u5024\u306F get\u3001set\u3001display\u3001setPw\u3001setSinglePw\u3001\u304A\u3088\u3073 setAuthenticationPw \u3067\u3059\u3002"},
		 {"badProperty",    "\u8A2D\u5B9A\u3055\u308C\u3066\u3044\u308B\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u308B\u3082\u306E\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002"}, //=The property being set is not a supported Property"},
		 {"badValue",     "\u8A2D\u5B9A\u3055\u308C\u3066\u3044\u308B\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u5024\u306F\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u308B\u3082\u306E\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002"}, //=The property value is not a valid Property value"},
		 {"gotOk",        "\u5024\u306F\u6B21\u306E\u3068\u304A\u308A\u3067\u3059\u3002"}, //= Gotten value is "},
		 {"setOk",        "DB2 \u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u6B63\u5E38\u306B\u8A2D\u5B9A\u3055\u308C\u307E\u3057\u305F\u3002"}, //= DB2 password successfully set"},
		 {"setWASOk",     "WAS \u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u6B63\u5E38\u306B\u8A2D\u5B9A\u3055\u308C\u307E\u3057\u305F\u3002"}, //= WAS password successfully set"},
		 {"installationPass_OK",     "\u8A8D\u8A3C\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u6B63\u5E38\u306B\u8A2D\u5B9A\u3055\u308C\u307E\u3057\u305F\u3002"}, // "authentication password successfully set"},
  		 {"header",       "IBM TotalStorage Productivity Center Toolkit for Fabric"},
		 {"header1",      "\u30B3\u30DE\u30F3\u30C9\u884C\u30A4\u30F3\u30BF\u30FC\u30D5\u30A7\u30FC\u30B9 - \u30D0\u30FC\u30B8\u30E7\u30F3 1 \u30EA\u30EA\u30FC\u30B9 3 \u30EC\u30D9\u30EB 0"}, // Command Line Interface - Version 1 Release 3 Level 0"},
         {"help",        "\u30B5\u30FC\u30D3\u30B9\u30FB\u30B3\u30DE\u30F3\u30C9\u306E\u69CB\u6210"}, //= ConfigService - Service Configuration Commands"},
         {"help1",       "ConfigService display"},
         {"help2",       "ConfigService get <property name>"},
         {"help3",       "ConfigService set <property name> <property value>"},
         {"help8",       "ConfigService setPw <new database password>"},
         {"help10",      "ConfigService setAuthenticationPw <new authentication password>"},
 		  {"help12","ConfigService setSinglePw <<-all> | <-was> | <-db2> | <-auth>> <password>"},

         {"valid",       "\u8A2D\u5B9A\u3067\u304D\u308B\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u306F SRMURL\u3001SnmpTrapPort\u3001hostPollingInterval\u3001SnmpCommunityName\u3001FullAttributeScan\u3001\u304A\u3088\u3073 OutbandAgentMonitorInterval \u306E\u307F\u3067\u3059\u3002"}, // The only valid properties that can be set are: SRMURL, SnmpTrapPort, hostPollingInterval, SnmpCommunityName, FullAttributeScan and OutbandAgentMonitorInterval."},
         {"valid1",      "FullAttributeScan \u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u306B\u6709\u52B9\u306A\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u5024\u306F Never\u3001PollNow\u3001TimeBased\u3001PollNowAndTimeBased\u3001\u304A\u3088\u3073 Always \u3060\u3051\u3067\u3059"}, // The only valid Property values for the FullAttributeScan property are: Never, PollNow, TimeBased, PollNowAndTimeBased and Always."},
         {"help4",       "\u30B3\u30DE\u30F3\u30C9\u306E\u8AAC\u660E"},//= Command elaboration"},
         {"help5",       "conf/user.properties \u306E\u3059\u3079\u3066\u306E\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u3092\u8868\u793A\u3057\u307E\u3059\u3002"}, //= Displays all the properties in conf/user.properties"},
         {"help6",       "\u6307\u5B9A\u3055\u308C\u305F\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u306E\u5024\u3092\u8868\u793A\u3057\u307E\u3059\u3002 "},
         {"help7",       "\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u306E\u5024\u3092\u6307\u5B9A\u3055\u308C\u305F\u5024\u306B\u8A2D\u5B9A\u3057\u307E\u3059\u3002 "},
         {"help9",       "\u30C7\u30FC\u30BF\u30D9\u30FC\u30B9\u30FB\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3055\u308C\u305F\u5024\u306B\u5909\u66f4\u3057\u307e\u3059\u3002"},
         {"help11",      "\u8A8D\u8A3C\u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5165\u529B\u3055\u308C\u305F\u5024\u306B\u5909\u66f4\u3057\u307e\u3059\u3002"}, //= changes the value of the authentication password to the value specified."},
         {"help13",      "\u8A8D\u8A3C\u3001DB2 \u30E6\u30FC\u30B6\u30FC\u3001\u307E\u305F\u306F WAS \u30D1\u30B9\u30EF\u30FC\u30C9\u3092\u5909\u66F4\u3059\u308B\u304B\u3001\u3042\u308B\u3044\u306F\u3059\u3079\u3066\u3092\u5909\u66F4\u3057\u307E\u3059\u3002"}, //= modifies the authentication, DB2 user, or WAS password, or all of them."},
		  {"notManager","\u3053\u306E\u30DE\u30B7\u30F3\u306F\u30DE\u30CD\u30FC\u30B8\u30E3\u30FC\u30FB\u30DE\u30B7\u30F3\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002help \u304A\u3088\u3073 setAuthenticationPw \u3092\u9664\u304F ConfigService \u30B3\u30DE\u30F3\u30C9\u306F\u3001\u30DE\u30CD\u30FC\u30B8\u30E3\u30FC\u30FB\u30DE\u30B7\u30F3\u306B\u9001\u4FE1\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002"}, //= This machine is not a manager machine. ConfigService commands, excluding help and setAuthenticationPw, need to be sent to the manager machine"},
  		  {"installationPass_OK_notManager",     "\u8A8D\u8A3C\u30D1\u30B9\u30EF\u30FC\u30C9\u306F\u6B63\u5E38\u306B\u8A2D\u5B9A\u3055\u308C\u307E\u3057\u305F\u3002\u3053\u306E\u30DE\u30B7\u30F3\u306F\u30DE\u30CD\u30FC\u30B8\u30E3\u30FC\u30FB\u30DE\u30B7\u30F3\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002  help \u304A\u3088\u3073 setAuthenticationPw \u3092\u9664\u304F ConfigService \u30B3\u30DE\u30F3\u30C9\u306F\u3001\u30DE\u30CD\u30FC\u30B8\u30E3\u30FC\u30FB\u30DE\u30B7\u30F3\u306B\u9001\u4FE1\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002"}, // authentication password successfully set; this machine is not a manager machine
		  {"displayHeader",     "User.properties \u306B\u306F\u6B21\u306E\u30D7\u30ED\u30D1\u30C6\u30A3\u30FC\u304C\u542B\u307E\u308C\u3066\u3044\u307E\u3059\u3002"}  // The conf/user.properties file hold the following properties:
 };

    /**
     * Protected to match the ListResourceBundle method it overrides. Returns the shared array
     * without copying, so it must not be modified.
     */
    protected Object [][] getContents()
    {
        return messageList;
    }

}
