/*
 * Holds Attribute objects and converts them to and from a text form of name="value" pairs joined
 * by "&". toString writes every value in quotes, which parse requires in order to accept a pair.
 * copy() and clone() duplicate each Attribute, whereas the copy constructor shares the same
 * Attribute objects.
 */
package com.wellevel.client.model;

import java.util.Collection;
import java.util.Vector;

public class AttributeList {
    private Collection items;

    @Override
    public Object clone() { return copy(); }

    public AttributeList() {
        items = new Vector();
    }

    /**
     * addAll puts the same Attribute instances into the new list, so changing one shows up in both
     * lists.
     */
    public AttributeList(AttributeList oldItems) {
        this();

        if(oldItems != null) {
            this.items.addAll(oldItems.getItems());
        }
    }

    public AttributeList(String itemString) {
        this();

        if(itemString != null) {
            this.parse(itemString);
        }
    }

    /**
     * Uses the given collection directly rather than copying it, so later additions on either side
     * are visible to both.
     */
    public AttributeList(Collection collection) {
        this.items = collection;
    }

    /**
     * Splitting on "&" and "=" happens before quotes are checked, so a quoted value containing
     * either character is broken apart. Pairs without exactly one "=" are dropped, as are unquoted
     * values: a="1"&b=2 keeps only a.
     */
    private void parse(String s) {
        String[] bits = s.split("&");

        for(String bit : bits) {
            String[] bits2 = bit.split("=");

            if(bits2.length == 2) {
                String name = bits2[0];
                String value = bits2[1];

                if(value.length() >= 2 && value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"') {
                    value = value.substring(1, value.length() - 1);
                    this.items.add(new Attribute(name, value));
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        for(Object x : this.items) {
            Attribute a = (Attribute)x;
            if (builder.length() > 0) builder.append('&');
            builder.append(a.getName());
            builder.append('=');
            builder.append('\"');
            builder.append(a.getValue());
            builder.append('\"');
        }

        return builder.toString();
    }

    public void add(Attribute newItem) {
        items.add(newItem);
    }

    public Collection getItems() { return items; }

    /**
     * Builds a list of copied Attribute objects, so the returned list does not share elements with
     * this one.
     */
    public AttributeList copy() {
        AttributeList list = new AttributeList();

        for(Object x : items) {
            Attribute a = (Attribute)x;
            list.add(a.copy());
        }

        return list;
    }
}
