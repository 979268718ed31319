/*
 * Holds the shared entry comparators and combines them into the order for the current
 * FileTreeSettings sort mode and direction.
 */
package app.filetree.ui2;

import app.sort.KeyExtractor;

import java.util.Comparator;

public abstract class SortComparators {
   public static final EntryComparator groupOrder = new EntryComparator(0);
   public static final Comparator nameOrder;
   public static final EntryComparator sizeOrder;
   public static final Comparator dateOrder;
   public static final EntryComparator typeOrder;

   static {
      // Compares key 5 ignoring case, then breaks ties with key 6.
      Comparator byKey = Comparator.comparing(new KeyExtractor(5), String.CASE_INSENSITIVE_ORDER);
      nameOrder = byKey.thenComparing(new KeyExtractor(6));
      sizeOrder = new EntryComparator(1);
      dateOrder = Comparator.comparing(new KeyExtractor(7));
      typeOrder = new EntryComparator(2);
   }

   // Builds the comparator for the current sort mode and direction; groupOrder always comes first.
   public static Comparator currentOrder() {
      Comparator comparator;
      switch(FileTreeSettings.sortMode.ordinal()) {
      case 0:
         // A descending name sort reverses the whole name order, tie-break included.
         comparator = FileTreeSettings.sortAscending ? nameOrder : nameOrder.reversed();
         break;
      case 1:
         // A descending sort reverses only the sizes; equal sizes still follow ascending names.
         // For example, "b" and "A" of the same size list A first in both directions.
         comparator = FileTreeSettings.sortAscending ? sizeOrder.thenComparing(nameOrder) : sizeOrder.reversed().thenComparing(nameOrder);
         break;
      case 2:
         // As with size, only the dates are reversed; the name tie-break stays ascending.
         comparator = FileTreeSettings.sortAscending ? dateOrder.thenComparing(nameOrder) : dateOrder.reversed().thenComparing(nameOrder);
         break;
      case 3:
         // Unlike size and date, a descending type sort reverses the name tie-break as well.
         comparator = FileTreeSettings.sortAscending ? typeOrder.thenComparing(nameOrder) : typeOrder.thenComparing(nameOrder).reversed();
         break;
      default:
         // Thrown for any sort mode whose ordinal is above 3.
         throw new kotlin.NoWhenBranchMatchedException();
      }

      // groupOrder is never reversed, so groups keep their place whichever direction is chosen.
      return groupOrder.thenComparing(comparator);
   }

   // Name FileTreeNode and TreeSettingListener use for currentOrder().
   public static Comparator createComparator() {
      return currentOrder();
   }
}
