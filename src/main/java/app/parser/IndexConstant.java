/*
 * Constant pool entry whose single field is an index into the same pool.
 */
package app.parser;

class IndexConstant extends ConstantPoolEntry
{
	public int index;

	public IndexConstant(int tag, int index) {
		this.tag = tag;
		this.index = index;
	}
}
