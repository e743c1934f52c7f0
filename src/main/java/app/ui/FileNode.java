package app.ui;

import java.io.File;
import java.util.ArrayList;

public class FileNode extends File
{
   private boolean directoryFlag;
   private ArrayList children;

   /**
    * Normalises the path to an absolute one and stores the given children.
    */
   public FileNode(String path,ArrayList children)
   {
      super(new File(path).getAbsolutePath());
      directoryFlag=isDirectory();
      this.children=children;
   }

   public ArrayList getChildren()
   {
      return children;
   }

   public boolean isDirectoryFlag()
   {
      return directoryFlag;
   }

   public void setChildren(ArrayList children)
   {
      this.children=children;
   }
}
