/*
 * Adapts a metadata-driven command-line framework to one storage CLI. It sends each command's
 * method to a per-class handler, prints or formats the instances that handler returns, and tracks
 * the process exit code. parse is the entry point for a command line: it masks secrets for
 * logging, handles echo text and help -match itself, and otherwise hands the line to the inherited
 * parse. preEvaluateMethod sets the banner and verbose flags, the active method and the active
 * handler, which executeQueryCommand, getExitCode and handleCommandException read later. Query
 * results are split into consecutive same-class groups, then filtered by the command's options and
 * sorted on key properties. The exit code only rises, and in script mode without the continue
 * variable a nonzero code ends the process.
 */
package com.ibm.storage.ess.cli;

import com.ibm.storage.common.cli.CLICommand;
import com.ibm.storage.common.cli.CLIEnvironment;
import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.cli.Table;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaElement;
import com.ibm.storage.common.meta.client.MetaFunction;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.common.meta.client.ValueArray;
import com.ibm.storage.ess.cli.config.CliVersionHandler;
import com.ibm.storage.ess.cli.utils.CliConditionCode;
import com.ibm.storage.ess.cli.utils.CliConst;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class EssCliProviderClient extends CLIProviderClient {
	/**
	 * Handler instances keyed by meta class name; getHandler looks here first, before the class
	 * map.
	 */
	private Hashtable m_metaClassHandlers = new Hashtable();
	/**
	 * Handler classes keyed by simple class name; getHandler builds an instance from one through
	 * its no-argument constructor, only when no registered instance exists.
	 */
	private Hashtable m_metaClasses = new Hashtable();
	/**
	 * Cached handler for the most recent method; preEvaluateMethod, getExitCode and
	 * handleCommandException all read it.
	 */
	private EssMetaClassHandler m_activeHandler = null;
	/**
	 * Null when the active handler came from m_metaClassHandlers; otherwise the class it was built
	 * from, so a repeat lookup of the same class reuses the cached instance.
	 */
	private Class m_activeHandlerClass = null;
	/**
	 * Method of the command now running, used by executeQueryCommand to build the no-object
	 * message.
	 */
	private MetaMethod m_activeMethod = null;
	/**
	 * Static but assigned in every constructor, so the most recently constructed client's logger
	 * and environment are shared by all instances.
	 */
	protected static EssCliLogger m_logger;
	protected static EssCliEnvironment m_cliEnv;
	protected boolean m_verbose = false;
	/**
	 * Turned on by -bnr or fireBanner and turned off again in processCompleted, so it lasts for
	 * one command.
	 */
	private boolean m_banner = false;
	/**
	 * Set when buildQueryObject has printed several groups itself, so executeQueryCommand must not
	 * report an empty result as missing objects.
	 */
	private boolean m_multiTable = false;
	/**
	 * Fetched once, when the class is initialized.
	 */
	protected static final String ESSCLI_VERSION = getCliVersion();
	/**
	 * Highest exit code seen so far; only increaseExitCode changes it, and only upward.
	 */
	private int m_exitCode = 0;
	/**
	 * Option names that never act as output filters; filled by initNonFilterOptions.
	 */
	private Vector m_commonOptions;
	/**
	 * Last line that passed through parse to the framework; getRawCommand prefers it.
	 */
	private String m_command;

	public EssCliProviderClient(CLIEnvironment essCliEnv){
		super(essCliEnv);
		m_logger = EssCliLogger.getLogger(this.getClass());
		m_cliEnv = EssCliEnvironment.getInstance(essCliEnv.getBaseMetaLocale(),this);
		// setupOutputFormat reads m_cliEnv and logs through m_logger, so both must be assigned
		// first; m_commonOptions must be filled before any query is filtered.
		setupOutputFormat();
		initNonFilterOptions();
	}
	
	/**
	 * Turns environment variables into one setoutput command and runs it through the provider, so
	 * output defaults come from the environment. Example: banner enabled and rows set to 20,
	 * nothing else set, gives "setoutput -bnr on -r 20".
	 */
	private void setupOutputFormat(){
		String formatCmd = "setoutput";
		String formatStr;
		// at first check with setoutput
		formatStr = m_cliEnv.getEnvVariable(formatCmd);
		// A setoutput variable wins outright: its whole value is appended and the separate banner,
		// rows, format, delim, header and verbose variables are ignored.
		if (formatStr != null){
			formatCmd += " " + formatStr;
		} else {
			if (m_cliEnv.hasEnvVariable("banner")){
				formatCmd += " -bnr " + (m_cliEnv.isEnabled("banner") ? "on" : "off");
			}
			if (m_cliEnv.hasEnvVariable("rows")){
				formatCmd += " -r " + m_cliEnv.getEnvVariable("rows");
			}
			if (m_cliEnv.hasEnvVariable("format")){
				formatCmd += " -fmt " + m_cliEnv.getEnvVariable("format");
			}
			if (m_cliEnv.hasEnvVariable("delim")){
				String	 delim = m_cliEnv.getEnvVariable("delim");
				// An empty delimiter is skipped so "-delim" is never emitted without a value.
				if (delim != null && delim.length() > 0){
					formatCmd += " -delim " + delim;
				}
			}
			if (m_cliEnv.hasEnvVariable("header")){
				formatCmd += " -hdr " + (m_cliEnv.isEnabled("header") ? "on" : "off");
			}
			if (m_cliEnv.hasEnvVariable("verbose")){
				formatCmd += " -v " + (m_cliEnv.isEnabled("verbose") ? "on" : "off");
			}
			m_logger.debug("setoutput=" + formatCmd);
		}
		try{
			// If nothing was appended the command is still bare "setoutput", and it is not parsed
			// at all.
			if(formatCmd.compareTo("setoutput") != 0)
				getProvider().parseCommand(formatCmd);
		} catch (MetaProcessException ex){
			// A failure is only logged; construction goes on with the framework's default output
			// format.
			m_logger.debug(MessageFormat.format(m_cliEnv.getMessage("setoutputFailed"), null));
		}
	}

	/**
	 * The handler gets its back-reference before it is stored. A second registration under the
	 * same meta class name replaces the first.
	 */
	public void registerMetaClassHandler(final MetaClassHandler mch){
		mch.setProviderClient(this);
		m_metaClassHandlers.put(mch.getMetaClassName(), mch);
	}

	public void registerMetaClass(final Class metaClass){
		// Extract the class name from the class path
		String className = null;
		// Keeps the last dot-separated token, so "a.b.Handler" is stored under "Handler";
		// getHandler later looks it up by the method's parent class name, so the two must match.
		StringTokenizer st = new StringTokenizer(metaClass.getName(), ".");
		while (st.hasMoreTokens()){
			className = st.nextToken();
		}
		m_metaClasses.put(className, metaClass);
	}

	/**
	 * Returns null without evaluating anything.
	 */
	public Object executePropertyFunction(final MetaFunction mf, final Object[] args, final String namlessParamValue) throws MetaProcessException {
		return null;
	}

	/**
	 * Does nothing.
	 */
	public void triggerConnection() throws MetaProcessException{
		;
	}

	/**
	 * Always returns 0 after logging.
	 */
	public int validateInstance(final MetaClass mc, final String msg){
		m_logger.debug("validateClass(mc(" + mc.getName() + "), string=" + msg + ")");
		return 0;
	}

	public int validateInstance(final MetaMethod mm){
		m_logger.debug("validateInstance(mm(" + mm.getCLIName() + ")");
		return 0;
	}

	/**
	 * Resets per-command state: the banner flag is cleared and verbose mode goes back to the
	 * output format's setting, so a -bnr or -v given to one command does not carry over to the
	 * next.
	 */
	public void processCompleted(){
		m_logger.debug("processCompleted()");
		m_banner = false;
		resetVerbose();
	}

	public void executeCustomHandler(final MetaMethod mm) throws MetaProcessException {
		m_logger.debug("executeCustomHandler() is called");
	}
    
	/**
	 * Returns a copy of params that holds only the options naming properties of mc; params itself
	 * is left unchanged. Example: keys {"v", "name"} where "name" maps to a property of mc gives
	 * {"name"}.
	 */
	public Hashtable getFilterParams(MetaMethod mm, MetaClass mc, Hashtable params ){
		Hashtable xyz = (Hashtable)params.clone();
		Object temp = null;
		String cliParamName;
		// The loop walks the original table while removing keys from the copy, so the enumeration
		// is never disturbed by the removals.
		for (Enumeration e = params.keys(); e.hasMoreElements();){
			cliParamName = e.nextElement().toString();
			if (isFilterOption(mm, mc, cliParamName)){
				m_logger.debug("use " + cliParamName + "(" + mm.getParamByCLIName(cliParamName).getName() + ")" + " for filter the output.");
				continue;
			} else {
				xyz.remove(cliParamName);
				// Once the copy is empty nothing more can be removed, so the loop stops early.
				if (xyz.size() == 0) break;
			}
		}
		return xyz;
	}
    
	/**
	 * Verbose, header and banner options set output behaviour, never filter criteria.
	 */
	private void initNonFilterOptions(){
		String[] opts = {"v", "hdr", "bnr"};
		m_commonOptions = new Vector();
		for (int index = 0; index < opts.length; index++){
			m_commonOptions.add(opts[index]);
		}
	}
    
	/**
	 * True only when the option is not a common option and its parameter's name matches a property
	 * of mc.
	 */
	private boolean isFilterOption(MetaMethod mm, MetaClass mc, String cliParamName){
		if (m_commonOptions.contains(cliParamName)){
			return false;
		} else {
			if (mc.getPropertyByName(mm.getParamByCLIName(cliParamName).getName()) == null) 
				return false;
		}
		return true;
	}

	/**
	 * Sorts the array in place and returns the same array, using every property whose display
	 * scope is 8, in property order, as a chained key; each later key only breaks ties left by
	 * earlier ones. Key properties are read from the first instance's class only.
	 */
	public MetaInstance[] sortByKeyProperty(MetaInstance[] instances){
		if (instances == null || instances.length == 0) return instances;
		List keyList = new ArrayList();
		MetaProperty[] properties = instances[0].getMetaClass().getProperties();
		for (int index = 0; index < properties.length; index++){
			// display scope 8 marks a key property
			if (properties[index].getDisplayScope() == 8){
				keyList.add(properties[index].getName());
			}
		}
		// With no key property, the first property of the class becomes the only key.
		if (keyList.size() == 0){
			keyList.add(properties[0].getName());
			m_logger.debug("sort key=" + properties[0].getName());
		}
		int len = instances.length;
		// Collections.sort is a stable merge sort, so instances equal on every key keep their
		// original order.
		List lst = new ArrayList();
		for (int index = 0; index < len; index++){
		   lst.add(instances[index]);
		}
		class MetaInstanceComparator implements Comparator{
			private Object[] m_key = null;
			/**
			 * Compares key by key and returns the first nonzero result; 0 means every key was
			 * equal.
			 */
			public int compare(Object o1, Object o2){
				int ret = 0;
				int len = m_key.length;
				for (int index = 0; index < len; index++){
					ret = compareOneKey(o1, o2, (String)m_key[index]);
					if (ret == 0) continue;
					else break;
				}
				return ret;
			}
			
			/**
			 * Orders nulls last, then compares the part before the first "/" when both values have
			 * one, then compares "-" separated segments. Segments with the same first character
			 * are compared numerically after it, so "P9" sorts before "P10". When the second
			 * characters also match and both segments are at least three characters long, two
			 * characters are dropped: "IV0002" versus "IV0010" compares 2 with 10.
			 */
			public int compareOneKey(Object o1, Object o2, String key){
				MetaInstance mi1 = (MetaInstance)o1;
				MetaInstance mi2 = (MetaInstance)o2;
				String sv1 = mi1.getProperty(key) == null ? null : mi1.getProperty(key).getValue();
				String sv2 = mi2.getProperty(key) == null ? null : mi2.getProperty(key).getValue();
				if (sv1 == null){
					return sv2 == null ? 0 : 1;
				}else{
					if (sv2 == null){
						return -1;
					}					
				}

				StringTokenizer st1 = new StringTokenizer(sv1);
				StringTokenizer st2 = new StringTokenizer(sv2);
				String token1 = null, token2 = null;
				int ret = 0;

				// The tokenizer switches delimiters mid-stream; after this call it stands on the
				// "/", which is why the next segment can begin with a "/" that is stripped below.
				if (sv1.indexOf("/") != -1 && sv2.indexOf("/") != -1){
					ret = st1.nextToken("/").compareTo(st2.nextToken("/"));
					if (ret != 0) return ret;
				}
				if (st1.hasMoreElements()){
		            token1 = st1.nextToken("-");
					if (token1 != null && token1.charAt(0) == '/')
						token1 = token1.substring(1);
				}else{
					token1 = null;
				}
				if (st2.hasMoreElements()){
					token2 = st2.nextToken("-");
					if (token2 != null && token2.charAt(0) == '/')
						token2 = token2.substring(1);
				}else{
					token2 = null;
				}
	            // Trace "P1/A-3" against "P1/A-12": the "P1" prefixes are equal, the segments "A"
	            // are equal, then "3" and "12" differ in their first character, so plain string
	            // order applies and "12" comes first.
	            while (token1 != null && token2 != null){
	                if (token1.compareTo(token2) != 0){
	                	if (token1.charAt(0) != token2.charAt(0) ) return token1.compareTo(token2);
	                    String sv1n = token1.substring(1);
	                    String sv2n = token2.substring(1);
	                    if (	token1.length() >= 3 &&
	                    		token2.length() >= 3 &&
	                    		(token1.charAt(1) == token2.charAt(1)))
	                    {
		                	sv1n = token1.substring(2);
		                	sv2n = token2.substring(2);
	                    }
	                	try{
	                		// Non-numeric remainders fall through to the catch and are compared as
	                		// strings.
	                		int n1 = Integer.parseInt(sv1n);
	                		int n2 = Integer.parseInt(sv2n);
	                		if (n1 != n2){
	                			ret = n1 - n2;
	                			return ret;
	                		}
	                	} catch (NumberFormatException ex) {
	                        ret = sv1n.compareTo(sv2n);
	                        if (ret != 0) return ret;
	                	}
	                }
                    if (st1.hasMoreTokens())
                        token1 = st1.nextToken("-");
                    else
                        token1 = null;
                    if (st2.hasMoreTokens())
                        token2 = st2.nextToken("-");
                    else
                        token2 = null;
	            }
	            // Reached when either value has run out of segments; the one with fewer segments
	            // sorts first.
	            if (token1 == null && token2 == null) {
	                return 0;
	            }
	            if (token1 == null) {
	                return -1;
	            }
	            if (token2 == null) {
	                return 1;
	            }
	            ret = token1.compareTo(token2);
	            
				return ret;
			}
			/**
			 * Only the first call takes effect; later calls keep the original keys.
			 */
			void setKey(Object[] key){
				if (m_key != null) return;
				m_key = key;
			}
		}
		MetaInstanceComparator comparator = new MetaInstanceComparator();
		comparator.setKey(keyList.toArray());
		Collections.sort(lst, comparator);
		// Writes the sorted order back into the caller's array.
		for (int index = 0; index < len; index++){
		   instances[index] = (MetaInstance)lst.get(index);
		}
		return instances;
	}
	
	/**
	 * Splits the array into runs of consecutive instances that share a meta class. Example:
	 * classes A, A, B, A give three groups [A, A], [B], [A]. It needs at least one instance,
	 * because the first class is read before the loop.
	 */
	private Vector parseTable(MetaInstance[] instances){
		Vector tables = new Vector();
		int tableNum = 1;
		int index = 1, subIndex = 0;
		MetaClass mc = instances[0].getMetaClass();
		for(; index < instances.length; index++){
			if (!instances[index].getMetaClass().equals(mc)){
				tableNum ++;
				MetaInstance[] tmp = new MetaInstance[index - subIndex];
				for (int tmpindex = subIndex; tmpindex < index; tmpindex++){
					tmp[tmpindex - subIndex] = instances[tmpindex];
				}
				tables.add(tmp);
				mc = instances[index].getMetaClass();
				subIndex = index;
			}
		}
		// The final run is added after the loop, so the result always holds at least one group.
		MetaInstance[] tmp = new MetaInstance[instances.length - subIndex];
		for (int tmpindex = subIndex; tmpindex < instances.length; tmpindex++){
			tmp[tmpindex - subIndex] = instances[tmpindex];
		}
		tables.add(tmp);
		return tables;
	}
    
	/**
	 * Runs the handler with the options keyed by command-line name. It gives every instance a
	 * property entry for each property of display scope 0, 1 or 8, then filters and sorts each
	 * same-class group. With one group it returns that group; with several it prints each group
	 * under a divider and returns null.
	 */
	public Object[] buildQueryObject(final MetaMethod mm, Hashtable t_params, final String[] cliPropertyNames) throws MetaProcessException{
		m_logger.debug("buildQueryObject()");
		t_params = byCLIName(mm, t_params);
		MetaInstance[] instances = getHandler(mm).callHandler(mm, t_params, cliPropertyNames);
		if (instances == null || instances.length == 0){
			// An empty handler result becomes the "esscli.exception.231" error before any
			// formatting.
			throw new MetaProcessException(mm, "esscli.exception.231", null);
		}else{
			// Assure the displayed properties are set, if not, set them to null
			for (int index = 0; index < instances.length; index ++){
				MetaProperty[] properties = instances[index].getMetaClass().getProperties();
				for (int subIndex = 0; subIndex < properties.length; subIndex ++){
					switch (properties[subIndex].getDisplayScope()){
						case 0:
						case 1:
						case 8:
						if (instances[index].getProperty(properties[subIndex].getName()) == null){
							instances[index].addProperty(properties[subIndex], null);
						}
						break;
						default:
							break;
					}
				}
			}
			// Check if it is multiple table
			Vector tables = parseTable(instances);
			// Several groups set m_multiTable, which tells executeQueryCommand not to raise the
			// no-object message when this method returns null.
			int tableNum = tables.size();
			if (tableNum > 1) m_multiTable = true;
			for (int tableIndex = 0; tableIndex<tableNum; tableIndex++){
				instances = (MetaInstance[])tables.get(tableIndex);
				if (instances != null && instances.length > 0){
					if (t_params != null && t_params.size() > 0){
						// Filter options are chosen per group because each group's class can have
						// different properties.
						Hashtable filterOptions = getFilterParams(mm, instances[0].getMetaClass(), t_params);
						// A filtering or sorting failure is only logged; the group is then used
						// unfiltered or unsorted.
						try{
							if (filterOptions != null && filterOptions.size() > 0)
								instances = filterByArguments(mm, filterOptions, instances);
						}
						catch (Exception ex){
							m_logger.debug("Failed filtering ...", ex);
						}
					}
					// Methods that declare a "noSort" parameter keep the handler's order.
					if (mm.getParamByName("noSort") == null){
						try{
							instances = sortByKeyProperty(instances);
						}
						catch (Exception ex){
							m_logger.debug("Failed sorting...", ex);
						}
					}
				}
				// With one group, a filter that removes every instance becomes the 231 error; with
				// several groups an empty group is just skipped.
				if (tableNum == 1){
					if (instances == null || instances.length <= 0)
						throw new MetaProcessException(mm, "esscli.exception.231", null);
				} else {
					if (instances != null && instances.length > 0){
						// Build the title for multiple tables
						String tableTitle =
							Table.createDivider(instances[0].getMetaClass().getDisplayName(), '=', 40);
						System.out.println(tableTitle);
						Formatter formatter = getFormatter();
						for (int index = 0; index < instances.length; index++){
							formatter.addItem(instances[index]);
						}
						output();
					}
				}
			}
			// Several groups have already been printed above, so null is returned.
			if (tableNum == 1) return instances;
			else return null;
		}
	}

	/**
	 * Prints one instance as a horizontal table, one trimmed line at a time. Missing properties
	 * are first added with a null value so every column appears; properties set to null are only
	 * logged.
	 */
	public void displayHorizontalTable(MetaInstance instance) throws MetaProcessException {
		MetaProperty[] properties = instance.getMetaClass().getProperties();
		// Assure every property is set, if not, set it to null
		for (int subIndex = 0; subIndex < properties.length; subIndex++){
			MetaProperty tmpProp = instance.getProperty(properties[subIndex].getName());
			if(tmpProp == null){
				m_logger.debug("Property \"" + properties[subIndex].getName() + "\" is not set by handler.");
				instance.addProperty(properties[subIndex], null);
			} else if (tmpProp.getValue() == null){
				m_logger.debug("Null is set as the value of Property \"" + properties[subIndex].getName() + "\".");
			}
		}
		Table table = Formatter.buildHorizontalTable(instance);
		
		// StringTokenizer treats consecutive separator characters as one, so blank lines in the
		// table text are not printed.
		StringTokenizer st = new StringTokenizer(table.toString(), CliConst.LINE_SEPARATOR);
			while (st.hasMoreElements()){
				String firstLine = ((String)st.nextElement());
				System.out.println(firstLine.trim());
			}
	}

	/**
	 * Runs the handler with no options, then prints results only for "show" commands or methods
	 * that declare "returnTable"; other commands print nothing here.
	 */
	public void executeExtrinsicCommand(final MetaMethod mm, final MetaClass mc) throws MetaProcessException {
		m_logger.debug("executeExtrinsicCommand() is called");
		MetaInstance[] instances = getHandler(mm).callHandler(mm, null, null);
		if (mm.getCLIName().startsWith("show") || (mm.getParamByName("returnTable") != null)){
			if(instances == null || instances.length <=0 ){
				// An empty result from "who" gets the 231 error; any other command gets
				// "syntax.objectnotexist" with the command, the class display name and the
				// nameless parameter's value, or "" when there is none.
				if (mm.getCLIName().equalsIgnoreCase("who")){
					throw new MetaProcessException(mm, "esscli.exception.231", null);
				} else {
					throw new MetaProcessException(mm,
						"syntax.objectnotexist",
						new Object[] {mm.getCLIName() + ": " + mc.getDisplayName(),
						mm.getNamelessParameter() != null ? mm.getNamelessParameter().getValue(): ""
						});
				}
			}else{
				setShowSuccess(false);
				if (mm.getCLIName().equalsIgnoreCase("who"))
					instances = sortByKeyProperty(instances);
				// Check if it is multiple table
				Vector tables = parseTable(instances);
				int tableNum = tables.size();
				// A single group whose class has no "vTable" property prints every instance as its
				// own horizontal table; a "vTable" property forces the formatter path.
				if (tableNum == 1 && (
						instances[0].getMetaClass().getPropertyByName("vTable") == null
						)){
					for (int index = 0; index < instances.length; index++){
						displayHorizontalTable(instances[index]);
					}
				} else {
					MetaInstance[] tmp = null;
					for (int tableIndex = 0; tableIndex < tableNum; tableIndex++){
						tmp = (MetaInstance[])tables.get(tableIndex);
						// Within several groups, a group of one instance without "vTable" is
						// printed horizontally and every other group goes through the formatter.
						if (tmp.length == 1 && (
								tmp[0].getMetaClass().getPropertyByName("vTable") == null
								)){
							displayHorizontalTable(tmp[0]);
						}else{
							// The first group has no divider above it.
							if (tableIndex != 0){
								// Build the title for multiple tables
								String tableTitle =
									Table.createDivider(tmp[0].getMetaClass().getDisplayName(), '=', 40);
								System.out.println(tableTitle);
							}
							Formatter formatter = getFormatter();
							for (int index = 0; index < tmp.length; index++){
								formatter.addItem(tmp[index]);
							}
							output();
						}
					}
				}
			}
		}
	}

	/**
	 * The handler's return value is ignored; only its side effects and any exception matter.
	 */
	public void executeChangeCommand(final Hashtable params, final MetaClass mc, final MetaMethod mm, final String paramValue) throws MetaProcessException {
		m_logger.debug("executeChangeCommand() is called");
		getHandler(mm).callHandler(mm, byCLIName(mm, params), null);
	}

	/**
	 * The handlers look the given options up by their command-line names; the framework keys
	 * them by parameter name. Each option maps to its parameter, which the filter reads.
	 */
	private static Hashtable byCLIName(MetaMethod mm, Hashtable params){
		if (params == null) return null;
		Hashtable byCLIName = new Hashtable();
		for (Enumeration e = params.keys(); e.hasMoreElements();){
			String name = (String)e.nextElement();
			MetaParameter mp = mm.getParamByName(name);
			// Example: key "a" for a parameter whose command-line name is "b" becomes key "b"
			// mapped to that parameter; a key with no matching parameter keeps its name and its
			// original value.
			byCLIName.put(mp == null ? name : mp.getCLIName(), mp == null ? params.get(name) : mp);
		}
		return byCLIName;
	}
	
	/**
	 * Resolves the handler for the method's parent class in three steps: a registered instance
	 * first, then the cached instance when it was built from the same class, and otherwise a new
	 * instance of the registered class.
	 */
	protected EssMetaClassHandler getHandler(final MetaMethod mm) throws MetaProcessException {
		// first check if it's a registered MetaHandler
		EssMetaClassHandler handler = 
			(EssMetaClassHandler)m_metaClassHandlers.get(mm.getParent().getName());
		if (handler != null){
			m_activeHandler = handler;
			m_activeHandlerClass = null;
			return m_activeHandler;
		} else {
			if ( (m_activeHandlerClass != null) &&
					(m_activeHandler != null) &&
					m_activeHandlerClass.equals(m_metaClasses.get(mm.getParent().getName()))){
				return m_activeHandler;
			} else {
				m_activeHandlerClass = (Class)m_metaClasses.get(mm.getParent().getName());
				// When no class is registered, m_activeHandlerClass is null and the call below
				// throws inside the try, so that case ends in the same catch.
				try{
					m_activeHandler =
						(EssMetaClassHandler)m_activeHandlerClass.getConstructor(null).newInstance(null);
					m_activeHandler.setProviderClient(this);
				} catch (Exception ex){
					// Any failure clears the cached class, raises the exit code to at least 6 and
					// throws "app.internalError".
					m_activeHandlerClass = null;
					increaseExitCode(6);
					String msg = "Handler class " + mm.getParent().getName() + " not found.";
					m_logger.debug(msg);
					throw new MetaProcessException(mm, "app.internalError", new Object []{msg});
				}
				return m_activeHandler;
			}
		}
	}
	
	/**
	 * Prepares a command before it runs. The -bnr and -v options are read first, then the active
	 * method and handler are set. The handler checks execution mode limits and evaluates
	 * variables, and only then is the banner printed, so the handler can supply the target server.
	 */
	public void preEvaluateMethod(MetaMethod mm) throws MetaProcessException{
		m_logger.debug("preEvaluateMethod( mm: " + mm.getCLIName() + ") is called");
		super.preEvaluateMethod(mm);
		// Set up the global variables changeable by commands
			parseStandardOptions(mm);
			m_activeMethod = mm;
			m_activeHandler = getHandler(mm);
			m_activeHandler.checkExecutionModeLimitations(mm);
			// The second getHandler call returns the instance cached by the line above.
			getHandler(mm).evaluateVariables(mm);
			if (m_banner) {
				String targetServer = null;
				m_logger.debug("Banner is called ");
				if (m_activeHandler != null){
					targetServer = m_activeHandler.getTargetServer(mm);
					if (targetServer != null) {
						targetServer = "DS: " + targetServer;
					}
				}
				// A null server from the handler becomes "DS: -" in displayBannerMessage.
				displayBannerMessage(targetServer);
			}
	}
	
	/**
	 * Console logging is switched on every call, but the change message is logged only when the
	 * mode actually changes.
	 */
	private void setVerbose(boolean verbose){
		if (verbose)
			EssCliLogger.enableConsole();
		else
			EssCliLogger.disableConsole();
		if (m_verbose != verbose)
			m_logger.debug("Verbose mode is turned " + (verbose ? "on" : "off"));
		m_verbose = verbose;
	}
	
	private void resetVerbose(){
		setVerbose(getOutputFormat().getVerbose());
	}
	
	/**
	 * Only the values "0" and "1" change the banner and verbose settings: "0" turns the setting on
	 * and "1" turns it off. Any other value leaves the banner flag unchanged, and verbose falls
	 * back to the output format default.
	 */
	private void parseStandardOptions(final MetaMethod mm){
		MetaParameter mp;
		mp = mm.getParamByCLIName("bnr");
		if (mp != null){
			// as the Banner has the default value, check if the -bnr is specified
			String bnrOption = mp.getValue();
			if (bnrOption.compareTo("0") == 0) m_banner = true;
			else if (bnrOption.compareTo("1") == 0) m_banner = false;
		}
		mp = mm.getParamByCLIName("v");
		if (mp != null){
			//As the verbose has the default value, check if the -v is specified
			boolean verbose = getOutputFormat().getVerbose();
			// Verbose starts from the output format's setting, so a -v value other than "0" or "1"
			// re-applies that default.
			String verboseOption = mp.getValue();
			if (verboseOption.compareTo("0") == 0) verbose = true;
			else if (verboseOption.compareTo("1") == 0) verbose = false;
			setVerbose(verbose);
		}
	}
	
	/**
	 * Adds each instance to the framework formatter and always returns null. An empty list raises
	 * the no-object error only when buildQueryObject has not already printed several groups.
	 */
	public Object[] executeQueryCommand(Object[] listInstances, MetaClass mc) throws MetaProcessException{ 
	    if (listInstances == null || listInstances.length == 0){
	    	if (!m_multiTable){
	    		throwNoObjectMessage(m_activeMethod);
	    	}
	    } else {
	        MetaInstance[] instances = (MetaInstance[])listInstances;
	        Formatter formatter = getFormatter();
	        for (int i = 0; i < instances.length; i++){
	        	formatter.addItem(instances[i]);
	        }
	    }
	    return null;
	}

	public int validateInstance(final MetaMethod mm, final String value){
		m_logger.debug("validateInstance(mm(" + mm.getCLIName() + "), string(" + value + ") is called");
		return 0;
	}
	
	/**
	 * Prints one banner line with date and time, version and target server. The "banner_date"
	 * variable set to "iso8601" (any case) switches to year-month-day T hour:minute:second with a
	 * numeric zone offset; otherwise the default locale's long date and time format is used.
	 */
	protected void displayBannerMessage(String targetServer){
		if (targetServer == null || targetServer.length() == 0){
			targetServer = "DS: -";
		}
		final Date date = new Date();
		 // Default is the locale's long date/time format
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault());
        String tmpStr = m_cliEnv.getEnvVariable("banner_date");
        if (tmpStr != null && tmpStr.compareToIgnoreCase("iso8601") == 0){
			df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		}
		System.out.println(
			m_cliEnv.getMessage("DATE_TIME") + ": " + df.format(date) + " "  + "IBM DSCLI" + " " +
			m_cliEnv.getMessage("VERSION") + ": " + ESSCLI_VERSION + " " + targetServer);
	}
	
	/**
	 * Folds the active handler's code in on each call; since only the maximum is kept, repeated
	 * calls give the same result.
	 */
	protected int getExitCode(){
		// Retrieve from active MetaHanlder
		if (m_activeHandler != null){
			increaseExitCode(m_activeHandler.getHandlerExitCode());
		}
		return m_exitCode;
	}
	
	/**
	 * Keeps the maximum: with the code at 2, passing 6 makes it 6, and a later 1 leaves it at 6.
	 */
	public void increaseExitCode(int exitCode){
		if (exitCode > m_exitCode) m_exitCode = exitCode;
	}
	
	/**
	 * Records the condition code, then raises the exit code. Category 4 takes the active handler's
	 * code. Otherwise only error IDs ending in "E" raise it, and then by the category, except the
	 * two "no instances" keys, which leave it unchanged.
	 */
	public void handleCommandException(MetaProcessException mpe){
		super.handleCommandException(mpe);
		CliConditionCode.set(mpe);
		// In this case, the exitCode should be retrieved from active handler
		if (m_activeHandler != null && mpe.getCategory() == 4){
			increaseExitCode(m_activeHandler.getHandlerExitCode());
		}
		else if (mpe.getErrorID().endsWith("E") &&
			 !mpe.getErrorKey().startsWith("app.common.ls.noneexist") &&
			 !mpe.getErrorKey().startsWith("app.common.ls.wql.noinstances")){
			increaseExitCode(mpe.getCategory());
		}
	}
	
	/**
	 * Forces the banner for the current command; processCompleted clears it.
	 */
	public void fireBanner(String s) {
		super.fireBanner(s);
		m_banner = true;
	}

	/**
	 * Applies each option in turn; survivors of one option are the input to the next, so options
	 * combine as AND. A pattern is "*x*" (substring of the value-array element name,
	 * case-sensitive), "*x" (suffix), "x*" (prefix), "!x" (not equal), or a plain value (equal).
	 * Suffix, prefix, not-equal and equality ignore case.
	 */
	public MetaInstance[] filterByArguments(MetaMethod mm,
			Hashtable argHashtable,
			MetaInstance[] instances)
	throws MetaProcessException{
		Vector matched = new Vector();
        MetaInstance[] filteredInstances = instances;
        Object o = null;
	Enumeration args = argHashtable.elements();
        
	while(args.hasMoreElements()) {
            MetaElement propValue = (MetaElement)args.nextElement();
            // Once nothing is left there is nothing more to filter, so the current set is returned
            // at once.
            if(filteredInstances == null || filteredInstances.length == 0) {
                return filteredInstances;
            }
            
            // do a special query for placeholder
            String propName = propValue.getName();
            // A trailing "*" on the option name is dropped only for the class property lookup;
            // instances are still looked up by the unmodified name below.
            if(propName.endsWith("*")) {
                propName = propName.substring(0, propName.length() - 1);
            }
            MetaProperty mp = filteredInstances[0].getMetaClass().getPropertyByName(propName);
            // For a property with a value array, the class property itself, with the option's
            // value set on it, becomes the element whose name and value are used below.
            if (mp != null && mp.hasValueArray()){
            	mp.setValue(propValue.getValue());
            	propValue = mp;
            }
            //real_platform and interface_type need to parse "value"
			boolean isRtPlatform = false;
			boolean isIfType   = false;
			String patternValue = propValue.getValue();
			// For names ending in "_id", a pattern without "/" is matched only against the last
			// "/" segment of the instance value: "a/b/c" is compared as "c". A pattern that has a
			// "/" is matched against the whole value.
			if (propName.endsWith("_id")) {
				isIfType = true;
				if (patternValue.indexOf("/") != -1) {
					isRtPlatform = true;
				}
			}

            for(int i = 0; i < filteredInstances.length; i++) {
                // Instances that lack the property, or hold null for it, are dropped by this
                // option.
                MetaProperty mProp = (MetaProperty)filteredInstances[i].getProperties().get(propValue.getName());
                if(mProp == null){
                	continue;
                }
                String vl = mProp.getValue();
                if(vl == null) {
                	continue;
                } 
				if(isIfType && !isRtPlatform) {//interface_type
					StringTokenizer stk = new StringTokenizer(vl,"/");
					int ind = 0;
					int numOfTokens = stk.countTokens();
					while(numOfTokens-->0)
					{
						vl = stk.nextToken();
					}
				}
				
                final String value =  patternValue;
                 
                // The "*x*" form keeps an instance only when the property has a value array and
                // its element name contains the text; other properties never match this form.
                if (value.startsWith("*") && value.endsWith("*")){
                	// If start with * and end with *
                    final String newvalue = value.substring(1, value.length() - 1);
                    if (mProp.hasValueArray()) {
                    	if (ValueArray.getElementByDisplayName(vl,
                                mProp.getValueArray().enumValueArray()).getName().indexOf(newvalue) != -1){
                            matched.add(filteredInstances[i]);
                        }
                    }
                } else{
                	// Value-array properties are first mapped from display value to element name,
                	// so patterns match internal names. Example: "ab*" keeps "ABC", since the
                	// comparison is done in upper case.
                	if (value.startsWith("*")){
                		// If start with * and doesn't end with *
                		final String newvalue = value.substring(1, value.length());
                		if (mProp.hasValueArray()){
                			vl = ValueArray.getElementByDisplayName(vl, mProp.getValueArray().enumValueArray()).getName();
                		}
                		if ( vl.toUpperCase().endsWith(newvalue.toUpperCase())){
                			matched.add(filteredInstances[i]);
                		}
                	} else {
						if (value.endsWith("*")){
                			// If ends with '*' and doesn't start with '*'
                			final String newvalue = value.substring(0, value.length() - 1);
                			if (mProp.hasValueArray()){
                    			vl = ValueArray.getElementByDisplayName(vl, mProp.getValueArray().enumValueArray()).getName();
                    		}
                			if (vl.toUpperCase().startsWith(newvalue.toUpperCase()) ) {
                				matched.add(filteredInstances[i]);
                			}
                			
                		} else {
                			// The "!" form also keeps only value-array properties: those whose
                			// display value has no element, or whose element name differs from the
                			// text.
                			if (value.startsWith("!")){
                				// keep the instances whose value differs from the negated one
                				String newValue = value.substring(1, value.length());
                				if (mProp.hasValueArray()){
                				    MetaElement element = ValueArray.getElementByDisplayName(vl,
                							mProp.getValueArray().enumValueArray());
	                			    if (element == null || element.getName().compareToIgnoreCase(newValue) != 0){
	                			      matched.add(filteredInstances[i]);
	                			    }
                				}
                				
                			} else {
                				if (vl.compareToIgnoreCase(value) == 0){
                					matched.add(filteredInstances[i]);
                				}
                			}
						}
					}
				}
			}
              // The survivors become the input for the next option, and the matched list is
              // started fresh.
              filteredInstances = (MetaInstance[])matched.toArray(new MetaInstance[matched.size()]);
              matched = new Vector();
        }

        return filteredInstances;
    }
     
	
	public static String getCliVersion() {
		return CliVersionHandler.getCliVersion(); 
	}

	/**
	 * Returns the line with single-space separators and a trailing space, and "********" in place
	 * of the one token after -pw, -rmpw, -dbuser or -phrase (any case), or after -key when the
	 * command is managereckey. Example: "cmd -pw x -n y" becomes "cmd -pw ******** -n y ". A flag
	 * that comes right after another flag is masked as that flag's value.
	 */
	private String maskPassword(String cmdLine){
		String aCmdLine = "";
    	StringTokenizer st = new StringTokenizer(cmdLine);
    	boolean flag = false;
    	boolean first = true;
    	String cmd = null;
    	while(st.hasMoreTokens()){
    		String word = st.nextToken();
    		if  (first) {
    			cmd= word;
    			first = false;
    		}
    		if (flag){
    			aCmdLine += "******** ";
    			flag = false;
    		}else{
    			if (word.equalsIgnoreCase("-rmpw")|| word.equalsIgnoreCase("-pw")|| word.equalsIgnoreCase("-dbuser") || word.equalsIgnoreCase("-phrase")||  
    			 (cmd != null && cmd.equalsIgnoreCase("managereckey") && word.equalsIgnoreCase("-key")))
    			{
    				flag = true;
    			}
    			
    			aCmdLine += word + " ";
    		}
    	}
    	return aCmdLine;

	}
     
     /**
      * Echo text and help -match are handled here and never reach the framework; all other lines
      * go to the inherited parse. Every path logs the masked line as usage.
      */
     public void parse(String cmdLine) {
       	
 		String sToLog=maskPassword(cmdLine);
 		m_logger.debug("command: " + sToLog);
 		// The echoed copy is masked too, and has "echoprefix" in front when that variable is set.
 		if (m_cliEnv.isEnabled("echo")){
     		// echo the command if echostate is 'on'
 			String promptStr = m_cliEnv.getEnvVariable("echoprefix");
 			if( promptStr==null)
 				promptStr = "";
 			System.out.println(promptStr + maskPassword(cmdLine));
     	}
     	
     	StringTokenizer st = new StringTokenizer(cmdLine);
     	String word1 = st.nextToken();
     	{
     		final String echo = "echo";
         	// "echo" alone, "echo on" or "echo off" (any case) goes on to the framework; any other
         	// text is printed and recorded as the last command.
         	if (word1.compareToIgnoreCase(echo) == 0){
         		// parse the echo command to determine if it is a echo command or echo shell command
         		String content = cmdLine.substring(echo.length()).trim();
         		if (content.compareToIgnoreCase("") != 0 &&
         				content.compareToIgnoreCase("on") != 0 &&
         				content.compareToIgnoreCase("off") != 0)
         		{
             		// print the text of the echo command
         			System.out.println(content);
         			logCmdUsage(sToLog);
         			setLastCommandExecuted(cmdLine);
                    return;
         		}
         	}
     	}
     	{	// handle the help -match command
        	final String help = "help";
        	final String match = "-match";
        	if (word1.compareToIgnoreCase(help)==0){
       			// The check is a case-sensitive search for "-match" anywhere in the line, not only
       			// as a separate token.
       			if (cmdLine.indexOf(match) != -1){
        			parseHelpMatch(cmdLine, help, match);
        			logCmdUsage(sToLog);
        			setLastCommandExecuted(cmdLine);
                    return;
        		}
        	}
    	}
        
        // Stored before the framework runs, so getRawCommand returns this line while the command
        // executes.
        setRawCommand(cmdLine);
		
        super.parse(cmdLine);
			
		
		logCmdUsage(sToLog);

		//fetch exit code or exit the system [exit condition]
		if(this.getExectutionMode() == 2){
		    // Execution mode 2 is logged as script mode; unless "continue" is enabled, a nonzero
		    // exit code is mapped through the condition codes, the active handler is disconnected
		    // and the JVM exits.
		    if( !EssCliEnvironment.getInstance().isEnabled("continue")){
		        m_logger.debug("ExecutionMode is Script mode.");   
		        if (getExitCode() != 0){
		            int exitCode = CliConditionCode.getCurrentConditionCode(getExitCode());
		            m_logger.debug("ExitCode = " + exitCode);		
		            
		            if(m_activeHandler !=null)
		            	m_activeHandler.disconnect();
		            System.exit(exitCode);
		        }
		    }
		}
		   
     }

	/**
	 * Sends ";Type=Cmd;Raw=<line>;" to the usage service when one is set. Records over 256
	 * characters are cut at the last space at or before index 255, then get a ";" appended. With
	 * no such space they are cut to 255 characters plus ";", which is exactly 256. Failures are
	 * only logged.
	 */
	public void logCmdUsage(String sToLog) {
		String perfObj = ";Type=Cmd;Raw=" + sToLog.trim() + ";";
		final int max = 256;// the max length of the usage record
		// trim the string if width > max and keep the raw message end with ';'
		if (perfObj.length() > max) {
			int index = perfObj.lastIndexOf(' ', max - 1);
			if (index > 0) {
				perfObj = perfObj.substring(0, index).trim() + ";";
			} else {
				perfObj = perfObj.substring(0, max - 1) + ";";
			}
		}

		try {
			if(EssMetaClassHandler.m_niSvc != null)
				EssMetaClassHandler.m_niSvc.getEssniService().logUsage(perfObj);

		} catch (Exception ex) {
			m_logger.error("when log command usage, an exception thrown: "
					+ ex.getMessage());
		}
	}
    
      @Override
      public boolean getPaging(){
	    	// Interactive sessions with a "paging" variable follow it; every other case uses the
	    	// inherited setting.
	    	if(m_cliEnv.isInteractive() == true && m_cliEnv.hasEnvVariable("paging") ==true)
	    		return m_cliEnv.isEnabled("paging");
	    	
	    	return super.getPaging();
	    }
      
	private void setRawCommand(String mm){
	    m_command = mm;
	}
	
	public String getRawCommand(){
		// A command given as program arguments does not pass through parse; the framework keeps it.
		return m_command != null ? m_command : super.getRawCommand();
	}
	
    /**
     * Sets the private m_lastCommandExecuted field of CLIProviderClient through reflection.
     */
    void setLastCommandExecuted(String cmdLine){
    	Field f;
    	try {
			f = CLIProviderClient.class.getDeclaredField("m_lastCommandExecuted");
	    	f.setAccessible(true);
			f.set(this, new CLICommand(cmdLine));
		} catch (Exception e) {
			// A reflection failure raises the exit code to at least 6 and reports an internal
			// error through the active handler instead of throwing.
			increaseExitCode(6);
			 m_activeHandler.putMessageWithoutExitCodeCheck("app.internalError", new Object []{"echo command failed"});
		}

    }
    
    /**
     * Checks that the line is exactly "help -match <pattern>" and then prints every device command
     * name that contains the pattern. A malformed line is reported as
     * "syntax.commandformattedincorrectly" through handleCommandException.
     */
    private void parseHelpMatch(String cmdLine, String help, String match){

    	String commandLine = cmdLine;
    	String substring2 = "-";
    	// A single trailing "-" is dropped first: "help -match vol-" uses the pattern "vol", and
    	// "help -match vol -" becomes valid.
    	if (commandLine.endsWith(substring2)){
    		commandLine = commandLine.substring(0, commandLine.length()-1);
    	}
    	int error = 0;
    	
    	// the command line must be "help -match <pattern>"
    	StringTokenizer st = new StringTokenizer(commandLine);
    	// Trace "help -match vol": "help" is skipped, "-match" is read, "vol" is consumed and no
    	// token remains, so the loop ends with error 0. "help -match" or "help -match a b" sets
    	// error 1.
    	while(st.hasMoreTokens()){
    		st.nextToken();
    		String word = st.nextToken();
    		if (word.equalsIgnoreCase(match))
    		{
    			if (st.hasMoreTokens()){
    				st.nextToken();
    				if (!st.hasMoreTokens()){
    					continue;
    				}
    			}
    			error=1;
    		}
    		else
    		{
    			error=1;
    		}
    		if(error == 1){
    			MetaMethod mm = this.getProvider().getMethodFromCLICmdName(help);
    		    MetaProcessException cliEx = new MetaProcessException(mm,"syntax.commandformattedincorrectly", new Object [] { help });
				handleCommandException(cliEx);
				break;
    		}
    	}
    	if (error == 0){
    		StringTokenizer stk = new StringTokenizer(commandLine);
    		String MetaclassName = null;
        	while(stk.hasMoreTokens()){
        		String word = stk.nextToken();
        		if (word.equalsIgnoreCase(match)){
        			// The validation above guarantees exactly one token after -match, so this read
        			// cannot run out.
        			MetaclassName = stk.nextToken();
        	       for (Object o: getProvider().getDeviceCmdList()){
        		   	 String devcmdName = o.toString();
           		   	 MetaMethod mm = this.getProvider().getMethodFromCLICmdName(devcmdName);
           		   	 // A command not yet known to the provider triggers one quiet "lssi" run to
           		   	 // establish the connection, then is looked up again. A failure of that run is
           		   	 // ignored, and the command is still matched by name.
           		   	 if(mm == null){
           		   		 try {
							this.getProvider().parseCommand("lssi -bnr off -error");//establish connection with ds
							mm = this.getProvider().getMethodFromCLICmdName(devcmdName);
           		   		 }catch(MetaProcessException ex){
           		   			 
           		   		 }
           		   	 }          
           		   	 // Support-only commands are never listed.
           		   	 if(mm!=null && mm.isSupportOnly()){
           		   		continue;
           		   	 }
           			// The match is a case-sensitive substring test on the command name.
           			if ( devcmdName.indexOf(MetaclassName) >=0 ){
           		   			System.out.println(devcmdName);
           		    }
        		    	}
        		}
        	}
    	}
	   }
}
