/*
 * Wraps a read-only FileChannel with an 8 KB buffer and counts consumed bytes itself, because the
 * channel's own position runs ahead by whatever is buffered. The mode argument is not read.
 */
package com.zenronix.beijing.billing.ua.common;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

/**
 * Reads a file line by line from a byte offset. position() is the offset just after the last line
 * returned, the break point a restart seeks to.
 */
public class NIORandomAccessFile implements Closeable {
	private final FileChannel channel;
	private final ByteBuffer buf = ByteBuffer.allocate(8192);
	private long position = 0;

	public NIORandomAccessFile(Path path, String mode) throws IOException {
		channel = FileChannel.open(path, StandardOpenOption.READ);
		// Flipping the new buffer makes it empty, so the first readLine fills it.
		buf.flip();
	}

	public void seek(long pos) throws IOException {
		channel.position(pos);
		// Bytes buffered from the old position are discarded.
		buf.clear().flip();
		position = pos;
	}

	/** The next line without its \n or \r\n, or null at the end of the file. */
	public String readLine() throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream(256);
		boolean any = false;
		while (true) {
			if (!buf.hasRemaining()) {
				buf.clear();
				int n = channel.read(buf);
				buf.flip();
				if (n <= 0) {
					break;
				}
			}
			any = true;
			byte b = buf.get();
			// Counts the newline too, so after bytes a b CR LF c d the first call returns ab at
			// position 4 and the second returns cd at 6.
			position++;
			if (b == '\n') {
				break;
			}
			line.write(b);
		}
		// An empty line still returns an empty string; null comes only when no byte was left.
		if (!any) {
			return null;
		}
		byte[] bytes = line.toByteArray();
		int len = bytes.length;
		if (len > 0 && bytes[len - 1] == '\r') {
			len--;
		}
		return new String(bytes, 0, len, StandardCharsets.UTF_8);
	}

	public long position() {
		return position;
	}

	@Override
	public void close() throws IOException {
		channel.close();
	}
}
