package app.typegraph;

import java.util.ArrayList;
import java.util.Collection;

import graph.Neighbors;
import kotlin.collections.p_2;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.t0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2;

public final class SupertypeNeighbors implements Neighbors {
    public static final SupertypeNeighbors INSTANCE = new SupertypeNeighbors();

    public SupertypeNeighbors() {
    }

    @Override
    public final Iterable neighbors(Object node) {
        v0_2 descriptor = (v0_2) node;
        int ignored = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.a;
        Collection overridden = ((t0_2) descriptor).t();
        Collection originals = (Collection)(new ArrayList<>(p_2.t0(overridden)));

        for(v0_2 it : (ArrayList<v0_2>) overridden) {
            originals.add(((t0_2) it).T0_2());
        }

        return (Iterable)originals;
    }
}
