/*
 * Holds Japanese-locale messaging service messages as a ListResourceBundle. There is one public
 * constant per key, and contents_ pairs each key with text prefixed by a message identifier. A
 * ResourceBundle lookup for a Japanese locale reads the table through getContents. The returned
 * strings are patterns whose {0} and {1} placeholders the caller fills, for example with
 * MessageFormat.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for messaging service messages
 * <p>
 *  Messages
 *
 */
public class MsgSvcMsgs_ja extends ListResourceBundle {
    private static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    public final static String CLASS_NAME = "com.syrerio.sanmgmt.middleware.MessagingService.resources.MsgSvcMsgs_ja";
    public final static String MessagingService_started = "MessagingService_started";
    public final static String MessagingService_shutdown = "MessagingService_shutdown";
    /**
     * Its text takes two arguments, {0} then {1}. MessageFormat matches them by index, so callers
     * must pass them in that order.
     */
    public final static String MessagingService_subscribed = "MessagingService_subscribed";
    public final static String MessagingService_published = "MessagingService_published";
    public final static String MessagingService_GetProxyFailed = "MessagingService_GetProxyFailed";
    public final static String MessagingService_OnMessageException = "MessagingService_OnMessageException";


    /**
     * Public override of the protected base method; it returns the static table itself rather than
     * a copy.
     */
    public Object[][] getContents() {
      return contents_;
    }

    /**
     * The comma after the last row is legal in a Java array initializer and adds no empty row.
     */
    private static final Object[][] contents_ = {
	{MessagingService_started, "BTAMS0500I IBM TotalStorage Productivity Center MessagingService for Fabric \u306f\u6b63\u5e38\u306b\u958b\u59cb\u3055\u308c\u307e\u3057\u305f\u3002"}, //$NON-NLS-1
	{MessagingService_shutdown, "BTAMS0501I Messaging Service \u304c\u30b7\u30e3\u30c3\u30c8\u30c0\u30a6\u30f3\u3055\u308c\u307e\u3057\u305f\u3002"}, //$NON-NLS-1
	{MessagingService_subscribed, "BTAMS0502I \u30b5\u30fc\u30d3\u30b9 {0} \u304c\u30c8\u30d4\u30c3\u30af {1} \u306b\u30b5\u30d6\u30b9\u30af\u30e9\u30a4\u30d6\u3057\u307e\u3057\u305f\u3002"}, //$NON-NLS-1
	{MessagingService_published, "BTAMS0503I \u30a4\u30d9\u30f3\u30c8\u304c\u30c8\u30d4\u30c3\u30af {0} \u306b\u5bfe\u3057\u3066\u516c\u958b\u3055\u308c\u307e\u3057\u305f\u3002"}, //$NON-NLS-1
	{MessagingService_GetProxyFailed, "BTAMS0504E Messaging Service \u306f {0} \u30b5\u30fc\u30d3\u30b9\u306b\u5bfe\u3059\u308b\u30d7\u30ed\u30ad\u30b7\u30fc\u306e\u5165\u624b\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002"}, //$NON-NLS-1
	{MessagingService_OnMessageException, "BTAMS0505E Messaging Service \u306f onMessage \u30e1\u30bd\u30c3\u30c9\u3092\u30b5\u30fc\u30d3\u30b9 {0} \u3067\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"}, //$NON-NLS-1


    };
}
