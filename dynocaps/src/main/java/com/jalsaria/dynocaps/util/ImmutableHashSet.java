/*
 * Wraps HashSet with a locked flag so a set can be filled freely and then frozen with build().
 * After that, each guarded mutator throws IllegalAccessError, which is an Error and not an
 * exception, instead of changing the contents.
 */
package com.jalsaria.dynocaps.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * HashSet that rejects modification once {@link #build()} has been called.
 * @param <T>
 */
public class ImmutableHashSet<T> extends HashSet<T> {
    private static final long serialVersionUID = 1L;

    /**
     * Starts false; build() is the only method here that sets it.
     */
    boolean locked = false;

    public ImmutableHashSet<T> build() {
        this.locked = true;
        return this;
    }

    /**
     * The returned set is still unlocked, so callers freeze it themselves, as in
     * ImmutableHashSet.of(list).build().
     */
    public static <T> ImmutableHashSet<T> of(Collection<T> c) {
        ImmutableHashSet<T> set = new ImmutableHashSet<>();
        set.addAll(c);
        return set;
    }

    @Override
    public boolean add(T e) {
        if (locked) {
            throw new IllegalAccessError("HashSet is locked and should not be modified");
        }
        return super.add(e);
    }
    
    /**
     * Chaining form that goes through the guarded addAll, so it also throws once locked.
     */
    public ImmutableHashSet<T> addThemAll(Set<T> s) {
        this.addAll(s);
        return this;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        if (locked) {
            throw new IllegalAccessError("HashSet is locked and should not be modified");
        }
        return super.addAll(c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        if (locked) {
            throw new IllegalAccessError("HashSet is locked and should not be modified");
        }
        return super.removeAll(c);
    }

    @Override
    public boolean remove(Object o) {
        if (locked) {
            throw new IllegalAccessError("HashSet is locked and should not be modified");
        }
        return super.remove(o);
    }

    @Override
    public boolean removeIf(Predicate<? super T> filter) {
        if (locked) {
            throw new IllegalAccessError("HashSet is locked and should not be modified");
        }
        return super.removeIf(filter);
    }

}
