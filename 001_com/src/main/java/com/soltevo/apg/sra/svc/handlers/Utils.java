package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.model.LunMapping;
import com.soltevo.apg.sra.log.Logger;
import com.vmware.srm.v2.response.Localizable;

import java.util.Collections;
import java.util.List;

/**
 * Contains utility methods for handlers for use in the com.soltevo.apg.sra.svc.handlers context.
 * Primarily lun-related at this point.
 *
 */
public class Utils 
{
    // Logging
    public static Logger log = Logger.getLogger();
    
    /**
     * Sorts the list and searches for the first lun of the given target... the one with the lowest
     * value that is not used. Ranges from 0 to 255; returns -1 if none is left.
     * 
     * @param lunMappings
     * @param targetId
     * @return
     */
    public static int findNextAvailableLun(List<LunMapping> lunMappings, String targetId)
    {
        // Sort by lun id
        Collections.sort(lunMappings, new LunIdCompare());
        // Starting at -1 makes lun 0 the first value expected, so a target whose lowest lun is
        // above 0 gets 0.
        int previousLun = -1;
        int lunToUse = -1;
        for (LunMapping lm : lunMappings)
        {
            // Mappings of other targets are skipped. The sort above reorders the caller's list.
            if (!lm.getTargetId().equals(targetId))
            {
                continue;
            }
            // Check if the diff between previous and current > 1, if not, there is no skip.
            if ((lunToUse == -1) && ((previousLun + 1) != lm.getLun()))
            {
                lunToUse = previousLun + 1;
                break;
            }
            previousLun = lm.getLun();
        }
        
        // If still -1 at this point, then there was no skip. Otherwise, 
        // lunToUse will be one greater than previous.
        if (lunToUse == -1)
        {
            lunToUse = previousLun + 1;
        }
        // Once luns 0 through 255 are all taken, the next value would be 256, so -1 is returned
        // instead.
        if (lunToUse > 255)
        {
            lunToUse = -1;
            log.info("too many luns in use"); 
        }
        else
        {
            log.trivia("selected lun " + lunToUse); 
        }
        return lunToUse;
    }
    
    /**
     * Creates a Localizable object with given ID and text.
     * 
     * @param id
     * @param value
     * @return
     */
    public static Localizable createLocalizable(String id, String value)
    {
        Localizable loc = new Localizable();
        loc.setStringId(id); 
        loc.setValue(value);
        return loc;
    }

}
