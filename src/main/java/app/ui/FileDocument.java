/*
 * Splits a file path into its name, its base name, its absolute path with and without the
 * extension, and the value from CommonUtils.getParentPath, stored in content. If a key is given,
 * processedContent is content with the key removed by ExternalRunner.removeSuffixPath; otherwise
 * it is a copy of content. A null path sets every field to an empty string instead of null.
 */
package app.ui;

import java.io.File;

public class FileDocument {
   public String fileName;
   public String absolutePath;
   public String baseName;
   public String pathWithoutExtension;
   public String key;
   public String content;
   public String processedContent;

   public FileDocument(String filePath, String key) {
      if (filePath == null) {
         this.content = "";
         this.baseName = "";
         this.pathWithoutExtension = "";
         this.fileName = "";
         this.absolutePath = "";
         this.processedContent = "";
         this.key = "";
      } else {
         File file = new File(filePath);
         this.content = CommonUtils.getParentPath(file);
         if (this.content == null) {
            this.content = "";
         }

         this.absolutePath = file.getAbsolutePath();
         this.fileName = file.getName();
         // 46 is '.', and the last dot marks the extension: "a.tar.gz" gives the base name
         // "a.tar".
         int lastDotIndex = this.fileName.lastIndexOf(46);
         if (lastDotIndex == -1) {
            this.baseName = this.fileName;
            this.pathWithoutExtension = this.absolutePath;
         } else {
            this.baseName = this.fileName.substring(0, lastDotIndex);
            // The absolute path ends with the file name, so its last dot is the same dot; for
            // example "/x/a.txt" gives "/x/a".
            int absoluteDotIndex = this.absolutePath.lastIndexOf(46);
            this.pathWithoutExtension = this.absolutePath.substring(0, absoluteDotIndex);
         }

         if (key != null) {
            this.key = key;
            this.processedContent = ExternalRunner.removeSuffixPath(this.content, this.key);
         } else {
            this.key = "";
            this.processedContent = this.content;
         }

      }
   }
}
