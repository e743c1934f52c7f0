package app.editor;

import app.ui.ActiveTracker;
import app.ui.Dialogs;
import app.ui.Dismissable;
import java.awt.Graphics;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

// Text editor panel: caret movement between rows, drag-and-drop of text, selection handling,
// grouping and reflow of rows, and reading of dropped text streams.
public class TextEditorPanel extends JPanel implements Refreshable, Dismissable, DropTargetListener
{
	protected EditorPanel[] panels;
	protected StreamDecoder[] lines;
	protected int startLine;
	protected int selStartCol;
	protected int endCol;
	protected boolean autoScroll=true;
	protected int caretLine;
	protected int anchorColumn;
	protected static final int SPACE_CHAR=32;
	protected int caretCol;
	protected int endLine;

	private static ArrayList instances=new ArrayList();
	private static int defaultDepth=5;

	private ArrayList changeListeners;
	private ArrayList changeListeners2;
	private ArrayList changeListeners3;
	private int paneCount;
	private int anchorIndex;
	private GlyphCache layout;
	private int anchorRow;
	private boolean active;
	private boolean blockSelection;
	private int anchor;
	private int[] lineIndex;
	private int lineCount;

	private int lineVisibleCount;
	private int charCount;
	private int cachedWidth;
	protected boolean dirty=false;
	private int dividerPos;
	private int columnSpan;
	private boolean initialized;
	private int rowLimit;
	private int columnLimit;
	private int focusRow;
	private int dropY;
	private int markPosition;

	private static final int SPLIT_COUNT=2;
	private boolean editable=true;
	private int[] lineCharCounts=new int[SPLIT_COUNT];
	private boolean deferring;
	private int defaultStyle=TextEditorPanel.DEFAULT_STYLE;
	private byte[] rawBytes;
	private boolean autoIndent2;
	private boolean wordWrap=false;
	private static final int DEFAULT_MARGIN=10;
	private static final int INDENT_WIDTH=10;
	public static final int ALIGN_LEFT=1;
	public static final int DROP_MOVE=2;
	private int changeCount=0;
	public static final int FLAG_BOOKMARK=4;
	private static final int ALIGN_LEFT2=1;
	private static final int DEFAULT_LIMIT=6;
	private static final int FLAG_SELECTED=16;
	private int dividerSize=-1;
	private EditorPanel caret;
	private boolean modified;
	private int pressedIndex=0;
	private int focusIndex=-1;

