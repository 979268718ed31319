package app.paths;

import app.filetree.ui2.FileTreeNode2;
import app.filetree.ui2.ThemeUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Path-string helpers shared by the tree, the file actions and the storage code, plus the lookup
 * of the live tree node for a node that may have been replaced since it was handed out. Paths are
 * absolute, "/"-separated and have no trailing slash (except the root "/").
 */
public abstract class PathUtils {
   /**
    * Non-empty segments in order: "/a/b" gives [a, b], "/" and "" give [].
    */
   public static List<String> splitPath(String path) {
      ArrayList<String> segments = new ArrayList<>();
      for (String segment : path.split("/")) {
         if (!segment.isEmpty()) {
            segments.add(segment);
         }
      }
      return segments;
   }

   public static List<String> segments(String path) {
      return splitPath(path);
   }

   public static List<String> normalize(String path) {
      return splitPath(path);
   }

   /**
    * "/" and "a" give "/a", not "//a".
    */
   public static String join(String dir, String name) {
      return dir.endsWith("/") ? dir + name : dir + "/" + name;
   }

   public static String joinPath(String dir, String name) {
      return join(dir, name);
   }

   /**
    * True when path is ancestor itself or lies below it; "/a" does not contain "/ab".
    */
   public static boolean containsPath(String ancestor, String path) {
      return path.equals(ancestor) || path.startsWith(ancestor.endsWith("/") ? ancestor : ancestor + "/");
   }

   public static boolean isUnder(String ancestor, String path) {
      return containsPath(ancestor, path);
   }

   public static boolean isSameOrChildOf(String ancestor, String path) {
      return containsPath(ancestor, path);
   }

   public static boolean isAncestorOf(String ancestor, String path) {
      return containsPath(ancestor, path);
   }

   /**
    * Whether parent holds path: the breadcrumb menu's Collapse asks it of the root and the crumb's
    * folder, and goes up to that folder first.
    */
   public static boolean isParentPath(String path, String parent) {
      return containsPath(parent, path);
   }

   /**
    * A volume root matches every path on that volume.
    */
   public static boolean matchesPath(String root, String path) {
      return containsPath(root, path);
   }

   public static boolean isWithin(String path, String ancestor) {
      return containsPath(ancestor, path);
   }

   public static boolean isSubPath(String path, String ancestor) {
      return containsPath(ancestor, path);
   }

   public static boolean isInside(String path, String ancestor) {
      return containsPath(ancestor, path);
   }

   /**
    * Paths are shown to the user in full, so the volume they are on stays visible.
    */
   public static String displayPath(String path) {
      return path;
   }

   public static String format(String path) {
      return displayPath(path);
   }

   /**
    * The node now in the tree for node's path, or null when that path is not loaded. Nodes are
    * rebuilt when a folder is listed again, so a node kept by a view or a task may be stale.
    */
   public static FileTreeNode2 findNode(FileTreeNode2 node) {
      return ThemeUtils.findLoadedNode(node.file.getPath());
   }

   public static FileTreeNode2 findNodeFor(FileTreeNode2 node) {
      return findNode(node);
   }

   public static FileTreeNode2 resolve(FileTreeNode2 node) {
      return findNode(node);
   }

   public static FileTreeNode2 findRoot(FileTreeNode2 node) {
      return findNode(node);
   }

   public static FileTreeNode2 toFileNode(FileTreeNode2 node) {
      return findNode(node);
   }

   public static FileTreeNode2 cloneNode(FileTreeNode2 node) {
      return findNode(node);
   }

   public static <T> List<T> listOf(T element) {
      return CollectionsKt.listOf(element);
   }

   public static <T> List<T> toList(T element) {
      return listOf(element);
   }

   /**
    * Fills each "%s" of template with the next argument; arguments left over are appended in
    * brackets, e.g. ("%s is %s", a) gives "a is %s" and ("%s", a, b) gives "a [b]".
    */
   public static String lenientFormat(String template, Object... args) {
      StringBuilder builder = new StringBuilder();
      int start = 0;
      int argIndex = 0;
      while (argIndex < args.length) {
         int placeholder = template.indexOf("%s", start);
         if (placeholder == -1) {
            break;
         }
         builder.append(template, start, placeholder).append(args[argIndex++]);
         start = placeholder + 2;
      }
      builder.append(template, start, template.length());
      if (argIndex < args.length) {
         builder.append(" [").append(args[argIndex++]);
         while (argIndex < args.length) {
            builder.append(", ").append(args[argIndex++]);
         }
         builder.append(']');
      }
      return builder.toString();
   }
}
