/*
 * Models a tree of boxes, each tagged by a four-character code packed into an int. A ContainerBox
 * holds a duration plus child leaves and containers, and a LeafBox carries a Payload. The find
 * methods scan children in insertion order and return the first box whose type matches, or null.
 */
package app.sollanex;

import util.Payload;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class Box {
    public final int type;

    public Box(final int type) {
        this.type = type;
    }

    public static int getTopByte(int value) {
        // Bits 24 to 31 of value, so 0x01000005 gives 1.
        return (value >> 24) & 0xFF;
    }

    public static int getLowBits(int value) {
        // The low 24 bits, so 0x01000005 gives 5.
        return (value) & 0xFFFFFF;
    }

    public static String fourCcToString(int fourcc) {
        char[] chars = new char[4];
        // The most significant byte becomes the first character, so 0x41424344 gives "ABCD".
        chars[0] = (char) ((fourcc >> 24) & 0xFF);
        chars[1] = (char) ((fourcc >> 16) & 0xFF);
        chars[2] = (char) ((fourcc >> 8) & 0xFF);
        chars[3] = (char) (fourcc & 0xFF);
        return String.valueOf((chars));
    }

    @Override
    public String toString() {
        return fourCcToString(type);
    }

    static final class ContainerBox extends Box {
        public final long duration;
        /**
         * The find methods cast every element, so each list must hold only its own box kind, as
         * addLeaf and addContainer ensure.
         */
        public final List leaves;
        public final List containers;

        public ContainerBox(int type, long duration) {
            super(type);
            this.duration = duration;
            leaves = new ArrayList();
            containers = new ArrayList();
        }

        public void addLeaf(final LeafBox leaf) {
            leaves.add(leaf);
        }

        public void addContainer(final ContainerBox container) {
            containers.add(container);
        }

        /**
         * When several children share a type the first one added wins; null when none matches.
         */
        public LeafBox findLeaf(final int type) {
            for (int i = 0, size = leaves.size(); i < size; ++i) {
                final LeafBox leaf = (LeafBox) leaves.get(i);
                if (leaf.type == type) return leaf;
            }
            return null;
        }

        public ContainerBox findContainer(final int type) {
            for (int i = 0, size = containers.size(); i < size; ++i) {
                final ContainerBox container = (ContainerBox) containers.get(i);
                if (container.type == type) return container;
            }
            return null;
        }

        @Override
        public String toString() {
            // Prints children through their own toString, so nested containers print recursively
            // while a LeafBox shows only its code.
            return fourCcToString(type) + " leaves: " + Arrays.toString(leaves.toArray()) + " containers: " + Arrays.toString(containers.toArray());
        }
    }

    static final class LeafBox extends Box {
        public final Payload payload;

        public LeafBox(final int type, final Payload payload) {
            super(type);
            this.payload = payload;
        }
    }
}
