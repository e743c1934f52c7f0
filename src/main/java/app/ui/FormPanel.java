/*
 * Builds form-style Swing layouts by adding components one after another to a GridBagLayout
 * through one shared GridBagConstraints object. Each add method changes some fields of that
 * object, registers it for the new component and adds the component. Settings an earlier call left
 * behind, such as the top inset, anchor, fill or right inset, carry into the next call unless that
 * call sets them. A gridwidth of 0 ends the current row, after which most add methods set the top
 * inset to zero and the bottom inset to padding.
 */
package app.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Swing 布局辅助面板：通过统一间距与 GridBag 约束，简化表单式界面构建。
 */
public class FormPanel extends JPanel
{
	/** 控件间距（像素） */
	public int padding = 8;
	
	/** 布局管理器 */
	public GridBagLayout layout = new GridBagLayout();
	/** 约束 */
	public GridBagConstraints constraints = new GridBagConstraints();
	/** 构造函数 */
	public FormPanel()
	{
		// Passing false turns off double buffering for this panel.
		super( false );
		this.setLayout( this.layout );
		// Insets are read from padding only here; changing padding later affects only the insets
		// that later add calls rewrite from it.
		this.constraints.insets = new Insets( this.padding, this.padding, this.padding, this.padding );
		this.constraints.fill = GridBagConstraints.NONE;
		constraints.ipady = constraints.ipadx = 0;
		// Starting weights of 1.0 let every cell share extra space until a call sets its own
		// weights.
		this.constraints.weighty = constraints.weightx = 1.0;
	}
	/**
	 * 添加按钮
	 * @param caption
	 * @param gridwidth
	 * @param cons
	 * @param weightx
	 * @param weighty
	 * @param expand
	 * @param margins
	 * @return
	 */
	public JButton addButton(String caption, int gridwidth, int cons, double weightx, double weighty, int expand, int margins) {
		JButton button = new JButton( caption );
		// Placement follows addComponent's rules for cons, expand and margins.
		return (JButton)this.addComponent(button, gridwidth, cons, weightx, weighty, expand, margins);
	}
	/**
	 * 添加带监听器的按钮
	 * @param caption  按钮标题
	 * @param gridwidth  所占的列数，设为0表示后面无控件
	 * @param cons  位置设定：-1靠左，0居中，1靠右，-2左上，2左下
	 * @param weightx  x方向权重
	 * @param weighty  y方向权重
	 * @param expand  控件是否拉伸，取1为HORIZONTAL，2为VERTICAL，3为BOTH拉伸
	 * @param margins  位标志：1不留左边界，2不留右边界，4左边界加倍
	 * @param listener  监听器
	 * @return  创建的按钮
	 */
	public JButton addButtonWithListener(String caption, int gridwidth, int cons, double weightx, double weighty, int expand, int margins, ActionListener listener)
	{
		JButton button = (JButton)this.addButton( caption, gridwidth, cons, weightx, weighty, expand, margins );
		button.addActionListener( listener );
		return button;
	}
	
	/**
	 * Builds a ButtonGridPanel with one JButton per tilde-separated piece of text and places it
	 * through addComponent, so anchor, fill, margins and weights come from the arguments just as
	 * for a single component.
	 */
	public ButtonGridPanel addButtonGroup(String text, int style, ActionListener handler, int gridwidth, int placement, double weightx, double weighty, int expand, int margins)
	{
		ButtonGridPanel group = new ButtonGridPanel( padding, style );
		int index = 0;
		while ( index < text.length() )
		{
			// 126 is the tilde; with none left, the rest of the string is the last label. For
			// "Edit~Search~Run" the pieces are Edit, Search and Run; "A~~B" gives an empty-label
			// button between them, while a trailing tilde adds nothing because the loop stops at
			// the end of the text.
			int nextIndex = text.indexOf((char) 126, index );
			if ( nextIndex == -1 )
				nextIndex = text.length();
			AbstractButton button = new JButton( text.substring( index, nextIndex ) );
			group.add( button );
			// A null handler leaves the buttons without listeners.
			if ( handler != null )
				button.addActionListener( handler );
			index = nextIndex + 1;
		}
		return (ButtonGridPanel)this.addComponent( group, gridwidth, placement, weightx, weighty, expand, margins );
	}

	/**
	 *  添加按钮条：text项用波浪号字符~分隔，例如"Edit~Search~Run" ；
	 * @param names 按钮标签文本，每个按钮的标签之间用波浪号~分隔
	 * @param gridwidth  所占的列数，设为0表示后面无控件
	 * @param scale  顶部间隙（像素）为padding*scale
	 * @param handler  监听器
	 * @return  创建的按钮集合
	 */
	public ButtonGridPanel addButtonBar(String names, int gridwidth, double scale, ActionListener handler)
	{
		return this.addButtonBarWithWidth( names, gridwidth, scale, handler, 1 );
	}
	
