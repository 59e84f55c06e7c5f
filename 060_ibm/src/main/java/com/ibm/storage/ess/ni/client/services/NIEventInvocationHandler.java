/*
 * Backs a dynamic proxy that adapts event delivery to a wrapped NIEventListener. Each delivered
 * event is turned into a 2107-form event with convertTo2107 before the listener gets it. Proxy
 * equality is decided by comparing the wrapped listeners.
 */
package com.ibm.storage.ess.ni.client.services;

import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NIEventInvocationHandler implements InvocationHandler
{
	private NIEventListener newListener;

	public NIEventInvocationHandler(NIEventListener newListener)
	{
		this.newListener = newListener;
	}

	public Object invoke(Object proxy, Method method, Object args[])
	{
		if (method.getName().equals("equals"))
		{
			// The argument must itself be a proxy whose handler is this class. Otherwise the
			// handler lookup or the cast throws instead of returning false.
			NIEventInvocationHandler otherHandler = (NIEventInvocationHandler)Proxy.getInvocationHandler(args[0]);
			return new Boolean(newListener.equals(otherHandler.newListener));
		}
		else
		{
			// Any method other than equals is treated as an event delivery, and its first argument
			// must be an NIEventImpl.
			NIEvent eventFor2107 = ((NIEventImpl)args[0]).convertTo2107();
			newListener.process(eventFor2107);
			// A null return suits the void listener callback being proxied.
			return null;
		}
	}
}
