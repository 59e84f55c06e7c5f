/*
 * Ties a hardware layer's lifetime to the servlet container: init constructs the layer and runs it
 * on its own new thread, and destroy asks it to shut down. Start-up failures are printed and
 * swallowed, so the servlet still loads without a running layer.
 */
package com.ibm.storage.hw.ls;

import com.ibm.storage.hw.HardwareException;
import com.ibm.storage.hw.log.Trace;

import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class LSHardwareServlet extends HttpServlet
{
    /**
     * Stays null if the LSHardwareLayer constructor throws, which destroy relies on before calling
     * shutDown.
     */
    private LSHardwareLayer lsHWLayer = null;

    public void init()
        throws ServletException
    {
        super.init();
        Trace.trace(4096L, this, "init()", "START SVC HARDWARE LAYER");
        try
        {
            lsHWLayer = new LSHardwareLayer();
            (new Thread(lsHWLayer)).start();
        }
        catch(HardwareException e)
        {
            e.printStackTrace();
            System.out.println((new StringBuffer("SVC HARDWARE LAYER FAILED TO START: (")).append(e.hwMessage()).append(") ").append(e.getMessage()).toString());
            return;
        }
        catch(RemoteException e)
        {
            e.printStackTrace();
            System.out.println((new StringBuffer("SVC HARDWARE LAYER FAILED TO START: ")).append(e.getMessage()).toString());
            return;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            System.out.println((new StringBuffer("SVC HARDWARE LAYER FAILED TO START: ")).append(e.getMessage()).toString());
            return;
        }
        Trace.trace(4096L, this, "init()", "SVC HARDWARE LAYER STARTED");
        System.out.println("SVC HARDWARE LAYER STARTED");
    }

    public void destroy()
    {
        super.destroy();
        // Guards against init having failed before the layer was assigned.
        if(lsHWLayer != null)
            lsHWLayer.shutDown();
    }

    public String getServletInfo()
    {
        return super.getServletInfo();
    }
}
