/*
 * Stand-in for the JDK vendor's com.ibm.jvm.Dump (not on Maven Central). JavaDump writes the
 * stacks of all live threads to javacore.<time>.txt in the working directory.
 */
package com.ibm.jvm;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class Dump {

	public static void JavaDump() {
		String name = "javacore." + new SimpleDateFormat("yyyyMMdd.HHmmss.SSS").format(new Date()) + ".txt";
		try (PrintWriter out = new PrintWriter(new FileWriter(name))) {
			for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
				Thread t = e.getKey();
				out.println("\"" + t.getName() + "\" state=" + t.getState() + " daemon=" + t.isDaemon());
				for (StackTraceElement frame : e.getValue()) {
					out.println("\tat " + frame);
				}
				out.println();
			}
		} catch (IOException e) {
			System.err.println("JavaDump: " + e.getMessage());
		}
	}
}
