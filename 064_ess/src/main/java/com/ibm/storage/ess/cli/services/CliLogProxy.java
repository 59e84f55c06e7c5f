package com.ibm.storage.ess.cli.services;

import com.ibm.storage.ess.cli.EssCliLogFormatter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * This Dynamic Proxy is used to add trace logging for the service calls 
 */
public class CliLogProxy implements InvocationHandler {

   private final Object obj;

   private CliLogProxy(Object logObj) {
      obj = logObj;
   }

   /**
    * The proxy implements only the interfaces declared directly by obj's class. Callers must cast
    * it to one of those interfaces, not to the concrete class.
    */
   public static synchronized Object proxyFor(Object obj) {
      Class objClass = obj.getClass();
      return Proxy.newProxyInstance(objClass.getClassLoader(), objClass
            .getInterfaces(), new CliLogProxy(obj));
   }

   /**
    * Replace the password arguments (if any) by "********" to hide passwords so
    * they are not written to trace or restore log files
    * 
    * @param method
    * @param args
    * @return modified arguments list
    */
   private Object[] getArgsToLog(Method method, Object[] args) {
      int passwordArgPos = -1;
      // Names are matched case-insensitively on the method name alone, and positions are
      // zero-based. For example, addIPSecCertificate masks args[3], its fourth argument.
      if (method.getName().equalsIgnoreCase("modifyUserAccountPassword")
            || method.getName().equalsIgnoreCase("inputDRK")
            || method.getName().equalsIgnoreCase("authenticateDRK")
            || method.getName().equalsIgnoreCase("verifyDRK")) {
         passwordArgPos = 1;
      } else if (method.getName().equalsIgnoreCase("createIPSecConnections")
            || method.getName().equalsIgnoreCase("changeRMPassword")) {
         passwordArgPos = 2;
      } else if (method.getName().equalsIgnoreCase("addIPSecCertificate")) {
         passwordArgPos = 3;
      }

      if (args != null) {
         // If the call has no more arguments than the position, nothing is masked and args are
         // logged unchanged.
         if ((passwordArgPos >= 0) && (passwordArgPos < args.length)) {
            // this method had a password passed in, let's make a copy of args
            // list
            // and replace password by ********
            Object[] copyArgs = new Object[args.length];
            // Masking is done on a copy so the real password still reaches the target method.
            System.arraycopy(args, 0, copyArgs, 0, args.length);
            copyArgs[passwordArgPos] = "\"********\"";
            return copyArgs;
         }
      }
      return args;

   }

   /* (non-Javadoc)
    * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
    */
   @Override
   public Object invoke(Object proxy, Method method, Object[] args)
         throws Throwable
   {
      Object result = null;
      String shortName =
         EssCliLogFormatter.shortClassName(method.getDeclaringClass()
               .getName())
               + "#" + method.getName();
      try {
         CliServices.logCall(shortName, getArgsToLog(method, args));
         // The target receives the original args, never the masked copy.
         result = method.invoke(obj, args);
         // This is skipped when the call throws, and only logException runs instead.
         CliServices.logReturn(shortName, result);
      } catch (InvocationTargetException ite) {
         CliServices.logException(shortName, ite.getTargetException());
         // The underlying exception is rethrown instead of the reflection wrapper, so callers see
         // the same exception as a direct call.
         throw ite.getTargetException();
      }
      return result;
   }

}
