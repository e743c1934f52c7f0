/*
 * Constant pool entry for field, method and interface-method references, holding a class index and
 * a name-and-type index.
 */
package app.parser;

class MemberRefConstant extends ConstantPoolEntry
{
	public int classIndex, nameAndTypeIndex;

	public MemberRefConstant(int tag, int classIndex, int nameAndTypeIndex) {
		this.tag = tag;
		this.classIndex = classIndex;
		this.nameAndTypeIndex = nameAndTypeIndex;
	}
}
