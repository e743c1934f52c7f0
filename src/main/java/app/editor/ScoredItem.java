/*
 * Label and description with a double score; compareTo orders ascending by score, and equal scores
 * compare as 0.
 */
package app.editor;

class ScoredItem implements Comparable {
   public String label;
   public String description;
   public double score;

   public int compareTo(Object other) {
      ScoredItem item = (ScoredItem)other;
      if(this.score < item.score) {
         return -1;
      } else {
         return this.score > item.score?1:0;
      }
   }
}
