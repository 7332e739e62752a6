// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<Object, Object> defaults = new LinkedHashMap<>(), values = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaultsYaml, File file) {
		try {
			load(defaults, new String(defaultsYaml.readAllBytes()));
			if (file.exists()) load(values, Files.readString(file.toPath()));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	private static void load(Map<Object, Object> into, String yaml) { if (new Yaml().load(yaml) instanceof Map<?, ?> map) into.putAll(map); }

	public String getString(String path) {
		// Takes the whole path as one top-level key; Bukkit splits it at dots into nested
		// sections.
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return Objects.toString(value, null);
	}
	public FileConfiguration options() { return this; }
	public FileConfiguration copyDefaults(boolean copy) { copyDefaults = copy; return this; }

	public void save(File file) {
		if (copyDefaults) defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		try { Files.writeString(file.toPath(), new Yaml().dump(values)); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
