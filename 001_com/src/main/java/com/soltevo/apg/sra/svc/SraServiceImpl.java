/*
 * Runs a socket server that accepts client connections on a configured host and port, reads one
 * serialized RequestPacket per connection and passes its message to processCommand. go starts a
 * non-daemon thread that accepts connections and hands each one to a cached thread pool. stop
 * clears the running flag; the accept loop then shuts down, clears enabled and exits the JVM.
 * Messages longer than SraService.MAX_SVR_CMD_LENGTH are bound as XML commands and run by a
 * generated CommandProcessor, and shorter ones are treated as plain-text service commands such as
 * Stop or Track. The shared configuration is replaced under configMutex, and XmlProcessor must be
 * initialized through init before any request can be bound.
 */
package com.soltevo.apg.sra.svc;

import com.loem.devicemgt.ByteUtils;
import com.soltevo.apg.sra.RequestPacket;
import com.soltevo.apg.sra.SraServer;
import com.soltevo.apg.sra.SraService;
import com.soltevo.apg.sra.log.Appender;
import com.soltevo.apg.sra.log.AppenderTag;
import com.soltevo.apg.sra.log.ExceptionExpandingAppender;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.log.MsgSink;
import com.soltevo.apg.sra.log.PrintStreamMsgSink;
import com.soltevo.apg.sra.log.RolloverMsgSink;
import com.soltevo.apg.sra.log.SraLogFormatter;
import com.soltevo.apg.sra.log.StatefulMsgSink;
import com.soltevo.apg.sra.log.StatefulObjectStreamMsgSink;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessorFactory;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessorFactoryImpl;
import com.soltevo.apg.sra.util.FileAccessManagerImpl;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.request.Command;
import com.vmware.srm.v2.request.CommandName;
import com.vmware.srm.v2.request.LogLevel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class SraServiceImpl implements SraServer {
	// *** private instance data ***
	private final AtomicBoolean running = new AtomicBoolean(false);
	private final AtomicBoolean done = new AtomicBoolean(false);
	protected Logger log = Logger.getLogger();
	private SRAConfiguration config;
	private final SraConfigurationFactory configFactory;
	private ExecutorService executorPool = null;
	/**
	 * Guards the swap of config in readConfiguration.
	 */
	private final Object configMutex = new Object();
	private final CommandProcessorFactory cmdProcFactory;
	private final OutputStreamsFactory outputStreamsFactory;
	private final StorageDeviceAccessorFactory sdaFactory;
	/**
	 * When true, processCommand runs XML commands even when the accept loop is not running.
	 */
	private boolean singleThreaded = false;
	private Appender sraAppender;
	private int port;
	private Thread serverThread;
	private int listenBacklog;
	/**
	 * Starts true and is cleared only after the accept loop has closed its socket; waitForShutDown
	 * polls it.
	 */
	private AtomicBoolean enabled = new AtomicBoolean(true);
	private boolean initialized = false;
	private MsgSink svcLogMsgSink;

	private CmdThreadFactory cmdThreadFactory = new CmdThreadFactory();

	/**
	 * Delegates with no console sink and multithreaded dispatch.
	 */
	public SraServiceImpl(SraConfigurationFactory cf,
				CommandProcessorFactory cpf,
				OutputStreamsFactory osf,
				StorageDeviceAccessorFactory sdaFact,
				MsgSink svcMS) throws SraServiceException {
		this(cf, cpf, osf, sdaFact, svcMS, null, false);
	}

	public SraServiceImpl(SraConfigurationFactory configFactory, CommandProcessorFactory cmdProcFactory, 
						OutputStreamsFactory outputStreamsFactory, StorageDeviceAccessorFactory sdaFact,
						MsgSink svcLogMsgSink, MsgSink consoleMsgSink, boolean singleThreaded) throws SraServiceException {
		
		// Assigns a static field, so the setting applies to every user of ByteUtils in the JVM,
		// not just this instance.
		ByteUtils.wwnUseColons = true;
		
		// Appenders are attached before readConfiguration runs, so anything logged through this
		// logger during construction already reaches the service sink and, if one is given, the
		// console.
		sraAppender = makeAppender(AppenderTag.SRA, svcLogMsgSink);
		log.addAppender(sraAppender);
		if (consoleMsgSink != null)
			log.addAppender(makeAppender(AppenderTag.CONSOLE, consoleMsgSink));
		
		this.configFactory = configFactory;
		this.cmdProcFactory = cmdProcFactory;
		this.outputStreamsFactory = outputStreamsFactory;
		this.sdaFactory = sdaFact;
		this.singleThreaded = singleThreaded;
		this.svcLogMsgSink = svcLogMsgSink;
		
		// On this first call config is still null, so no runtime settings are carried over; if the
		// factory returns null, config stays null and the constructor throws.
		readConfiguration();
		
		if (config == null)
			throw new SraServiceException("Failed to initialize configuration!");
		
		log.info(config.getString(Key.ServiceName) + " constructed.");
	}

	/**
	 * Both appenders get the same level and formatter; they differ only in tag and sink.
	 */
	private ExceptionExpandingAppender makeAppender(AppenderTag tag, MsgSink ms) {
		ExceptionExpandingAppender svcLogAppender = new ExceptionExpandingAppender(tag, ms);
		svcLogAppender.setLogLevel(LogLevel.TRIVIA);
		svcLogAppender.setFormatter(new SraLogFormatter());
		return svcLogAppender;
	}
	
	/**
	 * Returns false instead of throwing when XmlProcessor setup fails; launchServer then skips go,
	 * and every XML bind in processCommand depends on this having succeeded.
	 */
	@Override
	public boolean init() {
		if (initialized)
			throw new IllegalStateException("already initilaized");
		boolean ok = true;
		try {
			XmlProcessor.init();
		} catch (Exception e) {
			log.error(Util.fmtX(e, "initializing SraService"));
			ok = false;
		}
		return ok;
	}

	/**
	 * Port and backlog are read once here, so a later configuration reload does not move the
	 * listener.
	 */
	@Override
	public boolean go() {
		if (serverThread != null)
			throw new IllegalStateException("Service thread already started");
		port = config.getInt(Key.ServicePort);
		listenBacklog = config.getInt(Key.ListenBacklog);
		executorPool = Executors.newCachedThreadPool(cmdThreadFactory);
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					doWork();
				}
				catch (IOException ex) {
					log.error("Unable to start service thread", ex);
				}
			}
		};
		serverThread = new Thread(runnable, "DellSraSvc");
		// the server thread keeps the service up until it is stopped
		serverThread.setDaemon(false);
		// running is set before the thread starts so that the first loop check in doWork sees
		// true; the result tells whether this call made the false-to-true transition.
		boolean started = running.compareAndSet(false, true);
		serverThread.start();
		return started;
	}
	
	/**
	 * Each accepted socket goes to the pool, so a slow request does not block the next accept.
	 * Returns early, without shutting the pool or clearing enabled, if the socket cannot be bound
	 * or if accept fails with an IOException other than a timeout.
	 */
	private void doWork() throws IOException {
		ServerSocket serverSocket = null;
		try {
			serverSocket = new ServerSocket(port, listenBacklog, InetAddress.getByName(config.getString(Key.ServiceHost)));
		}
		catch (IOException e) {
			Util.printX(svcLogMsgSink, e, "attempting to create server socket ");
			return;
		}
		while(running.get()) {
			try {
				// The 500 ms timeout makes accept return regularly, so a stop is noticed within
				// about half a second even when no client connects.
				serverSocket.setSoTimeout(500);
				final Socket sock = serverSocket.accept();
				Runnable runnable = new Runnable() {
					public void run(){
						handleClientRequest(sock);
					}
				};
				executorPool.execute(runnable);
			}
			catch (SocketTimeoutException e) {
			} 
			catch (IOException e) {
				Util.printX(svcLogMsgSink, e, "attempting to handle client request ");
				return;
			}
		}
		// Shutdown order: the pool stops taking new work, the listening socket is released,
		// enabled drops so that waitForShutDown returns, and then the process exits.
		executorPool.shutdown();
		serverSocket.close();
		enabled.set(false);
		exit();
	}
	
	/**
	 * Overridable, so a subclass can end the loop without terminating the JVM.
	 */
	protected void exit() {
		System.exit(0);
	}
	
	/**
	 * Runs on a pool thread, once per accepted connection.
	 */
	void handleClientRequest(Socket sock) {
		
		try {
			OutputStream out = sock.getOutputStream();
			// The output stream is built first because the ObjectOutputStream constructor writes a
			// stream header, while the ObjectInputStream constructor blocks until the peer's
			// header arrives; if both ends opened input first, they would deadlock.
			ObjectOutputStream outObj = new ObjectOutputStream(out);
			InputStream in = sock.getInputStream();
			ObjectInputStream inObj = new ObjectInputStream(in);
			// The filter allows RequestPacket and rejects every other class before it is
			// instantiated, so any other object in the stream makes readObject throw.
			inObj.setObjectInputFilter(ObjectInputFilter.Config.createFilter(RequestPacket.class.getName() + ";!*"));
	
		    // Replies for this request go back over the same object stream.
		    StatefulMsgSink cmdMsgSink = new StatefulObjectStreamMsgSink(outObj, svcLogMsgSink, sock);
	
			Object ob = inObj.readObject();
			if(ob instanceof RequestPacket) {
				RequestPacket rPkt = (RequestPacket)ob;
				processCommand(rPkt.getMsg(), cmdMsgSink);
			}
		}
		catch (Throwable t) {
			// Any failure, including a rejected class or a dropped connection, is logged with the
			// peer address, and the socket is then closed.
			log.error("processing request on socket " + sock.getRemoteSocketAddress().toString(), t);
			try {
				sock.close();
			} catch (IOException ex) {
				log.error("Error closing socket", ex);
			}
		}
	}
	
	/**
	 * No-op hook run by the Cleanup text command; a subclass can supply real work.
	 */
	protected void cleanup() {
	}

	/**
	 * Message length picks the path: a message longer than SraService.MAX_SVR_CMD_LENGTH is bound
	 * as XML, and anything else is parsed as a space-separated text command such as "Track on".
	 */
	@Override
	public void processCommand(String xml, StatefulMsgSink cmdMsgSink) {
		// Taken before binding and passed to the output streams factory, so it reflects when
		// handling of this request began.
		Date startTime = new GregorianCalendar().getTime();
		if (xml.length() > SraService.MAX_SVR_CMD_LENGTH) {
			// XML commands are dropped without any reply while the server is not running, unless
			// singleThreaded is set.
			if (running.get() || singleThreaded) {
				try {
					Command request = XmlProcessor.bindRequestData(xml);
					OutputStreams outputStreams = outputStreamsFactory.generate(request, startTime);
					// A QUERY_INFO request first reloads configuration from the factory, keeping
					// the runtime toggles; the new values apply to this command and to later ones.
					if (request.getName().equals(CommandName.QUERY_INFO)) {
						readConfiguration();
					}
					if (config != null) {
						CommandProcessor cp = cmdProcFactory.generate(request, sraAppender, outputStreams, cmdMsgSink, config.copy(), sdaFactory);
						cp.go();
						// make sure the response, log & status files are complete, and release them
						outputStreams.responsePS.close();
						outputStreams.srmLogPS.close();
						outputStreams.statusPS.close();
					}
					else {
						log.error("Failed to read new configuration.");
					}
				}
				catch (Exception e) {
					Util.printX(cmdMsgSink, e, "While binding request");
					cmdMsgSink.printlnDone("Request not processed."); // else the client waits on
					log.error(" Exception generated while processing command ", e);
				}
			}
		}
        else {
            // Splits on single spaces only: "Track on" gives cmd Track, arg on and state true,
            // while "Track  on" with two spaces gives an empty arg and state false. Any words
            // after the second are ignored.
            String[] parts = xml.trim().split(Pattern.quote(" "));
            String cmd = parts[0].trim();
            String arg = parts.length > 1 ? parts[1].trim() : null;
            // state is true only for the word on, in any case; off, any other word or a missing
            // argument all give false.
            boolean state = arg != null && arg.equalsIgnoreCase("on");
            log.verbose("Argument "+arg+" state is "+state);
            String msg = null;
            LogLevel logLvl = LogLevel.INFO;
            if (cmd.equalsIgnoreCase("Stop")) {
            	stop();
            	msg = "Service stopped from cmdline";
            }
            else if (cmd.equalsIgnoreCase("Cleanup")) {
            	cleanup();
            	msg = "Clean up command executed ";
            }
            else if (cmd.equalsIgnoreCase("Track")) {
            	// Track and DisplayPasswords change the live config, and readConfiguration copies
            	// both into any reloaded config.
            	config.setTracking(state);
                msg = "turning tracking " + (state ? "on" : "off");
            }
            else if (cmd.equalsIgnoreCase("DisplayPasswords")) {
            	config.setDisplayPasswords(state);
                msg = "turning password display " + (state ? "on" : "off");
                // Changing password display is logged as a warning rather than at info level.
                logLvl = LogLevel.WARNING;
            }
            else if (cmd.equalsIgnoreCase("TrackFiles")) {
                // "TrackFiles 25" sets the count to 25, while "TrackFiles abc" logs a warning and
                // sets the default of 400; with no argument, nothing is set.
                int n = 400;
                if (arg != null) {
                    try {
                        n = Integer.parseInt(arg);
                    }
                    catch (NumberFormatException nfe) {
                        log.warning("Invalid number string format \"" + arg + "\". Reverting to default of " + n);
                    }
                    config.setTrackFileRetentionCount(n);
                    msg = "setting trackfile retention count to "+n;
                }
            }
            else {
            	// The whole original message is echoed back so the sender can see what was not
            	// understood.
            	msg = "Unrecognized or unsupported command \"" + xml + "\"";
            	logLvl = LogLevel.ERROR;
            }
            cmdMsgSink.printlnDone(msg); // this msg will be posted	to output and the log msg sink.
            log.post(logLvl, msg); // this msg only goes to the log msg sink
            // The extra completion line goes only to object-stream sinks, which are the ones
            // handleClientRequest creates for socket clients.
            if (cmdMsgSink instanceof StatefulObjectStreamMsgSink)
            	cmdMsgSink.printlnDone("svr cmd processed.");
        }
	}
	
	/**
	 * Swaps in a fresh configuration under configMutex. If the factory returns null, the previous
	 * config stays. Otherwise the tracking flag, the password display flag and the trackfile
	 * retention count are copied from the old config, so settings made by text commands survive a
	 * reload.
	 */
	protected void readConfiguration() {
		synchronized (configMutex) {
			SRAConfiguration oldConfig = config;
			config = configFactory.generate();
			if (config == null)
				config = oldConfig;
			else if (oldConfig != null) {
				config.setTrackFileRetentionCount(oldConfig.getTrackFileRetentionCount());
				config.setTracking(oldConfig.isTracking());
				config.setDisplayPasswords(oldConfig.isDisplayPasswords());
				oldConfig = null;
			}
		}
	}
	
	@Override
	public boolean isRunning() {
		return running.get();
	}

	@Override
	public boolean isDone() {
		return done.get();
	}
	
	public static void main(String [] args) {
		launchServer();
	}

	/**
	 * Builds the production collaborators: a rolling log sink under the install path, the
	 * configuration and command processor factories, an output streams factory and the storage
	 * device accessor factory. It then constructs, initializes and starts the service. Returns
	 * null if any setup step fails; if init fails, the service is returned without being started.
	 */
	public static SraServer launchServer() {
		String installPath = Util.getInstallPath();
		final MsgSink sraMsgSink = new RolloverMsgSink(installPath, new FileAccessManagerImpl());

		SraConfigurationFactory configFactory = null;
		try {
			configFactory = new SraConfigurationFactoryImpl(installPath);
		} catch (Exception e) {
			Util.printX(sraMsgSink, e, "creating SraConfigurationFactory");
			return null;
		}
		CommandProcessorFactory cmdProcFactory = new CommandProcessorFactoryImpl();
		
		// Returns null instead of throwing when an output file cannot be opened, and logs the
		// error to the service sink.
		OutputStreamsFactory outputStreamsFactory = new OutputStreamsFactory() {
			@Override
			public OutputStreams generate(Command command, Date startTime) {
				try {
					return new OutputStreams(command, startTime);
				} catch (FileNotFoundException e) {
					Util.printX(sraMsgSink, e, "building outputStreams");
					return null;
				}
			}
		};
		StorageDeviceAccessorFactory sdaFactory = new StorageDeviceAccessorFactoryImpl();
		// The storage device factory must initialize before the service is built; if it fails,
		// launch is aborted.
		if (!sdaFactory.init(sraMsgSink))
			return null;
		
		SraServer svc = null;
		try {
			// Console output goes to System.out, and dispatch is multithreaded.
			svc = new SraServiceImpl(configFactory, cmdProcFactory, outputStreamsFactory, sdaFactory, sraMsgSink, new PrintStreamMsgSink(System.out), false);
		} catch (SraServiceException e) {
			Util.printX(sraMsgSink, e, "attempting to create SraService");
			return null;
		}
		
		if (svc.init())
			svc.go();
		return svc;
	}

	@Override
	public boolean stop() {
		sdaFactory.deinit();
		return running.compareAndSet(true, false);
	}

	@Override
	public boolean isTracking() {
		return config.isTracking();
	}

	@Override
	public void waitForShutDown() throws InterruptedException {
		// Waits at most 10 seconds.
		waitForShutDown(10000);
	}
	
	@Override
	public void waitForShutDown(long maxWait) throws InterruptedException {
		// Polls every 100 ms until the accept loop clears enabled or maxWait ms have passed.
		// Nothing in this class calls notify, so each wait simply times out. The monitor must be
		// held for wait to be legal. On timeout the method returns normally, just as it does after
		// a shutdown.
		long finishTime = System.currentTimeMillis() + maxWait;
		while(enabled.get() && System.currentTimeMillis() < finishTime) {
			synchronized(this) {
				wait(100);
			}
		}
	}
}
