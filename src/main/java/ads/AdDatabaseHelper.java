/*
 * Configures the ad database for the shared helper base: which table classes it holds, its file
 * name taken from the session utility, and its schema version.
 */
package ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.v2.persistent.db.IBaseDbHelper;

public class AdDatabaseHelper extends IBaseDbHelper {

    public AdDatabaseHelper(Context context) {
        super(context);
    }

    @Override
    protected List acceptTable() {
        // Record table first, then cache table; the base helper receives exactly these two
        // classes.
        List list = new ArrayList();
        list.add(DbTables.RecordTable.class);
        list.add(DbTables.CacheTable.class);
        return list;
    }

    @Override
    protected String createDBNameWithoutSuffix() {
        return SessionUtil.getDatabaseName();
    }

    @Override
    protected int getDbVersion() {
        return 5;
    }

    @Override
    protected void upgrade(SQLiteDatabase sqLiteDatabase, int i, int i0) {
    }
}
