/*
 * Decides which of three kernel-specific file variants (A, B or C) the installer should use, from
 * the Linux kernel version string in $LINUX_KERNEL_VERSION$. install() passes that string to
 * parseKernelVersion(), which sets at most one of the three m_Use flags. install() then maps that
 * flag to the KERNEL_FILE_TYPE variable. If no flag is set, for example for a 1.x or 2.2 kernel or
 * a version with a non-numeric part, KERNEL_FILE_TYPE is left untouched.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class MPPKernelCheck extends CustomCodeAction{
	
	private final static String KERNEL_FILE_TYPE_A = "A";
	private final static String KERNEL_FILE_TYPE_B = "B";
	private final static String KERNEL_FILE_TYPE_C = "C";
	
	private final static String HYPHEN_PATTERN = "-";
	private final static String PERIOD_PATTERN = "\\.";
	
	/**
	 * Only ever set to true, inside parseKernelVersion(), and read by install(); the flags are not
	 * reset between calls on the same instance.
	 */
	private boolean m_UseAMPPFile = false;
	private boolean m_UseBMPPFile = false;
	private boolean m_UseCMPPFile = false;
	
    public void install(InstallerProxy ip) throws InstallException {
        String kernelVersionAndReleaseString = "";      
        kernelVersionAndReleaseString = ip.substitute("$LINUX_KERNEL_VERSION$");
        parseKernelVersion(kernelVersionAndReleaseString); 
        // C is tested first, so it wins if more than one flag has been set on this instance.
        if(m_UseCMPPFile)
        	ip.setVariable("KERNEL_FILE_TYPE",KERNEL_FILE_TYPE_C);       
        else if(m_UseBMPPFile)
        	ip.setVariable("KERNEL_FILE_TYPE",KERNEL_FILE_TYPE_B);
        else if(m_UseAMPPFile)
        	ip.setVariable("KERNEL_FILE_TYPE",KERNEL_FILE_TYPE_A);
        return;
    }
    public void uninstall(UninstallerProxy up) throws InstallException {
    }
	public String getInstallStatusMessage() {
		return null;
	}
	public String getUninstallStatusMessage() {
		return null;
	}
	
	private void parseKernelVersion(String kernelVersion){
		
		String kernelReleaseElement, kernelMajorElement, kernelMinorElement;
		kernelReleaseElement = kernelMajorElement = kernelMinorElement = "";
		String kernelPatchElement = "";
		boolean patchVersionFound = false;
		
		// Only the part before the first hyphen is kept, e.g. "2.6.9-42.EL" gives "2.6.9".
		String[] kernelVersionArray = kernelVersion.split(HYPHEN_PATTERN); //splits on dash
		if(kernelVersionArray == null)
			return;
			
		String kernelVersionOfInterest = kernelVersionArray[0]; //take the first element, which is the kernel version
		
		String[] kernelVersionElementArray = kernelVersionOfInterest.split(PERIOD_PATTERN);
		if(kernelVersionElementArray == null)
			return;
		
		//parse the elements of this array
		kernelReleaseElement = kernelVersionElementArray[0];
		// The second and third dot-separated parts are read without a length check, so the version
		// needs at least three parts.
		kernelMajorElement = kernelVersionElementArray[1];
		kernelMinorElement = kernelVersionElementArray[2];
		// A patch part is recorded only with exactly four parts, so "2.6.16.37.1" is treated as
		// having no patch.
		if(kernelVersionElementArray.length == 4)
			{
			kernelPatchElement = kernelVersionElementArray[3];
			patchVersionFound = true;
			}
		try {
			if(Integer.parseInt(kernelReleaseElement) < 2)				
				//no Linux 1.x support
				return;
			else if(Integer.parseInt(kernelReleaseElement) > 2){
				//kernels after 2.x take the newest file
				m_UseCMPPFile = true;
				return;
			}
			else {
				// Under release 2, 2.4 gives A, and 2.5 or lower gives no file type.
				if(Integer.parseInt(kernelMajorElement) == 4){
					m_UseAMPPFile = true;
					return;
				}
				else if(Integer.parseInt(kernelMajorElement) < 6) 
						return;
				else if(Integer.parseInt(kernelMajorElement) == 6 && Integer.parseInt(kernelMinorElement) < 16){
					m_UseBMPPFile = true;
					return;
				}
				else if(Integer.parseInt(kernelMinorElement) > 16){
					m_UseCMPPFile = true;
					return;
				}
				else if(Integer.parseInt(kernelMinorElement) != 16)
						return;
				else {
					//manage some very special cases from kernel 16
					if(patchVersionFound == false || Integer.parseInt(kernelPatchElement) < 37){
						m_UseBMPPFile = true;
						return;
					}
					else {
						//is >= 16.37
						m_UseCMPPFile = true;
						return;
					}							
				}						
			}
		}
		catch (NumberFormatException exception){
			// A non-numeric part such as "2.6.x" ends parsing here with every flag still false.
			System.out.println("error during parseInt of kernel version: ");
			System.out.println("kernelReleaseElement"+kernelReleaseElement);
			System.out.println("kernelMajorElement"+kernelMajorElement);
			System.out.println("kernelMinorElement"+kernelMinorElement);
			System.out.println("kernelPatchElement"+kernelPatchElement);
			return;
		}
	} //end parseKernelVersion()
}
