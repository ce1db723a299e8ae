/*
 * Rebuilds a RecordSet from the cell records a subclass reports and pairs it with a Boolean from
 * that subclass. resolve checks the network-state permission, calls readNetworkState and keeps the
 * input's nodes and flags. Without the permission the result has no entries, index 0 and FALSE.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class NetworkStateProcessor extends AbstractPairProvider {
    public static final int NO_FLAGS = 0;
    public final ConnectivityManager connectivityManager;
    
    public NetworkStateProcessor(final ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
    
    @Override
    public final Pair resolve(final RecordSet recordSet, final Context context) {
        RecordSet records;
        Pair pair;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
            final var pair2 = this.readNetworkState(context);
            // readNetworkState must return a Pair of a Boolean and a Pair of a current CellRecord,
            // which may be null, and a List of CellRecords; any other shape fails with
            // ClassCastException.
            final var pair3 = (Pair)pair2.second;
            final var cellRecord = (CellRecord)pair3.first;
            final var list = (List<CellRecord>)pair3.second;
            if (cellRecord != null) {
                final var list2 = new ArrayList<CellRecord>(list);
                list2.add(cellRecord);
                // The current record is appended to a copy, leaving the returned list untouched,
                // and the index points at it: three listed plus a current record give four entries
                // and index 3.
                final int index = list2.size() - 1;
                final var empty = RecordSet.EMPTY.entries;
                final var entries = (CellRecord[])(!list2.isEmpty() ? list2.toArray(empty) : empty);
                records = new RecordSet(entries, index, recordSet.nodes, recordSet.flags);
            }
            else {
                // With no current record the index is one past the last entry, so three entries
                // give index 3.
                final int size = list.size();
                final var empty = RecordSet.EMPTY.entries;
                final var entries = (CellRecord[])(!list.isEmpty() ? list.toArray(empty) : empty);
                records = new RecordSet(entries, size, recordSet.nodes, recordSet.flags);
            }
            pair = new Pair<>(records, (Boolean)pair2.first);
        }
        else {
            final Collection list4 = Collections.EMPTY_LIST;
            final var empty = RecordSet.EMPTY.entries;
            final var entries = (CellRecord[])(!list4.isEmpty() ? list4.toArray(empty) : empty);
            records = new RecordSet(entries, 0, recordSet.nodes, recordSet.flags);
            pair = new Pair<>(records, Boolean.FALSE);
        }
        return pair;
    }
    
    public abstract Pair readNetworkState(final Context context);
}
