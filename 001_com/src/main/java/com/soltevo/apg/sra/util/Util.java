/*
 * Static helpers: exception messages, conversion of string lists and string-to-list maps to and
 * from bracketed text, filling "{NAME}" template fields from typed Argument values, a
 * colon-separated hex WWN check, and list equality under several comparison rules. The list and
 * map parsers accept the text the matching writers produce, and the map parser hands each value to
 * the list parser. System properties are read through a cached Properties object that setSysProps
 * can replace, so install-path lookup can be driven by supplied properties.
 */
package com.soltevo.apg.sra.util;

import com.soltevo.apg.sra.log.MsgSink;
import com.soltevo.apg.sra.svc.notif.Argument;
import com.soltevo.apg.sra.svc.notif.ArgumentType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class Util {
    /**
     * Upper-case digits only, so isWellFormedWWN rejects lower-case hex such as "ab".
     */
    public static final String HEXCHARS = "0123456789ABCDEF";
    public static final Locale DEFAULT_LOCALE = new Locale("en", "US");
    public static final String MODULE_NAME = Util.class.getSimpleName();
    
    /**
     * Trim flag used by the parsing overloads that take none.
     */
    public static final boolean DEFAULT_LIST_TRIM = true;

    /**
     * Element comparison plugged into strListEqualsViaCallback, which only calls it with two
     * non-null strings.
     */
    private abstract static class StrCmpCallback {
        abstract boolean cmp( String one, String two );
    }

    public static String fmt(final String format, final Object... args) {
        return String.format(format, args);
    }

    /**
     * A null or blank message drops the suffix, e.g. "IOException while reading file" rather than
     * "IOException while reading file : denied".
     */
    public static String fmtX(final Throwable ex, final String context) {
        String name = ex.getClass().getSimpleName();
        String msg = ex.getMessage();

        if (msg == null || msg.trim().isEmpty()) {
            return fmt("%s while %s", name, context);
        } else {
            return fmt("%s while %s : %s", name, context, msg);
        }
    }

    public static String fmtX(final Throwable ex) {
        String name = ex.getClass().getSimpleName();
        String msg = ex.getMessage();

        if (msg == null || msg.trim().isEmpty()) {
            return fmt("%s Exception ", name);
        } else {
            return fmt("%s Exception : %s", name, msg);
        }
    }

    @SafeVarargs
    public static <T> List<T> asList(final T... ts) {
        List<T> list = new ArrayList<T>();

        for (T t : ts) {
            list.add(t);
        }

        return list;
    }

    public static String sl2s(List<String> strings) { return stringListToString(strings); }

    public static String stringListToString(List<String> strings) {
        return stringListToString(strings, "[", ",", "]");
    }

    /**
     * A null list gives "null" and an empty one gives open followed by close; elements are written
     * without escaping, so an element holding the separator will not parse back as one element.
     */
    public static String stringListToString(List<String> strings, String open, String separator, String close) {
        if (strings == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder(open);
            boolean first = true;

            for (String string : strings) {
                if (first) {
                    first = false;
                } else {
                    sb.append(separator);
                }
                sb.append(string);
            }

            sb.append(close);

            return sb.toString();
        }
    }

    public static String sm2s(Map<String, List<String>> strings) {
        return stringMapToString(strings);
    }


    public static String stringMapToString(Map<String, List<String>> strings) {
        return stringMapToString(strings, "{", ";", "}");
    }

    /**
     * Keys follow the map's own iteration order and each value uses List.toString, e.g. {a=[x,
     * y];b=[z]}; a key mapped to null throws NullPointerException.
     */
    public static String stringMapToString(Map<String, List<String>> strings, String open, String separator, String close) {
        if (strings == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder(open);
            boolean first = true;

            for (String stringKey : strings.keySet()) {
                if (first) {
                    first = false;
                } else {
                    sb.append(separator);
                }
                sb.append(stringKey);
                sb.append("=");
                sb.append(strings.get(stringKey).toString());

            }

            sb.append(close);

            return sb.toString();
        }
    }


    public static List<String> s2sl(String stringIn) { return stringToStringList(stringIn); }

    public static List<String> stringToStringList(String stringIn) {
        return stringToStringList(stringIn, DEFAULT_LIST_TRIM);
    }

    public static List<String> stringToStringList(String stringIn, boolean trim) {
        return stringToStringList(stringIn, "[", ",", "]" , trim);
    }

    public static List<String> stringToStringList(String s, String open, String separator, String close) {
        return stringToStringList(s, open, separator, close, DEFAULT_LIST_TRIM);
    }

    /**
     * Splits text between open and close at separators, keeping nested open/close groups inside
     * one element; trimming applies to the whole input and to each element. For "[x[1,2],y]" the
     * '[' at index 2 precedes both the comma at 4 and the ']' at 6, so the cursor jumps to 7, the
     * comma there ends "x[1,2]", and "y" runs to the final ']'.
     */
    public static List<String> stringToStringList(String s, String open, String separator, String close, boolean trim) {
    	
    	String stringIn = ( trim && s != null ? s.trim() : s );
    	
        List<String> result = new ArrayList<String>();

        // Only the exact text open+close counts as empty; "[ ]" still reaches parsing and yields
        // one empty-string element.
        if (stringIn == null || stringIn.isEmpty() || stringIn.equals(open + close)) {

            // Null or empty string gives empty list.

        } else {

            int cursor, o, c, end, closePos, nxtSep, eleStart;

            closePos = stringIn.lastIndexOf(close);
            end = stringIn.length() - close.length();

            // Text not ending in the close token, such as "abc", becomes a one-element list
            // holding the whole input; the start is never checked against open, the cursor just
            // skips open.length() characters.
            if (closePos != end) {

                // Close string is not at end - so return list containing just the
                // full input string!
                result.add(stringIn);

            } else {

                cursor = open.length();
                eleStart = cursor;

                // Each pass either advances cursor or breaks, so the loop ends; a trailing
                // separator as in "[a,]" yields only "a", while "[a,,b]" keeps an empty middle
                // element.
                while ( cursor <= end ) {

                    if (cursor == end) {

                        // In the spirit of loose interpretation, the
                        // separator is optional, just before the last element.

                        if (cursor > eleStart) {
                            String substr = stringIn.substring(eleStart, end);
                            result.add(( trim ? substr.trim() : substr ));
                        }

                        break;
                    }

                    o = stringIn.indexOf(open, cursor);
                    nxtSep = stringIn.indexOf(separator, cursor);
                    c = stringIn.indexOf(close, cursor);

                    // c is the first close after cursor, not a matched one; jumping past it leaves
                    // eleStart unchanged so the bracketed group stays part of the current element.
                    if ((o != -1) && (c != -1) && (c > o) &&
                        ((nxtSep == -1) || (nxtSep > o))) {

                        // loose interpretation - we seem to have found
                        // at least one nested open/close sequence with no
                        // separator between them - and no judgement is made
                    	// here about how "close"close" would be tokenized.

                        cursor = c + close.length();
                    } else {
                        // With no separator left, the rest up to end is the last element; moving
                        // cursor and eleStart to end makes the next pass break without adding
                        // anything.
                        if (nxtSep == -1) {

                            // In the spirit of loose interpretation, the
                            // separator is optional, just before the last element.



                            String substr = stringIn.substring(eleStart, end);
                            result.add(( trim ? substr.trim() : substr ));
                            cursor = end;
                            eleStart = cursor;
                        } else {
                            String substr = stringIn.substring(eleStart, nxtSep);
                            result.add(( trim ? substr.trim() : substr ));
                            cursor = nxtSep + separator.length();
                            eleStart = cursor;
                        }
                    }
                }
            }
        }

        return result;
    }
    
    public static Map<String, List<String>> s2sm(String stringIn) { return stringToStringMap(stringIn); }

    public static Map<String, List<String>> stringToStringMap(String stringIn) {
        return stringToStringMap(stringIn, DEFAULT_LIST_TRIM);
    }

    public static Map<String, List<String>> stringToStringMap(String stringIn, boolean trim) {
        return stringToStringMap(stringIn, "{", ";", "}", trim);
    }

    public static Map<String, List<String>> stringToStringMap(String s, String open, String separator, String close) {
        return stringToStringMap(s, open, separator, close, DEFAULT_LIST_TRIM);
    }

    /**
     * Strips every open and close token anywhere in the text, splits on the separator, splits each
     * pair at '=', and parses each value with the default list syntax and trimming whatever trim
     * says. "{a=[x, y];b=[z]}" becomes "a=[x, y];b=[z]", then a maps to [x, y] and b to [z]; the
     * TreeMap sorts keys, a repeated key keeps its last value, and keys are not trimmed.
     */
    public static Map<String, List<String>> stringToStringMap(String s, String open, String separator, String close, boolean trim) {
    	
    	
    	String stringIn = ( trim && s != null ? s.trim() : s );
    	
        
        Map<String, List<String>> result = new TreeMap<String, List<String>>();


        if (stringIn == null || stringIn.isEmpty() || stringIn.equals(open + close)) {

            // Null or empty string gives empty map.

        } else {

        
        	// TODO:  Resolve the loose interpretation problem. For now I'm
        	// just going to replace all open and close tokens with the empty string.
        	
        	s = stringIn.replace(open, "");
        	s = s.replace(close, "");
        	
        	String[] pairs = s.split(Pattern.quote(separator));
        	
        	for (String pair : pairs)
        	{
        		// A pair with nothing after '=' has no kv[1] and throws
        		// ArrayIndexOutOfBoundsException; with several '=' only the text between the first
        		// two becomes the value.
        		String[] kv = pair.split("=");
        		List<String> listStr = new ArrayList<String>();
        		
        		listStr = stringToStringList(kv[1]);
        				
        		result.put(kv[0], listStr);
        	}
        }
        return result;
    }

    /**
     * Case-insensitive; a null string matches nothing because equalsIgnoreCase(null) is false.
     */
    public static boolean matchesOneOf(String string, String... matches) {
        for (String match : matches) {
            if (match.equalsIgnoreCase(string)) {
                return true;
            }
        }

        return false;

    }

    public static String substituteArgs(String template, Argument... args) {
        if (args == null || args.length == 0) return template;
        return substituteArgs(template, Arrays.asList(args));
    }

    /**
     * Each "{NAME}" field takes the first remaining argument whose type equals
     * ArgumentType.valueOf(NAME); used arguments leave a working copy, so a repeated field takes
     * successive arguments of that type and the caller's list is untouched. Every argument must be
     * consumed, but an empty list returns the template unchanged even if it has fields. For
     * "a{T}b" with one argument of type T valued "v", "a" is copied, the name is "T", cursor moves
     * to 4, and the tail "b" completes "avb".
     */
    public static String substituteArgs(String template, List<Argument> argsListIn) {
        if (argsListIn == null || argsListIn.size() == 0) return template;
        List<Argument> argsList = new ArrayList<Argument>();
        argsList.addAll(argsListIn);

        StringBuilder result = new StringBuilder();

        int cursor = 0;
        // fieldStart is an offset from cursor and fieldEnd an offset from cursor+fieldStart; only
        // at the start does fieldStart equal an absolute index.
        int fieldStart = template.indexOf("{");
        int fieldEnd = -1;

        // A '{' with no later '}' ends substitution and the rest is copied literally.
        while (fieldStart > -1 && template.indexOf("}", cursor + fieldStart) > -1) {
            // segment on left side of opening curly brace.
            result.append(template.substring(cursor, cursor + fieldStart));
            fieldEnd = template.substring(cursor + fieldStart).indexOf("}");

            if (fieldEnd > -1) {
                String fieldName = template.substring(cursor + fieldStart + 1, cursor + fieldStart + fieldEnd);
                ArgumentType argType = ArgumentType.valueOf(fieldName);

                if (argType == null) {
                    throw new IllegalArgumentException(fmt("Bad substitution field name starting at %d in \"%s\"", cursor + fieldStart, template));
                } else {
                    boolean found = false;
                    Argument argToRemove = null;

                    // Search for supplied arg of appropriate type


                    for (Argument arg : argsList) {
                        if (arg.getType().equals(argType)) {
                            String value = arg.getValue();

                            // A null argument value is written as the text NULL.
                            if (value == null) value = "NULL";
                            result.append(value);
                            found = true;
                            argToRemove = arg;
                            break;
                        }
                    }

                    if (!found) {
                        throw new IllegalArgumentException(fmt("No argument found for field \"%s\" in \"%s\"", fieldName, template));
                    } else {
                        argsList.remove(argToRemove);
                    }
                }
            }

            cursor += fieldStart + fieldEnd + 1;
            fieldStart = template.substring(cursor).indexOf("{");
        }

        result.append(template.substring(cursor));

        if (!argsList.isEmpty()) {
            throw new IllegalArgumentException(fmt("Extra argument(s) \"%s\" provide for \"%s\"", argsList, template));
        }

        return result.toString();
    }

    /**
     * Strips the package but keeps any nested-class part, e.g. "p.Outer$Inner" gives
     * "Outer$Inner".
     */
    private static String getSimpleName(StackTraceElement ste) {
        String className = ste.getClassName();
        return className.substring(className.lastIndexOf(".") + 1);
    }

    public static String srcLine(StackTraceElement ste) {
        return String.format("%s.%s %s", getSimpleName(ste), ste.getMethodName(), ste.getLineNumber());
    }

    /**
     * Requires exactly 16 colon-separated groups of two upper-case hex characters; null or blank
     * input fails early.
     */
    public static boolean isWellFormedWWN(String wwn) {
    	
    	if (wwn == null ) return false;
    	
    	if (wwn.trim().isEmpty()) return false;
    	
        final String[] parts = wwn.split(Pattern.quote(":"));

        if (parts.length != 16) return false;

        for (String part : parts) {
            if (part.length() != 2) return false;
            if (HEXCHARS.indexOf(part.charAt(0)) == -1) return false;
            if (HEXCHARS.indexOf(part.charAt(1)) == -1) return false;
        }

        return true;
    }

    public static String substituteStringForNull(String s) {
        if (s == null) {
            return "null";
        } else
            return s;
    }

    public static String enumNameOrNull(Enum e) {
        if (e == null) {
            return "null";
        } else {
            return e.name();
        }
    }

    /**
     * Filled lazily from System.getProperties by getSysProps unless setSysProps supplied another
     * set; setting null makes the next read fall back to system properties.
     */
    private static Properties sysProps;

    /**
     * Prefers sra.install.dir, then the working directory in user.dir; returns null if the
     * supplied properties lack both.
     */
    public static String getInstallPath() {
        String installPath = getSysProps().getProperty("sra.install.dir");

        if (installPath == null ) {
            installPath = getSysProps().getProperty("user.dir");
        }

        return installPath;
    }

    public static Properties getSysProps()
    {
        if (sysProps == null) sysProps = System.getProperties();

        return sysProps;
    }

    public static void setSysProps(Properties props) { sysProps = props; }


    public static String getLogfileName(Date startTime) {
        // Names follow sra_yyyy_MM_dd.log in the default time zone, giving one file name per
        // calendar day.
        return String.format("sra_%s.log", new SimpleDateFormat("yyyy_MM_dd").format(startTime));
    }

    /**
     * Writes the one-line summary from fmtX, then the full stack trace, to the same sink.
     */
    public static void printX(MsgSink mSink, Throwable ex, String context) {
        mSink.println(fmtX(ex, context));
        mSink.printStackTrace(ex);
    }

    public static void main(String[] args) {
        String[] foo = {"fee", "fie", "foe", "fum"};
        List<String> list = new ArrayList<String>();

        for (String s : foo) {
            list.add(s);
        }

        String listStr = stringListToString(list);
        System.out.println(listStr);
    }

    public static boolean isNullOrEmptyOrAllSpaces( String s ) {
        // trim removes every character up to and including space, so strings of only tabs or
        // newlines also count as blank.
        return ((s == null) || s.trim().isEmpty());
    }

    /**
     * Two null lists compare unequal because the null test comes before the identity test; nulls
     * must sit at the same positions, and only non-null pairs reach the callback.
     */
    private static boolean strListEqualsViaCallback( List<String> one, List<String> two, StrCmpCallback callback) {
        if (one == null || two == null) {
            return false;
        } else if (one == two) {
            return true;
        } else if (one.size() != two.size()) {
            return false;
        } else {
            for (int i = 0; i < one.size(); ++i) {
                String oneStr = one.get(i);
                String twoStr = two.get(i);
                boolean oneNull = (oneStr == null);
                boolean twoNull = (twoStr == null);
                if (oneNull != twoNull) return false;
                if (!oneNull && !callback.cmp(oneStr, twoStr)) return false;
            }

            return true;
        }
    }

    public static boolean strListEquals( List<String> one, List<String> two) {

        return strListEqualsViaCallback( one, two, new StrCmpCallback() {
            @Override
            boolean cmp(String one, String two) {
                return one.equals(two);
            }
        });
    }

    public static boolean strListEqualsIgnoreCase( List<String> one, List<String> two) {

        return strListEqualsViaCallback( one, two, new StrCmpCallback() {
            @Override
            boolean cmp(String one, String two) {
                return one.equalsIgnoreCase(two);
            }
        });
    }



    /**
     * Trims both elements before comparing, so " a" equals "a ".
     */
    public static boolean strListEqualsTrimmed( List<String> one, List<String> two) {

        return strListEqualsViaCallback( one, two, new StrCmpCallback() {
            @Override
            boolean cmp(String one, String two) {
                return one.trim().equals(two.trim());
            }
        });
    }

    public static boolean strListEqualsTrimmedIgnoreCase( List<String> one, List<String> two) {

        return strListEqualsViaCallback( one, two, new StrCmpCallback() {
            @Override
            boolean cmp(String one, String two) {
                return one.trim().equalsIgnoreCase(two.trim());
            }
        });
    }

}
