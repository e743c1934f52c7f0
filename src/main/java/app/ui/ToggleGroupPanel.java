/*
 * Shows a row of radio buttons or check boxes and reads or writes their selection as one integer
 * bit mask, with the first button as the highest bit. The constructor lays the buttons out through
 * the inherited add methods and calls release once all of them are added.
 */
package app.ui;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

class ToggleGroupPanel extends FormPanel implements EditableValue
{
	private JToggleButton[] btns;
	
	/** 标识是否为单选按钮组 */
	private boolean flag;
	
	/** 构造函数，texts为各按钮文字，flag为true时使用单选按钮，否则使用复选框 */
	public ToggleGroupPanel(String[] texts, boolean flag)
	{
		super();
		this.flag = flag;
 
		btns = new JToggleButton[ texts.length ];

		ButtonGroup group = null;
		// Radio buttons share one ButtonGroup, so only one can be selected.
		if ( this.flag )
			group = new ButtonGroup();
		// Zero top and bottom insets keep the buttons close together. Each button gets gridwidth
		// 1, EAST anchor, horizontal fill and no side insets, and none of them ends the row.
		this.constraints.insets.top = this.constraints.insets.bottom = 0;
		int index = 0;
		while ( index < texts.length )
		{
			if ( this.flag )
			{
				btns[ index ] = new JRadioButton( texts[ index ] );
				group.add( btns[ index ] );
			}
			else
				btns[ index ] = new JCheckBox( texts[ index ] );
			btns[ index ].setMargin( ButtonToolBar.getNoMargin() );
			this.addComponent( btns[ index ], 1, 1, 0.0001, 0.00000001, 1, 3 );
			index++;
		}
		this.release();
	}
	
	/** 获得整数值 */
	public Object getValue2()
	{
		// Index 0 is the most significant bit: with three buttons and the first and third
		// selected, the value is 4 + 1 = 5.
		int currentValue = 0;
		int weight = 1;
		int index = btns.length - 1;
		while ( index >= 0 )
		{
			if ( btns[ index ].isSelected() )
				currentValue += weight;
			weight <<= 1;
			index--;
		}
		return new Integer( currentValue );
	}
	
	/** 设置各按钮是否可用 */
	public void setEditable(boolean editable) {
		int index = btns.length - 1;
		while ( index >= 0 )
		{
			btns[ index ].setEnabled( editable );
			index--;
		}
	}
	
	/** 设置整数值，设置后需相应更新各个按钮的选中状态 */
	public void setValue2(Object value)
	{
		// Reverses getValue2: with three buttons, 5 selects the first and third and clears the
		// second; bits above the button count are ignored.
		int intValue = ((Integer)value).intValue();
		int weight = 1;
		int index = btns.length - 1;
		while ( index >= 0 )
		{
			btns[ index ].setSelected( ( intValue & weight ) != 0 );
			weight <<= 1;
			index--;
		}
	}
	
}
