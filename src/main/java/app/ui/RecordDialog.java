package app.ui;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class RecordDialog extends JDialog implements ActionListener, IntCallback {
   protected int slot;
   protected SettingValue setting;
   protected boolean required;
   protected JTextField textField;
   protected BoundCheckBox[] controls = new BoundCheckBox[55];
   protected boolean advanced;
   protected boolean editable;
   protected int mode;
   private FileDialog loadChooser;
   private FileDialog saveChooser;
   private String lastText;
   private static final int MODE_NONE = 0;
   private static final int MODE_SINGLE = 1;
   private final GameSettingsDialog owner;

   public RecordDialog(GameSettingsDialog owner, JFrame frame, int slot, SettingValue setting, boolean flag) {
      super(frame);
      this.owner = owner;
      this.slot = slot;
      this.setting = setting;
      if(flag) {
         this.mode = GameSettingsDialog.getConfig(owner) == AppSettings.getSystem()?2:1;
      } else {
         this.mode = setting.getKind();
      }

      boolean global = FileUtils.getWritable() && GameSettingsDialog.getConfig(owner) == AppSettings.getSystem();
      this.editable = flag || this.setting == null || !global && this.setting.isKindOne() || global && this.setting.isKindTwo();
      String title = unscramble("");
      if(this.isTypeOne()) {
         title = unscramble("");
      } else if(this.isTypeTwo()) {
         title = unscramble("");
      }

      this.setTitle(new StringBuffer(String.valueOf(title)).append(unscramble("")).append(FileOptions.getName(this.slot)).append("").toString());
      FormPanel top = new FormPanel();
      top.addComponent(new CompactLabel(unscramble("")), 1, -1, 1.0E-8D, 1.0E-8D, 0, 2);
      this.textField = new StringField();
      top.addComponent(this.textField, 0, -1, 1.0E-4D, 1.0E-8D, 1, 0);
      if(setting != null) {
         if(flag) {
            this.required = true;
            if(this.mode == setting.getKind()) {
               this.textField.setText(new StringBuffer(unscramble("")).append(setting.getText()).toString());
            } else {
               this.textField.setText(setting.getText());
            }
         } else {
            this.textField.setText(setting.getText());
            this.textField.setEditable(false);
         }
      } else {
         this.required = true;
      }

      top.constraints.weighty = 0.0D;
      if(!this.editable) {
         top.addButtonBar(unscramble(""), 0, 1.0D, this);
      } else {
         top.addButtonBar(unscramble(""), 0, 1.0D, this);
      }

      top.constraints.weighty = 1.0D;
      JTabbedPane middle1 = new JTabbedPane();
      middle1.addTab(unscramble(""), this.buildTab(this.slot));
      if(FileOptions.isContainer(this.slot)) {
         middle1.addTab(unscramble(""), this.buildSection(this.slot, 0));
         middle1.addTab(unscramble(""), this.buildSection(this.slot, 1));
      }

      if(FileOptions.isImage(this.slot)) {
         middle1.addTab(unscramble(""), this.buildFilters());
      }

      top.constraints.insets.top = 0;
      top.addComponent(middle1, 0, -1, 1.0D, 1.0D, 3, 0);
      if(FileUtils.getDisabled()) {
         this.advanced = true;
      }

      top.constraints.weighty = 0.0D;
      if(!this.editable) {
         top.addButtonBar(unscramble(""), 0, 1.0D, this);
      } else {
         top.addButtonBar(unscramble(""), 0, 1.0D, this);
      }

      top.release();
      this.getContentPane().add(top, unscramble(""));
      this.pack();
      this.setLocationRelativeTo(frame);
      this.addWindowListener(new DisposeOnCloseListener(this));
      AppSettings.registerDialog(this);
      this.refreshValues();
      if(this.setting != null) {
         this.loadRecord(this.setting);
      }

   }

   static FileDialog getSaveChooser(RecordDialog dialog) {
      return dialog.saveChooser;
   }

   static FileDialog getLoadChooser(RecordDialog dialog) {
      return dialog.loadChooser;
   }

   static GameSettingsDialog getOwner(RecordDialog dialog) {
      return dialog.owner;
   }

   public void actionPerformed(ActionEvent event) {
      String command = event.getActionCommand();
      if(!command.equals(unscramble("")) && !command.equals(unscramble(""))) {
         if(command.equals(unscramble(""))) {
            this.refreshValues();
         } else if(command.equals(unscramble(""))) {
            if(this.setting != null) {
               this.loadRecord(this.setting);
            } else {
               this.refreshValues();
            }
         } else if(command.equals(unscramble(""))) {
            this.dispose();
         } else if(command.equals(unscramble(""))) {
            StringSelection selection = new StringSelection(CommonUtils.escapeString(new String(this.serialize())));
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
         } else if(command.equals(unscramble(""))) {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
            if(contents == null) {
               return;
            }

            try {
               String data = (String)contents.getTransferData(DataFlavor.stringFlavor);
               AppSettings.applyRecord(GameSettingsDialog.getConfig(this.owner), CommonUtils.unescape(data, 0, data.length()), this.controls);
            } catch (Exception ex) {
               return;
            }
         } else if(command.equals(unscramble(""))) {
            this.openSaveChooser();
         } else if(command.equals(unscramble(""))) {
            this.openLoadChooser();
         }
      } else {
         String text = this.textField.getText();
         if(this.required && text.length() == 0) {
            CommonUtils.showErrorMessage(this, unscramble(""));
            return;
         }

         boolean unique = false;
         String[][] buf = this.currentNames();
         if(this.required && !text.equals(this.lastText)) {
            if(buf[this.slot] != null) {
               for(int in = 0; in < buf[this.slot].length; ++in) {
                  if(text.equals(buf[this.slot][in])) {
                     String name2 = this.isTypeOne()?unscramble(""):unscramble("");
                     if(!CommonUtils.confirmAction(this, new StringBuffer("").append(text).append(unscramble("")).append(name2).append(unscramble("")).toString())) {
                        return;
                     }
                     break;
                  }
               }
            }

            this.lastText = text;
            unique = true;
         }

         String record = new String(this.serialize());
         String error = unscramble("");
         if(this.isTypeOne()) {
            error = FileUtils.storeEntry(AppSettings.getSharedRoots()[this.slot], AppSettings.getSharedPaths()[this.slot], unscramble(""), text, record);
         } else if(this.isTypeTwo()) {
            error = FileUtils.storeEntry(AppSettings.getPrimaryRoots()[this.slot], AppSettings.getPrimaryPaths()[this.slot], unscramble(""), text, record);
         }

         if(error == null) {
            if(this.isTypeOne()) {
               AppSettings.storeRecord(this.slot, new StringBuffer(unscramble("")).append(text).toString(), record);
            } else {
               AppSettings.storeRecord(this.slot, new StringBuffer(unscramble("")).append(text).toString(), record);
            }

            if(unique) {
               AppSettings.notifyNamesChanged(this.slot);
            }

            if(command.equals(unscramble(""))) {
               this.dispose();
            }
         } else {
            CommonUtils.showErrorMessage(this, new StringBuffer(unscramble("")).append(error).toString());
         }
      }
   }

   private JPanel buildSection(int keyIndex, int section) {
      FormPanel top = new FormPanel();
      int index = 20;
      if(section == 1) {
         index = 21;
      }

      top.constraints.insets.bottom = 0;
      top.addTextLabel(AppSettings.getSlotDefs()[index].name, 0, -1, 1.0E-8D, 1.0E-8D, 0, 0);
      this.controls[index] = new BoundCheckBox(new TextAreaField(4, 10), this.editable);
      top.addComponent(new JScrollPane(this.controls[index].getEditor()), 0, -1, 1.0E-4D, 1.0E-4D, 3, 0);
      if(section == 1) {
         return top;
      } else {
         FormPanel bottom = new FormPanel();
         bottom.constraints.insets.bottom = 0;
         bottom.constraints.insets.bottom = 0;
         bottom.addTextLabel(AppSettings.getSlotDefs()[22].name, 1, -1, 1.0E-8D, 1.0E-8D, 0, 2);
         AutoCompleteComboBox index1 = new AutoCompleteComboBox();
         index1.addItem(unscramble(""));
         index1.addItem(unscramble(""));
         index1.addItem(unscramble(""));
         this.controls[22] = new BoundCheckBox(index1, this.editable);
         bottom.addComponent(this.controls[22].getEditor(), 0, -1, 1.0E-4D, 1.0E-8D, 0, 1);

         for(int flagSlot = AppSettings.flagSlotStart; flagSlot <= 53; ++flagSlot) {
            if((flagSlot != 52 || FileOptions.isSpecial(keyIndex)) && (flagSlot != 53 || FileOptions.isDirectory(keyIndex))) {
               bottom.constraints.insets.bottom = 0;
               BooleanCheckBox level = new BooleanCheckBox(AppSettings.getSlotDefs()[flagSlot].name);
               level.setHorizontalTextPosition(2);
               this.controls[flagSlot] = new BoundCheckBox(level, this.editable);
               bottom.addComponent(this.controls[flagSlot].getEditor(), 0, 1, 1.0E-8D, 1.0E-8D, 0, 2);
            }
         }

         bottom.release();
         top.addComponent(bottom, 0, -1, 1.0E-4D, 1.0E-8D, 0, 0);
         top.release();
         return top;
      }
   }

   public void refreshValues() {
      for(int i = 0; i < 55; ++i) {
         if(this.controls[i] != null) {
            this.controls[i].setUnselectedValue(AppSettings.getSlotDefs()[i].data);
         }
      }

   }

   private Component buildTab(int keyIndex) {
      FormPanel top = new FormPanel();
      top.constraints.insets.bottom = 0;
      top.addComponentAt(new CompactLabel(unscramble("")), 1, 0, 1, 1.0E-8D, 1.0E-8D, 1, 0);
      top.addComponent(new CompactLabel(unscramble("")), 1, 0, 1.0E-8D, 1.0E-8D, 1, 0);
      top.addComponent(new CompactLabel(unscramble("")), 0, 0, 1.0E-8D, 1.0E-8D, 1, 0);
      top.constraints.insets.bottom = 0;

      for(int j = 0; j < AppSettings.getSectionStarts().length; ++j) {
         if(FileOptions.isImage(keyIndex) || AppSettings.getSectionStarts()[j] != 28 && AppSettings.getSectionStarts()[j] != 38) {
            if(j < AppSettings.getSectionStarts().length - 1) {
               top.constraints.insets.bottom = 0;
            }

            top.addTextLabel(AppSettings.getSectionNames()[j], 1, 1, 1.0E-8D, 1.0E-8D, 0, 2);
            int i = AppSettings.getSectionStarts()[j];
            int k = 0;

            // each section holds three consecutive fields
            while(k < 3) {
               this.controls[i] = new BoundCheckBox(new StringField(AppSettings.getKeySizes()[k]), this.editable);
               top.addComponent(this.controls[i].getEditor(), k == 2?0:1, -1, AppSettings.getKeySizes()[k], 1.0E-8D, 1, 3);
               ++k;
               ++i;
            }
         }
      }

      for(int i = 45; i <= 46; ++i) {
         if(i < 46) {
            top.constraints.insets.bottom = 0;
         } else {
            top.constraints.insets.bottom = top.padding;
         }

         top.addComponentAt(new JLabel(AppSettings.getSlotDefs()[i].name), 1, 1, 0, 1.0E-8D, 1.0E-8D, 0, 2);
         this.controls[i] = new BoundCheckBox(new StringField(AppSettings.getKeySizes()[0]), this.editable);
         top.addComponentAt(this.controls[i].getEditor(), 1, -1, 1, AppSettings.getKeySizes()[0], 1.0E-8D, 1, 3);
      }

      top.constraints.insets.bottom = 0;
      top.addComponentAt(new JLabel(AppSettings.getSlotDefs()[48].name), 2, -1, 0, 1.0E-8D, 1.0E-8D, 0, 0);
      TextAreaField area = new TextAreaField(2, 10);
      if(!this.editable) {
         area.setEditable(false);
      }

      this.controls[48] = new BoundCheckBox(area);
      top.addComponentAt(new JScrollPane(this.controls[48].getEditor()), 2, -1, 0, 1.0E-8D, 0.1D, 3, 2);
      top.addComponentAt(new JLabel(AppSettings.getSlotDefs()[49].name), 2, -1, 2, 1.0E-8D, 1.0E-8D, 0, 0);
      area = new TextAreaField(2, 10);
      if(!this.editable) {
         area.setEditable(false);
      }

      this.controls[49] = new BoundCheckBox(area);
      top.constraints.gridheight = 3;
      top.addComponentAt(new JScrollPane(this.controls[49].getEditor()), 2, -1, 2, 1.0E-8D, 0.1D, 3, 2);
      top.constraints.gridheight = 1;
      top.constraints.insets.top = 0;
      top.constraints.insets.bottom = 0;
      top.addComponentAt(new JPanel(false), 0, 1, 0, 1.0E-4D, 1.0E-4D, 3, 0);
      top.release();
      return new HalfWidthScrollPane(top);
   }

   public StringBuffer serialize() {
      char key = FileOptions.getCode(this.slot);
      StringBuffer buffer = new StringBuffer();

      for(int i = 0; i < 55; ++i) {
         if(this.controls[i] != null) {
            buffer.append(AppSettings.getSlotDefs()[i].code);
            buffer.append(key);
            buffer.append(AppSettings.getSlotDefs()[i].mark);
            buffer.append('0');
            Object value = this.controls[i].getValue();
            if(value instanceof String) {
               buffer.append(CommonUtils.escapeString((String)value));
            } else {
               buffer.append(value.toString());
            }

            buffer.append('\n');
         }
      }

      return buffer;
   }

   public void dispose() {
      if(this.loadChooser != null) {
         this.loadChooser.getDialog().dispose();
      }

      if(this.saveChooser != null) {
         this.saveChooser.getDialog().dispose();
      }

      super.dispose();
      AppSettings.unregisterDialog(this);
   }

   private void openSaveChooser() {
      if(this.saveChooser == null) {
         this.saveChooser = new FileDialog(1, this, unscramble(""), 0);
         this.saveChooser.addChoosableFileFilter(AppSettings.getFileFilter());
         this.saveChooser.setParentDialog(this);
         this.saveChooser.setFileFilter(AppSettings.getFileFilter());
         this.saveChooser.setCurrentDirectory(MainWindow.getCurrentDirectory());
         this.saveChooser.addActionListener(new SaveTextAction(this));
      }

      this.saveChooser.setDialogVisible(true);
   }

   private String[][] currentNames() {
      return this.isTypeOne()?AppSettings.getSharedNameTable():(this.isTypeTwo()?AppSettings.getPrimaryNameTable():null);
   }

   private void openLoadChooser() {
      if(this.loadChooser == null) {
         this.loadChooser = new FileDialog(0, this, unscramble(""), 0);
         this.loadChooser.addChoosableFileFilter(AppSettings.getFileFilter());
         this.loadChooser.setParentDialog(this);
         this.loadChooser.setFileFilter(AppSettings.getFileFilter());
         this.loadChooser.setCurrentDirectory(MainWindow.getCurrentDirectory());
         this.loadChooser.addActionListener(new OpenDocumentAction(this));
      }

      this.loadChooser.setDialogVisible(true);
   }

   private JPanel buildFilters() {
      FormPanel top = new FormPanel();
      top.constraints.insets.bottom = 0;
      BooleanCheckBox checkBox = new BooleanCheckBox(AppSettings.getSlotDefs()[54].name);
      checkBox.setHorizontalTextPosition(2);
      this.controls[54] = new BoundCheckBox(checkBox, this.editable);
      top.addComponent(this.controls[54].getEditor(), 0, 1, 1.0E-8D, 1.0E-8D, 1, 0);
      top.constraints.insets.top = 0;
      top.constraints.insets.bottom = 0;
      top.addComponent(new JPanel(false), 0, 1, 1.0E-4D, 1.0E-4D, 3, 0);
      top.release();
      return top;
   }

   // XORs each character with a key that repeats every five characters
   private static String unscramble(String paramCharSequence) {
      char[] chars = paramCharSequence.toCharArray();
      int length = chars.length;

      for(int j = 0; j < length; ++j) {
         int index = j;
         char current = chars[index];
         int key;
         switch(j % 5) {
         case 0:
            key = 123;
            break;
         case 1:
            key = 70;
            break;
         case 2:
            key = 78;
            break;
         case 3:
            key = 89;
            break;
         default:
            key = 70;
         }

         chars[index] = (char)(current ^ key);
      }

      return new String(chars);
   }

   protected void loadRecord(SettingValue setting) {
      String text = AppSettings.loadRecordText(setting, this.slot, this);
      if(text != null) {
         AppSettings.applyRecord(GameSettingsDialog.getConfig(this.owner), text, this.controls);
      }

   }

   // closes the dialog when the shown entry is no longer listed for this slot
   public void onValue(int result) {
      if(result == this.slot && this.setting != null && !this.setting.isKindZero() && !this.textField.isEditable()) {
         String[][] names = this.currentNames();
         if(names[result] == null) {
            return;
         }

         for(int idx = 0; idx < names[result].length; ++idx) {
            if(names[result][idx].equals(this.setting.getText())) {
               return;
            }
         }

         this.dispose();
      }
   }

   private boolean isTypeTwo() {
      return this.mode == 2;
   }

   private boolean isTypeOne() {
      return this.mode == 1;
   }
}
