package com.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * The message writer messages.
 */
public class MessageWriterMessages extends ListResourceBundle {

    static final String copyright =
        "Copyright 1999, IBM Corp, All rights reserved.";

    /**
     * Messages that will be loaded when this class is loaded.  They must
     * be enclosed in quotes and separated by commas.  Failure to do so will
     * generate a compiler error.
     */
    private static final Object[][] messageList = {
	{"MessageWriter.DateFormat",
		"yyyy-MM-dd HH:mm:ss z"},

	{"MessageWriter.TraceEntryText",
		"HSWC0005I Entering method {0}."},
	{"MessageWriter.TraceExitText",
		"HSWC0006I Exiting method {0}."},
	{"MessageWriter.nullParameter",
		"HSWC000XI"},
     };


    /**
     * Placeholder to return the get contents data.
     */
    protected Object[][] getContents() {
        // MessageWriter.DateFormat is a SimpleDateFormat pattern rather than a message: a date,
        // then 24-hour time with seconds, then the zone name such as GMT.
        return messageList;
    }
}