	/**
	 * Splits text into buttons the same way as addButtonGroup but places the bar itself: it sets
	 * only the top and left insets, fill and gridwidth, and keeps anchor, weights and right inset
	 * from earlier calls.
	 */
	public ButtonGridPanel addButtonBarWithWidth(String text, int gridwidth, double spacing, ActionListener handler, int style)
	{
		ButtonGridPanel buttonPanel = new ButtonGridPanel(padding, style);
		int startIndex = 0;
		while ( startIndex < text.length() )
		{
			int separatorIndex = text.indexOf((char) 126, startIndex );
			if ( separatorIndex == -1 )
				separatorIndex = text.length();
			AbstractButton button = new JButton( text.substring( startIndex, separatorIndex ) );
			buttonPanel.add( button );
			if ( handler != null )
				button.addActionListener( handler );
			startIndex = separatorIndex + 1;
		}
		// The top gap scales padding and is truncated to int: padding 8 with spacing 2.0 gives 16,
		// with 1.5 gives 12.
		this.constraints.insets.top = (int)( (double)this.padding * spacing );
		this.constraints.insets.left = this.padding;
		// 2 is GridBagConstraints.HORIZONTAL, stretching the bar across its cells.
		this.constraints.fill = 2;
		// 0 is GridBagConstraints.REMAINDER, making the bar the last cell of its row.
		if ( gridwidth == 0 )
			this.constraints.gridwidth = 0;
		else
			this.constraints.gridwidth = gridwidth;
		this.layout.setConstraints( buttonPanel, this.constraints );
		this.add( buttonPanel );
		// Restores the normal top gap so the larger spacing applies only to this bar; when the bar
		// ended the row, the next row starts with no top inset and the bottom gap returns to
		// padding.
		this.constraints.insets.top = this.padding;
		if ( gridwidth == 0 )
		{
			this.constraints.insets.top = 0;
			this.constraints.insets.bottom = this.padding;
		}
		return buttonPanel;
	}
	/**
	 * 添加按钮条，缺省spacing为2，style为1
	 * @param caption  按钮标签文本，每个按钮的标签之间用波浪号~分隔
	 * @param gridwidth  所占的列数，设为0表示后面无控件
	 * @param handler  监听器
	 * @return  创建的按钮集合
	 */
	public ButtonGridPanel addButtonBarSpaced(String caption, int gridwidth, ActionListener handler)
	{
		return this.addButtonBarWithWidth( caption, gridwidth, 2.0, handler, 1 );
	}
	/**
	 * 添加标签，传入的gridwidth为所占的列数，设为0表示后面无控件，标签的列宽由其所在列的其他控件决定
	 * @param text
	 * @param gridwidth
	 * @return
	 */
	public JLabel addLabel(String text, int gridwidth)
	{
		return this.addLabelAligned( text, gridwidth, true );
	}
	/**
	 *  添加左边对齐的标签
	 * @param caption
	 * @param gridwidth  所占的列数，设为0表示后面无控件，标签的列宽由其所在列的其他控件决定
	 * @return
	 */
	public JLabel addLeftLabel(String caption, int gridwidth)
	{
		return this.addLabelAligned( caption, gridwidth, false );
	}
	
