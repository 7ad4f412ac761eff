// Stand-in for the MyBus back-end servlet MyGoServer.HttpPool.HttpHandlerServlet: the byte layouts of its answers,
// written the way the app's records read them (big-endian DataOutputStream; a nested record is an int length and its bytes).
package mybusserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

final class Wire {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	Wire i(int v) throws IOException {
		out.writeInt(v);
		return this;
	}

	Wire utf(String v) throws IOException {
		out.writeUTF(v);
		return this;
	}

	Wire d(double v) throws IOException {
		out.writeDouble(v);
		return this;
	}

	Wire s(int v) throws IOException {
		out.writeShort(v);
		return this;
	}

	/** Bytes as they are (a record already serialized). */
	Wire raw(byte[] v) throws IOException {
		out.write(v);
		return this;
	}

	/** A nested record: int length, bytes. */
	Wire block(Wire record) throws IOException {
		byte[] b = record.bytes();
		out.writeInt(b.length);
		out.write(b);
		return this;
	}

	/** A list of records: int count, then each as a block. */
	Wire list(List<Wire> records) throws IOException {
		out.writeInt(records.size());
		for (Wire r : records)
			block(r);
		return this;
	}

	byte[] bytes() {
		return bytes.toByteArray();
	}
}
