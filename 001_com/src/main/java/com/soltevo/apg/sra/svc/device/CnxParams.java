package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.VolumeUtils;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.config.IpAddrName;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.request.Connection;
import com.vmware.srm.v2.request.ParameterValue;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Class that contains the standardized connection data, and its various
 * required representations for operations.
 *
 */
public class CnxParams {
    /**
     * The serialized form is split on these separators, so neither may appear inside a field
     * value.
     */
    public static final String FIELD_SEP = ";";
    public static final String VERSION_SEP = "_";

    // -- these constants apply to the serialized string representation.
    public static final int SERIALIZATION_FIELD_N_TYPE = 0;
    public static final int SERIALIZATION_FIELD_N_IP1 = 1;
    public static final int SERIALIZATION_FIELD_N_IP2 = 2;
    public static final int SERIALIZATION_FIELD_N_PWD = 3;
    public static final int SERIALIZATION_FIELD_COUNT = 4;

    private static final long serialVersionUID = 1L;
    private final Logger log = Logger.getLogger();
    private static final VolumeUtils vu = VolumeUtils.getInstance();

    // -- this is used as version number as well as format identifier
    public static final String CURRENT_VERSION_STRING = String.format("v%d", 1L);

    private String ip1;
    private String ip2;
    private String idString;
    private String password;
    private String suppliedId;
    private CnxSpecType type;

    // -- sink used to report errors; it is introduced via the constructors.
    private NotificationSink nSink;

    // -- assume we are valid, test below
    private boolean valid = true;

    /**
     * Same text as the CnxSpecType names.
     */
    public static final String ARRAY = "Array";
    public static final String PEER_ARRAY = "PeerArray";

    /**
     * Constructor to be used when populating fields from a Connection instance. This should only be used when
     * interacting with SRM so that it is used exclusively to interpret protocol data.
     *
     * @param cnx
     * @param passwordRequired - used to determine if a zero lengh password is allowed.
     * @param nSink
     */
    public CnxParams(Connection cnx, boolean passwordRequired, NotificationSink nSink) {
        // -- provide access to notification sink for error generation later.
        this.nSink = nSink;
        // -- assume SRM supplied id is intended.
        this.suppliedId = cnx.getId();

        // An unknown id stops here with every other field left null and only this error reported.
        try {
            type = CnxSpecType.valueOf(suppliedId);
        } catch (IllegalArgumentException e) {
            Notification error = new Notification(NotificationType.UNKNOWN_CNX_TYPE);
            error.addArgument(ArgumentType.CnxSpec, suppliedId);
            nSink.add(error);
            valid = false;
            return;
        }

        String typeIdString = type.name();

        // A user name is rejected, but checking continues so that further problems are reported in
        // the same pass.
        if (cnx.getUsername() != null) {
            Notification error = new Notification(NotificationType.CNX_PARAM_NOT_SUPPORTED);
            error.addArgument(ArgumentType.CnxSpec, typeIdString);
            error.addArgument(ArgumentType.ParamName, "userName");
            nSink.add(error);
            valid = false;
        }

        String ip1String = null;
        String ip2String = null;
        List<ParameterValue> addresses = cnx.getAddresses().getAddress();
        for (ParameterValue address : addresses) {
            String id = address.getId();
            // Address ids match IP1 and IP2 ignoring case; if an id repeats, the last value wins.
            if (id.equalsIgnoreCase(IpAddrName.IP1.name())) {
                ip1String = address.getValue();
            } else if (id.equalsIgnoreCase(IpAddrName.IP2.name())) {
                ip2String = address.getValue();
            } else {
                Notification error = new Notification(NotificationType.UNRECOGNIZED_ADDR_ID);
                error.addArgument(ArgumentType.AddrId, id);
                nSink.add(error);
                valid = false;
            }
        }

        String pwdString = cnx.getPassword();

        // &= keeps any failure already found above.
        valid &= vetStrings(ip1String, ip2String, pwdString, passwordRequired, nSink);

        // The fields are filled only when every check passed; otherwise they stay null.
        if (valid) {
            ip1 = ip1String;
            ip2 = ip2String;
            password = pwdString;
            idString = makeIdString();
        }

    }

