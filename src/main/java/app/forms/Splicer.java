package app.forms;

import android.view.WindowManager;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Two unrelated helpers: the window's cutout mode (MainActivity) and one step of a file copy
 * between two open descriptors (FileCopyTask).
 */
public abstract class Splicer {
  public static void applyApi30Attributes(WindowManager.LayoutParams attributes) {
    // 3 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS: content also goes under cutouts on every edge.
    attributes.layoutInDisplayCutoutMode = 3;
  }

  public static void applyApi28Attributes(WindowManager.LayoutParams attributes) {
    // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, the widest mode before API 30.
    attributes.layoutInDisplayCutoutMode = 1;
  }

  /**
   * Copies up to max bytes from in to out at their current offsets and returns the count, 0 at
   * the end of in, as splice does. The streams only wrap the descriptors: they don't own or close
   * them.
   */
  public static long splice(FileDescriptor out, FileDescriptor in, long max) throws IOException {
    byte[] buffer = new byte[(int) Math.min(max, 65536L)];
    int count = new FileInputStream(in).read(buffer);
    if (count > 0) {
      new FileOutputStream(out).write(buffer, 0, count);
    }
    return Math.max(count, 0);
  }
}
