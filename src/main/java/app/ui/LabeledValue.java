package app.ui;

/**
 * Label and value pair; toString returns only the label.
 */
public class LabeledValue {
   String label;
   String value;

   public LabeledValue(String label_, String value_) {
      this.label = label_;
      this.value = value_;
   }

   @Override
   public String toString() {
      return this.label;
   }
}
