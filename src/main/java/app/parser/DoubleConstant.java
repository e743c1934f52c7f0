/*
 * Constant pool entry holding a double value read from a class file.
 */
package app.parser;

class DoubleConstant extends ConstantPoolEntry
{
	public double value;

	public DoubleConstant(int tag, double value) {
		this.tag = tag;
		this.value = value;
	}
}
