/*
 * Runs the command held in COMMAND_TO_EXECUTE as a child process and collects its standard error
 * and standard output on two background threads. Both strings and the exit code are stored in
 * CC_STD_ERR, CC_STD_OUT and CC_EXIT_CODE. A nonzero exit code is logged as a custom error
 * carrying all three values, while any exception in the sequence becomes a nonfatal install
 * exception.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

public class EnhancedExecuteCommand2 extends CustomCodeAction
{
    /**
     * Milliseconds each reader thread is joined for after the process has exited; a reader still
     * running after that is not waited for any longer.
     */
    private static final int WAIT_TIME = 100;
    
    public void install(InstallerProxy ip) throws InstallException
    {        
        try {
            String command = ip.substitute("$COMMAND_TO_EXECUTE$");
            // Runtime.exec with a single string splits it on whitespace, so quoted arguments
            // containing spaces are not kept together as one argument.
            Process process = Runtime.getRuntime().exec(command);
            
            final StringWriter errWriter = new StringWriter();
            final Process process2 = process;
            final StringWriter outWriter = new StringWriter();

            // Both pipes are drained at the same time, so the child cannot block on a full pipe
            // buffer while waitFor is pending. Each thread copies bytes one at a time until read
            // returns -1, and stops silently on IOException.
            Thread errReader = new Thread()
            {
                public void run()
                {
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

            Thread outReader = new Thread()
            {
                public void run()
                {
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
            errReader.join(WAIT_TIME);
            outReader.join(WAIT_TIME);
            
            String stdErrStr = errWriter.toString();
            String stdOutStr = outWriter.toString();
            // exitValue is read only after waitFor has returned, so it cannot throw
            // IllegalThreadStateException at this point.
            String exitCode = new Integer(process.exitValue()).toString();
            
            ip.setVariable("CC_STD_ERR", stdErrStr);
            ip.setVariable("CC_STD_OUT", stdOutStr);
            ip.setVariable("CC_EXIT_CODE", exitCode);

            if (process.exitValue() != 0) {
                CustomError customError = (CustomError) ip.getService(CustomError.class);
                customError.appendError("Exit code: " + exitCode + "\n" + "stdout: "
                                        + stdOutStr + "\n" + "stderr: " + stdErrStr, 98);
                customError.setLogDescription("Execute Command: ");
                customError.setRemedialText("Command returned error: please check the detailed log for more information.");
                customError.log();
            }
        }
        catch (Exception e){
            // Any failure ends here with the same fixed message, whether exec fails or the wait or
            // a join is interrupted, and the installer treats it as nonfatal.
            throw new NonfatalInstallException("Execute Command Custom Code Failed while reading Error Stream");
        }
    }

    public void uninstall(UninstallerProxy up) throws InstallException {}
    public String getInstallStatusMessage() { return "Execute Command"; }
    public String getUninstallStatusMessage() { return "Execute Command"; } 
}
