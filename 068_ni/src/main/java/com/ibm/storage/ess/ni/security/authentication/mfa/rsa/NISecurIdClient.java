/*
 * Runs one SecurID authentication step through an external shell script. The NI request is
 * translated into the SecurID library's types and set on the caller's call object, which is
 * written to the script as JSON; the script's JSON reply is parsed and translated back into NI
 * codes. NIRSAAuthFlowUtil.getAuthResponse then builds the response and derives the client return
 * code. The entry point is static synchronized, so script runs through this class do not overlap.
 */
package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.authentication.NIRSASecurIDClientAuthenticator;
import com.ibm.storage.securid.client.RSARequest;
import com.ibm.storage.securid.client.RSAResponse;
import com.ibm.storage.securid.client.RSASecurIdCall;
import com.ibm.storage.securid.common.RSAChallengeType;
import com.ibm.storage.securid.common.RSARequestCode;
import com.ibm.storage.securid.common.RSAResponseCode;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * This class calls the RSA SecurID API through an external client script.
 */
public class NISecurIdClient {
	
	private static final Logger logger = NILoggerFactory.getLogger(NIRSASecurIDClientAuthenticator.class);	
	private static String AUTH_SHELL_COMMAND = "/opt/essni/bin/niSecurIdClient.sh";											 
	
	/**
	 * Converts NI request to RSA request, invokes RSA API through the client script
	 * (call passed as JSON on stdin, response read as JSON from stdout).
	 * Converts RSA response to NI response and returns the same.
 	 * @param rsaCall  - RSA related info 
 	 * @param rsaAuthRequest  -  request to be sent to the RSA SecureID server 
 	 * @return the NI response, or null if the script fails
	 */

	public static synchronized NIRSAuthResponse invokeSecurIdApi(RSASecurIdCall rsaCall, NIRSAuthRequest rsaAuthRequest) {
		RSARequest rsaRequest = convertToRSARequest(rsaAuthRequest);
		
		// This mutates the caller's call object, so the converted request becomes part of the JSON
		// written below and stays on rsaCall afterwards.
		rsaCall.setRSARequest(rsaRequest);

		logger.debug_general("Invoking RSA API, securid call:"+rsaCall);

		//invoke SecurId API
		NIRSAuthResponse rsaAuthResponse = null;
		// Complex map key serialization lets maps whose keys do not serialize to JSON strings be
		// written as arrays of entries; the same Gson instance parses the reply, so both
		// directions share one configuration.
		Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
		String data = gson.toJson(rsaCall);
		logger.debug_general("Executing script:" + AUTH_SHELL_COMMAND + " for user: " + rsaCall.getUsername());
		
		ProcessBuilder builder = new ProcessBuilder(AUTH_SHELL_COMMAND);
		// Merges the script's stderr into stdout, so anything it prints there becomes part of the
		// text parsed as JSON, and no second pipe is left undrained.
		builder.redirectErrorStream(true);
		Process process = null;
		
		try {
			process = builder.start();
			OutputStream stdin = process.getOutputStream();
			InputStream stdout = process.getInputStream();			

			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stdin));
			writer.write(data.toString());
			writer.flush();
			// Closing stdin gives the script end-of-file; without it, a script that reads until
			// EOF would wait forever and the read loop below would block.
			writer.close();
			
			StringBuilder result = new StringBuilder();
			Scanner scanner = new Scanner(stdout);
			// nextLine strips line terminators, so the lines are concatenated directly; valid JSON
			// needs no newline between tokens.
			while (scanner.hasNextLine()) {
				result.append(scanner.nextLine());
			}
			scanner.close();
			
			// Waits only after stdout is fully read; reading first keeps the script from stalling
			// on a full output pipe.
			process.waitFor();

			// Any nonzero exit discards the output and returns null; the finally block still
			// destroys the process.
			if (process.exitValue() != 0) {
				logger.error(AUTH_SHELL_COMMAND + " failed with return code: " + process.exitValue());
				return null;
			}							

			logger.debug_general("Processing RSA API response: " + result.toString());
			RSAResponse rsaResponse = gson.fromJson(result.toString(), RSAResponse.class);

