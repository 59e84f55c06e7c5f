/*
 * Implements the CLI commands that read and change the session environment. setenvironment writes
 * non-empty parameters into the shared EssCliEnvironment and sends the output options to the
 * provider as one composed setoutput command. showenvironment reports every stored variable and
 * output setting as one MetaInstance, using fallbacks for unset values. echo either reports the
 * echo setting or changes it. setenvironment, showenvironment and echo's set branch store the
 * incoming MetaMethod in this.mm before reading parameters with getMMParameter. setShowSuccess
 * then decides whether a success result is displayed.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaOutputFormat;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliEnvironment;
import com.ibm.storage.ess.cli.EssCliProviderClient;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Handles CLI environment commands.
 */
public class CliEnvironmentHandler extends CliHandler {

	public CliEnvironmentHandler() {
		super("CliEnvironmentHandler");
		setAsNative();
	}

	/**
	 * An empty parameter string means the option was not given, and each non-empty one clears
	 * noop. Order matters: devid, remotedevid, echo and echoprefix are stored before setoutput is
	 * parsed, so a parse failure leaves them changed. fullid, maxNumReports, locale, banner_date
	 * and timeout are only applied after a successful parse.
	 */
	public void setenvironment(MetaMethod mm, MetaClass mc)
											throws MetaProcessException, CliException {
		// Setup processing.
		this.mm = mm;
		EssCliEnvironment environment = getBaseEnvironment();
		// Stays true only if every parameter is empty, which selects the no-change message at the
		// end.
		boolean noop = true;

		String devid = getMMParameter("devid");
		String remotedevid = getMMParameter("remotedevid");
		String echo = getMMParameter("echo");
		String echoprefix = getMMParameter("echoprefix");
		// Get misc parameters.
		String locale = getMMParameter("locale");
		String timeout = getMMParameter("timeout");
		String fullid = getMMParameter("fullid");
		String maxNumReports = getMMParameter("maxNumReports");
		String bannerDate = getMMParameter("banner_date");
		// Get output format parameters.
		String paging = getMMParameter("paging");
		String banner = getMMParameter("banner");
		String rows = getMMParameter("rows");
		String format = getMMParameter("format");
		String delim = getMMParameter("delim");
		String header = getMMParameter("header");
		String verbose = getMMParameter("verbose");
		
		// Prepare to possibly change environment.
		if (!devid.equals(""))
		{
			noop = false;
			environment.setEnvVariable("devid", devid);
		}
		if (!remotedevid.equals(""))
		{
			noop = false;
			environment.setEnvVariable("remotedevid", remotedevid);
		}
		if (!echo.equals(""))
		{
			noop = false;
			environment.setEnvVariable("echo", echo);
		}
		
		if (!echoprefix.equals(""))
        {
		    noop = false;
		    // The word none in any case, such as NONE, clears the prefix to an empty string; any
		    // other value is stored exactly as given.
		    if (echoprefix.toLowerCase().equals("none")) {
                environment.setEnvVariable("echoprefix", "");
            }
		    else
		    {
		    	environment.setEnvVariable("echoprefix", echoprefix);
		    }
        }

		
		// Output options are collected into one command, e.g. paging off and rows 24 give
		// "setoutput -p off -r 24". With no output option the string stays exactly "setoutput".
		String command = "setoutput";
		if (!paging.equals(""))
		{
			command += " -p " + paging;
			noop = false;
		}
		if (!banner.equals(""))
		{
			command += " -bnr " + banner;
			noop = false;
		}
		if (!rows.equals(""))
		{
			command += " -r " + rows;
			noop = false;
		}
		if (!format.equals(""))
		{
			command += " -fmt " + format;
			noop = false;
		}
		if (!delim.equals(""))
		{
			command += " -delim " + delim;
			noop = false;
		}
		if (!header.equals(""))
		{
			command += " -hdr " + header;
			noop = false;
		}
		
		if (!verbose.equals(""))
		{
			command += " -v " + verbose;
			noop = false;
		}
		
		m_logger.debug("setenv.setoutput=" + command);
		try {
			// A non-zero comparison means at least one option was appended, so the provider is not
			// called when nothing changed.
			if (command.compareTo("setoutput") !=0){
				getProviderClient().getProvider().parseCommand(command);
			}
		} catch (MetaProcessException e) {
			// On failure the error message is posted and success display is turned off before
			// returning. Variables already stored above remain changed.
			m_logger.debug(MessageFormat.format(environment.getMessage("setoutputFailed"), null));
			putMessage("app.error.customcommand", new Object[0]);
			setShowSuccess(false);
			return;
		}

		if (!fullid.equals(""))
		{
			noop = false;
			environment.setEnvVariable("fullid", fullid);
		}
		
		if (!maxNumReports.equals(""))
		{
			noop = false;
			environment.setEnvVariable("maxNumReports", maxNumReports);
		}
		
		// Locale must be a two-letter lower-case language code.
		if (!locale.equals(""))
		{
			noop = false;
			// The value must be exactly two lowercase ASCII letters, so "en" passes while "EN" or
			// "eng" raises CliException 341 with the parameter name and value.
			if ((locale.length()!=2) || (!locale.matches("[a-z][a-z]")))
			{
				String[] args = { "locale", locale };
				throw new CliException(341, args);
			}
			// This changes the JVM-wide default locale, so later locale-sensitive formatting
			// anywhere in the process is affected.
			Locale.setDefault(new Locale(locale));
			environment.setEnvVariable("locale", locale);
		}
		
		if (!bannerDate.equals(""))
		{
			noop = false;
			environment.setEnvVariable("banner_date", bannerDate);
		}
		
		if (!timeout.equals(""))
		{
			noop = false;
			
			// With an NI service present, the value is parsed as a long and pushed only if it
			// differs from the current timeout. Non-numeric text raises CliException 341, and
			// NIServerException is swallowed. Without a service the string is stored unchecked.
			if (m_niSvc != null) {
				try {
					long curVal = m_niSvc.getEssniService().getCommandTimeout();
					try {
						long newVal = Long.parseLong(timeout);
						if (curVal != newVal) {
							
							m_niSvc.getEssniService().setCommandTimeout(newVal);
							m_logger.debug("NI command timeout value is changed from " + curVal + " to " + newVal);
						} 
					} catch (NumberFormatException e) {
						String[] args = { "timeout", timeout };
						throw new CliException(341, args);
					}
				} catch (NIServerException e) {
					// ignore
				}
			} // if (m_niSvc != null)
			
			environment.setEnvVariable("timeout", timeout);
		}
		
		
		// When noop is true, only the no-change message is shown; otherwise the success result is
		// displayed.
		if (noop)
		{
			putMessage("app.common.ch.noop", new Object[0]);
			setShowSuccess(false); // no result to display
		}
		else
		{
			setShowSuccess(true); // result to display
		}
	}

