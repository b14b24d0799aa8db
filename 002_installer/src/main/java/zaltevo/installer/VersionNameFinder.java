/*
 * Maps the old package version held in SMINSTALLER_SAN_OLD_VALUE to a product long name and stores
 * it in OLD_PACKAGE_LONG_NAME. install only reads the variable and writes the result.
 * analyzeVersion does the work: it reads a program digit and an OEM digit at fixed positions and
 * looks the pair up in one of two tables.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Reads the old package version and sets the variable OLD_PACKAGE_LONG_NAME
 * to the matching product long name.
 */
public class VersionNameFinder extends CustomCodeAction
{
    /**
     * Returned for unparsable input and also used as the table entry for digit pairs with no
     * product, so a caller cannot tell the two cases apart.
     */
    private static final String BAD_INPUT = "Unknown Storage Management"; 
                                         
    private static final String NRM = "5310 NAS Recovery Management";
    private static final String SANTRICITY = "SANtricity Storage Manager";
    private static final String SYMPLICITY = "SYMplicity Storage Manager";
    private static final String OCEANSTOR = "OceanStor Storage Manager";
    private static final String DS4000 = "IBM DS4000 Storage Manager";
    private static final String DS3000 = "IBM DS3000 Storage Manager";
    private static final String POWERVAULT = "PowerVault Modular Disk Storage Manager";
    private static final String TPSSM = "Total Performance Storage System Manager";
    private static final String SIMPLICITY = "Simplicity Storage Manager";
    
    //program digits selecting which name table is used
    private static final int SIMPLICITY_BUILD = 2;
    /**
     * Both values are compared with a single character read from index 1, so only digits 0 to 9
     * can ever match.
     */
    private static final int SANTRICITY_BUILD = 9;
    
    public VersionNameFinder()
    {
        super();
    }
    
    public void install(InstallerProxy ip) throws InstallException
    {              
        String oldSnVersion = "";
        String oldAutoInstDigit = "";
        
        String oldVersion   = ip.substitute( "$SMINSTALLER_SAN_OLD_VALUE$" );
        
        //analyze the old package's version information and set new variable OLD_PACKAGE_LONG_NAME
        ip.setVariable( "OLD_PACKAGE_LONG_NAME", analyzeVersion(oldVersion) );
    }
        
    public void uninstall(UninstallerProxy up)
        throws InstallException
    {
    }

    public String getInstallStatusMessage()
    {
        return ("");
    }

    public String getUninstallStatusMessage()
    {
        return ("");
    }
    
    /**
     * Maps an old version string to a product long name using its program and OEM digits.
     * @param oldVersion old package version string
     * @return product long name, or BAD_INPUT when the version cannot be parsed or is unknown
     */
    private String analyzeVersion(String oldVersion)
    {                    
        String oldType = "";
        String oldOEM = "";
        String oldRelease = "";
        String oldBuild = "";
        
        String oldProgram = "";
        int oemValue = 0;
        int programType = 0;
        
        // The indexes follow the layout that Version.valueOf also reads: index 0 is the type, 1
        // the program, 3-4 the release, 7 the OEM digit and 9-10 the build. Any string shorter
        // than 11 characters lands in the catch.
        try
        {
            oldType     = oldVersion.substring(0,1);
            oldProgram  = oldVersion.substring(1,2);
            oldRelease  = oldVersion.substring(3,5);
            oldOEM      = oldVersion.substring(7,8);
            oldBuild    = oldVersion.substring(9,11);
        } 
        catch(IndexOutOfBoundsException e)
        {
            System.out.println("Bad input:");
            System.out.println("oldVersion:"+oldVersion);            
            return BAD_INPUT;
        }
        
        // Only the OEM and program digits are converted; type, release and build are kept just for
        // the diagnostic output. Each converted value is a single character, so a successful parse
        // always gives 0 to 9.
        try
        {
            oemValue = Integer.parseInt(oldOEM);
            programType = Integer.parseInt(oldProgram);
        }
        catch (NumberFormatException e)
        {            
            System.out.println("Bad input: ");
            System.out.println("oldType=" + oldType);
            System.out.println("oldProgram=" + oldProgram);
            System.out.println("oldRelease=" + oldRelease);
            System.out.println("oldOEM=" + oldOEM);
            System.out.println("oldBuild=" + oldBuild);
            
            return BAD_INPUT;
        }
        
        String longname = "";
        
        if(programType == SANTRICITY_BUILD)
        switch(oemValue)
        {
            case 0:
            case 2:
            case 9:  longname = SANTRICITY;        break;
            case 1:  longname = NRM;               break;
            case 3:  longname = SYMPLICITY;        break;
            case 4:  longname = OCEANSTOR;         break;
            case 5:  longname = DS4000;            break;                
            case 6:  longname = POWERVAULT;        break;
            case 7:  longname = BAD_INPUT;         break;
            case 8:  longname = TPSSM;             break;
        }
        else if(programType == SIMPLICITY_BUILD)
        switch(oemValue)
        {
            case 0:
            case 2:  longname = SIMPLICITY;        break;
            case 1:  
            case 3:  
            case 4:  
            case 7:  
            case 8:  
            // These OEM digits, and digit 7 in the first table, map to BAD_INPUT even though the
            // string parsed.
            case 9:  longname = BAD_INPUT;         break;
            case 5:  longname = DS3000;            break;   
            case 6:  longname = POWERVAULT;        break;
        }
        else                      longname = BAD_INPUT;
        
        return longname;
    }
}
