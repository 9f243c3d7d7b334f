package com.privaza.gp.april.all.config;

import com.privaza.gp.april.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad settings: the keys of the properties file cha.chg, read from the class path on first use.
 */
public class AdState {
    private static Properties settings;

    public static synchronized String getString(String key, String def) {
        // The file is read once. If cha.chg is missing or the read fails, the settings stay empty
        // and every key gives def.
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = AdState.class.getClassLoader().getResourceAsStream("cha.chg")) {
                if (in != null) {
                    load(in);
                }
            } catch (IOException e) {
                Logger.printException(e);
            }
        }
        return settings.getProperty(key, def);
    }

    /**
     * Replaces the settings with those read from in.
     */
    public static synchronized void load(InputStream in) throws IOException {
        Properties loaded = new Properties();
        loaded.load(in);
        // Settings are replaced only after a full read, so if load throws, the previous settings
        // stay.
        settings = loaded;
    }
}
