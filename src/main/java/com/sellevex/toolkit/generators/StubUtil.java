package com.sellevex.toolkit.generators;

import java.util.ArrayList;
import java.util.List;

public class StubUtil {

    public interface ObjectCreator<T> {
        T createObject();
    }

    /**
     * A list of count objects, each made by a new createObject call.
     */
    public static <T> List<T> createPopulatedList(int count, ObjectCreator<T> creator) {
        List<T> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(creator.createObject());
        }
        return list;
    }
}
