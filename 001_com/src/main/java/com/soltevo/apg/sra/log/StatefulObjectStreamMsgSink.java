package com.soltevo.apg.sra.log;

import com.soltevo.apg.sra.ResponsePacket;
import com.soltevo.apg.sra.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The StatefulObjectStreamMsgSink is an implementation of the StatefulMsgSink interface that writes
 * the ResponsePackets to an ObjectStream.
 * @see StatefulMsgSink
 * @see ResponsePacket
 *
 */
public class StatefulObjectStreamMsgSink implements StatefulMsgSink {
    
    ObjectOutputStream objStream; 
    Socket sock;
    /**
     * Set only inside the posted callback, after the socket close is attempted, not when the final
     * packet is written.
     */
    AtomicBoolean done = new AtomicBoolean(false);
    MsgSink svcLogMsgSink;
    
    /**
     * Constructor
     * @param objStream the ObjectOutputStream to which the data will be written as a whole
     * @param svcLogMsgSink the MsgSink to which errors writing a response packet are logged
     * @param sock the Socket to close after done
     */
    public StatefulObjectStreamMsgSink(ObjectOutputStream objStream, MsgSink svcLogMsgSink, Socket sock) {
        this.objStream = objStream;
        this.svcLogMsgSink = svcLogMsgSink;
        this.sock = sock;
    }

    /**
     * @see StatefulMsgSink#isDone()
     */
    @Override
    public boolean isDone() {
        return done.get();
    }
    
    /**
     * @see MsgSink#printStackTrace(Throwable)
     */
    @Override
    public void printStackTrace(Throwable throwable) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        
        throwable.printStackTrace(ps);
        
        // The trace travels as text, not as the Throwable object, so only a String is serialized.
        ResponsePacket resPkt = new ResponsePacket(baos.toString());
        writePacket(resPkt);
    }

    /** 
     * @see MsgSink#println(String)
     */
    @Override
    public void println(String msg) {
        ResponsePacket resPkt = new ResponsePacket(msg);
        writePacket(resPkt);
    }
    
    /**
     * Print the last line and close the socket.
     * @param msg the last line to print.
     */
    @Override
    public void printlnDone(String msg) {
        ResponsePacket resPkt = new ResponsePacket(msg, true);
        try {
            writePacket(resPkt);
        } finally {
            initiateCloseSocketSequence();
        }
    }

    /**
     * Print the last stack trace and close the socket.
     * @param throwable to print the stack trace for.
     */
    @Override
    public void printStackTraceDone(Throwable throwable) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        
        throwable.printStackTrace(ps);
        
        ResponsePacket resPkt = new ResponsePacket(baos.toString(), true);
        try {
            writePacket(resPkt);
        } finally {
            initiateCloseSocketSequence();
        }
    }

    /**
     * The close is posted to the Logger as a callback instead of running here, so isDone() stays
     * false until that callback has run.
     */
    private void initiateCloseSocketSequence() {
        Logger.getLogger().postCallbackEntry(new CallbackLogEntry() {
            
            @Override
            public void callback() {
                try {
                    sock.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                done.set(true);
                
            }
                    
        });
    }

    private void writePacket(ResponsePacket resPkt) {
        try {
            objStream.writeObject(resPkt);
        } catch (IOException e) {
            Util.printX(svcLogMsgSink, e, "attempting to write response packet ");
        }
        
    }

}