    /**
     * This constructor is Intended to be used when constructing an instance from a GUI etc where the defined
     * fields and names are identical. the constant controlling whether or not a zero length password is allowed
     * is controlled by the passwordRequired param.
     *
     * @param ip1
     * @param ip2
     * @param password
     * @param passwordRequired
     * @param sSink
     */
    public CnxParams(String ip1, String ip2, String password, boolean passwordRequired, NotificationSink sSink) {
        // nSink must be set first, since vetStrings reports through the field. Here the values are
        // stored before vetting, and suppliedId and type stay null.
        this.nSink = sSink;
        this.ip1 = ip1;
        this.ip2 = ip2;
        this.password = password;

        valid = vetStrings(ip1, ip2, password, passwordRequired, nSink);

        if (valid) {
            idString = makeIdString();
        }
    }

    /**
     * Constructor to repopulate fields from a serialization string (normally from persistence)
     *
     * @param serialized
     * @param nSink
     */
    public CnxParams(String serialized, NotificationSink nSink) {

        boolean ok = false;

        // The expected form is v1_<type>;<ip1>;<ip2>;<pwd>, and the version is checked before any
        // field is read.
        String[] parts = serialized.split(Pattern.quote(VERSION_SEP));

        // -- first point is the version
        if (!parts[0].equals(CnxParams.CURRENT_VERSION_STRING)) {
            Notification error = new Notification(NotificationType.CNX_SERIALIZATION);
            error.addArgument(ArgumentType.Value, parts[0]);
            nSink.add(error);
            valid = false;
            return;
        }

        // -- second point is the data
        parts = parts[1].split(Pattern.quote(FIELD_SEP));

        if (parts.length == SERIALIZATION_FIELD_COUNT) {
            suppliedId = parts[SERIALIZATION_FIELD_N_TYPE];
            type = CnxSpecType.valueOf(suppliedId);
            ip1 = parts[SERIALIZATION_FIELD_N_IP1];
            ip2 = parts[SERIALIZATION_FIELD_N_IP2];
            String encryptd = parts[SERIALIZATION_FIELD_N_PWD];
            try {
                // On failure the raw token goes into the notification and all later checks are
                // skipped.
                password = tweedleDum(parts[SERIALIZATION_FIELD_N_PWD]);
            } catch (Exception e) {
                log.error("decrypting password", e);
                Notification error = new Notification(NotificationType.DECRYPTION_ERROR);
                error.addArgument(ArgumentType.Token, encryptd);
                valid = false;
                nSink.add(error);
                return;
            }

            // -- a persisted "null" string is mapped to actual null
            if (suppliedId.equals("null")) {
                suppliedId = null;
            }

            // -- guard against tampered or much older persisted data.
            if (isWellFormed(ip1) && isWellFormed(ip2)) {
                ok = true;
            }

        }

        if (ok) {
            idString = makeIdString();
        } else {
            String msg = String.format("Bad CxParams serialization : %s", serialized);
            log.error(msg);
            Notification error = new Notification(NotificationType.PERSISTENCE_ERROR);
            nSink.add(error);
            valid = false;
        }

    }

    /**
     * Stops at the first failure, so at most one of the password, address and duplicate errors is
     * reported. Errors go to the nSink field, not the sSink parameter.
     */
    private boolean vetStrings(String ip1String, String ip2String, String pwdString, boolean pwdRequired, NotificationSink sSink) {
        // -- vet the password for required / not supported
        boolean nullPwd = Util.isNullOrEmptyOrAllSpaces(pwdString);
        // When a password is required, a blank or all-space one is an error; otherwise any
        // non-blank password is rejected.
        if (pwdRequired) {
            if (nullPwd) {
                Notification error = new Notification(NotificationType.CNX_PARAM_MISSING);
                error.addArgument(ArgumentType.CnxSpec, suppliedId);
                error.addArgument(ArgumentType.ParamName, "password");
                nSink.add(error);
                return false;
            }
        } else if (!nullPwd) {
            Notification error = new Notification(NotificationType.CNX_PARAM_NOT_SUPPORTED);
            error.addArgument(ArgumentType.CnxSpec, suppliedId);
            error.addArgument(ArgumentType.ParamName, "password");
            nSink.add(error);
            return false;
        }

        // -- vet ips
        if (!isWellFormed(ip1String) || !isWellFormed(ip2String)) {
            Notification error = new Notification(NotificationType.INVALID_IP_ADDR);
            error.addArgument(ArgumentType.IpAddr, ip1String);
            error.addArgument(ArgumentType.IpAddr2, ip2String);
            nSink.add(error);
            return false;
        }

        // -- both addresses must differ
        if (ip1String.equals(ip2String)) {
            Notification error = new Notification(NotificationType.DUPLICATE_IPS);
            error.addArgument(ArgumentType.IpAddr, ip1String);
            nSink.add(error);
            return false;
        }

        return true;
    }

