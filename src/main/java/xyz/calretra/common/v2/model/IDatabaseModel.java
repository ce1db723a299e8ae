package xyz.calretra.common.v2.model;

/**
 * A model stored as a table row by IBaseDbHelper: the table is named after the class, and its
 * columns are the fields marked with JsonParseNode. It needs a no-argument constructor.
 */
public interface IDatabaseModel {
}
