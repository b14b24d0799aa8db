/*
 * Builds and caches the localized description and fix-hint texts for each EnumeratedMsgTag. The
 * static, synchronized forLocale keeps one factory per Locale, and each factory loads its message
 * bundles once, plus fallback bundles for Const.SRM_LOCALE when the language is not en. forTag
 * derives the notification code and ids, looks the texts up with that fallback, rewrites numbered
 * placeholders into argument names, and caches the result per tag under its own lock.
 */
package com.soltevo.apg.util;

import com.loem.devicemgt.exceptions.ArgumentTag;
import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.soltevo.apg.sra.Const;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.io.ResourceLoader;
import com.soltevo.apg.sra.svc.notif.NotificationIdType;
import com.soltevo.apg.sra.svc.notif.NotificationType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class EnumeratedMsgTagStringsFactory
{
    private final ResourceLoader resLoader;
    /**
     * Shared by all threads; it is read and written only inside the synchronized forLocale.
     */
    private static Map<Locale,EnumeratedMsgTagStringsFactory> factoryMap = new HashMap<Locale,EnumeratedMsgTagStringsFactory>();
    private final Locale locale;
    private final ResourceBundle sraMsgs;
    private final ResourceBundle devlibMsgs;
    private ResourceBundle sraMsgsEnglish;
    private ResourceBundle devlibMsgsEnglish;

    /**
     * Only the first call for a locale uses resLoader; later calls for the same locale return the
     * cached factory and ignore the loader passed in.
     */
    public static synchronized EnumeratedMsgTagStringsFactory forLocale(Locale loc, ResourceLoader resLoader) {
        EnumeratedMsgTagStringsFactory fac = factoryMap.get(loc);
        if (fac == null) {
            fac = new EnumeratedMsgTagStringsFactory(loc, resLoader);
            factoryMap.put(loc, fac);
        }
        return fac;
    }

    private final Object mutex = new Object();
    private final boolean notEnglish;
    private final Map<EnumeratedMsgTag, EnumeratedMsgTagStrings> emtsMap = new HashMap<EnumeratedMsgTag, EnumeratedMsgTagStrings>();


    private EnumeratedMsgTagStringsFactory(Locale locale, ResourceLoader resLoader) {
        this.locale = locale;
        this.resLoader = resLoader;

        sraMsgs = resLoader.get(ResourceLoader.RbId.Messages, locale);
        devlibMsgs = resLoader.get(ResourceLoader.RbId.DevLibMsgs, locale);
        // Only a language other than en loads the fallback bundles; for en they stay null and the
        // fallback steps in forTag are skipped.
        notEnglish = !locale.getLanguage().equalsIgnoreCase("en");
        if (notEnglish) {
            sraMsgsEnglish = resLoader.get(ResourceLoader.RbId.Messages, Const.SRM_LOCALE);
            devlibMsgsEnglish = resLoader.get(ResourceLoader.RbId.DevLibMsgs, Const.SRM_LOCALE);
        }
    }

    public EnumeratedMsgTagStrings forTag(EnumeratedMsgTag tag) {
        synchronized(mutex)
        {
            if (emtsMap.containsKey(tag)) return emtsMap.get(tag);

            // Codes run densely from SYMBOL_MSGTAG_BASE: the tag with ordinal 3 gets
            // SYMBOL_MSGTAG_BASE + 3, so reordering the enum shifts the code of every later tag.
            int code = NotificationType.SYMBOL_MSGTAG_BASE+tag.ordinal();
            String descrId = NotificationIdType.Description.key(code);
            String descrMsg = devlibMsgs.containsKey(tag.name()) ? devlibMsgs.getString(tag.name()) : null;
            if (descrMsg == null && notEnglish) descrMsg = devlibMsgsEnglish.getString(tag.name());
            descrMsg = swapArgStringsForNumbers(descrMsg, tag.args);

            String fixhintId = NotificationIdType.FixHint.key(code);
            // The fix hint is not chosen per tag but is one of two generic keys, picked by whether
            // the tag carries a reason code.
            Key fixHintMsgKey = tag.hasReasonCode ? Key.GenericFixHintCoded : Key.GenericFixHint;
            String fixHintMsg = sraMsgs.containsKey(fixHintMsgKey.name()) ? sraMsgs.getString(fixHintMsgKey.name()) : null;
            if (fixHintMsg == null && notEnglish) fixHintMsg = sraMsgsEnglish.getString(fixHintMsgKey.name());
            fixHintMsg = swapArgStringsForNumbers(fixHintMsg, tag.args);

            EnumeratedMsgTagStrings emts = new EnumeratedMsgTagStrings(tag, code, descrId, descrMsg, fixhintId, fixHintMsg);

            emtsMap.put(tag, emts);
            return emts;
        }
    }

    /**
     * Replaces each numbered placeholder with the name of the argument at that position: with
     * arguments named A and B, "{0} on {1}" becomes "{A} on {B}".
     */
    private String swapArgStringsForNumbers(String msg, ArgumentTag[] argTags)
    {
        int n = 0;
        String ret = msg;
        for (ArgumentTag argTag : argTags) {
            String num = "{"+(n++)+"}";
            String txt = "{"+argTag.name()+"}";
            ret = ret.replace(num, txt);
        }

        return ret;
    }

    public Locale getLocale() {return locale;}
}
