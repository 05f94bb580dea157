package com.wellevel.a.a.a.settings;

/**
 * A smiley is a code, a name and an icon.
 */
public class Smiley {

    //  the smiley code, name, and icon
    private String code;
    private String name;
    private TextIcon icon;

    /**
     * Construct a smiley object from its components.
     *
     * @param code    the smiley code
     * @param name    the smiley's name
     * @param icon    the smiley's icon
     */
    public Smiley(String code, String name, TextIcon icon) {
        // All three are stored as given; SmileyTable builds each one from a table row and its
        // loaded icon.
        this.code = code;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Get the smiley's name.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the smiley's icon.
     */
    public TextIcon getIcon() {
        // The icon is fixed at construction; this class has no way to replace it.
        return icon;
    }
}
