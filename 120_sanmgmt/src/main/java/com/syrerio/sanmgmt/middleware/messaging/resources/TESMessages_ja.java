/*
 * Holds Japanese-locale error texts as a ListResourceBundle, keyed by public constants whose
 * values equal their names. When a Japanese locale is requested, ResourceBundle reads contents_
 * through getContents. Each text comes back as a pattern, and the caller must format it before
 * display.
 */
package com.syrerio.sanmgmt.middleware.messaging.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for messaging messages
 *  Messages
 *
 */
public class TESMessages_ja extends ListResourceBundle {
	private static final String COPYRIGHT =
			"com.syrerio.sanmgmt.Constants.COPYRIGHT";

	public final static String CLASS_NAME =
			"com.syrerio.sanmgmt.middleware.messaging.resources.TESMessages_ja";

	/**
	 * makeTopic_failed, createPublisher_failed, createSubscriber_failed and publish_failed each
	 * take one {0} argument, and subscribe_failed takes two. createMessage_failed and the three
	 * MessagingService keys take none, so MessageFormat ignores any arguments passed with them.
	 */
	public final static String MessagingService_Down = "MessagingService_Down";
	/**
	 * The same key string exists in MsgSvcMsgs_ja with different text. Each bundle is looked up on
	 * its own, so which text appears depends on the base name the caller passes to getBundle.
	 */
	public final static String MessagingService_GetProxyFailed =
			"MessagingService_GetProxyFailed";
	public final static String MessagingService_InvalidProxy =
			"MessagingService_InvalidProxy";
	public final static String makeTopic_failed = "makeTopic_failed";
	public final static String createPublisher_failed =
			"createPublisher_failed";
	public final static String createSubscriber_failed =
			"createSubscriber_failed";
	public final static String createMessage_failed = "createMessage_failed";
	public final static String subscribe_failed = "subscribe_failed";
	public final static String publish_failed = "publish_failed";


	public Object[][] getContents() { return contents_; }

	/**
	 * Where a row splits its text with +, the compiler joins the pieces into one constant string.
	 * The second piece starts with a space, so the joined message keeps a space at the seam.
	 */
	private static final Object[][] contents_ = {
		{MessagingService_Down,
			"BTACE0507E Messaging Service \u304c\u5b9f\u884c\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001"
			+ " \u30a4\u30d9\u30f3\u30c8\u306e\u30b5\u30d6\u30b9\u30af\u30ea\u30d7\u30b7\u30e7\u30f3\u307e\u305f\u306f\u767a\u884c\u306b\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002"}, //$NON-NLS-1
		{MessagingService_GetProxyFailed,
			"BTACE0508E Messaging Service \u306b\u5bfe\u3059\u308b\u30d7\u30ed\u30ad\u30b7\u30fc\u3092\u5165\u624b\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"}, //$NON-NLS-1
		{MessagingService_InvalidProxy,
			"BTACE0509E Messaging Service \u306b\u5bfe\u3059\u308b\u30d7\u30ed\u30ad\u30b7\u30fc\u304c\u6709\u52b9\u3067\u306a\u3044\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002"
			+ " \u30a4\u30d9\u30f3\u30c8\u306e\u516c\u958b\u307e\u305f\u306f\u30b5\u30d6\u30b9\u30af\u30ea\u30d7\u30b7\u30e7\u30f3\u304c\u3067\u304d\u307e\u305b\u3093\u3002"}, //$NON-NLS-1
		{makeTopic_failed, "BTACE0510E \u30c8\u30d4\u30c3\u30af {0} \u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002"}, //$NON-NLS-1
		{createPublisher_failed,
			"BTACE0511E \u30c8\u30d4\u30c3\u30af {0} \u306e\u30d1\u30d6\u30ea\u30c3\u30b7\u30e3\u30fc\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002"}, //$NON-NLS-1
		{createSubscriber_failed, "BTACE0512E \u30c8\u30d4\u30c3\u30af {0} \u306e\u30b5\u30d6\u30b9\u30af\u30e9\u30a4\u30d0\u30fc\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002"}, //$NON-NLS-1
		{createMessage_failed, "BTACE0513E \u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002"}, //$NON-NLS-1
		{subscribe_failed,
			"BTACE0514E \u30b5\u30fc\u30d3\u30b9 {0} \u306b\u3088\u308b\u30c8\u30d4\u30c3\u30af {1} \u306e\u30b5\u30d6\u30b9\u30af\u30ea\u30d7\u30b7\u30e7\u30f3\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002"}, //$NON-NLS-1
		{publish_failed,
			"BTACE0515E \u30c8\u30d4\u30c3\u30af {0} \u306e\u516c\u958b\u304c\u5931\u6557\u3057\u307e\u3057\u305f\u3002"}, //$NON-NLS-1
	};
}
