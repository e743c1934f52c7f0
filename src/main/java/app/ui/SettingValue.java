/*
 * Text tagged with an integer kind. Equality compares both the kind and the text. toString adds a
 * prefix built by unscramble for kinds 1 and 2, with one prefix for each kind.
 */
package app.ui;

class SettingValue {
   private int kind;
   private String text;

   SettingValue(String s, int f) {
      this.text = s;
      this.kind = f;
   }

   @Override
   public boolean equals(Object obj) {
      SettingValue other;
      if (obj instanceof SettingValue) {
         other = (SettingValue)obj;
      } else {
         return false;
      }

      // The other value's text must be non-null, or this equals call throws.
      return other.kind == this.kind && other.text.equals(this.text);
   }

   public int getKind() {
      return this.kind;
   }

   public String getText() {
      return this.text;
   }

   public boolean isKindTwo() {
      return this.kind == 2;
   }

   public boolean isKindZero() {
      return this.kind == 0;
   }

   public boolean isKindOne() {
      return this.kind == 1;
   }

   @Override
   public String toString() {
      String pfx;
      // Any kind other than 1 or 2, including 0, returns the text unchanged.
      if (this.isKindOne()) {
         pfx = unscramble("");
         return pfx + this.text;
      } else if (this.isKindTwo()) {
         pfx = unscramble("");
         return pfx + this.text;
      } else {
         return this.text;
      }
   }

   // XOR-decodes an obfuscated string literal
   private static String unscramble(String input) {
      char[] buf = input.toCharArray();
      int n = buf.length;

      // Position i uses key i % 5, so the sixth char reuses the first key; because XOR reverses
      // itself, the same call restores the input.
      for(int i = 0; i < n; ++i) {
         int sh = i;
         char ch = buf[sh];
         int key;
         switch(i % 5) {
         case 0:
            key = 59;
            break;
         case 1:
            key = 19;
            break;
         case 2:
            key = 44;
            break;
         case 3:
            key = 57;
            break;
         default:
            key = 56;
         }

         buf[sh] = (char)(ch ^ key);
      }

      return new String(buf);
   }
}
