/*
 * Splits a URL spec into a host and a path using its slashes and stores them on the URL with port
 * 0. It opens each such URL through a KeyringURLConnection.
 */
package com.ibm.crypto.provider.safkeyring;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler
{
	private static final String PROTOCOL = ("".intern());

	@Override
	public void parseURL(URL u, String spec, int start, int limit)
	{
		// host lies between the second and third '/' of the spec
		int i1 = spec.indexOf('/', spec.indexOf('/') + 1);
		int i2 = spec.indexOf('/', i1 + 1);
		String host = spec.substring(i1 + 1, i2);
		String file = spec.substring(i2);
		String authority = null;
		// substring never returns null, so only an empty host leaves authority null.
		if (host != null && host.length() != 0)
			authority = host + "" + 0;
		super.setURL(u, PROTOCOL, host, 0, authority, null, file, null, null);
	}

	@Override
	public URLConnection openConnection(URL u)
	{
		return new KeyringURLConnection(u);
	}
}
