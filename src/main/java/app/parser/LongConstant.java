/*
 * Constant pool entry holding an eight-byte long read from a class file.
 */
package app.parser;

class LongConstant extends ConstantPoolEntry
{
	public long value;

	public LongConstant(int tag, long value) {
		this.tag = tag;
		this.value = value;
	}
}
