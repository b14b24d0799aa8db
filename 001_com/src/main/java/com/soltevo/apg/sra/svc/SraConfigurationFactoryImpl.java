package com.soltevo.apg.sra.svc;

import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.svc.config.SRAConfigurationImpl;
import com.soltevo.apg.sra.svc.config.arrays.SupportedArrays;
import com.soltevo.apg.sra.svc.config.data.SraConfigurationData;
import com.soltevo.apg.sra.svc.io.ResourceLoader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Generate and maintain the SRAConfiguration object.
 * 
 *
 */
  public class SraConfigurationFactoryImpl implements SraConfigurationFactory 
     {
     private Logger log;
     private String installPath;
     private SraConfigurationData configData;
     /**
      * Each time records the file's modification time at the last read. Together with the parsed
      * data it forms a cache that is refreshed only when the file becomes newer.
      */
     private long configDataLastModified;
     private SupportedArrays arraysData;
     private long arraysDataLastModified;
      
     public SraConfigurationFactoryImpl(String installPath) throws JAXBException, ParserConfigurationException, URISyntaxException
        {
        this.log = Logger.getLogger();
        this.installPath = installPath;
        // XmlProcessor is set up once here, before generate parses anything.
        XmlProcessor.init();
        }

      /**
       * Generates a SRAConfiguration object.
       * 
       * Returns null if any error occurs in obtaining the configuration.
       * 
       * Reloads the XML files if necessary.
       * 
       */
      @Override
      public SRAConfiguration generate()
         {
         // Configuration files are found in the config dir 
         String configDirSpec =  installPath + "/" + "config";
         File configDir = new File(configDirSpec);
         if (!configDir.exists())
            {
            log.error(configDirSpec + " does not exist!"); 
            return null;
            }
            
         // Read in & parse the configuration settings file.
         String configFileSpec =  configDirSpec + "/" + "SraConfigurationData.xml";
         boolean readConfig=true;
         File configFile = new File(configFileSpec);
         // File.lastModified returns 0 for a missing file, so a file removed after a successful
         // read keeps the cached data. If a read yields null, the next call reads again, because
         // the data is null.
         long cfLastModified = configFile.lastModified();
         if (configData != null)
            {
            // Read only if the file is newer than last modified time.
            readConfig = cfLastModified > configDataLastModified;
            }
         if (readConfig)
            {
            configDataLastModified = cfLastModified;
            configData = XmlProcessor.bindConfigData(configFileSpec);
            }
         if (configData == null)
            return null;
            
         // Read in & parse the supported arrays file.
         String arraysFileSpec = configDirSpec + "/" + "SupportedArrays.xml";
         boolean readArrays = true;
         File arraysFile = new File(arraysFileSpec);
         long afLastModified = arraysFile.lastModified();
         if (arraysData != null)
            {
            // Read only if the file is newer than last modified time.
            readArrays = afLastModified > arraysDataLastModified;
            }
         if (readArrays)
            {
            arraysDataLastModified = afLastModified;
            arraysData = XmlProcessor.bindSupportedArraysData(arraysFileSpec);
            }
         if (arraysData == null)
            return null;
            
         // Generate the resource loader to get to the device type and rule data.
         ResourceLoader resLoader;
         try
            {
            // The resource jar is looked up relative to the install path.
            resLoader = new ResourceLoader(configDirSpec, installPath + "/" + "./lib/devicemgt-resources-mercury.jar");
            } 
         catch (MalformedURLException e)
            {
            e.printStackTrace();
            return null;
            }
            
         // Generate the SRA Configuration, and init it with the resource loader.
         SRAConfiguration configuration = new SRAConfigurationImpl(configData,arraysData,installPath, resLoader);
         if ( !configuration.init())
            return null;
            
         return configuration;
         }
      }
