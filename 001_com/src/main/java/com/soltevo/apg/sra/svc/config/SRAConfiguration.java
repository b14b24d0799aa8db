/*
 * Declares the configuration service: lookups by Key or by notification type, the supported array
 * models and locales, the loaded message bundles, and runtime switches for tracking, password
 * display and track-file retention.
 */
package com.soltevo.apg.sra.svc.config;

import com.soltevo.apg.sra.svc.config.arrays.ArrayModelType;
import com.soltevo.apg.sra.svc.config.data.LocalizationType;
import com.soltevo.apg.sra.svc.config.data.SraConfigurationData;
import com.soltevo.apg.sra.svc.io.ResourceLoader;
import com.soltevo.apg.sra.svc.notif.Argument;
import com.soltevo.apg.sra.svc.notif.NotificationIdType;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.vmware.srm.v2.response.Localizable;

import java.util.List;
import java.util.ResourceBundle;

public interface SRAConfiguration {
    public String UNKNOWN = "Unknown";            // TODO: check SRM configuration setup
    public int MAX_LUN = 255;                       // TODO: check SRM configuration setup

    /**
     * Must run before any message lookup; SRAConfigurationImpl returns true or throws when a
     * bundle is missing.
     */
    public boolean init ();

    public String getString (Key key);
    public String getString (Key key, Argument... subs);
    public String getString (NotificationType type, NotificationIdType nit);

    public int getInt (Key key);

    public boolean getBoolean (Key key);

    public Localizable getLocalizable (Key key);
    public Localizable getLocalizable (NotificationType type, NotificationIdType nit);

    public List<ArrayModelType> getSupportedArrays ();

    public List<LocalizationType> getSupportedLocales ();

    /**
     * The copy shares data and bundles but gets its own tracking, password-display and retention
     * settings.
     */
    public SRAConfiguration copy ();

    public String getInstallPath ();
    
    public ResourceLoader getResourceLoader();
    
    /**
     * Null in SRAConfigurationImpl until init has run.
     */
    public ResourceBundle getEnglishMessages();
    public ResourceBundle getEnglishDevlibMessages();
    
    public void setTrackFileRetentionCount(int nTfrCount);
    public int getTrackFileRetentionCount();

    public void setDisplayPasswords(boolean bDisplayPassword);
    public boolean isDisplayPasswords();
    
    public void setTracking(boolean bTrack);
    public boolean isTracking();

    public SraConfigurationData getConfigData();
}
