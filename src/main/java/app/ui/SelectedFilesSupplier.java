package app.ui;

import java.util.List;

/**
 * SelectedFilesSupplier offers access to currently selected files
 */
final class SelectedFilesSupplier implements FileListProvider
{
	SelectedFilesSupplier(FileBrowser panel)
	{
		chooser = panel;
	}

	// Implementation of FileListProvider

	public List getFiles()
	{
		final Object vals[] = FileBrowser.getFileList(chooser).getSelectedValues();
		return CommonUtils.toArrayList(vals);
	}

	private final FileBrowser chooser;
}
