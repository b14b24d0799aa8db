/*
 * Parses a fixed-position version string into a program number, build type, release number and
 * build number, and classifies moving from one version to another as UPGRADE, VERSION_DOWNGRADE or
 * BUILD_DOWNGRADE. valueOf slices the string and passes three integers to the private constructor,
 * which decodes the two leading digits; compareTo then compares two objects, program number first.
 */
package zaltevo.installer;

public class Version 
{
    public enum BuildType
    {
        RELEASE,
        PRERELEASE,
        DEVELOPER
    }

    public enum VersionCompareType
    {
        UPGRADE,
        VERSION_DOWNGRADE,
        BUILD_DOWNGRADE
    }

    private static final int PRECRYSTAL_RELEASE_DIGIT = 0;
    private static final int CRYSTAL_RELEASE_DIGIT = 1;
    private static final int PRERELEASE_DIGIT = 9;

    private BuildType buildType;
    private int programNumber;
    private int releaseNumber;
    private int buildNumber;

    /**
     * The two leading digits split into a tens and a units digit. Units 0 or 1 give program 10 or
     * 11, with tens 1 meaning RELEASE; units 2 to 9 give that program number, with tens 0 meaning
     * RELEASE. Tens 9 is PRERELEASE and anything else DEVELOPER, so 91 gives program 11 PRERELEASE
     * and 09 gives program 9 RELEASE.
     */
    private Version(int autoInstDigits, int releaseNumber, int buildNumber)
    {
        int program = autoInstDigits / 10;
        int release = autoInstDigits % 10;
        
        if (release == PRECRYSTAL_RELEASE_DIGIT || release == CRYSTAL_RELEASE_DIGIT)
        {
            this.programNumber = 10 + release;
            
            if (program == CRYSTAL_RELEASE_DIGIT)
                this.buildType = BuildType.RELEASE;
            else if (program == PRERELEASE_DIGIT)
                this.buildType = BuildType.PRERELEASE;
            else
                this.buildType = BuildType.DEVELOPER;
        }
        else
        {
            this.programNumber = release;
            
            if (program == PRECRYSTAL_RELEASE_DIGIT)
                this.buildType = BuildType.RELEASE;
            else if (program == PRERELEASE_DIGIT)
                this.buildType = BuildType.PRERELEASE;
            else
                this.buildType = BuildType.DEVELOPER;
        }
        
        this.releaseNumber = releaseNumber;
        this.buildNumber   = buildNumber;
    }

    public BuildType getBuildType()
    {
        return this.buildType;
    }
    
    public int getProgramNumber()
    {
        return this.programNumber;
    }
    
    public int getReleaseNumber()
    {
        return this.releaseNumber;
    }
    
    public int getBuildNumber()
    {
        return this.buildNumber;
    }

    /**
     * The receiver is the starting version and the argument the target. A lower target program, a
     * PRERELEASE target over a RELEASE of the same program, or a lower target release gives
     * VERSION_DOWNGRADE. With equal program and release, a lower build of the same type, or any
     * type change except PRERELEASE to RELEASE, gives BUILD_DOWNGRADE. Everything else, identical
     * versions included, is UPGRADE.
     */
    public VersionCompareType compareTo(final Version versionCompare)
    {
        if (versionCompare.programNumber < this.programNumber)
            return VersionCompareType.VERSION_DOWNGRADE;
        else if (versionCompare.programNumber == this.programNumber)
        {
            if (versionCompare.buildType == BuildType.PRERELEASE && this.buildType == BuildType.RELEASE)
                return VersionCompareType.VERSION_DOWNGRADE;
            
            if (versionCompare.releaseNumber < this.releaseNumber)
                return VersionCompareType.VERSION_DOWNGRADE;
            else if (versionCompare.releaseNumber > this.releaseNumber)
                return VersionCompareType.UPGRADE;
            else if (versionCompare.buildType == this.buildType)
            {
                if (versionCompare.buildNumber < this.buildNumber)
                    return VersionCompareType.BUILD_DOWNGRADE;
            }
            else if (versionCompare.buildType != BuildType.RELEASE || this.buildType != BuildType.PRERELEASE)
                return VersionCompareType.BUILD_DOWNGRADE;
        }

        return VersionCompareType.UPGRADE;
    }
    
    public static Version valueOf(String snVersion) throws Exception 
    {
        int autoInstDigits;
        int oldRelease;
        int oldBuild;

        try
        {
            final String oldProgram = snVersion.substring(0,2);             
            final String oldRel     = snVersion.substring(3,5);
            final String oldBuid    = snVersion.substring(9,11);

            autoInstDigits = Integer.parseInt(oldProgram);
            oldRelease     = Integer.parseInt(oldRel);
            oldBuild       = Integer.parseInt(oldBuid);
        } 
        catch(final IndexOutOfBoundsException e)
        {
            throw new Exception("Bad input: " + snVersion, e);
        }
        catch(final NumberFormatException e)
        {
            throw new Exception("Bad input: " + snVersion, e);
        }

        return new Version(autoInstDigits, oldRelease, oldBuild);
    }
}
