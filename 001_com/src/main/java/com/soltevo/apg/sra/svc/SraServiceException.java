package com.soltevo.apg.sra.svc;

/**
 * A checked exception that carries only a message, with no cause.
 */
public class SraServiceException extends Exception
   {
   private static final long serialVersionUID = 1L;

   /**
    * Construct an SRA service exception.
    * @param msg
    */
   public SraServiceException(String msg)
      {
      super(msg);
      }
   }
