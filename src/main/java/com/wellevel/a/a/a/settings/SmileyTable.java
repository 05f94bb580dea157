/*
 * Holds the smiley rows as code, name and weight, plus a second array of the same rows ordered by
 * numeric weight; both are built once when the class loads. Each table instance turns every row
 * into a Smiley with an icon from the client, keyed by code in declaration order. Lookups by code,
 * the code set and the count all read that one map.
 */
package com.wellevel.a.a.a.settings;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * A smiley table stores a smiley list.
 */
public class SmileyTable {

    //  the table of emoticons: code, name, weight
    public static final String[][] SMILEYS = new String[][]{
            {":/", "hmm", "28"},
            {":proud", "proud", "23"},
            {":zzz", "sleep", "25"},
            {":shh", "silence", "39"},
            {":pp", "eviltongue", "41"},
            {":pirate", "pirate", "44"},
            {":skull", "skull", "45"},
            {":poop", "poop", "62"},
            {":sex", "sex", "63"},
            {":peace", "peace", "64"},
            {":pizza", "pizza", "68"},
            {":fries", "fries", "70"},
            {":dog", "dog", "78"},
            {":)", "smile", "1"},
            {";)", "wink", "2"},
            {":p", "tongue", "3"},
            {":D", "laughing", "4"},
            {"8)", "cool", "5"},
            {"^^", "lol", "6"},
            {":$", "badteeth", "7"},
            {"o_O", "crazy1", "8"},
            {"O_o", "crazy2", "9"},
            {":ugly", "ugly", "10"},
            {":impaired", "imparied", "11"},
            {":crazy", "crazy", "12"},
            {"(:", "upsidedown", "13"},
            {":]", "squared", "14"},
            {":*", "star", "15"},
            {":x", "kiss", "16"},
            {":3", "love", "17"},
            {"&lt;3", "heart", "18"},
            {"&lt;/3", "broken_heart", "19"},
            {"3&gt;", "hearts", "20"},
            {"@-", "flower", "21"},
            {"(a)", "angel", "22"},
            {":yummy", "yummy", "24"},
            {":%", "geek", "26"},
            {":|", "neutral", "27"},
            {":s", "confused", "29"},
            {":M", "facepalm", "30"},
            {":z", "blush", "31"},
            {"--\'", "sweating", "32"},
            {":(", "sad", "33"},
            {":O", "surprised", "34"},
            {":d", "yikes", "35"},
            {":w", "irked", "36"},
            {":#", "mad", "37"},
            {"&(", "evil", "38"},
            {":eek", "disgusted", "40"},
            {":knob", "knob", "42"},
            {"\'(", "cry", "43"},
            {":vampire", "vampire", "46"},
            {":gay", "gay", "47"},
            {":hippie", "hippie", "48"},
            {":clown", "clown", "49"},
            {":baby", "baby", "50"},
            {":girl", "girl", "51"},
            {":black", "black", "52"},
            {":!", "stop", "53"},
            {":?", "question", "54"},
            {":+", "agree", "55"},
            {"-:", "disagree", "56"},
            {":f", "fuck", "57"},
            {":H", "devilfinger", "58"},
            {":victory", "victory", "59"},
            {":luck", "luck", "60"},
            {":ass", "ass", "61"},
            {":yingyang", "yingyang", "65"},
            {":money", "money", "66"},
            {":music", "music", "67"},
            {":burger", "burger", "69"},
            {":icecream", "icecream", "71"},
            {":U", "coffee", "72"},
            {":cocktail", "cocktail", "73"},
            {":beer", "beer", "74"},
            {":bug", "bug", "75"},
            {":beaver", "beaver", "76"},
            {":cat", "cat", "77"},
            {":o)", "pig", "79"},
            {":wellevel", "wellevel", "80"}};

    //  the same entries, sorted by their numeric weight
    public static final String[][] sortedSmileys = new String[SMILEYS.length][3];

    static {
        // Copies row references, not strings, so both arrays share the same inner rows. Only
        // sortedSmileys is reordered, and SMILEYS keeps its declaration order.
        for (int i = 0; i < SMILEYS.length; i++) {
            sortedSmileys[i] = SMILEYS[i];
        }

        // Weights are compared as numbers, so "10" follows "9", whereas string order would put it
        // before "2". After sorting, the :) row with weight 1 comes first, even though :/ heads
        // SMILEYS.
        Arrays.sort(sortedSmileys, new SmileyWeightComparator());
    }

    /**
     * Insertion order is kept, so codes come back in SMILEYS order, not weight order. 42 is only
     * an initial capacity, and the map grows past it for the 80 rows.
     */
    private LinkedHashMap smileys = new LinkedHashMap(42);

    private void addSmiley(ClientBase client, String s, String s2) {
        // The icon location is smiley_ plus the name, for example smiley_smile for :). A repeated
        // code would replace the earlier Smiley but keep the first position.
        smileys.put(s, new Smiley(s, s2, client.createIcon("smiley_" + s2)));
    }

    public SmileyTable(ClientBase client) {
        // Every row is added and one icon is created per row, so the client must be able to create
        // icons when the table is built.
        for (String[] SMILEY : SMILEYS) {
            addSmiley(client, SMILEY[0], SMILEY[1]);
        }
    }

    /**
     * Obtain the smiley codes as a collection of strings.
     */
    public Collection getCodes() {
        // A live key view of the map, in insertion order.
        return smileys.keySet();
    }

    /**
     * Get the smiley for a specified code.
     *
     * @param string    the smiley code
     */
    public Smiley getSmiley(String string) {
        // Returns null for a code not in the table. The lookup is exact and case-sensitive, so :d
        // and :D are different smileys.
        return (Smiley) smileys.get(string);
    }

    /**
     * Get the number of smileys in the smiley table.
     */
    public int size() {
        return smileys.size();
    }
}
