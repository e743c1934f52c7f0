/*
 * Singly linked node holding an int value and a next link, reached from outside only through
 * static getters and setters that take the node.
 */
package app.editor;

class ChainNode {
  private final TextEditorPanel owner;
  private ChainNode next;
  private int value;

  ChainNode(TextEditorPanel owner) {
    this.owner = owner;
  }

  static int getValue(ChainNode node) {
    return node.value;
  }

  static void setValue(ChainNode node, int value) {
    node.value = value;
  }

  static ChainNode getNext(ChainNode node) {
    return node.next;
  }

  static void setNext(ChainNode node, ChainNode next) {
    node.next = next;
  }
}