	/**
	 * Unset variables get fallbacks: echo and fullid show "off", locale shows the JVM default
	 * language, timeout shows an empty string, maxNumReports shows "256" and banner_date shows
	 * "locale". devid, remotedevid and echoprefix are passed through as stored, possibly null.
	 * Output settings come from the provider client's base formats, and booleans are shown as on
	 * or off.
	 */
	public MetaInstance[] showenvironment(MetaMethod mm, MetaClass mc)
								throws MetaProcessException {
		// Setup processing.
		this.mm = mm;
		EssCliEnvironment environment = getBaseEnvironment();

		// Get the CliEnvironment property info.
		MetaInstance ci = new MetaInstance(mc, null, getObserver());

		// Return the current CLI environment.
		ci.addProperty(mc.getPropertyByName("devid"),
					   environment.getEnvVariable("devid"));
		ci.addProperty(mc.getPropertyByName("remotedevid"),
				   	   environment.getEnvVariable("remotedevid"));
		String echo = environment.getEnvVariable("echo");
		if(echo == null || echo.equals("")) {
			ci.addProperty(mc.getPropertyByName("echo"), "off");
		}
		else
		{
			ci.addProperty(mc.getPropertyByName("echo"), echo);
		}
		
		ci.addProperty(mc.getPropertyByName("echoprefix"),
				   	   environment.getEnvVariable("echoprefix"));
		
		String locale = environment.getEnvVariable("locale");
		if(locale == null || locale.equals(""))
		{
			ci.addProperty(mc.getPropertyByName("locale"), Locale.getDefault().getLanguage());
		}
		else
		{
			ci.addProperty(mc.getPropertyByName("locale"), locale);
		}
		
		String timeout = environment.getEnvVariable("timeout");
		if (timeout == null || timeout.equals(""))
		{
			ci.addProperty(mc.getPropertyByName("timeout"), "");
		}
		else
		{
			ci.addProperty(mc.getPropertyByName("timeout"), timeout);
		}
		
		String fullidStr = environment.getEnvVariable("fullid");
		if(fullidStr == null || fullidStr.equals(""))
		{
			ci.addProperty(mc.getPropertyByName("fullid"), "off");
		}
		else
		{
			ci.addProperty(mc.getPropertyByName("fullid"), fullidStr);
		}
		
		String maxnr = environment.getEnvVariable("maxNumReports");
		if(maxnr == null || maxnr.equals(""))
        {
		    ci.addProperty(mc.getPropertyByName("maxNumReports"), "256");
        }
        else
        {
            ci.addProperty(mc.getPropertyByName("maxNumReports"), maxnr);
        }
		
		String banner_date = environment.getEnvVariable("banner_date");
		if(null == banner_date || "".equals(banner_date))
		{
			ci.addProperty(mc.getPropertyByName("banner_date"), "locale");
		}
		else
		{
			ci.addProperty(mc.getPropertyByName("banner_date"), banner_date);
		}
		
		// Get the format settings.
		EssCliProviderClient providerClient = (EssCliProviderClient) getProviderClient();
		MetaOutputFormat outputFormats = providerClient.getBaseOutputFormats();
		ci.addProperty(mc.getPropertyByName("paging"),
					   (outputFormats.isPaging() ? "on" : "off") );
		ci.addProperty(mc.getPropertyByName("banner"),
					   (outputFormats.showBanner() ? "on" : "off"));
		ci.addProperty(mc.getPropertyByName("rows"),
					   (outputFormats.getPagerRows() + ""));
		String formatStr = null;
		// The format type names xml, delim or stanza; any other value is shown as default.
		String fmt = outputFormats.getFormatType();
		if ("delim".equals(fmt))
			formatStr = "delim";
		else if ("xml".equals(fmt))
			formatStr = "xml";
		else if ("stanza".equals(fmt))
			formatStr = "stanza";
		else
			formatStr = "default"; 
		ci.addProperty(mc.getPropertyByName("format"), formatStr);
		
		ci.addProperty(mc.getPropertyByName("delim"),
				   	    outputFormats.getDelimiter());
		ci.addProperty(mc.getPropertyByName("header"),
	   	    			(outputFormats.printHeader() ? "on" : "off"));
		
		ci.addProperty(mc.getPropertyByName("verbose"), (outputFormats.getVerbose() ? "on" : "off"));

		// Return result to report.
		setShowSuccess(false);
		MetaInstance result[] = { ci };
		return result;
	}

