/*
 * Extends ShapeNode with a NodeState holding a file position, a label and an index. The ConfigNode
 * constructor lets the base class read its values first and then fills the state, and writeTo
 * writes the base values first and then the same three entries.
 */
package app.dependency;

import app.bits.ConfigNode;
import app.ui.FileItem;

class DataShapeNode extends ShapeNode
{
	private final ClassGraphDialog dialog;

	public NodeState data;
// --------------------------------------------------------------------------
	public DataShapeNode( ClassGraphDialog dialog, int shapeType )
	{
		super( shapeType );

		this.dialog = dialog;
	}
	public DataShapeNode( ClassGraphDialog dialog, ConfigNode node )
	{
		super( node );

		this.dialog = dialog;
		String value;
		data = new NodeState(dialog);
		// A missing entry leaves position null. The label falls back to a default, and index keeps
		// the NodeState value.
		if( (value = (String)node.getValue( decodeText3(""), 2 )) != null)
			data.position = FileItem.create( value, ClassGraphDialog.getFile(dialog), null );
		if( (value = (String)node.getValue( decodeText3(""), 2 )) != null)
			data.label = value;
		else
			data.label = decodeText3("");
		Integer i;
		if( (i = (Integer)node.getValue( decodeText3(""), 0 )) != null)
			data.index = i.intValue();
		// Back-link so the state can reach its node.
		data.node = this;
	}
// --------------------------------------------------------------------------
	public void writeTo( ConfigNode node )
	{
		super.writeTo( node );

		// A null position is skipped, so reading the node back again yields a null position.
		if( data.position != null )
			node.setValue( decodeText3(""), 2, data.position.getDisplayPath() );
		node.setValue( decodeText3(""), 2, data.label );
		node.setValue( decodeText3(""), 0, new Integer( data.index ));
	}
/**
 * XORs each character with a five-value table repeated by index. Applying it twice gives back the
 * input.
 */
private static String decodeText3(String s)
{
	final char charsToMunge[] = {100, 29, 58, 26, 17};
	char[] sc = s.toCharArray();
	final int len = sc.length;

	for (int i = 0; i < len; i++)
		sc[i] ^= charsToMunge[i%5];
	return new String(sc);
}
}
