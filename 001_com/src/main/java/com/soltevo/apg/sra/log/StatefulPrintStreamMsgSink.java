package com.soltevo.apg.sra.log;

import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The StatefulPrintStreamMsgSink class is an implementation of the StatefulMsgSink that wraps an 
 * PrintStream.
 * @see StatefulMsgSink
 * @see PrintStream
 *
 */
public class StatefulPrintStreamMsgSink extends PrintStreamMsgSink implements StatefulMsgSink {

    /**
     * Constructor
     * @param printStream the PrintStream to wrap.
     */
    public StatefulPrintStreamMsgSink(PrintStream printStream) {
        super(printStream);
    }

    /**
     * Here done is set directly after the write, unlike the object-stream sink, which sets it from
     * a Logger callback.
     */
    private AtomicBoolean done = new AtomicBoolean(false);
    
    /**
     * @see StatefulMsgSink#isDone()
     */
    @Override
    public boolean isDone() {
        return done.get();
    }

    /**
     * @see StatefulMsgSink#printlnDone(java.lang.String)
     */
    @Override
    public void printlnDone(String msg) {
        // If println throws, done stays false.
        println(msg);
        done.set(true);
    }

    /**
     * @see StatefulMsgSink#printStackTraceDone(java.lang.Throwable)
     */
    @Override
    public void printStackTraceDone(Throwable throwable) {
        printStackTrace(throwable);
        done.set(true);
    }
}
