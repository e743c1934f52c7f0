package app.parser;

// One entry in the LinkTable's stack of input regions.
class Record {
	private byte[] bytes; // input bytes of this part
	private int offset; // offset in input of this part
	private int length; // length of this part

	static byte[] getBytes(Record that) {
		return that.bytes;
	}
	
	static void setBytes(Record that, byte[] value) {
		that.bytes = value;
	}
	
	static int getOffset(Record that) {
		return that.offset;
	}
	
	static void setOffset(Record that, int value) {
		that.offset = value;
	}
	
	static int getLength(Record that) {
		return that.length;
	}
	
	static void setLength(Record that, int value) {
		that.length = value;
	}
	
}
