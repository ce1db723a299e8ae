package xyz.calretra.common.v2.cache;

/**
 * Where a cached resource lives: TEMPORARY files are trimmed by age and size, PERMANENT are kept.
 */
public enum LruCacheModel {
    PERMANENT,
    TEMPORARY
}