	private boolean moveDown(int step)
    {
        int newLine=caretLine;
        int newCol=caretCol;
        if (StreamDecoder.getCurrent(lines[caretLine])!=null) return false;
        if (caretCol!=lines[caretLine].offset)
        {
        }
        else if (caretLine==lineCount-1) return false;
        else
        {
            if (StreamDecoder.getCurrent(lines[caretLine])!=null) return false;
            StreamDecoder temp = lines[caretLine + 1];
            if (temp.offset > 0 && (temp.chars[0] & 0x80)!=0)
            {newLine++;
            for (newCol = 0; newCol < temp.offset && (temp.chars[newCol + 1] & 0x80)!=0; newCol++) ;}
        }
        replaceRange(caretLine,caretCol,newLine,newCol,1,step);
        return true;
    }
	private boolean moveLines(int row,int count,int extra)
    {int startCount=0;
     int charShift=extra;
    	 for (int k=1;k<=count;k++)
        {
            if (StreamDecoder.getTokenStart(lines[row+k])>=0) startCount++;
            ensureRowCapacity(lines[row+k],0);
            if ((StreamDecoder.getFlags(lines[row+k])&1)==0) charShift++;
        }
    	 for (int k=row+1;k+count<lineCount;k++)
        {
            StreamDecoder swap=lines[k];
            lines[k]=lines[k+count];
            lines[k+count]=swap;
        }
         int savedCount=charCount;
    	 int restoredCount=charCount;
        removeRow(lineCount-count);
        charCount=restoredCount;
    	 if (startCount>0)
    	 {
        		for (int k=row+1;k<lineCount;k++)
        		{
        			if (StreamDecoder.getTokenStart(lines[k])>=0)
        			{
        				StreamDecoder r1=lines[k];
        				StreamDecoder.setTokenStart(r1,StreamDecoder.getTokenStart(r1)-startCount);
       				lineIndex[StreamDecoder.getTokenStart(lines[k])]=k;
        			}
            }
       		lineVisibleCount-=startCount;
    	 }
    	 if (charShift>0)
    	 {
        		for (int k=row+1;k<lineCount;k++)
        		{
        			StreamDecoder r1=lines[k];
        			StreamDecoder.setTokenEnd(r1,StreamDecoder.getTokenEnd(r1)-charShift);
        		}
        		savedCount-=charShift;
        }
        return canMergeRow(savedCount) | updateSelectionCounts() ? true : false;
   }
	public void dragEnter(DropTargetDragEvent event)
    {
        checkDragFlavor(event);
    }
	public void dragExit(DropTargetEvent event)
    {
    }
	public void dragOver(DropTargetDragEvent event)
    {
        checkDragFlavor(event);
    }
	protected void checkDragFlavor(DropTargetDragEvent event)
    {
    if (((!event.isDataFlavorSupported(DataFlavor.stringFlavor)))&&((!event.isDataFlavorSupported(DataFlavor.plainTextFlavor)))||((event.getSourceActions()&DnDConstants.ACTION_COPY)==0))
    event.rejectDrag();
    else event.acceptDrag(DnDConstants.ACTION_COPY);
    }
	private void refresh(boolean reflow)
    {
        flushViews();
    }
	private void paintCaret(Graphics graphics,int x,int y,int width,int height)
    {
        if (!editable||modified) return;
        graphics.setColor(GlyphCache.getBaseColor(2));
        if (blockSelection) graphics.drawRect(x+1,y+1,width-3,height-3);
        else {
            graphics.drawLine(x+1,y,x+1,y+height-1);
            graphics.drawLine(x,y+height-2,x+width-1,y+height-2);
        }
        if (((StreamDecoder.getFlags(lines[caretLine])&1)!=0)||(StreamDecoder.getCurrent(lines[caretLine])!=null))
        {graphics.drawLine(x+1,y+1,x+width-1,y+height-1);
        graphics.drawLine(x+width-1,y+1,x+1,y+height-1);}
        graphics.setColor(GlyphCache.getBaseColor(3));
        if (blockSelection) graphics.drawRect(x,y,width-1,height-1);
        else {
            graphics.drawLine(x,y,x,y+height-1);
            graphics.drawLine(x,y+height-1,x+width-1,y+height-1);
        }
    }
	protected void setEditable(boolean flag)
    {
        modified=!flag;
        for (int k=0;k<paneCount;k++)
            EditorPanel.invokePaintCaret(panels[k]);
    }
	public void drop(DropTargetDropEvent event)
    {
        if (((!event.isDataFlavorSupported(DataFlavor.stringFlavor)))&&((!event.isDataFlavorSupported(DataFlavor.plainTextFlavor)))||((event.getSourceActions()&DnDConstants.ACTION_COPY)==0))
        {
            event.rejectDrop();
            return;
        }
        event.acceptDrop(DnDConstants.ACTION_COPY);
        try {
            if (event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                int length;
                byte[] bytes=Dialogs.toBytes((String)event.getTransferable().getTransferData(DataFlavor.stringFlavor));insertText(bytes,length=bytes.length);
                event.dropComplete(true);
            }
            else {
                InputStream inputStream=(InputStream)event.getTransferable().getTransferData(DataFlavor.plainTextFlavor);int length;
                byte[] bytes=readStream(inputStream);
                if ((bytes==null)||((length=bytes.length)==0)) {event.dropComplete(false);return;}
                insertText(bytes,length);
                try {
                    inputStream.close();
                }
                catch (IOException e)
                {
                }
                event.dropComplete(true);
            }
        }
		catch (IOException|UnsupportedFlavorException ex)
        {
            event.dropComplete(false);
        }
    }
	public void dropActionChanged(DropTargetDragEvent event)
    {
        checkDragFlavor(event);
    }
	public boolean isEmpty() {return lineCount==1&&lines[0].offset==0;}
	public void dispose()
    {
        GlyphCache.removeRefreshable(this);
        instances.remove(this);
    }
	private void selectToCaret(boolean stepForward)
    {if (dividerPos==-1) {dividerPos=caretLine;columnSpan=caretCol;}
    int line=caretLine,col=caretCol,fixedLine=dividerPos,fixedCol=columnSpan;
    if (wordWrap&&col>fixedCol||!wordWrap&&(line>fixedLine||line==fixedLine&&col>fixedCol))
        {col--;if (col<0){line--;if (line<0) line=0;else col=lines[line].offset;}}
    if (!stepForward&&(line==fixedLine)&&(col==fixedCol)&&fixedCol<lines[fixedLine].offset) fixedCol++;
    extendSelection(fixedLine,fixedCol,line,col,false);}
	private void selectTo(int row,int col)
    {
        int fromLine;
        int fromCol;
        if (startLine==-1) {
            fromLine=caretLine;fromCol=caretCol;
        }
        else {
            if (startLine==endLine&&row==startLine)
            {fromLine=row;
            if (col*2>endCol+selStartCol) fromCol=selStartCol;
            else fromCol=endCol+1;}
            else if (row*2>endLine+startLine) {fromLine=startLine;fromCol=selStartCol;}
            else {fromLine=endLine;fromCol=endCol+1;}
        }
        dividerPos=fromLine;columnSpan=fromCol;
        extendSelection(fromLine,fromCol,row,col,false);
    }
	private void writeNumber(byte[] bytes,char[] chars,int start,int value,int width)
    {
        for (int k=0;k<width;k++) {
            bytes[start+k]=0x20;
            if (chars!=null) chars[start+k]='\b';
        }
        int pos=start+width-2;
        if (value==0) {bytes[pos-1]=0x2d;bytes[pos]=0x2d;}
        while ((value>0)&&(pos>=start)) {
            int digit=value%10;
            bytes[pos--]=(byte)(digit+0x30);
            value/=10;
        }
    }
	protected void finalize()
    {
        try {
            super.finalize();
        }
		catch (Throwable throwable)
        {
        }
    }
	public void paste(boolean flag)
    {String title=ActiveTracker.getCurrentTitle();
    if (title==null) return;
    findText(Dialogs.toBytes(title),flag?1:0);
    }
	public void insert(byte[] bytes,int count,int flags)
    {
        if (count==0) return;
        selStartCol=startLine=0;
        boolean first=true;
        active=false;
        while (true) {
            findText(bytes,0x30|flags&0x64e);
            if (startLine==-1) break;
            if (first) {
                caretLine=startLine;caretCol=selStartCol;first=false;
            }
            if ((flags&0x200)!=0) count=computeOffset(startLine,selStartCol,endLine,endCol+1);
            if (!dirty)
            {int r=startLine,c=selStartCol;for (int k=0;k<count;k++)
            {if (!wordWrap||bytes[k]!=0xa) lines[r].chars[c]|=0x400;
            c++;if (c>lines[r].offset||wordWrap&&bytes[k]==0xa){c=wordWrap?selStartCol:0;r++;
            }}}
            if ((flags&0x200)!=0) {
                selStartCol=endCol;startLine=endLine;
            }
            selStartCol++;if (selStartCol<=lines[startLine].offset-(wordWrap?1:0)) continue;
            startLine++;if (startLine>=lineCount) break;
            selStartCol=0;
        }
        endSelection();
        if (StreamDecoder.getTokenStart(lines[caretLine])<0) {
            caretLine=previousVisibleRow(caretLine);
            caretCol=anchorColumn=0;
        }
        caret.scrollToCaret();
        active=true;
        flushViews();
        invalidateCaret();
    }
	private void updateMaxExtent()
	{
		int previous=dropY;
		dropY=-1;
		for (int k=0;k<lineCount;k++)
		{
			if (StreamDecoder.getExtent(lines[k])>dropY) dropY=StreamDecoder.getExtent(lines[k]);
		}
		if (previous!=dropY) onExtentChanged();
	}
	private int skipSelectedRows(int row)
	{
		if (row>=lineCount) return lineCount-1;
		int k;
		for (k=row;k<lineCount&&isRowSelected(k);k++) ;
		if (k==lineCount) k--;
		return k;
	}
	private void clearSelection()
	{
		if (changeListeners==null) return;
		for (int k=0;k<changeListeners.size();k++)
			((PixelSink)changeListeners.get(k)).writePixel(changeCount);
	}
	public void requestRepaint()
	{
            if (!deferring) this.scheduleRepaint();
            else {pressedIndex=1;caret.canvas.repaint();}
	}
	public void scheduleRepaint()
	{
            pressedIndex=10;
		caret.canvas.repaint();
	}
	public void selectAll(boolean reflow)
	{
		int first=0;
		int last=lineCount-1;
		if (last<=first) return;
		endSelection();
		if (reflow) reflowRange(first,last,0,true);
		else splitRows(first,last,true,true,12);
		advanceCaretPastWrap();
		refresh(true);flushRows();
		fireEvent(4);
	}
	private void joinRows(int line,int col,boolean reflow)
	{
		col++;
		if (col>lines[line].offset) col=lines[line].offset;
		StreamDecoder row=lines[line];
		for (;col>=0;col--)
		{
			if ((row.chars[col]&0xf000)!=0) break;
		}
		if ((col<0)||!flushEvents(row.chars[col])) return;
		boolean loose;
		int first,last;
		loose=(row.chars[col]&0xf000)==0x9000;
		while ((line<lineCount-1)&&(lines[line].chars[col]&0xf000)==0x1000)
		{
			line++;
			if (lines[line].offset<col) break;
		}
		if ((lines[line].chars[col]&0x8000)==0) return;
		first=line;
		while ((first>0)&&(lines[first-1].offset>col)&&((lines[first].chars[col]&0x1000)==0)&&((lines[first-1].chars[col]&0x8000)!=0)&&(loose||(lines[first].chars[col]&0x4000)==0))
		{
			first--;
		}
		last=line;
		while ((last<lineCount-1)&&(lines[last+1].offset>col)&&((lines[last].chars[col]&0x2000)==0)&&((lines[last+1].chars[col]&0x8000)!=0)&&(loose||(last==line)||(lines[last].chars[col]&0x4000)==0))
		{
			last++;
		}
		if (last<=first+1) return;
		boolean modified=false;
		if (!reflow)
		{
			setBorderWidth(true,0);
			first++;
			for (int k=first;k<=last;k++)
			{
				if ((lines[k].chars[col]&0x4000)!=0)
				{
					if (k>first+1)
					{
						splitRows(first,k-1,false,true,12);
						modified=true;
					}
					first=k+1;
				}
				else if ((k==last)&&(k>first))
				{
					splitRows(first,k,false,true,12);
					modified=true;
				}
			}
			setBorderWidth(false,0);
		}
		else
		{
			reflowRange(first,last,col,false);
			modified=true;
		}
		if (modified)
		{
			advanceCaretPastWrap();
			rebuildLayout();
			endSelection();
			refresh(true);flushRows();
			fireEvent(4);
		}
	}
	
