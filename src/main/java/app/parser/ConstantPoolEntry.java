/*
 * Base for parsed constant pool entries, holding only the entry's tag.
 */
package app.parser;

class ConstantPoolEntry
{
	public int tag;
}
