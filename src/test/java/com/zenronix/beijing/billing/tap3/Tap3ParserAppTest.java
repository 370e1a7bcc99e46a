/*
 * Builds two BER-encoded TAP3 batch files in a temporary source folder, then starts Tap3ParserApp
 * as a separate JVM with source, output and backup folders given as system properties. It waits
 * until both files reach the backup folder, then checks for one CSV line per call in a .txt per
 * source file and for an empty source folder. A second run uses a class path whose
 * compiled-classes entry is replaced by a folder of links that leaves out tap3.xml, and expects
 * exit status 255 and the exception in the log. The byte helpers work bottom-up: tlv encodes one
 * element, prim and cons set its class and form, and cons concatenates its children first.
 */
package com.zenronix.beijing.billing.tap3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs Tap3ParserApp in its own JVM, as bin/run starts it. */
class Tap3ParserAppTest {
	@TempDir
	Path tmp;

	@Test
	void writesTheCallRecordsOfTheSourceFilesMovesThemAndExitsWithoutTap3Xml() throws Exception {
		// All three folders live under the JUnit temporary directory, which is removed after the
		// test.
		Path in = Files.createDirectory(tmp.resolve("in")), out = Files.createDirectory(tmp.resolve("out")),
				bak = Files.createDirectory(tmp.resolve("bak"));
		// The first file holds two calls and the second holds one. Tags 9 and 10 come out as MOC
		// and MTC in the expected lines below.
		Files.write(in.resolve("CDI15AAINBBB00001"), batch(
				call(9, 147, 89, 407, "460001500000001", "8613900001501", "447700900123", "20261214101500", 65),
				call(10, 195, 41, 405, "460001500000002", "8613900001502", "33612345678", "20261214113000", 300)));
		Files.write(in.resolve("CDI15AAINBBB00002"), batch(
				call(9, 147, 89, 407, "460001500000003", "8613900001503", "4930123456", "20261214235959", 3600)));

		Path classes = Paths.get(Tap3ParserApp.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> classpath = new ArrayList<String>(Arrays.asList(System.getProperty("java.class.path").split(File.pathSeparator)));
		// The child gets the test JVM's whole class path, so it finds tap3.xml and the other
		// resources just as the test does.
		Process app = start(classpath, "-Dtap3.src.dir=" + in, "-Dtap3.dst.dir=" + out, "-Dtap3.bak.dir=" + bak);
		try {
			// Polls up to 300 times at 100 ms, about 30 s, until both files have been moved to
			// backup, which marks them as processed. A timeout is not asserted here; it shows up
			// as missing output files below.
			for (int i = 0; i < 300 && !(Files.exists(bak.resolve("CDI15AAINBBB00001")) && Files.exists(bak.resolve("CDI15AAINBBB00002"))); i++)
				Thread.sleep(100);
		} finally {
			// Destroying in finally ends the child even if the wait is interrupted. waitFor then
			// lets it exit before the output is read.
			app.destroy();
			app.waitFor();
		}
		// Each call yields type, IMSI, MSISDN, other number, start time and duration, in the order
		// call takes them. The padding element and the fixed tag 138 time do not appear.
		assertEquals(Arrays.asList("MOC,460001500000001,8613900001501,447700900123,20261214101500,65",
				"MTC,460001500000002,8613900001502,33612345678,20261214113000,300"), Files.readAllLines(out.resolve("CDI15AAINBBB00001.txt")));
		assertEquals(Arrays.asList("MOC,460001500000003,8613900001503,4930123456,20261214235959,3600"),
				Files.readAllLines(out.resolve("CDI15AAINBBB00002.txt")));
		assertEquals(0, in.toFile().list().length);

		// the same classes and resources without tap3.xml: load() fails, main exits with -1
		Path noTap3 = Files.createDirectory(tmp.resolve("classes"));
		try (Stream<Path> files = Files.list(classes)) {
			// The cast turns the stream's iterator method into an Iterable for the for-each. Only
			// top-level entries are linked, so package folders are links to the originals.
			for (Path f : (Iterable<Path>) files::iterator)
				if (!f.getFileName().toString().equals("tap3.xml"))
					Files.createSymbolicLink(noTap3.resolve(f.getFileName().toString()), f);
		}
		classpath.set(classpath.indexOf(classes.toString()), noTap3.toString());
		// No folder properties are passed this time, because the run is expected to end on its
		// own. waitFor returns false if it is still running after 60 s.
		Process failed = start(classpath);
		assertTrue(failed.waitFor(60, TimeUnit.SECONDS));
		// main's exit status -1 reaches the parent as 255, its low eight bits.
		assertEquals(255, failed.exitValue());
		// start writes app.log again and truncates it, so it holds only this run's output.
		assertTrue(new String(Files.readAllBytes(tmp.resolve("app.log"))).contains("FileNotFoundException: tap3.xml"));
	}

	private Process start(List<String> classpath, String... properties) throws Exception {
		// Uses the java launcher of the JVM running the test. The properties go before -cp and the
		// class name so they are JVM options, not program arguments.
		List<String> command = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString()));
		command.addAll(Arrays.asList(properties));
		command.addAll(Arrays.asList("-cp", String.join(File.pathSeparator, classpath), Tap3ParserApp.class.getName()));
		// stdout and stderr are merged into one log file per run.
		return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(tmp.resolve("app.log").toFile()).start();
	}

	// BER of the TAP3 structure tap3.xml describes (APPLICATION tags), with unlisted tags to skip
	private static byte[] batch(byte[]... calls) throws Exception {
		// The 150 padding bytes exceed 127, so the tag 999 element and every element enclosing it
		// take the long length form.
		byte[] padding = new byte[150];
		Arrays.fill(padding, (byte) 'x');
		// Tag 1 wraps tag 4 (holding 196 and the padding 999), tag 3 with the calls, and tag 15
		// with a time string.
		return cons(1, cons(4, prim(196, "CHNCT".getBytes()), prim(999, padding)), cons(3, calls), cons(15, prim(16, "20261215000001".getBytes())));
	}

	private static byte[] call(int type, int info, int party, int number, String imsi, String msisdn, String other, String start, int duration) throws Exception {
		// Duration is two big-endian bytes. For example, 3600 = 0x0E10 gives 0x0E 0x10 and 65
		// gives 0x00 0x41; anything above 65535 loses its high bits.
		return cons(type, cons(info, cons(427, cons(199, prim(129, bcd(imsi)), prim(152, bcd(msisdn)))), cons(party, prim(number, bcd(other))),
				cons(44, prim(16, start.getBytes()), prim(232, new byte[] { 1 })), prim(223, new byte[] { (byte) (duration >> 8), (byte) duration })),
				cons(138, prim(16, "19990101000000".getBytes())));
	}

	private static byte[] bcd(String digits) {
		// Packed BCD uses two digits per byte, the first in the high nibble. The array starts
		// zeroed, so the ORs below only add bits.
		byte[] b = new byte[(digits.length() + 1) / 2];
		for (int i = 0; i < digits.length(); i++)
			b[i / 2] |= (digits.charAt(i) - '0') << (i % 2 == 0 ? 4 : 0);
		// An odd digit count fills the last low nibble with F. For example, "12345" gives 0x12
		// 0x34 0x5F.
		if (digits.length() % 2 == 1)
			b[b.length - 1] |= 0x0F;
		return b;
	}

	private static byte[] prim(int tag, byte[] value) {
		// 0x40 is the APPLICATION class with the primitive form.
		return tlv(0x40, tag, value);
	}

	private static byte[] cons(int tag, byte[]... tlvs) throws Exception {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (byte[] t : tlvs)
			content.write(t);
		// 0x60 is APPLICATION with the constructed bit 0x20.
		return tlv(0x60, tag, content.toByteArray());
	}

	/** APPLICATION class tag (high-tag-number form above 30), definite length (long form above 127). */
	private static byte[] tlv(int form, int tag, byte[] content) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Tags 0 to 30 fit in the low five bits of the first byte.
		if (tag < 31) {
			out.write(form | tag);
		} else {
			// 0x1F marks the high-tag form. The following bytes carry seven bits each, with the
			// high bit set on all but the last.
			out.write(form | 0x1F);
			// Writes up to two continuation bytes (shift 14, then 7) and skips leading zero
			// groups, so only tags below 2^21 fit. For example, 999 gives 999>>14 = 0 (skipped),
			// then 999>>7 = 7 as 0x87, then 999&0x7F as 0x67.
			for (int shift = 14; shift > 0; shift -= 7)
				if (tag >> shift != 0)
					out.write(0x80 | (tag >> shift) & 0x7F);
			out.write(tag & 0x7F);
		}
		// A length over 127 becomes 0x82 followed by two big-endian bytes, so content must stay
		// under 65536. For example, 150 gives 0x82 0x00 0x96, while 127 or less is a single byte.
		if (content.length > 127)
			out.write(0x82);
		if (content.length > 127)
			out.write(content.length >> 8);
		out.write(content.length & 0xFF);
		out.write(content, 0, content.length);
		return out.toByteArray();
	}
}