	private int findBreakEnd(int line,int col,int minLine,int maxLine)
	{
		StreamDecoder row=lines[line];
		while ((line<maxLine)&&(lines[line].chars[col]&0xf000)==0x1000)
		{
			line++;
			if (lines[line].offset<col) return line;
		}
		if ((lines[line].chars[col]&0x8000)==0) return line;
		int first=line,last=line;
		while ((first>minLine)&&(lines[first-1].offset>col)&&((lines[first].chars[col]&0x1000)==0)&&((lines[first-1].chars[col]&0x8000)!=0))
		{
			first--;
		}
		while ((last<maxLine)&&(lines[last+1].offset>col)&&((lines[last].chars[col]&0x2000)==0)&&((lines[last+1].chars[col]&0x8000)!=0))
		{
			last++;
		}
		int offset;
		first++;
		int maxOffset=last;
		for (int k=first;k<=last;k++)
		{
			if ((lines[k].chars[col]&0x4000)!=0)
			{
				if (k>first+1)
				{
					offset=splitRows(first,k-1,false,true,12);
					if (offset>maxOffset) maxOffset=offset;
				}
				first=k+1;
			}
			else if ((k==last)&&(k>first))
			{
				maxOffset=splitRows(first,k,false,true,12);
			}
		}
		return maxOffset;
	}
	public void reformat(boolean reflow)
	{
		if ((startLine==-1)||(startLine==endLine))
		{
			joinRows(caretLine,caretCol,reflow);
			return;
		}
		int first=startLine;
		int last=endLine;
		if (first==last) return;
		if (reflow) reflowRange(first,last,0,true);
		else splitRows(first,last,true,true,12);
		advanceCaretPastWrap();
		endSelection();
		refresh(true);flushRows();
		fireEvent(4);
	}
	private void reflowRange(int first,int last,int minCol,boolean reflow)
	{
		int maxLen=0;
		for (int k=first;k<=last;k++)
		{
			if (lines[k].offset>maxLen)
			maxLen=lines[k].offset;
		}
		setBorderWidth(true,0);
		for (int col=maxLen-1;col>=minCol;col--)
		{
			for (int line=first;line<=last;line++)
			{
				StreamDecoder row=lines[line];
				if ((StreamDecoder.getCurrent(row)!=null)&&(ChainNode.getValue(StreamDecoder.getCurrent(row))>0))
				{
					line+=ChainNode.getValue(StreamDecoder.getCurrent(row));
				}
				else if ((StreamDecoder.getTokenStart(row)>=0)&&(row.offset>col)&&(wrapLine(row.chars[col]))&&(StreamDecoder.getCurrent(lines[line+1])==null))
				{
					line=findBreakEnd(line,col,first,last);
				}
			}
		}
		setBorderWidth(false,0);
		if (reflow) rebuildLayout();
	}
	private int splitRows(int first,int last,boolean reflow,boolean enqueue,int editKind)
	{
		while ((first<last)&&((StreamDecoder.getFlags(lines[first])&1)!=0)) first++;
		if (first==last) return last;
		int origLast=last;
		while ((last<lineCount-1)&&((StreamDecoder.getFlags(lines[last])&1)!=0)) last++;
		if ((StreamDecoder.getFlags(lines[last])&1)!=0) return origLast;
		ChainNode head;
		if (((head=StreamDecoder.getCurrent(lines[last]))!=null)&&(ChainNode.getValue(head)>0))
		{
			last+=ChainNode.getValue(head);
		}
		for (int k=first;k<=last;k++)
		{
			if ((head=StreamDecoder.getCurrent(lines[k]))!=null)
			{
				if ((ChainNode.getValue(head)>0)&&(k+ChainNode.getValue(head)<=last))
				{
					if (ChainNode.getValue(head)>0) k+=ChainNode.getValue(head);
				}
				else return origLast;
			}
		}
		ChainNode insertAfter=null;
		ChainNode entry=StreamDecoder.getCurrent(lines[first]);
		while ((entry!=null)&&(ChainNode.getValue(entry)>last-first))
		{
			insertAfter=entry;
			entry=ChainNode.getNext(entry);
		}
		if ((entry!=null)&&(ChainNode.getValue(entry)==last-first)) return last;
		ChainNode newEntry=new ChainNode(this);
		ChainNode.setValue(newEntry,last-first);
		ChainNode.setNext(newEntry,entry);
		if (insertAfter!=null) ChainNode.setNext(insertAfter,newEntry);
		else StreamDecoder.setCurrent(lines[first],newEntry);
		newEntry=new ChainNode(this);
		ChainNode.setValue(newEntry,first-last);
		insertAfter=null;
		entry=StreamDecoder.getCurrent(lines[last]);
		while ((entry!=null)&&(ChainNode.getValue(entry)<ChainNode.getValue(newEntry)))
		{
			insertAfter=entry;
			entry=ChainNode.getNext(entry);
		}
		ChainNode.setNext(newEntry,entry);
		if (insertAfter!=null) ChainNode.setNext(insertAfter,newEntry);
		else StreamDecoder.setCurrent(lines[last],newEntry);
		for (int k=0;k<paneCount;k++)
		{
			EditorPanel p=panels[k];
			if ((p.firstLine>first)&&(p.firstLine<=last)) p.firstLine=first>0?first-1:0;
		}
		if ((caretLine>=first)&&(caretLine<=last))
		{
			caretLine=first>0?first-1:0;
			if (StreamDecoder.getCurrent(lines[caretLine])==null) caretCol=lines[caretLine].offset;
			else caretCol=0;
		}
		if (enqueue) enqueueEdit(first,0,0,0,3,editKind,false,null);
		wrapLine(first);
		anchorColumn=caretCol;
		if (reflow) rebuildLayout();
		return last;
	}
	protected void commitEdit()
	{
		if (!applyFontSize()) return;
		ensureBackBuffer();
		relayout();
	}

