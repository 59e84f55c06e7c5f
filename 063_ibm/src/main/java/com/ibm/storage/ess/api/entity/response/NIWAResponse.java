/*
 * Builds REST responses from an HTTP status, a message key and message parameters. Each factory
 * method wraps these in a basic response info and passes it to a response builder; the int
 * overloads first turn a numeric code into a text key. getMultiResponse instead writes JSON by
 * hand: a server part with a status, a code and a message looked up from the key, followed by the
 * raw entities of several sub-responses.
 */
package com.ibm.storage.ess.api.entity.response;

import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.helper.message.NIWAMessage;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

public abstract class NIWAResponse {

	/**
	 * Because values is varargs, the whole Object array reaches the String overload as its single
	 * values object; serverError(int, ...) behaves the same way.
	 */
	public static final NIWAResponseBuilder status(Status status, int code, Object... values) {
		// The code becomes the message key through NIWAUtility.toHexText with a width argument of
		// 8, the same conversion every int overload here uses.
		return NIWAResponse.status(status, NIWAUtility.toHexText(code, 8), values);
	}

	public static final NIWAResponseBuilder status(Status status, String key, Object values) {
		final NIWABasicResponseInfo info = new NIWABasicResponseInfo(status, key, values);
		return new NIWAResponseBuilder(info);
	}

	/**
	 * @param status
	 *            HTTP status
	 * @return Response Builder
	 */
	public static final NIWAResponseBuilder status(Status status) {
		return new NIWAResponseBuilder(status);
	}

	/**
	 * @param code
	 *            message code, used as message key in hex form
	 * @param values
	 *            extra message parameters
	 * @return Response Builder
	 */
	public static final NIWAResponseBuilder ok(int code, Object values) {
		return NIWAResponse.ok(NIWAUtility.toHexText(code, 8), values);
	}

	public static final NIWAResponseBuilder ok(String key, Object values) {
		final NIWABasicResponseInfo info = new NIWABasicResponseInfo(Status.OK, key, values);
		return new NIWAResponseBuilder(info);
	}

	/**
	 * The no-argument forms use the key successful.action with null values; ok, created and
	 * deleted differ only in status: 200, 201 and 204 No Content.
	 */
	public static final NIWAResponseBuilder ok() {
		return NIWAResponse.ok("successful.action", null);
	}

	public static final NIWAResponseBuilder created(int code, Object values) {
		return NIWAResponse.created(NIWAUtility.toHexText(code, 8), values);
	}

	public static final NIWAResponseBuilder created(String key, Object values) {
		final NIWABasicResponseInfo info = new NIWABasicResponseInfo(Status.CREATED, key, values);
		return new NIWAResponseBuilder(info);
	}

	public static final NIWAResponseBuilder created() {
		return NIWAResponse.created("successful.action", null);
	}

	public static final NIWAResponseBuilder deleted(int code, Object values) {
		return NIWAResponse.deleted(NIWAUtility.toHexText(code, 8), values);
	}

	public static final NIWAResponseBuilder deleted(String key, Object values) {
		final NIWABasicResponseInfo info = new NIWABasicResponseInfo(Status.NO_CONTENT, key, values);
		return new NIWAResponseBuilder(info);
	}

	public static final NIWAResponseBuilder deleted() {
		return NIWAResponse.deleted("successful.action", null);
	}

	public static final NIWAResponseBuilder serverError(int code, Object... values) {
		return NIWAResponse.serverError(NIWAUtility.toHexText(code, 8), values);
	}

	public static final NIWAResponseBuilder serverError(String key, Object values) {
		final NIWABasicResponseInfo info = new NIWABasicResponseInfo(Status.INTERNAL_SERVER_ERROR, key, values);
		return new NIWAResponseBuilder(info);
	}

	public static final Response getMultiResponse(Status status, int code, Object values, Response[] responses) {
		return NIWAResponse.getMultiResponse(status, NIWAUtility.toHexText(code, 8), values, responses);
	}

	/**
	 * Whatever status is passed, the result is a 200 OK whose body has the form
	 * {"server":{"status":...,"code":...,"message":...},"responses":[...]}; the status only
	 * decides what the server part reports.
	 */
	public static final Response getMultiResponse(Status status, String key, Object values, Response[] responses) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("{");
		final NIWABasicResponseInfo info = new NIWABasicResponseInfo(status, key, values);
		//JSON of server
		buffer.append("\"")
				.append("server")
				.append("\"")
				.append(":")
				.append("{");
		// The message is looked up once, before the branch, because both outcomes include it.
		final String message = NIWAMessage.getMessage(info.getKey(),info.getValues());
		// Any status from 400 to 599 counts as failure. For example, 404 produces
		// "status":"failed" with the key as code, while 200 or 302 produce "status":"ok" with an
		// empty code.
		if(status.getStatusCode() >= 400 && status.getStatusCode() <= 599){
			buffer.append("\"")
					.append("status")
					.append("\"")
					.append(":")
					.append("\"")
					.append("failed")
					.append("\"")
					.append(",");
			buffer.append("\"")
				.append("code")
				.append("\"")
				.append(":")
				.append("\"")
				.append(info.getKey())
				.append("\"")
				.append(",");
		}else{
			buffer.append("\"")
					.append("status")
					.append("\"")
					.append(":")
					.append("\"")
					.append("ok")
					.append("\"")
					.append(",");
			buffer.append("\"")
					.append("code")
					.append("\"")
					.append(":")
					.append("\"")
					.append("\"")
					.append(",");
		}
		// The message is escaped so that quotes or line breaks in it keep the JSON string intact.
		buffer.append("\"")
				.append("message")
				.append("\"")
				.append(":")
				.append("\"")
				.append(escapeJson(message))
				.append("\"");
		buffer.append("}")
			.append(",");
		//JSON of responses
		buffer.append("\"")
			.append("responses")
			.append("\"")
			.append(":");
			buffer.append("[");
		// Each sub-response entity's toString is inserted as-is, so it must already be JSON text.
		// Commas go only between items, so one item gives [x] and an empty array gives [].
		for(int i=0;i<responses.length;i++){
			buffer.append(responses[i].getEntity().toString());
			if(i != (responses.length-1))
			{
				buffer.append(",");
			}
		}
			buffer.append("]");
		buffer.append("}");
		// The status argument never reaches the HTTP response itself, which is always 200.
		return Response.ok().entity(buffer.toString()).build();
	}

	/**
	 * Escapes quotes, backslashes and control characters so the text can sit inside a JSON string
	 * literal; null input returns null.
	 */
	private static String escapeJson(String text) {
		if (text == null) {
			return null;
		}
		// Reserves 16 extra characters for escapes before the builder has to grow.
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
}
