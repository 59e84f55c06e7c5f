package com.ibm.evo.rpc;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/** What an RPC call returns to the browser: its result, any messages, and who the user is. */
public class RPCResponse extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private Object result;
	@JSONSerializable
	private List<Object> messages = new ArrayList<Object>();
	@JSONSerializable
	private String currentUser;
	@JSONSerializable
	private String currentRole;

	/** The annotation whose fields the result leaves out; not sent itself. */
	private transient Class<? extends Annotation> annotationExclude;

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void addMessage(String message) {
		messages.add(message);
	}

	/** An exception goes in as its text. */
	public void addMessage(Exception e) {
		messages.add(String.valueOf(e));
	}

	public boolean hasMessages() {
		return !messages.isEmpty();
	}

	public List<Object> getMessages() {
		return messages;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	public String getCurrentRole() {
		return currentRole;
	}

	public void setCurrentRole(String currentRole) {
		this.currentRole = currentRole;
	}

	public Class<? extends Annotation> getAnnotationExclude() {
		return annotationExclude;
	}

	public void setAnnotationExclude(Class<? extends Annotation> annotationExclude) {
		this.annotationExclude = annotationExclude;
	}
}
