/*
 * Loads message resource bundles through a class loader that searches two file-system paths and
 * falls back to the loader of this class. Each bundle id gives a package prefix that is joined
 * with its enum name to form the bundle base name. Callers can override the locale, which
 * otherwise defaults to Const.SRM_LOCALE, and can also supply their own class loader.
 */
package com.soltevo.apg.sra.svc.io;

import com.soltevo.apg.sra.Const;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceLoader
{
    public enum RbId {
        /**
         * The base name is pkg plus the constant name. DevLibMsgs therefore resolves as
         * com.loem.devicemgt.exceptions.DevLibMsgs, while Messages, with its empty prefix,
         * resolves at the root.
         */
        Messages, DevLibMsgs("com.loem.devicemgt.exceptions."), SymbolRetCodes("com.loem.devicemgt.exceptions.");

        public final String pkg;

        RbId() {
            this("");
        }

        RbId(String pkg) {
            this.pkg = pkg;
        }
    }

    private final ClassLoader defaultClassLoader;
    public final String msgsRbPath;
    public final String devlibMsgsJarSpec;

    public ResourceLoader(String msgsRbPath, String devlibMsgsJarSpec) throws MalformedURLException {
        this.msgsRbPath = msgsRbPath;
        this.devlibMsgsJarSpec = devlibMsgsJarSpec;

        URL rbURL = new File(msgsRbPath).toURI().toURL();
        URL devMsgsURL = new File(devlibMsgsJarSpec).toURI().toURL();

        // The parent is this class's own loader, so under the usual parent-first delegation,
        // bundles visible there are found before those on the two paths.
        defaultClassLoader = new URLClassLoader(new URL[]{rbURL, devMsgsURL}, ResourceLoader.class.getClassLoader());
    }

    public ResourceBundle get(RbId rbId) {
        return get(rbId, Const.SRM_LOCALE);
    }

    public ResourceBundle get(RbId rbId, Locale locale) {
        return get(rbId, locale, defaultClassLoader);
    }

    public ResourceBundle get(RbId rbId, Locale locale, ClassLoader loader) {
        return ResourceBundle.getBundle(rbId.pkg + rbId.name(), locale, loader);
    }
}
