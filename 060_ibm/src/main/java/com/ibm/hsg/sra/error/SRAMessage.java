/*
 * Mutable holder for one message definition: a level, a numeric code, and id/text pairs for a
 * description and a hint. It has only plain getters and setters with no validation, so the numbers
 * read as zero and the strings as null until they are set.
 */
package com.ibm.hsg.sra.error;

public class SRAMessage {

	private int level;
	private int code;

	/**
	 * The description id is paired with its text, and the hint fields below follow the same
	 * pattern.
	 */
	private String desc_id;
	private String desc_text;

	private String hint_id;
	private String hint_text;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc_id() {
		return desc_id;
	}

	public void setDesc_id(String desc_id) {
		this.desc_id = desc_id;
	}

	public String getDesc_text() {
		return desc_text;
	}

	public void setDesc_text(String desc_text) {
		this.desc_text = desc_text;
	}

	public String getHint_id() {
		return hint_id;
	}

	public void setHint_id(String hint_id) {
		this.hint_id = hint_id;
	}

	public String getHint_text() {
		return hint_text;
	}

	public void setHint_text(String hint_text) {
		this.hint_text = hint_text;
	}

}
