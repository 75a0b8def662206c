package app.typegraph;

import java.util.Collection;

import graph.Neighbors;
import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.c_2;

public final class ConditionalNeighbors implements Neighbors {
    public final boolean useOriginal;

    public ConditionalNeighbors(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    @Override
    public final Iterable neighbors(Object node) {
        c_2 descriptor = (c_2) node;
        c_2 d = !this.useOriginal ? descriptor : (descriptor != null ? descriptor.a() : null);
        Collection result = d != null ? (Collection)d.t() : null;
        return result == null ? (Iterable)EmptyList.a : (Iterable)result;
    }
}