	/**
	 * With no target names, the current echo setting is reported. A stored value other than on or
	 * off, such as an empty string, posts no message. With exactly one target and an echoString of
	 * on or off in any case, the value is stored. Any other input changes nothing here.
	 */
	public void echo(MetaMethod mm, MetaClass mc)
	throws MetaProcessException {
		EssCliEnvironment environment = getBaseEnvironment();
		String[] tarpath = mm.getTargetNames(false);
		
		if (tarpath == null) {
			String echoStr = environment.getEnvVariable("echo");
			String key = "CliEnvironmentHandler.echo.complete";
			if (echoStr != null
					&& echoStr.equalsIgnoreCase("on")) {
				putMessage(key, new Object[]{"on"});
			} else if (echoStr == null 
					|| echoStr.equalsIgnoreCase("off")) {
				putMessage(key, new Object[]{"off"});
			}
			setShowSuccess(false);
			return;
		}
		// Only this branch reads parameters, so mm is stored just before getMMParameter needs it.
		this.mm = mm;
		String echoString = getMMParameter("echoString");
		
		if (tarpath.length == 1 && (echoString.equalsIgnoreCase("on") 
				|| echoString.equalsIgnoreCase("off"))) {
			environment.setEnvVariable("echo", echoString);
			setShowSuccess(true);
		}
	}
	
	/**
	 * No resource information is supplied, since these commands touch only the session environment
	 * and provider output settings.
	 */
	@Override
	protected Object[] getResourceInfo() {
		return null;
	}


}
