package com.soltevo.apg.sra.log;

/**
 * The StatefulMsgSink is an enhanced MsgSink that incorporates for use in server environments
 * methods isDone(), printlnDone(String), and printStackTraceDone(Throwable).
 * @see MsgSink
 *
 */
public interface StatefulMsgSink extends MsgSink {

    /**
     * determine if the StatefulMsgSink has printed the final message.
     * @return true if this instance was invoked with either the printlnDone or the printStackTraceDone
     * method.
     * @see #printlnDone(String)
     * @see #printStackTraceDone(java.lang.Throwable)
     */
    public boolean isDone();
    
    /** 
     * print the last line.
     * @param msg the last line to print.
     */
    public void printlnDone(String msg);
    
    /** 
     * Print the stack trace of the Throwable.
     * @param throwable the throwable whose stack trace is to be printed.
     */
    public void printStackTraceDone(Throwable throwable); 

}
