/*
 * Stand-in for the JDK vendor's internal com.ibm.misc.HexDumpEncoder (not on Maven Central):
 * a hex dump for logs, 16 bytes a line, each line an offset, the bytes in hex and their
 * printable characters.
 */
package com.ibm.misc;

public class HexDumpEncoder {

	public String encodeBuffer(byte[] data) {
		StringBuilder out = new StringBuilder();
		for (int offset = 0; offset < data.length; offset += 16) {
			out.append(String.format("%04X: ", offset));
			StringBuilder text = new StringBuilder();
			for (int i = offset; i < offset + 16; i++) {
				if (i < data.length) {
					out.append(String.format("%02X ", data[i] & 0xff));
					char c = (char) (data[i] & 0xff);
					text.append(c >= 0x20 && c < 0x7f ? c : '.');
				} else {
					out.append("   ");
				}
			}
			out.append(' ').append(text).append(System.lineSeparator());
		}
		return out.toString();
	}
}
