/*
 * Runs a command-line tool that sends metadata-driven commands to handler objects by reflection.
 * The constructor registers the handlers under their meta class names. executeExtrinsicCommand and
 * buildQueryObject both go through executeCommand, which picks the handler by the method's parent
 * class name and invokes the handler method whose name is the command's CLI name. Commands
 * starting with "ls" return MetaInstance arrays, which executeQueryCommand passes to the
 * formatter, while most other callbacks only log.
 */
package com.ibm.storage.perfcollectcli;

import com.ibm.storage.common.cli.CLIEnvironment;
import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaFunction;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.perfcollectcli.handlers.CollectionHandler;
import com.ibm.storage.perfcollectcli.handlers.ConfigHandler;
import com.ibm.storage.perfcollectcli.handlers.MetaClassHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

public class PerfSquadCLI extends CLIProviderClient {
	
	private static final String LOG_ID = "PerfSquadCLI: ";
	/**
	 * Maps meta class name to handler; filled only by the constructor and read in executeCommand,
	 * and a second handler with the same name replaces the first.
	 */
	private Hashtable handlers = new Hashtable();
	/**
	 * Static and filled at the start of main, keyed by the lowercased text before the first space
	 * of each developers entry.
	 */
	private static Hashtable credits = new Hashtable();
	private static final String[] developers = 
	{
		"Ada Sample <ada@dev.example>", "Ben Sample <ben@dev.example>", 
		"Cleo Sample <cleo@dev.example>", "Dan Sample <dan@dev.example>",
		"Eve Sample <eve@dev.example>", "Finn Sample <finn@dev.example>", 
		"Gus Sample <gus@dev.example>", "Hal Sample <hal@dev.example>" 
	};

	public PerfSquadCLI(CLIEnvironment env)
	{
		super(env);
		
		registerHandler(new ConfigHandler(this));
		registerHandler(new CollectionHandler(this));
	}

	private void registerHandler(MetaClassHandler handler)
	{
		handlers.put(handler.getMetaClassName(),handler);
	}

	public static void main(String[] args) {
		for (int i=0; i<developers.length; i++) 
		{
			String developer = developers[i];
			// indexOf returns -1 when there is no space, and substring would then throw; every
			// listed entry contains a space.
			String first_name = developer.substring(0,developer.indexOf((int)' '));
			credits.put(first_name.toLowerCase(),developer);
		}

		StringBuffer params = new StringBuffer("");
		for (int i=0; i<args.length; i++) 
		{
			params.append("[" + args[i] + "]");
			// The argument after -credits is not lowercased, so only an all-lowercase key matches;
			// a trailing -credits with nothing after it is skipped by the bounds check.
			if (args[i].equals("-credits")  &&  i+1 < args.length  &&  credits.containsKey(args[i+1]))
			{
				System.out.println(credits.get(args[i+1]));
				System.exit(0);
			}
		}

		Log.debug(LOG_ID + "main " + params.toString());

		// With no arguments the tool logs an error and falls back to showing help instead of
		// running interactively.
		if (args.length == 0)
		{
			Log.error("common.interactive",null,true);
			args = new String[] {"-h"};
		}
	
		Log.info("Squadrons.initCLI");
		PerfSquadCLI cli = new PerfSquadCLI(
			new CLIEnvironment(
				"com/ibm/storage/perfcollectcli",
				"com/ibm/storage/perfcollectcli/meta",
				"perfcollectcli", "perfcollectcli"
				)
			);
          
		Log.info("Squadrons.executeCLI");
		cli.cliMain(args);
	}

	public void executeCustomHandler(MetaMethod mm) throws MetaProcessException
	{
		Log.debug(LOG_ID + "executeCustomHandler()");
	}

	public void executeChangeCommand(Hashtable paramHash, MetaClass mc, MetaMethod mm, String value) throws MetaProcessException
	{
		Log.debug(LOG_ID + "executeChangeCommand()");
	}

	public void executeExtrinsicCommand(MetaMethod mm, MetaClass mc) throws MetaProcessException
	{
		Log.debug(LOG_ID + "executeExtrinsicCommand()");
		// These types must match the handler method's declared parameters exactly, because
		// getMethod looks a method up by name and exact parameter types.
		Class[] formals = { MetaMethod.class,
							MetaClass.class };
		Object[] params = { mm, (MetaClass) mm.getParent() };
		// The result is discarded; for a command not starting with "ls", executeCommand returns
		// null anyway.
		executeCommand(mm,formals,params);
	}
	
	public Object executePropertyFunction(MetaFunction function, Object[] args, String name) throws MetaProcessException
	{
		Log.debug(LOG_ID + "executePropertyFunction()");
		return null;
  	}
	public void triggerConnection() throws MetaProcessException
	{
		Log.debug(LOG_ID + "triggerConnection()");
  	}

	public int validateInstance(MetaMethod mm, String value)
	{
		Log.debug(LOG_ID + "validateInstance()");
		return 0;
  	}
	
	public int validateInstance(MetaMethod mm)
	{
		Log.debug(LOG_ID + "validateInstance()");
		return 0;
  	}

