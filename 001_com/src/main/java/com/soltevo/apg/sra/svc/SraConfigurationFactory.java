package com.soltevo.apg.sra.svc;

import com.soltevo.apg.sra.svc.config.SRAConfiguration;

/**
 * An interface to create SRA configuration objects (as specified by config data files)
 *
 */
public interface SraConfigurationFactory
   {
   /**
    * Produce a configuration object with the data read from the config data files.  Any failures
    * will result in a null configuration.
    * @return - the configuration information for command processing, or null on failures
    */
   public SRAConfiguration generate();
   }
