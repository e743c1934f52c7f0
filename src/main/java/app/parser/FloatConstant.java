/*
 * Constant pool entry holding a float value read from a class file.
 */
package app.parser;

class FloatConstant extends ConstantPoolEntry
{
	public float value;

	public FloatConstant(int tag, float value) {
		this.tag = tag;
		this.value = value;
	}
}
