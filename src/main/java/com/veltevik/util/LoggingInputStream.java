/*
 * Passes bytes through from the wrapped stream unchanged while collecting them into lines that are
 * logged under the tag when debug logging is on. Both read methods feed each byte to appendByte,
 * which builds the current line; a newline or close hands it to flushLine.
 */
package com.veltevik.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A class for debugging in android. Wraps an input stream, logs all contents
 * and passes it on.
 *
 */
public class LoggingInputStream extends FilterInputStream {

    private final String tag;
    private StringBuilder buffer;
    private boolean logEmptyLines;

    public LoggingInputStream(String tag, InputStream realInputStream) {
        this(realInputStream, tag, false);
    }

    public LoggingInputStream(InputStream realInputStream, String tag,
                              boolean logEmptyLine) {
        super(realInputStream);

        this.tag = tag;
        this.logEmptyLines = logEmptyLine;
        resetBuffer();
        Log.d(null);
    }

    private void resetBuffer() {
        buffer = new StringBuilder();
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            appendByte(b);
        }
        return b;
    }

    /**
     * Here the parameter buffer shadows the field, while appendByte still writes to the field; a
     * result of -1 or 0 logs nothing.
     */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        int result = super.read(buffer, byteOffset, byteCount);
        int endOffset = result;
        while (endOffset > 0) {
            appendByte(buffer[byteOffset] & 0xFF);
            endOffset--;
            byteOffset++;
        }
        return result;
    }

    private void appendByte(int b) {
        // Carriage returns are dropped so CRLF input yields one line per newline.
        switch (b) {
            case '\r':
                // ignore \r
                break;
            case '\n':
                flushLine();
                break;
            default:
                // Printable ASCII passes as is; other bytes become escapes, e.g. 0xC3 becomes
                // \xC3.
                if (0x20 <= b && b <= 0x7e) {
                    buffer.append((char) b);
                } else {
                    buffer.append("\\x" + byteToHex(b));
                }
        }
    }

    private void flushLine() {
        // Empty lines are logged only when logEmptyLines is set; the buffer is reset even with
        // debug logging off, so it doesn't keep growing.
        if (logEmptyLines || buffer.length() > 0) {
            if ( Log.DEBUG ) {
                Log.printJson(tag, buffer.toString());
            }
            resetBuffer();
        }
    }

    @Override
    public void close() throws IOException {
        super.close();
        // flush last part
        flushLine();
    }

    public StringBuilder byteToHex(StringBuilder out, int b) {
        char hex[] = "0123456789ABCDEF".toCharArray();
        // Splits the byte into nibbles: 0xC3 gives high 12 ('C') and low 3 ('3').
        int high = ((b & 0xf0) >> 4);
        int low = (b & 0x0f);
        out.append(hex[high]);
        out.append(hex[low]);
        return out;
    }

    public String byteToHex(int b) {
        return byteToHex(new StringBuilder(), b).toString();
    }
}
