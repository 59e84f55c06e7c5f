/*
 * Encodes Java values into typed netstrings and decodes them back. dump recurses through write,
 * which builds each payload before writing anything; dictionaries and lists are built in a scratch
 * stream, so their byte length is known before the length prefix goes out. parseWithKeysAsStrings
 * starts a cursor at zero, and parse reads one value at that cursor and moves it past the type
 * byte. Containers recurse with a cursor of their own, bounded by their own type byte. detectSize
 * reads only a length prefix, so a frame's payload size can be learned from its first bytes.
 */
package com.ibm.storage.ess.ni.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed netstrings, the framing of the messages exchanged with the cloud connector: each value is
 * written as {@code <length>:<payload><type>}, where type is ',' (bytes), '#' (integer), '^'
 * (float), '!' (boolean), '~' (null), '}' (dictionary) or ']' (list).
 */
public class TNetstring {

	/**
	 * Length prefixes and scalar payloads always use ASCII, whatever charset the caller passes.
	 */
	public static final Charset ASCII = StandardCharsets.US_ASCII;

	/**
	 * Encodes a value: maps, lists, strings (in the given charset), byte arrays, integral and
	 * floating numbers, booleans and null.
	 */
	public static byte[] dump(Object value, Charset charset) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(out, value, charset);
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, Object value, Charset charset) {
		byte[] payload;
		char type;
		if (value == null) {
			payload = new byte[0];
			type = '~';
		} else if (value instanceof byte[]) {
			payload = (byte[]) value;
			type = ',';
		} else if (value instanceof CharSequence) {
			payload = value.toString().getBytes(charset);
			type = ',';
		} else if (value instanceof Boolean) {
			payload = value.toString().getBytes(ASCII);
			type = '!';
		} else if (value instanceof Float || value instanceof Double) {
			payload = value.toString().getBytes(ASCII);
			type = '^';
		} else if (value instanceof Number) {
			// Any other Number goes through longValue, so 42 becomes 2:42#, while a fraction or a
			// value beyond the long range is not kept.
			payload = Long.toString(((Number) value).longValue()).getBytes(ASCII);
			type = '#';
		} else if (value instanceof Map) {
			ByteArrayOutputStream inner = new ByteArrayOutputStream();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				// Keys are converted with String.valueOf, so a null key is written as the text
				// null, and the key 1 encodes the same as the string "1".
				write(inner, String.valueOf(e.getKey()), charset);
				write(inner, e.getValue(), charset);
			}
			payload = inner.toByteArray();
			type = '}';
		} else if (value instanceof Iterable) {
			ByteArrayOutputStream inner = new ByteArrayOutputStream();
			for (Object o : (Iterable<?>) value) {
				write(inner, o, charset);
			}
			payload = inner.toByteArray();
			type = ']';
		} else {
			// Arrays other than byte[] are neither Map nor Iterable, so they end up here.
			throw new IllegalArgumentException("Cannot encode " + value.getClass().getName());
		}
		// The prefix counts payload bytes, not characters: "é" in UTF-8 is two bytes and is
		// written as 2:é, with the trailing comma as its type byte.
		byte[] len = Integer.toString(payload.length).getBytes(ASCII);
		out.write(len, 0, len.length);
		out.write(':');
		out.write(payload, 0, payload.length);
		out.write(type);
	}

	/**
	 * The payload length declared by the digits before the first ':' of buf.
	 */
	public static int detectSize(byte[] buf) {
		int size = 0;
		// Only the first 10 bytes are scanned, which allows 9 digits plus the colon. Example:
		// "12:hello world!," returns 12, and the result excludes the prefix and the type byte.
		for (int i = 0; i < buf.length && i < 10; i++) {
			byte b = buf[i];
			if (b == ':') {
				// A leading colon means an empty prefix. That case, a non-digit, and a buffer that
				// ends before any colon all fall through to the exception.
				if (i == 0) {
					break;
				}
				return size;
			}
			if (b < '0' || b > '9') {
				break;
			}
			size = size * 10 + (b - '0');
		}
		throw new IllegalArgumentException("Not a netstring length prefix");
	}

	/**
	 * Decodes one value from the start of data. Dictionary keys become Strings (in the given
	 * charset); byte strings stay byte arrays, integers are Longs and floats Doubles.
	 */
	public static Object parseWithKeysAsStrings(byte[] data, Charset charset) {
		// The one-element array is a mutable cursor shared with parse; only the first value is
		// decoded, and any bytes after it are ignored.
		int[] pos = { 0 };
		return parse(data, pos, data.length, charset);
	}

	private static Object parse(byte[] data, int[] pos, int end, Charset charset) {
		int colon = pos[0];
		while (colon < end && data[colon] != ':') {
			colon++;
		}
		if (colon >= end || colon == pos[0]) {
			throw new IllegalArgumentException("Missing length prefix at " + pos[0]);
		}
		// A non-numeric prefix throws NumberFormatException, a kind of IllegalArgumentException,
		// while "-1" parses and is rejected just below.
		int len = Integer.parseInt(new String(data, pos[0], colon - pos[0], ASCII));
		int start = colon + 1;
		int typePos = start + len;
		// The type byte must lie before end. For "5:abc," with end 6, start is 2 and typePos is 7,
		// so it is reported as truncated.
		if (len < 0 || typePos >= end) {
			throw new IllegalArgumentException("Truncated netstring at " + pos[0]);
		}
		// The cursor moves past the type byte before the payload is read, so the next sibling
		// value starts right after this one.
		pos[0] = typePos + 1;
		String text;
		switch (data[typePos]) {
		case ',':
			byte[] bytes = new byte[len];
			System.arraycopy(data, start, bytes, 0, len);
			return bytes;
		case '#':
			return Long.valueOf(new String(data, start, len, ASCII));
		case '^':
			return Double.valueOf(new String(data, start, len, ASCII));
		case '!':
			text = new String(data, start, len, ASCII);
			if ("true".equals(text)) {
				return Boolean.TRUE;
			}
			if ("false".equals(text)) {
				return Boolean.FALSE;
			}
			throw new IllegalArgumentException("Bad boolean " + text);
		case '~':
			if (len != 0) {
				throw new IllegalArgumentException("Null with payload");
			}
			return null;
		case '}':
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			int[] inner = { start };
			// Key and value are both read with the same inner cursor, bounded by typePos. A key
			// with no value after it therefore hits the missing-prefix error instead of reading
			// into the parent.
			while (inner[0] < typePos) {
				Object key = parse(data, inner, typePos, charset);
				if (!(key instanceof byte[])) {
					throw new IllegalArgumentException("Dictionary key is not a string");
				}
				// Key bytes are decoded with the caller's charset. For a duplicate key the later
				// value wins but the entry keeps its first position, as with any
				// LinkedHashMap.put.
				map.put(new String((byte[]) key, charset), parse(data, inner, typePos, charset));
			}
			return map;
		case ']':
			List<Object> list = new ArrayList<Object>();
			int[] item = { start };
			while (item[0] < typePos) {
				list.add(parse(data, item, typePos, charset));
			}
			return list;
		default:
			throw new IllegalArgumentException("Unknown type '" + (char) data[typePos] + "'");
		}
	}
}
