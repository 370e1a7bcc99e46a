package com.zenronix.uda.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the unavailable in-house data layer (com.zenronix.uda).
 * A named statement of an entity plus the values bound to its #{...} parameters.
 */
public class Condition {
	private final String name;
	private final Map<String, Object> filters = new LinkedHashMap<String, Object>();

	private Condition(String name) {
		this.name = name;
	}

	public static Condition build(String name) {
		return new Condition(name);
	}

	public static Condition empty() {
		return new Condition("");
	}

	public Condition filter(String key, Object value) {
		filters.put(key, value);
		return this;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Condition filter(Map map) {
		filters.putAll(map);
		return this;
	}

	public String getName() {
		return name;
	}

	public Map<String, Object> getFilters() {
		return filters;
	}

	public String toString() {
		return "Condition[" + name + "]" + filters;
	}
}
