package app.ui;

import javax.swing.plaf.basic.BasicComboBoxEditor;

class ComboEditor extends BasicComboBoxEditor
{
   public ComboEditor()
   {
      super();
   }

   /**
    * Calling this function instead of setItem()
    * is the only way to change the contents of the editor
    */
   public void applyItem(Object item)
   {
      super.setItem(item);
   }

   public void setItem(Object item)
   {
      // do nothing
   }
}
