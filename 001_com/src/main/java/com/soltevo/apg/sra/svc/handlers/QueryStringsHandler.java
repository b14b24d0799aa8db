/*
 * Answers the strings query for one requested language. go() picks a locale: the SRM locale's
 * language is accepted directly, and any other language must match one of the configured supported
 * locales. It then opens the message bundle for that locale and appends to the response's Strings
 * list the string for each MSG-type Key, the description and fix-hint strings of each
 * NotificationType except SM_EXCEPTION, and the description and fix-hint of each EnumeratedMsgTag.
 * When the bundle lacks an id, addStringToList substitutes the text from config and adds a
 * MISSING_STRING warning.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.soltevo.apg.sra.Const;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.config.KeyType;
import com.soltevo.apg.sra.svc.config.data.LocalizationType;
import com.soltevo.apg.sra.svc.io.ResourceLoader;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationIdType;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.soltevo.apg.util.EnumeratedMsgTagStrings;
import com.soltevo.apg.util.EnumeratedMsgTagStringsFactory;
import com.vmware.srm.v2.request.QueryStringsParameters;
import com.vmware.srm.v2.response.Strings;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class QueryStringsHandler extends RequestHandler {
    
    /**
     * Set by go() from the chosen LocalizationType. It is used for the bundle lookup, the tag
     * string factory and the resource name in the missing-bundle error.
     */
    private Locale locale;
    
    /**
     * Gather the strings corresponding to the requested locale.
     * 
     * If requested locale is not supported, a notification is added.
     */
    @Override
    public void go() {
    
        QueryStringsParameters params = getParams(QueryStringsParameters.class);
        
        // Null parameters end the request with the response untouched.
        if (params == null)         // trouble with params
            return;     
        String languageCode = params.getLocale();
        LocalizationType targetLocale = null;
        List<LocalizationType> supportedLocales = config.getSupportedLocales();
        
        log.trivia(String.format("language code = \"%s\" SRM_LOCALE=%s", languageCode, Const.SRM_LOCALE));
        
        boolean found = false;
        
        // The code is compared case-sensitively with the SRM locale's language. Every other code,
        // including one that differs only in case, goes through the case-insensitive search of the
        // supported locales.
        if (!languageCode.equals(Const.SRM_LOCALE.getLanguage())) {
            for (LocalizationType locType : supportedLocales) {
                if ( locType.getLanguage().equalsIgnoreCase(languageCode)) {
                    found = true;
                    targetLocale = locType;
                    break;
                }
            }
        }
        else{
            found = true;
            // For the SRM language a LocalizationType is built from Const.SRM_LOCALE, so that
            // language needs no entry in the supported list.
            targetLocale = new LocalizationType();
            targetLocale.setCountry(Const.SRM_LOCALE.getCountry());
            targetLocale.setLanguage(Const.SRM_LOCALE.getLanguage());
        }
        
        if (found) {
            locale = new Locale(targetLocale.getLanguage(), targetLocale.getCountry());
            
            // Checking whether the resource bundle is found.
            
            ResourceBundle sraMsgs = null;
            try {
                // Exactly "en" uses the English bundle held by config; every other code goes
                // through the resource loader with the built locale.
                if (languageCode.equals("en")) {
                    sraMsgs = config.getEnglishMessages();
                }
                else {
                    sraMsgs = config.getResourceLoader().get(ResourceLoader.RbId.Messages, locale);
                }
                log.info(Util.fmt("%s message bundle opened for locale %s", ResourceLoader.RbId.Messages.name(), locale));
            }
            catch (MissingResourceException e) {
                // A missing bundle adds an MSGRESOURCE error and returns before any strings are
                // added. For a de_DE locale the resource name is "Messages_de_DE.properties".
                Notification error = new Notification(NotificationType.MSGRESOURCE);
                String resName = ResourceLoader.RbId.Messages.name()+"_"+locale+".properties";
                error.addArgument(ArgumentType.Resource, resName);
                nSink.add(error);
                return;
            }
            
            // Query for the WSDL Strings.

            Strings stringsEntity = response.getStrings();
            // An existing Strings entity is reused, so strings are appended to it rather than
            // replacing it.
            if (stringsEntity == null) {
                stringsEntity = new Strings();
                response.setStrings(stringsEntity);
            }
            // The reply carries the language code as requested, not the built locale.
            stringsEntity.setLocale(languageCode);
            List<Strings.String> strings = stringsEntity.getString();

            // KeyType.MSG are keys to WSDL enumeration 
            for (Key key : Key.values()) {               
                // Only MSG-type keys are sent, and their constant names serve as the string ids.
                if (key.getType().equals(KeyType.MSG)) {
                    addStringToList(strings, sraMsgs, key.name());
                }
            }
            
            // Rendition of Notification descriptions and fix hints
            
            for (NotificationType nType: NotificationType.values()) {
                
                // SM_EXCEPTION is skipped, matching the error-definitions query, which also leaves
                // it out.
                if ( nType.getCode() == NotificationType.SM_EXCEPTION.getCode()){        //  filter exception
                    // do nothing
                } else {
                    addStringToList(strings, sraMsgs, nType.getDescrID());
                    addStringToList(strings, sraMsgs, nType.getFixHintID());
                }
            }
            
            // Tag strings come from the factory for the chosen locale rather than from the bundle,
            // so they are added directly without the missing-string fallback.
            EnumeratedMsgTagStringsFactory emtsFactory = EnumeratedMsgTagStringsFactory.forLocale(locale, config.getResourceLoader());

            // Add the strings of the existing EnumeratedMsgTags
            for (EnumeratedMsgTag tag: EnumeratedMsgTag.values()) {
                EnumeratedMsgTagStrings emts =  emtsFactory.forTag(tag);
                Strings.String strEntity = new Strings.String();
                strEntity.setId(emts.descrId);
                strEntity.setValue(emts.descrMsg);
                
                strings.add(strEntity);
                
                strEntity = new Strings.String();
                strEntity.setId(emts.fixHintId);
                strEntity.setValue(emts.fixHintMsg);
                
                strings.add(strEntity);
            }
        }
        else {
            Notification error = new Notification(NotificationType.LOCALE_NOT_SUPPORTED);
            error.addArgument(ArgumentType.Locale, languageCode);
            nSink.add(error);
        }
    }

    /**
     * 
     * Helper method to load the strings into the response strings.
     * Tries to retrieve localized string or substitutes with english string.
     * Adds a warning notification when the localized string is missing.
     * 
     * @param strings
     *            List of response strings
     * @param localizedBundle
     *            Localized String Bundle
     * @param msgName
     *            Message name
     */
    private void addStringToList(List<Strings.String> strings, ResourceBundle localizedBundle, String msgName) {
       
        String locMsg = null;
        // This is the language of the bundle as loaded, which ResourceBundle may resolve to a
        // fallback different from the requested code; warnings report this value.
        String language = localizedBundle.getLocale().getLanguage();
        Strings.String strEntity;
        try {
            locMsg = localizedBundle.getString(msgName);
            strEntity = new Strings.String();
            strEntity.setId(msgName);
            strEntity.setValue(locMsg);
        }
        catch (MissingResourceException e) {
            String msg = Util.fmt("Unable to retreive localized string for %s for language %s, substituting English.", msgName, language);
            log.warning(msg, e);
            Notification warning = new Notification(NotificationType.MISSING_STRING);
            warning.addArgument(ArgumentType.Locale, language);
            warning.addArgument(ArgumentType.StringId, msgName);
            nSink.add(warning);
            
            strEntity = new Strings.String();
            strEntity.setId(msgName);
            Key key;
            try {
                // A name that is a Key constant falls back to config.getString(key); any other
                // name is treated as a notification string id.
                key = Key.valueOf(msgName);
            }
            catch (IllegalArgumentException notAKey) {
                // not a Key name, so it names a notification string
                key = null;
            }
            if (key != null) {
                strEntity.setValue(config.getString(key));
            }
            else {
                // A notification id is parsed as a type prefix plus a four-character code. For a
                // name such as FixHint0042, the suffix "0042" gives code 42, which is looked up
                // with NotificationType.forCode, and the prefix "FixHint" must name a
                // NotificationIdType constant, or valueOf throws.
                String codeString = msgName.substring(msgName.length()-4);
                BigInteger code = new BigInteger(codeString);
                NotificationType type = NotificationType.forCode(code.intValue());
                String idTypeString = msgName.substring(0, msgName.length()-4);
                NotificationIdType idType = NotificationIdType.valueOf(idTypeString);
                strEntity.setValue(config.getString(type, idType));
            }
        }
        // Exactly one entry is added per call, either localized or the fallback.
        strings.add(strEntity);
    }
}