	/**
	 * Shared body of addLabel and addLeftLabel; centered chooses anchor CENTER (10) over WEST
	 * (17).
	 */
	private JLabel addLabelAligned(String text, int gridwidth, boolean centered)
	{
		if ( gridwidth == 0 )
		{
			this.constraints.gridwidth = 0;
			// A row-ending label has no bottom gap, so it sits close to the next row; bottom goes
			// back to padding afterwards.
			this.constraints.insets.bottom = 0;
		}
		else
		{
			this.constraints.gridwidth = gridwidth;
			// A label that does not end its row gets weight 0 so extra width goes to the controls
			// beside it; the weight returns to 1.0 after the label is added.
			this.constraints.weightx = 0.0;
		}
		if ( centered )
			this.constraints.anchor = 10;
		else
			this.constraints.anchor = 17;
		this.constraints.insets.top = this.padding;
		this.constraints.insets.left = this.padding;
		this.constraints.insets.right = this.padding;
		JLabel label = new JLabel( text );
		this.layout.setConstraints( label, this.constraints );
		this.add( label );
		if ( gridwidth == 0 )
			this.constraints.insets.top = 0;
		// Leaves gridwidth at 1 so the next label added occupies one cell unless it passes its own
		// width.
		this.constraints.gridwidth = 1;
		this.constraints.insets.bottom = this.padding;
		this.constraints.weightx = 1.0;
		return label;
	}
	/***
	 * 添加横跨gridwidth列的多行标签，标签之间用换行符分隔
	 * @param text  标签文本，标签之间用换行符分隔
	 * @param gridwidth  所占的列数，设为0表示后面无控件
	 */
	public void addMultiLineLabel(String text, int gridwidth)
	{
		// Counts lines as the number of newlines plus one: for "a\nb" the first pass finds the
		// newline and moves past it, the second finds none so indexOf gives -1 and the sum becomes
		// 0, ending with 2. An empty string gives 1, and a trailing newline adds a grid row that
		// the next loop leaves without a label.
		int lineCount = 0;
		int separatorIndex = 0;
		while ( lineCount == 0 || separatorIndex != 0 )
		{
			separatorIndex = text.indexOf( 10, separatorIndex ) + 1;
			++lineCount;
		}
		JPanel labels = new JPanel( new GridLayout( lineCount, 1, 0, 0 ) );
		int startIndex = 0;
		// Each newline-separated piece becomes one JLabel in a single-column grid.
		while ( startIndex < text.length() )
		{
			int separatorIndex2 = text.indexOf( 10, startIndex );
			if ( separatorIndex2 == -1 )
				separatorIndex2 = text.length();
			labels.add( new JLabel( text.substring( startIndex, separatorIndex2 ) ) );
			startIndex = separatorIndex2 + 1;
		}
		// Doubles the top gap above the block; it returns to padding after the add, even when the
		// block ends the row.
		this.constraints.insets.top = this.padding * 2;
		this.constraints.insets.left = this.padding;
		this.constraints.fill = 2;
		if ( gridwidth == 0 )
			this.constraints.gridwidth = 0;
		else
			this.constraints.gridwidth = gridwidth;
		this.layout.setConstraints( labels, this.constraints );
		this.add( labels );
		this.constraints.insets.top = this.padding;
	}
	/** 添加指定列数的文本框 */
	public JTextField addTextFieldOfColumns(int schema, int gridwidth, int cons, double weightx, double weighty, int expand, int margins)
	{
		// schema is the column count handed to JTextField, which sets the field's preferred width;
		// the field starts empty.
		return (JTextField)this.addComponent( new JTextField( "", schema ), gridwidth, cons, weightx, weighty, expand, margins );
	}
	/**
	 * 添加文本框，设定其初始的文本内容
	 * @param text
	 * @param schema  指定的列数
	 */
	public JTextField addTextField(String text, int schema, int gridwidth, int cons, double weightx, double weighty, int expand, int margins)
	{
		return (JTextField)this.addComponent( new JTextField( text, schema ), gridwidth, cons, weightx, weighty, expand, margins );
	}
	/** 添加复选框 */
	public JCheckBox addCheckBox(String caption, ButtonGroup group, boolean checked, int gridwidth, int cons, double weightx, double weighty, int expand, int margins)
	{
		JCheckBox checkBox = new JCheckBox( caption, checked );
		// Check boxes added to the same group become mutually exclusive.
		if ( group != null )
			group.add( checkBox );
		return (JCheckBox)this.addComponent( checkBox, gridwidth, cons, weightx, weighty, expand, margins );
	}
	/** 添加带监听器的复选框 */
	public JCheckBox addCheckBoxWithListener(String caption, ButtonGroup group, boolean checked, int gridwidth, int cons, double weightx, double weighty, int expand, int margins, ItemListener listener)
	{
		JCheckBox checkBox = new JCheckBox( caption, checked );
		if ( group != null )
			group.add( checkBox );
		checkBox.addItemListener( listener );
		return (JCheckBox)this.addComponent( checkBox, gridwidth, cons, weightx, weighty, expand, margins );
	}
	/** 添加对齐的复选框 */
	public JCheckBox addCheckBoxAligned(String caption, ButtonGroup group, boolean checked, int gridwidth, int cons, int gridx, double weightx, double weighty, int expand, int margins)
	{
		JCheckBox checkBox = new JCheckBox( caption, checked );
		if ( group != null )
			group.add( checkBox );
		return (JCheckBox)this.addComponentAt( checkBox, gridwidth, cons, gridx, weightx, weighty, expand, margins );
	}
	/**
	 * Forwards to addCheckBox with no group, passing its own arguments on in order as cons,
	 * weightx, weighty, expand and margins.
	 */
	public JCheckBox addUngroupedCheckBox(String caption, boolean checked, int gridwidth, int gridx, double weight, double xWeight, int centerWeight, int yWeight)
	{
		return this.addCheckBox( caption, null, checked, gridwidth, gridx, weight, xWeight, centerWeight, yWeight );
	}
	/**
	 * 添加Component组件
	 * @param component
	 * @param gridwidth
	 * @param cons  位置设定：-1靠左，0居中，1靠右，-2左上，2左下
	 * @param weightx
	 * @param weighty
	 * @param expand  控件是否拉伸，取1为HORIZONTAL，2为VERTICAL，3为BOTH拉伸
	 * @param margins  位标志：1不留左边界，2不留右边界，4左边界加倍
	 */
	public Component addComponent(Component component, int gridwidth, int cons, double weightx, double weighty, int expand, int margins)
	{
		// Left and right insets are reset to padding on every call, then changed by the margins
		// bits; bit 4 is checked last, so margins 5 gives a left inset of twice padding, not 0.
		this.constraints.insets.left = this.padding;
		this.constraints.insets.right = this.padding;
		if ( ( margins & 1 ) != 0 )
			this.constraints.insets.left = 0;
		if ( ( margins & 2 ) != 0 )
			this.constraints.insets.right = 0;
		// 4表示左边界加倍
		if ( ( margins & 4 ) != 0 )
			this.constraints.insets.left = this.padding * 2;

		// Maps cons onto GridBagConstraints anchors WEST, CENTER, EAST, NORTHWEST and SOUTHWEST;
		// any other value keeps the anchor of the previous call.
		if ( cons == -1 )
			this.constraints.anchor = 17;
		else if ( cons == 0 )
			this.constraints.anchor = 10;
		else if ( cons == 1 )
			this.constraints.anchor = 13;
		else if ( cons == -2 )
			this.constraints.anchor = 18;
		else if ( cons == 2 )
			this.constraints.anchor = 16;

		if ( gridwidth == 0 )
			this.constraints.gridwidth = 0;
		else
			this.constraints.gridwidth = gridwidth;
		this.constraints.weightx = weightx;
		this.constraints.weighty = weighty;
		// expand 0 gives NONE, 1 HORIZONTAL, 2 VERTICAL, and any other value, including 3, BOTH.
		if ( expand == 0 )
			this.constraints.fill = 0;
		else if ( expand == 1 )
			this.constraints.fill = 2;
		else if ( expand == 2 )
			this.constraints.fill = 3;
		else
			this.constraints.fill = 1;

		this.layout.setConstraints( component, this.constraints );
		this.add( component );
		// After a row-ending component the next row starts with no top inset and a padding bottom
		// gap; this method never sets the top inset back.
		if ( gridwidth == 0 )
		{
			this.constraints.insets.top = 0;
			this.constraints.insets.bottom = this.padding;
		}
		return component;
	}
	/**
	 * 在指定的gridx列添加组件
	 * @param component
	 * @param gridwidth
	 * @param cons
	 * @param gridx  起始列序号，第一列为0；添加后恢复为相对位置
	 * @param weightx
	 * @param weighty
	 * @param expand
	 * @param margins
	 * @return 添加的组件
	 */
	public Component addComponentAt(Component component, int gridwidth, int cons, int gridx, double weightx, double weighty, int expand, int margins)
	{
		// gridx fixes this component's starting column; setting it back to -1
		// (GridBagConstraints.RELATIVE) lets later components flow after it again.
		this.constraints.gridx = gridx;
		Component result = this.addComponent( component, gridwidth, cons, weightx, weighty, expand, margins );
		this.constraints.gridx = -1;
		return result;
	}
	/**
	 * 添加标签
	 * @param caption
	 * @param gridwidth  所占的列数，设为0表示后面无控件，标签的列宽由其所在列的其他控件决定
	 * @param cons  位置设定：-1靠左，0居中，1靠右，-2左上，2左下
	 * @param weightx
	 * @param weighty
	 * @param expand  控件是否拉伸，取1为HORIZONTAL，2为VERTICAL，3为BOTH拉伸
	 * @param margins  位标志：1不留左边界，2不留右边界，4左边界加倍
	 * @return
	 */
	public JLabel addTextLabel(String caption, int gridwidth, int cons, double weightx, double weighty, int expand, int margins)
	{
		return (JLabel)this.addComponent( new JLabel( caption ), gridwidth, cons, weightx, weighty, expand, margins );
	}
	/**
	 * 添加文本框行，文本框位于标题标签右侧
	 * @param text  文本标签的文本
	 * @param schema  文本框的列数
	 * @return  创建的文本框
	 */
	public JTextField addTextFieldRow(String text, int schema)
	{
		// The label is right-aligned (cons 1) with no right inset (margins 2). The field ends the
		// row (gridwidth 0), stretches horizontally, has no left inset (margins 1) and takes the
		// extra width with weightx 1.0, so the two sit side by side.
		this.addTextLabel( text, 1, 1, 0.0, 0.0, 0, 2 );
		return this.addTextField( "", schema, 0, 0, 1.0, 0.0, 1, 1 );
	}
	
	/** 释放内存函数 */
	public void release()
	{
		// 释放程序运行中创建的资源
		this.constraints = null;
		// Call only after the last add, because every add method reads constraints and layout.
		this.layout = null;
	}
	
 
}
