/*
 * Supplies the English text for the import/export command line: status and error messages, yes/no
 * literals, prompts and help screens, each looked up by a string key such as "CLI.InvalidFlag".
 * Because the class extends ListResourceBundle, ResourceBundle.getBundle finds it by its fully
 * qualified class name and answers getString calls from the key/value pairs that getContents
 * returns. Entries containing {0} or {1} are patterns whose slots the caller fills. Asking for a
 * key that is absent from the table makes getString throw MissingResourceException.
 */
package com.ibm.storage.mdm.dm.dbbackup.common;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; all lookup, caching and key enumeration come from
 * ListResourceBundle. Keys are matched exactly and are case-sensitive. Renaming one here breaks
 * every lookup that still uses the old name, and those lookups then fail at run time rather than
 * at compile time.
 */
public class DBImportExportResources extends ListResourceBundle {
	
	/**
	 * ListResourceBundle calls this when it builds its lookup table. Each inner array must hold a
	 * String key followed by a non-null value; otherwise loading the bundle fails with
	 * ClassCastException or NullPointerException.
	 */
	protected Object [][] getContents(){
		// This returns the shared static array itself, not a copy, so every caller sees the same
		// element arrays.
		return contents;
	}
	
	/**
	 * The comments only group the pairs; their order has no effect on lookup. The number of slots
	 * differs from entry to entry. CLI.ParsingError and CLI.WriterError take the file name in {0}
	 * and the detail in {1}, and the detail is printed on the next line. CLI.HelpProgramCommand
	 * and CLI.HelpInteractive have a {0} right after "exit". It shows as literal braces unless the
	 * text is formatted with an argument, which may be an empty string. Keys with no slot, such as
	 * CLI.InternalError, can be shown as they are.
	 */
	static final Object [][] contents = {
		// command messages
		         {"CLI.DB2ConnectionError"             , "Connection to database could not be established."},
		         {"CLI.SuccessExport"                  , "Successfully exported MDM tables to {0}"},
		         {"CLI.SuccessImport"                  , "Successfully imported MDM tables"},
			 	 
		// error messages
		         {"CLI.InvalidFlag"                    , "Option {0} is invalid."},
		         {"CLI.InvalidFlagForCommand"          , "Option {0} is invalid for command {1}."},
		         {"CLI.ParamNumber"                    , "Invalid number of parameters for the command."},
		         {"CLI.FileNameSpecificationError"     , "The file name {0} is not valid"},
		         {"CLI.ParsingError"                   , "Error parsing the file {0}\n{1}"},
		         {"CLI.InvalidUser"                    , "Invalid user {0}"},
		         {"CLI.InexistentUser"                 , "The user {0} does not exist."},
		         {"CLI.DuplicateUser"                  , "The user {0} already exists."},
		         {"CLI.InvalidCommand"                 , "The command {0} is not valid"},
		         {"CLI.ActionCanceled"                 , "Action canceled by the user. No operation performed"},
		         {"CLI.InternalError"                  , "An internal error has occurd."},
		         {"CLI.FlagParameterMissing"           , "Option {0} must be followed by a parameter."},
		         {"CLI.PasswordsNotMatch"              , "The entered and confirmed passwords do not match"},
		         {"CLI.WriterError"                    , "Error while trying to write in the file {0}\n{1}"},
		         {"CLI.InvalidPassword"                , "The password you have entered is not valid"},
		         
		// success messages
		         {"CLI.SuccessfullyDeletedUser"        , "The entry for user {0} successfully removed"},
		         {"CLI.SuccessfullyReplacedUser"       , "The entry for user {0} successfully changed"},
		         {"CLI.SuccessfullyAddedUser"          , "An entry for user {0} successfully added"},
		         
		// literals
		         {"OK"                                 , "OK"},
		         {"YES"                                , "Yes"},
		         {"NO"                                 , "No"},
		         {"CANCEL"                             , "Cancel"},
		         {"DEFAULT"                            , "default"},
		         
		// input strings
		         {"CLI.AskUser"                        , "Enter user name: "},
		         {"CLI.AskPassword"                    , "Enter password: "},
		         {"CLI.ConfirmPassword"                , "Confirm password: "},
		         {"CLI.ConfirmDelete"                  , "Do you want to delete the entry for USER {0}?"},
		         {"CLI.ConfirmReplace"                 , "Do you want to replace the entry for user {0} with the new one?"},

		// text from help programcommand
		         {"CLI.AntetInteractive"               ,
		 		  "Application DB Import Export started in interactive mode\n"+
		          "To terminate the application enter: exit\n"},
				 {"CLI.UsageProgramCommand"            , 
				   "To get a general help containing a list of all available commands, enter:\n" +
				   "  setuser -h\n" +
				   "or\n" +
				   "  setuser help\n" +
				   "To get help on the specific command <command>, enter:\n" +
				   "  setuser help <command>\n" +
				   "To get a list of all available program options, enter:\n" +
				   "  setuser help options"},
		 		 {"CLI.UsageInteractive"               , 
		   		   "To get a list of all available commands, enter:\n" +
		   		   "  help\n" +
		   		   "To get help on the specific command <command>, enter:\n" +
		   		   "  help <command>\n" +
		   		   "To get a list of all available options, enter:\n" +
		   		   "  help options"},
				 {"CLI.HelpProgramCommand"             , 
				   "Usage:\n" +
				   "  setuser -h[elp] [<command> | opt[ions]]\n" +
				   "or\n" +
				   "  setuser [<program_options>] [<command> [<command_options>]]\n" +
				   "where <command> could be:\n" +
				   " import\n" +
				   " export\n" +
				   " h[elp]\n" +
				   " ?\n" +
				   " exit{0}\n" +
				   "To get help on the specific command <command>, enter:\n" +
				   "  setuser help <command>\n" +
				   "To get a list of all available program options, enter:\n" +
				   "  setuser help options"},
				 {"CLI.HelpInteractive"                ,
		 		   "Available commands:\n" +
		 		   " import\n" +
		 		   " export\n" +
		 		   " h[elp]\n" +
		 		   " ?\n" +
		 		   " exit{0}\n" +
		 		   "To get help on the specific command <command>, enter:\n" +
		 		   "  help <command>\n" +
		 		   "To get a list of all available options, enter:\n" +
		 		   "  help options"},
		 	     {"CLI.HelpOptions"                    , 
		           "Available options:\n" +
		           "  -h[elp]           Displays a help message\n" +
		           "  -?                Displays a help message\n" +
		           "  -cre[ate] on|off  If on, when executing commands adduser and chuser, creates\n" +
		           "                    the passwords file if it does not already exist\n" +
		           "                    If off, when executing commands adduser and chuser, gives\n" +
		           "                    error if the passwords file does not exist"},
		           
		// text from help command 
		         {"CLI.Helphelp"                   	   ,
				   "\n" +
				   "h[elp] [<command> | opt[ions]]\n" +
				   "  or\n" +
				   "? [<command> | opt[ions]]\n" +
				   "  Diplays the general help concerning the command."},
		         {"CLI.Helplsuser"                     , 
			 	   "\n" +
				   "lsuser [-hdr on|off] [<user>]\n" +
				   "  Lists the users existing in the configuration file or the " +
				   "information about the specified user, in case the user paramenter is present."},
		         {"CLI.Helprmuser"                     , 
				   "\n" +
				   "rmuser [-cre[ate] on|off] [-q[uiet] on|off] <user>\n" +
				   "  Removes the specified user from the configuration file."},
		         {"CLI.Helpadduser"                    , 
				   "\n" +
				   "adduser [-cre[ate] on|off] [-q[uiet] on|off] [-e[quiv] on|off] <user> <passwd>\n" +
				   "  Adds the specified user information into the configuration file."},
		         {"CLI.Helpchuser"                     , 
				   "\n" +
				   "chuser [-cre[ate] on|off] [-q[uiet] on|off] [-e[quiv] on|off] <user> <passwd>\n" +
				   "  Changes the user entry from the configuration file."},
				 {"CLI.Helpsetoutput"                  , 
				   "\n" +
				   "setoutput [-hdr on|off]\n" +
				   "  List/set globally -hdr option."},
				 {"CLI.Helpsetentry"                   , 
				   "\n" +
				   "setentry [-cre[ate] on|off] [-q[uiet] on|off] [-e[quiv] on|off]\n" +
				   "  List/set globally -cre[ate], -q[uiet] or -e[quiv] option(s)."},
			 	 {"CLI.Helpexit"                       , 
				   "\n" +
				   "exit\n" +
				   "  Terminates the interractive session and exits from the application."}, 
		};
	
}
