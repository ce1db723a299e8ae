/*
 * Orders File objects by last-modified time, oldest first. A file that does not exist reports 0
 * and sorts first, and non-File arguments throw ClassCastException.
 */
package com.valnolix.ads.common.utils;

import java.io.File;
import java.util.Comparator;

@SuppressWarnings("rawtypes")
public final class FileTimeComparator implements Comparator {
  @Override public int compare(Object o1, Object o2) {
    return Long.compare(((File) o1).lastModified(), ((File) o2).lastModified());
  }
}