			String user =  rsaResponse.getUser();
			String reason = rsaResponse.getReason();
			String authnAttemptId = rsaResponse.getAuthAttemptId();
			String messageId = rsaResponse.getMessageId();
			String inResponseTo = rsaResponse.getInResponseTo();
			// Null or unmapped codes come back as null; a null response code later yields return
			// code 98.
			NIRSARequestActionCode reqCode =  convertToNIRequestCode(rsaResponse.getRequestCode());
			NIRSAResponseActionCode respCode = convertToNIResponseCode(rsaResponse.getResponseCode());
			Map<NIRSAChallengeType, String> challengeMethods =  convertToNIChallengeMethods(rsaResponse.getChallengeMethods());			
			
			int httpCode = rsaResponse.getHttpCode();
			
			// getAuthResponse derives rc from the response code; for example, CHALLENGE gives 99
			// and SUCCESS gives 97.
			rsaAuthResponse = NIRSAAuthFlowUtil.getAuthResponse(user, reqCode, 
					respCode, reason, authnAttemptId, messageId,
					inResponseTo, challengeMethods, httpCode);
			logger.debug_general("Returning ESSNI RSA response: "+rsaAuthResponse);

		} catch (IOException e) {
			// These paths return whatever has been assigned so far, which is null when the failure
			// happens before the response is built.
			logger.error("IOException when invoking RSA API");
			logger.throwable(e);
			return rsaAuthResponse;
		} catch (InterruptedException e) {
			logger.throwable(e);
			return rsaAuthResponse;
		} finally {			
			if (process != null) {
				process.destroy();
			}
		}
												
		return rsaAuthResponse;
	}
		
	// Convert NIRSAuthRequest to RSARequest. 
	private static RSARequest convertToRSARequest(NIRSAuthRequest rsaAuthRequest) {

		String user = rsaAuthRequest.getUser();

		String input = rsaAuthRequest.getInput();
		String authnAttemptId = rsaAuthRequest.getAuthAttemptId();
		String messageId = rsaAuthRequest.getMessageId();
		String inResponseTo = rsaAuthRequest.getInResponseTo();
		String referenceId =rsaAuthRequest.getReferenceId();

		// Each converter passes null through, so absent fields stay null in the RSA request.
		RSAChallengeType rsaChallenge =  convertToRSAChallengeType(rsaAuthRequest.getChallenge());
		RSARequestCode reqCode = convertToRSARequestCode(rsaAuthRequest.getClientRequest());
		// The result is assigned to an RSAResponseCode, so this call resolves to the overload that
		// takes NIRSAResponseActionCode; the RSARequest constructor below takes the response code
		// before the request code.
		RSAResponseCode respCode = convertToRSARequestCode(rsaAuthRequest.getRequestOriginator());

		RSARequest rsaRequest = new RSARequest(user, input, 
				rsaChallenge, respCode, reqCode, 
				referenceId, messageId, authnAttemptId, inResponseTo);

		return rsaRequest;
	}
	
	/**
	 * Only six codes have SecurID equivalents here; EXCEPTION, UNKNOWN and LOCAL_ADMIN_PASSWORD
	 * fall to default and are sent as null.
	 */
	private static RSAResponseCode convertToRSARequestCode(NIRSAResponseActionCode respActCode) {
		
		if (respActCode == null) {
			return null;
		}
		
		switch(respActCode) {
			case  CHALLENGE: 
				return RSAResponseCode.CHALLENGE;
			case  ERROR : 
				return RSAResponseCode.ERROR;
			case  FAIL : 
				return RSAResponseCode.FAIL;
			case  FAIL_GENERIC: 
				return RSAResponseCode.FAIL_GENERIC;
			case  IN_PROCESS: 
				return RSAResponseCode.IN_PROCESS;
			case  SUCCESS: 
				return RSAResponseCode.SUCCESS;
			default: 
				return null;
		}
	}
	
	private static RSARequestCode convertToRSARequestCode(NIRSARequestActionCode reqActCode) {
		
		if (reqActCode == null) {
			return null;
		}
		
		switch(reqActCode) {
			case  CANCEL: 
				return RSARequestCode.CANCEL;
			case  CHECK_STATUS: 
				return RSARequestCode.CHECK_STATUS;
			case  INITIALIZE: 
				return RSARequestCode.INITIALIZE;
			case  VERIFY: 
				return RSARequestCode.VERIFY;
			default: 
				return null;
		}
	}
	
	/**
	 * The four SECURID variants map by name; any other challenge type becomes null.
	 */
	private static RSAChallengeType convertToRSAChallengeType(NIRSAChallengeType challenge) {
		
		if (challenge == null) {
			return null;
		}
		
		switch(challenge) {
			case SECURID: 
				return RSAChallengeType.SECURID;
			case SECURID_NEWPIN: 
				return RSAChallengeType.SECURID_NEWPIN;		
			case SECURID_NEXT_TOKENCODE: 
				return RSAChallengeType.SECURID_NEXT_TOKENCODE;
			case SECURID_SYSTEM_GENERATED_PIN: 
				return RSAChallengeType.SECURID_SYSTEM_GENERATED_PIN;
			default: 
				return null;
		}
	}
	
	//convert challenges to use NIChallengeType
	private static Map<NIRSAChallengeType, String> convertToNIChallengeMethods(Map<RSAChallengeType, String> challengeMethods) {
		
		// Always returns a map, empty when the reply has no challenges, so getChallenges and the
		// contains check in getNextAuthRequest need no null handling.
		Map<NIRSAChallengeType,String> niMap = new HashMap<NIRSAChallengeType,String>();
		
		if (challengeMethods != null && !challengeMethods.isEmpty()) {
			for (RSAChallengeType ch : challengeMethods.keySet()) {
				String value = challengeMethods.get(ch);
				NIRSAChallengeType niChallenge = convertToNIChallengeType(ch);
				// Unlisted RSA types map to SECURID, so several keys can collapse onto one NI key.
				// The first one seen in iteration order keeps its reference id: for example,
				// SECURID plus an unlisted type yields a single SECURID entry.
				if (!niMap.containsKey(niChallenge)) {
					niMap.put(niChallenge, value);
				}
			}		
		}
		
		return niMap;		
	}
	
	private static NIRSAChallengeType convertToNIChallengeType(RSAChallengeType challenge) {
		
		NIRSAChallengeType rsaChallenge = null;
		
		// Switching on a null enum throws NullPointerException, so challenge must be non-null;
		// unlike the other converters, the default maps unrecognized types to SECURID rather than
		// null.
		switch (challenge) {
		
			case SECURID: 
				rsaChallenge = NIRSAChallengeType.SECURID;
				break;
				
			case SECURID_NEWPIN: 
				rsaChallenge = NIRSAChallengeType.SECURID_NEWPIN;		
				break;
				
			case SECURID_NEXT_TOKENCODE: 
				rsaChallenge = NIRSAChallengeType.SECURID_NEXT_TOKENCODE;
				break;
				
			case SECURID_SYSTEM_GENERATED_PIN: 
				rsaChallenge = NIRSAChallengeType.SECURID_SYSTEM_GENERATED_PIN;
				break;
				
			default: 
				rsaChallenge = NIRSAChallengeType.SECURID;
				break;
		}
		
		return rsaChallenge;		
	}
	
	private static NIRSARequestActionCode convertToNIRequestCode(RSARequestCode reqCode) {
		
		if (reqCode == null) {
			return null;
		}
		
		switch (reqCode) {
			case CANCEL: 
				return NIRSARequestActionCode.CANCEL;
			case CHECK_STATUS: 
				return NIRSARequestActionCode.CHECK_STATUS;
			case INITIALIZE: 
				return NIRSARequestActionCode.INITIALIZE;
			case VERIFY: 
				return NIRSARequestActionCode.VERIFY;
			default: 
				return null;
		}
	}
	
	private static NIRSAResponseActionCode convertToNIResponseCode(RSAResponseCode respCode) {
		
		if (respCode == null) {
			return null;
		}
		
		// Eight codes map by name; this converter never produces LOCAL_ADMIN_PASSWORD.
		switch (respCode) {
			case CHALLENGE: 
				return NIRSAResponseActionCode.CHALLENGE;
			case ERROR: 
				return NIRSAResponseActionCode.ERROR;
			case EXCEPTION: 
				return NIRSAResponseActionCode.EXCEPTION;
			case FAIL: 
				return NIRSAResponseActionCode.FAIL;
			case FAIL_GENERIC: 
				return NIRSAResponseActionCode.FAIL_GENERIC;
			case IN_PROCESS: 
				return NIRSAResponseActionCode.IN_PROCESS;
			case SUCCESS: 
				return NIRSAResponseActionCode.SUCCESS;
			case UNKNOWN: 
				return NIRSAResponseActionCode.UNKNOWN;
			default: 
				return null;
		}
	}
	
}
