/*
 * Runs find-dialog commands for a HelpFrame. One command hides the dialog. The two others read the
 * search field, store the term as the highlight word, ask the frame to highlight matches and
 * select the match at the offset it returns. lastSearch is updated after each search so the next
 * one can tell a new term from a repeat.
 */
package app.help;

import app.ui.CommonUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FindListener
    implements ActionListener
{

    FindListener(HelpFrame helpframe)
    {
        viewer = helpframe;
    }

    @Override
	public void actionPerformed(ActionEvent actionevent)
    {
	int i = 0;
	final String command = actionevent.getActionCommand();
	if(command.equals(decode("")))
	{
	    HelpFrame.getFindDialog(viewer).setVisible(false);
	} else
	if(command.equals(decode("")) || command.equals(decode("")))
	{
	    String s = HelpFrame.getFindField(viewer).getText();
	    // The term is lowercased unless the wrap check box is selected; that same state is passed
	    // to highlightMatches as its second argument.
	    if(!HelpFrame.getWrapCheck(viewer).isSelected())
		s = s.toLowerCase();
	    // True when the term differs from the previous search; passed to highlightMatches as its
	    // last argument.
	    boolean flag = !s.equals(HelpFrame.getLastSearch(viewer));
	    if(s.length() == 0)
	    {
		CommonUtils.showErrorMessage(HelpFrame.getFindDialog(viewer), decode(""));
		return;
	    }
	    HelpFrame.setHighlightWords(viewer, new String[] { s
	    });
	    // The third argument tells highlightMatches which of the two search commands fired.
	    i = viewer.highlightMatches(HelpFrame.getCaseCheck(viewer).isSelected(), HelpFrame.getWrapCheck(viewer).isSelected(), command.equals(decode("")), flag);
	    // A negative offset means no match: an error is shown and the caret is left alone.
	    // Otherwise offset 40 with "help" selects 40 to 44.
	    if(i >= 0)
	    {
		HelpFrame.getHtmlPane(viewer).setCaretPosition(i);
		HelpFrame.getHtmlPane(viewer).moveCaretPosition(i + s.length());
	    } else
	    {
		CommonUtils.showErrorMessage(HelpFrame.getFindDialog(viewer), decode(""));
	    }
	    HelpFrame.setLastSearch(viewer, s);
	} 
    }

    /**
     * XORs each character with one of five constants chosen by position mod 5.
     */
    private static String decode(String s)
    {
	char ac[] = s.toCharArray();
	for(int i = 0, j = ac.length; i < j; i++)
	    switch(i % 5)
	    {
	    case 0: // '\0'
		ac[i] = (char)(ac[i] ^ 0xb);
		break;

	    case 1: // '\001'
		ac[i] = (char)(ac[i] ^ 0x1e);
		break;

	    case 2: // '\002'
		ac[i] = (char)(ac[i] ^ 0x68);
		break;

	    case 3: // '\003'
		ac[i] = (char)(ac[i] ^ 0x6f);
		break;

	    default:
		ac[i] = (char)(ac[i] ^ 0x2b);
		break;
	    }

	return new String(ac);
    }

    private final HelpFrame viewer;
}
