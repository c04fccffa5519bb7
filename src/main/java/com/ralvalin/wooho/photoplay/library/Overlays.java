/*
 * Plain holder for an overlay's name, path, enabled flag and premium flag; setters store values
 * without checks, and every field starts false or null.
 */
package com.ralvalin.wooho.photoplay.library;

public class Overlays {

    boolean Enabled;
    String Path;
    String Name;
    boolean isPremium;

    public void setEnabled(boolean isEnabled) {
        Enabled = isEnabled;
    }

    public void setPath(String path) {
        Path = path;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPath() {
        return Path;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    public String getName() {
        return Name;
    }

    public void setPremium (boolean premium) {

        isPremium = premium;
    }

    public boolean getPremium () {

        return isPremium;
    }
}