	public void processCompleted()
	{
		Log.debug(LOG_ID + "processCompleted()");
  	}

	public Object[] executeQueryCommand(Object[] data, MetaClass mc) throws MetaProcessException
	{
		Log.debug(LOG_ID + "executeQueryCommand()");

		// With no objects the list command is derived from the class CLI name, so a class named
		// "Volume" is looked up as "lsvolume".
		if (data.length == 0)
		{
			Log.info("Squadrons.noQueryObjects");
			String cmd_name = "ls" + mc.getCLIName().toLowerCase();
			Log.info("Squadrons.lookingUpMethod",new Object[] {cmd_name});
			MetaMethod mm = getProvider().getMethodFromCLICmdName(cmd_name);
			if (mm == null)
			{
				RuntimeException e = new RuntimeException("Unable to locate command " + cmd_name);
				Log.error(null,e,false);
				throw e;
			}
			CLIProviderClient.throwNoObjectMessage(mm);
		}

		Log.info("Squadrons.listingQueryObjects");

		// The array's runtime type must be MetaInstance[]; executeCommand returns that type for
		// "ls" commands.
		MetaInstance[] instances = (MetaInstance[]) data;
		Formatter formatter = getFormatter();
		for (int i=0; i<instances.length; i++)
		{
			MetaInstance instance = instances[i];
			if (instance == null)
			{
				String cmd_name = "ls" + mc.getCLIName().toLowerCase();
				RuntimeException e = new RuntimeException("Null instance returned for " + cmd_name);
				Log.error(null,e,false);
				throw e;
			}

			// Log.debug's boolean result guards the loop, so the property dump is built only when
			// it returns true.
			if (Log.debug(LOG_ID + "Adding instance:"))
			{
				// Log the instance contents.
				Hashtable properties = instance.getProperties();
				StringBuffer props = new StringBuffer("");
				for (Enumeration keys = properties.keys(); keys.hasMoreElements(); )
				{
					String    key   = (String)    keys.nextElement();
					String    value = ((MetaProperty) properties.get(key)).getValue();
					props.append("[" + key + " => " + value +"]");
				}
				Log.debug(LOG_ID + props.toString());
			}
			formatter.addItem(instances[i]);
		}

		// Results reach the user through the formatter, not through the return value.
		return null;
	}

	public Object[] buildQueryObject(MetaMethod mm, Hashtable paramHash, String[] objNames) throws MetaProcessException
	{
		Log.debug(LOG_ID + "buildQueryObject()");

		Class[]  formals = { MetaMethod.class,
							 MetaClass.class,
							 Hashtable.class,
						     String[].class };
		Object[] actuals = { mm, (MetaClass) mm.getParent(), paramHash, objNames };

		return executeCommand(mm,formals,actuals);
	}

	private Object[] executeCommand(MetaMethod mm, Class[] formals, Object[] actuals) throws MetaProcessException
	{	
		Log.debug(LOG_ID + "executeCommand()");

		try
        {
			// Retrieve the method
			String cmd = mm.getCLIName();
			Log.info("Squadrons.retrievingMethod",new Object [] { cmd });
			// The key is the parent's name, which must equal a registered handler's
			// getMetaClassName value.
			MetaClassHandler handler = (MetaClassHandler) handlers.get(mm.getParent().getName());
			// Only public methods are found; a missing name or signature raises
			// NoSuchMethodException, which is reported as common.dynamicError.
			Method m = handler.getClass().getMethod(cmd,formals);
			Log.info("Squadrons.invokingCommand",new Object [] { cmd });
			// The "ls" prefix alone decides whether the handler's result is returned to the
			// caller.
			if (cmd.startsWith("ls"))
			{
				return (com.ibm.storage.common.meta.client.MetaInstance[]) m.invoke(handler,actuals);
			}
			else
			{
				m.invoke(handler,actuals);
			}
        }
        catch (NoSuchMethodException e)
        {
			Log.error("common.dynamicError",e,false);
			throw new MetaProcessException(mm,"common.dynamicError",new Object[] {e.toString()});
        }
        catch (IllegalAccessException e)
        {
			Log.error("common.dynamicError",e,false);
			throw new MetaProcessException(mm,"common.dynamicError",new Object[] {e.toString()});
        }
        catch (InvocationTargetException e)
        {
			// Extract the wrapped exception
			Throwable t = e.getCause();
			// A MetaProcessException from the handler is rethrown unchanged, so its code survives;
			// a CLIException's code and params are carried into a new one; anything else becomes
			// the generic common.99.
			if (t instanceof MetaProcessException)
			{
				throw (MetaProcessException) t;
			}
			else if (t instanceof CLIException)
			{
				CLIException clie = (CLIException) t;
				Log.error(clie.getCode(),clie,false);
				throw new MetaProcessException(mm, clie.getCode(),clie.getParams());
			}
			else
			{
				Log.error("common.99",e,false);
				throw new MetaProcessException(mm,"common.99",null);
			}
        }
        // Reached only after a command not starting with "ls" completes without an exception.
        return null;
	}
}
