/*
 * Copies installer variables from a bundled metabase.properties file: install() reads the
 * comma-separated list of names in $VARIABLES_TO_LOAD$ and sets each name to its property value.
 * getProperties() extracts the resource to a file, loads it once, and caches it in a static field
 * for all later calls.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * This class will load the variables listed in $VARIABLES_TO_LOAD$
   from a property file.
 */
public class Metabase extends CustomCodeAction
{
   private final static String PROPERTIES_FILE = "metabase.properties";
   private static final String VARIABLES_TO_LOAD =
      "$VARIABLES_TO_LOAD$";
   private static final String VAR_SEPERATOR = ",";

   /**
    * Static, so it is loaded once and shared by every instance in the JVM; if loading fails, the
    * empty or partly filled Properties stays cached and is not retried.
    */
   private static Properties m_props = null;

   public void install(InstallerProxy ip) throws InstallException
   {
     String vars = ip.substitute(VARIABLES_TO_LOAD);
     // Each name is trimmed, so "A, B" yields "A" and "B".
     String [] items = vars.split(VAR_SEPERATOR);
     Properties props = getProperties(ip);
     for(int i=0; i<items.length; i++)
    {
       String name = items[i].trim();
       // A name missing from the file sets the variable to "", overwriting any value it already
       // had.
       String var = props.getProperty(name,"");
       System.out.println("Loading variable from Metabase: "+name+"="+var);
       ip.setVariable(name,var);
    }
   }

   public void uninstall(UninstallerProxy up) throws InstallException
   {
    // !! Placeholder do nothing
   }

   public String getInstallStatusMessage() {return "";}
   public String getUninstallStatusMessage() {return "";}


   /**
     * Get the set of properties from the property file in the
     * installer, copied to a file first.
     *
     */
    private static Properties getProperties(InstallerProxy ip)
    {
       if(m_props == null)
       {
          m_props = new Properties();
          URL propfile_url = ip.getResource(PROPERTIES_FILE);
          InputStream fis = null;
         try
         {
            // The resource is first saved to a file by the installer, and the properties are read
            // from that copy.
            File propfile = ip.saveURLContentToFile(propfile_url);
            fis = new FileInputStream(propfile);
            m_props.load(fis);
         }
         catch (FileNotFoundException fnfe)
         {
            System.out.println("Could not find properties file "+
                                propfile_url.toString());

            fnfe.printStackTrace();
         }
         catch (IOException ioe)
         {
            System.out.println("Input error reading the properties file "+
                                propfile_url.toString());

            ioe.printStackTrace();
         } finally
         {
            try
            {
               // Closing in finally releases the stream even when load() failed.
               if(fis != null) fis.close();
            } catch (IOException e)
            {
               System.out.println("Error trying to close the stream to "+
                                    propfile_url.toString());
               e.printStackTrace();
            }
         }
       }
       return m_props;
  }
}
