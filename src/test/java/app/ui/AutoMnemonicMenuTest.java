package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

public class AutoMnemonicMenuTest {

  private final List commands = new ArrayList();
  private final ActionListener recorder = new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      commands.add(e.getActionCommand());
    }
  };

  @Test
  public void itemListBuildsItemsSeparatorsAndMnemonics() {
    AutoMnemonicMenu menu = new AutoMnemonicMenu("File", 'F', "Open~Other~~Exit", recorder);
    assertEquals(4, menu.getItemCount());
    assertNull(menu.getItem(2));
    int open = menu.getItem(0).getMnemonic();
    int other = menu.getItem(1).getMnemonic();
    int exit = menu.getItem(3).getMnemonic();
    assertEquals('O', open);
    assertEquals('T', other);
    assertEquals('E', exit);
    menu.getItem(1).doClick(0);
    menu.getItem(3).doClick(0);
    assertEquals("Other", commands.get(0));
    assertEquals("Exit", commands.get(1));
  }

  @Test
  public void arrayItemsKeepTheirMnemonicAndSubmenusGetNoListener() {
    JMenuItem given = new ConfigurableMenuItem("Save", 'S');
    JMenu sub = new AutoMnemonicMenu("Sub", new Object[] { "Inner" }, recorder);
    AutoMnemonicMenu menu = new AutoMnemonicMenu("Edit", 'E', null, new Object[] { "Style", given, null, sub }, recorder);
    assertEquals('S', given.getMnemonic());
    assertNotEquals('S', menu.getItem(0).getMnemonic());
    assertEquals(0, sub.getActionListeners().length);
    assertEquals(1, given.getActionListeners().length);
    sub.getItem(0).doClick(0);
    assertEquals("Inner", commands.get(0));
  }

  @Test
  public void removeItemByDataRemovesOnlyThatEntry() {
    Object first = new Object();
    Object second = new Object();
    AutoMnemonicMenu menu = new AutoMnemonicMenu("Window", 'W', "Cascade", recorder);
    menu.add(new DataMenuItem("a.txt", '\u0000', null, first));
    menu.add(new DataMenuItem("b.txt", '\u0000', null, second));
    menu.removeItemByData(first);
    assertEquals(2, menu.getItemCount());
    assertSame(second, ((DataMenuItem) menu.getItem(1)).getData());
    menu.removeItemByData(new Object());
    assertEquals(2, menu.getItemCount());
    JMenuItem added = menu.addCommandItem("Tile", recorder);
    assertTrue(added.getMnemonic() != 0);
    assertFalse(added.getMnemonic() == menu.getItem(0).getMnemonic());
  }
}
