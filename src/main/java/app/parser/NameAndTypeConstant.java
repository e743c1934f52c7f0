/*
 * Constant pool entry pairing a name index with a type index, both into the pool.
 */
package app.parser;

class NameAndTypeConstant extends ConstantPoolEntry
{
	public int nameIndex, typeIndex;

	public NameAndTypeConstant(int tag, int nameIndex, int typeIndex) {
		this.tag = tag;
		this.nameIndex = nameIndex;
		this.typeIndex = typeIndex;
	}
}
