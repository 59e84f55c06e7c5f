package com.ibm.evo.servlets;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.rpc.RPCException;
import com.ibm.evo.rpc.RPCRequest;
import com.ibm.evo.rpc.RPCResponse;
import com.ibm.evo.util.ServletUtils;
import com.ibm.evo.util.log.EvoLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstract servlet that answers JSON RPC calls sent by POST. Subclasses supply authentication and
 * cookies, and may override how the request body is parsed.
 */
public abstract class RPCAdapter extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /** The init parameter naming the DependencySet class whose aliases the requests use. */
    public static final String DEPENDENCIES_PARAM = "dependencies";

    @Override
    public void init(ServletConfig config) throws ServletException
    {
        String dependencies = config.getInitParameter(DEPENDENCIES_PARAM);
        if (dependencies != null) {
            try {
                Class.forName(dependencies.trim()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new ServletException("Cannot register the RPC dependencies " + dependencies, e);
            }
        }
    }

    /**
     * GET is not handled here and writes no body.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {

    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
    	// Ensure that reads occur in UTF-8 format
        request.setCharacterEncoding("utf-8");
        // The content type is set before the authentication check, so the 401 reply is also sent
        // as UTF-8 JSON.
        response.setContentType("application/json; charset=UTF-8");
        // Authentication runs before cookies are set and before the body is read. A rejected
        // request gets a 401 and its body is never consumed.
        if (!isAuthenticated(request, response))
        {
        	response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        	flushResponse(request, response, "{\"message\": \"Not Authorized\"}");
            return;
        }
        setCookies(request, response);

        RPCResponse rpcResponse = null;

        // The reader decodes with the encoding set above, so the setCharacterEncoding call must
        // stay before this line.
        BufferedReader reader = request.getReader();
        StringBuffer sb = new StringBuffer();
        String line = null;
        // readLine drops line terminators, so lines are joined with no separator. For example, the
        // lines {"a": and 1} become {"a":1}. An empty body yields "".
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        String jsonObject = sb.toString();
        try {
            RPCRequest rpcRequest = generateRequestFromJSON(jsonObject);
            // A null return from generateRequestFromJSON means the body could not be parsed.
            if (rpcRequest == null) {
                // json passed in was not correct, return invalid request response
                EvoLogger.getLogger().logDebug(
                        "RPCRequest was not able to be parsed, problem with incoming JSON");
                rpcResponse = new RPCResponse();
                rpcResponse.addMessage("ERROR: The JSON provided is incorrect or is not parsable.");
            }
            else {
                // we can get the RPC request correctly, now execute the RPC requested
                rpcResponse = executeRPC(rpcRequest);
            }
        }
        catch (RPCException e) {
            EvoLogger.getLogger().logException(e);
            // An RPCException thrown while parsing gets the same message as a null parse, plus the
            // exception text.
            rpcResponse = new RPCResponse();
            rpcResponse.addMessage("ERROR: The JSON provided is incorrect or is not parsable.");
            rpcResponse.addMessage(e.toString());
        }

        // This is null only if an overridden executeRPC returns null. In that case nothing is
        // written.
        if (rpcResponse != null)
        {

            // The exclusion list comes from the JSONSerializable annotation on the invoked method,
            // when executeRPC found one.
            flushResponse(request, response, rpcResponse.toJSON(rpcResponse.getAnnotationExclude()));
        }

    }

    /**
     * Flush the provided result out to the client by placing result into response object.
     * Last method to be called.
     *
     * @param request
     * @param response
     * @param result - JSON formatted response.
     * @throws IOException
     */
    protected void flushResponse(HttpServletRequest request, HttpServletResponse response, String result) throws IOException
    {
    	// Closing the writer ends the response body, so nothing may be written after this call.
    	PrintWriter out = ServletUtils.getGZIPPrintWriter(request, response);
    	out.println(result);
    	out.flush();
    	out.close();
    }

    /**
     *
     * @param response
     * @return true if the request may be processed otherwise false.
     * @throws ServletException
     * @throws IOException
     */
    abstract protected boolean isAuthenticated(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;

    /**
     * Sets any cookies needed on the response.
     *
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    abstract protected void setCookies(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;

    /**
     * Executes the specified RPC request. If the response from the RPC call is not of type RPCResponse
     * it will be marshalled into an RPCReponse object. Else nothing will be done.
     *
     * @param rpcRequest
     * @return RPCResponse wrapped version of the results from the RPC call.
     */
    protected RPCResponse executeRPC(RPCRequest rpcRequest) {
        // This wrapper collects error messages. If invoke throws, result stays null and the
        // wrapper carries the errors.
        RPCResponse rpcResponse = new RPCResponse();
        Object result = null;
        try {
            result = rpcRequest.invoke();
        }
        catch (RPCException e) {
            EvoLogger.getLogger().logException(e);
            rpcResponse.addMessage("Error invoking the RPC method: " + rpcRequest.getMethodClazz() + "." + rpcRequest.getMethodName());
            rpcResponse.addMessage(e);
        }
        // An RPCResponse returned by the method replaces the wrapper as-is, including its own
        // exclusion setting.
        if (result instanceof RPCResponse)
            rpcResponse = (RPCResponse) result;
        else {
            // Messages here come only from a failed invoke, so they are also logged at debug
            // level.
            if (rpcResponse.hasMessages()) {
                for (Object message : rpcResponse.getMessages()) {
                    EvoLogger.getLogger().logDebug(message.toString());
                }
            }
            rpcResponse.setResult(result);

        	try
        	{
                // Any failure while reading the annotation is only logged. Serialization then
                // proceeds without exclusions.
                Method method = rpcRequest.getMethod();
        		if (method.isAnnotationPresent(JSONSerializable.class))
        			rpcResponse.setAnnotationExclude(method.getAnnotation(JSONSerializable.class).ignore());
        	}
        	catch (Exception e)
        	{
        		EvoLogger.getLogger().logException(e);
        	}
        }
        return rpcResponse;
    }

    /**
     * Parses the JSON formatted object according to what is expected in {@link RPCRequest}.
     * If provided object cannot be parsed then null should be returned.
     *
     * The developer can override this method to provide the fully qualified class/method name and arguments.
     *
     * @param jsonObject
     * @return RPCRequest representing the method & arguments to be called.
     * @throws RPCException
     */
    protected RPCRequest generateRequestFromJSON(String jsonObject) throws RPCException
    {
        // Overrides must return null, not throw, for unparsable input to get the parse-error
        // reply.
        return RPCRequest.parse(jsonObject);
    }
}
