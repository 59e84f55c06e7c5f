/*
 * Runs the stop watch's own main with System.err redirected into a buffer, then checks that two
 * tagged timings are at least as long as the sleeps. line finds the first line whose trimmed text
 * ends with a given tag and splits it on whitespace, so the indexes read below follow the column
 * layout given in the comment.
 */
package com.ibm.rsct.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/**
 * The stop watch sample, run through its main, times its sleeps.
 */
public class CuStopWatchTest
{
    @Test(timeout = 20000)
    public void sampleTimesItsSleeps()
    {
	CuStopWatch.setup();
	CuStopWatch.enabled = true;
	PrintStream err = System.err;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	// Swaps System.err for the buffer and restores it in finally, so an exception in main does not
	// leave the JVM's error stream redirected.
	System.setErr(new PrintStream(out, true));
	try {
	    CuStopWatch.main(new String[0]);
	} finally {
	    System.setErr(err);
	}
	String text = out.toString();
	// Columns: (T, since start, timer total, since reset, delta, |, thread, |, tag: text
	String[] after100 = line(text, "| tag:1 after 100 )");
	String[] after200 = line(text, "| tag:1 after 200 )");
	assertTrue(text, Long.parseLong(after100[4]) >= 100);
	assertTrue(text, Long.parseLong(after200[3]) >= 200);
	assertTrue(text, Long.parseLong(after200[2]) >= 200);
	assertTrue(text, text.contains("| load:2 Completed load )"));
    }

    private static String[] line(String text, String end)
    {
	// Returns the first match only; a missing line fails the test and prints the whole output.
	for (String l : text.split("\n")) {
	    if (l.trim().endsWith(end))
		return l.trim().split("\\s+");
	}
	throw new AssertionError("no line ending with " + end + " in:\n" + text);
    }
}
