/*
 * Holds a tag with an ordered list of strings, and converts between that pair and text of the form
 * tag[a, b]. toString emits that same form, so its output can be passed back to the string
 * constructor.
 */
package com.soltevo.apg.sra.util;

import java.util.ArrayList;
import java.util.List;

public class TaggedStringList {
    final public String tag;

    final public List<String> list = new ArrayList<String>();


    public TaggedStringList(String string) {
        int openBrkt = string.indexOf('[');
        int closeBrkt = string.lastIndexOf(']');
        // The bracketed form needs at least one character before '[' and a ']' after it; "[a]" and
        // "x]" fail both tests and are rejected.
        boolean serialization = (openBrkt > 0) && (closeBrkt > openBrkt);
        boolean isTag = (openBrkt == -1) && (closeBrkt == -1);

        if (isTag) {
            this.tag = string;
        } else if (serialization) {

            // Splitting on any bracket or comma drops trailing empty parts, so "foo[]" gives an
            // empty list and "foo[a, b]" gives tag foo with elements a and b.
            String[] parts = string.split("[\\[,\\]]");
            this.tag = parts[0].trim();
            for (int i = 1; i < parts.length; ++i) {
                list.add(parts[i].trim());
            }
        } else {
            throw new IllegalArgumentException("Invlaid construction string for taggedStringList:\"" + string + "\"");
        }
    }

    public TaggedStringList(String tag, String... elements) {
        this.tag = tag;
        for (String element : elements) {
            list.add(element);
        }
    }

    public TaggedStringList(String tag, List<String> list) {
        this.tag = tag;
        // Copies the element references, so later changes to the passed list do not reach this
        // one.
        this.list.addAll(list);
    }


    @Override
    public String toString() {
        return String.format("%s%s", tag, list);
    }


    public static void main(String[] args) {
        TaggedStringList tsl = new TaggedStringList("foo");
        System.out.println(tsl);
        tsl = new TaggedStringList("foo", "bing", "bang", "Bof");
        System.out.println(tsl);
        TaggedStringList tslX = new TaggedStringList("foo", tsl.list);
        System.out.println(tslX);
        tslX = new TaggedStringList(tsl.toString());
        System.out.println(tslX);
    }

}
