/*
 * Example: parse of [a=1,b=2;a=3][c=4] gives group a with records {a=1,b=2} and {a=3} and group c
 * with {c=4}. toData then writes the same text back, with groups in insertion order.
 */
package com.zenronix.beijing.billing.ua;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rating request and reply text: a sequence of groups [k=v,k=v;k=v,k=v], each named by its
 * first key; ';' separates the records of a group, ',' the fields of a record. Process scripts
 * fill the request through p(k, v).
 */
public class Message {
	private final LinkedHashMap<String, List<MapWrapper>> groups = new LinkedHashMap<String, List<MapWrapper>>();

	public void clear() {
		groups.clear();
	}

	/** Sets the one-field group [k=v]. */
	public void p(String k, String v) {
		LinkedHashMap<String, String> kv = new LinkedHashMap<String, String>();
		kv.put(k, v);
		List<MapWrapper> l = new ArrayList<MapWrapper>();
		l.add(new MapWrapper(kv));
		groups.put(k, l);
	}

	/** The records of the group named key, or null. */
	public MapWrapper[] getValue(String key) {
		List<MapWrapper> l = groups.get(key);
		// A new array on each call; the MapWrappers in it are the group's own objects.
		return l == null ? null : l.toArray(new MapWrapper[0]);
	}

	public String toData() {
		StringBuilder sb = new StringBuilder(256);
		for (List<MapWrapper> l : groups.values()) {
			sb.append('[');
			for (int i = 0; i < l.size(); i++) {
				if (i > 0) {
					sb.append(';');
				}
				int j = 0;
				for (Map.Entry<String, String> e : l.get(i).getKv().entrySet()) {
					if (j++ > 0) {
						sb.append(',');
					}
					sb.append(e.getKey()).append('=').append(e.getValue());
				}
			}
			sb.append(']');
		}
		return sb.toString();
	}

	public void parse(String data) {
		clear();
		int start = data.indexOf('[');
		while (start >= 0) {
			int end = data.indexOf(']', start);
			// Text after an unclosed [ is ignored, as is any text between groups.
			if (end < 0) {
				break;
			}
			List<MapWrapper> l = new ArrayList<MapWrapper>();
			String name = null;
			// Fields without = or with an empty key are dropped, and a record left empty adds
			// nothing. A group with no fields at all is not stored.
			for (String rec : data.substring(start + 1, end).split(";")) {
				LinkedHashMap<String, String> kv = new LinkedHashMap<String, String>();
				for (String f : rec.split(",")) {
					int eq = f.indexOf('=');
					if (eq > 0) {
						kv.put(f.substring(0, eq), f.substring(eq + 1));
					}
				}
				if (!kv.isEmpty()) {
					if (name == null) {
						name = kv.keySet().iterator().next();
					}
					l.add(new MapWrapper(kv));
				}
			}
			if (name != null) {
				// A later group with the same name replaces the earlier one in its place.
				groups.put(name, l);
			}
			start = data.indexOf('[', end);
		}
	}
}
