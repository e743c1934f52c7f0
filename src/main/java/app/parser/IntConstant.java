/*
 * Constant pool entry holding a four-byte integer read from a class file.
 */
package app.parser;

class IntConstant extends ConstantPoolEntry
{
	public int value;

	public IntConstant(int tag, int value) {
		this.tag = tag;
		this.value = value;
	}
}
