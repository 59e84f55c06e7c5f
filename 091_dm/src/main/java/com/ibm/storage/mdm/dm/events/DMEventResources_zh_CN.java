package com.ibm.storage.mdm.dm.events;

import java.util.ListResourceBundle;

public class DMEventResources_zh_CN extends ListResourceBundle {
	/**
	 * An Array of arrays which maps the message IDs to replacement text.
	 */
	private static final Object[][] CONTENTS = {
			// LOCALIZE THE VALUE OF THE FOLLOWING ITEMS.

			// When the status of the storage device is changed from connected
			// state to disconnected state, the event is issued.
			// Parameters: 1 - storage device name
			{ "HWN021002I", "\u5B58\u50A8\u8BBE\u5907\u63A5\u53E3 {0} \u5904\u4E8E\u8131\u673A\u72B6\u6001\u3002" },

			// When the status of the storage device is changed from disconnected
			// state to connected state, the event is issued.
			// Parameters: 1 - storage device name
			{ "HWN021003I", "\u5B58\u50A8\u8BBE\u5907\u63A5\u53E3 {0} \u5904\u4E8E\u8054\u673A\u72B6\u6001" },

			// When the SAN Manager interface goes offline, the event is issued.
			// Parameters: 1 - location of the SAN Manager interface
			{ "HWN021004I", "\u5728 {0} \u7684 SAN Manager \u63A5\u53E3\u5904\u4E8E\u8131\u673A\u72B6\u6001" },

			// When the SAN Manager interface comes online, the event is issued.
			// Parameters: 1 - location of the SAN Manager interface
			{ "HWN021005I", "\u5728 {0} \u7684 SAN Manager \u63A5\u53E3\u5904\u4E8E\u8054\u673A\u72B6\u6001" },

			// When a new CIMOM is discovered, this event is generated.
			//
			// Parameters: 1 - CIMOM address.
			{ "HWN021006I", "\u53D1\u73B0\u65B0\u7684 CIMOM {0}\u3002" },

			// When a new storage system is discovered, this event is generated.
			//
			// Parameters: 1 - storage system.
			{ "HWN021007I", "\u53D1\u73B0\u65B0\u7684\u5B58\u50A8\u7CFB\u7EDF {0}\u3002" },

			// When a storage system has been determined to be unavailable
			// (timeout, inaccessible, etc.),
			// this event is generated.
			//
			// Parameters: 1 - storage system.
			{ "HWN021008I", "\u5B58\u50A8\u7CFB\u7EDF {0} \u4E0D\u53EF\u7528\u3002" },

			// When a CIMOM node has been determined to be unavailable
			// (timeout, inaccessible, etc.),
			// this event is generated.
			//
			// Parameters: 1 - CIMOM address.
			{ "HWN021009I", "CIMOM {0} \u4E0D\u53EF\u7528\u3002" },

			// When an endpoint does not provide namespace SLP property
			// this event is generated.
			//
			// Parameters: 1 - CIMOM address, 2 - endpoint
			{ "HWN021010I", "CIMOM {0}:{1} \u6CA1\u6709\u63D0\u4F9B\u4EFB\u4F55\u540D\u79F0\u7A7A\u95F4 SLP \u5C5E\u6027\u3002" },

			// When an endpoint does not support namespace enumeration
			// this event is generated.
			//
			// Parameters: 1 - CIMOM address, 2 - endpoint
			{ "HWN021011I", "CIMOM {0}:{1} \u4E0D\u652F\u6301\u540D\u79F0\u7A7A\u95F4\u7684\u679A\u4E3E\u3002" },

			// When an endpoint does not support any of the recognized namespaces or
			// supports namespaces but does not support any of its storage
			// devices, this event is generated.
			//
			// Parameters: 1 - CIMOM address, 2 - endpoint
			{ "HWN021012I", "\u5728 CIMOM {0}:{1} \u4E0A\u627E\u4E0D\u5230\u5B58\u50A8\u8BBE\u5907\u3002" },

			// When an endpoint does not provide any of the dependent CIMClass,
			// this event is generated.
			//
			// Parameters: 1 - CIM class
			{ "HWN021013I", "\u7F3A\u5C11 CIM_Class {0}" },

			// When an endpoint does not provide any of the dependent CIMInstance,
			// this event is generated.
			//
			// Parameters: 1 - CIMInstance path used to enumerate
			{ "HWN021014I", "\u7F3A\u5C11 CIM_Instance {0}" },

			// When an endpoint does not provide any of the dependent CIMProperties,
			// this event is generated.
			//
			// Parameters: 1 - CIMInstance, 2 - property mask
			{ "HWN021015I", "\u7F3A\u5C11 CIM_Attribute {0}:{1}\u3002" },

			// Event that will be generated if the storage device is already
			// managed by another CIMOM.
			//
			// Parameters: 1 - new CIMOM address, 2 - storage device,
			// 3 - managing CIMOM address
			{ "HWN021018I", "\u5BF9\u4E8E\u5B58\u50A8\u8BBE\u5907 {1} \u5FFD\u7565\u65B0\u7684 CIMOM {0}\uff0C\u8BE5\u5B58\u50A8\u8BBE\u5907\u5DF2\u7ECF\u7531 CIMOM {2} \u7BA1\u7406\u3002" },

			// An error in connecting to a CIMOM.
			//
			// Parameters: 1 - CIMOm address.
			{ "HWN030000E", "\u65E0\u6CD5\u4ECE\u670D\u52A1\u5668\u8BBF\u95EE CIMOM {0}\u3002" },

			// A warning that indicates a timeout waiting for a response from a CIMOM.
			//
			// Parameters: 1 - CIMOM address, 2 - timeout interval(sec), 3 - reason,
			// 4 - COP
			{ "HWN030001W", "\u5BF9 CIMOM {0} \u7684\u8BF7\u6C42\u5728 {1}\uff08{2}\uff09\u79D2\u540E\u8D85\u65F6\uff08COP\uff1A{3}\uff09\u3002" },

			// Storage Device discovery has cycles completed.
			//
			// Parameters: 2 - duration(in second)
			{ "HWN030002I", "\u672C\u5730\u5B50\u7F51\u4E2D\u5B58\u50A8\u8BBE\u5907\u53D1\u73B0\u5DF2\u5B8C\u6210\uFF08\u6240\u7528\u65F6\u95F4\uFF1A{1} \u79D2\uff09\u3002" },

			// Storage Device discovery for a particular DA has cycles completed.
			//
			// Parameters: 1 - DA, 2 - duration(in second)
			{ "HWN030003I", "DA {0} \u7684\u5B58\u50A8\u8BBE\u5907\u7684\u53D1\u73B0\u5DF2\u5B8C\u6210\uFF08\u6240\u7528\u65F6\u95F4\uFF1A{1} \u79D2\uff09\u3002" },

			// Storage Device discovery has failed.
			//
			// Parameners: 1 - reason
			{ "HWN030004E", "\u5B58\u50A8\u8BBE\u5907\u7684\u53D1\u73B0\u5931\u8D25 {0}\u3002" },

			// Sync operaion has completed.
			//
			// Parameters: 1 - num of added, 2 - num of deleted
			{ "HWN030005I", "\u5B58\u50A8\u8BBE\u5907\u5230 dmcoserver \u7684\u540C\u6B65\u5DF2\u5B8C\u6210\u3002\u6DFB\u52A0\uFF1A{0} \u5220\u9664\uff1A{1}\u3002" },

			// Sync operation has timed out.
			//
			// Parameters: nothing
			{ "HWN030006I", "\u5B58\u50A8\u8BBE\u5907\u5230 dmcoserver \u7684\u540C\u6B65\u8D85\u65F6\u3002" },

			// An error in connecting to a CIMOM.
			//
			// Parameters: 1 - CIMOm address.
			{ "HWN130000E", "\u65E0\u6CD5\u4ECE\u534F\u670D\u52A1\u5668\u8BBF\u95EE CIMOM {0}\u3002" },

			// An authentication issue in connecting to a CIMOM.
			//
			// Parameters: 1 - user id, 2 - CIMOM address
			{ "HWN030010E", "CIMOM {1} \u4E0A\u670D\u52A1\u5668\u7684\u7528\u6237\u6807\u8BC6 {0} \u6216\u5BC6\u7801 ****** \u4E0D\u6B63\u786E\u3002" },

			// An authentication issue in connecting to a CIMOM.
			//
			// Parameters: 1 - user id, 2 - CIMOM address
			{ "HWN130010E", "CIMOM {1} \u4E0A\u534F\u670D\u52A1\u5668\u7684\u7528\u6237\u6807\u8BC6 {0} \u6216\u5BC6\u7801 ****** \u4E0D\u6B63\u786E\u3002" },

			// A connection to the co-server is established.
			//
			// Parameters: 1 - co-server ID
			{ "HWN060001I", "\u5DF2\u8FDE\u63A5\u534F\u670D\u52A1\u5668\u6807\u8BC6 {0}\u3002" },

			// A connection to the co-server failed.
			//
			// Parameters: 1 - co-server ID
			{ "HWN060000E", "\u65E0\u6CD5\u8FDE\u63A5\u534F\u670D\u52A1\u5668\u6807\u8BC6 {0}\u3002" },

			// A warning on timeout waiting on a request of an inventory
			// gathering of a CIMOM.
			//
			// Parameters: 1 - CIMOM address, 2 - timeout interval(sec),
			// 3 - reason
			{ "HWN060002W", "\u5BF9\u4E8E {0} \u7684\u5E93\u5B58\u6536\u96C6\u5728 {1}\uff08{2}\uff09\u79D2\u540E\u8D85\u65F6\u3002" },

			// Inventory gathering request has completed.
			//
			// Parameters: 1 - CIMOM address
			{ "HWN060003I", "\u5BF9 {0} \u5E93\u5B58\u6536\u96C6\u5DF2\u5B8C\u6210\u3002" },

			// An error from the inventory gathering request.
			//
			// Parameters: 1 - reason
			{ "HWN060004I", "\u5E93\u5B58\u6536\u96C6\u8FD4\u56DE\u9519\u8BEF {0}\u3002" },

			// Indication received.
			//
			// Parameters: 1 - indication object
			{ "HWN160050I", "\u63A5\u6536\u5230 CIM \u6307\u793A {0}\u3002" },

			// An error in SLP.
			//
			// Parmeters: 1 - reason
			{ "HWN021016E", "\u53D1\u751F SLP \u9519\u8BEF\u3002{0}" },

			// Common event.
			//
			// Parmeters: 1 - Event source, 2 - CIMOM address, 3 - namespace,
			// 4 - port number, 5 - timestamp, 6 - target display name,
			// 7 - EJB name, 8 - EJB type
			{ "HWN021201I", "{0} \u4ECE CIMOM {1}\uFF08\u540D\u79F0\u7A7A\u95F4 {2}\uFF0C\u7AEF\u53E3 {3}\uFF09\u63A5\u6536\uFF0C\u5E76\u5E26\u6709\u65F6\u95F4\u6233\u8BB0 {4}\u3002\u63A5\u6536\u9488\u5BF9\u7684\u662F {5}, \u5F71\u54CD\u4E86 EJB {6}\uFF08{7} \u7C7B\u578B\uFF09\u3002" },

			// Indication event.
			//
			// Parmeters: 1 - indication class, 2 - CIMOM address,
			// 3 - namespace, 4 - port number, 5 - timestamp,
			// 6 - indication ID
			{ "HWN021202I", "\u7C7B\u578B\u4E3A {0} \u7684 CIM \u6307\u793A\u4ECE CIMOM {1}\uFF08CIM \u540D\u79F0\u7A7A\u95F4 {2} \u4E2D\uFF09\uFF0C\u901A\u8FC7\u672C\u5730\u6307\u793A\u7AEF\u53E3 {3} \u63A5\u6536\u3002\u6307\u793A\u65F6\u95F4\u662F {4}\u3002\u6307\u793A\u6807\u8BC6\u662F {5}\u3002" },

	};

	/**
	 * Returns an Array of arrays which maps the message IDs to the
	 * replacement text.
	 * @return the message table.
	 */
	protected Object[][] getContents() {
		// The same static array is returned on every call. ListResourceBundle copies it into its
		// own map at the first lookup, so later changes to the array are not seen by an instance
		// that has already loaded.
		return CONTENTS;
	}


}
