/*
 * Builds the error and warning definitions returned for the error-definitions query. Each
 * NotificationType except SM_EXCEPTION becomes either an ErrorDefinition or a WarningDefinition,
 * chosen by isError(), with description and fix-hint Localizables looked up from config. Each
 * EnumeratedMsgTag is then appended as one more ErrorDefinition, built from strings resolved for
 * Const.SRM_LOCALE. Both containers are attached to the inherited response at the end.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.soltevo.apg.sra.Const;
import com.soltevo.apg.sra.svc.notif.NotificationIdType;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.util.EnumeratedMsgTagStrings;
import com.soltevo.apg.util.EnumeratedMsgTagStringsFactory;
import com.vmware.srm.v2.response.ErrorDefinition;
import com.vmware.srm.v2.response.ErrorDefinitions;
import com.vmware.srm.v2.response.Localizable;
import com.vmware.srm.v2.response.WarningDefinition;
import com.vmware.srm.v2.response.WarningDefinitions;

import java.math.BigInteger;
import java.util.List;

public class QueryErrorDefinitionsHandler extends RequestHandler {
    
    /**
     * Gather error and warning definitions.
     */
    @Override
    public void go() {
        ErrorDefinitions errorDefinitions = new ErrorDefinitions();
        WarningDefinitions warningDefinitions = new WarningDefinitions();
        
        // These are the lists held inside the two containers, so adding to edList and wdList fills
        // what is later set on the response.
        List<ErrorDefinition> edList = errorDefinitions.getErrorDefinition();
        List<WarningDefinition> wdList = warningDefinitions.getWarningDefinition();
        ErrorDefinition errorDefinition = null;
        WarningDefinition warningDefinition = null;
          
        for (NotificationType type : NotificationType.values()){
            // SM_EXCEPTION is left out here and also in the strings query, so neither reply
            // carries an entry for it.
            if (!type.equals(NotificationType.SM_EXCEPTION)) {              // filter exception
                BigInteger code = type.getCode();

                Localizable descr = config.getLocalizable(type, NotificationIdType.Description);
                Localizable fixhint = config.getLocalizable(type, NotificationIdType.FixHint);

                // isError() alone decides the bucket, so each type goes into exactly one of the
                // two lists.
                if (type.isError()) {
                    errorDefinition = new ErrorDefinition();
                    errorDefinition.setCode(code);
                    errorDefinition.setDescription(descr);
                    errorDefinition.setFixHint(fixhint);
                    edList.add(errorDefinition);
                }
                else {
                    warningDefinition = new WarningDefinition();
                    warningDefinition.setCode(code);
                    warningDefinition.setDescription(descr);
                    warningDefinition.setFixHint(fixhint);
                    wdList.add(warningDefinition);
                }
            }
        }
        
        // Tag strings are resolved in the fixed SRM locale, not a requested one, using the
        // config's resource loader.
        EnumeratedMsgTagStringsFactory emtsFactory = EnumeratedMsgTagStringsFactory.forLocale(Const.SRM_LOCALE, config.getResourceLoader());
        
        // Add error definitions for the existing EnumeratedMsgTags
        for (EnumeratedMsgTag tag: EnumeratedMsgTag.values()) {
            // Tags carry their own string ids and messages, so the Localizables are built by hand
            // from the EnumeratedMsgTagStrings fields. The numeric code is converted with
            // BigInteger.valueOf to fit the definition's code field.
            EnumeratedMsgTagStrings emts = emtsFactory.forTag(tag);
            Localizable descr = new Localizable();
            descr.setStringId(emts.descrId);
            descr.setValue(emts.descrMsg);
            Localizable fixhint = new Localizable();
            fixhint.setStringId(emts.fixHintId);
            fixhint.setValue(emts.fixHintMsg);
            errorDefinition = new ErrorDefinition();
            errorDefinition.setCode(BigInteger.valueOf(emts.code));
            errorDefinition.setDescription(descr);
            errorDefinition.setFixHint(fixhint);
            edList.add(errorDefinition);
        }

        // Both containers are set even when one of their lists is empty.
        response.setErrorDefinitions(errorDefinitions);
        response.setWarningDefinitions(warningDefinitions);
    }
}
