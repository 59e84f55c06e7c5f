/*
 * Sends HTTP GET requests for the hardware query adapter. The parameter map is URL-encoded as
 * UTF-8 into a query string appended to the URL, and the whole response body is read into an
 * NIHttpResponse together with the content encoding and status code.
 */
package com.ibm.storage.ess.ni.agent.hmc.hardware;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class NIHttpAdapterImpl implements NIHttpAdapter {

    private static final String INTERROGATION = "?";
    private static final String EQUAL = "=";
    private static final String AND = "&";

    @Override
    public NIHttpResponse sendGet(String urlString, Map params) throws IOException {

        // assemble query parameters
        if (params != null)
        {
          Iterator iter = params.entrySet().iterator();
          int paramCount = 0;

          if (!params.isEmpty()) {
            urlString += INTERROGATION;
          }

          while (iter.hasNext()) {
            if (paramCount++ > 0)
            {
              urlString += AND;
            }
            Map.Entry entry = (Map.Entry)iter.next();
            String key = URLEncoder.encode(entry.getKey().toString(), "UTF-8");
            String val = URLEncoder.encode(entry.getValue().toString(), "UTF-8");

            urlString += key+EQUAL+val;
          }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(urlString)
            .openConnection();
        conn.setRequestMethod("GET");
        BufferedReader br = null;
        InputStreamReader is = null;
        NIHttpResponse resp;

        try {
        is = new InputStreamReader(conn.getInputStream());
        br = new BufferedReader(is);// get result

        StringBuffer respStr = new StringBuffer();
        String line;
        // readLine drops line terminators, so a body spread over several lines arrives as one
        // joined string.
        while ((line = br.readLine()) != null) {
          respStr.append(line);
        }
        // put info into HTTPResponse obj
        resp = new NIHttpResponse(respStr.toString(),
            conn.getContentEncoding(), conn.getResponseCode());

        } finally {
        // Closing in finally releases the stream even when reading fails, while the IOException
        // still reaches the caller.
        if (is != null) {
          is.close();
        }
        if (br != null) {
          br.close();
        }
        }

        return resp;

    }

    @Override
    public NIHttpResponse sendPost(String urlString, Map params)
        throws IOException {
      // stub

      return null;
    }

}