	public void applyColors(boolean flag)
	{
		if (flag)
		{
			applyFontSize();
			for (int k=0;k<paneCount;k++)
			panels[k].setBackground(GlyphCache.getBaseColor(0));
			ensureBackBuffer();
			return;
		}
	}

	private void clearSlot(StreamState state,int index)
	{
		if (state.bytes!=null) lineCharCounts[index]-=state.count;
		state.bytes=null;
		state.chars=null;
		state.table=null;
	}
	public ScratchBuffer getSelection()
	{
		return layoutText(0,0,lineCount-1,lines[lineCount-1].offset,1,0);
	}
	public boolean isReversed() {return wordWrap;}
	protected ScratchBuffer extractText(int row,int col,int[] lengths)
	{
		ScratchBuffer buf=new ScratchBuffer(this);
		int total=lengths.length-2;
		for (int k=0;k<lengths.length-1;k++) total+=lengths[k];
		buf.bytes=new byte[total];
		buf.chars=new char[total];
		buf.count=total;
		int pos=0;
		for (int line=0,count=lengths.length-1;line<count;line++)
		{
			if (line>0)
			{buf.bytes[pos]=0xa;buf.chars[pos++]=0;}
			StreamDecoder row2=lines[row+line];
			int start=col;
			if (start+lengths[line]>row2.offset) start=row2.offset-lengths[line];
			for (int j=0;j<lengths[line];j++)
			{
				buf.bytes[pos]=row2.buffer[start+j];
				buf.chars[pos++]=row2.chars[start+j];
			}
		}
		return buf;
	}
	public int getFocusIndex() {return focusIndex=EditorPanel.invokeLastVisibleLine(caret);}
	public List getBookmarks()
	{
		ArrayList list=new ArrayList();
		for (int row=0;row<lineCount;row++)
		if ((StreamDecoder.getFlags(lines[row])&FLAG_BOOKMARK)!=0)
			list.add(new Integer(StreamDecoder.getTokenEnd(lines[row])));
		return list;
	}
	private byte[] readStream(InputStream stream)
	{
		String enc;
		InputStreamReader reader;
		enc=DataFlavor.plainTextFlavor.getParameter(decodeText("")).trim();
		Exception ex=null;
		try {reader=new InputStreamReader(stream,enc);}
		catch (UnsupportedEncodingException e1)
		{reader=new InputStreamReader(stream);}
		StringBuffer buf=new StringBuffer();
		int b;
		try {
			while ((b=reader.read())>=0)
			{
				if (b>0) buf.append((char)b);
			}
			try {reader.close();}
			catch (IOException ey) {}
			return Dialogs.toBytes(new String(buf));
		}
		catch (IOException e)
		{
			try {reader.close();}
			catch (IOException ex2) {}
			return null;
		}
	}


	public int countBlankAbove()
	{
		int k;
		for (k=caretLine;k>=0;k--) if ((StreamDecoder.getFlags(lines[k])&1)==0) break;
		return caretLine-k;
	}
	public int countIndentBefore()
	{
		StreamDecoder row=lines[caretLine];
		int k;
		char ch;
		for (k=0;k<caretCol;k++)
		{
			ch=row.chars[k];
			if (((ch&0x80)!=0)||(row.buffer[k]==0x20)||(row.buffer[k]=='\t')) continue;
			break;
		}
		return caretCol-k;
	}
	public int getCursorOffset() {return StreamDecoder.getTokenEnd(lines[caretLine]);}
	public int getIndentWidth() {return defaultStyle;}
	public int[] getLineOffsets()
	{
		int[] offsets=new int[StreamDecoder.getTokenEnd(lines[lineCount-1])+1];
		for (int row=0;row<lineCount;row++)
		{
			if ((StreamDecoder.getFlags(lines[row])&1)==0) offsets[StreamDecoder.getTokenEnd(lines[row])]=StreamDecoder.getFlags(lines[row]);
		}
		return offsets;
	}
}
