/*
 * Builds, once at class load, an insertion-ordered set of top-level ClassIds from the FqName
 * constants passed through o_2.p0. The LinkedHashSet drops duplicates, and a separate top-level
 * ClassId is made from u_2.g.
 */
package jvm.mapping;

import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.collections.o_2;
import kotlin.reflect.jvm.internal.impl.load.java.u_2;

import names.ClassId;
import names.FqName;

public abstract class JavaTypeSets {
    public static final ClassId objectClassId;
    public static final LinkedHashSet mappedClassIds;

    static {
        final Iterable names = (Iterable) o_2.p0(new FqName[]{u_2.a, u_2.h, u_2.i, u_2.c, u_2.d, u_2.f_2});
        final Collection destination = new LinkedHashSet<>();
        for (Object o : names) {
            destination.add(ClassId.topLevel((FqName) o));
        }
        mappedClassIds = (LinkedHashSet) destination;
        objectClassId = ClassId.topLevel(u_2.g);
    }
}
