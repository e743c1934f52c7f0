package app.bits;

import java.io.IOException;

/**
* The ConfigNode class represents an item in the configuration file.  Nodes have
* names and types, and each node could have a list of "children" nodes.
*
*/
public class ConfigNode {
    public static final int TYPE_INT    = 0;
    public static final int TYPE_DOUBLE = 1;
    public static final int TYPE_STRING = 2;
    public static final int TYPE_ARRAY  = 3;
	
    public static final int TYPE_NONE   = 4;
    public static final int TYPE_ROOT   = 5;
	
    /*
     *   The name of this node.  The root node has a null name; empty strings
     * are allowed.
     */
    protected String name;
	
    /*
     *   The value of this node.  A null value indicates an empty node (i.e. 
     * undefined).  An array or root node holds its first child ConfigNode.
     */
    protected Object value;
	
    /*
     *   The next sibling node.
     */

    protected ConfigNode next;
	
    /*
     *   The type of this node. The type is one of the constants defined for
     * TYPE_INT, TYPE_DOUBLE, TYPE_STRING, TYPE_ARRAY, TYPE_NONE, TYPE_ROOT.
     */
    protected int type;
	
	
    private ConfigNode cursor = null;
    private String lastKey = null;
    private int lastType;
	
	
    /**
     * Creates an empty Config Node.
     *
     */
    public ConfigNode() {
        name = unscramble("");
        value = null;
        next = null;
        type = TYPE_NONE;
    }
	
    /**
     * Parses a configuration file node.
     * @param tok The tokenizer in use to parse the node.
     * @param name The name of this node.
     * @exception IOException a problem was encountered while reading from the underlying Reader.
     * @exception GraphException the file could not be parsed correctly.
     */
    public ConfigNode(Tokenizer tok, String name) throws IOException, GraphException {
        next = null;
        this.name = name;
		
        if(name != null) {
            int tokType = tok.nextToken();
            if(tokType == Tokenizer.TOKEN_INT) {
                type = TYPE_INT;
                value = new Integer((int) tok.getNumber());
            }  
            else if(tokType == Tokenizer.TOKEN_DOUBLE) {
                type = TYPE_DOUBLE;
                value = new Double(tok.getNumber());
            }
            else if(tokType == Tokenizer.TOKEN_STRING) {
                type = TYPE_STRING;
                value = tok.getText();
            }
            else if(tokType == '[') {
                type = TYPE_ARRAY;
                value = parseChildren(tok);
                if(tok.getTokenType() != ']') {
                    throw new GraphException(unscramble(""));
                }
            }
            else {
                throw new GraphException(unscramble(""));
            }
        } 
        else {
            type = TYPE_ROOT;
            value = parseChildren(tok);
            if(tok.getTokenType() != Tokenizer.TOKEN_EOF) {
                throw new GraphException(unscramble(""));
            }
        }
    }
	
    /**
     * Creates a Config Node.
     * @param name The name of the node.
     * @param type The type of the node.
     */
    public ConfigNode(String name, int type) {
        this.name = name;
        this.type = type;
        this.value = null;
        this.next = null;
    }
	
	
    /**
     * Prepends a new child to this node's list of children.
     * Does nothing unless this is an array node.
     * @param newChild the node to add.
     */
    public void prepend(ConfigNode newChild) {
        if (type != TYPE_ARRAY) {
            return;
        }
        newChild.next = (ConfigNode) value;
        value = newChild;
    }
	
    /**
     * Appends a new child to this node's list of children.
     * Does nothing unless this is an array or root node.
     * @param newChild the node to add.
     */
    public void append2(ConfigNode newChild) {
        if (type != TYPE_ARRAY && type != TYPE_ROOT) {
            return;
        }
		
        ConfigNode cur;
        for(cur = (ConfigNode) value; cur != null && cur.next != null; cur = cur.next) {
        }
		
        if (cur == null) {
            value = newChild;
        }
        else {
            cur.next = newChild;
        }
    }
	
