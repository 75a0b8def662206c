/*
 * Declares, without implementing, operations over type values. Most take one of the marker types,
 * TypeConstructorMarker, TypeMarker, TypeSystemTypeFactoryContext, TypeSystemCommonContext or
 * FlexibleTypeMarker, and return a boolean, an int, a collection or another type value. Several
 * return types feed straight back in as arguments of other methods, so results are usually chained
 * from one call to the next rather than built directly.
 */
package types.context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.s0_2;
import kotlin.reflect.jvm.internal.impl.types.a1_2;
import kotlin.reflect.jvm.internal.impl.types.checker.k_2;
import kotlin.reflect.jvm.internal.impl.types.k0_2;
import kotlin.reflect.jvm.internal.impl.types.l_2;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;
import kotlin.reflect.jvm.internal.impl.types.p0_2;
import kotlin.reflect.jvm.internal.impl.types.p_2;
import kotlin.reflect.jvm.internal.impl.types.r0_2;
import kotlin.reflect.jvm.internal.impl.types.y_2;

public interface TypeSystemContext {
    boolean isAnyConstructor(TypeConstructorMarker constructor);

    y_2 asSimpleType(TypeSystemTypeFactoryContext type);

    /**
     * Returns nothing, so, like checkType, checkSimpleType and checkMarkedNullable, it can only
     * act through side effects or thrown exceptions.
     */
    void checkConstructor(TypeSystemTypeFactoryContext type, TypeConstructorMarker constructor);

    k_2 capturedTypeConstructor(TypeSystemCommonContext type);

    /**
     * The TypeArgumentList returned here is the only kind of input that size and get accept.
     */
    TypeArgumentList argumentList(TypeSystemTypeFactoryContext type);

    a1_2 projectedType(p0_2 projection);

    void checkType(TypeMarker type);

    /**
     * Returns a raw Collection, as parameters, arguments and possibleIntegerTypes return raw List
     * or Set; callers must cast the elements, and a wrong element type only fails at that cast.
     */
    Collection supertypes(TypeConstructorMarker constructor);

    TypeVariance projectionVariance(p0_2 projection);

    TypeVariance parameterVariance(s0_2 parameter);

    boolean isProjectionNotNull(TypeSystemCommonContext type);

    /**
     * Takes an int index, like simpleArgumentAt, parameterAt and get; the valid range is left to
     * the implementation.
     */
    p0_2 argumentAt(TypeMarker type, int index);

    int parametersCount(TypeConstructorMarker constructor);

    /**
     * Accepts only a FlexibleTypeMarker, as upperBound does, whereas lowerBoundIfFlexible and
     * upperBoundIfFlexible accept any TypeMarker.
     */
    y_2 lowerBound(FlexibleTypeMarker type);

    /**
     * The raw ArrayList parameter lets the compiler accept any element type.
     */
    a1_2 intersectTypes(ArrayList types);

    boolean hasRecursiveBounds(s0_2 parameter, TypeConstructorMarker constructor);

    boolean isMarkedNullable(TypeMarker type);

    /**
     * Its TypeSystemCommonContext result is the argument type expected by capturedTypeConstructor,
     * isProjectionNotNull, lowerType, captureStatus and isOldCapturedType.
     */
    TypeSystemCommonContext asCapturedType(TypeSystemTypeFactoryContext type);

    TypeMarker makeNotNull(TypeMarker type);

    boolean identicalArguments(TypeSystemTypeFactoryContext first, TypeSystemTypeFactoryContext second);

    r0_2 asTypeProjection(TypeMarker type);

    y_2 lowerBoundIfFlexible(TypeMarker type);

    boolean isIntersection(TypeConstructorMarker constructor);

    y_2 withNullability(TypeSystemTypeFactoryContext type, boolean nullable);

    s0_2 parameterAt(TypeConstructorMarker constructor, int index);

    /**
     * The l_2 returned here is the type that original accepts.
     */
    l_2 asDefinitelyNotNullType(TypeSystemTypeFactoryContext type);

    boolean isUninferredParameter(a1_2 type);

    y_2 upperBoundIfFlexible(TypeMarker type);

    void checkSimpleType(TypeSystemTypeFactoryContext type);

    boolean isOldCapturedType(TypeSystemCommonContext type);

    y_2 upperBound(FlexibleTypeMarker type);

    boolean isDenotable(TypeConstructorMarker constructor);

    k0_2 simpleTypeConstructor(TypeSystemTypeFactoryContext type);

    boolean isClassTypeConstructor(TypeConstructorMarker constructor);

    p0_2 capturedProjection(kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b_2 constructor);

    boolean isError(TypeMarker type);

    boolean isStubType(TypeSystemTypeFactoryContext type);

    kotlin.reflect.jvm.internal.impl.types.checker.b_2 asNewCapturedType(TypeSystemTypeFactoryContext type);

    int argumentsCount(TypeMarker type);

    /**
     * The a1_2 returned here can be passed to isUninferredParameter.
     */
    a1_2 unwrap(TypeMarker type);

    boolean isSingleClassifierType(TypeSystemTypeFactoryContext type);

    kotlin.reflect.jvm.internal.impl.load.java.lazy.types.e asRawType(FlexibleTypeMarker type);

    boolean isNothingConstructor(TypeConstructorMarker constructor);

    List parameters(TypeConstructorMarker constructor);

    boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor);

    p0_2 simpleArgumentAt(TypeSystemTypeFactoryContext type, int index);

    int size(TypeArgumentList arguments);

    a1_2 lowerType(TypeSystemCommonContext type);

    CaptureStatus captureStatus(TypeSystemCommonContext type);

    boolean isPrimitiveType(TypeSystemTypeFactoryContext type);

    boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor);

    y_2 simpleTypeOf(TypeMarker type);

    boolean isStarProjection(p0_2 projection);

    p_2 asFlexibleType(TypeMarker type);

    void checkMarkedNullable(TypeSystemTypeFactoryContext type);

    List arguments(TypeMarker type);

    /**
     * Takes and returns the same type, so the result can be fed straight into any method expecting
     * TypeSystemTypeFactoryContext.
     */
    TypeSystemTypeFactoryContext originalIfDefinitelyNotNull(TypeSystemTypeFactoryContext type);

    boolean isDynamic(TypeMarker type);

    Set possibleIntegerTypes(TypeSystemTypeFactoryContext type);

    /**
     * Returns p0_2, the type accepted by projectedType, projectionVariance and isStarProjection;
     * argumentAt, simpleArgumentAt and capturedProjection return it too.
     */
    p0_2 get(TypeArgumentList arguments, int index);

    k0_2 typeConstructor(TypeMarker type);

    boolean isClassType(TypeSystemTypeFactoryContext type);

    y_2 original(l_2 type);

    boolean areEqualConstructors(TypeConstructorMarker first, TypeConstructorMarker second);

    boolean isIntegerLiteralType(TypeSystemTypeFactoryContext type);
}
