package enums;

import java.util.List;

/**
 * The constants of an enum class as an unmodifiable list, in declaration order.
 */
public interface EnumEntries<E extends Enum<E>> extends List<E> {
}
