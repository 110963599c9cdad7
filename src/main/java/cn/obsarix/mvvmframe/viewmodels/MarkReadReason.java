/*
 * Two reasons, ENTER and EXIT; getEntries returns a Kotlin EnumEntries list built once from
 * values().
 */
package cn.obsarix.mvvmframe.viewmodels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum MarkReadReason {
    ENTER,
    EXIT;

    private static final EnumEntries<MarkReadReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MarkReadReason> getEntries() {
        return $ENTRIES;
    }
}
