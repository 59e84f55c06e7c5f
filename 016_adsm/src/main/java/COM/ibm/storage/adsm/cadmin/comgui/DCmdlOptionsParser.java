package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the valid -name=value tokens of one command line string in input order. Instances come
 * only from createInstance and are never empty.
 */
public class DCmdlOptionsParser
{
	private Vector<String> cmdlOptions = null;
	/**
	 * the command line params are split at whitespaces
	 */
	public static final String DSM_OPTIONS_SPLITTER = "\\s";

	private DCmdlOptionsParser()
	{
		cmdlOptions = new Vector<String>();
	}
	
	/**
	 * creates an instance of the DCmdlOptionsParser class and returns that instance.<br> 
	 * separates the command line parameters from the param String<br>
	 * @param cmdLineParams a String of all command line parameters. Each param should start with a dash (-) followed by a name followed by '=' followed by a value.
	 *  For example "-errorlogname=dsmerror.log -nojournal"<br>
	 * @return a DCmdlOptionsParser object or null if no valid command line params were found.
	 */
	public static DCmdlOptionsParser createInstance(String cmdLineParams)
	{
		String traceprefix = "DCmdlOptionsParser createInstance(): ";
		
		
		// Blank input gives null rather than an empty parser, so callers must check for null
		// before querying.
		if(cmdLineParams == null || cmdLineParams.trim().length() == 0)
		{
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf(traceprefix + "no command line params to parse.");
			return null;
		}

		// Splits on every single whitespace character, so runs of spaces or leading whitespace
		// give empty tokens, which the validity check drops. A value can never contain whitespace:
		// "-a=b c" keeps "-a=b" and drops "c".
		String[] parts = cmdLineParams.split(DCmdlOptionsParser.DSM_OPTIONS_SPLITTER);

		if(parts == null || parts.length == 0)
		{
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf(traceprefix + "no command line params determined.");
			return null;
		}
		
		DCmdlOptionsParser cmdlParser = new DCmdlOptionsParser();

		for(int i=0; i < parts.length; i++)
		{
			cmdlParser.addOption(parts[i]);
		}

		// Null is also returned when every token is rejected. For example, "-nojournal" alone is
		// rejected because it lacks '='.
		if(cmdlParser.isEmpty())
		{
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
				DFcgTrace.trPrintf(traceprefix + "no valid command line params were determined.");
			return null;
		}

		return cmdlParser;
	}
	
	/**
	 * validates and adds a command line parameter to this object<br>
	 * @param cmdlOption command line parameter to check<br>
	 * @return true if the command line parameter was added<br>
	 */
	private boolean addOption(String cmdlOption)
	{
		if(!isValidCmdlOption(cmdlOption))
			return false;
		
		cmdlOptions.addElement(cmdlOption);
		return true;
	}
	
	/**
	 * checks if a command line parameter with the given name was already added to this object<br>
	 * @param optionName name of the command line parameter to check<br>
	 * @return true if the option was added to this object<br>
	 */
	public boolean containsOption(String optionName)
	{
		return findOptionByName(optionName) != null;
	}
	
	/**
	 * finds a command line parameter by name<br>
	 * @param optionName name of the command line parameter to find<br>
	 * @return the command line parameter as String or null if the option was not found<br>
	 */
	public String findOptionByName(String optionName)
	{
		String cmdlOpt = null;
		String currentOptionName = null;
		int cntr = 0;
		
		if(optionName == null || optionName.trim().length() == 0)
			return null;
		
		if(isEmpty())
			return null;
		
		Iterator<String> iterator = cmdlOptions.iterator();
		while (iterator.hasNext())
		{
			cntr++;
			cmdlOpt = iterator.next();
			currentOptionName = parseOptionName(cmdlOpt);
			
			if(currentOptionName != null)
			{
				// Names match case-insensitively and the first stored match wins, so with "-A=1
				// -a=2" a lookup of "a" returns "-A=1".
				if(currentOptionName.equalsIgnoreCase(optionName))
					return cmdlOpt;
			}
		}
		
		return null;
	}

	/**
	 * gets the value of an command line parameter with the given name<br>
	 * @param optionName name of the command line param to find<br>
	 * @return the value of the command line option as String or null if a command line parameter with the given name was not found<br>
	 */
	public String valueOf(String optionName)
	{
		String cmdlOption = findOptionByName(optionName);
		
		if(cmdlOption == null)
			return null;
		
		return parseOptionValue(cmdlOption);
	}
	
	/**
	 * gets a flag if there are any command line parameters added to this object.<br>
	 * @return true if there are any command line parameters added to this object.<br>
	 */
	public boolean isEmpty()
	{
		return cmdlOptions.size() == 0;
	}
	
	/**
	 * checks a command line parameter if it is valid<br>
	 * @param cmdlOption command line parameter to check<br>
	 * @return true if the command line parameter is valid.<br>
	 */
	private boolean isValidCmdlOption(String cmdlOption)
	{
		// checks if a command line parameter is valid:
		// - the parameter must not be blank
		// - the parameter must start with a '-' (an dash)
		// - the parameter must contain '=' (an equals)
		// - the parameter must have a name and a value
		
		String parOpt = cmdlOption.trim();
		
		if(parOpt.length() == 0)
			return false;
		
		if(! parOpt.startsWith("-"))
			return false;
		
		if(! parOpt.contains("="))
			return false;
		
		if(parseOptionName(cmdlOption) == null)
			return false;
		
		if(parseOptionValue(cmdlOption) == null)
			return false;

		return true;
	}
	
	/**
	 * parses the name of a command line parameter<br>
	 * @param cmdlOption command line parameter as String<br>
	 * @return the name of the command line parameter as String or null if the name is undetermined.<br>
	 */
	private String parseOptionName(String cmdlOption)
	{
		// parses the name of a well formed command line parameter like -OptionName=optionvalue
		
		if(cmdlOption == null)  
			return null;
		
		int pos1 = -1;
		int pos2 = -1;
		String name = null;
		
		// For stored options the dash is at index 0, because validation requires it. A later dash
		// stays in the name: "-a-b=c" gives "a-b".
		pos1 = cmdlOption.indexOf('-');
		
		if(pos1 == -1) 
			return null;
		
		// The first '=' ends the name, so in "-x=a=b" the name is "x" and the value is "a=b".
		pos2 = cmdlOption.indexOf('=');
		
		if(pos2 == -1) 
			return null;
		
		// Rejects an empty name such as "-=v", and an '=' placed before the first '-'.
		if(pos1 + 1 >= pos2)
			return null;
		
		name = cmdlOption.substring(pos1 + 1, pos2);
		
		if(name == null || name.trim().length() == 0)
			return null;
		
		return name;
	}
	
	/**
	 * parses the value of a command line parameter<br>
	 * @param cmdlOption command line parameter as String<br>
	 * @return the value of the command line parameter as String or null if the value is undetermined.<br>
	 */
	private String parseOptionValue(String cmdlOption)
	{
		// parses a given command line parameter like -OptionName=optionvalue
		
		if(cmdlOption == null)  
			return null;
		
		int pos = -1;
		String value = null;
		
		pos = cmdlOption.indexOf("=");
		
		if(pos == -1) 
			return null;
		
		// A trailing '=' such as "-x=" counts as no value, so that token is rejected.
		if(pos + 1 >= cmdlOption.length())
			return null; // value is empty
		
		value = cmdlOption.substring(pos + 1);
		
		if(value == null || value.trim().length() == 0)
			return null;
		
		// Only the value is trimmed. The name is returned as found.
		return value.trim();
	}
}
