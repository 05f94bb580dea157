package com.wellevel.client.model;

/**
 * Gives each name back as it is given: the names the code holds stay as they are.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
