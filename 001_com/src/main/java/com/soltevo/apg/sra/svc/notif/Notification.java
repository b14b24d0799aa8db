/*
 * Carries one outcome of an operation: either a typed notification whose arguments are filled in
 * the order its type declares, or a wrapped SanModelException whose message info drives the
 * output. The same object renders as a log string, as a message built from a configured template,
 * and as an Error entity with one XML element per argument. SM_EXCEPTION is the branch point in
 * each of these: that type reads msgInfo and the throwable, while other types read the argument
 * list.
 */
package com.soltevo.apg.sra.svc.notif;

import com.loem.devicemgt.exceptions.ArgumentTag;
import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.loem.devicemgt.exceptions.MsgInfo;
import com.loem.devicemgt.exceptions.MsgTag;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.text.SanModelExceptionFactory;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.XmlProcessor;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.response.Error;

import java.math.BigInteger;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

public class Notification  {
	
	public static final Logger log = Logger.getLogger();
	
	public static final String MODULE_NAME = Notification.class.getSimpleName();
	
	/**
	 * Reflects the runtime subclass, unlike MODULE_NAME, which is fixed to this class.
	 */
	public final String moduleName = this.getClass().getSimpleName();
	
	public final NotificationType type;
	
	/**
	 * Filled only through addArgument, so it holds a prefix of the type's declared argument types,
	 * in declared order.
	 */
	private List<Argument> args = new ArrayList<Argument>();
	private Throwable throwable;
	
	private boolean logged = false;
	private boolean retryable = false;
	
	/**
	 * Set only by the SanModelException constructors and stays null for the others.
	 */
	private MsgInfo msgInfo = null;
	
	public Notification(NotificationType type) {
		this.type = type;
	}
	
	public Notification(SanModelException sme) {
		msgInfo = sme.getMsgInfo();
		this.throwable = sme;
		type = NotificationType.SM_EXCEPTION;
	}
	
	
	public Notification(SanModelException sme, NotificationType type) {
		msgInfo = sme.getMsgInfo();
		this.type = type;
		this.throwable = sme;
	}
	
	/**
	 * The exception text becomes the first argument, so the type must declare ExceptionMsg first
	 * or addArgument throws.
	 */
	public Notification(Throwable e, NotificationType type) {
		this.type = type;
		addArgument(ArgumentType.ExceptionMsg, Util.fmtX(e, ""));
		this.throwable = e;
	}
	
	
	public boolean isError() {
		return type.isError();
	}
	
	public void addArgument(ArgumentType argType, String value) {
		addArgument( new Argument(argType, value) );
	}
	
	public void addArgument(Argument arg) {
		ArgumentType argType = arg.getType();
		// Runs only when assertions are enabled; the positional check below applies either way.
		assert type.getArgTypes().contains(argType) : Util.fmt("Notification type %s has no argument of type %s", type.name(), argType);
		
		int argN = args.size();
		String argName = argType.name();
		// The nth added argument must have the nth declared type: with declared types (A, B),
		// adding B first throws, while adding A then B succeeds.
		String expectedArgName = type.getArgTypes().get(argN).name();
		if ( !argName.equals(expectedArgName) ) {
			String msg = Util.fmt("Expecting arg %s, but received %s", expectedArgName, argName);
			throw new IllegalStateException(msg);
		}
		args.add(arg);
	}
	
	@Override
	public String toString() {
		if( type.equals(NotificationType.SM_EXCEPTION ) ) {
			return smeMessage();
		}else{	
			StringBuilder sb = new StringBuilder();
			sb.append(type.name()).append("(").append(type.getCode()).append(")");
			int nArgs = type.getArgTypes().size();
			if (nArgs > 0) {
				sb.append(":");
			}
			// Walks the declared types rather than the added arguments, so missing ones print as
			// NAME=?; two declared types with one added gives TYPE(code): A=v B=?.
			for (int argN = 0; argN < nArgs; argN++) {
				sb.append(" ");
				if (argN < args.size()) {
					sb.append(args.get(argN));
				} else {
					sb.append(type.getArgTypes().get(argN).name()).append("=").append("?");
				}
			}
			return sb.toString();
		}
	}
	
	
	public Error getEntity(){
		
		Error errorEntity = new Error();

		if( type.equals(NotificationType.SM_EXCEPTION ) ) {
			if (msgInfo != null){
				// The code is the symbol base plus the position of the enum constant whose name
				// matches the message tag's key.
				long code = NotificationType.SYMBOL_MSGTAG_BASE + EnumeratedMsgTag.valueOf(msgInfo.getTag().getKey().toString()).ordinal();
				errorEntity.setCode(BigInteger.valueOf(code));
				
				MsgTag msgTag = msgInfo.getTag();
				// Get the msg parameters
				List<Object>  argsList = msgInfo.getArgs();
				// Get the msg arg tags
				ArgumentTag[] argTags = msgTag.getArgs();
	            //iterate through the tags if matching add  that much argument to the exception
				if (getArgTagsLength(msgTag) == argsList.size()) {
					// Reached only when the message arg count matches getArgTagsLength; on a
					// mismatch the entity keeps its code but gets no elements.
					for( int i = 0; i< argTags.length; i++ ){
						if( argTags[i].equals(ArgumentTag.ReasonCode) ){
							// ReasonCode and ExceptionMessage take their values from msgInfo's
							// code and the throwable's cause, not from the message args; with no
							// cause the text is None.
							Element e = XmlProcessor.createElement(argTags[i].name(), msgInfo.getCode()+ "");
							errorEntity.getAny().add(e);
						}
						else if(argTags[i].equals(ArgumentTag.ExceptionMessage)){
							String smeCauseMsg = "";
							if(throwable.getCause() == null){
								smeCauseMsg = "None";
							}
							else{
								smeCauseMsg = throwable.getCause().getMessage();
							}
							Element e = XmlProcessor.createElement(argTags[i].name(), smeCauseMsg);
							errorEntity.getAny().add(e);
						}
						else{
							Element e = XmlProcessor.createElement(argTags[i].name(), argsList.get(i).toString());
							errorEntity.getAny().add(e);
						}
					}
				}
			}
		}
		else{
			// Other types copy each added argument into an element named after its type, in
			// insertion order.
			errorEntity.setCode(type.getCode());
			for( Argument arg : args ){
				Element e = XmlProcessor.createElement(arg.getType().name(), arg.getValue());
				errorEntity.getAny().add(e);
			}
		}
		return errorEntity;
	}
	
