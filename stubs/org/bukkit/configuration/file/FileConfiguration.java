/*
 * Stand-in of the server API's FileConfiguration: nested sections of values, reached by paths whose
 * dots step into a section.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	protected final Map<String, Object> root = new LinkedHashMap<>();

	/**
	 * A value that is not text is returned as its text; an absent one, or a section, as null.
	 */
	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value == null || value instanceof Map ? null : value.toString();
	}

	/**
	 * Makes the sections on the way.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		section.put(keys[keys.length - 1], value);
	}

	public abstract void save(File file) throws IOException;
}
