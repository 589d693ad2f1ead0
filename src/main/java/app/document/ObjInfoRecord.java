package app.document;

import app.core.BufferedByteSource;
import app.core.ByteUtil;
import app.util.ByteWriter;
import app.util.Storage;
import app.core.StyleSourceBase;

final public class ObjInfoRecord extends BaseRecord {
	public int flagsA;
	public int flagsB;
	public int flagsC = 0;

	public ObjInfoRecord() {
		super(5);
	}

	public static ObjInfoRecord createDefault() {
		ObjInfoRecord result = new ObjInfoRecord();
		result.flagsA = 0x1200;
		result.flagsB = 4;
		result.flagsC = 3;
		return result;
	}

	public ObjInfoRecord(StyleSourceBase source) {
		super(5);
		this.flagsA = source.readUnsignedShort() & 0xffff;
		this.flagsC = source.readUnsignedShort() & 0xffff;
		if (ByteUtil.hasFlag(source, 2)) {
			this.flagsB = source.readUnsignedShort() & 0xffff & 0xf;
		}
	}

	@Override
	final public void writeTo(ByteWriter sink) {
		sink.writeShort((short) flagsA);
		sink.writeShort((short) flagsC);
		sink.writeShort((short) flagsB);
	}

	public static ObjInfoRecord read(Storage from) {
		if (from.indexOf("\u0003ObjInfo") < 0) return null;
		BufferedByteSource stream = from.openStream("\u0003ObjInfo");
		if (stream.size() == 0) return null;
		return new ObjInfoRecord(new StyleSourceBase(stream));
	}

	@Override
	final public String getTag() {
		return "\u0003ObjInfo";
	}
}
