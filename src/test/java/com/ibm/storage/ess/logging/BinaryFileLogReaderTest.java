/*
 * Writes an error entry with one argument, a dump entry and a throwable entry through a
 * FileHandler using SimpleBinaryFormatter. It then runs BinaryFileLogReader's main on that file
 * and checks the text it prints. The reader's output is caught by swapping System.out for a
 * buffer. An empty file must yield only the no-entries line.
 */
package com.ibm.storage.ess.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BinaryFileLogReaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String readLog(File f) throws Exception {
		// System.out is restored in the finally block even if main throws, so later tests print
		// normally.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			BinaryFileLogReader.main(new String[] { f.getPath() });
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void readsTheBinaryLogAFileHandlerWrote() throws Exception {
		File f = new File(tmp.getRoot(), "ni.bin");
		FileHandler h = new FileHandler(f.getPath());
		h.setFormatter(new SimpleBinaryFormatter());
		h.handle(new LogEntry(new Level(Level.ERROR), null, 0L, getClass().getName(), "write",
				"disk full", new Object[] { "pool P1" }));
		// a dump entry writes the class map that names the entry's class
		h.handle(new LogEntry(new Level(Level.DUMP), null, 0L, getClass().getName(), "dump", "", null));
		h.handle(new ThrowableLogEntry(new Level(Level.THROWABLE), null, 0L, new IllegalStateException("boom")));
		// The file is read only after the handler has stopped logging.
		h.stopLogging();

		String text = readLog(f);
		assertTrue(text, text.contains("ERROR"));
		assertTrue(text, text.contains(getClass().getName() + "\nwrite: \"disk full\" \npool P1"));
		assertTrue(text, text.contains("java.lang.IllegalStateException: boom"));
		// The dump entry is written but must not show up as its own entry in the reader's text.
		assertEquals(text, -1, text.indexOf("DUMP"));
	}

	@Test
	public void saysSoWhenTheLogIsEmpty() throws Exception {
		File f = tmp.newFile("empty.bin");
		// Carriage returns are removed so the check also holds where lines end in CRLF.
		assertEquals("No log entries\n", readLog(f).replace("\r", ""));
	}
}
