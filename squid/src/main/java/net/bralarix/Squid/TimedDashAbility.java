package net.bralarix.Squid;

import java.util.concurrent.TimeUnit;

public class TimedDashAbility extends AbstractCheck {
   public static int debugCount;
   private static final String[] labels;

   public TimedDashAbility() {
      super(labels[2], CheckCategory.PLAYER, true, true, false, false, 65, TimeUnit.MINUTES.toMillis(2L), 40);
      boolean z = debugCount != 0;
      this.addCheck(new MovementCheck(this, labels[1], true, true));
      this.addCheck(new PitchCheck(this, labels[3], true, true));
      this.addCheck(new AbilitiesCheck(this, labels[0], true, true));
      if (z) {
         ++Check.totalViolations;
      }

   }

   // Decodes the check labels from their XOR-encoded form.
   static {
      String[] decoded = new String[4];
      java.util.Arrays.fill(decoded, "");
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\t';
      int offset = -1;

      outer:
      while(true) {
         if (packedLength <= 0) { labels = decoded; break; }
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            char[] chars = chunk.toCharArray();

            for(int index = 0; index < chars.length; ++index) {
               int key;
               switch(index % 7) {
               case 0:
                  key = 90;
                  break;
               case 1:
                  key = 88;
                  break;
               case 2:
                  key = 6;
                  break;
               case 3:
                  key = 122;
                  break;
               case 4:
                  key = 101;
                  break;
               case 5:
                  key = 107;
                  break;
               default:
                  key = 41;
               }

               chars[index] = (char)(chars[index] ^ key);
            }

            String value = new String(chars).intern();
            switch(stage) {
            case 0:
               decoded[count++] = value;
               if ((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               labels = decoded;
               break outer;
            default:
               decoded[count++] = value;
               if ((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = '\u000b';
               offset = -1;
               break;
            }

            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }
}