	/*
	 * if a ReasonCode or ExceptionMessage argument tag is present,
	 * it has no matching msg argument, so one less tag is counted
	 */
	public int getArgTagsLength(MsgTag msgTag){
		ArgumentTag[] argTags = msgTag.getArgs();
		// At most one is subtracted, even when both tags are present; for example, tags (X,
		// ReasonCode) give 1.
		for( ArgumentTag argTag :argTags  ){
            if( argTag.equals(ArgumentTag.ReasonCode) || argTag.equals(ArgumentTag.ExceptionMessage)){
            	return argTags.length -1;
            }
		}
		return argTags.length;
	}
	
	public NotificationType getType() {
		return type;
	}
	
	public boolean isComplete() {
		// True once every declared argument type has been added; addArgument stops the count from
		// going past the declared size.
		return type.getArgTypes().size() == args.size();
	}
	
	public String asMessage(SRAConfiguration config) {
		String msg = null;
		
		// Exception notifications ignore config; other types use the Description template for
		// their type when config is given, and toString otherwise.
		if( type.equals(NotificationType.SM_EXCEPTION ) ) {
			msg = smeMessage();
		}
		else if (config != null) {
			String template = config.getString(type, NotificationIdType.Description);
			msg = Util.substituteArgs(template, args);
		} else {
			msg = toString();
		}
		return msg;
	}
	
	private String smeMessage(){
		
		// Yields ClassName : message followed by msgInfo's text, and needs the non-null throwable
		// that the SanModelException constructors set.
		String msg = this.getException().getClass().getSimpleName() + " : " + this.getException().getMessage();
		
		
		msg = msg + " " + msgInfo;
		
		return msg;
	}
	
	
	/**
	 * Demonstration run: initialises XmlProcessor, builds two SanModelExceptions, one of them with
	 * an explicit code, and prints each resulting Error code and its elements.
	 */
	public static void main(String args[]) throws JAXBException, ParserConfigurationException, URISyntaxException  {
		
		Error err = null;
		XmlProcessor.init();
		MsgInfo msgInfo = new MsgInfo(EnumeratedMsgTag.ErrorCreatingVolumeGroup, new Object[] { "10.26.26.114"});
		RuntimeException rtX = new RuntimeException("foo");
		SanModelException sme = SanModelExceptionFactory.create(msgInfo, rtX);
		
		System.out.println("==========================");
		System.out.println("==========================");

		Notification notification = new Notification(sme);
		System.out.println("is err "+notification.isError());
	    err = notification.getEntity();
	    System.out.println(msgInfo.toString());
	    System.out.println("ERROR  "+ err.getCode());
	    for ( Element ele: err.getAny()){
	    	System.out.println(ele.getNodeName() + " : " +  ele.getTextContent());
	    }
	    
		MsgInfo msgInfo1 = new MsgInfo(704L, EnumeratedMsgTag.FailedToActivateMirroring, new Object[] { "10.26.26.114"});
		System.out.println("==========================");	
		SanModelException sme1 = SanModelExceptionFactory.create(msgInfo1, rtX);
		System.out.println("==========================");
		notification = new Notification(sme1);
	    err = notification.getEntity();
	    System.out.println("ERROR  "+ err.getCode());
	    for ( Element ele: err.getAny()){
	    	System.out.println(ele.getNodeName() + " : " +  ele.getTextContent());
	    }
	}

	public boolean isLogged() {
		return logged;
	}
	
	public Throwable getException(){
		return this.throwable;
	}
	
	public boolean isRetryable() {
		return retryable;
	}
	
	/**
	 * The flag can only be set, never cleared, and a sink reads it only when the notification is
	 * added, so it must be set before add.
	 */
	public void setRetryable() {
		retryable = true;
	}
	
	
}
