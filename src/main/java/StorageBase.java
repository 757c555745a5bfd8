/*
 * Keeps settings in a Hashtable and turns them into and out of line-based UTF-8 text. serialize
 * picks each line's type letter from the value's class. deserialize parses lines back, storing
 * single values at once but gathering list elements by key and storing each list as an array only
 * after all lines are read. readFrom collects a whole stream before parsing it.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Table of settings which reads and writes a UTF-8 text form: one
 * entry per line, "s key=text" and "i key=30", and for lists one line
 * per element, "S key=text" and "I key=1033".
 */
public class StorageBase {
	private Hashtable table = new Hashtable();
	
	public final Object get(Object key) {
		return table.get(key);
	}
	
	public final Object put(Object key, Object value) {
		return table.put(key, value);
	}
	
	public final int getInt(String key, int base) {
		Object value = table.get(key);
		return value instanceof Integer ? ((Integer) value).intValue() : base;
	}
	
	public final void putInt(String key, int value) {
		table.put(key, new Integer(value));
	}
	
	public final byte[] serialize() throws IOException {
		StringBuffer out = new StringBuffer();
		for (Enumeration e = table.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			Object value = table.get(key);
			if (value instanceof Object[]) {
				Object[] list = (Object[]) value;
				for (int i = 0; i < list.length; i++) {
					writeLine(out, value instanceof String[] ? 'S' : 'I', key, list[i]);
				}
			} else {
				// Every single value that is not a String is written as i, and deserialize reads i
				// values with Integer.valueOf.
				writeLine(out, value instanceof String ? 's' : 'i', key, value);
			}
		}
		return out.toString().getBytes("UTF-8");
	}
	
	private static void writeLine(StringBuffer out, char type, String key, Object value) {
		out.append(type).append(' ').append(key).append('=');
		String text = value.toString();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Escaping keeps each value on one line: a value "a", newline, "b" is written as a,
			// backslash, n, b, and deserialize turns it back.
			if (c == '\n') out.append("\\n");
			else if (c == '\\') out.append("\\\\");
			else out.append(c);
		}
		out.append('\n');
	}
	
	/**
	 * Reads entries over the current ones. Each list named is replaced.
	 */
	public final void deserialize(byte[] data) throws IOException {
		String text = new String(data, "UTF-8");
		Hashtable lists = new Hashtable();
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) end = text.length();
			String line = text.substring(start, end);
			start = end + 1;
			int eq = line.indexOf('=');
			// The key starts after the type letter and a space, so a line needs its '=' at index 2
			// or later: "i x=5" gives key "x" and value 5.
			if (eq < 2) continue;
			char type = line.charAt(0);
			String key = line.substring(2, eq);
			StringBuffer s = new StringBuffer();
			for (int i = eq + 1; i < line.length(); i++) {
				char c = line.charAt(i);
				// Backslash then n becomes a newline, any other escaped char is kept as is, and a
				// lone backslash at the end of a line stays.
				if (c == '\\' && i + 1 < line.length()) {
					c = line.charAt(++i);
					if (c == 'n') c = '\n';
				}
				s.append(c);
			}
			Object value = s.toString();
			if (type == 'i' || type == 'I') value = Integer.valueOf(s.toString());
			if (type == 'S' || type == 'I') {
				Vector list = (Vector) lists.get(key);
				if (list == null) lists.put(key, list = new Vector());
				list.addElement(value);
			} else {
				table.put(key, value);
			}
		}
		for (Enumeration e = lists.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			Vector list = (Vector) lists.get(key);
			Object[] array = list.elementAt(0) instanceof Integer ? new Integer[list.size()] : new String[list.size()];
			list.copyInto(array);
			table.put(key, array);
		}
	}
	
	/**
	 * Reads entries from a stream, such as a resource.
	 */
	public final void readFrom(InputStream in) {
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// The stream is read to its end into memory because deserialize needs the whole byte
			// array; an IOException is printed here and not thrown on.
			for (int n; (n = in.read(buffer)) > 0;) data.write(buffer, 0, n);
			in.close();
			deserialize(data.toByteArray());
		} catch (IOException e) {
			System.err.println("Read failed: " + e);
		}
	}
}
