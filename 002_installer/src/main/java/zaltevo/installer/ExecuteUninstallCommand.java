/*
 * Defers a command to uninstall time. During install it writes the text of COMMAND_TO_EXECUTE into
 * this action's log output; during uninstall it reads that text back from the log input, runs it,
 * and prints its stderr, stdout and exit code to standard output. The writeUTF in install and the
 * readUTF in uninstall must stay paired in type and order, since uninstall replays exactly what
 * install recorded.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

public class ExecuteUninstallCommand extends CustomCodeAction
{
    public void install(InstallerProxy ip) throws InstallException
    {        
		try {
			String command = ip.substitute("$COMMAND_TO_EXECUTE$");
			// An empty command only prints a warning and is still recorded. Uninstall then passes
			// the empty string to Runtime.exec, which rejects it with an IllegalArgumentException
			// that its catch block prints.
			if (command.equals("")) {
				System.err.println("ExecuteUninstallCommand: $COMMAND_TO_EXECUTE$ not set!");
			}
			ip.getLogOutput().writeUTF(command);
		} catch (Exception e) {
			System.err.println("ExecuteUninstallCommand: ");
			e.printStackTrace();
			throw new NonfatalInstallException("ExecuteUninstallCommand ERROR");
		}
    }

    public void uninstall(UninstallerProxy ip) throws InstallException
    {        
    	try {
    		String command = ip.getLogInput().readUTF();
    		Process process = Runtime.getRuntime().exec(command);

    		final StringWriter errWriter = new StringWriter();
    		final Process process2 = process;
    		final StringWriter outWriter = new StringWriter();

    		// Same two-thread draining as the install-time executor, but the joins below have no
    		// timeout, so uninstall waits until both streams reach end of file.
    		Thread errReader = new Thread() {
    			public void run() {
    				InputStream es = process2.getErrorStream();
    				try {
    					int	i;
    					while ((i = es.read()) >= 0) {
    						errWriter.write(i);
    					}
    				} catch (IOException e) {
    				}
    			}
    		};

    		Thread outReader = new Thread() {
    			public void run() {
    				InputStream os = process2.getInputStream();
    				try {
    					int i;
    					while ((i = os.read()) >= 0) {
    						outWriter.write(i);
    					}
    				} catch (IOException e) {
    				}
    			}
    		};

    		errReader.start();
    		outReader.start();

    		process.waitFor();
    		errReader.join();
    		outReader.join();

    		String stdErrStr = errWriter.toString();
    		String stdOutStr = outWriter.toString();
    		String exitCode = new Integer(process.exitValue()).toString();

    		System.out.println("\n****************************************");
    		System.out.println("ExecuteUninstallCommand:"+command);
    		System.out.println("\nStdErr Output: " + stdErrStr);
    		System.out.println("\nStdOut Output: " + stdOutStr);
    		System.out.println("\nExit Code: " + exitCode);
    		System.out.println("****************************************\n");
    	}
		catch (Exception e){
			// Failures are only printed, and uninstall carries on without any exception reaching
			// the installer.
			System.err.println("ExecuteUninstallCommand: ");
			e.printStackTrace();
		}
    }
    public String getInstallStatusMessage() { return "ExecuteUninstallCommand"; }
    public String getUninstallStatusMessage() { return "ExecuteUninstallCommand"; } 
}
