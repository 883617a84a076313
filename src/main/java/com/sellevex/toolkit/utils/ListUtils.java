package com.sellevex.toolkit.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {

    public interface Formatter<T> {
        String getString(T object);
    }

    public interface Instanciator<T, S> {
        T instanciate(S source);
    }

    /**
     * One string per item, in order. A null collection gives an empty list.
     */
    public static <T> List<String> createListString(Collection<? extends T> items, Formatter<T> formatter) {
        List<String> list = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                list.add(formatter.getString(item));
            }
        }
        return list;
    }

    /**
     * One new object per item, in order. A null collection gives an empty list.
     */
    public static <T, S> List<T> createListObject(Collection<? extends S> items, Instanciator<T, S> instanciator) {
        List<T> list = new ArrayList<>();
        if (items != null) {
            for (S item : items) {
                list.add(instanciator.instanciate(item));
            }
        }
        return list;
    }
}
