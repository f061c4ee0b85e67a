// Stand-in for org.bukkit.configuration.file.YamlConfiguration (Bukkit API): a FileConfiguration
// read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                try {
                    Object data = new Yaml().load(reader);
                    if (data instanceof Map) config.values = (Map<String, Object>) data;
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                // On a read error this stub throws IllegalStateException, unlike Bukkit, which
                // logs the error and returns an empty configuration.
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }
}
