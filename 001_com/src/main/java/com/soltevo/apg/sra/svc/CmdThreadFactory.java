/*
 * Names each new thread CmdNNNNNN from a counter that all instances share under one static lock.
 */
package com.soltevo.apg.sra.svc;

import java.util.concurrent.ThreadFactory;

public class CmdThreadFactory implements ThreadFactory 
   {
   private static int threadNumber = 0;
   private static Object mutex = new Object();
   
   public Thread newThread(Runnable r) 
      {
      synchronized (mutex)
         {
         // The counter wraps from 999999 back to 1, so names stay six digits wide but start
         // repeating after 999999 threads.
         if (++threadNumber > 999999)
            threadNumber = 1;
         
         return new Thread(r,String.format("Cmd%06d", threadNumber));
         }
      }
}