    /**
     * Removes all instances of a specific child.
     * @param pName The name of nodes to remove.
     * @param pType The type of nodes to remove.
     */
    public void removeAll(String pName, int pType) {
        ConfigNode cur = (ConfigNode) value;
        ConfigNode prev = null;
		
        while (cur != null) {
            if (cur.name.equals(pName) && cur.type == pType) {
                cur = cur.next;
                if(prev != null) {
                    prev.next = cur;
                } 
                else {
                    value = cur;
                }
            } 
            else {
                prev = cur;
                cur = cur.next;
            }
        }
    }
	
	
    /**
     * Removes all capitalized nodes.
     */
    public void removeCapitalized() {
        if (type != TYPE_ARRAY && type != TYPE_ROOT) {
            return;
        }
		
        ConfigNode cur = (ConfigNode) value;
        ConfigNode prev = null;
		
        while(cur != null) {
            if (!cur.name.equals(unscramble(""))) {
                char cc = cur.name.charAt(0); 
                if (cc >= 'A' && cc <= 'Z') {
                    cur = cur.next;
                    if(prev != null) {
                        prev.next = cur;
                    } 
                    else {
                        value = cur;
                    } 
                }
                else {
                    cur.removeCapitalized();
                    prev = cur;
                    cur = cur.next;
                }
            } 
            else {
                cur.removeCapitalized();
                prev = cur;
                cur = cur.next;
            }
		}
    }
	
	
    /**
     * Finds a child node with a specific name.
     * @param name the name of the node to match.
     * @param pType the type of the node to match (esp. int and double).
     * @param pMkIfNotExist if true, a node is dynamically created if not found.
     * @return the node found and null if there isn't one.
     */
    public ConfigNode findNode(String name, int pType, boolean pMkIfNotExist) {
        cursor = null;
		
        ConfigNode rover = this;
		
        String token;
        int lastVar = 0;
		
        // Only arrays and the root are allowed to have children
        if(rover.type != ConfigNode.TYPE_ARRAY && rover.type != ConfigNode.TYPE_ROOT) {
            return null;
        }
		
        do {
            int dot = name.indexOf('.', lastVar);
            if (dot >= 0) {
                token = name.substring(lastVar, dot);
            }
            else {
                token = name.substring(lastVar);
            }
			
            // search for a node that has a name "token"
            ConfigNode cur = (ConfigNode) rover.value;
			
            while(cur != null && 
                (!cur.name.equals(token) || 
                (
                    (dot < 0 || (cur.type != TYPE_ARRAY && cur.type != TYPE_ROOT)) &&
                    (dot != -1 || (cur.type != pType && !(cur.type == TYPE_INT && pType == TYPE_DOUBLE))))
                )) 
            {
                cur = cur.next;
            }
			
            if(cur == null) {
                if(!pMkIfNotExist) {
                    return null;
                }
                
                cur = new ConfigNode(token, TYPE_ARRAY);
                if(dot == -1) {
                    cur.type = pType;
                }
                cur.next = (ConfigNode) rover.value;
                rover.value = cur;
            } 
            else {
                if(dot == -1) {
                    if(pType != cur.type) {
                        cur.type = TYPE_DOUBLE;
                        cur.value = new Double(((Integer)cur.value).intValue());
                    }
                }
            }
            rover = cur;
            lastVar = dot + 1;
        }
        while(lastVar != 0);
		
        cursor = rover.next;
        lastKey = token;
        lastType = pType;
        return rover;
    }
	
	
    /**
    * Finds the next matching node.
    * @return the node found or null.
    */
    public ConfigNode nextMatch() {
        while(cursor != null && cursor.name != null && 
            (!cursor.name.equals(lastKey) || 
            (cursor.type != lastType && !(cursor.type == TYPE_INT && lastType == TYPE_DOUBLE)))) 
        {
            cursor = cursor.next;
        }
        if(cursor != null && cursor.type != lastType) {
            cursor.type = TYPE_DOUBLE;
            cursor.value = new Double(((Integer)cursor.value).intValue());
        }
		
        ConfigNode oldCursor = cursor;
        if(cursor != null) {
            cursor = cursor.next;
        }
        return oldCursor;
    }
	
	
    /**
     * Returns the value of a particular property. The property is a '.'
     * seperated address.
     *
     * @param name The name of the property.
     * @param pType The type of the property.
     * @return The value of the property.
     */
    public Object getValue(String name, int pType) {
        ConfigNode item = findNode(name, pType, false);
        if(item == null) {
            return null;
        } 
        else {
            return item.value;
        }
    }
	
	
    /**
     * Parses children.
     * @param tok The tokenizer.
     * @return the parsed children.
     */

