package com.zenronix.uda.core;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the unavailable in-house data layer (com.zenronix.uda).
 * The entity mappings of classpath:uda/*.xml:
 * &lt;entity class="..." table="..." key="col[,col]" store="memcached"&gt;&lt;sql name="..."&gt;...&lt;/sql&gt;&lt;/entity&gt;
 */
public class Entities {
	public static class Entity {
		public String table;
		public String[] keys;
		public boolean memcached;
		public final Map<String, String> sql = new HashMap<String, String>();
	}

	private final Map<String, Entity> byClass = new HashMap<String, Entity>();

	public static Entities load() {
		Entities e = new Entities();
		try {
			for (Resource r : new PathMatchingResourcePatternResolver().getResources("classpath*:uda/*.xml")) {
				InputStream in = r.getInputStream();
				try {
					Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
					NodeList list = doc.getElementsByTagName("entity");
					for (int i = 0; i < list.getLength(); i++) {
						Element el = (Element) list.item(i);
						Entity ent = e.byClass.get(el.getAttribute("class"));
						if (ent == null) {
							ent = new Entity();
							e.byClass.put(el.getAttribute("class"), ent);
						}
						if (el.hasAttribute("table"))
							ent.table = el.getAttribute("table");
						if (el.hasAttribute("key"))
							ent.keys = el.getAttribute("key").split("\\s*,\\s*");
						ent.memcached |= "memcached".equals(el.getAttribute("store"));
						NodeList sqls = el.getElementsByTagName("sql");
						for (int j = 0; j < sqls.getLength(); j++) {
							Element s = (Element) sqls.item(j);
							ent.sql.put(s.getAttribute("name"), s.getTextContent().trim());
						}
					}
				} finally {
					in.close();
				}
			}
		} catch (Exception ex) {
			throw new IllegalStateException("uda: cannot read the entity mappings", ex);
		}
		return e;
	}

	/** The mapping of a class, or of its nearest mapped superclass. */
	public Entity of(Class<?> clazz) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			Entity e = byClass.get(c.getName());
			if (e != null)
				return e;
		}
		throw new IllegalArgumentException("uda: no entity mapping for " + clazz.getName());
	}
}
