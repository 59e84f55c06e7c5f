package com.ibm.storage.perfcollectcli;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class Utils
{
	private static Properties props = null;
	private static long access_time = 0;
	private static final ResourceBundle errors = ResourceBundle.getBundle("com.ibm.storage.perfcollectcli.meta.deviceerrors");
	private final static String NIESSID_PREFIX = "IBM.";
	private static NumberFormat format = null;
	private final static String OS_NAME = System.getProperty("os.name");


	private Utils() {}

	/**
     * Determine if the given string is a valid ESS value.
     */
	public static boolean validESS(String ess)
	{
		if (ess == null)
		{
			return false;
		}
		else if (ess.length() != 12)
		{
			return false;
		}
		else
		{
			StringTokenizer tokenizer = new StringTokenizer(ess,".-");
			if (tokenizer.countTokens() != 2)
			{
				// Require type and serial separated by a period or dash
				return false;
			}
			else
			{
				String type = tokenizer.nextToken();
				String serial = tokenizer.nextToken();

				if (!(type.equals("1750") || type.equals("2107")))
				{
					// Supported model type
					return false;
				}
				else if (type.length() != 4  ||  serial.length() != 7)
				{
					// Correct model type and serial length
					return false;
				}
				else
				{
					int type_int;
					try
					{
						type_int = Integer.parseInt(type);

						for (int i=0; i<serial.length(); i++)
						{
							// Any Unicode letter or digit passes, not only ASCII.
							if (!Character.isLetterOrDigit(serial.charAt(i)))
							{
								// 0-9a-Z
								return false;
							}
						}
					}
					catch (NumberFormatException e)
					{
						// Numbers only
						return false;
					}

					if (type_int < 0)
					{
						// Non-negative
						return false;
					}
					else
					{
						return true;
					}
				}
			}
		}
	}

	/**
	 * Convert the given String model into a NIESSID object. 
	 *
	 * @param ess a valid ESS model string.  Must be 12 characters and have
	 * a period or dash between the model and serial.  The model can also be
	 * prefixed with the "IBM." string.
	 * @return the associated NIESSID object, or null if <code>ess</code> is not a valid ESS number
	 * @throws StringIndexOutOfBoundsException if the ESS string does not have a period between the model and serial
	 * @throws NumberFormatException if the model is not purely numeric
	 */
	public static NIESSID getNIESSID(String ess) throws StringIndexOutOfBoundsException, NumberFormatException
	{
		// Check the given model_serial
		String model_serial = ess;

		// Add the NIESS prefix if necessary
		if (!ess.startsWith(NIESSID_PREFIX))
		{
			// Example: "2107-ABC1234" is validated without the prefix and becomes
			// "IBM.2107.ABC1234". A null ess throws NullPointerException.
			ess = NIESSID_PREFIX + ess;
		}

		// Remove the prefix if necessary for validation
		if (model_serial.startsWith(NIESSID_PREFIX))
		{
			model_serial = model_serial.substring(NIESSID_PREFIX.length());
		}

		if (!validESS(model_serial))
		{
			return null;
		}
				
		// Possible dash instead of a period
		ess = ess.replaceAll("-",".");
				
		return new NIESSID(ess);
	}

	public static String hostToIP(String host) throws UnknownHostException
	{
		if (host == null)
		{
			// getByName would resolve null to the loopback address, so null is rejected instead.
			throw new UnknownHostException(null);
		}
		else
		{
			InetAddress address = InetAddress.getByName(host);
			return address.getHostAddress();
		}
	}	
	
	public static String getAppProperty(String name) throws FileNotFoundException, IOException
	{
		// Resolved against the working directory.
		File f = new File("perfcollectcli.properties");
		if (props == null)
		{
			// Never read the system properties
			props = new Properties();
		}

		// A missing file has lastModified 0, so it is never opened and every lookup returns null.
		// A newer file is loaded over the old values, so keys deleted from the file persist.
		if (f.lastModified() > access_time)
		{
			FileInputStream in = new FileInputStream(f);
			try
			{
				props.load(in);
			}
			finally
			{
				in.close();
			}
			access_time = System.currentTimeMillis();
		}

		return props.getProperty(name,null);
	}

	/**
	 * null, "default" and "warn" give 1, "error" gives 0, "info" 2 and "debug" 3. Any other value
	 * is parsed as a number, and unreadable or non-numeric values fall back to 1.
	 */
	public static int getLogLevel()
	{
		try
		{
			String level = getAppProperty("log_level");
			if (level == null)
				return 1;
			else
				level = level.toLowerCase();

			if (level.equalsIgnoreCase("DEFAULT"))
				return 1;
			if (level.equalsIgnoreCase("ERROR"))
				return 0;
			else if (level.equalsIgnoreCase("WARN"))
				return 1;
			else if (level.equalsIgnoreCase("INFO"))
				return 2;
			else if (level.equalsIgnoreCase("DEBUG"))
				return 3;
			else
				return Integer.parseInt(level);
		}
		catch (FileNotFoundException e)
		{
			return 1;
		}
		catch (IOException e)
		{
			return 1;
		}
		catch (NumberFormatException e)
		{
			return 1;
		}
	}

	public static String getErrorMessage(String code)
	{
		try
		{
			return errors.getString(code);
		}
		catch (MissingResourceException e)
		{
			// An unknown code is returned as its own message.
			return code;
		}
	}

	public static String format3Decimals(double number)
	{
		// Created once, using the US locale at the first call.
		if (format == null)
		{
			format = NumberFormat.getInstance(Locale.US);
			format.setMinimumIntegerDigits(1);
			format.setMinimumFractionDigits(3);
			format.setMaximumFractionDigits(3);
		}

		// Grouping commas are removed: 1234.5 becomes "1,234.500", then "1234.500".
		return format.format(number).replaceAll(",","");
	}

	public static boolean isWin32()
	{
		return OS_NAME.toLowerCase().startsWith("windows");
	}

	public static boolean isNIX()
	{
		return !isWin32();
	}
}
