package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * 记录编辑面板：显示条目列表并通过按钮条对选中条目进行操作。
 */
class ListEditorPanel extends FormPanel implements IntCallback, ActionListener
{
	/** 所属游戏设置对话框 */
	private final GameSettingsDialog owner;

	/** 当前游戏配置编号 */
	int index;
	
	/** 列表控件 */
	JList list;
	/** 列表控件Model */
	DefaultListModel model;
	/** 列表操作按钮条 */
	ButtonGridPanel buttonBar;
	
	/** 构造函数 */
	public ListEditorPanel(GameSettingsDialog owner, int index)
	{
		super();
		
		this.owner = owner;
		this.index = index;
		
		this.list = new JList();
		this.model = new DefaultListModel();
		this.list.setModel( this.model );
		this.list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		this.list.addListSelectionListener( new ListSelectionHandler( this ) );
		
		this.addComponent( new JScrollPane( this.list ), 3, 0, 0.0001, 0.0001, 3, 0 );
 
		this.buttonBar = this.addButtonGroup( ListEditorPanel.decodeText(""), 1, this, 0, 1, 0.00000001, 0.0001, 0, 0 );
		this.owner.addGridDefault( 47, index );
		this.addTextLabel( AppSettings.getSlotDefs()[47].name, 1, -1, 0.00000001, 0.00000001, 0, 2 );

		this.addComponent( this.owner.grid[index][47].getEditor(), 1, -1, 0.0001, 0.00000001, 3, 0 );
		this.addComponent( this.owner.grid[index][47], 0, -1, 0.000001, 0.00000001, 0, 1 );
		
		AppSettings.fillList( index, (DefaultListModel)this.list.getModel() );
		AppSettings.registerDialog( this );
		this.updateButtons( -1 );
		this.release();
	}
	
	/** <p>按钮条中的按钮被点击时的监听器</p> */
	public void actionPerformed(ActionEvent event)
	{
		String commandName = event.getActionCommand();
		int selectedIndex = this.list.getSelectedIndex();
		SettingValue selectedValue = null;
		if ( selectedIndex == -1 )
		{
			// 未选中条目时，只有一个按钮的命令继续处理
			if ( !commandName.equals( ListEditorPanel.decodeText("") ) )
				return;
		}
		else
			selectedValue = (SettingValue)this.model.getElementAt( selectedIndex );

		if ( commandName.equals( ListEditorPanel.decodeText("") ) )
		{
			this.owner.grid[ index ][ 47 ].setSelected( false );
			((EditableValue)this.owner.grid[ index ][ 47 ].getEditor()).setValue2( selectedValue.toString() );
		}
		else if ( commandName.equals( ListEditorPanel.decodeText("") ) )
		{
			String msg = ListEditorPanel.decodeText("");
			if ( selectedValue.isKindOne() )
				msg = FileUtils.storeEntry( AppSettings.getSharedRoots()[ index ], AppSettings.getSharedPaths()[ index ], ListEditorPanel.decodeText(""), selectedValue.getText(), null );
			else if ( selectedValue.isKindTwo() )
				msg = FileUtils.storeEntry( AppSettings.getPrimaryRoots()[ index ], AppSettings.getPrimaryPaths()[ index ], ListEditorPanel.decodeText(""), selectedValue.getText(), null );
			
			if ( msg == null ) // 刷新列表
				AppSettings.notifyNamesChanged( index );
			else
			{
				CommonUtils.showErrorMessage( this, new StringBuffer(ListEditorPanel.decodeText("")).append( msg ).toString() );
			}
		}
		
		else if ( commandName.equals( ListEditorPanel.decodeText("") ) )
			new RecordDialog( this.owner, MainWindow.getInstanceOrNull(), index, null, true ).setVisible( true );
		else if ( commandName.equals( ListEditorPanel.decodeText("") ) )
			new RecordDialog( this.owner, MainWindow.getInstanceOrNull(), index, selectedValue, true ).setVisible( true );
		else if ( commandName.equals( ListEditorPanel.decodeText("") ) || commandName.equals( ListEditorPanel.decodeText("") ) )
			new RecordDialog( this.owner, MainWindow.getInstanceOrNull(), index, selectedValue, false ).setVisible( true );
	}
	/** 根据选中行设置各按钮是否可用，若selectedRow < 0，则只保留一个按钮可用 */
	protected void updateButtons(int selectedRow)
	{
		this.buttonBar.setButtonsEnabled( selectedRow >= 0 );
		this.buttonBar.findButton( ListEditorPanel.decodeText("") ).setEnabled( true );
		
		if ( selectedRow < 0 )
			return; // 用户没有选中列表框项目时
		boolean canModify = FileUtils.getWritable() && GameSettingsDialog.getConfig(owner) == AppSettings.getSystem();
		SettingValue selectedValue = (SettingValue)this.model.getElementAt( selectedRow );
		boolean isEditable = selectedValue.isKindOne() && !canModify || canModify && selectedValue.isKindTwo();
		this.buttonBar.findButton( ListEditorPanel.decodeText("") ).setEnabled( isEditable );

		AbstractButton singleAddButton = this.buttonBar.findButton(ListEditorPanel.decodeText(""));
		if ( singleAddButton == null )
			singleAddButton = this.buttonBar.findButton(ListEditorPanel.decodeText(""));
		singleAddButton.setText( isEditable ? ListEditorPanel.decodeText("") : ListEditorPanel.decodeText("") );
		
		this.buttonBar.findButton( ListEditorPanel.decodeText("") ).setEnabled( (!selectedValue.isKindOne() || !canModify) );
	}
	/**
	 * 接口IntCallback的函数：配置编号与本面板一致时重新装填列表并重置按钮状态
	 */
	public void onValue(int param)
	{
		if ( param != this.index )
			return;
		AppSettings.fillList( this.index, (DefaultListModel)this.list.getModel() );
		this.updateButtons( -1 );
		return;
	}
	
	static private String decodeText(String encodedText)
	{
		int i = 0;
		char c[] = encodedText.toCharArray();
		for (int length = c.length; i < length; i++) {
			switch (i % 5) {
			case 0: c[i] = (char) (c[i] ^ 'V'); break;
			case 1: c[i] = (char) (c[i] ^ '^'); break;
			case 2: c[i] = (char) (c[i] ^ 'c'); break;
			case 3: c[i] = (char) (c[i] ^ 'k'); break;
			default: c[i] = (char) (c[i] ^ '\u0007'); break;
			}
			
		}
		return new String(c);
	}

}
