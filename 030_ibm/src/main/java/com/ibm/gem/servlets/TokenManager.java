package com.ibm.gem.servlets;

import com.ibm.evo.util.ServletUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.LICException;
import com.ibm.gem.user.GemUserAuthInfo;
import com.ibm.gem.user.GemUserManager;
import com.ibm.gem.user.OpenTrustManager;
import com.ibm.gem.user.TpcUtilities;
import com.ibm.gem.util.log.LogUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TokenManager extends HttpServlet 
{
	private static final String _CLASS         = TokenManager.class.getName();
	public  static final String CONSOLE_TOKEN_MANAGER_SERVLET = "/TokenManager";

	private static final String DATUM_KEY      = "LOGIN_TOKENS";
	private static final String ACCESS_KEY     = "ACCESS_TOKENS";
	private static final String INVALID_TOKEN  = "NULL";
	
	private static final int TOKEN_TIMEOUT_SEC = 600;
	
	private static final SecureRandom TOKEN_RANDOM = new SecureRandom();
	
	/**
	 * Obtain a login token
	 * 
	 * @param username	the un-encrypted username of the user to login.
	 * @param password	the un-encrypted password of the user to login.
	 * @param ipAddress the client's ip address
	 * @return Token	a string representing a login token; "CHANGE", an error key or null if the login failed.
	 */
	public static String getLoginToken(String username, String password, String ipAddress)
	{
		LogUtilities.logEntry("TokenManager", "getLoginToken", "User=" + username );

		String invalidToken = "";
		
		try
		{
			GemUserAuthInfo ua = new GemUserAuthInfo();
			
			ua.setUsername(username);
			ua.setPassword(password);
			ua.setIp(ipAddress);
			
            GemUserManager.authenticateUser( ua, true); 
			
				LogUtilities.log("TokenManager", "getLoginToken", "User authenticated; custom DS8K token will be sent");
			
				LogUtilities.logExit("TokenManager", "getLoginToken", null);
			return generateToken(ua);
			
		}
		catch ( InternalException ce ) 
		{
			 if ( GemUserManager.isPasswordChange(ce) )
			 {
				 invalidToken = "CHANGE";
			 }
			 else
			 {
				 LogUtilities.logUnexpectedError("TokenManager", "getLoginToken", "User authentication failed: "+username, ce );
				 invalidToken = null;
			 }
		}
		catch ( LICException licEx )
		{
			if ( GemUserManager.isPasswordChange(licEx) )
			{
				invalidToken = "CHANGE";
			}
			else
			{
				invalidToken = licEx.getMsgKey();
			}
		}
		
		 LogUtilities.log("TokenManager", "getLoginToken", (invalidToken == null) ? "null" : invalidToken );
		 LogUtilities.logExit("TokenManager", "getLoginToken", null);
		
		return invalidToken;
	}
	
	
	/**
	 * Obtain a login token
	 * 
	 * @param tokenData	the LTPA token URI and data extracted from the request cookies.
	 * @param ipAddress the client's ip address
	 * @return Token	a string representing a login token; "CHANGE", an error key or null if the login failed.
	 */
	public static String getLoginToken(Map tokenData, String ipAddress)
	{
		LogUtilities.logEntry("TokenManager", "getLoginToken(tokenData)", null );
		
		String inValidToken = "";
			
		try
		{
			GemUserAuthInfo ua = new GemUserAuthInfo();
			
			ua.setTokenType((URI)tokenData.get("Ltpa Token URI"));
			ua.setToken((byte[])tokenData.get("Ltpa Token Data"));
			ua.setIp(ipAddress);
			
            GemUserManager.authenticateUserToken( ua );
            
			LogUtilities.log("TokenManager", "getLoginToken(tokenData)", "LTPA Token authenticated; custom DS8K token will be sent");
			
			LogUtilities.logExit("TokenManager", "getLoginToken(tokenData)", null);
						
			return generateToken(ua);
		}
		catch ( InternalException ce ) 
		{
			if(GemUserManager.isPasswordChange(ce))
			{
				inValidToken = "CHANGE";
			}
			else
			{
				LogUtilities.logUnexpectedError("TokenManager", "getLoginToken(tokenData)", "User authentication failed: ", ce );
				inValidToken = null;
			}
		}
		catch ( LICException licEx )
		{
			if(GemUserManager.isPasswordChange(licEx))
			{
				inValidToken = "CHANGE";
			}
			else
			{
				inValidToken = licEx.getMsgKey();
			}
		}		
		 LogUtilities.log("TokenManager", "getLoginToken(tokenData)", (inValidToken == null) ? "null" : inValidToken );
		 LogUtilities.logExit("TokenManager", "getLoginToken(tokenData)", null);
		
		return inValidToken;
	}
	
	
	/**
	 * Generate a token for this user.
	 */
	private static String generateToken(GemUserAuthInfo user)
	{
		// Generate a unique identifier
		String token = newRandomToken();

		// Store the token
		saveToken(token, user);

		return token;
	}
	
	/**
	 * Build a random token string.
	 */
	private static String newRandomToken()
	{
		byte[] bytes = new byte[16];
		TOKEN_RANDOM.nextBytes(bytes);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
		{
			sb.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
		}
		return sb.toString();
	}
	
	/**
	 * Retrieve an LTPA token for this user.
	 */
	public static Map extractUserToken(HttpServletRequest req)
	{
		
		GemUserAuthInfo user = null;
		HashMap tokenInfo = new HashMap();

		LogUtilities.logEntry("TokenManager", "extractUserToken(request)", null );
		
		Cookie[] cookies = req.getCookies();
		
		if( cookies != null )
		{
			LogUtilities.log("TokenManager", "extractUserToken", "Number of Cookies detected: "+cookies.length );
			
		    for(int idx = 0; idx < cookies.length; idx++)
		    {
			   LogUtilities.log("TokenManager", "extractUserToken", "Cookie alias: "+cookies[idx].getName() );
			   if(cookies[idx].getName().equalsIgnoreCase("LtpaToken"))
			    {
			    	
			    	try
				    {
				        URI tokenURI = new URI("http://www.ibm.com/websphere/appserver/tokentype/5.0.2#LTPA");
				        tokenInfo.put("Ltpa Token URI", tokenURI);
				 	    tokenInfo.put("Ltpa Token Data", cookies[idx].getValue().getBytes());
					}
			    	catch (URISyntaxException ex) 
			    	{
			    		LogUtilities.log("TokenManager", "extractUserToken", "Caught a URISyntaxException while creating URI from http://www.ibm.com/websphere/appserver/tokentype/5.0.2#LTPA" );  
					}
				}
			   else if(cookies[idx].getName().equalsIgnoreCase("LtpaToken2"))
			    {
				    try
			        {
				        URI tokenURI = new URI("http://www.ibm.com/websphere/appserver/tokentype#LTPAv2");
				        tokenInfo.put("Ltpa Token URI", tokenURI);
				        tokenInfo.put("Ltpa Token Data", cookies[idx].getValue().getBytes());
						
			        }
				    catch (URISyntaxException ex) 
				    {
				    	LogUtilities.log("TokenManager", "extractUserToken", "Caught a URISyntaxException while creating URI from http://www.ibm.com/websphere/appserver/tokentype#LTPAv2" );  
					}
			    	
				}
		    }
		}
		    LogUtilities.logExit("TokenManager", "extractUserToken(request)", null);

		    return tokenInfo;
	}
	
	
    /**
	 * Obtain a remote login token
	 * 
	 * @param protocol	the protocol used to communicate with remote host (http or https).
	 * @param host		the remote host TPC console is running on.
	 * @param port		the remote port TPC console is running on for the specified protocol.
	 * @param appname	the application name for the remote TPC console.
	 * @param username	the un-encrypted username of the user to login.
	 * @param password	the un-encrypted password of the user to login.
	 * @return Token	a string representing a login token, null if retrieving it failed.
	 */
	public static String getRemoteLoginToken(String protocol, String host, String port, String appname, String username, String password)
	{
		LogUtilities.logEntry("TokenManager", "getRemoteLoginToken", "Protocol=" + protocol + ", Host=" + host + ", Port=" + port + ", App=" + appname + ", User=" + username );

		InputStream input = null;
		HttpURLConnection conn = null;

		try
		{
			if (protocol.equals("https"))
			{
				Properties properties = System.getProperties();
				properties.put( "java.protocol.handler.pkgs", "javax.net.ssl");
			}
			
			URL url = new URL(protocol + "://" + host + ":" + port + "/" + appname + CONSOLE_TOKEN_MANAGER_SERVLET + "?user=" + URLEncoder.encode(username, "UTF-8") + "&passwd=" + URLEncoder.encode(password, "UTF-8") );
	
		    if (protocol.equals("https"))
		    {
		    	HttpsURLConnection urlc = (HttpsURLConnection) url.openConnection();
		    	conn = urlc;
		    	urlc.setUseCaches(false);
		    	input = urlc.getInputStream();
		    }
		    else
		    {
		    	 HttpURLConnection hpCon = (HttpURLConnection) url.openConnection();
		    	 conn = hpCon;
				 hpCon.setDoInput(true);
				 input = hpCon.getInputStream();
		    }
	
		    StringBuffer buf = new StringBuffer();
	
		    for (int c; (c = input.read()) >= 0;)
		    {
		    	buf.append((char)c);
		    }
	
		    input.close();
	
		    String token = buf.toString().trim();
		    
		    LogUtilities.logExit("TokenManager", "getRemoteLoginToken", null);
		    
			return token;
	  	}
	  	catch(Exception ce)
	  	{
	  		LogUtilities.logUnexpectedError("TokenManager", "getRemoteLoginToken", "Retrieving remote login token failed: "+username, ce );
	  		LogUtilities.logExit("TokenManager", "getRemoteLoginToken", null);
	  		return null;
	  	}
	  	finally
	  	{
	  		if (input != null)
	  		{
	  			try
	  			{
	  				input.close();
	  			}
	  			catch (IOException ioe)
	  			{
	  			}
	  		}
	  		if (conn != null)
	  		{
	  			conn.disconnect();
	  		}
	  	}
	}
	
	/**
	 * Return the user info for the user with the given login token.
	 */
	public static GemUserAuthInfo getUser(String token)
	{
		GemUserAuthInfo user = null;
		
		// Get the users token hash map
		HashMap tokens = (HashMap)GemUserManager.getDatum(DATUM_KEY);
		
		if (tokens != null)
		{
			// Extract the users info
			user = (GemUserAuthInfo)tokens.get(token);
		}
		
		return user;
	}

	// Servlet methods //
	
	/**
	 * Issue a login token, or change the user's password.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException
	{
		LogUtilities.logEntry(this, "doGet", null );

		response.setContentType("text/plain");
		
		PrintWriter out = response.getWriter();
		
		// Get the user details
		String user      = request.getParameter("user");
		String passwd    = request.getParameter("passwd");
		String newPasswd = request.getParameter("newpasswd");
		String tpcVersion = TpcUtilities.getTpcVersion(request);
		String token = null;
		LogUtilities.log(this, "doGet", "Userid from launching application - user: " + ((user == null) ? "NULL" : user));
		
		// Are we trying to change our password?
		if((passwd != null) && (!passwd.trim().equals("")) && (newPasswd != null) && (!newPasswd.trim().equals("")))
		{
			try {
			
				// Check to see if we were able to change the password correctly
				if(GemUserManager.changePassword(user, passwd, newPasswd)) 
				{
					// We'll return that we were successful from the user authentication
					token = "SUCCESS";
				}
				else 
				{
					// The password change was rejected
					token = "FAILURE";
				}
			}
			// Return failure to the client on an internal error
			catch (InternalException sgc) 
			{
				token = "FAILURE";
			}
		}
		// If we didn't use the change password methodology then were we using LTPA token 
		else if(((user != null && !(user != null && user.equals(""))) || (passwd != null && !(passwd != null && passwd.equals("")))))
		{
			// Version request
			if(user != null && user.equals("getVersion"))
				token = "undefined";
			else
			{
				// We'll try and grab the LTPA token with the request
				Map tokenData = TokenManager.extractUserToken(request);
		    
				// If there isn't one return the original way
				if (tokenData.isEmpty())
				{
					token = TokenManager.getLoginToken(request.getParameter("user"),request.getParameter("passwd"),ServletUtils.getIpAddress(request));
				}
				else
				{	    
					token = TokenManager.getLoginToken(tokenData, ServletUtils.getIpAddress(request));
				}
			}	
		}
		// It's for sure we are using LTPA
		else
		{
			// We'll try and grab the LTPA token with the request
			Map tokenData = TokenManager.extractUserToken(request);
		    token = TokenManager.getLoginToken(tokenData, ServletUtils.getIpAddress(request));
		}
		
		// Check what response is so we can return the correct error message to the client
		if (token == null)
		{
			token = INVALID_TOKEN;
		}
		else if (!TpcUtilities.isLaunchInBrowserMode(tpcVersion))
		{
			if(TpcUtilities.isSpecialInvalidToken(token))
			{
				token = INVALID_TOKEN;
			}
		}

		out.println(token);
	    out.close();

	    LogUtilities.logExit(this, "doGet", null);
	}
	
	/**
	 * Remove a login token.
	 */
	public static void invalidateLoginToken(String token)
	{
		LogUtilities.logEntry("TokenManager", "invalidateLoginToken", null );

		HashMap tokens = getTokens();
		
		tokens.remove(token);
		
		saveTokens(tokens);
		
		LogUtilities.logExit("TokenManager", "invalidateLoginToken", null);
	}
	
	public static void main(String arg[])
	{
		String logintok= getRemoteLoginToken("https", "tpc-console.example", "7979", "tank", "test", "test");
	
		System.out.println("Remote login token="+logintok);
	}
	
	
	public static boolean validateLoginToken(String token)
	{
		LogUtilities.logEntry("TokenManager", "validateLoginToken", null );

		boolean bValid = false;
		
		Date date_now = new Date();

		HashMap tokens = getTokens();
		
		Object[] keys = tokens.keySet().toArray();
		
		// Drop every token whose login time is older than the timeout
		for(int i=0; i<keys.length; i++)
		{
			String key = (String)keys[i];
			
			GemUserAuthInfo user = (GemUserAuthInfo)tokens.get(key);

			Date date = user.getLoginTime();

			Calendar cal = Calendar.getInstance(); 

			cal.setTime(date); 
			
			cal.add(Calendar.SECOND, TOKEN_TIMEOUT_SEC); 
			
			Date date_after = cal.getTime();

			if(date_after.before(date_now))
			{
				tokens.remove(key);
			}
		}

		saveTokens(tokens);
		
		if (tokens.get(token) != null)
		{
			bValid = true;
		}
		
		LogUtilities.logExit("TokenManager", "validateLoginToken", String.valueOf(bValid));

		return bValid;
	}
	
	/** This method returns the TPC - Specific cookie from all the cookies of this client
	 * basically parses through the cookies and returns the one which we want to processs
	 * @param req	the client request
	 * @return	a copy of the launch-in-browser cookie, or null if there is none
	 */
	public static Cookie getTpcLogoutCookie(HttpServletRequest req)
	{
		Cookie tpcCookie = null;
		int cookieCount = 0;
		// Cookies from the request
		Cookie[] cookies = req.getCookies();
		
		if( cookies != null )
		{
		    for(int idx = 0; idx < cookies.length && cookieCount != 5; idx++)
		    {
		    	if(cookies[idx].getName().equals("TPC_COOKIE_LAUNCH_IN_BROWSER"))
		    	{
		    		tpcCookie = new Cookie("TPC_COOKIE_LAUNCH_IN_BROWSER", cookies[idx].getValue());
		    		cookieCount++;
		    		break;
		    	}
        
		    }
		}
		return tpcCookie;
	}

	
	
	/** This method is used to expire the cookies that we get from client
	    basically the cookies for all levels of TPC
	 * @param req	the client request
	 * @param resp	the response the cookies are added to
	 */
	public static void expireTpcCookies(HttpServletRequest req, HttpServletResponse resp)
	{
		Cookie[] cookies = req.getCookies();
		int cookieCount = 0;
		if( cookies != null )
		{
		    for(int idx = 0; idx < cookies.length && cookieCount != 5; idx++)
		    {
		    	Cookie tmpCookie = cookies[idx];

        
		    	if(tmpCookie.getName().equalsIgnoreCase("TPC_COOKIE_ESSNI_PASSWORD")  ||
		    		tmpCookie.getName().equalsIgnoreCase("TPC_COOKIE_ESSNI_USERNAME") ||
		    		tmpCookie.getName().equalsIgnoreCase("TPC_COOKIE_LAUNCH_IN_BROWSER") ||
        		   tmpCookie.getName().equalsIgnoreCase("TPC_COOKIE_TPC_MANAGER_NAME") || 
		    		tmpCookie.getName().equalsIgnoreCase("TPC_COOKIE_TPC_USERNAME"))
		    	{
		    		tmpCookie.setMaxAge(0);
		    		tmpCookie.setValue(null);
		    	}
        
		    }
		    
		    for(int idx = 0; idx < cookies.length; idx++)
		    {
		    	if (cookies[idx].getMaxAge() == 0)
		    	{
		    		resp.addCookie(cookies[idx]);
		    	}
		    }
		}		
	}
	
	// Private methods //
	
	/**
	 * Return the hash table of tokens.
	 */
	private static HashMap getTokens()
	{
		HashMap tokens = (HashMap)GemUserManager.getDatum(DATUM_KEY);
		
		// If the tokens hash table has not yet been created then create it now
		if (tokens == null)
		{
			tokens = new HashMap();
		}
		
		return tokens;
	}
	
	/**
	 * Save a user token in the token hash table.
	 */
	private static void saveToken(String token, GemUserAuthInfo user)
	{
		// Get the existing token hash map
		HashMap tokens = (HashMap)GemUserManager.getDatum(DATUM_KEY);

		// If the tokens hash table has not yet been created then create it now
		if (tokens == null)
		{
			tokens = new HashMap();
		}
		
		user.setLoginTime(new Date());
		
		// Add the current token to the hash table along with the user info
		user.setLoginToken(token);
		tokens.put(token, user);
				
		// Save the token hash map
		saveTokens(tokens);
	}

	/**
	 * Save the login token hash map.
	 */
	private static void saveTokens(HashMap tokens)
	{
		GemUserManager.setDatum(DATUM_KEY, tokens);
	}
	
	/**
	 * Return the vector of access tokens.
	 */
	private static Vector getAccessTokens()
	{
		Vector tokens = (Vector)GemUserManager.getDatum(ACCESS_KEY);
		
		// If the tokens vector has not yet been created then create it now
		if (tokens == null)
		{
			tokens = new Vector();
		}
		
		return tokens;
	}
	
	/**
	 * Save the access token.
	 */
	private static void saveAccessToken(String token)
	{
		// Get the existing token vector
		Vector tokens = (Vector)GemUserManager.getDatum(ACCESS_KEY);
		
		// If the tokens vector has not yet been created then create it now
		if (tokens == null)
		{
			tokens = new Vector();
		}
		
		// Add the current token to the vector
		tokens.add(token);
		
		// Save the token vector
		saveAccessTokens(tokens);
	}

	/**
	 * Save the access token vector.
	 */
	private static void saveAccessTokens(Vector tokens)
	{
		GemUserManager.setDatum(ACCESS_KEY, tokens);
	}
	
	/**
	 * Is the token valid?
	 */
	public static boolean validateAccessToken(String token)
	{
		boolean result = false;
		
		// Get the tokens
		Vector tokens = getAccessTokens();
		
		if (tokens.contains(token))
		{
			result = true;
		}
		
		return result;
	}

	/**
	 * Generate a access token for this user.
	 */
	public static String getAccessToken()
	{
		LogUtilities.logEntry("TokenManager", "getAccessToken", null );

		try
		{
			// Generate a unique identifier
			String token = newRandomToken();
	
			// Store the token
			saveAccessToken(token);
	
			LogUtilities.logExit("TokenManager", "getAccessToken", null);
	
			return token;
	  	}
	  	catch(Exception ce)
	  	{
	  		LogUtilities.logUnexpectedError("TokenManager", "getAccessToken", "Failed: ", ce );
	  		LogUtilities.logExit("TokenManager", "getAccessToken", null);
	  		return null;
	  	}
	}
	
	/**
	 * Delete an access token.
	 */
	public static void deleteAccessToken(String token)
	{
		// Get the tokens
		Vector tokens = getAccessTokens();
		
		if (tokens != null && tokens.contains(token))
		{
			tokens.remove(token);
			
			saveAccessTokens(tokens);
		}
	}
	
	
}