    private String makeIdString() {
        StringBuilder sb = new StringBuilder();
        sb.append(CnxParams.class.getSimpleName());
        sb.append("[").append(type).append("|").append(ip1).append("|");
        String ip1Parts[] = ip1.split(Pattern.quote("."));
        String ip2Parts[] = ip2.split(Pattern.quote("."));
        boolean match = true;
        boolean first = true;
        for (int n = 0; n < ip1Parts.length; n++) {
            if (!match || !ip1Parts[n].equalsIgnoreCase(ip2Parts[n])) {
                match = false;
                if (first) {
                    if (n > 0) {
                        sb.append("..");
                    }
                    first = false;
                }
                sb.append(".").append(ip2Parts[n]);
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns a string containing all the data, that can subsequently be used to re-create this instance. The result
     * is prefixed with the version string identifier.
     */
    public String serialize() {
        StringBuilder sb = new StringBuilder();
        sb.append(type.name());
        sb.append(CnxParams.FIELD_SEP).append(ip1);
        sb.append(CnxParams.FIELD_SEP).append(ip2);
        try {
            sb.append(CnxParams.FIELD_SEP).append(tweedleDee(password));
        } catch (Exception e) {
            Notification n = new Notification(e, NotificationType.EXCP_ENCRYPTING_PWD);
            nSink.add(n);

            return null;
        }

        // -- we return identifier + serialization for storage.
        return String.format("%s%s%s", CURRENT_VERSION_STRING, VERSION_SEP, sb.toString());
    }

    // -- is this instance in a valid state ? note that if this is false, field values are meaningless.
    public boolean isValid() {
        return valid;
    }

    /**
     * Writes the result of volumeIn as two lowercase hex digits per char, so a volumeIn result of
     * "ab" becomes "6162". The output holds only 0-9 and a-f, so it never equals the "null"
     * marker.
     */
    public static String tweedleDee(String s) throws Exception {
        // -- a null password is serialized as the "null" string
        if (s == null) {
            return "null";
        }

        String ep1 = null;
        ep1 = vu.volumeIn(s);
        StringBuilder sb = new StringBuilder();
        for (char c : ep1.toCharArray()) {
            sb.append(String.format("%02x", (int)c));
        }
        return sb.toString();
    }

    /**
     * Reads fixed pairs of hex digits, so the round trip holds only while every char from volumeIn
     * is below 0x100. An odd length throws.
     */
    public static String tweedleDum(String s) throws Exception {
        // -- we use the "null" string after serialization for a null password
        if (s.equals("null")) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < s.length(); n += 2) {
            sb.append((char)Integer.parseInt(s.substring(n, n + 2), 16));
        }
        return vu.volumeOut(sb.toString());
    }

    public String getPassword() {
        return password;
    }

    public String getSuppliedId() {
        return suppliedId;
    }

    public String getIp1() {
        return ip1;
    }

    public String getIp2() {
        return ip2;
    }

    public String getId() {
        return idString;
    }

    public String toString() {
        return idString;
    }

    public boolean equals(Object o) {
        // Equality rests on the id string, which carries the type and both addresses, plus the
        // password.
        if (o instanceof CnxParams) {
            CnxParams p = (CnxParams)o;
            // -- the password is compared as well as the id string.
            return (cf(idString, p.idString) && cf(password, p.password));
        }
        return false;
    }

    // -- allow for nulls in compare
    private boolean cf(String s1, String s2) {
        if (s1 == null) {
            if (s2 != null) {
                return false;
            }
        } else if (s2 == null) {
            return false;
        } else if (!s1.equals(s2)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int code = 55;
        if (idString != null) {
            code |= idString.hashCode();
        }
        if (ip1 != null) {
            code |= ip1.hashCode();
        }
        if (ip2 != null) {
            code |= ip2.hashCode();
        }
        if (password != null) {
            code |= password.hashCode();
        }

        return code;
    }

    /**
     * Accepts exactly four dot-separated decimal parts from 0 to 255. Spaces around the whole
     * address are trimmed but spaces around a part are not, and null or an empty part fails.
     */
    public static boolean isWellFormed(String ipAddr) {
        if (ipAddr == null) {
            return false;
        }
        String[] parts = ipAddr.trim().split(Pattern.quote("."));
        if (4 != parts.length) {
            return false;
        }
        for (String part : parts) {
            if (!part.trim().equals(part)) {
                return false;
            }
            try {
                Integer n = Integer.parseInt(part);
                if (n < 0 || n > 255) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }

        return true;
    }
}
