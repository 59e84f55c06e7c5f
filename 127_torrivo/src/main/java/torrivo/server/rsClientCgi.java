package torrivo.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class rsClientCgi {
    // CGI path name for the get status call      : ../cgi/rsSsctrl/SpGetStatus
    // CGI path name for the get vpd data call    : ../cgi/rsSsctrl/SpGetVpdData
    // CGI path name for the get server info call : ../cgi/rsSsctrl/SpGetSrvrInfo
    // These paths are resolved relative to the base URL.
    private static String cgiGetStatus   = "../cgi/rsSsctrl/SpGetStatus";
    private static String cgiGetVpdData  = "../cgi/rsSsctrl/SpGetVpdData";
    private static String cgiGetSrvrInfo  = "../cgi/rsSsctrl/SpGetSrvrInfo";

    // Output parameters for the CGI's, one "name=value" pair per line.
	// StatusCode=<int code> - A return code.
    // StatusData=<string msg> - Descriptive message (mostly for the error).
    // LangIdx=<int idx> - Language index.
	// PortSsl=<int port> - HTTP over SSL port number.
    // API-Related
    // MachineType=<string type>
    // MachineModel=<string model>
    // SerialNumber=<string name>
    // LocalClusterId=<short id>
    // WWNN=<string name>
    // SessionId=<int id>
    // User=<string userId>
    // Token=<string token>
    private static String parmStatusCode = "StatusCode";
    private static String parmStatusData = "StatusData";
    private static String parmLangIdx = "LangIdx";
    private static String parmMachType = "MachineType";
    private static String parmMachModel = "MachineModel";
    private static String parmSerial = "SerialNumber";
    private static String parmClusterId = "LocalClusterId";
    private static String parmWWNN = "WWNN";
    private static String parmSessionId = "SessionId";
    private static String parmUser = "User";
    private static String parmToken = "Token";
    private static String parmPortSsl =  "PortSsl";

    private URL baseURL;
    private int iStatusCode;
    private String strStatusData;
    private int iLangIdx;
    private String strMachType;
    private String strMachModel;
    private String strSerial;
    private short sClusterId;
    private String strWWNN;
    private int iSessionId;
    private int iHttpSslPort;
    private String strUser;
    private String strToken;


// ***** Error codes *****

	public static final short    no_error         = 0;
	public static final short    error_disabled   = 1;
	public static final short    error_failed     = 2;
	public static final short    error_starting   = 3;
	public static final short    error_busy       = 4;
	public static final short    error_token      = 5;
	public static final short    error_sfoi       = 6;
	public static final short    error_404        = 7;

// ***** 1) Constructor and public methods *****
	// *** Class Constructor ***
    public rsClientCgi(URL base)
    {
        // Initialization of the object's variables.
        baseURL = base;
        iStatusCode = 0;
        strStatusData = "";
        iLangIdx = 0;
        strMachType = "";
        strMachModel = "";
        strSerial = "";
        sClusterId = 0;
        strWWNN = "";
        iSessionId = 0;
        iHttpSslPort = -1;
        strUser = "";
        strToken = "";
    }

	// *** Get Methods ***
	// These methods provide read access to the processed output parameters
	// of the most recently executed CGI. Each returns the last value
	// received for its parameter.
    public int statusCode()
    {
        return iStatusCode;
    }
    public String statusData()
    {
        return strStatusData;
    }
    public int languageIndex()
    {
        return iLangIdx;
    }
    public String machineType()
    {
        return strMachType;
    }
    public String machineModel()
    {
        return strMachModel;
    }
    public String serialNumber()
    {
        return strSerial;
    }
    public short localClusterId()
    {
        return sClusterId;
    }
    public String WWNN()
    {
        return strWWNN;
    }
    public int sessionId()
    {
        return iSessionId;
    }
    public int sslPortId()
    {
        return iHttpSslPort;
    }
    public String userId()
    {
        return strUser;
    }
    public String securityToken()
    {
        return strToken;
    }

	// ***** Invoke Available CGI Type *****
	// These methods send the appropriate CGI request to the server. The
	// output parameters are parsed out of the reply and made available
	// through the get methods. Any error is printed and rethrown.
    public void getStatus() throws Exception
    {
        getData(cgiGetStatus);
    }
    public void getVpdData() throws Exception
    {
        getData(cgiGetVpdData);
    }
    public void getServerInfo() throws Exception
    {
        getData(cgiGetSrvrInfo);
    }

// ***** 2) Private helper methods *****
	// *** Send Request to specified CGI ***
	// This method resolves the CGI path name against the base URL,
	// then reads the reply from the server line-by-line, parsing the
	// responses and storing the values in the appropriate private
	// variables. Any exception is printed and rethrown to the caller.
    public void getData(String cgiName) throws Exception
    {
		// local variables
        String strInput;
        String verPara;
        URLConnection urlCGI = null;
        BufferedReader brInpStream = null;

		// try to get the URL of baseURL + cgiName and
		// open the stream for read.
        try {
            // Initialize the base output variables to default values.
            iStatusCode = 0;
            strStatusData = null;

			urlCGI = new URL(baseURL, cgiName).openConnection();
        // Allow user interaction and bypass caches for this connection.
        urlCGI.setAllowUserInteraction(true);
        urlCGI.setUseCaches(false);
			brInpStream = new BufferedReader
                (new InputStreamReader(urlCGI.getInputStream()));


            // read each output parameter line from the stream
			// and parse out the name/value pair. Save the
			// appropriate values into the class's private
			// variables for later access by the get methods.
            while ((strInput = brInpStream.readLine()) != null) {
                String strLine = strInput;
                if (strInput.indexOf('=') < 0) {
                    System.out.println("Unrecognized CGI output line: " + strLine);
                    continue;
                }
                verPara = strInput.substring(0, strInput.indexOf('='));
                strInput = strInput.substring(strInput.indexOf('=') + 1);
                if (verPara.equals(parmStatusCode))
                    iStatusCode = Integer.parseInt(strInput);
                else if (verPara.equals(parmStatusData))
                    strStatusData = strInput;
                else if (verPara.equals(parmLangIdx))
                    iLangIdx = Integer.parseInt(strInput);
                else if (verPara.equals(parmMachType))
                    strMachType = strInput;
                else if (verPara.equals(parmMachModel))
                    strMachModel = strInput;
                else if (verPara.equals(parmSerial))
                    strSerial = strInput;
                else if (verPara.equals(parmClusterId))
                    sClusterId = (short) Integer.parseInt(strInput);
                else if (verPara.equals(parmWWNN))
                    strWWNN = strInput;
                else if (verPara.equals(parmSessionId))
                    iSessionId = Integer.parseInt(strInput);
                else if (verPara.equals(parmUser))
                    strUser = strInput;
                else if (verPara.equals(parmToken))
                    strToken = strInput;
                else if (verPara.equals(parmPortSsl))
                    iHttpSslPort = Integer.parseInt(strInput);
                else
                    System.out.println("Unrecognized CGI output line: " + strLine);
            }
        }

		// print the exception and pass it on to the caller.
		catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            if (brInpStream != null) {
                try {
                    brInpStream.close();
                } catch (Exception eClose) {
                }
            }
        }
        return;

    } // end of function getData()

} // end of class definition
