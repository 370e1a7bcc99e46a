/*
 * Each thread pops Paths from the shared FILE queue, decodes the file's bytes as nested BER
 * tag-length-value items against LoadConfiguration's tag table, writes the call-record lines and
 * moves the source away. readTag and readLen leave their results in the instance's asnTag and
 * asnLen scratch objects, which decode reads at once. value turns a primitive's bytes into text,
 * and format lays out a finished record. Because of the scratch state, an instance must serve a
 * single thread.
 */
package com.zenronix.beijing.billing.tap3.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Element;

import com.zenronix.beijing.billing.tap3.common.MessageQueue;
import com.zenronix.beijing.billing.tap3.common.MessageQueueFactory;

/**
 * Takes TAP3 files from the FILE queue, decodes their BER structure as tap3.xml describes the tags,
 * writes one line per call record into dstDir in the layout of output.xml and moves the file to
 * bakDir. Holds per-thread decoding state: one instance per thread (prototype bean).
 */
public class Tap3Handler implements Runnable {
	private final static Logger log = Logger.getLogger(Tap3Handler.class);

	private String dstDir;
	private String bakDir;

	private final AsnTag asnTag = new AsnTag();
	private final AsnLen asnLen = new AsnLen();

	public void run() {
		MessageQueue queue = MessageQueueFactory.getInstance().getMessageQueue(MessageQueueFactory.queueType.FILE);
		while (true) {
			Path file;
			try {
				file = (Path) queue.pop();
			} catch (InterruptedException e) {
				return;
			}
			// Any exception is logged and the thread takes the next file. A file that fails before
			// the move stays in the source folder.
			try {
				process(file);
			} catch (Exception e) {
				log.error("tap3 file " + file + " failed", e);
			}
		}
	}

	private void process(Path file) throws IOException {
		byte[] data = Files.readAllBytes(file);
		List<String> lines = new ArrayList<String>();
		decode(data, 0, data.length, null, lines);
		// The output is written before the source is moved, so a source reaches bakDir only once
		// its lines are on disk. A backup of the same name is replaced.
		Files.write(Paths.get(dstDir, file.getFileName() + LoadConfiguration.getSuffix()), lines, StandardCharsets.US_ASCII);
		Files.move(file, Paths.get(bakDir).resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
		log.info(file + ": " + lines.size() + " call records");
	}

	/**
	 * Walks the TLVs in data[pos, end). Constructed tags listed in tap3.xml are entered (one with a
	 * record attribute opens a call record), primitive listed ones inside a record give its fields
	 * (the first occurrence counts), unlisted tags are skipped.
	 */
	private void decode(byte[] data, int pos, int end, Map<String, String> record, List<String> lines) {
		while (pos < end) {
			boolean constructed = (data[pos] & 0x20) != 0;
			readTag(data, pos);
			readLen(data, pos + asnTag.length);
			// start and the new pos are taken from asnTag and asnLen before the recursion below
			// overwrites them. Example: bytes 9F 81 05 82 01 00 give tag 133 in 3 bytes and length
			// 256 in 3 bytes, so the content starts 6 bytes on and pos moves 262 bytes.
			int start = pos + asnTag.length + asnLen.cntLength;
			pos = start + asnLen.length;
			Element tag = LoadConfiguration.getTag(asnTag.tag);
			// pos already points past the item, so an unlisted tag is skipped together with all of
			// its content.
			if (tag == null) {
				continue;
			}
			if (constructed) {
				String type = tag.attributeValue("record");
				if (type == null) {
					// A container without a record attribute passes the enclosing record down, so
					// fields nested inside it still land in that record.
					decode(data, start, pos, record, lines);
				} else {
					Map<String, String> callRecord = new HashMap<String, String>();
					decode(data, start, pos, callRecord, lines);
					lines.add(format(type, callRecord));
				}
			} else if (record != null && !record.containsKey(tag.attributeValue("name"))) {
				record.put(tag.attributeValue("name"), value(tag.attributeValue("type"), data, start, pos));
			}
		}
	}

	/** Tag number (low-tag or high-tag-number form) and the bytes it takes. */
	private void readTag(byte[] data, int pos) {
		asnTag.clear();
		asnTag.length = 1;
		if ((data[pos] & 0x1F) != 0x1F) {
			asnTag.tag = data[pos] & 0x1F;
			return;
		}
		int b;
		do {
			b = data[pos + asnTag.length++] & 0xFF;
			asnTag.tag = (asnTag.tag << 7) | (b & 0x7F);
		} while ((b & 0x80) != 0);
	}

	/** Definite length (short or long form) and the bytes it takes. */
	private void readLen(byte[] data, int pos) {
		asnLen.clear();
		asnLen.cntLength = 1;
		int first = data[pos] & 0xFF;
		if (first < 0x80) {
			asnLen.length = first;
			return;
		}
		for (int i = 0; i < (first & 0x7F); i++) {
			asnLen.length = (asnLen.length << 8) | (data[pos + asnLen.cntLength++] & 0xFF);
		}
	}

	private static String value(String type, byte[] data, int start, int end) {
		if ("integer".equals(type)) {
			// The first byte is taken signed, so the value reads as two's complement: 01 00 gives
			// 256, and FF 01 gives -255.
			long v = data[start];
			for (int i = start + 1; i < end; i++) {
				v = (v << 8) | (data[i] & 0xFF);
			}
			return Long.toString(v);
		}
		if ("bcd".equals(type)) {
			StringBuilder digits = new StringBuilder();
			for (int i = start; i < end; i++) {
				// Each byte holds two digits, high nibble first. Nibbles 10 to 15 are dropped, so
				// 21 43 F5 gives 21435.
				int hi = (data[i] >> 4) & 0x0F, lo = data[i] & 0x0F;
				if (hi < 10) digits.append(hi);
				if (lo < 10) digits.append(lo);
			}
			return digits.toString();
		}
		return new String(data, start, end - start, StandardCharsets.US_ASCII);
	}

	/** The record type, then the fields output.xml lists for it, joined by its delimiter. */
	private static String format(String type, Map<String, String> record) {
		// Example: type MOC, fields a and b, delimiter | and record {b=5} give MOC||5, because a
		// missing field stays empty but keeps its delimiter.
		StringBuilder line = new StringBuilder(type);
		for (Element field : LoadConfiguration.elements(LoadConfiguration.getRecord(type), "field")) {
			String v = record.get(field.attributeValue("name"));
			line.append(LoadConfiguration.getDelimiter()).append(v == null ? "" : v);
		}
		return line.toString();
	}

	public void setDstDir(String dstDir) {
		this.dstDir = dstDir;
	}

	public void setBakDir(String bakDir) {
		this.bakDir = bakDir;
	}
}
