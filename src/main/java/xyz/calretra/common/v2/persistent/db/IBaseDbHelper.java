package xyz.calretra.common.v2.persistent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * A SQLite database whose tables are the IDatabaseModel classes of acceptTable(): one table per
 * class, named after it, with an "_id" primary key and one column per JsonParseNode field of a
 * String, number or boolean type.
 */
public abstract class IBaseDbHelper {

    public static final String PRIMARY_KEY = "_id";

    private final SQLiteOpenHelper mOpenHelper;

    /**
     * The file is createDBNameWithoutSuffix() + ".db", at version getDbVersion().
     */
    public IBaseDbHelper(Context context) {
        mOpenHelper = new SQLiteOpenHelper(context, createDBNameWithoutSuffix() + ".db", null, getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                upgrade(db, oldVersion, newVersion);
            }
        };
    }

    protected abstract List<Class<? extends IDatabaseModel>> acceptTable();

    protected abstract String createDBNameWithoutSuffix();

    protected int getDbVersion() {
        return 1;
    }

    /**
     * By default the tables are dropped and made again.
     */
    protected void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<? extends IDatabaseModel> table : acceptTable()) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName(table));
        }
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        for (Class<? extends IDatabaseModel> table : acceptTable()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(table))
                    .append(" (").append(PRIMARY_KEY).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(table)) {
                sql.append(", ").append(column(field)).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
    }

    public String whereEquals(String column) {
        return column + " = ?";
    }

    public String getOrderByAsc(String column) {
        return column + " ASC";
    }

    /**
     * @return the new row's primary key, or -1
     */
    public long insert(IDatabaseModel model) {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            try {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(column(field));
                } else if (value instanceof Boolean) {
                    values.put(column(field), (Boolean) value ? 1 : 0);
                } else {
                    values.put(column(field), value.toString());
                }
            } catch (IllegalAccessException e) {
                SDKLog.stack(e);
            }
        }
        return mOpenHelper.getWritableDatabase().insert(tableName(model.getClass()), null, values);
    }

    /**
     * Rows matching the selection, in the given order; a limit of 0 or less reads every row.
     */
    public <T extends IDatabaseModel> List<T> query(Class<T> table, String selection, String[] selectionArgs,
                                                    String orderBy, int limit) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = mOpenHelper.getReadableDatabase().query(tableName(table), null, selection, selectionArgs,
                null, null, orderBy, limit > 0 ? String.valueOf(limit) : null)) {
            Constructor<T> constructor = table.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columns(table);
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            SDKLog.stack(e);
        }
        return result;
    }

    public int queryNumEntries(Class<? extends IDatabaseModel> table) {
        return (int) DatabaseUtils.queryNumEntries(mOpenHelper.getReadableDatabase(), tableName(table));
    }

    /**
     * The first and the last primary key of the oldest count rows, or null when there are none.
     */
    public long[] queryPrimerByDeleteCount(Class<? extends IDatabaseModel> table, int count) {
        if (count <= 0) {
            return null;
        }
        try (Cursor cursor = mOpenHelper.getReadableDatabase().query(tableName(table), new String[]{PRIMARY_KEY},
                null, null, null, null, PRIMARY_KEY + " ASC", String.valueOf(count))) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            long first = cursor.getLong(0);
            cursor.moveToLast();
            return new long[]{first, cursor.getLong(0)};
        }
    }

    /**
     * Deletes the rows whose primary key lies between the first and the last key given.
     */
    public int deleteBetweenPrimaryKey(Class<? extends IDatabaseModel> table, long[] primaryKeys) {
        if (primaryKeys == null || primaryKeys.length == 0) {
            return 0;
        }
        return mOpenHelper.getWritableDatabase().delete(tableName(table), PRIMARY_KEY + " BETWEEN ? AND ?",
                new String[]{String.valueOf(primaryKeys[0]), String.valueOf(primaryKeys[primaryKeys.length - 1])});
    }

    /**
     * Deletes the rows the where clause (with ? for each argument) picks.
     */
    public int delete(Class<? extends IDatabaseModel> table, String whereClause, String[] whereArgs) {
        return mOpenHelper.getWritableDatabase().delete(tableName(table), whereClause, whereArgs);
    }

    private static String tableName(Class<?> table) {
        return table.getSimpleName();
    }

    private static String column(Field field) {
        return field.getAnnotation(JsonParseNode.class).key();
    }

    private static List<Field> columns(Class<?> table) {
        List<Field> fields = new ArrayList<>();
        for (Field field : JsonUtil.nodeFields(table)) {
            if (sqlType(field.getType()) != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
