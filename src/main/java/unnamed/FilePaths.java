package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FilePaths {
   /**
    * Reads a UTF-8 text file and returns its lines joined without separators,
    * or null if the file does not exist. On a read error, returns what was read so far.
    */
   public static String readFileLines(String dir, String fileName) {
      StringBuilder builder = new StringBuilder();
      BufferedReader bis = null;
      try {
         File file = new File(dir, fileName);
         if (!file.exists()) {
            return null;
         }
         bis = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
         String text;
         while ((text = bis.readLine()) != null) {
            builder.append(text);
         }
      } catch (IOException ignored) {
      } finally {
         // bis stays null if opening failed, so only a reader that was created is closed; close
         // errors are swallowed.
         if (bis != null) {
            try {
               bis.close();
            } catch (Throwable ignored) {
            }
         }
      }
      return builder.toString();
   }
}
