/*
 * Holds static helpers of two kinds. The color helpers convert between ARGB, HSL and HCT through
 * androidx ColorUtils and share two static scratch arrays that every call overwrites;
 * applyThemeColors chains them to fill the fields of d_2, w1 and u1 from one base color. The tree
 * helpers walk FileTreeNode2 from the top root one path segment at a time, move the shown root and
 * its history, and batch file events for a delayed flush on FileTreeNode2.uiHandler. forgetPath
 * and rememberPath carry entries of four FileTreeSettings maps across a move.
 */
package app.filetree.ui2;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.d_2;
import com.rallalix.filetree.MainActivity;
import kotlin.ranges.RangesKt;
import com.google.android.gms.internal.measurement.u1;
import com.google.android.gms.internal.measurement.w1;

import app.files.EntryType;
import app.files.StorageHelper;
import app.paths.PathUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class ThemeUtils{
  public static final float[] hslScratch;
  public static final float[] hslScratchOut;
  public static int contrastLevel;

  static{
    hslScratch=new float[3];
    hslScratchOut=new float[3];
  }

  /**
   * Order matters: d_2.a is written first because adjustLightness, ensureContrast and
   * scaleSaturation read it, and w1.c_2 and u1.b are set before the colors derived from them.
   * contrast is also blended in as an ARGB color at 25%, 18.75% and 31.25%, and the last two
   * results are turned 30 and 90 degrees in hue.
   */
  public  static  void applyThemeColors(int baseColor, int contrast){
  d_2.a=baseColor;
    contrastLevel=contrast;
    d_2.b=adjustLightness(baseColor,0.1875f,0.1875f);
    int lightened=adjustLightness(d_2.a,0.25f,0.25f);
    d_2.c=lightened;
    d_2.d=lightened;
    d_2.e=ColorUtils.blendARGB(lightened,contrastLevel,0.25f);
    d_2.f=shiftHue(ColorUtils.blendARGB(lightened,contrastLevel,0.1875f),30.0f);
    d_2.g=scaleSaturation(d_2.f,0.5f);
    d_2.h=shiftHue(ColorUtils.blendARGB(lightened,contrastLevel,0.3125f),90.0f);
    w1.c_2=ensureContrast(contrast);
    w1.d=ensureContrast(adjustLightness(d_2.a,0.0f,0.875f));
    w1.e=scaleSaturation(w1.d,0.25f);
    w1.f=adjustLightness(w1.c_2,0.25f,0.0f);
    w1.g=w1.f;
    u1.b=adjustLightness(w1.c_2,0.125f,0.125f);
    u1.c_2=shiftHue(u1.b,-30.0f);
    u1.d=shiftHue(u1.b,-60.0f);
    u1.e=shiftHue(u1.b,-90.0f);
    u1.f=shiftHue(u1.b,60.0f);
    u1.g=shiftHue(u1.b,90.0f);
  }
  /**
   * Turns the hue in HSL, then rebuilds the color in HCT from the turned hue, the original tone
   * pushed by toneShift, and the chroma reachable there scaled by chromaScale.
   */
  public  static  int adjustHueSatLight(int color, float hueShift, float chromaScale, float toneShift){
    float[] hsl=hslScratch;
    ColorUtils.colorToHSL(color,hsl);
    float hue=hsl[0]+hueShift;
    hsl[0]=hue;
    if(hue<0.0f){
      hsl[0]=hue+360.0f;
    }else if(hue>=360.0f){
      hsl[0]=hue-360.0f;
    }
  int rotated=ColorUtils.HSLToColor(hsl);
    float[] out=hslScratchOut;
    ColorUtils.colorToM3HCT(rotated,out);
    float rotatedHue=out[0];
    ColorUtils.colorToM3HCT(color,out);
    float tone=out[2];
    // Tone 30 with toneShift 10 becomes 40 and tone 70 becomes 60; the result is clamped to
    // 0..100.
    float newTone=RangesKt.coerceIn(tone<50.0f?tone+toneShift:tone-toneShift,0.0f,100.0f);
    // The color built with chroma 200 is read back to learn the chroma actually reached at this
    // hue and tone, which chromaScale then scales.
    ColorUtils.colorToM3HCT(ColorUtils.M3HCTToColor(rotatedHue,200.0f,newTone),out);
    return ColorUtils.M3HCTToColor(rotatedHue,out[1]*chromaScale,newTone);
  }
  /**
   * Moves tone away from the nearer end and raises chroma by 1+chromaBoost: tone 20 with
   * toneAmount 0.25 becomes 20+80*0.25=40, and tone 80 becomes 80-0.25*80=60.
   */
  public  static  int adjustLightness(int color, float chromaBoost, float toneAmount){
    float[] out=hslScratchOut;
    ColorUtils.colorToM3HCT(color,out);
    float hue=out[0];
    float chroma=out[1];
    float tone=out[2];
    // Dark colors move toward white, light colors toward black.
    float newTone=RangesKt.coerceIn(tone<50.0f?(100.0f-tone)*toneAmount+tone:tone-toneAmount*tone,0.0f,100.0f);
    float factor=1+chromaBoost;
    float targetChroma=chroma*factor;
    int result=ColorUtils.M3HCTToColor(hue,targetChroma,newTone);
    ColorUtils.colorToM3HCT(result,out);
    // With chroma 40 and chromaBoost 0.25 the target is 50; if the built color measures under 45,
    // it is rebuilt with 40/1.25=32 instead.
    if(out[1]>=targetChroma*0.9){
      return result;
    }
    return ColorUtils.M3HCTToColor(hue,chroma/factor,newTone);
  }
  /**
   * The ripple color comes from d_2.e; with no content layer, the opaque white mask (-1 is
   * 0xFFFFFFFF) lets the ripple cover the whole bounds.
   */
  public  static RippleDrawable createDefaultRipple(){
    return new RippleDrawable(ColorStateList.valueOf(d_2.e),null,new ColorDrawable(-1));
  }
  public   static RippleDrawable createRipple(int color){
  // The solid content sits 1 dp inside each edge while the mask still covers the full bounds.
  int inset=Dimens.dpToPx(1);
    RippleDrawable rippleDrawable=new RippleDrawable(ColorStateList.valueOf(d_2.e),new InsetDrawable(new ColorDrawable(color),inset),new ColorDrawable(-1));
    return rippleDrawable;
  }
  /**
   * Content and mask share one corner radius, so the ripple stays inside the rounded shape; color
   * is unboxed and must not be null.
   */
  public  static  RippleDrawable createRoundedRipple(float radius,Integer color){
  ColorStateList rippleColor=ColorStateList.valueOf(d_2.e);
    PaintDrawable content=new PaintDrawable(color.intValue());
    content.setCornerRadius(radius);
    PaintDrawable mask=new PaintDrawable(-1);
    mask.setCornerRadius(radius);
    RippleDrawable rippleDrawable=new RippleDrawable(rippleColor,content,mask);
    return rippleDrawable;
  }
  /**
   * Keeps color when its contrast ratio against d_2.a, forced opaque, is at least 4.5; otherwise
   * it keeps the color's hue and chroma and moves its tone toward the far side of d_2.a's tone.
   */
  public  static  int ensureContrast(int color){
    int background=d_2.a;
    int opaqueBackground=0xff000000|background;
    if(ColorUtils.calculateContrast(color,opaqueBackground)>=4.5){
      return color;
    }
    float[] out=hslScratchOut;
    ColorUtils.colorToM3HCT(background,out);
    float backgroundTone=out[2];
    ColorUtils.colorToM3HCT(color,out);
    // out now holds color's hue and chroma; a d_2.a tone of 20 gives tone 69, and 70 gives 21.
    float tone=out[2]=backgroundTone+(backgroundTone<50.0f?49.0f:-49.0f);
    int adjusted=ColorUtils.M3HCTToColor(out[0],out[1],tone);
    if(ColorUtils.calculateContrast(adjusted,opaqueBackground)>=4.5){
      return adjusted;
    }
    // Fall back to the extreme tone opposite the background.
    float extremeTone=backgroundTone<50.0f?99.0f:1.0f;
    out[2]=extremeTone;
    return ColorUtils.M3HCTToColor(out[0],out[1],extremeTone);
  }
  /**
   * Loads each node's children before matching a segment by exact name. On the first miss it
   * returns null, or with allowPartial the deepest node matched: for /a/b/c where only /a/b
   * exists, the node for b.
   */
  public  static  FileTreeNode2 findNode(String path, boolean allowPartial){
    List segments=PathUtils.splitPath(path);
    FileTreeNode2 node=FileTreeNode2.root.findRoot();
    for (String segment : (List<String>) segments) {
      node.ensureLoaded(Long.MAX_VALUE);
      Iterable children=node.children;
      if (children != null) {
        FileTreeNode2 match=null;
        for (Object child : children) {
          if (Intrinsics.areEqual(((FileTreeNode2) child).file.getName(), segment)) {
            match=(FileTreeNode2) child;
            break;
          }
        }
        if (match != null) {
          node=match;
          continue;
        }
      }
      if (!allowPartial) {
        return null;
      }
      break;
    }
    return node;
  }
  /**
   * Unlike findNode it never loads: a node with null children or no matching child anywhere along
   * the path gives null.
   */
  public  static  FileTreeNode2 findLoadedNode(String path){
    List segments=PathUtils.splitPath(path);
    FileTreeNode2 node=FileTreeNode2.root.findRoot();
    for (String segment : (List<String>) segments) {
      Iterable children=node.children;
      if (children == null) {
        return null;
      }
      FileTreeNode2 match=null;
      for (Object child : children) {
        if (Intrinsics.areEqual(((FileTreeNode2) child).file.getName(), segment)) {
          match=(FileTreeNode2) child;
          break;
        }
      }
      node=match;
      if (node == null) {
        return null;
      }
    }
    return node;
  }
  /**
   * A null path means the external storage root; otherwise the canonical path is used, falling
   * back to the absolute path when resolving throws, and the result goes to
   * StorageHelper.requestAccess with a UiUpdateTask carrying the same path.
   */
  public  static  void navigateTo(MainActivity activity,String path){
    Intrinsics.checkNotNullParameter(activity, "activity");
    String resolvedPath;
    if (path == null) {
      resolvedPath = Environment.getExternalStorageDirectory().getPath();
    } else {
      String canonicalPath;
      try {
        canonicalPath = new File(path).getCanonicalPath();
      } catch (Throwable e) {
        canonicalPath = null;
      }
      String absolutePath = new File(path).getAbsolutePath();
      resolvedPath = canonicalPath == null ? absolutePath : canonicalPath;
    }
    StorageHelper.requestAccess(activity,resolvedPath,true,new UiUpdateTask(4,resolvedPath));
  }
  public  static  void notifyFileAdded(String path){
    Intrinsics.checkNotNullParameter(path, "path");
   queueFileEvent(FileObserver.CREATE,path);
  }
  public  static  void notifyFileRemoved(String path){
    Intrinsics.checkNotNullParameter(path, "path");
    queueFileEvent(FileObserver.DELETE, path);
  }
  /**
   * Splits path at its last slash: /sdcard/a.txt gives parent /sdcard and name a.txt, /a.txt gives
   * / and a.txt, and a path with no slash is used whole for both.
   */
  public  static  void queueFileEvent(int eventType, String path){
    String parent;
    Intrinsics.checkNotNullParameter(path, "<this>");
    parent = StringsKt.substringBeforeLast(path, '/', path);
    if(parent.equals("")) {
      parent = null;
     }
      if(parent==null){
        parent="/";
       }
        String name = StringsKt.substringAfterLast(path, '/', path);
    // The per-parent list is created and appended under FileTreeNode2.lock, keeping arrival order.
    synchronized(FileTreeNode2.lock) {
      List list = (List)FileTreeNode2.pendingEvents.get(parent);
      if (list == null) {
        list = new ArrayList();
        FileTreeNode2.pendingEvents.put(parent, list);
        }
    list.add(new Pair(name, Integer.valueOf(eventType)));
      }
    // Events are batched and flushed at most every 100 ms.
    Handler handler = FileTreeNode2.uiHandler;
      // This drops every callback and message queued on uiHandler before flushTask is posted
      // again, so events arriving within one window share a single flush.
      handler.removeCallbacksAndMessages(null);
      long sinceLastFlush = SystemClock.elapsedRealtime() - FileTreeNode2.lastFlushTime;
      // If the last flush was 30 ms ago the delay is 70 ms. Beyond 100 ms the delay is negative and
      // the flush runs as soon as possible.
      handler.postDelayed(FileTreeNode2.flushTask,100L-sinceLastFlush);
      }
  /**
   * The root's path is read before the refresh so setCurrentPath can walk back to the same place
   * afterwards.
   */
  public  static  void refreshTree(){
    String path = FileTreeNode2.root.file.getPath();
    FileTreeNode2.root.findRoot().refresh();
    setCurrentPath(path);
  }
    /**
     * Scales chroma by factor, keeps tone, then blends toward d_2.a by the same factor: 0.5 halves
     * chroma and mixes in half of d_2.a.
     */
    public  static  int scaleSaturation(int color, float factor){
      float[] out=hslScratchOut;
      ColorUtils.colorToM3HCT(color,out);
      float chroma=out[1]*=factor;
      float tone=out[2]*=1.0f;
      return ColorUtils.blendARGB(ColorUtils.M3HCTToColor(out[0],chroma,tone),d_2.a,factor);
      }
      /**
       * Expands and loads each node along path, stopping at the first segment that is missing or
       * not a FOLDER, so a file's path lands on its folder. A node other than the current root
       * becomes root, every rootListeners entry runs, and its path goes to the end of
       * HistoryBuffer.history.
       */
      public  static  void setCurrentPath(String path) {
        List segments = PathUtils.splitPath(path);
        FileTreeNode2 node = FileTreeNode2.root.findRoot();
    for (String segment : (List<String>) segments ) {
          node.setExpanded(true);
        node.ensureLoaded(Long.MAX_VALUE);
          Iterable children = node.children;
          FileTreeNode2 match = null;
          if (children != null) {
            for (Object child : children) {
              if (Intrinsics.areEqual(((FileTreeNode2) child).file.getName(), segment)) {
                match = (FileTreeNode2) child;
                break;
              }
            }
          }
        if (match == null || match.file.getType() != EntryType.FOLDER) {
          break;
        }
        node = match;
      }
        node.setExpanded(true);
        node.ensureLoaded(Long.MAX_VALUE);
        if (!Intrinsics.areEqual(FileTreeNode2.root,node)) {
          FileTreeNode2.root = node;
          for (Function0 listener : (ArrayList<Function0>) FileTreeNode2.rootListeners) {
              listener.invoke();
            }
          String rootPath = FileTreeNode2.root.file.getPath();
          // Move the path to the end of the bounded history.
          if (HistoryBuffer.maxSize > 0) {
            LinkedBlockingDeque history = HistoryBuffer.history;
            history.remove(rootPath);
            HistoryBuffer.trim();
            // With maxSize 3 and history a,b,c, visiting d drops a to give b,c,d; visiting b
            // instead removes it first and gives a,c,b.
            if (history.size() >= HistoryBuffer.maxSize) {
              history.pollFirst();
            }
            history.offerLast(rootPath);
          }
  }
      }

      /**
       * Turns the hue in HSL but keeps the original HCT chroma and tone, taking only the HCT hue
       * of the turned color; -30 on hue 10 wraps to 340.
       */
      public static  int shiftHue(int color, float degrees){
        float[] hsl=hslScratch;
        ColorUtils.colorToHSL(color,hsl);
        float hue=hsl[0]+degrees;
        hsl[0]=hue;
        if(hue<0.0f){
          hsl[0]=hue+360.0f;
        }else if(hue>=360.0f){
          hsl[0]=hue-360.0f;
        }
  int rotated=ColorUtils.HSLToColor(hsl);
        float[] out=hslScratchOut;
        ColorUtils.colorToM3HCT(color,out);
        float chroma=out[1];
        float tone=out[2];
        ColorUtils.colorToM3HCT(rotated,out);
    return ColorUtils.M3HCTToColor(out[0],chroma,tone);
      }
      /**
       * The thumb is a PaintDrawable with corners of 3 times Dimens.scale. From API 29 the public
       * setters are used and a ScrollView or ListView also gets u1.b as edge effect color; below
       * 29 it goes through non-public View fields and returns early, leaving the edge color as is.
       */
      public  static  void tintScrollbar(ViewGroup viewGroup, boolean horizontal, int color){
        PaintDrawable paintDrawable=new PaintDrawable(color);
        paintDrawable.setCornerRadius(3.0f * Dimens.scale);
        if(Build.VERSION.SDK_INT<29){
          // Older releases have no public API for the thumb drawable.
          try{
            Field scrollCacheField=View.class.getDeclaredField("mScrollCache");
            scrollCacheField.setAccessible(true);
            Object scrollCache=scrollCacheField.get(viewGroup);
            Field scrollBarField=scrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar=scrollBarField.get(scrollCache);
            Method setThumb=scrollBar.getClass().getDeclaredMethod(horizontal?"setHorizontalThumbDrawable":"setVerticalThumbDrawable",Drawable.class);
            setThumb.setAccessible(true);
            setThumb.invoke(scrollBar,paintDrawable);
          }catch(Throwable e){
            // Best effort; the default thumb is kept.
          }
          return;
        }else{
          if(horizontal){
            viewGroup.setHorizontalScrollbarThumbDrawable(paintDrawable);
          }else{
            viewGroup.setVerticalScrollbarThumbDrawable(paintDrawable);
          }
    if(viewGroup instanceof ScrollView){
            ((ScrollView)viewGroup).setEdgeEffectColor(u1.b);
          }else  if(viewGroup instanceof ListView){
            ((ListView)viewGroup).setEdgeEffectColor(u1.b);
          }
        }
      }
      public static void tintScrollbarDefault(ViewGroup viewGroup, int flags){
        // Bit 2 of flags selects the horizontal thumb; the color is d_2.d.
        tintScrollbar(viewGroup,(flags&2)!=0,d_2.d);
      }

  /**
   * Entries taken out by the last forgetPath: (map index, rest of the path below it, value), put
   * back under the new location by rememberPath.
   */
  public static final ArrayList movedEntries = new ArrayList();

  /**
   * A folder or file was moved away from path: its remembered shown/expanded entries, and those of
   * everything below it, leave the four FileTreeSettings maps and wait in movedEntries.
   */
  public static void forgetPath(String path) {
    // Each map's index in this array is stored with its entries, so rememberPath must list the
    // same maps in the same order.
    ConcurrentHashMap[] maps = {FileTreeSettings.sizeCache, FileTreeSettings.dateCache, FileTreeSettings.countCache, FileTreeSettings.lastModifiedCache};
    // Only the entries of the latest forgetPath are kept.
    movedEntries.clear();
    for (int i = 0; i < maps.length; i++) {
      for (Object key : maps[i].keySet()) {
        String entry = (String) key;
        // ConcurrentHashMap allows removal while its keySet is iterated. The stored rest is the
        // key past path: path /a/b and key /a/b/c keep /c.
        if (PathUtils.isUnder(path, entry)) {
          movedEntries.add(new Triple(Integer.valueOf(i), entry.substring(path.length()), maps[i].remove(entry)));
        }
      }
    }
  }

  /**
   * The entries forgetPath took out come back under the moved item's new path, so it shows as it
   * did before the move.
   */
  public static void rememberPath(String path) {
    ConcurrentHashMap[] maps = {FileTreeSettings.sizeCache, FileTreeSettings.dateCache, FileTreeSettings.countCache, FileTreeSettings.lastModifiedCache};
    for (Object item : movedEntries) {
      Triple entry = (Triple) item;
      // The rest is appended to the new path, so /c under /x/b becomes /x/b/c in the map it came
      // from.
      maps[((Integer) entry.getFirst()).intValue()].put(path + entry.getSecond(), entry.getThird());
    }
    movedEntries.clear();
  }

  /**
   * The entry at path was renamed in place (RenameAction): its row leaves the tree with the
   * next batch of events, as a deletion would, before the new name is announced.
   */
  public static void invalidate(String path) {
    notifyFileRemoved(path);
  }

  // Other names callers use for the same members.
  public static final float[] hsl = hslScratchOut;

  public static FileTreeNode2 resolveNode(String path, boolean allowPartial) {
    return findNode(path, allowPartial);
  }

  public static void reloadCurrentPath() {
    refreshTree();
  }

  public static int applyShade(int color, float hueShift, float chromaScale, float toneShift) {
    return adjustHueSatLight(color, hueShift, chromaScale, toneShift);
  }
}