    private ConfigNode parseChildren(Tokenizer tok) throws IOException, GraphException {
        int tokType;
        ConfigNode newNode;
        ConfigNode firstChild = null;
		
        ConfigNode lastChild = null;
		
        while((tokType = tok.nextToken()) == Tokenizer.TOKEN_WORD) {
            newNode = new ConfigNode(tok, tok.getText());
            if(lastChild == null) {
                firstChild = newNode;
            } 
            else {
                lastChild.next = newNode;
            }
            lastChild = newNode;
        }
		
        return firstChild;
    }
	
    /**
     * Prunes children that have no value.
     */
    public void prune() {
        if(type != TYPE_ARRAY) {
          return;
        }
       
        for(ConfigNode cur = (ConfigNode) value; cur != null; cur = cur.next) {
            cur.prune();
        }
        
		ConfigNode prev = null;
        for(ConfigNode cur = (ConfigNode) value; cur != null; cur = cur.next) {
            if(cur.value == null) {
                if(prev != null) {
                    prev.next = cur.next;
                } 
                else {
                    value = cur.next;
                }
            } 
            else {
                prev = cur;
            } 
        }
    }
	
	
    /**
     * Sets the value of a particular property. The property is a '.' seperated
     * address.
     *
     * @param name The name of the property.
     * @param pType The type of the property.
     * @param value The value of the property.
     */
    public void setValue(String name, int pType, Object value) {
        ConfigNode node = findNode(name, pType, true);
        node.value = value;
    }
	
	
    /**
     * Formats the node.
     * @param indent The indentation level.
     * @return the node.
     */
    public String format(int indent) {
        if(value == null) {
            return "";
        }
		
        String out = "";

        for(int i = 0; i < indent; i++) {
            out = out + " ";
        }
        if (name != null) {
            out = out + name;
        }
        out = out + " " + formatValue(indent) + "\n";
		
        return out;
    }
	
	
    /** 
     * Formats a value.
     * @param indent The current indentation level.
     * @return The formatted value.
     */
    public String formatValue(int indent) {
		
        if(type == TYPE_INT) {
            return ((Integer)value).toString();
        } 
        else if(type == TYPE_DOUBLE) {
            double val = ((Double)value).doubleValue();
			
            if(val == Double.POSITIVE_INFINITY) {
                val = Double.MAX_VALUE;
            }
            if(Double.isNaN(val)) {
                val = Double.MAX_VALUE;
            }
            if(val == Double.NEGATIVE_INFINITY) {
                val = -Double.MAX_VALUE;
            }
			
            String out = Double.toString(val);
			
            if(out.indexOf('.') == -1) {
                String exp = "";
                int dot;
                if ((dot = out.indexOf('e')) != -1) {
                    exp = out.substring(dot);
                    out = out.substring(0, dot);
                }
                out = out + unscramble("") + exp;
            }		
			
            return out; 
        } 
        else if(type == TYPE_STRING) {
            if (value == null) {
                return unscramble("");
            }
            return "" + (String)value + "";
        } 
        else if(type == TYPE_ARRAY) {
			StringBuffer out = new StringBuffer(unscramble(""));
						
            for(ConfigNode cur = (ConfigNode) value; cur != null; cur = cur.next) {
                if(cur.value != null) {
					out.append(cur.format(indent + 1));
                }
            }
			
            for(int i = 0; i < indent; i++) {
                out.append(' ');
            }
			
            out.append(']');
			
            return new String(out);
        }
		else {
			StringBuffer out = new StringBuffer();			
			for (ConfigNode cur = (ConfigNode) value; cur != null; cur = cur.next) {
				out.append(cur.format(indent));
			}
			return new String(out);
		}
    }
	
	
    /*
     * Reverses the repeating five-key XOR applied to string literals.
     */
    private static String unscramble(String s) {
        char[] chars = s.toCharArray();
        int length   = chars.length;
		
		for(int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case (0):
					key = '\"';
					break;
				case 1:
					key = ':';
					break;
				case 2:
					key = 7;
					break;
				case 3:
					key = 'g';
					break;
				default:
					key = '!';
			}
			chars[i] ^= key; 
		}
			
		return new String(chars);
	}
}
