package com.ibm.storage.mdm.dm.events;

import java.util.ListResourceBundle;

public class DMEventResources_zh_TW extends ListResourceBundle {
	/**
	 * An Array of arrays which maps the message IDs to replacement text.
	 */
	private static final Object[][] CONTENTS = {
			// LOCALIZE THE VALUE OF THE FOLLOWING ITEMS.

			// When the status of the storage device is changed from connected
			// state to disconnected state, the event is issued.
			// Parameters: 1 - storage device name
			{ "HWN021002I", "\u5132\u5b58\u88dd\u7f6e\u4ecb\u9762 {0} \u5df2\u96e2\u7dda\u3002" },

			// When the status of the storage device is changed from disconnected
			// state to connected state, the event is issued.
			// Parameters: 1 - storage device name
			{ "HWN021003I", "\u5132\u5b58\u88dd\u7f6e\u4ecb\u9762 {0} \u5df2\u9023\u7dda" },

			// When the SAN Manager interface goes offline, the event is issued.
			// Parameters: 1 - location of the SAN Manager interface
			{ "HWN021004I", "{0} \u4e0a\u7684 SAN Manager \u4ecb\u9762\u5df2\u96e2\u7dda" },

			// When the SAN Manager interface comes online, the event is issued.
			// Parameters: 1 - location of the SAN Manager interface
			{ "HWN021005I", "{0} \u4e0a\u7684 SAN Manager \u4ecb\u9762\u5df2\u9023\u7dda" },

			// When a new CIMOM is discovered, this event is generated.
			//
			// Parameters: 1 - CIMOM address.
			{ "HWN021006I", "\u5df2\u63a2\u67e5\u5230\u65b0\u7684 CIMOM {0}\u3002" },

			// When a new storage system is discovered, this event is generated.
			//
			// Parameters: 1 - storage system.
			{ "HWN021007I", "\u5df2\u63a2\u67e5\u5230\u65b0\u7684\u5132\u5b58\u9ad4\u7cfb\u7d71 {0}\u3002" },

			// When a storage system has been determined to be unavailable
			// (timeout, inaccessible, etc.),
			// this event is generated.
			//
			// Parameters: 1 - storage system.
			{ "HWN021008I", "\u7121\u6cd5\u4f7f\u7528\u5132\u5b58\u9ad4\u7cfb\u7d71 {0}\u3002" },

			// When a CIMOM node has been determined to be unavailable
			// (timeout, inaccessible, etc.),
			// this event is generated.
			//
			// Parameters: 1 - CIMOM address.
			{ "HWN021009I", "\u7121\u6cd5\u4f7f\u7528 CIMOM {0}\u3002" },

			// When an endpoint does not provide namespace SLP property
			// this event is generated.
			//
			// Parameters: 1 - CIMOM address, 2 - endpoint
			{ "HWN021010I", "CIMOM {0}:{1} \u672a\u63d0\u4f9b\u547d\u540d\u7a7a\u9593 SLP \u5c6c\u6027\u3002" },

			// When an endpoint does not support namespace enumeration
			// this event is generated.
			//
			// Parameters: 1 - CIMOM address, 2 - endpoint
			{ "HWN021011I", "CIMOM {0}:{1} \u4e0d\u652f\u63f4\u547d\u540d\u7a7a\u9593\u5217\u8209\u3002" },

			// When an endpoint does not support any of the recognized namespaces or
			// supports namespaces but does not support any of its storage
			// devices, this event is generated.
			//
			// Parameters: 1 - CIMOM address, 2 - endpoint
			{ "HWN021012I", "\u5728 CIMOM {0}:{1} \u4e0a\u627e\u4e0d\u5230\u5132\u5b58\u88dd\u7f6e\u3002" },

			// When an endpoint does not provide any of the dependent CIMClass,
			// this event is generated.
			//
			// Parameters: 1 - CIM class
			{ "HWN021013I", "\u7f3a\u5c11 CIM_Class {0}" },

			// When an endpoint does not provide any of the dependent CIMInstance,
			// this event is generated.
			//
			// Parameters: 1 - CIMInstance path used to enumerate
			{ "HWN021014I", "\u7f3a\u5c11 CIM_Instance {0}" },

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
			{ "HWN021018I", "\u5132\u5b58\u88dd\u7f6e {1} \u5ffd\u7565\u65b0\u7684 CIMOM {0}\uff0c\u5df2\u7d93\u7531 CIMOM {2} \u6240\u7ba1\u7406\u3002" },

			// An error in connecting to a CIMOM.
			//
			// Parameters: 1 - CIMOm address.
			{ "HWN030000E", "\u7121\u6cd5\u5f9e\u4f3a\u670d\u5668\u806f\u7e6b CIMOM {0}\u3002" },

			// A warning that indicates a timeout waiting for a response from a CIMOM.
			//
			// Parameters: 1 - CIMOM address, 2 - timeout interval(sec), 3 - reason,
			// 4 - COP
			{ "HWN030001W", "\u5c0d CIMOM {0} \u7684\u8981\u6c42\u5728 {1}({2}) \u79d2\u5f8c\u903e\u6642\uff0c(COP: {3})\u3002" },

			// Storage Device discovery has cycles completed.
			//
			// Parameters: 2 - duration(in second)
			{ "HWN030002I", "\u672C\u7AEF\u5B50\u7DB2\u8DEF\u7684\u5132\u5B58\u88DD\u7F6E\u5B8C\u6210\u63A2\u67E5\uFF08\u7D93\u6B77\u6642\u9593\uFF1A{1} \u79D2\uFF09\u3002" },

			// Storage Device discovery for a particular DA has cycles completed.
			//
			// Parameters: 1 - DA, 2 - duration(in second)
			{ "HWN030003I", "DA {0} \u7684\u5132\u5B58\u88DD\u7F6E\u5B8C\u6210\u63A2\u67E5\uFF08\u7D93\u6B77\u6642\u9593\uFF1A{1} \u79D2\uFF09\u3002" },

			// Storage Device discovery has failed.
			//
			// Parameners: 1 - reason
			{ "HWN030004E", "\u5132\u5B58\u88DD\u7F6E\u63A2\u67E5\u5931\u6557 {0}\u3002" },

			// Sync operaion has completed.
			//
			// Parameters: 1 - num of added, 2 - num of deleted
			{ "HWN030005I", "\u5B8C\u6210\u5132\u5B58\u88DD\u7F6E\u8207 dmcoserver \u7684\u540C\u6B65\u5316\u3002\u65B0\u589E\uFF1A{0} \u522A\u9664\uff1A{1}\u3002" },

			// Sync operation has timed out.
			//
			// Parameters: nothing
			{ "HWN030006I", "\u5132\u5B58\u88DD\u7F6E\u8207 dmcoserver \u7684\u540C\u6B65\u5316\u903e\u6642\u3002" },

			// An error in connecting to a CIMOM.
			//
			// Parameters: 1 - CIMOm address.
			{ "HWN130000E", "\u7121\u6cd5\u5f9e\u5354\u540c\u4f3a\u670d\u5668\u806f\u7e6b CIMOM {0}\u3002" },

			// An authentication issue in connecting to a CIMOM.
			//
			// Parameters: 1 - user id, 2 - CIMOM address
			{ "HWN030010E", "\u5728 CIMOM {1} \u4e0a\uff0c\u4f3a\u670d\u5668\u7684\u4f7f\u7528\u8005 ID {0} \u6216\u5bc6\u78bc ****** \u4e0d\u6b63\u78ba\u3002" },

			// An authentication issue in connecting to a CIMOM.
			//
			// Parameters: 1 - user id, 2 - CIMOM address
			{ "HWN130010E", "\u5728 CIMOM {1} \u4e0a\uff0c\u5354\u540c\u4f3a\u670d\u5668\u7684\u4f7f\u7528\u8005 ID {0} \u6216\u5bc6\u78bc\uff1a****** \u4e0d\u6b63\u78ba\u3002" },

			// A connection to the co-server is established.
			//
			// Parameters: 1 - co-server ID
			{ "HWN060001I", "\u5df2\u806f\u7e6b\u5230\u5354\u540c\u4f3a\u670d\u5668 ID {0}\u3002" },

			// A connection to the co-server failed.
			//
			// Parameters: 1 - co-server ID
			{ "HWN060000E", "\u7121\u6cd5\u806f\u7e6b\u5354\u540c\u4f3a\u670d\u5668 ID {0}\u3002" },

			// A warning on timeout waiting on a request of an inventory
			// gathering of a CIMOM.
			//
			// Parameters: 1 - CIMOM address, 2 - timeout interval(sec),
			// 3 - reason
			{ "HWN060002W", "{0} \u7684\u8cc7\u7522\u7ba1\u7406\u6536\u96c6\u5728 {1} ({2}) \u79d2\u5f8c\u903e\u6642\u3002" },

			// Inventory gathering request has completed.
			//
			// Parameters: 1 - CIMOM address
			{ "HWN060003I", "{0} \u5b8c\u6210\u8cc7\u7522\u7ba1\u7406\u6536\u96c6\u3002" },

			// An error from the inventory gathering request.
			//
			// Parameters: 1 - reason
			{ "HWN060004I", "\u8cc7\u7522\u7ba1\u7406\u6536\u96c6\u50b3\u56de\u932f\u8aa4 {0}\u3002" },

			// Indication received.
			//
			// Parameters: 1 - indication object
			{ "HWN160050I", "\u5df2\u63a5\u6536 CIM \u6307\u793a {0}\u3002" },

			// An error in SLP.
			//
			// Parmeters: 1 - reason
			{ "HWN021016E", "\u767c\u751f SLP \u932f\u8aa4\u3002{0}" },

			// Common event.
			//
			// Parmeters: 1 - Event source, 2 - CIMOM address, 3 - namespace,
			// 4 - port number, 5 - timestamp, 6 - target display name,
			// 7-EJB name, 8-EJB type
			{ "HWN021201I", "\u5F9E CIMOM {1}\uFF08\u547D\u540D\u7A7A\u9593 {2}\uFF0C\u57E0 {3}\uFF09\u6536\u5230 {0}\uFF0C\u6642\u9593\u6233\u8A18\u70BA {4}\u3002{5} \u5DF2\u63A5\u6536\uFF0C\u5F71\u97FF\u985E\u578B {7} \u7684 EJB {6}\u3002" },

			// Indication event.
			//
			// Parmeters: 1 - indication class, 2 - CIMOM address,
			// 3 - namespace, 4 - port number, 5 - timestamp,
			// 6 - indication ID
			{ "HWN021202I", "\u5728 CIM \u547D\u540D\u7A7A\u9593 {2} \u4E2D\uFF0C\u900F\u904E\u672C\u7AEF\u6307\u793A\u57E0 {3} \u5F9E CIMOM {1} \u6536\u5230\u985E\u578B {0} \u7684 CIM \u6307\u793A\u3002\u6307\u793A\u6642\u9593\u70BA {4}\u3002\u6307\u793A ID \u70BA {5}\u3002" },

	};

	/**
	 * Returns an Array of arrays which maps the message IDs to the
	 * replacement text.
	 * @return the message table.
	 */
	protected Object[][] getContents() {
		// Returns the shared static array, not a copy. ListResourceBundle reads it once into its
		// own lookup map on first use, so edits to the array made after that do not reach a bundle
		// that has already loaded.
		return CONTENTS;
	}


}
