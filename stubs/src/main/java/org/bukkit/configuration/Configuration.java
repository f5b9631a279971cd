// Stand-in of the Bukkit API: settings read from and written to a YAML file, with defaults that a
// missing key falls back to. A dotted path reaches into nested sections.
package org.bukkit.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration
{
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public Configuration(File file, InputStream defaults)
	{
		try
		{
			this.values = read(file.exists() ? new FileInputStream(file) : null);
			this.defaults = read(defaults);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(InputStream stream) throws IOException
	{
		if (stream == null)
			return new LinkedHashMap<String, Object>();
		try (InputStream in = stream)
		{
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<String, Object>() : map;
		}
	}

	/**
	 * With copyDefaults on, save writes each default that the file lacks.
	 */
	public Configuration options()
	{
		return this;
	}

	public void copyDefaults(boolean value)
	{
		copyDefaults = value;
	}

	public Object get(String path)
	{
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object section, String path)
	{
		for (String key : path.split("\\."))
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		return section;
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path)
	{
		Object value = get(path);
		// A value that is set but is not a number gives 0 here even when a numeric default exists,
		// unlike Bukkit, which then returns that default.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(section.get(keys[i]) instanceof Map))
				section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// A null value is stored under its key here and written out on save, unlike Bukkit, where
		// setting null removes the key.
		section.put(keys[keys.length - 1], value);
	}

	public void save(File file)
	{
		if (copyDefaults)
			merge(values, defaults);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(values, out);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from)
	{
		for (Map.Entry<String, Object> entry : from.entrySet())
		{
			String key = entry.getKey();
			if (entry.getValue() instanceof Map && !into.containsKey(key))
				into.put(key, new LinkedHashMap<String, Object>());
			if (entry.getValue() instanceof Map && into.get(key) instanceof Map)
				merge((Map<String, Object>) into.get(key), (Map<String, Object>) entry.getValue());
			else if (!into.containsKey(key))
				into.put(key, entry.getValue());
		}
	}
}
