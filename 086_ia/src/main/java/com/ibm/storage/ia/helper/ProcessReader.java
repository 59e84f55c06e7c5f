package com.ibm.storage.ia.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs a command and hands each line of its output (standard output and error merged) to a
 * callback until the callback returns false; the rest of the output is drained so the process can
 * end. Returns the exit code of the process, or -1 (logged) when it cannot be run.
 */
public class ProcessReader {

	public static int readProcessOutput(String command, ProcessReaderCallback callback, Logger log) {
		if (log != null) {
			log.add("Executing: " + command, Logger.MsgType.DBG);
		}
		try {
			return run(command, callback, log);
		} catch (IOException e) {
			if (log != null) {
				log.add(e);
			}
			return -1;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return -1;
		}
	}

	private static int run(String command, ProcessReaderCallback callback, Logger log) throws IOException, InterruptedException {
		ProcessBuilder pb = new ProcessBuilder(command.trim().split("\\s+"));
		pb.redirectErrorStream(true);
		Process p = pb.start();
		BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
		try {
			String line;
			boolean reading = true;
			while ((line = r.readLine()) != null) {
				if (reading && callback != null) {
					reading = callback.onLineRead(line);
				}
			}
		} finally {
			r.close();
		}
		int rc = p.waitFor();
		if (log != null) {
			log.add("Exit code: " + rc, Logger.MsgType.DBG);
		}
		return rc;
	}
}
