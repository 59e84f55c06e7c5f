/*
 * Builds the console handler for a Logger: reads the "<name>.level" property, falls back to ALL
 * when it is missing or Level.getLevel throws, sets that level on the inherited filter rather than
 * on the handler, and attaches the trace formatter.
 */
package com.ibm.storage.csm.gui.log;

import com.ibm.log.ConsoleHandler;
import com.ibm.log.corporate.Level;
import com.ibm.log.StreamHandler;
import com.ibm.storage.csm.gui.util.ConfigurationManager;

public class ConsoleLogger extends Logger {

	public ConsoleLogger(String name, String messageFile) {
		super(name, messageFile);
	}
	
	protected StreamHandler setupHandler(ConfigurationManager config) {
		Level level = Level.ALL;
		String levelkey = getName() + ".level";
		System.out.println("levelkey = " + levelkey + ", value = " + config.getPropertyValue(levelkey));
		try {
			level = Level.getLevel(config.getPropertyValue(levelkey, "ALL"));
		} catch (RuntimeException e) {
			level = Level.ALL;
		}

		ConsoleHandler handler = new ConsoleHandler();
		filter.setLevel(level);
		handler.setFormatter(new TraceFormatter());
		return handler;
	}
}
