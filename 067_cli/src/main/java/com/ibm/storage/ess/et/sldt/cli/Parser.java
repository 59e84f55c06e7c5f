/*
 * Turns a command line into a configured CommandLine handler. parse(String) splits the text on
 * whitespace, rejoins double-quoted spans and passes the tokens to parse(String[]). That method
 * looks up the first token in CommandLine.CONFIG and creates the handler class named there. It
 * then gathers the remaining tokens into an option map, checks that map against the command's
 * configured options and copies it into the handler. Work mode 5, which SLDTUtility sets, also
 * requires a workdir option; the default 4 does not.
 */
package com.ibm.storage.ess.et.sldt.cli;

import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class Parser {
	private static Logger logger = SLDTUtilityLogger.getLogger(Parser.class.getName());
	
	private String inputString;
	private String command = "";
	
	private CommandLine cmd;
	
	/**
	 * Only the value 5 changes behaviour, in verifyOptions.
	 */
	private int workMode = 4;
	
	public Parser()
	{}
	
	public CommandLine parse(String input) throws CommandParseException,InternalUnhandledException
	{
		// Trimming first stops split from producing an empty leading token, which would become the
		// command name. Empty input still yields one empty token and fails as INVALID_COMMAND.
		this.inputString = input.trim();
		
		String[] inputArr = inputString.split("\\s+");
		
		List<String> resultList = new ArrayList<String>();
		
		for(int i = 0; i <inputArr.length; i++)
		{
			boolean found = false;
			// For example, -n "my dev" -b splits into -n, "my, dev" and -b. The opening token is
			// joined with the next token that ends in a quote, and the outer quotes are removed,
			// giving my dev. If no closing token follows, the opening token is kept as it is.
			if(inputArr[i].startsWith("\"")){
				for(int n = i + 1; n<inputArr.length ; n++)
				{
					if(inputArr[n].endsWith("\""))
					{
						String out = Utils.stringJoin(inputArr, " ", i, n+1);
						resultList.add( out.substring(1, out.length() - 1));
						i = n;
						found=true;
						break;
					}
				}
			}
			if(!found)
				resultList.add(inputArr[i]);
		}
		
		String[] stringArr = new String[resultList.size()];
		
		return parse(resultList.toArray(stringArr));
	}
	
	public CommandLine parse(String [] args) throws CommandParseException, InternalUnhandledException
	{
		
		String[] inputArr = args;
		if(inputArr.length >=1) 
		{
		    command = inputArr[0];
		} else
		{
			throw new CommandParseException(CommandParseException.INVALID_COMMAND );
		}
		
		processInputCommand();
	    
		// Mode 1 is chosen as soon as any later token starts with a dash. Every later token must
		// then be either an option or the value right after one.
		cmd.setOptionMode(0);

		for(int i=1; i<inputArr.length; i++)
		{
			if(inputArr[i].startsWith("-"))
			{
			    cmd.setOptionMode(1);
			    break;
			}
		}
		
		HashMap<String,String> map = new HashMap<String, String>();
		
		if(cmd.getOptionMode() == 0)
		{
			// In mode 0 each bare word becomes an option name with an empty value, so help adddev
			// yields the key adddev.
			for(int i=1;i<inputArr.length;i++)
				map.put(inputArr[i], "");
		}
		else if(cmd.getOptionMode() == 1)
		{
			for(int i=1; i < inputArr.length;i++)
			{
				// In the sample in main, 123 directly after adddev is not a dash token, so parsing
				// stops with INVALID_OPTION carrying 123. -n 123 gives n=123, while -b3 -b4 gives
				// b3 and b4 with empty values, because a token starting with a dash is never taken
				// as a value.
				if(!(inputArr[i].startsWith("-")))
				{   throw new CommandParseException(CommandParseException.INVALID_OPTION, inputArr[i],cmd);
				} else if(i < inputArr.length -1 &&
						  !(inputArr[i+1].startsWith("-")))
				{   map.put(inputArr[i].substring(1), inputArr[i + 1]);
				    i++;
				} else
				    map.put(inputArr[i].substring(1), "");
				
			}
	    }
		logger.debug("cmd:" + command);
		for(String temp :map.keySet()){
            // Values of an option named passwd, in any letter case, are masked in the debug log.
            logger.debug("option:" + temp + ":" + (temp.equalsIgnoreCase("passwd")?"******":map.get(temp)));
        }
		// Validation runs on the map before anything is added to the handler, so a rejected line
		// leaves the handler's options empty.
		verifyOptions(map);
		
		
		Set<String> keyset = map.keySet();
		for(String key : keyset)
        {
            cmd.addOption(key, map.get(key));
        }
		return cmd;
	}
	
	private void processInputCommand() throws InternalUnhandledException, CommandParseException
	{
		if(command != null && !"".equals(command) ){
			
			logger.debug(command);
			if (!CommandLine.CONFIG.containsKey(this.command))
			{
			    throw new CommandParseException(CommandParseException.INVALID_COMMAND, this.command, null);
			}
			String className = CommandLine.CONFIG.get(this.command).getClassName();
			if(null !=className && !"".equals(className))
			{
				try {
					// The handler class needs an accessible no-argument constructor. A class that
					// is not a CommandLine fails at the cast.
					cmd = (CommandLine)Class.forName(className).newInstance();
				} catch (ClassNotFoundException e) {
					throw new InternalUnhandledException("Could not find the command handler",e);
				} catch (ClassCastException e)
				{
					throw new InternalUnhandledException("Could not find the command handler",e);
				} catch (IllegalAccessException e) {
					throw new InternalUnhandledException(e);
				} catch (InstantiationException e) {
					throw new InternalUnhandledException(e);
				}
				
				if(null == cmd)
			    {
					throw new InternalUnhandledException("The commandline object has not initialized sucessfully!");
			    }
				cmd.setCommand(command);		
	
				cmd.setParse(this);
			}
			else
			{
				throw new InternalUnhandledException("The command line configuration has not provided properly: got the invalid class name!");
			}
		}
		else
		{
			throw new CommandParseException(CommandParseException.INVALID_COMMAND );
		}
	}
	
	private void verifyOptions(HashMap<String,String> map) throws CommandParseException, InternalUnhandledException
	{
		HashMap<String, String> optMap = map;
		
		if(null == cmd)
		{  throw new CommandParseException(CommandParseException.INVALID_COMMAND);
		}   
		
		String [] helplist ={"help","h","?"};
		Set<String> optSet =optMap.keySet();
		
		for (int i=0;i<helplist.length;i++ )
		{
		   // Any help spelling turns off every other check, including required options and
		   // workdir, so help can be shown without the command's mandatory arguments.
		   if (optSet.contains(helplist[i]))
		   {   cmd.setHasHelpOpt(true);
		       break;
		   }		
		}
		
		if (!cmd.getHasHelpOpt())
		{
		    
		    // in work mode 5 the work directory option is mandatory
		    if(this.workMode == 5)
            {        
		        if (!optMap.keySet().contains("workdir"))
        		    throw new CommandParseException (CommandParseException.ARGUMENT_REQUIRED, "workdir", cmd);
            }
		    
			String command = cmd.getCommand();
			HashMap<String, Option> optConfigMap = CommandLine.CONFIG.get(command).getOptions();
			Set<String> optkeys =optMap.keySet();
			// When several options are invalid, which one is reported depends on HashMap iteration
			// order.
			if (!optMap.isEmpty())
			{
				
			    Iterator<String> iter = optkeys.iterator();
			    String key ="";
			    String value = "";
			    while(iter.hasNext())
			    {   key =iter.next();
			    	value = optMap.get(key);
			    	if(!isOptionMatched(key,optConfigMap))
			    	{
		    			throw new CommandParseException(CommandParseException.INVALID_OPTION,key,cmd);
		    		}
			    	validateValue(key,value,optConfigMap);

			    }
			}
	    		    
			Set<String>optConfigKeys = optConfigMap.keySet();
			Iterator<String> iter1 = optConfigKeys.iterator();
			while(iter1.hasNext())
			{  String opt = iter1.next();
  			   Option option= optConfigMap.get(opt);
  			   // Required options are checked only after every given option has passed, so an
  			   // unknown option is reported before a missing one.
  			   if (option.isRequired() && !optkeys.contains(opt))
  			   {
  				    throw new CommandParseException(CommandParseException.OPTION_REQUIRED, opt,cmd);
  			   }
			}
		}
		
	}
	
	private boolean isOptionMatched(String opt, HashMap<String, Option> optConfigMap)
	{   HashMap<String, Option> map = optConfigMap;
	    Set<String> keys=map.keySet() ;
	    return keys.contains(opt);
	}
	
	private void validateValue(String opt, String value, HashMap<String, Option> optConfigMap)throws CommandParseException
	{    HashMap<String, Option> map =optConfigMap;
	     Option option = map.get(opt);
	     //check if has argument;
	     if (( null == value||"".equals(value) ) && option.isHasArgument())
	     {  throw new CommandParseException(CommandParseException.ARGUMENT_REQUIRED,opt,cmd);	     
	     }
	     //check mapping value
	     List<String> valueList = Arrays.asList(option.getSelectedList());
	     // A non-empty argumentlist allows only exact, case-sensitive matches; for example, the
	     // list on,off rejects ON.
	     if (option.isHasArgument() && !valueList.isEmpty())
	     { 
	         if( !valueList.contains(value))
	             throw new CommandParseException(CommandParseException.INVALID_ARGUMENT,opt,cmd);	
	     }	     
	}
	
	public static void main(String []args)
	{
		// Manual check: parses a sample line and prints the stack trace of any exception.
		Parser p2 = new Parser();
		try {
			
			p2.parse("adddev 123 -n 123 -b2 b2   -b3 -b4 b5");
			
		} catch (Exception e) {
			e.printStackTrace();
		} 

	}

	public int getWorkMode() {
		return workMode;
	}

	public void setWorkMode(int workMode) {
		this.workMode = workMode;
	}

}
