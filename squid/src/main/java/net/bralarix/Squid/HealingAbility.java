package net.bralarix.Squid;

public class HealingAbility extends AbstractCheck {
   public static boolean enabled;
   private static final String[] labels;

   public HealingAbility() {
      super(labels[0], CheckCategory.PLAYER, true, true, false, false, 5, 0);
      boolean z = enabled;
      this.addCheck(new RegenCheck(this, labels[1], true, true));
      if (z) {
         ++Check.totalViolations;
      }

   }

   // Decodes the check labels from their XOR-encoded form.
   static {
      String[] decoded = new String[2];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0005';
      int offset = -1;

      while(true) {
         if (packedLength <= 0) { labels = decoded; break; }
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 7) {
            case 0:
               key = 80;
               break;
            case 1:
               key = 39;
               break;
            case 2:
               key = 48;
               break;
            case 3:
               key = 75;
               break;
            case 4:
               key = 88;
               break;
            case 5:
               key = 6;
               break;
            default:
               key = 71;
            }

            chars[index] = (char)(chars[index] ^ key);
         }

         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) >= packedLength) {
            labels = decoded;
            break;
         }

         chunkLength = packed.charAt(offset);
      }
   }
}
