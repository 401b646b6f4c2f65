// Stand-in for Bukkit's FileConfiguration: config.yml over the bundled defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object values;
    private final Object defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream bundled) {
        defaults = new Yaml().load(bundled);
        try (FileReader in = file.exists() ? new FileReader(file) : null) {
            values = in == null ? null : new Yaml().load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    private Object get(String path) {
        Object value = find(values, path);
        // Defaults are read only with copyDefaults on; Bukkit reads them for any unset path and
        // uses copyDefaults only to copy them in.
        return value == null && copyDefaults ? find(defaults, path) : value;
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public int getInt(String path) {
        return (int) getDouble(path);
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
