/*
 * Puts many unrelated orderings behind one Comparator, picked by the mode given to the
 * constructor. Each mode casts both arguments to its own type, so an instance must only be used on
 * the type its mode expects. Mode 4 creates further instances with modes 8 to 13 to pick and
 * compare the largest records of two lists. Mode 16, and any mode without a case, sorts files by
 * name in descending order.
 */
package app.tasks;

import app.ranking.Defaults;
import app.ranking.Part;
import app.ranking.Record;
import app.ranking.Score;

import app.naming.Base;
import app.naming.Named;

import app.formats.Format;

import app.ui.VersionInfo;

import app.samples.Sample;
import collect.ComparisonChain;
import collect.Marker;
import app.items.Item;
import app.files.Names;
import app.events.Batch;
import app.events.Event;
import app.entries.Entry;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MultiComparator implements Comparator {
    public final int mode;

    @Override
    public final int compare(Object first, Object second) {
        switch(mode) {
            case 0:
                byte[] data1 = (byte[]) first;
                byte[] data2 = (byte[]) second;
                // Shorter arrays sort first whatever their bytes. Equal lengths compare the first
                // differing bytes as signed values, so {1, 2} against {1, -1} gives 3, and {5}
                // against {1, 1} gives -1.
                if (data1.length == data2.length) {
                    for(int i = 0; i < data1.length; i++) {
                        if (data1[i] != data2[i]) {
                            return data1[i] - data2[i];
                        }
                    }
                    return 0;
                }
                return data1.length - data2.length;
            case 1:
                Entry entry1 = (Entry) first;
                Entry entry2 = (Entry) second;
                // Ascending rank, with name breaking ties.
                int cmp = Integer.compare(entry1.rank, entry2.rank);
                return cmp == 0 ? entry1.name.compareTo(entry2.name) : cmp;
            case 2:
                Format format = (Format) first;
                Format format2 = (Format) second;
                // Second minus first sorts by descending priority: priorities 3 and 1 give 1 - 3 =
                // -2, which puts 3 first.
                return format2.priority - format.priority;
            case 3:
                List listOld = (List) first;
                List listNew = (List) second;
                // Compares the largest element of each list by natural order; an empty list makes
                // Collections.max throw NoSuchElementException.
                return ((Score) Collections.max(listOld)).compareWith((Score) Collections.max(listNew));
            case 4:
                List list1 = (List) first;
                List list2 = (List) second;
                Record recordFirst1 = (Record) Collections.max(list1, new MultiComparator(8));
                Record recordFirst2 = (Record) Collections.max(list2, new MultiComparator(9));
                // Feeds ComparisonChain three comparisons in this order: the compareFirst result
                // for both lists' compareFirst maxima, then the list sizes, then both
                // compareSecond maxima compared by compareSecond.
                return ComparisonChain.start(new MultiComparator(10).compare(recordFirst1, recordFirst2)).compare(list1.size(), list2.size()).compare((Record) Collections.max(list1, new MultiComparator(11)), (Record) Collections.max(list2, new MultiComparator(12)), new MultiComparator(13)).result();
            case 5:
                // Only the first elements count, and an empty list throws from get(0).
                return ((Part) ((List) first).get(0)).compareTo((Part) ((List) second).get(0));
            case 6:
                int x = ((Integer) first).intValue();
                int y = ((Integer) second).intValue();
                Marker marker = Defaults.instance;
                // -1 sorts before every other value, and other values ascend by their difference:
                // (-1, 5) gives -1, (5, -1) gives 1, and (3, 7) gives -4.
                if (x == -1) {
                    return y != -1 ? -1 : 0;
                } else if (y == -1) {
                    return 1;
                } else {
                    return x - y;
                }
            case 7:
                Integer left = (Integer) first;
                Integer right = (Integer) second;
                Marker marker2 = Defaults.instance;
                return 0;
            case 8:
                Record r1 = (Record) first;
                Record r2 = (Record) second;
                // Modes 8 to 10 compare the same way, as do modes 11 to 13; mode 4 builds them as
                // separate instances.
                return Record.compareFirst(r1, r2);
            case 9:
                Record r12 = (Record) first;
                Record r22 = (Record) second;
                return Record.compareFirst(r12, r22);
            case 10:
                Record r13 = (Record) first;
                Record r23 = (Record) second;
                return Record.compareFirst(r13, r23);
            case 11:
                Record r14 = (Record) first;
                Record r24 = (Record) second;
                return Record.compareSecond(r14, r24);
            case 12:
                Record r15 = (Record) first;
                Record r25 = (Record) second;
                return Record.compareSecond(r15, r25);
            case 13:
                Record r16 = (Record) first;
                Record r26 = (Record) second;
                return Record.compareSecond(r16, r26);
            case 14:
                Item item1 = (Item) first;
                Item item2 = (Item) second;
                // Ascending order by difference.
                return item1.order - item2.order;
            case 15:
                Item item12 = (Item) first;
                Item item22 = (Item) second;
                // Ascending weight; Float.compare orders NaN above every other value.
                return Float.compare(item12.weight, item22.weight);
            case 16:
            default:
                File file = (File) first;
                File f2 = (File) second;
                Charset charset = Names.charset;
                // Comparing the second name against the first gives descending name order.
                return f2.getName().compareTo(file.getName());
            case 17:
                Sample sample1 = (Sample) first;
                Sample sample2 = (Sample) second;
                // Descending size.
                return Integer.compare(sample2.size, sample1.size);
            case 18:
                Batch UId1 = (Batch) first;
                Batch UId2 = (Batch) second;
                // Ascending group index.
                return Integer.compare(UId1.group.index, UId2.group.index);
            case 19:
                Event event1 = (Event) first;
                Event event2 = (Event) second;
                // Ascending timestamp.
                return Long.compare(event1.timestamp, event2.timestamp);
            case 20:
                VersionInfo version1 = (VersionInfo) first;
                VersionInfo version2 = (VersionInfo) second;
                // Descending minorVersion, then ascending label, then ascending value.
                int compared = Integer.compare(version2.minorVersion, version1.minorVersion);
                if (compared == 0) {
                    compared = version1.label.compareTo(version2.label);
                    if (compared == 0) {
                        compared = version1.value.compareTo(version2.value);
                    }
                }
                return compared;
            case 21:
                VersionInfo version3 = (VersionInfo) first;
                VersionInfo version4 = (VersionInfo) second;
                // Descending majorVersion; unlike mode 20, ties on label and value also sort
                // descending because the operands are swapped.
                int compared2 = Integer.compare(version4.majorVersion, version3.majorVersion);
                if (compared2 == 0) {
                    compared2 = version4.label.compareTo(version3.label);
                    if (compared2 == 0) {
                        compared2 = version4.value.compareTo(version3.value);
                    }
                }
                return compared2;
            case 22:
                Named named1 = (Named) first;
                Named named2 = (Named) second;
                // Both arguments must be Base instances, ordered by ascending title.
                return ((Base) named1).title.compareTo(((Base) named2).title);
            case 23:
                File file1 = (File) first;
                File file2 = (File) second;
                Charset charset2 = Names.charset;
                String name1 = file1.getName();
                int length = Names.prefixLength;
                // Only the first Names.prefixLength characters are compared, so names sharing that
                // prefix tie; a shorter name makes substring throw
                // StringIndexOutOfBoundsException.
                String p1 = name1.substring(0, length);
                String p2 = file2.getName().substring(0, length);
                return p1.compareTo(p2);
        }
    }

    public MultiComparator(int id) {
        this.mode = id;
    }
}
