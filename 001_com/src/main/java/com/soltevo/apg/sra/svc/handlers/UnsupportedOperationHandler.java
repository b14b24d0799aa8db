/*
 * Answers any command routed to it with one COMMAND_NOT_SUPPORTED error that carries the command
 * name. The error goes to the request-wide nSink, and no array is accessed.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;

/**
 * Returned for processing of an unsupported operation
 * 
 */
public class UnsupportedOperationHandler extends RequestHandler {

    @Override
    public void go() {
        Notification error = new Notification(
                NotificationType.COMMAND_NOT_SUPPORTED);
        error.addArgument(ArgumentType.Command, commandName);
        nSink.add(error);
    }
}
