/*
 * Answers configuration lookups from three sources: the parsed configuration data, the
 * supported-array list and the message bundles returned by the resource loader. Callers must run
 * init before any message lookup, because msgs and devlibMsgs stay null until then. Each Key is
 * routed by its KeyType: MSG keys read the messages bundle by enum name, CONFIG keys read
 * configData, and a key with no branch throws a RuntimeException. Runtime switches live in atomics
 * so they can be flipped across threads, and copy gives a new instance sharing the data and
 * bundles but with its own switches.
 */
package com.soltevo.apg.sra.svc.config;

import com.soltevo.apg.sra.Const;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.config.arrays.ArrayModelType;
import com.soltevo.apg.sra.svc.config.arrays.SupportedArrays;
import com.soltevo.apg.sra.svc.config.data.LocalizationType;
import com.soltevo.apg.sra.svc.config.data.SraConfigurationData;
import com.soltevo.apg.sra.svc.io.ResourceLoader;
import com.soltevo.apg.sra.svc.io.ResourceLoader.RbId;
import com.soltevo.apg.sra.svc.notif.Argument;
import com.soltevo.apg.sra.svc.notif.NotificationIdType;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.response.Localizable;

import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SRAConfigurationImpl implements SRAConfiguration {
    /**
     * Shared empty argument list, so getString(key) fails the length check and skips substitution.
     */
    private static final Argument[] NO_ARGS = new Argument [0];

    private final Logger log = Logger.getLogger ();
    private final SupportedArrays arraysData;
    private final SraConfigurationData configData;
    private final String installPath;
    private final ResourceLoader resLoader;
    private ResourceBundle msgs;
    private ResourceBundle devlibMsgs;
    private AtomicBoolean echo = new AtomicBoolean (false);
    private AtomicBoolean track = new AtomicBoolean(false);
    private AtomicBoolean displayPasswords = new AtomicBoolean(false);
    /**
     * Defaults to 400 until setTrackFileRetentionCount changes it.
     */
    private AtomicInteger trackFileRetentionCount = new AtomicInteger(400);

    public SRAConfigurationImpl (
            SraConfigurationData configData,
            SupportedArrays arrays,
            String installPath,
            ResourceLoader resLoader) {
        this.configData = configData;
        this.arraysData = arrays;
        this.resLoader = resLoader;
        this.installPath = installPath;
    }

    /**
     * Shares the configuration data, array list, loader and already loaded bundles by reference,
     * but copies each switch's current value into this instance's own atomics, so later setters on
     * either instance leave the other unchanged.
     */
    public SRAConfigurationImpl (SRAConfigurationImpl c) {
        this.configData = c.configData;
        this.arraysData = c.arraysData;
        this.resLoader = c.resLoader;
        this.installPath = c.installPath;
        this.msgs = c.msgs;
        this.devlibMsgs = c.devlibMsgs;
        this.echo.set (c.echo.get ());
        this.track.set (c.track.get ());
        this.displayPasswords.set (c.displayPasswords.get ());
        this.trackFileRetentionCount.set (c.trackFileRetentionCount.get ());
    }

    public SRAConfiguration copy () {
        return new SRAConfigurationImpl (this);
    }


    @Override
    public boolean getBoolean (Key key) {
        // Only PasswordRequired is backed by configuration data; every other key throws.
        switch (key) {
            case PasswordRequired:
                return configData.isPasswordRequiredForArrayAccess ();
            default:
                throw new RuntimeException (Util.fmt ("Not yet implmented: getBoolean(%s)", key));
        }
    }

    @Override
    public String getInstallPath () {
        return installPath;
    }

    @Override
    public int getInt (Key key) {
        int v;

        // Four keys map to configuration data; for example ServicePort returns the port from the
        // service section, and any key outside these four throws.
        switch (key) {
            case LogFileRetentionCount:
                v = configData.getLogFileRetentionCount ().intValue ();
                break;
            case SnapshotBasePct:
                v = configData.getSnapshotBasePercentage ().intValue ();
                break;
            case ServicePort:
                v = configData.getSraService ().getServicePort ();
                break;
            case ListenBacklog:
                v = configData.getSraService ().getListenBacklog ();
                break;
            default:
                throw new RuntimeException (Util.fmt ("Not yet implmented: getInt(%s)", key));
        }

        return v;
    }

    @Override
    public Localizable getLocalizable (Key key) {
        Localizable loc = new Localizable ();
        loc.setValue (getString (key));
        // Only MSG keys get a string id, the enum name used as the bundle key; a CONFIG key such
        // as ServiceHost yields a value alone, and a PROPERTY key throws inside getString.
        if (key.getType ().equals (KeyType.MSG))
            loc.setStringId (key.name ());

        return loc;
    }

    @Override
    public Localizable getLocalizable (NotificationType type, NotificationIdType nit) {
        Localizable loc = new Localizable ();

        // FixHint selects the fix-hint message id; any other id type selects the description id,
        // which then serves as both the bundle key and the string id.
        String msgId = nit.equals (NotificationIdType.FixHint) ? type.getFixHintID () : type.getDescrID ();
        loc.setValue (msgs.getString (msgId));
        loc.setStringId (msgId);

        return loc;
    }

    @Override
    public String getString (Key key) {
        return getString (key, NO_ARGS);
    }

    @Override
    public String getString (Key key, Argument... args) {
        String v = null;

        // PROPERTY keys have no branch, so v stays null and the call throws below; within CONFIG
        // only ServiceHost is read.
        switch (key.getType ()) {
            case MSG:
                // Throws MissingResourceException when the bundle has no entry for the key name,
                // and NullPointerException if init has not run.
                v = msgs.getString(key.name());
                break;
            case CONFIG:
                switch (key) {
                    case ServiceHost:
                        v =  configData.getSraService().getSvcHost();
                        break;
                }
                break;
        }

        if (v == null)
            throw new RuntimeException (Util.fmt ("Not yet implmented: getString(%s)", key));

        // Substitution runs only when arguments are given, so a plain lookup returns the bundle
        // text unchanged.
        if (args.length > 0)
            v = Util.substituteArgs(v, args);

        return v;
    }

    @Override
    public String getString (NotificationType type, NotificationIdType nit) {
        String v;
        // Description selects the description id and any other value the fix-hint id, the opposite
        // default to getLocalizable.
        if (nit.equals (NotificationIdType.Description))
            v = msgs.getString (type.getDescrID ());
        else
            v = msgs.getString (type.getFixHintID ());

        return v;
    }

    @Override
    public List<ArrayModelType> getSupportedArrays () {
        // Returns the live list, which SupportedArrays creates empty on first access if it held
        // none.
        return arraysData.getArrayModel();
    }

    @Override
    public List<LocalizationType> getSupportedLocales () {
        return configData.getSupportedLocales ().getLocale ();
    }

    /*
     * Initialize this instance by loading the resource bundles that are
     * accessed dynamically by getString().
     * <p>
     * @return true on success; a missing bundle is rethrown
     */
    @Override
    public boolean init () {
        // Stays false only on paths that throw, so a normal return is always true.
        boolean ret = false;

        try {
            // load this project's message bundle;   TODO: consolidate with code below
            msgs = resLoader.get (RbId.Messages);
            log.info (Util.fmt ("message bundle %s for locale %s opened", RbId.Messages.name (), Const.SRM_LOCALE));
        } catch (MissingResourceException e) {
            log.error (String.format ("Missing Resource %s", RbId.Messages.name ()));
            // Rethrown after logging so a missing bundle aborts initialization instead of leaving
            // msgs null.
            throw e;
        }

        try {
            // load the devlib message bundle
            devlibMsgs = resLoader.get (RbId.DevLibMsgs);
            log.info (Util.fmt ("message bundle %s for locale %s opened", RbId.DevLibMsgs.name (), Const.SRM_LOCALE));
            // Set only after both bundles have loaded.
            ret = true;
        } catch (MissingResourceException e) {
            log.error (String.format ("Missing Resource %s", RbId.DevLibMsgs.name ()));
            throw e;
        }

        return ret;
    }

    @Override
    public boolean isTracking () {
        return track.get ();
    }

    @Override
    public void setTracking (final boolean newTrack) {
        track.set (newTrack);
    }

    @Override
    public boolean isDisplayPasswords() {
      return displayPasswords.get();
    }

    @Override
    public void setDisplayPasswords(final boolean dp) {
      displayPasswords.set(dp);
    }

    @Override
    public int getTrackFileRetentionCount () {
        return trackFileRetentionCount.get ();
    }
    
    @Override
    public void setTrackFileRetentionCount (int nTfrCount) {
      this.trackFileRetentionCount.set(nTfrCount);
    }
    
    @Override
    public ResourceLoader getResourceLoader() { return resLoader; }
    
    /**
     * Null until init has loaded the messages bundle.
     */
    @Override
    public ResourceBundle getEnglishMessages() { return msgs; }
    
    @Override
    public ResourceBundle getEnglishDevlibMessages() { return devlibMsgs; }
    
    @Override
    public SraConfigurationData getConfigData() { return configData;}
}
