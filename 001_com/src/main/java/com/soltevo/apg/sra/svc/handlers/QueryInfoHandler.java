/*
 * Fills the inherited response with a fixed AdapterInfo: name and vendor as Localizables keyed by
 * Key enum names with literal default text, plus literal version and UUID strings; no request
 * parameters are read.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.soltevo.apg.sra.svc.config.Key;
import com.vmware.srm.v2.response.AdapterInfo;

public class QueryInfoHandler extends RequestHandler {
    
    /**
     * Gather information of the SRA and store it in the response.
     */
    @Override
    public void go() {
        AdapterInfo adapterInfo = new AdapterInfo();
        
        adapterInfo.setName(Utils.createLocalizable(Key.SraName.name(), "Dell Modular Disk Storage Replication Adapter"));
        adapterInfo.setVersion("05.10.3600.0021");
        adapterInfo.setUuid("447ace13-7e57-4ded-a75a-e66ce3c8eb37");
        adapterInfo.setVendor(Utils.createLocalizable(Key.VendorName.name(), "Dell Inc."));
        
        String url = "None";
        if (!"None".equalsIgnoreCase(url))
            adapterInfo.setHelpUrl(url);
        
        log.info("QueryInfo handler");
        // The handler only populates the response and adds no notifications.
        response.setAdapterInfo(adapterInfo);
    }
}
