/*
 * Reads two XML documents from the classpath with dom4j and indexes them into static fields:
 * tap3.xml's tag elements by numeric id, output.xml's record elements by type, and the output
 * root's delimiter and suffix attributes. load() must run before any static getter, because the
 * getters read maps that stay null until then. After loading, the getters are shared by every
 * decoding thread.
 */
package com.zenronix.beijing.billing.tap3.core;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Loads tap3.xml (the BER tags to decode) and output.xml (the layout of the written call records)
 * from the classpath into static holders read by every Tap3Handler.
 */
public class LoadConfiguration {
	/** tap3.xml: tag number -> its &lt;tag&gt; element (attributes name, type, record). */
	private static Map<Integer, Element> tags;
	/** output.xml: record type -> its &lt;record&gt; element (&lt;field name&gt; children in order). */
	private static Map<String, Element> records;
	private static String delimiter;
	private static String suffix;

	private final String tap3Xml;
	private final String outputXml;

	public LoadConfiguration(String tap3Xml, String outputXml) {
		this.tap3Xml = tap3Xml;
		this.outputXml = outputXml;
	}

	public void load() throws DocumentException, IOException {
		// Both maps are filled locally and assigned only at the end, so a parse that fails leaves
		// the earlier configuration in place. A repeated id or type keeps its last element, and a
		// missing or non-numeric id throws NumberFormatException.
		Map<Integer, Element> tagMap = new HashMap<Integer, Element>();
		for (Element tag : elements(read(tap3Xml).getRootElement(), "tag")) {
			tagMap.put(Integer.valueOf(tag.attributeValue("id")), tag);
		}
		Element output = read(outputXml).getRootElement();
		Map<String, Element> recordMap = new HashMap<String, Element>();
		for (Element record : elements(output, "record")) {
			recordMap.put(record.attributeValue("type"), record);
		}
		tags = tagMap;
		records = recordMap;
		delimiter = output.attributeValue("delimiter");
		suffix = output.attributeValue("suffix");
	}

	/**
	 * dom4j's elements(String) returns a raw List, hence the unchecked cast.
	 */
	@SuppressWarnings("unchecked")
	static List<Element> elements(Element parent, String name) {
		return parent.elements(name);
	}

	private static Document read(String name) throws DocumentException, IOException {
		URL url = Thread.currentThread().getContextClassLoader().getResource(name);
		if (url == null) {
			throw new FileNotFoundException(name + " not found on the classpath");
		}
		return new SAXReader().read(url);
	}

	public static Element getTag(int tag) {
		return tags.get(tag);
	}

	public static Element getRecord(String type) {
		return records.get(type);
	}

	public static String getDelimiter() {
		return delimiter;
	}

	public static String getSuffix() {
		return suffix;
	}
}
