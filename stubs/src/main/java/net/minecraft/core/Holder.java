// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.core;

import java.util.*;
import net.minecraft.tags.*;

public interface Holder<T> {
    boolean m_203656_(TagKey<T> tag);

    class Reference<T> implements Holder<T> {
        private final Set<TagKey<T>> tags = new HashSet<>();

        /**
         * Adds to the earlier tags, while Minecraft's bindTags replaces the whole set.
         */
        public void bindTag(TagKey<T> tag) { tags.add(tag); }
        @Override public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
    }
}
