/*
 * Opens the file chosen in the frame's file dialog when the matching command arrives. The absolute
 * path becomes the file part of a URL with an empty host, and the dialog closes only if openUrl
 * reports success. The wait cursor starts first and ends last; a malformed URL is reported with
 * its message in between.
 */
package app.help;

import app.ui.MainWindow;
import app.ui.CommonUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

final class OpenFileListener
    implements ActionListener
{

    OpenFileListener(HelpFrame helpframe)
    {
        viewer = helpframe;
    }

    @Override
	public void actionPerformed(ActionEvent actionevent)
    {
	if(actionevent.getActionCommand().equals(decode("")))
	{
	    MainWindow.beginWaitCursor();
	    final File opened_file = HelpFrame.getFileDialog(viewer).getSelectedFile();
	    MalformedURLException io_error = null;
	    try
	    {
		final String file_path = opened_file.getAbsolutePath();
		// Backslashes become slashes, so C:\docs\a.html gives C:/docs/a.html.
		final URL url_path = new URL(decode(""), "", file_path.replace('\\', '/'));
		if(viewer.openUrl(url_path))
		    HelpFrame.getFileDialog(viewer).setDialogVisible(false);
	    }
	    catch(final MalformedURLException malformed_url)
	    {
		io_error = malformed_url;
	    }
	    if(io_error != null)
		CommonUtils.showErrorMessage(viewer, (new StringBuffer(decode(""))).append(io_error.getMessage()).toString());
	    MainWindow.endWaitCursor();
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
		ac[i] = (char)(ac[i] ^ 0x78);
		break;

	    case 1: // '\001'
		ac[i] = (char)(ac[i] ^ 0x3a);
		break;

	    case 2: // '\002'
		ac[i] = (char)(ac[i] ^ 0x4f);
		break;

	    case 3: // '\003'
		ac[i] = (char)(ac[i] ^ 0x3f);
		break;

	    default:
		ac[i] = (char)(ac[i] ^ 0x3);
		break;
	    }

	return new String(ac);
    }

    private final HelpFrame viewer;
}
